/*
 * Plain data holder describing one theme, with no behavior; string fields start empty and numbers
 * at 0, 1, -1 or a fixed minimum, so only preview starts out null.
 */
package com.nd.hilauncherdev.theme.info;

import android.graphics.drawable.Drawable;

public class ThemeInfo {
    public String aptPath = "";
    public long installTime = 0L;
    public boolean guarded = false;
    public int guardedVersion = 1;
    public String version = "";
    public String enName = "";
    public String desc = "";
    public String enDesc = "";
    public int versionCode = -1;
    public int launcherMinVersion = 5998;
    public String name = "";
    public String serverThemeId = "";
    public Drawable preview = null;
    public String id = "";
    public int themeType = 0;
    public String IDFlag = "";
    public int resType = 0;
    public long savedPandaFlag = -1L;
    public boolean supportV6 = false;
}
