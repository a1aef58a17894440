/*
 * Fetches, caches and rotates the top menu's recommended resources. requestResources asks the
 * distribute service for types 102, 104, 109 and 108 at most once per GMT calendar day.
 * ResourceRequestCallback and ResourceParseTask store the reply and call loadItems(clear=true),
 * which splits all stored rows into one list per type. nextItem hands out those lists in turn
 * through per-type cursors. removeItem drops a dismissed insert item now and, through a stored
 * festival mark, on every later load.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.http.exception.ProtocolException;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.menu.topmenu.item.ItemInfo;
import com.nd.hilauncherdev.menu.topmenu.item.RecommendDao;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 顶部菜单资源加载与管理器
 */
public class TopMenuResourceManager {

    /** 页 */
    public static final int RES_TYPE_PAGE = 102;
    /** icon */
    public static final int RES_TYPE_104 = 104;
    /**
     * 106 and 107 are neither requested nor grouped by loadItems, so nextItem returns null for
     * them.
     */
    public static final int RES_TYPE_106 = 106;
    public static final int RES_TYPE_107 = 107;
    /** 插播 */
    public static final int RES_TYPE_INSERT = 108;
    public static final int RES_TYPE_SPECIAL = 109;
    
    /**
     * 86,400,000 ms; both day strings compared in shouldRequest parse to GMT midnight, so
     * different days differ by whole multiples of this.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static final String DISTRIBUTE_URL = "http://content-service.example/action.ashx/distributeaction/3003";
    private static TopMenuResourceManager instance;
    
    // 是否正在拉取服务端数据
    boolean requesting = false;

    /**
     * object is ItemInfo
     */
    private ArrayList pageItems = new ArrayList();
    private ArrayList iconItems = new ArrayList();

    /**
     * object is ItemInfo
     */
    private ArrayList specialItems = new ArrayList();
    private ArrayList insertItems = new ArrayList();
    
    private int pageCursor = 0;
    private int iconCursor = 0;
    private int specialCursor = 0;
    private int insertCursor = 0;
    
    private boolean loaded = false;
    
    private TopMenuResourceManager() {

    }

    public static TopMenuResourceManager getInstance() {
        synchronized (TopMenuResourceManager.class) {
            if (instance == null)
                instance = new TopMenuResourceManager();
            return instance;
        }
    }

