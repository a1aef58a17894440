/*
 * Static helpers for string reversal, random printable strings, lenient number parsing and short
 * timestamp formatting. The parseInt overloads all funnel into parseLong(String, long), which
 * trims, strips commas, drops any fractional part and falls back to a default instead of throwing.
 */
package com.nd.hilauncherdev.safecenter.manager.util;

import java.util.Calendar;
import java.util.Random;

/**
 * 字符串工具类
 */
public final class StringUtil2 {

    /**
     * nextInt(93) yields 0 to 92, so randomString produces characters with codes 33 to 125.
     */
    private static int CHAR_RANGE = 126 - 33;// 93

    public static String reverse(String s) {
        // Null, empty and one-character strings come back unchanged; "abc" becomes "cba".
        if (s != null && s.length() > 1) {
            int length = s.length();
            StringBuilder sb = new StringBuilder(length);
            for (int i = 1; i <= length; ++i) {
                sb.append(s.charAt(length - i));
            }
            return sb.toString();
        } else {
            return s;
        }
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        Random random = new Random();
        for (int i = 0; i < length; ++i) {
            sb.append((char)(33 + random.nextInt(CHAR_RANGE)));
        }
        return sb.toString();
    }

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static int parseInt(Object o) {
        return parseInt(o == null ? null : o.toString(), 0);
    }

    public static int parseInt(Object o, int defaultValue) {
        if (o != null) {
            if (o instanceof String) {
                return parseInt((String)o, defaultValue);
            } else {
                return parseInt(o.toString(), defaultValue);
            }
        }
        return defaultValue;
    }

    public static int parseInt(String s, int defaultValue) {
        // Narrowed from long, so values outside the int range wrap instead of falling back to the
        // default.
        return (int)parseLong(s, defaultValue);
    }

    public static long parseLong(String s) {
        return parseLong(s, 0);
    }

    public static long parseLong(String s, long defaultValue) {
        if (s != null && !s.equals("")) {
            try {
                // trim, remove commas
                s = s.trim().replaceAll(",", "");
                // drop the fractional part
                int dot = s.indexOf(".");
                // dot > 0 keeps the leading digits: "1,234.56" becomes "1234" and parses to 1234.
                // ".5" reaches Long.parseLong unchanged, fails, and yields the default.
                if (dot > 0) {
                    return Long.parseLong(s.substring(0, dot));
                } else {
                    return Long.parseLong(s);
                }
            } catch (Exception ex) {
            }
        }
        return defaultValue;
    }
    

    /**
     * 将时间戳转换为包含时分的时和包含月份的日期。
     * 
     * @param timestamp 时间戳，毫秒为单位
     * @return 当日：13:00；其他：Jul 14
     */
    public static String formatTimestamp(long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        // Counts whole days since the epoch by integer division of UTC milliseconds, so the today
        // case follows UTC day boundaries rather than local ones. A future timestamp also gives
        // offset <= 0 and shows the time.
        long offset =
                now.getTimeInMillis() / (1000 * 60 * 60 * 24) - timestamp / (1000 * 60 * 60 * 24);
        return offset <= 0 ? String.format("%tR", calendar) : String.format("%tb %td", calendar,
                calendar);
    }
}
