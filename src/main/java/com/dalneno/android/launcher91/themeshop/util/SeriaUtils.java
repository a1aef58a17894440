package com.dalneno.android.launcher91.themeshop.util;

import android.content.Context;

import com.dalneno.base.android.mob.cache.local.InfoSeriManager;

/**
 * 把可序列化对象存入 / 读出应用的永久缓存目录
 */
public class SeriaUtils {

    /**
     * 文件不存在或读取失败时返回 null
     */
    public static Object read(Context context, String fileName) {
        return new InfoSeriManager(context).getPerDataFormCache(fileName);
    }

    public static void write(Context context, String fileName, Object obj) {
        new InfoSeriManager(context).writePerDataToCache(fileName, obj);
    }
}
