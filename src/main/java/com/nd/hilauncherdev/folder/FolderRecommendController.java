/*
 * Folder icon callback that keeps certain folder contents in step with system state. When a view
 * attaches, it registers receivers in the application context. A connectivity and ringer-mode
 * receiver is added if the folder holds any of four recognised toggle or market actions. A
 * package-added and theme-refresh pair is added for two particular item types. The connectivity
 * receiver calls refreshIcons, which swaps per-item bitmaps and then calls onViewUpdated to
 * rebuild the composite icon through a batch task. The other two receivers update the items
 * themselves, and detaching unregisters whatever receivers are held.
 */
package com.nd.hilauncherdev.folder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.framework.UIHandlerFactory;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconCallback;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.theme.ThemeManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹图标回调：注册相关广播并刷新文件夹内的图标
 */
public class FolderRecommendController extends FolderIconCallback {

    /**
     * These are receivers registered by onViewAttached and kept so onViewDetached can unregister
     * them; null means not currently registered.
     */
    private ConnectivityChangeReceiver connectivityReceiver;
    private ThemeRecommendRefreshReceiver themeReceiver;
    private PackageAddedReceiver packageReceiver;

    /**
     * Registration uses the application context, so these receivers stay active until
     * onViewDetached unregisters them.
     */
    @Override
    public void onViewAttached(FolderIconTextView view) {
        Context c = LauncherConstants.getApplicationContext();
        FolderInfo folderInfo = view.folderInfo;
        // Only folders containing a toggle or market item need connectivity and ringer updates.
        // The immediate refreshIcons call sets the icons to the current state without waiting for
        // a broadcast.
        if (folderInfo != null && hasRecommendItems(folderInfo)) {
            connectivityReceiver = new ConnectivityChangeReceiver(this, view);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction("android.media.RINGER_MODE_CHANGED");
            c.registerReceiver(connectivityReceiver, intentFilter);

            refreshIcons(view);
        }
        // This check is independent of the one above, so a single folder can end up with all three
        // receivers.
        if (folderInfo != null
                && (folderInfo.itemType == 2029 ||
                folderInfo.itemType == 2030)) {
            packageReceiver = new PackageAddedReceiver(this, view);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // Package-added broadcasts carry a package: URI, so without this data scheme the
            // filter would match none of them.
            intentFilter.addDataScheme("package");
            c.registerReceiver(packageReceiver, intentFilter);
            themeReceiver = new ThemeRecommendRefreshReceiver(this, view);
            IntentFilter themeRefreshFilter = new IntentFilter("ThemeAppRecomender.refresh");
            c.registerReceiver(themeReceiver, themeRefreshFilter);
        }
    }

