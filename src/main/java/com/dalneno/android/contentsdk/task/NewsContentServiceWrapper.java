/*
 * Exposes the content SDK's asynchronous work (cloud config, channel lists, news and topic lists,
 * details, recommendations, subscriptions, reports, offline downloads and cache clearing) as
 * methods on a service wrapper. Most methods follow one pattern. If AsyncOperation already holds a
 * running task for the given task mark, the caller's receiver is attached to that task through
 * takeoverExistTask. Otherwise wraperOperation pairs a result tracker with the mark and an
 * operation name string, and excuteOperate starts the task with the service plus the caller's
 * arguments. Three download schedulers are chained once in the constructor, and the schedule
 * methods point one of them at a MultipleTaskMark and trigger it.
 */
package com.dalneno.android.contentsdk.task;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.android.contentsdk.bean.ShieldInfo;
import com.dalneno.android.contentsdk.task.mark.local.FetchLocalOfflineNewsListTaskMark;
import com.dalneno.android.contentsdk.tracker.DislikeReportTracker;
import com.dalneno.android.contentsdk.tracker.DownloadNewsItemTracker;
import com.dalneno.android.contentsdk.tracker.FetchCloudConfigTracker;
import com.dalneno.android.contentsdk.tracker.FetchDetailTracker;
import com.dalneno.android.contentsdk.tracker.FetchLocalOtherChannelListTracker;
import com.dalneno.android.contentsdk.tracker.FetchLocalUserChannelListTracker;
import com.dalneno.android.contentsdk.tracker.FetchPictureChannelListTracker;
import com.dalneno.android.contentsdk.tracker.FetchServerChannelListTracker;
import com.dalneno.android.contentsdk.tracker.FetchTopicDetailTracker;
import com.dalneno.android.contentsdk.tracker.FetchTrendModelNewsTracker;
import com.dalneno.android.contentsdk.tracker.FetchTrendNewsTracker;
import com.dalneno.android.contentsdk.tracker.FetchTrendUINewsTracker;
import com.dalneno.android.contentsdk.tracker.FetchVideoChannelListTracker;
import com.dalneno.android.contentsdk.tracker.GetCountryListTracker;
import com.dalneno.android.contentsdk.tracker.GetSourceForRecommendListTracker;
import com.dalneno.android.contentsdk.tracker.GetSubscribeSourceTracker;
import com.dalneno.android.contentsdk.tracker.HandleLocalChannelListTracker;
import com.dalneno.android.contentsdk.tracker.INewsSDKCallBack;
import com.dalneno.android.contentsdk.tracker.NewsItemListTracker;
import com.dalneno.android.contentsdk.tracker.OfflineNewsListTracker;
import com.dalneno.android.contentsdk.tracker.RecommendationDataTracker;
import com.dalneno.android.contentsdk.tracker.SubmitUserLikeChannelTracker;
import com.dalneno.android.contentsdk.tracker.VideoRecommendationDataTracker;
import com.dalneno.android.contentsdk.tracker.local.ClearLocalCacheTracker;
import com.dalneno.android.contentsdk.tracker.local.InitDownloadNewsListTracker;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.service.IService;
import com.dalneno.base.android.mob.task.AMServiceWrapper;
import com.dalneno.base.android.mob.task.AsyncOperation;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.mark.APageTaskMark;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.task.mark.MultipleTaskMark;
import com.dalneno.base.android.mob.task.mark.ResultReceiverTaskMark;
import com.dalneno.base.android.mob.tracker.EmptyTracker;

import java.util.List;
import java.util.Map;

/**
 * 资讯服务代理对象
 */
public class NewsContentServiceWrapper extends AMServiceWrapper {

	private static final boolean DEBUG = false;

	/**
	 * Stored from the constructor; none of the methods shown here read it.
	 */
	private ContentModule contentModule;

	/**
	 * The three schedulers are created once per wrapper and reused by every schedule call, so they
	 * hold state across calls: the parent link and the most recent MultipleTaskMark.
	 */
	protected DownloadChannelNewsListScheduler downloadChannelNewsListScheduler;
	protected DownloadNewsItemScheduler downloadNewsItemScheduler;
	protected DownloadNewsResourceItemScheduler downloadNewsResItemScheduler;

