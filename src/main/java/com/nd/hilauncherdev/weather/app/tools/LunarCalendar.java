package com.nd.hilauncherdev.weather.app.tools;

import android.icu.util.ChineseCalendar;

/**
 * 农历: the lunar day and the length of the lunar month that hold at a given time, from the
 * platform's Chinese calendar.
 */
public class LunarCalendar {

    private final int lunarDay;
    private final int maxDayInMonth;

    /**
     * @param millis a time in milliseconds
     * @param isLeapMonth as the callers give it; the day and month length come from millis alone
     */
    public LunarCalendar(long millis, boolean isLeapMonth) {
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.setTimeInMillis(millis);
        lunarDay = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        maxDayInMonth = calendar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    /** 农历日, 1 to 30 */
    public int getLunarDay() {
        return lunarDay;
    }

    /** 农历月的天数, 29 or 30 */
    public int getMaxDayInMonth() {
        return maxDayInMonth;
    }
}
