/*
 * Holds integer handles for color resources, one public constant per entry, in a final class with
 * no methods and no mutable state. Callers pass a constant to an Android resource lookup such as
 * Resources.getColor or getColorStateList, which returns the actual color; the constants are
 * identifiers, not colors. Each field is a static final int initialized with a literal, so the
 * Java compiler copies the number into every class that reads it. A changed value therefore
 * reaches a caller only after that caller is recompiled. The values follow the Android packed
 * resource ID layout: a package byte, a type byte, then a 16-bit entry index.
 */
package com.dalneno.android.launcher91.myphone;

/**
 * Every member is static and final, so the class carries no runtime state. Its implicit
 * constructor can still create an instance, but that instance gives access to nothing beyond the
 * shared constants.
 */
public final class R$color {
    /**
     * Worked example of the packed layout: 2131689473 is 0x7F0F0001, so the top byte is 0x7F, the
     * next byte is 0x0F and the entry index is 0x0001. Every constant in this class lies between
     * 0x7F0F0000 and 0x7F0F0132, which is why all the decimal values begin with 2131689 and differ
     * only in their last three digits.
     */
    public static final int abc_input_method_navigation_guard = 2131689473;
    public static final int abc_search_url_text_normal = 2131689474;
    public static final int abc_search_url_text_pressed = 2131689475;
    public static final int abc_search_url_text_selected = 2131689476;
    public static final int accent_material_dark = 2131689477;
    public static final int accent_material_light = 2131689478;
    /**
     * The jump from 2131689478 to 2131689482 is harmless. Each constant is used on its own, so
     * gaps between entry indexes carry no meaning for callers.
     */
    public static final int appwidget_error_color = 2131689482;
    public static final int background_floating_material_dark = 2131689483;
    public static final int background_floating_material_light = 2131689484;
    public static final int background_material_dark = 2131689485;
    public static final int background_material_light = 2131689486;

    /**
     * 2131689492 is 0x7F0F0014. Passing this ID where an ARGB color int is expected, instead of
     * resolving it first, would paint alpha 0x7F (about half opaque), red 0x0F, green 0x00 and
     * blue 0x14. The result is a faint near-black whatever the resource defines.
     */
    public static final int black = 2131689492;
    public static final int bright_foreground_disabled_material_dark = 2131689493;
    public static final int bright_foreground_disabled_material_light = 2131689494;
    public static final int bright_foreground_inverse_material_dark = 2131689495;
    public static final int bright_foreground_inverse_material_light = 2131689496;
    public static final int bright_foreground_material_dark = 2131689497;
    public static final int bright_foreground_material_light = 2131689498;
    public static final int bubble_dark_background = 2131689499;
    public static final int button_material_dark = 2131689500;
    public static final int button_material_light = 2131689501;
    public static final int cardview_dark_background = 2131689502;
    public static final int cardview_light_background = 2131689503;
    public static final int cardview_shadow_end_color = 2131689504;
    public static final int cardview_shadow_start_color = 2131689505;
    public static final int cblackTransparent = 2131689506;
    /**
     * Callers see only the number, which was inlined when they were compiled. Renaming a field
     * here breaks their source but does not change the value already built into them.
     */
    public static final int com_facebook_blue = 2131689515;
    public static final int com_facebook_button_background_color = 2131689516;
    public static final int com_facebook_button_background_color_disabled = 2131689517;
    public static final int com_facebook_button_background_color_focused = 2131689518;
    public static final int com_facebook_button_background_color_focused_disabled = 2131689519;
    public static final int com_facebook_button_background_color_pressed = 2131689520;
    public static final int com_facebook_button_background_color_selected = 2131689521;
    public static final int com_facebook_button_border_color_focused = 2131689522;
    public static final int com_facebook_button_login_background_color = 2131689523;
    public static final int com_facebook_button_login_silver_background_color = 2131689524;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131689525;
    public static final int com_facebook_button_send_background_color = 2131689526;
    public static final int com_facebook_button_send_background_color_pressed = 2131689527;
    public static final int com_facebook_device_auth_text = 2131689528;
    public static final int com_facebook_likeboxcountview_border_color = 2131689529;
    public static final int com_facebook_likeboxcountview_text_color = 2131689530;
    public static final int com_facebook_likeview_text_color = 2131689531;
    public static final int com_facebook_messenger_blue = 2131689532;
    public static final int com_smart_login_code = 2131689533;
    public static final int common_btn_cancel_text_color = 2131689534;
    public static final int common_btn_confirm_text_color = 2131689535;
    public static final int common_btn_text_color = 2131689536;
    public static final int common_dialog_r_btn_text_color = 2131689537;
    public static final int common_dialog_text_color = 2131689538;
    public static final int common_google_signin_btn_text_dark_default = 2131689539;
    public static final int common_google_signin_btn_text_dark_disabled = 2131689540;
    public static final int common_google_signin_btn_text_dark_focused = 2131689541;
    public static final int common_google_signin_btn_text_dark_pressed = 2131689542;
    public static final int common_google_signin_btn_text_light_default = 2131689543;
    public static final int common_google_signin_btn_text_light_disabled = 2131689544;
    public static final int common_google_signin_btn_text_light_focused = 2131689545;
    public static final int common_google_signin_btn_text_light_pressed = 2131689546;
    public static final int common_header_title_color = 2131689547;
    public static final int common_little_text_color = 2131689548;
    public static final int common_remind_gray = 2131689549;
    public static final int common_remind_gray_bg = 2131689550;
    public static final int common_remind_orange = 2131689551;
    public static final int common_text_color = 2131689552;
    public static final int common_title_little_text_color = 2131689553;
    public static final int croci_color = 2131689554;
    public static final int default_launcher_icon_text_color = 2131689555;
    public static final int delete_color_filter = 2131689559;
    public static final int design_bottom_navigation_shadow_color = 2131689560;
    public static final int design_fab_shadow_end_color = 2131689561;
    public static final int design_fab_shadow_mid_color = 2131689562;
    public static final int design_fab_shadow_start_color = 2131689563;
    public static final int design_fab_stroke_end_inner_color = 2131689564;
    public static final int design_fab_stroke_end_outer_color = 2131689565;
    public static final int design_fab_stroke_top_inner_color = 2131689566;
    public static final int design_fab_stroke_top_outer_color = 2131689567;
    public static final int design_snackbar_background_color = 2131689568;
    public static final int design_textinput_error_color_dark = 2131689569;
    public static final int design_textinput_error_color_light = 2131689570;
    public static final int dialog_btn_pressed = 2131689571;
    public static final int dialog_content_color = 2131689572;
    public static final int dialog_title_color = 2131689573;
    public static final int dim_foreground_disabled_material_dark = 2131689574;
    public static final int dim_foreground_disabled_material_light = 2131689575;
    public static final int dim_foreground_material_dark = 2131689576;
    public static final int dim_foreground_material_light = 2131689577;
    public static final int error_color_material = 2131689590;
    public static final int foreground_material_dark = 2131689593;
    public static final int foreground_material_light = 2131689594;
    public static final int gesture_color = 2131689595;
    public static final int gray = 2131689596;
    public static final int grid_dark_background = 2131689598;
    public static final int highlighted_text_material_dark = 2131689600;
    public static final int highlighted_text_material_light = 2131689601;
    public static final int icon_bg_color_filter = 2131689608;
    public static final int icon_color_filter_for_drawer_folder = 2131689609;
    public static final int icon_color_filter_in_move_bar = 2131689610;
    public static final int input_red = 2131689611;

