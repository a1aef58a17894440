/*
 * Keeps a registry of named modules in which each name starts as a ModuleConfig and is swapped for
 * a built AModule the first time it is needed. registerModule stores the config and builds it at
 * once unless the config is delayed. getModule builds on demand, building the config's
 * dependencies first, while unregisterModule and releaseModules release built instances. A
 * read/write lock guards the shared map: lookups share the read lock, and any change or build
 * holds the write lock.
 */
package com.dalneno.base.android.mob;

import com.dalneno.base.android.mob.bean.ModuleConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 模块管理类
 */
public class ModuleManager {
	public static final String TAG = ModuleManager.class.getSimpleName();
	public static final String IM_MODULE = "im_module";

	private AMApplication imContext;
	/**
	 * Each value is either a ModuleConfig (not yet built) or an AModule (built), so every reader
	 * checks the type with instanceof before using an entry.
	 */
	private Map moduleMap = new HashMap();// 注册模块的集合，包括未创建实例的模块及已创建的模块
	private ReadWriteLock rwlock = new ReentrantReadWriteLock(false);

	public ModuleManager(AMApplication imContext) {
		this.imContext = imContext;
	}

	/**
	 * Returns a new map that holds only built modules, so unbuilt configs are left out and edits
	 * to the result do not touch the registry.
	 */
	public Map getModuleMapView() {
		Map mm = new HashMap();

		rwlock.readLock().lock();
		try {
			for (Map.Entry entry : (Set<Map.Entry>)moduleMap.entrySet()) {
				if(entry.getValue() instanceof AModule) {
					mm.put(entry.getKey(), (AModule)entry.getValue());
				}
			}
		} finally {
			rwlock.readLock().unlock();
		}

		return mm;
	}

	/**
	 * 注册模块，当delayload为false时，同时加载模块
	 * 
	 * @param moduleName       模块名
	 * @param mc               模块配置
	 */
	public void registerModule(String moduleName, ModuleConfig mc) {
		rwlock.writeLock().lock();
		try {
			// A second registration under the same name replaces the earlier entry.
			moduleMap.put(moduleName, mc);

			if (!mc.isDelay()) {
				// Runs while the write lock is held; ReentrantReadWriteLock lets the same thread
				// take the read or write lock again, so nested calls from this thread do not
				// deadlock.
				imContext.getSubModule(moduleName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			rwlock.writeLock().unlock();
		}
	}

	/**
	 * 去除注册的模块
	 * 
	 * @param moduleName       模块名
	 */
	public void unregisterModule(String moduleName) {
		rwlock.writeLock().lock();
		try {
			Object obj = moduleMap.remove(moduleName);

			// A name that was only configured, or never registered, is simply dropped with nothing
			// to release.
			if (obj instanceof AModule) {
				((AModule)obj).releaseModule();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			rwlock.writeLock().unlock();
		}
	}

	/**
	 * 释放加载的所有子模块
	 */
	public void releaseModules() {
		rwlock.writeLock().lock();
		try {
			// Built modules are released but stay in the map, so getModule keeps returning those
			// same instances afterwards.
			for (Object itemObj:moduleMap.values()) {
				if(itemObj instanceof AModule) {
					((AModule) itemObj).releaseModule();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			rwlock.writeLock().unlock();
		}
	}

	/**
	 * 根据模块名返回模块
	 * 
	 * @param moduleName
	 * @return 如果查找不到模块名或者加载模块出错，则返回null
	 */
	public AModule getModule(String moduleName) {
		rwlock.readLock().lock();//绝对不能放到try中，因为如果异常的话，就会终止try
		try {
			Object obj = moduleMap.get(moduleName);

			if (obj != null) {
				if (obj instanceof AModule) {
					return (AModule) obj;
				} else if (obj instanceof ModuleConfig) {
                    rwlock.readLock().unlock();//禁止不同的locktype在同一个线程中混存
					// Another thread may build the module between the unlock and this lock.
					// loadModAndDependMods checks for an AModule again, so the module is not built
					// twice.
					rwlock.writeLock().lock();
					try {
						return loadModAndDependMods(moduleName);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Retaking the read lock before dropping the write lock downgrades the
						// lock and keeps the outer finally's read unlock balanced.
						rwlock.readLock().lock();
						rwlock.writeLock().unlock();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			rwlock.readLock().unlock();
		}

		return null;
	}

	/**
	 * Builds dependencies depth-first, before the module itself. A dependency that is missing or
	 * already built returns at once, and its result is ignored. Exceptions propagate to getModule,
	 * which then returns null.
	 */
	private AModule loadModAndDependMods(String moduleName)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		AModule module;
		Object value = moduleMap.get(moduleName);

		if (value != null) {
			if (value instanceof AModule) {
				return (AModule) value;
			} else if (value instanceof ModuleConfig) {
				ModuleConfig mc = (ModuleConfig) value;

				for (String depenModuleName : (ArrayList<String>) mc.getDependModules()) {
					loadModAndDependMods(depenModuleName);
				}

				module = doBuildModule(imContext, moduleName, mc.getClassName());

				if (module != null) {
					moduleMap.put(moduleName, module);
					return module;
				}
			}
		}

		return null;
	}

	private AModule doBuildModule(AMApplication mainModule, String moduleName, String className)
			throws ClassNotFoundException, InstantiationException,
			IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// The class needs a public (AMApplication, String) constructor. buildModule runs before
		// the map is updated, so a build that throws leaves the config in place.
		AModule module = (AModule) (Class.forName(className)
				.getConstructor(new Class[] { AMApplication.class, String.class })
				.newInstance(new Object[] { mainModule, moduleName }));
		module.buildModule();
		return module;
	}
}
