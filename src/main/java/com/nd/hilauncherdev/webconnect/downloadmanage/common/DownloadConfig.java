/*
 * Holds one fixed integer, NOTIFY_ID, for download code to share.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.common;

public class DownloadConfig{
	
	public static final int NOTIFY_ID = 68980614;
}
