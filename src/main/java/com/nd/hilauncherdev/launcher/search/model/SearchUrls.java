/*
 * Holds a search URL template whose %s receives the query.
 */
package com.nd.hilauncherdev.launcher.search.model;

public class SearchUrls {
	
	public static final String SEARCH_URL_TEMPLATE = "http://www.my1search.com/?pubid=YOUR_PUB_ID&q=%s";
}
