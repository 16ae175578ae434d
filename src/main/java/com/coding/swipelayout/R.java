package com.coding.swipelayout;

public final class R {
    private R() {}

    public static final class id {

        private id() {}

        public static final int progressbar = 2131231199;
    }

    public static final class layout {

        private layout() {}

        public static final int swipe_footer_view = 2131427482;
        public static final int swipe_header_view = 2131427483;
    }

    public static final class string {

        private string() {}

        public static final int footer_loading = 2131689514;
        public static final int header_fresh = 2131689515;
    }
}
