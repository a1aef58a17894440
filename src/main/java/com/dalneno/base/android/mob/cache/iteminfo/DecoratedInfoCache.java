/*
 * Caches decorated items per ATaskMark in four maps: mark to ordered list of cache ids, cache id
 * to decorated item, item id to one shared base info, and item id to the cache ids referring to
 * it. A cache id packs the mark's cache tag above the item id, so one item listed under several
 * marks gets several cache ids but one base info. Writers stamp cache ids before locking, change
 * the maps under the write lock, then notify after release; readers take the read lock. Subclasses
 * may override handleItemBaseInfoExists to choose base infos and doClearCache to clear more state.
 */
package com.dalneno.base.android.mob.cache.iteminfo;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.bean.IInfo;
import com.dalneno.base.android.mob.bean.IInfoDecorator;
import com.dalneno.base.android.mob.cache.ICacher;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * description 数据缓存
 */
public abstract class DecoratedInfoCache implements ICacher {

    protected AMApplication imContext;

    /**
     * Guards all four maps; the init helpers below take no lock, and because they may insert
     * entries their callers hold the write lock.
     */
    protected final ReadWriteLock rwlock = new ReentrantReadWriteLock(false);


    /**
     * 任务标记 - 缓存Id列表映射表
     */
    protected Map itemCacheIdMapCache;
    /**
     * 缓存Id - InfoDecorator映射表
     */
    protected Map itemInfoMapCache;
    /**
     * 数据主键值 - baseInfo映射表
     */
    protected Map itemBaseInfoMapCache;

    /**
     * 数据主键值 - 引用的缓存Id映射表
     */
    protected Map itemIdRefCacheIdMapCache;

    /**
     * 数据改变监听器
     */
    protected IDecoratedInfoCacheChangedListener cacheListener;

    /**
     * Every map starts empty; the lists per mark and per item id are created on first use by the
     * init helpers.
     */
    public DecoratedInfoCache(AMApplication context, IDecoratedInfoCacheChangedListener listener) {
        super();

        this.imContext = context;
        itemCacheIdMapCache = new HashMap();
        itemInfoMapCache = new HashMap();
        itemBaseInfoMapCache = new HashMap();
        itemIdRefCacheIdMapCache = new HashMap();
        this.cacheListener = listener;
    }


    /**
     * 获取缓存Id列表
     *
     * @param type 列表Id
     * @return 缓存Id列表
     */
    protected ArrayList initItemCacheIdList(ATaskMark type) {
        // Get-or-create: a mark seen for the first time gets an empty list stored in the map, so
        // even a lookup through here changes state.
        ArrayList itemCacheIdList = (ArrayList) itemCacheIdMapCache.get(type);
        if (itemCacheIdList == null) {
            itemCacheIdList = new ArrayList();
            itemCacheIdMapCache.put(type, itemCacheIdList);
        }

        return itemCacheIdList;
    }

    /**
     * 获取引用缓存Id列表
     *
     * @param itemId 引用数据的主键值
     * @return 引用的缓存Id列表
     */
    protected ArrayList initItemIdRefCacheIdList(long itemId) {
        // Same get-or-create pattern keyed by item id; the long boxes to Long, so lookups only
        // match when they also pass a long.
        ArrayList refCacheIdList = (ArrayList) itemIdRefCacheIdMapCache.get(itemId);
        if (refCacheIdList == null) {
            refCacheIdList = new ArrayList();
            itemIdRefCacheIdMapCache.put(itemId, refCacheIdList);
        }
        return refCacheIdList;
    }


    /**
     * Builds a fresh list of decorated items in the mark's cache-id order, creating an empty mark
     * entry if none existed; a cache id with no stored item yields a null element.
     */
    protected ArrayList initItemInfoList(ATaskMark type) {
        List cacheIdList = initItemCacheIdList(type);

        ArrayList itemInfoList = new ArrayList();
        for (Object aCacheIdList : cacheIdList) {
            itemInfoList.add(itemInfoMapCache.get(aCacheIdList));
        }

        return itemInfoList;
    }


