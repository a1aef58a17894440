package com.dalneno.android.launcher91.themeshop.theme.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 预览图页面指示器：场景页面指示器的点，跟随所绑定 ViewPager 的当前页
 */
public class IndicatorView extends com.nd.hilauncherdev.scene.shop.IndicatorView {

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 页数取自 ViewPager 已设置的 adapter，须在 setAdapter 之后调用
     */
    public void setViewPager(ViewPager viewPager) {
        setTotalNumber(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount());
        setFocus(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setFocus(position);
            }
        });
    }
}
