/*
 * Surfaces recommended apps from RecommendManager: the first item of purpose 608 feeds the icon
 * tip dialog, and the first of purpose 651, else 652, is the promo app. Each getter queries
 * RecommendManager again, so a has-check followed by a get asks it twice. The yes button of the
 * dialog goes to AnalyticsClickListener with the same source tag that is also submitted as an
 * analytics event when the dialog is shown.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.recommend.RecommendManager;
import com.nd.android.launcherbussinesssdk.recommend.click.AdClickDispatcher;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.PackageUtils;

import java.util.List;

/**
 * 产业化宣传辅助类
 */
public class LauncherPromoHelper {

    public static void showIconTip(Context context) {
        showTipDialog(context, "icon");
    }

    public static void showSizeTip(Context context) {
        showTipDialog(context, "sz");
    }

    /**
     * Does nothing when no icon ad exists; source is either icon or sz and is passed both to the
     * click listener and to the show event.
     */
    private static void showTipDialog(Context context, final String source) {
        if (hasIconAd()) {
            ViewFactory.createTitledDialogWithButtons(
                    context,
                    -1,
                    context.getString(R.string.promo_icon_dialog_title),
                    String.format(context.getString(R.string.promo_icon_dialog_content), getIconAd().name),
                    context.getString(R.string.promo_dialog_button_yes),
                    context.getString(R.string.promo_dialog_button_no),
                    new AnalyticsClickListener(context, source),
                    null).show();
            HiAnalytics.submitEvent(context, 67802401, source);
        }
    }

    public static RecommendAppItem getIconAd() {
        List<RecommendAppItem> iconAdApps = RecommendManager.getInstance().getAppsByPurpose(608);
        return (iconAdApps != null && iconAdApps.size() > 0) ? iconAdApps.get(0) : null;
    }

    public static boolean hasIconAd() {
        return getIconAd() != null;
    }

    public static boolean isIconAdDismissed(Context context) {
        // Returns true only when an icon ad exists and its package is already installed.
        return (!hasIconAd()) ? false : PackageUtils.isPackageInstalled(context, getIconAd().packageId);
    }

    public static RecommendAppItem getPromoAd() {
        RecommendAppItem promoAppItem = null;
        List<RecommendAppItem> apps = RecommendManager.getInstance().getAppsByPurpose(651);
        if (apps != null && apps.size() > 0) {
            promoAppItem = apps.get(0);
        } else {
        	// Purpose 652 is queried only when 651 yields null or an empty list.
        	apps = RecommendManager.getInstance().getAppsByPurpose(652);
        	if (apps != null && apps.size() > 0) {
        		promoAppItem = apps.get(0);
        	}
        }
        return promoAppItem;
    }

    /**
     * Evaluated left to right, so the resource flag and the install check run only when an ad
     * exists; getPromoAd is queried twice.
     */
    public static boolean shouldShowPromo(Context context) {
        return getPromoAd() != null
                && context.getResources().getBoolean(R.bool.promo_app_enable)
                && !PackageUtils.isPackageInstalled(context, getPromoAd().packageId);
    }

    public static void showPromo(Context context) {
        if (shouldShowPromo(context)) {
            AdClickDispatcher.dispatchAction(context, getPromoAd());
        }
    }

}
