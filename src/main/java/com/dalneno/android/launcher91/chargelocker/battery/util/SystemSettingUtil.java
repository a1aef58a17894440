/*
 * Reads the battery level, charging state and plug type from a battery status Intent. When the
 * intent gives an out-of-range percentage, it falls back to the sysfs capacity file. Remaining
 * charge time is estimated from a fixed 3.4-hour full charge. The estimate passes through three
 * steps: getChargeLevelByCapacity buckets the percentage, getDetalTimeByLevel picks a time for
 * that bucket, and chargeTimeFormat or chargeTimeAsString split the milliseconds into hour and
 * minute digits. getBatteryCapacity separately looks up the device model in a bundled properties
 * asset. All methods are static and keep no state.
 */
package com.dalneno.android.launcher91.chargelocker.battery.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.BatteryManager;
import android.os.Build;

import com.nd.hilauncherdev.kitset.util.ShellExecutor;

import java.io.InputStream;
import java.util.Properties;

public class SystemSettingUtil {
    public static final String BATTERY_CAPACITY = "/sys/class/power_supply/battery/capacity";
    /**
     * Hours assumed for a charge from 0 to 100 percent; computeChargeTime scales it linearly.
     */
    public static final float CHARGINT_TIME = 3.4f;
    public static final long TEN_HOUR = 60 * 60 * 1000 * 10;
    public static final long ONE_HOUR = 60 * 60 * 1000;
    public static final long TEN_MIN = 60 * 10 * 1000;
    public static final long ONE_MIN = 60 * 1000;


    public static long computeChargeTime(int remainPower) {
        // 充满所需的总时间（毫秒）
        long fullTime = (long) (CHARGINT_TIME * 3600 * 1000);
        // For example, remainPower 50: fullTime is 12,240,000 ms, so the result is 12,240,000 -
        // 6,120,000 = 6,120,000 ms. remainPower 100 gives 0. The multiplication runs in long, so
        // it cannot overflow.
        return fullTime - remainPower * fullTime / 100;
    }

    public static int readCapacityInfoFromIntent(Intent intent) {
        int currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int maxLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level reads as 0 and a missing scale as 100. Integer division truncates, so
        // level 45 on scale 50 gives 90. A result of 0 or below, or above 100, including a level
        // of 0, is replaced by the value read from the capacity file.
        int percent = 100 * currentLevel / maxLevel;
        if (percent <= 0 || percent > 100) {
            if (percent <= 0 || percent > 100) {
                percent = readCapacityFromFile();
            }

        }
        return percent;
    }

    public static boolean readChargingStstusFromIntent(Intent intent) {
        boolean isCharging = true;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);

