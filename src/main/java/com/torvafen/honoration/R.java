package com.torvafen.honoration;

public final class R {
    private R() {}

    public static final class color {

        private color() {}

        public static final int black = 2131034145;
        public static final int fa_title_sel = 2131034206;
        public static final int fa_title_unsel = 2131034207;
        public static final int hintcolor = 2131034212;
        public static final int huibeijing = 2131034213;
        public static final int mainbg = 2131034529;
        public static final int order_bg = 2131034690;
        public static final int order_status_0 = 2131034691;
        public static final int order_status_1 = 2131034692;
        public static final int order_status_2 = 2131034693;
        public static final int order_status_3 = 2131034694;
        public static final int purple_200 = 2131034707;
        public static final int purple_500 = 2131034708;
        public static final int purple_700 = 2131034709;
        public static final int sale = 2131034713;
        public static final int teal_200 = 2131034724;
        public static final int teal_700 = 2131034725;
        public static final int trans = 2131034731;
        public static final int white = 2131034732;
    }

    public static final class drawable {

        private drawable() {}

        public static final int fa_time_bg = 2131165285;
        public static final int ic_launcher_background = 2131165291;
        public static final int ic_launcher_foreground = 2131165292;
        public static final int login_et_bg = 2131165302;
        public static final int my_big_bg = 2131165343;
        public static final int my_small_bg = 2131165344;
        public static final int share_tips_bg = 2131165367;
        public static final int suggest_bg = 2131165368;
        public static final int verify_bg = 2131165373;
        public static final int verify_id_bg = 2131165374;
    }

    public static final class id {

        private id() {}

