/*
 * Maps Java names to integer IDs of string resources packaged with the Android app, so that code
 * can load the text at runtime through a lookup such as Context.getString or Resources.getString.
 * Nothing here holds state or runs logic: the class is a flat table of int constants, and the only
 * link to the text is the ID passed to the resource lookup. Each value is a compile-time constant,
 * so it is copied into every caller when that caller is compiled. The numbers therefore have to
 * agree with the resource table packaged in the same build. Declaration order carries no meaning,
 * and the IDs are not declared in ascending order.
 */
package com.dalneno.android.launcher91.personality;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one, but
 * an instance would carry nothing, because every member is static. The '$' is a legal identifier
 * character, so callers write R$string.name like any other top-level class. All fields are
 * constant variables, and reading one does not trigger initialization of this class. Callers can
 * also use the fields as case labels in a switch statement.
 */
public final class R$string {
    /**
     * Resource IDs follow the standard Android packing of package byte, type byte and 16-bit entry
     * index. For 0x7f090000 that gives package 0x7f, type 0x09 and entry 0x0000. Every field in
     * this class shares the 0x7f09 prefix, so only the low 16 bits tell them apart. The top byte
     * 0x7f leaves the sign bit clear, so each ID is a positive int.
     */
    public final static int abc_action_bar_home_description=0x7f090000;
    public final static int abc_action_bar_up_description=0x7f090001;
    public final static int abc_action_menu_overflow_description=0x7f090002;
    public final static int abc_action_mode_done=0x7f090003;
    public final static int abc_activity_chooser_view_see_all=0x7f090004;
    public final static int abc_activitychooserview_choose_application=0x7f090005;
    /**
     * Adjacent entries such as 0x7f090006 and 0x7f090007 differ only in the last digit. Swapping
     * the two values would still compile, because the compiler sees only an int. At runtime the
     * other resource's text would then appear, with no error.
     */
    public final static int abc_capital_off=0x7f090006;
    public final static int abc_capital_on=0x7f090007;
    /**
     * The IDs jump here from 0x7f090007 to 0x7f090657, whose entry 0x0657 is 1623 in decimal.
     * Fields are sorted by name, not by ID, so code that steps through consecutive IDs cannot
     * treat neighbouring names as neighbouring entries. This run of twelve fields covers 0x0657
     * through 0x0662, and 0x662 minus 0x657 plus one gives 12.
     */
    public final static int abc_font_family_body_1_material=0x7f090657;
    public final static int abc_font_family_body_2_material=0x7f090658;
    public final static int abc_font_family_button_material=0x7f090659;
    public final static int abc_font_family_caption_material=0x7f09065a;
    public final static int abc_font_family_display_1_material=0x7f09065b;
    public final static int abc_font_family_display_2_material=0x7f09065c;
    public final static int abc_font_family_display_3_material=0x7f09065d;
    public final static int abc_font_family_display_4_material=0x7f09065e;
    public final static int abc_font_family_headline_material=0x7f09065f;
    public final static int abc_font_family_menu_material=0x7f090660;
    public final static int abc_font_family_subhead_material=0x7f090661;
    public final static int abc_font_family_title_material=0x7f090662;
    /**
     * Numbering drops back to 0x7f090008, continuing directly after abc_capital_on at 0x7f090007.
     * The low entries 0x0000 to 0x0010 are therefore split in declaration order around the
     * font-family run above, while their values stay contiguous.
     */
    public final static int abc_search_hint=0x7f090008;
    public final static int abc_searchview_description_clear=0x7f090009;
    public final static int abc_searchview_description_query=0x7f09000a;
    public final static int abc_searchview_description_search=0x7f09000b;
    public final static int abc_searchview_description_submit=0x7f09000c;
    public final static int abc_searchview_description_voice=0x7f09000d;
    public final static int abc_shareactionprovider_share_with=0x7f09000e;
    public final static int abc_shareactionprovider_share_with_application=0x7f09000f;
    public final static int abc_toolbar_collapse_description=0x7f090010;
    /**
     * Entry 0x0663 follows 0x0662 of abc_font_family_title_material. That numeric link is
     * invisible from the names alone, since the names are far apart in meaning but adjacent in
     * value.
     */
    public final static int action_settings=0x7f090663;
    public final static int activity_not_found=0x7f090041;
    /**
     * These fields hold only resource IDs. Whatever text sits behind them is read from the
     * packaged resources at runtime, so a resource alternative for a given configuration, such as
     * a locale qualifier, can supply different text for the same ID without any change to this
     * class.
     */
    public final static int ad_batmobi_sdk_init_key=0x7f090664;
    public final static int ad_du_caller_json=0x7f090665;
    public final static int ad_du_sdk_app_license=0x7f090666;
    public final static int ad_du_sdk_init_json=0x7f090667;
    public final static int ad_mobovee_sdk_app_license=0x7f090668;
    public final static int ad_mobovee_sdk_app_production=0x7f090669;
    public final static int app_chl=0x7f09066a;
    public final static int app_market_install_failed=0x7f09004f;
    public final static int app_market_installing=0x7f090050;
    /**
     * app_name at 0x7f09066b and application_name at 0x7f09066f are separate entries. Passing one
     * where the other is meant resolves without error but yields whichever text that entry holds.
     */
    public final static int app_name=0x7f09066b;
    public final static int appbar_scrolling_view_behavior=0x7f09066c;
    public final static int appflyer_analytics_init_key=0x7f09066d;
    public final static int appflyer_analytics_uninstall_key=0x7f09066e;
    public final static int appinfo_cancel_btn_text=0x7f090051;
    public final static int application_name=0x7f09066f;
    public final static int application_name_short=0x7f090670;
    public final static int apprunning_first_force_notify_btn=0x7f090057;
    public final static int apprunning_first_force_notify_static=0x7f090058;
    public final static int apprunning_first_force_notify_title=0x7f090059;
    public final static int baidu_crash_init_key=0x7f090671;
    public final static int battery_setting_close_negative=0x7f090085;
    public final static int battery_setting_disable_msg=0x7f090086;
    public final static int bottom_sheet_behavior=0x7f090672;
    public final static int business_product_default_desc=0x7f09009e;
    public final static int business_product_default_interaction_label=0x7f09009f;
    /**
     * Entry 0x062e sits far from its alphabetical neighbours, which are around 0x0670 and 0x00a3.
     * That again shows that a field's position in the list predicts nothing about its value.
     */
    public final static int channel_hot_name=0x7f09062e;
    public final static int character_counter_pattern=0x7f090673;
    public final static int charge_state_continuous=0x7f0900a3;
    public final static int charge_state_speed=0x7f0900a4;
    public final static int charge_state_trickle=0x7f0900a5;
    /**
     * This run of twenty-three fields is contiguous from 0x7f090011 to 0x7f090027. Counting it:
     * 0x27 minus 0x11 is 0x16, which is 22, and plus one gives 23. It follows on from
     * abc_toolbar_collapse_description at 0x7f090010 in value, even though other names separate
     * them in the listing.
     */
    public final static int com_facebook_device_auth_instructions=0x7f090011;
    public final static int com_facebook_image_download_unknown_error=0x7f090012;
    public final static int com_facebook_internet_permission_error_message=0x7f090013;
    public final static int com_facebook_internet_permission_error_title=0x7f090014;
    public final static int com_facebook_like_button_liked=0x7f090015;
    public final static int com_facebook_like_button_not_liked=0x7f090016;
    public final static int com_facebook_loading=0x7f090017;
    public final static int com_facebook_loginview_cancel_action=0x7f090018;
    public final static int com_facebook_loginview_log_in_button=0x7f090019;
    public final static int com_facebook_loginview_log_in_button_continue=0x7f09001a;
    public final static int com_facebook_loginview_log_in_button_long=0x7f09001b;
    public final static int com_facebook_loginview_log_out_action=0x7f09001c;
    public final static int com_facebook_loginview_log_out_button=0x7f09001d;
    public final static int com_facebook_loginview_logged_in_as=0x7f09001e;
    public final static int com_facebook_loginview_logged_in_using_facebook=0x7f09001f;
    public final static int com_facebook_send_button_text=0x7f090020;
    public final static int com_facebook_share_button_text=0x7f090021;
    public final static int com_facebook_smart_device_instructions=0x7f090022;
    public final static int com_facebook_smart_device_instructions_or=0x7f090023;
    public final static int com_facebook_smart_login_confirmation_cancel=0x7f090024;
    public final static int com_facebook_smart_login_confirmation_continue_as=0x7f090025;
    public final static int com_facebook_smart_login_confirmation_title=0x7f090026;
    public final static int com_facebook_tooltip_default=0x7f090027;
    /**
     * The common_ entries here start at 0x00b2 and rise with the names. The run is broken further
     * down by a separately numbered group whose names happen to sort into the middle of it.
     */
    public final static int common_alert=0x7f0900b2;
    public final static int common_button_add=0x7f0900b3;
    public final static int common_button_addto=0x7f0900b4;
    public final static int common_button_apply=0x7f0900b5;
    public final static int common_button_back_to_home=0x7f0900b6;
    public final static int common_button_cancel=0x7f0900b7;
    public final static int common_button_clear=0x7f0900b8;
    public final static int common_button_close=0x7f0900b9;
    public final static int common_button_closed=0x7f0900ba;
    public final static int common_button_commit=0x7f0900bb;
    public final static int common_button_complate=0x7f0900bc;
    public final static int common_button_confirm=0x7f0900bd;
    public final static int common_button_continue=0x7f0900be;
    public final static int common_button_default=0x7f0900bf;
    public final static int common_button_delete=0x7f0900c0;
    public final static int common_button_discard=0x7f0900c1;
    public final static int common_button_download=0x7f0900c2;
    public final static int common_button_download_more=0x7f0900c3;
    public final static int common_button_download_skin=0x7f0900c4;
    public final static int common_button_downloading=0x7f0900c5;
    public final static int common_button_edit=0x7f0900c6;
    public final static int common_button_editable=0x7f0900c7;
    public final static int common_button_enabled=0x7f0900c8;
    public final static int common_button_enter=0x7f0900c9;
    public final static int common_button_i_know=0x7f0900cb;
    public final static int common_button_ignore=0x7f0900cc;
    public final static int common_button_install=0x7f0900cd;
    public final static int common_button_manager=0x7f0900ce;
    public final static int common_button_modify=0x7f0900cf;
    public final static int common_button_no=0x7f0900d0;
    public final static int common_button_open=0x7f0900d1;
    public final static int common_button_open_now=0x7f0900d2;
    public final static int common_button_preview=0x7f0900d3;
    public final static int common_button_recover=0x7f0900d4;
    public final static int common_button_redownload=0x7f0900d5;
    public final static int common_button_refresh=0x7f0900d6;
    public final static int common_button_restart_now=0x7f0900d7;
    public final static int common_button_return=0x7f0900d8;
    public final static int common_button_save=0x7f0900d9;
    public final static int common_button_search=0x7f0900da;
    public final static int common_button_set=0x7f0900db;
    public final static int common_button_share=0x7f0900dc;
    public final static int common_button_uninstall=0x7f0900dd;
    public final static int common_button_update=0x7f0900de;
    public final static int common_button_use=0x7f0900df;
    public final static int common_button_use_now=0x7f0900e0;
    public final static int common_button_used=0x7f0900e1;
    public final static int common_button_view_detail=0x7f0900e2;
    public final static int common_button_yes=0x7f0900e3;
    public final static int common_checkbox_not_alert=0x7f0900e4;
    public final static int common_download_ended=0x7f0900e5;
    public final static int common_download_failed=0x7f0900e6;
    public final static int common_download_now=0x7f0900e7;
    public final static int common_download_success=0x7f0900e8;
    public final static int common_downloading=0x7f0900e9;
    /**
     * This group of fourteen, from 0x7f090028 to 0x7f09002b and on through 0x7f090035, sorts by
     * name into the middle of the common_ entries numbered around 0x00e9. Its values, however,
     * continue on from 0x7f090027 above. 0x35 minus 0x28 plus one gives 14, which matches the
     * fourteen fields.
     */
    public final static int common_google_play_services_enable_button=0x7f090028;
    public final static int common_google_play_services_enable_text=0x7f090029;
    public final static int common_google_play_services_enable_title=0x7f09002a;
    public final static int common_google_play_services_install_button=0x7f09002b;
    public final static int common_google_play_services_install_text=0x7f09002c;
    public final static int common_google_play_services_install_title=0x7f09002d;
    public final static int common_google_play_services_notification_ticker=0x7f09002e;
    public final static int common_google_play_services_unknown_issue=0x7f09002f;
    public final static int common_google_play_services_unsupported_text=0x7f090030;
    public final static int common_google_play_services_update_button=0x7f090031;
    public final static int common_google_play_services_update_text=0x7f090032;
    public final static int common_google_play_services_update_title=0x7f090033;
    public final static int common_google_play_services_updating_text=0x7f090034;
    public final static int common_google_play_services_wear_update_text=0x7f090035;
    /**
     * The common_ numbering resumes at 0x00ea, directly after common_downloading at 0x00e9, once
     * the differently numbered group above ends.
     */
    public final static int common_install_now=0x7f0900ea;
    public final static int common_installed=0x7f0900eb;
    public final static int common_loading=0x7f0900ec;
    public final static int common_open_on_phone=0x7f090036;
    public final static int common_refresh=0x7f0900ed;
    public final static int common_refresh_failed=0x7f0900ee;
    public final static int common_signin_button_text=0x7f090037;
    public final static int common_signin_button_text_long=0x7f090038;
    public final static int common_tip=0x7f0900ef;
    public final static int common_uninstalled=0x7f0900f0;
    public final static int date_format=0x7f090674;
    public final static int default_91launcher_ad_title=0x7f0900f4;
    public final static int default_skin_path=0x7f090675;
    public final static int delete_tip_title=0x7f0900f9;
    public final static int dockbar_allow=0x7f0900fa;
    public final static int dockbar_dock_browser=0x7f0900fc;
    public final static int dockbar_dock_contacts=0x7f0900fd;
    public final static int dockbar_dock_dial=0x7f0900fe;
    public final static int dockbar_dock_sms=0x7f090100;
    public final static int dockbar_null_intent=0x7f090102;
    public final static int download_delete_msg=0x7f090105;
    public final static int download_delete_title=0x7f090106;
    public final static int download_error_apk_btn_install=0x7f090107;
    public final static int download_error_apk_content=0x7f090108;
    public final static int download_error_apk_title=0x7f090109;
    public final static int download_finished=0x7f09010a;
    public final static int download_install_error=0x7f09010b;
    public final static int download_manage=0x7f09010c;
    public final static int download_manage_clear=0x7f09010d;
    public final static int download_notify_click_and_look=0x7f09010e;
    public final static int download_notify_error=0x7f09010f;
    public final static int download_notify_failed=0x7f090110;
    public final static int download_notify_failed_sdcard_noexist=0x7f090111;
    public final static int download_notify_finish=0x7f090112;
    public final static int download_notify_finished=0x7f090113;
    public final static int download_notify_in_queue=0x7f090114;
    public final static int download_notify_installed=0x7f090115;
    public final static int download_notify_start=0x7f090116;
    public final static int download_notify_stop=0x7f090117;
    public final static int download_notify_task=0x7f090118;
    public final static int download_task_clear=0x7f090119;
    public final static int download_waiting=0x7f09011a;
    public final static int downloadmanager_apply=0x7f09011b;
    public final static int downloadmanager_cannot_apply_theme_on_scene=0x7f09011c;
    public final static int downloadmanager_inuse=0x7f09011d;
    public final static int downloadmanager_preview=0x7f09011e;
    public final static int downloadmanager_soft_tab_title=0x7f09011f;
    public final static int downloadmanager_theme_tab_title=0x7f090120;
    public final static int downloadmanager_title=0x7f090121;
    public final static int downloadmanager_unzip=0x7f090122;
    public final static int downloadmanager_wallpaper_tab_title=0x7f090123;
    /**
     * Entries 0x0631 through 0x063d form one contiguous run of thirteen, which is 0x3d minus 0x31
     * plus one. They sit among names whose IDs are in the 0x0100 to 0x0140 range.
     */
    public final static int duapps_ad_loading_switch_google_play_des=0x7f090631;
    public final static int duapps_ad_offer_wall_footer_end=0x7f090632;
    public final static int duapps_ad_offer_wall_footer_loading=0x7f090633;
    public final static int duapps_ad_offer_wall_loading=0x7f090634;
    public final static int duapps_ad_offer_wall_pull_refresh=0x7f090635;
    public final static int duapps_ad_offer_wall_retry=0x7f090636;
    public final static int duapps_ad_offer_wall_tab_apps=0x7f090637;
    public final static int duapps_ad_offer_wall_tab_games=0x7f090638;
    public final static int duapps_ad_offer_wall_tab_recommend=0x7f090639;
    public final static int duapps_ad_offer_wall_tab_topic_popular=0x7f09063a;
    public final static int duapps_ad_offer_wall_tab_topic_recommendation=0x7f09063b;
    public final static int duapps_ad_offer_wall_tab_topic_trending=0x7f09063c;
    public final static int duapps_ad_offer_wall_title_v2=0x7f09063d;
    /**
     * Callers must use these identifiers exactly as spelled. Renaming a field here is a
     * source-only change: callers stop compiling until they are updated, but the runtime lookup is
     * unaffected, because only the int ID reaches it.
     */
    public final static int dyanmic_plugin_err_activity_not_found=0x7f090147;
    public final static int dyanmic_plugin_err_coding_wrong=0x7f090148;
    public final static int dyanmic_plugin_err_service_not_found=0x7f090149;
    public final static int dyanmic_plugin_repair=0x7f09014a;
    public final static int dyanmic_plugin_repair_redownload=0x7f09014b;
    public final static int dyanmic_plugin_repair_suc=0x7f09014c;
    public final static int edit_lock_toast_lock=0x7f09014d;
    public final static int facebook_analytics_init_key=0x7f090677;
    public final static int folder_drag_out_error=0x7f09015f;
    public final static int frame_listview_catch_limit=0x7f090182;
    public final static int frame_listview_choose_title=0x7f090183;
    public final static int frame_listview_data_init_error=0x7f090184;
    public final static int frame_viewfacotry_data_load_text=0x7f090185;
    public final static int frame_viewfacotry_download_null=0x7f090186;
    public final static int frame_viewfacotry_err_info_text=0x7f090187;
    public final static int frame_viewfacotry_net_break_btn=0x7f090188;
    public final static int frame_viewfacotry_net_break_text=0x7f090189;
    public final static int frame_viewfacotry_net_slowly_reflesh_btn=0x7f09018a;
    public final static int frame_viewfacotry_net_slowly_text=0x7f09018b;
    public final static int frame_viewfacotry_search_null=0x7f09018c;
    public final static int frame_viewfacotry_show_netsetting_err=0x7f09018d;
    public final static int frame_viewfactory_cancle=0x7f09018e;
    public final static int frame_viewfactory_del_error_widget_1=0x7f09018f;
    public final static int frame_viewfactory_del_error_widget_2=0x7f090190;
    public final static int frame_viewfactory_dialog_title=0x7f090191;
    public final static int frame_viewfactory_err_content_downgrade=0x7f090192;
    public final static int frame_viewfactory_err_content_text=0x7f090193;
    public final static int frame_viewfactory_err_content_text_widget=0x7f090194;
    public final static int frame_viewfactory_err_content_upgrade=0x7f090195;
    public final static int frame_viewfactory_err_title=0x7f090196;
    public final static int frame_viewfactory_next_time=0x7f090197;
    public final static int frame_viewfactory_restore=0x7f090198;
    public final static int frame_viewfactory_send_failed=0x7f090199;
    public final static int frame_viewfactory_tell_us=0x7f09019a;
    public final static int frame_viewfactory_upgrade_now=0x7f09019b;
    /**
     * Field names are ordinary Java identifiers, so mixed case such as ga_trackingId has no effect
     * on the lookup. Only the value 0x7f090679 is passed to the resource system.
     */
    public final static int ga_trackingId=0x7f090679;
    public final static int gadget_error_text=0x7f09019c;
    public final static int hello_world=0x7f09067f;
    public final static int hint_installing=0x7f0901aa;
    public final static int hint_sdcard_available=0x7f0901ab;
    /**
     * Entries 0x0680 to 0x0683 are four consecutive IDs. Each names its own resource, so a caller
     * passing one of them gets only that entry's text, whatever the names suggest.
     */
    public final static int launcher_appkey=0x7f090680;
    public final static int launcher_pid=0x7f090681;
    public final static int launcher_pkg_name=0x7f090682;
    public final static int launcher_project_option=0x7f090683;
    public final static int launcher_widget_weather_clock=0x7f09021d;
    public final static int main_charging_disconnected=0x7f09021e;
    public final static int main_charging_time_remaining=0x7f09021f;
    public final static int main_desktop_menu=0x7f090220;
    public final static int main_dock_drawer_myphone=0x7f090221;
    public final static int main_dock_notification_disable_hint=0x7f090229;
    public final static int main_hours=0x7f090231;
    public final static int main_minutes=0x7f090232;
    public final static int main_setting_install=0x7f090233;
    public final static int mem_avaliable=0x7f090239;
    public final static int message_preview_cannot_delete_screen=0x7f09025c;
    public final static int message_preview_delete_screen=0x7f09025d;
    public final static int message_preview_delete_screen_not_allow=0x7f09025e;
    public final static int message_preview_fail_drag_to_screen=0x7f09025f;
    public final static int message_preview_out_of_screen=0x7f090260;
    public final static int message_preview_set_default_screen=0x7f090261;
    public final static int messenger_send_button_text=0x7f090685;
    public final static int mybattery_clean_lock_title=0x7f0902ba;
    public final static int mybattery_time_picker_title=0x7f0902e5;
    public final static int mycleaner_clean_finish_text=0x7f0902f3;
    public final static int mycleaner_memory_depth_clean=0x7f0902f8;
    public final static int mycleaner_no_data_clean=0x7f0902f9;
    public final static int mycleaner_no_data_selected=0x7f0902fa;
    public final static int myfile_err_text=0x7f0902fd;
    public final static int myfile_photo_nofound=0x7f0902fe;
    public final static int myhone_backup_edit=0x7f090306;
    public final static int myphone_backup=0x7f090317;
    public final static int myphone_delete=0x7f090322;
    public final static int myphone_download_parse=0x7f090324;
    public final static int myphone_hint_loading=0x7f090327;
    public final static int myphone_power=0x7f09032a;
    public final static int myphone_root_fail_desc=0x7f09032b;
    public final static int myphone_root_fail_title=0x7f09032c;
    public final static int myphone_safecenter=0x7f09032d;
    public final static int myphone_sd=0x7f09032e;
    public final static int myphone_sd_isnot_exsit_text=0x7f09032f;
    public final static int myphone_sd_isnot_exsit_title=0x7f090330;
    public final static int myphone_wallpaper_set_success=0x7f090332;
    public final static int offline_download_success=0x7f09062f;
    public final static int out_of_space=0x7f09034d;
    /**
     * In this run, most text entries are paired with a _key entry at the next ID, for example
     * 0x7f090691 and 0x7f090692. The two are distinct resources, and passing one in place of the
     * other returns different text with no error.
     */
    public final static int panda_ssaver_anim_drawable=0x7f090688;
    public final static int panda_ssaver_background_drawable=0x7f090689;
    public final static int panda_ssaver_battery_capicity_text=0x7f09068a;
    public final static int panda_ssaver_battery_capicity_text_key=0x7f09068b;
    public final static int panda_ssaver_charge_desc_text=0x7f09068c;
    public final static int panda_ssaver_charge_desc_text_key=0x7f09068d;
    public final static int panda_ssaver_charge_icon_text=0x7f09068e;
    public final static int panda_ssaver_charge_icon_text_key=0x7f09068f;
    public final static int panda_ssaver_charging_background_drawable=0x7f090690;
    public final static int panda_ssaver_date_text=0x7f090691;
    public final static int panda_ssaver_date_text_key=0x7f090692;
    public final static int panda_ssaver_decoration_drawable=0x7f090693;
    public final static int panda_ssaver_settings_drawable=0x7f090694;
    public final static int panda_ssaver_show_charge_level_text=0x7f090695;
    public final static int panda_ssaver_show_charge_level_text_key=0x7f090696;
    public final static int panda_ssaver_time_colon=0x7f090697;
    public final static int panda_ssaver_time_prefix=0x7f090698;
    public final static int panda_ssaver_unlock_tip_text=0x7f090699;
    public final static int panda_ssaver_unlock_tip_text_key=0x7f09069a;
    public final static int panda_widget_confirm_install=0x7f09034e;
    public final static int panda_widget_flashlight=0x7f090350;
    public final static int panda_widget_offscreen=0x7f090351;
    public final static int password_toggle_content_description=0x7f09069b;
    public final static int path_password_eye=0x7f09069c;
    public final static int path_password_eye_mask_strike_through=0x7f09069d;
    public final static int path_password_eye_mask_visible=0x7f09069e;
    public final static int path_password_strike_through=0x7f09069f;
    public final static int permdesc_install_shortcut=0x7f090357;
    public final static int permdesc_read_settings=0x7f090358;
    public final static int permdesc_uninstall_shortcut=0x7f090359;
    public final static int permdesc_write_settings=0x7f09035a;
    public final static int permlab_install_shortcut=0x7f09035b;
    public final static int permlab_read_settings=0x7f09035c;
    public final static int permlab_uninstall_shortcut=0x7f09035d;
    public final static int permlab_write_settings=0x7f09035e;
    /**
     * The pid_ fields span 0x7f0906a0 to 0x7f0906e8, which is 0x48 plus one, or 73 entries, one
     * per field through pid_mopub_91999. The numeric suffixes sort as text, not as numbers. For
     * example, _20 gets 0x6a0 and _23 gets 0x6a1, both before _3 at 0x6a2, so the ID order follows
     * string order of the names.
     */
    public final static int pid_admob_20=0x7f0906a0;
    public final static int pid_admob_23=0x7f0906a1;
    public final static int pid_admob_3=0x7f0906a2;
    public final static int pid_admob_4=0x7f0906a3;
    public final static int pid_admob_5=0x7f0906a4;
    public final static int pid_admob_91996=0x7f0906a5;
    public final static int pid_admob_91997=0x7f0906a6;
    public final static int pid_admob_91998=0x7f0906a7;
    public final static int pid_admob_91999=0x7f0906a8;
    public final static int pid_batmobi_10=0x7f0906a9;
    public final static int pid_batmobi_12=0x7f0906aa;
    public final static int pid_batmobi_20=0x7f0906ab;
    public final static int pid_batmobi_23=0x7f0906ac;
    public final static int pid_batmobi_3=0x7f0906ad;
    public final static int pid_batmobi_4=0x7f0906ae;
    public final static int pid_batmobi_5=0x7f0906af;
    public final static int pid_batmobi_91996=0x7f0906b0;
    public final static int pid_batmobi_91997=0x7f0906b1;
    public final static int pid_batmobi_91998=0x7f0906b2;
    public final static int pid_batmobi_91999=0x7f0906b3;
    public final static int pid_custom_10=0x7f0906b4;
    public final static int pid_custom_12=0x7f0906b5;
    public final static int pid_custom_20=0x7f0906b6;
    public final static int pid_custom_22=0x7f0906b7;
    public final static int pid_custom_23=0x7f0906b8;
    public final static int pid_custom_24=0x7f0906b9;
    public final static int pid_custom_3=0x7f0906ba;
    public final static int pid_custom_4=0x7f0906bb;
    public final static int pid_custom_5=0x7f0906bc;
    public final static int pid_custom_91996=0x7f0906bd;
    public final static int pid_custom_91997=0x7f0906be;
    public final static int pid_custom_91998=0x7f0906bf;
    public final static int pid_custom_91999=0x7f0906c0;
    public final static int pid_du_10=0x7f0906c1;
    public final static int pid_du_12=0x7f0906c2;
    public final static int pid_du_20=0x7f0906c3;
    public final static int pid_du_23=0x7f0906c4;
    public final static int pid_du_24=0x7f0906c5;
    public final static int pid_du_3=0x7f0906c6;
    public final static int pid_du_4=0x7f0906c7;
    public final static int pid_du_5=0x7f0906c8;
    public final static int pid_du_91996=0x7f0906c9;
    public final static int pid_du_91997=0x7f0906ca;
    public final static int pid_du_91998=0x7f0906cb;
    public final static int pid_du_91999=0x7f0906cc;
    public final static int pid_du_app_center=0x7f0906cd;
    public final static int pid_fb_20=0x7f0906ce;
    public final static int pid_fb_3=0x7f0906cf;
    public final static int pid_fb_4=0x7f0906d0;
    public final static int pid_fb_5=0x7f0906d1;
    public final static int pid_fb_91996=0x7f0906d2;
    public final static int pid_fb_91997=0x7f0906d3;
    public final static int pid_fb_91998=0x7f0906d4;
    public final static int pid_fb_91999=0x7f0906d5;
    public final static int pid_mobovee_10=0x7f0906d6;
    public final static int pid_mobovee_20=0x7f0906d7;
    public final static int pid_mobovee_23=0x7f0906d8;
    public final static int pid_mobovee_3=0x7f0906d9;
    public final static int pid_mobovee_4=0x7f0906da;
    public final static int pid_mobovee_5=0x7f0906db;
    public final static int pid_mobovee_91996=0x7f0906dc;
    public final static int pid_mobovee_91997=0x7f0906dd;
    public final static int pid_mobovee_91998=0x7f0906de;
    public final static int pid_mobovee_91999=0x7f0906df;
    public final static int pid_mopub_20=0x7f0906e0;
    public final static int pid_mopub_23=0x7f0906e1;
    public final static int pid_mopub_3=0x7f0906e2;
    public final static int pid_mopub_4=0x7f0906e3;
    public final static int pid_mopub_5=0x7f0906e4;
    public final static int pid_mopub_91996=0x7f0906e5;
    public final static int pid_mopub_91997=0x7f0906e6;
    public final static int pid_mopub_91998=0x7f0906e7;
    public final static int pid_mopub_91999=0x7f0906e8;
    /**
     * Entries 0x06e9 to 0x06eb continue right after the pid_ run ends at 0x06e8. That keeps this
     * part of the ID space contiguous across the group boundary.
     */
    public final static int pkg_base_dir=0x7f0906e9;
    public final static int pkg_content_uri_authority=0x7f0906ea;
    public final static int pkg_content_uri_authority_sub=0x7f0906eb;
    public final static int rom_app_chl=0x7f0906f0;
    /**
     * These six fields take consecutive IDs 0x7f090039 through 0x7f09003e. They fall in the
     * low-numbered block, apart from the s-prefixed names around them, which sit in the 0x03ae to
     * 0x049e range.
     */
    public final static int s1=0x7f090039;
    public final static int s2=0x7f09003a;
    public final static int s3=0x7f09003b;
    public final static int s4=0x7f09003c;
    public final static int s5=0x7f09003d;
    public final static int s6=0x7f09003e;
    public final static int safe_notify_no_info=0x7f0903ae;
    public final static int save_mode_suc=0x7f0903b0;
    public final static int scene_effect_support=0x7f0903c7;
    public final static int scene_mask_support=0x7f0903d4;
    public final static int search_menu_title=0x7f09003f;
    public final static int settings_about_no_market_title=0x7f090402;
    public final static int shortcut_duplicate=0x7f09048c;
    public final static int shortcut_installed=0x7f09048d;
    public final static int shortcut_toolong=0x7f09048f;
    public final static int shortcut_uninstalled=0x7f090490;
    public final static int slide_right_to_unlock=0x7f090491;
    public final static int spring_add_app_from_drawer_reset=0x7f09049b;
    public final static int status_bar_notification_info_overflow=0x7f090040;
    public final static int storage_come_sdcard=0x7f09049d;
    public final static int storage_sd_no_found_err=0x7f09049e;
    public final static int theme_app_select_activity=0x7f0906f8;
    public final static int tool_flash_click_accer=0x7f09053e;
    public final static int tool_flash_click_open=0x7f09053f;
    public final static int trigger_ad_fail_text=0x7f0906fa;
    public final static int trigger_ad_retry_text=0x7f0906fb;
    /**
     * The ts_ entries mostly run from 0x0551 upward in name order. Some members sort into this
     * list but carry IDs from the 0x06fc or 0x063e ranges, so the group is not one contiguous
     * block.
     */
    public final static int ts_apply_successfully=0x7f090551;
    public final static int ts_cl_asyn_theme_button=0x7f090552;
    public final static int ts_cl_asyn_theme_tip=0x7f090553;
    public final static int ts_cl_asyn_theme_tip2=0x7f090554;
    public final static int ts_cl_popularize_dialog_msg=0x7f090555;
    public final static int ts_cl_popularize_msg=0x7f090556;
    public final static int ts_click_to_retry=0x7f090557;
    public final static int ts_common_error=0x7f090558;
    public final static int ts_delete_msg=0x7f090559;
    public final static int ts_delete_successfully=0x7f09055a;
    public final static int ts_delete_waiting=0x7f09055b;
    public final static int ts_detail_info=0x7f09055c;
    public final static int ts_discover=0x7f09055d;
    public final static int ts_edit_selected_number=0x7f09055e;
    /**
     * This entry and the two ts_font_source fields below are numbered 0x06fc, 0x06fe and 0x06ff.
     * They interleave by name with ts_font_newest_list_title at 0x055f, which shows two separate
     * ID blocks sharing one prefix.
     */
    public final static int ts_font_default_font_name=0x7f0906fc;
    public final static int ts_font_lang_list_title=0x7f0906fd;
    public final static int ts_font_newest_list_title=0x7f09055f;
    public final static int ts_font_rank_list_title=0x7f090560;
    public final static int ts_font_source=0x7f0906fe;
    public final static int ts_font_source_url=0x7f0906ff;
    public final static int ts_guess_you_like=0x7f090561;
    public final static int ts_import_res_dlg_msg=0x7f090562;
    public final static int ts_import_res_dlg_ok=0x7f090563;
    public final static int ts_import_res_importing_tip=0x7f090564;
    public final static int ts_import_res_notification_fail=0x7f090565;
    public final static int ts_import_res_notification_succ=0x7f090566;
    public final static int ts_import_res_notification_title=0x7f090567;
    public final static int ts_loading_check_network_hint=0x7f090568;
    public final static int ts_loading_more_end=0x7f090569;
    public final static int ts_local=0x7f09056a;
    public final static int ts_local_res_edit_select_hint=0x7f09056b;
    public final static int ts_ls_locker_dw_guide=0x7f09056c;
    public final static int ts_ls_locker_dw_guide_confirm=0x7f09056d;
    public final static int ts_ls_locker_dw_guide_tip=0x7f09056e;
    public final static int ts_network_connected=0x7f09056f;
    public final static int ts_retry=0x7f090570;
    public final static int ts_sdcard_unfound_msg=0x7f090571;
    public final static int ts_search_empty_hint=0x7f090572;
    public final static int ts_search_hint=0x7f090573;
    public final static int ts_theme_apply_waiting_tips=0x7f09063e;
    public final static int ts_theme_detail__synchroniza_title=0x7f090574;
    /**
     * Entries 0x063f through 0x0643 form a run of five. Together with ts_theme_apply_waiting_tips
     * at 0x063e, they fill 0x063e to 0x0643 with no gap.
     */
    public final static int ts_theme_import_install_fail=0x7f09063f;
    public final static int ts_theme_import_menu_add_theme=0x7f090640;
    public final static int ts_theme_import_select_theme=0x7f090641;
    public final static int ts_theme_import_unzip_theme=0x7f090642;
    public final static int ts_theme_import_unzip_theme_waiting=0x7f090643;
    public final static int ts_tip_back_exit=0x7f090575;
    public final static int ts_txt_loading=0x7f090576;
    public final static int ts_wp_apply_successfully=0x7f090577;
    public final static int ts_wp_edit_error_1=0x7f090578;
    public final static int ts_wp_edit_error_2=0x7f090579;
    public final static int ts_wp_edit_error_3=0x7f09057a;
    public final static int ts_wp_edit_error_4=0x7f09057b;
    public final static int ts_wp_edit_error_5=0x7f09057c;
    public final static int ts_wp_edit_error_6=0x7f09057d;
    public final static int ts_wp_edit_error_7=0x7f09057e;
    public final static int ts_wp_gallery=0x7f09057f;
    public final static int ts_wp_livewp=0x7f090580;
    public final static int ts_wp_preview_quit=0x7f090581;
    public final static int ts_wp_preview_title=0x7f090582;
    public final static int uninstallapp_no_this_appinfo=0x7f090585;
    /**
     * The wallpaper_ and weather_ entries continue the 0x05a3 to 0x05de range, with the single
     * exception that weather_no_data jumps to 0x0700.
     */
    public final static int wallpaper_apply=0x7f0905a3;
    public final static int wallpaper_apply_loading=0x7f0905a4;
    public final static int wallpaper_crop=0x7f0905a6;
    public final static int wallpaper_delete_dialot_content=0x7f0905a7;
    public final static int wallpaper_delete_dialot_title=0x7f0905a8;
    public final static int wallpaper_editor_not_allow=0x7f0905a9;
    public final static int wallpaper_not_scroll=0x7f0905ab;
    public final static int wallpaper_not_scroll_description=0x7f0905ac;
    public final static int wallpaper_rotate=0x7f0905ad;
    public final static int wallpaper_scroll=0x7f0905ae;
    public final static int weather_accuweather_api_key=0x7f0905af;
    public final static int weather_common_comfirm_cancel=0x7f0905b0;
    public final static int weather_common_comfirm_ok=0x7f0905b1;
    public final static int weather_common_network_unavailable=0x7f0905b2;
    public final static int weather_common_temperature_unit=0x7f0905b3;
    public final static int weather_common_temperature_unit_celsius=0x7f0905b4;
    public final static int weather_common_temperature_unit_fahrenheit=0x7f0905b5;
    public final static int weather_common_tip_locating_failure=0x7f0905b6;
    public final static int weather_drop_locating_tip=0x7f0905b7;
    public final static int weather_drop_refresh_unsuccessful=0x7f0905b8;
    public final static int weather_loading_widget=0x7f0905b9;
    /**
     * The entry 0x0700 is 7 times 256, or 1792. The low 16 bits allow up to 65536 entries of this
     * type, so there is ample room before an index would spill into the type byte.
     */
    public final static int weather_no_data=0x7f090700;
    public final static int weather_refresh_top_reflashing=0x7f0905ba;
    public final static int weather_refresh_top_title=0x7f0905bb;
    public final static int weather_setting_city=0x7f0905bc;
    public final static int weather_setting_temp_unit=0x7f0905bd;
    public final static int weather_setting_title=0x7f0905be;
    public final static int weather_so_download_tip=0x7f0905bf;
    public final static int weather_view_details_humidity=0x7f0905c0;
    public final static int weather_view_details_realfeel=0x7f0905c1;
    public final static int weather_view_details_sunrise=0x7f0905c2;
    public final static int weather_view_details_sunset=0x7f0905c3;
    public final static int weather_view_details_title=0x7f0905c4;
    public final static int weather_view_details_uv_index=0x7f0905c5;
    public final static int weather_view_details_visibility=0x7f0905c6;
    public final static int weather_view_drop_city_delete_text=0x7f0905c7;
    public final static int weather_view_drop_city_delete_tip=0x7f0905c8;
    public final static int weather_view_drop_city_is_set_default_city=0x7f0905c9;
    public final static int weather_view_drop_city_is_show_in_widget=0x7f0905ca;
    public final static int weather_view_drop_city_tip_has_no_any_city=0x7f0905cb;
    public final static int weather_view_drop_city_tip_has_no_any_city_to_exit=0x7f0905cc;
    public final static int weather_view_drop_city_tip_is_searching=0x7f0905cd;
    public final static int weather_view_drop_city_tip_locating=0x7f0905ce;
    public final static int weather_view_drop_city_tip_locating_failure=0x7f0905cf;
    public final static int weather_view_drop_city_tip_search_none=0x7f0905d0;
    public final static int weather_view_drop_search_city_dialog_delete_city=0x7f0905d1;
    public final static int weather_view_drop_search_city_dialog_set_default_city=0x7f0905d2;
    public final static int weather_view_drop_search_city_hint=0x7f0905d3;
    public final static int weather_view_drop_search_city_insert_local_city=0x7f0905d4;
    public final static int weather_view_drop_water_no_data=0x7f0905d5;
    public final static int weather_view_drop_water_show_day=0x7f0905d6;
    public final static int weather_view_drop_water_show_night=0x7f0905d7;
    public final static int weather_view_drop_water_title=0x7f0905d8;
    public final static int weather_view_realtime_max_low_temp=0x7f0905d9;
    public final static int weather_view_recent_update=0x7f0905da;
    public final static int weather_view_sun_sleep_text=0x7f0905db;
    public final static int weather_view_sun_title=0x7f0905dc;
    public final static int weather_widget_default_city_show=0x7f0905dd;
    public final static int weather_widget_loading_failed=0x7f0905de;
    public final static int widget_manage_panda_widget_more_parse_failed_tips=0x7f0905ed;
    public final static int wifi_set=0x7f090623;
    /**
     * From here the fields use the modifier order public static final and spaced assignments. Java
     * treats these exactly like the public final static form above, so the values behave the same.
     * Placing these entries after the alphabetical list changes nothing at runtime.
     */
    public static final int theme_default_name = 0x7f090522;
    public static final int tab1_apply_theme = 0x7f09051e;
    public static final int theme_download_fail_tip = 0x7f090523;
    public static final int theme_shop_theme_default_name = 0x7f09052e;
    public static final int theme_shop_theme_download_from_gp = 0x7f09052f;
    public static final int theme_shop_theme_downloading = 0x7f090530;
    public static final int theme_shop_v2_theme_detail_installing_txt = 0x7f090531;
    public static final int theme_shop_v6_theme_new_theme = 0x7f090533;
    public static final int tab1_select_file = 0x7f09051f;

