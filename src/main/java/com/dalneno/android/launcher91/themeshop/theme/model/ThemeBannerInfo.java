/*
 * Holds one banner: its image URL, a link URL, a jump type code and a target id.
 */
package com.dalneno.android.launcher91.themeshop.theme.model;

import android.text.TextUtils;

public class ThemeBannerInfo {

    /**
     * The jump type codes are distinct powers of two, from 2 to 32.
     */
    public static final int CTYPE_CATEGORY = 2;     // 分类

    public static final int CTYPE_WEB = 4;          // 网页

    public static final int CTYPE_THEME_DETAIL = 8; // 主题详情

    public static final int CTYPE_WP_DETAIL = 16;   // 壁纸详情

    public static final int CTYPE_H5 = 32;   // H5页面

    public String BannerUrl; // 广告位图片Url

    public String linkUrl; // 点广告位跳转的Url

    public int CType; // 点击广告位图片后跳转的逻辑类型（跳转到内页分类，外站网页等的类型）

    public String tagId; // 跳转id

    public String mName;

    /**
     * True only when BannerUrl is non-empty; the link, type and id are not checked.
     */
    public boolean isValid() {
        boolean retvalue = false;
        if (!TextUtils.isEmpty(this.BannerUrl)) {
            retvalue = true;
        }
        return retvalue;
    }
}
