/*
 * Defines constant keys only, with no behaviour: string tags for a skin's text placeholders, which
 * begin with "$", and element names in upper case, plus one int and the skin file name. A skin
 * matches these exact string values, not the constant names. Most are grouped by calendar, current
 * weather, forecasts for days 1 to 5, daily notes, lunar calendar, time, and widget parts.
 */
package com.nd.hilauncherdev.weather.widget.render;

/**
 * 天气标签关键字
 */
public class WidgetTagKeys {

    // 公历日历
    public static final String DATE_DAY = "$nd_date_day"; // 日期

    /**
     * Weekday of the current date, separate from the per-forecast-day weekday tags below.
     */
    public static final String WEEK = "$nd_week";  // 星期

    public static final String DATE_YEAR = "$nd_date_year";

    public static final String DATE_MONTH = "$nd_date_month";

    // 实况天气
    public static final String WEATHER_TEMP_NOW = "$nd_weather_temp_now";

    /**
     * The value reads "temp_desp" even though the constant name does not, so a skin must use the
     * value.
     */
    public static final String WEATHER_DESP_NOW = "$nd_weather_temp_desp_now";

    //天气发布日期
    public static final String WEATHER_PUBLISH_DATE = "$nd_weather_publish_date";


    /**
     * Publish time is a separate tag from the publish date above, so a skin can show either one
     * alone.
     */
    public static final String WEATHER_PUBLISH_TIME = "$nd_weather_publish_time";

    //天气更新时间
    public static final String WEATHER_UPDATE_TIME = "$nd_weather_update_time";

    public static final String WEATHER_HUMIDITY = "$nd_weather_humidity";

    public static final String WEATHER_WIND = "$nd_weather_wind";

    //今天的一周天气
    public static final String FORECAST_1_DESP = "$nd_weather_forecast_date_1_desp";

    /**
     * Days 1 to 4 share one pattern, "$nd_weather_forecast_date_N_" followed by desp, type_1,
     * type_2, week, temp_1 or temp_2. For day 2 the type_1 tag is
     * "$nd_weather_forecast_date_2_type_1".
     */
    public static final String FORECAST_1_TYPE_1 = "$nd_weather_forecast_date_1_type_1";

    public static final String FORECAST_1_TYPE_2 = "$nd_weather_forecast_date_1_type_2";

    public static final String FORECAST_1_WEEK = "$nd_weather_forecast_date_1_week";

    public static final String FORECAST_1_TEMP_1 = "$nd_weather_forecast_date_1_temp_1";

    public static final String FORECAST_1_TEMP_2 = "$nd_weather_forecast_date_1_temp_2";

    //明一周天气
    public static final String FORECAST_2_DESP = "$nd_weather_forecast_date_2_desp";

    public static final String FORECAST_2_TYPE_1 = "$nd_weather_forecast_date_2_type_1";

    public static final String FORECAST_2_TYPE_2 = "$nd_weather_forecast_date_2_type_2";

    public static final String FORECAST_2_WEEK = "$nd_weather_forecast_date_2_week";

    public static final String FORECAST_2_TEMP_1 = "$nd_weather_forecast_date_2_temp_1";

    public static final String FORECAST_2_TEMP_2 = "$nd_weather_forecast_date_2_temp_2";

    //后天的一周天气
    public static final String FORECAST_3_DESP = "$nd_weather_forecast_date_3_desp";

    public static final String FORECAST_3_TYPE_1 = "$nd_weather_forecast_date_3_type_1";

    public static final String FORECAST_3_TYPE_2 = "$nd_weather_forecast_date_3_type_2";

    public static final String FORECAST_3_WEEK = "$nd_weather_forecast_date_3_week";

    public static final String FORECAST_3_TEMP_1 = "$nd_weather_forecast_date_3_temp_1";

    public static final String FORECAST_3_TEMP_2 = "$nd_weather_forecast_date_3_temp_2";

    //四天后的一周天气
    public static final String FORECAST_4_DESP = "$nd_weather_forecast_date_4_desp";

    public static final String FORECAST_4_TYPE_1 = "$nd_weather_forecast_date_4_type_1";

    public static final String FORECAST_4_TYPE_2 = "$nd_weather_forecast_date_4_type_2";

    public static final String FORECAST_4_WEEK = "$nd_weather_forecast_date_4_week";

    public static final String FORECAST_4_TEMP_1 = "$nd_weather_forecast_date_4_temp_1";

    public static final String FORECAST_4_TEMP_2 = "$nd_weather_forecast_date_4_temp_2";

    //五天后的一周天气
    public static final String FORECAST_5_DESP = "$nd_weather_forecast_date_5_desp";

    public static final String FORECAST_5_TYPE_1 = "$nd_weather_forecast_date_5_type_1";

    public static final String FORECAST_5_TYPE_2 = "$nd_weather_forecast_date_5_type_2";

