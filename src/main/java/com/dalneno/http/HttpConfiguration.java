/*
 * Carries SDK settings built through the nested Builder: callers set the ids, worker factory,
 * client and converters, then build() validates them and fills in defaults before the fields are
 * copied in. Only countryCode can change afterwards, through its setter. The converter list is
 * passed by reference, so the built configuration and its Builder share one list, which Corgi
 * later appends to.
 */
package com.dalneno.http;

import android.text.TextUtils;

import com.dalneno.http.core.IDataConverter;
import com.dalneno.http.core.interceptor.LoggingInterceptor;
import com.dalneno.http.worker.IWorkerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpConfiguration {

    private String pid;
    private String appId;
    private String appKey;
    private String channelId;
    private String countryCode;
    private IWorkerFactory workerFactory;
    private OkHttpClient mOkHttpClient;
    private List mConverterList;

    /**
     * Package-private, so instances come only from Builder.build(), which runs the checks first.
     */
    HttpConfiguration(Builder builder) {
        pid = builder.pid;
        appId = builder.appId;
        appKey = builder.appKey;
        this.workerFactory = builder.workerFactory;
        channelId = builder.channelId;
        this.mOkHttpClient = builder.okHttpClient;
        mConverterList = builder.mConverterList;
        countryCode = builder.countryCode;
    }

    public String getPid() {
        return pid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public OkHttpClient getOkHttpClient(){
        return this.mOkHttpClient;
    }

    public IWorkerFactory getWorkFactory(){
        return this.workerFactory;
    }

    public List getDataConverters(){
        return this.mConverterList;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public static class Builder {
        String pid;
        String appId;
        String appKey;
        /**
         * Defaults: channelId is empty and countryCode is "unknow" unless set, while pid, appId
         * and appKey stay null.
         */
        String channelId = "";
        IWorkerFactory workerFactory;
        OkHttpClient okHttpClient;
        List mConverterList = new ArrayList(2);
        String countryCode = "unknow";

        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient){
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder setWorkerFactory(IWorkerFactory factory){
            this.workerFactory = factory;
            return this;
        }

        public Builder addDataConverter(IDataConverter converter){
            // A converter already present by equals is skipped, so adding the same one twice
            // leaves one entry; the adding order is the order in which
            // OkHttpConnection.parseResponse tries converters.
            if(!mConverterList.contains(converter))
                mConverterList.add(converter);

            return this;
        }

        public Builder setCountryCode(String countryCode){
            this.countryCode = countryCode;
            return this;
        }

        public HttpConfiguration build(){
            // Validation runs before construction, so a configuration without a pid or a worker
            // factory is never created.
            checkEmptyConfig();
            return new HttpConfiguration(this);
        }

        private void checkEmptyConfig() {
            // TextUtils.isEmpty treats both null and "" as missing.
            if (TextUtils.isEmpty(pid) ||
                    workerFactory == null ) {
                throw new IllegalArgumentException(
                        "make sure you config pid, IWorkerFactory fullly");
            }
            // A default client is built only when none was supplied: 10 s connect timeout, 30 s
            // write and read timeouts, retry on connection failure, and LoggingInterceptor. The
            // builder keeps this client, so a second build() reuses the same one.
            if(okHttpClient == null){
                //default value
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(new LoggingInterceptor())
                        .build();

            }
        }
    }
}
