/*
 * Shows the current temperature and a description line with the high and low for a CurrentWeather.
 * Each temperature is checked with DropWaterInfo.isValidTemp and replaced by dashes when invalid,
 * and the unit label comes from TemperatureUnit.
 */
package com.nd.hilauncherdev.weather.app.newview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.model.CurrentWeather;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.provider.data.unit.TemperatureUnit;

/**
 * Desc: 实时天气Layout
 */

public class ViewMainRealFrame extends FrameLayout {

    /** 温度值 */
    private TextView tempText;
    /** 天气描述和最高最低温度 */
    private TextView descText;

    public ViewMainRealFrame(Context context) {
        this(context, null);
    }

    public ViewMainRealFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewMainRealFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.weather_main_view_real_frame, this);
        tempText = (TextView)findViewById(R.id.realtime_temp_tv);
        descText = (TextView)findViewById(R.id.realtime_desc_tv);
    }

    /**
     * 更新天气信息
     * @param currentWeather 实时天气
     */
    public void updateWeather(CurrentWeather currentWeather){
        // A null argument leaves both texts as they were, whereas the detail card shows a no-data
        // string instead.
        if(null != currentWeather){
            String tempUnit = getResources().getString(TemperatureUnit.getUnitLabel());
            // An invalid reading still keeps the unit label, so the text reads -- followed by the
            // unit.
            if(DropWaterInfo.isValidTemp(currentWeather.getTemperature())){
                tempText.setText(currentWeather.getTemperature()+tempUnit);
            }else {
                tempText.setText("--" + tempUnit);
            }

            String maxLowTemp;
            // Both bounds must be valid; if either fails, both become dashes so one valid value
            // never appears alone. The format string takes the high first, then the low.
            if(DropWaterInfo.isValidTemp(currentWeather.getLowTemp()) && DropWaterInfo.isValidTemp(currentWeather.getHighTemp())){
                maxLowTemp = String.format(
                        getResources().getString(R.string.weather_view_realtime_max_low_temp),
                        currentWeather.getHighTemp(),
                        currentWeather.getLowTemp());
            } else {
                maxLowTemp = String.format(
                        getResources().getString(R.string.weather_view_realtime_max_low_temp),
                        "--",
                        "--");
            }
            // Two spaces separate the weather description from the high-low text.
            descText.setText(currentWeather.getWeatherDesc() + "  "+maxLowTemp);
        }
    }
}
