package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

/**
 * 下载文件类型, id保存在BaseDownloadInfo里; 下载管理的SHOW_TYPE也用这个id(软件0, 主题3, 壁纸4)
 */
public enum FileType {
	FILE_NONE(-1, null),
	FILE_APK(0, new ApkFileHelper()),
	FILE_DYNAMIC_APK(1, new DynamicApkFileHelper()),
	FILE_ZIP(2, new ZipFileHelper()),
	FILE_THEME(3, new ThemeFileInfo()),
	FILE_WALLPAPER(4, new WallpaperFileHelper()),
	FILE_LOCK(5, null),
	FILE_ICON(6, null),
	FILE_INPUT(7, null),
	FILE_SMS(8, null),
	FILE_WEATHER(9, null),
	FILE_WIFI_AUTO(10, new WifiAutoFileHelper());

	private final int id;
	private final IFileTypeHelper helper;

	FileType(int id, IFileTypeHelper helper) {
		this.id = id;
		this.helper = helper;
	}

	public int getId() {
		return id;
	}

	public IFileTypeHelper getHelper() {
		return helper;
	}

	/**
	 * 未知的id返回FILE_NONE
	 */
	public static FileType fromId(int id) {
		for (FileType type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return FILE_NONE;
	}
}
