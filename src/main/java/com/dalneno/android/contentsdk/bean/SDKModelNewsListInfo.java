/*
 * Carries one page of news results: a last-page flag, the country the page belongs to, and the
 * list of SDKModelNewsSummary items.
 */
package com.dalneno.android.contentsdk.bean;

import java.util.List;

public class SDKModelNewsListInfo {
    private boolean isLastPage;//是否是最后一页了
    private SDKCountryInfo mCountry;//属于的国家信息
    private List<SDKModelNewsSummary> mNewsList;//资讯数据

    public boolean isLastPage() {
        return isLastPage;
    }

    public SDKCountryInfo getCountry() {
        return mCountry;
    }

    public List<SDKModelNewsSummary> getNewsList() {
        return mNewsList;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setCountry(SDKCountryInfo country) {
        mCountry = country;
    }

    /**
     * Stores the caller's list reference as given; getNewsList returns that same object, not a
     * copy.
     */
    public void setNewsList(List newsList) {
        mNewsList = newsList;
    }
}
