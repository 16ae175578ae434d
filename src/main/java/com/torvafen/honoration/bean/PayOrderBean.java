/*
 * Holds the parsed response to placing an order: the order id number and order number, inside the
 * usual msg, code and timestamp envelope.
 */
package com.torvafen.honoration.bean;

public class PayOrderBean {

    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     * data : {"order_id_no":"","order_number":""}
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
         * order_id_no :
         * order_number :
         */

        public String order_id_no;
        public String order_number;
    }
}
