/*
 * Icon behavior for enabled items. Icon loading is handed entirely to the ActionIconProvider
 * singleton, and binding an item sets the new-mask badge on its draw state.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.app.NewMaskManager;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;

public class ItemEnabledIconState extends BaseIconBehavior {

    private static ItemEnabledIconState instance;

    private ItemEnabledIconState() {

    }

    /**
     * Lazily creates the shared instance on first call, with no synchronization.
     */
    public static ItemEnabledIconState getInstance() {
        if (instance == null) {
            instance = new ItemEnabledIconState();
        }
        return instance;
    }

    @Override
    public Bitmap loadIcon(IconDrawState drawState, Object tag, Context context, Handler handler) {
        return ActionIconProvider.getInstance().loadIcon(drawState, tag, context, handler);
    }

    @Override
    public void onItemBind(Context context, AppInfo item, IconDrawState drawState) {
        // A null item leaves the draw state's mask flag as it was; otherwise the flag mirrors
        // needsOneKeyPrompt for that item.
        if (item != null) {
            if (NewMaskManager.getInstance().needsOneKeyPrompt(context, item)) {
                drawState.setNewMask(true);
            } else {
                drawState.setNewMask(false);
            }
        }
    }
}
