/*
 * Hands out ATaskMark objects from two inherited maps, so that repeated requests for the same task
 * and the same arguments get back the same instance. Most getters build a string key from the mark
 * class's simple name, add the arguments after a colon, look the key up, and create and store a
 * mark only on a miss. mTaskMarkMap holds most marks, while mDownloadTaskMarkMap holds the
 * init-download and offline-list marks. A few getters break the pattern: one returns a fresh mark
 * it never stores, one always replaces the stored mark, and several key on an id that the mark
 * itself is not given.
 */
package com.dalneno.android.contentsdk.task;

import com.dalneno.android.contentsdk.task.mark.ArticleRecommendDataTaskMark;
import com.dalneno.android.contentsdk.task.mark.DislikeReportTaskMark;
import com.dalneno.android.contentsdk.task.mark.DownloadResTaskMark;
import com.dalneno.android.contentsdk.task.mark.FetchArticleNewsDetailsTaskMark;
import com.dalneno.android.contentsdk.task.mark.FetchGifNewsDetailTaskMark;
import com.dalneno.android.contentsdk.task.mark.FetchHotPictureNewsListTaskMark;
import com.dalneno.android.contentsdk.task.mark.FetchHotVideoNewsListTaskMark;
import com.dalneno.android.contentsdk.task.mark.FetchOfflineNewsListTaskMark;
import com.dalneno.android.contentsdk.task.mark.FetchTagArticleListTaskMark;
import com.dalneno.android.contentsdk.task.mark.FetchTopicDetailTaskMark;
import com.dalneno.android.contentsdk.task.mark.FetchTrendNewsTaskMark;
import com.dalneno.android.contentsdk.task.mark.FetchVideoNewsDetailTaskMark;
import com.dalneno.android.contentsdk.task.mark.GalleryDetailTaskMark;
import com.dalneno.android.contentsdk.task.mark.GalleryRecommendationDataTaskMark;
import com.dalneno.android.contentsdk.task.mark.GetCountryListTaskMark;
import com.dalneno.android.contentsdk.task.mark.GetSingleSourceNewsListTaskMark;
import com.dalneno.android.contentsdk.task.mark.GetSourceArticleListTaskMark;
import com.dalneno.android.contentsdk.task.mark.GetSourceForRecommendListTaskMark;
import com.dalneno.android.contentsdk.task.mark.GetSubscribeSourceTaskMark;
import com.dalneno.android.contentsdk.task.mark.HandleLocalChannelListTaskMark;
import com.dalneno.android.contentsdk.task.mark.HotNewsTaskMark;
import com.dalneno.android.contentsdk.task.mark.OtherNewsTaskMark;
import com.dalneno.android.contentsdk.task.mark.RequestLocalOtherChannelListTaskMark;
import com.dalneno.android.contentsdk.task.mark.RequestLocalUserChannelListTaskMark;
import com.dalneno.android.contentsdk.task.mark.RequestPictureChannelListTaskMark;
import com.dalneno.android.contentsdk.task.mark.RequestServerChannelListTaskMark;
import com.dalneno.android.contentsdk.task.mark.RequestVideoChannelListTaskMark;
import com.dalneno.android.contentsdk.task.mark.SubmitUserLikeChannelTaskMark;
import com.dalneno.android.contentsdk.task.mark.VideoRecommendDataTaskMark;
import com.dalneno.android.contentsdk.task.mark.local.ClearCountryCacheTaskMark;
import com.dalneno.android.contentsdk.task.mark.local.ClearLocalCacheTaskMark;
import com.dalneno.android.contentsdk.task.mark.local.DownloadNewsTaskMark;
import com.dalneno.android.contentsdk.task.mark.local.FetchLocalOfflineNewsListTaskMark;
import com.dalneno.android.contentsdk.task.mark.local.InitDownloadTaskMark;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

import java.util.Arrays;

// 新闻的TaskMark集合
public class NewsContentTaskMarkPool extends BaseContentTaskMarkPool {

    /**
     * Looks a mark up by a raw key without ever creating one, so it returns whatever mTaskMarkMap
     * holds under that exact string, or null when the key is absent. Keys stored by this class are
     * the mark's simple class name, used alone by parameterless getters or followed by ":" and the
     * arguments, e.g. "OtherNewsTaskMark:12&3". A bare class name will not find a mark stored with
     * arguments. Marks kept in mDownloadTaskMarkMap are never found here.
     */
    public ATaskMark getCurrseTaskMark(String taskName) {
        return (ATaskMark) mTaskMarkMap.get(taskName);
    }