        public static final int aboutUsLin = 2131230745;
        public static final int accountLin = 2131230780;
        public static final int addressLin = 2131230804;
        public static final int alipayIv = 2131230807;
        public static final int alipayLin = 2131230808;
        public static final int boxFl = 2131230834;
        public static final int boxIv = 2131230835;
        public static final int boxTv = 2131230836;
        public static final int buyNow = 2131230839;
        public static final int checkbox = 2131230852;
        public static final int closeed = 2131230865;
        public static final int code = 2131230867;
        public static final int collectionFl = 2131230869;
        public static final int collectionIv = 2131230870;
        public static final int collectionTv = 2131230871;
        public static final int companyLogo = 2131230872;
        public static final int copyIv = 2131230882;
        public static final int copyTv = 2131230883;
        public static final int detailsAddress = 2131230902;
        public static final int detailsBuy = 2131230903;
        public static final int detailsCompany = 2131230904;
        public static final int detailsCount = 2131230905;
        public static final int detailsId = 2131230906;
        public static final int detailsImage = 2131230907;
        public static final int detailsName = 2131230908;
        public static final int detailsRequire = 2131230909;
        public static final int detailsRest = 2131230910;
        public static final int detailsSeries = 2131230911;
        public static final int details_back = 2131230912;
        public static final int details_info = 2131230913;
        public static final int download_tv = 2131230922;
        public static final int fa_rcv = 2131230945;
        public static final int headIv = 2131230978;
        public static final int headSdv = 2131230979;
        public static final int hotIv = 2131230986;
        public static final int hotTv = 2131230987;
        public static final int id = 2131230990;
        public static final int id_commit = 2131230991;
        public static final int inviteBox = 2131231002;
        public static final int inviteIv = 2131231003;
        public static final int invitePeople = 2131231004;
        public static final int invitePic = 2131231005;
        public static final int inviteRecord = 2131231006;
        public static final int inviteRecordList = 2131231007;
        public static final int inviteRecordTips = 2131231008;
        public static final int inviteTv0 = 2131231009;
        public static final int inviteTv1 = 2131231010;
        public static final int inviteTv2 = 2131231011;
        public static final int inviteTv3 = 2131231012;
        public static final int invitecode = 2131231013;
        public static final int item_fa_one_company_name = 2131231020;
        public static final int item_fa_one_company_sdv = 2131231021;
        public static final int item_fa_one_count = 2131231022;
        public static final int item_fa_one_info_layout = 2131231023;
        public static final int item_fa_one_info_sdv = 2131231024;
        public static final int item_fa_one_name = 2131231025;
        public static final int item_fa_one_price = 2131231026;
        public static final int item_fa_one_title_layout = 2131231027;
        public static final int item_fc_lin = 2131231028;
        public static final int item_fc_name = 2131231029;
        public static final int item_fc_sdv = 2131231030;
        public static final int item_invite_tv1 = 2131231031;
        public static final int item_invite_tv2 = 2131231032;
        public static final int item_order_company = 2131231033;
        public static final int item_order_lin = 2131231034;
        public static final int item_order_money = 2131231035;
        public static final int item_order_name = 2131231036;
        public static final int item_order_status = 2131231037;
        public static final int login = 2131231054;
        public static final int logout = 2131231055;
        public static final int more_collection = 2131231104;
        public static final int mySdv = 2131231130;
        public static final int myTv1 = 2131231131;
        public static final int myTv2 = 2131231132;
        public static final int myTv3 = 2131231133;
        public static final int myTv4 = 2131231134;
        public static final int name = 2131231135;
        public static final int nameEt = 2131231136;
        public static final int nameTv = 2131231137;
        public static final int nothingBoxIv = 2131231155;
        public static final int nothingIv = 2131231156;
        public static final int notice_lin = 2131231157;
        public static final int notice_tv = 2131231158;
        public static final int order_sdv = 2131231165;
        public static final int ownTime = 2131231169;
        public static final int ownerName = 2131231170;
        public static final int phone = 2131231185;
        public static final int phoneTv = 2131231186;
        public static final int pic1 = 2131231188;
        public static final int pic2 = 2131231189;
        public static final int priceTv = 2131231195;
        public static final int qrIv = 2131231200;
        public static final int root_view = 2131231210;
        public static final int see_verify_tv = 2131231234;
        public static final int send_valid = 2131231238;
        public static final int seriesLin = 2131231239;
        public static final int shareLin = 2131231242;
        public static final int shareTv = 2131231243;
        public static final int sl_all_box_pic = 2131231253;
        public static final int sl_all_collection_pic = 2131231254;
        public static final int sl_b_pic = 2131231255;
        public static final int sl_fc_pic = 2131231256;
        public static final int sl_order_pic = 2131231257;
        public static final int sl_pic = 2131231258;
        public static final int sliding_tabs = 2131231260;
        public static final int srl = 2131231277;
        public static final int suggestLin = 2131231291;
        public static final int suggestSubmit = 2131231292;
        public static final int tab_top = 2131231295;
        public static final int timeTv = 2131231330;
        public static final int titleTv = 2131231333;
        public static final int tv = 2131231347;
        public static final int tv1 = 2131231348;
        public static final int tv2 = 2131231349;
        public static final int verifyAddress = 2131231358;
        public static final int verifyCompany = 2131231359;
        public static final int verifyCreator = 2131231360;
        public static final int verifyId = 2131231361;
        public static final int verifyItemName = 2131231362;
        public static final int verifyOwner = 2131231363;
        public static final int verifyPic = 2131231364;
        public static final int verifyTradeName = 2131231365;
        public static final int verifyTradeTime = 2131231366;
        public static final int verifyTv = 2131231367;
        public static final int verifyUpName = 2131231368;
        public static final int verifyUpTime = 2131231369;
        public static final int versionTv = 2131231370;
        public static final int viewpager = 2131231378;
        public static final int vp = 2131231381;
        public static final int webview = 2131231382;
        public static final int wechatIv = 2131231383;
        public static final int wechatLin = 2131231384;
        public static final int xbanner = 2131231393;
        public static final int xieyi1 = 2131231395;
        public static final int xieyi2 = 2131231396;
    }

    public static final class layout {

        private layout() {}

        public static final int activity_aboutus = 2131427356;
        public static final int activity_allcollection = 2131427357;
        public static final int activity_base = 2131427358;
        public static final int activity_details = 2131427360;
        public static final int activity_idverify = 2131427361;
        public static final int activity_invite = 2131427362;
        public static final int activity_inviterecord = 2131427363;
        public static final int activity_login = 2131427364;
        public static final int activity_my = 2131427365;
        public static final int activity_myinfo = 2131427366;
        public static final int activity_myitem = 2131427367;
        public static final int activity_myorder = 2131427368;
        public static final int activity_myscore = 2131427369;
        public static final int activity_mysetting = 2131427370;
        public static final int activity_notice = 2131427371;
        public static final int activity_pay = 2131427372;
        public static final int activity_suggest = 2131427373;
        public static final int activity_toservice = 2131427374;
        public static final int activity_verify = 2131427375;
        public static final int activity_xieyi = 2131427376;
        public static final int fragment_a = 2131427393;
        public static final int fragment_a_new = 2131427394;
        public static final int fragment_b = 2131427395;
        public static final int fragment_c = 2131427396;
        public static final int fragment_empty = 2131427397;
        public static final int fragment_order = 2131427398;
        public static final int image_fresco = 2131427399;
        public static final int item_fa_one = 2131427400;
        public static final int item_fa_one_info = 2131427401;
        public static final int item_fa_one_title = 2131427402;
        public static final int item_fc = 2131427403;
        public static final int item_invite = 2131427404;
        public static final int item_order = 2131427405;
    }

