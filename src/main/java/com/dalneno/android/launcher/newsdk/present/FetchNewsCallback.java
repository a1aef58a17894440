/*
 * Adapts the SDK list callback into a NewsResult for subclasses. Errors go to onFail unchanged. A
 * success builds the result in this order: an empty list already attached, an optional country and
 * language, every summary except type "3" wrapped as LauncherNews, then the end flag from
 * isLastPage. Both SDK-facing methods are final, so subclasses only see onFail and
 * onSuccess(NewsResult).
 */
package com.dalneno.android.launcher.newsdk.present;

import com.dalneno.android.contentsdk.bean.SDKModelNewsListInfo;
import com.dalneno.android.contentsdk.bean.summary.SDKBaseNewsSummary;
import com.dalneno.android.contentsdk.tracker.INewsSDKCallBack;
import com.dalneno.android.launcher.newsdk.model.DrNews;
import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.dalneno.android.launcher.newsdk.model.NewsLocal;
import com.dalneno.android.launcher.newsdk.model.NewsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：抓取新闻回调<br>
 */

public abstract class FetchNewsCallback implements INewsSDKCallBack<SDKModelNewsListInfo> {

    @Override
    public final void onError(int code, String errorMessage) {
        onFail(code, errorMessage);
    }

    /**
     * The list is attached before it is filled, so even an empty or null SDK list yields a result
     * with a non-null empty list.
     */
    @Override
    public final void onSuccess(SDKModelNewsListInfo sdkModelNewsListInfo) {
        NewsResult result = new NewsResult();
        List<LauncherNews> newsList = new ArrayList<>();
        result.setNewList(newsList);
        // Without a country the result's locale is left unset.
        if (sdkModelNewsListInfo.getCountry() != null) {
            result.setLocal(new NewsLocal(sdkModelNewsListInfo.getCountry().getCountryCode(), sdkModelNewsListInfo.getCountry().getLanguage()));
        }
        if (sdkModelNewsListInfo.getNewsList() != null && sdkModelNewsListInfo.getNewsList().size() > 0) {
            for (SDKBaseNewsSummary summary : sdkModelNewsListInfo.getNewsList()) {
                // Summaries whose type string is "3" are dropped, so the delivered list can be
                // shorter than the SDK page.
                if (!String.valueOf(3).equals(summary.getType())) {
                    newsList.add(new LauncherNews(new DrNews(summary)));
                }
            }
        }
        if (sdkModelNewsListInfo.isLastPage()) {
            result.setEnd(true);
        } else {
            result.setEnd(false);
        }
        onSuccess(result);
    }

    /**
     * Also called directly by ServerNewsFetcher for HTTP errors.
     */
    protected abstract void onFail(int code, String errorMessage);

    protected abstract void onSuccess(NewsResult result);

}
