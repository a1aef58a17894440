// Stand-in for the DU ad SDK (not rebuilt): the listener of an ad-list request.
package com.duapps.ad.list;

import com.duapps.ad.AdError;

import java.util.List;

public interface AdListArrivalListener {

	void onAdLoaded(List ads);

	void onAdError(AdError error);
}
