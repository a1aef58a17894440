/*
 * Builds file paths for theme thumbnail and preview images from a theme id and a numeric type.
 * getThemeThumbnailPath tries two thumbnail files for type 0 and otherwise falls back to
 * getThemePreviewPath. That method checks fixed preview names for type 0 and builds unchecked
 * paths for types 2 and 3. Every other case goes to ThemeActions.getThemeAssetPath.
 */
package com.nd.hilauncherdev.datamodel;

import android.text.TextUtils;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.info.ThemeActions;

import java.io.File;

public class ThemePathUtil {
    public static final boolean IS_DEBUG = false;

    //获取主题缩略图
    public static String getThemeThumbnailPath(String themeId, int themeType) {
        String strThumbnailPath;
        if(themeType == 0){

            strThumbnailPath = LauncherConstants.THEME_DIR
                    + themeId.replace(" ", "_")
                    + "/91launcher_thumbnail.a";

            if (new File(strThumbnailPath).exists()) {
                return strThumbnailPath;
            }
            strThumbnailPath = LauncherConstants.THEME_DIR
                    + themeId.replace(" ", "_")
                    + "/91launcher_thumbnail.b";

            if (new File(strThumbnailPath).exists()) {
                return strThumbnailPath;
            }
        }

        return getThemePreviewPath(themeId, themeType);
    }


	/**
	 * 获取主题预览图路径
	 */
	public static String getThemePreviewPath(String themeId, int themeType) {
     	// A null or empty id returns null before any path is built.
     	if( TextUtils.isEmpty(themeId) )
     		return null;
		String strThumbnailPath =null;
        if(themeType == 0 ){
            strThumbnailPath = LauncherConstants.THEME_DIR
                    + themeId.replace(" ", "_")
                    + "/91launcher_preview0.b";
            if (new File(strThumbnailPath).exists()) {
                return strThumbnailPath;
            }
            strThumbnailPath = LauncherConstants.THEME_DIR
                    + themeId.replace(" ", "_")
                    + "/91launcher_preview1.b";
            if (new File(strThumbnailPath).exists()) {
                return strThumbnailPath;
            }

            strThumbnailPath = LauncherConstants.THEME_DIR
                    + themeId.replace(" ", "_")
                    + "/91launcher_preview2.b";

            if (new File(strThumbnailPath).exists()) {
                return strThumbnailPath;
            }

        }else if(2 == themeType ){
			// Types 2 and 3 return without checking that the file exists, and they keep spaces in
			// the id.
			return LauncherConstants.THEME_THUMB_DIR + themeId + ".b";
		}else if(3 == themeType ){
            return LauncherConstants.THEME_SERIES_DIR + themeId + "/thumbnail.b";
        }
		// Reached for type 0 when none of the three previews exists, and for every type other than
		// 0, 2 and 3.
		strThumbnailPath = ThemeActions.getThemeAssetPath(themeId, themeType);
     	
     	return strThumbnailPath;
    }
}
