/*
 * Holds a flat table of named int identifiers as public static final constants, with no methods
 * and no state beyond them. Callers read a field such as R$id.listView to get a fixed number, and
 * nothing in the class uses its own values. Every initializer is an int literal, so each field is
 * a compile-time constant. The compiler copies the number into any class that references it,
 * reading one does not trigger initialization of this class, and any of them may serve as a switch
 * case label. Entries are listed in name order, with upper-case names ahead of lower-case ones,
 * rather than in order of value.
 */
package com.dalneno.android.launcher91.myphone;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every field is static. A changed
 * number only reaches classes compiled after the change; older class files keep the literal they
 * inlined.
 */
public final class R$id
{
  /**
   * ALT, CTRL, FUNCTION, META, SHIFT and SYM take six consecutive values, 2131165296 through
   * 2131165301. FILL and STROKE sort between them by name but sit at 2131165307 and 2131165308.
   * Nothing here links neighbouring numbers, so no id should be computed from another, for example
   * by taking ALT + 1 to reach CTRL.
   */
  public static final int ALT = 2131165296;
  public static final int CTRL = 2131165297;
  /**
   * FILL and the lower-case fill further down are separate fields because Java names are
   * case-sensitive. FILL is 2131165307 and fill is 2131165284, 23 apart, so writing one in place
   * of the other silently selects a different id.
   */
  public static final int FILL = 2131165307;
  public static final int FUNCTION = 2131165298;
  public static final int META = 2131165299;
  public static final int SHIFT = 2131165300;
  public static final int STROKE = 2131165308;
  public static final int SYM = 2131165301;
  /**
   * action0 sorts ahead of action_bar because '0' (48) precedes '_' (95) in character order. By
   * value it is 2131166568, far above action_bar's 2131165378, which shows again that position in
   * this list says nothing about magnitude.
   */
  public static final int action0 = 2131166568;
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
  public static final int activity_chooser_view_content = 2131165347;
  /**
   * add, multiply, screen, src_atop, src_in and src_over hold the consecutive values 2131165261 to
   * 2131165266, and uniform and wrap_content continue the run at 2131165267 and 2131165268. Each
   * remains an independent constant that callers compare by equality only.
   */
  public static final int add = 2131165261;
  public static final int adjust_height = 2131165294;
  public static final int adjust_width = 2131165295;
  public static final int alertTitle = 2131165366;
  public static final int all = 2131165286;
  public static final int always = 2131165302;
  public static final int apk_desc = 2131166455;
  /**
   * appBackupList (2131166543) precedes the app_item_ entries because 'B' (66) sorts before '_'
   * (95). Its value is one above backup_list_layout (2131166542), yet the two are unrelated as far
   * as this class shows.
   */
  public static final int appBackupList = 2131166543;
  public static final int app_item_3g_img = 2131166784;
  public static final int app_item_fun_btn = 2131165735;
  public static final int app_item_fun_btn_image = 2131165736;
  public static final int app_item_fun_layout = 2131165734;
  /**
   * app_item_image (2131165733) and app_item_img (2131166783) are two distinct fields more than a
   * thousand apart. Code that looks one up must use the exact name it was written against, since
   * both names compile and neither raises an error if chosen wrongly.
   */
  public static final int app_item_image = 2131165733;
  public static final int app_item_img = 2131166783;
  public static final int app_item_name = 2131165739;
  public static final int app_item_nettraffic = 2131166785;
  public static final int app_item_progress_desc = 2131165741;
  public static final int app_item_state = 2131165742;
  public static final int app_item_text_layout = 2131165738;
  public static final int app_item_wifi_img = 2131166786;
  public static final int app_running_dialog_btn = 2131166522;
  public static final int app_running_dialog_text = 2131166523;
  public static final int app_running_fir_title = 2131166520;
  public static final int app_running_midle_view = 2131165732;
  public static final int app_running_title_text = 2131166521;
  public static final int applyLayout = 2131166598;
  public static final int async = 2131165288;
  /**
   * auto through top hold the unbroken values 2131165269 to 2131165279 in name order, and
   * parallax, pin, clip_horizontal, clip_vertical, fill, fill_horizontal, all and mini follow from
   * 2131165280 to 2131165287. fill_vertical sits at 2131165275, apart from fill (2131165284) and
   * fill_horizontal (2131165285), so the three fill names are not grouped by value.
   */
  public static final int auto = 2131165269;
  public static final int automatic = 2131165339;
  public static final int backup_complete = 2131166534;
  public static final int backup_dir = 2131166535;
  public static final int backup_list_layout = 2131166542;
  public static final int backup_stop = 2131166532;
  public static final int beginning = 2131165292;
  public static final int blocking = 2131165289;
  public static final int bottom = 2131165270;
  public static final int bottom_edit_box_name = 2131165654;
  public static final int bottom_layout = 2131165555;
  public static final int box_count = 2131165336;
  /**
   * btnBackupApp and btnBackupSys take 2131166539 and 2131166540. btnBackupApp sorts before
   * btn_apply because an upper-case 'B' precedes '_'.
   */
  public static final int btnBackupApp = 2131166539;
  public static final int btnBackupSys = 2131166540;
  public static final int btn_apply = 2131166295;
  /**
   * btn_cancel (2131165896), cancel_button (2131165698) and dialog_cancel (2131165622) are three
   * separate fields with three different values, so matching on one of them does not match the
   * others.
   */
  public static final int btn_cancel = 2131165896;
  public static final int btn_download = 2131166600;
  public static final int btn_download_icon = 2131166601;
  public static final int buttom_downloading = 2131166603;
  public static final int buttom_info = 2131166594;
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
  public static final int ck_item = 2131166524;
  public static final int clean_desc_title = 2131166479;
  public static final int cleaner_checkbox = 2131166463;
  public static final int clear_btn = 2131165744;
  public static final int clip_horizontal = 2131165282;
  public static final int clip_vertical = 2131165283;
  public static final int close_button = 2131166490;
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
  public static final int common_progress_percent = 2131166508;
  public static final int common_progress_percent_bar = 2131166509;
  public static final int common_progress_tip = 2131166507;
  public static final int common_progress_title = 2131166506;
  public static final int common_progress_title_ly = 2131166505;
  /**
   * common_view_holder, frame_viewpager_tab_title_item_text, hint_error and the three
   * framework_viewfactory_no_data_ fields occupy 2131165184 to 2131165189, a low block even though
   * their names are scattered through the list.
   */
  public static final int common_view_holder = 2131165189;
  public static final int common_viewfactory_err_img = 2131165709;
  public static final int common_viewfactory_err_textview = 2131165710;
  public static final int common_viewfactory_refresh = 2131165712;
  public static final int common_viewfactory_settingNet = 2131165711;
  public static final int completeLayout = 2131166533;
  public static final int confirmation_code = 2131165695;
  public static final int contentPanel = 2131165356;
  public static final int custom = 2131165363;
  public static final int customPanel = 2131165362;
  public static final int dark = 2131165328;
  public static final int data_view = 2131166456;
  public static final int decor_content_parent = 2131165376;
  public static final int default_activity_button = 2131165350;
  public static final int del_btn = 2131166660;
  public static final int deleteLayout = 2131166597;
  public static final int desc_layout = 2131165740;
  public static final int desc_text = 2131166471;
  public static final int design_bottom_sheet = 2131165722;
  public static final int design_menu_item_action_area = 2131165729;
  public static final int design_menu_item_action_area_stub = 2131165728;
  public static final int design_menu_item_text = 2131165727;
  public static final int design_navigation_view = 2131165726;
  public static final int detail_image_large = 2131166591;
  /**
   * dialog (2131165595) and dialog_title_line (2131165596) are adjacent by value, while
   * dialog_title (2131165591) is four lower and dialog_content (2131166472) lies in a different
   * range altogether.
   */
  public static final int dialog = 2131165595;
  public static final int dialog_bottom_layout = 2131166473;
  public static final int dialog_cancel = 2131165622;
  public static final int dialog_confirm = 2131165621;
  public static final int dialog_content = 2131166472;
  public static final int dialog_control = 2131165620;
  public static final int dialog_left_button = 2131166474;
  public static final int dialog_right_button = 2131166475;
  public static final int dialog_title = 2131165591;
  public static final int dialog_title_line = 2131165596;
  public static final int disableHome = 2131165249;
  public static final int display_always = 2131165340;
  public static final int down_layout = 2131166493;
  public static final int downloadLayout = 2131166599;
  public static final int download_progress = 2131165743;
  public static final int downloading_progressBar = 2131166606;
  public static final int downloading_text = 2131166604;
  public static final int drag_layer = 2131165975;
  public static final int drager_controller_on_drag_exit_in_action_move = 2131165190;
  public static final int editLayout = 2131166602;
  public static final int edit_query = 2131165380;
  public static final int end = 2131165274;
  public static final int end_padder = 2131166583;
  public static final int enterAlways = 2131165256;
  public static final int enterAlwaysCollapsed = 2131165257;
  public static final int exitUntilCollapsed = 2131165258;
  public static final int expain_view = 2131166480;
  public static final int expand_activities_button = 2131165348;
  public static final int expanded_menu = 2131165368;
  /**
   * fill is the lower-case counterpart of FILL above. At 2131165284 it is 23 below FILL, and the
   * compiler accepts either name wherever an int is expected, so a case slip cannot be caught at
   * build time.
   */
  public static final int fill = 2131165284;
  public static final int fill_horizontal = 2131165285;
  public static final int fill_vertical = 2131165275;
  public static final int filter_listview = 2131165868;
  public static final int firewall_app_listview = 2131166782;
  public static final int fixed = 2131165330;
  public static final int forbid_img = 2131166468;
  public static final int forbid_layout = 2131166467;
  public static final int forever = 2131165290;
  public static final int frame_viewpager_tab_title_item_text = 2131165188;
  public static final int framework_viewfactory_err_btn = 2131165940;
  public static final int framework_viewfactory_err_img = 2131165938;
  public static final int framework_viewfactory_err_textview = 2131165939;
  public static final int framework_viewfactory_no_data_img = 2131165184;
  public static final int framework_viewfactory_no_data_textview = 2131165186;
  public static final int framework_viewfactory_no_data_title = 2131165185;
  public static final int framework_viewfactory_refresh_btn = 2131166559;
  public static final int head_view = 2131165440;
  public static final int headerLayout = 2131166590;
  public static final int headerView = 2131165864;
  public static final int hint_error = 2131165187;
  public static final int home = 2131165197;
  public static final int homeAsUp = 2131165250;
  public static final int home_btn = 2131166659;
  public static final int horizontal = 2131165244;
  /**
   * hour_add, hour and hour_minus run 2131166513, 2131166514, 2131166515 by value, and min_add,
   * mins and min_minus run 2131166517 to 2131166519. Name order instead puts hour first, so value
   * order and list order disagree even within these small groups.
   */
  public static final int hour = 2131166514;
  public static final int hour_add = 2131166513;
  public static final int hour_minus = 2131166515;
  public static final int icon = 2131165352;
  public static final int icon_group = 2131166582;
  public static final int icon_only = 2131165325;
  public static final int id_tv_loadingmsg = 2131165718;
  public static final int ifRoom = 2131165304;
  public static final int im_preview_hint = 2131166593;
  /**
   * image (2131165349), item_image (2131166066), item_img (2131166458) and the myfile_photo_image
   * field are all distinct. Their values share no offset that could map one name onto another.
   */
  public static final int image = 2131165349;
  public static final int img_left = 2131165859;
  public static final int img_right = 2131165862;
  public static final int info = 2131166578;
  public static final int inline = 2131165338;
  public static final int italic = 2131165291;
  public static final int item_count_text = 2131166465;
  public static final int item_cpu_text = 2131166489;
  public static final int item_image = 2131166066;
  public static final int item_img = 2131166458;
  public static final int item_index = 2131166494;
  public static final int item_left = 2131166469;
  public static final int item_more = 2131166476;
  public static final int item_size_text = 2131166488;
  /**
   * item_text, item_text1, item_text2 and item_text_desc are four fields. item_text is 2131166067,
   * item_text1 is 2131166525, item_text2 is 2131166541 and item_text_desc is 2131166461, so the
   * numeric suffixes do not match any step in value.
   */
  public static final int item_text = 2131166067;
  public static final int item_text1 = 2131166525;
  public static final int item_text2 = 2131166541;
  public static final int item_text_desc = 2131166461;
  public static final int item_touch_helper_previous_elevation = 2131165198;
  public static final int item_type_text = 2131166460;
  public static final int large = 2131165342;
  public static final int largeLabel = 2131165720;
  public static final int largePreImg = 2131165857;
  public static final int left = 2131165276;
  public static final int left_layout = 2131166459;
  public static final int light = 2131165329;
  public static final int lightbar = 2131165559;
  public static final int lightbar_container = 2131165978;
  public static final int line1 = 2131165199;
  public static final int line3 = 2131165200;
  public static final int listMode = 2131165246;
  /**
   * listView (2131165550) and list_view (2131166457) differ only by an underscore and case, yet
   * they are unrelated numbers 907 apart. select_dialog_listview and filter_listview are further
   * separate constants.
   */
  public static final int listView = 2131165550;
  public static final int list_head_3g_img = 2131166780;
  public static final int list_head_ly = 2131166778;
  public static final int list_head_wifi_img = 2131166779;
  public static final int list_item = 2131165351;
  public static final int list_view = 2131166457;
  public static final int loadingImageView = 2131165717;
  public static final int loadingView = 2131165713;
  /**
   * main (2131165867), mainLayout (2131166536) and main_view (2131167321) are three independent
   * fields. Each must be referenced by its exact spelling, because all three compile wherever an
   * int is expected.
   */
  public static final int main = 2131165867;
  public static final int mainLayout = 2131166536;
  public static final int main_download_layout = 2131166527;
  public static final int main_middle_layout = 2131166526;
  public static final int main_view = 2131167321;
  /**
   * masked holds 2131167541, one above visible at 2131167540, even though the two names lie far
   * apart in this list.
   */
  public static final int masked = 2131167541;
  public static final int media_actions = 2131166571;
  public static final int memory_desc = 2131166487;
  public static final int message = 2131166963;
  public static final int messageView = 2131165714;
  public static final int messenger_send_button = 2131166307;
  public static final int middle = 2131165293;
  public static final int min_add = 2131166517;
  public static final int min_minus = 2131166519;
  public static final int mini = 2131165287;
  public static final int mins = 2131166518;
  /**
   * The msg_ fields from msg_content_offline_channel_ok to msg_report_sdk_log take the consecutive
   * values 2131165201 through 2131165226 in the same order as their names. That run carries on
   * through progress_circular, split_action_bar, text, title and the transition_ fields up to
   * 2131165239.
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
   * myclean_ and mycleaner_ are different prefixes. The myclean_ lists and views (2131166481 to
   * 2131166485) sort before mycleaner_animView because '_' (95) precedes 'e' (101).
   */
  public static final int myclean_default_list = 2131166482;
  public static final int myclean_down_sc_view = 2131166481;
  public static final int myclean_log_list = 2131166484;
  public static final int myclean_log_sc_view = 2131166483;
  public static final int myclean_manual_log_list = 2131166485;
  public static final int mycleaner_animView = 2131166478;
  public static final int mycleaner_gridview = 2131166491;
  public static final int mycleaner_top_layout = 2131166477;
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
  public static final int neterror_layout = 2131165866;
  public static final int netflow_more_img = 2131166470;
  public static final int never = 2131165305;
  public static final int never_display = 2131165341;
  public static final int no_root_hit = 2131166486;
  public static final int nodata = 2131165865;
  public static final int none = 2131165251;
  public static final int normal = 2131165247;
  public static final int notification_background = 2131166580;
  public static final int notification_main_column = 2131166574;
  public static final int notification_main_column_container = 2131166573;
  public static final int notify_app_content = 2131166767;
  public static final int notify_app_text = 2131166766;
  public static final int notify_arrow_img = 2131166768;
  public static final int notify_detail_view = 2131166769;
  public static final int notify_detail_view_notrust = 2131166771;
  public static final int notify_detail_view_trust = 2131166776;
  public static final int notify_full_zone = 2131166661;
  public static final int notify_icon_img = 2131166764;
  public static final int notify_item_view = 2131166763;
  public static final int notify_trust_img = 2131166765;
  public static final int open_graph = 2131165333;
  public static final int page = 2131165334;
  public static final int parallax = 2131165280;
  public static final int parentPanel = 2131165355;
  public static final int pin = 2131165281;
  public static final int popwindow_blank = 2131166510;
  public static final int preprompt = 2131166658;
  public static final int previewLayout = 2131166592;
  public static final int preview_cell = 2131165769;
  public static final int preview_workspace_lightbar = 2131166662;
  public static final int process_num_text = 2131165598;
  public static final int process_percent_bar = 2131165599;
  public static final int process_percent_text = 2131165597;
  /**
   * progressBar (2131166529), progress_bar (2131165696) and progressbar (2131165397) are three
   * distinct constants whose names differ only by case and an underscore. A lookup written with
   * the wrong one compiles but yields a different number.
   */
  public static final int progressBar = 2131166529;
  public static final int progress_bar = 2131165696;
  public static final int progress_circular = 2131165227;
  public static final int progress_horizontal = 2131165228;
  public static final int progress_layout = 2131166528;
  public static final int progress_text = 2131166605;
  public static final int progressbar = 2131165397;
  public static final int quick_start_bar = 2131165979;
  public static final int radio = 2131165371;
  public static final int right = 2131165277;
  public static final int right_icon = 2131166579;
  public static final int right_layout = 2131166462;
  public static final int right_side = 2131166575;
  public static final int ring_main_layout = 2131167322;
  public static final int rl_left = 2131165858;
  public static final int rl_right = 2131165861;
  public static final int safe_center_notify_item_line = 2131166770;
  public static final int safe_clear_notify_btn = 2131166772;
  public static final int safe_clear_notify_trust_btn = 2131166777;
  public static final int safe_forbid_net_btn = 2131166773;
  public static final int safe_forbid_net_btn_text = 2131166774;
  public static final int safe_uninstall_btn = 2131166775;
  public static final int safe_up_view = 2131166226;
  public static final int scan_desc = 2131166492;
  public static final int screen = 2131165263;
  public static final int screen_add = 2131166018;
  public static final int screen_bg = 2131166017;
  public static final int screen_preview = 2131165770;
  /**
   * scroll (2131165259) and scrollView (2131165358) are separate fields, as are scrollIndicatorUp
   * (2131165357) and scrollIndicatorDown (2131165361). The indicator pair is not adjacent in
   * value.
   */
  public static final int scroll = 2131165259;
  public static final int scrollIndicatorDown = 2131165361;
  public static final int scrollIndicatorUp = 2131165357;
  public static final int scrollView = 2131165358;
  public static final int scrollable = 2131165331;
  public static final int sd_card_cleanimg = 2131165657;
  public static final int sd_card_show = 2131165658;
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
  public static final int selectList = 2131166537;
  public static final int select_dialog_listview = 2131165392;
  public static final int shortcut = 2131165370;
  public static final int showCustom = 2131165252;
  public static final int showHome = 2131165253;
  public static final int showTitle = 2131165254;
  public static final int sliding_loading = 2131166781;
  public static final int sliding_view = 2131165772;
  public static final int small = 2131165343;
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
  public static final int start = 2131165278;
  public static final int status_bar_latest_event_content = 2131166570;
  public static final int statusbarutil_fake_status_bar_view = 2131165230;
  public static final int statusbarutil_translucent_view = 2131165231;
  public static final int stopDownloadLayout = 2131166530;
  public static final int stopLayout = 2131166531;
  public static final int storage_layout_proportion = 2131165656;
  public static final int submenuarrow = 2131165372;
  public static final int submit_area = 2131165389;
  public static final int system_switcher_holder = 2131165192;
  public static final int tabMode = 2131165248;
  public static final int tag_transition_group = 2131165232;
  /**
   * text (2131165233) and text2 (2131165234) are adjacent by value, and textSpacerNoTitle
   * (2131165359) and textSpacerNoButtons (2131165360) form another adjacent pair elsewhere in the
   * range.
   */
  public static final int text = 2131165233;
  public static final int text2 = 2131165234;
  public static final int textSpacerNoButtons = 2131165360;
  public static final int textSpacerNoTitle = 2131165359;
  public static final int textViewAbout = 2131166538;
  public static final int text_input_password_toggle = 2131165730;
  public static final int textinput_counter = 2131165235;
  public static final int textinput_error = 2131165236;
  public static final int textview_toast = 2131166995;
  public static final int time = 2131166576;
  /**
   * title (2131165237), web_title (2131165395), dialog_title and alertTitle are all different
   * fields, so comparing an id against title alone matches only that one value.
   */
  public static final int title = 2131165237;
  public static final int titleDividerNoCustom = 2131165367;
  public static final int title_left = 2131165860;
  public static final int title_right = 2131165863;
  public static final int title_template = 2131165365;
  public static final int top = 2131165279;
  public static final int topPanel = 2131165364;
  public static final int top_item = 2131166466;
  public static final int touch_outside = 2131165721;
  public static final int transition_current_scene = 2131165238;
  public static final int transition_scene_layoutid_cache = 2131165239;
  public static final int tv_downloadCount = 2131166596;
  public static final int tv_size = 2131166595;
  public static final int type_desc = 2131166464;
  public static final int uniform = 2131165267;
  public static final int unknown = 2131165335;
  public static final int up = 2131165242;
  public static final int useLogo = 2131165255;
  public static final int ver_splite_line = 2131165737;
  public static final int vertical = 2131165245;
  public static final int view_offset_helper = 2131165243;
  public static final int visible = 2131167540;
  /**
   * wait_layout is 2131165775 and wait_layout2 is 2131165869, 94 apart. The trailing 2 does not
   * mean the next value.
   */
  public static final int wait_layout = 2131165775;
  public static final int wait_layout2 = 2131165869;
  public static final int wallpaperList = 2131167323;
  public static final int web_title = 2131165395;
  public static final int web_title_back = 2131165394;
  public static final int webview = 2131165396;
  public static final int wheel_hour_line = 2131166512;
  public static final int wheel_line = 2131166511;
  public static final int wheel_min_line = 2131166516;
  public static final int wide = 2131165327;
  public static final int widget_image = 2131167152;
  public static final int widget_name = 2131167153;
  public static final int widget_notify_content = 2131167442;
  public static final int widget_notify_icon = 2131167439;
  public static final int widget_notify_info = 2131167440;
  public static final int widget_notify_title = 2131167441;
  public static final int widget_percent = 2131167443;
  public static final int widget_progress = 2131167444;
  /**
   * The wifi_ fields span 2131167498 (wifi_title) to 2131167539 (wifi_list), but their name order
   * differs from their value order. For example, wifi_button is 2131167500 while
   * wifi_button_cancle is 2131167513 and wifi_button_connect is 2131167524.
   */
  public static final int wifi_button = 2131167500;
  public static final int wifi_button_cancle = 2131167513;
  public static final int wifi_button_connect = 2131167524;
  public static final int wifi_button_save = 2131167512;
  public static final int wifi_connect_img = 2131167530;
  public static final int wifi_connect_txt = 2131167531;
  /**
   * wifi_dns1, wifi_dns2, wifi_gateway, wifi_ip, wifi_ip_assignment, wifi_netmask, wifi_passwd and
   * wifi_prefix each have a companion ending in _txt, and in every such pair shown the _txt value
   * is one lower. For example, wifi_dns1 is 2131167509 and wifi_dns1_txt is 2131167508. Each field
   * is still declared on its own, so the pattern only holds as long as each pair is edited
   * together.
   */
  public static final int wifi_dns1 = 2131167509;
  public static final int wifi_dns1_txt = 2131167508;
  public static final int wifi_dns2 = 2131167511;
  public static final int wifi_dns2_txt = 2131167510;
  public static final int wifi_flag_icon = 2131167527;
  public static final int wifi_flag_layout = 2131167526;
  public static final int wifi_gateway = 2131167505;
  public static final int wifi_gateway_txt = 2131167504;
  public static final int wifi_info = 2131167533;
  public static final int wifi_info_input_dialog = 2131167514;
  public static final int wifi_ip = 2131167503;
  public static final int wifi_ip_assignment = 2131167521;
  public static final int wifi_ip_assignment_line = 2131167519;
  public static final int wifi_ip_assignment_txt = 2131167520;
  public static final int wifi_ip_static_layout = 2131167501;
  public static final int wifi_ip_txt = 2131167502;
  public static final int wifi_item = 2131167525;
  public static final int wifi_key_lock = 2131167528;
  public static final int wifi_list = 2131167539;
  public static final int wifi_netmask = 2131167507;
  public static final int wifi_netmask_txt = 2131167506;
  public static final int wifi_passwd = 2131167516;
  public static final int wifi_passwd_txt = 2131167515;
  public static final int wifi_prefix = 2131167523;
  public static final int wifi_prefix_txt = 2131167522;
  public static final int wifi_scrollview = 2131167499;
  public static final int wifi_set_btn = 2131167537;
  public static final int wifi_set_text = 2131167538;
  public static final int wifi_showpasswd_checkbox = 2131167517;
  public static final int wifi_split_line = 2131167518;
  public static final int wifi_ssid = 2131167532;
  public static final int wifi_staic_btn = 2131167535;
  public static final int wifi_staic_btn_text = 2131167536;
  public static final int wifi_state_layout = 2131167529;
  public static final int wifi_static_set_layout = 2131167534;
  public static final int wifi_title = 2131167498;
  public static final int withText = 2131165306;
  /**
   * workspace (2131165977), workspace_layer (2131165976), drag_layer (2131165975),
   * lightbar_container (2131165978) and quick_start_bar (2131165979) form a consecutive run by
   * value although name order spreads them across the list.
   */
  public static final int workspace = 2131165977;
  public static final int workspace_layer = 2131165976;
  /**
   * wrap_content closes the name-ordered list at 2131165268, just after uniform. A field added
   * anywhere needs a number not already used here, because code that compares ids cannot tell
   * apart two names that share one value.
   */
  public static final int wrap_content = 2131165268;
}
