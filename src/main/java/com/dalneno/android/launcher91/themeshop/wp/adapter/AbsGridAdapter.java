/*
 * Base BaseAdapter for wallpaper grids that keeps a list of Behavior items and hands that list
 * object to a WpCounter, which subclasses query for counts and per-row items. add rejects items
 * already present (by equals), so the list holds no duplicates, and the indexed add also ignores
 * indexes past the end.
 */
package com.dalneno.android.launcher91.themeshop.wp.adapter;

import android.widget.BaseAdapter;

import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.wp.WpCounter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid 布局adapter基类
 *
 */
public abstract class AbsGridAdapter extends BaseAdapter {

    /**
     * GridView
     */
    public AbstractRecyclerView mRecyclerView;

    /**
     * Raw list of Behavior objects; the same reference is passed to mWpCounter at construction.
     */
    protected List mItems;

    protected WpCounter mWpCounter;

    private int mGap;

    public AbsGridAdapter(AbstractRecyclerView gridView) {
        mRecyclerView = gridView;
        mItems = new ArrayList();
        //初始化WpCounter
        mWpCounter = new WpCounter(gridView, mItems);
    }

    /**
     * 添加一个item
     *
     */
    public void add(Behavior behavior) {
        if (!mItems.contains(behavior)) {
            mItems.add(behavior);
        }
    }

    /**
     * 添加一个item 到指定位置
     *
     */
    public void add(int index, Behavior behavior) {
        // An index greater than size is silently ignored; a negative one reaches ArrayList.add and
        // throws IndexOutOfBoundsException.
        if (index <= mItems.size() && !mItems.contains(behavior)) {
            mItems.add(index, behavior);
        }
    }

    /**
     * 添加所有Wallpaper
     *
     */
    public void addAll(List items) {
        for (Object it : items) {
            // Each element is cast, so a non-Behavior throws ClassCastException; duplicates are
            // dropped by add.
            add((Behavior) it);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Behavior getItem(int position) {
        return (Behavior) mItems.get(position);
    }

    public List getItems() {
        return mItems;
    }

    /**
     * 移除一个item
     */
    public void remove(Behavior behavior) {
        mItems.remove(behavior);
    }

    public void clear() {
        mItems.clear();
    }

    /**
     * 根据位置获取所在行
     *
     */
    public int getRowByPos(int i) {
        return mWpCounter.getRowByPos(i);
    }


}
