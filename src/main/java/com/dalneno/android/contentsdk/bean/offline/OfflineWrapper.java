/*
 * Groups two untyped lists for offline data, hat items and news info; both start as empty
 * ArrayLists, so the getters return non-null until a setter stores null.
 */
package com.dalneno.android.contentsdk.bean.offline;

import java.util.ArrayList;
import java.util.List;

public class OfflineWrapper {

    private List hatItemList = new ArrayList();
    private List newsInfoList = new ArrayList();

    public List getHatItemList() {
        return hatItemList;
    }

    public void setHatItemList(List hatItemList) {
        this.hatItemList = hatItemList;
    }

    public List getNewsInfoList() {
        return newsInfoList;
    }

    public void setNewsInfoList(List newsInfoList) {
        this.newsInfoList = newsInfoList;
    }
}
