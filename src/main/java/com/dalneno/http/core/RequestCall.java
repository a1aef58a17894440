/*
 * Wraps one HttpRequest into an OkHttp Call and runs it, synchronously with execute or
 * asynchronously with enqueue. initCall builds the Request and chooses the client: the shared one
 * from Corgi, or a derived one when any timeout was set. For asynchronous calls the Callback gets
 * beforeExecute, then parseResponse, then onResponse or onError posted through Corgi's delivery
 * executor. ApmUtil also receives most outcomes.
 */
package com.dalneno.http.core;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.callback.Callback;
import com.dalneno.http.core.interceptor.LoggingInterceptor;
import com.dalneno.http.util.ApmUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    HttpRequest httpRequest;
    private Call call;
    /**
     * Timeouts are in seconds; zero or a negative value keeps the shared client's setting.
     */
    private long readTimeout;
    private long writeTimeout;
    private long connectTime;
    Request okRequest;

    public RequestCall(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }


    public RequestCall readTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public RequestCall writeTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public RequestCall connectTimeout(long connectTime) {
        this.connectTime = connectTime;
        return this;
    }

    public Response execute() throws IOException {
        Call call = initCall(null);
        // Returns null instead of running when initCall refuses, which happens when a call already
        // exists and was executed.
        return call != null ? call.execute() : null;
    }

    private Call initCall(Callback callback) {
        // A new Call is built only when none exists or the existing one never executed. A second
        // execute or enqueue on the same instance therefore gets null.
        if (call == null || !call.isExecuted()) {
            okRequest = httpRequest.generateRequest(callback);
            OkHttpClient okHttpClient = Corgi.getInstance().getOkHttpClient();
            // Example: readTimeout(10) with the other two at zero derives a client with a 10
            // second read timeout plus a LoggingInterceptor. With all three at zero, the shared
            // client is used unchanged and no interceptor is added here.
            if (readTimeout > 0 || writeTimeout > 0 || connectTime > 0) {
                OkHttpClient.Builder builder = okHttpClient.newBuilder();
                if (readTimeout > 0) {
                    builder.readTimeout(readTimeout, TimeUnit.SECONDS);
                }
                if (writeTimeout > 0) {
                    builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
                }
                if (connectTime > 0) {
                    builder.connectTimeout(connectTime, TimeUnit.SECONDS);
                }
                builder.addInterceptor(new LoggingInterceptor());
                okHttpClient = builder.build();
            }
            call = okHttpClient.newCall(okRequest);

            return call;
        } else {
            return null;
        }
    }

    public void enqueue(Callback callback) {
        // A null callback falls back to the shared Callback.callback.
        final Callback finalCallback = callback == null ? Callback.callback : callback;
        Call call = initCall(finalCallback);
        if (call == null)
            return;
        // beforeExecute runs on the calling thread before enqueueing; the later callbacks arrive
        // through the delivery executor.
        finalCallback.beforeExecute(this, httpRequest.getTag());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(RequestCall.this, -1, "failed", e, finalCallback);
                int errorType = ApmUtil.getCodeByException(e);
                ApmUtil.submit(Corgi.getInstance().getContext(), null,
                        okRequest, -1, errorType);
            }


            @Override
            public void onResponse(Call call, Response response) {
                // A response can still arrive after cancellation; it is reported as a failure and
                // passed to ApmUtil with -997.
                if (call.isCanceled()) {
                    sendFailCallback(RequestCall.this, -1, "canceled", new IOException("call has been canceled"), finalCallback);
                    ApmUtil.submit(Corgi.getInstance().getContext(), response,
                            okRequest, -1, -997);
                    return;
                }
                try {
                    // Parsing runs on OkHttp's callback thread. Any exception it throws becomes an
                    // onError with "rep error" and no ApmUtil report.
                    HttpResult result = finalCallback.parseResponse(RequestCall.this, response, httpRequest.getTag());
                    sendSuccCallback(result, finalCallback, httpRequest.getTag());
                    ApmUtil.submit(Corgi.getInstance().getContext(), response,
                            okRequest, -1, response.code());
                } catch (Exception e) {
                    e.printStackTrace();
                    sendFailCallback(RequestCall.this, -1, "rep error", e, finalCallback);
                } finally {
                    // The body is closed here in every case, so parseResponse must read what it
                    // needs before returning.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            private void sendFailCallback(final RequestCall call, final int code,
                                          final String msg, final Exception exception,
                                          final Callback callback) {
                Corgi.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, code, msg, exception);
                    }
                });
            }

            private void sendSuccCallback(final HttpResult result, final Callback callback, final String tag) {
                Corgi.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result, tag);
                    }
                });
            }
        });
    }

    /**
     * Cancels this instance's call only when it was executed and is not already cancelled.
     */
    public void cancel(String url) {
        if (call != null && call.isExecuted() && !call.isCanceled()) {
            call.cancel();
        }
    }

    public String getUrl() {
        return httpRequest != null ? httpRequest.getUrl() : "";
    }

}
