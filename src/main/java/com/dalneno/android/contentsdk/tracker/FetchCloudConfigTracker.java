/*
 * Merges a freshly fetched cloud config into the module's cached config and stores its request id
 * in the app's mob config. A null result skips both steps, so the cached config and the stored
 * request id stay as they were.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.CloudConfig;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.BaseTracker;

public class FetchCloudConfigTracker extends BaseTracker {
    private final static String TAG = FetchCloudConfigTracker.class.getSimpleName();
    public FetchCloudConfigTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }

    @Override
    public void handleResult(OperateResult result) {
        CloudConfig cloudConfig = (CloudConfig) result.getResultData();
		if(cloudConfig != null){
            ContentModule module = (ContentModule) imContext.getSubModule("content_module");
            CloudConfig cachedConfig = module.getCloudConfigCache().getCloudConfig();
            // Merged into the existing cached object, which is not replaced.
            cachedConfig.update(cloudConfig);
            // Stored after the merge, so the saved request id belongs to the config now cached.
            imContext.getMobConfig().setCloudConfigRequestId(cloudConfig.getRequestId());
		}
    }
}
