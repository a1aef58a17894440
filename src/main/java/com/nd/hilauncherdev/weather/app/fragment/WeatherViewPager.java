package com.nd.hilauncherdev.weather.app.fragment;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.weather.app.view.ScrollCallback;
import com.nd.hilauncherdev.weather.app.view.ViewWeatherFrame;

/**
 * Pager of the weather frame screen: one ViewWeatherFrame per city, one city per screen.
 */
public class WeatherViewPager extends MyPhoneViewPager {

    private PageSelectListener pageSelectListener;
    private ScrollListener scrollListener;

    public WeatherViewPager(Context context) {
        super(context);
    }

    public WeatherViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageSelectedListenner(PageSelectListener listener) {
        pageSelectListener = listener;
    }

    public void setOnScrollerListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Hands the pull-refresh listener to the current frame, if there is one.
     */
    public void setPullRefreshEventListener(ScrollCallback callback) {
        ViewWeatherFrame frame = getCurrentFrame();
        if (frame != null) {
            frame.setPullRefreshEventListener(callback);
        }
    }

    /**
     * The frame at index, or null when there is none.
     */
    public ViewWeatherFrame getFrame(int index) {
        if (index < 0 || index >= getChildCount()) {
            return null;
        }
        return (ViewWeatherFrame) getChildAt(index);
    }

    public ViewWeatherFrame getCurrentFrame() {
        return getFrame(getCurrentScreen());
    }

    public int getCurrentIndex() {
        return getCurrentScreen();
    }

    @Override
    protected void onScreenSelected(int screen) {
        super.onScreenSelected(screen);
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelected(screen);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l);
        }
    }
}
