/*
 * Holds the parsed invite record response: a text, two counts given as strings, and the list of
 * invited entries that InviteRecordAdapter shows.
 */
package com.torvafen.honoration.bean;

import java.util.List;

public class InviteListBean {

    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     * data : {"user_invite_txt":"","good_buy_count":"","user_invite_count":"","user_invite_list":[{"user_invite_tel":"","createtime":""}]}
     */

    public MsgBean msg;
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
         * user_invite_txt :
         * good_buy_count :
         * user_invite_count :
         * user_invite_list : [{"user_invite_tel":"","createtime":""}]
         */

        public String user_invite_txt;
        public String good_buy_count;
        public String user_invite_count;
        /**
         * Each entry has the invited phone number and a creation time. The field is null until
         * set, and InviteRecordAdapter reads its size directly.
         */
        public List<UserInviteListBean> user_invite_list;

        public static class UserInviteListBean {
            /**
             * user_invite_tel :
             * createtime :
             */

            public String user_invite_tel;
            /**
             * Shown as is in the first text view of an invite row; no date parsing is done.
             */
            public String createtime;
        }
    }
}
