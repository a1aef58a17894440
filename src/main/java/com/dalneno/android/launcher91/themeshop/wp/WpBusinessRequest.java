/*
 * Sends an asynchronous request for the first page of wallpaper topics, three per page, with gzip
 * turned on, and hands the response to the caller's ModelCallback.
 */
package com.dalneno.android.launcher91.themeshop.wp;

import android.content.Context;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.callback.ModelCallback;
import com.dalneno.http.exception.ProtocolException;

/**
 * 壁纸相关数据请求
 *
 */
public class WpBusinessRequest {

    /**
     * 请求壁纸专题列表
     */
    public static void requestWpTopicList(Context context, ModelCallback callback){
        try {
            Corgi.hw(context).url("http://wallpaper-api.example/action.ashx/wallpaperaction/4012")
                    .gzip(true)
                    .addBodyParameter("pageindex", "1")
                    .addBodyParameter("pagesize", "3")
                    .build()
                    .enqueue(callback);
        } catch (ProtocolException e) {
            // A ProtocolException from building the request is only printed, so the callback is
            // not enqueued and this call gives it nothing.
            e.printStackTrace();
        }
    }

}