    public static final int txt_start_download_theme = 0x7f090584;

    /**
     * These upper-case names are still string-resource IDs, and the int is the ID, not the text.
     * Code that needs the string itself has to resolve it first through a resource lookup.
     * Comparing this int with a string will not compile.
     */
    public static final int APPLY_OLD_THEME_ACTION = 0x7f09064d;
    public static final int MOVE_HOME_ACTION = 0x7f090654;
    public static final int REFRESH_ICON_ACTION = 0x7f090655;
    public static final int SOFT_UPGRADE_ACTION = 0x7f090656;
    /**
     * Together with the four fields above and the six below, this run fills 0x7f090644 through
     * 0x7f090656 completely: 0x656 minus 0x644 is 0x12, which is 18, and plus one gives 19 fields.
     * The top value 0x0656 sits just below abc_font_family_body_1_material at 0x0657.
     */
    public static final int ACTION_ASK_THEME = 0x7f090644;
    public static final int ACTION_CHANGE_FOLDER_STYLE = 0x7f090645;
    public static final int ACTION_DAILY_HOT_NEWS_CHANGE = 0x7f090646;
    public static final int ACTION_INSTALL_THEME_SERIES_FAIL = 0x7f090647;
    public static final int ACTION_INSTALL_THEME_SERIES_SUCCESS = 0x7f090648;
    public static final int ACTION_INTERNAL_INSTALL_SHORTCUT = 0x7f090649;
    public static final int ACTION_REFRESH_DYNAMIC_ICON = 0x7f09064a;
    public static final int ACTION_REFRESH_SEARCH_WIDGET_UI = 0x7f09064b;
    public static final int ACTION_STOP_FLASH_SWAP_WALLPAPER = 0x7f09064c;
    public static final int APP_HINT_FILTER = 0x7f09064e;
    public static final int APP_STORE_HINT_FILTER = 0x7f09064f;
    public static final int INTENT_CURRENT_THEME_INFO = 0x7f090650;
    public static final int INTENT_PANDASPACE_INSTALL_THEME = 0x7f090651;
    public static final int INTENT_THEME_LIST_REFRESH = 0x7f090652;
    /**
     * As the last field in the class, 0x7f090653 shows that appending a field needs no particular
     * position. What matters is that its value names an existing string entry in the packaged
     * table. An ID with no entry makes getString throw Resources.NotFoundException.
     */
    public static final int LAUNCHER_UI_REFRESH_ACTION = 0x7f090653;
}
