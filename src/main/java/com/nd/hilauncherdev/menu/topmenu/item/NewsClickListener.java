/*
 * Handles a click on a news card by opening the news detail, playing a slide transition on the
 * launcher, and reporting the click to two analytics services.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

class NewsClickListener implements View.OnClickListener {

    final NewsCardView owner;
    final ViewGroup container;

    NewsClickListener(NewsCardView owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        // Any exception from opening the detail, the transition or parsing the source id is
        // swallowed, so the events below are still sent. A non-numeric source skips only the
        // business click report.
        try {
            owner.news.exploreDetail(container.getContext());
            LauncherImageUtil.getLauncher().overridePendingTransition(R.anim.yoo_in_from_right, R.anim.yoo_out_to_left);

            // 统计点击数据
            int dataSourceId = Integer.parseInt(owner.news.getSource());
            BussinessAnalytics.submitClickEvent(container.getContext(), 46080001, 0,
                    dataSourceId, 12);
        } catch (Exception e) {
        }

        HiAnalytics.submitEvent(container.getContext(),
                65000304, "1");

        // Platform 1 news also sends label "6" in addition to "1".
        if (owner.news.getPlatform() == 1) {
            HiAnalytics.submitEvent(container.getContext(),
                    65000304, "6");
        }
    }
}
