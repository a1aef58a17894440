/*
 * Wraps the "ts_sp" preferences file, opened in multi-process mode, with typed getters and setters
 * for theme-shop settings. These cover a capped show counter for a popup, the font list's language
 * tag and type, a tip-after-apply flag and a first-local-visit flag. The counter methods and the
 * tip setter write with commit, which is synchronous; the other setters use apply, which writes in
 * the background. Each getter takes the caller's default, except showTipAfterApplyTheme, which
 * defaults to true.
 */
package com.dalneno.android.launcher91.themeshop.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TSSP {

    private SharedPreferences sp;

    private static final String KEY_CL_POPULARIZE_SHOW_TIME = "key_cl_show_time";
    /**
     * The popup shows while the counter is below 3: after three updateClShowTimes calls the
     * counter is 3 and shouldShowClPop returns false.
     */
    private static final int MAX_CL_SHOW_TIME = 3;

    private static final String TS_FONT_CUR_LANG_TAG_ID = "ts_font_cur_lang_tag_id";
    private static final String TS_FONT_CUR_LANG_TAG_NAME = "ts_font_cur_lang_tag_name";
    private static final String TS_FONT_LIST_TYPE = "ts_font_list_type";

    private static final String TS_SHOW_TIP_AFTER_APPLY_THEME = "show_tip_after_apply_theme";

    private static final String TS_IS_FIRST_TIME_ACCESS_LOCAL = "is_first_time_access_local";

    public TSSP(Context context) {
        sp = context.getSharedPreferences("ts_sp", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Returns this so calls can be chained on one instance.
     */
    public TSSP updateClShowTimes() {
        int times = sp.getInt(KEY_CL_POPULARIZE_SHOW_TIME, 0);
        times++;
        sp.edit().putInt(KEY_CL_POPULARIZE_SHOW_TIME, times).commit();
        return this;
    }

    /**
     * Jumps the counter straight to the cap. The code here only raises the counter or sets it to
     * the cap, so the popup stays off.
     */
    public void disableClPop() {
        sp.edit().putInt(KEY_CL_POPULARIZE_SHOW_TIME, MAX_CL_SHOW_TIME).commit();
    }

    public boolean shouldShowClPop() {
        int times = sp.getInt(KEY_CL_POPULARIZE_SHOW_TIME, 0);
        return times < MAX_CL_SHOW_TIME;
    }

    public void setTSFontCurLangTagId(String val) {
        sp.edit().putString(TS_FONT_CUR_LANG_TAG_ID, val).apply();
    }

    public String getTSFontCurLangTagId(String defVal) {
        return sp.getString(TS_FONT_CUR_LANG_TAG_ID, defVal);
    }

    public void setTSFontCurLangTagName(String val) {
        sp.edit().putString(TS_FONT_CUR_LANG_TAG_NAME, val).apply();
    }

    public String getTSFontCurLangTagName(String defVal) {
        return sp.getString(TS_FONT_CUR_LANG_TAG_NAME, defVal);
    }

    public void setTSFontListType(int val) {
        sp.edit().putInt(TS_FONT_LIST_TYPE, val).apply();
    }

    public int getTSFontListType(int defVal) {
        return sp.getInt(TS_FONT_LIST_TYPE, defVal);
    }

    public boolean showTipAfterApplyTheme() {
        // True until setShowTipAfterApplyTheme stores a value.
        return sp.getBoolean(TS_SHOW_TIP_AFTER_APPLY_THEME, true);
    }

    public void setShowTipAfterApplyTheme(boolean bool) {
        sp.edit().putBoolean(TS_SHOW_TIP_AFTER_APPLY_THEME, bool).commit();
    }


    public void setIsFirstTimeAccessLocal(boolean bool) {
        sp.edit().putBoolean(TS_IS_FIRST_TIME_ACCESS_LOCAL, bool).apply();
    }

    public boolean getIsFirstTimeAccessLocal(boolean defaultBoolean) {
        return sp.getBoolean(TS_IS_FIRST_TIME_ACCESS_LOCAL, defaultBoolean);
    }

}
