/*
 * ViewPager whose swiping can be turned off. While scrollEnabled is false, both touch methods
 * return true without calling the pager's own handling. Every touch is then intercepted and
 * consumed, so neither paging nor the pages' child views respond.
 */
package com.nd.hilauncherdev.weather.app.newview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 天气viewpager
 */
public class WeatherViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public WeatherViewPager(Context context) {
        super(context);
    }

    public WeatherViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean value) {
        scrollEnabled = value;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning true here also keeps touches away from the pages' child views while paging is
        // off.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return true;
    }
}
