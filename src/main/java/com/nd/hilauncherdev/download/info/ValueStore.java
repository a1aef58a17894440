/*
 * Holds one static string shared by all callers; it starts null and each setValue replaces it.
 */
package com.nd.hilauncherdev.download.info;

public class ValueStore {
	
	private static String value=null;
	
	public static void setValue(String str){
		value = str;
	}

	public static String getValue(){
		return value;
	}
}
