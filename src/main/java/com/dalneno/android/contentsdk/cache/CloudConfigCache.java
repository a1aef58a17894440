/*
 * Holds one CloudConfig object and a list of country info; both are created in the constructor and
 * have no setters, so the getters never return null.
 */
package com.dalneno.android.contentsdk.cache;

import com.dalneno.android.contentsdk.bean.CloudConfig;
import com.dalneno.base.android.mob.cache.ICacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置文件缓存
 */
public class CloudConfigCache implements ICacher {

    /**
     * 远程配置缓存对象
     */
    private CloudConfig cloudConfig;

    private List countryInfoList;

    public CloudConfigCache() {
        cloudConfig = new CloudConfig();
        countryInfoList = new ArrayList();
    }

    /**
     * Empties only the country list; the CloudConfig instance and its contents stay as they are.
     */
    @Override
    public void clearCache() {
        countryInfoList.clear();
    }

    public CloudConfig getCloudConfig() {
        return cloudConfig;
    }

    public List getCountryInfoList() {
        return countryInfoList;
    }
}
