/*
 * Holds the child views of one theme grid row so that LocalThemeGridAdapter looks them up once per
 * inflated row and reuses them when rows are recycled.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.widget.ImageView;
import android.widget.TextView;

class ThemeViewHolder {

    final LocalThemeManagerView view;
    ImageView icon; // listitem icon
    ImageView selectedMark; // 选择标签
    ImageView badge; // 来源信息
    ImageView stateIcon; // 下载状态
    TextView nameView; // name

    ThemeViewHolder(LocalThemeManagerView localthememanagerview) {
        super();
        view = localthememanagerview;
    }
}
