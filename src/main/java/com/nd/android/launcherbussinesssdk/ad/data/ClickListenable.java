/*
 * Lets an ad receive the pair whose first and second values the implementing ads send with click
 * analytics.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import com.nd.android.launcherbussinesssdk.model.Pair2;

/**
 * 点击监听接口
 */
public interface ClickListenable{
	public void setListener(Pair2 listener);
}