	/**
	 * Builds the scheduler chain in the order channel list, news item, resource. Each scheduler
	 * gets this wrapper as its first argument, and each later one is linked to the one before it
	 * as parent. The order matters because a parent has to exist before it can be passed to
	 * setParentTaskScheduler.
	 */
	public NewsContentServiceWrapper(AMApplication imContext, IService service, ContentModule contentModule) {
		super(imContext, service);
		this.contentModule = contentModule;
		downloadChannelNewsListScheduler = new DownloadChannelNewsListScheduler(this, null);
		// The channel list and news item schedulers are flagged with setDependScheduler(true). The
		// resource scheduler, last in the chain, is not flagged.
		downloadChannelNewsListScheduler.setDependScheduler(true);
		downloadNewsItemScheduler = new DownloadNewsItemScheduler(this, null);
		// Makes the news item scheduler a child of the channel list scheduler.
		downloadNewsItemScheduler.setParentTaskScheduler(downloadChannelNewsListScheduler);
		downloadNewsItemScheduler.setDependScheduler(true);
		downloadNewsResItemScheduler = new DownloadNewsResourceItemScheduler(this, null);
		// Makes the resource scheduler a child of the news item scheduler, which completes the
		// channel list, item, resource chain.
		downloadNewsResItemScheduler.setParentTaskScheduler(downloadNewsItemScheduler);
	}
	
