package com.nd.hilauncherdev.myphone.myfile;

import java.lang.ref.SoftReference;

/**
 * One file in a list: its path, shown name, the folder it sits in, and its thumbnail once
 * decoded (soft, so it may be cleared again).
 */
public class FileItem {

	private String path;

	private String name;

	private String folderName;

	private SoftReference thumbnail;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public SoftReference getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(SoftReference thumbnail) {
		this.thumbnail = thumbnail;
	}
}
