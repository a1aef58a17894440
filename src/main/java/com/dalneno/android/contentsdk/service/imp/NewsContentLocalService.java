/*
 * Sits between callers and NewsContentHttpService: most methods forward to the http service, some
 * strip news items whose id is already stored in shared preferences, and the channel methods merge
 * server and database channel lists before saving them through the channel manager. Offline
 * reading runs in steps: fetchOfflineNewsListFromServer builds hat items for news not yet queued,
 * downloadNewsItem serializes one cached news item to disk, and fetchOfflineNewsListFromLocal
 * reads those files back, newest first. initDownloadNewsList reconciles DAO download tasks with
 * files on disk and prunes other files. The two clear methods stop downloading and wipe caches,
 * task records and storage directories; fetchCloudConfig falls back to the stored config when the
 * request fails.
 */
package com.dalneno.android.contentsdk.service.imp;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.android.contentsdk.bean.CloudConfig;
import com.dalneno.android.contentsdk.bean.NewsChannel;
import com.dalneno.android.contentsdk.bean.SDKModelNewsListInfo;
import com.dalneno.android.contentsdk.bean.SDKNewsListInfo;
import com.dalneno.android.contentsdk.bean.SDKUINewsListInfo;
import com.dalneno.android.contentsdk.bean.ShieldInfo;
import com.dalneno.android.contentsdk.bean.detail.ArticleNewsDetail;
import com.dalneno.android.contentsdk.bean.detail.GalleryDetail;
import com.dalneno.android.contentsdk.bean.detail.GifNewsDetail;
import com.dalneno.android.contentsdk.bean.detail.TopicNewsDetail;
import com.dalneno.android.contentsdk.bean.detail.VideoNewsDetail;
import com.dalneno.android.contentsdk.bean.offline.OfflineDownloadItem;
import com.dalneno.android.contentsdk.bean.offline.OfflineHatItem;
import com.dalneno.android.contentsdk.bean.offline.OfflineNewsItem;
import com.dalneno.android.contentsdk.bean.offline.OfflineWrapper;
import com.dalneno.android.contentsdk.cache.OfflineDownloadCache;
import com.dalneno.android.contentsdk.manager.NewsContentManager;
import com.dalneno.android.contentsdk.service.INewsContentLocalService;
import com.dalneno.android.contentsdk.store.NewsDownloadDAO;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.bean.PageInfo;
import com.dalneno.base.android.mob.bean.SimpleRawResourceDownloadItem;
import com.dalneno.base.android.mob.cache.local.InfoSeriManager;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.service.impl.LocalMobService;
import com.dalneno.base.android.mob.task.mark.APageTaskMark;
import com.dalneno.base.android.mob.util.FileUtil;
import com.dalneno.base.android.mob.util.StringUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 资讯SDK相关业务处理Service层（本地逻辑部分）
 */
public class NewsContentLocalService extends LocalMobService implements INewsContentLocalService {

    /**
     * Depth at which deleteFiles starts deleting; a call started at depth 3 walks two directory
     * levels down and deletes in the third.
     */
    private static final int FILE_DEEP_LAST = 1;// 要保留文件的层级深度：1

    // http resource service
    private NewsContentHttpService httpService;

    // content module
    protected ContentModule contentModule;

    /*
     * Constructors
     */

    public NewsContentLocalService(NewsContentHttpService newsContentHttpService, AMApplication amApp,
                                   ContentModule contentmodule) {
        // The same http service is handed to the base class and kept here for the typed calls
        // below.
        super(newsContentHttpService, amApp);
        this.httpService = newsContentHttpService;
        this.contentModule = contentmodule;
    }

