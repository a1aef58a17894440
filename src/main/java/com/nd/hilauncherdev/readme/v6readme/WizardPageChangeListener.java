/*
 * Reacts when the wizard ViewPager lands on position 1. The first time only, guarded by
 * activity.pageTracked, it records a page-start event; every time, it schedules
 * WizardPageDelayTask 500 ms later on the activity's handler. Other positions and the scroll
 * callbacks are ignored.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.support.v4.view.ViewPager;

import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;

class WizardPageChangeListener implements ViewPager.OnPageChangeListener {

    final ReadMeWizardAvtivity activity;

    WizardPageChangeListener(ReadMeWizardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 1:{
                if (!activity.pageTracked) {
                    BussinessAnalytics.submitPageStartEvent(activity, 46120001);
                    activity.pageTracked = true;
                }
                activity.handler.dealPostDelayed(new WizardPageDelayTask(this), 500L);
                break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
