/*
 * Builds request descriptors for a news content service. Each public method creates a new
 * ProtocolWrap, sets a relative URL path and a map of string parameters, and returns it without
 * sending anything. Paged list methods take the page number, last id and request action from a
 * PageInfo. Detail and recommendation methods put the id first and then copy a caller-supplied map
 * of extras over it. The cloud config, channel list and country list requests set their own
 * timeouts, and the first two also turn retry off; no state is shared between calls apart from the
 * constants.
 */
package com.dalneno.android.contentsdk.service.imp;

import android.text.TextUtils;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.android.contentsdk.bean.ShieldInfo;
import com.dalneno.base.android.mob.bean.PageInfo;
import com.dalneno.base.android.mob.service.impl.MobProtocolFactory;
import com.dalneno.base.android.mob.service.impl.ProtocolWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsContentProtocolFactory extends MobProtocolFactory {

    private final static String TAG = NewsContentProtocolFactory.class.getSimpleName();
    /**
     * Used by loadChannelList for both connect and socket timeouts, and by getCountryList for the
     * connect timeout only.
     */
    private final static int CHANNEL_CONFIG_TIMEOUT = 10000;
    /**
     * Used only by getCloudConfig, for both connect and socket timeouts.
     */
    private final static int CLOUD_CONFIG_TIMEOUT = 5000;

    /**
     * 获取app在线状态配置服务
     * @return
     */
    public ProtocolWrap getCloudConfig() {
        // Every call builds its own wrap, so returned requests never share parameter maps or
        // settings.
        ProtocolWrap pw = new ProtocolWrap();
        pw.setConnectTimeout(CLOUD_CONFIG_TIMEOUT);
        pw.setSoTimeout(CLOUD_CONFIG_TIMEOUT);
        // Retry is switched off explicitly for this request; methods that never call setReTry keep
        // whatever ProtocolWrap sets by default.
        pw.setReTry(false);
        pw.setUrlPath("api/cfg/getConfig/v1");
        return pw;
    }

    /**
     *  根据所有频道id，加载热点新闻
     * @param channelIds
     * @param lastId
     * @return
     */
    public ProtocolWrap loadHotNews(long[] channelIds, long[] lastId, PageInfo pageInfo) {
        StringBuilder channelIdBuilder = new StringBuilder();

        // Joins the ids with commas and adds no trailing comma, so {3, 7, 9} becomes "3,7,9". An
        // empty array sends channelId as an empty string, and a null array throws
        // NullPointerException here.
        for (int i = 0; i < channelIds.length; i++) {
            if (i == channelIds.length - 1) {
                channelIdBuilder.append(channelIds[i]);
            }else {
                channelIdBuilder.append(channelIds[i]).append(",");
            }
        }

        Map<String,String> map = new HashMap<>();

        map.put("channelId", channelIdBuilder.toString());
        // pageInfo must be non-null. The request carries the next page index rather than the
        // current one, together with the last id and action kept in pageInfo.
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        map.put("lastId", String.valueOf(pageInfo.getLastId()));
        map.put("action", String.valueOf(pageInfo.getRequestAction()));

        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getHotArticleList/v1");
        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 获取热点图片新闻
     * @param pageInfo
     * @return
     */
    public ProtocolWrap fetchHotPictureNewsList(PageInfo pageInfo) {
        // Sends the same three paging keys as loadHotNews, but with no channel parameter.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        map.put("lastId", String.valueOf(pageInfo.getLastId()));
        map.put("action", String.valueOf(pageInfo.getRequestAction()));
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getImageArticleList/v1");
        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 获取热点视频新闻
     * @param pageInfo
     * @return
     */
    public ProtocolWrap fetchHotVideoNewsList(PageInfo pageInfo) {
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/video/getVideoList/v1");
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        map.put("lastId", String.valueOf(pageInfo.getLastId()));
        map.put("action", String.valueOf(pageInfo.getRequestAction()));
        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 获取GIF图片新闻
     * @param pageInfo
     * @return
     */
    public ProtocolWrap fetchGifPictureNewsList(long channelId, PageInfo pageInfo, int type) {
        ProtocolWrap pw = new ProtocolWrap();
        // Unlike fetchHotVideoNewsList, this request also carries a channelId and a tabType taken
        // from the int type argument.
        pw.setUrlPath("api/video/GetThirdPartyGifList/v1");
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        map.put("lastId", String.valueOf(pageInfo.getLastId()));
        map.put("channelId", String.valueOf(channelId));
        map.put("tabType", String.valueOf(type));
        map.put("action", String.valueOf(pageInfo.getRequestAction()));
        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 根据频道id获取新闻数据源
     * @param channelId
     * @param lastId
     * @return
     */
    public ProtocolWrap loadNewsListById(long channelId, long lastId, PageInfo pageInfo, int type) {
        Map<String,String> map = new HashMap<>();
        map.put("channelId", String.valueOf(channelId));
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        map.put("lastId", String.valueOf(pageInfo.getLastId()));
        // The int type is sent as a decimal string under tabType, the same key that
        // loadChannelList and fetchGifPictureNewsList use.
        map.put("tabType", String.valueOf(type));
        map.put("action", String.valueOf(pageInfo.getRequestAction()));

        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getChannelArticleList/v2");
        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 获取频道列表
     * @param country 国家编码
     * @return
     */
    public ProtocolWrap loadChannelList(String country, int type) {
        Map<String,String> map = new HashMap<>();
        // String.valueOf on a null country yields the text "null", so the country key is always
        // present.
        map.put("country", String.valueOf(country));
        map.put("tabType", String.valueOf(type));
        ProtocolWrap pw = new ProtocolWrap();
        // Both timeouts use the channel value, and retry is disabled just as in getCloudConfig.
        pw.setConnectTimeout(CHANNEL_CONFIG_TIMEOUT);
        pw.setSoTimeout(CHANNEL_CONFIG_TIMEOUT);
        pw.setReTry(false);
        pw.setUrlPath("api/cfg/getChannelList/v1");
        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 根据id获取组图新闻详情
     *
     * @param id
     * @param recommend
     */
    public ProtocolWrap requestGalleryDetail(String id, Map<String, String> recommend) {
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getGalleryDetail/v1");

        Map<String, String> map = new HashMap<>();
        map.put("articleId", id);
        // Extras are copied after articleId, so an "articleId" entry in recommend replaces the
        // given id. A null or empty map adds nothing.
        if(recommend != null && recommend.size() > 0) {
            for (Map.Entry<String, String> entry : recommend.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        pw.setUrlParams(map);
        return pw;
    }

    public ProtocolWrap fetchGifNewsDetail(String id, Map<String, String> recommend){
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/video/getGifDetail/v1");
        Map<String, String> map = new HashMap<>();
        // The id goes under newsId here, not articleId, and the recommend entries can still
        // overwrite it.
        map.put("newsId", id);
        if(recommend != null && recommend.size() > 0) {
            for (Map.Entry<String, String> entry : recommend.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        pw.setUrlParams(map);
        return pw;
    }

    public ProtocolWrap fetchVideoNewsDetail(String videoId, Map<String, String> recommend){
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/video/getVideoDetail/v1");
        Map<String, String> map = new HashMap<>();
        // The id is keyed as videoId; any matching key in recommend takes precedence because it is
        // written later.
        map.put("videoId", videoId);
        if(recommend != null && recommend.size() > 0) {
            for (Map.Entry<String, String> entry : recommend.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 获取底部推荐数据
     *
     * @param id
     * @param recommend
     */
    public ProtocolWrap requestRecommendationData(String id, Map<String, String> recommend) {
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getArticleRecommendList/v1");

        Map<String, String> map = new HashMap<>();
        // Same parameter shape as requestGalleryDetail, but sent to the article recommendation
        // path.
        map.put("articleId", id);
        if(recommend != null && recommend.size() > 0) {
            for (Map.Entry<String, String> entry : recommend.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 获取组图底部推荐数据
     * @param id
     * @param recommend
     */
    public ProtocolWrap requestGalleryRecommendationData(String id, Map<String, String> recommend) {
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getImageRecommendList/v1");

        Map<String, String> map = new HashMap<>();
        // Uses the articleId key like the article recommendation request, but targets the image
        // recommendation path.
        map.put("articleId", id);
        if(recommend != null && recommend.size() > 0) {
            for (Map.Entry<String, String> entry : recommend.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 获取视频底部推荐数据
     * @param id
     * @param recommend
     */
    public ProtocolWrap requestVideosRecommendationData(String id, Map<String, String> recommend) {
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/video/getVideoRecommendList/v1");

        Map<String, String> map = new HashMap<>();
        // The video recommendation request keys its id as videoId, matching fetchVideoNewsDetail.
        map.put("videoId", id);
        if(recommend != null && recommend.size() > 0) {
            for (Map.Entry<String, String> entry : recommend.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 获取订阅源数据
     * @param sourceIds
     * @return
     */
    public ProtocolWrap getSubscibeSource(long[] sourceIds) {
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getSourceByIdList/v1");

        Map<String,String> map = new HashMap<>();

        StringBuilder builder = new StringBuilder();
        // Same comma joining as loadHotNews: {12} gives "12" and {12, 40} gives "12,40". An empty
        // array leaves idList empty.
        for (int i = 0; i < sourceIds.length; i++) {
            if (i == sourceIds.length - 1) {
                builder.append(sourceIds[i]);
            }else {
                builder.append(sourceIds[i]).append(",");
            }
        }
        map.put("idList", builder.toString());
        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 通过订阅源ID订阅信息
     * @param pageInfo
     * @param sourceIds
     * @return
     */
    public ProtocolWrap getGetSourceArticleList(PageInfo pageInfo, long[] sourceIds) {

        Map<String, String> map = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < sourceIds.length; i++) {
            if (i == sourceIds.length - 1) {
                builder.append(sourceIds[i]);
            }else {
                builder.append(sourceIds[i]).append(",");
            }
        }

        // The joined list is sent under the singular key sourceId, while getSubscibeSource uses
        // idList for the same kind of data.
        map.put("sourceId", builder.toString());
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        map.put("lastId", String.valueOf(pageInfo.getLastId()));
        map.put("action", String.valueOf(pageInfo.getRequestAction()));
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getSourceArticleList/v1");
        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 请求TAG详情
     * @return
     */
    public ProtocolWrap fetchTagArticleList(PageInfo pageInfo, long tagId, Map<String, String> argument) {
        Map<String, String> map = new HashMap<>();
        map.put("tagId", String.valueOf(tagId));
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        map.put("lastId", String.valueOf(pageInfo.getLastId()));
        map.put("action", String.valueOf(pageInfo.getRequestAction()));
        // argument entries are applied after tagId and the paging keys, so they can override any
        // of them, such as pageNo or action.
        if(argument != null && argument.size() > 0) {
            for (Map.Entry<String, String> entry : argument.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getTagArticleList/v1");
        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 获取新闻详情
     * @param id
     * @param recommend
     */
    public ProtocolWrap fetchArticleNewsDetails(long id, Map<String, String> recommend) {
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getArticleDetail/v1");

        Map<String, String> map = new HashMap<>();
        // The long id is written in decimal, for example 42 becomes "42".
        map.put("articleId", String.valueOf(id));
        if(recommend != null && recommend.size() > 0) {
            for (Map.Entry<String, String> entry : recommend.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        pw.setUrlParams(map);
        return pw;
    }

    /**
     * Builds a topic request from the article id, the paging fields from pageInfo and the caller's
     * extra arguments. The extras are written last and so win on any key clash.
     */
    public ProtocolWrap fetchTopicDetail(PageInfo pageInfo, long articleId, Map<String, String> argument) {
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/topic/v1");

        Map<String, String> map = new HashMap<>();
        map.put("articleId", String.valueOf(articleId));
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        map.put("lastId", String.valueOf(pageInfo.getLastId()));
        map.put("action", String.valueOf(pageInfo.getRequestAction()));
        if(argument != null && argument.size() > 0) {
            for (Map.Entry<String, String> entry : argument.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 获取推荐订阅源数据
     * @param pageInfo
     * @return
     */
    public ProtocolWrap getSourceForRecommendList(PageInfo pageInfo) {

        Map<String, String> map = new HashMap<>();

        // Only the page number and action are sent; unlike the other paged calls there is no
        // lastId.
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        map.put("action", String.valueOf(pageInfo.getRequestAction()));

        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getSourceForRecommendList/v1");
        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 获取单个订阅源信息
     * @param pageInfo
     * @param sourceId
     * @return
     */
    public ProtocolWrap getSingleSourceNewsList(PageInfo pageInfo, long sourceId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        // Single source listing sends the one id under sourceId together with the standard three
        // paging keys.
        map.put("sourceId", String.valueOf(sourceId));
        map.put("lastId", String.valueOf(pageInfo.getLastId()));
        map.put("action", String.valueOf(pageInfo.getRequestAction()));

        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/getSingleSourceArticleList/v1");
        pw.setUrlParams(map);
        return pw;
    }

    public ProtocolWrap getCountryList() {
        ProtocolWrap pw = new ProtocolWrap();
        // Only the connect timeout is set here; the socket timeout and retry keep whatever
        // ProtocolWrap starts with.
        pw.setConnectTimeout(CHANNEL_CONFIG_TIMEOUT);
        pw.setUrlPath("api/cfg/getCountryList/v1");
        return pw;
    }

    /**
     * 举报不喜欢上报
     * @param shieldInfo
     * @param info
     * @return
     */
    public ProtocolWrap dislikeReport(ShieldInfo shieldInfo, BaseNewsItem info) {
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/social/dislike/v1");
        HashMap<String, String> map = new HashMap<>();
        // The reported resource id comes from the news item, while type and id come from the
        // shield info; both arguments must be non-null.
        map.put("resId", String.valueOf(info.getId()));
        map.put("type", String.valueOf(shieldInfo.getType()));
        map.put("id", String.valueOf(shieldInfo.getId()));
        pw.setUrlParams(map);
        return pw;
    }

    public ProtocolWrap fetchDownloadChannelNewsList(long channelId, List<Long> idList) {
        StringBuilder builder = new StringBuilder();
        // 仅频道10000附带已有的新闻id列表
        if (channelId == 10000 && idList != null && !idList.isEmpty()) {
            // The first flag puts a comma before every id except the first, so [5, 8] becomes
            // "5,8". A null element is appended as the text "null".
            boolean first = true;
            for (Long id : idList) {
                if (!first) {
                    builder.append(",");
                }
                first = false;
                builder.append(id);
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("channelId", String.valueOf(channelId));
        // listIds is left out entirely when nothing was joined, which happens for any channel
        // other than 10000 and for a null or empty idList.
        if (!TextUtils.isEmpty(builder.toString())) {
            map.put("listIds", builder.toString());
        }
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/article/downloadChannelArticle/v1");
        pw.setUrlParams(map);
        return pw;
    }

    public ProtocolWrap submitUserLikeChannel(byte[] data) {
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/cfg/SubmitUserLikeColumns/v1");
        // No URL parameters are set; the caller's bytes become the post body unchanged, so the
        // caller is responsible for encoding them.
        pw.setPostData(data);
        return pw;
    }

    /**
     * 热点内容接口
     *
     * @param channelId
     * @param pageInfo
     * @param contentType
     * @return
     */
    public ProtocolWrap fetchTrendNews(int channelId, PageInfo pageInfo, int contentType) {
        Map<String, String> map = new HashMap<>();
        // The channelId argument is sent under type and contentType under source. No action key is
        // added, unlike the other paged requests.
        map.put("type", String.valueOf(channelId));
        map.put("source", String.valueOf(contentType));
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        map.put("lastId", String.valueOf(pageInfo.getLastId()));
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/sdk/hot/v1");
        pw.setUrlParams(map);
        return pw;
    }

    /**
     * 热点ui接口
     *
     * @param id
     * @param pageInfo
     * @return
     */
    public ProtocolWrap fetchTrendUINews(long id, PageInfo pageInfo) {
        Map<String, String> map = new HashMap<>();
        // The id is sent as is under the generic key id, alongside the usual page number, last id
        // and action.
        map.put("id", String.valueOf(id));
        map.put("pageNo", String.valueOf(pageInfo.getNextPageIndex()));
        map.put("lastId", String.valueOf(pageInfo.getLastId()));
        map.put("action", String.valueOf(pageInfo.getRequestAction()));
        ProtocolWrap pw = new ProtocolWrap();
        pw.setUrlPath("api/sdk/custom/v1");
        pw.setUrlParams(map);
        return pw;
    }
}
