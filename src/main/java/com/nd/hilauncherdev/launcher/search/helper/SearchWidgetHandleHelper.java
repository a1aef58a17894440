/*
 * Keeps a singleton that picks hot search words from a list stored in shared preferences and
 * broadcasts them: one word at a time with SEARCH_HOT_KEY_UPDATE_ACTION, or four at a time with
 * SEARCH_HOT_KEY_UPDATE_BATCH_ACTION. actionToUpdateHotKey dispatches on a mode string and has to
 * run before the public update methods, because it sets the preferences helper they read. The word
 * list is cached after its first load and is reloaded only by the everyday mode, which also resets
 * both stored rotation indexes to -1. Rotation positions persist in preferences, while the batch
 * throttle time lives in a static field.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

import java.util.ArrayList;

public class SearchWidgetHandleHelper {

    /**
     * 搜索栏 热词切换
     */
    public static final String SEARCH_HOT_KEY_UPDATE_ACTION = "search_hot_key_update_action";

    /**
     * 搜索热词
     */
    public static final String SEARCH_HOT_KEY = "hotKey";
    public static final String SEARCH_HOT_KEY_TYPE = "hotKey_type";
    /**
     * 搜索栏程序启动时 初始化热词
     */
    public static final String SEARCH_HOT_KEY_INIT_MODE = "search_hot_key_init_action";

    /**
     * 搜索栏Batch热词 切换
     */
    public static final String SEARCH_HOT_KEY_UPDATE_BATCH_ACTION = "search_hot_key_update_batch_action";

    /**
     * 搜索栏程序启动时 初始化所有Batch热词
     */
    public static final String SEARCH_HOT_KEY_INIT_BATCH_MODE = "search_hot_key_init_batch_action";

    /**
     * 搜索栏 恢复Resume时 热词切换
     */
    public static final String SEARCH_HOT_KEY_UPDATE_RESUME_MODE = "search_hot_key_update_action";

    /**
     * 每天更新搜索热词
     */
    public static final String SEARCH_HOT_KEY_UPDATE_EVERYDAY_MODE = "search_hot_key_update_everyday_action";

    /**
     * Stays null until actionToUpdateHotKey runs, and is reassigned on every call to it.
     */
    private SharePreferencesHelper spHelper;

    /**
     * Holds PopularWordInfo entries; once loaded and non-null, it is reused until
     * clearHistoryAndUpdateHotKey reloads it.
     */
    private ArrayList popularWordsList;

    /**
     * Set when the class loads, so a resume within two hours of that moment skips the batch
     * rotation.
     */
    private static long lastExchangeTime = System.currentTimeMillis();


    private static SearchWidgetHandleHelper mHelper;

    private SearchWidgetHandleHelper() {

    }

    /**
     * Creation is guarded by the class lock, so concurrent first calls still create only one
     * instance.
     */
    public static SearchWidgetHandleHelper getInstance() {
        synchronized (SearchWidgetHandleHelper.class) {
            if (mHelper == null) {
                mHelper = new SearchWidgetHandleHelper();
            }
        }

        return mHelper;
    }

    public void actionToUpdateHotKey(Context ctx, String action) {
        spHelper = SharePreferencesHelper.getSharePreferencesHelperInstance(ctx);

        if (SEARCH_HOT_KEY_INIT_MODE.equals(action)) {
            updateHotKey(ctx, false);
        } else if (SEARCH_HOT_KEY_INIT_BATCH_MODE.equals(action)) {
            updateBatchHotKey(ctx, false);
        } else if (SEARCH_HOT_KEY_UPDATE_RESUME_MODE.equals(action)) {
            // This branch also runs when the action equals SEARCH_HOT_KEY_UPDATE_ACTION, because
            // both constants hold the same text.
            updateHotKey(ctx, true);
            // Whole hours since the last batch change, truncated toward zero. For example, 119
            // minutes gives 1 and skips the batch update, while 120 minutes gives 2 and triggers
            // it. A clock moved back by two hours or more also triggers it.
            long duration = (System.currentTimeMillis() - lastExchangeTime) / (1000 * 60 * 60);
            if (duration < -1 || duration > 1) {
                lastExchangeTime = System.currentTimeMillis();
                updateBatchHotKey(ctx, true);
            }
        } else if (SEARCH_HOT_KEY_UPDATE_EVERYDAY_MODE.equals(action)) {
            clearHistoryAndUpdateHotKey(ctx);
        }
    }

    /**
     * Broadcasts one word taken at the stored index, first advancing the index by one when
     * isUpdate is true. An empty or missing list sends nothing and saves nothing.
     */
    public void updateHotKey(Context ctx, boolean isUpdate) {
        if (popularWordsList == null)
            popularWordsList = spHelper.getPopularWordsList();

        if (popularWordsList == null || popularWordsList.size() == 0) {

        } else {
            int currIndex = spHelper.getPopularWordsWidgetIndex();
            if (isUpdate)
                currIndex += 1;

            // Wraps to 0 both from the reset value -1 and from the second-to-last position. With
            // five words, a stored 3 advanced to 4 becomes 0.
            if (currIndex >= popularWordsList.size() - 1 || currIndex == -1)
                currIndex = 0;
            spHelper.saveWidgetWordsIndex(currIndex);

            Intent intent = new Intent();
            intent.setAction(SEARCH_HOT_KEY_UPDATE_ACTION);
            intent.putExtra(SEARCH_HOT_KEY, ((PopularWordInfo) popularWordsList.get(currIndex)).getWordsText());
            intent.putExtra(SEARCH_HOT_KEY_TYPE, ((PopularWordInfo) popularWordsList.get(currIndex)).getKeyType());
            ctx.sendBroadcast(intent);
        }
    }

    private void clearHistoryAndUpdateHotKey(Context ctx) {
        // Resetting both indexes to -1 makes the following non-advancing calls start from the
        // beginning: the single-word path maps -1 to 0, and the batch path reads positions 0 to 3.
        spHelper.saveWidgetWordsIndex(-1);
        spHelper.saveWidgetWordsBatchIndex(-1);
        popularWordsList = spHelper.getPopularWordsList();
        updateHotKey(ctx, false);
        updateBatchHotKey(ctx, false);
    }

    /**
     * Broadcasts four words after the stored batch index, wrapping with modulo, so a list with
     * fewer than four words repeats entries. With ten words and a stored index of 2, a
     * non-advancing call sends positions 3 to 6. An advancing call sends positions 7, 8, 9 and 0,
     * then saves 6.
     */
    public void updateBatchHotKey(Context ctx, boolean isUpdate) {
        if (popularWordsList == null)
            popularWordsList = spHelper.getPopularWordsList();

        int listSize = popularWordsList == null ? 0 : popularWordsList.size();
        if (popularWordsList == null || listSize == 0) {

        } else {
            int currIndex = spHelper.getPopularWordsWidgetBatchIndex();

            ArrayList batchPopularWords = new ArrayList();

            if (!isUpdate) {
                batchPopularWords.add(popularWordsList.get((currIndex + 1) % listSize));
                batchPopularWords.add(popularWordsList.get((currIndex + 2) % listSize));
                batchPopularWords.add(popularWordsList.get((currIndex + 3) % listSize));
                batchPopularWords.add(popularWordsList.get((currIndex + 4) % listSize));
            } else {
                batchPopularWords.add(popularWordsList.get((currIndex + 1 + 4) % listSize));
                batchPopularWords.add(popularWordsList.get((currIndex + 2 + 4) % listSize));
                batchPopularWords.add(popularWordsList.get((currIndex + 3 + 4) % listSize));
                batchPopularWords.add(popularWordsList.get((currIndex + 4 + 4) % listSize));
                // Only the advancing path persists the index, so repeated non-advancing calls keep
                // resending the same four words.
                spHelper.saveWidgetWordsBatchIndex((currIndex + 4) % listSize);
            }

            Intent intent = new Intent();
            intent.setAction(SEARCH_HOT_KEY_UPDATE_BATCH_ACTION);
            intent.putExtra(SEARCH_HOT_KEY, batchPopularWords);
            ctx.sendBroadcast(intent);
        }
    }

}
