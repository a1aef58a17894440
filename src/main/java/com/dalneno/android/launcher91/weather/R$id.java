/*
 * Defines the named integer ids that other code uses to pick out views and related items, gathered
 * as constants in the nested class R$id. The class has no methods, no mutable state and no
 * required call order; callers simply read a field by name and pass the number on. Every field is
 * a public static final int set from a literal, so Java treats it as a constant variable, and code
 * compiled against it carries a copy of the number rather than a live reference. The hex literals
 * here all begin with 0x7f07 and differ only in their low bits.
 */
package com.dalneno.android.launcher91.weather;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so the implicit public
 * one exists, but an instance holds nothing: every field is static and is reached through the
 * class name. Because each value is a compile-time constant, it can appear as a case label in a
 * switch, and changing a number here has no effect on already compiled classes until they are
 * rebuilt.
 */
public final class R$id {
  /**
   * ALT through SYM, skipping FILL and STROKE, run consecutively from 0x7f070070 to 0x7f070075. As
   * a worked conversion, 0x7f070000 is 127·16777216 + 7·65536 = 2131165184, so ALT is 2131165184 +
   * 112 = 2131165296. That is below Integer.MAX_VALUE (2147483647), so the value stays positive
   * when printed or compared as a signed int.
   */
  public static final int ALT = 0x7f070070;
  public static final int CTRL = 0x7f070071;
  /**
   * Declaration order does not follow numeric order: FILL is 0x7f07007b, yet it sits between CTRL
   * at 0x7f070071 and FUNCTION at 0x7f070072. Code that needs ids sorted by value, or that
   * searches them by position, has to sort them itself.
   */
  public static final int FILL = 0x7f07007b;
  public static final int FUNCTION = 0x7f070072;
  public static final int META = 0x7f070073;
  public static final int SHIFT = 0x7f070074;
  /**
   * STROKE is 0x7f07007c, one above FILL, so those two form their own pair, apart from the run of
   * ALT to SYM.
   */
  public static final int STROKE = 0x7f07007c;
  public static final int SYM = 0x7f070075;
  /**
   * Java field names are case-sensitive, so TopLayout must be spelled with exactly this
   * capitalisation at every use. A reference with different casing, or to any name not declared
   * here, fails to compile rather than resolving to some other id.
   */
  public static final int TopLayout = 0x7f070323;
  /**
   * action0 is 0x7f070568 while action_bar is 0x7f0700c2, so names sharing a prefix can sit far
   * apart numerically. A group of related ids cannot be assumed to occupy one numeric block.
   */
  public static final int action0 = 0x7f070568;
  public static final int action_bar = 0x7f0700c2;
  public static final int action_bar_activity_content = 0x7f070009;
  public static final int action_bar_container = 0x7f0700c1;
  public static final int action_bar_root = 0x7f0700bd;
  public static final int action_bar_spinner = 0x7f07000a;
  public static final int action_bar_subtitle = 0x7f0700a1;
  public static final int action_bar_title = 0x7f0700a0;
  public static final int action_container = 0x7f070565;
  public static final int action_context_bar = 0x7f0700c3;
  public static final int action_divider = 0x7f07056c;
  public static final int action_image = 0x7f070566;
  public static final int action_menu_divider = 0x7f07000b;
  public static final int action_menu_presenter = 0x7f07000c;
  public static final int action_mode_bar = 0x7f0700bf;
  public static final int action_mode_bar_stub = 0x7f0700be;
  public static final int action_mode_close_button = 0x7f0700a2;
  public static final int action_text = 0x7f070567;
  public static final int actions = 0x7f070575;
  /**
   * The activity_advert_* values 0x0e6 to 0x0ea are consecutive but not in name order.
   * activity_advert_layout (0x0e6) is lowest, then header (0x0e7), processbar (0x0e8), webview
   * (0x0e9) and nullSearchInfos (0x0ea).
   */
  public static final int activity_advert_header = 0x7f0700e7;
  public static final int activity_advert_layout = 0x7f0700e6;
  public static final int activity_advert_nullSearchInfos = 0x7f0700ea;
  public static final int activity_advert_processbar = 0x7f0700e8;
  public static final int activity_advert_webview = 0x7f0700e9;
  public static final int activity_chooser_view_content = 0x7f0700a3;
  public static final int activity_city_current_local = 0x7f0708a0;
  public static final int activity_city_current_local_icon = 0x7f07089d;
  public static final int activity_city_current_time = 0x7f0708a1;
  public static final int activity_find_city = 0x7f07085e;
  public static final int activity_main_dropwater_date = 0x7f0708b9;
  public static final int activity_main_dropwater_pic = 0x7f0708ba;
  /**
   * Field names must be used exactly as they stand here, including their spelling, because the
   * compiler resolves references by the literal identifier. Renaming a field here breaks every
   * caller that uses the old name until each is updated.
   */
  public static final int activity_main_dropwather_percent = 0x7f0708bb;
  public static final int activity_main_forecast = 0x7f0708bd;
  public static final int activity_main_forecast_date = 0x7f0708bf;
  public static final int activity_main_forecast_five_details = 0x7f0708be;
  public static final int activity_main_forecast_temp_range = 0x7f0708c1;
  public static final int activity_main_forecast_view_one_cube = 0x7f0708bc;
  public static final int activity_main_forecast_weather_icon = 0x7f0708c0;
  public static final int activity_main_realtime = 0x7f0708c2;
  public static final int activity_main_realtime_temp = 0x7f0708c7;
  public static final int activity_main_realtime_top_weather = 0x7f0708c8;
  public static final int activity_main_sun = 0x7f0708cb;
  public static final int activity_main_todaytrend = 0x7f0708ce;
  public static final int activity_rl_city_top_bar = 0x7f07089f;
  public static final int activity_select_city_btn = 0x7f07089e;
  /**
   * actvitiy_main_drop_water is 0x7f0708b8, one below activity_main_dropwater_date at 0x7f0708b9,
   * even though the two names sort far apart. Adjacent values do not imply adjacent names, and
   * adjacent names do not imply adjacent values.
   */
  public static final int actvitiy_main_drop_water = 0x7f0708b8;
  public static final int ad = 0x7f0700ff;
  public static final int adCard = 0x7f070883;
  public static final int adIcon = 0x7f070325;
  public static final int adTopIcon = 0x7f07031d;
  public static final int ad_corner_image = 0x7f070311;
  /**
   * ad_star1 to ad_star5 run consecutively from 0x7f0706f5 to 0x7f0706f9, so ad_starN equals
   * ad_star1 + (N − 1) for these five; for example ad_star4 = 0x6f5 + 3 = 0x6f8. Nothing in this
   * class enforces that pattern, so an explicit array of the five fields stays correct if any
   * value moves.
   */
  public static final int ad_star1 = 0x7f0706f5;
  public static final int ad_star2 = 0x7f0706f6;
  public static final int ad_star3 = 0x7f0706f7;
  public static final int ad_star4 = 0x7f0706f8;
  public static final int ad_star5 = 0x7f0706f9;
  public static final int add = 0x7f07004d;
  public static final int adjust_height = 0x7f07006e;
  public static final int adjust_width = 0x7f07006f;
  public static final int alertTitle = 0x7f0700b6;
  public static final int all = 0x7f070066;
  public static final int always = 0x7f070076;
  /**
   * The app_item_* values from 0x225 to 0x22e are spread out of name order. app_item_image is
   * lowest at 0x225, then fun_layout at 0x226, fun_btn at 0x227, fun_btn_image at 0x228, and
   * text_layout at 0x22a. Anything that needs this set should list the fields by name rather than
   * compute them.
   */
  public static final int app_item_fun_btn = 0x7f070227;
  public static final int app_item_fun_btn_image = 0x7f070228;
  public static final int app_item_fun_layout = 0x7f070226;
  public static final int app_item_image = 0x7f070225;
  public static final int app_item_name = 0x7f07022b;
  public static final int app_item_progress_desc = 0x7f07022d;
  public static final int app_item_state = 0x7f07022e;
  public static final int app_item_text_layout = 0x7f07022a;
  public static final int app_running_dialog_btn = 0x7f07053a;
  public static final int app_running_dialog_text = 0x7f07053b;
  public static final int app_running_fir_title = 0x7f070538;
  public static final int app_running_midle_view = 0x7f070224;
  public static final int app_running_title_text = 0x7f070539;
  /**
   * The app_weather_fragment_* and app_weather_* ids sit in the upper part of the range, between
   * 0x7f070867 and 0x7f0708b5. For example, app_weather_pager is 0x7f070868 = 2131165184 + 2152 =
   * 2131167336.
   */
  public static final int app_weather_fragment_first_screen = 0x7f0708b0;
  public static final int app_weather_fragment_forecast_frame = 0x7f0708b2;
  public static final int app_weather_fragment_forecast_realtime = 0x7f0708b1;
  public static final int app_weather_fragment_sun = 0x7f0708b5;
  public static final int app_weather_fragment_view_details = 0x7f0708b3;
  public static final int app_weather_fragment_view_drop_water = 0x7f0708b4;
  public static final int app_weather_pager = 0x7f070868;
  public static final int app_weather_top_city_bar = 0x7f070867;
  public static final int app_weather_view_observable_scroll = 0x7f0708ae;
  public static final int async = 0x7f070068;
  public static final int auto = 0x7f070055;
  public static final int automatic = 0x7f07009b;
  /**
   * The banner_* values are not contiguous: most lie between 0x251 and 0x260, but
   * banner_fb_adchoices_view is 0x283 and banner_img is 0x281. A range check on banner_rl through
   * banner_loading would therefore miss those two.
   */
  public static final int banner_blur = 0x7f070252;
  public static final int banner_btn = 0x7f070258;
  public static final int banner_close_bottom_iv = 0x7f07025a;
  public static final int banner_close_top_iv = 0x7f070259;
  public static final int banner_desc = 0x7f070255;
  public static final int banner_desc_ts = 0x7f070256;
  public static final int banner_fb_adchoices_view = 0x7f070283;
  public static final int banner_icon = 0x7f070253;
  public static final int banner_img = 0x7f070281;
  public static final int banner_loading = 0x7f070260;
  public static final int banner_loading_desc = 0x7f07025e;
  public static final int banner_loading_icon = 0x7f07025c;
  public static final int banner_loading_title = 0x7f07025d;
  public static final int banner_rl = 0x7f070251;
  public static final int banner_shimmer = 0x7f070257;
  public static final int banner_title = 0x7f070254;
  public static final int beginning = 0x7f07006c;
  public static final int bg_img = 0x7f07086a;
  public static final int blocking = 0x7f070069;
  public static final int blur_bg = 0x7f070314;
  public static final int bottom = 0x7f070056;
  public static final int bottomLayout = 0x7f070326;
  public static final int bottom_edit_box_name = 0x7f0701d6;
  public static final int box_bottom = 0x7f070289;
  public static final int box_count = 0x7f070098;
  public static final int box_inside = 0x7f070288;
  public static final int box_inside_empty = 0x7f070287;
  public static final int box_top = 0x7f070291;
  /**
   * btn (0x7f070285) and button (0x7f070099) are separate fields with unrelated values. A caller
   * must pick the one whose number matches what it looks up.
   */
  public static final int btn = 0x7f070285;
  public static final int button = 0x7f070099;
  public static final int buttonPanel = 0x7f0700a9;
  public static final int cancel_action = 0x7f070569;
  public static final int cancel_button = 0x7f070202;
  public static final int center = 0x7f070057;
  public static final int center_horizontal = 0x7f070058;
  public static final int center_vertical = 0x7f070059;
  public static final int checkbox = 0x7f0700b9;
  public static final int checkbox_alert = 0x7f070223;
  public static final int chronometer = 0x7f070571;
  public static final int clear_btn = 0x7f070230;
  public static final int clip_horizontal = 0x7f070062;
  public static final int clip_vertical = 0x7f070063;
  public static final int close = 0x7f070313;
  public static final int collapseActionView = 0x7f070077;
  /**
   * The com_facebook_* fields are written as the names stand and occupy 0x1fe to 0x20a. That block
   * is followed directly by common_dialog_content at 0x20b, so the numbers alone do not show where
   * one naming group ends and the next begins.
   */
  public static final int com_facebook_body_frame = 0x7f070206;
  public static final int com_facebook_button_xout = 0x7f070208;
  public static final int com_facebook_device_auth_instructions = 0x7f070201;
  public static final int com_facebook_fragment_container = 0x7f0701fe;
  public static final int com_facebook_login_fragment_progress_bar = 0x7f070203;
  public static final int com_facebook_smart_instructions_0 = 0x7f070204;
  public static final int com_facebook_smart_instructions_or = 0x7f070205;
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f07020a;
  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f070209;
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f070207;
  /**
   * The common_dialog_* values are split: most sit between 0x17c and 0x184, while
   * common_dialog_content (0x20b) and common_dialog_custom_view_layout (0x20c) lie elsewhere. Code
   * iterating over "the dialog ids" needs the explicit list.
   */
  public static final int common_dialog_bottom_layout = 0x7f070182;
  public static final int common_dialog_content = 0x7f07020b;
  public static final int common_dialog_content_layout = 0x7f070180;
  public static final int common_dialog_custom_view_layout = 0x7f07020c;
  public static final int common_dialog_layout = 0x7f07017c;
  public static final int common_dialog_left_button = 0x7f070183;
  public static final int common_dialog_right_button = 0x7f070184;
  public static final int common_dialog_top_icon = 0x7f07017e;
  public static final int common_dialog_top_layout = 0x7f07017d;
  public static final int common_dialog_top_title = 0x7f07017f;
  public static final int common_view_holder = 0x7f070005;
  public static final int common_viewfactory_err_img = 0x7f07020d;
  public static final int common_viewfactory_err_textview = 0x7f07020e;
  public static final int common_viewfactory_refresh = 0x7f070210;
  public static final int common_viewfactory_settingNet = 0x7f07020f;
  public static final int confirmation_code = 0x7f0701ff;
  public static final int container = 0x7f0702d0;
  public static final int contentPanel = 0x7f0700ac;
  public static final int content_ll = 0x7f0705cc;
  public static final int content_layout = 0x7f070315;
  public static final int current_city_tv = 0x7f07088a;
  public static final int custom = 0x7f0700b3;
  public static final int customPanel = 0x7f0700b2;
  /**
   * The dap_* fields run from dap_restart at 0x085 up to dap_radial at 0x08c, with the four
   * dap_cw_* entries at 0x087 to 0x08a. Their declared order is by name, so dap_cw_0 appears first
   * although dap_restart and dap_reverse have lower numbers.
   */
  public static final int dap_cw_0 = 0x7f070087;
  public static final int dap_cw_180 = 0x7f070088;
  public static final int dap_cw_270 = 0x7f070089;
  public static final int dap_cw_90 = 0x7f07008a;
  public static final int dap_linear = 0x7f07008b;
  public static final int dap_radial = 0x7f07008c;
  public static final int dap_restart = 0x7f070085;
  public static final int dap_reverse = 0x7f070086;
  public static final int dark = 0x7f070090;
  public static final int decor_content_parent = 0x7f0700c0;
  public static final int default_activity_button = 0x7f0700a6;
  public static final int del_btn = 0x7f0705c4;
  public static final int desc = 0x7f070284;
  public static final int desc_layout = 0x7f07022c;
  public static final int desc_tv = 0x7f070887;
  public static final int design_bottom_sheet = 0x7f07021a;
  public static final int design_menu_item_action_area = 0x7f070221;
  public static final int design_menu_item_action_area_stub = 0x7f070220;
  public static final int design_menu_item_text = 0x7f07021f;
  public static final int design_navigation_view = 0x7f07021e;
  public static final int detailCard2Frame = 0x7f07086f;
  public static final int detailFrame = 0x7f07086e;
  public static final int details_humidity = 0x7f0708ab;
  public static final int details_realfeel = 0x7f0708aa;
  public static final int details_uv_index = 0x7f0708ad;
  public static final int details_view_one_cube = 0x7f0708a4;
  public static final int details_visibility = 0x7f0708ac;
  public static final int dialog_cancel = 0x7f0701b6;
  public static final int dialog_confirm = 0x7f0701b5;
  public static final int dialog_control = 0x7f0701b4;
  public static final int dialog_title = 0x7f070197;
  public static final int dialog_title_line = 0x7f07019c;
  public static final int disableHome = 0x7f070041;
  public static final int display_always = 0x7f07009c;
  public static final int download_progress = 0x7f07022f;
  public static final int drag_layer = 0x7f070317;
  public static final int drager_controller_on_drag_exit_in_action_move = 0x7f070006;
  public static final int drop_water_switch = 0x7f0708b7;
  public static final int dscv_city_search = 0x7f07085f;
  /**
   * The duapps_ad_offer_wall_* ids are used as named, occupying 0x261 to 0x26b. In that range they
   * are interleaved with pager_sliding_tab (0x268) and tab_view_pager (0x269).
   */
  public static final int duapps_ad_offer_wall_header_back_iv = 0x7f070266;
  public static final int duapps_ad_offer_wall_header_container = 0x7f070265;
  public static final int duapps_ad_offer_wall_header_title_tv = 0x7f070267;
  public static final int duapps_ad_offer_wall_loading = 0x7f070262;
  public static final int duapps_ad_offer_wall_loading_iv = 0x7f070263;
  public static final int duapps_ad_offer_wall_loading_tip_tv = 0x7f070264;
  public static final int duapps_ad_offer_wall_lv = 0x7f070261;
  public static final int duapps_ad_offer_wall_more_footer_pb = 0x7f07026a;
  public static final int duapps_ad_offer_wall_more_footer_tip = 0x7f07026b;
  public static final int edit_query = 0x7f0700c4;
  public static final int end = 0x7f07005a;
  public static final int end_padder = 0x7f070577;
  public static final int enterAlways = 0x7f070048;
  public static final int enterAlwaysCollapsed = 0x7f070049;
  public static final int etSearch = 0x7f070163;
  public static final int exitUntilCollapsed = 0x7f07004a;
  public static final int expand_activities_button = 0x7f0700a4;
  public static final int expanded_menu = 0x7f0700b8;
  public static final int fail_text = 0x7f07029b;
  /**
   * fill (0x7f070064) and FILL (0x7f07007b) are distinct fields because Java distinguishes case,
   * and they hold different numbers. Swapping one for the other compiles without complaint but
   * yields a different id.
   */
  public static final int fill = 0x7f070064;
  public static final int fill_horizontal = 0x7f070065;
  public static final int fill_vertical = 0x7f07005b;
  public static final int find_city_add_local = 0x7f07088e;
  public static final int find_city_loading = 0x7f070892;
  public static final int find_city_loading_iv = 0x7f070893;
  public static final int find_city_result_center_text_city_combine = 0x7f07089b;
  public static final int find_city_result_center_text_city_name = 0x7f07089a;
  public static final int find_city_result_left_icon = 0x7f070898;
  public static final int find_city_result_list = 0x7f07088f;
  public static final int find_city_result_right_icon = 0x7f07089c;
  public static final int first_card = 0x7f070872;
  public static final int fixed = 0x7f070092;
  public static final int focastFrame = 0x7f07086c;
  public static final int focast_details_ll = 0x7f070880;
  public static final int focast_ll = 0x7f07087d;
  public static final int forecast_date = 0x7f070881;
  public static final int forecast_weather_icon = 0x7f070882;
  public static final int forever = 0x7f07006a;
  public static final int frame_viewpager_tab_title_item_text = 0x7f070004;
  public static final int framework_viewfactory_err_btn = 0x7f0702f4;
  public static final int framework_viewfactory_err_img = 0x7f0702f2;
  public static final int framework_viewfactory_err_textview = 0x7f0702f3;
  /**
   * framework_viewfactory_no_data_img has the smallest value here, 0x7f070000, which is
   * 2131165184. Its low sixteen bits are zero, yet the int itself is nonzero and positive.
   */
  public static final int framework_viewfactory_no_data_img = 0x7f070000;
  public static final int framework_viewfactory_no_data_textview = 0x7f070002;
  public static final int framework_viewfactory_no_data_title = 0x7f070001;
  /**
   * halo1 to halo7 are consecutive from 0x28a to 0x290; for example halo5 = 0x28a + 4 = 0x28e.
   * They are declared in numeric order here, but that holds only because the values happen to line
   * up.
   */
  public static final int halo1 = 0x7f07028a;
  public static final int halo2 = 0x7f07028b;
  public static final int halo3 = 0x7f07028c;
  public static final int halo4 = 0x7f07028d;
  public static final int halo5 = 0x7f07028e;
  public static final int halo6 = 0x7f07028f;
  public static final int halo7 = 0x7f070290;
  public static final int headView = 0x7f070860;
  public static final int head_view = 0x7f070100;
  public static final int hint_error = 0x7f070003;
  public static final int home = 0x7f07000d;
  public static final int homeAsUp = 0x7f070042;
  public static final int home_btn = 0x7f0705c3;
  public static final int horizontal = 0x7f07003c;
  /**
   * hour is 0x532, with hour_add just below at 0x531 and hour_minus just above at 0x533. min_add
   * (0x535), mins (0x536) and min_minus (0x537) repeat the same add, value, minus layout, with
   * wheel_min_line (0x534) between the two groups.
   */
  public static final int hour = 0x7f070532;
  public static final int hour_add = 0x7f070531;
  public static final int hour_minus = 0x7f070533;
  public static final int humidity_item = 0x7f070874;
  public static final int icon = 0x7f0700a8;
  public static final int icon_group = 0x7f070576;
  public static final int icon_only = 0x7f07008d;
  public static final int id_tv_loadingmsg = 0x7f070216;
  public static final int ifRoom = 0x7f070078;
  public static final int image = 0x7f0700a5;
  public static final int indicator = 0x7f070280;
  public static final int info = 0x7f070572;
  public static final int inline = 0x7f07009a;
  public static final int italic = 0x7f07006b;
  /**
   * item1 to item4 run 0x16a to 0x16d, but item5 jumps to 0x278 and item6 to 0x27c. Computing
   * item5 as item1 + 4 would give 0x16e, which is not item5, so each of the six must be referenced
   * by name.
   */
  public static final int item1 = 0x7f07016a;
  /**
   * For itemN_iv, itemN_tv and itemN_btn, each triple is consecutive in that order. item1 uses
   * 0x26c to 0x26e and item6 uses 0x27d to 0x27f, while item5 itself (0x278) sits just before its
   * own triple.
   */
  public static final int item1_btn = 0x7f07026e;
  public static final int item1_iv = 0x7f07026c;
  public static final int item1_tv = 0x7f07026d;
  public static final int item2 = 0x7f07016b;
  public static final int item2_btn = 0x7f070271;
  public static final int item2_iv = 0x7f07026f;
  public static final int item2_tv = 0x7f070270;
  public static final int item3 = 0x7f07016c;
  public static final int item3_btn = 0x7f070274;
  public static final int item3_iv = 0x7f070272;
  public static final int item3_tv = 0x7f070273;
  public static final int item4 = 0x7f07016d;
  public static final int item4_btn = 0x7f070277;
  public static final int item4_iv = 0x7f070275;
  public static final int item4_tv = 0x7f070276;
  public static final int item5 = 0x7f070278;
  public static final int item5_btn = 0x7f07027b;
  public static final int item5_iv = 0x7f070279;
  public static final int item5_tv = 0x7f07027a;
  public static final int item6 = 0x7f07027c;
  public static final int item6_btn = 0x7f07027f;
  public static final int item6_iv = 0x7f07027d;
  public static final int item6_tv = 0x7f07027e;
  public static final int item_cpu_text = 0x7f070519;
  public static final int item_image = 0x7f070372;
  public static final int item_size_text = 0x7f070518;
  public static final int item_text = 0x7f070373;
  public static final int item_touch_helper_previous_elevation = 0x7f07000e;
  public static final int ivDeleteText = 0x7f070437;
  public static final int iv_details_icon = 0x7f0708a7;
  public static final int large = 0x7f07009e;
  public static final int largeADDesc = 0x7f07032a;
  public static final int largeADTitle = 0x7f070329;
  public static final int largeDesc = 0x7f07032d;
  public static final int largeGoBtn = 0x7f07032b;
  public static final int largeIcon = 0x7f070324;
  public static final int largeLabel = 0x7f070218;
  public static final int largeLayout = 0x7f070322;
  public static final int largeSmallIcon = 0x7f070327;
  public static final int largeTitle = 0x7f07032c;
  public static final int left = 0x7f07005c;
  public static final int left_img = 0x7f07087a;
  public static final int left_layout = 0x7f0704fb;
  public static final int light = 0x7f070091;
  public static final int lightbar = 0x7f070177;
  public static final int lightbar_container = 0x7f07031a;
  public static final int line1 = 0x7f07000f;
  public static final int line3 = 0x7f070010;
  public static final int listMode = 0x7f07003e;
  public static final int listView = 0x7f07016e;
  public static final int list_item = 0x7f0700a7;
  public static final int ll_details_right = 0x7f0708a9;
  public static final int ll_find_city_local_city = 0x7f07088d;
  public static final int loadingImageView = 0x7f070215;
  public static final int loadingView = 0x7f070211;
  public static final int local_img = 0x7f070888;
  public static final int lvAssociateResult = 0x7f070890;
  public static final int masked = 0x7f070935;
  public static final int media_actions = 0x7f07056b;
  public static final int media_layout = 0x7f070310;
  public static final int media_view = 0x7f070282;
  public static final int message = 0x7f0706f3;
  public static final int messageView = 0x7f070212;
  public static final int messenger_send_button = 0x7f070463;
  public static final int middle = 0x7f07006d;
  public static final int min_add = 0x7f070535;
  public static final int min_minus = 0x7f070537;
  public static final int mini = 0x7f070067;
  public static final int mins = 0x7f070536;
  /**
   * The msg_* fields hold low values from 0x011 to 0x02a in the same integer space as the view
   * ids. Nothing in this class marks them as a different kind of constant, so any code reading
   * them relies only on the number.
   */
  public static final int msg_content_offline_channel_ok = 0x7f070011;
  public static final int msg_content_offline_download_status_cancel = 0x7f070012;
  public static final int msg_content_offline_download_status_failure = 0x7f070013;
  public static final int msg_content_offline_download_status_over = 0x7f070014;
  public static final int msg_content_offline_download_status_start = 0x7f070015;
  public static final int msg_content_offline_shortage_storage = 0x7f070016;
  public static final int msg_content_offline_tab_changed = 0x7f070017;
  public static final int msg_mob_action_clear_webview_cache = 0x7f070018;
  public static final int msg_mob_action_msg_logout_success = 0x7f070019;
  public static final int msg_mob_message_end = 0x7f07001a;
  public static final int msg_mob_response_session_fail = 0x7f07001b;
  public static final int msg_mob_status_apk_installed = 0x7f07001c;
  public static final int msg_mob_status_apk_uninstalled = 0x7f07001d;
  public static final int msg_mob_status_check_file_attributes_error = 0x7f07001e;
  public static final int msg_mob_status_downlaod_common_fail = 0x7f07001f;
  public static final int msg_mob_status_downlaod_sdcard_cant_write = 0x7f070020;
  public static final int msg_mob_status_downlaod_sdcard_full = 0x7f070021;
  public static final int msg_mob_status_download_start = 0x7f070022;
  public static final int msg_mob_status_networkinfo_change = 0x7f070023;
  public static final int msg_mob_status_phone_power_connected = 0x7f070024;
  public static final int msg_mob_status_phone_power_disconnected = 0x7f070025;
  public static final int msg_mob_status_phone_screen_off = 0x7f070026;
  public static final int msg_mob_status_phone_screen_on = 0x7f070027;
  public static final int msg_mob_status_response_session_fail = 0x7f070028;
  public static final int msg_release_memory = 0x7f070029;
  public static final int msg_report_sdk_log = 0x7f07002a;
  public static final int multiply = 0x7f07004e;
  /**
   * The myfile_* values spread from 0x1d7 to 0x0528, with the edit controls near 0x1db to 0x1df
   * and the photo views near 0x51f to 0x528. Names alone do not indicate which of the two bands a
   * field falls into.
   */
  public static final int myfile_check_icon = 0x7f070520;
  public static final int myfile_edit_back_btn = 0x7f0701dd;
  public static final int myfile_edit_btn = 0x7f0701db;
  public static final int myfile_edit_mode_delete_btn = 0x7f0701de;
  public static final int myfile_edit_mode_select_all_btn = 0x7f0701df;
  public static final int myfile_edit_status = 0x7f0701dc;
  public static final int myfile_photo_category_gridview = 0x7f070525;
  public static final int myfile_photo_category_image = 0x7f07051f;
  public static final int myfile_photo_category_text = 0x7f070521;
  public static final int myfile_photo_cateory_edit = 0x7f070522;
  public static final int myfile_photo_gridview = 0x7f070526;
  public static final int myfile_photo_image = 0x7f070527;
  public static final int myfile_photo_nofile_text = 0x7f070524;
  public static final int myfile_photo_processbar = 0x7f070523;
  public static final int myfile_photo_text = 0x7f070528;
  public static final int myfile_show_status = 0x7f0701d7;
  public static final int nativeAdFrame = 0x7f070870;
  public static final int navigation_header_container = 0x7f07021d;
  public static final int never = 0x7f070079;
  public static final int never_display = 0x7f07009d;
  public static final int none = 0x7f070043;
  public static final int normal = 0x7f07003f;
  public static final int notification_background = 0x7f070574;
  public static final int notification_main_column = 0x7f07056e;
  public static final int notification_main_column_container = 0x7f07056d;
  public static final int notify_full_zone = 0x7f0705c5;
  public static final int obtain = 0x7f0700fe;
  public static final int open_graph = 0x7f070095;
  public static final int page = 0x7f070096;
  public static final int page_scrollview = 0x7f070869;
  public static final int pager_sliding_tab = 0x7f070268;
  public static final int parallax = 0x7f070060;
  public static final int parentPanel = 0x7f0700ab;
  public static final int pin = 0x7f070061;
  public static final int popup_window_cancel = 0x7f070896;
  public static final int popup_window_delete_city = 0x7f070895;
  public static final int popup_window_set_default_city = 0x7f070894;
  public static final int popwindow_blank = 0x7f07052e;
  public static final int preview_cell = 0x7f070249;
  public static final int preview_workspace_lightbar = 0x7f0705c6;
  public static final int progress_bar = 0x7f070200;
  public static final int progress_circular = 0x7f07002b;
  public static final int progress_horizontal = 0x7f07002c;
  public static final int progressbar = 0x7f0700d5;
  /**
   * pull_refresh_loading_view (0x8a2) and pull_refresh_loading_tip (0x8a3) are adjacent.
   * pull_refresh_view is lower at 0x866, so the three do not form a single block.
   */
  public static final int pull_refresh_loading_tip = 0x7f0708a3;
  public static final int pull_refresh_loading_view = 0x7f0708a2;
  public static final int pull_refresh_view = 0x7f070866;
  public static final int quick_start_bar = 0x7f07031b;
  public static final int radio = 0x7f0700bb;
  public static final int realFrame = 0x7f07086b;
  public static final int real_ll = 0x7f070884;
  public static final int realfeel_item = 0x7f070873;
  public static final int realtime_desc_tv = 0x7f070886;
  public static final int realtime_temp_tv = 0x7f070885;
  public static final int recent_update_tv = 0x7f070871;
  public static final int recommendAppFrame = 0x7f07086d;
  public static final int retry = 0x7f07029c;
  public static final int right = 0x7f07005d;
  public static final int right_icon = 0x7f070573;
  public static final int right_layout = 0x7f0704fe;
  public static final int right_side = 0x7f07056f;
  public static final int rl_details_left = 0x7f0708a5;
  public static final int rl_find_city_local_city = 0x7f07088c;
  public static final int rl_for_scroll_view_only_onle_direct_child = 0x7f0708af;
  public static final int rl_searching_cities = 0x7f070891;
  public static final int rl_show_city_combine = 0x7f070899;
  public static final int rl_weather_background = 0x7f070864;
  public static final int rl_weather_body = 0x7f070865;
  public static final int screen = 0x7f07004f;
  public static final int screen_add = 0x7f070342;
  public static final int screen_bg = 0x7f070341;
  public static final int screen_preview = 0x7f07024a;
  public static final int scroll = 0x7f07004b;
  public static final int scrollIndicatorDown = 0x7f0700b1;
  public static final int scrollIndicatorUp = 0x7f0700ad;
  public static final int scrollView = 0x7f0700ae;
  public static final int scrollable = 0x7f070093;
  public static final int sd_card_cleanimg = 0x7f0701d9;
  public static final int sd_card_show = 0x7f0701da;
  public static final int search_badge = 0x7f0700c6;
  public static final int search_bar = 0x7f0700c5;
  public static final int search_button = 0x7f0700c7;
  public static final int search_close_btn = 0x7f0700cc;
  public static final int search_edit_frame = 0x7f0700c8;
  public static final int search_go_btn = 0x7f0700ce;
  public static final int search_mag_icon = 0x7f0700c9;
  public static final int search_plate = 0x7f0700ca;
  public static final int search_src_text = 0x7f0700cb;
  public static final int search_voice_btn = 0x7f0700cf;
  public static final int second_card = 0x7f070877;
  public static final int select_city_rl = 0x7f070863;
  public static final int select_dialog_listview = 0x7f0700d0;
  public static final int setting_img = 0x7f070889;
  public static final int shortcut = 0x7f0700ba;
  public static final int showCustom = 0x7f070044;
  public static final int showHome = 0x7f070045;
  public static final int showTitle = 0x7f070046;
  public static final int sliding_view = 0x7f07024c;
  public static final int small = 0x7f07009f;
  public static final int smallADDesc = 0x7f070320;
  public static final int smallADIcon = 0x7f07031e;
  public static final int smallADLayout = 0x7f07031c;
  public static final int smallADName = 0x7f07031f;
  public static final int smallDesc = 0x7f07032e;
  public static final int smallGoBtn = 0x7f070321;
  public static final int smallLabel = 0x7f070217;
  public static final int snackbar_action = 0x7f07021c;
  public static final int snackbar_text = 0x7f07021b;
  public static final int snap = 0x7f07004c;
  public static final int spacer = 0x7f0700aa;
  public static final int split_action_bar = 0x7f07002d;
  public static final int src_atop = 0x7f070050;
  public static final int src_in = 0x7f070051;
  public static final int src_over = 0x7f070052;
  public static final int standard = 0x7f07008e;
  /**
   * star1 to star9 are consecutive from 0x292 to 0x29a; for example star9 = 0x292 + 8 = 0x29a.
   * star_layout (0x316) is unrelated numerically despite the shared prefix.
   */
  public static final int star1 = 0x7f070292;
  public static final int star2 = 0x7f070293;
  public static final int star3 = 0x7f070294;
  public static final int star4 = 0x7f070295;
  public static final int star5 = 0x7f070296;
  public static final int star6 = 0x7f070297;
  public static final int star7 = 0x7f070298;
  public static final int star8 = 0x7f070299;
  public static final int star9 = 0x7f07029a;
  public static final int star_layout = 0x7f070316;
  public static final int start = 0x7f07005e;
  public static final int status_bar_latest_event_content = 0x7f07056a;
  public static final int statusbarutil_fake_status_bar_view = 0x7f07002e;
  public static final int statusbarutil_translucent_view = 0x7f07002f;
  public static final int storage_layout_proportion = 0x7f0701d8;
  public static final int submenuarrow = 0x7f0700bc;
  public static final int submit_area = 0x7f0700cd;
  public static final int sun_rise_time = 0x7f0708cc;
  public static final int sun_set_time = 0x7f0708cd;
  public static final int sunrise_item = 0x7f070878;
  public static final int sunset_item = 0x7f070879;
  public static final int sunshine = 0x7f070286;
  public static final int system_switcher_holder = 0x7f070008;
  public static final int tabMode = 0x7f070040;
  public static final int tab_view_pager = 0x7f070269;
  public static final int tag_transition_group = 0x7f070030;
  /**
   * temp_unit_c_img (0x861) and temp_unit_f_img (0x862) are a consecutive pair, separate from the
   * temperature_unit_switch_* trio at 0x8c4 to 0x8c6.
   */
  public static final int temp_unit_c_img = 0x7f070861;
  public static final int temp_unit_f_img = 0x7f070862;
  public static final int temperature_high_low = 0x7f0708c3;
  /**
   * temperature_unit_switch_fl is 0x8c4, numerically before celsius (0x8c5) and fahrenheit
   * (0x8c6), although it is declared after them because declarations follow name order.
   */
  public static final int temperature_unit_switch_celsius = 0x7f0708c5;
  public static final int temperature_unit_switch_fahrenheit = 0x7f0708c6;
  public static final int temperature_unit_switch_fl = 0x7f0708c4;
  public static final int text = 0x7f070031;
  public static final int text2 = 0x7f070032;
  public static final int textSpacerNoButtons = 0x7f0700b0;
  public static final int textSpacerNoTitle = 0x7f0700af;
  public static final int text_input_password_toggle = 0x7f070222;
  public static final int textinput_counter = 0x7f070033;
  public static final int textinput_error = 0x7f070034;
  public static final int textview_toast = 0x7f070713;
  public static final int time = 0x7f070570;
  public static final int tipsLayout = 0x7f070328;
  public static final int title = 0x7f070035;
  public static final int titleDividerNoCustom = 0x7f0700b7;
  public static final int title_template = 0x7f0700b5;
  public static final int title_tv = 0x7f07087b;
  public static final int top = 0x7f07005f;
  public static final int topBar = 0x7f07085c;
  public static final int topPanel = 0x7f0700b4;
  public static final int touch_outside = 0x7f070219;
  public static final int transition_current_scene = 0x7f070036;
  public static final int transition_scene_layoutid_cache = 0x7f070037;
  public static final int trigger_ad_card = 0x7f0706f4;
  public static final int tv_details_forecast = 0x7f0708a8;
  public static final int tv_details_title = 0x7f0708a6;
  public static final int uniform = 0x7f070053;
  public static final int unknown = 0x7f070097;
  public static final int up = 0x7f07003a;
  public static final int useLogo = 0x7f070047;
  public static final int uv_index_item = 0x7f070876;
  public static final int value_tv = 0x7f07087c;
  public static final int ver_splite_line = 0x7f070229;
  public static final int vertical = 0x7f07003d;
  public static final int viewPager = 0x7f07085d;
  public static final int view_bootom = 0x7f07025f;
  public static final int view_drop_water_one_cube = 0x7f0708b6;
  public static final int view_offset_helper = 0x7f07003b;
  public static final int view_sun_moon_desc = 0x7f0708ca;
  public static final int view_sun_moon_pic = 0x7f0708c9;
  public static final int viewpager = 0x7f07025b;
  public static final int visibility_item = 0x7f070875;
  /**
   * visible (0x7f070934) and masked (0x7f070935) are the two largest values here. visible converts
   * to 2131165184 + 2356 = 2131167540, still well inside the positive int range.
   */
  public static final int visible = 0x7f070934;
  public static final int weather_find_city_result_list_item_ll = 0x7f070897;
  public static final int weather_find_city_root_rl = 0x7f07088b;
  public static final int weather_line_high = 0x7f07087e;
  public static final int weather_line_low = 0x7f07087f;
  public static final int web_title = 0x7f0700d3;
  public static final int web_title_back = 0x7f0700d2;
  public static final int webview = 0x7f0700d4;
  public static final int wheel_hour_line = 0x7f070530;
  public static final int wheel_line = 0x7f07052f;
  public static final int wheel_min_line = 0x7f070534;
  public static final int wide = 0x7f07008f;
  /**
   * widget_image (0x7b0) and widget_name (0x7b1) form one pair. The widget_notify_*,
   * widget_percent and widget_progress fields follow in a separate run from 0x8cf to 0x8d4, where
   * widget_progress = 2131165184 + 2260 = 2131167444.
   */
  public static final int widget_image = 0x7f0707b0;
  public static final int widget_name = 0x7f0707b1;
  public static final int widget_notify_content = 0x7f0708d2;
  public static final int widget_notify_icon = 0x7f0708cf;
  public static final int widget_notify_info = 0x7f0708d0;
  public static final int widget_notify_title = 0x7f0708d1;
  public static final int widget_percent = 0x7f0708d3;
  public static final int widget_progress = 0x7f0708d4;
  public static final int withText = 0x7f07007a;
  public static final int workspace = 0x7f070319;
  public static final int workspace_layer = 0x7f070318;
  public static final int wrap_content = 0x7f070054;
  /**
   * x_line is declared last but holds 0x7f070312, which is far from the largest value. Position in
   * this list carries no numeric meaning, so new fields can be added by name without shifting any
   * existing number.
   */
  public static final int x_line = 0x7f070312;
}