    /**
     * Digits inside a field name play no part in its value. This constant is 2131689623 regardless
     * of the 800 in its name, and its neighbors ascend by entry index, not by the number in their
     * names.
     */
    public static final int material_blue_grey_800 = 2131689623;
    public static final int material_blue_grey_900 = 2131689624;
    public static final int material_blue_grey_950 = 2131689625;
    public static final int material_deep_teal_200 = 2131689626;
    public static final int material_deep_teal_500 = 2131689627;
    public static final int material_grey_100 = 2131689628;
    public static final int material_grey_300 = 2131689629;
    public static final int material_grey_50 = 2131689630;
    public static final int material_grey_600 = 2131689631;
    public static final int material_grey_800 = 2131689632;
    public static final int material_grey_850 = 2131689633;
    public static final int material_grey_900 = 2131689634;
    /**
     * Fields with a shared name prefix are still independent IDs. Code holding one of them cannot
     * derive another by adding an offset, because a later edit may renumber entries.
     */
    public static final int myphone_bottom_black_bg_text_color = 2131689640;
    public static final int myphone_bottom_blue_bg_text_color = 2131689641;
    public static final int myphone_common_bg_color = 2131689642;
    public static final int myphone_common_dialog_text_color = 2131689643;
    public static final int myphone_common_little_text_color = 2131689644;
    public static final int myphone_common_text_color = 2131689645;
    public static final int myphone_common_title_color = 2131689646;
    public static final int myphone_common_title_color1 = 2131689647;
    public static final int myphone_item_little_text_color = 2131689648;
    public static final int myphone_item_text_color = 2131689649;
    public static final int news_colorAccent = 2131689657;
    public static final int news_colorPrimary = 2131689658;
    public static final int news_colorPrimaryDark = 2131689659;
    public static final int news_webview_progress = 2131689660;
    public static final int news_webview_progress_bg = 2131689661;
    /**
     * This is the lowest value in the class, 0x7F0F0000 with entry index zero, and it sits out of
     * numeric order among its neighbors. Code that assumes the constants ascend in declaration
     * order, or that scans a range starting at the first field, would miss or misplace it.
     */
    public static final int notification_action_color_filter = 2131689472;
    public static final int notification_background_color = 2131689662;
    public static final int notification_icon_bg_color = 2131689663;
    public static final int notification_material_background_media_default_color = 2131689664;
    public static final int notification_text_color = 2131689665;
    public static final int primary_dark_material_dark = 2131689666;
    public static final int primary_dark_material_light = 2131689667;
    public static final int primary_material_dark = 2131689668;
    public static final int primary_material_light = 2131689669;
    public static final int primary_text_default_material_dark = 2131689670;
    public static final int primary_text_default_material_light = 2131689671;
    public static final int primary_text_disabled_material_dark = 2131689672;
    public static final int primary_text_disabled_material_light = 2131689673;
    public static final int pz_guide_text_color = 2131689674;
    public static final int ripple_material_dark = 2131689675;
    public static final int ripple_material_light = 2131689676;
    public static final int searchbox_title_text_color = 2131689677;
    public static final int secondary_text_default_material_dark = 2131689678;
    public static final int secondary_text_default_material_light = 2131689679;
    public static final int secondary_text_disabled_material_dark = 2131689680;
    public static final int secondary_text_disabled_material_light = 2131689681;
    public static final int snag_callout_color = 2131689683;
    /**
     * Every value in the class is distinct, checked field by field. Because they are compile-time
     * constants, any of them can serve as a switch case label or a map key. Adding a field that
     * reuses an existing number would make two names refer to one resource, and two such labels in
     * one switch would fail to compile.
     */
    public static final int solid_blue = 2131689684;
    public static final int solid_green = 2131689685;
    public static final int solid_red = 2131689686;
    public static final int solid_yellow = 2131689687;
    public static final int switch_thumb_disabled_material_dark = 2131689691;
    public static final int switch_thumb_disabled_material_light = 2131689692;
    public static final int switch_thumb_normal_material_dark = 2131689693;
    public static final int switch_thumb_normal_material_light = 2131689694;
    public static final int theme_relative = 2131689695;
    public static final int tooltip_background_dark = 2131689698;
    public static final int tooltip_background_light = 2131689699;
    public static final int transparent = 2131689700;
    public static final int uncertain_gesture_color = 2131689717;

