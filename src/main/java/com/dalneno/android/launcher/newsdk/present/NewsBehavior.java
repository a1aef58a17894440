package com.dalneno.android.launcher.newsdk.present;

import android.content.Context;

/**
 * <p>
 * 描述：新闻SDK开放功能描述<br>
 */

public interface NewsBehavior {

    /**
     * 打开新闻展示页面
     */
    void show(Context ctx);

    /**
     * 外部直接打开详情
     */
    void exploreDetail(Context ctx);
}
