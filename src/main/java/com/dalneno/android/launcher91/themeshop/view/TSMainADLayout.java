/*
 * Wraps the theme shop ad view with a close button. It links the inner TSMainADView back to
 * itself, reports a page start event when shown and a page end event when detached, and forwards
 * close requests to a callback set by the caller.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;

/**
 * 主题商店广告外层布局
 * 
 */
public class TSMainADLayout extends RelativeLayout {

	private TSMainADView mADView;
	private View mCloseBtn;

	private ShowCallback mCallback;
	public TSMainADLayout(Context context,
						  @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mADView = (TSMainADView) findViewById(R.id.view_ts_main_ad);
		mCloseBtn = findViewById(R.id.view_ts_main_ad_del);
		// Gives the ad view a way to call dismiss when an ad is clicked.
		mADView.setResultView(this);
		mCloseBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void show(){
		mADView.loadDuADData();
		// cv伪曝光
		BussinessAnalytics.submitPageStartEvent(getContext(), 41040001);
	}

	public void dismiss(){
		// Only notifies the callback; hiding or removing this layout is left to whoever set it.
		if(mCallback!=null)
			mCallback.onDismissClick();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pairs with the start event sent in show, using the same id.
		BussinessAnalytics.submitPageEndEvent(getContext(), 41040001);
	}
	
	public void setOnShowCallback(ShowCallback callback){
		mCallback = callback;
	}
	
	/**
	 * 点击关闭按钮的回调接口
	 */
	public interface ShowCallback{
		void onDismissClick();
	}

}
