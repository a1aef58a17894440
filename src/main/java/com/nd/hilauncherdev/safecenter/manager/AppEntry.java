/*
 * Plain data holder for an app or process entry: icon, name, package, path, pid, selection state
 * and uid. Each field is read and written through a getter and setter with no checks. Fields keep
 * Java defaults (null, 0, false) until set, and ProcessInfo extends this class with process
 * details.
 */
package com.nd.hilauncherdev.safecenter.manager;

import android.graphics.drawable.Drawable;

public class AppEntry {

	private Drawable icon; // 应用程序图标
	private String name; // 应用程序名
	private String packageName; // 包名
	private String path; // 应用程序所在路径
	private int pid; // 进程ID
	private boolean selected; // 是否选中
	private int uid; // 用户ID

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

}
