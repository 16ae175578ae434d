/*
 * Holds the parsed invite-page response: the msg, code and timestamp envelope plus a data block.
 * That block carries a background image address, the user's invite code, three text fields and an
 * invite link.
 */
package com.torvafen.honoration.bean;

public class InviteInfoBean {

    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     * data : {"back_img_url":"","user_invite_code":"","user_invite_txt":"","user_invite_txt0":"","user_invite_txt1":"","user_invite_url":""}
     */

    public MsgBean msg;
    /**
     * Integer, not int, so it is null until set rather than 0.
     */
    public Integer code;
    public Integer timestamp;
    public DataBean data;

    public static class MsgBean {
        /**
         * str :
         * dialog :
         */

        public String str;
        public String dialog;
    }

    public static class DataBean {
        /**
         * back_img_url :
         * user_invite_code :
         * user_invite_txt :
         * user_invite_txt0 :
         * user_invite_txt1 :
         * user_invite_url :
         */

        public String back_img_url;
        public String user_invite_code;
        public String user_invite_txt;
        public String user_invite_txt0;
        public String user_invite_txt1;
        public String user_invite_url;
    }
}
