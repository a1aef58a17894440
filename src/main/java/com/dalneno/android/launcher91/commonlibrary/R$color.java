/*
 * Maps color resource names to the integer IDs that the Android resource system uses to look them
 * up, so code can pass a named field instead of a bare number. Every field is a public static
 * final int whose upper 16 bits are 0x7f0f and whose lower 16 bits differ per entry. Most fields
 * are initialized where they are declared, which makes them compile-time constants. Six are blank
 * finals that get their values only in the static initializer at the end. There are no methods and
 * no mutable state, so the only ordering that matters is that class initialization fills in those
 * six fields.
 */
package com.dalneno.android.launcher91.commonlibrary;

/**
 * Final, with only static members, so it serves purely as a namespace of constants; the implicit
 * default constructor creates instances that hold nothing.
 */
public final class R$color {
  /**
   * Fields are listed in alphabetical order of name, not in order of value: this one is
   * 0x7f0f010a, while abc_input_method_navigation_guard seven lines below drops back to
   * 0x7f0f0001, so a field's position says nothing about its size.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f0f010a;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f0f010b;
  public static final int abc_btn_colored_borderless_text_material = 0x7f0f010c;
  public static final int abc_btn_colored_text_material = 0x7f0f010d;
  public static final int abc_color_highlight_material = 0x7f0f010e;
  public static final int abc_hint_foreground_material_dark = 0x7f0f010f;
  public static final int abc_hint_foreground_material_light = 0x7f0f0110;
  /**
   * In the platform's resource ID layout, 0x7f is the package byte, 0x0f is the type byte and the
   * low 16 bits are the entry, so this field is entry 0x0001 of the same type that every field
   * here shares.
   */
  public static final int abc_input_method_navigation_guard = 0x7f0f0001;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f0f0111;
  public static final int abc_primary_text_disable_only_material_light = 0x7f0f0112;
  public static final int abc_primary_text_material_dark = 0x7f0f0113;
  public static final int abc_primary_text_material_light = 0x7f0f0114;
  public static final int abc_search_url_text = 0x7f0f0115;
  public static final int abc_search_url_text_normal = 0x7f0f0002;
  public static final int abc_search_url_text_pressed = 0x7f0f0003;
  public static final int abc_search_url_text_selected = 0x7f0f0004;
  public static final int abc_secondary_text_material_dark = 0x7f0f0116;
  public static final int abc_secondary_text_material_light = 0x7f0f0117;
  public static final int abc_tint_btn_checkable = 0x7f0f0118;
  public static final int abc_tint_default = 0x7f0f0119;
  public static final int abc_tint_edittext = 0x7f0f011a;
  public static final int abc_tint_seek_thumb = 0x7f0f011b;
  public static final int abc_tint_spinner = 0x7f0f011c;
  public static final int abc_tint_switch_track = 0x7f0f011d;
  /**
   * The dark and light variants hold separate IDs, 0x0005 and 0x0006 in the low half, so switching
   * variants means choosing a different field rather than adjusting one value.
   */
  public static final int accent_material_dark = 0x7f0f0005;
  public static final int accent_material_light = 0x7f0f0006;
  public static final int app_choose_btn_color = 0x7f0f011e;
  public static final int appwidget_error_color = 0x7f0f000a;
  public static final int background_floating_material_dark = 0x7f0f000b;
  public static final int background_floating_material_light = 0x7f0f000c;
  public static final int background_material_dark = 0x7f0f000d;
  public static final int background_material_light = 0x7f0f000e;
  /**
   * A caller compiled against an inline-initialized field like this one gets 0x7f0f0014 copied
   * into its own class file, so the caller keeps the old number until it is rebuilt.
   */
  public static final int black = 0x7f0f0014;
  public static final int bright_foreground_disabled_material_dark = 0x7f0f0015;
  public static final int bright_foreground_disabled_material_light = 0x7f0f0016;
  public static final int bright_foreground_inverse_material_dark = 0x7f0f0017;
  public static final int bright_foreground_inverse_material_light = 0x7f0f0018;
  public static final int bright_foreground_material_dark = 0x7f0f0019;
  public static final int bright_foreground_material_light = 0x7f0f001a;
  public static final int bubble_dark_background = 0x7f0f001b;
  public static final int button_material_dark = 0x7f0f001c;
  public static final int button_material_light = 0x7f0f001d;
  public static final int cardview_dark_background = 0x7f0f001e;
  public static final int cardview_light_background = 0x7f0f001f;
  public static final int cardview_shadow_end_color = 0x7f0f0020;
  public static final int cardview_shadow_start_color = 0x7f0f0021;
  public static final int cblackTransparent = 0x7f0f0022;
  /**
   * The com_facebook_ group runs from 0x002b through 0x003c in the low half, yet its two
   * text-color entries further down sit at 0x0121 and 0x0122, so a shared name prefix does not
   * guarantee adjacent IDs.
   */
  public static final int com_facebook_blue = 0x7f0f002b;
  public static final int com_facebook_button_background_color = 0x7f0f002c;
  public static final int com_facebook_button_background_color_disabled = 0x7f0f002d;
  public static final int com_facebook_button_background_color_focused = 0x7f0f002e;
  public static final int com_facebook_button_background_color_focused_disabled = 0x7f0f002f;
  public static final int com_facebook_button_background_color_pressed = 0x7f0f0030;
  public static final int com_facebook_button_background_color_selected = 0x7f0f0031;
  public static final int com_facebook_button_border_color_focused = 0x7f0f0032;
  public static final int com_facebook_button_login_background_color = 0x7f0f0033;
  public static final int com_facebook_button_login_silver_background_color = 0x7f0f0034;
  public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0f0035;
  public static final int com_facebook_button_send_background_color = 0x7f0f0036;
  public static final int com_facebook_button_send_background_color_pressed = 0x7f0f0037;
  public static final int com_facebook_button_text_color = 0x7f0f0121;
  public static final int com_facebook_device_auth_text = 0x7f0f0038;
  public static final int com_facebook_likeboxcountview_border_color = 0x7f0f0039;
  public static final int com_facebook_likeboxcountview_text_color = 0x7f0f003a;
  public static final int com_facebook_likeview_text_color = 0x7f0f003b;
  public static final int com_facebook_messenger_blue = 0x7f0f003c;
  public static final int com_facebook_send_button_text_color = 0x7f0f0122;
  public static final int com_smart_login_code = 0x7f0f003d;
  public static final int common_btn_cancel_text_color = 0x7f0f003e;
  public static final int common_btn_confirm_text_color = 0x7f0f003f;
  public static final int common_btn_semi_bg_color = 0x7f0f0123;
  public static final int common_btn_text_color = 0x7f0f0040;
  public static final int common_dialog_r_btn_text_color = 0x7f0f0041;
  public static final int common_dialog_r_btn_text_color_selector = 0x7f0f0124;
  public static final int common_dialog_shortcut_text_color_selector = 0x7f0f0125;
  public static final int common_dialog_text_color = 0x7f0f0042;
  public static final int common_dialog_text_color_selector = 0x7f0f0126;
  public static final int common_dialog_text_color_selector_ex = 0x7f0f0127;
  /**
   * The base name and its _default, _disabled, _focused and _pressed variants are separate
   * constants: the base is 0x7f0f0128, while the variants take 0x0043 through 0x0046, so each one
   * must be referenced by its own field.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f0f0128;
  public static final int common_google_signin_btn_text_dark_default = 0x7f0f0043;
  public static final int common_google_signin_btn_text_dark_disabled = 0x7f0f0044;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0f0045;
  public static final int common_google_signin_btn_text_dark_pressed = 0x7f0f0046;
  public static final int common_google_signin_btn_text_light = 0x7f0f0129;
  public static final int common_google_signin_btn_text_light_default = 0x7f0f0047;
  public static final int common_google_signin_btn_text_light_disabled = 0x7f0f0048;
  public static final int common_google_signin_btn_text_light_focused = 0x7f0f0049;
  public static final int common_google_signin_btn_text_light_pressed = 0x7f0f004a;
  public static final int common_google_signin_btn_tint = 0x7f0f012a;
  /**
   * Declared without an initializer, so Java requires the static block below to assign it exactly
   * once during class initialization; it is not a constant variable, so callers read it from this
   * class at run time instead of inlining it.
   */
  public static final int common_header_title_color;
  /**
   * Because it is not a compile-time constant, it cannot serve as a switch case label or as an
   * annotation element value, unlike the inline-initialized fields around it.
   */
  public static final int common_little_text_color;
  public static final int common_remind_gray = 0x7f0f004d;
  public static final int common_remind_gray_bg = 0x7f0f004e;
  public static final int common_remind_orange = 0x7f0f004f;
  public static final int common_text_color = 0x7f0f0050;
  /**
   * Its value, set below to 0x7f0f0051, fills the gap between common_text_color at 0x0050 and
   * croci_color at 0x0052, so the static assignments follow the same numbering as the inline ones.
   */
  public static final int common_title_little_text_color;
  public static final int croci_color = 0x7f0f0052;
  public static final int default_launcher_icon_text_color = 0x7f0f0053;
  public static final int delete_color_filter = 0x7f0f0057;
  public static final int design_bottom_navigation_shadow_color = 0x7f0f0058;
  public static final int design_error = 0x7f0f012b;
  public static final int design_fab_shadow_end_color = 0x7f0f0059;
  public static final int design_fab_shadow_mid_color = 0x7f0f005a;
  public static final int design_fab_shadow_start_color = 0x7f0f005b;
  public static final int design_fab_stroke_end_inner_color = 0x7f0f005c;
  public static final int design_fab_stroke_end_outer_color = 0x7f0f005d;
  public static final int design_fab_stroke_top_inner_color = 0x7f0f005e;
  public static final int design_fab_stroke_top_outer_color = 0x7f0f005f;
  public static final int design_snackbar_background_color = 0x7f0f0060;
  public static final int design_textinput_error_color_dark = 0x7f0f0061;
  public static final int design_textinput_error_color_light = 0x7f0f0062;
  public static final int design_tint_password_toggle = 0x7f0f012c;
  public static final int dialog_btn_pressed = 0x7f0f0063;
  public static final int dialog_content_color = 0x7f0f0064;
  public static final int dialog_title_color = 0x7f0f0065;
  public static final int dim_foreground_disabled_material_dark = 0x7f0f0066;
  public static final int dim_foreground_disabled_material_light = 0x7f0f0067;
  public static final int dim_foreground_material_dark = 0x7f0f0068;
  public static final int dim_foreground_material_light = 0x7f0f0069;
  /**
   * The low half jumps from 0x0069 just above to 0x0076, so the IDs here do not form a contiguous
   * run; no field should be assumed to equal its neighbour plus one.
   */
  public static final int error_color_material = 0x7f0f0076;
  public static final int foreground_material_dark = 0x7f0f0079;
  public static final int foreground_material_light = 0x7f0f007a;
  public static final int gesture_color = 0x7f0f007b;
  public static final int gray = 0x7f0f007c;
  public static final int grid_dark_background = 0x7f0f007e;
  public static final int highlighted_text_material_dark = 0x7f0f0080;
  public static final int highlighted_text_material_light = 0x7f0f0081;
  public static final int icon_bg_color_filter = 0x7f0f0088;
  public static final int icon_color_filter_for_drawer_folder = 0x7f0f0089;
  public static final int icon_color_filter_in_move_bar = 0x7f0f008a;
  public static final int input_red = 0x7f0f008b;
  /**
   * The twelve material_ entries from here down take consecutive IDs 0x0097 through 0x00a2, in the
   * same name order as they are listed.
   */
  public static final int material_blue_grey_800 = 0x7f0f0097;
  public static final int material_blue_grey_900 = 0x7f0f0098;
  public static final int material_blue_grey_950 = 0x7f0f0099;
  public static final int material_deep_teal_200 = 0x7f0f009a;
  public static final int material_deep_teal_500 = 0x7f0f009b;
  public static final int material_grey_100 = 0x7f0f009c;
  public static final int material_grey_300 = 0x7f0f009d;
  public static final int material_grey_50 = 0x7f0f009e;
  public static final int material_grey_600 = 0x7f0f009f;
  public static final int material_grey_800 = 0x7f0f00a0;
  public static final int material_grey_850 = 0x7f0f00a1;
  public static final int material_grey_900 = 0x7f0f00a2;
  public static final int myphone_bottom_black_bg_text_color = 0x7f0f00a8;
  public static final int myphone_bottom_blue_bg_text_color = 0x7f0f00a9;
  public static final int myphone_common_bg_color = 0x7f0f00aa;
  /**
   * Assigned 0x7f0f00ab in the static block; together with the next line's 0x00ac it fits between
   * myphone_common_bg_color at 0x00aa and myphone_common_text_color at 0x00ad.
   */
  public static final int myphone_common_dialog_text_color;
  public static final int myphone_common_little_text_color;
  public static final int myphone_common_text_color = 0x7f0f00ad;
  public static final int myphone_common_title_color = 0x7f0f00ae;
  public static final int myphone_common_title_color1 = 0x7f0f00af;
  public static final int myphone_item_little_text_color = 0x7f0f00b0;
  public static final int myphone_item_text_color = 0x7f0f00b1;
  public static final int news_colorAccent = 0x7f0f00b9;
  public static final int news_colorPrimary = 0x7f0f00ba;
  public static final int news_colorPrimaryDark = 0x7f0f00bb;
  public static final int news_webview_progress = 0x7f0f00bc;
  public static final int news_webview_progress_bg = 0x7f0f00bd;
  /**
   * Holds entry number 0x0000, the lowest here, but the full value 0x7f0f0000 is nonzero because
   * the upper half is fixed; only the low half is zero.
   */
  public static final int notification_action_color_filter = 0x7f0f0000;
  public static final int notification_background_color = 0x7f0f00be;
  public static final int notification_icon_bg_color = 0x7f0f00bf;
  public static final int notification_material_background_media_default_color = 0x7f0f00c0;
  public static final int notification_text_color = 0x7f0f00c1;
  public static final int primary_dark_material_dark = 0x7f0f00c2;
  public static final int primary_dark_material_light = 0x7f0f00c3;
  public static final int primary_material_dark = 0x7f0f00c4;
  public static final int primary_material_light = 0x7f0f00c5;
  public static final int primary_text_default_material_dark = 0x7f0f00c6;
  public static final int primary_text_default_material_light = 0x7f0f00c7;
  public static final int primary_text_disabled_material_dark = 0x7f0f00c8;
  public static final int primary_text_disabled_material_light = 0x7f0f00c9;
  public static final int pz_guide_text_color = 0x7f0f00ca;
  public static final int ripple_material_dark = 0x7f0f00cb;
  public static final int ripple_material_light = 0x7f0f00cc;
  public static final int searchbox_title_text_color = 0x7f0f00cd;
  public static final int secondary_text_default_material_dark = 0x7f0f00ce;
  public static final int secondary_text_default_material_light = 0x7f0f00cf;
  public static final int secondary_text_disabled_material_dark = 0x7f0f00d0;
  public static final int secondary_text_disabled_material_light = 0x7f0f00d1;
  public static final int snag_callout_color = 0x7f0f00d3;
  public static final int solid_blue = 0x7f0f00d4;
  public static final int solid_green = 0x7f0f00d5;
  public static final int solid_red = 0x7f0f00d6;
  public static final int solid_yellow = 0x7f0f00d7;
  public static final int switch_thumb_disabled_material_dark = 0x7f0f00db;
  public static final int switch_thumb_disabled_material_light = 0x7f0f00dc;
  /**
   * This field and the next hold the largest values in the class, 0x7f0f0131 and 0x7f0f0132, even
   * though they are listed between entries at 0x00dc and 0x00dd.
   */
  public static final int switch_thumb_material_dark = 0x7f0f0131;
  public static final int switch_thumb_material_light = 0x7f0f0132;
  public static final int switch_thumb_normal_material_dark = 0x7f0f00dd;
  public static final int switch_thumb_normal_material_light = 0x7f0f00de;
  public static final int theme_relative = 0x7f0f00df;
  public static final int tooltip_background_dark = 0x7f0f00e2;
  public static final int tooltip_background_light = 0x7f0f00e3;
  public static final int transparent = 0x7f0f00e4;
  public static final int uncertain_gesture_color = 0x7f0f00f5;
  /**
   * Left without an initializer and set to 0x7f0f0104 in the static block, so unlike black above,
   * it is read through this class at run time, and that read triggers this class's initialization
   * if it has not yet happened.
   */
  public static final int white;
  public static final int window_background = 0x7f0f0108;
  public static final int zexo_go_btn_bg = 0x7f0f0109;

  static {
    // Runs once, when the JVM initializes the class, and assigns all six blank finals. Deleting a
    // line here is a compile error because a blank static final must be definitely assigned, and
    // assigning one twice is rejected as well.
    common_header_title_color = 0x7f0f004b;
    common_little_text_color = 0x7f0f004c;
    common_title_little_text_color = 0x7f0f0051;
    myphone_common_dialog_text_color = 0x7f0f00ab;
    myphone_common_little_text_color = 0x7f0f00ac;
    // Last of the six assignments; the order within the block does not change any result, since
    // each line stores an independent literal and none reads another field.
    white = 0x7f0f0104;
  }
}
