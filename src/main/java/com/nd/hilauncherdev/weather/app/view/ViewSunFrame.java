/*
 * Wraps the sun arc. It inflates the sun layout into itself and hands the ViewSun inside it the
 * moon picture, moon description and sunrise and sunset labels from the same layout, so
 * ViewSun.setData can fill them. setData forwards the times, and refresh replays the sun
 * animation.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.model.SunTimes;

public class ViewSunFrame extends RelativeLayout{
    
    private Context context;
    
    /** 日出日落视图 */
    private ViewSun sunView;

    public ViewSunFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor inflates, so the inner views exist as soon as the frame is created.
        this.initView(context);
    }

    public ViewSunFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public ViewSunFrame(Context context) {
        super(context);
        this.initView(context);
    }
    
    /**
     * 初始化控件
     */
    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.weather_view_weatherlist_sun, this, true);
        this.sunView = (ViewSun) this.findViewById(R.id.activity_main_sun);
        TextView moonDescText = (TextView) this.findViewById(R.id.view_sun_moon_desc);
        ImageView moonPicView = (ImageView) this.findViewById(R.id.view_sun_moon_pic);
        TextView sunRiseText = (TextView) this.findViewById(R.id.sun_rise_time);
        TextView sunSetText = (TextView) this.findViewById(R.id.sun_set_time);
        // Must come before any setData on the sun view, which uses these views without null
        // checks.
        this.sunView.setMoonView(moonPicView,  moonDescText, sunRiseText, sunSetText);
    }
    
    public void setData(SunTimes sun){
        this.sunView.setData(sun);
    }
    
    /**
     * 页面刷新
     */
    public void refresh() {
        // Replays the animation with the duration computed by the last setData, so setData should
        // have run first.
        this.sunView.restartAnimation();
    }
	
}
