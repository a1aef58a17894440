/*
 * Click listener that applies the item's theme through ThemeManager and refreshes. The item must
 * be a ThemeItem2 because it is cast on every click; any other type throws ClassCastException.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.view.View;

import com.nd.hilauncherdev.launcher.edit.items.model.BaseItem;
import com.nd.hilauncherdev.launcher.edit.items.model.ThemeItem2;
import com.nd.hilauncherdev.theme.ThemeManager;

class ItemClickListener implements View.OnClickListener {
    final LauncherEditView view;
    final BaseItem item;

    ItemClickListener(LauncherEditView view, BaseItem item) {
        super();
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ThemeManager.applyThemeAndRefresh(
                view.getContext(), ((ThemeItem2) item).themeId, true, true, false);
    }
}
