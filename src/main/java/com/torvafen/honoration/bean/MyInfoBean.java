/*
 * Holds the parsed profile response: head image, name, phone number and a card status, all as
 * strings.
 */
package com.torvafen.honoration.bean;

import java.io.Serializable;

/**
 * Serializable along with both nested types, so the whole object can go through Java
 * serialization.
 */
public class MyInfoBean implements Serializable{

    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     * data : {"user_head_img":"","user_name":"","user_tel":"","user_card_status":""}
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
         * user_head_img :
         * user_name :
         * user_tel :
         * user_card_status :
         */

        public String user_head_img;
        public String user_name;
        public String user_tel;
        /**
         * Kept as the string sent in the response, so any check of its value compares text.
         */
        public String user_card_status;
    }
}
