/*
 * Holds the integer IDs that Android uses to name the custom and library attributes available to
 * this app's layouts, styles and themes. Each field is a public static final int with a constant
 * initializer, so Java treats it as a compile-time constant and copies the number into any class
 * that reads it. Such a read does not make the JVM initialize this class. If a value here is
 * changed, classes compiled earlier keep the old number until they are recompiled. There is no
 * method, no mutable state and no required call order. Field order in the file does not follow
 * numeric order, so search by value rather than by neighbouring lines.
 */
package com.dalneno.android.launcher91;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one and no
 * subclass can be written. An instance would hold nothing, since each member is static. The dollar
 * sign is an ordinary identifier character here, so code must use the name R$attr exactly.
 */
public final class R$attr {
	/**
	 * Android resource IDs pack a package byte, a type byte and a 16-bit entry index. ArcColor's
	 * 2130772146 is 0x7F0100B2, which gives package 0x7F, type 0x01 and entry 0xB2, or 178.
	 * ArcLevel at 2130772147 is entry 179. colorError at 2130772145, declared much lower, is entry
	 * 177.
	 */
	public static final int ArcColor = 2130772146;
	public static final int ArcLevel = 2130772147;
	/**
	 * AutoStart (2130772467), Delay (2130772466) and Pid (2130772468) are neighbouring IDs listed
	 * out of numeric order. AutoStart is neither auto_start (2130772366) nor dap_auto_start
	 * (2130772381). Because these names differ only in case or prefix, using the wrong one reads a
	 * different attribute's value rather than failing.
	 */
	public static final int AutoStart = 2130772467;
	public static final int Delay = 2130772466;
	public static final int Pid = 2130772468;
	/**
	 * The actionBar names take scattered values between 2130772039 and 2130772053. For example,
	 * actionBarPopupTheme (2130772044) is declared after actionBarTabTextStyle (2130772041).
	 * Reordering these lines changes nothing, because each value comes from its own initializer
	 * and not from where it sits.
	 */
	public static final int actionBarDivider = 2130772050;
	public static final int actionBarItemBackground = 2130772051;
	public static final int actionBarPopupTheme = 2130772044;
	public static final int actionBarSize = 2130772049;
	public static final int actionBarSplitStyle = 2130772046;
	public static final int actionBarStyle = 2130772045;
	public static final int actionBarTabBarStyle = 2130772040;
	public static final int actionBarTabStyle = 2130772039;
	public static final int actionBarTabTextStyle = 2130772041;
	public static final int actionBarTheme = 2130772047;
	public static final int actionBarWidgetTheme = 2130772048;
	public static final int actionButtonStyle = 2130772077;
	public static final int actionDropDownStyle = 2130772073;
	public static final int actionLayout = 2130772314;
	public static final int actionMenuTextAppearance = 2130772052;
	public static final int actionMenuTextColor = 2130772053;
	public static final int actionModeBackground = 2130772056;
	public static final int actionModeCloseButtonStyle = 2130772055;
	public static final int actionModeCloseDrawable = 2130772058;
	public static final int actionModeCopyDrawable = 2130772060;
	public static final int actionModeCutDrawable = 2130772059;
	public static final int actionModeFindDrawable = 2130772064;
	public static final int actionModePasteDrawable = 2130772061;
	public static final int actionModePopupWindowStyle = 2130772066;
	public static final int actionModeSelectAllDrawable = 2130772062;
	public static final int actionModeShareDrawable = 2130772063;
	public static final int actionModeSplitBackground = 2130772057;
	public static final int actionModeStyle = 2130772054;
	public static final int actionModeWebSearchDrawable = 2130772065;
	public static final int actionOverflowButtonStyle = 2130772042;
	public static final int actionOverflowMenuStyle = 2130772043;
	public static final int actionProviderClass = 2130772316;
	public static final int actionViewClass = 2130772315;
	public static final int activityChooserViewStyle = 2130772085;
	/**
	 * adSize, adSizes and adUnitId hold the consecutive values 2130772002 to 2130772004. adSize
	 * and adSizes differ only by a trailing s yet carry different IDs, so each must be used
	 * exactly as spelled.
	 */
	public static final int adSize = 2130772002;
	public static final int adSizes = 2130772003;
	public static final int adUnitId = 2130772004;
	public static final int buttonPanelSideLayout = 2130772005;
	public static final int listLayout = 2130772006;
	public static final int multiChoiceItemLayout = 2130772007;
	public static final int singleChoiceItemLayout = 2130772008;
	public static final int listItemLayout = 2130772009;
	/**
	 * expanded (2130772011) is declared before showTitle (2130772010), reversing numeric order.
	 * state_collapsed and state_collapsible take 2130772012 and 2130772013. layout_scrollFlags is
	 * 2130772014, and its neighbour layout_scrollInterpolator (2130772015) is declared far below.
	 */
	public static final int expanded = 2130772011;
	public static final int showTitle = 2130772010;
	public static final int state_collapsed = 2130772012;
	public static final int state_collapsible = 2130772013;
	public static final int layout_scrollFlags = 2130772014;
	/**
	 * srcCompat, tint and tintMode are 2130772016 to 2130772018. The run then continues without a
	 * gap through tickMark (2130772019), tickMarkTint, tickMarkTintMode, textAllCaps, the five
	 * autoSize names (2130772023 to 2130772027), fontFamily (2130772028) and the window names from
	 * windowActionBar (2130772029) to windowMinWidthMinor (2130772038). Most of these are declared
	 * elsewhere in the file.
	 */
	public static final int srcCompat = 2130772016;
	public static final int tint = 2130772017;
	public static final int tintMode = 2130772018;
	/**
	 * direction is 2130771968, or 0x7F010000: entry 0 and the smallest value in the class. The
	 * declarations from here to expandActivityOverflowButtonDrawable (2130772001) climb one at a
	 * time. The only gap is 2130772000, which belongs to initialActivityCount, declared much
	 * further down. direction is distinct from anim_direction (2130772201).
	 */
	public static final int direction = 2130771968;
	public static final int drawerArrowStyle = 2130771969;
	/**
	 * height (2130771970) is its own attribute, separate from fixed_height, dap_fixed_height,
	 * relative_height, portHeight, landHeight and bottomBarHeight. A styled-attribute read returns
	 * only what was stored under the exact ID requested, so these names cannot stand in for one
	 * another.
	 */
	public static final int height = 2130771970;
	public static final int isLightTheme = 2130771971;
	public static final int title = 2130771972;
	public static final int navigationMode = 2130771973;
	public static final int displayOptions = 2130771974;
	public static final int subtitle = 2130771975;
	public static final int titleTextStyle = 2130771976;
	public static final int subtitleTextStyle = 2130771977;
	public static final int icon = 2130771978;
	public static final int logo = 2130771979;
	public static final int divider = 2130771980;
	public static final int background = 2130771981;
	public static final int backgroundStacked = 2130771982;
	public static final int backgroundSplit = 2130771983;
	public static final int customNavigationLayout = 2130771984;
	public static final int homeLayout = 2130771985;
	public static final int progressBarStyle = 2130771986;
	public static final int indeterminateProgressStyle = 2130771987;
	public static final int progressBarPadding = 2130771988;
	public static final int itemPadding = 2130771989;
	public static final int hideOnContentScroll = 2130771990;
	public static final int contentInsetStart = 2130771991;
	public static final int contentInsetEnd = 2130771992;
	public static final int contentInsetLeft = 2130771993;
	public static final int contentInsetRight = 2130771994;
	public static final int contentInsetStartWithNavigation = 2130771995;
	public static final int contentInsetEndWithActions = 2130771996;
	public static final int elevation = 2130771997;
	public static final int popupTheme = 2130771998;
	public static final int closeItemLayout = 2130771999;
	public static final int expandActivityOverflowButtonDrawable = 2130772001;
	/**
	 * fontStyle (2130772273), font (2130772274) and fontWeight (2130772275) end a gapless run that
	 * starts with the fontProvider IDs at 2130772267. fontFamily, at 2130772028, lies outside that
	 * run.
	 */
	public static final int fontStyle = 2130772273;
	public static final int fontWeight = 2130772275;
	public static final int font = 2130772274;
	public static final int layout = 2130772353;
	/**
	 * buttonGravity is 2130772458. It falls inside a gapless run from titleTextAppearance
	 * (2130772449) to subtitleTextColor (2130772465), and Delay follows at 2130772466. Declaration
	 * order inside this group is mixed: maxButtonHeight (2130772457) is declared after
	 * buttonGravity even though its value is lower.
	 */
	public static final int buttonGravity = 2130772458;
	public static final int collapseContentDescription = 2130772460;
	public static final int collapseIcon = 2130772459;
	public static final int logoDescription = 2130772463;
	public static final int maxButtonHeight = 2130772457;
	public static final int navigationContentDescription = 2130772462;
	public static final int navigationIcon = 2130772461;
	public static final int subtitleTextColor = 2130772465;
	public static final int titleMargin = 2130772451;
	public static final int titleMarginBottom = 2130772455;
	public static final int titleMarginEnd = 2130772453;
	public static final int titleMarginStart = 2130772452;
	public static final int titleMarginTop = 2130772454;
	/**
	 * titleMargins (2130772456) and titleMargin (2130772451) differ by one letter but are five
	 * entries apart. The four side margins, Start 2130772452, Top 2130772454, End 2130772453 and
	 * Bottom 2130772455, sit between them.
	 */
	public static final int titleMargins = 2130772456;
	public static final int titleTextColor = 2130772464;
	public static final int titleTextAppearance = 2130772449;
	public static final int subtitleTextAppearance = 2130772450;
	/**
	 * circleCrop (2130772290) directly follows imageAspectRatio (2130772289) and
	 * imageAspectRatioAdjust (2130772288), which are declared much lower. text_Color (2130772291)
	 * comes right after it.
	 */
	public static final int circleCrop = 2130772290;
	public static final int cl_angle = 2130772372;
	/**
	 * color (2130772226) is one of several colour-named attributes, each with its own ID:
	 * textColor 2130772235, ptextColor 2130772344, text_Color 2130772291, anim_textColor
	 * 2130772209, custom_text_color 2130772283 and scroll_item_text_color 2130772479. textColor
	 * and text_Color differ only in case and underscore, yet they are separate entries.
	 */
	public static final int color = 2130772226;
	public static final int fabSize = 2130772262;
	public static final int itemBackground = 2130772326;
	public static final int itemIconTint = 2130772324;
	public static final int itemTextColor = 2130772325;
	public static final int menu = 2130772323;
	public static final int alertDialogStyle = 2130772121;
	public static final int alertDialogTheme = 2130772124;
	public static final int autoCompleteTextViewStyle = 2130772129;
	public static final int borderlessButtonStyle = 2130772082;
	public static final int buttonStyle = 2130772130;
	public static final int buttonStyleSmall = 2130772131;
	public static final int checkboxStyle = 2130772132;
	public static final int checkedTextViewStyle = 2130772133;
	public static final int controlBackground = 2130772119;
	public static final int dialogPreferredPadding = 2130772071;
	public static final int dialogTheme = 2130772070;
	public static final int dividerHorizontal = 2130772084;
	public static final int dividerVertical = 2130772083;
	public static final int dropDownListViewStyle = 2130772102;
	public static final int dropdownListPreferredItemHeight = 2130772074;
	public static final int editTextBackground = 2130772091;
	public static final int editTextColor = 2130772090;
	public static final int editTextStyle = 2130772134;
	public static final int homeAsUpIndicator = 2130772076;
	public static final int imageButtonStyle = 2130772092;
	public static final int listChoiceBackgroundIndicator = 2130772110;
	public static final int listDividerAlertDialog = 2130772072;
	public static final int listMenuViewStyle = 2130772142;
	public static final int listPopupWindowStyle = 2130772103;
	public static final int listPreferredItemHeight = 2130772097;
	public static final int listPreferredItemHeightLarge = 2130772099;
	public static final int listPreferredItemHeightSmall = 2130772098;
	public static final int listPreferredItemPaddingLeft = 2130772100;
	public static final int listPreferredItemPaddingRight = 2130772101;
	public static final int panelBackground = 2130772107;
	public static final int panelMenuListTheme = 2130772109;
	public static final int panelMenuListWidth = 2130772108;
	public static final int popupMenuStyle = 2130772088;
	public static final int radioButtonStyle = 2130772135;
	public static final int ratingBarStyle = 2130772136;
	public static final int ratingBarStyleIndicator = 2130772137;
	public static final int ratingBarStyleSmall = 2130772138;
	public static final int searchViewStyle = 2130772096;
	public static final int seekBarStyle = 2130772139;
	public static final int selectableItemBackground = 2130772080;
	public static final int selectableItemBackgroundBorderless = 2130772081;
	public static final int spinnerDropDownItemStyle = 2130772075;
	public static final int spinnerStyle = 2130772140;
	public static final int switchStyle = 2130772141;
	public static final int textAppearanceLargePopupMenu = 2130772067;
	public static final int textAppearanceListItem = 2130772104;
	public static final int textAppearanceListItemSmall = 2130772106;
	public static final int textAppearancePopupMenuHeader = 2130772069;
	public static final int textAppearanceSearchResultSubtitle = 2130772094;
	public static final int textAppearanceSearchResultTitle = 2130772093;
	public static final int textAppearanceSmallPopupMenu = 2130772068;
	public static final int textColorAlertDialogListItem = 2130772125;
	public static final int textColorSearchUrl = 2130772095;
	public static final int windowActionBar = 2130772029;
	public static final int windowFixedHeightMajor = 2130772036;
	public static final int windowFixedHeightMinor = 2130772034;
	public static final int windowFixedWidthMajor = 2130772033;
	public static final int windowFixedWidthMinor = 2130772035;
	public static final int windowMinWidthMajor = 2130772037;
	public static final int windowMinWidthMinor = 2130772038;
	public static final int popupWindowStyle = 2130772089;
	public static final int textAppearanceListItemSecondary = 2130772105;
	/**
	 * colorControlActivated (2130772115) is declared before colorControlNormal (2130772114). The
	 * colour group forms a gapless run from 2130772111 to 2130772120 that is split across three
	 * places in the file. colorPrimary (2130772111), colorPrimaryDark (2130772112) and colorAccent
	 * (2130772113) sit near the bottom, while controlBackground (2130772119) and
	 * colorBackgroundFloating (2130772120) are declared apart from both.
	 */
	public static final int colorControlActivated = 2130772115;
	public static final int colorControlNormal = 2130772114;
	public static final int colorControlHighlight = 2130772116;
	public static final int colorButtonNormal = 2130772117;
	public static final int colorSwitchThumbNormal = 2130772118;
	public static final int textColorError = 2130772225;
	public static final int alertDialogButtonGroupStyle = 2130772122;
	public static final int alertDialogCenterButtons = 2130772123;
	public static final int buttonBarPositiveButtonStyle = 2130772126;
	public static final int buttonBarNegativeButtonStyle = 2130772127;
	public static final int buttonBarNeutralButtonStyle = 2130772128;
	public static final int buttonBarStyle = 2130772078;
	/**
	 * The six fontProvider fields are declared as Authority, Certs, FetchStrategy, FetchTimeout,
	 * Package, Query. Their values instead run Authority 2130772267, Package 2130772268, Query
	 * 2130772269, Certs 2130772270, FetchStrategy 2130772271 and FetchTimeout 2130772272.
	 */
	public static final int fontProviderAuthority = 2130772267;
	public static final int fontProviderCerts = 2130772270;
	public static final int fontProviderFetchStrategy = 2130772271;
	public static final int fontProviderFetchTimeout = 2130772272;
	public static final int fontProviderPackage = 2130772268;
	public static final int fontProviderQuery = 2130772269;
	public static final int alpha = 2130772194;
	public static final int iconTint = 2130772319;
	public static final int contentDescription = 2130772317;
	public static final int iconTintMode = 2130772320;
	public static final int preserveIconSpacing = 2130772321;
	public static final int subMenuArrow = 2130772322;
	public static final int buttonBarButtonStyle = 2130772079;
	public static final int colorError = 2130772145;
	public static final int indicator_icon = 2130772280;
	public static final int buttonSize = 2130772396;
	public static final int iconNormal = 2130772248;
	public static final int iconPressed = 2130772249;
	public static final int state_list = 2130772447;
	public static final int normalDrawable = 2130772349;
	public static final int focusDrawable = 2130772350;
	public static final int duration = 2130772368;
	public static final int fixed_height = 2130772375;
	public static final int fixed_width = 2130772374;
	public static final int auto_start = 2130772366;
	public static final int base_alpha = 2130772367;
	/**
	 * textSize (2130772234) sits one below textColor. Similar size names all have their own IDs:
	 * ptextSize 2130772345 (after ptextColor 2130772344), text_Size 2130772293, anim_textSize
	 * 2130772208 and scroll_item_text_size 2130772478.
	 */
	public static final int textColor = 2130772235;
	public static final int textSize = 2130772234;
	public static final int sizePaddingRight = 2130772241;
	public static final int imagePaddingLeft = 2130772244;
	public static final int imagePaddingRight = 2130772246;
	public static final int tipPaddingTop = 2130772240;
	public static final int tipPaddingLeft = 2130772239;
	public static final int paddingBottomNoButtons = 2130772336;
	public static final int paddingTopNoTitle = 2130772337;
	/**
	 * The layout_ names here belong to a gapless run from keylines (2130772213) to
	 * layout_dodgeInsetEdges (2130772220). In order, it runs through statusBarBackground
	 * 2130772214, layout_behavior 2130772215, layout_anchor 2130772216, layout_keyline 2130772217,
	 * layout_anchorGravity 2130772218 and layout_insetEdge 2130772219. layout_keyline and keylines
	 * are two different entries. So are statusBarBackground and statusBarScrim (2130772185).
	 */
	public static final int layout_keyline = 2130772217;
	public static final int layout_anchor = 2130772216;
	public static final int layout_behavior = 2130772215;
	public static final int layout_anchorGravity = 2130772218;
	public static final int indicator_smooth = 2130772282;
	public static final int type = 2130772330;
	public static final int spanCount = 2130772339;
	public static final int reverseLayout = 2130772340;
	public static final int stackFromEnd = 2130772341;
	public static final int keylines = 2130772213;
	public static final int statusBarBackground = 2130772214;
	public static final int statusBarScrim = 2130772185;
	public static final int custom_text_color = 2130772283;
	public static final int rippleColor = 2130772261;
	public static final int showAsAction = 2130772313;
	public static final int alphabeticModifiers = 2130772311;
	public static final int numericModifiers = 2130772312;
	public static final int tooltipText = 2130772318;
	public static final int tickMarkTint = 2130772020;
	public static final int tickMarkTintMode = 2130772021;
	public static final int queryBackground = 2130772364;
	public static final int submitBackground = 2130772365;
	public static final int dropoff = 2130772373;
	public static final int intensity = 2130772376;
	public static final int tilt = 2130772380;
	public static final int colorScheme = 2130772397;
	/**
	 * The fifteen dap_ names, 2130772381 to 2130772395, follow the same order as the fifteen
	 * unprefixed or cl_ names from auto_start (2130772366) to tilt (2130772380). Each dap_ value
	 * is its counterpart plus 15. For example, dap_tilt 2130772395 is tilt 2130772380 plus 15, and
	 * dap_repeat_mode 2130772386 is cl_repeat_mode 2130772371 plus 15.
	 */
	public static final int dap_duration = 2130772383;
	public static final int dap_repeat_count = 2130772384;
	public static final int dap_repeat_delay = 2130772385;
	public static final int dap_base_alpha = 2130772382;
	public static final int dap_tilt = 2130772395;
	public static final int relative_width = 2130772377;
	public static final int iconResource = 2130772260;
	public static final int layoutManager = 2130772338;
	public static final int repeat_count = 2130772369;
	public static final int repeat_delay = 2130772370;
	public static final int relative_height = 2130772378;
	public static final int cl_shape = 2130772379;
	public static final int dap_angle = 2130772387;
	public static final int dap_dropoff = 2130772388;
	public static final int dap_fixed_width = 2130772389;
	public static final int dap_fixed_height = 2130772390;
	public static final int dap_intensity = 2130772391;
	public static final int dap_relative_width = 2130772392;
	public static final int dap_relative_height = 2130772393;
	public static final int dap_shape = 2130772394;
	/**
	 * The sixteen scroll_ names hold 2130772474 to 2130772489 with no gaps. scroll_data is the
	 * first and scroll_item_align the last. scroll_background_color,
	 * scroll_selected_item_background, scroll_selected_item_position and scroll_indicator fill
	 * 2130772475 to 2130772477 and 2130772485, and they are declared further down.
	 */
	public static final int scroll_data = 2130772474;
	/**
	 * theme (2130772471), paddingStart (2130772469) and paddingEnd (2130772470) share names with
	 * attributes of the Android platform. Those platform attributes live in android.R.attr under
	 * other IDs, so these constants refer only to this package's own entries. Along with Pid
	 * (2130772468) and backgroundTint and backgroundTintMode (2130772472 and 2130772473), they
	 * fill the gap before scroll_data.
	 */
	public static final int theme = 2130772471;
	public static final int paddingEnd = 2130772470;
	public static final int paddingStart = 2130772469;
	public static final int scroll_item_text_size = 2130772478;
	public static final int scroll_item_text_color = 2130772479;
	public static final int scroll_selected_item_text_color = 2130772480;
	public static final int scroll_maximum_width_text = 2130772481;
	public static final int scroll_maximum_width_text_position = 2130772482;
	public static final int scroll_visible_item_count = 2130772483;
	public static final int scroll_item_space = 2130772484;
	public static final int scroll_indicator_color = 2130772486;
	public static final int scroll_indicator_size = 2130772487;
	public static final int scroll_atmospheric = 2130772488;
	public static final int scroll_item_align = 2130772489;
	/**
	 * The twelve com_facebook_ names occupy 2130772490 to 2130772501. com_facebook_is_cropped, at
	 * 2130772501 or 0x7F010215, is entry 533 and the largest value in the class.
	 * com_facebook_style (2130772493) is not style (2130772348).
	 */
	public static final int com_facebook_foreground_color = 2130772490;
	public static final int com_facebook_style = 2130772493;
	public static final int com_facebook_auxiliary_view_position = 2130772494;
	public static final int com_facebook_horizontal_alignment = 2130772495;
	public static final int com_facebook_confirm_logout = 2130772496;
	public static final int com_facebook_login_text = 2130772497;
	/**
	 * allowStacking is 2130772151. It sits just above behavior_peekHeight (2130772148),
	 * behavior_hideable (2130772149) and behavior_skipCollapsed (2130772150), and just below
	 * cardBackgroundColor (2130772152).
	 */
	public static final int allowStacking = 2130772151;
	public static final int anim = 2130772448;
	/**
	 * The anim_ names fall into two separate blocks. The first, anim_ballColors (2130772195) to
	 * anim_textStrokeWidth (2130772210), has no gaps. The second holds the shadow and material
	 * names, 2130772295 to 2130772310. anim itself, at 2130772448, belongs to neither block.
	 */
	public static final int anim_ballColors = 2130772195;
	public static final int anim_ballRadius = 2130772197;
	public static final int anim_ballTotal = 2130772196;
	public static final int anim_direction = 2130772201;
	public static final int anim_dockingDurations = 2130772200;
	public static final int anim_dockingPointTotal = 2130772198;
	public static final int anim_dockingPoints = 2130772199;
	public static final int anim_interpolator = 2130772206;
	public static final int anim_materialColor = 2130772300;
	public static final int anim_materialDebug = 2130772309;
	public static final int anim_materialEndAlpha = 2130772302;
	public static final int anim_materialFadeOutDuration = 2130772305;
	public static final int anim_materialFadeOutInterpolator = 2130772308;
	public static final int anim_materialPressDuration = 2130772303;
	public static final int anim_materialPressInterpolator = 2130772306;
	public static final int anim_materialShake = 2130772310;
	public static final int anim_materialStartAlpha = 2130772301;
	public static final int anim_materialUpDuration = 2130772304;
	public static final int anim_materialUpInterpolator = 2130772307;
	public static final int anim_pathCircleCenterFactor = 2130772203;
	public static final int anim_pathCircleRadius = 2130772202;
	public static final int anim_progressRate = 2130772207;
	public static final int anim_radian = 2130772204;
	/**
	 * The anim_shadow names take 2130772295 to 2130772299 and the anim_material names 2130772300
	 * to 2130772310. They are listed alphabetically, so anim_shadowElevation (2130772299) is
	 * declared before anim_shadowFactor (2130772297).
	 */
	public static final int anim_shadowAlpha = 2130772296;
	public static final int anim_shadowColor = 2130772295;
	public static final int anim_shadowElevation = 2130772299;
	public static final int anim_shadowFactor = 2130772297;
	public static final int anim_shadowSwitch = 2130772298;
	public static final int anim_startStatus = 2130772205;
	public static final int anim_textColor = 2130772209;
	public static final int anim_textSize = 2130772208;
	public static final int anim_textStrokeWidth = 2130772210;
	/**
	 * arrowHeadLength (2130772230) and arrowShaftLength (2130772231) sit in a gapless run from
	 * color (2130772226) to thickness (2130772233). The run passes through spinBars, drawableSize,
	 * gapBetweenBars and barLength.
	 */
	public static final int arrowHeadLength = 2130772230;
	public static final int arrowShaftLength = 2130772231;
	public static final int autoSizeMaxTextSize = 2130772027;
	public static final int autoSizeMinTextSize = 2130772026;
	public static final int autoSizePresetSizes = 2130772025;
	public static final int autoSizeStepGranularity = 2130772024;
	public static final int autoSizeTextType = 2130772023;
	public static final int backgroundTint = 2130772472;
	public static final int backgroundTintMode = 2130772473;
	public static final int barLength = 2130772232;
	/**
	 * behavior_autoHide (2130772266) and behavior_overlapTop (2130772352) share a prefix with
	 * behavior_peekHeight, behavior_hideable and behavior_skipCollapsed (2130772148 to
	 * 2130772150). They are not numerically adjacent to them, so the prefix does not mark a block.
	 */
	public static final int behavior_autoHide = 2130772266;
	public static final int behavior_hideable = 2130772149;
	public static final int behavior_overlapTop = 2130772352;
	public static final int behavior_peekHeight = 2130772148;
	public static final int behavior_skipCollapsed = 2130772150;
	public static final int borderWidth = 2130772264;
	public static final int bottomBarHeight = 2130772243;
	public static final int bottomSheetDialogTheme = 2130772223;
	public static final int bottomSheetStyle = 2130772224;
	public static final int buttonTint = 2130772211;
	public static final int buttonTintMode = 2130772212;
	/**
	 * The card names run from cardBackgroundColor (2130772152) to cardPreventCornerOverlap
	 * (2130772157). cardUseCompatPadding (2130772156) is declared after cardPreventCornerOverlap
	 * despite its lower value. contentPadding and its four sides follow at 2130772158 to
	 * 2130772162. useCompatPadding (2130772265) is a separate entry from cardUseCompatPadding.
	 */
	public static final int cardBackgroundColor = 2130772152;
	public static final int cardCornerRadius = 2130772153;
	public static final int cardElevation = 2130772154;
	public static final int cardMaxElevation = 2130772155;
	public static final int cardPreventCornerOverlap = 2130772157;
	public static final int cardUseCompatPadding = 2130772156;
	/**
	 * cellXCount (2130772174) and cellYCount (2130772175) sit between isCellLayout (2130772173)
	 * and ignoreZone (2130772176). That group continues directly from the port and land names.
	 */
	public static final int cellXCount = 2130772174;
	public static final int cellYCount = 2130772175;
	public static final int checked = 2130772277;
	public static final int checked_src = 2130772278;
	public static final int cl_repeat_mode = 2130772371;
	/**
	 * className (2130772250), packageName (2130772251) and screen (2130772252) start a gapless run
	 * that ends at iconResource (2130772260). The run passes through spanX, spanY, favoriteTitle,
	 * uri and iconPackage. packageName and localPkgName (2130772329) are separate entries.
	 */
	public static final int className = 2130772250;
	public static final int closeIcon = 2130772357;
	public static final int collapsedTitleGravity = 2130772189;
	public static final int collapsedTitleTextAppearance = 2130772183;
	public static final int colorAccent = 2130772113;
	public static final int colorBackgroundFloating = 2130772120;
	public static final int colorPrimary = 2130772111;
	public static final int colorPrimaryDark = 2130772112;
	public static final int com_facebook_is_cropped = 2130772501;
	public static final int com_facebook_logout_text = 2130772498;
	public static final int com_facebook_object_id = 2130772491;
	public static final int com_facebook_object_type = 2130772492;
	public static final int com_facebook_preset_size = 2130772500;
	public static final int com_facebook_tooltip_mode = 2130772499;
	public static final int commitIcon = 2130772362;
	public static final int contentPadding = 2130772158;
	public static final int contentPaddingBottom = 2130772162;
	public static final int contentPaddingLeft = 2130772159;
	public static final int contentPaddingRight = 2130772160;
	public static final int contentPaddingTop = 2130772161;
	public static final int contentScrim = 2130772184;
	/**
	 * counterEnabled (2130772431) lies in a gapless run from hintTextAppearance (2130772427) to
	 * passwordToggleTintMode (2130772440). The run covers the hint, error, counter and
	 * passwordToggle names.
	 */
	public static final int counterEnabled = 2130772431;
	public static final int counterMaxLength = 2130772432;
	public static final int counterOverflowTextAppearance = 2130772434;
	public static final int counterTextAppearance = 2130772433;
	public static final int custom_shadow_color = 2130772284;
	public static final int dap_auto_start = 2130772381;
	public static final int dap_repeat_mode = 2130772386;
	public static final int defaultQueryHint = 2130772356;
	public static final int description = 2130772333;
	public static final int dividerPadding = 2130772287;
	public static final int drawableSize = 2130772228;
	public static final int errorEnabled = 2130772429;
	public static final int errorTextAppearance = 2130772430;
	public static final int expandedTitleGravity = 2130772190;
	/**
	 * The expandedTitle margins take 2130772177 to 2130772181. The numbering then continues
	 * through the text appearances, scrims, toolbarId, the title gravities, titleEnabled and the
	 * two layout_collapse names, reaching alpha at 2130772194.
	 */
	public static final int expandedTitleMargin = 2130772177;
	public static final int expandedTitleMarginBottom = 2130772181;
	public static final int expandedTitleMarginEnd = 2130772180;
	public static final int expandedTitleMarginStart = 2130772178;
	public static final int expandedTitleMarginTop = 2130772179;
	public static final int expandedTitleTextAppearance = 2130772182;
	public static final int favoriteTitle = 2130772257;
	public static final int fontFamily = 2130772028;
	public static final int foregroundInsidePadding = 2130772276;
	public static final int gapBetweenBars = 2130772229;
	public static final int goIcon = 2130772358;
	public static final int headerLayout = 2130772328;
	public static final int hintAnimationEnabled = 2130772435;
	public static final int hintEnabled = 2130772428;
	public static final int hintTextAppearance = 2130772427;
	public static final int iconPackage = 2130772259;
	public static final int iconifiedByDefault = 2130772354;
	public static final int ignoreZone = 2130772176;
	public static final int imageAspectRatio = 2130772289;
	public static final int imageAspectRatioAdjust = 2130772288;
	public static final int imagePaddingBottom = 2130772247;
	public static final int imagePaddingTop = 2130772245;
	public static final int indicator_margin = 2130772281;
	public static final int initialActivityCount = 2130772000;
	public static final int insetForeground = 2130772351;
	public static final int isCellLayout = 2130772173;
	public static final int isRecommend = 2130772331;
	public static final int itemTextAppearance = 2130772327;
	public static final int key = 2130772446;
	public static final int landHeight = 2130772168;
	public static final int landMarginBottom = 2130772170;
	public static final int landMarginLeft = 2130772171;
	public static final int landMarginRight = 2130772172;
	public static final int landMarginTop = 2130772169;
	public static final int layout_collapseMode = 2130772192;
	public static final int layout_collapseParallaxMultiplier = 2130772193;
	public static final int layout_dodgeInsetEdges = 2130772220;
	public static final int layout_insetEdge = 2130772219;
	public static final int layout_scrollInterpolator = 2130772015;
	public static final int leftMenuDrawable = 2130772444;
	public static final int localPkgName = 2130772329;
	public static final int marqueeSpeedInterval = 2130772294;
	public static final int max = 2130772346;
	public static final int maxActionInlineWidth = 2130772399;
	public static final int measureWithLargestChild = 2130772285;
	public static final int mode = 2130772441;
	public static final int overlapAnchor = 2130772334;
	public static final int packageName = 2130772251;
	public static final int passwordToggleContentDescription = 2130772438;
	public static final int passwordToggleDrawable = 2130772437;
	public static final int passwordToggleEnabled = 2130772436;
	public static final int passwordToggleTint = 2130772439;
	public static final int passwordToggleTintMode = 2130772440;
	/**
	 * The port and land names mirror each other. Each land value is the matching port value plus
	 * 5: portHeight 2130772163 becomes landHeight 2130772168, and portMarginRight 2130772167
	 * becomes landMarginRight 2130772172. Both groups list Top before Bottom before Left before
	 * Right in value.
	 */
	public static final int portHeight = 2130772163;
	public static final int portMarginBottom = 2130772165;
	public static final int portMarginLeft = 2130772166;
	public static final int portMarginRight = 2130772167;
	public static final int portMarginTop = 2130772164;
	public static final int pressedTranslationZ = 2130772263;
	public static final int preview = 2130772332;
	public static final int ptextColor = 2130772344;
	public static final int ptextSize = 2130772345;
	/**
	 * queryHint (2130772355) sits in a gapless run from layout (2130772353) to submitBackground
	 * (2130772365). The run covers iconifiedByDefault, the five icon names, suggestionRowLayout
	 * and queryBackground. defaultQueryHint (2130772356) is a different entry from queryHint.
	 */
	public static final int queryHint = 2130772355;
	public static final int rightMenuDrawable = 2130772445;
	/**
	 * roundProgressPic (2130772342) and roundWidth (2130772343) are followed by ptextColor,
	 * ptextSize, max and textIsDisplayable, up to 2130772347.
	 */
	public static final int roundProgressPic = 2130772342;
	public static final int roundWidth = 2130772343;
	public static final int scale = 2130772221;
	public static final int scopeUris = 2130772398;
	public static final int screen = 2130772252;
	public static final int scrimAnimationDuration = 2130772188;
	public static final int scrimVisibleHeightTrigger = 2130772187;
	public static final int scroll_background_color = 2130772475;
	public static final int scroll_indicator = 2130772485;
	public static final int scroll_selected_item_background = 2130772476;
	public static final int scroll_selected_item_position = 2130772477;
	public static final int searchHintIcon = 2130772360;
	public static final int searchIcon = 2130772359;
	public static final int shadowColor = 2130772236;
	public static final int showDividers = 2130772286;
	public static final int showLeftMenu = 2130772442;
	public static final int showRightMenu = 2130772443;
	/**
	 * showText (2130772410) ends a run from thumbTint (2130772400) that covers the thumb, track
	 * and switch names. The tab names follow at 2130772411 to 2130772426 without a gap.
	 */
	public static final int showText = 2130772410;
	public static final int sizePaddingTop = 2130772242;
	public static final int spanX = 2130772255;
	public static final int spanY = 2130772256;
	public static final int spinBars = 2130772227;
	public static final int splitTrack = 2130772409;
	public static final int state_above_anchor = 2130772335;
	public static final int style = 2130772348;
	public static final int suggestionRowLayout = 2130772363;
	public static final int switchMinWidth = 2130772407;
	public static final int switchPadding = 2130772408;
	public static final int switchTextAppearance = 2130772406;
	public static final int tabBackground = 2130772414;
	public static final int tabContentStart = 2130772413;
	public static final int tabGravity = 2130772416;
	public static final int tabIndicatorColor = 2130772411;
	public static final int tabIndicatorHeight = 2130772412;
	public static final int tabMaxWidth = 2130772418;
	public static final int tabMinWidth = 2130772417;
	public static final int tabMode = 2130772415;
	public static final int tabPadding = 2130772426;
	public static final int tabPaddingBottom = 2130772425;
	public static final int tabPaddingEnd = 2130772424;
	public static final int tabPaddingStart = 2130772422;
	public static final int tabPaddingTop = 2130772423;
	public static final int tabSelectedTextColor = 2130772421;
	public static final int tabTextAppearance = 2130772419;
	public static final int tabTextColor = 2130772420;
	public static final int textAllCaps = 2130772022;
	public static final int textIsDisplayable = 2130772347;
	/**
	 * text_Color, text_HighlightColor and text_Size hold 2130772291 to 2130772293, with
	 * marqueeSpeedInterval at 2130772294.
	 */
	public static final int text_Color = 2130772291;
	public static final int text_HighlightColor = 2130772292;
	public static final int text_Size = 2130772293;
	public static final int thickness = 2130772233;
	public static final int thumbTextPadding = 2130772405;
	public static final int thumbTint = 2130772400;
	public static final int thumbTintMode = 2130772401;
	public static final int tickMark = 2130772019;
	public static final int titleEnabled = 2130772191;
	public static final int titlePaddingLeft = 2130772238;
	public static final int titlePaddingTop = 2130772237;
	public static final int toolbarId = 2130772186;
	public static final int toolbarNavigationButtonStyle = 2130772087;
	public static final int toolbarStyle = 2130772086;
	public static final int tooltipForegroundColor = 2130772144;
	public static final int tooltipFrameBackground = 2130772143;
	public static final int track = 2130772402;
	public static final int trackTint = 2130772403;
	public static final int trackTintMode = 2130772404;
	/**
	 * unchecked_src (2130772279) follows checked (2130772277) and checked_src (2130772278). The
	 * indicator_ names take 2130772280 to 2130772282.
	 */
	public static final int unchecked_src = 2130772279;
	public static final int uri = 2130772258;
	public static final int useCompatPadding = 2130772265;
	public static final int voiceIcon = 2130772361;
	/**
	 * widthscale (2130772222) is one above scale (2130772221). Only their case and prefix separate
	 * them, so they must be used exactly as spelled.
	 */
	public static final int widthscale = 2130772222;
	/**
	 * windowActionBarOverlay (2130772031) and windowActionModeOverlay (2130772032) follow
	 * windowNoTitle (2130772030), which is declared after them. All three sit in the same gapless
	 * window run as windowActionBar.
	 */
	public static final int windowActionBarOverlay = 2130772031;
	public static final int windowActionModeOverlay = 2130772032;
	public static final int windowNoTitle = 2130772030;
	public static final int x = 2130772253;
	public static final int y = 2130772254;
}
