/*
 * Maps layout names to the int identifiers Android uses to look up layout resources, as accepted
 * by Activity.setContentView or LayoutInflater.inflate. Every field is a public static final int
 * set from a literal, so it is a compile-time constant whose value javac copies into each class
 * that reads it; changing a number here only reaches classes recompiled against this one. Nothing
 * is computed at run time, and declaration order carries no meaning, since the fields sit in no
 * numeric order.
 */
package com.teltalia.customer;

/**
 * The 133 fields hold 133 distinct values forming the unbroken run 2130903040 to 2130903172, so no
 * two names share an ID and each value is the base 2130903040 plus a unique offset from 0 to 132.
 */
public final class R$layout {
    /**
     * Worked split of one value: 2130903084 is hex 0x7F03002C, where 0x7F is the package byte,
     * 0x03 is the resource-type byte shared by every field here, and 0x002C, that is 44, is the
     * entry offset from the base.
     */
    public static final int amapcity_list_item = 2130903084;
    /**
     * The 23 names starting with abc_ take exactly offsets 0 to 22, the lowest block of layout
     * IDs; this one, 2130903045, is offset 5.
     */
    public static final int abc_action_mode_bar = 2130903045;
    public static final int yx_settings_detail_fragment = 2130903168;
    /**
     * The pull_to_refresh header pair sits at offsets 81 and 82: horizontal is 2130903121 and this
     * vertical one is 2130903122.
     */
    public static final int pull_to_refresh_header_vertical = 2130903122;
    public static final int abc_activity_chooser_view_list_item = 2130903049;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int activity_mycar_layout = 2130903072;
    public static final int shop_comment_layout = 2130903142;
    public static final int rescue_mapview_layout = 2130903126;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int mine_order_list_item = 2130903116;
    /**
     * The two forget layouts are neighbours, activity_forget_layout1 at 2130903065 and this one at
     * 2130903066, so suffix and ID rise together.
     */
    public static final int activity_forget_layout2 = 2130903066;
    public static final int search_bar = 2130903134;
    public static final int abc_expanded_menu_layout = 2130903050;
    public static final int abc_popup_menu_item_layout = 2130903055;
    public static final int home_funs_grid_item = 2130903106;
    public static final int shop_comment_item = 2130903141;
    public static final int pay_main = 2130903118;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int yx_error_page_view = 2130903155;
    public static final int abc_list_menu_item_layout = 2130903053;
    public static final int yx_view_smsverifycode_poppanel = 2130903171;
    public static final int carillegal_search_result_layout = 2130903097;
    public static final int search_hotword_fragment = 2130903135;
    /**
     * Same pattern as the forget pair: activity_reg_layout1 is 2130903077 and this one is
     * 2130903078.
     */
    public static final int activity_reg_layout2 = 2130903078;
    public static final int search_result_list_fragment = 2130903138;
    public static final int mine_favorite_list_item = 2130903111;
    public static final int abc_screen_simple_overlay_action_mode = 2130903058;
    public static final int yx_popup_dialog_loading = 2130903165;
    public static final int car_licence_picker_item = 2130903089;
    public static final int yx_guide_layout = 2130903163;
    public static final int search_hotword_grid_item = 2130903136;
    public static final int joke_item_layout = 2130903108;
    public static final int yx_fragment_about_us = 2130903156;
    public static final int search_result_list_item_service = 2130903139;
    public static final int yx_activity_layout_webview = 2130903153;
    public static final int promotion_item_layout = 2130903120;
    public static final int activity_home_page = 2130903067;
    public static final int fragment_mine_item = 2130903105;
    public static final int amap_city_list = 2130903079;
    public static final int item_button_layout = 2130903107;
    public static final int carillegal_list_layout = 2130903093;
    public static final int yx_fragment_layout_coupons = 2130903157;
    public static final int amap_city_search_layout = 2130903080;
    public static final int yx_setting_selector_category_item = 2130903167;
    public static final int abc_list_menu_item_radio = 2130903054;
    public static final int slidebar_overlay = 2130903147;
    public static final int expend_tab_view_choose_item = 2130903098;
    public static final int expend_tab_view_toggle_button = 2130903101;
    public static final int activity_mycar_list_item = 2130903073;
    public static final int activity_layout_uri_test = 2130903068;
    public static final int carillegal_grid_layout = 2130903092;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_search_dropdown_item_icons_2line = 2130903060;
    public static final int view_alertdialog = 2130903150;
    public static final int mine_favorite_layout = 2130903110;
    public static final int search_result_list_item_shop = 2130903140;
    public static final int yx_view_container_with_error_page = 2130903169;
    public static final int activity_forget_layout1 = 2130903065;
    public static final int carillegal_main_layout = 2130903094;
    public static final int pull_to_refresh_header_horizontal = 2130903121;
    public static final int activity_reg_layout1 = 2130903077;
    public static final int bpush_download_progress = 2130903085;
    public static final int amap_navi_popup_dialog = 2130903083;
    public static final int activity_account_layout = 2130903063;
    public static final int support_simple_spinner_dropdown_item = 2130903148;
    public static final int activity_mycardetail_layout = 2130903075;
    public static final int sdl_progress = 2130903132;
    public static final int carillegal_search_list_item = 2130903096;
    public static final int yx_activity_commom_layout = 2130903152;
    /**
     * The _test layout, 2130903154, directly follows yx_activity_layout_webview at 2130903153, one
     * offset step higher.
     */
    public static final int yx_activity_layout_webview_test = 2130903154;
    public static final int bpush_media_list_item = 2130903088;
    public static final int yx_fragment_setting_wechat_logo = 2130903162;
    public static final int fragment_layout_mine = 2130903104;
    public static final int activity_changepw_layout = 2130903064;
    public static final int sdl_dialog = 2130903128;
    public static final int shop_comment_reply_result = 2130903144;
    public static final int search_result_empty = 2130903137;
    public static final int car_licence_picker_layout = 2130903090;
    public static final int view_iostoast = 2130903151;
    public static final int fragment_layout_home = 2130903102;
    public static final int pay_external = 2130903117;
    public static final int carillegal_search_list_footer = 2130903095;
    public static final int mine_image_shower_layout = 2130903112;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int loading_dialog = 2130903109;
    public static final int mine_message_layout = 2130903113;
    public static final int qrcode_scan_activity = 2130903125;
    public static final int bpush_media_list = 2130903087;
    public static final int mine_message_list_item = 2130903114;
    public static final int qrcode_result_activity = 2130903124;
    public static final int picview_item_layout = 2130903119;
    public static final int abc_screen_content_include = 2130903056;
    public static final int yx_include_common_title_view = 2130903164;
    /**
     * Lowest layout ID, offset 0, that is 2130903040 = 0x7F030000; every other field in this class
     * equals this value plus its own offset.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int shop_service_list_item = 2130903146;
    public static final int mine_order_layout = 2130903115;
    public static final int shop_comment_reply_panel = 2130903143;
    public static final int view_actionsheet = 2130903149;
    public static final int shop_detail_layout = 2130903145;
    public static final int sdl_datepicker = 2130903127;
    public static final int yx_fragment_layout_promotion = 2130903158;
    /**
     * activity_main_teltalia at 2130903070 comes directly before activity_main_footer at
     * 2130903071, so ID order does not follow plain alphabetical order of the names.
     */
    public static final int activity_main_teltalia = 2130903070;
    public static final int activity_main_footer = 2130903071;
    public static final int fragment_layout_main = 2130903103;
    public static final int sdl_timepicker = 2130903133;
    public static final int activity_login_layout = 2130903069;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int yx_fragment_layout_search = 2130903159;
    public static final int abc_simple_dropdown_hint = 2130903062;
    public static final int carillegal_grid_item = 2130903091;
    public static final int expend_tab_view_distance = 2130903099;
    public static final int yx_setting_item = 2130903166;
    public static final int activity_mycar_main_layout = 2130903074;
    public static final int qrcode_activity_title = 2130903123;
    public static final int amap_main_layout = 2130903082;
    public static final int bpush_lapp_notification_layout = 2130903086;
    /**
     * Highest layout ID: 2130903172 is 0x7F030084, offset 132, which closes the 133-value run that
     * begins at 2130903040.
     */
    public static final int yx_welcome_layout = 2130903172;
    public static final int abc_screen_toolbar = 2130903059;
    public static final int expend_tab_view_region = 2130903100;
    public static final int amap_infowindow_layout = 2130903081;
    public static final int abc_screen_simple = 2130903057;
    public static final int yx_view_image_poppanel = 2130903170;
    public static final int yx_fragment_setting = 2130903160;
    public static final int yx_fragment_setting_select_category = 2130903161;
    public static final int activity_nickname_layout = 2130903076;
    public static final int abc_activity_chooser_view_include = 2130903048;
    public static final int abc_search_view = 2130903061;
    public static final int abc_list_menu_item_checkbox = 2130903051;
    public static final int abc_list_menu_item_icon = 2130903052;
    /**
     * The three sdl_list_item layouts are consecutive, 2130903129, 2130903130 and 2130903131 for
     * plain, multichoice and singlechoice, and they end the field list though not the numeric
     * range.
     */
    public static final int sdl_list_item = 2130903129;
    public static final int sdl_list_item_multichoice = 2130903130;
    public static final int sdl_list_item_singlechoice = 2130903131;
}
