/*
 * Maps string names to the int identifiers Android uses for string resources, resolved at run time
 * by Context.getString or Resources.getString, the latter throwing Resources.NotFoundException for
 * an ID with no entry. Each field is a compile-time constant, so javac inlines the literal into
 * every class that reads it and edits here reach only classes recompiled against this one. There
 * is no state, method or computation, and the fields appear in no numeric order.
 */
package com.teltalia.customer;

/**
 * The 194 fields hold 194 distinct values covering 2131427328 to 2131427521 with no gaps, so each
 * value is 2131427328 plus a unique offset between 0 and 193; in hex the base is 0x7F0B0000, a
 * type byte of 0x0B rather than the 0x03 of the layout IDs.
 */
public final class R$string {
    /**
     * The 16 names beginning abc_, scattered through this list, hold exactly offsets 0 to 15; this
     * one, 2131427335, is offset 7, and abc_action_mode_done at 2131427328 is offset 0, the lowest
     * string ID.
     */
    public static final int abc_searchview_description_search = 2131427335;
    public static final int about_us_feedback = 2131427364;
    /**
     * old_password, new_password and this password_confirm are consecutive at 2131427377,
     * 2131427378 and 2131427379.
     */
    public static final int password_confirm = 2131427379;
    public static final int weizhang_chejia_number = 2131427510;
    /**
     * The six pull_to_refresh strings run 2131427344 to 2131427349: pull, release and refreshing
     * labels at offsets 16 to 18, then the from_bottom pull, release and refreshing labels at 19
     * to 21, repeating the same order.
     */
    public static final int pull_to_refresh_release_label = 2131427345;
    public static final int update_btn_later = 2131427437;
    public static final int amap_route_by_app = 2131427492;
    public static final int mine_my_msg = 2131427398;
    public static final int mine_my_gift = 2131427395;
    /**
     * This no_result2 entry is 2131427500, one above weizhang_congratulation_no_result at
     * 2131427499, matching the suffix.
     */
    public static final int weizhang_congratulation_no_result2 = 2131427500;
    public static final int abc_action_bar_home_subtitle_description_format = 2131427334;
    public static final int app_search_tab = 2131427381;
    public static final int abc_action_menu_overflow_description = 2131427331;
    public static final int yx_settings_version = 2131427352;
    public static final int car_number = 2131427401;
    public static final int amap_locating_position = 2131427479;
    public static final int delete = 2131427459;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131427349;
    public static final int payed = 2131427441;
    public static final int weizhang_yanzhengma = 2131427498;
    /**
     * yx_vserion_name at 2131427351 and yx_settings_version at 2131427352 are separate adjacent
     * entries, so editing one resource leaves the other untouched.
     */
    public static final int yx_vserion_name = 2131427351;
    /**
     * The nine search_sort labels form a block from 2131427419 to 2131427427, grouped by key as
     * distance, price, score, each in plain, rise, desc order; only the rise and desc variants
     * have a _value counterpart, kept apart at 2131427430 to 2131427435.
     */
    public static final int search_sort_distance = 2131427419;
    public static final int update_btn_download = 2131427436;
    public static final int about_us_wechat = 2131427367;
    public static final int mine_count_settings = 2131427399;
    public static final int pull_to_refresh_pull_label = 2131427344;
    public static final int order_no_result = 2131427470;
    public static final int amap_route_building = 2131427476;
    public static final int abc_action_bar_up_description = 2131427330;
    public static final int about_us_home = 2131427363;
    public static final int abc_activity_chooser_view_see_all = 2131427341;
    public static final int favorite_deleting = 2131427469;
    public static final int copy_right = 2131427369;
    public static final int login_button = 2131427375;
    public static final int search_sort_distance_rise = 2131427420;
    public static final int search_empty = 2131427429;
    public static final int scan_back = 2131427416;
    public static final int search_hint = 2131427411;
    public static final int app_home_tab = 2131427380;
    public static final int search_tab_rigt_text = 2131427414;
    public static final int searching = 2131427428;
    public static final int change_head_pic = 2131427463;
    public static final int car_type = 2131427403;
    public static final int net_fata_error_exit_app = 2131427408;
    public static final int app_active_tab = 2131427382;
    public static final int comment_empty = 2131427451;
    public static final int engine_number = 2131427404;
    public static final int done = 2131427458;
    public static final int amap_gps_locate_fail = 2131427481;
    public static final int yx_loading = 2131427355;
    public static final int search_title = 2131427412;
    public static final int cancel = 2131427455;
    public static final int weizhang_can_fill = 2131427504;
    public static final int weizhang_illegal_query = 2131427509;
    public static final int car_insurance = 2131427390;
    public static final int save = 2131427456;
    public static final int forget_password_link = 2131427374;
    public static final int amap_stop_locating = 2131427480;
    public static final int car_inspection = 2131427389;
    public static final int illegal_query = 2131427406;
    public static final int used = 2131427439;
    public static final int car_wash_beauty = 2131427384;
    public static final int change_password = 2131427464;
    public static final int unused = 2131427440;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131427347;
    public static final int car_illegal_processing = 2131427387;
    public static final int abc_action_bar_home_description_format = 2131427333;
    public static final int umeng_fb_title = 2131427350;
    public static final int shop_titile = 2131427471;
    public static final int about_us_select_category = 2131427359;
    public static final int amap_map_not_install = 2131427474;
    public static final int search_no_result = 2131427417;
    public static final int amap_baidu_map_not_install = 2131427475;
    /**
     * weizhang_total_fine at 2131427514 precedes this weizhang_total_fen at 2131427515, and
     * weizhang_fine, weizhang_place, weizhang_reason and weizhang_fen follow at 2131427516 to
     * 2131427519.
     */
    public static final int weizhang_total_fen = 2131427515;
    public static final int weizhang_fen = 2131427519;
    public static final int comment_title = 2131427450;
    public static final int weizhang_must_fill = 2131427503;
    public static final int abc_action_bar_home_description = 2131427329;
    public static final int favorite_no_result = 2131427418;
    public static final int abc_shareactionprovider_share_with = 2131427343;
    public static final int car_rescue = 2131427388;
    public static final int scan_title = 2131427415;
    public static final int setting_enable_only_wifi = 2131427360;
    public static final int about_us_update_not_found_market = 2131427368;
    public static final int yx_back_2_exit_toast = 2131427358;
    public static final int qrcode_scan_text = 2131427371;
    public static final int pull_to_refresh_refreshing_label = 2131427346;
    public static final int rescue_string_postfix = 2131427485;
    public static final int remember_loginid = 2131427373;
    public static final int message_no_result = 2131427467;
    public static final int rescue_emergency_call = 2131427488;
    public static final int comment_delete_warning = 2131427448;
    /**
     * In the _value block the key order is reversed from the labels: score pair at 2131427430 and
     * 2131427431, price at 2131427432 and 2131427433, distance at 2131427434 and 2131427435, each
     * rise before desc.
     */
    public static final int search_sort_distance_rise_value = 2131427434;
    public static final int message_delete_warning = 2131427465;
    public static final int car_maintenance = 2131427385;
    public static final int abc_shareactionprovider_share_with_application = 2131427342;
    public static final int yx_slogan = 2131427353;
    public static final int login_id = 2131427370;
    public static final int comment_not_login = 2131427452;
    public static final int comment_sending = 2131427453;
    public static final int app_mine_tab = 2131427383;
    public static final int amap_network_error = 2131427473;
    public static final int weizhang_first_launch_meg = 2131427520;
    public static final int abc_toolbar_collapse_description = 2131427332;
    public static final int back = 2131427460;
    /**
     * rescue_string_prefix1, 2 and 3 take 2131427482, 2131427483 and 2131427484 in suffix order,
     * and rescue_string_postfix follows at 2131427485.
     */
    public static final int rescue_string_prefix2 = 2131427483;
    public static final int illegal_area = 2131427402;
    public static final int weizhang_car_type = 2131427507;
    public static final int amap_key_not_authorization = 2131427472;
    public static final int mine_my_car = 2131427393;
    public static final int amap_unknown_error = 2131427478;
    public static final int search_sort_score_desc = 2131427427;
    /**
     * app_name is 2131427354, that is 0x7F0B001A, offset 26 from the base.
     */
    public static final int app_name = 2131427354;
    public static final int search_sort_score_desc_value = 2131427431;
    public static final int mine_user_balance = 2131427392;
    public static final int rescue_error_infomation = 2131427487;
    public static final int change_nickname = 2131427462;
    public static final int ok = 2131427457;
    public static final int search_sort_price_desc = 2131427424;
    public static final int comment_send_success = 2131427444;
    public static final int message_deleting = 2131427466;
    public static final int weizhang_reason = 2131427518;
    public static final int abc_searchview_description_clear = 2131427337;
    public static final int no_data = 2131427410;
    public static final int pull_to_refresh_from_bottom_release_label = 2131427348;
    public static final int search_sort_score_rise = 2131427426;
    public static final int weizhang_car_number = 2131427505;
    public static final int weizhang_yanzhengma_error = 2131427496;
    public static final int rescue_string_prefix3 = 2131427484;
    public static final int search_sort_score_rise_value = 2131427430;
    public static final int comment_reply_hint = 2131427442;
    public static final int weizhang_chepai_error = 2131427493;
    public static final int comment_delete = 2131427446;
    public static final int mine_my_order = 2131427397;
    public static final int weizhang_car_type_middle = 2131427512;
    public static final int weizhang_total_fine = 2131427514;
    public static final int yx_network_error = 2131427356;
    public static final int search_sort_price_desc_value = 2131427433;
    public static final int phone_number = 2131427405;
    public static final int rescue_string_prefix1 = 2131427482;
    public static final int login_password_tip = 2131427372;
    public static final int abc_searchview_description_voice = 2131427339;
    public static final int yx_no_network_connection = 2131427357;
    public static final int comment_report = 2131427447;
    public static final int mine_log_out = 2131427400;
    public static final int weizhang_car_type_big = 2131427513;
    public static final int mine_my_indent = 2131427394;
    public static final int new_password = 2131427378;
    /**
     * This _title entry, 2131427409, directly follows net_fata_error_exit_app at 2131427408.
     */
    public static final int net_fata_error_exit_app_title = 2131427409;
    public static final int search_sort_price = 2131427422;
    public static final int weizhang_fine = 2131427516;
    public static final int weizhang_chejia_error = 2131427495;
    public static final int mine_my_favor = 2131427396;
    /**
     * chejia_number at 2131427407 and weizhang_chejia_number at 2131427510 are separate entries
     * with separate IDs, so changing one resource leaves the other as it was.
     */
    public static final int chejia_number = 2131427407;
    public static final int abc_searchview_description_query = 2131427336;
    public static final int comment_no_result = 2131427454;
    public static final int weizhang_place = 2131427517;
    public static final int old_password = 2131427377;
    public static final int weizhang_congratulation_no_result = 2131427499;
    public static final int weizhang_engine_error = 2131427494;
    public static final int search_sort_price_rise_value = 2131427432;
    public static final int setting_about_us = 2131427361;
    /**
     * Highest string ID: 2131427521 is 0x7F0B00C1, offset 193, closing the run of 194 values.
     */
    public static final int promotion_no_result = 2131427521;
    public static final int comment_reply_send = 2131427443;
    public static final int favorite_delete_warning = 2131427468;
    public static final int comment_send_failed = 2131427445;
    public static final int search_sort_score = 2131427425;
    public static final int detail = 2131427461;
    public static final int search_sort_price_rise = 2131427423;
    public static final int weizhang_search_failed = 2131427502;
    public static final int car_repair = 2131427386;
    public static final int weizhang_comment = 2131427497;
    public static final int search_sort_distance_desc_value = 2131427435;
    public static final int abc_activitychooserview_choose_application = 2131427340;
    public static final int weizhang_searching_inprogress = 2131427501;
    public static final int amap_use_baidu_map = 2131427490;
    public static final int amap_search_no_result = 2131427477;
    public static final int amap_use_gaode_map = 2131427491;
    public static final int abc_action_mode_done = 2131427328;
    public static final int abc_searchview_description_submit = 2131427338;
    public static final int about_us_clear_memory = 2131427365;
    public static final int about_us_update = 2131427366;
    public static final int amap_navigation_failed = 2131427489;
    public static final int comment_report_warning = 2131427449;
    public static final int created = 2131427438;
    public static final int mine_user_name = 2131427391;
    public static final int reg_button = 2131427376;
    public static final int rescue_sending_infomation = 2131427486;
    public static final int search_sort_distance_desc = 2131427421;
    public static final int search_tab_left_text = 2131427413;
    public static final int setting_topic = 2131427362;
    /**
     * The three weizhang_car_type size strings are consecutive in small, middle, big order at
     * 2131427511, 2131427512 and 2131427513, right after weizhang_chejia_number at 2131427510.
     */
    public static final int weizhang_car_type_small = 2131427511;
    public static final int weizhang_engine_number = 2131427508;
    public static final int weizhang_illegal_area = 2131427506;
}
