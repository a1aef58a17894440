package com.nd.hilauncherdev.launcher.support;

/**
 * 应用启动时登记配置库、历史库与主题库的建表处理
 */
public class SupportHandlerRegistry {
	private static SupportHandlerRegistry instance;

	private DatabaseTable configHandler;
	private DatabaseTable historyHandler;
	private DatabaseTable themeDbHandler;

	public static synchronized SupportHandlerRegistry getInstance() {
		if (instance == null) {
			instance = new SupportHandlerRegistry();
		}
		return instance;
	}

	public void setConfigHandler(DatabaseTable handler) {
		configHandler = handler;
	}

	public DatabaseTable getConfigHandler() {
		return configHandler;
	}

	public void setHistoryHandler(DatabaseTable handler) {
		historyHandler = handler;
	}

	public DatabaseTable getHistoryHandler() {
		return historyHandler;
	}

	public void setThemeDbHandler(DatabaseTable handler) {
		themeDbHandler = handler;
	}

	public DatabaseTable getThemeDbHandler() {
		return themeDbHandler;
	}
}
