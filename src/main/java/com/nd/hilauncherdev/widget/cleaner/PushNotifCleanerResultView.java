/*
 * Container for the cleaner result screen, holding a top summary view and an advanced content view
 * that are both linked back to it on inflation. show reports a page-start event, fills the top
 * view with the cleaned and total figures, then picks a display state and passes it to the
 * advanced view and the listener. Detaching reports the page-end event and calls the listener's
 * onReady, and notifyResultDone forwards to its onClose.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.R;

import java.util.Random;

public class PushNotifCleanerResultView extends LinearLayout {
	
	private PushNotifCleanerTopView topView;
	private PushNotifCleanerAdvancedView advancedView;
	//1.纯反馈； 2.居中反馈， 3.推广应用 ， 4.原生广告
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
	public static final int STATE_FOUR = 4;
	private int currentState = STATE_ONE;
	private ResultCallback resultListener;
	/**
	 * Static, so one timestamp is shared by every instance in the process; isRefreshDue reads it
	 * and stamps it.
	 */
	private static long lastShowTime = 0l;
	private Context context;
	
	public PushNotifCleanerResultView(Context context, AttributeSet attr){
		super(context, attr);
		this.context = context;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		topView = (PushNotifCleanerTopView) findViewById(R.id.cleaner_widget_top_content_view_pushnotif);
		topView.setCleanerWidget1x1ResultView(this);
		advancedView = (PushNotifCleanerAdvancedView) findViewById(R.id.cleaner_widget_advanced_content_view_pushnotif);
		advancedView.setCleanerWidget1x1ResultView(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		BussinessAnalytics.submitPageEndEvent(getContext(), 46060001);
		if(resultListener != null){
			resultListener.onReady();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void show(float cleanedNum, float totalNum){
		BussinessAnalytics.submitPageStartEvent(getContext(), 46060001);
		showTop(cleanedNum, totalNum);
		// With a network, the state comes from pickState, which returns 3 (STATE_THREE); without
		// one, it is STATE_ONE.
		if(DeviceUtils.isNetworkAvailable(context)){
			currentState = pickState();
		} else{
			currentState = STATE_ONE;
		}
		
		advancedView.setState(currentState);
		
		if(this.resultListener != null){
			resultListener.onStateChanged(currentState);
		}
	}
	
	private int pickState(){
		return 3;
	}
	
	/**
	 * nextInt(3) gives 0, 1 or 2, so the result is true two times in three.
	 */
	private boolean randomChance(){
		int flag = new Random().nextInt(3);
		return flag == 0 || flag == 1;
	}
	
	/**
	 * True at most once per 300 000 ms across all instances, stamping the time only when true. For
	 * example, 299 s after the last stamp it returns false and keeps the stamp.
	 */
	private boolean isRefreshDue(){
		boolean result = System.currentTimeMillis() - lastShowTime > 5 * 60 * 1000;
		if(result){
			lastShowTime = System.currentTimeMillis();
		}
		return result;
	}
	
	public void notifyResultDone() {
		if(resultListener != null){
			resultListener.onClose();
		}
	}
	
	public void setCleanResultListener(ResultCallback listener) {
		this.resultListener = listener;
	}
	
	private void showTop(float cleanedNum, float totalNum){
		setVisibility(View.VISIBLE);
		topView.updateProgress(cleanedNum, totalNum);
	}
	
	public void setShowResultPersonal(boolean isPersonal){
		topView.setShowResultPersonal(isPersonal);
	}
}