        // Only BATTERY_STATUS_CHARGING returns true. FULL, NOT_CHARGING, DISCHARGING, a missing
        // extra (read as UNKNOWN) and any other code all return false, so the initial true is
        // always overwritten.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:/**< Indicates that the battery is charging */
                isCharging = true;
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:/**< Indicates that the battery is discharging */
                isCharging = false;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:/**< Indicates that the battery is full */
                isCharging = false;
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:/**< Indicates that the battery is not charging currently */
                isCharging = false;
                break;
            default:/**< Unknown or any other status */
                isCharging = false;
                break;
        }
        return isCharging;
    }

    public static int readChargeTypeFromIntent(Intent intent) {
        // Returns -1 when the intent has no plug extra.
        return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    }

    private static int readCapacityFromFile() {
        // 80 is returned whenever the file is empty, unreadable or not an integer. A parsed value
        // is still passed through limitCapacity.
        int percent = 80;
        ShellExecutor s = new ShellExecutor();
        String result = s.readFile(BATTERY_CAPACITY);
        if (result != null && !"".equals(result)) {
            int resultPercent = 0;
            result = result.trim();
            try {
                resultPercent = Integer.parseInt(result);
                percent = resultPercent;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        percent = limitCapacity(percent);
        return percent;
    }

    private static int limitCapacity(int percent) {
        int returnValue;
        // Negative values are made positive, then divided by 10 until they are at most 100. For
        // example, 1234 becomes 123, then 12, and -50 becomes 50.
        returnValue = Math.abs(percent);
        while (returnValue > 100) {
            returnValue /= 10;
        }
        return returnValue;
    }

    public static float getBatteryCapacity(Context context) {
        return getBatteryCapacity(context, 1500);
    }

    /**
     * The key is Build.MODEL, trimmed and upper-cased. A missing or empty entry, a zero value, or
     * any exception (missing asset, unparsable number) returns defaultSetting; the one-argument
     * form passes 1500.
     */
    public static float getBatteryCapacity(Context context, float defaultSetting) {
        float returnVal = defaultSetting;
        try {
            AssetManager am = context.getAssets();
            float value = 0;
            InputStream is = am.open("battery_info.properties");
            Properties p = new Properties();
            p.load(is);
            String result = p.getProperty(android.os.Build.MODEL.trim().toUpperCase());
            if (result != null && !"".equals(result)) {
                value = Float.valueOf(result);
            }
            returnVal = value;
            if (returnVal == 0) {
                returnVal = defaultSetting;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnVal;
    }

    /**
     * 获得当前电量下的充电提示时间 1:快速充电，2:慢速充电 ,4:充满电
     */
    public static int getChargeLevelByCapacity(int batteryCapacity) {
        int nlevel = 0;
        // Percentages 0–79 map to 1 and 80–99 map to 2. Everything else, including 100 and
        // negative values, maps to 4.
        if (80 > batteryCapacity && batteryCapacity >= 0) {
            nlevel = 1;
        } else if (100 > batteryCapacity && batteryCapacity >= 80) {
            nlevel = 2;
        } else {
            nlevel = 4;
        }
        return nlevel;
    }

    public static long getDetalTimeByLevel(int level, int batteryCapacity, long detalTime) {
        long result = detalTime;
        // For level 1, the time is estimated as if 20 percent more were already charged. For
        // example, 30 percent gives computeChargeTime(50) = 6,120,000 ms. Level 2 uses the
        // percentage as it is, and any other level returns detalTime unchanged.
        if (1 == level) {
            result = computeChargeTime(batteryCapacity + 20);
        } else if (2 == level) {
            result = computeChargeTime(batteryCapacity);
        }
        return result;
    }

    public static int[] chargeTimeFormat(long detalTime) {
        // The array holds tens of hours, units of hours, tens of minutes and units of minutes.
        // Under ten hours the tens digit stays 0.
        int[] hourMin = new int[4];
        hourMin[0] = 0;
        hourMin[1] = 0;
        if (detalTime >= TEN_HOUR) {
            hourMin[0] = (int) (detalTime / ONE_HOUR / 10);
            hourMin[1] = (int) (detalTime / ONE_HOUR % 10);
        } else {
            hourMin[0] = 0;
            hourMin[1] = (int) (detalTime / ONE_HOUR);
        }
        // Only the part under one hour goes to getMin. For 6,120,000 ms that is 1 hour plus
        // 2,520,000 ms, giving [0,1,4,2], which chargeTimeAsString renders as "01h42m".
        int[] extra = getMin(detalTime - detalTime / ONE_HOUR * ONE_HOUR);
        hourMin[2] = extra[0];
        hourMin[3] = extra[1];
        return hourMin;
    }

    public static String chargeTimeAsString(long time) {
        int[] detal = chargeTimeFormat(time);
        return new StringBuilder().append(detal[0]).append(detal[1]).append("h").append(detal[2]).append(detal[3]).append("m").toString();
    }

    /**
     * A remainder under one minute gives [0,0]. Under ten minutes only the units digit is set. Up
     * to one hour, 2,520,000 ms gives tens 4 and units 2.
     */
    private static int[] getMin(long detalmin) {
        int[] detal = new int[2];
        detal[0] = 0;
        detal[1] = 0;
        if (detalmin < ONE_MIN) {
            detal[1] = 0;
        } else if (detalmin >= ONE_MIN && detalmin < TEN_MIN) {
            detal[1] = (int) (detalmin / ONE_MIN);
        } else if (detalmin >= TEN_MIN && detalmin < ONE_HOUR) {
            detal[0] = (int) (detalmin / TEN_MIN);
            detal[1] = (int) (detalmin % TEN_MIN / ONE_MIN);
        }
        return detal;
    }
}
