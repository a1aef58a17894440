/*
 * Holds a flat table of named int constants and nothing else: the class declares no methods, no
 * instance state and no logic beyond the constant field initializers. Each field is public static
 * final with a literal value, so it is a compile-time constant that javac copies into every class
 * that reads it, and changing a value here reaches other classes only when they are recompiled.
 * Fields are listed by name in character-code order, uppercase names first, while their values
 * follow no such order, so neighbors in the listing are often far apart numerically.
 */
package com.dalneno.android.launcher91.business;

/**
 * Declared final so no subclass can add or shadow constants; with no constructor written, Java
 * supplies a public no-argument one, but an instance carries no state since every member is
 * static. The dollar sign is part of this top-level class's simple name, so source elsewhere
 * writes R$id.ALT, while R.id.ALT would name a nested type id inside some class R instead.
 */
public final class R$id {
    /**
     * ALT, CTRL, FUNCTION, META, SHIFT and SYM take the consecutive values 2131165296 to
     * 2131165301 in that order, so here value order matches name order; FILL and STROKE, listed
     * among them, sit outside that run at 307 and 308.
     */
    public static final int ALT = 2131165296;
    public static final int CTRL = 2131165297;
    /**
     * FILL (2131165307) and the lowercase fill (2131165284) are two separate constants because
     * Java names are case-sensitive; fill sits instead in the 282 to 285 run with clip_horizontal,
     * clip_vertical and fill_horizontal.
     */
    public static final int FILL = 2131165307;
    public static final int FUNCTION = 2131165298;
    public static final int META = 2131165299;
    public static final int SHIFT = 2131165300;
    public static final int STROKE = 2131165308;
    public static final int SYM = 2131165301;
    /**
     * TopLayout is the only name here that starts uppercase and continues in lowercase; it sorts
     * before action0 because uppercase letters have lower character codes. Its value 2131165987
     * lies in the 980 to 998 block shared with smallADLayout, adTopIcon, largeLayout, adIcon,
     * bottomLayout, tipsLayout and the other small and large fields.
     */
    public static final int TopLayout = 2131165987;
    /**
     * action0 sorts ahead of action_bar because the digit 0 has a lower character code than the
     * underscore, and actions sorts after action_text for the same reason with s. Its value
     * 2131166568 belongs to the unbroken run 2131166565 to 2131166583 shared with
     * action_container, action_image, action_text, cancel_action, media_actions, action_divider,
     * the notification_ fields, time, chronometer, info, right_icon, actions, icon_group and
     * end_padder.
     */
    public static final int action0 = 2131166568;
    /**
     * A shared prefix does not imply neighboring values: action_bar (2131165378),
     * action_bar_container (377) and action_bar_root (373) sit in one run, while
     * action_bar_activity_content (193), action_bar_spinner (194) and action_bar_title (344) lie
     * elsewhere.
     */
    public static final int action_bar = 2131165378;
    public static final int action_bar_activity_content = 2131165193;
    public static final int action_bar_container = 2131165377;
    public static final int action_bar_root = 2131165373;
    public static final int action_bar_spinner = 2131165194;
    public static final int action_bar_subtitle = 2131165345;
    public static final int action_bar_title = 2131165344;
    public static final int action_container = 2131166565;
    public static final int action_context_bar = 2131165379;
    public static final int action_divider = 2131166572;
    public static final int action_image = 2131166566;
    public static final int action_menu_divider = 2131165195;
    public static final int action_menu_presenter = 2131165196;
    public static final int action_mode_bar = 2131165375;
    public static final int action_mode_bar_stub = 2131165374;
    public static final int action_mode_close_button = 2131165346;
    public static final int action_text = 2131166567;
    public static final int actions = 2131166581;
    /**
     * The activity_advert_ fields take 2131165414 to 2131165418 in the order layout, header,
     * processbar, webview, nullSearchInfos, which differs from the alphabetical order of these
     * lines.
     */
    public static final int activity_advert_header = 2131165415;
    public static final int activity_advert_layout = 2131165414;
    public static final int activity_advert_nullSearchInfos = 2131165418;
    public static final int activity_advert_processbar = 2131165416;
    public static final int activity_advert_webview = 2131165417;
    public static final int activity_chooser_view_content = 2131165347;
    public static final int ad = 2131165439;
    public static final int adIcon = 2131165989;
    public static final int adTopIcon = 2131165981;
    public static final int ad_corner_image = 2131165969;
    /**
     * ad_star1 to ad_star5 run 2131166965 to 2131166969 and share no values with star1 to star9
     * (2131165842 to 2131165850); within each run the digit in a name matches its offset, so
     * ad_star3 equals ad_star1 plus 2.
     */
    public static final int ad_star1 = 2131166965;
    public static final int ad_star2 = 2131166966;
    public static final int ad_star3 = 2131166967;
    public static final int ad_star4 = 2131166968;
    public static final int ad_star5 = 2131166969;
    /**
     * add, multiply, screen and the three src_ constants fill 2131165261 to 2131165266 in a row,
     * followed directly by uniform (267), wrap_content (268) and auto (269).
     */
    public static final int add = 2131165261;
    public static final int adjust_height = 2131165294;
    public static final int adjust_width = 2131165295;
    public static final int alertTitle = 2131165366;
    public static final int all = 2131165286;
    /**
     * always (2131165302), display_always (340), never (305) and never_display (341) are four
     * distinct constants; always, collapseActionView, ifRoom, never and withText form one run at
     * 302 to 306, and automatic, display_always, never_display, large and small form another at
     * 339 to 343.
     */
    public static final int always = 2131165302;
    /**
     * The app_item_ fields, with ver_splite_line, desc_layout, download_progress and clear_btn
     * among them, occupy 2131165733 to 2131165744; app_running_midle_view (732) sits just before
     * that run, whereas the other app_running_ fields are at 2131166520 to 2131166523.
     */
    public static final int app_item_fun_btn = 2131165735;
    public static final int app_item_fun_btn_image = 2131165736;
    public static final int app_item_fun_layout = 2131165734;
    public static final int app_item_image = 2131165733;
    public static final int app_item_name = 2131165739;
    public static final int app_item_progress_desc = 2131165741;
    public static final int app_item_state = 2131165742;
    public static final int app_item_text_layout = 2131165738;
    public static final int app_running_dialog_btn = 2131166522;
    public static final int app_running_dialog_text = 2131166523;
    public static final int app_running_fir_title = 2131166520;
    public static final int app_running_midle_view = 2131165732;
    public static final int app_running_title_text = 2131166521;
    /**
     * all, mini, async, blocking, forever, italic, beginning and middle hold 2131165286 to
     * 2131165293 in that order, so adjacency by value alone does not group fields by use.
     */
    public static final int async = 2131165288;
    public static final int auto = 2131165269;
    public static final int automatic = 2131165339;
    /**
     * banner_rl opens the banner_ run at 2131165777 and banner_loading closes it at 792, with
     * viewpager (787) and view_bootom (791) inside it; banner_img (825) and
     * banner_fb_adchoices_view (827) lie outside it, next to indicator (824), media_view (826),
     * desc (828) and btn (829).
     */
    public static final int banner_blur = 2131165778;
    public static final int banner_btn = 2131165784;
    public static final int banner_close_bottom_iv = 2131165786;
    public static final int banner_close_top_iv = 2131165785;
    public static final int banner_desc = 2131165781;
    public static final int banner_desc_ts = 2131165782;
    public static final int banner_fb_adchoices_view = 2131165827;
    public static final int banner_icon = 2131165779;
    public static final int banner_img = 2131165825;
    public static final int banner_loading = 2131165792;
    public static final int banner_loading_desc = 2131165790;
    public static final int banner_loading_icon = 2131165788;
    public static final int banner_loading_title = 2131165789;
    public static final int banner_rl = 2131165777;
    public static final int banner_shimmer = 2131165783;
    public static final int banner_title = 2131165780;
    public static final int beginning = 2131165292;
    public static final int blocking = 2131165289;
    public static final int blur_bg = 2131165972;
    /**
     * bottom, center, center_horizontal, center_vertical, end, fill_vertical, left, right, start
     * and top take 2131165270 to 2131165279, whereas fill and fill_horizontal are at 284 and 285,
     * so the three fill names do not sit together.
     */
    public static final int bottom = 2131165270;
    public static final int bottomLayout = 2131165990;
    public static final int bottom_edit_box_name = 2131165654;
    public static final int box_bottom = 2131165833;
    public static final int box_count = 2131165336;
    public static final int box_inside = 2131165832;
    public static final int box_inside_empty = 2131165831;
    public static final int box_top = 2131165841;
    public static final int btn = 2131165829;
    public static final int button = 2131165337;
    public static final int buttonPanel = 2131165353;
    public static final int cancel_action = 2131166569;
    public static final int cancel_button = 2131165698;
    public static final int center = 2131165271;
    public static final int center_horizontal = 2131165272;
    public static final int center_vertical = 2131165273;
    public static final int checkbox = 2131165369;
    public static final int checkbox_alert = 2131165731;
    public static final int chronometer = 2131166577;
    public static final int clear_btn = 2131165744;
    public static final int clip_horizontal = 2131165282;
    public static final int clip_vertical = 2131165283;
    public static final int close = 2131165971;
    public static final int collapseActionView = 2131165303;
    public static final int com_facebook_body_frame = 2131165702;
    public static final int com_facebook_button_xout = 2131165704;
    public static final int com_facebook_device_auth_instructions = 2131165697;
    public static final int com_facebook_fragment_container = 2131165694;
    public static final int com_facebook_login_fragment_progress_bar = 2131165699;
    public static final int com_facebook_smart_instructions_0 = 2131165700;
    public static final int com_facebook_smart_instructions_or = 2131165701;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131165706;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131165705;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131165703;
    /**
     * The common_dialog_ fields mostly lie between common_dialog_layout (2131165564) and
     * common_dialog_right_button (572), but common_dialog_content (707) and
     * common_dialog_custom_view_layout (708) sit beside common_viewfactory_err_img (709), so a
     * value range over 564 to 572 leaves those two out.
     */
    public static final int common_dialog_bottom_layout = 2131165570;
    public static final int common_dialog_content = 2131165707;
    public static final int common_dialog_content_layout = 2131165568;
    public static final int common_dialog_custom_view_layout = 2131165708;
    public static final int common_dialog_layout = 2131165564;
    public static final int common_dialog_left_button = 2131165571;
    public static final int common_dialog_right_button = 2131165572;
    public static final int common_dialog_top_icon = 2131165566;
    public static final int common_dialog_top_layout = 2131165565;
    public static final int common_dialog_top_title = 2131165567;
    public static final int common_view_holder = 2131165189;
    public static final int common_viewfactory_err_img = 2131165709;
    public static final int common_viewfactory_err_textview = 2131165710;
    public static final int common_viewfactory_refresh = 2131165712;
    public static final int common_viewfactory_settingNet = 2131165711;
    public static final int confirmation_code = 2131165695;
    public static final int container = 2131165904;
    public static final int contentPanel = 2131165356;
    public static final int content_layout = 2131165973;
    public static final int custom = 2131165363;
    public static final int customPanel = 2131165362;
    /**
     * dap_restart (2131165317) and dap_reverse (318) come before the four dap_cw_ fields, which
     * take 319 to 322 in the order 0, 180, 270, 90; the number in each dap_cw_ name is only text
     * and does not rank the values. dap_linear and dap_radial follow at 323 and 324.
     */
    public static final int dap_cw_0 = 2131165319;
    public static final int dap_cw_180 = 2131165320;
    public static final int dap_cw_270 = 2131165321;
    public static final int dap_cw_90 = 2131165322;
    public static final int dap_linear = 2131165323;
    public static final int dap_radial = 2131165324;
    public static final int dap_restart = 2131165317;
    public static final int dap_reverse = 2131165318;
    public static final int dark = 2131165328;
    public static final int decor_content_parent = 2131165376;
    public static final int default_activity_button = 2131165350;
    public static final int del_btn = 2131166660;
    public static final int desc = 2131165828;
    public static final int desc_layout = 2131165740;
    public static final int design_bottom_sheet = 2131165722;
    public static final int design_menu_item_action_area = 2131165729;
    public static final int design_menu_item_action_area_stub = 2131165728;
    public static final int design_menu_item_text = 2131165727;
    public static final int design_navigation_view = 2131165726;
    public static final int dialog_cancel = 2131165622;
    public static final int dialog_confirm = 2131165621;
    public static final int dialog_control = 2131165620;
    public static final int dialog_title = 2131165591;
    public static final int dialog_title_line = 2131165596;
    /**
     * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo fill 2131165249 to
     * 2131165255; horizontal, vertical, listMode, normal and tabMode sit just below at 244 to 248,
     * and enterAlways, enterAlwaysCollapsed, exitUntilCollapsed, scroll and snap just above at 256
     * to 260.
     */
    public static final int disableHome = 2131165249;
    public static final int display_always = 2131165340;
    public static final int download_progress = 2131165743;
    public static final int drag_layer = 2131165975;
    public static final int drager_controller_on_drag_exit_in_action_move = 2131165190;
    /**
     * The duapps_ad_offer_wall_ fields run from lv (2131165793) to more_footer_tip (803), with
     * pager_sliding_tab (800) and tab_view_pager (801) placed between header_title_tv (799) and
     * more_footer_pb (802).
     */
    public static final int duapps_ad_offer_wall_header_back_iv = 2131165798;
    public static final int duapps_ad_offer_wall_header_container = 2131165797;
    public static final int duapps_ad_offer_wall_header_title_tv = 2131165799;
    public static final int duapps_ad_offer_wall_loading = 2131165794;
    public static final int duapps_ad_offer_wall_loading_iv = 2131165795;
    public static final int duapps_ad_offer_wall_loading_tip_tv = 2131165796;
    public static final int duapps_ad_offer_wall_lv = 2131165793;
    public static final int duapps_ad_offer_wall_more_footer_pb = 2131165802;
    public static final int duapps_ad_offer_wall_more_footer_tip = 2131165803;
    public static final int edit_query = 2131165380;
    public static final int end = 2131165274;
    public static final int end_padder = 2131166583;
    public static final int enterAlways = 2131165256;
    public static final int enterAlwaysCollapsed = 2131165257;
    public static final int exitUntilCollapsed = 2131165258;
    public static final int expand_activities_button = 2131165348;
    public static final int expanded_menu = 2131165368;
    public static final int fail_text = 2131165851;
    public static final int fill = 2131165284;
    public static final int fill_horizontal = 2131165285;
    public static final int fill_vertical = 2131165275;
    public static final int fixed = 2131165330;
    public static final int forever = 2131165290;
    public static final int frame_viewpager_tab_title_item_text = 2131165188;
    /**
     * The framework_viewfactory_ fields split into two runs: no_data_img, no_data_title and
     * no_data_textview at 2131165184 to 2131165186, where no_data_img holds the lowest value in
     * the table, and err_img, err_textview and err_btn at 2131165938 to 2131165940.
     */
    public static final int framework_viewfactory_err_btn = 2131165940;
    public static final int framework_viewfactory_err_img = 2131165938;
    public static final int framework_viewfactory_err_textview = 2131165939;
    public static final int framework_viewfactory_no_data_img = 2131165184;
    public static final int framework_viewfactory_no_data_textview = 2131165186;
    public static final int framework_viewfactory_no_data_title = 2131165185;
    /**
     * sunshine (2131165830), box_inside_empty, box_inside and box_bottom (831 to 833) precede
     * halo1 to halo7 (834 to 840); then box_top takes 841, star1 to star9 take 842 to 850, and
     * fail_text and retry follow at 851 and 852.
     */
    public static final int halo1 = 2131165834;
    public static final int halo2 = 2131165835;
    public static final int halo3 = 2131165836;
    public static final int halo4 = 2131165837;
    public static final int halo5 = 2131165838;
    public static final int halo6 = 2131165839;
    public static final int halo7 = 2131165840;
    public static final int head_view = 2131165440;
    public static final int hint_error = 2131165187;
    /**
     * home (2131165197) is a separate constant from home_btn (2131166659), which sits with del_btn
     * (660), notify_full_zone (661) and preview_workspace_lightbar (662).
     */
    public static final int home = 2131165197;
    public static final int homeAsUp = 2131165250;
    public static final int home_btn = 2131166659;
    public static final int horizontal = 2131165244;
    /**
     * The hour and minute fields interleave with the wheel lines: popwindow_blank 2131166510,
     * wheel_line 511, wheel_hour_line 512, hour_add 513, hour 514, hour_minus 515, wheel_min_line
     * 516, min_add 517, mins 518, min_minus 519.
     */
    public static final int hour = 2131166514;
    public static final int hour_add = 2131166513;
    public static final int hour_minus = 2131166515;
    public static final int icon = 2131165352;
    public static final int icon_group = 2131166582;
    public static final int icon_only = 2131165325;
    public static final int id_tv_loadingmsg = 2131165718;
    public static final int ifRoom = 2131165304;
    public static final int image = 2131165349;
    public static final int indicator = 2131165824;
    public static final int info = 2131166578;
    public static final int inline = 2131165338;
    public static final int italic = 2131165291;
    /**
     * item1 to item4 run 2131165546 to 2131165549, right before listView (550), but item5 (816)
     * and item6 (820) belong to another block, so item4 plus one gives listView, not item5. In
     * that block each item's _iv, _tv and _btn follow in that order, for example item1_iv 804,
     * item1_tv 805, item1_btn 806, and item5 816 with its three at 817 to 819.
     */
    public static final int item1 = 2131165546;
    public static final int item1_btn = 2131165806;
    public static final int item1_iv = 2131165804;
    public static final int item1_tv = 2131165805;
    public static final int item2 = 2131165547;
    public static final int item2_btn = 2131165809;
    public static final int item2_iv = 2131165807;
    public static final int item2_tv = 2131165808;
    public static final int item3 = 2131165548;
    public static final int item3_btn = 2131165812;
    public static final int item3_iv = 2131165810;
    public static final int item3_tv = 2131165811;
    public static final int item4 = 2131165549;
    public static final int item4_btn = 2131165815;
    public static final int item4_iv = 2131165813;
    public static final int item4_tv = 2131165814;
    public static final int item5 = 2131165816;
    public static final int item5_btn = 2131165819;
    public static final int item5_iv = 2131165817;
    public static final int item5_tv = 2131165818;
    public static final int item6 = 2131165820;
    public static final int item6_btn = 2131165823;
    public static final int item6_iv = 2131165821;
    public static final int item6_tv = 2131165822;
    public static final int item_cpu_text = 2131166489;
    public static final int item_image = 2131166066;
    public static final int item_size_text = 2131166488;
    public static final int item_text = 2131166067;
    public static final int item_touch_helper_previous_elevation = 2131165198;
    public static final int large = 2131165342;
    public static final int largeADDesc = 2131165994;
    public static final int largeADTitle = 2131165993;
    public static final int largeDesc = 2131165997;
    public static final int largeGoBtn = 2131165995;
    public static final int largeIcon = 2131165988;
    public static final int largeLabel = 2131165720;
    public static final int largeLayout = 2131165986;
    public static final int largeSmallIcon = 2131165991;
    public static final int largeTitle = 2131165996;
    public static final int left = 2131165276;
    public static final int left_layout = 2131166459;
    public static final int light = 2131165329;
    public static final int lightbar = 2131165559;
    public static final int lightbar_container = 2131165978;
    public static final int line1 = 2131165199;
    public static final int line3 = 2131165200;
    public static final int listMode = 2131165246;
    public static final int listView = 2131165550;
    public static final int list_item = 2131165351;
    public static final int loadingImageView = 2131165717;
    public static final int loadingView = 2131165713;
    /**
     * masked (2131167541) and visible (2131167540) hold the two highest values in the table, above
     * the widget_notify_ fields and widget_image and widget_name (2131167152 and 2131167153).
     */
    public static final int masked = 2131167541;
    public static final int media_actions = 2131166571;
    /**
     * media_layout through quick_start_bar take 2131165968 to 2131165979 without a gap
     * (ad_corner_image, x_line, close, blur_bg, content_layout, star_layout, drag_layer,
     * workspace_layer, workspace and lightbar_container between them), just before the small and
     * large block that starts at 980.
     */
    public static final int media_layout = 2131165968;
    public static final int media_view = 2131165826;
    public static final int message = 2131166963;
    public static final int messageView = 2131165714;
    public static final int messenger_send_button = 2131166307;
    public static final int middle = 2131165293;
    public static final int min_add = 2131166517;
    public static final int min_minus = 2131166519;
    public static final int mini = 2131165287;
    public static final int mins = 2131166518;
    /**
     * The msg_ fields form one unbroken run from msg_content_offline_channel_ok (2131165201) to
     * msg_report_sdk_log (2131165226), 26 values in name order; msg_mob_message_end (210) sits
     * mid-run and does not bound it, and msg_mob_status_response_session_fail (224) is a different
     * constant from msg_mob_response_session_fail (211).
     */
    public static final int msg_content_offline_channel_ok = 2131165201;
    public static final int msg_content_offline_download_status_cancel = 2131165202;
    public static final int msg_content_offline_download_status_failure = 2131165203;
    public static final int msg_content_offline_download_status_over = 2131165204;
    public static final int msg_content_offline_download_status_start = 2131165205;
    public static final int msg_content_offline_shortage_storage = 2131165206;
    public static final int msg_content_offline_tab_changed = 2131165207;
    public static final int msg_mob_action_clear_webview_cache = 2131165208;
    public static final int msg_mob_action_msg_logout_success = 2131165209;
    public static final int msg_mob_message_end = 2131165210;
    public static final int msg_mob_response_session_fail = 2131165211;
    public static final int msg_mob_status_apk_installed = 2131165212;
    public static final int msg_mob_status_apk_uninstalled = 2131165213;
    public static final int msg_mob_status_check_file_attributes_error = 2131165214;
    public static final int msg_mob_status_downlaod_common_fail = 2131165215;
    public static final int msg_mob_status_downlaod_sdcard_cant_write = 2131165216;
    public static final int msg_mob_status_downlaod_sdcard_full = 2131165217;
    public static final int msg_mob_status_download_start = 2131165218;
    public static final int msg_mob_status_networkinfo_change = 2131165219;
    public static final int msg_mob_status_phone_power_connected = 2131165220;
    public static final int msg_mob_status_phone_power_disconnected = 2131165221;
    public static final int msg_mob_status_phone_screen_off = 2131165222;
    public static final int msg_mob_status_phone_screen_on = 2131165223;
    public static final int msg_mob_status_response_session_fail = 2131165224;
    public static final int msg_release_memory = 2131165225;
    public static final int msg_report_sdk_log = 2131165226;
    public static final int multiply = 2131165262;
    /**
     * The myfile_ fields split into two runs: the edit and status fields from myfile_show_status
     * (2131165655) to myfile_edit_mode_select_all_btn (663), with storage_layout_proportion (656)
     * and the sd_card_ fields (657, 658) among them, and the photo fields from
     * myfile_photo_category_image (2131166495) to myfile_photo_text (504), which include
     * myfile_check_icon (496).
     */
    public static final int myfile_check_icon = 2131166496;
    public static final int myfile_edit_back_btn = 2131165661;
    public static final int myfile_edit_btn = 2131165659;
    public static final int myfile_edit_mode_delete_btn = 2131165662;
    public static final int myfile_edit_mode_select_all_btn = 2131165663;
    public static final int myfile_edit_status = 2131165660;
    public static final int myfile_photo_category_gridview = 2131166501;
    public static final int myfile_photo_category_image = 2131166495;
    public static final int myfile_photo_category_text = 2131166497;
    public static final int myfile_photo_cateory_edit = 2131166498;
    public static final int myfile_photo_gridview = 2131166502;
    public static final int myfile_photo_image = 2131166503;
    public static final int myfile_photo_nofile_text = 2131166500;
    public static final int myfile_photo_processbar = 2131166499;
    public static final int myfile_photo_text = 2131166504;
    public static final int myfile_show_status = 2131165655;
    public static final int navigation_header_container = 2131165725;
    public static final int never = 2131165305;
    public static final int never_display = 2131165341;
    public static final int none = 2131165251;
    public static final int normal = 2131165247;
    public static final int notification_background = 2131166580;
    public static final int notification_main_column = 2131166574;
    public static final int notification_main_column_container = 2131166573;
    public static final int notify_full_zone = 2131166661;
    public static final int obtain = 2131165438;
    public static final int open_graph = 2131165333;
    public static final int page = 2131165334;
    public static final int pager_sliding_tab = 2131165800;
    public static final int parallax = 2131165280;
    public static final int parentPanel = 2131165355;
    public static final int pin = 2131165281;
    public static final int popwindow_blank = 2131166510;
    public static final int preview_cell = 2131165769;
    public static final int preview_workspace_lightbar = 2131166662;
    /**
     * progress_bar (2131165696), progressbar (2131165397) and progress_circular (2131165227) are
     * distinct constants whose names differ only by an underscore or a suffix, so picking the
     * wrong spelling still compiles but yields another value.
     */
    public static final int progress_bar = 2131165696;
    public static final int progress_circular = 2131165227;
    public static final int progress_horizontal = 2131165228;
    public static final int progressbar = 2131165397;
    public static final int quick_start_bar = 2131165979;
    public static final int radio = 2131165371;
    public static final int retry = 2131165852;
    public static final int right = 2131165277;
    public static final int right_icon = 2131166579;
    public static final int right_layout = 2131166462;
    public static final int right_side = 2131166575;
    public static final int screen = 2131165263;
    public static final int screen_add = 2131166018;
    public static final int screen_bg = 2131166017;
    public static final int screen_preview = 2131165770;
    public static final int scroll = 2131165259;
    public static final int scrollIndicatorDown = 2131165361;
    public static final int scrollIndicatorUp = 2131165357;
    public static final int scrollView = 2131165358;
    public static final int scrollable = 2131165331;
    public static final int sd_card_cleanimg = 2131165657;
    public static final int sd_card_show = 2131165658;
    /**
     * search_bar, search_badge, search_button, search_edit_frame, search_mag_icon, search_plate,
     * search_src_text, search_close_btn, submit_area, search_go_btn and search_voice_btn take
     * 2131165381 to 2131165391, after edit_query (380) and before select_dialog_listview (392);
     * submit_area sits inside this run without the search_ prefix.
     */
    public static final int search_badge = 2131165382;
    public static final int search_bar = 2131165381;
    public static final int search_button = 2131165383;
    public static final int search_close_btn = 2131165388;
    public static final int search_edit_frame = 2131165384;
    public static final int search_go_btn = 2131165390;
    public static final int search_mag_icon = 2131165385;
    public static final int search_plate = 2131165386;
    public static final int search_src_text = 2131165387;
    public static final int search_voice_btn = 2131165391;
    public static final int select_dialog_listview = 2131165392;
    public static final int shortcut = 2131165370;
    public static final int showCustom = 2131165252;
    public static final int showHome = 2131165253;
    public static final int showTitle = 2131165254;
    public static final int sliding_view = 2131165772;
    public static final int small = 2131165343;
    public static final int smallADDesc = 2131165984;
    public static final int smallADIcon = 2131165982;
    public static final int smallADLayout = 2131165980;
    public static final int smallADName = 2131165983;
    /**
     * smallDesc (2131165998) closes the 980 to 998 block after all the large fields, while
     * smallADLayout, smallADIcon, smallADName, smallADDesc and smallGoBtn sit near the start of
     * that block at 980 to 985.
     */
    public static final int smallDesc = 2131165998;
    public static final int smallGoBtn = 2131165985;
    public static final int smallLabel = 2131165719;
    public static final int snackbar_action = 2131165724;
    public static final int snackbar_text = 2131165723;
    public static final int snap = 2131165260;
    public static final int spacer = 2131165354;
    public static final int split_action_bar = 2131165229;
    public static final int src_atop = 2131165264;
    public static final int src_in = 2131165265;
    public static final int src_over = 2131165266;
    public static final int standard = 2131165326;
    public static final int star1 = 2131165842;
    public static final int star2 = 2131165843;
    public static final int star3 = 2131165844;
    public static final int star4 = 2131165845;
    public static final int star5 = 2131165846;
    public static final int star6 = 2131165847;
    public static final int star7 = 2131165848;
    public static final int star8 = 2131165849;
    public static final int star9 = 2131165850;
    public static final int star_layout = 2131165974;
    public static final int start = 2131165278;
    public static final int status_bar_latest_event_content = 2131166570;
    public static final int statusbarutil_fake_status_bar_view = 2131165230;
    public static final int statusbarutil_translucent_view = 2131165231;
    public static final int storage_layout_proportion = 2131165656;
    public static final int submenuarrow = 2131165372;
    public static final int submit_area = 2131165389;
    public static final int sunshine = 2131165830;
    public static final int system_switcher_holder = 2131165192;
    public static final int tabMode = 2131165248;
    public static final int tab_view_pager = 2131165801;
    public static final int tag_transition_group = 2131165232;
    /**
     * text (2131165233), text2 (234), textinput_counter (235), textinput_error (236) and title
     * (237) are adjacent, whereas text_input_password_toggle, with an extra underscore, is at
     * 2131165730 and textview_toast at 2131166995.
     */
    public static final int text = 2131165233;
    public static final int text2 = 2131165234;
    public static final int textSpacerNoButtons = 2131165360;
    public static final int textSpacerNoTitle = 2131165359;
    public static final int text_input_password_toggle = 2131165730;
    public static final int textinput_counter = 2131165235;
    public static final int textinput_error = 2131165236;
    public static final int textview_toast = 2131166995;
    public static final int time = 2131166576;
    public static final int tipsLayout = 2131165992;
    public static final int title = 2131165237;
    public static final int titleDividerNoCustom = 2131165367;
    public static final int title_template = 2131165365;
    public static final int top = 2131165279;
    public static final int topPanel = 2131165364;
    public static final int touch_outside = 2131165721;
    public static final int transition_current_scene = 2131165238;
    public static final int transition_scene_layoutid_cache = 2131165239;
    public static final int trigger_ad_card = 2131166964;
    public static final int uniform = 2131165267;
    public static final int unknown = 2131165335;
    public static final int up = 2131165242;
    public static final int useLogo = 2131165255;
    public static final int ver_splite_line = 2131165737;
    public static final int vertical = 2131165245;
    public static final int view_bootom = 2131165791;
    public static final int view_offset_helper = 2131165243;
    public static final int viewpager = 2131165787;
    public static final int visible = 2131167540;
    public static final int web_title = 2131165395;
    public static final int web_title_back = 2131165394;
    public static final int webview = 2131165396;
    public static final int wheel_hour_line = 2131166512;
    public static final int wheel_line = 2131166511;
    public static final int wheel_min_line = 2131166516;
    public static final int wide = 2131165327;
    public static final int widget_image = 2131167152;
    public static final int widget_name = 2131167153;
    /**
     * The widget_notify_ fields take icon 2131167439, info 440, title 441, content 442, followed
     * by widget_percent 443 and widget_progress 444, so their value order differs from the name
     * order of these lines.
     */
    public static final int widget_notify_content = 2131167442;
    public static final int widget_notify_icon = 2131167439;
    public static final int widget_notify_info = 2131167440;
    public static final int widget_notify_title = 2131167441;
    public static final int widget_percent = 2131167443;
    public static final int widget_progress = 2131167444;
    public static final int withText = 2131165306;
    public static final int workspace = 2131165977;
    public static final int workspace_layer = 2131165976;
    public static final int wrap_content = 2131165268;
    /**
     * Like every field here, x_line holds a large positive int (2131165970), about 16 million
     * below Integer.MAX_VALUE (2147483647); adding two such values, for example 2131165970 +
     * 2131165970, exceeds that limit and wraps to a negative int.
     */
    public static final int x_line = 2131165970;
}
