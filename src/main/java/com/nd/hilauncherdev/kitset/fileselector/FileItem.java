package com.nd.hilauncherdev.kitset.fileselector;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * 文件选择列表中的一项；type 不为 0 的是特殊项（如图标目录入口），没有对应文件
 */
public class FileItem {

	public int type = 0;

	/** 图标已取过并调整过 */
	public boolean loaded = false;

	private File file;

	private CharSequence name;

	private Drawable icon;

	public FileItem(File file) {
		this.file = file;
		this.name = file.getName();
	}

	public FileItem(int type) {
		this.type = type;
	}

	public boolean isSpecial() {
		return type != 0;
	}

	public File getFile() {
		return file;
	}

	/** 文件路径，特殊项为 null */
	public String getPath() {
		return file == null ? null : file.getAbsolutePath();
	}

	public void setFile(File file) {
		this.file = file;
	}

	public CharSequence getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
