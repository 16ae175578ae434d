/*
 * Holds the parsed login response, whose data block carries the user token.
 */
package com.torvafen.honoration.bean;

import java.io.Serializable;

/**
 * Serializable, and so are both nested types, so the whole response can go through Java
 * serialization.
 */
public class LoginBean implements Serializable {

    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     * data : {"user_token":""}
     */

    public MsgBean msg;
    public Integer code;
    public Integer timestamp;
    public DataBean data;

    public static class MsgBean implements Serializable{
        /**
         * str :
         * dialog :
         */

        public String str;
        public String dialog;
    }

    public static class DataBean implements Serializable{
        /**
         * user_token :
         */

        public String user_token;
    }
}
