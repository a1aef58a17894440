/*
 * Maps string resource names to generated integer IDs under type byte 0x09, rising from 0x7f090644
 * to 0x7f0906f8 in the textual order of the names. Each field is a compile-time constant inlined
 * into callers, and the text is fetched at runtime with Resources.getString or Context.getString,
 * which picks the variant for the current locale. The uppercase names hold the lowest entries and
 * come before every lowercase name, matching character-code order where capitals precede small
 * letters.
 */
package com.example.com_dalneno_android_launcher91;

public final class R$string {
    /**
     * First ID: 0x7f090000 is 2131296256, plus entry 0x0644, which is 1604, gives 2131297860.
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
    public static final int APPLY_OLD_THEME_ACTION = 0x7f09064d;
    public static final int APP_HINT_FILTER = 0x7f09064e;
    public static final int APP_STORE_HINT_FILTER = 0x7f09064f;
    public static final int INTENT_CURRENT_THEME_INFO = 0x7f090650;
    public static final int INTENT_PANDASPACE_INSTALL_THEME = 0x7f090651;
    public static final int INTENT_THEME_LIST_REFRESH = 0x7f090652;
    public static final int LAUNCHER_UI_REFRESH_ACTION = 0x7f090653;
    public static final int MOVE_HOME_ACTION = 0x7f090654;
    public static final int REFRESH_ICON_ACTION = 0x7f090655;
    /**
     * Last of nineteen consecutive entries, 0x0644 through 0x0656.
     */
    public static final int SOFT_UPGRADE_ACTION = 0x7f090656;
    /**
     * A step of 14 from 0x0656 starts a run of six consecutive entries, 0x0664 to 0x0669.
     */
    public static final int ad_batmobi_sdk_init_key = 0x7f090664;
    public static final int ad_du_caller_json = 0x7f090665;
    public static final int ad_du_sdk_app_license = 0x7f090666;
    public static final int ad_du_sdk_init_json = 0x7f090667;
    public static final int ad_mobovee_sdk_app_license = 0x7f090668;
    public static final int ad_mobovee_sdk_app_production = 0x7f090669;
    /**
     * Resumes 4 past 0x0669.
     */
    public static final int appflyer_analytics_init_key = 0x7f09066d;
    public static final int appflyer_analytics_uninstall_key = 0x7f09066e;
    public static final int application_name = 0x7f09066f;
    public static final int application_name_short = 0x7f090670;
    /**
     * Entries from here skip irregularly: 0x0671, then 0x0677, 0x0679 and 0x0680.
     */
    public static final int baidu_crash_init_key = 0x7f090671;
    public static final int facebook_analytics_init_key = 0x7f090677;
    public static final int ga_trackingId = 0x7f090679;
    public static final int launcher_appkey = 0x7f090680;
    public static final int launcher_pid = 0x7f090681;
    public static final int launcher_pkg_name = 0x7f090682;
    public static final int launcher_project_option = 0x7f090683;
    /**
     * From here to pkg_content_uri_authority_sub, 76 fields occupy 0x06a0 through 0x06eb with no
     * gap; 0x06eb minus 0x06a0 is 75, plus one.
     */
    public static final int pid_admob_20 = 0x7f0906a0;
    public static final int pid_admob_23 = 0x7f0906a1;
    /**
     * Because order is textual, suffix 3 sorts after 20 and 23 and gets the higher ID, 0x06a2, so
     * IDs do not follow the numeric value of the suffix.
     */
    public static final int pid_admob_3 = 0x7f0906a2;
    public static final int pid_admob_4 = 0x7f0906a3;
    public static final int pid_admob_5 = 0x7f0906a4;
    public static final int pid_admob_91996 = 0x7f0906a5;
    public static final int pid_admob_91997 = 0x7f0906a6;
    public static final int pid_admob_91998 = 0x7f0906a7;
    public static final int pid_admob_91999 = 0x7f0906a8;
    /**
     * Suffix sets differ by prefix: this group starts with 10 and 12, which the group above lacks.
     */
    public static final int pid_batmobi_10 = 0x7f0906a9;
    public static final int pid_batmobi_12 = 0x7f0906aa;
    public static final int pid_batmobi_20 = 0x7f0906ab;
    public static final int pid_batmobi_23 = 0x7f0906ac;
    public static final int pid_batmobi_3 = 0x7f0906ad;
    public static final int pid_batmobi_4 = 0x7f0906ae;
    public static final int pid_batmobi_5 = 0x7f0906af;
    /**
     * The 91996 to 91999 suffixes close every pid group except pid_du, which ends with
     * pid_du_app_center.
     */
    public static final int pid_batmobi_91996 = 0x7f0906b0;
    public static final int pid_batmobi_91997 = 0x7f0906b1;
    public static final int pid_batmobi_91998 = 0x7f0906b2;
    public static final int pid_batmobi_91999 = 0x7f0906b3;
    /**
     * This group holds thirteen entries, 0x06b4 to 0x06c0, the most of any prefix together with
     * pid_du.
     */
    public static final int pid_custom_10 = 0x7f0906b4;
    public static final int pid_custom_12 = 0x7f0906b5;
    public static final int pid_custom_20 = 0x7f0906b6;
    /**
     * Suffix 22 appears under pid_custom only; no other prefix in this class has it.
     */
    public static final int pid_custom_22 = 0x7f0906b7;
    public static final int pid_custom_23 = 0x7f0906b8;
    public static final int pid_custom_24 = 0x7f0906b9;
    public static final int pid_custom_3 = 0x7f0906ba;
    public static final int pid_custom_4 = 0x7f0906bb;
    public static final int pid_custom_5 = 0x7f0906bc;
    public static final int pid_custom_91996 = 0x7f0906bd;
    public static final int pid_custom_91997 = 0x7f0906be;
    public static final int pid_custom_91998 = 0x7f0906bf;
    public static final int pid_custom_91999 = 0x7f0906c0;
    public static final int pid_du_10 = 0x7f0906c1;
    public static final int pid_du_12 = 0x7f0906c2;
    public static final int pid_du_20 = 0x7f0906c3;
    public static final int pid_du_23 = 0x7f0906c4;
    public static final int pid_du_24 = 0x7f0906c5;
    public static final int pid_du_3 = 0x7f0906c6;
    public static final int pid_du_4 = 0x7f0906c7;
    public static final int pid_du_5 = 0x7f0906c8;
    public static final int pid_du_91996 = 0x7f0906c9;
    public static final int pid_du_91997 = 0x7f0906ca;
    public static final int pid_du_91998 = 0x7f0906cb;
    public static final int pid_du_91999 = 0x7f0906cc;
    /**
     * Sorts after pid_du_91999 because the letter a comes after the digit 9 in character order,
     * giving it 0x06cd.
     */
    public static final int pid_du_app_center = 0x7f0906cd;
    public static final int pid_fb_20 = 0x7f0906ce;
    public static final int pid_fb_3 = 0x7f0906cf;
    public static final int pid_fb_4 = 0x7f0906d0;
    public static final int pid_fb_5 = 0x7f0906d1;
    public static final int pid_fb_91996 = 0x7f0906d2;
    public static final int pid_fb_91997 = 0x7f0906d3;
    public static final int pid_fb_91998 = 0x7f0906d4;
    public static final int pid_fb_91999 = 0x7f0906d5;
    public static final int pid_mobovee_10 = 0x7f0906d6;
    public static final int pid_mobovee_20 = 0x7f0906d7;
    public static final int pid_mobovee_23 = 0x7f0906d8;
    public static final int pid_mobovee_3 = 0x7f0906d9;
    public static final int pid_mobovee_4 = 0x7f0906da;
    public static final int pid_mobovee_5 = 0x7f0906db;
    public static final int pid_mobovee_91996 = 0x7f0906dc;
    public static final int pid_mobovee_91997 = 0x7f0906dd;
    public static final int pid_mobovee_91998 = 0x7f0906de;
    public static final int pid_mobovee_91999 = 0x7f0906df;
    public static final int pid_mopub_20 = 0x7f0906e0;
    public static final int pid_mopub_23 = 0x7f0906e1;
    public static final int pid_mopub_3 = 0x7f0906e2;
    public static final int pid_mopub_4 = 0x7f0906e3;
    public static final int pid_mopub_5 = 0x7f0906e4;
    public static final int pid_mopub_91996 = 0x7f0906e5;
    public static final int pid_mopub_91997 = 0x7f0906e6;
    public static final int pid_mopub_91998 = 0x7f0906e7;
    public static final int pid_mopub_91999 = 0x7f0906e8;
    /**
     * Three consecutive pkg entries, 0x06e9 to 0x06eb, close the unbroken run.
     */
    public static final int pkg_base_dir = 0x7f0906e9;
    public static final int pkg_content_uri_authority = 0x7f0906ea;
    public static final int pkg_content_uri_authority_sub = 0x7f0906eb;
    /**
     * Highest string ID, 13 past 0x06eb; entry 0x06f8 is 1784.
     */
    public static final int theme_app_select_activity = 0x7f0906f8;
}
