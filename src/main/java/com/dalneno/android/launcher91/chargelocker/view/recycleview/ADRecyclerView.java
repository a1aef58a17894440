/*
 * A ListView that relays battery callbacks to its visible rows and ties the adapter's charge-level
 * flag to the current theme. Each battery method walks the attached child views and forwards the
 * call to those that implement IBatteryChange. On attach it applies the theme once and then
 * registers for theme changes, and it unregisters on detach. Each theme application reads a theme
 * text to decide whether the adapter shows the charge level.
 */
package com.dalneno.android.launcher91.chargelocker.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.dalneno.android.launcher91.chargelocker.R;
import com.dalneno.android.launcher91.chargelocker.battery.service.IBatteryChange;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeChangeListener;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeChangeManager;
import com.dalneno.android.launcher91.chargelocker.theme.ThemeResourceWrapper;
import com.dalneno.android.launcher91.chargelocker.view.recycleview.adapter.AdRecyclerViewAdapter;

public class ADRecyclerView extends ListView implements IBatteryChange, ThemeChangeListener {

    public ADRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ADRecyclerView(Context context) {
        super(context);
    }

    public ADRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBatteryCapacityChange(int capacity, long time) {
        // Only attached children are counted, so rows not currently laid out get no call here.
        int itemCount = getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = getChildAt(i);
            if (child instanceof IBatteryChange) {
                ((IBatteryChange) child).onBatteryCapacityChange(capacity, time);
            }
        }
    }

    @Override
    public void onBatteryStatusChange(boolean isCharging, int plugged) {
        // 充电状态变化时通知列表项
        int itemCount = getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = getChildAt(i);
            if (child instanceof IBatteryChange) {
                ((IBatteryChange) child).onBatteryStatusChange(isCharging, plugged);
            }
        }
    }

    @Override
    public void onBatteryChargeLevelChange(int chargeLevel, int plugged, long time) {
        // 充速变化时通知列表项
        int itemCount = getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = getChildAt(i);
            if (child instanceof IBatteryChange) {
                ((IBatteryChange) child).onBatteryChargeLevelChange(chargeLevel, plugged, time);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme is applied right away so the flag is correct before the first theme change
        // arrives.
        onApplyTheme();
        //注册主题监听
        ThemeChangeManager.getInstance().registerListener(this);
    }

    private boolean shouldShow() {
        String keyName = getResources().getString(R.string.panda_ssaver_show_charge_level_text_key);
        String themeShow = ThemeResourceWrapper.getInstance(getContext()).getThemeText(keyName);
        // Only the exact text "1" enables the display; a missing text (null) or any other value
        // gives false.
        boolean show = "1".equals(themeShow);
        return show;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //解除注册主题监听
        ThemeChangeManager.getInstance().unRegisterListener(this);
    }

    @Override
    public void onApplyTheme() {
        //主题改变重绘列表
        AdRecyclerViewAdapter adapter = (AdRecyclerViewAdapter) getAdapter();
        // The adapter must be an AdRecyclerViewAdapter or null, since the cast above throws for
        // any other type; with no adapter yet, the flag is simply not set.
        if (adapter != null) {
            boolean showChargeLevel = shouldShow();
            adapter.setShouldShowChargeLevel(showChargeLevel);
        }
    }
}
