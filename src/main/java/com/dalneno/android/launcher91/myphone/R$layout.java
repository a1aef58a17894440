/*
 * Maps layout names to the integer resource IDs that Android APIs such as LayoutInflater.inflate
 * and Activity.setContentView accept. The class holds only public static final int fields and no
 * methods, so it keeps no state beyond these constants and needs no call order. Each field is a
 * compile-time constant, so javac copies its value into every class that reads it. Editing a
 * number here without rebuilding those callers leaves them holding the old value.
 */
package com.dalneno.android.launcher91.myphone;

/**
 * Declared final, so it cannot be subclassed, and callers read its fields statically without
 * creating an instance.
 */
public final class R$layout {
    /**
     * From here to abc_select_dialog_material the values rise by one per field, 2130903042 through
     * 2130903067. The run then breaks, because the field after it jumps to 2130903069, so code
     * must look up an ID by its name and not by adding an offset to a neighbour.
     */
    public static final int abc_action_bar_title_item = 2130903042;
    public static final int abc_action_bar_up_container = 2130903043;
    public static final int abc_action_menu_item_layout = 2130903044;
    public static final int abc_action_menu_layout = 2130903045;
    public static final int abc_action_mode_bar = 2130903046;
    public static final int abc_action_mode_close_item_material = 2130903047;
    public static final int abc_activity_chooser_view = 2130903048;
    public static final int abc_activity_chooser_view_list_item = 2130903049;
    public static final int abc_alert_dialog_button_bar_material = 2130903050;
    public static final int abc_alert_dialog_material = 2130903051;
    public static final int abc_alert_dialog_title_material = 2130903052;
    public static final int abc_dialog_title_material = 2130903053;
    public static final int abc_expanded_menu_layout = 2130903054;
    public static final int abc_list_menu_item_checkbox = 2130903055;
    public static final int abc_list_menu_item_icon = 2130903056;
    public static final int abc_list_menu_item_layout = 2130903057;
    public static final int abc_list_menu_item_radio = 2130903058;
    public static final int abc_popup_menu_header_item_layout = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_screen_content_include = 2130903061;
    public static final int abc_screen_simple = 2130903062;
    public static final int abc_screen_simple_overlay_action_mode = 2130903063;
    public static final int abc_screen_toolbar = 2130903064;
    public static final int abc_search_dropdown_item_icons_2line = 2130903065;
    public static final int abc_search_view = 2130903066;
    public static final int abc_select_dialog_material = 2130903067;
    /**
     * 2130903068 is skipped between abc_select_dialog_material and this field, and wider gaps
     * follow, such as 2130903074 to 2130903107 on the next two lines; no field in this class holds
     * the skipped values.
     */
    public static final int act_internal_web = 2130903069;
    public static final int activity_main = 2130903074;
    public static final int app_running_clean_process_dialog = 2130903107;
    public static final int appwidget_error = 2130903110;
    public static final int bottom_edit_box_layout = 2130903119;
    /**
     * The five com_facebook_ fields take the consecutive values 2130903124 to 2130903128, and
     * common_dialog_layout continues at 2130903129. A shared prefix therefore groups names, not
     * separate ranges of values.
     */
    public static final int com_facebook_activity_layout = 2130903124;
    public static final int com_facebook_device_auth_dialog_fragment = 2130903125;
    public static final int com_facebook_login_fragment = 2130903126;
    public static final int com_facebook_smart_device_dialog_fragment = 2130903127;
    public static final int com_facebook_tooltip_bubble = 2130903128;
    public static final int common_dialog_layout = 2130903129;
    public static final int common_dialog_layout_ex = 2130903130;
    public static final int common_viewfactory_error_layout = 2130903131;
    public static final int common_viewfactory_loading_layout = 2130903132;
    public static final int customprogressdialog = 2130903134;
    public static final int design_bottom_navigation_item = 2130903135;
    public static final int design_bottom_sheet_dialog = 2130903136;
    public static final int design_layout_snackbar = 2130903137;
    public static final int design_layout_snackbar_include = 2130903138;
    public static final int design_layout_tab_icon = 2130903139;
    public static final int design_layout_tab_text = 2130903140;
    public static final int design_menu_item_action_area = 2130903141;
    public static final int design_navigation_item = 2130903142;
    public static final int design_navigation_item_header = 2130903143;
    public static final int design_navigation_item_separator = 2130903144;
    public static final int design_navigation_item_subheader = 2130903145;
    public static final int design_navigation_menu = 2130903146;
    public static final int design_navigation_menu_item = 2130903147;
    public static final int design_text_input_password_icon = 2130903148;
    public static final int dialog_view_checkbox_alert = 2130903149;
    public static final int download_manage_item = 2130903150;
    public static final int downloadmanager_tab_container = 2130903151;
    public static final int filter_gallery_item = 2130903184;
    public static final int filter_list_item = 2130903185;
    public static final int filter_view = 2130903186;
    public static final int folder_icon = 2130903194;
    /**
     * Fields are declared in name order, not value order: this one, 2130903041, is below every
     * abc_ value declared above it, so declaration order does not sort the IDs.
     */
    public static final int framework_viewfactory_data_error = 2130903041;
    public static final int framework_viewfactory_err_info_view = 2130903203;
    /**
     * 2130903040 is the smallest value in the class. Together with the data_error field it sits
     * just below abc_action_bar_title_item at 2130903042, which closes the low end of the range.
     */
    public static final int framework_viewfactory_info_view = 2130903040;
    public static final int framework_viewpager_tab_title_item = 2130903204;
    /**
     * Source code refers to these constants by field name, so renaming a field breaks every
     * reference to it at compile time.
     */
    public static final int launcher = 2130903216;
    public static final int maindock_celllayout = 2130903285;
    public static final int messenger_button_send_blue_large = 2130903287;
    public static final int messenger_button_send_blue_round = 2130903288;
    public static final int messenger_button_send_blue_small = 2130903289;
    public static final int messenger_button_send_white_large = 2130903290;
    public static final int messenger_button_send_white_round = 2130903291;
    public static final int messenger_button_send_white_small = 2130903292;
    public static final int mobo_dialog_layout = 2130903293;
    /**
     * The mycleaner_ fields hold the consecutive values 2130903318 to 2130903337, and the myfile_
     * and myphone_ fields that follow continue the run to 2130903349 without a gap.
     */
    public static final int mycleaner_apk_data_view = 2130903318;
    public static final int mycleaner_apk_item = 2130903319;
    public static final int mycleaner_bigfile_item = 2130903320;
    public static final int mycleaner_boot_item = 2130903321;
    public static final int mycleaner_cache_item = 2130903322;
    public static final int mycleaner_clean_list_item = 2130903323;
    public static final int mycleaner_clean_lock_list = 2130903324;
    public static final int mycleaner_left_clean_process_dialog = 2130903325;
    public static final int mycleaner_lock_item = 2130903326;
    public static final int mycleaner_log_list_item = 2130903327;
    public static final int mycleaner_main_activity = 2130903328;
    public static final int mycleaner_memory_clean_finish_view = 2130903329;
    public static final int mycleaner_memory_data_view = 2130903330;
    public static final int mycleaner_memory_depth_item = 2130903331;
    public static final int mycleaner_memory_item = 2130903332;
    public static final int mycleaner_photomove_data_view = 2130903333;
    public static final int mycleaner_rubbish_data_view = 2130903334;
    public static final int mycleaner_sdleft_item = 2130903335;
    public static final int mycleaner_system_data_view = 2130903336;
    public static final int mycleaner_system_list_item = 2130903337;
    public static final int myfile_photo_catgory_item = 2130903338;
    public static final int myfile_photo_data_view_old = 2130903339;
    public static final int myfile_photo_item = 2130903340;
    public static final int myphone_common_progress_dialog = 2130903341;
    public static final int myphone_common_time_picker = 2130903342;
    public static final int myphone_iknow_dialog_view = 2130903343;
    public static final int myphone_mybackup_backupdata_item = 2130903344;
    public static final int myphone_mybackup_backupdata_main = 2130903345;
    public static final int myphone_mybackup_home = 2130903346;
    public static final int myphone_mybackup_item = 2130903347;
    public static final int myphone_mybackup_main = 2130903348;
    public static final int myphone_simple_textview = 2130903349;
    public static final int mywallpaper_neterror_setting = 2130903351;
    /**
     * The fifteen notification_ fields run without a gap from 2130903353 to 2130903367; no field
     * here uses 2130903352 just before them or 2130903368 just after them.
     */
    public static final int notification_action = 2130903353;
    public static final int notification_action_tombstone = 2130903354;
    public static final int notification_media_action = 2130903355;
    public static final int notification_media_cancel_action = 2130903356;
    public static final int notification_template_big_media = 2130903357;
    public static final int notification_template_big_media_custom = 2130903358;
    public static final int notification_template_big_media_narrow = 2130903359;
    public static final int notification_template_big_media_narrow_custom = 2130903360;
    public static final int notification_template_custom_big = 2130903361;
    public static final int notification_template_icon_group = 2130903362;
    public static final int notification_template_lines_media = 2130903363;
    public static final int notification_template_media = 2130903364;
    public static final int notification_template_media_custom = 2130903365;
    public static final int notification_template_part_chronometer = 2130903366;
    public static final int notification_template_part_time = 2130903367;
    public static final int online_filter_preview = 2130903369;
    public static final int preference_activity_title = 2130903382;
    public static final int preference_normal_layout = 2130903390;
    public static final int preferences_checkbox = 2130903402;
    public static final int preferences_listpreferences_more_btn = 2130903404;
    public static final int preview_cell_item = 2130903406;
    public static final int preview_workspace = 2130903407;
    public static final int safe_center_notify_item = 2130903432;
    public static final int safe_firewall_list = 2130903433;
    public static final int safe_firewall_list_item = 2130903434;
    public static final int select_dialog_item_material = 2130903448;
    public static final int select_dialog_multichoice_material = 2130903449;
    public static final int select_dialog_singlechoice_material = 2130903450;
    /**
     * Each value in this class differs from every other, so a value maps back to at most one field
     * name. Two names sharing one value would resolve to the same layout.
     */
    public static final int support_simple_spinner_dropdown_item = 2130903461;
    public static final int tooltip = 2130903478;
    public static final int view_common_toast = 2130903489;
    public static final int wallpaper_style = 2130903562;
    /**
     * The three widget_download_ fields take 2130903597 to 2130903599 in a row. Because each is a
     * compile-time constant, a switch on a layout ID can use these fields directly as case labels.
     */
    public static final int widget_download_complete_notify = 2130903597;
    public static final int widget_download_notify = 2130903598;
    public static final int widget_download_progress_notify = 2130903599;
    public static final int wifi_high_info_input = 2130903620;
    public static final int wifi_info_input = 2130903621;
    public static final int wifi_list_item = 2130903622;
    /**
     * The last field holds the largest value, 2130903623, so every layout ID in the class lies
     * between 2130903040 and 2130903623 inclusive.
     */
    public static final int wifi_list_main = 2130903623;
}
