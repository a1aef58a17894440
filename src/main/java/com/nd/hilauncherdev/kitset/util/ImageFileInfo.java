package com.nd.hilauncherdev.kitset.util;

/**
 * What ImageFileParser found in a file: its picture type (ImageFileParser.TYPE_*).
 */
public class ImageFileInfo {

	public int type;
}
