/*
 * Holds the parsed response for a page made of a notice, a banner list and an item list. The
 * notice has a name and a web link, and each banner has an image and a link. Each item entry
 * carries its image, name, price, tag, counts, times, identifiers and author, plus copies shaped
 * like the notice and the banners. Because the nested types are shared, changing one changes every
 * field that uses it.
 */
package com.torvafen.honoration.bean;

import java.util.List;

public class FragmentAItemBean {

    /**
     * msg : {"str":"","dialog":""}
     * code :
     * timestamp :
     * data : {"notice_info":{"notice_name":"","notice_web_url":""},"banner_list":[{"banner_web_url":"","banner_img":""}],"good_sku_list":[{"good_sku_img":"","good_sku_name":"","good_sku_price":"","good_tag_name":"","total_count":"","have_count":"","sale_time":"","now_time":"","good_sku_good_mark":"","good_sku_id_no":"","good_sku_type_id":"","author_info":{"author_name":"","author_img":""},"notice_info_copy":{"notice_name":"","notice_web_url":""},"banner_list_copy":[{"banner_web_url":"","banner_img":""}]}]}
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

    public static class DataBean {
        /**
         * notice_info : {"notice_name":"","notice_web_url":""}
         * banner_list : [{"banner_web_url":"","banner_img":""}]
         * good_sku_list : [{"good_sku_img":"","good_sku_name":"","good_sku_price":"","good_tag_name":"","total_count":"","have_count":"","sale_time":"","now_time":"","good_sku_good_mark":"","good_sku_id_no":"","good_sku_type_id":"","author_info":{"author_name":"","author_img":""},"notice_info_copy":{"notice_name":"","notice_web_url":""},"banner_list_copy":[{"banner_web_url":"","banner_img":""}]}]
         */

        public NoticeInfoBean notice_info;
        /**
         * Each banner pairs an image address with a web link. The field is null, not empty, until
         * set.
         */
        public List<BannerListBean> banner_list;
        public List<GoodSkuListBean> good_sku_list;

        public static class NoticeInfoBean {
            /**
             * notice_name :
             * notice_web_url :
             */

            public String notice_name;
            public String notice_web_url;
        }

        public static class BannerListBean {
            /**
             * banner_web_url :
             * banner_img :
             */

            public String banner_web_url;
            public String banner_img;
        }

        /**
         * One entry of the item list. Besides the response fields, it carries an isHead flag that
         * no key in the sample response fills.
         */
        public static class GoodSkuListBean {
            /**
             * good_sku_img :
             * good_sku_name :
             * good_sku_price :
             * good_tag_name :
             * total_count :
             * have_count :
             * sale_time :
             * now_time :
             * good_sku_good_mark :
             * good_sku_id_no :
             * good_sku_type_id :
             * author_info : {"author_name":"","author_img":""}
             * notice_info_copy : {"notice_name":"","notice_web_url":""}
             * banner_list_copy : [{"banner_web_url":"","banner_img":""}]
             */
            public boolean isHead=false;
            public String good_sku_img;
            public String good_sku_name;
            public String good_sku_price;
            public String good_tag_name;
            /**
             * total_count and have_count are strings, so compare or subtract them only after
             * parsing.
             */
            public String total_count;
            public String have_count;
            public String sale_time;
            public String now_time;
            public String good_sku_good_mark;
            public String good_sku_id_no;
            public String good_sku_type_id;
            public AuthorInfoBean author_info;
            /**
             * Reuses the notice and banner types from the top-level data, so both places share one
             * shape.
             */
            public NoticeInfoBean notice_info_copy;
            public List<BannerListBean> banner_list_copy;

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
}
