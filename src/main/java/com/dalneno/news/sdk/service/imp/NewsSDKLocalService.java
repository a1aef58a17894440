/*
 * Local service layer that passes log submission straight to the HTTP service it holds. The same
 * HTTP service is also given to LocalMobService.
 */
package com.dalneno.news.sdk.service.imp;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.service.impl.LocalMobService;
import com.dalneno.news.sdk.service.INewsSDKLocalService;

import java.util.List;

public class NewsSDKLocalService extends LocalMobService implements INewsSDKLocalService {

    private NewsSDKHttpService httpService;

    private static final int FILE_DEEP_LAST = 1;

    public NewsSDKLocalService(NewsSDKHttpService httpService, AMApplication context) {
        super(httpService, context);
        this.httpService = httpService;
    }

    /**
     * Nothing is batched or cached here, and any ActionException thrown by the HTTP service
     * reaches the caller unchanged.
     */
    public void submitLogEvents(List eventArray) throws ActionException {
        this.httpService.submitLogEvents(eventArray);
    }

}
