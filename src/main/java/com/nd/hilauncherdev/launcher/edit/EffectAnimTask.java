/*
 * Applies the workspace effect chosen by the item's kind and then snaps the workspace to the
 * stored screen index; the effect is set first so the scroll uses it.
 */
package com.nd.hilauncherdev.launcher.edit;

import com.nd.hilauncherdev.framework.effect.EffectConfig;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.edit.items.model.BaseItem;

class EffectAnimTask implements Runnable {
    final LauncherEditView view;
    final BaseItem item;
    final Workspace workspace;
    final int index;

    EffectAnimTask(LauncherEditView t, BaseItem i, Workspace w, int index) {
        view = t;
        item = i;
        workspace = w;
        this.index = index;
    }

    @Override
    public void run() {
        // itemKind indexes EffectConfig.effects directly and must be a valid index into that
        // array.
        EffectManager.apply(EffectConfig.effects[item.itemKind]);
        workspace.snapToScreen(index, 500, false, false, false);
    }
}
