package com.torvafen.honoration.bean;

/**
 * Response wrapper for calls whose data nobody reads.
 */
public class BaseBean {

    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     */

    public MsgBean msg;
    public Integer code;
    public Integer timestamp;

    public static class MsgBean {
        /**
         * str :
         * dialog :
         */

        public String str;
        public String dialog;
    }
}
