/*
 * Shows sunrise and sunset times in two labelled rows that reuse the child ids left_img, title_tv
 * and value_tv. Construction inflates the layout and sets each row's icon, title and value color;
 * setSunTimes then writes the two times as text.
 */
package com.nd.hilauncherdev.weather.app.newview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.weather.app.model.SunTimes;

import java.text.SimpleDateFormat;

/**
 * Desc: 显示日出和日落时间
 */

public class ViewMainDetailCard2Frame extends FrameLayout {

    /**
     * Row roots used to reach each row's own value_tv, since both rows share the same child ids.
     */
    private View sunriseItem;
    private View sunsetItem;

    public ViewMainDetailCard2Frame(Context context) {
        this(context, null);
    }

    public ViewMainDetailCard2Frame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewMainDetailCard2Frame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * 初始化布局
     * @param context
     */
    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.weather_main_view_detail_card2_frame, this);
        bindItems();
    }

    private void bindItems() {
        sunriseItem = findViewById(R.id.sunrise_item);
        ((ImageView)sunriseItem.findViewById(R.id.left_img)).setImageResource(R.drawable.weather_view_sunrise_icon);
        ((TextView)sunriseItem.findViewById(R.id.title_tv)).setText(getContext().getString(R.string.weather_view_details_sunrise));
        ((TextView)sunriseItem.findViewById(R.id.value_tv)).setTextColor(ColorUtil.parseColorStrict("#ffba00"));

        sunsetItem = findViewById(R.id.sunset_item);
        ((ImageView)sunsetItem.findViewById(R.id.left_img)).setImageResource(R.drawable.weather_view_sunset_icon);
        ((TextView)sunsetItem.findViewById(R.id.title_tv)).setText(getContext().getString(R.string.weather_view_details_sunset));
        ((TextView)sunsetItem.findViewById(R.id.value_tv)).setTextColor(ColorUtil.parseColorStrict("#ff3b06"));
    }

    /**
     * 更新日出日落时间
     * @param sunTimes 日出日落时间
     */
    public void setSunTimes(SunTimes sunTimes){
        // A null argument falls back to SunTimes.createDefault, so both rows are still filled with
        // times from that default.
        if(sunTimes == null){
            sunTimes = SunTimes.createDefault();
        }

        // A new formatter on each call, 24-hour with zero padding in the default time zone: a
        // sunrise at 6:07 in the morning shows 06:07 and a sunset at 7:42 in the evening shows
        // 19:42.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String sunrise = sdf.format(sunTimes.getSunrise());
        String sunset = sdf.format(sunTimes.getSunset());

        ((TextView)sunriseItem.findViewById(R.id.value_tv)).setText(sunrise);
        ((TextView)sunsetItem.findViewById(R.id.value_tv)).setText(sunset);
    }
}
