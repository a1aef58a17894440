// Stand-in for the DU ad SDK (not rebuilt): one ad of a loaded list; none is ever loaded here.
package com.duapps.ad.entity.strategy;

import android.view.View;

import com.duapps.ad.DuAdDataCallBack;

public abstract class NativeAd {

	public abstract int getAdChannelType();

	public abstract void setMobulaAdListener(DuAdDataCallBack callBack);

	public abstract void registerViewForInteraction(View view);

	public abstract String getAdTitle();

	public abstract String getAdBody();

	public abstract String getAdCoverImageUrl();

	public abstract String getAdIconUrl();

	public abstract float getAdStarRating();

	public abstract String getAdCallToAction();
}
