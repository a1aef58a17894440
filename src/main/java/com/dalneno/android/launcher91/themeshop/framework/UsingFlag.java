package com.dalneno.android.launcher91.themeshop.framework;

import android.content.Context;

/**
 * 判断接口：item 是否正在使用中。
 * 在有些界面中需要判断所提供的 item 是否用户已经设置了。
 *
 */
public interface UsingFlag {

    /**
     * 判断 item 是否正在使用中
     *
     * @param ctx
     * @return true-正在使用中。false-没在使用。
     */
    boolean isUsing(Context ctx);
}
