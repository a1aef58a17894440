package com.nd.hilauncherdev.myphone.mytheme.filter;

import java.io.Serializable;

/**
 * One online filter wallpaper: its id, shown name, the thumbnail and detail picture addresses,
 * and the address of the file to download. It travels inside FilterListResult to the preview
 * screen, so it is Serializable.
 */
public class FilterItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;

	public String name;

	public String thumbUrl;

	public String detailUrl;

	public String downloadUrl;
}
