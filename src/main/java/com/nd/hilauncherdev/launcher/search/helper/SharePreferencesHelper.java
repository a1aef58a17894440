/*
 * Stores search-bar data in one private preferences file: recent searches and hot words as
 * PopularWordInfo JSON strings joined by '|', the hot-word fetch time, widget indices and several
 * flags. One lazily created instance is shared. Readers split the stored strings and skip entries
 * that fail to parse, and the hot-word reader also reorders its result by key type. An older
 * save/get pair stores hot words as count-indexed text keys instead.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePreferencesHelper {

    /**
     * Cap on saved recent searches: the newest entry is kept first, and older entries beyond this
     * count are dropped.
     */
    public static final int SAVE_COUNT_MAX = 9;

    private static final String FILE_NAME = "popularWordsRecords";

    private static final String RECORD_NAME = "record";

    private static final String HOT_WORDS = "hotKey";

    private static final String HOT_WORDS_COUNT = "hotKeyCount";

    private static final String HOT_WORDS_SAVE_TIME = "hotKeySaveTime";

    private static final String HOT_WORDS_WIDGET_INDEX = "hotKeyWidgetIndex";

    private static final String HISTORY_HOT_WORDS_LIST = "history_hot_words_list";

    private static final String HOT_WORDS_LIST = "hot_words_list";

    private static final String HOT_WORDS_BATCH_WIDGET_INDEX = "hot_words_batch_widget_index";

    private SharedPreferences sp = null;

    private static SharePreferencesHelper helper = null;

    /**
     * The first call creates the instance with the application context, so later callers get the
     * same object even if they pass a different context.
     */
    public static SharePreferencesHelper getSharePreferencesHelperInstance(Context context) {
        if (helper == null)
            helper = new SharePreferencesHelper(context.getApplicationContext());
        return helper;
    }

    private SharePreferencesHelper() {

    }

    private SharePreferencesHelper(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存最近搜索，最多保留SAVE_COUNT_MAX条
     *
     * @param info
     */
    public void savePopularWordsRecords(PopularWordInfo info) {
        // Rebuilds the list from the stored string, puts the new entry in front, then rewrites
        // only the first SAVE_COUNT_MAX entries; with 9 already saved, adding one keeps the new
        // entry and the 8 most recent old ones.
        ArrayList list = getPopularWordsRecords();

        if (list != null) {
            list.add(0, info);
            String val = "";
            for (int i = 0; i < list.size() && i < SAVE_COUNT_MAX; i++) {
                val += ((PopularWordInfo) list.get(i)).getJson().toString();
                if (i != list.size() - 1)
                    val += "|";
            }

            sp.edit().putString(HISTORY_HOT_WORDS_LIST, val).commit();
        }
    }

    /**
     * 获得最近搜索
     *
     * @return
     */
    public ArrayList getPopularWordsRecords() {
        ArrayList list = new ArrayList();
        String val = sp.getString(HISTORY_HOT_WORDS_LIST, "");
        if (TextUtils.isEmpty(val) == false) {
            // split takes a regex, so the bar is escaped; an entry that is not valid JSON is
            // logged and skipped rather than failing the whole read.
            List<String> items = Arrays.asList(val.split("\\|"));
            for (String content : items) {
                try {
                    PopularWordInfo info = new PopularWordInfo();
                    info.initFromJO(new JSONObject(content));
                    list.add(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * 清空最近搜索
     */
    public void delPopularWordsRecords() {
        // Stores an empty string, which the reader treats as having no records.
        sp.edit().putString(HISTORY_HOT_WORDS_LIST, "").commit();
    }

    /**
     * 保存是否已经获取过推荐
     */
    public void isObtainDuRecommends(boolean isObtain) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isObtain", isObtain);
        editor.commit();
    }

    public boolean getObtainDuRecommends() {
        return sp.getBoolean("isObtain", false);
    }

    /**
     * 保存推荐参数
     */
    public void putDuRecommendParams(String key, String str) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, str);
        editor.commit();
    }

    /**
     * A missing key reads as an empty string.
     */
    public String getDuRecommendParams(String key) {
        return sp.getString(key, "");
    }

    public void putBooleanValue(String key, boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBooleanValue(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * 保存热词
     *
     * @param:ArrayList<PopularWordInfo>
     */
    public void savePopularWordsList1(ArrayList list) {
        SharedPreferences.Editor editor = sp.edit();
        // Old keys are removed by the previous count before the new count is written, so a shorter
        // list leaves no stale keys; for example, saving 3 after 5 removes hotKey_0_ to hotKey_4_
        // and writes hotKey_0_ to hotKey_2_.
        int count = sp.getInt(HOT_WORDS_COUNT, 0);

        if (count != 0) {
            for (int i = 0; i < count; ++i)
                editor.remove(HOT_WORDS + "_" + i + "_");
        }

        editor.putInt(HOT_WORDS_COUNT, list.size());

        for (int i = 0; i < list.size(); i++) {
            String key = HOT_WORDS + "_" + i + "_";
            editor.putString(key, ((PopularWordInfo) list.get(i)).getWordsText());
        }
        editor.commit();
    }

    /**
     * 保存热词
     *
     * @param:ArrayList<PopularWordInfo>
     */
    public void savePopularWordsList(ArrayList list) {
        // Writes the whole list as one '|'-joined string of JSON, replacing the previous value; an
        // empty list stores an empty string.
        String val = "";
        for (int i = 0; i < list.size(); i++) {
            val += ((PopularWordInfo) list.get(i)).getJson().toString();
            if (i != list.size() - 1)
                val += "|";
        }

        sp.edit().putString(HOT_WORDS_LIST, val).commit();
    }

    /**
     * 保存热词拉取时间
     *
     * @param: String
     */
    public void savePopularWordsTime(String time) {
        sp.edit().putString(HOT_WORDS_SAVE_TIME, time).commit();
    }


    /**
     * 获取热词
     *
     * @param:ArrayList<PopularWordInfo>
     */
    public ArrayList getPopularWordsList1() {
        ArrayList list = new ArrayList();

        // Reads the count-indexed keys written by savePopularWordsList1; only the word text is
        // restored, and a missing key gives empty text.
        int count = sp.getInt(HOT_WORDS_COUNT, 0);
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                PopularWordInfo info = new PopularWordInfo();
                String key2 = HOT_WORDS + "_" + i + "_";
                info.setWordsText(sp.getString(key2, ""));
                list.add(info);
            }
        }
        return list;
    }

    public ArrayList getPopularWordsList() {
        ArrayList list = new ArrayList();

        String val = sp.getString(HOT_WORDS_LIST, "");
        if (TextUtils.isEmpty(val) == false) {
            List<String> items = Arrays.asList(val.split("\\|"));
            for (String content : items) {
                try {
                    PopularWordInfo info = new PopularWordInfo();
                    info.initFromJO(new JSONObject(content));
                    list.add(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The order is reshuffled on every call, so two reads of the same stored list can differ.
        randomPopularWordsList(list);

        return list;
    }

    /**
     * 按照5+3，进行打散
     *
     * @param all
     */
    private void randomPopularWordsList(ArrayList<PopularWordInfo> all) {
        // Splits the list by key type into two queues, each keeping its order, then refills the
        // list by drawing n from 1 to 8: 1 to 5 takes the next type-1 word and 6 to 8 the next
        // type-2 word, about 5 picks in 8 from type 1. Items of any other type are dropped.
        if (all == null || all.size() == 0)
            return;

        ArrayList<PopularWordInfo> tab1 = new ArrayList();
        ArrayList<PopularWordInfo> tab2 = new ArrayList();

        for (PopularWordInfo item : all) {
            if (item.getKeyType() == 1) {
                tab1.add(item);
            } else if (item.getKeyType() == 2) {
                tab2.add(item);
            }
        }

        all.clear();

        // When the drawn queue is already empty, the loop just draws again, so once one type runs
        // out the other fills the rest in its original order.
        while (tab1.size() > 0 || tab2.size() > 0) {
            int n = (int) (Math.random() * 8) + 1;
            if (n >= 1 && n <= 5) {
                if (tab1.size() > 0)
                    all.add(tab1.remove(0));
            } else {
                if (tab2.size() > 0)
                    all.add(tab2.remove(0));
            }
        }
    }

    /**
     * 获取热词数量
     */
    public int getPopularWordsCount() {
        // Within this class only savePopularWordsList1 writes this count; the JSON list saver does
        // not update it.
        return sp.getInt(HOT_WORDS_COUNT, 0);
    }

    /**
     * 获取热词拉取时间
     */
    public String getPopularWordsSaveTime() {
        // Empty until a fetch time has been saved.
        return sp.getString(HOT_WORDS_SAVE_TIME, "");
    }

    /**
     * 保存widget热词索引
     *
     * @param:int index
     */
    public void saveWidgetWordsIndex(int index) {
        sp.edit().putInt(HOT_WORDS_WIDGET_INDEX, index).commit();
    }

    /**
     * 获取widget热词索引
     */
    public int getPopularWordsWidgetIndex() {
        // -1 means no widget index has been saved yet.
        return sp.getInt(HOT_WORDS_WIDGET_INDEX, -1);
    }

    public void saveWidgetWordsBatchIndex(int index) {
        sp.edit().putInt(HOT_WORDS_BATCH_WIDGET_INDEX, index).commit();
    }

    public int getPopularWordsWidgetBatchIndex() {
        // -1 means no batch index has been saved yet.
        return sp.getInt(HOT_WORDS_BATCH_WIDGET_INDEX, -1);
    }
}
