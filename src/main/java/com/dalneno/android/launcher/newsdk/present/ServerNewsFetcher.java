/*
 * Fetches server-side news pages over HTTP through the Corgi client and turns the JSON reply into
 * a NewsResult for a FetchNewsCallback. One process-wide instance keeps the next page number and
 * counts the items received since page 1. It compares that count with the server's RecordCount to
 * decide when the list has ended. The counters are updated from the HTTP callback, so several
 * requests in flight at once can interleave their counts.
 */
package com.dalneno.android.launcher.newsdk.present;

import android.content.Context;

import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.dalneno.android.launcher.newsdk.model.NewsLocal;
import com.dalneno.android.launcher.newsdk.model.NewsResult;
import com.dalneno.android.launcher.newsdk.model.ServerNews;
import com.dalneno.android.launcher.newsdk.util.Utils;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.http.core.callback.ModelCallback;
import com.dalneno.http.exception.ProtocolException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerNewsFetcher implements NewsFetcher {
    /**
     * Next page used by the two-argument fetch; starts at 1 and only ever increases.
     */
    private int mPageIndex = 1;
    /**
     * RecordCount from the latest response; 0 until one arrives or when the field is missing.
     */
    int mTotalCount;
    /**
     * Items received since the last page-1 request.
     */
    int mFetchCount;

    private Context mCtx;
    private int mPageSize = 10;

    private static ServerNewsFetcher INSTANCE;

    /**
     * Keeps only the application context, because the singleton lives as long as the process.
     */
    private ServerNewsFetcher(Context ctx){
        mCtx = ctx.getApplicationContext();
    }

    /**
     * Creation is locked on the class, so concurrent first calls still get one instance; later
     * context arguments are ignored.
     */
    public static ServerNewsFetcher get(Context context){
        synchronized (ServerNewsFetcher.class){
            if(INSTANCE == null){
                INSTANCE = new ServerNewsFetcher(context.getApplicationContext());
            }
            return INSTANCE;
        }
    }

    /**
     * @param pageIndex 提供给ui界面调用
     */
    @Override
    public void fetch(long channelId, final int pageIndex, final FetchNewsCallback fetchCallback) {
        try {
            // A page-1 request restarts the count, so reloading from the top does not inherit the
            // old total.
            if(pageIndex == 1){
                mFetchCount = 0;
            }
            ((LauncherBuilder) Corgi.hw(mCtx)
                    .url("https://api.launcher.example/action.ashx/distributeaction/3003"))
                    .addBodyParameter("ResType", "106")
                    .addBodyParameter("resolution", Utils.getSolution(mCtx))
                    .addBodyParameter("PageIndex", String.valueOf(pageIndex))
                    .addBodyParameter("PageSize", String.valueOf(mPageSize))
                    .build()
                    .enqueue(new ModelCallback() {
                        @Override
                        public void onError(RequestCall call, int errorCode, String errorMessage, Exception e) {
                            // HTTP failures go to onFail with the client's code and message.
                            fetchCallback.onFail(errorCode, errorMessage);
                        }

                        @Override
                        public void onResponse(HttpResult httpResult, String body) {
                            List<LauncherNews> newsList = new ArrayList<>();
                            try {
                                // A parse error jumps to the catch block, and any items built
                                // before it are still delivered.
                                JSONObject obj = new JSONObject(httpResult.originJson);
                                // A missing RecordCount reads as 0, which makes every page count
                                // as the end.
                                mTotalCount = obj.optInt("RecordCount");
                                JSONArray array = obj.optJSONArray("List");
                                if(array != null && array.length() > 0){
                                    for (int i = 0; i < array.length(); i++){
                                        JSONObject jsonObject = array.optJSONObject(i);
                                        // Null entries in the array are skipped rather than
                                        // stopping the loop.
                                        if(jsonObject != null){
                                            ServerNews serverNews = new ServerNews();
                                            serverNews.setId(jsonObject.optLong("ResId"));
                                            serverNews.setType(jsonObject.optInt("ResType"));
                                            serverNews.setTitle(jsonObject.optString("ResName"));
                                            serverNews.setSource(jsonObject.optString("Identifier"));
                                            serverNews.setThumb(jsonObject.optString("IconUrl"));
                                            serverNews.setBanner(jsonObject.optString("PreviewUrl"));
                                            serverNews.setDesc(jsonObject.optString("Desc"));
                                            serverNews.setWebUrl(jsonObject.optString("LinUrl"));
                                            newsList.add(new LauncherNews(serverNews));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            NewsResult newsResult = new NewsResult();
                            mFetchCount += newsList.size();
                            // Example with PageSize 10 and RecordCount 25: after pages 1, 2 and 3
                            // the count is 10, 20 and 25, so only page 3 is marked as the end.
                            if(mFetchCount >= mTotalCount){
                                newsResult.setEnd(true);
                            } else {
                                newsResult.setEnd(false);
                            }
                            // The server reply has no locale, so the device's default country and
                            // language are reported.
                            newsResult.setLocal(new NewsLocal(Locale.getDefault().getCountry(), Locale.getDefault().getLanguage()));
                            newsResult.setNewList(newsList);
                            fetchCallback.onSuccess(newsResult);
                        }
                    });
        } catch (ProtocolException e) {
            e.printStackTrace();
            // Build errors go through the final onError, which forwards to onFail with code -1.
            fetchCallback.onError(-1, e.getMessage());
        }

    }

    @Override
    public void fetch(long channelId, FetchNewsCallback callback) {
        // The three-argument fetch ignores channelId, so the fixed value passed here does not
        // change the request.
        fetch(16843169, mPageIndex, callback);
        // Incremented after the call is queued, not after the response arrives.
        mPageIndex++;
    }
}
