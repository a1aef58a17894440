package com.nd.hilauncherdev.drawer.classify;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分组
 */
public class CategoryBucket {
	/** Short name for the category */
	private String name;
	
	/** APKs in this category **/
	private List apps;

	public CategoryBucket(String n) {
		name = n;
		apps = new ArrayList();
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the live list: AppClassifier adds to it directly and sorts it in place.
	 */
	public List getApps() {
		return apps;
	}

	public void clearApps() {
		apps.clear();
	}
}
