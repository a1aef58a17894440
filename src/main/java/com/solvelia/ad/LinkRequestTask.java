/*
 * Runnable queued by fetchLinkUrl that sends a GET to the advert's linkUrl and ignores the result.
 */
package com.solvelia.ad;

import com.dalneno.sdk.common.HttpCommon;

final class LinkRequestTask implements Runnable {

	private final AdvertSDKManager.AdvertInfo linkInfo;

	LinkRequestTask(AdvertSDKManager.AdvertInfo info) {
		this.linkInfo = info;
	}

	@Override
	public void run() {
		HttpCommon common = new HttpCommon(linkInfo.linkUrl);
		common.getResponseAsEntityGet(null);
	}
}