    /**
     * Tag in the high 32 bits, item id in the low ones: tag 3 and id 7 give 3 << 32 | 7 =
     * 12884901895. Cache ids stay distinct only while item ids are non-negative and fit in 32
     * bits.
     */
    public long createCacheId(ATaskMark type, IInfo item) {
        return (((long) type.getCacheTagValue())) << 32 | (long) item.getId();
    }

    // ==================
    // function
    // ==================

    public void addItemInfoToCache(ATaskMark type, List itemInfoList) {
        // A null type is rejected before any item is touched or the lock is taken.
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }

        // Cache ids are stamped outside the lock, so the caller's items change even if a later
        // step throws.
        for (Object aItemInfoList : itemInfoList) {
            IInfo itemInfo = (IInfo) aItemInfoList;
            long cacheId = createCacheId(type, itemInfo);
            ((IInfoDecorator) itemInfo).setCacheId(cacheId);
        }


        rwlock.writeLock().lock();

        List listChanged = new ArrayList();

        try {
            List cacheIdList = initItemCacheIdList(type);

            for (Object aItemInfoList : itemInfoList) {
                IInfo itemInfo = (IInfo) aItemInfoList;

                long id = itemInfo.getId();
                long cacheId = ((IInfoDecorator) itemInfo).getCacheId();

                // An already-listed cache id keeps its position and its previously stored item;
                // the incoming item is still linked to the base info and notified.
                if (!cacheIdList.contains(cacheId)) {
                    cacheIdList.add(cacheId);
                    itemInfoMapCache.put(cacheId, itemInfo);
                }

                // When the item id already has a base info, handleItemBaseInfoExists picks the one
                // to use, by default the cached one, so decorators of one item share one base
                // object. The pick is set on the decorator only; itemBaseInfoMapCache keeps its
                // old entry.
                IInfo baseInfo = (IInfo) itemBaseInfoMapCache.get(id);
                if (null != baseInfo) {
                    baseInfo = handleItemBaseInfoExists(type, ((IInfoDecorator) itemInfo)
                            .getDecoratedItemInfo(), baseInfo);
                    ((IInfoDecorator) itemInfo).setDecoratedItemInfo(baseInfo);
                } else {
                    itemBaseInfoMapCache.put(id, ((IInfoDecorator) itemInfo).getDecoratedItemInfo());
                }

                listChanged.add(itemInfo);

                // Records that this cache id refers to the item id, skipping duplicates.
                List refCacheIdList = initItemIdRefCacheIdList(id);
                if (!refCacheIdList.contains(cacheId)) {
                    refCacheIdList.add(cacheId);
                }
            }
        } finally {
            rwlock.writeLock().unlock();
        }

