/*
 * Carries one fetch result: a raw list of news, an end flag, and the NewsLocal it was fetched for.
 */
package com.dalneno.android.launcher.newsdk.model;

import java.util.List;

public class NewsResult {

    private List mNewList;
    /**
     * Stays false until setEnd is called.
     */
    private boolean mEnd = false;
    private NewsLocal mLocal;

    public NewsResult() {

    }

    public List getNewList() {
        return mNewList;
    }

    public void setNewList(List newList) {
        this.mNewList = newList;
    }

    public boolean isEnd() {
        return mEnd;
    }

    public void setEnd(boolean end) {
        this.mEnd = end;
    }

    /**
     * Sets the same field as setNewList.
     */
    public void setmNewList(List mNewList) {
        this.mNewList = mNewList;
    }

    public NewsLocal getLocal() {
        return mLocal;
    }

    public void setLocal(NewsLocal local) {
        this.mLocal = local;
    }
}
