/*
 * Holds one process-wide HTTP setup: getInstance returns the lazily created singleton, and init
 * stores the application context, the HttpConfiguration and the OkHttpClient it carries. init must
 * run first, because getOkHttpClient, cancel, addDataConverter and getDataConverterList
 * dereference fields it sets. Static factories hand out request builders, and getDelivery exposes
 * the Platform callback executor.
 */
package com.dalneno.http;

import android.content.Context;

import com.dalneno.http.core.IDataConverter;
import com.dalneno.http.core.Platform;
import com.dalneno.http.core.builder.GetBuilder;
import com.dalneno.http.core.builder.HomeLauncherBuilder;
import com.dalneno.http.core.builder.HwLauncherBuilder;
import com.dalneno.http.core.builder.PostStringBuilder;
import com.dalneno.sdk.apm.ApmManager;

import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class Corgi {

    private static Corgi httpSDKManager;
    private Context ctx;
    private HttpConfiguration httpConfiguration;
    private OkHttpClient okHttpClient;
    private Platform platform;

    private Corgi() {
        platform = Platform.get();
    }

    public static Corgi getInstance() {
        // Locking on the class for every call keeps two threads from each creating an instance.
        synchronized (Corgi.class) {
            if (httpSDKManager == null) {
                httpSDKManager = new Corgi();
            }
            return httpSDKManager;
        }
    }

    public boolean init(Context context, HttpConfiguration configuration) {
        // Keeping the application context rather than the caller's avoids holding an Activity
        // beyond its lifetime.
        this.ctx = context.getApplicationContext();
        this.httpConfiguration = configuration;
        this.okHttpClient = this.httpConfiguration.getOkHttpClient();

        String appId = configuration.getAppId();
        // APM starts only for a non-empty appId, which must be numeric or parseInt throws
        // NumberFormatException.
        if (appId != null && !appId.isEmpty()) {
            ApmManager.init(context, Integer.parseInt(appId), configuration.getChannelId());
        }
        return true;
    }

    public HttpConfiguration getConfiguration() {
        return this.httpConfiguration;
    }

    public OkHttpClient getOkHttpClient(){
        return this.okHttpClient;
    }

    /**
     * 取消指定的正在请求的task
     */
    public void cancel(Object tag) {

        // Queued and running calls are both scanned, so a tagged request is cancelled whether or
        // not it has started; a null tag throws NullPointerException.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }

        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    public Executor getDelivery() {
        return platform.defaultCallbackExecutor();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static HomeLauncherBuilder home(Context context){
        return new HomeLauncherBuilder(context);
    }

    public static HwLauncherBuilder hw(Context context){
        return new HwLauncherBuilder(context);
    }
    public Corgi addDataConverter(IDataConverter converter) {
        // Appends to the configuration's live list without the duplicate check that
        // HttpConfiguration.Builder.addDataConverter makes.
        this.httpConfiguration.getDataConverters().add(converter);
        return this;
    }

    public List getDataConverterList() {
        return this.httpConfiguration.getDataConverters();
    }

    public String getCountryCode(){
        // Before init this returns the same "unknow" default that the builder uses.
        return httpConfiguration == null? "unknow" : httpConfiguration.getCountryCode();
    }

    public Context getContext(){
        return this.ctx;
    }

}
