/*
 * Maps edit-refusal codes for theme-shop items to the string resource shown to the user, using a
 * static table filled once when the class loads.
 */
package com.dalneno.android.launcher91.themeshop.model;

import android.util.SparseIntArray;

import com.dalneno.android.launcher91.personality.R;

/**
 * <p/>
 * 主题可编辑类型跟显示文字对应关系
 */
public class EditTypeMap {

    /**
     * EDIT_NO and EDIT_OK have no entry in the table, so getResId returns 0 for them.
     */
    public static final int EDIT_NO = -1;
    public static final int EDIT_OK = 0;
    public static final int EDIT_ERROR_DEFAULT_WP = 1;  // 默认壁纸
    public static final int EDIT_ERROR_DEFAULT_THEME = 2;// 默认主题
    public static final int EDIT_ERROR_USING_THEME = 3; // 使用中的主题
    public static final int EDIT_ERROR_USING_APK_THEME = 4; // 使用中的apk主题
    public static final int EDIT_ERROR_TAB_LOCK = 5; // 未开通tab
    public static final int EDIT_ERROR_USING_FONT = 6; // 使用中的字体
    public static final int EDIT_ERROR_DEFAULT_FONT = 7; // 默认字体


    /**
     * Several codes share one message: the default wallpaper, theme and font codes map to one
     * string, and the in-use theme and font codes map to another.
     */
    private static SparseIntArray mEditMap = new SparseIntArray();

    static {
        mEditMap.put(EDIT_ERROR_DEFAULT_WP, R.string.ts_wp_edit_error_7);
        mEditMap.put(EDIT_ERROR_DEFAULT_THEME, R.string.ts_wp_edit_error_7);
        mEditMap.put(EDIT_ERROR_USING_THEME, R.string.ts_wp_edit_error_6);
        mEditMap.put(EDIT_ERROR_USING_APK_THEME, R.string.ts_wp_edit_error_4);
        mEditMap.put(EDIT_ERROR_TAB_LOCK, R.string.ts_wp_edit_error_5);
        mEditMap.put(EDIT_ERROR_USING_FONT, R.string.ts_wp_edit_error_6);
        mEditMap.put(EDIT_ERROR_DEFAULT_FONT, R.string.ts_wp_edit_error_7);
    }

    /**
     * Returns 0 for any code not in the table, such as -1 or 8, so 0 means there is no message to
     * show.
     */
    public static int getResId(int type) {
        return mEditMap.get(type, 0);
    }
}
