/*
 * Map of offline download items keyed by item id, plus a last download time. Reads take the read
 * lock and writes take the write lock of one non-fair ReentrantReadWriteLock, and getAllDownload
 * hands out a copy of the values rather than the map.
 */
package com.dalneno.android.contentsdk.cache;

import com.dalneno.android.contentsdk.bean.offline.OfflineDownloadItem;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.cache.ICacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 离线下载缓存
 */
public class OfflineDownloadCache implements ICacher {

    protected AMApplication imContext;

    private final ReadWriteLock rwlock = new ReentrantReadWriteLock(false);

    /**
     * 最后下载时间
     */
    private long lastDownloadTime = 0;

    private Map downloadItemMap = new HashMap();

    @Override
    public void clearCache() {
        downloadItemMap.clear();
        lastDownloadTime = 0;
    }

    /**
     * Returns null when no item is stored under itemId.
     */
    public OfflineDownloadItem getDownloadByItemId(long itemId) {
        OfflineDownloadItem downloadItem = null;
        rwlock.readLock().lock();
        try {
             downloadItem = (OfflineDownloadItem) downloadItemMap.get(itemId);
        } finally {
            rwlock.readLock().unlock();
        }
        return downloadItem;
    }

    /**
     * Builds a new list from the values under the read lock, so callers can change it without
     * touching the map; an empty cache gives an empty list.
     */
    public List getAllDownload() {
        rwlock.readLock().lock();
        List downloadItemList = null;
        try {
            downloadItemList = new ArrayList();
            downloadItemList.addAll(downloadItemMap.values());
        } finally {
            rwlock.readLock().unlock();
        }
        return downloadItemList;
    }

    public synchronized boolean containItemId(long itemId) {
        boolean result = false;
        rwlock.readLock().lock();
        try {
            result = downloadItemMap.containsKey(itemId);
        } finally {
            rwlock.readLock().unlock();
        }
        return result;

    }

    public synchronized void addItemList(List downloadInfoList) {
        rwlock.writeLock().lock();
        try {
            // Entries go into a temporary map first, so a null element or a failing getItemId
            // throws before any change reaches the cache; a later duplicate id in the list
            // overwrites an earlier one, and any existing entry with the same id is replaced.
            Map newDownloadItemMap = new HashMap();
            for (Iterator iterator = downloadInfoList.iterator(); iterator.hasNext();) {
                OfflineDownloadItem downloadItem = (OfflineDownloadItem) iterator.next();
                newDownloadItemMap.put(downloadItem.getItemId(), downloadItem);
            }
            downloadItemMap.putAll(newDownloadItemMap);
        } finally {
            rwlock.writeLock().unlock();
        }

    }

    public synchronized void addItem(OfflineDownloadItem downloadInfo) {
        rwlock.writeLock().lock();
        try {
            // An item whose id is already present replaces the old entry.
            downloadItemMap.put(downloadInfo.getItemId(), downloadInfo);
        } finally {
            rwlock.writeLock().unlock();
        }
    }

    public long getLastDownloadTime() {
        return lastDownloadTime;
    }

    public void setLastDownloadTime(long lastDownloadTime) {
        this.lastDownloadTime = lastDownloadTime;
    }
}
