/*
 * A wallpaper grid that runs a search. It reloads only when the search key changes and keeps only
 * Behavior items from each server result. The key is read from the extra parameter map on each
 * initData call and remembered in mLastSearchKey. Repeating the same key skips the request until
 * emptySearchKey clears the remembered key. Every request also carries the fixed MainRestype
 * parameter added in init.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalneno.android.launcher91.themeshop.view.ISearch;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.model.ServerResult;

import java.util.Iterator;

public class WpSearchGridView extends WallpaperGridRecyclerView implements ISearch {

    /**
     * Starts empty, so the first non-empty key always differs and triggers a load.
     */
    private String mLastSearchKey = "";

    public WpSearchGridView(Context context) {
        super(context);
    }

    public WpSearchGridView(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WpSearchGridView(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Added after super.init so every request this view builds includes this parameter.
        setExtraParameter("MainRestype", "2");
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean initData() {
        // Without parameters there is nothing to search, so the pull-to-refresh spinner is stopped
        // and no request is made.
        if (mExtraParamsMap == null) {
            if (mSwipeLayout != null) {
                mSwipeLayout.setRefreshing(false);
            }
            return false;
        }

        String key = (String) mExtraParamsMap.get("key");
        // Only a changed key starts a new load, for example "sea" after "sea" is ignored. The
        // spinner is still stopped so a manual refresh does not hang.
        if (!mLastSearchKey.equals(key)) {
            mLastSearchKey = key;
            return super.initData();
        } else {
            if (mSwipeLayout != null) {
                mSwipeLayout.setRefreshing(false);
            }
            return false;
        }
    }

    @Override
    public void onBusinessPost(BusinessResult result) {
        if (result.mResult != null) {
            ServerResult mResult = (ServerResult) result.mResult;
            // Filters the list in place before the parent handles it, so the grid only ever sees
            // Behavior entries; the iterator's remove avoids a concurrent modification error.
            if (mResult.itemList.size() > 0) {
                Iterator iterator = mResult.itemList.iterator();
                while (iterator.hasNext()) {
                    Object instanceObject = iterator.next();
                    if (!(instanceObject instanceof Behavior)) {
                        iterator.remove();
                    }
                }
            }
        }
        super.onBusinessPost(result);
    }

    @Override
    protected void onScroll2Bottom() {
        super.onScroll2Bottom();
    }

    @Override
    public void emptySearchKey() {
        // Clearing the remembered key lets the next initData run the same search again.
        mLastSearchKey = "";
    }
}
