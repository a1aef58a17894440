/*
 * Keeps the temperature display unit as process-wide static state, starting at Celsius. It also
 * maps the current unit to the string resource for its label.
 */
package com.nd.hilauncherdev.weather.provider.data.unit;

import android.content.Context;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

public class TemperatureUnit {

    public static final int UNIT_FAHRENHEIT = 1;
    public static final int UNIT_CELSIUS = 2;

    private static final int fahrenheitLabelRes = R.string.weather_common_temperature_unit_fahrenheit;
    private static final int celsiusLabelRes = R.string.weather_common_temperature_unit_celsius;

    private static int unit = UNIT_CELSIUS;

    public static void setUnit(int aUnit) {
        // Other values are ignored, so unit only ever holds 1 or 2.
        if (aUnit == UNIT_FAHRENHEIT || aUnit == UNIT_CELSIUS) {
            unit = aUnit;
        }
    }

    public static void toggleUnit(Context context) {
        // Flips between the two units, then calls refreshDelayed on the shared WeatherManager for
        // this context.
        unit = (unit == UNIT_CELSIUS ? UNIT_FAHRENHEIT : UNIT_CELSIUS);
        WeatherManager.getInstance(context).refreshDelayed();
    }

    public static int getUnit() {
        return unit;
    }

    public static int getUnitLabel() {
        return unit == UNIT_FAHRENHEIT ? fahrenheitLabelRes : celsiusLabelRes;
    }

}
