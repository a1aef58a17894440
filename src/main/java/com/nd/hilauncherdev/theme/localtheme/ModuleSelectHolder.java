/*
 * Caches the title text and checkbox icon of one module selection row, so ModuleSelectAdapter can
 * rebind a recycled row without looking its views up again.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 主题详情页面 模块选择项holder
 */
class ModuleSelectHolder {
    final LocalThemeDetailActivity activity;
    public TextView label;
    public ImageView checkIcon;

    public ModuleSelectHolder(LocalThemeDetailActivity activity, View view) {
        this.activity = activity;
        label = (TextView) view
                .findViewById(R.id.theme_module_choose_item_title);
        checkIcon = (ImageView) view
                .findViewById(R.id.theme_module_choose_item_checkbox);
    }
}
