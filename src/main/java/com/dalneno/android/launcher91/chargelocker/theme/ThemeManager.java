/*
 * Decides whether a skin folder holds a theme for this module by checking that one marker file
 * exists under it.
 */
package com.dalneno.android.launcher91.chargelocker.theme;

import com.dalneno.android.launcher91.chargelocker.module.LockerThemeMetaData;

import java.io.File;
import java.util.Locale;

/**
 * PandaSSaver 主题管理类（主题有效性验证）
 */
public class ThemeManager {

    /**
     * 不允许实例化
     */
    private ThemeManager() {
    }

    /**
     * 测试主题包的有效性
     *
     * @return {@code true} 主题有效、{@code false} 主题无效
     */
    public static boolean isValidateModuleTheme(String skinPath) {
        //作为测试依据的文件名称，如果需要更换，只需变更该名称即可
        final String localFileName = "panda_ssaver_background_drawable";
        // For example, the skin path "/sdcard/t" checks "/sdcard/t/widget/<module
        // name>/panda_ssaver_background_drawable".
        String filePath = String.format(Locale.getDefault(),"%s/widget/%s/%s", skinPath, LockerThemeMetaData.getModuleName(),localFileName);
        File themeDescFile = new File(filePath);
        return themeDescFile.exists();
    }

}
