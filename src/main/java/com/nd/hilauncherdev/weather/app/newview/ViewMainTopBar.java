/*
 * Top bar of the weather page with the current city's province text, a location marker and a
 * settings icon. setCity ignores null, stores the city and shows the marker only when
 * WeatherManager says the city is its location city. The overridden setOnClickListener gives one
 * listener to both icons rather than to the bar itself.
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
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

public class ViewMainTopBar extends FrameLayout {

    private TextView cityText;

    private ImageView localIcon;

    private ImageView settingIcon;

    /**
     * Last non-null city passed to setCity; a null argument leaves it and all the views unchanged.
     */
    private CityLocation city;


    public ViewMainTopBar(Context context) {
        this(context, null);
    }

    public ViewMainTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewMainTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.weather_main_view_top_bar, this);
        cityText = (TextView) findViewById(R.id.current_city_tv);
        localIcon = (ImageView) findViewById(R.id.local_img);
        settingIcon = (ImageView) findViewById(R.id.setting_img);
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        // The frame itself gets no listener, so taps on the city text do nothing; the caller tells
        // the icons apart by the view passed to onClick.
        localIcon.setOnClickListener(l);
        settingIcon.setOnClickListener(l);
    }

    public void setCity(CityLocation city) {
        if(city != null) {
            this.city = city;
            // Shows the province text from the city object.
            cityText.setText(city.getProvince());

            if(WeatherManager.getInstance(getContext()).isLocationCity(city)) {
                localIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's layout space.
                localIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
