package com.nd.hilauncherdev.theme.module;

/**
 * 一个已安装的模块, Module表的一行
 */
public class ThemeModule {

	private String id;
	private String key;
	private String name;
	private String title;
	private boolean guarded;
	private int guardedVersion = 1;
	private int launcherMinVersion = 5998;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** 加密的模块需要解码器 */
	public boolean requiresDecoder() {
		return guarded;
	}

	void setGuarded(boolean guarded, int guardedVersion) {
		this.guarded = guarded;
		this.guardedVersion = guardedVersion;
	}

	public int getDecoderVersion() {
		return guardedVersion;
	}

	public int getRequiredVersion() {
		return launcherMinVersion;
	}

	void setRequiredVersion(int launcherMinVersion) {
		this.launcherMinVersion = launcherMinVersion;
	}
}
