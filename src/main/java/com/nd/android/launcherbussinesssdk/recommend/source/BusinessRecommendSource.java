package com.nd.android.launcherbussinesssdk.recommend.source;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.nd.android.launcherbussinesssdk.recommend.RecommendManager;
import com.nd.hilauncherdev.framework.recommend.ItemData;
import com.nd.hilauncherdev.framework.recommend.RecommendListener;
import com.nd.hilauncherdev.framework.recommend.RecommendProvider;

import java.util.List;

/**
 * The business SDK's recommended apps as one of the launcher's recommend sources: each call goes
 * to the SDK's RecommendManager.
 */
public class BusinessRecommendSource implements RecommendListener {

    private static BusinessRecommendSource instance;

    private final RecommendProvider provider = RecommendManager.getInstance();

    private BusinessRecommendSource() {
    }

    public static BusinessRecommendSource getInstance() {
        synchronized (BusinessRecommendSource.class) {
            if (instance == null) {
                instance = new BusinessRecommendSource();
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        provider.init(context);
    }

    @Override
    public boolean supports(String pkgName) {
        return provider.isRecommendApp(pkgName);
    }

    @Override
    public List loadItems(Context context, String pkgName) {
        return provider.getApps(context, pkgName);
    }

    @Override
    public ItemData findItem(Context context, String packageName) {
        return provider.getItem(context, packageName);
    }

    @Override
    public boolean launch(Context context, Intent intent) {
        return provider.handleIntent(context, intent);
    }

    @Override
    public Bitmap getIcon(Context context, String pkg) {
        return provider.getIcon(context, pkg);
    }
}
