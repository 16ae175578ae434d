/*
 * Holds the parsed detail response for one item: the msg, code and timestamp envelope plus a data
 * block. That block carries the item's image, name, price, tag, counts, sale and current times,
 * hash, contract address and author. Field names follow the keys of the sample response in the
 * comments.
 */
package com.torvafen.honoration.bean;

import java.io.Serializable;

public class DetailsBean {


    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     * data : {"author_info":{"author_name":"","author_img":""},"good_sku_img":"","good_sku_name":"","good_sku_price":"","good_tag_name":"","total_count":"","have_count":"","sale_time":"","now_time":"","good_sku_good_mark":"","good_sku_hash":"","good_sku_contract_address":"","good_sku_info_img":"","good_sku_need":"","good_sku_id_no":"","good_sku_type_id":""}
     */

    public MsgBean msg;
    /**
     * Integer rather than int, so it is null until set and a missing value can be told apart from
     * 0.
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

    /**
     * Serializable, unlike the outer class, so the data block can go through Java serialization on
     * its own. author_info's class must be Serializable too, or writing it fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * author_info : {"author_name":"","author_img":""}
         * good_sku_img :
         * good_sku_name :
         * good_sku_price :
         * good_tag_name :
         * total_count :
         * have_count :
         * sale_time :
         * now_time :
         * good_sku_good_mark :
         * good_sku_hash :
         * good_sku_contract_address :
         * good_sku_info_img :
         * good_sku_need :
         * good_sku_id_no :
         * good_sku_type_id :
         */

        public AuthorInfoBean author_info;
        public String good_sku_img;
        public String good_sku_name;
        public String good_sku_price;
        public String good_tag_name;
        /**
         * The counts and times arrive as strings. Compare or subtract them only after parsing, and
         * an empty string fails Integer.parseInt.
         */
        public String total_count;
        public String have_count;
        public String sale_time;
        public String now_time;
        public String good_sku_good_mark;
        public String good_sku_hash;
        public String good_sku_contract_address;
        public String good_sku_info_img;
        public String good_sku_need;
        public String good_sku_id_no;
        public String good_sku_type_id;

        public static class AuthorInfoBean implements Serializable {
            /**
             * author_name :
             * author_img :
             */

            public String author_name;
            public String author_img;
        }
    }
}
