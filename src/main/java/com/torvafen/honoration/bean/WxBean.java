/*
 * Gson target for the payOrder answer; Gson fills fields by their names, so renaming a field
 * breaks parsing.
 */
package com.torvafen.honoration.bean;

/**
 * Response wrapper for payOrder: the WeChat prepay parameters under data.orderstring.
 */
public class WxBean extends BaseBean {

    /**
     * data : {"orderstring":{"appid":"","partnerid":"","prepayid":"","noncestr":"","timestamp":0,"sign":""}}
     */

    public DataBean data;

    public static class DataBean {
        public OrderstringBean orderstring;

        public static class OrderstringBean {
            public String appid;
            public String partnerid;
            public String prepayid;
            public String noncestr;
            /**
             * A boxed Long, so an absent timestamp stays null instead of becoming 0.
             */
            public Long timestamp;
            public String sign;
        }
    }
}
