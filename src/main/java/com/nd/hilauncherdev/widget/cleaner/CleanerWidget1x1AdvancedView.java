/*
 * Shows one of three child panels (dept, result ad, recommended app) for the state that
 * CleanerWidget1x1ResultView passes to setState. setState records the state and hides this
 * container. It then hides the other two children, gives the chosen child the result view, starts
 * that child's loading and makes the container visible again. Each shown panel is reported under
 * one event id with the labels 1, 2 and 3. setCleanerWidget1x1ResultView must run before setState
 * so the children get a non-null back-reference; the result view does this in its own
 * onFinishInflate.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

/**
 * 挂件一加一第二部分，状态为【部门】或【结果广告】或【推荐应用】时显示
 */
public class CleanerWidget1x1AdvancedView extends LinearLayout {

    private Context context;
    private Scroller scroller;
    /**
     * Height of the child that matches the current state, refreshed on each measure pass.
     */
    private int contentHeight;
    /**
     * Holds one of the CleanerWidget1x1ResultView STATE_* values from the last setState call. It
     * is zero before that, which matches no branch in onMeasure.
     */
    private int state;

    private CleanerWidget1x1ResultView resultView;

    private CleanerWidget1x1DeptView deptView;
    private CleanerWidget1x1ResultADView adView;
    private CleanerWidget1x1RecommendAppView recommendAppView;


    public CleanerWidget1x1AdvancedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The children must exist under these ids in the inflated layout, or the setVisibility calls
     * below fail. All three start GONE, so nothing shows before setState picks one.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        adView = (CleanerWidget1x1ResultADView) findViewById(R.id.cleaner_widget_1x1_result_banner);
        deptView = (CleanerWidget1x1DeptView)findViewById(R.id.widget_clean_dept_layout);
        recommendAppView = (CleanerWidget1x1RecommendAppView) findViewById(R.id.cleaner_widget_1x1_result_recommend);


        adView.setVisibility(View.GONE);
        deptView.setVisibility(View.GONE);
        recommendAppView.setVisibility(View.GONE);


		AccelerateInterpolator interpolator = new AccelerateInterpolator();
		// The scroller is created once here and read on every frame by computeScroll.
		scroller = new Scroller(context, interpolator);
    }

    /**
     * measure中根据各项具体的view的layout height，设置可修改最终的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For STATE_IDLE or an unset state, contentHeight keeps its previous value.
        if(state == CleanerWidget1x1ResultView.STATE_OFFLINE){
            contentHeight = deptView.getHeight();
        } else if(state == CleanerWidget1x1ResultView.STATE_AD){
            contentHeight = adView.getHeight();
        } else if(state == CleanerWidget1x1ResultView.STATE_RECOMMEND){
            contentHeight = recommendAppView.getHeight();
        }
    }

    public void setCleanerWidget1x1ResultView(CleanerWidget1x1ResultView resultView){
        this.resultView = resultView;
    }

    public void setState(int state){
        // The state is stored first so that the next measure pass reads the matching child. Values
        // other than OFFLINE, AD and RECOMMEND, including STATE_IDLE, hide the whole container.
        this.state = state;
        if(state == CleanerWidget1x1ResultView.STATE_OFFLINE){
            this.showDeptView();
            HiAnalytics.submitEvent(getContext(), 63100509, "1");
        } else if (state == CleanerWidget1x1ResultView.STATE_AD){
            this.showResultAdView();
            HiAnalytics.submitEvent(getContext(), 63100509, "2");
        } else if (state == CleanerWidget1x1ResultView.STATE_RECOMMEND){
            this.showRecommendAppView();
            HiAnalytics.submitEvent(getContext(), 63100509, "3");
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 离线时显示部门信息
     */
    private void showDeptView(){
        // The container is hidden first and show() runs last, so the switch is done while the
        // container is GONE. clearAnimation cancels any running view animation on each child
        // before its visibility changes.
        setVisibility(GONE);
        adView.clearAnimation();
        deptView.clearAnimation();
        recommendAppView.clearAnimation();

        recommendAppView.setVisibility(GONE);
        adView.setVisibility(GONE);
        deptView.setVisibility(View.VISIBLE);

        deptView.setCleanerWidget1x1ResultView(resultView);
		// The dept panel only reacts to taps after enableClick, so its listener is registered on
		// every switch to the offline state.
		deptView.enableClick();

        show();
    }

    /**
     * 显示结果广告
     */
    private void showResultAdView(){
        setVisibility(GONE);
        adView.clearAnimation();
        deptView.clearAnimation();
        recommendAppView.clearAnimation();

        recommendAppView.setVisibility(GONE);
        adView.setVisibility(View.VISIBLE);
        deptView.setVisibility(GONE);

        adView.setCleanerWidget1x1ResultView(resultView);
        // adView was already set VISIBLE above. show() also resets its adLoaded and adDone flags,
        // but only when the network is available.
        adView.show();
		
		show();
    }

    /**
     * 显示推荐应用
     */
    private void showRecommendAppView(){
        setVisibility(GONE);
        adView.clearAnimation();
        deptView.clearAnimation();
        recommendAppView.clearAnimation();

        recommendAppView.setVisibility(View.VISIBLE);
        adView.setVisibility(GONE);
        deptView.setVisibility(GONE);

        recommendAppView.setCleanerWidget1x1ResultView(resultView);
        // loadAd returns early when no recommended item exists, leaving the panel's earlier
        // content in place.
        recommendAppView.loadAd();

		show();
    }
	
	public void show(){
        setVisibility(VISIBLE);
    }

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}


}
