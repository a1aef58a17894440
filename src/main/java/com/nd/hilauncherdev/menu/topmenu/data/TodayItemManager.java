/*
 * Keeps the daily "today" items of type 201 for the top menu. requestItems posts today's date to
 * the content service when isDayGap allows it. TodayItemRequestCallback and TodayItemParseTask
 * store the reply and call loadItems(clear=true). getItem serves entries from the in-memory copy,
 * which is filled from RecommendDao on first use. The requesting flag, reset by the callback,
 * stops a second request from being enqueued while one is pending.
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
import java.util.Date;
import java.util.List;

/**
 * 顶部菜单今日管理器
 */
public class TodayItemManager {
    
    private static final String TODAY_URL = "http://content-service.example/action.ashx/distributeaction/3015";
    private static final int TODAY_TYPE = 201;
    private static TodayItemManager instance;
    
    boolean requesting = false;
    private ArrayList items = new ArrayList();
    
    private boolean loaded;
    
    private TodayItemManager(){
        
    }
    
    public static TodayItemManager getInstance() {
        synchronized (TodayItemManager.class) {
            if (instance == null)
                instance = new TodayItemManager();
            return instance;
        }
    }
    
    /**
     * 从服务器拉取数据
     * @param context
     */
    public void requestItems(Context context){
        if(shouldRequest(context) && !requesting){
            requesting = true;
            try {
                LauncherBuilder builder = (LauncherBuilder) Corgi.hw(context).url(TODAY_URL);
                builder.addBodyParameter("DateStr", LauncherUtils.formatDate(new Date()));
                builder.build().enqueue(new TodayItemRequestCallback(this, context));
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
        }
    }
    
    void loadItems(Context context, boolean clear){
        if(clear){
            items.clear();
        }
        List<ItemInfo> list = RecommendDao.loadByType(context, TODAY_TYPE);
        if (null != list) {
            items.addAll(list);
            // loaded is set only when the DAO returns a list, so after a null result the next
            // getItem queries again.
            loaded = true;
        }
    }
    
    
    public ItemInfo getItem(Context context, int index){
        if(!loaded){
            loadItems(context, false);
        }
        // Items are served only when exactly 12 are held; with any other count every call returns
        // null.
        if(items != null && items.size() == 12){
            // -1 selects position 2; any other index is used directly and must lie in 0..11.
            int i = index != -1 ? index : 2;
            return (ItemInfo) items.get(i);
        }else{
            return null;
        }
    }
       
    
    //判断是否需每日请求1次
    private boolean shouldRequest(Context context){
        // getSignTime is 0 until TodayItemParseTask first stores a time; the decision is whatever
        // isDayGap reports for that time against now.
        long oldTime = TopMenuPreferences.getInstance(context).getSignTime();
        return LauncherUtils.isDayGap(oldTime, System.currentTimeMillis());
    }
}
