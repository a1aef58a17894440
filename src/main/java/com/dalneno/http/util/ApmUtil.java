package com.dalneno.http.util;

import android.content.Context;

import com.dalneno.http.Logger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求的性能数据：耗时与结果码
 */
public class ApmUtil {

    public static final int CODE_TIMEOUT = -999;
    public static final int CODE_UNKNOWN_HOST = -998;
    public static final int CODE_CONNECT = -996;
    public static final int CODE_SSL = -995;
    public static final int CODE_IO = -990;

    /**
     * 网络异常转为结果码
     */
    public static int getCodeByException(IOException e) {
        if (e instanceof UnknownHostException) {
            return CODE_UNKNOWN_HOST;
        } else if (e instanceof ConnectException) {
            return CODE_CONNECT;
        } else if (e instanceof SSLException) {
            return CODE_SSL;
        } else if (e instanceof SocketTimeoutException) {
            return CODE_TIMEOUT;
        }
        return CODE_IO;
    }

    /**
     * 提交一次请求的结果，timeCost为-1表示未知
     */
    public static void submit(Context context, Response response, Request request, int timeCost, int code) {
        if (request == null) {
            return;
        }
        int httpCode = response == null ? -1 : response.code();
        Logger.d("apm", request.url() + " code:" + code + " http:" + httpCode + " cost:" + timeCost);
    }
}
