/*
 * Contract for a source of app package names that can also adjust search engine settings and bind
 * a view.
 */
package com.nd.hilauncherdev.launcher.search.model;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface AppSourceProvider {
	
	public void setEngineType(int type);
	
	public void attachView(Context mContext, View view);

	public List getPackageNames();
}
