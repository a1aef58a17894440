/*
 * Handles the result of a news list page task by putting the returned items into the content
 * module's news item cache, together with the page task mark from the same result. Refresh results
 * use the cache's head insert, and other task types use the plain add.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.cache.iteminfo.InfoCache;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.task.mark.APageTaskMark;
import com.dalneno.base.android.mob.tracker.BaseTracker;

import java.util.List;

/**
 * 新闻条目列表任务返回处理类
 */
public class NewsItemListTracker extends BaseTracker {

    public NewsItemListTracker(AMApplication imContext, IResultReceiver resultReceiver) {
        super(imContext, resultReceiver);
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        List<BaseNewsItem> resultList = (List<BaseNewsItem>) operateResult.getResultData();
        // An empty list returns without touching the cache.
        if (!resultList.isEmpty()) {
			/*存储到缓存*/
            APageTaskMark pageTaskMark = (APageTaskMark) operateResult.getTaskMark();
            // The content module is looked up by name on every result, through the module manager,
            // rather than kept in a field.
            ContentModule contentModule = (ContentModule) imContext.getModuleManager().getModule("content_module");
            InfoCache cache = contentModule.getNewsItemCache();
            if (pageTaskMark.getTaskType() == 1) {//刷新,将结果置于缓存头部
                cache.addItemInfoToCacheHead(pageTaskMark, resultList);
            } else {
                // Any task type other than 1 goes through the plain add method instead of the head
                // insert.
                cache.addItemInfoToCache(pageTaskMark, resultList);
            }
        }
    }

}
