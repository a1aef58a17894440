/*
 * Draws the forecast as two WeatherLineView lines, one for high and one for low temperatures, plus
 * a row of day labels with weather icons. setForecast takes the high, low and type arrays from one
 * DropWaterInfo, skips index 0 of the temperature arrays when building the lines, and labels each
 * detail child with a weekday counted from the current clock. It also sets tempValid, which
 * isTempValid exposes to callers.
 */
package com.nd.hilauncherdev.weather.app.newview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.app.tools.WeatherIcons;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Desc: 显示天气预报
 */

public class ViewMainFocastFrame extends FrameLayout {

    /**
     * 最高温度的折线图
     */
    private WeatherLineView highLine;
    /**
     * 最低温度的折线图
     */
    private WeatherLineView lowLine;

    /**
     * 最高最低温下面的天气布局
     */
    private LinearLayout detailsLayout;

    /**
     * 标记温度值是否有效
     */
    boolean tempValid;

    public ViewMainFocastFrame(Context context) {
        this(context, null);
    }

    public ViewMainFocastFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewMainFocastFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts false, so isTempValid reports invalid until a forecast with at least two high
        // temperatures arrives.
        tempValid = false;
        initView(context);
    }

    /**
     * 初始化View
     * @param context
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.weather_main_view_focast_frame, this);
        highLine = (WeatherLineView) findViewById(R.id.weather_line_high);
        lowLine = (WeatherLineView) findViewById(R.id.weather_line_low);

        detailsLayout = (LinearLayout) findViewById(R.id.focast_details_ll);
    }

    public boolean isTempValid() {
        return tempValid;
    }

    /**
     * 更新天气预报
     * @param dropWaterInfo 预报信息
     */
    public void setForecast(DropWaterInfo dropWaterInfo){
        // dropWaterInfo must not be null. Nothing is updated when any array is null, or when
        // weatherTypeIds does not have at least two more entries than detailsLayout has children;
        // child j reads weatherTypeIds[j + 2].
        int[] maxTempArray = dropWaterInfo.getHighTemps();
        int[] minTempArray = dropWaterInfo.getLowTemps();
        int[] weatherTypeIds = dropWaterInfo.getWeatherTypes();
        if (maxTempArray != null && minTempArray != null && weatherTypeIds != null
                && detailsLayout.getChildCount() + 1 < weatherTypeIds.length) {
            // tempValid is only recomputed when there is a second high; with a shorter array it
            // keeps its previous value. An index 1 value of exactly -1000 or 1000 marks the values
            // invalid, and any other number marks them valid.
            if(maxTempArray.length > 1){
                if((maxTempArray[1] != -1000) && (maxTempArray[1] != 1000)){
                    tempValid = true;
                }else{
                    tempValid = false;
                }
            }

            // Each line gets one point per entry from index 1 on, so five highs produce four
            // points; the two lines are built separately, and arrays of different lengths give
            // lines of different lengths.
            List<PointValue> highList = new ArrayList<>();
            for (int i = 1; i < maxTempArray.length; i++) {
                highList.add(new PointValue(maxTempArray[i]));
            }
            highLine.setData(highList);
            highLine.setPointTextUp(true);

            List<PointValue> lowList = new ArrayList<>();
            for (int i = 1; i < minTempArray.length; i++) {
                lowList.add(new PointValue(minTempArray[i]));
            }
            lowLine.setData(lowList);
            lowLine.setPointTextUp(false);

            String[] weekdayArray = getContext().getResources().getStringArray(R.array.calendar_dynamic_icon_a_week);
            // Milliseconds in one day; the four timestamps are the current moment plus one to four
            // whole days.
            long DAY_VALUE = 86400000;
            long[] calendarArray = new long[]{
                    System.currentTimeMillis() + DAY_VALUE,
                    System.currentTimeMillis() + DAY_VALUE * 2,
                    System.currentTimeMillis() + DAY_VALUE * 3,
                    System.currentTimeMillis() + DAY_VALUE * 4};
            String[] weekdays = new String[calendarArray.length];
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < calendarArray.length; i++) {
                calendar.setTimeInMillis(calendarArray[i]);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the string array must
                // hold seven names starting with Sunday; if today is Saturday, tomorrow is Sunday
                // at index 0.
                weekdays[i] = weekdayArray[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            }

            // weekdays has four entries, so the layout may hold at most four children. The arrays
            // begin with yesterday, so child j pairs weekdays[j] (day j + 1) with
            // weatherTypeIds[j + 2], as the temperature lines draw only their inner points.
            for (int j = 0; j < detailsLayout.getChildCount(); j++) {
                // Each child must be a LinearLayout containing forecast_date and
                // forecast_weather_icon views.
                LinearLayout itemLayout = (LinearLayout) detailsLayout.getChildAt(j);
                TextView dateText = (TextView) itemLayout.findViewById(R.id.forecast_date);
                dateText.setText(weekdays[j]);
                ImageView iconImg = (ImageView) itemLayout.findViewById(R.id.forecast_weather_icon);
                iconImg.setImageDrawable(WeatherIcons.getIconDrawableForType(getContext(), weatherTypeIds[j + 2]));
            }
        }
    }
}
