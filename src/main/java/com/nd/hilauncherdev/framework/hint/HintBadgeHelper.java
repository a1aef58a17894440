/*
 * Drives a red-dot hint on workspace icons whose intent opens the THEME_SHOP component, keeping
 * the count in LauncherPreferences and repainting icons through delayed runnables that hold the
 * launcher only weakly. markHintDisplayed turns the feature on and, at most once a day, posts a
 * HintIconUpdater that picks a new count. A click or showing the workspace zeroes the count and
 * posts HintCountUpdater or HintClearer. collectHintIcons is the shared scan those runnables use,
 * and the static pending flag keeps a second daily check from being posted while one waits.
 */
package com.nd.hilauncherdev.framework.hint;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.RedNotView;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.Logger2;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HintBadgeHelper {

    /**
     * True from the moment a HintIconUpdater is posted until that runnable finishes;
     * HintIconUpdater clears it on every exit path, so scheduleRedDotCheck can post again
     * afterwards.
     */
    static boolean pending = false;
    /**
     * 86,400,000 ms, which still fits in an int.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Posts at most one waiting HintIconUpdater, and only when isDailyHintDue agrees. pending is
     * set before posting, so a second call during the 1 s delay returns early.
     */
    private static void scheduleRedDotCheck(final WeakReference launcherRef) {
        Logger2.error("checkRedDotAndShow");
        if (pending) {
            return;
        }

        if (!isDailyHintDue()) {
            return;
        }
        pending = true;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread; the runnable then runs there after 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new HintIconUpdater(launcherRef), 1000);
    }

    /**
     * Due only once the began flag is set and more than a day separates now from the last show
     * time. For example, shown 25 h ago gives 90,000,000 ms > 86,400,000, so it is due. Math.abs
     * makes a clock set back by over a day count as due too, and a stored -1 gives a huge gap.
     */
    private static boolean isDailyHintDue() {
        boolean hintDue = false;
        if (LauncherPreferences.getInstance().isBeganShowThemeIconReddot()) {
            long lastShowTime = LauncherPreferences.getInstance().getThemeIconReddotShowTime();
            if (Math.abs(System.currentTimeMillis() - lastShowTime) > ONE_DAY_MILLIS) {
                hintDue = true;
            }
        }
        return hintDue;
    }

    /**
     * Returns null when context or workspace is null; otherwise it returns a list, possibly empty,
     * of IconMaskTextView children whose AppInfo tag passes isThemeShopIcon. Every workspace child
     * is cast to CellLayout, and only direct children of each page are checked.
     */
    static List collectHintIcons(Context context, Workspace targetWorkspace) {
        List iconList = null;
        if (context != null && targetWorkspace != null) {
            iconList = new ArrayList();
            for (int i = 0; i < targetWorkspace.getChildCount(); i++) {
                CellLayout page = (CellLayout) targetWorkspace.getChildAt(i);
                if (page != null) {
                    for (int j = 0; j < page.getChildCount(); j++) {
                        View icon = page.getChildAt(j);
                        if (icon != null && icon instanceof IconMaskTextView && icon.getTag() != null && icon.getTag() instanceof AppInfo) {
                            AppInfo appInfo = (AppInfo) icon.getTag();
                            if (isThemeShopIcon(appInfo)) {
                                iconList.add((IconMaskTextView) icon);
                            }
                        }
                    }
                }
            }
        }
        return iconList;
    }

    /**
     * True when the intent's component class equals the THEME_SHOP class name and its "tab" extra
     * is missing, empty or "theme". Any other tab, or a null info, intent or component, gives
     * false.
     */
    private static boolean isThemeShopIcon(AppInfo info) {
        if (info == null || info.intent == null || info.intent.getComponent() == null) {
            return false;
        }
        String clsName = info.intent.getComponent().getClassName();
        if (clsName != null && clsName.equals(MyPhoneDataFactory.Data.THEME_SHOP.getClsName())) {
            String backTo = info.intent.getStringExtra("tab");

            if (TextUtils.isEmpty(backTo)) {
                return true;
            } else if ("theme".equals(backTo)) {
                return true;
            }
        }
        return false;
    }

    public static void onIconClicked(WeakReference launcherRef, AppInfo info, View icon) {
        if (info != null && icon != null
                && isThemeShopIcon(info) && icon instanceof IconMaskTextView) {
            // The count is zeroed first, so the update posted next carries 0 and clears the badge
            // on every matching icon after the 1 s delay.
            LauncherPreferences.getInstance().setThemeIconReddotCount(0);
            postHintUpdate(launcherRef, LauncherPreferences.getInstance().getThemeIconReddotCount());
        }
    }

    public static void scheduleHintUpdate(WeakReference launcherRef) {
        // Re-applies a stored positive count to the icons; a zero count posts nothing.
        if (LauncherPreferences.getInstance().getThemeIconReddotCount() > 0) {
            postHintUpdate(launcherRef, LauncherPreferences.getInstance().getThemeIconReddotCount());
        }
    }

    private static void postHintUpdate(WeakReference launcherRef, int count) {
        Handler handler = new Handler();
        handler.postDelayed(new HintCountUpdater(launcherRef, count), 1000);
    }

    private static void postHintClear(WeakReference launcherRef) {
        Handler handler = new Handler();
        handler.postDelayed(new HintClearer(launcherRef), 1000);
    }

    public static void refreshIconHint(LauncherIconView icon) {
        // Pushes the stored count onto one icon if its tag is a matching AppInfo; the tag must be
        // an AppInfo or null, or the cast throws.
        if (icon != null || (icon instanceof IconMaskTextView)) {
            AppInfo info = (AppInfo) icon.getTag();
            if (isThemeShopIcon(info)) {
                icon.updateHintConfig(LauncherPreferences.getInstance()
                        .getThemeIconReddotCount());
            }
        }
    }

    public static void onWorkspaceShown() {
        // Acts only when a count is showing. The stored count is zeroed at once, and HintClearer
        // repaints the icons after 1 s using the launcher from LauncherImageUtil.
        if (LauncherPreferences.getInstance().getThemeIconReddotCount() > 0) {
            LauncherPreferences.getInstance().setThemeIconReddotCount(0);
            HintBadgeHelper.postHintClear(new WeakReference<>(LauncherImageUtil.getLauncher()));
        }
    }

    public static void markHintDisplayed(WeakReference launcherRef) {
        // The flag must be set before the check, because isDailyHintDue returns false while it is
        // unset.
        LauncherPreferences.getInstance().setBeganShowThemeIconReddot(true);
        scheduleRedDotCheck(launcherRef);
    }

    public static void attachRedNotBadge(Context context, View target) {
        if (context == null || target == null)
            return;
        // A positive count adds a 20 dp square RedNotView showing that number at the target's
        // top-right. Zero or less hides, without removing, every RedNotView among the children of
        // the target's parent, which is cast to ViewGroup.
        int showCount = LauncherPreferences.getInstance().getThemeIconReddotCount();
        if (showCount > 0) {
            RedNotView badge = new RedNotView(context);
            badge.setBadgeWidthHeight(
                    ScreenUtil.dpToPx(context, 20),
                    ScreenUtil.dpToPx(context, 20));
            badge.setShowType(1);
            badge.setShowCount(showCount);
            badge.setTargetView(target);
            badge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            badge.show();
        } else {
            ViewGroup parentView = (ViewGroup) target.getParent();
            if (parentView != null) {
                for (int i = 0; i < parentView.getChildCount(); i++) {
                    View child = parentView.getChildAt(i);
                    if (child instanceof RedNotView) {
                        ((RedNotView) child).hide();
                    }
                }
            }
        }
    }
}
