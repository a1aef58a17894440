package com.nd.hilauncherdev.myphone.myfile.adapter;

import java.lang.ref.SoftReference;

/**
 * One picture folder: its name, the path of the picture that stands for it, how many pictures it
 * holds, and that picture's thumbnail once decoded.
 */
public class CategoryItem {
	public String name;
	public String path;
	public int count;
	public SoftReference thumbnail;
}
