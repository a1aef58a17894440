/*
 * Maps each string resource name to the int identifier that the Android resource system uses to
 * find that string. Callers refer to text through a compiler-checked constant and turn it into the
 * actual String at run time with Context.getString or Resources.getString. That lookup returns the
 * variant for the active locale and configuration. No text is stored here, and the class has no
 * methods and no mutable state, so there is no call order to keep. Fields appear in character-code
 * order of their names, so every uppercase name comes before every lowercase one.
 */
package com.dalneno.android.launcher91.myphone;

/**
 * Holds only static final int fields, so members are read as R$string.name and no instance is ever
 * needed. Each field is a compile-time constant, so javac copies its value into every class that
 * reads it. A class compiled against one set of values keeps those numbers until it is itself
 * recompiled. Because they are constants, these fields are also legal as case labels in a switch
 * on a resource id.
 */
public final class R$string
{
  /**
   * The uppercase names from here down to SOFT_UPGRADE_ACTION are still resource identifiers, not
   * the action or intent text itself. Code that needs the text for an Intent or IntentFilter must
   * pass the int through getString first. Handing the int to a parameter declared as String does
   * not compile. This group runs without a break from 2131297860 to 2131297878, which is 19 values
   * for the 19 names.
   */
  public static final int ACTION_ASK_THEME = 2131297860;
  public static final int ACTION_CHANGE_FOLDER_STYLE = 2131297861;
  public static final int ACTION_DAILY_HOT_NEWS_CHANGE = 2131297862;
  public static final int ACTION_INSTALL_THEME_SERIES_FAIL = 2131297863;
  public static final int ACTION_INSTALL_THEME_SERIES_SUCCESS = 2131297864;
  public static final int ACTION_INTERNAL_INSTALL_SHORTCUT = 2131297865;
  public static final int ACTION_REFRESH_DYNAMIC_ICON = 2131297866;
  public static final int ACTION_REFRESH_SEARCH_WIDGET_UI = 2131297867;
  public static final int ACTION_STOP_FLASH_SWAP_WALLPAPER = 2131297868;
  /**
   * APPLY_OLD_THEME_ACTION falls between ACTION_STOP_FLASH_SWAP_WALLPAPER and APP_HINT_FILTER
   * because names are compared one character at a time. At the fourth character, 'L' (code 76)
   * precedes '_' (code 95), so "APPL" sorts before "APP_". A name added to this group lands by the
   * same rule, not by meaning.
   */
  public static final int APPLY_OLD_THEME_ACTION = 2131297869;
  /**
   * APP_HINT_FILTER and APP_STORE_HINT_FILTER share the APP_ prefix and differ at the next
   * character, where 'H' precedes 'S'. That is why the shorter-meaning name is not necessarily
   * listed first.
   */
  public static final int APP_HINT_FILTER = 2131297870;
  public static final int APP_STORE_HINT_FILTER = 2131297871;
  public static final int INTENT_CURRENT_THEME_INFO = 2131297872;
  public static final int INTENT_PANDASPACE_INSTALL_THEME = 2131297873;
  public static final int INTENT_THEME_LIST_REFRESH = 2131297874;
  public static final int LAUNCHER_UI_REFRESH_ACTION = 2131297875;
  public static final int MOVE_HOME_ACTION = 2131297876;
  public static final int REFRESH_ICON_ACTION = 2131297877;
  public static final int SOFT_UPGRADE_ACTION = 2131297878;
  /**
   * Identifier values do not rise along this listing. ACTION_ASK_THEME above is 2131297860, while
   * abc_action_bar_home_description here is 2131296256. Code that needs the ids in ascending order
   * must sort them itself rather than rely on declaration order. The abc_ names from here to
   * abc_capital_on take 2131296256 to 2131296263, and the run resumes at abc_search_hint with
   * 2131296264.
   */
  public static final int abc_action_bar_home_description = 2131296256;
  public static final int abc_action_bar_up_description = 2131296257;
  public static final int abc_action_menu_overflow_description = 2131296258;
  public static final int abc_action_mode_done = 2131296259;
  public static final int abc_activity_chooser_view_see_all = 2131296260;
  public static final int abc_activitychooserview_choose_application = 2131296261;
  public static final int abc_capital_off = 2131296262;
  public static final int abc_capital_on = 2131296263;
  /**
   * The abc_font_family_ entries sit in the higher range, 2131297879 to 2131297890, which is
   * twelve values for the twelve names. They follow straight after SOFT_UPGRADE_ACTION at
   * 2131297878. From 2131297860 upward, every id shown in this class rises in the same order as
   * the names. For example, abc_font_family_title_material at 2131297890 is followed by
   * action_settings at 2131297891.
   */
  public static final int abc_font_family_body_1_material = 2131297879;
  public static final int abc_font_family_body_2_material = 2131297880;
  public static final int abc_font_family_button_material = 2131297881;
  public static final int abc_font_family_caption_material = 2131297882;
  public static final int abc_font_family_display_1_material = 2131297883;
  public static final int abc_font_family_display_2_material = 2131297884;
  public static final int abc_font_family_display_3_material = 2131297885;
  public static final int abc_font_family_display_4_material = 2131297886;
  public static final int abc_font_family_headline_material = 2131297887;
  public static final int abc_font_family_menu_material = 2131297888;
  public static final int abc_font_family_subhead_material = 2131297889;
  public static final int abc_font_family_title_material = 2131297890;
  /**
   * These seven abc_search and abc_searchview entries continue the low run begun by
   * abc_action_bar_home_description, ending at abc_toolbar_collapse_description. That run covers
   * 2131296256 through 2131296272: 17 consecutive values shared by all abc_ names that do not
   * contain font_family.
   */
  public static final int abc_search_hint = 2131296264;
  public static final int abc_searchview_description_clear = 2131296265;
  public static final int abc_searchview_description_query = 2131296266;
  public static final int abc_searchview_description_search = 2131296267;
  public static final int abc_searchview_description_submit = 2131296268;
  public static final int abc_searchview_description_voice = 2131296269;
  public static final int abc_shareactionprovider_share_with = 2131296270;
  public static final int abc_shareactionprovider_share_with_application = 2131296271;
  public static final int abc_toolbar_collapse_description = 2131296272;
  public static final int action_settings = 2131297891;
  /**
   * activity_not_found holds 2131296321, one above status_bar_notification_info_overflow at
   * 2131296320. Its id is therefore adjacent to names listed far below it. Adjacent values say
   * nothing about adjacent names.
   */
  public static final int activity_not_found = 2131296321;
  /**
   * The ad_ and analytics_ names here resolve to strings kept in the packaged resources; the int
   * is only the key for reading them. Changing what such a key yields means editing the resource
   * value, not this constant. The constant stays valid as long as the name exists when the
   * resources are compiled.
   */
  public static final int ad_batmobi_sdk_init_key = 2131297892;
  public static final int ad_du_caller_json = 2131297893;
  public static final int ad_du_sdk_app_license = 2131297894;
  public static final int ad_du_sdk_init_json = 2131297895;
  public static final int ad_mobovee_sdk_app_license = 2131297896;
  public static final int ad_mobovee_sdk_app_production = 2131297897;
  public static final int app_chl = 2131297898;
  public static final int app_market_install_failed = 2131296335;
  public static final int app_market_installing = 2131296336;
  public static final int app_name = 2131297899;
  /**
   * appbar_scrolling_view_behavior, bottom_sheet_behavior and character_counter_pattern sit in the
   * same ascending high run as the app's own names: 2131297900, 2131297906 and 2131297907. Their
   * position in the listing follows the alphabet alone.
   */
  public static final int appbar_scrolling_view_behavior = 2131297900;
  public static final int appflyer_analytics_init_key = 2131297901;
  public static final int appflyer_analytics_uninstall_key = 2131297902;
  public static final int appinfo_cancel_btn_text = 2131296337;
  /**
   * application_name and application_name_short are separate entries at 2131297903 and 2131297904,
   * distinct from app_name at 2131297899. Resolving one of them never returns another's text
   * unless the resource values themselves are set equal.
   */
  public static final int application_name = 2131297903;
  public static final int application_name_short = 2131297904;
  public static final int apply_actions = 2131296339;
  public static final int apprunning_first_force_notify_btn = 2131296343;
  public static final int apprunning_first_force_notify_static = 2131296344;
  public static final int apprunning_first_force_notify_title = 2131296345;
  public static final int baidu_crash_init_key = 2131297905;
  public static final int bottom_sheet_behavior = 2131297906;
  public static final int business_product_default_desc = 2131296414;
  public static final int business_product_default_interaction_label = 2131296415;
  public static final int channel_hot_name = 2131297838;
  public static final int character_counter_pattern = 2131297907;
  /**
   * The com_facebook_ entries take the contiguous block 2131296273 to 2131296295. That is 23
   * values for the 23 names, starting directly after abc_toolbar_collapse_description at
   * 2131296272.
   */
  public static final int com_facebook_device_auth_instructions = 2131296273;
  public static final int com_facebook_image_download_unknown_error = 2131296274;
  public static final int com_facebook_internet_permission_error_message = 2131296275;
  public static final int com_facebook_internet_permission_error_title = 2131296276;
  public static final int com_facebook_like_button_liked = 2131296277;
  public static final int com_facebook_like_button_not_liked = 2131296278;
  public static final int com_facebook_loading = 2131296279;
  public static final int com_facebook_loginview_cancel_action = 2131296280;
  public static final int com_facebook_loginview_log_in_button = 2131296281;
  public static final int com_facebook_loginview_log_in_button_continue = 2131296282;
  public static final int com_facebook_loginview_log_in_button_long = 2131296283;
  public static final int com_facebook_loginview_log_out_action = 2131296284;
  public static final int com_facebook_loginview_log_out_button = 2131296285;
  public static final int com_facebook_loginview_logged_in_as = 2131296286;
  public static final int com_facebook_loginview_logged_in_using_facebook = 2131296287;
  public static final int com_facebook_send_button_text = 2131296288;
  public static final int com_facebook_share_button_text = 2131296289;
  public static final int com_facebook_smart_device_instructions = 2131296290;
  public static final int com_facebook_smart_device_instructions_or = 2131296291;
  public static final int com_facebook_smart_login_confirmation_cancel = 2131296292;
  public static final int com_facebook_smart_login_confirmation_continue_as = 2131296293;
  public static final int com_facebook_smart_login_confirmation_title = 2131296294;
  public static final int com_facebook_tooltip_default = 2131296295;
  /**
   * Names sharing the common_ prefix do not share a value range. common_alert is 2131296434, while
   * common_google_play_services_enable_button further down is 2131296296. Grouping by prefix in
   * code tells nothing about where the ids fall.
   */
  public static final int common_alert = 2131296434;
  public static final int common_button_add = 2131296435;
  public static final int common_button_addto = 2131296436;
  public static final int common_button_apply = 2131296437;
  public static final int common_button_back_to_home = 2131296438;
  public static final int common_button_cancel = 2131296439;
  public static final int common_button_clear = 2131296440;
  public static final int common_button_close = 2131296441;
  public static final int common_button_closed = 2131296442;
  public static final int common_button_commit = 2131296443;
  public static final int common_button_complate = 2131296444;
  public static final int common_button_confirm = 2131296445;
  public static final int common_button_continue = 2131296446;
  public static final int common_button_default = 2131296447;
  public static final int common_button_delete = 2131296448;
  public static final int common_button_discard = 2131296449;
  public static final int common_button_download = 2131296450;
  public static final int common_button_download_more = 2131296451;
  public static final int common_button_download_skin = 2131296452;
  public static final int common_button_downloading = 2131296453;
  public static final int common_button_edit = 2131296454;
  public static final int common_button_editable = 2131296455;
  public static final int common_button_enabled = 2131296456;
  public static final int common_button_enter = 2131296457;
  /**
   * common_button_i_know follows common_button_enter because 'e' precedes 'i'. Underscores inside
   * the suffix, as in i_know, only matter when two names agree up to that point.
   */
  public static final int common_button_i_know = 2131296459;
  public static final int common_button_ignore = 2131296460;
  public static final int common_button_install = 2131296461;
  public static final int common_button_manager = 2131296462;
  public static final int common_button_modify = 2131296463;
  public static final int common_button_no = 2131296464;
  public static final int common_button_open = 2131296465;
  public static final int common_button_open_now = 2131296466;
  public static final int common_button_preview = 2131296467;
  public static final int common_button_recover = 2131296468;
  public static final int common_button_redownload = 2131296469;
  public static final int common_button_refresh = 2131296470;
  public static final int common_button_restart_now = 2131296471;
  public static final int common_button_return = 2131296472;
  public static final int common_button_save = 2131296473;
  public static final int common_button_search = 2131296474;
  public static final int common_button_set = 2131296475;
  public static final int common_button_share = 2131296476;
  public static final int common_button_uninstall = 2131296477;
  public static final int common_button_update = 2131296478;
  public static final int common_button_use = 2131296479;
  public static final int common_button_use_now = 2131296480;
  public static final int common_button_used = 2131296481;
  public static final int common_button_view_detail = 2131296482;
  public static final int common_button_yes = 2131296483;
  public static final int common_checkbox_not_alert = 2131296484;
  public static final int common_download_ended = 2131296485;
  public static final int common_download_failed = 2131296486;
  public static final int common_download_now = 2131296487;
  public static final int common_download_success = 2131296488;
  public static final int common_downloading = 2131296489;
  /**
   * The common_google_play_services_ entries form their own contiguous block, 2131296296 to
   * 2131296309: fourteen values for fourteen names. The neighbouring common_open_on_phone and
   * common_signin_button_text entries continue that low run with 2131296310 to 2131296312.
   */
  public static final int common_google_play_services_enable_button = 2131296296;
  public static final int common_google_play_services_enable_text = 2131296297;
  public static final int common_google_play_services_enable_title = 2131296298;
  public static final int common_google_play_services_install_button = 2131296299;
  public static final int common_google_play_services_install_text = 2131296300;
  public static final int common_google_play_services_install_title = 2131296301;
  public static final int common_google_play_services_notification_ticker = 2131296302;
  public static final int common_google_play_services_unknown_issue = 2131296303;
  public static final int common_google_play_services_unsupported_text = 2131296304;
  public static final int common_google_play_services_update_button = 2131296305;
  public static final int common_google_play_services_update_text = 2131296306;
  public static final int common_google_play_services_update_title = 2131296307;
  public static final int common_google_play_services_updating_text = 2131296308;
  public static final int common_google_play_services_wear_update_text = 2131296309;
  public static final int common_install_now = 2131296490;
  public static final int common_installed = 2131296491;
  public static final int common_loading = 2131296492;
  public static final int common_open_on_phone = 2131296310;
  public static final int common_refresh = 2131296493;
  public static final int common_refresh_failed = 2131296494;
  public static final int common_signin_button_text = 2131296311;
  public static final int common_signin_button_text_long = 2131296312;
  public static final int common_tip = 2131296495;
  public static final int common_uninstalled = 2131296496;
  public static final int default_91launcher_ad_title = 2131296500;
  public static final int delete_tip_title = 2131296505;
  public static final int dockbar_allow = 2131296506;
  public static final int dockbar_dock_browser = 2131296508;
  public static final int dockbar_dock_contacts = 2131296509;
  public static final int dockbar_dock_dial = 2131296510;
  public static final int dockbar_dock_sms = 2131296512;
  public static final int dockbar_null_intent = 2131296514;
  public static final int download_delete_msg = 2131296517;
  public static final int download_delete_title = 2131296518;
  public static final int download_error_apk_btn_install = 2131296519;
  public static final int download_error_apk_content = 2131296520;
  public static final int download_error_apk_title = 2131296521;
  /**
   * download_finished precedes download_install_error, which precedes download_manage, by plain
   * character order ('f' < 'i' < 'm'). The download_notify_ entries then keep their own
   * alphabetical run from 2131296526 to 2131296536.
   */
  public static final int download_finished = 2131296522;
  public static final int download_install_error = 2131296523;
  public static final int download_manage = 2131296524;
  public static final int download_manage_clear = 2131296525;
  public static final int download_notify_click_and_look = 2131296526;
  public static final int download_notify_error = 2131296527;
  public static final int download_notify_failed = 2131296528;
  public static final int download_notify_failed_sdcard_noexist = 2131296529;
  public static final int download_notify_finish = 2131296530;
  public static final int download_notify_finished = 2131296531;
  public static final int download_notify_in_queue = 2131296532;
  public static final int download_notify_installed = 2131296533;
  public static final int download_notify_start = 2131296534;
  public static final int download_notify_stop = 2131296535;
  public static final int download_notify_task = 2131296536;
  public static final int download_task_clear = 2131296537;
  public static final int download_waiting = 2131296538;
  /**
   * downloadmanager_ entries come after every download_ entry because '_' (code 95) precedes 'm'
   * (code 109) at the ninth character. The two prefixes never interleave.
   */
  public static final int downloadmanager_apply = 2131296539;
  public static final int downloadmanager_cannot_apply_theme_on_scene = 2131296540;
  public static final int downloadmanager_inuse = 2131296541;
  public static final int downloadmanager_preview = 2131296542;
  public static final int downloadmanager_soft_tab_title = 2131296543;
  public static final int downloadmanager_theme_tab_title = 2131296544;
  public static final int downloadmanager_title = 2131296545;
  public static final int downloadmanager_unzip = 2131296546;
  public static final int downloadmanager_wallpaper_tab_title = 2131296547;
  /**
   * The dyanmic_plugin_ names are matched character for character, both by javac for direct
   * references and by any lookup that finds a resource by its name string. A reference spelled
   * differently refers to nothing declared here.
   */
  public static final int dyanmic_plugin_err_activity_not_found = 2131296583;
  public static final int dyanmic_plugin_err_coding_wrong = 2131296584;
  public static final int dyanmic_plugin_err_service_not_found = 2131296585;
  public static final int dyanmic_plugin_repair = 2131296586;
  public static final int dyanmic_plugin_repair_redownload = 2131296587;
  public static final int dyanmic_plugin_repair_suc = 2131296588;
  public static final int edit_lock_toast_lock = 2131296589;
  public static final int facebook_analytics_init_key = 2131297911;
  public static final int filter_load_fail = 2131296601;
  public static final int folder_drag_out_error = 2131296607;
  /**
   * Two prefixes appear below: frame_viewfacotry_ and frame_viewfactory_. They are separate names,
   * and all of the first group sorts ahead of the second. At the eighth character after frame_,
   * 'o' precedes 't'.
   */
  public static final int frame_listview_catch_limit = 2131296642;
  public static final int frame_listview_choose_title = 2131296643;
  public static final int frame_listview_data_init_error = 2131296644;
  public static final int frame_viewfacotry_data_load_text = 2131296645;
  public static final int frame_viewfacotry_download_null = 2131296646;
  public static final int frame_viewfacotry_err_info_text = 2131296647;
  public static final int frame_viewfacotry_net_break_btn = 2131296648;
  public static final int frame_viewfacotry_net_break_text = 2131296649;
  public static final int frame_viewfacotry_net_slowly_reflesh_btn = 2131296650;
  public static final int frame_viewfacotry_net_slowly_text = 2131296651;
  public static final int frame_viewfacotry_search_null = 2131296652;
  public static final int frame_viewfacotry_show_netsetting_err = 2131296653;
  public static final int frame_viewfactory_cancle = 2131296654;
  public static final int frame_viewfactory_del_error_widget_1 = 2131296655;
  public static final int frame_viewfactory_del_error_widget_2 = 2131296656;
  public static final int frame_viewfactory_dialog_title = 2131296657;
  public static final int frame_viewfactory_err_content_downgrade = 2131296658;
  public static final int frame_viewfactory_err_content_text = 2131296659;
  public static final int frame_viewfactory_err_content_text_widget = 2131296660;
  public static final int frame_viewfactory_err_content_upgrade = 2131296661;
  public static final int frame_viewfactory_err_title = 2131296662;
  public static final int frame_viewfactory_next_time = 2131296663;
  public static final int frame_viewfactory_restore = 2131296664;
  public static final int frame_viewfactory_send_failed = 2131296665;
  public static final int frame_viewfactory_tell_us = 2131296666;
  public static final int frame_viewfactory_upgrade_now = 2131296667;
  public static final int ga_trackingId = 2131297913;
  public static final int gadget_error_text = 2131296668;
  public static final int hello_world = 2131297919;
  public static final int hint_install_sysdate = 2131296678;
  public static final int hint_install_sysdate_msg = 2131296679;
  public static final int hint_installing = 2131296682;
  public static final int hint_sdcard_available = 2131296683;
  /**
   * The launcher_ entries are resolved to text like any other entry. launcher_appkey,
   * launcher_pid, launcher_pkg_name and launcher_project_option hold the consecutive ids
   * 2131297920 to 2131297923.
   */
  public static final int launcher_appkey = 2131297920;
  public static final int launcher_pid = 2131297921;
  public static final int launcher_pkg_name = 2131297922;
  public static final int launcher_project_option = 2131297923;
  public static final int main_desktop_menu = 2131296800;
  public static final int main_dock_drawer_myphone = 2131296801;
  public static final int main_dock_notification_disable_hint = 2131296809;
  public static final int message_preview_cannot_delete_screen = 2131296860;
  public static final int message_preview_delete_screen = 2131296861;
  public static final int message_preview_delete_screen_not_allow = 2131296862;
  public static final int message_preview_fail_drag_to_screen = 2131296863;
  public static final int message_preview_out_of_screen = 2131296864;
  public static final int message_preview_set_default_screen = 2131296865;
  public static final int messenger_send_button_text = 2131297925;
  public static final int mybattery_clean_lock_title = 2131296954;
  public static final int mybattery_time_picker_title = 2131296997;
  public static final int mycleaner_clean_finish_text = 2131297011;
  public static final int mycleaner_clean_title_desc_text = 2131297012;
  public static final int mycleaner_left_dialog_background_btn_text = 2131297013;
  public static final int mycleaner_memory_clean_def_desc = 2131297014;
  public static final int mycleaner_memory_clean_text = 2131297015;
  public static final int mycleaner_memory_depth_clean = 2131297016;
  public static final int mycleaner_no_data_clean = 2131297017;
  public static final int mycleaner_no_data_selected = 2131297018;
  public static final int mycleaner_one_key_clean = 2131297019;
  public static final int mycleaner_title_name = 2131297020;
  public static final int myfile_err_text = 2131297021;
  public static final int myfile_photo_nofound = 2131297022;
  /**
   * myhone_ and myphone_ are distinct prefixes, and every myhone_ name sorts before every myphone_
   * name because 'h' precedes 'p' at the third character. Code searching for one prefix will not
   * match entries under the other.
   */
  public static final int myhone_backup_app = 2131297026;
  public static final int myhone_backup_backuped = 2131297027;
  public static final int myhone_backup_confirm_delete = 2131297028;
  public static final int myhone_backup_dir = 2131297029;
  public static final int myhone_backup_edit = 2131297030;
  public static final int myhone_backup_logo_msg = 2131297031;
  public static final int myhone_backup_no_app_data_text = 2131297032;
  public static final int myhone_backup_no_app_data_text_title = 2131297033;
  public static final int myhone_backup_select_nonething = 2131297034;
  public static final int myhone_backup_still_backup = 2131297035;
  public static final int myhone_backup_still_download = 2131297036;
  public static final int myhone_backup_stop_backup = 2131297037;
  public static final int myhone_backup_stop_backup_succ = 2131297038;
  public static final int myhone_backup_sysdata = 2131297039;
  public static final int myhone_backup_time = 2131297040;
  public static final int myhone_backup_title = 2131297041;
  public static final int myhone_backup_version = 2131297042;
  public static final int myhone_mybackup_more = 2131297043;
  public static final int myhone_wp_size = 2131297044;
  public static final int myphone_backup = 2131297047;
  public static final int myphone_backup_complete = 2131297048;
  public static final int myphone_backup_dialog_before_uninstall_msg = 2131297049;
  /**
   * A name that extends another, such as myphone_backup_dialog_before_uninstall_msg1 after
   * ..._msg, always sorts right after it. A shorter string that is a prefix of a longer one
   * compares as smaller.
   */
  public static final int myphone_backup_dialog_before_uninstall_msg1 = 2131297050;
  public static final int myphone_backup_dialog_msg = 2131297051;
  public static final int myphone_backup_dialog_msg1 = 2131297052;
  public static final int myphone_backup_dialog_title = 2131297053;
  public static final int myphone_backup_error = 2131297054;
  public static final int myphone_backup_exsit = 2131297055;
  public static final int myphone_backup_nofound = 2131297056;
  public static final int myphone_backup_sueecss = 2131297057;
  public static final int myphone_delete = 2131297058;
  public static final int myphone_delete_success = 2131297059;
  public static final int myphone_download_parse = 2131297060;
  public static final int myphone_hint_backuping = 2131297061;
  public static final int myphone_hint_deleteing = 2131297062;
  public static final int myphone_hint_loading = 2131297063;
  public static final int myphone_loading_fail = 2131297064;
  public static final int myphone_online_no_wallpaper = 2131297065;
  public static final int myphone_power = 2131297066;
  public static final int myphone_root_fail_desc = 2131297067;
  public static final int myphone_root_fail_title = 2131297068;
  public static final int myphone_safecenter = 2131297069;
  public static final int myphone_sd = 2131297070;
  public static final int myphone_sd_isnot_exsit_text = 2131297071;
  public static final int myphone_sd_isnot_exsit_title = 2131297072;
  public static final int myphone_setting_name = 2131297073;
  public static final int myphone_wallpaper_set_success = 2131297074;
  public static final int myphone_wp_sort_by_date = 2131297075;
  public static final int myphone_wp_sort_by_name = 2131297076;
  public static final int myphone_wp_sort_by_size = 2131297077;
  /**
   * offline_download_success is 2131297839, one above channel_hot_name at 2131297838, even though
   * the two names sit far apart in this listing. Both fall just below the 2131297860 start of the
   * high alphabetical run.
   */
  public static final int offline_download_success = 2131297839;
  public static final int out_of_space = 2131297101;
  public static final int panda_widget_confirm_install = 2131297102;
  public static final int panda_widget_flashlight = 2131297104;
  public static final int panda_widget_offscreen = 2131297105;
  public static final int password_toggle_content_description = 2131297947;
  public static final int path_password_eye = 2131297948;
  public static final int path_password_eye_mask_strike_through = 2131297949;
  public static final int path_password_eye_mask_visible = 2131297950;
  public static final int path_password_strike_through = 2131297951;
  /**
   * The permdesc_ and permlab_ entries pair up on the same four suffixes. For each suffix the
   * permlab_ id is the permdesc_ id plus 4: for example, install_shortcut gives 2131297111 and
   * 2131297115, and write_settings gives 2131297114 and 2131297118. That spacing comes from how
   * the resource build assigns ids, so code should refer to each field by name rather than add
   * offsets.
   */
  public static final int permdesc_install_shortcut = 2131297111;
  public static final int permdesc_read_settings = 2131297112;
  public static final int permdesc_uninstall_shortcut = 2131297113;
  public static final int permdesc_write_settings = 2131297114;
  public static final int permlab_install_shortcut = 2131297115;
  public static final int permlab_read_settings = 2131297116;
  public static final int permlab_uninstall_shortcut = 2131297117;
  public static final int permlab_write_settings = 2131297118;
  /**
   * The numeric suffixes on the pid_ names sort as text, not as numbers. That places pid_admob_20
   * and pid_admob_23 before pid_admob_3, since '2' precedes '3', and puts 91996 last. The set of
   * suffixes differs by prefix. For example, only pid_custom_ has _22, and pid_custom_ and pid_du_
   * are the only ones with _24. A prefix and suffix combination not declared here has no constant
   * to reference.
   */
  public static final int pid_admob_20 = 2131297952;
  public static final int pid_admob_23 = 2131297953;
  public static final int pid_admob_3 = 2131297954;
  public static final int pid_admob_4 = 2131297955;
  public static final int pid_admob_5 = 2131297956;
  public static final int pid_admob_91996 = 2131297957;
  public static final int pid_admob_91997 = 2131297958;
  public static final int pid_admob_91998 = 2131297959;
  public static final int pid_admob_91999 = 2131297960;
  /**
   * The pid_ block is one ascending run, from pid_admob_20 at 2131297952 to pid_mopub_91999 at
   * 2131298024. Each value is one above the previous entry's, so the id order matches the text
   * order described above.
   */
  public static final int pid_batmobi_10 = 2131297961;
  public static final int pid_batmobi_12 = 2131297962;
  public static final int pid_batmobi_20 = 2131297963;
  public static final int pid_batmobi_23 = 2131297964;
  public static final int pid_batmobi_3 = 2131297965;
  public static final int pid_batmobi_4 = 2131297966;
  public static final int pid_batmobi_5 = 2131297967;
  public static final int pid_batmobi_91996 = 2131297968;
  public static final int pid_batmobi_91997 = 2131297969;
  public static final int pid_batmobi_91998 = 2131297970;
  public static final int pid_batmobi_91999 = 2131297971;
  public static final int pid_custom_10 = 2131297972;
  public static final int pid_custom_12 = 2131297973;
  public static final int pid_custom_20 = 2131297974;
  public static final int pid_custom_22 = 2131297975;
  public static final int pid_custom_23 = 2131297976;
  public static final int pid_custom_24 = 2131297977;
  public static final int pid_custom_3 = 2131297978;
  public static final int pid_custom_4 = 2131297979;
  public static final int pid_custom_5 = 2131297980;
  public static final int pid_custom_91996 = 2131297981;
  public static final int pid_custom_91997 = 2131297982;
  public static final int pid_custom_91998 = 2131297983;
  public static final int pid_custom_91999 = 2131297984;
  public static final int pid_du_10 = 2131297985;
  public static final int pid_du_12 = 2131297986;
  public static final int pid_du_20 = 2131297987;
  public static final int pid_du_23 = 2131297988;
  public static final int pid_du_24 = 2131297989;
  public static final int pid_du_3 = 2131297990;
  public static final int pid_du_4 = 2131297991;
  public static final int pid_du_5 = 2131297992;
  public static final int pid_du_91996 = 2131297993;
  public static final int pid_du_91997 = 2131297994;
  public static final int pid_du_91998 = 2131297995;
  public static final int pid_du_91999 = 2131297996;
  /**
   * pid_du_app_center follows pid_du_91999 because a letter sorts after any digit. It still takes
   * the next id in the run, 2131297997.
   */
  public static final int pid_du_app_center = 2131297997;
  public static final int pid_fb_20 = 2131297998;
  public static final int pid_fb_3 = 2131297999;
  public static final int pid_fb_4 = 2131298000;
  public static final int pid_fb_5 = 2131298001;
  public static final int pid_fb_91996 = 2131298002;
  public static final int pid_fb_91997 = 2131298003;
  public static final int pid_fb_91998 = 2131298004;
  public static final int pid_fb_91999 = 2131298005;
  public static final int pid_mobovee_10 = 2131298006;
  public static final int pid_mobovee_20 = 2131298007;
  public static final int pid_mobovee_23 = 2131298008;
  public static final int pid_mobovee_3 = 2131298009;
  public static final int pid_mobovee_4 = 2131298010;
  public static final int pid_mobovee_5 = 2131298011;
  public static final int pid_mobovee_91996 = 2131298012;
  public static final int pid_mobovee_91997 = 2131298013;
  public static final int pid_mobovee_91998 = 2131298014;
  public static final int pid_mobovee_91999 = 2131298015;
  public static final int pid_mopub_20 = 2131298016;
  public static final int pid_mopub_23 = 2131298017;
  public static final int pid_mopub_3 = 2131298018;
  public static final int pid_mopub_4 = 2131298019;
  public static final int pid_mopub_5 = 2131298020;
  public static final int pid_mopub_91996 = 2131298021;
  public static final int pid_mopub_91997 = 2131298022;
  public static final int pid_mopub_91998 = 2131298023;
  public static final int pid_mopub_91999 = 2131298024;
  /**
   * The pkg_ entries are string resources like the rest. Code that needs their text, for example
   * as a path or a content URI authority, must resolve the id with getString before building
   * anything from it.
   */
  public static final int pkg_base_dir = 2131298025;
  public static final int pkg_content_uri_authority = 2131298026;
  public static final int pkg_content_uri_authority_sub = 2131298027;
  public static final int rom_app_chl = 2131298032;
  public static final int s1 = 2131296313;
  public static final int s2 = 2131296314;
  public static final int s3 = 2131296315;
  public static final int s4 = 2131296316;
  public static final int s5 = 2131296317;
  public static final int s6 = 2131296318;
  public static final int safe_clean_btn_text = 2131297188;
  public static final int safe_filter_permiss_read_contacts = 2131297189;
  public static final int safe_filter_permiss_read_sms = 2131297190;
  public static final int safe_notify_close_app_net = 2131297193;
  public static final int safe_notify_firewall_forbid_nodata = 2131297194;
  public static final int safe_notify_firewall_item_nettraffic_desc = 2131297195;
  public static final int safe_notify_firewall_list_title = 2131297196;
  public static final int safe_notify_firewall_title = 2131297197;
  public static final int safe_notify_no_info = 2131297198;
  public static final int safe_uninstall_btn_text = 2131297199;
  public static final int save_mode_suc = 2131297200;
  public static final int scene_effect_support = 2131297223;
  public static final int scene_mask_support = 2131297236;
  public static final int search_menu_title = 2131296319;
  public static final int settings_about_no_market_title = 2131297282;
  public static final int shortcut_duplicate = 2131297420;
  public static final int shortcut_installed = 2131297421;
  public static final int shortcut_toolong = 2131297423;
  public static final int shortcut_uninstalled = 2131297424;
  public static final int spring_add_app_from_drawer_reset = 2131297435;
  public static final int status_bar_notification_info_overflow = 2131296320;
  public static final int storage_come_sdcard = 2131297437;
  public static final int storage_sd_no_found_err = 2131297438;
  public static final int swap_wallpaper_msg3 = 2131297442;
  public static final int swap_wallpaper_msg5 = 2131297443;
  public static final int swap_wallpaper_open_gprs_swap_wallpaper = 2131297444;
  public static final int swap_wallpaper_unlimited = 2131297445;
  /**
   * theme_app_select_activity, at 2131298040, carries the largest value in this class, and
   * rom_app_chl at 2131298032 is the next largest. Both continue the high ascending run that
   * starts at 2131297860.
   */
  public static final int theme_app_select_activity = 2131298040;
  public static final int theme_wallpaper_net_refresh_btn = 2131297588;
  public static final int theme_wallpaper_txt_network_problem = 2131297589;
  public static final int uninstallapp_no_this_appinfo = 2131297669;
  public static final int upgrade_install_sysdate = 2131297676;
  public static final int upgrade_install_sysdate_msg = 2131297677;
  public static final int wallpaper_apply = 2131297699;
  public static final int wallpaper_apply_loading = 2131297700;
  public static final int wallpaper_crop = 2131297702;
  public static final int wallpaper_editor_not_allow = 2131297705;
  public static final int wallpaper_filter_title = 2131297706;
  public static final int wallpaper_not_scroll = 2131297707;
  public static final int wallpaper_not_scroll_description = 2131297708;
  public static final int wallpaper_rotate = 2131297709;
  public static final int wallpaper_scroll = 2131297710;
  public static final int widget_manage_panda_widget_more_parse_failed_tips = 2131297773;
  /**
   * The wifi_ entries occupy the contiguous block 2131297796 to 2131297831, which is 36 values for
   * the 36 names. Within that block the ids rise in name order.
   */
  public static final int wifi_connect = 2131297796;
  public static final int wifi_disconnect = 2131297797;
  public static final int wifi_dns1_address = 2131297798;
  public static final int wifi_dns2_address = 2131297799;
  public static final int wifi_dyn_ip_text = 2131297800;
  public static final int wifi_dynamics = 2131297801;
  public static final int wifi_forget_point = 2131297802;
  public static final int wifi_gateway_address = 2131297803;
  public static final int wifi_info_edit_suc = 2131297804;
  public static final int wifi_ip_address = 2131297805;
  public static final int wifi_ip_faild = 2131297806;
  public static final int wifi_keymgmt_none = 2131297807;
  public static final int wifi_keymgmt_wep = 2131297808;
  /**
   * wifi_keymgmt_wpa, wifi_keymgmt_wpa2 and wifi_keymgmt_wpa_wpa2 appear in that order for two
   * reasons. The bare name is a prefix of the other two, so it comes first. Then '2' (code 50)
   * precedes '_' (code 95). Their ids follow the same order, 2131297809 to 2131297811.
   */
  public static final int wifi_keymgmt_wpa = 2131297809;
  public static final int wifi_keymgmt_wpa2 = 2131297810;
  public static final int wifi_keymgmt_wpa_wpa2 = 2131297811;
  public static final int wifi_netmask_address = 2131297812;
  public static final int wifi_not_in_scape = 2131297813;
  public static final int wifi_not_in_scape_tip = 2131297814;
  public static final int wifi_passwd = 2131297815;
  /**
   * The wifi_point_type0 to wifi_point_type4 entries differ only in a final digit and hold
   * consecutive ids, 2131297816 to 2131297820. Code mapping a number to one of them must pick the
   * field explicitly, because nothing in this class relates the digit to the id.
   */
  public static final int wifi_point_type0 = 2131297816;
  public static final int wifi_point_type1 = 2131297817;
  public static final int wifi_point_type2 = 2131297818;
  public static final int wifi_point_type3 = 2131297819;
  public static final int wifi_point_type4 = 2131297820;
  public static final int wifi_prefix_length = 2131297821;
  public static final int wifi_rssi_level_bad = 2131297822;
  public static final int wifi_rssi_level_good = 2131297823;
  public static final int wifi_rssi_level_normal = 2131297824;
  public static final int wifi_rssi_level_nothing = 2131297825;
  public static final int wifi_rssi_level_perfect = 2131297826;
  public static final int wifi_set = 2131297827;
  public static final int wifi_set_static_title = 2131297828;
  public static final int wifi_show_passwd = 2131297829;
  public static final int wifi_static = 2131297830;
  /**
   * wifi_static_ip_text, at 2131297831, closes the wifi_ block and the class. A string added to
   * the resources with a later name would appear after it once the resources are compiled again.
   */
  public static final int wifi_static_ip_text = 2131297831;
}
