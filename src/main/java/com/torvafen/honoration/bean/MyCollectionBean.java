/*
 * Holds the parsed collection response: the usual envelope, with data as a list of items, each
 * having an image, a name and an id number.
 */
package com.torvafen.honoration.bean;

import java.util.List;

public class MyCollectionBean {

    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     * data : [{"good_sku_img":"","good_sku_name":"","user_good_id_no":""}]
     */

    public MsgBean msg;
    public Integer code;
    public Integer timestamp;
    /**
     * A list here, not a single object as in most other responses. It is null until set.
     */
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
         * user_good_id_no :
         */

        public String good_sku_img;
        public String good_sku_name;
        public String user_good_id_no;
    }
}
