package com.dalneno.http.core.interceptor;

import com.dalneno.http.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录请求地址、响应码与耗时
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Logger.d("request " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Logger.d("response " + response.code() + " " + request.url() + " in "
                + (System.currentTimeMillis() - start) + "ms");
        return response;
    }
}
