/*
 * Supplies a fixed list of eleven app package names through a lazily created singleton. Its engine
 * and view hooks do nothing, so the list is its only output.
 */
package com.nd.hilauncherdev.launcher.search.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SocialAppSource implements AppSourceProvider {

	private static SocialAppSource instance;
	private int mCounter;


	private SocialAppSource() {

	}

	/**
	 * The class lock makes sure only one instance is created, even when first calls run on several
	 * threads.
	 */
	public static SocialAppSource getInstance() {
		synchronized (SocialAppSource.class) {
			if (instance == null) {
				instance = new SocialAppSource();
			}
		}
		return instance;
	}

	@Override
	public void setEngineType(int type) {
			
	}

	@Override
	public void attachView(Context context, View view) {
		
	}

	@Override
	public List getPackageNames() {
		// Each call returns a new list in the same order as the social constants in
		// SearchConstants.
		List<String> packageNames = new ArrayList<String>();
		packageNames.add(SearchConstants.FACEBOOK_PACKAGE);
		packageNames.add(SearchConstants.INSTAGRAM_PACKAGE);
		packageNames.add(SearchConstants.SNAPCHAT_PACKAGE);
		packageNames.add(SearchConstants.TWITTER_PACKAGE);
		packageNames.add(SearchConstants.AMAZON_PACKAGE);
		packageNames.add(SearchConstants.GOOGLE_PLUS_PACKAGE);
		packageNames.add(SearchConstants.YOUTUBE_PACKAGE);
		packageNames.add(SearchConstants.TUMBLR_PACKAGE);
		packageNames.add(SearchConstants.EBAY_PACKAGE);
		packageNames.add(SearchConstants.LINKEDIN_PACKAGE);
		packageNames.add(SearchConstants.WIKIPEDIA_PACKAGE);
		return packageNames;
	}
}