    /**
     * Day 5 follows the day 1–4 pattern only for desp and types. Its week and temperatures use the
     * shorter "$w_fd5_" form, with night_temp and day_temp in place of temp_1 and temp_2.
     */
    public static final String FORECAST_5_WEEK = "$w_fd5_week";

    public static final String FORECAST_5_NIGHT_TEMP = "$w_fd5_night_temp";

    public static final String FORECAST_5_DAY_TEMP = "$w_fd5_day_temp";

    //日常
    //白天温度范围
    public static final String DAY_TEMP = "$w_Day_temp";

    //紫外线
    public static final String UV_INDEX = "$w_cd_uv";

    //pm2.5
    public static final String PM_SOURCE = "$nd_weather_pm_source";

    //空气质量等级
    public static final String PM_AIR_GRADE = "$nd_weather_pm_air_grd";

    //空气质量提示
    public static final String PM_AIR_TYPE = "$nd_weather_pm_air_type";

    //空气质量指数
    public static final String PM_25 = "$nd_weather_pm_25";

    //日常

    //宜
    public static final String YI_SUITABLE = "$w_cd_yuCon";

    //忌
    public static final String JI_AVOID = "$w_cd_jiCon";

    // 相冲
    public static final String CHONG_CONFLICT = "$w_cd_chongCon";


    // 农历
    public static final String LUNAR_YEAR = "$nd_nl_year";

    public static final String DATE_LUNAR = "$nd_date_nl"; // 农历

    public static final String DATE_SOLAR_TERM = "$nd_date_jq"; // 节气
    /**
     * An int and not a tag. Two years 60 apart share the same place in the cycle, for example year
     * n and year n+60.
     */
    public static final int SEXAGENARY_CYCLE = 60; // 每60年一个甲子

    //时间
    public static final String TIME_HOUR_POSITION_1 = "ND_TIME_HOUR_POSITION_1";

    /**
     * Hour and minute each have two position keys, 1 and 2, all in the "ND_" element-name style
     * rather than "$" placeholders.
     */
    public static final String TIME_HOUR_POSITION_2 = "ND_TIME_HOUR_POSITION_2";

    public static final String TIME_MINUTE_POSITION_1 = "ND_TIME_MINUTE_POSITION_1";

    public static final String TIME_MINUTE_POSITION_2 = "ND_TIME_MINUTE_POSITION_2";

    /**
     * Colon and AM/PM are keyed as their own elements, apart from the digit positions.
     */
    public static final String TIME_COLON = "ND_TIME_COLON";

    public static final String TIME_AMPM = "ND_TIME_AMPM";


    public static final String DATE_SHORT_TYPE_1 = "$nd_date_short_type_1";//9月11日（周三）、 1970年1月1日（周二）、1月1日（周二）

    public static final String DATE_SHORT_TYPE_2 = "$nd_date_short_type_2";//9月11日 周三、1970年1月1日 周三、1月1日 周三

    public static final String DATE_SHORT_TYPE_3 = "$nd_date_short_type_3";//圆形皮肤日期 ： 周十一（大写日）
    //时间格式

    public static final String TIME_TYPE_1 = "$nd_time_type_1"; //"10:11

    public static final String TIME_TYPE_2 = "$nd_time_type_2"; //"下午 10:11


    /**
     * Widget parts from here use upper-case "ND_" names, which a prefix check can tell apart from
     * the "$" text placeholders.
     */
    public static final String BACKGROUND = "ND_BACKGROUND";

    public static final String CUSTOM = "ND_CUSTOM";

    public static final String HOT_CITY = "ND_HOT_CITY";

    public static final String HOT_WEATHER = "ND_HOT_WEATHER";

    /**
     * The icon for current weather is separate from the forecast icons that follow.
     */
    public static final String WEATHER_ICON_CURRENT = "ND_WEATHER_ICON_CURRENT";

    // 天气图标
    public static final String WEATHER_ICON_FORECAST_DAY_1 = "ND_WEATHER_ICON_FORECAST_DAY_1";

    public static final String WEATHER_ICON_FORECAST_DAY_2 = "ND_WEATHER_ICON_FORECAST_DAY_2";

    public static final String WEATHER_ICON_FORECAST_DAY_3 = "ND_WEATHER_ICON_FORECAST_DAY_3";

    public static final String WEATHER_ICON_FORECAST_DAY_4 = "ND_WEATHER_ICON_FORECAST_DAY_4";

    /**
     * Unlike days 1 to 4, the day 5 icon key begins with "CT_", and a skin must use that exact
     * string.
     */
    public static final String WEATHER_ICON_FORECAST_DAY_5 = "CT_WEATHER_ICON_FORECAST_DAY_5";

    /**
     * Placeholder string for an unknown tag, kept in the "$" form.
     */
    public static final String UNKNOWN = "$unknown";

    public static final String CITY = "$nd_city";

    /**
     * Same value as the SKIN_FILE_NAME that SkinLoader appends to a skin path. They are separate
     * constants, so a change to one does not reach the other.
     */
    public static final String SKIN_FILE_NAME = "skin.xml";
}
