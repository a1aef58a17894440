package com.nd.hilauncherdev.theme.module;

/**
 * 要应用的一个模块: 取自哪个主题(id), 哪一类模块(key), 来源类型(0 主题目录, 1 主题apk), 以及要通知的包(分号分隔)
 */
public class ThemeModuleItem {

	private String id;
	private String key;
	private int type;
	private String pgk;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPgk() {
		return pgk;
	}

	public void setPgk(String pgk) {
		this.pgk = pgk;
	}
}
