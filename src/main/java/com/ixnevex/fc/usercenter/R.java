package com.ixnevex.fc.usercenter;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int u_btn_s = 0x7f0603ed;

        public static final int u_cb_s = 0x7f0603ee;

        private color() {
        }
    }

    public static final class dimen {
        public static final int user_title_bar_height = 0x7f07051a;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_btn_radius10 = 0x7f080089;

        public static final int bg_btn_radius10_highlight = 0x7f08008a;

        public static final int bg_white_radius_10 = 0x7f0800ae;

        public static final int u_back = 0x7f0804bf;

        public static final int u_badge_bg = 0x7f0804c0;

        public static final int u_bi = 0x7f0804c1;

        public static final int u_btn_bg = 0x7f0804c2;

        public static final int u_btn_s = 0x7f0804c3;

        public static final int u_btn_u = 0x7f0804c4;

        public static final int u_cancle_bg = 0x7f0804c5;

        public static final int u_cb_bg = 0x7f0804c6;

        public static final int u_cb_s = 0x7f0804c7;

        public static final int u_cb_u = 0x7f0804c8;

        public static final int u_cha = 0x7f0804c9;

        public static final int u_clean = 0x7f0804ca;

        public static final int u_clean_bg = 0x7f0804cb;

        public static final int u_close = 0x7f0804cc;

        public static final int u_collect_item_bg = 0x7f0804cd;

        public static final int u_delete = 0x7f0804ce;

        public static final int u_feedback_edit_bg = 0x7f0804cf;

        public static final int u_gou = 0x7f0804d0;

        public static final int u_gou_s = 0x7f0804d1;

        public static final int u_gou_u = 0x7f0804d2;

        public static final int u_grade = 0x7f0804d3;

        public static final int u_home_grid_bg = 0x7f0804d4;

        public static final int u_home_info_bg = 0x7f0804d5;

        public static final int u_home_info_right_arrow = 0x7f0804d6;

        public static final int u_home_item_btn_bg = 0x7f0804d7;

        public static final int u_home_tv_bg = 0x7f0804d8;

        public static final int u_item_address_bg = 0x7f0804d9;

        public static final int u_key_bg = 0x7f0804da;

        public static final int u_key_defalut_bg = 0x7f0804db;

        public static final int u_key_defalut_bg2 = 0x7f0804dc;

        public static final int u_key_defalut_bg3 = 0x7f0804dd;

        public static final int u_key_delete = 0x7f0804de;

        public static final int u_key_shift = 0x7f0804df;

        public static final int u_key_space = 0x7f0804e0;

        public static final int u_login_bg = 0x7f0804e1;

        public static final int u_login_btn_bg = 0x7f0804e2;

        public static final int u_login_et_bg = 0x7f0804e3;

        public static final int u_medal = 0x7f0804e4;

        public static final int u_msg_bg = 0x7f0804e5;

        public static final int u_no_read_msg_bg = 0x7f0804e6;

        public static final int u_point = 0x7f0804e7;

        public static final int u_ps_invisible = 0x7f0804e8;

        public static final int u_ps_visible = 0x7f0804e9;

        public static final int u_qq = 0x7f0804ea;

        public static final int u_rect = 0x7f0804eb;

        public static final int u_right_arrow = 0x7f0804ec;

        public static final int u_setting = 0x7f0804ed;

        public static final int u_switch_thumb_on = 0x7f0804ee;

        public static final int u_switch_thumb_selector = 0x7f0804ef;

        public static final int u_switch_track_off = 0x7f0804f0;

        public static final int u_switch_track_on = 0x7f0804f1;

        public static final int u_switch_track_selector = 0x7f0804f2;

        public static final int u_tab_indicator = 0x7f0804f3;

        public static final int u_verify_et_bg = 0x7f0804f4;

        public static final int u_wb = 0x7f0804f5;

        public static final int u_wx = 0x7f0804f6;

        private drawable() {
        }
    }

    public static final class id {
        public static final int about = 0x7f090029;

        public static final int about_us = 0x7f09002a;

        public static final int account = 0x7f09004e;

        public static final int add_address = 0x7f09007a;

        public static final int address = 0x7f09007f;

        public static final int address_empty = 0x7f090080;

        public static final int badge_dot = 0x7f0900ba;

        public static final int badge_num = 0x7f0900bb;

        public static final int bg = 0x7f0900cd;

        public static final int birthday = 0x7f0900d0;

        public static final int btnAgreel = 0x7f0900ef;

        public static final int btn_bind_new_phone = 0x7f0900f9;

        public static final int btn_cancle = 0x7f0900fb;

        public static final int btn_change_bind_phone = 0x7f0900fc;

        public static final int btn_ensure = 0x7f0900ff;

        public static final int btn_login = 0x7f090100;

        public static final int btn_modify = 0x7f090101;

        public static final int btn_open = 0x7f090106;

        public static final int btn_save = 0x7f09010a;

        public static final int cache = 0x7f090118;

        public static final int cancel = 0x7f090121;

        public static final int cb = 0x7f09012a;

        public static final int cb_agreement = 0x7f09012b;

        public static final int check_update = 0x7f090141;

        public static final int checkbox = 0x7f090143;

        public static final int clear_all = 0x7f090157;

        public static final int constraint = 0x7f090183;

        public static final int constraint_vip = 0x7f090187;

        public static final int content = 0x7f09018e;

        public static final int date = 0x7f0901b4;

        public static final int default_address = 0x7f0901c1;

        public static final int delete = 0x7f0901c3;

        public static final int desc = 0x7f0901c7;

        public static final int edit = 0x7f0901f8;

        public static final int edit_layout = 0x7f09020d;

        public static final int et = 0x7f090235;

        public static final int et_account = 0x7f090236;

        public static final int et_code = 0x7f090238;

        public static final int et_mobile = 0x7f09023f;

        public static final int et_ps = 0x7f090240;

        public static final int et_ps2 = 0x7f090241;

        public static final int et_ps_code = 0x7f090242;

        public static final int et_sms_code = 0x7f090246;

        public static final int et_verify = 0x7f090248;

        public static final int et_verify_code = 0x7f090249;

        public static final int feedback = 0x7f09029a;

        public static final int fg_container = 0x7f09029d;

        public static final int font_size = 0x7f0902c9;

        public static final int frame_bar = 0x7f0902df;

        public static final int frame_bg = 0x7f0902e0;

        public static final int frame_btn = 0x7f0902e3;

        public static final int frame_font = 0x7f0902ec;

        public static final int gender = 0x7f09031a;

        public static final int grid_menu = 0x7f09033a;

        public static final int group_ps = 0x7f09034c;

        public static final int group_sms = 0x7f09034d;

        public static final int head_bg = 0x7f090358;

        public static final int head_img = 0x7f09035a;

        public static final int icon_dot = 0x7f090376;

        public static final int icon_num = 0x7f090378;

        public static final int idcard = 0x7f090379;

        public static final int image = 0x7f09037d;

        public static final int image_icon = 0x7f0903b0;

        public static final int img = 0x7f0903fe;

        public static final int img0 = 0x7f0903ff;

        public static final int img1 = 0x7f090400;

        public static final int imv = 0x7f09040b;

        public static final int imv_back = 0x7f09040f;

        public static final int imv_cha = 0x7f090411;

        public static final int imv_close = 0x7f090412;

        public static final int imv_code = 0x7f090413;

        public static final int imv_drill = 0x7f090418;

        public static final int imv_head = 0x7f09041c;

        public static final int imv_head_bg = 0x7f09041d;

        public static final int imv_icon = 0x7f09041f;

        public static final int imv_medal1 = 0x7f090424;

        public static final int imv_medal2 = 0x7f090425;

        public static final int imv_medal3 = 0x7f090426;

        public static final int imv_qq = 0x7f09042a;

        public static final int imv_visible_ps = 0x7f090437;

        public static final int imv_wb = 0x7f090438;

        public static final int imv_wx = 0x7f090439;

        public static final int ivAuthenticationTag = 0x7f090451;

        public static final int ivBack = 0x7f090452;

        public static final int iv_login_bg = 0x7f09049a;

        public static final int iv_tips1 = 0x7f0904b1;

        public static final int line = 0x7f0904dd;

        public static final int line2 = 0x7f0904df;

        public static final int linear_medal = 0x7f09050e;

        public static final int linear_validity = 0x7f090530;

        public static final int llUserInfo = 0x7f09056a;

        public static final int ll_dot = 0x7f090571;

        public static final int ll_num = 0x7f090577;

        public static final int ll_phone_code = 0x7f090578;

        public static final int ll_verify_code = 0x7f090580;

        public static final int logout = 0x7f090595;

        public static final int mobile = 0x7f090602;

        public static final int modify_ps = 0x7f090605;

        public static final int name = 0x7f09062e;

        public static final int net_push = 0x7f090638;

        public static final int point = 0x7f0906a2;

        public static final int point_txt = 0x7f0906a3;

        public static final int privacy = 0x7f0906ae;

        public static final int privilege = 0x7f0906af;

        public static final int profile = 0x7f0906b1;

        public static final int qq_name = 0x7f0906cb;

        public static final int recycler = 0x7f0906eb;

        public static final int recycler_view = 0x7f090718;

        public static final int recycler_vip = 0x7f090719;

        public static final int refresh_layout = 0x7f09071f;

        public static final int save = 0x7f090764;

        public static final int seek_bar = 0x7f090799;

        public static final int setting = 0x7f0907a4;

        public static final int style = 0x7f0907ff;

        public static final int submit = 0x7f090802;

        public static final int sw_auto = 0x7f090808;

        public static final int sw_net = 0x7f090809;

        public static final int sw_qq = 0x7f09080a;

        public static final int sw_wb = 0x7f09080b;

        public static final int sw_wifi = 0x7f09080c;

        public static final int sw_wx = 0x7f09080d;

        public static final int tab_layout = 0x7f09081a;

        public static final int title = 0x7f09087c;

        public static final int title_bg = 0x7f090880;

        public static final int toolbar = 0x7f090891;

        public static final int tv = 0x7f0908ba;

        public static final int tvHint = 0x7f0908cf;

        public static final int tvName = 0x7f0908d9;

        public static final int tvNameHint = 0x7f0908da;

        public static final int tvTitle = 0x7f0908ef;

        public static final int tv_account = 0x7f0908f8;

        public static final int tv_add_day = 0x7f0908fa;

        public static final int tv_address = 0x7f0908fc;

        public static final int tv_agreement = 0x7f090901;

        public static final int tv_bind_phone = 0x7f090915;

        public static final int tv_cancel_account = 0x7f090922;

        public static final int tv_edit = 0x7f090948;

        public static final int tv_forget_ps = 0x7f090952;

        public static final int tv_get_code = 0x7f090953;

        public static final int tv_get_verify_code = 0x7f090954;

        public static final int tv_grade = 0x7f09095a;

        public static final int tv_info = 0x7f09096b;

        public static final int tv_invite_code = 0x7f090970;

        public static final int tv_know = 0x7f090976;

        public static final int tv_login_by = 0x7f090983;

        public static final int tv_medal = 0x7f090994;

        public static final int tv_more = 0x7f09099e;

        public static final int tv_name = 0x7f0909a5;

        public static final int tv_not_opend = 0x7f0909aa;

        public static final int tv_open_time = 0x7f0909b0;

        public static final int tv_order = 0x7f0909b4;

        public static final int tv_point = 0x7f0909c1;

        public static final int tv_price = 0x7f0909c6;

        public static final int tv_price_old = 0x7f0909c7;

        public static final int tv_product_tips = 0x7f0909c8;

        public static final int tv_product_title = 0x7f0909c9;

        public static final int tv_ps_code = 0x7f0909cc;

        public static final int tv_skip = 0x7f0909f8;

        public static final int tv_sms_code = 0x7f0909fa;

        public static final int tv_subz = 0x7f090a07;

        public static final int tv_text = 0x7f090a10;

        public static final int tv_text1 = 0x7f090a11;

        public static final int tv_text2 = 0x7f090a12;

        public static final int tv_title = 0x7f090a1a;

        public static final int tv_user_name = 0x7f090a2d;

        public static final int tv_validity = 0x7f090a2f;

        public static final int tv_validity_tips = 0x7f090a30;

        public static final int tv_vip_title = 0x7f090a37;

        public static final int user_agreement = 0x7f090a57;

        public static final int version = 0x7f090a65;

        public static final int viewLine1 = 0x7f090a7c;

        public static final int view_line = 0x7f090a9a;

        public static final int view_pager = 0x7f090aa6;

        public static final int web_view = 0x7f090ad4;

        public static final int wx_name = 0x7f090aee;

        private id() {
        }
    }

    public static final class layout {
        public static final int u_activity_about = 0x7f0c03e2;

        public static final int u_activity_account = 0x7f0c03e3;

        public static final int u_activity_add_address = 0x7f0c03e4;

        public static final int u_activity_address = 0x7f0c03e5;

        public static final int u_activity_agrennment = 0x7f0c03e6;

        public static final int u_activity_authentication_edit_user_info = 0x7f0c03e7;

        public static final int u_activity_authentication_user_info = 0x7f0c03e8;

        public static final int u_activity_cancel_account = 0x7f0c03e9;

        public static final int u_activity_collect = 0x7f0c03ea;

        public static final int u_activity_feedback = 0x7f0c03eb;

        public static final int u_activity_font_web = 0x7f0c03ec;

        public static final int u_activity_forget_password = 0x7f0c03ed;

        public static final int u_activity_history = 0x7f0c03ee;

        public static final int u_activity_input = 0x7f0c03ef;

        public static final int u_activity_login = 0x7f0c03f0;

        public static final int u_activity_message = 0x7f0c03f1;

        public static final int u_activity_message_setting = 0x7f0c03f2;

        public static final int u_activity_net_push = 0x7f0c03f3;

        public static final int u_activity_pay_record = 0x7f0c03f4;

        public static final int u_activity_profile = 0x7f0c03f5;

        public static final int u_activity_setting = 0x7f0c03f6;

        public static final int u_activity_verify_bind = 0x7f0c03f7;

        public static final int u_activity_vip_center = 0x7f0c03f8;

        public static final int u_activity_web = 0x7f0c03f9;

        public static final int u_activity_wrap = 0x7f0c03fa;

        public static final int u_common_toolbar = 0x7f0c03fb;

        public static final int u_dialog_badge = 0x7f0c03fc;

        public static final int u_dialog_task = 0x7f0c03fd;

        public static final int u_dialog_verify = 0x7f0c03fe;

        public static final int u_fragment_collect = 0x7f0c03ff;

        public static final int u_fragment_home = 0x7f0c0400;

        public static final int u_item_address = 0x7f0c0401;

        public static final int u_item_grid_menu = 0x7f0c0402;

        public static final int u_item_image_adapter = 0x7f0c0403;

        public static final int u_item_message = 0x7f0c0404;

        public static final int u_item_popupwindow = 0x7f0c0405;

        public static final int u_item_record = 0x7f0c0406;

        public static final int u_item_record_pay = 0x7f0c0407;

        public static final int u_item_vip_center_privilege = 0x7f0c0408;

        public static final int u_item_vip_center_product = 0x7f0c0409;

        public static final int u_popupwindow_matrix_layout = 0x7f0c040a;

        public static final int u_vd_banner = 0x7f0c040b;

        public static final int u_vd_grid = 0x7f0c040c;

        public static final int u_vd_home_head = 0x7f0c040d;

        public static final int u_vd_mini_image = 0x7f0c040e;

        public static final int u_vd_tile = 0x7f0c040f;

        public static final int u_vip_layout = 0x7f0c0410;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_already_authentication_tag = 0x7f0f0110;

        public static final int ic_black_back = 0x7f0f0112;

        public static final int ic_not_authentication_tag = 0x7f0f015d;

        public static final int u_address_empty = 0x7f0f02f1;

        public static final int u_default_menu = 0x7f0f02f2;

        public static final int u_default_portrait = 0x7f0f02f3;

        public static final int u_dialog_task_bg = 0x7f0f02f4;

        public static final int u_home_item_vip_bg = 0x7f0f02f5;

        public static final int u_home_item_vip_text = 0x7f0f02f6;

        public static final int u_home_menu_bg = 0x7f0f02f7;

        public static final int u_home_top = 0x7f0f02f8;

        public static final int u_home_vip_center_default = 0x7f0f02f9;

        public static final int u_home_vip_center_open = 0x7f0f02fa;

        public static final int u_home_vip_drill = 0x7f0f02fb;

        public static final int u_home_vip_product = 0x7f0f02fc;

        public static final int u_home_vip_product_default = 0x7f0f02fd;

        public static final int u_home_vip_right = 0x7f0f02fe;

        public static final int u_home_vip_text2 = 0x7f0f02ff;

        public static final int u_item_default = 0x7f0f0300;

        public static final int u_item_vip_center_privilege = 0x7f0f0301;

        public static final int u_login_top = 0x7f0f0302;

        public static final int u_matrix_media_article = 0x7f0f0303;

        public static final int u_matrix_media_atlas = 0x7f0f0304;

        public static final int u_matrix_media_camera = 0x7f0f0305;

        public static final int u_matrix_media_live = 0x7f0f0306;

        public static final int u_matrix_media_manuscript = 0x7f0f0307;

        public static final int u_matrix_media_person = 0x7f0f0308;

        public static final int u_matrix_media_qa = 0x7f0f0309;

        public static final int u_matrix_media_video = 0x7f0f030a;

        public static final int u_medal_right = 0x7f0f030b;

        public static final int u_store_dzqb_close = 0x7f0f030c;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int u_about = 0x7f1206af;

        public static final int u_about_us = 0x7f1206b0;

        public static final int u_account = 0x7f1206b1;

        public static final int u_account_hint = 0x7f1206b2;

        public static final int u_account_safe = 0x7f1206b3;

        public static final int u_add_address = 0x7f1206b4;

        public static final int u_add_address2 = 0x7f1206b5;

        public static final int u_address = 0x7f1206b6;

        public static final int u_address_empty = 0x7f1206b7;

        public static final int u_badge_dot = 0x7f1206b8;

        public static final int u_badge_num = 0x7f1206b9;

        public static final int u_birthday = 0x7f1206ba;

        public static final int u_cancel = 0x7f1206bb;

        public static final int u_cancle_account = 0x7f1206bc;

        public static final int u_check_update = 0x7f1206bd;

        public static final int u_clean_all = 0x7f1206be;

        public static final int u_clean_cache = 0x7f1206bf;

        public static final int u_close_account = 0x7f1206c0;

        public static final int u_consignee = 0x7f1206c1;

        public static final int u_consignee_hint = 0x7f1206c2;

        public static final int u_content_pay_record = 0x7f1206c3;

        public static final int u_delete = 0x7f1206c4;

        public static final int u_delivery_address = 0x7f1206c5;

        public static final int u_detailed_address = 0x7f1206c6;

        public static final int u_detailed_address_hint = 0x7f1206c7;

        public static final int u_district = 0x7f1206c8;

        public static final int u_district_hint = 0x7f1206c9;

        public static final int u_edit = 0x7f1206ca;

        public static final int u_edit_info = 0x7f1206cb;

        public static final int u_enable_push = 0x7f1206cc;

        public static final int u_ensure_modify = 0x7f1206cd;

        public static final int u_feedback = 0x7f1206ce;

        public static final int u_font_size = 0x7f1206cf;

        public static final int u_forget_ps = 0x7f1206d0;

        public static final int u_gender = 0x7f1206d1;

        public static final int u_get_verification_code = 0x7f1206d2;

        public static final int u_idcard = 0x7f1206d3;

        public static final int u_input_ps = 0x7f1206d4;

        public static final int u_invite = 0x7f1206d5;

        public static final int u_list_auto_play = 0x7f1206d6;

        public static final int u_login = 0x7f1206d7;

        public static final int u_login_by_code = 0x7f1206d8;

        public static final int u_login_by_password = 0x7f1206d9;

        public static final int u_login_out = 0x7f1206da;

        public static final int u_mobile = 0x7f1206db;

        public static final int u_mobile2 = 0x7f1206dc;

        public static final int u_mobile2_hint = 0x7f1206dd;

        public static final int u_modify_ps = 0x7f1206de;

        public static final int u_motto = 0x7f1206df;

        public static final int u_msg_setting = 0x7f1206e0;

        public static final int u_msg_style = 0x7f1206e1;

        public static final int u_new_ps = 0x7f1206e2;

        public static final int u_new_ps2 = 0x7f1206e3;

        public static final int u_new_set_ps = 0x7f1206e4;

        public static final int u_new_set_ps2 = 0x7f1206e5;

        public static final int u_nickname = 0x7f1206e6;

        public static final int u_only_wifi_pic = 0x7f1206e7;

        public static final int u_open_vip_now = 0x7f1206e8;

        public static final int u_open_vip_renew = 0x7f1206e9;

        public static final int u_open_vip_text = 0x7f1206ea;

        public static final int u_p_info = 0x7f1206eb;

        public static final int u_password = 0x7f1206ec;

        public static final int u_phone = 0x7f1206ed;

        public static final int u_phone_hint = 0x7f1206ee;

        public static final int u_portrait = 0x7f1206ef;

        public static final int u_push_net = 0x7f1206f0;

        public static final int u_qq_account = 0x7f1206f1;

        public static final int u_save = 0x7f1206f2;

        public static final int u_set_badge_style = 0x7f1206f3;

        public static final int u_setting = 0x7f1206f4;

        public static final int u_social_account = 0x7f1206f5;

        public static final int u_turn_fail = 0x7f1206f6;

        public static final int u_user_agreement = 0x7f1206f7;

        public static final int u_user_privacy = 0x7f1206f8;

        public static final int u_usercenter_head_bg = 0x7f1206f9;

        public static final int u_verification_code = 0x7f1206fa;

        public static final int u_verification_code_hint = 0x7f1206fb;

        public static final int u_version = 0x7f1206fc;

        public static final int u_vip_agree = 0x7f1206fd;

        public static final int u_vip_center = 0x7f1206fe;

        public static final int u_vip_not_opend = 0x7f1206ff;

        public static final int u_vip_open = 0x7f120700;

        public static final int u_vip_open_date = 0x7f120701;

        public static final int u_vip_open_record = 0x7f120702;

        public static final int u_vip_pay_record = 0x7f120703;

        public static final int u_vip_pay_record_title = 0x7f120704;

        public static final int u_vip_privilege = 0x7f120705;

        public static final int u_vip_select_goods = 0x7f120706;

        public static final int u_vip_validity = 0x7f120707;

        public static final int u_wb_account = 0x7f120708;

        public static final int u_wx_account = 0x7f120709;

        private string() {
        }
    }

    public static final class style {
        public static final int UTabCollectStyle = 0x7f13037e;

        public static final int UTabMessageStyle = 0x7f13037f;

        private style() {
        }
    }
}
