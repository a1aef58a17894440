package com.dalneno.android.launcher91.chargelocker.theme;

/**
 * PandaSSaver 主题变更接口定义
 */
public interface ThemeChangeListener {

    /**
     * 主题应用
     */
    public void onApplyTheme();

}
