/*
 * Converts device settings to the small integer levels stored in mode_inf and back, for
 * brightness, screen-off timeout and ringer volume, and tests the 1-means-on flags. The
 * conversions use integer division or buckets, so a round trip can end on a different value.
 */
package com.nd.hilauncherdev.myphone.battery.database;

public class BatteryModeValues {
    /**
     * 将亮度值转换为对应的等级， 用于数据库显示
     */
    public static int toBrightnessLevel(int brightness) {
        // Integer division, so 0 to 24 give 0, 100 gives 4 and 255 gives 10.
        return brightness / 25;
    }

    /**
     * 将秒转换为对应的等级
     */
    public static int toTimeoutLevel(int timeout) {
        int returnLevel = 0;
        // Upper bounds are inclusive: 30 gives 1 and 45 gives 2. Anything over 600, including
        // values above 900, gives 6, and zero or negative values give 0.
        if (timeout <= 15) {
            returnLevel = 0;
        } else if (timeout > 15 && timeout <= 30) {
            returnLevel = 1;
        } else if (timeout > 30 && timeout <= 60) {
            returnLevel = 2;
        } else if (timeout > 60 && timeout <= 120) {
            returnLevel = 3;
        } else if (timeout > 120 && timeout <= 300) {
            returnLevel = 4;
        } else if (timeout > 300 && timeout <= 600) {
            returnLevel = 5;
        } else if (timeout > 600 && timeout <= 900) {
            returnLevel = 6;
        } else {
            returnLevel = 6;
        }
        return returnLevel;
    }

    public static int toTimeoutSeconds(int level) {
        // Returns the upper bound of each toTimeoutLevel bucket, so 45 seconds becomes level 2 and
        // then 60; a level outside 0 to 6 returns 0.
        int seconds = 0;
        switch (level) {
            case 0:
                seconds = 15;
                break;
            case 1:
                seconds = 30;
                break;
            case 2:
                seconds = 60;
                break;
            case 3:
                seconds = 120;
                break;
            case 4:
                seconds = 300;
                break;
            case 5:
                seconds = 600;
                break;
            case 6:
                seconds = 900;
                break;
        }
        return seconds;
    }

    /**
     * 将铃声等级转换为百分比数字（最大100）
     */
    public static int ringerLevelToPercent(int ringerLevel) {
        // Steps of 15 capped at 100: 5 gives 75, and 7 gives 100 rather than 105.
        return (ringerLevel * 15 > 100 ? 100 : ringerLevel * 15);
    }

    /**
     * 将百分比数字转换为铃声等级
     */
    public static int ringerPercentToLevel(int ringerPercent) {
        // Divides by 14, not 15, so 75 maps back to 5 and a capped 100 to 7.
        return ringerPercent / 14;
    }

    public static boolean isOn(int isOn) {
        // Only exactly 1 counts as on; 0 and the -1 used by the super mode both read as off.
        return (1 == isOn);
    }
}
