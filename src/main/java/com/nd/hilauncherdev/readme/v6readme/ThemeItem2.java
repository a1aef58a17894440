/*
 * Holds one theme's state for ReadMeThemeChooseView: its detail, download state, progress and size
 * text, and its install result. ThemeStateReceiver updates these fields from broadcasts.
 */
package com.nd.hilauncherdev.readme.v6readme;

import com.dalneno.android.launcher91.themeshop.theme.model.ThemeDetail;

/**
 * 主题配置信息
 */
public class ThemeItem2 {
    public ThemeDetail detail;
    public String title;

    public boolean installed;
    /**
     * 下载状态。
     */
    public int state;

    public boolean checked;
    public boolean ready;
    public boolean pending;

    public int position;

    public int progress;
    /**
     * Sizes are kept as text, and "0" is shown until a broadcast brings a non-empty value.
     */
    public String totalSize = "0";
    public String downloadSize = "0";
    public String themeId;

    /**
     * The view that owns this item, passed in at construction.
     */
    final ReadMeThemeChooseView chooseView;

    public ThemeItem2(ReadMeThemeChooseView view) {
        chooseView = view;
        installed = false;
        // -1 marks a state that no broadcast has set yet. The receiver uses 0 for downloading and
        // 3 for installed.
        state = -1;
        ready = false;
        pending = false;
    }
}