    public static final int white = 2131689732;
    public static final int window_background = 2131689736;
    public static final int zexo_go_btn_bg = 2131689737;

    /**
     * From here the values continue in a second ascending run, from 2131689738 to 2131689778 at
     * the end of the class. Within this run each value is one higher than the previous, except for
     * the skips from 2131689759 to 2131689761 and from 2131689772 to 2131689777.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131689738;

    public static final int abc_background_cache_hint_selector_material_light = 2131689739;
    public static final int abc_btn_colored_borderless_text_material = 2131689740;

    public static final int abc_btn_colored_text_material = 2131689741;
    public static final int abc_color_highlight_material = 2131689742;

    public static final int abc_hint_foreground_material_dark = 2131689743;

    public static final int abc_hint_foreground_material_light = 2131689744;

    public static final int abc_primary_text_disable_only_material_dark = 2131689745;

    public static final int abc_primary_text_disable_only_material_light = 2131689746;

    public static final int abc_primary_text_material_dark = 2131689747;

    public static final int abc_primary_text_material_light = 2131689748;

    /**
     * This name shares a prefix with the abc_search_url_text fields near the top of the class but
     * holds its own ID, 2131689749. Substituting one for another makes a lookup return a different
     * resource.
     */
    public static final int abc_search_url_text = 2131689749;

    public static final int abc_secondary_text_material_dark = 2131689750;

    public static final int abc_secondary_text_material_light = 2131689751;
    public static final int abc_tint_btn_checkable = 2131689752;

    public static final int abc_tint_default = 2131689753;

    public static final int abc_tint_edittext = 2131689754;

    public static final int abc_tint_seek_thumb = 2131689755;

    public static final int abc_tint_spinner = 2131689756;

    public static final int abc_tint_switch_track = 2131689757;

    public static final int app_choose_btn_color = 2131689758;

    public static final int app_running_down_text_color_selector = 2131689759;

    public static final int com_facebook_button_text_color = 2131689761;

    public static final int com_facebook_send_button_text_color = 2131689762;

    public static final int common_btn_semi_bg_color = 2131689763;

    public static final int common_dialog_r_btn_text_color_selector = 2131689764;

    public static final int common_dialog_shortcut_text_color_selector = 2131689765;

    public static final int common_dialog_text_color_selector = 2131689766;

    public static final int common_dialog_text_color_selector_ex = 2131689767;

    public static final int common_google_signin_btn_text_dark = 2131689768;

    public static final int common_google_signin_btn_text_light = 2131689769;

    public static final int common_google_signin_btn_tint = 2131689770;

    /**
     * Nothing in the number says whether it should be resolved with getColor or getColorStateList.
     * The constant carries only identity, and the caller must choose the lookup that matches the
     * resource.
     */
    public static final int design_error = 2131689771;

    public static final int design_tint_password_toggle = 2131689772;

    public static final int switch_thumb_material_dark = 2131689777;

    /**
     * At 0x7F0F0132, this is the highest value in the class. A constant appended after it keeps
     * the ascending run only if it takes a larger number, though nothing in Java enforces that
     * order.
     */
    public static final int switch_thumb_material_light = 2131689778;
}
