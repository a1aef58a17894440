/*
 * Logging sink whose two methods accept a call and do nothing.
 */
package com.nd.hilauncherdev.kitset.util;

public class EmptyLogStub {
	
	public static void doNothing() {
	}
	
	public static void doNothing(String msg) {
	}
	
}
