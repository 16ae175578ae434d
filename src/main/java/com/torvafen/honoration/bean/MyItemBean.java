/*
 * Holds the parsed response for one item the user owns. It carries the image and large image,
 * name, owned id number, item number, creation time, contract address, owner name, hash, the
 * author and two counts. Every value is a string, so numbers need parsing before use.
 */
package com.torvafen.honoration.bean;

public class MyItemBean {


    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     * data : {"good_sku_img":"","good_sku_name":"","user_good_id_no":"","good_sku_number":"","createtime":"","good_sku_max_img":"","good_sku_contract_address":"","user_name":"","good_sku_hash":"","author_info":{"author_name":"","author_img":""},"good_sku_count":"","total_count":""}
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
         * good_sku_img :
         * good_sku_name :
         * user_good_id_no :
         * good_sku_number :
         * createtime :
         * good_sku_max_img :
         * good_sku_contract_address :
         * user_name :
         * good_sku_hash :
         * author_info : {"author_name":"","author_img":""}
         * good_sku_count :
         * total_count :
         */

        public String good_sku_img;
        public String good_sku_name;
        public String user_good_id_no;
        public String good_sku_number;
        public String createtime;
        public String good_sku_max_img;
        public String good_sku_contract_address;
        public String user_name;
        public String good_sku_hash;
        /**
         * Its own AuthorInfoBean with only a name and an image, separate from the author types in
         * the other beans.
         */
        public AuthorInfoBean author_info;
        /**
         * good_sku_count and total_count are both strings, so comparing them needs parsing first.
         */
        public String good_sku_count;
        public String total_count;

        public static class AuthorInfoBean {
            /**
             * author_name :
             * author_img :
             */

            public String author_name;
            public String author_img;
        }
    }
}
