/*
 * Builds a static lookup of clock widget package names: six constant package strings are collected
 * in an array, and a static initializer copies each into a shared HashMap as a key.
 */
package com.nd.hilauncherdev.widget.pandawidget;

import java.util.HashMap;

/**
 * 时钟组件包名
 */
public class ClockPackageRegistry {

	private static final String petalClockPackage = "com.nd.android.widget.pandahome.petalclock";
	private static final String candyClockPackage = "com.nd.android.widget.pandahome.candyclock";//糖果
	private static final String conciseClockPackage = "com.nd.android.widget.pandahome.conciseclock";//简洁
	private static final String doubleTrackClockPackage = "com.nd.android.widget.pandahome.doubletrackclock";//轨道
	private static final String stoneClockPackage = "com.nd.android.widget.pandahome.stoneclock";
	private static final String magnifierClockPackage = "com.nd.android.widget.pandahome.magnifierclock";//放大镜时钟

	private static final String[] clockPackages = new String[] {
			petalClockPackage, candyClockPackage,
			conciseClockPackage, doubleTrackClockPackage,
			stoneClockPackage,magnifierClockPackage};

	/**
	 * Raw HashMap whose values are all empty strings, so only key presence carries information; it
	 * is public and mutable, so entries can change after class load.
	 */
	public static HashMap clockPackageMap = new HashMap();
	static {
		for (int i = 0; i < clockPackages.length; i++) {
			clockPackageMap.put(clockPackages[i], "");
		}

	}
}
