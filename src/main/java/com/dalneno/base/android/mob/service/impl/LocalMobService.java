/*
 * Implements the service interface by delegating to a chained HttpMobService.
 * checkClientUpdateDownload forwards the call, along with its result or exception. The constructor
 * caches the application's serialization manager, mob manager, device config and mob config in
 * protected fields, so the context must already provide them when this object is created.
 */
package com.dalneno.base.android.mob.service.impl;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.AMobManager;
import com.dalneno.base.android.mob.bean.ClientUpdateDownloadItem;
import com.dalneno.base.android.mob.cache.local.InfoSeriManager;
import com.dalneno.base.android.mob.config.DeviceConfig;
import com.dalneno.base.android.mob.config.MobConfig;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.service.IHttpService;

public class LocalMobService implements IHttpService {

    public static final String TAG = LocalMobService.class.getSimpleName();
    protected HttpMobService chainService;
    protected AMApplication imContext;
    protected MobConfig mobConfig;
    protected DeviceConfig deviceConfig;
    protected AMobManager mobManager;
    protected InfoSeriManager infoSeriManager;


    /**
     * chainService is stored without a null check, so a null here fails only on the first
     * delegated call.
     */
    public LocalMobService(HttpMobService chainService, AMApplication imContext) {
        this.chainService = chainService;
        this.imContext = imContext;
        infoSeriManager = this.imContext.getInfoSeriManager();
        mobManager = this.imContext.getMobManager();
        deviceConfig = this.imContext.getDeviceConfig();
        mobConfig = this.imContext.getMobConfig();
    }


    @Override
    public ClientUpdateDownloadItem checkClientUpdateDownload() throws ActionException {
        return chainService.checkClientUpdateDownload();
    }
}
