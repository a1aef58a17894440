/*
 * Shared behavior for built-in live folders. After the base loadIcon runs, it maps the item's
 * liveFolderType to a named icon loaded through IconUtils.loadIconByName.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;

/**
 * 系统内置文件夹
 */
public class LiveFolderIconProvider extends BaseIconBehavior {
    
    private static LiveFolderIconProvider instance;

    private LiveFolderIconProvider() {
    }

    public static LiveFolderIconProvider getInstance() {
        if (null == instance) {
            instance = new LiveFolderIconProvider();
        }
        return instance;
    }
    
    @Override
    public Bitmap loadIcon(IconDrawState icon, Object info, Context context,
            Handler handler) {
        // The base call's result is discarded; the return value comes only from the type mapping
        // below.
        super.loadIcon(icon, info, context, handler);
        if (info instanceof ItemInfo) {
            ItemInfo appInfo = (ItemInfo)info;

            // LATEST_INSTALL_FOLDER and LATEST_INSTALL_FOLDER_ALT share the same icon name. Any
            // other folder type, or an object that is not an ItemInfo, returns null.
            if (appInfo.liveFolderType == ItemInfo.LATEST_INSTALL_FOLDER) { // 最新应用
                return IconUtils.loadIconByName("latest_install_app_live_folder");
            } else if (appInfo.liveFolderType == ItemInfo.OFTEN_USED_FOLDER) {
                return IconUtils.loadIconByName("often_used_live_folder");
            } else if (appInfo.liveFolderType == ItemInfo.RECOMMEND_FOLDER) {
            	return IconUtils.loadIconByName("launcher_recommend_folder");
            } else if (appInfo.liveFolderType == ItemInfo.LATEST_INSTALL_FOLDER_ALT) {
            	return IconUtils.loadIconByName("latest_install_app_live_folder");
            }
        }
        return null;
    }
}
