/*
 * Keeps ad beans in memory, grouped by slot, in a SparseArray keyed by the POS_ constants and
 * shared through a lazily created singleton. Each slot holds an ordered list with no two equal
 * beans. pullAtFirst rotates that list so repeated calls cycle through the cached ads, while peek
 * reads the head without moving it. A slot that was never filled yields null from pull and from
 * both single-bean reads.
 */
package com.dalneno.android.launcher91.themeshop.ad;

import android.util.SparseArray;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 广告缓存 包维护在内存中
 */
public class TSAdCache {
    /**
     * The POS_ values are distinct powers of two, used here only as SparseArray keys.
     */
    public static final int POS_CHOSEN_LIST = 4;

    public static final int POS_LOADING = 1;

    public static final int POS_THEME_DETAIL = 2;

    public static final int POS_WALLPAPER_DETAIL = 8;

    public static final int POS_WALLPAPER_PREVIEW = 16;

    /** 字体列表 */
    public static final int POS_FONT_LIST = 32;

    private static TSAdCache cache;

    private ReentrantLock mLock;
    private SparseArray mAdCache;

    private TSAdCache() {
        mLock = new ReentrantLock();
        mAdCache = new SparseArray();
    }

    /**
     * The second null check inside the class lock stops two threads that both passed the first
     * check from each creating an instance.
     */
    public static TSAdCache get() {
        if (cache == null) {
            synchronized (TSAdCache.class) {
                if (cache == null) {
                    cache = new TSAdCache();
                }
            }
        }

        return cache;
    }

    /**
     * A new slot gets a list sized to the set holding all of it; an existing slot gains only beans
     * it lacks, so repeating a call adds nothing. An empty set still creates an empty list for a
     * new slot.
     */
    public void cache(int position, Set beans) {
        synchronized (this) {
            List list = (List) mAdCache.get(position);
            if (list == null) {
                list = new ArrayList(beans.size());
                list.addAll(beans);
                mAdCache.put(position, list);
            } else {
                for (AdBean bean : (Set<AdBean>) beans) {
                    if (!list.contains(bean)) {
                        list.add(bean);
                    }
                }
            }
        }
    }

    /**
     * Appends unless an equal bean is present; unlocking in finally keeps an exception from
     * leaving the lock held.
     */
    public void cache(int position, AdBean bean) {
        try {
            mLock.lock();
            List list = (List) mAdCache.get(position);
            if (list == null) {
                list = new ArrayList(1);
                list.add(bean);
                mAdCache.put(position, list);
            } else {
                if (!list.contains(bean)) {
                    list.add(bean);
                }
            }
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Hands back the stored list itself, so later cache or pullAtFirst calls change what the
     * caller holds.
     */
    public List pull(int position) {
        try {
            mLock.lock();
            return (List) mAdCache.get(position);
        } finally {
            mLock.unlock();
        }
    }

    public AdBean pullAtFirst(int position) {
        try {
            mLock.lock();
            List list = (List) mAdCache.get(position);
            if (list == null || list.size() == 0) {
                return null;
            }

            // Moves the head to the tail: with [A, B, C] this returns A and leaves [B, C, A], so
            // the next call returns B. A one-element list stays as it is.
            AdBean bean = (AdBean) list.get(0);
            list.remove(0);
            list.add(bean);
            return bean;
        } finally {
            mLock.unlock();
        }
    }

    public AdBean peek(int position) {
        try {
            mLock.lock();
            List list = (List) mAdCache.get(position);
            if (list == null || list.size() == 0) {
                return null;
            }

            // Order is untouched, so this is the bean the next pullAtFirst will return.
            return (AdBean) list.get(0);
        } finally {
            mLock.unlock();
        }
    }

    public void clear() {
        // Each list is emptied before the keys are dropped, so lists handed out earlier by pull
        // become empty too.
        for (int i = 0, size = mAdCache.size(); i < size; i++) {
            List list = (List) mAdCache.valueAt(i);
            if (list != null) {
                list.clear();
            }
        }
        mAdCache.clear();
    }
}
