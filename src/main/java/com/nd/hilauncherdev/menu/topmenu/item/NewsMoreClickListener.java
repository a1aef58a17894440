/*
 * Opens TopmenuNewsActivity with the promo's linkUrl as an extra and applies the launcher slide
 * transition. For type 8 cards it also removes the promo item, then logs event 65000304 with label
 * "8".
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.menu.topmenu.data.TopMenuResourceManager;
import com.nd.hilauncherdev.menu.topmenu.view.TopmenuNewsActivity;

class NewsMoreClickListener implements View.OnClickListener {

    final NewsCardView owner;
    final ViewGroup container;

    NewsMoreClickListener(NewsCardView owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(container.getContext(), TopmenuNewsActivity.class);
        // promo must be non-null here, which holds for cards built with the ItemInfo constructor.
        intent.putExtra("linkUrl", owner.promo.linkUrl);
        ActivityUtils.startActivitySafely(container.getContext(), intent);
        LauncherImageUtil.getLauncher().overridePendingTransition(R.anim.yoo_in_from_right, R.anim.yoo_out_to_left);
        // Removal is keyed by the promo id; cards of any other type keep their item.
        if (owner.cardType == 8) {
            TopMenuResourceManager.getInstance().removeItem(container.getContext(), owner.promo.id);
        }

        HiAnalytics.submitEvent(container.getContext(),
                65000304, "8");
    }
}
