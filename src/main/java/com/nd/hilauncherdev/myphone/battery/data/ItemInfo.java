/*
 * Plain holder of six public string fields for one item, with no behavior.
 */
package com.nd.hilauncherdev.myphone.battery.data;

public class ItemInfo {
		public String title;
		public String description;
		public String iconUrl;
		public String actionUri;
		public String packageName;
		public String category;
}