    /**
     * Each receiver is unregistered only if it is held, and its field is then cleared, so a
     * repeated detach does not call unregisterReceiver on a receiver that is already gone.
     */
    @Override
    public void onViewDetached(FolderIconTextView view) {
        Context c = LauncherConstants.getApplicationContext();
        if (connectivityReceiver != null) {
            c.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        if (themeReceiver != null) {
            c.unregisterReceiver(themeReceiver);
            themeReceiver = null;
        }
        if (packageReceiver != null) {
            c.unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }

    /**
     * Returns true as soon as any item's intent action is one of the four recognised actions. A
     * null folder, a null or empty item list, or items without an intent or action all give false.
     */
    private boolean hasRecommendItems(FolderInfo folder) {
        if (folder == null)
            return false;
        if (folder.items == null)
            return false;
        if (folder.items.size() <= 0)
            return false;

        for (AppInfo info : (List<AppInfo>) folder.items) {
            if (info.intent == null || info.intent.getAction() == null)
                continue;

            if ("com.nd.android.launcher91.SETTING_CONN_DATA".equals(info.intent.getAction()) || "com.nd.android.launcher91.SETTING_RING_MODE_TRI".equals(info.intent.getAction())
                    || "com.nd.android.launcher91.ONE_KEY_PHONE_NEED".equals(info.intent.getAction()) || "com.nd.android.launcher91.ONE_KEY_PHONE_PLAY".equals(info.intent.getAction()))
                return true;
        }

        return false;
    }

    /**
     * Replaces iconBitmap on each recognised item to reflect current state, then rebuilds the
     * folder icon; unrecognised items keep their bitmap. A null or empty item list returns early,
     * and onViewUpdated is not called in that case.
     */
    final void refreshIcons(FolderIconTextView view) {
        FolderInfo folder = view.folderInfo;
        if (folder == null)
            return;
        if (folder.items == null)
            return;
        if (folder.items.size() <= 0)
            return;

        Context c = LauncherConstants.getApplicationContext();
        for (AppInfo info : (List<AppInfo>) folder.items) {
            if (info.intent == null)
                continue;

            String action = info.intent.getAction();
            if ("com.nd.android.launcher91.SETTING_CONN_DATA".equals(action)) {
                boolean isConnected = SystemToggler.isMobileDataEnabled(c);
                // Whether mobile data is on or off picks one of two drawable resources.
                info.iconBitmap = isConnected ? BitmapFactory.decodeResource(c.getResources(), 2130837987) : BitmapFactory.decodeResource(c.getResources(), 2130837986);
            } else if ("com.nd.android.launcher91.SETTING_RING_MODE_TRI".equals(action)) {
                Bitmap untreatedBitmap = null;
                // Maps each of the three ringer modes to a drawable. Any other value leaves
                // untreatedBitmap null, so the item's bitmap is cleared.
                switch (SystemToggler.getRingerMode2(c)) {
                    case AudioManager.RINGER_MODE_SILENT:
                        untreatedBitmap = BitmapFactory.decodeResource(c.getResources(), 2130837991);
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        untreatedBitmap = BitmapFactory.decodeResource(c.getResources(), 2130837992);
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        untreatedBitmap = BitmapFactory.decodeResource(c.getResources(), 2130837990);
                        break;
                    default:
                        break;
                }

                info.iconBitmap = untreatedBitmap;
            } else if ("com.nd.android.launcher91.ONE_KEY_PHONE_NEED".equals(action)) {
                // Market items take their icon from the current theme by key, so a theme change
                // shows up on the next refresh.
                info.iconBitmap = BitmapUtils.toBitmap(ThemeManager2.getInstance().getIcon("app_market_app_icon"));
            } else if ("com.nd.android.launcher91.ONE_KEY_PHONE_PLAY".equals(action)) {
                info.iconBitmap = BitmapUtils.toBitmap(ThemeManager2.getInstance().getIcon("app_market_app_icon_play"));
            }
        }
        // The rebuild runs after every bitmap has been replaced, so the composite uses the new
        // images.
        onViewUpdated(view);
    }

    /**
     * Rebuilds the composite folder icon from at most the first nine items. A null folder or item
     * list returns without scheduling anything.
     */
    @Override
    public void onViewUpdated(FolderIconTextView view) {
        FolderInfo folderInfo = view.folderInfo;
        if (folderInfo == null || folderInfo.items == null) {
            return;
        }

        // 最多取前9个应用生成文件夹图标
        int numAppsToShow = folderInfo.items.size();
        if (numAppsToShow > 9) {
            numAppsToShow = 9;
        }

        // The task gets its own list, so replacing or clearing folderInfo.items later does not
        // change what it iterates.
        List list = new ArrayList<>();
        for (int i = 0; i < numAppsToShow; i++) {
            list.add(folderInfo.items.get(i));
        }
        // Looper.myQueue() is the queue of the calling thread, so this must run on a Looper
        // thread, normally the UI thread. The FolderIconRefreshHandler passed along restores the
        // title and redraws.
        ThreadUtil2.execute(UIHandlerFactory.createBatchIconTask(4, LauncherConstants.getApplicationContext(), Looper.myQueue(),
                list, new FolderIconRefreshHandler(this, view, folderInfo)));
    }

    @Override
    public void onViewRemoved(FolderIconTextView view) {
        FolderInfo folder = view.folderInfo;
        if (folder != null) {
            // Drops the password kept for this folder's itemId, so removing the folder view does
            // not leave one behind.
            FolderPasswordManager.getInstance().removePassword(folder.itemId, 1);
        }
    }
}