    // 获取{@FetchCloudConfigTaskMark}任务标记
    public FetchCloudConfigTaskMark getFetchCloudConfigTaskMark() {
        // The key is the bare simple class name, so the pool keeps at most one
        // FetchCloudConfigTaskMark: the first call creates it and later calls return that object.
        String key = FetchCloudConfigTaskMark.class.getSimpleName();
        FetchCloudConfigTaskMark taskMark = (FetchCloudConfigTaskMark)mTaskMarkMap.get(key);
        // A null result is treated as a miss, which is the only case where a new mark is built; a
        // hit returns the stored instance untouched.
        if (taskMark == null) {
            taskMark = new FetchCloudConfigTaskMark();
            // No method in this class removes entries, so once stored, this instance is what every
            // later call returns.
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    // 获取{@HotNewsTaskMark}任务标记
    public HotNewsTaskMark getHotNewsTaskMark(long[] adIds, long[] tags) {
        // The key holds the values of adIds, so any array with the same ids finds the cached
        // mark. tags are left out of the key, so a later call with the same ids gets the mark
        // built with the first call's tags.
        String key = HotNewsTaskMark.class.getSimpleName() + ":" + Arrays.toString(adIds);
        // Example: adIds {5, 7} gives the key "HotNewsTaskMark:[5, 7]". A null adIds gives
        // "HotNewsTaskMark:null", because Arrays.toString returns "null" for a null array, so all
        // null calls share one mark.
        HotNewsTaskMark taskMark = (HotNewsTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new HotNewsTaskMark(adIds, tags);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    // 获取{@OtherNewsTaskMark}任务标记
    public OtherNewsTaskMark getOtherNewsTaskMark(long channelId, long k) {
        // Both arguments go into the key, joined by "&". channelId 12 with k 3 gives
        // "OtherNewsTaskMark:12&3", so each pair gets its own mark and changing either value
        // creates a new one.
        String key = OtherNewsTaskMark.class.getSimpleName() + ":"+ channelId+ "&" + k;
        OtherNewsTaskMark taskMark = (OtherNewsTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new OtherNewsTaskMark(channelId, k);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    // 获取新闻频道任务标记
    public RequestServerChannelListTaskMark getRequestChannelListTaskMark() {
        // Keyed by the bare class name, so every caller shares one server channel list mark. The
        // picture, video and local channel getters below repeat this pattern with their own class
        // names as keys, so none of these singletons collide.
        String key = RequestServerChannelListTaskMark.class.getSimpleName();
        RequestServerChannelListTaskMark taskMark =
                (RequestServerChannelListTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new RequestServerChannelListTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public RequestPictureChannelListTaskMark getRequestPictureChannelListTaskMark() {
        String key = RequestPictureChannelListTaskMark.class.getSimpleName();
        RequestPictureChannelListTaskMark taskMark =
                (RequestPictureChannelListTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new RequestPictureChannelListTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public RequestVideoChannelListTaskMark getRequestVideoChannelListTaskMark() {
        String key = RequestVideoChannelListTaskMark.class.getSimpleName();
        RequestVideoChannelListTaskMark taskMark =
                (RequestVideoChannelListTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new RequestVideoChannelListTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    /**
     * Single shared instance per pool, stored in mTaskMarkMap under
     * "HandleLocalChannelListTaskMark".
     */
    public HandleLocalChannelListTaskMark getHandleLocalChannelListTaskMark() {
        String key = HandleLocalChannelListTaskMark.class.getSimpleName();
        HandleLocalChannelListTaskMark taskMark =
                (HandleLocalChannelListTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new HandleLocalChannelListTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public RequestLocalOtherChannelListTaskMark getRequestLocalOtherChannelListTaskMark() {
        String key = RequestLocalOtherChannelListTaskMark.class.getSimpleName();
        RequestLocalOtherChannelListTaskMark taskMark =
                (RequestLocalOtherChannelListTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new RequestLocalOtherChannelListTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }


    public RequestLocalUserChannelListTaskMark getRequestLocalUserChannelListTaskMark() {
        String key = RequestLocalUserChannelListTaskMark.class.getSimpleName();
        RequestLocalUserChannelListTaskMark taskMark =
                (RequestLocalUserChannelListTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new RequestLocalUserChannelListTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public GetSubscribeSourceTaskMark getSubscribeSourceTaskMark(long[] sourceIds) {
        // The key holds the values of sourceIds, so two arrays with equal ids share one mark.
        String key = GetSubscribeSourceTaskMark.class.getSimpleName() + ":" + Arrays.toString(sourceIds);
        // Example: sourceIds {3, 9} gives "GetSubscribeSourceTaskMark:[3, 9]". Order matters, so
        // {9, 3} builds a separate mark, and an empty array maps to
        // "GetSubscribeSourceTaskMark:[]".
        GetSubscribeSourceTaskMark taskMark = (GetSubscribeSourceTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new GetSubscribeSourceTaskMark(sourceIds);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public GetSourceArticleListTaskMark getSourceArticleListTaskMark(long[] passportIds) {
        // The key holds the values of passportIds, so any array with the same ids reuses the
        // stored mark.
        String key = GetSourceArticleListTaskMark.class.getSimpleName() + ":" + Arrays.toString(passportIds);
        // As with source ids, {1, 2} and {2, 1} give different keys and therefore two different
        // marks for the same set of ids.
        GetSourceArticleListTaskMark taskMark = (GetSourceArticleListTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new GetSourceArticleListTaskMark(passportIds);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public FetchTagArticleListTaskMark fetchTagArticleList(long tagId) {
        // tagId 42 gives the key "FetchTagArticleListTaskMark:42", so there is one mark per tag
        // id, created on the first request for that tag.
        String key = FetchTagArticleListTaskMark.class.getSimpleName() + ":" + tagId;
        FetchTagArticleListTaskMark taskMark = (FetchTagArticleListTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new FetchTagArticleListTaskMark(tagId);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public FetchArticleNewsDetailsTaskMark getFetchArticleNewsDetailsTaskMark(long newId) {
        String key = FetchArticleNewsDetailsTaskMark.class.getSimpleName() + ":" + newId;
        FetchArticleNewsDetailsTaskMark taskMark =
                (FetchArticleNewsDetailsTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            // The id only separates map entries; the mark is built without it. Marks for ids 1 and
            // 2 are therefore distinct objects constructed the same way.
            taskMark = new FetchArticleNewsDetailsTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public FetchTopicDetailTaskMark getFetchTopicDetailTaskMark(long topicId) {
        String key = FetchTopicDetailTaskMark.class.getSimpleName() + ":" + topicId;
        FetchTopicDetailTaskMark taskMark =
                (FetchTopicDetailTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            // Unlike the article detail getter, the topic id is passed to the constructor as well
            // as used in the key.
            taskMark = new FetchTopicDetailTaskMark(topicId);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public FetchGifNewsDetailTaskMark getFetchGifNewsDetailTaskMark(long newId) {
        String key = FetchGifNewsDetailTaskMark.class.getSimpleName() + ":" + newId;
        FetchGifNewsDetailTaskMark taskMark =
                (FetchGifNewsDetailTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            // As with article details, newId picks the entry but is not handed to the mark.
            taskMark = new FetchGifNewsDetailTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public FetchVideoNewsDetailTaskMark getFetchVideoNewsDetailTaskMark(long newId) {
        String key = FetchVideoNewsDetailTaskMark.class.getSimpleName() + ":" + newId;
        FetchVideoNewsDetailTaskMark taskMark =
                (FetchVideoNewsDetailTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            // newId selects the map entry only; every video detail mark is constructed without
            // arguments.
            taskMark = new FetchVideoNewsDetailTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public GetSourceForRecommendListTaskMark getSourceForRecommendListTaskMark() {
        // Keyed by the bare class name, so the recommended-source list has a single shared mark.
        String key = GetSourceForRecommendListTaskMark.class.getSimpleName();
        GetSourceForRecommendListTaskMark taskMark =
                (GetSourceForRecommendListTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new GetSourceForRecommendListTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public GetSingleSourceNewsListTaskMark getSingleSourceNewsListTaskMark(long sourcePassportId) {
        // sourcePassportId 7 gives "GetSingleSourceNewsListTaskMark:7", so each source gets its
        // own mark.
        String key = GetSingleSourceNewsListTaskMark.class.getSimpleName() +
                ":" + sourcePassportId;
        GetSingleSourceNewsListTaskMark taskMark =
                (GetSingleSourceNewsListTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new GetSingleSourceNewsListTaskMark(sourcePassportId);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    /**
     * synchronized locks this pool instance, so the lookup and the insert run as one step with
     * respect to the other synchronized getters of the same pool. The mark is stored in
     * mDownloadTaskMarkMap, not mTaskMarkMap.
     */
    public synchronized InitDownloadTaskMark getInitDownloadNewsListTaskMark() {
        String key = InitDownloadTaskMark.class.getSimpleName();
        InitDownloadTaskMark taskMark = (InitDownloadTaskMark)mDownloadTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new InitDownloadTaskMark();
            mDownloadTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public DownloadResTaskMark getDownloadResTaskMark(String downloadUrl, String saveFileName) {
        // Always builds a new mark and stores nothing. Two calls with the same url and file name
        // return different objects, and getCurrseTaskMark never sees either one.
        return new DownloadResTaskMark(downloadUrl, saveFileName);
    }

    public DownloadNewsTaskMark getDownloadNewsTaskMark(long newsId) {
        String key = DownloadNewsTaskMark.class.getSimpleName() + ":" + newsId;
        // There is no lookup here. Every call builds a new mark, and put replaces any mark already
        // stored for this newsId, so a caller holding an earlier mark for the same id keeps an
        // object that is no longer in the map.
        DownloadNewsTaskMark taskMark = new DownloadNewsTaskMark(newsId);
        mTaskMarkMap.put(key, taskMark);
        return taskMark;
    }

    // 获取{@FetchOfflineNewsListTaskMark}任务标记
    public FetchOfflineNewsListTaskMark getOfflineNewsListTaskMark(long topicId, long t) {
        // Same key shape as the other-news key, but stored in mDownloadTaskMarkMap. topicId 4 with
        // t 0 gives "FetchOfflineNewsListTaskMark:4&0".
        String key = FetchOfflineNewsListTaskMark.class.getSimpleName() + ":"+ topicId+ "&" + t;
        FetchOfflineNewsListTaskMark taskMark = (FetchOfflineNewsListTaskMark) mDownloadTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new FetchOfflineNewsListTaskMark(topicId, t);
            mDownloadTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    // 获取{@FetchLocalOfflineNewsListTaskMark}任务标记
    public FetchLocalOfflineNewsListTaskMark getLocalOfflineNewsListTaskMark(long topicId) {
        // The local offline list for the same topic lives in mTaskMarkMap under its own class
        // name, so it never shares an entry with the download-map list above.
        String key = FetchLocalOfflineNewsListTaskMark.class.getSimpleName() + ":" + topicId;
        FetchLocalOfflineNewsListTaskMark taskMark = (FetchLocalOfflineNewsListTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new FetchLocalOfflineNewsListTaskMark(topicId);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    /**
     * Synchronized like the init-download getter and on the same pool lock, but this single
     * clear-cache mark is kept in mTaskMarkMap.
     */
    public synchronized ClearLocalCacheTaskMark getClearLocalCacheTaskMark() {
        String key = ClearLocalCacheTaskMark.class.getSimpleName();
        ClearLocalCacheTaskMark taskMark = (ClearLocalCacheTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new ClearLocalCacheTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    /**
     * Same synchronized singleton pattern, kept under its own class name, so clearing the country
     * cache and clearing the local cache use separate marks.
     */
    public synchronized ClearCountryCacheTaskMark getClearCountryCacheTaskMark() {
        String key = ClearCountryCacheTaskMark.class.getSimpleName();
        ClearCountryCacheTaskMark taskMark = (ClearCountryCacheTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new ClearCountryCacheTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    // 获取{@FetchHotPictureNewsListTaskMark}任务标记
    public FetchHotPictureNewsListTaskMark getFetchHotPictureNewsListTaskMark() {
        // One shared hot picture list mark, keyed by the bare class name.
        String key = FetchHotPictureNewsListTaskMark.class.getSimpleName();
        FetchHotPictureNewsListTaskMark taskMark =
                (FetchHotPictureNewsListTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new FetchHotPictureNewsListTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    // 获取{@FetchGifPictureNewsListTaskMark}任务标记
    public FetchGifPictureNewsListTaskMark getFetchGifPictureNewsListTaskMark(long passportId) {
        // passportId 11 gives "FetchGifPictureNewsListTaskMark:11", so there is one GIF list mark
        // per passport id.
        String key = FetchGifPictureNewsListTaskMark.class.getSimpleName() + ":" + passportId;
        FetchGifPictureNewsListTaskMark taskMark =
                (FetchGifPictureNewsListTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new FetchGifPictureNewsListTaskMark(passportId);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    // 获取{@FetchHotVideoNewsListTaskMark}任务标记
    public FetchHotVideoNewsListTaskMark getFetchHotVideoNewsListTaskMark() {
        // One shared hot video list mark; it has no arguments, so every caller gets the same
        // instance.
        String key = FetchHotVideoNewsListTaskMark.class.getSimpleName();
        FetchHotVideoNewsListTaskMark taskMark =
                (FetchHotVideoNewsListTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new FetchHotVideoNewsListTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public ArticleRecommendDataTaskMark getRecommendationDataTaskMark(long articleId) {
        // Keyed by articleId, so each article has its own recommendation mark, distinct from its
        // detail mark because the class names in the keys differ.
        String key = ArticleRecommendDataTaskMark.class.getSimpleName() + ":" + articleId;
        ArticleRecommendDataTaskMark taskMark = (ArticleRecommendDataTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new ArticleRecommendDataTaskMark(articleId);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public VideoRecommendDataTaskMark getVideoRecommendationDataTaskMark(long videoId) {
        // Keyed per video id in the same way as article recommendations, under the video class
        // name.
        String key = VideoRecommendDataTaskMark.class.getSimpleName() + ":" + videoId;
        VideoRecommendDataTaskMark taskMark = (VideoRecommendDataTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new VideoRecommendDataTaskMark(videoId);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public GalleryDetailTaskMark getGalleryDetailTaskMark(long gallerId) {
        // A gallery's detail and its recommendations use different class names in their keys, so
        // the same gallery id yields two separate marks.
        String key = GalleryDetailTaskMark.class.getSimpleName() + ":" + gallerId;
        GalleryDetailTaskMark taskMark = (GalleryDetailTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new GalleryDetailTaskMark(gallerId);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public GalleryRecommendationDataTaskMark getGalleryRecommendationDataTaskMark(long gallerId) {
        String key = GalleryRecommendationDataTaskMark.class.getSimpleName() + ":" + gallerId;
        GalleryRecommendationDataTaskMark taskMark =
                (GalleryRecommendationDataTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new GalleryRecommendationDataTaskMark(gallerId);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    /**
     * The declared return type is ATaskMark although a GetCountryListTaskMark is stored, so
     * callers needing the concrete type must cast the result.
     */
    public ATaskMark getCountryListTaskMark() {
        String key = GetCountryListTaskMark.class.getSimpleName();
        GetCountryListTaskMark taskMark =
                (GetCountryListTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new GetCountryListTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public DislikeReportTaskMark getDislikeReportTaskMark(long recId) {
        // recId only distinguishes map entries; the mark is built with no arguments.
        String key = DislikeReportTaskMark.class.getSimpleName() + ":" + recId;
        DislikeReportTaskMark taskMark = (DislikeReportTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new DislikeReportTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public SubmitUserLikeChannelTaskMark getSubmitUserLikeChannelTaskMark() {
        // Single shared mark for submitting liked channels, keyed by the bare class name.
        String key = SubmitUserLikeChannelTaskMark.class.getSimpleName();
        SubmitUserLikeChannelTaskMark taskMark =
                (SubmitUserLikeChannelTaskMark)mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new SubmitUserLikeChannelTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    //获取{@FetchTrendNewsTaskMark}任务标记
    public FetchTrendNewsTaskMark getFetchTrendNewsTaskMark() {
        // The bare key "FetchTrendNewsTaskMark" has no colon, so it never matches the
        // "FetchTrendNewsTaskMark:<id>" keys used by getModelFetchTrendNewsTaskMark.
        String key = FetchTrendNewsTaskMark.class.getSimpleName();
        FetchTrendNewsTaskMark taskMark = (FetchTrendNewsTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new FetchTrendNewsTaskMark();
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public FetchTrandUINewsTaskMark getFetchTrendUINewsTaskMark(long articleId) {
        // articleId 8 gives "FetchTrandUINewsTaskMark:8", so there is one mark per article in this
        // getter.
        String key = FetchTrandUINewsTaskMark.class.getSimpleName() + ":" + articleId;
        FetchTrandUINewsTaskMark taskMark = (FetchTrandUINewsTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new FetchTrandUINewsTaskMark(articleId);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }

    public FetchTrandUINewsTaskMark getModelFetchTrendNewsTaskMark(long articleId) {
        // The key uses FetchTrendNewsTaskMark's class name while the stored object is a
        // FetchTrandUINewsTaskMark. For articleId 8 the key is "FetchTrendNewsTaskMark:8", whereas
        // getFetchTrendUINewsTaskMark uses "FetchTrandUINewsTaskMark:8", so the two getters hand
        // out separate marks for the same article. The cast holds because, in this class, only
        // this method puts entries under such keys.
        String key = FetchTrendNewsTaskMark.class.getSimpleName() + ":" + articleId;
        FetchTrandUINewsTaskMark taskMark = (FetchTrandUINewsTaskMark) mTaskMarkMap.get(key);
        if (taskMark == null) {
            taskMark = new FetchTrandUINewsTaskMark(articleId);
            mTaskMarkMap.put(key, taskMark);
        }
        return taskMark;
    }
}
