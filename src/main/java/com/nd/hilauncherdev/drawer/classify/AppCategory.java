package com.nd.hilauncherdev.drawer.classify;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the name of a category and a List slot for APKs that belong to that category.
 */
public class AppCategory {
	/** Name of the category */
	private String name;
	
	/** List of APKs */
	private List apps;
	
	/**
	 * Set only by a constructor and never changed afterwards.
	 */
	private boolean flagged = false;

	/**
	 * Constructor that instantiates the List for APKs.
	 */
	public AppCategory(String n) {
		name = n;
		apps = new ArrayList();
		flagged = false;
	}
	
	public AppCategory(String n, boolean flag) {
		name = n;
		apps = new ArrayList();
		flagged = flag;
	}

	/** Get name for the category */
	public String getName() {
		return name;
	}

	/** Get APKs list for the category */
	public List getApps() {
		// Returns the live list, so callers that add to it change this category's contents.
		return apps;
	}
	
	/** 返回此category标签是否特别标记 */
	public boolean isFlagged() {
		return flagged;
	}
}
