/*
 * Keeps int constants for arrays as static final fields, so referencing code gets each value
 * inlined when compiled and must be rebuilt after any value changes here. Values lie between
 * 2131361792 and 2131361835 with gaps, and all are distinct.
 */
package com.dalneno.android.launcher91.personality;

public final class R$array {
   public static final int pid_interstitial = 2131361835;
   public static final int ts_discover_view_pager_tab = 2131361820;
   public static final int weather_view_sun_moon_descriptions = 2131361829;
   public static final int calendar_dynamic_icon_a_week = 2131361792;
   public static final int weather_type_convert_icon_index = 2131361827;
   public static final int date_month = 2131361833;
   public static final int ts_wp_view_pager_tab = 2131361826;
   public static final int ts_search_nav_bar_labels = 2131361824;
   public static final int ts_nav_bar_labels = 2131361823;
   public static final int ts_local_nav_bar_labels = 2131361821;
   public static final int weather_type_convert_texts = 2131361828;
   /**
    * date_day and date_month take consecutive values, 2131361832 and 2131361833.
    */
   public static final int date_day = 2131361832;
   public static final int ts_ls_view_pager_tab = 2131361822;
   public static final int location_exclude_list = 2131361834;
   public static final int ts_theme_view_pager_tab = 2131361825;
}
