package com.nd.hilauncherdev.kitset.util;

/**
 * 读取系统文件（如 /sys 下的电池信息）
 */
public class ShellExecutor {

	/** 文件内容去掉首尾空白，读不到时为 null */
	public String readFile(String path) {
		String s = FileUtils.readFile(path);
		return s == null ? null : s.trim();
	}
}
