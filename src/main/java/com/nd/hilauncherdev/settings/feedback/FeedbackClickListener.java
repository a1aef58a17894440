/*
 * Handles taps on the feedback dialog's four option views. It first closes the open dialog, then
 * uses the tapped view's id to pick one AdListFetcher action. Before that action it records an
 * analytics event with a short code for the option.
 */
package com.nd.hilauncherdev.settings.feedback;

import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackDialog owner;

    final Context context;

    FeedbackClickListener(FeedbackDialog fd, Context c) {
        owner = fd;
        context = c;
    }

    @Override
    public void onClick(View feedBackItem) {
        // Cancels the owner's dialog and drops the reference; an id other than the four options
        // has only this effect.
        if ((owner.dialog != null) && owner.dialog.isShowing()) {
            owner.dialog.cancel();
            owner.dialog = null;
        }
        if (feedBackItem.getId() == R.id.feedBackRate) {
            tongji("fb");
            AdListFetcher.openMarketOrPlayStore(context);
        } else if (feedBackItem.getId() == R.id.feedBackEmail) {
            tongji("em");
            AdListFetcher.sendFeedbackEmail(context);
        } else if (feedBackItem.getId() == R.id.feedBackGooglePlus) {
            tongji("gp");
            AdListFetcher.openGooglePlus(context);
        } else if (feedBackItem.getId() == R.id.feedBackInstragram) {
            tongji("ig");
            AdListFetcher.openInstagram(context);
        }
    }

    /**
     * <br/>功能简述:统计反馈选项
     *
     * @param feedBackItem 反馈项
     */
    private void tongji(String feedBackItem) {
        HiAnalytics.submitEvent(context, 63102001, feedBackItem);
    }
}
