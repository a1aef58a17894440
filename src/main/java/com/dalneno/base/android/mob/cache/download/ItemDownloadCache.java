/*
 * Keeps download items in three HashMaps keyed by item id, one per state code 4, 5 and 6, all held
 * in taskMap under that code. Lookups take the shared read lock, and anything that adds, moves or
 * removes entries takes the write lock. initDownloadTaskMap loads the buckets once per clear,
 * updateDownloadState moves an item to the bucket for its new state, and
 * deleteDownloadTaskByItemId drops the item and its local file. The listener hears about each
 * change, after the lock is released except during initDownloadTaskMap. clearCache empties the
 * buckets and allows loading again.
 */
package com.dalneno.base.android.mob.cache.download;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.bean.ADownloadable;
import com.dalneno.base.android.mob.cache.ICacher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ItemDownloadCache implements ICacher {

    @SuppressWarnings("unused")
    private static final String TAG = ItemDownloadCache.class.getSimpleName();

    protected AMApplication imContext;

    // 状态 -- 下载任务列表
    protected Map taskMap;
    // 数据改变监听器
    protected IDownloadCacheChangedListener cacheListener;

    /**
     * Set by initDownloadTaskMap and reset by doClearCache, so loading is allowed once between
     * clears.
     */
    private boolean inited;

    /**
     * Non-fair read/write lock guarding taskMap and its buckets; subclasses share it through
     * doClearCache, which runs with the write lock held.
     */
    protected final ReadWriteLock rwlock = new ReentrantReadWriteLock(false);

    /**
     * All three buckets exist from the start, so the casts on taskMap.get(4), get(5) and get(6)
     * elsewhere never see null; any other state code has no bucket.
     */
    public ItemDownloadCache(AMApplication context, IDownloadCacheChangedListener listener) {
        this.imContext = context;
        this.cacheListener = listener;
        taskMap = new HashMap();
        taskMap.put(6, new HashMap());
        taskMap.put(4, new HashMap());
        taskMap.put(5, new HashMap());

    }

    /**
     * An unknown state, e.g. 2, or a null state finds no bucket and returns 0 rather than
     * throwing.
     */
    public int getDownloadTaskCount(Integer state) {
        rwlock.readLock().lock();
        try {
            Map map = null;
            if (taskMap != null) {
                map = (Map) taskMap.get(state);
            }
            if (map == null) {
                return 0;
            }
            return map.size();
        } finally {
            rwlock.readLock().unlock();
        }
    }

    /**
     * True only when all three buckets are empty.
     */
    public boolean isEmptyCache() {
        rwlock.readLock().lock();
        try {
            return ((Map) taskMap.get(5)).size() == 0
                    && ((Map) taskMap.get(6)).size() == 0
                    && ((Map) taskMap.get(4)).size() == 0;
        } finally {
            rwlock.readLock().unlock();
        }
    }

    /**
     * Copies into a new list in bucket order 5, 6, 4; order inside each bucket follows HashMap
     * iteration. The copy stays usable after the lock is released.
     */
    public List getDownloadItemList() {
        rwlock.readLock().lock();
        try {
            List list = new ArrayList();
            list.addAll(((Map) taskMap.get(5)).values());
            list.addAll(((Map) taskMap.get(6)).values());
            list.addAll(((Map) taskMap.get(4)).values());

            return list;
        } finally {
            rwlock.readLock().unlock();
        }
    }

    /**
     * Unlike getDownloadTaskCount, a status without a bucket makes the cast map null and values()
     * throws NullPointerException.
     */
    public List getDownloadItemListByStatus(int status) {
        rwlock.readLock().lock();
        try {
            List list = new ArrayList();
            list.addAll(((Map) taskMap.get(status)).values());
            return list;
        } finally {
            rwlock.readLock().unlock();
        }
    }

    /**
     * The incoming map needs a list under each key 4, 5 and 6; a missing key gives a null list and
     * the loop throws NullPointerException after inited is already true. An id found in two lists
     * ends up in two buckets. Listeners run here while the write lock is still held.
     */
    public void initDownloadTaskMap(Map map) {
        rwlock.writeLock().lock();
        try {
            // A second load without clearCache in between is rejected.
            if (inited) {
                throw new IllegalStateException("can not init com.dalneno.base.android.mob.cache.download.cache twice!");
            }

            inited = true;

            List<ADownloadable> pauseList = (List<ADownloadable>) map.get(4);
            for (ADownloadable item : pauseList) {
                ((Map) taskMap.get(4)).put(item.getItemId(), item);
                notifyCacheChanged(item);
            }

            List<ADownloadable> completeList = (List<ADownloadable>) map.get(5);
            for (ADownloadable item : completeList) {
                ((Map) taskMap.get(5)).put(item.getItemId(), item);
                notifyCacheChanged(item);
            }

            List<ADownloadable> downloadingList = (List<ADownloadable>) map.get(6);
            for (ADownloadable item : downloadingList) {
                ((Map) taskMap.get(6)).put(item.getItemId(), item);
                notifyCacheChanged(item);
            }
        } finally {
            rwlock.writeLock().unlock();
        }
    }

    /**
     * Any status other than 5 or 4 searches bucket 6, so e.g. status 0 still finds a downloading
     * item.
     */
    public ADownloadable getDownloadItemByItemId(int status, long id) {
        rwlock.readLock().lock();
        try {
            if (status == 5) {
                Map itemMap = (Map) taskMap.get(5);
                if (itemMap.containsKey(id)) {
                    return (ADownloadable) itemMap.get(id);
                }
            } else if (status == 4) {
                Map itemMap = (Map) taskMap.get(4);
                if (itemMap.containsKey(id)) {
                    return (ADownloadable) itemMap.get(id);
                }
            } else {
                Map itemMap = (Map) taskMap.get(6);
                if (itemMap.containsKey(id)) {
                    return (ADownloadable) itemMap.get(id);
                }
            }
        } finally {
            rwlock.readLock().unlock();
        }
        return null;
    }

    /**
     * Searches buckets 5, then 4, then 6 and returns the first match, or null when no bucket holds
     * the id.
     */
    public ADownloadable getDownloadItemByItemId(long id) {
        rwlock.readLock().lock();
        try {
            Map itemMap = (Map) taskMap.get(5);
            if (itemMap.containsKey(id)) {
                return (ADownloadable) itemMap.get(id);
            }
            itemMap = (Map) taskMap.get(4);
            if (itemMap.containsKey(id)) {
                return (ADownloadable) itemMap.get(id);
            }
            itemMap = (Map) taskMap.get(6);
            if (itemMap.containsKey(id)) {
                return (ADownloadable) itemMap.get(id);
            }
        } finally {
            rwlock.readLock().unlock();
        }
        return null;
    }

    /**
     * Removes the item from the first bucket holding the id, resets its state to 0 and deletes its
     * local file when it is a regular file. File errors are printed, not thrown, and the listener
     * is called only when an item was removed, after the write lock is released.
     */
    public ADownloadable deleteDownloadTaskByItemId(long id) {

        ADownloadable ret = null;

        rwlock.writeLock().lock();
        try {

            Map taskItem = null;
            for (Object aTaskMap : taskMap.values()) {
                taskItem = (Map) aTaskMap;
                if (taskItem.containsKey(id)) {
                    ret = (ADownloadable) taskItem.remove(id);
                    ret.setState(0);
                    try {
                        File file = new File(ret.getLocalPath());
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        } finally {
            rwlock.writeLock().unlock();
        }
        if (ret != null) {
            notifyCacheChanged(ret);
        }
        return ret;
    }

    /**
     * Same result as getDownloadItemListByStatus; a state without a bucket throws
     * NullPointerException here too.
     */
    public List getDownloadItemListByState(int state) {
        rwlock.readLock().lock();
        try {
            Map pauseMap = (Map) taskMap.get(state);
            List ret = new ArrayList();
            ret.addAll(pauseMap.values());
            return ret;
        } finally {
            rwlock.readLock().unlock();
        }
    }

    /**
     * Linear scan of every cached item comparing getLocalPath with equals; an item whose local
     * path is null throws NullPointerException.
     */
    public boolean isFileInDownloadTaskList(String path) {
        rwlock.readLock().lock();
        try {
            for (Object aTaskMap : taskMap.values()) {
                Map taskItem = (Map) aTaskMap;
                for (Object item : taskItem.values()) {
                    if (((ADownloadable) item).getLocalPath().equals(path)) {
                        return true;
                    }
                }
            }
            return false;
        } finally {
            rwlock.readLock().unlock();
        }
    }

    /**
     * Updates the item without the lock and without checking that it is cached; only the listener
     * learns of the change.
     */
    public void updateDownloadSize(ADownloadable item, double dSize) {
        item.setdSize(dSize);
        notifyCacheChanged(item);
    }

    /**
     * The state is written before locking; the item is then removed from whichever bucket held it
     * and put into the bucket for that state. States 4 and 5 map to their own buckets, any other
     * value, e.g. 1, goes to bucket 6, and an item not cached yet is simply added.
     */
    public void updateDownloadState(ADownloadable item, int state) {
        item.setState(state);

        rwlock.writeLock().lock();
        try {
            long itemId = item.getItemId();
            for (Object taskItem : taskMap.values()) {
                if (((Map) taskItem).containsKey(itemId)) {
                    ((Map) taskItem).remove(itemId);
                    break;
                }
            }

            if (item.getState() == 4) {
                ((Map) taskMap.get(4)).put(itemId, item);
            } else if (item.getState() == 5) {
                ((Map) taskMap.get(5)).put(itemId, item);
            } else {
                ((Map) taskMap.get(6)).put(itemId, item);
            }
        } finally {
            rwlock.writeLock().unlock();
        }

        notifyCacheChanged(item);
    }

    /**
     * Sets the state and notifies but leaves the item in its current bucket, so bucket and state
     * can differ until updateDownloadState runs.
     */
    public void updateDownloadTempState(ADownloadable item, int state) {
        item.setState(state);
        notifyCacheChanged(item);
    }

    /*
     * ==============================
     * 自身工具方法，供子类调用
     * ==============================
     */

    /**
     * 通知数据改变
     *
     * @param item 改变的资源
     */
    protected void notifyCacheChanged(ADownloadable item) {
        // Listener exceptions are printed and swallowed, so the cache change that triggered the
        // call stays in place and loops such as the one in initDownloadTaskMap go on.
        try {
            if (cacheListener != null) {
                cacheListener.onDownloadCacheChanged(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final so the write lock always wraps doClearCache; subclasses widen clearing by overriding
     * doClearCache.
     */
    @Override
    public final void clearCache() {
        rwlock.writeLock().lock();
        try {
            doClearCache();
        } finally {
            rwlock.writeLock().unlock();
        }
    }

    /**
     * Empties the buckets but keeps them in taskMap and resets inited so loading may run again. No
     * listener is called and no local file is deleted.
     */
    protected void doClearCache() {
        if (taskMap != null) {
            inited = false;

            ((Map) taskMap.get(5)).clear();
            ((Map) taskMap.get(6)).clear();
            ((Map) taskMap.get(4)).clear();
        }
    }
}