    /**
     * 从服务器拉取资源
     * @param context
     */
    public void requestResources(Context context){
        if(shouldRequest(context) && !requesting){
            // Set before enqueueing; ResourceRequestCallback clears it on either outcome.
            requesting = true;
            try {
                StringBuffer sb = new StringBuffer();
                // This list must match the four types ResourceParseTask clears before saving.
                sb.append("102").append(",").append("104").append(",").append("109").append(",").append("108");
                // Short-side value, then "x", then long-side value; for example 1080 and 1920 give
                // 1080x1920.
                String resolution = ScreenUtil.getShortSide(context) + "x" + ScreenUtil.getLongSide(context);
                LauncherBuilder builder = (LauncherBuilder) Corgi.hw(context).url(DISTRIBUTE_URL);
                builder.addBodyParameter("ResTypes", sb.toString()).addBodyParameter("resolution", resolution)
                        .addBodyParameter("PageIndex", "1").addBodyParameter("PageSize", "1")
                        .addBodyParameter("Density", "" + ScreenUtil.getDisplayMetrics2(context).density)
                        .addBodyParameter("GetAll", "1");
                
                builder.build().enqueue(new ResourceRequestCallback(this, context));
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * With clear=false rows are appended to whatever the lists already hold, which the shown
     * callers do only before the first load; clear=true empties the lists and resets the cursors
     * first.
     */
    void loadItems(Context context, boolean clear){
        if(clear){
            pageCursor = 0;
            iconCursor = 0;
            specialCursor = 0;
            insertCursor = 0;
            
            pageItems.clear();
            iconItems.clear();
            specialItems.clear();
            insertItems.clear();
        }
        List<ItemInfo> list = RecommendDao.loadAll(context);
        if (null != list) {
            for (ItemInfo item : list) {
                switch (item.resType) {
                case TopMenuResourceManager.RES_TYPE_PAGE:
                    pageItems.add(item);
                    break;
                case TopMenuResourceManager.RES_TYPE_104:
                    iconItems.add(item);
                    break;
                case TopMenuResourceManager.RES_TYPE_SPECIAL:
                    specialItems.add(item);
                    break;
                case TopMenuResourceManager.RES_TYPE_INSERT:
                    // Insert items whose id carries a festival mark were dismissed through
                    // removeItem and are skipped on every load.
                    if(!TopMenuPreferences.getInstance(context).hasFestivalMark(item.id + "")){
                        insertItems.add(item);
                    }
                    break;
                default:
                    break;
                }
            }
            // Set only when the DAO returns a list; after a null result the next nextItem call
            // loads again.
            loaded = true;
        }
    }
    
    /**
     * 根据类型返回对应的资源项，结果封装 ItemInfo
     * @param context
     * @param type
     * @return
     */
    public ItemInfo nextItem(Context context, int type){
        if(!loaded){
            loadItems(context, false);
        }
        switch (type) {
        case RES_TYPE_INSERT:
            if(insertItems != null && insertItems.size() > 0){
                // A cursor at or past the end wraps to 0, so with three items successive calls
                // return positions 0,1,2,0,1 and so on; a list shortened by a reload starts again
                // from 0.
                insertCursor = insertCursor < insertItems.size() ? insertCursor : 0;
                return (ItemInfo) insertItems.get(insertCursor++);
            }
            break;
            
        case RES_TYPE_PAGE:
            if(pageItems != null && pageItems.size() > 0){
                pageCursor = pageCursor < pageItems.size() ? pageCursor : 0;
                return (ItemInfo) pageItems.get(pageCursor++);
            }
            break;
            
        case RES_TYPE_104:
            if(iconItems != null && iconItems.size() > 0){
                iconCursor = iconCursor < iconItems.size() ? iconCursor : 0;
                return (ItemInfo) iconItems.get(iconCursor++);
            }
            break;
            
        case RES_TYPE_SPECIAL:
            if(specialItems != null && specialItems.size() > 0){
                specialCursor = specialCursor < specialItems.size() ? specialCursor : 0;
                return (ItemInfo) specialItems.get(specialCursor++);
            }
            break;
        }
        // Unknown types and empty lists give null.
        return null;
    }
    
    public void removeItem(Context context, int id){
        // The mark is stored first so the item stays hidden after the next loadItems, not only in
        // the current list.
        TopMenuPreferences.getInstance(context).addFestivalMark("" + id);
        if(insertItems != null && insertItems.size() > 0) {
            // Walks backwards so removing an entry does not shift the entries still to be checked;
            // every entry with that id is removed.
            for (int i = insertItems.size() - 1 ; i >= 0 ; i--) {
                if(((ItemInfo)insertItems.get(i)).id == id){
                    insertItems.remove(i);
                    // 赋值后游标保持原值
                    insertCursor = insertCursor == i ? insertCursor++ : insertCursor;
                }
            }
        }
    }

    /**
     * 是否需要进行服务器请求（每天请求一次）
     * 
     * @param context
     * @return
     */
    private boolean shouldRequest(Context context) {
        boolean canObtain = true;
        TopMenuPreferences prefs = TopMenuPreferences.getInstance(context);
        String lastObtainTime = prefs.getServiceObtain();

        // An empty stored day means no fetch has ever finished, so canObtain stays true.
        if (!StringUtils.isEmpty((CharSequence) lastObtainTime)) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date currentTime = new Date();
            try {
                Date lastTime = format.parse(lastObtainTime);
                // Formatting and then parsing today truncates it to GMT midnight, the same as the
                // stored day. Example: stored day D and today D+1 differ by exactly
                // ONE_DAY_MILLIS, so a request goes out; the same day gives 0 and none does.
                // Math.abs also allows a request when the stored day is a day or more later than
                // today.
                Date parsedCurrentTime = format.parse(format.format(currentTime));
                canObtain = Math.abs(parsedCurrentTime.getTime() - lastTime.getTime()) >= ONE_DAY_MILLIS;
            } catch (Exception e) {
                e.printStackTrace();
                // An unparsable stored value blocks requests instead of allowing them.
                canObtain = false;
            }

        }

        return canObtain;
    }
}
