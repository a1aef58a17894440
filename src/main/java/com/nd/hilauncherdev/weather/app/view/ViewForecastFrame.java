/*
 * Hosts the forecast graph and its five-day details row, both inflated from one child layout, and
 * passes data and start heights on to the graph. The getters return 0 while the graph is absent.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;

/**
 * 未来五天数据框
 */
public class ViewForecastFrame extends RelativeLayout {

    ViewForecast forecastView;
    ViewForecastFiveDetails fiveDetails;

    public ViewForecastFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewForecastFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewForecastFrame(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        // The child layout is inflated into this frame here, so forecastView and fiveDetails stay
        // null until the frame's own inflation finishes.
        initChildViews();
        super.onFinishInflate();
    }

    /**
     * 初始化子控件
     */
    private void initChildViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.weather_view_weatherlist_forecast, this, true);
        forecastView = (ViewForecast) findViewById(R.id.activity_main_forecast);
        fiveDetails = (ViewForecastFiveDetails) findViewById(R.id.activity_main_forecast_five_details);
    }

    /**
     * Width 0 means the frame is not laid out yet, and the graph needs measured positions and
     * height. In that case the data goes to a pre-draw listener on the details row instead of
     * being set at once.
     */
    public void setDate(DropWaterInfo info) {
        // 控件属性获取
        if(getWidth() == 0) {
            // 延迟设置
            ViewTreeObserver viewTreeObserver = fiveDetails.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ForecastFramePreDraw(this, info));
        }else {
            // 直接设置
            forecastView.setData(fiveDetails, info);
        }
    }

    public void setHighStartYAndLowStartY(float high, float low) {
        if(forecastView != null) {
            forecastView.setHighStartYAndLowStartY(high, low);
        }
    }

    public float getHighFirstY() {
        return (forecastView != null) ? forecastView.getHighFirstY() : 0;
    }

    public float getHighLastY() {
        return (forecastView != null) ? forecastView.getHighLastY() : 0;
    }

    public float getLowFirstY() {
        return (forecastView != null) ? forecastView.getLowFirstY() : 0;
    }

    public float getLowLastY() {
        return (forecastView != null) ? forecastView.getLowLastY() : 0;
    }
}
