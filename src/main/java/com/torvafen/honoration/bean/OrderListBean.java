/*
 * Holds the parsed order list response: data is a list of orders, each with an image, name,
 * status, order id number, author name and price.
 */
package com.torvafen.honoration.bean;

import java.util.List;

public class OrderListBean {

    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     * data : [{"good_sku_img":"","good_sku_name":"","order_status":"","order_id_no":"","author_name":"","order_price":""}]
     */

    public MsgBean msg;
    public Integer code;
    public Integer timestamp;
    public List<DataBean> data;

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
         * order_status :
         * order_id_no :
         * author_name :
         * order_price :
         */

        public String good_sku_img;
        public String good_sku_name;
        /**
         * Status and price arrive as strings. Check the status by text, and parse the price before
         * any arithmetic.
         */
        public String order_status;
        public String order_id_no;
        public String author_name;
        public String order_price;
    }
}
