/*
 * Maps four bean types to their constructors for the inherited bean lookup, passing the
 * application where one is needed. The typed getters pass the class to getBean and cast the
 * result.
 */
package com.dalneno.base.android.mob;

import com.dalneno.base.android.mob.cache.local.InfoSeriManager;
import com.dalneno.base.android.mob.config.DeviceConfig;
import com.dalneno.base.android.mob.store.MobDAO;

public class MobBeanManager extends ABeanManager {

	public MobBeanManager(AMApplication imContext) {
		super(imContext);
	}

	@Override
	protected Object createBean(Class type, String bean_name) {
		Object result = null;
		// The match is on the exact class, so any other type, including a subclass of these,
		// yields null.
		if (type == DeviceConfig.class) {
			result = new DeviceConfig();
		}  else if (type == MobDAO.class) {
			// MobDAO, InfoSeriManager and ModuleManager receive the application context from the
			// superclass field.
			result = new MobDAO(imContext);
		} else if (type == InfoSeriManager.class) {
			result = new InfoSeriManager(imContext);
		}else if (type == ModuleManager.class) {
			result = new ModuleManager(imContext);
		}
		return result;
	}

	public DeviceConfig getDeviceConfig() {
		return (DeviceConfig) getBean(DeviceConfig.class);
	}

	public MobDAO getMobDAO() {
		return (MobDAO) getBean(MobDAO.class);
	}

 	public InfoSeriManager getInfoSeriManager() {
		return (InfoSeriManager) getBean(InfoSeriManager.class);
	}

 	public ModuleManager getModuleManager() {
		return (ModuleManager) getBean(ModuleManager.class);
	}
}
