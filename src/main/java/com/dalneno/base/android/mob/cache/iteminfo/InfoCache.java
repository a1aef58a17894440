/*
 * Keeps item objects in one id-keyed map and, for each ATaskMark, an ordered list of ids that acts
 * as a display list over those objects, so one object can appear in many lists. Every writer takes
 * the write lock and creates the id list lazily through initItemIdList. It merges each incoming
 * item through handleItemExtra and then either handleItemExists or a plain put, and collects the
 * resulting objects. Listener notifications go out after the lock is released, one per handled
 * item. Readers take the read lock, and getItemIdList upgrades to the write lock only to create a
 * missing list; subclasses change merge rules through the two handle hooks.
 */
package com.dalneno.base.android.mob.cache.iteminfo;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.bean.IInfo;
import com.dalneno.base.android.mob.cache.ICacher;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 以itemId做索引的列表缓存类
 * 
 * 当子类有特殊需求时，重写{@link #handleItemExists(ATaskMark, Map, IInfo, IInfo)}和
 * {@link #handleItemExtra(ATaskMark, IInfo, IInfo)}即可
 * 
 */
public abstract class InfoCache implements ICacher {
	/**
	 * Non-fair lock guarding both maps; each public method that touches them takes it, shared for
	 * reads and exclusive for writes.
	 */
	protected final ReadWriteLock rwlock = new ReentrantReadWriteLock(false);
	protected AMApplication imContext;

	/**
	 * <ATaskMarks, List>Map索引
	 */
	protected Map itemIdMapCache;

	/**
	 * 项id对象缓存
	 */
	protected Map itemInfoMapCache;

	/**
	 * 消息缓存改变监听
	 */
	private IInfoCacheChangedListener cacheListener;

	/**
	 * Both maps start empty; a null listener is allowed because notifyCacheChanged checks for it.
	 */
	public InfoCache(AMApplication imContext, IInfoCacheChangedListener listener) {
		this.imContext = imContext;
		this.itemIdMapCache = new HashMap();
		this.itemInfoMapCache = new HashMap();
		this.cacheListener = listener;
	}

	/**
	 * 将列表加入缓存尾
	 * 
	 * @param type
	 * @param itemInfos
	 */
	public void addItemInfoToCache(ATaskMark type, List itemInfos) {
		// Throws before locking, so no lock is held when the argument is rejected.
		if (type == null)
			throw new IllegalArgumentException("type can not null.");

		rwlock.writeLock().lock();
		List list = new ArrayList();
		try {
			// Creates and registers an empty id list for type on first use; initItemIdList does no
			// locking itself, so the write lock must already be held here.
			List itemIds = initItemIdList(type);
			IInfo itemInfo;
			Long itemId;
			IInfo oldInfo;
			IInfo handleInfo;
			// The update clause appends handleInfo after each body, so list gets one entry per
			// input item, repeated ids included; a null itemInfos throws here and the finally
			// still releases the lock.
			for (Iterator i = itemInfos.iterator(); i.hasNext(); list
					.add(handleInfo)) {
				itemInfo = (IInfo) i.next();
				itemId = Long.valueOf(itemInfo.getId());

				/* 索引添加 */
				if (!itemIds.contains(itemId))
					itemIds.add(itemId);

				/* 对象添加 */
				oldInfo = (IInfo) itemInfoMapCache.get(itemId);
				// The hook runs before the existence check and sees oldInfo as null for a
				// first-time id.
				handleItemExtra(type, itemInfo, oldInfo);
				if (oldInfo != null) {
					// For a known id the hook decides which object stays; the default returns
					// oldInfo, so the cached object is kept and the new one is dropped.
					handleInfo = handleItemExists(type, itemInfoMapCache,
							itemInfo, oldInfo);
				} else {
					this.itemInfoMapCache.put(itemId, itemInfo);
					handleInfo = itemInfo;
				}
			}
		} finally {
			rwlock.writeLock().unlock();
		}

		IInfo info;
		// Notifying after unlock means listener callbacks run without this cache's write lock
		// held.
		for (Iterator i = list.iterator(); i.hasNext(); notifyCacheChanged(info)) {
			info = (IInfo) i.next();
		}
	}

	public void addItemInfoToCacheHead(ATaskMark type, List itemInfos) {
		if (type == null)
			throw new IllegalArgumentException("type can not null.");

		rwlock.writeLock().lock();
		int num = 0;
		List list = new ArrayList();
		try {
			List itemIds = initItemIdList(type);
			IInfo itemInfo;
			Long itemId;
			IInfo oldInfo;
			IInfo handleInfo;
			for (Iterator i = itemInfos.iterator(); i.hasNext(); list
					.add(handleInfo)) {
				itemInfo = (IInfo) i.next();
				itemId = Long.valueOf(itemInfo.getId());

				/* 索引添加 */
				if (!itemIds.contains(itemId)) {
					// num counts only newly inserted ids, so new ids land at the head in input
					// order: with index [5,6] and input [7,5,8], 7 goes to 0, 5 is skipped, 8 goes
					// to 1, giving [7,8,5,6].
					itemIds.add(num++, itemId);
				}

				/* 对象添加 */
				oldInfo = (IInfo) itemInfoMapCache.get(itemId);
				handleItemExtra(type, itemInfo, oldInfo);
				if (oldInfo != null) {
					handleInfo = handleItemExists(type, itemInfoMapCache,
							itemInfo, oldInfo);
				} else {
					this.itemInfoMapCache.put(itemId, itemInfo);
					handleInfo = itemInfo;
				}
			}
		} finally {
			rwlock.writeLock().unlock();
		}

		IInfo info;
		for (Iterator i = list.iterator(); i.hasNext(); notifyCacheChanged(info)) {
			info = (IInfo) i.next();
		}
	}

	/**
	 * 设置项缓存
	 * 
	 * @param type
	 * @param itemInfos
	 */
	public void setItemInfoToCache(ATaskMark type, List itemInfos) {
		if (type == null)
			throw new IllegalArgumentException("type can not null.");

		rwlock.writeLock().lock();
		List list = new ArrayList();
		try {
			List itemIds = initItemIdList(type);
			// Clearing the index but not the object map replaces only the order; objects from the
			// old list stay reachable by id. Ids are appended without a contains check, so an id
			// repeated in the input appears repeatedly.
			itemIds.clear();
			IInfo itemInfo;
			Long itemId;
			IInfo oldInfo;
			IInfo handleInfo;
			for (Iterator i = itemInfos.iterator(); i.hasNext(); list
					.add(handleInfo)) {
				itemInfo = (IInfo) i.next();
				itemId = Long.valueOf(itemInfo.getId());

				/* 索引添加 */
				itemIds.add(itemId);

				/* 对象添加 */
				oldInfo = (IInfo) itemInfoMapCache.get(itemId);
				handleItemExtra(type, itemInfo, oldInfo);
				if (oldInfo != null) {
					handleInfo = handleItemExists(type, itemInfoMapCache,
							itemInfo, oldInfo);
				} else {
					this.itemInfoMapCache.put(itemId, itemInfo);
					handleInfo = itemInfo;
				}
			}
		} finally {
			rwlock.writeLock().unlock();
		}

		IInfo info;
		for (Iterator i = list.iterator(); i.hasNext(); notifyCacheChanged(info)) {
			info = (IInfo) i.next();
		}
	}

	public void addItemInfoToCache(ATaskMark type, IInfo item) {
		// A null position means the id is appended at the tail.
		addItemInfoToCache(type, null, item);
	}

	/**
	 * 在特定位置插入项
	 * 
	 * @param type
	 * @param insertPos
	 * @param item
	 */
	public void addItemInfoToCache(ATaskMark type, Integer insertPos, IInfo item) {
		if (type == null) {
			throw new IllegalArgumentException("type can not null.");
		}

		rwlock.writeLock().lock();
		IInfo retInfo = null;
		try {
			List itemIds = initItemIdList(type);

			/* 索引添加 */
			long itemId = item.getId();
			// The long autoboxes to Long, so contains and the map lookups below match the stored
			// Long keys.
			if (!itemIds.contains(itemId)) {
				// insertPos must lie in 0..size; ArrayList.add throws IndexOutOfBoundsException
				// otherwise, and the finally still releases the lock.
				if (insertPos != null)
					itemIds.add(insertPos.intValue(), Long.valueOf(itemId));
				else
					itemIds.add(Long.valueOf(itemId));
			}

			/* 对象添加 */
			IInfo oldInfo = (IInfo) itemInfoMapCache.get(itemId);
			handleItemExtra(type, item, oldInfo);
			if (oldInfo != null) {
				retInfo = handleItemExists(type, itemInfoMapCache, item,
						oldInfo);
			} else {
				itemInfoMapCache.put(itemId, item);
				retInfo = item;
			}

		} finally {
			rwlock.writeLock().unlock();
		}

		if (retInfo != null) {
			notifyCacheChanged(retInfo);
		}
	}

	/**
	 * 项对象加入到缓存中
	 * 
	 * @param oneItem
	 */
	public void addItemInfoToCache(IInfo oneItem) {
		if (oneItem == null) {
			throw new IllegalArgumentException("itemInfo can not null.");
		}

		rwlock.writeLock().lock();
		IInfo retInfo = null;
		try {
			/* 对象添加 */
			long itemId = oneItem.getId();
			// Touches only the object map, never any display list; an existing object wins over
			// oneItem and is the one notified.
			retInfo = (IInfo) itemInfoMapCache.get(itemId);
			if (retInfo == null) {
				itemInfoMapCache.put(itemId, oneItem);
				retInfo = oneItem;
			}
		} finally {
			rwlock.writeLock().unlock();
		}

		if (retInfo != null) {
			notifyCacheChanged(retInfo);
		}
	}

	/**
	 * 从type显示列表删除指定项indx
	 * 
	 * @param type
	 * @param itemInfo
	 */
	public void deleteItemInfoIndexFromCache(ATaskMark type, IInfo itemInfo) {
		if (type == null || itemInfo == null) {
			throw new IllegalArgumentException(
					"type == null or itemInfo == null, type: " + type
							+ " itemInfo: " + itemInfo);
		}

		rwlock.writeLock().lock();
		try {
			long itemId = itemInfo.getId();
			List itemIds = initItemIdList(type);
			// Only the first matching id is removed, and the object stays in the object map, so
			// getItemInfoById still finds it.
			itemIds.remove(Long.valueOf(itemId));
		} finally {
			rwlock.writeLock().unlock();
		}

		// The listener is notified even when the id was not in the list.
		notifyCacheChanged(itemInfo);
	}

	/**
	 * 显示列表清空
	 * 
	 * @param type
	 */
	public void deleteItemInfoIndexFromCache(ATaskMark type) {
		if (type == null)
			throw new IllegalArgumentException("type can not null.");

		rwlock.writeLock().lock();
		List list;
		try {
			// Snapshots the objects before the index is cleared so each removed item can be
			// notified; ids without an object give null entries, which notifyCacheChanged skips.
			list = initItemInfoList(type);
			List itemIds = initItemIdList(type);
			itemIds.clear();
			list = new ArrayList(list);
		} finally {
			rwlock.writeLock().unlock();
		}

		IInfo info;
		for (Iterator i = list.iterator(); i.hasNext(); notifyCacheChanged(info)) {
			info = (IInfo) i.next();
		}

	}

	/**
	 * 随机整理列表
	 * 
	 * @param atmtype
	 */
	public void scheduleItemInfoList(ATaskMark atmtype) {
		rwlock.writeLock().lock();
		try {

			// Shuffles the stored id list in place, so display order changes without any
			// notification; an unknown mark does nothing.
			List list = (List) itemIdMapCache.get(atmtype);
			if (list != null && list.size() > 0) {
				Collections.shuffle(list);
			}

		} finally {
			rwlock.writeLock().unlock();
		}

	}

	/**
	 * 返回type显示列表中指定位置的项对象
	 * 
	 * @return 列表不存在或index不小于列表大小时返回null
	 */
	public IInfo getItemInfoByTypeIndex(ATaskMark type, int index) {
		if (type == null)
			throw new IllegalArgumentException("type can not null.");

		rwlock.readLock().lock();
		try {
			List itemIds = (List) itemIdMapCache.get(type);
			// An index at or past the end returns null; a negative index reaches List.get, which
			// throws IndexOutOfBoundsException.
			return itemIds != null ? (index < itemIds.size() ? (IInfo) itemInfoMapCache.get(itemIds
					.get(index)) : null)
					: null;

		} finally {
			rwlock.readLock().unlock();
		}
	}

	/**
	 * 返回id在显示列表中的位置
	 * 
	 * @param type
	 * @param itemId
	 * @return 不在列表中时返回-1
	 */
	public int getItemInfoIndexById(ATaskMark type, long itemId) {
		if (type == null)
			throw new IllegalArgumentException("type can not null.");

		rwlock.readLock().lock();
		try {

			List itemIds = (List) itemIdMapCache.get(type);
			return itemIds != null ? itemIds.indexOf(itemId) : -1;
		} finally {
			rwlock.readLock().unlock();
		}
	}

	/**
	 * 是否在显示列表
	 * 
	 * @param type
	 * @param itemInfo
	 * @return
	 */
	public boolean isItemInfoInCache(ATaskMark type, IInfo itemInfo) {
		return isItemInfoInCache(type, itemInfo.getId());
	}

	/**
	 * 是否在显示列表
	 * 
	 * @param type
	 * @param itemId
	 * @return
	 */
	public boolean isItemInfoInCache(ATaskMark type, long itemId) {
		if (type == null)
			throw new IllegalArgumentException("type can not null.");

		rwlock.readLock().lock();
		try {

			List itemIds = (List) itemIdMapCache.get(type);
			return itemIds != null ? itemIds.contains(itemId) : false;
		} finally {
			rwlock.readLock().unlock();
		}
	}

	/**
	 * 返回actionType显示顺序下的项id列表缓存
	 * 
	 * @param type
	 * @return
	 */
	public ArrayList getItemIdList(ATaskMark type) {
		if (type == null)
			throw new IllegalArgumentException("type can not null.");
		ArrayList arraylist;
		rwlock.readLock().lock();
		try {
			arraylist = (ArrayList) itemIdMapCache.get(type);
			if (arraylist == null) {
				// ReentrantReadWriteLock cannot upgrade a read lock, so it is released first and
				// the map is checked again under the write lock, since another thread may have
				// created the list in between.
				rwlock.readLock().unlock();
				rwlock.writeLock().lock();
				try {
					if ((arraylist = (ArrayList) itemIdMapCache.get(type)) == null) {
						arraylist = new ArrayList();
						itemIdMapCache.put(type, arraylist);
					}
				} finally {
					// Taking the read lock before releasing the write lock is the permitted
					// downgrade, and it keeps the outer finally's readLock().unlock() balanced.
					rwlock.readLock().lock();
					rwlock.writeLock().unlock();
				}
			}
		} finally {
			rwlock.readLock().unlock();
		}

		// The stored list itself is returned, not a copy, so changes made through it alter the
		// cache outside the lock.
		return arraylist;
	}

	/**
	 * 返回actionType的项对象列表
	 * 
	 * @param type
	 * @return
	 */
	public ArrayList getItemInfoList(ATaskMark type) {
		if (type == null)
			throw new IllegalArgumentException("type can not null.");

		rwlock.readLock().lock();
		ArrayList arraylist;
		try {
			arraylist = new ArrayList();
			List itemIds = (List) itemIdMapCache.get(type);
			if (itemIds != null && itemIds.size() > 0) {
				Long itemId;
				// Ids with no object in the map add null entries, keeping the result aligned index
				// for index with the id list.
				for (Iterator i = itemIds.iterator(); i.hasNext(); arraylist
						.add(itemInfoMapCache.get(itemId)))
					itemId = (Long) i.next();
			}

		} finally {
			rwlock.readLock().unlock();
		}

		return arraylist;
	}

	/**
	 * 根据id返回项对象（不在列表里面，也可以返回）
	 * 
	 * @param messageId
	 * @return
	 */
	public IInfo getItemInfoById(long messageId) {
		rwlock.readLock().lock();
		try {
			return (IInfo) itemInfoMapCache.get(messageId);
		} finally {
			rwlock.readLock().unlock();
		}
	}

	/**
	 * 显示列表大小
	 * 
	 * @param type
	 * @return
	 */
	public int getItemInfoCount(ATaskMark type) {
		if (type == null)
			throw new IllegalArgumentException("type can not null.");
		rwlock.readLock().lock();
		try {

			List itemIds = (List) itemIdMapCache.get(type);
			return itemIds == null ? 0 : itemIds.size();

		} finally {
			rwlock.readLock().unlock();
		}

	}

	/**
	 * 已存在项的处理
	 * 
	 * @param type
	 * @param map
	 * @param newItem
	 * @param oldItem
	 * @return 返回值包含对象
	 */
	protected IInfo handleItemExists(ATaskMark type, Map map, IInfo newItem,
			IInfo oldItem) {
		// Keeping oldItem leaves the first cached object in place; overrides may use map to store
		// a different object and must return the one to notify.
		return oldItem;
	}

	/**
	 * 项的附加处理
	 * 
	 * @param type
	 * @param newItem
	 * @param oldItem
	 */
	protected void handleItemExtra(ATaskMark type, IInfo newItem, IInfo oldItem) {
		// do nothing
	}

	/**
	 * 缓存对象改变通知
	 * 
	 * @param item
	 */
	public void notifyCacheChanged(IInfo item) {
		// Listener exceptions are caught and printed so one failing callback does not stop the
		// notification loops in the writers.
		try {
			if (cacheListener != null && item != null) {
				cacheListener.onInfoCacheChanged(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重新刷新缓存
	 * 
	 * @param type
	 */
	public void reinitCacheInfo(ATaskMark type) {
		// The mark is reset before its display list is cleared and each removed item notified.
		type.reinitTaskMark();
		deleteItemInfoIndexFromCache(type);
	}

	/* 以itemId为索引列表的列表 */
	protected ArrayList initItemIdList(ATaskMark type) {
		// Unlocked and may insert into the map, so callers must hold the write lock.
		ArrayList itemIds = (ArrayList) itemIdMapCache.get(type);
		if (itemIds == null) {
			itemIds = new ArrayList();
			itemIdMapCache.put(type, itemIds);
		}
		return itemIds;
	}

	/* 查找项对象 */
	protected ArrayList initItemInfoList(ATaskMark type) {
		// May create an empty id list as a side effect, so it also needs the write lock.
		List itemIds = initItemIdList(type);
		ArrayList list = new ArrayList();
		Long itemId;
		for (Iterator i = itemIds.iterator(); i.hasNext(); list
				.add(itemInfoMapCache.get(itemId)))
			itemId = (Long) i.next();

		return list;
	}

	@Override
	public final void clearCache() {
		// Subclass overrides of doClearCache run under the write lock; no listener is notified.
		rwlock.writeLock().lock();
		try {
			doClearCache();
		} finally {
			rwlock.writeLock().unlock();
		}
	}

	protected void doClearCache() {
		itemIdMapCache.clear();
		itemInfoMapCache.clear();
	}

	protected abstract String getTag();
}
