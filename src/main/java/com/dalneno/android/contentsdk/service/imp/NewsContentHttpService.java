/*
 * Implements the content SDK's network calls. Each public method asks the protocol factory for a
 * ProtocolWrap describing one request, sends it through the inherited requestServiceResource, and
 * passes the returned bytes to a type-specific handler whose getters supply the result. List
 * loaders that take an APageTaskMark share one paging scheme. Task type 1 requests a fresh first
 * page and leaves the task's PageInfo alone. Any other type copies the server's last-page flag
 * into the task, advances its page index and records the id of the last item received, so the next
 * call with the same task hands the updated values to the factory. fetchCloudConfig also stores
 * the raw response through the ContentModule looked up at construction.
 */
package com.dalneno.android.contentsdk.service.imp;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.android.contentsdk.bean.CloudConfig;
import com.dalneno.android.contentsdk.bean.NewsChannel;
import com.dalneno.android.contentsdk.bean.NewsSource;
import com.dalneno.android.contentsdk.bean.SDKModelNewsListInfo;
import com.dalneno.android.contentsdk.bean.SDKModelNewsSummary;
import com.dalneno.android.contentsdk.bean.SDKNewsListInfo;
import com.dalneno.android.contentsdk.bean.SDKUINewsListInfo;
import com.dalneno.android.contentsdk.bean.ShieldInfo;
import com.dalneno.android.contentsdk.bean.detail.ArticleNewsDetail;
import com.dalneno.android.contentsdk.bean.detail.GalleryDetail;
import com.dalneno.android.contentsdk.bean.detail.GifNewsDetail;
import com.dalneno.android.contentsdk.bean.detail.TopicNewsDetail;
import com.dalneno.android.contentsdk.bean.detail.VideoNewsDetail;
import com.dalneno.android.contentsdk.bean.summary.SDKBaseNewsSummary;
import com.dalneno.android.contentsdk.handler.ArticleNewsDetailHandler;
import com.dalneno.android.contentsdk.handler.CloudConfigHandler;
import com.dalneno.android.contentsdk.handler.DownloadNewsListHandler;
import com.dalneno.android.contentsdk.handler.GalleryDetailHandler;
import com.dalneno.android.contentsdk.handler.GetCountryListHandler;
import com.dalneno.android.contentsdk.handler.GifDetailHandler;
import com.dalneno.android.contentsdk.handler.NewsChannelHandler;
import com.dalneno.android.contentsdk.handler.NewsItemHandler;
import com.dalneno.android.contentsdk.handler.NewsSourceHandler;
import com.dalneno.android.contentsdk.handler.NewsSourceRecommendHandler;
import com.dalneno.android.contentsdk.handler.SDKModelNewsItemHandler;
import com.dalneno.android.contentsdk.handler.SDKNewsItemHandler;
import com.dalneno.android.contentsdk.handler.SDKUINewsItemHandler;
import com.dalneno.android.contentsdk.handler.TopicNewsDetailHandler;
import com.dalneno.android.contentsdk.handler.VideoDetailHandler;
import com.dalneno.android.contentsdk.service.INewsContentHttpService;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.MLog;
import com.dalneno.base.android.mob.bean.PageInfo;
import com.dalneno.base.android.mob.bean.SimpleRawResourceDownloadItem;
import com.dalneno.base.android.mob.handler.EmptyHandler;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.service.impl.HttpMobService;
import com.dalneno.base.android.mob.service.impl.ProtocolWrap;
import com.dalneno.base.android.mob.task.mark.APageTaskMark;
import com.dalneno.base.android.mob.util.SimpleRawResourceDownloader;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service Http 调用基类。
 */
public class NewsContentHttpService extends HttpMobService implements INewsContentHttpService {

	/**
	 * Kept as the concrete factory type, in addition to the reference handed to the base
	 * constructor, so the typed request builders below can be called directly.
	 */
	private NewsContentProtocolFactory protocalFactory;
	