    /**
     * Returns the server config, or the stored one when the request throws; the original exception
     * escapes only when no stored config exists either.
     */
    public CloudConfig fetchCloudConfig() {

        CloudConfig cloudConfig = null;
        ActionException callAE = null;
        try {
            cloudConfig = httpService.fetchCloudConfig();
        } catch (ActionException ae) {
            // Kept so the failure can be rethrown later if the local fallback also yields null.
            callAE = ae;

            // 当前请求异常时，尝试加载本地缓存的配置
            cloudConfig = loadLocalCloudConfig();
        }

        // 修改协议地址
        if (null != cloudConfig) {
            // Both agreement links are overwritten with fixed values whether the config came from
            // the server or from local storage.
            cloudConfig.setPrivacy("http://static.example/appsource/help/news/Privacy-Policy.html");
            cloudConfig.setUserService("http://static.example/appsource/help/news/Terms-of-Service.html");
        } else if (null != callAE) {
            // The method does not declare ActionException, so sneakyThrow rethrows the checked
            // exception unchanged; a null config from the server without an exception is simply
            // returned.
            throw sneakyThrow(callAE);
        }

        return cloudConfig;
    }

    /*
     * @see
     * com.dalneno.android.contentsdk.service.INewsContentLocalService#loadLocalCloudConfig()
     */
    @Override
    public CloudConfig loadLocalCloudConfig() {

        CloudConfig cloudConfig = null;

        try {

            // Reads the config text stored in shared preferences and lets the http service parse
            // it, so stored and fetched configs go through the same parser.
            String cloudConfigData = contentModule.getNewsContentSharedPrefManager().getCloudConfig();
            // Null or empty stored text leaves the result null, which fetchCloudConfig treats as
            // no fallback.
            if (!StringUtil.isEmptyString(cloudConfigData)) {
                // UTF-8 is a charset every Java platform must support, so the catch below is not
                // expected to run; if it did, null is returned.
                byte[] data = cloudConfigData.getBytes("utf-8");
                cloudConfig = httpService.loadLocalCloudConfig(data);
            }
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }

        return cloudConfig;
    }

    /**
     * Fetches a page from the server, then drops items whose id is held in shared preferences
     * before returning a new list.
     */
    public List loadNewsListById(APageTaskMark pageMark, long byrank, long maxcrawltime, int pagesize) throws ActionException {

        List newsList = new ArrayList();
        List loadNewsList = httpService.loadNewsListById(pageMark, byrank, maxcrawltime, pagesize);
        newsList.addAll(filterUnLikeNewsList(loadNewsList));

        return newsList;
    }

    public List loadHotNews(long[] sourceIds, long[] xIds, APageTaskMark pageMark) throws ActionException {

        List newsList = new ArrayList();
        List loadNewsList = httpService.loadHotNews(sourceIds, xIds, pageMark);
        newsList.addAll(filterUnLikeNewsList(loadNewsList));

        return newsList;
    }

    /**
     * Keeps each item whose id, turned into a string, is not present in the shared-preference
     * manager of the module registered as "content_module"; input order is kept and every element
     * must be a BaseNewsItem or the loop's cast fails.
     */
    private List filterUnLikeNewsList(List source) {
        ContentModule module = (ContentModule) imContext.getModuleManager().getModule("content_module");
        List filterList = new ArrayList();
        for (BaseNewsItem newsInfo : (List<BaseNewsItem>) source) {
            // Example: ids 5, 7, 9 with "7" stored give a result of 5 and 9.
            if (!module.getNewsContentSharedPrefManager().contains(String.valueOf(newsInfo.getId()))) {
                filterList.add(newsInfo);
            }
        }
        return filterList;
    }

    public List fetchHotVideoNewsList(APageTaskMark pageMark) throws ActionException {
        List newsList = new ArrayList();
        List netList = httpService.fetchHotVideoNewsList(pageMark);
        newsList.addAll(filterUnLikeNewsList(netList));
        return newsList;
    }

    /**
     * Unlike the other list fetches, this result is returned without the shared-preference
     * filtering.
     */
    public List fetchGifPictureNewsList(APageTaskMark pageMark, long rank, int size) throws ActionException {
        return httpService.fetchGifPictureNewsList(pageMark, rank, size);
    }

