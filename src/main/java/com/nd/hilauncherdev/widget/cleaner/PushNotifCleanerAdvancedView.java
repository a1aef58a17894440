/*
 * Switches a notification cleaner panel between a PushNotifCleanerDeptView child and an ad result
 * child. setState picks the visible child and passes the result view on. hide() then makes this
 * panel invisible and posts ScrollInRunnable after 500 ms. computeScroll moves the content along
 * an accelerating Scroller. setCleanerWidget1x1ResultView should be called before setState so the
 * children receive the owner.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 一键清理通知栏 视图
 */
public class PushNotifCleanerAdvancedView extends LinearLayout {
	private PushNotifCleanerDeptView deptView;
	private PushNotifCleanerResultADView adResultView;
	private PushNotifCleanerResultView resultView;

    /**
     * Drives scrollTo in computeScroll; it is built in onFinishInflate, so scrolling needs
     * inflation to have finished.
     */
    Scroller scroller;
	/**
	 * Height of the child matching the current state, recorded on each measure.
	 */
	int targetHeight;

    private Context context;

	public PushNotifCleanerAdvancedView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		adResultView = (PushNotifCleanerResultADView) this.findViewById(R.id.push_notification_cleaner_ad_view);
		deptView = (PushNotifCleanerDeptView) this.findViewById(R.id.push_notification_cleaner_dept);
		adResultView.setVisibility(View.GONE);
		deptView.setVisibility(View.GONE);

        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        scroller = new Scroller(context, interpolator);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Child heights are read after super.onMeasure; before setState is called, state is 0 and
        // targetHeight is left unchanged.
        if(state == STATE_SHOW_DEPT){
            targetHeight = deptView.getHeight();
        }else if(state == STATE_RESULT_SHOW){
            targetHeight = adResultView.getHeight();
        }
	}
	
	public void setCleanerWidget1x1ResultView(PushNotifCleanerResultView resultView){
		this.resultView = resultView;
	}
	
	/**
	 * 记录当前状态，用于动画处理
	 */
	private int state;
	private static final int STATE_SHOW_DEPT = 2;
	private static final int STATE_RESULT_SHOW = 3;
	private static final int STATE_RESULT_DONE = 4;
	
	/**
	 * 设置当前阶段，展示部门或者广告
	 * @param adState
	 */
	public void setState(int adState){
		this.state = adState;
		// Any other value, such as 0, only hides this panel and leaves the children as they are.
		if(adState == STATE_SHOW_DEPT){
			//显示第一阶段部门结果
			showDeptView();
		}else if(adState == STATE_RESULT_SHOW){
			//显示第二阶段广告页面
			showResultView();
		}else if(adState == STATE_RESULT_DONE){
			//动画结束，最后阶段动画结束
			hideAll();
		}else{
			//其他情况，隐藏所有已展示条目
			setVisibility(View.GONE);
		}
	}
	
	/**
	 * 展现部门优化
	 */
	private void showDeptView(){
		// Each show path goes GONE first, clears both child animations, then ends INVISIBLE
		// through hide.
		setVisibility(View.GONE);
		
		this.adResultView.clearAnimation();
		this.deptView.clearAnimation();
		adResultView.setVisibility(View.GONE);
		deptView.setVisibility(View.VISIBLE);
		
		deptView.setCleanerWidget1x1ResultView(resultView);
		// The click listener is bound only when this child is shown.
		deptView.bindClick();
		this.hide();
	}
	
	/**
	 * 展现优化结果
	 */
	private void showResultView(){
		setVisibility(View.GONE);
		
		this.adResultView.clearAnimation();
		this.deptView.clearAnimation();
		adResultView.setVisibility(View.VISIBLE);
		deptView.setVisibility(View.GONE);
		
		adResultView.setCleanerWidget1x1ResultView(resultView);
		adResultView.loadAd();
		this.hide();
	}
	
	private void hideAll(){
		setVisibility(View.GONE);

		this.adResultView.clearAnimation();
		this.deptView.clearAnimation();
		adResultView.setVisibility(View.GONE);
		deptView.setVisibility(View.GONE);
		
		this.hide();
	}

	
	/**
	 * 隐藏并推出顶层
	 */
	public void hide(){
		setVisibility(View.INVISIBLE);
		postDelayed(new ScrollInRunnable(this), 500);
	}

    @Override
    public void computeScroll() {
        if(scroller.computeScrollOffset()){
            // Each step scrolls and requests another draw until the Scroller reports it is
            // finished.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }
}
