/*
 * Receives the list of ads once it has been loaded.
 */
package com.solvelia.ad.request;

import java.util.List;

public interface AdListCallback {
	
	void onAdListLoaded(List adList);
}
