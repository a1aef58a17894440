/*
 * Keeps news-related settings in a private SharedPreferences file named by NEWS_PREF, beside
 * whatever the SharedPrefManager superclass stores. Most entries are single flags or strings, each
 * written with its own synchronous commit. Id lists (media, offline_column, collect_article) are
 * stored as a count key plus one long per index. Their keys carry the hash of the current country
 * code read through getUserCountry, so each saved country has its own lists, and changing that
 * country switches which lists are read. saveArray appends, loadArray reads back distinct ids, and
 * the clear methods rewrite a list by first zeroing its count and then appending.
 */
package com.dalneno.android.contentsdk.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalneno.android.contentsdk.bean.CountryInfo;
import com.dalneno.android.contentsdk.bean.NewsSource;
import com.dalneno.base.android.mob.bean.IInfo;
import com.dalneno.base.android.mob.store.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewsContentSharedPrefManager extends SharedPrefManager {

    public final static String NEWS_PREF = "news_pref";
    /**
     * Separate from any file the superclass uses; every getter and setter in this class reads or
     * writes through it.
     */
    private SharedPreferences newsPref;

    public NewsContentSharedPrefManager(Context ctx) {
        super(ctx);
        newsPref = ctx.getSharedPreferences(NEWS_PREF, Context.MODE_PRIVATE);
    }

    public void saveCloudConfig(String value) {
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putString("cloud_config", value);
        editor.commit();
    }

    public String getCloudConfig() {
        // A null result means no cloud config has been saved yet.
        return newsPref.getString("cloud_config", null);
    }

    /**
     * The caller picks the key, so these entries share the file namespace with every other key
     * written here.
     */
    public void saveDeleteNewsId(String key, String id) {
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putString(key, id);
        editor.commit();
    }

    public String getDeleteNewsId(String key) {
        return newsPref.getString(key, "");
    }

    public boolean contains(String key) {
        return newsPref.contains(key);
    }

    /**
     * 新闻频道更新后是否包含新频道
     */
    public void saveHasNewChannel(boolean hasNewChannel) {
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putBoolean("HAS_NEW_CHANNEL", hasNewChannel);
        editor.commit();
    }

    public boolean getHasNewChannel() {
        return newsPref.getBoolean("HAS_NEW_CHANNEL", false);
    }

    public void saveFirstEnterChannleManage(boolean firstEnter) {
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putBoolean("CHANNEL_MANAGER_FIRST_ENTER", firstEnter);
        editor.commit();
    }

    public boolean getFirstEnterChannleManage() {
        // Defaults to true, so the first read before any save reports a first entry.
        return newsPref.getBoolean("CHANNEL_MANAGER_FIRST_ENTER", true);
    }

    // ====资源号收藏====//

    public void saveMedia(NewsSource newsMedia) {
        // Wraps the single source so it goes down the list path; it is appended, not replacing
        // existing entries.
        List<NewsSource> newsMedias = new ArrayList<NewsSource>();
        newsMedias.add(newsMedia);
        saveMedia(newsMedias);
    }

    public void saveMedia(List<NewsSource> newsMedias) {
        // Appends to the stored list. Each element must be an IInfo, because saveArray stores its
        // getId.
        saveArray("media", newsMedias);
    }

    public List getMedia() {
        return loadArray("media");
    }

    public void resetMedia(List<NewsSource> newsMedias) {
        // Replaces the whole stored media list with the given one.
        clearArrayItem("media", newsMedias);
    }

    public void resetLongMedia(List<Long> longMedias) {
        clearLongArrayItem("media", longMedias);
    }

    // ====离线====//

    public void saveOfflineColumn(List offlineColumns) {
        // Removes repeats only within the new batch. Ids already stored may be appended again, and
        // loadArray drops such repeats when reading.
        offlineColumns = filterRepeatData(offlineColumns);
        saveArray("offline_column", offlineColumns);
    }

    public void resetOfflineColumn(List offlineColumns) {
        offlineColumns = filterRepeatData(offlineColumns);
        clearArrayItem("offline_column", offlineColumns);
    }

    private List filterRepeatData(List offlineColumns) {
        // Keyed by getId, so a later element with the same id overwrites an earlier one. Input ids
        // 5, 7, 5 give two entries. The output order follows HashMap iteration, not input order.
        Map<Long, IInfo> offlineUserColumns = new HashMap<Long, IInfo>();
        Iterator<IInfo> iterator = offlineColumns.iterator();
        while (iterator.hasNext()) {
            IInfo offlineColumn = iterator.next();
            offlineUserColumns.put(offlineColumn.getId(), offlineColumn);
        }
        List<IInfo> uniqueColumns = new ArrayList<IInfo>();
        Iterator valueIterator = offlineUserColumns.values().iterator();
        while (valueIterator.hasNext()) {
            IInfo uniqueColumn = (IInfo) valueIterator.next();
            uniqueColumns.add(uniqueColumn);
        }
        return uniqueColumns;
    }

    public List getOfflineColumn() {
        List offline_list = loadArray("offline_column");
        // An empty stored list is answered with one fixed default id that is not written back, so
        // callers always get at least one entry.
        if (offline_list.isEmpty()) {
            offline_list.add(new Long(1010000));
        }

        return offline_list;
    }

    public boolean isDownloadOfflinePicture() {
        return newsPref.getBoolean("offline_download_picture", false);
    }

    public void saveDownloadOfflinePicture(boolean isWifi) {
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putBoolean("offline_download_picture", isWifi);
        editor.commit();
    }

    // ==== 我的文章收藏 ====//
    public void saveMyArticleCollect(IInfo newsArticle) {
        List<IInfo> newsArticles = new ArrayList<IInfo>();
        newsArticles.add(newsArticle);
        saveMyArticleCollect(newsArticles);
    }

    public void saveMyArticleCollect(List<IInfo> newsArticles) {
        saveArray("collect_article", newsArticles);
    }

    public List getMyArticleCollect() {
        return loadArray("collect_article");
    }

    public void saveTextOrImagePattern(boolean textPattern) {
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putBoolean("text_or_image_pattern", textPattern);
        editor.commit();
    }

    public boolean getTextOrImagePattern() {
        return newsPref.getBoolean("text_or_image_pattern", false);
    }


    // ==== advert loading ====//

    public void saveLoadingAdvertInfo(Map<String, String> map) {
        // Each map entry becomes its own string key. getAdvertKey and getLoadingAdvertId return
        // values only if the map carried entries named key and loading.
        SharedPreferences.Editor editor = newsPref.edit();

        Set<Map.Entry<String, String>> set = map.entrySet();

        for (Map.Entry<String, String> entry : set) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    public String getAdvertKey() {
        return newsPref.getString("key", "");
    }

    public String getLoadingAdvertId() {
        return newsPref.getString("loading", "");
    }

    /**
     * Appends to the country-suffixed list. With a stored size of 2 and 3 new items, the size
     * becomes 5 and indices 2, 3 and 4 receive the new ids. Elements must be IInfo, or the cast
     * throws.
     */
    public boolean saveArray(String key, List data) {
        SharedPreferences.Editor editor = newsPref.edit();// 获取编辑器
        key = assemblyIntactKey(key);
        int _oldSize = getListSize(assemblySize(key));

        // 存数量
        int _newSize = data.size() + _oldSize;
        editor.putInt(assemblySize(key), _newSize);

        // 实际存数据
        int _oldIndex = _oldSize;
        int _newIndex = 0;
        for (; _oldIndex < _newSize; _oldIndex++) {
            editor.remove(assemblyKey(key, _oldIndex));

            editor.putLong(assemblyKey(key, _oldIndex), ((IInfo) data.get(_newIndex++)).getId());
        }
        // All the puts land in one commit, so the size and items are written together; the return
        // value is that commit's result.
        return editor.commit();
    }

    /**
     * Same append scheme as saveArray, but stores the Long values directly instead of taking ids
     * from IInfo objects.
     */
    public boolean saveLongArray(String key, List<Long> data) {
        SharedPreferences.Editor editor = newsPref.edit();// 获取编辑器
        key = assemblyIntactKey(key);
        int _oldSize = getListSize(assemblySize(key));

        // 存数量
        int _newSize = data.size() + _oldSize;
        editor.putInt(assemblySize(key), _newSize);

        // 实际存数据
        int _oldIndex = _oldSize;
        int _newIndex = 0;
        for (; _oldIndex < _newSize; _oldIndex++) {
            editor.remove(assemblyKey(key, _oldIndex));

            editor.putLong(assemblyKey(key, _oldIndex), data.get(_newIndex++));
        }
        return editor.commit();
    }

    /**
     * Takes the plain key and adds the country suffix itself. It reads size entries; a missing
     * index reads as -1. Repeats are skipped by keeping the first occurrence, so stored 3, 5, 3
     * loads as 3, 5.
     */
    public List loadArray(String key) {
        List list = new ArrayList();
        list.clear();
        key = assemblyIntactKey(key);

        int size = getListSize(assemblySize(key));

        for (int i = 0; i < size; i++) {
            Long value = newsPref.getLong(assemblyKey(key, i), -1L);
            if (!list.contains(value)) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Passes the plain key to loadArray and saveArray because both add the suffix themselves. The
     * direct removes and the size write use the suffixed key.
     */
    public void clearArrayItem(String key, List mediaList) {
        SharedPreferences.Editor editor = newsPref.edit();
        String intactKey = assemblyIntactKey(key);
        List allList = loadArray(key);
        // 删除原来存储列表
        for (int i = 0; i < allList.size(); i++) {
            editor.remove(assemblyKey(intactKey, i));
        }
        // The zero size must be committed before saveArray runs, because saveArray reads the
        // stored size to decide where to append. Without it, the new items would land after the
        // old ones.
        editor.putInt(assemblySize(intactKey), 0);
        editor.commit();
        // 将新的重新存储
        saveArray(key, mediaList);
    }

    public void clearLongArrayItem(String key, List<Long> mediaList) {
        SharedPreferences.Editor editor = newsPref.edit();
        String intactKey = assemblyIntactKey(key);
        List allList = loadArray(key);
        // 删除原来存储列表
        for (int i = 0; i < allList.size(); i++) {
            editor.remove(assemblyKey(intactKey, i));
        }
        // Same reset-then-append sequence as clearArrayItem, ending in saveLongArray for raw Long
        // lists.
        editor.putInt(assemblySize(intactKey), 0);
        editor.commit();
        // 将新的重新存储
        saveLongArray(key, mediaList);
    }

    /**
     * 由于区分国家进行缓存数据,组装键值时加入国家代码(区分语言\国家ID值唯一)
     */
    private String assemblyIntactKey(String key) {
        // The suffix is the hashCode of the saved country code. For code US, that is 85*31+83 =
        // 2718, giving media_2718, a size key media_2718_size and items media_2718_0, media_2718_1
        // and so on.
        return key + "_" + getUserCountry().getId();
    }

    private int getListSize(String key) {
        return newsPref.getInt(key, 0);
    }

    private String assemblySize(String key) {
        return key + "_size";
    }

    private String assemblyKey(String key, int index) {
        return key + "_" + index;
    }

    public void saveLastAlertVersion(int versionCode) {
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putInt("UPDATE_ALERT_VERSION_KEY", versionCode);
        editor.commit();
    }

    public int getLastAlertVersion(Context context) {
        // Returns -1 until a version has been saved.
        return newsPref.getInt("UPDATE_ALERT_VERSION_KEY", -1);
    }

    /**
     * Reads and consumes the flag: only the first call ever returns true, because it immediately
     * stores false.
     */
    public boolean getFistOffline() {
        boolean isFirst = newsPref.getBoolean("offline_first_enter", true);
        if (isFirst) {
            SharedPreferences.Editor editor = newsPref.edit();
            editor.putBoolean("offline_first_enter", false);
            editor.commit();
        }
        return isFirst;
    }

    public void saveLoggerCreateTime(long time) {
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putLong("logger_create_time", time);
        editor.commit();
    }

    public long getLoggerCreateTime() {
        return newsPref.getLong("logger_create_time", 0);
    }

    public void clearUserCountry() {
        SharedPreferences.Editor editor = newsPref.edit();
        // Writes empty strings rather than removing the keys, so getUserCountry still finds these
        // keys, now holding empty values.
        editor.putString("share_pref_current_country_code", "");
        editor.putString("share_pref_current_language", "");
        editor.putString("share_pref_current_country_name", "");
        editor.commit();
    }

    public void saveUserCountry(CountryInfo countryInfo) {
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putString("share_pref_current_country_code", countryInfo.getCountryCode());
        editor.putString("share_pref_current_language", countryInfo.getLanguage());
        editor.putString("share_pref_current_country_name", countryInfo.getName());

        editor.commit();
    }

    /**
     * Builds a fresh object from preferences on each call. The id is derived from the code's
     * hashCode, and assemblyIntactKey relies on that id for every list operation.
     */
    public CountryInfo getUserCountry() {
        CountryInfo countryInfo = new CountryInfo();
        countryInfo.setCountryCode(newsPref.getString("share_pref_current_country_code", ""));
        countryInfo.setLanguage(newsPref.getString("share_pref_current_language", ""));
        countryInfo.setName(newsPref.getString("share_pref_current_country_name", ""));
        countryInfo.setId(countryInfo.getCountryCode().hashCode());
        return countryInfo;
    }

    /**
     * A second country record with its own keys. It has the same layout as the current country but
     * plays no part in the list key suffix.
     */
    public CountryInfo getUpdateCountry() {
        CountryInfo countryInfo = new CountryInfo();
        countryInfo.setCountryCode(newsPref.getString("share_pref_update_country_code", ""));
        countryInfo.setLanguage(newsPref.getString("share_pref_update_language", ""));
        countryInfo.setName(newsPref.getString("share_pref_update_country_name", ""));
        countryInfo.setId(countryInfo.getCountryCode().hashCode());
        return countryInfo;
    }

    public void clearUpdateCountry() {
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putString("share_pref_update_country_code", "");
        editor.putString("share_pref_update_language", "");
        editor.putString("share_pref_update_country_name", "");
        editor.commit();
    }

    public void saveUpdateCountry(CountryInfo country) {
        SharedPreferences.Editor editor = newsPref.edit();
        editor.putString("share_pref_update_country_code", country.getCountryCode());
        editor.putString("share_pref_update_language", country.getLanguage());
        editor.putString("share_pref_update_country_name", country.getName());
        editor.commit();
    }

}
