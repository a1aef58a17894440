/*
 * Limits the first screen's height to a value derived from the display height and two dimension
 * resources.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.weather.R;

/**
 * 首屏控件
 */
public class ViewFirstScreen extends RelativeLayout {
    public ViewFirstScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewFirstScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewFirstScreen(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        height -= getResources().getDimension(R.dimen.weather_view_find_city_top_bar_height);
        height += getResources().getDimension(R.dimen.weather_view_five_forecast_padding_bottom);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
