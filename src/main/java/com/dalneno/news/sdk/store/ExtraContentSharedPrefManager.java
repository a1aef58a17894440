/*
 * Stores strings under caller-chosen keys in a private preferences file named news_pref, opened
 * once in the constructor. It also has private helpers that build key names and read an integer
 * size.
 */
package com.dalneno.news.sdk.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalneno.base.android.mob.bean.IInfo;
import com.dalneno.base.android.mob.store.SharedPrefManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 新闻内容的缓存文件管理类
 */
public class ExtraContentSharedPrefManager extends SharedPrefManager {

    public static final String NEWS_PREF = "news_pref";
    private SharedPreferences newsPref;

    public ExtraContentSharedPrefManager(Context context) {
        super(context);
        newsPref = context.getSharedPreferences(NEWS_PREF, Context.MODE_PRIVATE);
    }

    public void saveDeleteNewsId(String key ,String id){
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putString(key, id);
        // commit writes synchronously and its boolean result is ignored. Saving to the same key
        // again overwrites the old value.
        editor.commit();
    }

    public String getDeleteNewsId(String key){
        // A missing key returns an empty string, so use contains to tell a missing key apart from
        // a stored empty value.
        return newsPref.getString(key, "");
    }

    public boolean contains(String key){
        return newsPref.contains(key);
    }


    /**
     * 按id去除重复数据，返回新列表
     */
    private List filterRepeatData(List dataList) {
        // Entries are keyed by getId, so when ids repeat the later element wins: ids a, b, a give
        // two entries, and the second a is kept. The result follows HashMap iteration order, not
        // input order.
        Map map = new HashMap();
        Iterator iterator = dataList.iterator();
        while (iterator.hasNext()) {
            IInfo info = (IInfo) iterator.next();
            map.put(info.getId(), info);
        }
        List resultList = new ArrayList();
        Collection dataCollection = map.values();
        iterator = dataCollection.iterator();
        while (iterator.hasNext()) {
            resultList.add(iterator.next());
        }
        return resultList;
    }

    /**
     * 获取列表缓存大小
     */
    private int getListSize(String dataFileName) {
        // Returns 0 when no size has been stored under that name.
        return newsPref.getInt(dataFileName, 0);
    }

    /**
     * 组装列表缓存文件大小属性名称
     */
    private String assemblySize(String key) {
        // For example, "list" becomes "list_size", while assemblyKey("list", 3) gives "list_3".
        return key + "_size";
    }

    /**
     * 组装列表缓存key
     */
    private String assemblyKey(String key, int index) {
        return key + "_" + index;
    }
}
