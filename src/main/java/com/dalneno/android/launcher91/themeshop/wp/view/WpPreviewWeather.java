/*
 * Adds no behaviour to RelativeLayout: each of the three constructors forwards to the matching
 * superclass constructor, so code and XML inflation, with or without a default style, work exactly
 * as for RelativeLayout.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Desc: 活动壁纸预览-天气视图
 */
public class WpPreviewWeather extends RelativeLayout {

    public WpPreviewWeather(Context context) {
        super(context);
    }

    public WpPreviewWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WpPreviewWeather(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
