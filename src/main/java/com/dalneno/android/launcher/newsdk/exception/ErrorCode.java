/*
 * Holds shared error codes for news fetching; -1 stands for any generic fetch failure.
 */
package com.dalneno.android.launcher.newsdk.exception;

public class ErrorCode {
    //--------------新闻抓取错误码---------------

    //通用错误
    public static final int FETCHER_ERROR = -1;
}
