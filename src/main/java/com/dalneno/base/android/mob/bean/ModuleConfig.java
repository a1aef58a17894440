package com.dalneno.base.android.mob.bean;

import java.util.ArrayList;

/**
 * 模块配置：模块名、实现类名、依赖的模块以及是否延迟加载
 */
public class ModuleConfig {

	private String moduleName;

	private String className;

	private ArrayList dependModules = new ArrayList();

	private boolean delay;

	public ModuleConfig(String moduleName, String className) {
		this.moduleName = moduleName;
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public ArrayList getDependModules() {
		return dependModules;
	}

	public void addDependModule(String moduleName) {
		dependModules.add(moduleName);
	}

	public boolean isDelay() {
		return delay;
	}

	public void setDelay(boolean delay) {
		this.delay = delay;
	}
}