	/**
	 * Fixed API root, returned by getDefaultHostUrl.
	 */
	public final static String BASE_DOMAIN = "https://api.contentfeed.example/";
	
    /**
     * Content sub module; fetchCloudConfig reaches the shared preferences manager through it to
     * store the configuration it downloads.
     */
    private ContentModule mModule;

    public NewsContentHttpService(AMApplication application, NewsContentProtocolFactory protocalFactory) {
		super(application, protocalFactory);
		this.protocalFactory = protocalFactory;
        // Looked up by the key "content_module" and cast. If that key maps to an object of another
        // type, this cast throws ClassCastException and construction fails.
        mModule = (ContentModule) application.getSubModule("content_module");
	}

	/**
	 * Supplies the fixed API root as the default host of the base HTTP service.
	 */
	@Override
	protected String getDefaultHostUrl() {
		return BASE_DOMAIN;
	}
	
	@Override
	public CloudConfig fetchCloudConfig() throws ActionException {
        // The whole body sits in one catch-all, so anything thrown, including the ActionException
        // built below, leaves through sneakyThrow as the same object.
        try {
            byte[] resultContent = this.requestServiceResource(protocalFactory.getCloudConfig());
            CloudConfigHandler handler = new CloudConfigHandler();
            // Parsing runs before the save, so if the handler throws, nothing is written to
            // preferences.
            handler.parserJson(resultContent);
            try {
                // The raw response text is stored, not a re-serialised config. Java requires UTF-8
                // support, so the code 5 ActionException below is only a formal path.
                String json = new String(resultContent, "UTF-8");
                mModule.getNewsContentSharedPrefManager().saveCloudConfig(json);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new ActionException(5,"数据解析异常");
            }
            return handler.getCloudConfig();
        } catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Parses configuration bytes the caller already holds, using the same handler as
	 * fetchCloudConfig, with no network request and no write to preferences.
	 */
	public CloudConfig loadLocalCloudConfig(byte[] json) {
        CloudConfigHandler handler = new CloudConfigHandler();
        handler.parserJson(json);
        return handler.getCloudConfig();
	}

	@Override
	public List loadNewsListById(APageTaskMark task, long channelId, long reflectTime,int paddingSize)throws ActionException {
		// Request for the task's current page; it is sent only when the task type is not 1.
		ProtocolWrap wrap = protocalFactory.loadNewsListById(channelId, reflectTime,task.getPageInfo(), paddingSize);
		// For type 1, a second request is built from new PageInfo(1), so the first page is fetched
		// whatever state the task holds.
		byte[] json = requestServiceResource(task.getTaskType()==1 ? protocalFactory.loadNewsListById(channelId, reflectTime, new PageInfo(1), paddingSize) : wrap);
		
		NewsItemHandler handler = new NewsItemHandler();
		handler.parserJson(json);
		
		List newsList = handler.getNewsItemList();
		int paddingedSize = newsList.size();
		// 不是刷新页面，记录最后一条新闻id
		if (task.getTaskType() != 1) {
		    // The server's page info drives the task's: the last-page flag is copied, the index is
		    // advanced through getNextPageIndex, and the last id is set below.
		    PageInfo pageinfo = handler.getPageInfo();
		    task.getPageInfo().setLastPage(pageinfo.isLastPage());
		    task.getPageInfo().setPageIndex(task.getPageInfo().getNextPageIndex());
		    // Worked example: with 20 items received, get(19) supplies the last id. An empty list
		    // skips this, which avoids get(-1) and keeps the previous last id.
		    if (!newsList.isEmpty()) {
			    task.getPageInfo().setLastId(((BaseNewsItem)newsList.get(paddingedSize - 1)).getId());
		    }
		}
		
		return handler.getNewsItemList();
	}

    @Override
    public List loadHotNews(long[] categoryIds, long[] sourceIds, APageTaskMark task) throws ActionException {
    	// Logs the paging state before the request; the log after the update shows how this call
    	// changed it.
    	MLog.i("NewSHttpService", "pageinfo:isLastpage:" + task.getPageInfo().isLastPage() + "  lastId:" + task.getPageInfo().getLastId());
        ProtocolWrap wrap = protocalFactory.loadHotNews(categoryIds, sourceIds, task.getPageInfo());
        // Same refresh rule as loadNewsListById: type 1 sends a first-page request from new
        // PageInfo(1) and skips the paging update below.
        byte[] json = requestServiceResource(task.getTaskType()==1 ? protocalFactory.loadHotNews(categoryIds, sourceIds, new PageInfo(1)) : wrap);
        NewsItemHandler handler = new NewsItemHandler();
        handler.parserJson(json);
        List newsList = handler.getNewsItemList();
        int paddingedSize = newsList.size();

        //不是刷新页面，记录最后一条新闻id
        if(task.getTaskType() != 1){
            // Non-type-1 calls copy the server's last-page flag, advance the page index and store
            // the last item's id for the next request.
            PageInfo pageinfo = handler.getPageInfo();
            task.getPageInfo().setLastPage(pageinfo.isLastPage());
	        task.getPageInfo().setPageIndex(task.getPageInfo().getNextPageIndex());
		    if (!newsList.isEmpty()) {
			    task.getPageInfo().setLastId(((BaseNewsItem)newsList.get(paddingedSize - 1)).getId());
		    }
        }
        MLog.i("NewSHttpService(After)", "pageinfo:isLastpage:" + task.getPageInfo().isLastPage() + "  lastId:" + task.getPageInfo().getLastId());
        return handler.getNewsItemList();
    }

	@Override
	public List fetchHotVideoNewsList(APageTaskMark task) throws ActionException {
		// Only the page info shapes this request; no channel or source filter is passed.
		ProtocolWrap wrap = protocalFactory.fetchHotVideoNewsList(task.getPageInfo());
		
		// Type 1 fetches the first page from a fresh PageInfo(1); other types use the task's page.
		byte[] json = requestServiceResource(task.getTaskType()==1 ? protocalFactory.fetchHotVideoNewsList(new PageInfo(1)) : wrap);
		
		NewsItemHandler handler = new NewsItemHandler();
		handler.parserJson(json);
		
		List newsList = handler.getNewsItemList();
		int paddingedSize = newsList.size();
		
		//不是刷新页面，记录最后一条新闻id
		if(task.getTaskType() != 1){
			// Same paging update as the other task-based list loaders; an empty list leaves the
			// last id untouched.
			PageInfo pageinfo = handler.getPageInfo();
			task.getPageInfo().setLastPage(pageinfo.isLastPage());
			task.getPageInfo().setPageIndex(task.getPageInfo().getNextPageIndex());
			
			if(!newsList.isEmpty()){
				task.getPageInfo().setLastId(((BaseNewsItem)newsList.get(paddingedSize - 1)).getId());
			}
		}
		return handler.getNewsItemList();
	}

	@Override
	public List fetchGifPictureNewsList(APageTaskMark task,long channelId,int paddingSize) throws ActionException {
		// paddingSize goes to the factory in both the paged request and the first-page request.
		ProtocolWrap wrap = protocalFactory.fetchGifPictureNewsList(channelId, task.getPageInfo(),paddingSize);
		
		byte[] json = requestServiceResource(task.getTaskType()==1 ? protocalFactory.fetchGifPictureNewsList(channelId,new PageInfo(1),paddingSize) : wrap);
		
		NewsItemHandler handler = new NewsItemHandler();
		handler.parserJson(json);
		
		List newsList = handler.getNewsItemList();
		int paddingedSize = newsList.size();
		
		//不是刷新页面，记录最后一条新闻id
		if(task.getTaskType() != 1){
			// Paging update for non-type-1 tasks, guarded against an empty list as in
			// loadNewsListById.
			PageInfo pageinfo = handler.getPageInfo();
			task.getPageInfo().setLastPage(pageinfo.isLastPage());
			task.getPageInfo().setPageIndex(task.getPageInfo().getNextPageIndex());
			
			if(!newsList.isEmpty()){
				task.getPageInfo().setLastId(((BaseNewsItem)newsList.get(paddingedSize - 1)).getId());
			}
		}
		
		return handler.getNewsItemList();
	}

	@Override
	public List requestChannelList(String ifslImsi,int type) throws ActionException {
		// No paging; ifslImsi and type are passed to the factory unchanged, and the parsed channel
		// list is returned.
		byte[] json = requestServiceResource(protocalFactory.loadChannelList(ifslImsi,type));
		
		NewsChannelHandler handler = new NewsChannelHandler();
		handler.parserJson(json);
		return handler.getNewsChannelList();
	}
	
	@Override
	public GalleryDetail requestGalleryDetail(String newsId,Map extraParams)throws ActionException {
		// Detail calls are single requests: no paging state is read or changed, and extraParams
		// goes straight to the factory.
		byte[] json = requestServiceResource(protocalFactory.requestGalleryDetail(newsId,extraParams));
		
		GalleryDetailHandler handler = new GalleryDetailHandler();
		handler.parserJson(json);
		return handler.getGalleryDetail();
	}

    /**
     * Same request, parse and get sequence as the gallery detail, using the GIF handler.
     */
    public GifNewsDetail fetchGifNewsDetail(String newsId, Map extraParams) throws ActionException {
        byte[] json = requestServiceResource(protocalFactory.fetchGifNewsDetail(newsId, extraParams));

        GifDetailHandler handler = new GifDetailHandler();
        handler.parserJson(json);
        return handler.getGifDetail();
    }

    /**
     * Same single-request sequence, parsed by the video handler.
     */
    public VideoNewsDetail fetchVideoNewsDetail(String newsId, Map extraParams) throws ActionException {
        byte[] json = requestServiceResource(protocalFactory.fetchVideoNewsDetail(newsId, extraParams));

        VideoDetailHandler handler = new VideoDetailHandler();
        handler.parserJson(json);
        return handler.getVideoDetail();
    }

	@Override
	public List requestRecommendationData(String newsId, Map extraParams)throws ActionException {
		// The three recommendation calls all parse with NewsItemHandler; they differ only in the
		// factory method that builds the request.
		byte[] json = requestServiceResource(protocalFactory.requestRecommendationData(newsId,extraParams));
		
		NewsItemHandler handler = new NewsItemHandler();
		handler.parserJson(json);
		return handler.getNewsItemList();
	}

	@Override
	public List requestGalleryRecommendationData(String newsId, Map extraParams)throws ActionException {
		byte[] json = requestServiceResource(protocalFactory.requestGalleryRecommendationData(newsId,extraParams));
		
		NewsItemHandler handler = new NewsItemHandler();
		handler.parserJson(json);
		return handler.getNewsItemList();
	}

	@Override
	public List requestVideosRecommendationData(String newsId, Map extraParams)throws ActionException {
		byte[] json = requestServiceResource(protocalFactory.requestVideosRecommendationData(newsId,extraParams));
		
		NewsItemHandler handler = new NewsItemHandler();
		handler.parserJson(json);
		return handler.getNewsItemList();
	}

	@Override
	public List getSubscribeSource(long[] sources) throws ActionException {
		// Sends the given source ids and returns the handler's source list; there is no paging.
		byte[] json = requestServiceResource(protocalFactory.getSubscibeSource(sources));
		NewsSourceHandler handler = new NewsSourceHandler();
		handler.parserJson(json);
		return handler.getNewsSourceList();
	}

	@Override
	public List getSourceArticleList(APageTaskMark task, long[] sourceIds) throws ActionException {
		ProtocolWrap wrap = protocalFactory.getGetSourceArticleList(task.getPageInfo(), sourceIds);
		
		// Type 1 requests the first page from new PageInfo(1); other types use the task's page
		// info.
		byte[] json = requestServiceResource(task.getTaskType()==1 ? protocalFactory.getGetSourceArticleList(new PageInfo(1), sourceIds) : wrap);
		
		NewsItemHandler handler = new NewsItemHandler();
		handler.parserJson(json);
		
		List newsList = handler.getNewsItemList();
		int paddingedSize = newsList.size();
		
		//不是刷新页面，记录最后一条新闻id
		if(task.getTaskType() != 1){
			// Updates the task's paging from the response; the last id comes from the final news
			// item when the list is not empty.
			PageInfo pageinfo = handler.getPageInfo();
			task.getPageInfo().setLastPage(pageinfo.isLastPage());
	        task.getPageInfo().setPageIndex(task.getPageInfo().getNextPageIndex());
		    if (!newsList.isEmpty()) {
			    task.getPageInfo().setLastId(((BaseNewsItem)newsList.get(paddingedSize - 1)).getId());
		    }
		}
		// Returns the list object the paging step read, without calling the getter again.
		return newsList;
	}

	@Override
	public List fetchTagArticleList(PageInfo pageinfo, long tagId, Map extraParams) throws ActionException {
		// Takes a bare PageInfo instead of a task, so there is no refresh branch and every call
		// updates the page info passed in.
		ProtocolWrap wrap = protocalFactory.fetchTagArticleList(pageinfo, tagId, extraParams);
		byte[] json = requestServiceResource(wrap);
		
		NewsItemHandler handler = new NewsItemHandler();
		handler.parserJson(json);
		
		List newsList = handler.getNewsItemList();
		int paddingedSize = newsList.size();

		//记录最后一条新闻id
		PageInfo pagefoData = handler.getPageInfo();
		// The caller's PageInfo is changed in place, so the next call with the same object hands
		// the advanced values to the factory.
		pageinfo.setLastPage(pagefoData.isLastPage());
		pageinfo.setPageIndex(pageinfo.getNextPageIndex());
		if (!newsList.isEmpty()) {
			pageinfo.setLastId(((BaseNewsItem)newsList.get(paddingedSize - 1)).getId());
		}
		return newsList;
	}
	
	@Override
	public ArticleNewsDetail fetchArticleNewsDetails(long newsId,Map extraParams)throws ActionException {
		// Single request keyed by a numeric news id; no paging.
		ProtocolWrap wrap = protocalFactory.fetchArticleNewsDetails(newsId, extraParams);
		byte[] json = requestServiceResource(wrap);
		ArticleNewsDetailHandler handler = new ArticleNewsDetailHandler();
		handler.parserJson(json);
		
		return handler.getArticleNewsDetail();
	}

	@Override
	public TopicNewsDetail fetchTopicDetail(APageTaskMark task,
			long tagId, Map extraParams) throws ActionException {
		ProtocolWrap wrap = protocalFactory.fetchTopicDetail(task.getPageInfo(), tagId, extraParams);
		// Uses the same refresh choice as the list calls, but writes no paging state back, so the
		// task's PageInfo is unchanged after either branch.
		byte[] json = requestServiceResource(task.getTaskType()==1 ? protocalFactory.fetchTopicDetail(new PageInfo(1), tagId, extraParams) : wrap);
		
		TopicNewsDetailHandler handler = new TopicNewsDetailHandler();
		handler.parserJson(json);
		return handler.getTopicNewsDetail();
	}

	@Override
	public List fetchHotPictureNewsList(APageTaskMark task) throws ActionException {
		ProtocolWrap wrap = protocalFactory.fetchHotPictureNewsList(task.getPageInfo());
		// Type 1 sends a first-page request; any other type sends the task's current page.
		byte[] json = requestServiceResource(task.getTaskType()==1 ? protocalFactory.fetchHotPictureNewsList(new PageInfo(1)) : wrap);
		
		NewsItemHandler handler = new NewsItemHandler();
		handler.parserJson(json);
		
		List newsList = handler.getNewsItemList();
		int paddingedSize = newsList.size();
		
		//不是刷新页面，记录最后一条新闻id
		if(task.getTaskType() != 1){
			// Same paging update as the other task-based loaders.
			PageInfo pageinfo = handler.getPageInfo();
			task.getPageInfo().setLastPage(pageinfo.isLastPage());
			task.getPageInfo().setPageIndex(task.getPageInfo().getNextPageIndex());
			if(!newsList.isEmpty()){
				task.getPageInfo().setLastId(((BaseNewsItem)newsList.get(paddingedSize - 1)).getId());
			}
		}
		return handler.getNewsItemList();
	}

	@Override
	public List getSourceForRecommendList(PageInfo pageinfo) throws ActionException {
		// As in fetchTagArticleList, the caller's PageInfo is always updated; here the last id
		// comes from a NewsSource rather than a news item.
		byte[] json = requestServiceResource(protocalFactory.getSourceForRecommendList(pageinfo));
		
		NewsSourceRecommendHandler handler = new NewsSourceRecommendHandler();
		handler.parserJson(json);
		
		List sourceList = handler.getNewsSourceList();
		int paddingedSize = sourceList.size();

        //记录最后一条新闻记录
		PageInfo pagefoData = handler.getPageInfo();
		pageinfo.setLastPage(pagefoData.isLastPage());
		pageinfo.setPageIndex(pageinfo.getNextPageIndex());
		if (!sourceList.isEmpty()) {
			// The cast needs the final entry to be a NewsSource; an empty list skips it.
			pageinfo.setLastId(((NewsSource)sourceList.get(paddingedSize - 1)).getId());
		}
		return handler.getNewsSourceList();
	}

	@Override
	public List getSingleSourceNewsList(APageTaskMark task, long sourceId) throws ActionException {
		ProtocolWrap wrap = protocalFactory.getSingleSourceNewsList(task.getPageInfo(), sourceId);
		// Type 1 requests the first page for this source; other types continue from the task's
		// page info.
		byte[] json = requestServiceResource(task.getTaskType()==1 ? protocalFactory.getSingleSourceNewsList(new PageInfo(1), sourceId) : wrap);

		NewsItemHandler handler = new NewsItemHandler();
		handler.parserJson(json);
		
		List newsList = handler.getNewsItemList();
		int paddingedSize = newsList.size();
		
		//不是刷新页面，记录最后一条新闻id
		if(task.getTaskType() != 1){
			// Paging update for non-type-1 tasks, guarded against an empty list.
			PageInfo pageinfo = handler.getPageInfo();
			task.getPageInfo().setLastPage(pageinfo.isLastPage());
			task.getPageInfo().setPageIndex(task.getPageInfo().getNextPageIndex());
			
			if(!newsList.isEmpty()){
				task.getPageInfo().setLastId(((BaseNewsItem)newsList.get(paddingedSize - 1)).getId());
			}
		}
		return newsList;
	}

	@Override
	public List getCountryList() throws ActionException {
		// Country list: no parameters and no paging.
		byte[] json = requestServiceResource(protocalFactory.getCountryList());
		GetCountryListHandler handler = new GetCountryListHandler();
		handler.parserJson(json);
		return handler.getCountryInfoList();
	}

	@Override
	public void dislikeReport(ShieldInfo shieldInfo,BaseNewsItem item)throws ActionException {
		// The response bytes are discarded, so a failure shows only as an exception from the
		// request.
		requestServiceResource(protocalFactory.dislikeReport(shieldInfo, item));
	}

	@Override
	public List fetchOfflineNewsList(long channelId, List clientArticles) throws ActionException {
		// The channel id and clientArticles are handed to the factory. The response is parsed with
		// DownloadNewsListHandler and is not paged.
		byte[] json = requestServiceResource(protocalFactory.fetchDownloadChannelNewsList(channelId, clientArticles));

		DownloadNewsListHandler handler = new DownloadNewsListHandler();
		handler.parserJson(json);
		return handler.getNewsItemList();
	}

	@Override
	public void submitUserLikeChannel(List channelList){
		// Builds {"items":[...]} from the channel ids in list order. For channels with ids 3 and
		// 7, the body is {"items":[3,7]}.
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		byte[] userLikeConents = null;
		try {
			// Because of the unchecked cast, an entry that is not a NewsChannel raises
			// ClassCastException inside the loop, and the catch below absorbs it.
			for (NewsChannel channel : (List<NewsChannel>)channelList) {
				jsonArray.put(channel.getChannelId());
			}
			jsonObject.put("items",jsonArray);
			userLikeConents = jsonObject.toString().getBytes("UTF-8");
			
			byte[] json = requestServiceResource(protocalFactory.submitUserLikeChannel(userLikeConents));
			EmptyHandler handler = new EmptyHandler();
			handler.parserJson(json);
		} catch (Exception e) {
			// Every failure, including network and encoding errors, is printed and swallowed. The
			// method declares no exception, so callers get no signal.
			e.printStackTrace();
		}
		
	}

	/**
	 * 将原始资源包下载至指定目录
	 *
	 * @param path      原始资源包本地存储路径
	 * @param sourceUrl 原始资源包下载地址
	 * @param item      下载item
	 * @throws ActionException
	 */
	public void downloadArticleResource(String path, String sourceUrl, SimpleRawResourceDownloadItem item) throws ActionException {
		// Built from the inherited imContext and the caller's item for this one download.
		SimpleRawResourceDownloader downloader = new SimpleRawResourceDownloader(imContext, item);
		try {
			downloader.downloadResource(sourceUrl, path);
		} catch (Exception e) {
			// Any exception becomes an ActionException with code 0 that keeps the original as its
			// cause.
			throw new ActionException(0, "download article resource failed", e);
		}
	}

	@Override
	public SDKNewsListInfo fetchTrendNews(int countryId, int type, APageTaskMark task) throws ActionException {
		ProtocolWrap wrap = protocalFactory.fetchTrendNews(countryId, task.getPageInfo(), type);
		
		// The refresh request is built from new PageInfo(), where the other list calls use new
		// PageInfo(1).
		byte[] json = requestServiceResource(task.getTaskType()==1 ? protocalFactory.fetchTrendNews(countryId, new PageInfo(), type) : wrap);
		
		// SDKNewsItemHandler also yields a country, which goes into the result alongside the list.
		SDKNewsItemHandler handler = new SDKNewsItemHandler();
		handler.parserJson(json);
		
		List newsList = handler.getNewsItemList();
		int paddingedSize = newsList.size();

		SDKNewsListInfo SDKNewsListInfo = new SDKNewsListInfo();
		SDKNewsListInfo.setNewsList(handler.getNewsItemList());
		SDKNewsListInfo.setCountry(handler.getCountry());
		// The result's last-page flag is set for every task type, so a type 1 result also carries
		// the server's flag.
		SDKNewsListInfo.setLastPage(handler.getPageInfo().isLastPage());
		
		//不是刷新页面，记录最后一条新闻id
		if(task.getTaskType() != 1){
			PageInfo pageinfo = handler.getPageInfo();
		    task.getPageInfo().setLastPage(pageinfo.isLastPage());
		    task.getPageInfo().setPageIndex(task.getPageInfo().getNextPageIndex());
			
			if(!newsList.isEmpty()){
				// Items here are read as SDKBaseNewsSummary to get the id.
				task.getPageInfo().setLastId(((SDKBaseNewsSummary)newsList.get(paddingedSize - 1)).getId());
			}
		}
		// Logs the paging state after any update, for comparison with the request that was sent.
		MLog.i("NewSHttpService(After)", "pageinfo:isLastpage:" + task.getPageInfo().isLastPage() + "  lastId:" + task.getPageInfo().getLastId());
		return SDKNewsListInfo;
	}
	@Override
	public SDKUINewsListInfo fetchTrendUINews(long countryId, APageTaskMark task) throws ActionException {
		ProtocolWrap wrap = protocalFactory.fetchTrendUINews(countryId, task.getPageInfo());
		
		// Type 1 builds its request from new PageInfo(); other types reuse the task's page info.
		byte[] json = requestServiceResource(task.getTaskType()==1 ? protocalFactory.fetchTrendUINews(countryId, new PageInfo()) : wrap);
		
		SDKUINewsItemHandler handler = new SDKUINewsItemHandler();
		handler.parserJson(json);
		
		List newsList = handler.getNewsItemList();
		int paddingedSize = newsList.size();

		SDKUINewsListInfo SDKNewsListInfo = new SDKUINewsListInfo();
		SDKNewsListInfo.setNewsList(handler.getNewsItemList());
		SDKNewsListInfo.setCountry(handler.getCountry());
		// The last-page flag goes into the result whatever the task type.
		SDKNewsListInfo.setLastPage(handler.getPageInfo().isLastPage());
		
		//不是刷新页面，记录最后一条新闻id
		if(task.getTaskType() != 1){
			PageInfo pageinfo = handler.getPageInfo();
		    task.getPageInfo().setLastPage(pageinfo.isLastPage());
		    task.getPageInfo().setPageIndex(task.getPageInfo().getNextPageIndex());
			
			if(!newsList.isEmpty()){
				// Here the final item is cast to BaseNewsItem to get its id.
				task.getPageInfo().setLastId(((BaseNewsItem)newsList.get(paddingedSize - 1)).getId());
			}
		}
		MLog.i("NewSHttpService(After)", "pageinfo:isLastpage:" + task.getPageInfo().isLastPage() + "  lastId:" + task.getPageInfo().getLastId());
		return SDKNewsListInfo;
	}

	@Override
	public SDKModelNewsListInfo fetchTrendModelNews(long countryId, APageTaskMark task) throws ActionException {
		// Builds the same requests as fetchTrendUINews; only the handler and the result type
		// differ.
		ProtocolWrap wrap = protocalFactory.fetchTrendUINews(countryId, task.getPageInfo());
		
		byte[] json = requestServiceResource(task.getTaskType()==1 ? protocalFactory.fetchTrendUINews(countryId, new PageInfo()) : wrap);
		
		SDKModelNewsItemHandler handler = new SDKModelNewsItemHandler();
		handler.parserJson(json);
		
		List newsList = handler.getNewsItemList();
		int paddingedSize = newsList.size();

		SDKModelNewsListInfo SDKNewsListInfo = new SDKModelNewsListInfo();
		SDKNewsListInfo.setNewsList(handler.getNewsItemList());
		SDKNewsListInfo.setCountry(handler.getCountry());
		// The result takes the list, the country and the last-page flag for every task type.
		SDKNewsListInfo.setLastPage(handler.getPageInfo().isLastPage());
		
		//不是刷新页面，记录最后一条新闻id
		if(task.getTaskType() != 1){
			PageInfo pageinfo = handler.getPageInfo();
		    task.getPageInfo().setLastPage(pageinfo.isLastPage());
		    task.getPageInfo().setPageIndex(task.getPageInfo().getNextPageIndex());
			
			if(!newsList.isEmpty()){
				// The final item is read as SDKModelNewsSummary to get its id.
				task.getPageInfo().setLastId(((SDKModelNewsSummary)newsList.get(paddingedSize - 1)).getId());
			}
		}
		MLog.i("NewSHttpService(After)", "pageinfo:isLastpage:" + task.getPageInfo().isLastPage() + "  lastId:" + task.getPageInfo().getLastId());
		return SDKNewsListInfo;
	}

	// Rethrows any throwable unchecked, so checked exceptions pass through undeclared
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure turns this cast into a no-op, so the original throwable object is thrown. The
		// RuntimeException return type only lets callers write throw sneakyThrow(e); the method
		// never returns normally.
		throw (T) thrown;
	}
}