	/**
	 * Shows the shared request pattern: deduplicate by task mark, otherwise wrap a tracker and
	 * execute. With no extra arguments, only the service is handed to excuteOperate.
	 */
	public AsyncOperation fetchCloudConfig(IResultReceiver receiver, ATaskMark taskMark) {
		AsyncOperation task = null;
		try {
			// The task mark is the identity of a request. A second call with a mark whose task is
			// still running does not start new work; both receivers end up on one operation.
			if (AsyncOperation.isTaskExist(taskMark)) {
				// In the takeover branch the caller's other arguments are never used, so a repeat
				// call with the same mark but different parameters gets the earlier task's result.
				task = takeoverExistTask(receiver, taskMark);
			} else {
				// The tracker turns the operation's outcome into callbacks on receiver. The string
				// names the operation that wraperOperation binds to this mark.
				task = wraperOperation(new FetchCloudConfigTracker(imContext, receiver), taskMark, "fetchCloudConfig", null);
				task.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	/**
	 * 加载热点新闻<br>
	 * 
	 * @param receiver
	 * @param pageTaskMark
	 * @param baseIds
	 * @param exceptIds
	 * @return
	 */
	public AsyncOperation loadHotNews(IResultReceiver receiver, APageTaskMark pageTaskMark,
			long[] baseIds, long[] exceptIds) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(pageTaskMark)) {
				task = takeoverExistTask(receiver, pageTaskMark);
			} else {
				task = wraperOperation(new NewsItemListTracker(imContext, receiver), pageTaskMark,
						"loadHotNews", null);
				// Arguments are positional and must match the named operation. Here the two id
				// arrays come first and the page mark last, while fetchGifPictureNewsList and
				// loadNewsListById put the page mark first.
				task.excuteOperate(service, baseIds, exceptIds, pageTaskMark);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	/**
	 * Same pattern as loadHotNews. The page mark is the only argument, so which page is loaded is
	 * decided by the mark's own state.
	 */
	public AsyncOperation fetchHotPictureNewsList(IResultReceiver receiver, APageTaskMark pageTaskMark) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(pageTaskMark)) {
				task = takeoverExistTask(receiver, pageTaskMark);
			} else {
				task = wraperOperation(new NewsItemListTracker(imContext, receiver), pageTaskMark,
						"fetchHotPictureNewsList", null);
				task.excuteOperate(service, pageTaskMark);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	/**
	 * Same shape as fetchHotPictureNewsList; only the operation name string differs, and both use
	 * NewsItemListTracker.
	 */
	public AsyncOperation fetchHotVideoNewsList(IResultReceiver receiver, APageTaskMark pageTaskMark) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(pageTaskMark)) {
				task = takeoverExistTask(receiver, pageTaskMark);
			} else {
				task = wraperOperation(new NewsItemListTracker(imContext, receiver), pageTaskMark,
						"fetchHotVideoNewsList", null);
				task.excuteOperate(service, pageTaskMark);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	public AsyncOperation fetchGifPictureNewsList(IResultReceiver receiver, APageTaskMark pageTaskMark,
			long channelId, int channelPage) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(pageTaskMark)) {
				task = takeoverExistTask(receiver, pageTaskMark);
			} else {
				task = wraperOperation(new NewsItemListTracker(imContext, receiver), pageTaskMark,
						"fetchGifPictureNewsList", null);
				// channelId and channelPage follow the page mark in that order; a long and an int
				// are passed as they are.
				task.excuteOperate(service, pageTaskMark, channelId, channelPage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	/**
	 * 根据指定tag加载相关新闻列表<br>
	 * 
	 * @param receiver
	 * @param pageTaskMark
	 * @param tagId
	 * @param baseId
	 * @param tag
	 * @return
	 */
	public AsyncOperation loadNewsListById(IResultReceiver receiver, APageTaskMark pageTaskMark,
			long tagId, long baseId, int tag) {
	    AsyncOperation task = null;
	    try {
	        if (AsyncOperation.isTaskExist(pageTaskMark)) {
	            task = takeoverExistTask(receiver, pageTaskMark);
	        } else {
	            task = wraperOperation(new NewsItemListTracker(imContext, receiver), pageTaskMark,
	                    "loadNewsListById", null);
	            // tagId, baseId and tag are passed after the page mark in exactly this order;
	            // swapping tagId and baseId, both longs, would still compile.
	            task.excuteOperate(service, pageTaskMark, tagId, baseId, tag);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return task;
	}

	/**
	 * 获取图片频道下的频道列表<br>
	 * 
	 * @param receiver
	 * @return
	 */
	public AsyncOperation requestPictureChannelList(IResultReceiver receiver, ATaskMark taskMark,
			String serverRequestUrl, int channelRequestType) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new FetchPictureChannelListTracker(imContext, receiver), taskMark,
						"requestPictureChannelList", null);
				// The request URL and the channel request type go to the operation unchanged. The
				// picture, video and news channel list methods differ only in their tracker class
				// and operation name.
				task.excuteOperate(service, serverRequestUrl, channelRequestType);
			}
		} catch (Exception e) {
			// From here on each catch resets task to null, so callers of these methods receive
			// either a started or taken-over task, or null.
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取视频频道下的频道列表<br>
	 * 
	 * @param receiver
	 * @return
	 */
	public AsyncOperation requestVideoChannelList(IResultReceiver receiver, ATaskMark taskMark,
			String serverRequestUrl, int channelRequestType) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new FetchVideoChannelListTracker(imContext, receiver), taskMark,
						"requestVideoChannelList", null);
				// Uses FetchVideoChannelListTracker so the result is handled as a video channel
				// list, with the same URL and request type arguments as the picture variant.
				task.excuteOperate(service, serverRequestUrl, channelRequestType);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取新闻频道列表<br>
	 * 
	 * @param receiver
	 * @return
	 */
	public AsyncOperation requestChannelList(IResultReceiver receiver, ATaskMark taskMark,
			String serverRequestUrl, int channelRequestType) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new FetchServerChannelListTracker(imContext, receiver), taskMark,
						"requestChannelList", null);
				// Plain news channel list request, using FetchServerChannelListTracker with the
				// same argument pair as the picture and video variants.
				task.excuteOperate(service, serverRequestUrl, channelRequestType);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取本地默认频道列表<br>
	 * 
	 * @param receiver
	 * @return
	 */
	public AsyncOperation requestLocalUserChannelList(IResultReceiver receiver, ATaskMark taskMark) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new FetchLocalUserChannelListTracker(imContext, receiver), taskMark,
						"requestLocalUserChannelList", null);
				// No arguments beyond the service, so the result depends only on the operation and
				// its tracker.
				task.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取频道更多列表<br>
	 * 
	 * @param receiver
	 * @return
	 */
	public AsyncOperation requestLocalOtherChannelList(IResultReceiver receiver, ATaskMark taskMark) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new FetchLocalOtherChannelListTracker(imContext, receiver), taskMark,
						"requestLocalOtherChannelList", null);
				// Same as requestLocalUserChannelList, but with FetchLocalOtherChannelListTracker
				// and its own operation name.
				task.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 对当前频道列表及更多频道列表进行重新处理<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @param mChannels
	 * @param mMores
	 * @return
	 */
	public AsyncOperation handleLocalChannelList(IResultReceiver receiver, ATaskMark taskMark,
			List mChannels, List mMores) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new HandleLocalChannelListTracker(imContext, receiver), taskMark,
						"handleLocalChannelList", null);
				// Both lists are raw List types and are passed in the order current channels, then
				// more channels; the operation receives the caller's list references.
				task.excuteOperate(service, mChannels, mMores);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取图集数据<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @param galleryId
	 * @param params
	 * @return
	 */
	public AsyncOperation requestGalleryDetail(IResultReceiver receiver, ATaskMark taskMark,
			String galleryId, Map params) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new FetchDetailTracker(imContext, receiver), taskMark,
						"requestGalleryDetail", null);
				// galleryId is a String here, whereas fetchArticleNewsDetails takes a long id. All
				// detail requests share FetchDetailTracker.
				task.excuteOperate(service, galleryId, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取新闻的推荐数据<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @param newsId
	 * @param params
	 * @return
	 */
	public AsyncOperation requestRecommendationData(IResultReceiver receiver, ATaskMark taskMark,
			String newsId, Map params) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new RecommendationDataTracker(imContext, receiver), taskMark,
						"requestRecommendationData", null);
				// The news id and the params map are passed in that order.
				// requestGalleryRecommendationData uses this same RecommendationDataTracker.
				task.excuteOperate(service, newsId, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取视频的推荐数据<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @param videoId
	 * @param params
	 * @return
	 */
	public AsyncOperation requestVideosRecommendationData(IResultReceiver receiver, ATaskMark taskMark,
			String videoId, Map params) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new VideoRecommendationDataTracker(imContext, receiver), taskMark,
						"requestVideosRecommendationData", null);
				// Videos get their own VideoRecommendationDataTracker, while gallery and news
				// recommendations share RecommendationDataTracker.
				task.excuteOperate(service, videoId, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取图集的推荐数据<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @param galleryId
	 * @param params
	 * @return
	 */
	public AsyncOperation requestGalleryRecommendationData(IResultReceiver receiver, ATaskMark taskMark,
			String galleryId, Map params) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new RecommendationDataTracker(imContext, receiver), taskMark,
						"requestGalleryRecommendationData", null);
				// Gallery recommendations reuse the news recommendation tracker but are bound to
				// their own operation name.
				task.excuteOperate(service, galleryId, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取订阅列表<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @param sourceIds
	 * @return
	 */
	public AsyncOperation getSubscribeSource(IResultReceiver receiver, ATaskMark taskMark,
			long[] sourceIds) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new GetSubscribeSourceTracker(imContext, receiver), taskMark,
						"getSubscribeSource", null);
				// sourceIds is placed in an explicit Object array, so excuteOperate receives the
				// whole id array as its argument after the service.
				task.excuteOperate(service, new Object[]{sourceIds});
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取订阅源的新闻列表<br>
	 * 
	 * @param receiver
	 * @param pageTaskMark
	 * @param sourceIds
	 * @return
	 */
	public AsyncOperation getSourceArticleList(IResultReceiver receiver, APageTaskMark pageTaskMark,
			long[] sourceIds) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(pageTaskMark)) {
				task = takeoverExistTask(receiver, pageTaskMark);
			} else {
				task = wraperOperation(new NewsItemListTracker(imContext, receiver), pageTaskMark,
						"getSourceArticleList", null);
				// Unlike getSubscribeSource, the long array is passed after the page mark without
				// explicit wrapping.
				task.excuteOperate(service, pageTaskMark, sourceIds);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取tag相关新闻列表<br>
	 * 
	 * @param receiver
	 * @param pageTaskMark
	 * @param tagId
	 * @param params
	 * @return
	 */
	public AsyncOperation fetchTagArticleList(IResultReceiver receiver, APageTaskMark pageTaskMark,
			long tagId, Map params) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(pageTaskMark)) {
				task = takeoverExistTask(receiver, pageTaskMark);
			} else {
				task = wraperOperation(new NewsItemListTracker(imContext, receiver), pageTaskMark,
						"fetchTagArticleList", null);
				// Only the page info taken from the mark is passed, not the mark itself, so the
				// operation sees paging data rather than the mark object.
				task.excuteOperate(service, pageTaskMark.getPageInfo(), tagId, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取文章新闻的详细信息<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @param articleId
	 * @param params
	 * @return
	 */
	public AsyncOperation fetchArticleNewsDetails(IResultReceiver receiver, ATaskMark taskMark,
			long articleId, Map params) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new FetchDetailTracker(imContext, receiver), taskMark,
						"fetchArticleNewsDetails", null);
				// The long article id is passed as is. The video and gif detail methods convert
				// their long id to a String first.
				task.excuteOperate(service, articleId, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	public AsyncOperation fetchTopicDetail(IResultReceiver receiver, APageTaskMark pageTaskMark,
			long topicId, Map params) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(pageTaskMark)) {
				task = takeoverExistTask(receiver, pageTaskMark);
			} else {
				task = wraperOperation(new FetchTopicDetailTracker(imContext, receiver), pageTaskMark,
						"fetchTopicDetail", null);
				// Topic detail is paged, so it takes an APageTaskMark and passes it ahead of
				// topicId and params, with its own FetchTopicDetailTracker.
				task.excuteOperate(service, pageTaskMark, topicId, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取视频新闻详细信息<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @param newsId
	 * @param params
	 * @return
	 */
	public AsyncOperation fetchVideoNewsDetail(IResultReceiver receiver, ATaskMark taskMark,
			long newsId, Map params) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new FetchDetailTracker(imContext, receiver), taskMark,
						"fetchVideoNewsDetail", null);
				// The long id is converted to its decimal text before it is sent, for example 1024
				// becomes "1024", matching the String id form used by requestGalleryDetail.
				task.excuteOperate(service, String.valueOf(newsId), params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取gif新闻详细信息<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @param newsId
	 * @param params
	 * @return
	 */
	public AsyncOperation fetchGifNewsDetail(IResultReceiver receiver, ATaskMark taskMark, long newsId,
			Map params) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new FetchDetailTracker(imContext, receiver), taskMark,
						"fetchGifNewsDetail", null);
				// Same conversion as fetchVideoNewsDetail, with newsId 7 sent as "7". Only the
				// operation name differs.
				task.excuteOperate(service, String.valueOf(newsId), params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取新闻推荐源列表<br>
	 * 
	 * @param receiver
	 * @param PageTaskMark
	 * @return
	 */
	public AsyncOperation getSourceForRecommendList(IResultReceiver receiver, APageTaskMark PageTaskMark) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(PageTaskMark)) {
				task = takeoverExistTask(receiver, PageTaskMark);
			} else {
				task = wraperOperation(new GetSourceForRecommendListTracker(imContext, receiver), PageTaskMark,
						"getSourceForRecommendList", null);
				// As in fetchTagArticleList, only the page info from the mark is sent to the
				// operation.
				task.excuteOperate(service, PageTaskMark.getPageInfo());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	public AsyncOperation getSingleSourceNewsList(IResultReceiver receiver, APageTaskMark pageTaskMark,
			long sourceId) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(pageTaskMark)) {
				task = takeoverExistTask(receiver, pageTaskMark);
			} else {
				task = wraperOperation(new NewsItemListTracker(imContext, receiver), pageTaskMark,
						"getSingleSourceNewsList", null);
				// A single source id is passed after the page mark. getSourceArticleList passes an
				// array of ids in the same position.
				task.excuteOperate(service, pageTaskMark, sourceId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 获取国家列表<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @return
	 */
	public AsyncOperation getCountryList(IResultReceiver receiver, ATaskMark taskMark) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new GetCountryListTracker(imContext, receiver), taskMark,
						"getCountryList", null);
				// No request arguments; the country list comes entirely from the operation handled
				// by GetCountryListTracker.
				task.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 通知服务器端屏蔽结果<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @param shieldObj
	 * @param newsObj
	 * @return
	 */
	public AsyncOperation dislikeReport(IResultReceiver receiver, ATaskMark taskMark, ShieldInfo shieldObj,
			BaseNewsItem newsObj) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new DislikeReportTracker(imContext, receiver), taskMark,
						"dislikeReport", null);
				// The shield info is passed first and the news item second; DislikeReportTracker
				// handles the result.
				task.excuteOperate(service, shieldObj, newsObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 提交用户点击频道记录<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @param channelModeList
	 * @return
	 */
	public AsyncOperation submitUserLikeChannel(IResultReceiver receiver, ATaskMark taskMark,
			List channelModeList) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new SubmitUserLikeChannelTracker(imContext, receiver), taskMark,
						"submitUserLikeChannel", null);
				// The caller's list is passed as one argument to the submitting operation.
				task.excuteOperate(service, channelModeList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	public AsyncOperation fetchDownloadChannelNewsList(IResultReceiver receiver, ATaskMark taskMark,
			long channelId) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				// The operation name string differs from the method name. fetchOfflineNews uses
				// the same OfflineNewsListTracker with a different operation name, and takes its
				// channel id from the mark.
				task = wraperOperation(new OfflineNewsListTracker(imContext, receiver), taskMark,
						"fetchOfflineNewsListFromServer", null);
				task.excuteOperate(service, channelId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	public AsyncOperation downloadNewsItem(IResultReceiver receiver, ATaskMark taskMark, long itemId) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new DownloadNewsItemTracker(imContext, receiver), taskMark,
						"downloadNewsItem", null);
				// Downloads a single item by id. The catch does not reset task, as in the early
				// methods.
				task.excuteOperate(service, itemId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	public AsyncOperation downloadNewsResource(IResultReceiver receiver, ATaskMark taskMark, String url,
			String saveFilePath) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				// EmptyTracker is used because no result-specific tracker is attached. The URL and
				// save path are passed in that order.
				task = wraperOperation(new EmptyTracker(imContext, receiver), taskMark,
						"downloadNewsResource", null);
				task.excuteOperate(service, url, saveFilePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	/**
	 * 根据指定多任务标记，安排离线新闻列表拉取器<br>
	 * 
	 * @param multipleTaskMark
	 * @return
	 */
	public DownloadChannelNewsListScheduler scheduleFetchChannelNewsListMultipleTask(
	        MultipleTaskMark multipleTaskMark) {
		DownloadChannelNewsListScheduler taskScheduler = null;
		try {
			// The mark is set before the trigger so the triggered run uses it. Because the
			// scheduler is shared, each call replaces the mark given by the previous call.
			downloadChannelNewsListScheduler.setMultipleTaskMark(multipleTaskMark);
			downloadChannelNewsListScheduler.triggerScheduleTask();
			// Returns the shared scheduler field itself, or null when setting the mark or
			// triggering throws.
			taskScheduler = downloadChannelNewsListScheduler;
		} catch (Exception e) {
			e.printStackTrace();
			taskScheduler = null;
		}
		return taskScheduler;
	}

	/**
	 * 根据指定多任务标记，安排离线新闻下载器<br>
	 * 
	 * @param multipleTaskMark
	 * @return
	 */
	public DownloadNewsItemScheduler scheduleDownloadNewsMultipleTask(MultipleTaskMark multipleTaskMark) {
		DownloadNewsItemScheduler taskScheduler = null;
		try {
			// Same sequence as the channel list scheduling, applied to the news item scheduler,
			// whose parent is the channel list scheduler.
			downloadNewsItemScheduler.setMultipleTaskMark(multipleTaskMark);
			downloadNewsItemScheduler.triggerScheduleTask();
			taskScheduler = downloadNewsItemScheduler;
		} catch (Exception e) {
			e.printStackTrace();
			taskScheduler = null;
		}
		return taskScheduler;
	}

	/**
	 * 根据指定多任务标记，安排离线新闻资源下载器<br>
	 * 
	 * @param multipleTaskMark
	 * @return
	 */
	public DownloadNewsResourceItemScheduler scheduleDownloadNewsResMultipleTask(
	        MultipleTaskMark multipleTaskMark) {
		DownloadNewsResourceItemScheduler taskScheduler = null;
		try {
			// Same sequence for the resource scheduler, the last link in the chain set up in the
			// constructor.
			downloadNewsResItemScheduler.setMultipleTaskMark(multipleTaskMark);
			downloadNewsResItemScheduler.triggerScheduleTask();
			taskScheduler = downloadNewsResItemScheduler;
		} catch (Exception e) {
			e.printStackTrace();
			taskScheduler = null;
		}
		return taskScheduler;
	}

	public AsyncOperation clearLocalCaches(IResultReceiver receiver, ATaskMark taskMark) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				// The operation name string is the singular clearLocalCache, while the method name
				// is plural.
				task = wraperOperation(new ClearLocalCacheTracker(imContext, receiver), taskMark,
						"clearLocalCache", null);
				task.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	public AsyncOperation clearCountryCaches(IResultReceiver receiver, ATaskMark taskMark) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				// Uses EmptyTracker with no arguments beyond the service, as downloadNewsResource
				// does.
				task = wraperOperation(new EmptyTracker(imContext, receiver), taskMark,
						"clearCountryCache", null);
				task.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	/**
	 * 初始化离线新闻列表<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @return
	 */
	public AsyncOperation initDownloadNewsList(IResultReceiver receiver, ATaskMark taskMark) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else if (taskMark.getTaskStatus() != 0) {
				task = wraperOperation(new InitDownloadNewsListTracker(imContext, receiver), taskMark,
						"initDownloadNewsList", null);
				task.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			task = null;
		}
		return task;
	}

	/**
	 * 本地获取离线新闻列表<br>
	 * 
	 * @param receiver
	 * @param taskMark
	 * @return
	 */
	public AsyncOperation fetchOfflineNews(IResultReceiver receiver, FetchLocalOfflineNewsListTaskMark taskMark) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(taskMark)) {
				task = takeoverExistTask(receiver, taskMark);
			} else {
				task = wraperOperation(new OfflineNewsListTracker(imContext, receiver), taskMark,
						"fetchOfflineNewsListFromLocal", null);
				// The channel id comes from the specialised mark rather than from a separate
				// parameter.
				task.excuteOperate(service, taskMark.getChannelId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}

	/**
	 * Returns null for every call, without reading receiver, taskMark or executeParam.
	 */
	@Override
	public AsyncOperation executeOneOfMultipleTask(IResultReceiver receiver, ResultReceiverTaskMark taskMark,
	        Object executeParam) {
		return null;
	}
	
	public AsyncOperation fetchTrendNews(IResultReceiver receiver, APageTaskMark pageTaskMark,
			int startTime, int endTime, INewsSDKCallBack newsSDKCallBack) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(pageTaskMark)) {
				task = takeoverExistTask(receiver, pageTaskMark);
			} else {
				// Trend trackers also take the INewsSDKCallBack, which gives the result a second
				// callback besides receiver. The int start and end times come before the page
				// mark.
				task = wraperOperation(new FetchTrendNewsTracker(imContext, receiver, newsSDKCallBack), pageTaskMark,
						"fetchTrendNews", null);
				task.excuteOperate(service, startTime, endTime, pageTaskMark);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}
	
	public AsyncOperation fetchTrendUINews(IResultReceiver receiver, APageTaskMark pageTaskMark,
			long cid, INewsSDKCallBack newsSDKCallBack) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(pageTaskMark)) {
				task = takeoverExistTask(receiver, pageTaskMark);
			} else {
				// The channel id cid comes before the page mark, and FetchTrendUINewsTracker
				// receives the extra callback.
				task = wraperOperation(new FetchTrendUINewsTracker(imContext, receiver, newsSDKCallBack), pageTaskMark,
						"fetchTrendUINews", null);
				task.excuteOperate(service, cid, pageTaskMark);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}
	
	public AsyncOperation fetchTrendModelNews(IResultReceiver receiver, APageTaskMark pageTaskMark,
			long cid, INewsSDKCallBack newsSDKCallBack) {
		AsyncOperation task = null;
		try {
			if (AsyncOperation.isTaskExist(pageTaskMark)) {
				task = takeoverExistTask(receiver, pageTaskMark);
			} else {
				// Same argument order as fetchTrendUINews, using FetchTrendModelNewsTracker and
				// its own operation name.
				task = wraperOperation(new FetchTrendModelNewsTracker(imContext, receiver, newsSDKCallBack), pageTaskMark,
						"fetchTrendModelNews", null);
				task.excuteOperate(service, cid, pageTaskMark);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task;
	}
}
