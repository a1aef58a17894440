/*
 * Click listener that submits two analytics events, starts ThemeShopMainActivity from the sliding
 * view's context and then finishes that context.
 */
package com.nd.hilauncherdev.readme.personality;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

class ThemeShopClickListener implements View.OnClickListener {

    ThemeShopClickListener(PersonalityGuideSlidingView slidingview) {
        super();
        this.slidingView = slidingview;
    }

    public void onClick(View view) {
        HiAnalytics.submitEvent(this.slidingView.getContext(), 61700601, "7");
        HiAnalytics.submitEvent(this.slidingView.getContext(), 68700601,
                "4");
        Intent intent = new Intent(this.slidingView.getContext(), ThemeShopMainActivity.class);
        // The finish that follows casts the context to Activity, so this listener needs an
        // Activity context or it throws ClassCastException.
        this.slidingView.getContext().startActivity(intent);
        ((Activity) this.slidingView.getContext()).finish();
    }

    final PersonalityGuideSlidingView slidingView;
}