    /**
     * Saves a user-edited channel split: clears stored channels, resets every new tag to 0,
     * removes from the other list any channel also in the user list, then saves both lists.
     */
    public Map handleLocalChannelList(List userChannelList, List otherChannelList) {

        contentModule.getChannelManager().deleteAllChannel();

        List filterList = new ArrayList();
        for (NewsChannel channel : (List<NewsChannel>) otherChannelList) {
            channel.setIsNewTag(0);
            // Membership uses NewsChannel equality through List.contains, so a channel counts as
            // duplicated only when equals says so.
            if (userChannelList.contains(channel)) {
                filterList.add(channel);
            }
        }

        for (NewsChannel channel : (List<NewsChannel>) userChannelList) {
            channel.setIsNewTag(0);
        }

        if (filterList != null && filterList.size() > 0) {
            // This removal changes the caller's otherChannelList in place, and the returned map
            // holds those same list objects.
            otherChannelList.removeAll(filterList);
        }

        HashMap map = new HashMap();
        map.put("userList", userChannelList);
        map.put("otherList", otherChannelList);

        // Saving after deleteAllChannel means the tables end up holding exactly these two lists.
        contentModule.getChannelManager().saveUserChannel(userChannelList);
        contentModule.getChannelManager().saveOtherChannel(otherChannelList);

        return map;
    }

    /**
     * Reads the stored user channels without any network request.
     */
    public List requestLocalUserChannelList() {

        return contentModule.getChannelManager().getUserChannelFromDb();
    }

    public List requestLocalOtherChannelList() {

        return contentModule.getChannelManager().getOtherChannelFromDb();
    }

    /**
     * Passes straight to the server channel request with no merge into stored channels; the
     * picture variant below makes the identical call.
     */
    public List requestVideoChannelList(String countryCode, int sourceType) throws ActionException {
        return httpService.requestChannelList(countryCode, sourceType);
    }

    public List requestPictureChannelList(String countryCode, int sourceType) throws ActionException {
        return httpService.requestChannelList(countryCode, sourceType);
    }

