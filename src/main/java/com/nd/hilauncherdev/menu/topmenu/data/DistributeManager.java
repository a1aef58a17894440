/*
 * Keeps an in-memory, round-robin list of type-202 recommended items read from RecommendDao, and
 * refreshes it from the server at most once per day gap. requestItems enqueues an HTTP request;
 * its callback parses the reply in the background, stores it, and calls loadItems with force to
 * replace the list. nextItem loads lazily on first use and then cycles through the list.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.http.exception.ProtocolException;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.menu.topmenu.item.ItemInfo;
import com.nd.hilauncherdev.menu.topmenu.item.RecommendDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用推荐管理中心
 * <p/>
 * 获取ItemInfo数据
 */
public class DistributeManager {

    private static DistributeManager instance;

    private static final int DISTRIBUTE_TYPE = 202;
    private static final String DISTRIBUTE_URL = "http://api.menu-service.example/action.ashx/distributeaction/3016";

    private ArrayList items = new ArrayList();
    private int index = 0;
    private boolean loaded = false;
    /**
     * Package-visible so DistributeCallback can clear it. It is set before enqueueing, so repeated
     * requestItems calls while a request is in flight send nothing.
     */
    boolean loading = false;

    public static DistributeManager getInstance() {
        synchronized (DistributeManager.class) {
            if (instance == null) {
                instance = new DistributeManager();
            }
        }

        return instance;
    }

    private DistributeManager() {
    }

    private boolean isRequestDue(Context context) {
        long oldTime = TopMenuPreferences.getInstance(context).getGameTime();
        long now = System.currentTimeMillis();
        // The request is due when LauncherUtils.isDayGap reports a gap between the stored game
        // time and now. That time is written only by DistributeParseTask after a reply is parsed.
        return LauncherUtils.isDayGap(oldTime, now);
    }

    public void requestItems(Context context) {
        if (isRequestDue(context) && !loading) {
            loading = true;
            try {
                ((LauncherBuilder) Corgi
                        .hw(context)
                        .url(DISTRIBUTE_URL))
                        .build()
                        .enqueue(new DistributeCallback(this, context));
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With force, the cursor is reset and the list emptied before reloading. Without force, the
     * DAO rows are appended to whatever is already held.
     */
    final void loadItems(Context context, boolean force) {
        if (force) {
            index = 0;
            items.clear();
        }
        List list = RecommendDao.loadByType(context, DISTRIBUTE_TYPE);
        if (list != null) {
            items.addAll(list);
            // loaded stays false when the DAO returns null, so nextItem retries the load on its
            // next call.
            loaded = true;
        }
    }

    public ItemInfo nextItem(Context context) {
        if (!loaded) {
            loadItems(context, false);
        }
        ItemInfo itemInfo = null;
        if (items != null && items.size() > 0) {
            // Wraps the cursor back to 0 once it passes the end. For example, with 3 items
            // successive calls return indexes 0, 1, 2, 0, and so on. This also covers a forced
            // reload to a shorter list.
            index = index < items.size() ? index : 0;
            itemInfo = (ItemInfo) items.get(index);
            index++;
        }
        // Null when nothing is stored for this type.
        return itemInfo;
    }
}
