/*
 * InfoCache for news items that keeps extra state per ATaskMark when an item is cached; the IInfo
 * hook casts its arguments and delegates to the typed handleItemExtra, which updates the cached
 * copy if one exists or otherwise gives the incoming item a new map.
 */
package com.dalneno.android.contentsdk.cache;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.android.contentsdk.bean.BaseNewsItemExtra;
import com.dalneno.android.contentsdk.bean.summary.VideoNewsSummary;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.bean.IInfo;
import com.dalneno.base.android.mob.cache.iteminfo.IInfoCacheChangedListener;
import com.dalneno.base.android.mob.cache.iteminfo.InfoCache;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

import java.util.HashMap;
import java.util.Map;

public class NewsItemCache extends InfoCache {
    public static final String TAG = "NewsItemCache";

    /**
     * Both arguments must be BaseNewsItem or the casts throw; cacheInfo may be null.
     */
    @Override
    protected void handleItemExtra(ATaskMark mark, IInfo itemInfo, IInfo cacheInfo) {
        handleItemExtra(mark, (BaseNewsItem) itemInfo, (BaseNewsItem) cacheInfo);
    }

    public NewsItemCache(AMApplication imContext,
            IInfoCacheChangedListener listener) {
        super(imContext, listener);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    protected void handleItemExtra(ATaskMark mark,
            BaseNewsItem itemInfo,
            BaseNewsItem cacheInfo) {
        BaseNewsItemExtra extra = itemInfo.getItemExtra();
        // A default extra is created so that the stored entry for this mark is never null.
        if (extra == null) {
            extra = new BaseNewsItemExtra();
        }
        if (cacheInfo != null) {
            if (cacheInfo instanceof VideoNewsSummary && itemInfo instanceof VideoNewsSummary) {
                ((VideoNewsSummary) cacheInfo).setVideoUrl(((VideoNewsSummary) itemInfo).getVideoUrl());
            }
            // The cached item must already hold an extra map; its entry for this mark is replaced,
            // and the incoming item's own map is left unset.
            Map extraMap = cacheInfo.getExtraInfo();
            updateReadProperty(mark, extra, extraMap);
            extraMap.put(mark, extra);
        } else {
            Map newcacheInfo = new HashMap();
            newcacheInfo.put(mark, extra);
            itemInfo.setExtraInfo(newcacheInfo);
        }

    }

    /**
     * 用已有阅读状态来更新
     * @param mark
     * @param newExtra
     * @param cacheExtraInfo
     */
    private void updateReadProperty(ATaskMark mark,BaseNewsItemExtra newExtra,Map cacheExtraInfo){
        BaseNewsItemExtra oldExtra = (BaseNewsItemExtra)cacheExtraInfo.get(mark);
        // Read only moves to true: an old value of true with a new value of false yields true;
        // otherwise the new value stays.
        if(oldExtra != null&&oldExtra.isRead()){
            newExtra.setRead(true);
        }
    }

}