    /**
     * Merges the server list into stored channels: stored channels missing on the server are
     * dropped, stored ones take the server name, new server channels go to the end when selected
     * and to the front otherwise, and the result is saved split by selection. Example: server
     * A,B(selected),C, stored A,D gives C,A,B.
     */
    public List requestChannelList(String countryCode, int channelType) throws ActionException {
        //请求网络，获取最新的频道
        List netList = httpService.requestChannelList(countryCode, channelType);
        //获取本地已存在的所有频道
        List dbList = contentModule.getChannelManager().getAllChannels();
        //第一次启动直接使用网络列表
        if (dbList != null && dbList.size() == 0) {
            // With nothing stored yet, the server list is taken as is; every channel then matches
            // itself below, so nothing is added twice.
            dbList.addAll(netList);
        }

        //删除网络列表中已不存在的本地频道
        List uselessList = new ArrayList();
        if (dbList != null) {
            for (NewsChannel dbInfo : (List<NewsChannel>) dbList) {
                boolean contain = false;
                for (NewsChannel netInfo : (List<NewsChannel>) netList) {
                    // Channels are matched only by unique id, never by name or position.
                    if (dbInfo.getUniqueId() == netInfo.getUniqueId()) {
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    uselessList.add(dbInfo);
                }
            }
        }
        if (uselessList.size() > 0) {
            // Dropping stale channels first keeps them from being saved back below.
            dbList.removeAll(uselessList);
        }
        List addUserList = new ArrayList();
        List addOtherList = new ArrayList();
        //遍历网络数据
        for (NewsChannel netInfo : (List<NewsChannel>) netList) {
            //是否包含的Flag
            boolean contain = false;
            //遍历本地数据
            for (int i = 0; i < dbList.size(); i++) {
                // For each server channel, scans stored channels until a matching id is found.
                NewsChannel dbInfo = (NewsChannel) dbList.get(i);
                if (dbInfo.getUniqueId() == netInfo.getUniqueId()) {
                    //网络列表更新列表名称
                    dbInfo.setName(netInfo.getName());
                    contain = true;
                    break;
                } else {
                    //遍历到最后一个时 flag为未遍历到
                    if (i == dbList.size() - 1) {
                        contain = false;
                    }
                }
            }
            //网络获取的新的
            if (!contain) {
                // Selection is read from the server's copy of a new channel; channels already
                // stored keep their own stored selection.
                if (netInfo.getSelected() == 1) {
                    addUserList.add(netInfo);
                } else {
                    addOtherList.add(netInfo);
                }
            }
        }
        //add to list
        if (addUserList.size() > 0) {
            dbList.addAll(addUserList);
        }
        if (addOtherList.size() > 0) {
            // Unselected new channels are inserted at index 0, keeping their server order among
            // themselves.
            dbList.addAll(0, addOtherList);
        }
        //保存数据
        //删除全部数据
        List residueList = contentModule.getChannelManager().getAllChannelUniqueIdsFromDb();
        // The stored ids must be read before this delete, since they decide which unselected
        // channels count as new.
        contentModule.getChannelManager().deleteAllChannel();
        List dbUserChannel = new ArrayList();
        List dbOtherChannel = new ArrayList();
        for (NewsChannel info : (List<NewsChannel>) dbList) {
            // Every channel, old or new, is stamped with the id of the user's current country from
            // shared preferences.
            info.setCountry((int) contentModule.getNewsContentSharedPrefManager().getUserCountry().getId());
            if (info.getSelected() == 1) {
                dbUserChannel.add(info);
            } else {
                //最初页面没有数据 默认不是新的
                if (residueList != null && residueList.size() > 0) {
                    // When no ids were stored before, no channel gets a new tag; otherwise an
                    // unselected channel whose id was not stored is tagged new and the
                    // has-new-channel flag is set.
                    boolean has = false;
                    for (String id : (List<String>) residueList) {
                        if (id.equals(String.valueOf(info.getUniqueId()))) {
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        contentModule.getNewsContentSharedPrefManager().saveHasNewChannel(true);
                        info.setIsNewTag(1);
                    }
                }
                dbOtherChannel.add(info);
            }
        }

        // Selected channels go to the user table and the rest to the other table; the merged list
        // is returned in its merged order.
        contentModule.getChannelManager().saveUserChannel(dbUserChannel);
        contentModule.getChannelManager().saveOtherChannel(dbOtherChannel);
        return dbList;
    }

    public GalleryDetail requestGalleryDetail(String countryCode, Map params) throws ActionException {
        return httpService.requestGalleryDetail(countryCode, params);
    }

    public GifNewsDetail fetchGifNewsDetail(String countryCode, Map params) throws ActionException {
        return httpService.fetchGifNewsDetail(countryCode, params);
    }

    public SDKNewsListInfo fetchTrendNews(int modelNum, int topicNum, APageTaskMark pageMark) throws ActionException {
        return httpService.fetchTrendNews(modelNum, topicNum, pageMark);
    }

    public SDKUINewsListInfo fetchTrendUINews(long componentId, APageTaskMark pageMark) throws ActionException {
        return httpService.fetchTrendUINews(componentId, pageMark);
    }

    public SDKModelNewsListInfo fetchTrendModelNews(long modelId, APageTaskMark pageMark) throws ActionException {
        return httpService.fetchTrendModelNews(modelId, pageMark);
    }

    public VideoNewsDetail fetchVideoNewsDetail(String countryCode, Map params) throws ActionException {
        return httpService.fetchVideoNewsDetail(countryCode, params);
    }

    public List requestRecommendationData(String countryCode, Map params) throws ActionException {
        return httpService.requestRecommendationData(countryCode, params);
    }

    public List requestGalleryRecommendationData(String countryCode, Map params) throws ActionException {
        return httpService.requestGalleryRecommendationData(countryCode, params);
    }

    public List requestVideosRecommendationData(String countryCode, Map params) throws ActionException {
        return httpService.requestVideosRecommendationData(countryCode, params);
    }

    public List getSubscribeSource(long[] sourceIdArray) throws ActionException {
        return httpService.getSubscribeSource(sourceIdArray);
    }

    public List getSourceArticleList(APageTaskMark pageMark, long[] sourceIdArray) throws ActionException {
        return httpService.getSourceArticleList(pageMark, sourceIdArray);
    }

    public List fetchTagArticleList(PageInfo pageTurning, long tagId, Map properties) throws ActionException {
        return httpService.fetchTagArticleList(pageTurning, tagId, properties);
    }

    /**
     * Article Detail
     */
    public ArticleNewsDetail fetchArticleNewsDetails(long articleId, Map properties) throws ActionException {
        return httpService.fetchArticleNewsDetails(articleId, properties);
    }

    /**
     * Topic Detail
     */
    public TopicNewsDetail fetchTopicDetail(APageTaskMark pageMark, long topicId, Map properties) throws ActionException {
        return httpService.fetchTopicDetail(pageMark, topicId, properties);
    }

    /*
     * @see com.dalneno.android.contentsdk.service.imp.NewsContentHttpService#fetchHotPictureNewsList(com.dalneno.base.android.mob.task.mark.APageTaskMark)
     */
    public List fetchHotPictureNewsList(APageTaskMark pageMark) throws ActionException {
        // Unlike the sibling methods, the filtered list is returned directly rather than copied
        // into another list.
        List netList = httpService.fetchHotPictureNewsList(pageMark);
        return filterUnLikeNewsList(netList);
    }

    public List getSourceForRecommendList(PageInfo pageInfo) throws ActionException {
        return httpService.getSourceForRecommendList(pageInfo);
    }

    public List getSingleSourceNewsList(APageTaskMark pageTaskMark, long sourceId) throws ActionException {
        List newsList = new ArrayList();
        List loadNewsList = httpService.getSingleSourceNewsList(pageTaskMark, sourceId);
        newsList.addAll(filterUnLikeNewsList(loadNewsList));

        return newsList;
    }

    public List getCountryList() throws ActionException {
        return httpService.getCountryList();
    }

    public void dislikeReport(ShieldInfo shieldInfo, BaseNewsItem newsItem) throws ActionException {
        httpService.dislikeReport(shieldInfo, newsItem);
    }

    public void submitUserLikeChannel(List likeChannelList) {
        httpService.submitUserLikeChannel(likeChannelList);
    }

    /**
     * Builds offline candidates for a channel: fetches news for the media ids kept in shared
     * preferences, drops news whose hat id is already in the download cache, and makes a hat item
     * for each remaining news.
     */
    public OfflineWrapper fetchOfflineNewsListFromServer(long channelId) throws ActionException {

        NewsContentManager contentManager = contentModule.getNewsContentManager();

        // 获取离线列表参数时获取的媒体Id
        List<Long> params = contentModule.getNewsContentSharedPrefManager().getOfflineColumn();

        // 从WEB服务器获取最新用于下载的离线新闻信息
        List<OfflineNewsItem> newsInfoList = httpService.fetchOfflineNewsList(channelId, params);

        // 新闻信息在缓冲分区映射的索引对象
        List<OfflineHatItem> hatItems = new ArrayList<OfflineHatItem>();

        // Collected separately and removed after the loop so the list being iterated is not
        // changed during iteration.
        Collection<OfflineNewsItem> entries = new ArrayList<OfflineNewsItem>();

        // 过滤已经添加到下载队列的新闻Id
        OfflineDownloadCache downloadCache = contentModule.getOfflineDownloadCache();

        // new news info wrapper
        OfflineNewsItem newsInfo = null;
        for (Iterator<OfflineNewsItem> iter = newsInfoList.iterator(); iter.hasNext(); ) {

            newsInfo = iter.next();
            // The hat id combines channel and news id, so the same news in two channels gives two
            // distinct hat items.
            long hatItemId = contentManager.buildOfflineHatId(channelId, newsInfo.getId());
            if (downloadCache.containItemId(hatItemId)) {

                // Already queued news get no hat item and are later removed from the returned news
                // list.
                entries.add(newsInfo);
                continue;
            }

            OfflineHatItem offlineHatItem = new OfflineHatItem();
            offlineHatItem.setId(hatItemId);
            offlineHatItem.setChannelId(channelId);
            offlineHatItem.setNewsId(newsInfo.getId());
            hatItems.add(offlineHatItem);
        }

        // 过滤已经添加到下载队列的条目
        newsInfoList.removeAll(entries);

        // The hat list and news list follow the server order and have matching entries.
        OfflineWrapper offlineWrapper = new OfflineWrapper();
        offlineWrapper.setHatItemList(hatItems);
        offlineWrapper.setNewsInfoList(newsInfoList);
        return offlineWrapper;
    }

    /**
     * Reads the news files saved for one channel under the current offline directory and returns
     * them with hat items sorted newest first by file modification time.
     */
    public OfflineWrapper fetchOfflineNewsListFromLocal(long channelId) {
        InfoSeriManager infoSeriManager = imContext.getInfoSeriManager();

        // Each file in this directory is named by its news id, which is parsed below to rebuild
        // the hat id.
        String newsDirPath = contentModule.getNewsContentManager().getCurrentOfflineDir() + File.separator + channelId;
        File newsDirFile = new File(newsDirPath);

        // listFiles returns null when the directory is missing or unreadable, which is treated as
        // empty and yields an empty wrapper.
        File[] newsDirFiles = newsDirFile.listFiles();
        OfflineWrapper offlineWrapper = new OfflineWrapper();

        if ((newsDirFiles == null ? 0 : newsDirFiles.length) != 0) {

            String entryFileName;
            OfflineNewsItem offlineNewsInfo = null;

            for (File file : newsDirFiles) {

                entryFileName = file.getName();

                try {
                    // The file path and its name are both passed to the deserializer, which
                    // returns the stored OfflineNewsItem.
                    offlineNewsInfo = (OfflineNewsItem) infoSeriManager.getPerDataFormFile(file.getAbsolutePath(), entryFileName);
                } catch (Exception e) {
                    // 对象反序列化出错则删除该文件
                    FileUtil.deleteFiles(file);
                    // A file that fails to deserialize is deleted and skipped, so it is not
                    // retried on the next read.
                    offlineNewsInfo = null;
                }
                if (null != offlineNewsInfo) {

                    // 添加可用的离线新闻信息
                    offlineWrapper.getNewsInfoList().add(offlineNewsInfo);

                    // 创建映射对象
                    long hatItemId = contentModule.getNewsContentManager().buildOfflineHatId(channelId, Long.parseLong(entryFileName));
                    // The hat id uses the file name while the news id comes from the deserialized
                    // object; both are expected to be the same id.
                    OfflineHatItem hatItem = new OfflineHatItem();
                    hatItem.setId(hatItemId);
                    hatItem.setChannelId(channelId);
                    hatItem.setNewsId(offlineNewsInfo.getId());
                    // File modification time is the only sort key, so a rewritten file moves to
                    // the top.
                    hatItem.setLastModified(file.lastModified());
                    offlineWrapper.getHatItemList().add(hatItem);
                }
            }
        }

        // 按最后修改时间倒序排列
        Comparator<OfflineHatItem> hatItemComparator = new Comparator<OfflineHatItem>() {

            @Override
            public int compare(OfflineHatItem lhs, OfflineHatItem rhs) {
                // Returns 1 when the left item is older, placing newer items first.
                return lhs.getLastModified() < rhs.getLastModified() ? 1 : -1;
            }
        };

        // Only the hat list is sorted; the news list keeps directory order.
        Collections.sort(offlineWrapper.getHatItemList(), hatItemComparator);

        return offlineWrapper;
    }

    /**
     * Reconciles the download DAO with disk, then deletes files under the offline download root
     * that are not the local path of any remaining task, and returns the remaining tasks.
     */
    @Override
    public List initDownloadNewsList() {

        NewsDownloadDAO downloadDAO = contentModule.getNewsDownloadDAO();

        // 过滤已存在离线文件的下载任务
        String currentOfflineDirPath = contentModule.getNewsContentManager().getCurrentOfflineDir();
        File currentOfflineFile = new File(currentOfflineDirPath);
        // Each entry name in the current offline directory is parsed as a long id and passed to
        // the DAO's filterItem, without checking that the file is complete.
        File[] externFiles = currentOfflineFile.listFiles();
        if (null != externFiles) {
            for (File file : externFiles) {

                // 不校验是否被正确的下载
                downloadDAO.filterItem(Long.parseLong(file.getName()));
            }
        }

        // 获取插入数据库的下载任务
        List downloadItems = downloadDAO.getAllDownloadNewsList();

        // 不需要删除的下载资源路径集合
        List<String> localPaths = new ArrayList<String>();
        String localPath;
        // Collects the local path of every remaining task; these exact strings are the keep list
        // for deleteFiles.
        for (Iterator iterator = downloadItems.iterator(); iterator.hasNext(); ) {
            localPath = ((OfflineDownloadItem) iterator.next()).getLocalPath();
            localPaths.add(localPath);
        }

        // 遍历离线新闻文件夹进行文件删除

        String offlineDirPath = FileUtil.getStoreDir() + File.separator + imContext.getContextRootPathName() + File.separator + "download/off_line";

        // Depth 3 from the off_line root means deletion happens two directory levels below it;
        // files sitting at the first two levels are not removed.
        deleteFiles(localPaths, offlineDirPath, 3);
        return downloadItems;
    }

    /**
     * Downloads one article resource through the http service into a fresh download item created
     * per call.
     */
    public void downloadNewsResource(String baseUrl, String url) throws ActionException {

        // The item is never read after the call, so only the http service's side effects matter.
        SimpleRawResourceDownloadItem item = new SimpleRawResourceDownloadItem();
        httpService.downloadArticleResource(url, baseUrl, item);
    }

    public void downloadNewsItem(long hatItemId) {

        // The hat item must already be in the hat item cache; its channel and news ids choose the
        // target directory and file name.
        OfflineHatItem hatItem = (OfflineHatItem) contentModule.getOfflineHatItemCache().getItemInfoById(hatItemId);

        NewsContentManager contentManager = contentModule.getNewsContentManager();
        // The content manager decides the directory from channel and news id together.
        String downloadDirectory = contentManager.getCurrentOfflineDir(hatItem.getChannelId(), hatItem.getNewsId());

        try {

            File offlineFile = new File(downloadDirectory, String.valueOf(hatItem.getNewsId()));

            // 如果存在离线文件则清除
            FileUtil.createPathCanWrite(offlineFile);
            // An existing file is deleted and recreated empty, so a previous download never leaves
            // stale content.
            if (offlineFile.exists()) {
                offlineFile.delete();
            }

            offlineFile.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
            // On any IO failure nothing is serialized and the method returns quietly.
            return;
        }

		// The news object comes from the news item cache, so both caches must hold the item before
		// this call.
		OfflineNewsItem newsInfo = (OfflineNewsItem) contentModule.getOfflineNewsItemCache().getItemInfoById(hatItem.getNewsId());

		InfoSeriManager infoSeriManager = imContext.getInfoSeriManager();
		// Writes the news object under its own id as file name, the same name
		// fetchOfflineNewsListFromLocal later parses.
		infoSeriManager.writePerDataToFile(downloadDirectory, String.valueOf(newsInfo.getId()), newsInfo);
    }

    /**
     * 遍历指定文件夹，删除不在指定文件列表中的文件
     *
     * @param externFiles 不要删除的文件集合
     * @param startPath   指定的文件夹
     * @param deep        当前遍历的深度，到达FILE_DEEP_LAST时删除该层中不在集合里的文件
     */
    private void deleteFiles(final List<String> externFiles, String startPath, int deep) {
        // Depths below FILE_DEEP_LAST end the recursion without touching anything.
        if (deep < FILE_DEEP_LAST) {
            return;
        }
        File startFile = new File(startPath);
        // At the last level, every entry whose absolute path is not in the keep list is deleted,
        // whether file or directory.
        if (deep == FILE_DEEP_LAST) {
            //已到指定层，开始循环扫描，删除不在集合里的文件
            File[] temp = startFile.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Matching is exact string comparison on absolute paths, so a kept path
                    // written in another form will not protect its file.
                    return !externFiles.contains(pathname.getAbsolutePath());
                }
            });
            if (temp != null && temp.length > 0) {
                for (File tempFile : temp) {
                    FileUtil.deleteFiles(tempFile);
                }
            }
        } else {
            File[] files = startFile.listFiles();
            // Each level down lowers the depth by one until FILE_DEEP_LAST is reached.
            final int tempDeep = deep - 1;
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // Only directories are descended; plain files above the last level are
                        // left alone.
                        deleteFiles(externFiles, file.getAbsolutePath(), tempDeep);
                        //删除完子文件夹下的所有子文件，判断此目录是否空文件夹，空的话删除
                        File[] f = file.listFiles();
                        // A directory left empty by the pass is removed, so pruning also clears
                        // empty folders.
                        if (f != null && f.length == 0) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the download manager before clearing the three offline caches, deleting all download
     * task records and removing the offline, web cache and image cache directories; returns true
     * only when every step completes.
     */
    @Override
    public boolean clearLocalCache() {

        boolean clearCache = false;
        try {

            // Stopping first means no download is still running while its caches and directories
            // are removed.
            contentModule.getDownloadManager().stop();
            contentModule.getOfflineDownloadCache().clearCache();
            contentModule.getOfflineHatItemCache().clearCache();
            contentModule.getOfflineNewsItemCache().clearCache();

            // 清除所有的下载任务数据
            contentModule.getNewsDownloadDAO().deleteAllDownloadNewsDetail();

            // 清除所有离线新闻资源目录
            FileUtil.deleteFileOrDir(FileUtil.getStoreDir() + File.separator + imContext.getContextRootPathName() + File.separator + "download/off_line");
            // 清除网页缓存
            FileUtil.deleteFileOrDir(FileUtil.getStoreDir() + File.separator + imContext.getContextRootPathName() + "/web_cache");
            // 清除所有通过Glide加载的网络图片
            FileUtil.deleteFileOrDir(FileUtil.getStoreDir() + File.separator + imContext.getContextRootPathName() + File.separator + "image/glide_cache");

            clearCache = true;

        } catch (Throwable throwable) {

            // Any Throwable is only printed and false returned; steps done before the failure stay
            // done.
            throwable.printStackTrace();
        }

        return clearCache;
    }

    /**
     * Clears the same offline data as clearLocalCache plus the media list, stored channels, the
     * last download time and long-lived task marks; any failure is turned into an ActionException
     * with code 20.
     */
    @Override
    public void clearCountryCache() throws ActionException {
        try {
            //清空离线文章数据
            contentModule.getOfflineHatItemCache().clearCache();
            contentModule.getOfflineNewsItemCache().clearCache();
            contentModule.getOfflineDownloadCache().clearCache();
            // Here the caches are cleared before the download manager stops, the reverse of
            // clearLocalCache.
            contentModule.getDownloadManager().stop();

            //清空媒体列表数据
            contentModule.getNewsContentSharedPrefManager().resetMedia(new ArrayList<>());

            // 清除所有的下载任务数据
            contentModule.getNewsDownloadDAO().deleteAllDownloadNewsDetail();

            // 清除所有离线新闻资源目录
            FileUtil.deleteFileOrDir(FileUtil.getStoreDir() + File.separator + imContext.getContextRootPathName() + File.separator + "download/off_line");
            // 清除网页缓存
            FileUtil.deleteFileOrDir(FileUtil.getStoreDir() + File.separator + imContext.getContextRootPathName() + "/web_cache");
            // 清除所有通过Glide加载的网络图片
            FileUtil.deleteFileOrDir(FileUtil.getStoreDir() + File.separator + imContext.getContextRootPathName() + File.separator + "image/glide_cache");

            //清除频道列表
            contentModule.getChannelManager().deleteAllChannel();
            contentModule.getOfflineDownloadCache().clearCache();

            // A last download time of 0 is written after the download cache is cleared.
            contentModule.getOfflineDownloadCache().setLastDownloadTime(0);
            //重置长时间任务
            imContext.getTaskMarkPool().reinitForLongLive();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // The original throwable is printed but not attached to the new exception.
            throw new ActionException(20, "error");
        }
    }

    /**
     * 不声明受检异常而直接抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because T is erased, the cast is not checked at runtime and any throwable, checked ones
        // included, is thrown unchanged; the RuntimeException return type lets callers write throw
        // sneakyThrow(e) so the compiler sees the path end.
        throw (T) throwable;
    }
}
