/*
 * InfoCache for news sources that stores each source's extra state per ATaskMark when it is
 * cached, like NewsItemCache but without default extras or read-state merging.
 */
package com.dalneno.android.contentsdk.cache;

import com.dalneno.android.contentsdk.bean.BaseNewsItemExtra;
import com.dalneno.android.contentsdk.bean.NewsSource;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.bean.IInfo;
import com.dalneno.base.android.mob.cache.iteminfo.IInfoCacheChangedListener;
import com.dalneno.base.android.mob.cache.iteminfo.InfoCache;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

import java.util.HashMap;
import java.util.Map;

/**
 * 资讯源缓存类
 */
public class NewsSourceCache extends InfoCache {

    private final String TAG = "NewsSourceCache";

    /**
     * Both arguments must be NewsSource instances or the casts throw; cacheInfo may be null.
     */
    @Override
    protected void handleItemExtra(ATaskMark mark, IInfo itemInfo, IInfo cacheInfo) {
        handleItemExtra(mark, (NewsSource) itemInfo, (NewsSource) cacheInfo);
    }
    
    public NewsSourceCache(AMApplication imContext,
            IInfoCacheChangedListener listener) {
        super(imContext, listener);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    protected void handleItemExtra(ATaskMark mark,
            NewsSource itemInfo,
            NewsSource cacheInfo) {
        // The extra is taken as is, so a null extra is stored as null, and any earlier entry for
        // this mark is replaced outright.
        BaseNewsItemExtra extra = itemInfo.getItemExtra();
        if (cacheInfo != null) {
            cacheInfo.getExtraInfo().put(mark, extra);
        } else {
            Map<ATaskMark,BaseNewsItemExtra> extraMap = new HashMap<>();
            extraMap.put(mark,extra);
            itemInfo.setExtraInfo(extraMap);
        }

    }
}