        // Listeners run after the write lock is released, once per input item in input order.
        for (Object aListChanged : listChanged) {
            notifyCacheChanged((IInfo) aListChanged);
        }
    }

    /**
     * 设置数据到缓存中，缓存中原有数据被删除之后添加
     *
     * @param type
     * @param itemInfoList
     */
    public void setItemInfoToCache(ATaskMark type, List itemInfoList) {
        // A null type is rejected before any item is touched.
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }


        for (Object aItemInfoList : itemInfoList) {
            IInfo itemInfo = (IInfo) aItemInfoList;
            long cacheId = createCacheId(type, itemInfo);
            ((IInfoDecorator) itemInfo).setCacheId(cacheId);
        }


        rwlock.writeLock().lock();


        List listChanged = new ArrayList();

        try {

            // The mark's old items leave itemInfoMapCache and its list is emptied; their base-info
            // and reference entries stay, and they are not notified.
            List cacheIdList = initItemCacheIdList(type);

            for (Object aCacheIdList : cacheIdList) {
                itemInfoMapCache.remove(aCacheIdList);
            }
            cacheIdList.clear();


            for (Object aItemInfoList : itemInfoList) {
                IInfo itemInfo = (IInfo) aItemInfoList;

                long cacheId = ((IInfoDecorator) itemInfo).getCacheId();

                // Unlike addItemInfoToCache, no contains check here, so an item given twice is
                // listed twice.
                cacheIdList.add(cacheId);
                itemInfoMapCache.put(cacheId, itemInfo);

                long id = itemInfo.getId();
                IInfo baseInfo = (IInfo) itemBaseInfoMapCache.get(id);
                if (null != baseInfo) {
                    baseInfo = handleItemBaseInfoExists(type, ((IInfoDecorator) itemInfo)
                            .getDecoratedItemInfo(), baseInfo);
                    ((IInfoDecorator) itemInfo).setDecoratedItemInfo(baseInfo);
                } else {
                    itemBaseInfoMapCache.put(id, ((IInfoDecorator) itemInfo).getDecoratedItemInfo());
                }

                listChanged.add(itemInfo);

                List refCacheIdList = initItemIdRefCacheIdList(id);
                if (!refCacheIdList.contains(cacheId)) {
                    refCacheIdList.add(cacheId);
                }
            }
        } finally {
            rwlock.writeLock().unlock();
        }

        for (Object aListChanged : listChanged) {
            notifyCacheChanged((IInfo) aListChanged);
        }
    }

    /**
     * Appends through the position overload by passing a null position.
     */
    public void addItemInfoToCache(ATaskMark type, IInfo itemInfo) {
        addItemInfoToCache(type, null, itemInfo);
    }

    /**
     * Inserts at position, or appends when position is null; a position outside 0 to the list size
     * makes ArrayList.add throw IndexOutOfBoundsException after the cache id was stamped. An
     * already-listed cache id is neither moved nor replaced.
     */
    public void addItemInfoToCache(ATaskMark type, Integer position, IInfo itemInfo) {
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }

        {
            long cacheId = createCacheId(type, itemInfo);
            ((IInfoDecorator) itemInfo).setCacheId(cacheId);
        }

        rwlock.writeLock().lock();

        try {
            List cacheIdList = initItemCacheIdList(type);

            long cacheId = ((IInfoDecorator) itemInfo).getCacheId();

            if (!cacheIdList.contains(cacheId)) {

                if (position != null) {
                    cacheIdList.add(position, cacheId);
                } else {
                    cacheIdList.add(cacheId);
                }
                itemInfoMapCache.put(cacheId, itemInfo);
            }

            long id = itemInfo.getId();
            IInfo baseInfo = (IInfo) itemBaseInfoMapCache.get(id);
            if (null != baseInfo) {
                baseInfo = handleItemBaseInfoExists(type, ((IInfoDecorator) itemInfo)
                        .getDecoratedItemInfo(), baseInfo);
                ((IInfoDecorator) itemInfo).setDecoratedItemInfo(baseInfo);
            } else {
                itemBaseInfoMapCache.put(id, ((IInfoDecorator) itemInfo).getDecoratedItemInfo());
            }

            List refCacheIdList = initItemIdRefCacheIdList(id);
            if (!refCacheIdList.contains(cacheId)) {
                refCacheIdList.add(cacheId);
            }
        } finally {
            rwlock.writeLock().unlock();
        }

        if (itemInfo != null) {
            notifyCacheChanged(itemInfo);
        }
    }

    /**
     * 删除缓存中的1条数据
     *
     * @param type
     * @param itemInfo
     */
    public void deleteItemInfoIndexFromCache(ATaskMark type, IInfo itemInfo) {
        // Both arguments are checked up front, since the cache id and the item id come from
        // itemInfo.
        if (type == null || itemInfo == null) {
            throw new IllegalArgumentException("type == null or itemInfo == null, type: " + type + " itemInfo: " + itemInfo);
        }


        // 未对cacheId赋值，使用Id值代替
        if (((IInfoDecorator) itemInfo).getCacheId() == 0
                || ((IInfoDecorator) itemInfo).getCacheId() == itemInfo.getId()) {
            // E.g. mark tag 2 and item id 9 give 2 << 32 | 9 = 8589934601, replacing the 0 or 9
            // the item carried.
            long cacheId = createCacheId(type, itemInfo);

            ((IInfoDecorator) itemInfo).setCacheId(cacheId);
        }


        rwlock.writeLock().lock();
        try {
            long cacheId = ((IInfoDecorator) itemInfo).getCacheId();

            List cacheIdList = initItemCacheIdList(type);
            // The long boxes to Long, so this is List.remove(Object), removing by value and not by
            // index; the same holds for the reference list below.
            cacheIdList.remove(cacheId);
            itemInfoMapCache.remove(cacheId);
            {
                // Creates an empty reference list if the item id had none; the base info stays
                // cached even when no cache id refers to it anymore.
                List refCacheIdList = initItemIdRefCacheIdList(itemInfo.getId());
                if (refCacheIdList.contains(cacheId)) {
                    refCacheIdList.remove(cacheId);
                }
            }
        } finally {
            rwlock.writeLock().unlock();
        }


        // Notified even when the item was not found in the cache.
        notifyCacheChanged(itemInfo);
    }

    /**
     * 删除缓存中该分类的所有数据
     *
     * @param type
     */
    public void deleteItemInfoIndexFromCache(ATaskMark type) {
        // Removes every item of the mark and its references, then empties the list but keeps it in
        // itemCacheIdMapCache; only items actually found are notified, after unlock.
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }


        rwlock.writeLock().lock();

        List listDeleted = new ArrayList();
        try {
            {
                List cacheIdList = initItemCacheIdList(type);
                for (Object aCacheIdList : cacheIdList) {
                    IInfo itemInfo = (IInfo) itemInfoMapCache.remove(aCacheIdList);
                    if (itemInfo != null) {
                        listDeleted.add(itemInfo);

                        List refCacheIdList = initItemIdRefCacheIdList(itemInfo.getId());
                        if (refCacheIdList.contains(aCacheIdList)) {
                            refCacheIdList.remove(aCacheIdList);
                        }
                    }
                }

                cacheIdList.clear();
            }
        } finally {
            rwlock.writeLock().unlock();
        }

        for (Object aListDeleted : listDeleted) {
            notifyCacheChanged((IInfo) aListDeleted);
        }
    }

    /**
     * 打乱ItemInfo在缓存中的顺序
     *
     * @param type
     */
    public void scheduleItemInfoList(ATaskMark type) {
        // Reorders only the mark's cache ids, so index-based reads return the new order; no
        // listener is called and an unknown mark is ignored.
        rwlock.writeLock().lock();

        try {
            List cacheIdList = (List) itemCacheIdMapCache.get(type);
            if (cacheIdList != null && cacheIdList.size() > 0) {
                Collections.shuffle(cacheIdList);
            }
        } finally {
            rwlock.writeLock().unlock();
        }
    }

    /**
     * Returns null for an unknown mark or an index at or past the end; a negative index reaches
     * List.get and throws IndexOutOfBoundsException.
     */
    public IInfo getItemInfoByTypeIndex(ATaskMark type, int index) {
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }


        rwlock.readLock().lock();

        try {
            List cacheIdList = (List) itemCacheIdMapCache.get(type);
            if (cacheIdList == null || index >= cacheIdList.size()) {
                return null;
            }

            return (IInfo) itemInfoMapCache.get(cacheIdList.get(index));
        } finally {
            rwlock.readLock().unlock();
        }
    }

    /**
     * Uses the cache id already stamped on the item; unlike deleteItemInfoIndexFromCache it is not
     * derived again from the mark.
     */
    public boolean isItemInfoInCache(ATaskMark type, IInfo itemInfo) {
        return isItemInfoInCache(type, ((IInfoDecorator) itemInfo).getCacheId());
    }

    /**
     * Linear contains over the mark's list; an unknown mark gives false without creating an entry.
     */
    public boolean isItemInfoInCache(ATaskMark type, long cacheId) {
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }


        rwlock.readLock().lock();

        try {
            List cacheIdList = (List) itemCacheIdMapCache.get(type);
            if (cacheIdList == null) {
                return false;
            }

            return cacheIdList.contains(cacheId);
        } finally {
            rwlock.readLock().unlock();
        }
    }

    /**
     * Returns a new list on each call, empty for an unknown mark, so callers can iterate it
     * without the lock.
     */
    public ArrayList getItemInfoList(ATaskMark type) {
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }


        rwlock.readLock().lock();

        try {
            ArrayList ret = new ArrayList();

            List cacheIdList = (List) itemCacheIdMapCache.get(type);
            if (cacheIdList != null && cacheIdList.size() > 0) {
                for (Object aCacheIdList : cacheIdList) {
                    ret.add(itemInfoMapCache.get(aCacheIdList));
                }
            }

            return ret;
        } finally {
            rwlock.readLock().unlock();
        }
    }

    /**
     * Keyed by plain item id, so each mark holding the item sees this same base info.
     */
    public IInfo getItemBaseInfoByItemId(long itemId) {
        rwlock.readLock().lock();

        try {
            return (IInfo) itemBaseInfoMapCache.get(itemId);
        } finally {
            rwlock.readLock().unlock();
        }
    }

    public IInfo getItemInfoByCacheId(long cacheId) {
        rwlock.readLock().lock();

        try {
            return (IInfo) itemInfoMapCache.get(cacheId);
        } finally {
            rwlock.readLock().unlock();
        }
    }

    /**
     * Reads itemCacheIdMapCache directly, so an unknown mark counts 0 without creating an entry.
     */
    public int getItemInfoCount(ATaskMark type) {
        if (type == null) {
            throw new IllegalArgumentException("type can not null.");
        }

        rwlock.readLock().lock();

        try {
            List listCacheId = (List) itemCacheIdMapCache.get(type);
            if (listCacheId == null) {
                return 0;
            }

            return listCacheId.size();
        } finally {
            rwlock.readLock().unlock();
        }
    }

    /**
     * 重新初始化该分类的缓存信息
     *
     * @param mark 缓存ID(如：缓存的真正ID、缓存标签值)
     */
    public void reinitCacheInfo(ATaskMark mark) {
        // Runs reinitTaskMark on the mark before its cached items are removed and notified one by
        // one.
        mark.reinitTaskMark();
        deleteItemInfoIndexFromCache(mark);
    }

    // ==================
    // callback
    // ==================

    protected IInfo handleItemBaseInfoExists(ATaskMark typle, IInfo itemInfo, IInfo itemBaseInfo) {
        // The default keeps the cached base info and ignores the incoming one; whatever an
        // override returns becomes the decorator's base info.
        return itemBaseInfo;
    }

    /**
     * 通知缓存改变
     *
     * @param item 改变的数据
     */
    public void notifyCacheChanged(IInfo item) {
        // The base-info callback fires before the decorator callback; a null item or listener does
        // nothing, and an exception in the first callback is printed and skips the second.
        try {
            if (cacheListener != null && item != null) {
                cacheListener.onDecoratedBaseInfoCacheChanged(((IInfoDecorator) item).getDecoratedItemInfo());
                cacheListener.onDecoratedInfoCacheChanged(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Final so doClearCache always runs under the write lock.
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
     * Clears three maps without notifying; itemIdRefCacheIdMapCache keeps its lists across a
     * clear, so later adds append to them.
     */
    protected void doClearCache() {
        itemCacheIdMapCache.clear();
        itemInfoMapCache.clear();
        itemBaseInfoMapCache.clear();
    }

    /**
     * Each concrete subclass supplies its name string.
     */
    protected abstract String getTag();
}