    public static final class mipmap {

        private mipmap() {}

        public static final int a1 = 2131558400;
        public static final int a2 = 2131558401;
        public static final int account_ic = 2131558402;
        public static final int alipay_ic = 2131558403;
        public static final int b1 = 2131558404;
        public static final int b2 = 2131558405;
        public static final int back_ic = 2131558406;
        public static final int bottom_bg = 2131558407;
        public static final int buy_bt_bg = 2131558408;
        public static final int c1 = 2131558409;
        public static final int c2 = 2131558410;
        public static final int collection_info_pic = 2131558411;
        public static final int confirm_bg = 2131558412;
        public static final int copy_ic = 2131558413;
        public static final int count_bg = 2131558414;
        public static final int countdown_bg = 2131558415;
        public static final int data_pic = 2131558416;
        public static final int download_bg = 2131558417;
        public static final int fa_item_bg = 2131558418;
        public static final int fa_sel_bg = 2131558419;
        public static final int get_valid_bg = 2131558420;
        public static final int head_ic = 2131558421;
        public static final int ic_launcher = 2131558422;
        public static final int ic_launcher_round = 2131558423;
        public static final int icon_progress_bar = 2131558424;
        public static final int icon_retry = 2131558425;
        public static final int id_ic = 2131558426;
        public static final int invite_code_ic = 2131558427;
        public static final int invite_pic = 2131558428;
        public static final int invite_record_bg = 2131558429;
        public static final int invite_record_pic1 = 2131558430;
        public static final int invite_record_pic2 = 2131558431;
        public static final int invite_record_txt = 2131558432;
        public static final int item_details_pic = 2131558433;
        public static final int item_info_bg = 2131558434;
        public static final int jiazuokefu = 2131558435;
        public static final int jiazuologo = 2131558436;
        public static final int jiazuopic = 2131558437;
        public static final int login_bg = 2131558438;
        public static final int main_bg = 2131558439;
        public static final int my_ic1 = 2131558440;
        public static final int my_ic2 = 2131558441;
        public static final int my_ic3 = 2131558442;
        public static final int my_ic4 = 2131558443;
        public static final int mycollection_pic = 2131558444;
        public static final int name_ic = 2131558445;
        public static final int nothing_pic = 2131558446;
        public static final int notice_bg = 2131558447;
        public static final int pay_sel = 2131558448;
        public static final int pay_unsel = 2131558449;
        public static final int pwd_ic = 2131558450;
        public static final int r_bg = 2131558451;
        public static final int regist_bg = 2131558452;
        public static final int right_arr = 2131558453;
        public static final int see_verify_bg = 2131558454;
        public static final int share_bg = 2131558455;
        public static final int sr_bg = 2131558456;
        public static final int ssr_bg = 2131558457;
        public static final int trade_pic = 2131558458;
        public static final int verify_bg = 2131558459;
        public static final int verify_bt_pic = 2131558460;
        public static final int verify_info_pic = 2131558461;
        public static final int verify_top_pic = 2131558462;
        public static final int wechat_ic = 2131558463;
    }

    public static final class string {

        private string() {}

        public static final int app_name = 2131689500;
    }

    public static final class style {

        private style() {}

        public static final int AppTheme = 2131755017;
        public static final int Theme_Honoration = 2131755529;
        public static final int fresco_base = 2131756049;
        public static final int imageView_circle = 2131756050;
        public static final int imageView_corner15 = 2131756051;
        public static final int imageView_corner2 = 2131756052;
        public static final int imageView_corner8 = 2131756053;
    }

    public static final class xml {

        private xml() {}

        public static final int network_security_config = 2131886080;
        public static final int provider_paths = 2131886082;
    }
}
