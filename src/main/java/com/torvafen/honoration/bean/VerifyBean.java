/*
 * Holds the parsed verification response for one owned item. It carries the owner name, image,
 * name, hash, number, contract address and total count, plus two trade records and the author.
 * trade_info and up_info have the same three fields (user name, trade hash, creation time) but use
 * separate types. The author block here has more fields than the author types in the other beans.
 */
package com.torvafen.honoration.bean;

public class VerifyBean {

    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     * data : {"user_name":"","good_sku_img":"","good_sku_name":"","good_sku_hash":"","good_sku_number":"","good_sku_contract_address":"","total_count":"","trade_info":{"user_name":"","trade_hash":"","createtime":""},"up_info":{"user_name":"","trade_hash":"","createtime":""},"user_good_id_no":"","author_info":{"author_name":"","author_img":"","author_number":"","create_name":""}}
     */

    public MsgBean msg;
    /**
     * Integer, not int, so it is null until set and distinct from a code of 0.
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
         * user_name :
         * good_sku_img :
         * good_sku_name :
         * good_sku_hash :
         * good_sku_number :
         * good_sku_contract_address :
         * total_count :
         * trade_info : {"user_name":"","trade_hash":"","createtime":""}
         * up_info : {"user_name":"","trade_hash":"","createtime":""}
         * user_good_id_no :
         * author_info : {"author_name":"","author_img":"","author_number":"","create_name":""}
         */

        public String user_name;
        public String good_sku_img;
        public String good_sku_name;
        public String good_sku_hash;
        public String good_sku_number;
        public String good_sku_contract_address;
        public String total_count;
        /**
         * Each of the two trade records is null until set, so check it before reading its fields.
         */
        public TradeInfoBean trade_info;
        public UpInfoBean up_info;
        public String user_good_id_no;
        public AuthorInfoBean author_info;

        public static class TradeInfoBean {
            /**
             * user_name :
             * trade_hash :
             * createtime :
             */

            public String user_name;
            public String trade_hash;
            public String createtime;
        }

        public static class UpInfoBean {
            /**
             * user_name :
             * trade_hash :
             * createtime :
             */

            public String user_name;
            public String trade_hash;
            public String createtime;
        }

        /**
         * Adds author_number and create_name to the name and image kept by the author types
         * elsewhere.
         */
        public static class AuthorInfoBean {
            /**
             * author_name :
             * author_img :
             * author_number :
             * create_name :
             */

            public String author_name;
            public String author_img;
            public String author_number;
            public String create_name;
        }
    }
}
