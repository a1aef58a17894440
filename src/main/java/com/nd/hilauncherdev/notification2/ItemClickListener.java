/*
 * Handles taps on grid icons in NotificationToolsActivity, choosing between two behaviours by the
 * sliding view's edit-mode flag. In edit mode, a tap inside an icon's click area deletes that item
 * from storage and from the activity's apps list, then rebuilds the single adapter. Otherwise the
 * item is launched. Items with itemType 2015 go through the launcher's
 * CustomIntentSwitcherController after action-specific checks, and all others are started as
 * ordinary intents.
 */
package com.nd.hilauncherdev.notification2;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.EditableIconView;

import java.util.ArrayList;
import java.util.List;

class ItemClickListener implements OnCommonSlidingViewClickListener {

    final NotificationToolsActivity activity;

    ItemClickListener(NotificationToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int index, int a, int b, SlidingCallback slidingDelegate) {
        if (activity.slidingView.cancelPendingMove()) {
            if (((EditableIconView) v).getClickInside()) {
                List delApps = new ArrayList();
                delApps.add(v.getTag());
                if (ToolBoxHelper.deleteItems(activity, delApps)) {
                    // index is used directly on apps because the only slider is built from apps in
                    // the same order.
                    activity.apps.remove(index);
                    activity.adapterList.clear();
                    activity.adapterList.add(activity.buildAdapter(activity.apps));
                    activity.slidingView.setList(activity.adapterList);
                    activity.slidingView.requestLayout();
                    // Deleting the last item leaves edit mode, since nothing is left to edit.
                    if (activity.apps.size() == 0) {
                        activity.slidingView.setEditMode(false);
                    }
                }
            }
        } else {
            AppInfo currentInfo = (AppInfo) v.getTag();
            if (currentInfo.itemType == 2015) {
                Activity launcher = LauncherImageUtil.getLauncher();
                // Without a running launcher, the tools activity stands in as the context for
                // lookup and dispatch.
                if (launcher == null) {
                    launcher = activity;
                }
                String itemAction = currentInfo.intent.getAction();
                if ("com.nd.android.launcher91.ONE_KEY_SCREENCAPTURE".equals(itemAction)) {
                    // Screen capture needs mounted external storage; if it is not mounted, a toast
                    // is shown and nothing is dispatched. Otherwise the tools activity finishes
                    // before dispatch continues below.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        ToastUtil.showToast(activity, 2131296684);
                        return;
                    }
                    activity.finish();
                }
                if ("com.nd.android.launcher91.SETTING_WIDGET_FLASHLIGHT".equals(itemAction)) {
                    // finishIfPackageMissing only closes the activity and does not return from
                    // here, so dispatch still runs below.
                    activity.finishIfPackageMissing(activity, "com.nd.android.widget.pandahome.flashlight");
                }
                if ("com.nd.android.launcher91.TWO_DIMENSION_CODE_SCAN".equals(itemAction)) {
                    activity.finishIfPackageMissing(activity, "com.nd.android.widget.pandahome.zxing");
                }
                // The item handed to the controller is the one the launcher holds for this action,
                // not the tapped copy.
                AppInfo savedInfo = LauncherAppFacade.getItemFromContext(launcher, itemAction);
                CustomIntentSwitcherController.getInstance().register(new ShortcutActionHandler(savedInfo));
                CustomIntentSwitcherController.getInstance().handleIntent(launcher, savedInfo, 0);
            } else {
                ActivityUtils.startActivitySafely(activity, currentInfo.intent);
            }
        }
    }
}
