/*
 * Gives each of several hundred view and option names a fixed int, held as public static final
 * fields of one class that has no methods and no instance state. Other code reads these values by
 * name, and because each field is a compile-time constant, javac copies the number into the
 * reading class when that class is compiled instead of fetching it at run time. Declarations
 * follow case-sensitive name order, with the all-caps names first, while the numbers follow no
 * such order, so neighbouring lines do not imply neighbouring values. Every value is a positive
 * ten-digit literal beginning with 2131, well inside the int range.
 */
package com.dalneno.android.launcher91.personality;

/**
 * The class is final, so it cannot be extended, and it declares no constructor, so Java supplies a
 * public no-argument one whose instances carry no fields. The dollar sign is part of the type name
 * as written, so source refers to the fields as R$id.NAME. Because every field is a constant
 * variable, a label such as case R$id.ALT compiles, and a switch that listed two names holding the
 * same number would be rejected by the compiler as a duplicate case label.
 */
public final class R$id {
    /**
     * ALT, CTRL, FUNCTION, META, SHIFT and SYM take six consecutive values, 2131165296 to
     * 2131165301, in name order. A range test such as v >= ALT && v <= SYM would rely on that
     * adjacency, which nothing in the class enforces; renumbering one of them would silently
     * change what such a test accepts.
     */
    public static final int ALT = 2131165296;
    public static final int CTRL = 2131165297;
    /**
     * FILL is 2131165307 and STROKE 2131165308, six and seven above SYM, so they fall outside an
     * ALT-to-SYM range. FUNCTION is declared right after FILL yet holds the smaller 2131165298, a
     * first example of declaration order and value order disagreeing.
     */
    public static final int FILL = 2131165307;
    public static final int FUNCTION = 2131165298;
    public static final int META = 2131165299;
    public static final int SHIFT = 2131165300;
    public static final int STROKE = 2131165308;
    public static final int SYM = 2131165301;
    /**
     * TopLayout sorts after every all-caps name and before the lowercase ones, because uppercase
     * letters order before lowercase in a case-sensitive comparison. Its value 2131165987 is
     * unrelated to its neighbours here (SYM is 2131165301, act_anim_zoom 2131165429); it sits
     * between largeLayout 2131165986 and largeIcon 2131165988 further down.
     */
    public static final int TopLayout = 2131165987;
    /**
     * act_anim_zoom (2131165429) and act_charging_state_zoom (2131165432) differ by three;
     * panda_ssaver_decoration 2131165430 and panda_ssaver_anim 2131165431 take the two values
     * between them.
     */
    public static final int act_anim_zoom = 2131165429;
    public static final int act_charging_state_zoom = 2131165432;
    /**
     * The act_font_detail_ names split into two runs. act_font_detail_viewpager 2131165463 and
     * act_font_detail_action_bar 2131165464 sit low, while preview, bottom_view, name, style,
     * info, lang, act_font_floating_button_download and guess_view take the eight consecutive
     * values 2131166996 to 2131167003. A lookup assuming that one prefix means one numeric block
     * would miss the first pair.
     */
    public static final int act_font_detail_action_bar = 2131165464;
    public static final int act_font_detail_bottom_view = 2131166997;
    public static final int act_font_detail_guess_view = 2131167003;
    public static final int act_font_detail_info = 2131167000;
    public static final int act_font_detail_lang = 2131167001;
    public static final int act_font_detail_name = 2131166998;
    public static final int act_font_detail_preview = 2131166996;
    public static final int act_font_detail_style = 2131166999;
    public static final int act_font_detail_viewpager = 2131165463;
    public static final int act_font_floating_button_download = 2131167002;
    public static final int act_main_container = 2131165496;
    public static final int act_main_sliding_to_exit = 2131165437;
    public static final int act_main_tab = 2131165495;
    public static final int act_recycler_view = 2131165435;
    public static final int act_root_view = 2131165419;
    public static final int act_settings = 2131165428;
    /**
     * Nine act_theme_detail_ names fill 2131165477 to 2131165485 without a gap, in an order
     * unrelated to spelling: preview_layout is lowest, then preview, back, name, rating_star,
     * author, size, desc, and download at the top.
     */
    public static final int act_theme_detail_author = 2131165482;
    public static final int act_theme_detail_back = 2131165479;
    public static final int act_theme_detail_desc = 2131165484;
    public static final int act_theme_detail_download = 2131165485;
    public static final int act_theme_detail_name = 2131165480;
    public static final int act_theme_detail_preview = 2131165478;
    public static final int act_theme_detail_preview_layout = 2131165477;
    public static final int act_theme_detail_rating_star = 2131165481;
    public static final int act_theme_detail_size = 2131165483;
    /**
     * The act_ts_font_local_pre_, act_ts_locker_local_pre_ and act_ts_wp_local_pre_ groups share
     * one internal layout: image at a base value, then actionbar, bottom_info, btn_apply and
     * delete at base plus one to four. The font base is 2131165465, so its delete is 2131165469;
     * the locker base is 2131165486 and the wp base 2131165525. Only offsets inside a group line
     * up; the three bases are unrelated.
     */
    public static final int act_ts_font_local_pre_actionbar = 2131165466;
    public static final int act_ts_font_local_pre_bottom_info = 2131165467;
    public static final int act_ts_font_local_pre_btn_apply = 2131165468;
    public static final int act_ts_font_local_pre_delete = 2131165469;
    public static final int act_ts_font_local_pre_image = 2131165465;
    /**
     * logo 2131165470 comes before ad_view 2131165471 and countdowntext 2131165472, the reverse of
     * their spelling. activity_tslocal_resource at 2131165473 follows, then the act_ts_local_res_
     * actionbar, tab and viewpager at 2131165474 to 2131165476.
     */
    public static final int act_ts_loading_ad_view = 2131165471;
    public static final int act_ts_loading_countdowntext = 2131165472;
    public static final int act_ts_loading_logo = 2131165470;
    public static final int act_ts_local_res_actionbar = 2131165474;
    public static final int act_ts_local_res_tab = 2131165475;
    public static final int act_ts_local_res_viewpager = 2131165476;
    public static final int act_ts_locker_local_pre_actionbar = 2131165487;
    public static final int act_ts_locker_local_pre_bottom_info = 2131165488;
    public static final int act_ts_locker_local_pre_btn_apply = 2131165489;
    public static final int act_ts_locker_local_pre_delete = 2131165490;
    public static final int act_ts_locker_local_pre_image = 2131165486;
    /**
     * As in the local preview groups, image takes the lowest value here, 2131165491, with
     * actionbar and bottom one and two above. activity_ts_main 2131165494, act_main_tab 2131165495
     * and act_main_container 2131165496 continue the run directly.
     */
    public static final int act_ts_ls_detail_actionbar = 2131165492;
    public static final int act_ts_ls_detail_bottom = 2131165493;
    public static final int act_ts_ls_detail_image = 2131165491;
    /**
     * activity_ts_search_resource 2131165497 is the base, followed by the search actionbar, tab
     * and viewpager at 2131165498 to 2131165500.
     */
    public static final int act_ts_search_actionbar = 2131165498;
    public static final int act_ts_search_tab = 2131165499;
    public static final int act_ts_search_viewpager = 2131165500;
    /**
     * actionbar 2131165530, tspageview 2131165531, swipe 2131165532 and act_ts_wp_list_by_category
     * 2131165533 run in a value order that differs from declaration order, where swipe comes
     * before tspageview. A table built by walking fields in declaration order would therefore not
     * come out sorted by value.
     */
    public static final int act_ts_wp_by_category_actionbar = 2131165530;
    public static final int act_ts_wp_by_category_swipe = 2131165532;
    public static final int act_ts_wp_by_category_tspageview = 2131165531;
    public static final int act_ts_wp_list_by_category = 2131165533;
    public static final int act_ts_wp_local_pre_actionbar = 2131165526;
    public static final int act_ts_wp_local_pre_bottom_info = 2131165527;
    public static final int act_ts_wp_local_pre_btn_apply = 2131165528;
    public static final int act_ts_wp_local_pre_delete = 2131165529;
    public static final int act_ts_wp_local_pre_image = 2131165525;
    /**
     * Nine act_ts_wp_preview_ names span 2131165514 (background) to 2131165522 (actionbar), one
     * above activity_ts_wallpaper_preview at 2131165513. Within the run quit is 2131165518 and
     * divider 2131165517, so alphabetical neighbours here are numerically out of step.
     */
    public static final int act_ts_wp_preview_actionbar = 2131165522;
    public static final int act_ts_wp_preview_background = 2131165514;
    public static final int act_ts_wp_preview_divider = 2131165517;
    public static final int act_ts_wp_preview_dockbar = 2131165519;
    public static final int act_ts_wp_preview_download = 2131165516;
    public static final int act_ts_wp_preview_fun_bar = 2131165515;
    public static final int act_ts_wp_preview_lightbar = 2131165520;
    public static final int act_ts_wp_preview_quit = 2131165518;
    public static final int act_ts_wp_preview_viewpager = 2131165521;
    /**
     * act_wp_detail_viewpager 2131165523 and act_wp_detail_action_bar 2131165524 follow the wp
     * preview actionbar directly. The other act_wp_detail_ names and the two
     * act_wp_floating_button_ names take ten consecutive values, 2131167311 (preview) to
     * 2131167320 (guess_view), far from this pair.
     */
    public static final int act_wp_detail_action_bar = 2131165524;
    public static final int act_wp_detail_ad_view = 2131167319;
    public static final int act_wp_detail_bottom_view = 2131167313;
    public static final int act_wp_detail_crop = 2131167312;
    public static final int act_wp_detail_guess_view = 2131167320;
    public static final int act_wp_detail_info = 2131167316;
    public static final int act_wp_detail_name = 2131167314;
    public static final int act_wp_detail_preview = 2131167311;
    public static final int act_wp_detail_src = 2131167315;
    public static final int act_wp_detail_viewpager = 2131165523;
    public static final int act_wp_floating_button_download = 2131167317;
    public static final int act_wp_floating_button_preview = 2131167318;
    /**
     * action0 (2131166568) belongs to a run from action_container 2131166565 to action_divider
     * 2131166572 that also holds cancel_action, status_bar_latest_event_content and media_actions.
     * Names with other prefixes, such as right_side 2131166575, time, chronometer, info,
     * right_icon, actions, icon_group and end_padder 2131166583, continue just above.
     */
    public static final int action0 = 2131166568;
    /**
     * action_bar_root 2131165373, action_mode_bar_stub, action_mode_bar, decor_content_parent,
     * action_bar_container, action_bar 2131165378, action_context_bar and edit_query 2131165380
     * form one consecutive run, so action_bar is five above action_bar_root even though the two
     * names sort next to each other.
     */
    public static final int action_bar = 2131165378;
    public static final int action_bar_activity_content = 2131165193;
    public static final int action_bar_container = 2131165377;
    public static final int action_bar_root = 2131165373;
    public static final int action_bar_spinner = 2131165194;
    /**
     * action_bar_title 2131165344 opens a dense run reaching select_dialog_listview at 2131165392,
     * shared by names such as action_mode_close_button, image, icon, buttonPanel, parentPanel,
     * contentPanel, alertTitle, checkbox, radio and the search_ entries. Just below it, automatic,
     * display_always, never_display, large and small hold 2131165339 to 2131165343.
     */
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
    public static final int actvitiy_main_drop_water = 2131167416;
    /**
     * activity_advert_layout 2131165414 is lowest, then header, processbar, webview and
     * nullSearchInfos up to 2131165418; act_root_view 2131165419 and the view_headlayout_ entries
     * follow directly.
     */
    public static final int activity_advert_header = 2131165415;
    public static final int activity_advert_layout = 2131165414;
    public static final int activity_advert_nullSearchInfos = 2131165418;
    public static final int activity_advert_processbar = 2131165416;
    public static final int activity_advert_webview = 2131165417;
    public static final int activity_chooser_view_content = 2131165347;
    /**
     * The city bar entries interleave: activity_city_current_local_icon 2131167389,
     * activity_select_city_btn 2131167390, activity_rl_city_top_bar 2131167391,
     * activity_city_current_local 2131167392 and activity_city_current_time 2131167393, so the
     * activity_city_ prefix does not map to one block.
     */
    public static final int activity_city_current_local = 2131167392;
    public static final int activity_city_current_local_icon = 2131167389;
    public static final int activity_city_current_time = 2131167393;
    public static final int activity_find_city = 2131167326;
    /**
     * The activity_main_ entries share one span, 2131167416 to 2131167438, with names of other
     * prefixes inside it: temperature_high_low 2131167427, the three temperature_unit_switch_
     * names at 2131167428 to 2131167430, view_sun_moon_pic and view_sun_moon_desc at 2131167433
     * and 2131167434, and sun_rise_time and sun_set_time at 2131167436 and 2131167437.
     */
    public static final int activity_main_dropwater_date = 2131167417;
    public static final int activity_main_dropwater_pic = 2131167418;
    public static final int activity_main_dropwather_percent = 2131167419;
    public static final int activity_main_forecast = 2131167421;
    public static final int activity_main_forecast_date = 2131167423;
    public static final int activity_main_forecast_five_details = 2131167422;
    public static final int activity_main_forecast_temp_range = 2131167425;
    public static final int activity_main_forecast_view_one_cube = 2131167420;
    public static final int activity_main_forecast_weather_icon = 2131167424;
    public static final int activity_main_realtime = 2131167426;
    public static final int activity_main_realtime_temp = 2131167431;
    public static final int activity_main_realtime_top_weather = 2131167432;
    public static final int activity_main_sun = 2131167435;
    public static final int activity_main_todaytrend = 2131167438;
    public static final int activity_rl_city_top_bar = 2131167391;
    public static final int activity_select_city_btn = 2131167390;
    public static final int activity_ts_main = 2131165494;
    public static final int activity_ts_search_resource = 2131165497;
    public static final int activity_ts_wallpaper_preview = 2131165513;
    public static final int activity_tslocal_resource = 2131165473;
    /**
     * ad (2131165439) sits between obtain 2131165438 and head_view 2131165440; below them are
     * act_main_sliding_to_exit, shimmerContent, act_recycler_view, wave_view and
     * default_layout_num down to 2131165433.
     */
    public static final int ad = 2131165439;
    public static final int adCard = 2131167363;
    public static final int adIcon = 2131165989;
    public static final int adTopIcon = 2131165981;
    public static final int ad_corner_image = 2131165969;
    /**
     * ad_star1 to ad_star5 are consecutive, 2131166965 to 2131166969, so ad_star1 + (n - 1) yields
     * the entry for n from 1 to 5; for n = 3 that is 2131166967, which equals ad_star3. For n = 6
     * the sum 2131166970 is not one of these five names.
     */
    public static final int ad_star1 = 2131166965;
    public static final int ad_star2 = 2131166966;
    public static final int ad_star3 = 2131166967;
    public static final int ad_star4 = 2131166968;
    public static final int ad_star5 = 2131166969;
    /**
     * add, multiply, screen, src_atop, src_in and src_over are consecutive, 2131165261 to
     * 2131165266, and sit in a long run of short plain-word names starting at horizontal
     * 2131165244 and ending at adjust_width 2131165295, right below ALT. That run includes
     * uniform, wrap_content, auto, bottom, center, start, top, parallax, pin, async, blocking,
     * forever, italic, beginning and middle.
     */
    public static final int add = 2131165261;
    public static final int adjust_height = 2131165294;
    public static final int adjust_width = 2131165295;
    /**
     * all is 2131165286, next to fill_horizontal 2131165285 and mini 2131165287. In the same run
     * fill is 2131165284 while fill_vertical is 2131165275, nine lower, so names differing only by
     * a suffix need not be near each other numerically.
     */
    public static final int all = 2131165286;
    public static final int alertTitle = 2131165366;
    public static final int always = 2131165302;
    public static final int app_download_btn = 2131167234;
    public static final int app_img = 2131167233;
    /**
     * The app_item_ entries run from app_item_image 2131165733 to app_item_state 2131165742, with
     * ver_splite_line 2131165737 taking a slot inside them and download_progress 2131165743 and
     * clear_btn 2131165744 just above.
     */
    public static final int app_item_fun_btn = 2131165735;
    public static final int app_item_fun_btn_image = 2131165736;
    public static final int app_item_fun_layout = 2131165734;
    public static final int app_item_image = 2131165733;
    public static final int app_item_name = 2131165739;
    public static final int app_item_progress_desc = 2131165741;
    public static final int app_item_state = 2131165742;
    public static final int app_item_text_layout = 2131165738;
    public static final int app_middle_des = 2131167237;
    public static final int app_middle_ll = 2131167235;
    public static final int app_middle_title = 2131167236;
    /**
     * app_running_fir_title, app_running_title_text, app_running_dialog_btn and
     * app_running_dialog_text hold 2131166520 to 2131166523, while app_running_midle_view is
     * 2131165732, next to the app_item_ entries instead.
     */
    public static final int app_running_dialog_btn = 2131166522;
    public static final int app_running_dialog_text = 2131166523;
    public static final int app_running_fir_title = 2131166520;
    public static final int app_running_midle_view = 2131165732;
    public static final int app_running_title_text = 2131166521;
    /**
     * The app_weather_fragment_ names are consecutive from first_screen 2131167408 to sun
     * 2131167413. Just below are app_weather_view_observable_scroll 2131167406 and
     * rl_for_scroll_view_only_onle_direct_child 2131167407; just above are
     * view_drop_water_one_cube 2131167414 and drop_water_switch 2131167415.
     */
    public static final int app_weather_fragment_first_screen = 2131167408;
    public static final int app_weather_fragment_forecast_frame = 2131167410;
    public static final int app_weather_fragment_forecast_realtime = 2131167409;
    public static final int app_weather_fragment_sun = 2131167413;
    public static final int app_weather_fragment_view_details = 2131167411;
    public static final int app_weather_fragment_view_drop_water = 2131167412;
    public static final int app_weather_pager = 2131167336;
    public static final int app_weather_top_city_bar = 2131167335;
    public static final int app_weather_view_observable_scroll = 2131167406;
    public static final int async = 2131165288;
    public static final int auto = 2131165269;
    public static final int automatic = 2131165339;
    /**
     * banner_rl 2131165777 starts a run through banner_loading 2131165792 holding blur, icon,
     * title, desc, desc_ts, shimmer, btn, both close images, viewpager, the three banner_loading_
     * parts and view_bootom at 2131165791.
     */
    public static final int banner_blur = 2131165778;
    public static final int banner_btn = 2131165784;
    public static final int banner_close_bottom_iv = 2131165786;
    public static final int banner_close_top_iv = 2131165785;
    public static final int banner_desc = 2131165781;
    public static final int banner_desc_ts = 2131165782;
    /**
     * banner_fb_adchoices_view 2131165827 is apart from the other banner_ names and sits with
     * indicator 2131165824, banner_img 2131165825, media_view 2131165826, desc 2131165828 and btn
     * 2131165829.
     */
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
    public static final int bg_img = 2131167338;
    public static final int blocking = 2131165289;
    public static final int blur_bg = 2131165972;
    public static final int bottom = 2131165270;
    public static final int bottomLayout = 2131165990;
    public static final int bottom_edit_box_name = 2131165654;
    /**
     * box_bottom 2131165833 is in a run that begins with sunshine 2131165830 and box_inside_empty
     * 2131165831 and box_inside 2131165832. halo1 to halo7 follow at 2131165834 to 2131165840,
     * then box_top 2131165841 separates them from star1, so box_top and box_bottom are eight apart
     * despite sharing a prefix.
     */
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
    public static final int cleanLayout = 2131167045;
    public static final int clear_btn = 2131165744;
    public static final int clip_horizontal = 2131165282;
    public static final int clip_vertical = 2131165283;
    public static final int close = 2131165971;
    public static final int collapseActionView = 2131165303;
    /**
     * The com_facebook_ names sit in 2131165694 to 2131165706, mixed with confirmation_code
     * 2131165695, progress_bar 2131165696 and cancel_button 2131165698;
     * com_facebook_fragment_container is 2131165694 and the tooltip pointers are 2131165703 and
     * 2131165706.
     */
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
     * The common_dialog_ entries used with the top, content and bottom names follow one order:
     * layout 2131165564, top_layout 565, top_icon 566, top_title 567, content_layout 568, then
     * bottom_layout 570, left_button 571 and right_button 572, all prefixed 2131165.
     * common_dialog_content and common_dialog_custom_view_layout are 2131165707 and 2131165708,
     * elsewhere.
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
    /**
     * common_view_holder is 2131165189, near the lowest values. The common_viewfactory_ entries
     * are err_img 2131165709, err_textview 2131165710, settingNet 2131165711 and refresh
     * 2131165712, with loadingView 2131165713 and messageView 2131165714 after them.
     */
    public static final int common_view_holder = 2131165189;
    public static final int common_viewfactory_err_img = 2131165709;
    public static final int common_viewfactory_err_textview = 2131165710;
    public static final int common_viewfactory_refresh = 2131165712;
    public static final int common_viewfactory_settingNet = 2131165711;
    public static final int confirmation_code = 2131165695;
    public static final int container = 2131165904;
    public static final int contentPanel = 2131165356;
    public static final int content_layout = 2131165973;
    public static final int content_ll = 2131166668;
    public static final int currentPath = 2131165855;
    public static final int current_city_tv = 2131167370;
    public static final int custom = 2131165363;
    public static final int customPanel = 2131165362;
    /**
     * cw_0, cw_180, cw_270 and cw_90 take 2131165311 to 2131165314 in string order, not numeric
     * order: "cw_90" sorts after "cw_270" because the character 9 follows 2, so cw_90 holds the
     * largest of the four. Arithmetic such as cw_0 + angle / 90 would give cw_180 for angle 90.
     */
    public static final int cw_0 = 2131165311;
    public static final int cw_180 = 2131165312;
    public static final int cw_270 = 2131165313;
    public static final int cw_90 = 2131165314;
    public static final int dailyBottom = 2131167277;
    public static final int dailyTop = 2131167264;
    /**
     * Each dap_ name is exactly 8 above its unprefixed counterpart in the values as written: cw_0
     * 2131165311 and dap_cw_0 2131165319, linear 2131165315 and dap_linear 2131165323, restart
     * 2131165309 and dap_restart 2131165317, and likewise for the other five. Nothing ties the
     * pairs together, so changing one side does not move the other.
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
    /**
     * date_day 2131167262 and date_month 2131167263 sit between top_title_rl 2131167261 and
     * dailyTop 2131167264.
     */
    public static final int date_day = 2131167262;
    public static final int date_month = 2131167263;
    public static final int decor_content_parent = 2131165376;
    public static final int default_activity_button = 2131165350;
    public static final int default_layout_num = 2131165433;
    public static final int del_btn = 2131166660;
    public static final int desc = 2131165828;
    public static final int desc_layout = 2131165740;
    public static final int desc_tv = 2131167367;
    public static final int design_bottom_sheet = 2131165722;
    public static final int design_menu_item_action_area = 2131165729;
    public static final int design_menu_item_action_area_stub = 2131165728;
    public static final int design_menu_item_text = 2131165727;
    public static final int design_navigation_view = 2131165726;
    public static final int detailCard2Frame = 2131167343;
    public static final int detailFrame = 2131167342;
    public static final int detailScrollView = 2131167214;
    /**
     * details_realfeel 2131167402 to details_uv_index 2131167405 are consecutive, while
     * details_view_one_cube is 2131167396, rl_details_left 2131167397, iv_details_icon 2131167399
     * and ll_details_right 2131167401, so the details_ prefix spans two runs.
     */
    public static final int details_humidity = 2131167403;
    public static final int details_realfeel = 2131167402;
    public static final int details_uv_index = 2131167405;
    public static final int details_view_one_cube = 2131167396;
    public static final int details_visibility = 2131167404;
    /**
     * dialog_control 2131165620, dialog_confirm 2131165621 and dialog_cancel 2131165622 run
     * opposite to their spelling, while dialog_title is 2131165591 and dialog_title_line
     * 2131165596.
     */
    public static final int dialog_cancel = 2131165622;
    public static final int dialog_confirm = 2131165621;
    public static final int dialog_control = 2131165620;
    public static final int dialog_title = 2131165591;
    public static final int dialog_title_line = 2131165596;
    public static final int disableHome = 2131165249;
    public static final int display_always = 2131165340;
    public static final int download_progress = 2131165743;
    /**
     * drag_layer 2131165975 starts a run with workspace_layer, workspace, lightbar_container and
     * quick_start_bar up to 2131165979. Just below are ad_corner_image, x_line, close, blur_bg,
     * content_layout and star_layout from 2131165969 to 2131165974.
     */
    public static final int drag_layer = 2131165975;
    public static final int drager_controller_on_drag_exit_in_action_move = 2131165190;
    public static final int drop_water_switch = 2131167415;
    public static final int dscv_city_search = 2131167327;
    /**
     * The offer wall entries span 2131165793 to 2131165803: the list at 793, loading parts at 794
     * to 796, header parts at 797 to 799, then pager_sliding_tab 800 and tab_view_pager 801
     * between them and the more_footer entries at 802 and 803.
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
    public static final int etSearch = 2131165539;
    public static final int exitUntilCollapsed = 2131165258;
    public static final int expand_activities_button = 2131165348;
    public static final int expanded_menu = 2131165368;
    public static final int fail_text = 2131165851;
    public static final int fileBrowser = 2131165853;
    public static final int fill = 2131165284;
    public static final int fill_horizontal = 2131165285;
    public static final int fill_vertical = 2131165275;
    /**
     * topBar 2131167324 opens a long run through widget_progress 2131167444 used by names of many
     * prefixes, from viewPager, activity_find_city, dscv_city_search and headView through the
     * find_city_, popup_window_ and realtime entries. find_city_add_local is 2131167374, one above
     * ll_find_city_local_city.
     */
    public static final int find_city_add_local = 2131167374;
    public static final int find_city_loading = 2131167378;
    public static final int find_city_loading_iv = 2131167379;
    public static final int find_city_result_center_text_city_combine = 2131167387;
    public static final int find_city_result_center_text_city_name = 2131167386;
    public static final int find_city_result_left_icon = 2131167384;
    public static final int find_city_result_list = 2131167375;
    public static final int find_city_result_right_icon = 2131167388;
    /**
     * first_card 2131167346 and second_card 2131167351 bracket realfeel_item, humidity_item,
     * visibility_item and uv_index_item, which take 2131167347 to 2131167350.
     */
    public static final int first_card = 2131167346;
    public static final int fixed = 2131165330;
    public static final int focastFrame = 2131167340;
    public static final int focast_details_ll = 2131167360;
    public static final int focast_ll = 2131167357;
    public static final int forecast_date = 2131167361;
    public static final int forecast_weather_icon = 2131167362;
    public static final int forever = 2131165290;
    public static final int four_img = 2131167212;
    public static final int frame_viewpager_tab_title_item_text = 2131165188;
    /**
     * The framework_viewfactory_err_ names take 2131165938 to 2131165940, while
     * framework_viewfactory_no_data_img 2131165184 is the smallest value in the class, with
     * no_data_title and no_data_textview at 2131165185 and 2131165186.
     */
    public static final int framework_viewfactory_err_btn = 2131165940;
    public static final int framework_viewfactory_err_img = 2131165938;
    public static final int framework_viewfactory_err_textview = 2131165939;
    public static final int framework_viewfactory_no_data_img = 2131165184;
    public static final int framework_viewfactory_no_data_textview = 2131165186;
    public static final int framework_viewfactory_no_data_title = 2131165185;
    /**
     * grid_item_one, grid_item_two and grid_item_three are 2131167228, 2131167229 and 2131167230,
     * so numeric order follows the counting words while declaration order is one, three, two.
     * one_img to four_img behave the same, 2131167209 to 2131167212.
     */
    public static final int grid_item_one = 2131167228;
    public static final int grid_item_three = 2131167230;
    public static final int grid_item_two = 2131167229;
    /**
     * halo1 to halo7 are consecutive, 2131165834 to 2131165840, so halo1 + (n - 1) reaches halo7
     * for n = 7; for n = 8 the sum is 2131165841, which is box_top.
     */
    public static final int halo1 = 2131165834;
    public static final int halo2 = 2131165835;
    public static final int halo3 = 2131165836;
    public static final int halo4 = 2131165837;
    public static final int halo5 = 2131165838;
    public static final int halo6 = 2131165839;
    public static final int halo7 = 2131165840;
    public static final int headView = 2131167328;
    public static final int head_view = 2131165440;
    public static final int hint_error = 2131165187;
    public static final int home = 2131165197;
    public static final int homeAsUp = 2131165250;
    public static final int home_btn = 2131166659;
    public static final int horizontal = 2131165244;
    /**
     * hour_add 2131166513, hour 2131166514 and hour_minus 2131166515 line up with min_add
     * 2131166517, mins 2131166518 and min_minus 2131166519, so each hour entry is four below its
     * minute counterpart. wheel_min_line 2131166516 sits between the two triples and
     * wheel_hour_line is 2131166512.
     */
    public static final int hour = 2131166514;
    public static final int hour_add = 2131166513;
    public static final int hour_minus = 2131166515;
    public static final int humidity_item = 2131167348;
    public static final int icon = 2131165352;
    public static final int icon_group = 2131166582;
    public static final int icon_only = 2131165325;
    public static final int id_tv_loadingmsg = 2131165718;
    public static final int ifRoom = 2131165304;
    public static final int image = 2131165349;
    public static final int img = 2131167213;
    public static final int imgTheme = 2131167239;
    /**
     * imgTheme_1 to imgTheme_6 are 2131167266, 270, 274, 279, 283 and 287 after 2131167: the step
     * is 4 except 5 between the third and fourth, because dailyBottom 2131167277 sits there. Each
     * theme_layout_n is one below imgTheme_n, theme_shop_item_title_n one above and
     * theme_item_apk_flag_n two above, so theme_layout_4 is 2131167278, not 2131167277.
     */
    public static final int imgTheme_1 = 2131167266;
    public static final int imgTheme_2 = 2131167270;
    public static final int imgTheme_3 = 2131167274;
    public static final int imgTheme_4 = 2131167279;
    public static final int imgTheme_5 = 2131167283;
    public static final int imgTheme_6 = 2131167287;
    public static final int indicator = 2131165824;
    public static final int info = 2131166578;
    public static final int inline = 2131165338;
    public static final int italic = 2131165291;
    /**
     * item1 to item4 are consecutive, 2131165546 to 2131165549, but item5 is 2131165816 and item6
     * 2131165820. The iv, tv and btn entries step by 3 from item1_iv 2131165804 through item4_btn
     * 2131165815; item5 then takes 2131165816 itself, so item5_iv is 2131165817 rather than
     * 2131165816.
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
    /**
     * item_size_text 2131166488 is below item_cpu_text 2131166489, the reverse of their order
     * here.
     */
    public static final int item_cpu_text = 2131166489;
    public static final int item_image = 2131166066;
    public static final int item_size_text = 2131166488;
    public static final int item_text = 2131166067;
    public static final int item_touch_helper_previous_elevation = 2131165198;
    public static final int ivDeleteText = 2131166263;
    public static final int iv_details_icon = 2131167399;
    /**
     * largeLayout 2131165986, TopLayout, largeIcon, adIcon, bottomLayout, largeSmallIcon,
     * tipsLayout, largeADTitle, largeADDesc, largeGoBtn, largeTitle, largeDesc and smallDesc take
     * 2131165986 to 2131165998. The small ad names smallADLayout to smallGoBtn and adTopIcon fill
     * 2131165980 to 2131165985 just before.
     */
    public static final int large = 2131165342;
    public static final int largeADDesc = 2131165994;
    public static final int largeADTitle = 2131165993;
    public static final int largeDesc = 2131165997;
    public static final int largeGoBtn = 2131165995;
    public static final int largeIcon = 2131165988;
    public static final int largeLabel = 2131165720;
    public static final int largeLayout = 2131165986;
    public static final int largePreImg = 2131165857;
    public static final int largeSmallIcon = 2131165991;
    public static final int largeTitle = 2131165996;
    public static final int left = 2131165276;
    public static final int left_img = 2131167354;
    public static final int left_layout = 2131166459;
    public static final int light = 2131165329;
    public static final int lightbar = 2131165559;
    public static final int lightbar_container = 2131165978;
    public static final int line1 = 2131165199;
    public static final int line3 = 2131165200;
    public static final int line_ll = 2131167231;
    public static final int linear = 2131165315;
    public static final int listMode = 2131165246;
    public static final int listView = 2131165550;
    public static final int list_item = 2131165351;
    public static final int ll_details_right = 2131167401;
    public static final int ll_find_city_local_city = 2131167373;
    public static final int loadingImageView = 2131165717;
    public static final int loadingView = 2131165713;
    public static final int local_img = 2131167368;
    public static final int lvAssociateResult = 2131167376;
    public static final int masked = 2131167541;
    public static final int media_actions = 2131166571;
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
     * All 26 msg_ names take consecutive values from 2131165201 to 2131165226 in exactly their
     * declaration order, the longest stretch here where name order and value order agree.
     * Inserting a name into this sequence shifts nothing else, so the agreement holds only as long
     * as each literal is kept as written.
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
     * myfile_check_icon 2131166496 sits inside the photo entries, which run from
     * myfile_photo_category_image 2131166495 to myfile_photo_text 2131166504. The edit entries and
     * myfile_show_status are elsewhere, at 2131165655 to 2131165663, mixed with
     * storage_layout_proportion and sd_card_ names.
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
    public static final int name = 2131165600;
    public static final int nativeAdFrame = 2131167344;
    public static final int navigation_header_container = 2131165725;
    public static final int never = 2131165305;
    public static final int never_display = 2131165341;
    public static final int nodate_desc = 2131166960;
    public static final int nodate_img = 2131166959;
    public static final int none = 2131165251;
    public static final int normal = 2131165247;
    /**
     * notificationImage 2131167176, notificationTitle, notificationMsg,
     * notificationProgressLayout, notificationPercent and notificationProgress 2131167181 follow
     * the view_ts_font_ run directly.
     */
    public static final int notificationImage = 2131167176;
    public static final int notificationMsg = 2131167178;
    public static final int notificationPercent = 2131167180;
    public static final int notificationProgress = 2131167181;
    public static final int notificationProgressLayout = 2131167179;
    public static final int notificationTitle = 2131167177;
    /**
     * notify_image 2131167148, notify_info, notify_title and notify_content run to 2131167151,
     * then widget_image, widget_name and progress take 2131167152 to 2131167154.
     */
    public static final int notify_content = 2131167151;
    public static final int notify_full_zone = 2131166661;
    public static final int notify_image = 2131167148;
    public static final int notify_info = 2131167149;
    public static final int notify_title = 2131167150;
    public static final int obtain = 2131165438;
    public static final int one_img = 2131167209;
    public static final int open_graph = 2131165333;
    public static final int page = 2131165334;
    public static final int page_scrollview = 2131167337;
    public static final int pager_sliding_tab = 2131165800;
    public static final int panda_ssaver_anim = 2131165431;
    public static final int panda_ssaver_decoration = 2131165430;
    public static final int parallax = 2131165280;
    public static final int parentPanel = 2131165355;
    public static final int percent = 2131165691;
    public static final int pin = 2131165281;
    public static final int popup_window_cancel = 2131167382;
    public static final int popup_window_delete_city = 2131167381;
    public static final int popup_window_set_default_city = 2131167380;
    public static final int popwindow_blank = 2131166510;
    public static final int preview_cell = 2131165769;
    public static final int preview_workspace_lightbar = 2131166662;
    public static final int progress = 2131167154;
    public static final int progress_bar = 2131165696;
    /**
     * progress_circular 2131165227 and progress_horizontal 2131165228 sit among the low values,
     * while progress_bar is 2131165696 and progressbar 2131165397; names this close in spelling
     * share no numeric relation.
     */
    public static final int progress_circular = 2131165227;
    public static final int progress_horizontal = 2131165228;
    public static final int progressbar = 2131165397;
    public static final int pull_refresh_loading_tip = 2131167395;
    public static final int pull_refresh_loading_view = 2131167394;
    public static final int pull_refresh_view = 2131167334;
    public static final int quick_start_bar = 2131165979;
    public static final int radial = 2131165316;
    public static final int radio = 2131165371;
    public static final int realFrame = 2131167339;
    public static final int real_ll = 2131167364;
    public static final int realfeel_item = 2131167347;
    public static final int realtime_desc_tv = 2131167366;
    public static final int realtime_temp_tv = 2131167365;
    public static final int recent_update_tv = 2131167345;
    public static final int recommendAppFrame = 2131167341;
    public static final int restart = 2131165309;
    public static final int retry = 2131165852;
    public static final int reverse = 2131165310;
    public static final int right = 2131165277;
    public static final int right_icon = 2131166579;
    public static final int right_layout = 2131166462;
    public static final int right_side = 2131166575;
    public static final int rl_details_left = 2131167397;
    public static final int rl_find_city_local_city = 2131167372;
    public static final int rl_for_scroll_view_only_onle_direct_child = 2131167407;
    public static final int rl_searching_cities = 2131167377;
    public static final int rl_show_city_combine = 2131167385;
    public static final int rl_weather_background = 2131167332;
    public static final int rl_weather_body = 2131167333;
    public static final int screen = 2131165263;
    public static final int screen_add = 2131166018;
    public static final int screen_bg = 2131166017;
    public static final int screen_preview = 2131165770;
    public static final int scroll = 2131165259;
    /**
     * scrollIndicatorUp 2131165357 and scrollIndicatorDown 2131165361 are four apart, with
     * scrollView, textSpacerNoTitle and textSpacerNoButtons between them.
     */
    public static final int scrollIndicatorDown = 2131165361;
    public static final int scrollIndicatorUp = 2131165357;
    public static final int scrollView = 2131165358;
    public static final int scrollable = 2131165331;
    public static final int sd_card_cleanimg = 2131165657;
    public static final int sd_card_show = 2131165658;
    public static final int search = 2131165332;
    /**
     * search_bar 2131165381 starts a consecutive run through search_voice_btn 2131165391;
     * submit_area 2131165389 is inside it, between search_close_btn and search_go_btn, and
     * edit_query 2131165380 is just below.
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
    public static final int second_card = 2131167351;
    public static final int select_city_rl = 2131167331;
    public static final int select_dialog_listview = 2131165392;
    public static final int setting_img = 2131167369;
    public static final int shimmerContent = 2131165436;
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
    /**
     * star1 to star9 are consecutive, 2131165842 to 2131165850, so star1 + (n - 1) is valid for n
     * from 1 to 9; n = 10 would give 2131165851, which is fail_text.
     */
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
    public static final int sun_rise_time = 2131167436;
    public static final int sun_set_time = 2131167437;
    public static final int sunrise_item = 2131167352;
    public static final int sunset_item = 2131167353;
    public static final int sunshine = 2131165830;
    public static final int system_switcher_holder = 2131165192;
    public static final int tabMode = 2131165248;
    public static final int tab_view_pager = 2131165801;
    public static final int tag_transition_group = 2131165232;
    /**
     * temp_unit_c_img 2131167329 and temp_unit_f_img 2131167330 are adjacent, separate from
     * temperature_unit_switch_celsius 2131167429 and fahrenheit 2131167430.
     */
    public static final int temp_unit_c_img = 2131167329;
    public static final int temp_unit_f_img = 2131167330;
    public static final int temperature_high_low = 2131167427;
    public static final int temperature_unit_switch_celsius = 2131167429;
    public static final int temperature_unit_switch_fahrenheit = 2131167430;
    public static final int temperature_unit_switch_fl = 2131167428;
    public static final int text = 2131165233;
    public static final int text2 = 2131165234;
    public static final int textSpacerNoButtons = 2131165360;
    public static final int textSpacerNoTitle = 2131165359;
    public static final int text_input_password_toggle = 2131165730;
    public static final int textinput_counter = 2131165235;
    public static final int textinput_error = 2131165236;
    public static final int textview_toast = 2131166995;
    public static final int theme_actionbar = 2131165504;
    public static final int theme_apk = 2131167242;
    public static final int theme_detail_actionbar = 2131165503;
    public static final int theme_detail_tspageview = 2131165501;
    public static final int theme_detail_view = 2131165502;
    public static final int theme_edit = 2131167243;
    public static final int theme_item = 2131166935;
    public static final int theme_item_apk_flag = 2131167241;
    public static final int theme_item_apk_flag_1 = 2131167268;
    public static final int theme_item_apk_flag_2 = 2131167272;
    public static final int theme_item_apk_flag_3 = 2131167276;
    public static final int theme_item_apk_flag_4 = 2131167281;
    public static final int theme_item_apk_flag_5 = 2131167285;
    public static final int theme_item_apk_flag_6 = 2131167289;
    public static final int theme_item_layout = 2131167238;
    public static final int theme_layout_1 = 2131167265;
    public static final int theme_layout_2 = 2131167269;
    public static final int theme_layout_3 = 2131167273;
    public static final int theme_layout_4 = 2131167278;
    public static final int theme_layout_5 = 2131167282;
    public static final int theme_layout_6 = 2131167286;
    public static final int theme_listview = 2131165506;
    public static final int theme_name = 2131166939;
    /**
     * theme_shop_item_name 2131167256, theme_shop_item_size, theme_shop_down_num and
     * theme_shop_item_price 2131167259 are consecutive, followed by
     * theme_shop_theme_daily_recomment_main 2131167260.
     */
    public static final int theme_shop_down_num = 2131167258;
    public static final int theme_shop_item_name = 2131167256;
    public static final int theme_shop_item_price = 2131167259;
    public static final int theme_shop_item_size = 2131167257;
    public static final int theme_shop_item_title = 2131167240;
    public static final int theme_shop_item_title_1 = 2131167267;
    public static final int theme_shop_item_title_2 = 2131167271;
    public static final int theme_shop_item_title_3 = 2131167275;
    public static final int theme_shop_item_title_4 = 2131167280;
    public static final int theme_shop_item_title_5 = 2131167284;
    public static final int theme_shop_item_title_6 = 2131167288;
    public static final int theme_shop_theme_author = 2131167220;
    public static final int theme_shop_theme_daily_recomment_main = 2131167260;
    public static final int theme_shop_theme_size_downnum = 2131167221;
    public static final int theme_shop_theme_title = 2131167219;
    public static final int theme_thumb = 2131166936;
    public static final int theme_using = 2131166937;
    public static final int three_img = 2131167211;
    public static final int time = 2131166576;
    public static final int tipsLayout = 2131165992;
    public static final int title = 2131165237;
    public static final int titleDividerNoCustom = 2131165367;
    public static final int title_template = 2131165365;
    public static final int title_tv = 2131167355;
    public static final int top = 2131165279;
    /**
     * top_first, top_second and top_third each take three values in the order base, img, text,
     * with bases 2131167247, 2131167250 and 2131167253, so top_first + 3 * k + 1 gives the img
     * entry for k = 0, 1 and 2; for k = 1 that is 2131167251, top_second_img.
     */
    public static final int top_first = 2131167247;
    public static final int top_first_img = 2131167248;
    public static final int top_first_text = 2131167249;
    public static final int top_second = 2131167250;
    public static final int top_second_img = 2131167251;
    public static final int top_second_text = 2131167252;
    public static final int top_third = 2131167253;
    public static final int top_third_img = 2131167254;
    public static final int top_third_text = 2131167255;
    public static final int top_title = 2131166064;
    public static final int top_title_rl = 2131167261;
    public static final int topBar = 2131167324;
    public static final int topPanel = 2131165364;
    public static final int touch_outside = 2131165721;
    public static final int transition_current_scene = 2131165238;
    public static final int transition_scene_layoutid_cache = 2131165239;
    public static final int trigger_ad_card = 2131166964;
    public static final int trigger_icon = 2131167004;
    /**
     * detailScrollView 2131167214 starts a run with the ts_theme_detail_ entries, ts_download_btn
     * 2131167223 and ts_gp_btn 2131167224 up to ts_theme_detail_like_theme_ll 2131167227.
     */
    public static final int ts_download_btn = 2131167223;
    public static final int ts_empty_view = 2131167217;
    public static final int ts_gp_btn = 2131167224;
    public static final int ts_pageview = 2131165505;
    public static final int ts_theme_action_bar = 2131167245;
    public static final int ts_theme_detail_app_content = 2131167232;
    public static final int ts_theme_detail_app_view = 2131167222;
    public static final int ts_theme_detail_info_ll = 2131167218;
    public static final int ts_theme_detail_like_ll = 2131167225;
    public static final int ts_theme_detail_like_theme_ll = 2131167227;
    public static final int ts_theme_detail_like_title_tv = 2131167226;
    public static final int ts_theme_detail_viewpager = 2131167215;
    public static final int ts_theme_list_item_data = 2131165240;
    public static final int ts_theme_list_item_type = 2131165241;
    public static final int ts_theme_local_detail_action_bar = 2131165508;
    public static final int ts_theme_local_detail_bottom = 2131165509;
    public static final int ts_theme_local_detail_bottom_apply = 2131165510;
    public static final int ts_theme_local_detail_bottom_del = 2131165511;
    public static final int ts_theme_preview_viewpager = 2131165507;
    public static final int ts_theme_viewpager = 2131167246;
    public static final int ts_theme_viewpager_tab = 2131167216;
    public static final int two_img = 2131167210;
    public static final int uniform = 2131165267;
    public static final int unknown = 2131165335;
    public static final int up = 2131165242;
    public static final int uplevel = 2131165856;
    public static final int uplevelLayout = 2131165854;
    public static final int useLogo = 2131165255;
    public static final int uv_index_item = 2131167350;
    public static final int value_tv = 2131167356;
    public static final int ver_splite_line = 2131165737;
    public static final int vertical = 2131165245;
    public static final int viewPager = 2131167325;
    public static final int viewpager = 2131165787;
    public static final int viewpager_ind = 2131165512;
    /**
     * view_ad_banner_root 2131166980, img_layout, img, head_layout, action and name run to
     * 2131166985, and view_ad_icon_root follows at 2131166986 with icon, name, icon_ratting,
     * action and desc up to 2131166991. Each group starts at its root.
     */
    public static final int view_ad_banner_action = 2131166984;
    public static final int view_ad_banner_head_layout = 2131166983;
    public static final int view_ad_banner_img = 2131166982;
    public static final int view_ad_banner_img_layout = 2131166981;
    public static final int view_ad_banner_name = 2131166985;
    public static final int view_ad_banner_root = 2131166980;
    public static final int view_ad_container = 2131167063;
    public static final int view_ad_icon_action = 2131166990;
    public static final int view_ad_icon_desc = 2131166991;
    public static final int view_ad_icon_icon = 2131166987;
    public static final int view_ad_icon_icon_ratting = 2131166989;
    public static final int view_ad_icon_name = 2131166988;
    public static final int view_ad_icon_root = 2131166986;
    public static final int view_ad_layout = 2131167060;
    public static final int view_app_name = 2131167014;
    public static final int view_bootom = 2131165791;
    public static final int view_capacity_text = 2131167015;
    public static final int view_charging_state_capacity = 2131167016;
    public static final int view_charging_state_layout = 2131167013;
    public static final int view_clock_weather_layout = 2131167009;
    public static final int view_content_clear = 2131167005;
    public static final int view_content_recycle_view = 2131167017;
    public static final int view_drop_water_one_cube = 2131167414;
    public static final int view_flash_layout = 2131167021;
    public static final int view_flash_state = 2131167022;
    public static final int view_games_icon = 2131167006;
    public static final int view_games_title = 2131167007;
    /**
     * view_headlayout_time_layout 2131165421 is followed by hour0, hour1, colon, min0 and min1 at
     * 2131165422 to 2131165426, so value order here differs from declaration order, where colon
     * comes first. view_headlayout_date 2131165427 and act_settings 2131165428 come next.
     */
    public static final int view_headlayout = 2131165420;
    public static final int view_headlayout_date = 2131165427;
    public static final int view_headlayout_left = 2131167010;
    public static final int view_headlayout_time_colon = 2131165424;
    public static final int view_headlayout_time_hour0 = 2131165422;
    public static final int view_headlayout_time_hour1 = 2131165423;
    public static final int view_headlayout_time_layout = 2131165421;
    public static final int view_headlayout_time_min0 = 2131165425;
    public static final int view_headlayout_time_min1 = 2131165426;
    public static final int view_headlayout_weather_icon = 2131167012;
    public static final int view_headlayout_weather_text = 2131167011;
    public static final int view_holder_ex = 2131167059;
    public static final int view_loading_holder_action = 2131167147;
    public static final int view_loading_holder_desc = 2131166183;
    public static final int view_loading_holder_image = 2131166182;
    public static final int view_loading_nine_grid = 2131167146;
    public static final int view_loading_static_layout = 2131166181;
    public static final int view_main_camera = 2131167018;
    public static final int view_main_page = 2131167008;
    public static final int view_mem_layout = 2131167019;
    public static final int view_mem_text = 2131167020;
    public static final int view_more_contact_us = 2131166992;
    public static final int view_more_menu_diable = 2131166994;
    public static final int view_more_menu_spilit = 2131166993;
    public static final int view_offset_helper = 2131165243;
    public static final int view_push_icon = 2131167051;
    public static final int view_push_msg = 2131167053;
    public static final int view_push_preview = 2131167054;
    public static final int view_push_title = 2131167052;
    public static final int view_search_bar_holder = 2131167065;
    public static final int view_search_btn = 2131167067;
    public static final int view_search_clean_release = 2131167061;
    public static final int view_search_clean_speed = 2131167062;
    public static final int view_search_h5_games_layout = 2131167068;
    public static final int view_search_input = 2131167066;
    public static final int view_search_layout = 2131167064;
    public static final int view_search_root_view = 2131167058;
    public static final int view_search_up_btn = 2131167069;
    public static final int view_sun_moon_desc = 2131167434;
    public static final int view_sun_moon_pic = 2131167433;
    /**
     * view_ts_action_bar_return 2131167129 and title 2131167130 come first, then menu_right_fl,
     * menu_right, menu_left_fl, menu_left, search_layout, search and cancel up to 2131167137; each
     * _fl entry is one below its menu entry.
     */
    public static final int view_ts_action_bar_cancel = 2131167137;
    public static final int view_ts_action_bar_menu_left = 2131167134;
    public static final int view_ts_action_bar_menu_left_fl = 2131167133;
    public static final int view_ts_action_bar_menu_right = 2131167132;
    public static final int view_ts_action_bar_menu_right_fl = 2131167131;
    public static final int view_ts_action_bar_return = 2131167129;
    public static final int view_ts_action_bar_search = 2131167136;
    public static final int view_ts_action_bar_search_layout = 2131167135;
    public static final int view_ts_action_bar_title = 2131167130;
    public static final int view_ts_cate_grid_recyclerview = 2131167291;
    public static final int view_ts_cate_grid_swipe = 2131167290;
    public static final int view_ts_cate_list_overlayer_stub = 2131167138;
    public static final int view_ts_charging_locker_recyclerview = 2131167140;
    public static final int view_ts_charging_locker_srl = 2131167139;
    public static final int view_ts_cl_popularize_disable = 2131167145;
    public static final int view_ts_cl_popularize_i_known = 2131167143;
    public static final int view_ts_cl_popularize_image = 2131167142;
    public static final int view_ts_cl_popularize_msg = 2131167144;
    public static final int view_ts_cl_popularize_stub = 2131167141;
    /**
     * Every value from 2131167155 to 2131167175 belongs to a view_ts_font_ name, in an order
     * unrelated to spelling: menu_view is lowest and using_flag highest.
     */
    public static final int view_ts_font_bottom_action_btn = 2131167171;
    public static final int view_ts_font_bottom_subtitle = 2131167170;
    public static final int view_ts_font_bottom_title = 2131167169;
    public static final int view_ts_font_bottom_view = 2131167168;
    public static final int view_ts_font_curr_lang = 2131167167;
    public static final int view_ts_font_curr_sort = 2131167165;
    public static final int view_ts_font_grid_recyclerview = 2131167157;
    public static final int view_ts_font_grid_swipe = 2131167156;
    public static final int view_ts_font_lang_all = 2131167159;
    public static final int view_ts_font_lang_item = 2131167166;
    public static final int view_ts_font_lang_list = 2131167158;
    public static final int view_ts_font_main_action_bar = 2131167161;
    public static final int view_ts_font_main_root = 2131167160;
    public static final int view_ts_font_main_tab = 2131167162;
    public static final int view_ts_font_main_viewpager = 2131167163;
    public static final int view_ts_font_menu_view = 2131167155;
    public static final int view_ts_font_preview = 2131167172;
    public static final int view_ts_font_sort_item = 2131167164;
    public static final int view_ts_font_sort_newest = 2131167173;
    public static final int view_ts_font_sort_rank = 2131167174;
    public static final int view_ts_font_using_flag = 2131167175;
    /**
     * view_ts_loading_common_ad_layout 2131167182 opens a run through view_ts_main_ad_del
     * 2131167207 holding the loading ad card, full ad, loading more, local gridview and ls_
     * entries.
     */
    public static final int view_ts_loading_ad_card_container = 2131167183;
    public static final int view_ts_loading_ad_card_desc = 2131167190;
    public static final int view_ts_loading_ad_card_interact = 2131167193;
    public static final int view_ts_loading_ad_card_large_icon = 2131167192;
    public static final int view_ts_loading_ad_card_large_layout = 2131167191;
    public static final int view_ts_loading_ad_card_small_icon = 2131167187;
    public static final int view_ts_loading_ad_card_small_mark = 2131167188;
    public static final int view_ts_loading_ad_card_title = 2131167189;
    public static final int view_ts_loading_common_ad_layout = 2131167182;
    public static final int view_ts_loading_full_ad_icon = 2131167185;
    public static final int view_ts_loading_full_ad_layout = 2131167184;
    public static final int view_ts_loading_full_ad_mark = 2131167186;
    public static final int view_ts_loading_more_des = 2131167195;
    public static final int view_ts_loading_more_progress_bar = 2131167194;
    public static final int view_ts_ls_dw_guide_cancle = 2131167200;
    public static final int view_ts_ls_dw_guide_view = 2131167204;
    public static final int view_ts_ls_grid_recyclerview = 2131167199;
    public static final int view_ts_ls_main_action_bar = 2131167202;
    public static final int view_ts_ls_main_root = 2131167201;
    public static final int view_ts_ls_main_tab = 2131167203;
    public static final int view_ts_ls_main_viewpager = 2131167205;
    public static final int view_ts_local_font_gridview = 2131167196;
    public static final int view_ts_local_locker_gridview = 2131167197;
    public static final int view_ts_local_wp_gridview = 2131167198;
    public static final int view_ts_main_ad = 2131167206;
    public static final int view_ts_main_ad_del = 2131167207;
    public static final int view_ts_search_grid_view = 2131167208;
    public static final int view_ts_theme_main_root = 2131167244;
    /**
     * In each swipe and recyclerview pair the swipe name is one lower: view_ts_cate_grid_
     * 2131167290 and 2131167291, wp_chosen_ 2131167292 and 2131167293, wp_grid_ 2131167294 and
     * 2131167295, and view_ts_font_grid_ 2131167156 and 2131167157.
     */
    public static final int view_ts_wp_chosen_recyclerview = 2131167293;
    public static final int view_ts_wp_chosen_swipe = 2131167292;
    public static final int view_ts_wp_grid_recyclerview = 2131167295;
    public static final int view_ts_wp_grid_swipe = 2131167294;
    public static final int view_ts_wp_main_action_bar = 2131167297;
    public static final int view_ts_wp_main_root = 2131167296;
    public static final int view_ts_wp_main_tab = 2131167298;
    public static final int view_ts_wp_main_viewpager = 2131167299;
    /**
     * The four ad_item entries are consecutive, 2131167307 to 2131167310, with the pageview
     * weather and ad_widget names just below at 2131167300 to 2131167306.
     */
    public static final int view_ts_wp_preview_pageview_ad_item = 2131167307;
    public static final int view_ts_wp_preview_pageview_ad_item2 = 2131167308;
    public static final int view_ts_wp_preview_pageview_ad_item3 = 2131167309;
    public static final int view_ts_wp_preview_pageview_ad_item4 = 2131167310;
    public static final int view_ts_wp_preview_pageview_ad_widget = 2131167302;
    public static final int view_ts_wp_preview_pageview_ad_widget_action = 2131167304;
    public static final int view_ts_wp_preview_pageview_ad_widget_desc = 2131167306;
    public static final int view_ts_wp_preview_pageview_ad_widget_logo = 2131167303;
    public static final int view_ts_wp_preview_pageview_ad_widget_name = 2131167305;
    public static final int view_ts_wp_preview_pageview_weather = 2131167300;
    public static final int view_ts_wp_preview_pageview_weather_preview = 2131167301;
    public static final int visibility_item = 2131167349;
    /**
     * visible 2131167540 and masked 2131167541 hold the two largest values. Adding 16316107 or
     * more to masked would pass Integer.MAX_VALUE, 2147483647, and wrap to a negative int, so
     * offset arithmetic on these ids stays valid only for small offsets.
     */
    public static final int visible = 2131167540;
    public static final int wave_view = 2131165434;
    public static final int weather_find_city_result_list_item_ll = 2131167383;
    public static final int weather_find_city_root_rl = 2131167371;
    public static final int weather_line_high = 2131167358;
    public static final int weather_line_low = 2131167359;
    public static final int web_title = 2131165395;
    public static final int web_title_back = 2131165394;
    public static final int webview = 2131165396;
    /**
     * wheel_line 2131166511 sits one below wheel_hour_line and one above popwindow_blank
     * 2131166510.
     */
    public static final int wheel_hour_line = 2131166512;
    public static final int wheel_line = 2131166511;
    public static final int wheel_min_line = 2131166516;
    public static final int wide = 2131165327;
    /**
     * widget_notify_icon 2131167439, info, title and content run to 2131167442, with
     * widget_percent 2131167443 and widget_progress 2131167444 closing the long run that starts at
     * topBar.
     */
    public static final int widget_image = 2131167152;
    public static final int widget_name = 2131167153;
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
     * x_line comes last because x sorts after w, yet its value 2131165970 lies between
     * ad_corner_image 2131165969 and close 2131165971; a new name goes where its spelling places
     * it, independent of the number it is given.
     */
    public static final int x_line = 2131165970;
}
