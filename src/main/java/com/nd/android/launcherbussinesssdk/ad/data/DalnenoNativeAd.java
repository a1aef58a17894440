/*
 * Adapts one ad held by an NVvk object to the common ad-data interface. Showing the view stores it
 * in adView and reports an exposure for adIndex. A click reports the click against that stored
 * view, sends analytics when setListener has supplied a pair, and then calls back with the AdSlot.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.felinkcp.lvo.NVvk;
import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.android.launcherbussinesssdk.ad.callback.BaseAdCallback;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.Logger2;

/**
 * Wraps one entry of dalnenoAd, chosen by adIndex. Every getter and report passes that same index.
 */
public class DalnenoNativeAd extends VarietyDataStore implements ClickListenable{
	private NVvk dalnenoAd;
	private BaseAdCallback callback;
	private Pair2 listener;
	private int adIndex;
	
	/**
	 * Set by registerClickView or renderInto. Until one of them runs, a click reports a null view.
	 */
	private View adView;
	
	
	public DalnenoNativeAd(NVvk ad, int adIndex, BaseAdCallback callback, Context context){
		super(context);
		this.dalnenoAd = ad;
		this.adIndex = adIndex;
		this.callback = callback;
		// Position TYPE_2, source TYPE_3.
		adSlot = new AdSlot(AdSlot.TYPE_2, AdSlot.TYPE_3);
	}
	
	@Override
	public void registerClickView(View adInlay) {
		// Unlike renderInto, this path does not call the base class method first.
		adView = adInlay;
		dalnenoAd.onExposured(adInlay, adIndex);
		adInlay.setOnClickListener(new DalnenoClickListener(this));
	}
	
	@Override
	public void renderInto(ViewGroup parent, View adInlay) {
		super.renderInto(parent, adInlay);
		parent.removeAllViews();
		if (adInlay.getParent() != null && adInlay instanceof ViewGroup ) {  
			((ViewGroup) adInlay.getParent()).removeView(adInlay);  
		}  
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		parent.addView(adInlay, layoutParams);
		
		adView = adInlay;
		// 1. 曝光打点
		dalnenoAd.onExposured(adInlay, adIndex);
		// 2. 添加点击事件监听
		adInlay.setOnClickListener(new DalnenoGroupClickListener(this));
	}

	@Override
    public void onAdClicked() {
		super.onAdClicked();
		// 3. 上报点击
		dalnenoAd.onClicked(adView, adIndex);
		// Exposure must have come first, since the click is reported against the view stored
		// during showing.
		submitClickAnalytics();
		if (callback != null) {
			callback.onClick(adSlot);
		}
	}
	
	
	/**
	 * Sends nothing when setListener was never called or was given null.
	 */
	private void submitClickAnalytics(){
		if (listener != null) {
			BussinessAnalytics.submitClickEvent(context, listener.first, listener.second, adSlot.position, 1, adSlot.sourceId);
			Logger2.error("pdw-cv","cv-click("+adSlot.position +","+adSlot.sourceId+")-" + getTitle());
		}
	}

	@Override
	public String getTitle() {
		String title = dalnenoAd.getTitle(adIndex);
		// Null or empty text turns into an empty string, and the other text getters below do the
		// same.
		if(TextUtils.isEmpty(title)){
			title = "";
		}
		return title;
	}

	@Override
	public String getBody() {
		String desc = dalnenoAd.getDesc(adIndex);
		if(TextUtils.isEmpty(desc)){
			desc = "";
		}
		return desc;
	}

	@Override
	public String getImageUrl() {
		String imgUrl = dalnenoAd.getImgUrl(adIndex);
		if(TextUtils.isEmpty(imgUrl)){
			imgUrl = "";
		}
		return imgUrl;
	}

	@Override
	public String getIconUrl() {
		String iconUrl = dalnenoAd.getIconUrl(adIndex);
		if(TextUtils.isEmpty(iconUrl)){
			iconUrl = "";
		}
		return iconUrl;
	}

	@Override
	public float getRating() {
		// Treats the score as out of 100 and scales it to 5 stars. The 1.0f factor forces float
		// division, so an integer score of 80 gives 0.8 * 5 = 4.0 rather than 0.
		return ((1.0f * dalnenoAd.getAppScore(adIndex))/100f) * 5f;
	}
	
	@Override
	public void setListener(Pair2 listener) {
		this.listener = listener;
	}

}
