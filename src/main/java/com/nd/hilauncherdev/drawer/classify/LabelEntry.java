/*
 * One row of the label table: its lowercased title and category id.
 */
package com.nd.hilauncherdev.drawer.classify;

public class LabelEntry {
	public int category;
	public String title;
}
