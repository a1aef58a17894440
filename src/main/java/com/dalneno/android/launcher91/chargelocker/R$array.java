/*
 * Holds array resource IDs as compile-time constants. Fields are ordered alphabetically, not by
 * value, so location_exclude_list (2131361834) comes before weather_type_convert_icon_index
 * (2131361827).
 */
package com.dalneno.android.launcher91.chargelocker;

public final class R$array
{

    public static final int calendar_dynamic_icon_a_week = 2131361792;
    public static final int location_exclude_list = 2131361834;
    public static final int pid_interstitial = 2131361835;
    public static final int weather_type_convert_icon_index = 2131361827;
    public static final int weather_type_convert_texts = 2131361828;
    public static final int weather_view_sun_moon_descriptions = 2131361829;

    public R$array()
    {
    }
}
