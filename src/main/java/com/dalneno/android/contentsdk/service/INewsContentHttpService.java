/*
 * Declares the remote operations of the news content service: channel and country lists, paged
 * news feeds, article, gallery and topic details, recommendations, source subscriptions, cloud
 * configuration and user feedback. Feed calls take an APageTaskMark or PageInfo along with their
 * ids. Detail and recommendation calls pair an id with a Map of extra parameters. Every list
 * result is a raw List, so callers must know the element type the implementation returns.
 */
package com.dalneno.android.contentsdk.service;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.android.contentsdk.bean.CloudConfig;
import com.dalneno.android.contentsdk.bean.SDKModelNewsListInfo;
import com.dalneno.android.contentsdk.bean.SDKNewsListInfo;
import com.dalneno.android.contentsdk.bean.SDKUINewsListInfo;
import com.dalneno.android.contentsdk.bean.ShieldInfo;
import com.dalneno.android.contentsdk.bean.detail.ArticleNewsDetail;
import com.dalneno.android.contentsdk.bean.detail.GalleryDetail;
import com.dalneno.android.contentsdk.bean.detail.TopicNewsDetail;
import com.dalneno.base.android.mob.bean.PageInfo;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.service.IService;
import com.dalneno.base.android.mob.task.mark.APageTaskMark;

import java.util.List;
import java.util.Map;

/**
 * Remote half of the content service. Every method except submitUserLikeChannel declares the
 * checked ActionException, so callers must handle it.
 */
public abstract interface INewsContentHttpService extends IService
{
  /**
   * The channel list is selected by a String code together with an int type; the signature does
   * not constrain the values of either.
   */
  public abstract List requestChannelList(String code, int type)
    throws ActionException;

  public abstract SDKModelNewsListInfo fetchTrendModelNews(long channelId, APageTaskMark taskMark)
    throws ActionException;

  public abstract SDKUINewsListInfo fetchTrendUINews(long channelId, APageTaskMark taskMark)
    throws ActionException;

  public abstract List loadNewsListById(APageTaskMark taskMark, long channelId, long newsId, int count)
    throws ActionException;

  /**
   * Article details are looked up by a long news id, while gallery details and all three
   * recommendation calls take the id as a String.
   */
  public abstract ArticleNewsDetail fetchArticleNewsDetails(long newsId, Map params)
    throws ActionException;

  public abstract GalleryDetail requestGalleryDetail(String id, Map params)
    throws ActionException;

  /**
   * Unlike the other channel-based calls, this one takes the channel id as an int and has a
   * separate count argument.
   */
  public abstract SDKNewsListInfo fetchTrendNews(int channelId, int count, APageTaskMark taskMark)
    throws ActionException;

  public abstract List requestRecommendationData(String id, Map params)
    throws ActionException;

  public abstract List requestVideosRecommendationData(String id, Map params)
    throws ActionException;

  public abstract List requestGalleryRecommendationData(String id, Map params)
    throws ActionException;

  /**
   * Looks up several sources in one call by passing their ids as an array, whereas
   * getSingleSourceNewsList takes a single long.
   */
  public abstract List getSourceArticleList(APageTaskMark taskMark, long[] sourceIds)
    throws ActionException;

  public abstract List getSingleSourceNewsList(APageTaskMark taskMark, long sourceId)
    throws ActionException;

  public abstract List getSourceForRecommendList(PageInfo pageInfo)
    throws ActionException;

  public abstract List getSubscribeSource(long[] sourceIds)
    throws ActionException;

  /**
   * Receives separate arrays of channel ids and news ids.
   */
  public abstract List loadHotNews(long[] channelIds, long[] newsIds, APageTaskMark taskMark)
    throws ActionException;

  public abstract List getCountryList()
    throws ActionException;

  public abstract CloudConfig fetchCloudConfig()
    throws ActionException;

  public abstract List fetchHotVideoNewsList(APageTaskMark taskMark)
    throws ActionException;

  public abstract List fetchHotPictureNewsList(APageTaskMark taskMark)
    throws ActionException;

  public abstract List fetchGifPictureNewsList(APageTaskMark taskMark, long newsId, int count)
    throws ActionException;

  /**
   * Returns void, so the caller gets no result back from this call.
   */
  public abstract void submitUserLikeChannel(List channels);

  public abstract void dislikeReport(ShieldInfo shieldInfo, BaseNewsItem newsItem)
    throws ActionException;

  /**
   * Takes the caller's existing news list together with the channel id.
   */
  public abstract List fetchOfflineNewsList(long channelId, List newsList)
    throws ActionException;

  public abstract TopicNewsDetail fetchTopicDetail(APageTaskMark taskMark, long topicId, Map params)
    throws ActionException;

  public abstract List fetchTagArticleList(PageInfo pageInfo, long tagId, Map params)
    throws ActionException;
}
