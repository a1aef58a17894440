/*
 * Shows a banner inviting the user to download a lock-screen app, and hides it when
 * LSUtil.check91LockerInstalled reports that app present. After inflation the view wires its
 * cancel button and its own body as click targets and reports a show event. A click on the body
 * starts the download and reports a click event. While attached to a window, it listens for
 * package added and removed broadcasts, so the banner hides or reappears as one package is
 * installed or removed. It also re-applies the launcher font whenever ViewRefreshManager asks for
 * a refresh.
 */
package com.dalneno.android.launcher91.themeshop.lockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.lockscreen.util.LSUtil;
import com.nd.hilauncherdev.view.refresh.ViewRefreshListener;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;

/**
 * 锁屏引导
 */
public class LockerDwGuideView extends RelativeLayout implements View.OnClickListener,ViewRefreshListener {

    /**
     * Codes passed to onBussinessAnalytics to pick the show report or the click report; any other
     * value reports nothing.
     */
    private static final int SHOW_ANALYTICS  = 1; // 显示
    private static final int CLICK_ANALYTICS = 2; // 点击下载按钮

    public LockerDwGuideView(Context context) {
        super(context);
    }

    public LockerDwGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The install check runs only once, at inflation; later changes are tracked by
        // PackageChangeReceiver while the view is attached. When the app is installed, no click
        // listeners are set and no show event is sent.
        if (LSUtil.check91LockerInstalled(getContext())) {
            setVisibility(GONE);
        } else {
            LauncherUtils.applyFontToTextViews(this);
            findViewById(R.id.view_ts_ls_dw_guide_cancle).setOnClickListener(this);
            // The whole banner is clickable, so any tap outside the cancel button reaches the
            // download branch of onClick.
            setOnClickListener(this);

            // The show is reported twice: as a HiAnalytics event with a fixed id, then as a
            // business show report.
            HiAnalytics.submitEvent(getContext(),
                    67000601, "1");
            this.onBussinessAnalytics(SHOW_ANALYTICS);  // 显示
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is told apart by id, and every other click starts the download.
        // Cancel only hides the view, which a later package-removed broadcast makes visible again.
        if (v.getId() == R.id.view_ts_ls_dw_guide_cancle) {
            setVisibility(GONE);
        } else {
            LSUtil.download91Locker(getContext());
            HiAnalytics.submitEvent(getContext(),
                    67000602, "1");
            this.onBussinessAnalytics(CLICK_ANALYTICS); // 点击下载按钮
        }
    }

    /**
     * Registered only from onAttachedToWindow until onDetachedFromWindow, so each attach must be
     * matched by one detach; unregistering a receiver that is not registered throws.
     */
    private BroadcastReceiver mAppReceiver = new PackageChangeReceiver();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry the package name in a data URI with the package scheme, so
        // without this scheme the filter would match none of them.
        filter.addDataScheme("package");
        getContext().registerReceiver(mAppReceiver, filter);

        // Paired with removeListener on detach, so the manager stops calling refreshPaintAndView
        // once the view leaves the window.
        ViewRefreshManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getContext().unregisterReceiver(mAppReceiver);
        ViewRefreshManager.getInstance().removeListener(this);
    }

    @Override
    public void refreshPaintAndView() {
        LauncherUtils.applyFontToTextViews(this);
    }

    class PackageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // For package broadcasts, the scheme-specific part of the data URI is the bare package
            // name.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (!TextUtils.isEmpty(packageName)) {
                if (packageName.equals("com.flkeyguard.lockscreen")) {
                    // An install hides the banner and a removal shows it again, even if the user
                    // had cancelled it earlier.
                    if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                        setVisibility(GONE);
                    } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                        setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    public void onBussinessAnalytics(int eventCode) {
        // Falls back to 1004 when LSUtil reports -1; for example, a result of -1 sends 1004 as the
        // bean id, while 57 is sent unchanged.
        int appBeanId = LSUtil.getOnlineAppBeanId();
        if (appBeanId == -1)
            appBeanId = 1004;

        // Both reports use the same fixed arguments and differ only in which submit method is
        // called.
        if (eventCode == SHOW_ANALYTICS) {
            BussinessAnalytics.submitShowEvent(getContext(),
                    41040101,
                    0,
                    appBeanId,
                    1,
                    1);

        } else if (eventCode == CLICK_ANALYTICS) {
            BussinessAnalytics.submitClickEvent(getContext(),
                    41040101,
                    0,
                    appBeanId,
                    1,
                    1);
        }
    }
}
