/*
 * Picks the default layout: DefaultWorkspaceLayout for large or wide low-density screens or cell
 * layout mode 5, and DefaultLayoutSeeder otherwise.
 */
package com.nd.hilauncherdev.launcher.defaultlayout;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;

/**
 * Utility class responsible for selecting the correct default workspace layout.
 */
public class WorkspaceLayoutFactory {

    public static WorkspaceLayout createLayout() {
        if (ScreenUtil.isLargeLowDensity()
                || ScreenUtil.isWideLowDensity()
                || CellLayoutConfig.getLayoutMode() == 5) {
            return new DefaultWorkspaceLayout();
        }
        return new DefaultLayoutSeeder();
    }
}
