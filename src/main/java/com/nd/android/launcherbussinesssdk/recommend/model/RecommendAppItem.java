package com.nd.android.launcherbussinesssdk.recommend.model;

import com.nd.hilauncherdev.framework.recommend.ItemData;

/**
 * recommend app
 *
 */
public class RecommendAppItem implements ItemData {
    public int appId;
    public int sp;
    public int openType;                        // 打开类型
    public int flag;

    public String name = "";                    // app名称
    public String packageId = "";               // 包名
    public String url = "";                     // icon地址
    public String extra = "";                   // 点击/下载url
    public String note = "";

    /**
     * Equality uses packageId only, so items with the same package but different appId or name
     * count as the same item. packageId must not be null on either side.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof RecommendAppItem) {
            RecommendAppItem temp = (RecommendAppItem) o;
            return temp.packageId.equals(packageId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Kept in line with equals: same packageId gives the same hash.
        return packageId.hashCode();
    }

    @Override
    public String toString() {
        // Pipe-separated, e.g. appId|sp|packageId|name|extra.
        StringBuffer sb = new StringBuffer();
        sb.append(appId).append("|").append(sp).append("|").append(packageId).append("|").append(name).append("|").append(extra);
        return sb.toString();
    }
}
