/*
 * Fills each day cell with a date, a weather icon and a high/low text, dimming the first cell, and
 * marks the row ready once all cells are filled.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.app.tools.WeatherIcons;

/**
 * 未来五天数据控件
 */
public class ViewForecastFiveDetails extends LinearLayout {

    /** 数据是否有效 */
    private boolean dataReady = false;

    public ViewForecastFiveDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewForecastFiveDetails(Context context) {
        super(context);
    }

    /**
     * 设置数据
     * @param high
     * @param low
     * @param weather
     */
    public void setData(int[] high, int[] low, int[] weather) {
        // 3 * 86,400,000 = 259,200,000 still fits in an int, so these int products do not overflow
        // before they are added to the long clock value.
        String[] dates = new String[5];
        // Day i is now + (i - 1) * 86,400,000 ms: the arrays, like the drop water row, begin with
        // yesterday.
        dates[0] = DateFormat.format("MM/dd", -24 * 60 * 60 * 1000 + System.currentTimeMillis()).toString();
        dates[1] = DateFormat.format("MM/dd", 0
                        + System.currentTimeMillis()).toString();
        dates[2] = DateFormat.format("MM/dd", 24 * 60 * 60 * 1000
                        + System.currentTimeMillis()).toString();
        dates[3] = DateFormat.format("MM/dd", 2 * 24 * 60 * 60 * 1000
                        + System.currentTimeMillis()).toString();
        dates[4] = DateFormat.format("MM/dd", 3 * 24 * 60 * 60 * 1000
                        + System.currentTimeMillis()).toString();

        ImageView image = null;
        TextView date = null;
        TextView temp_range = null;
        StringBuffer temp_range_string = null;
        LinearLayout cube = null;
        // Expects at most five children, each a LinearLayout holding the three ids used below;
        // child i reads index i of every array.
        for (int i = 0; i < getChildCount(); ++i) {
            cube = (LinearLayout) getChildAt(i);

            date = (TextView) cube.findViewById(R.id.activity_main_forecast_date);
            date.setText(dates[i]);

            image = (ImageView) cube.findViewById(R.id.activity_main_forecast_weather_icon);
            image.setImageDrawable(WeatherIcons.getIconDrawableForType(getContext(), weather[i]));

            temp_range = (TextView) cube.findViewById(R.id.activity_main_forecast_temp_range);
            temp_range_string = new StringBuffer();
            String unitText = getContext().getString(R.string.weather_common_temperature_unit);
            // An invalid high or low prints "--", so a cell can read e.g. 25 plus the unit, then
            // "/--".
            if(DropWaterInfo.isValidTemp(high[i])) {
                temp_range_string.append(high[i]).append(unitText);
            }else {
                temp_range_string.append("--");
            }
            temp_range_string.append("/");
            if(DropWaterInfo.isValidTemp(low[i])) {
                temp_range_string.append(low[i]).append(unitText);
            }else {
                temp_range_string.append("--");
            }
            temp_range.setText(temp_range_string);

            // Only the first cell gets the dimmed text colour and an icon alpha of 150 out of 255.
            if(i == 0) {
                date.setTextColor(getResources().getColor(R.color.weather_text_alpha_white));
                temp_range.setTextColor(getResources().getColor(R.color.weather_text_alpha_white));
                image.setAlpha(150);
            }
        }

        // Set only after every cell is filled; nothing here resets it.
        dataReady = true;
    }

    public boolean isDataReady() {
        return dataReady;
    }
}
