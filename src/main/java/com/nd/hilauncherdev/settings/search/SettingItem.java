package com.nd.hilauncherdev.settings.search;

/**
 * 一条可搜索的设置项，来自 assets 中的 SettingSearch.db
 */
class SettingItem {

	final SettingSearchManager manager;

	int id;
	String name;
	String phoneticizeName;
	String iconSrc;
	/** 点击后打开的设置界面 */
	String className;
	String summary;
	String parentsName;
	boolean leaf;
	/** name 中与关键字匹配的字符位置 */
	Integer[] highlightIndexes = new Integer[0];

	SettingItem(SettingSearchManager manager) {
		this.manager = manager;
	}

	/**
	 * 同一设置项的副本（id 相同）视为相等，搜索结果据此去重
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof SettingItem && ((SettingItem) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
