/*
 * Synchronous router action that picks one popular word at random from the stored list and returns
 * its JSON text. It returns "{}" when nothing is stored.
 */
package com.nd.hilauncherdev.router.action;

import android.content.Context;

import com.dalneno.android.launcher91.louterlib.router.BaseAction;
import com.nd.hilauncherdev.launcher.search.helper.SharePreferencesHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class HotWordAction extends BaseAction {

    /**
     * 随机数
     */
    private Random random = new Random();

    @Override
    public boolean isAsyn(Context context) {
        return false;
    }


    @Override
    public String invoke(Context context, HashMap map) {
        List<PopularWordInfo> list = SharePreferencesHelper.getSharePreferencesHelperInstance(context).getPopularWordsList();
        String jsonStr = "{}";
        // A null or empty list leaves the "{}" reply. Otherwise an index from 0 to size-1 is
        // drawn; for example, size 5 gives 0 to 4.
        if (list != null && list.size() > 0) {
            jsonStr = list.get(nextIndex(list.size())).getJson().toString();
            list.clear();
        }
        return jsonStr;
    }


    /**
     * nextInt needs size > 0, which the caller's check guarantees.
     */
    private int nextIndex(int size) {
        return random.nextInt(size);
    }
}
