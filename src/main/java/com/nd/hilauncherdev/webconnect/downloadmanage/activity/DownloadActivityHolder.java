/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

public class DownloadActivityHolder {
	
}
