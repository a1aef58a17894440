package com.nd.hilauncherdev.theme.db;

/**
 * 主题下载任务, DowningTask表的一行
 */
public class DowningTaskItem {

	public String themeName;
	public String themeID;
	public int startID;
	public int isUpdate;
	public int state;
	public int themeVersion;
	public String downUrl;
	public String picUrl;
	public String price;
	public String marketUrl;
	public String tmpFilePath;
	public long totalSize;
	/** 下载完成后安装得到的主题id */
	public String newThemeID;
	public int usedFlag;
	public String cid;
	/** 下载进度百分比, 不存库 */
	public int progress;
}
