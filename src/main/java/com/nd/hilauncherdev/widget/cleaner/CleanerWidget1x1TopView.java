/*
 * Shows the top part of a 1x1 cleaner result. loadData fills it with the first recommended app
 * from RecommendManager. It falls back to the plain cleaning result and a default icon when ads
 * are hidden, no item is returned, or that app is already installed. Both paths write the freed
 * amount and a random slogan with a percentage through showResult. When an ad is shown, the item
 * is stored as this view's tag and read back in onClick, which reports the click, runs the ad
 * action and closes the owning result view, so setCleanerWidget1x1ResultView must be called before
 * a click can happen.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.recommend.RecommendManager;
import com.nd.android.launcherbussinesssdk.recommend.click.AdClickDispatcher;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.List;

/**
 * 1x1桌面小插件主体view
 */
public class CleanerWidget1x1TopView extends RelativeLayout implements View.OnClickListener{
	/**
	 * Owner closed through onResultClosed after an ad click; it must be set before then, since
	 * onClick calls it directly.
	 */
	private CleanerWidget1x1ResultView resultView;

	//显示广告条目
	private static final int STATE_SHOW = 2;
	//点击广告条目
	private static final int STATE_CLICK = 3;
	//默认进入图标，不显示广告
	private boolean showResultPersonal = false;
	
	public CleanerWidget1x1TopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	public void setCleanerWidget1x1ResultView(CleanerWidget1x1ResultView resultView){
		this.resultView = resultView;
	}
	
	/**
	 * Only matters when no ad is shown and no more than LOW_THRESHOLD MB was freed: true shows the
	 * tripled amount, false shows the perfect text instead of a number.
	 */
	public void setShowResultPersonal(boolean isPersonal) {
		this.showResultPersonal = isPersonal;
	}
	/**
	 * 加载数据，有广告时展示广告页面，否则展示结果页面。
	 * @param cleanedMem 清理的内存
	 * @param totalMem 总内存
	 */
	public void loadData(float cleanedMem, float totalMem){ 
		setVisibility(View.VISIBLE);
		RecommendAppItem adItem = null;
		// With ads hidden no item is requested, so adItem stays null and the idle result is shown.
		if(!LauncherUtils.isAdsHidden(getContext())){
			//尝试加载广告条目
			adItem = loadAd();
		}
		
		if(adItem == null){
			//没有广告数据，显示默认结果视图
			showIdleState(cleanedMem, totalMem);
		}else{
			//上报广告展示
			reportAdEvent(STATE_SHOW, adItem);
			//加载广告项
			bindAd(adItem, cleanedMem, totalMem);
			
			//统计数据埋点
			String sid = "zs";
			// With package-name reporting on, the id becomes the package name, an underscore and
			// zs instead of zs alone; onClick builds its dj id the same way.
			if(HiAnalytics.report_with_packagename){
				sid = getContext().getPackageName() + "_" + sid;
			}
			HiAnalytics.submitEvent(getContext(), 67002401, sid);
		}
	}
	
	/**
	 * 显示infoView的文案
	 * @param cleanedMem 清除的内存
	 * @param totalMem 总内存
	 * @param infoText1 隐藏的提示文案view
	 * @param adInfoView 显示文案的view
	 * @param freeText 释放内存语句
	 */
	private void showResult(float cleanedMem, float totalMem, TextView infoText1, 
			View adInfoView, String freeText){
		adInfoView.setVisibility(View.VISIBLE);
		infoText1.setVisibility(View.GONE);
		//显示文案
		TextView freeTextView = (TextView) this.findViewById(R.id.cleaner_widget_1x1_top_layout_free_text);
		// A non-empty text (the ad note passed by bindAd) is shown as given; showIdleState passes
		// null, so the formatted success string with the freed megabytes is used.
		if(!StringUtils.isEmpty(freeText)){
			freeTextView.setText(freeText);
		}else{
			String text = getContext().getString(R.string.cleanerwidget1x1_success);
			freeText = String.format(text, "<font color=\"#00aeff\">"+String.valueOf(cleanedMem)+"MB</font>");
			// Html.fromHtml parses the font tag and toString keeps only its text, so the view gets
			// plain text such as the number followed by MB.
			freeTextView.setText(Html.fromHtml(freeText).toString());
		}
		
		//显示已优化
		String[] slogan = getContext().getResources().getStringArray(R.array.cleaner_optimized_slogan);
		// Math.random() is below 1, so the index runs from 0 to length minus 1 and any slogan can
		// be picked.
		String targetSlogan = slogan[(int) (Math.random() * slogan.length)];
		float freePercent = (cleanedMem / totalMem) * 100.f;
		// Freed share of total memory, raised to at least 1: 5 of 1000 MB gives 0.5, shown as 1%;
		// 150 of 1000 gives 15%.
		int freePercentInt = (int)(freePercent < 1.f? 1.f : freePercent);
		
		TextView sloganTextView =  (TextView) this.findViewById(R.id.cleaner_widget_1x1_top_layout_result_title);
		sloganTextView.setText(String.format(targetSlogan , freePercentInt + "%"));
	}
	
	private RecommendAppItem loadAd(){
		RecommendAppItem adItem = null;
		List<RecommendAppItem> adList = RecommendManager.getInstance().getAppsByPurpose(602);
		// Only the first item of the list is used; a null or empty list leaves no ad.
		if(adList != null && adList.size() >= 1){
			adItem = adList.get(0);
		}
		/**
		 * 如果广告被加载，但是应用已安装，那么也把本次的广告展示机会放弃，不显示广告。
		 */
		if(adItem != null && PackageUtils.isPackageInstalled(getContext(), 
				adItem.packageId)){
			adItem = null;
		}
		
		return adItem;
	}
	
	
	/**
	 * 显示广告展示结果
	 * @param adItem
	 * @param cleanedMem
	 * @param totalMem
	 */
	private void bindAd(RecommendAppItem adItem, float cleanedMem, float totalMem){
		// The tag carries the item to onClick, and the click listener is only set on this ad path.
		setTag(adItem);
		setOnClickListener(this);
		
		TextView infoText = (TextView) this.findViewById(R.id.cleaner_widget_1x1_top_layout_info_text);
		View infoView = this.findViewById(R.id.cleaner_widget_1x1_top_layout_info_container);
		
		View adInfoView = this.findViewById(R.id.cleaner_widget_1x1_top_layout_ad_info_container);
		// The ad info container is kept invisible but still takes its space, while showResult
		// makes the info container visible.
		adInfoView.setVisibility(View.INVISIBLE);
		
		showResult(cleanedMem, totalMem, infoText, infoView, adItem.note);
		
		//取出icon，进行显示
		ImageView adIcon = (ImageView) this.findViewById(R.id.cleaner_widget_1x1_top_layout_icon);
		// The icon comes from the item's url, replacing the default icon set in showIdleState.
		ImageLoader.loadImage(getContext(), adIcon, adItem.url);
	}
	
	
	/**
	 * 显示默认的状态
	 * @param cleanedMem 清理的内存
	 * @param totalMem 总内存
	 */
	private void showIdleState(float cleanedMem, float totalMem){
		TextView infoText = (TextView) this.findViewById(R.id.cleaner_widget_1x1_top_layout_info_text);
		View infoView = this.findViewById(R.id.cleaner_widget_1x1_top_layout_info_container);
		
		View adInfoView = this.findViewById(R.id.cleaner_widget_1x1_top_layout_ad_info_container);
		adInfoView.setVisibility(View.GONE);
		
		/**
		 * 清理结果测量，修正方案，防止极端情况下0Mb清理显示：乘以3
		 */

		if(cleanedMem <= LOW_THRESHOLD){
			if(showResultPersonal){
				//优化结果
				showResult(cleanedMem*3, totalMem, infoText, infoView, null);
			}else{
				//手机状态
				infoView.setVisibility(View.GONE);
				infoText.setVisibility(View.VISIBLE);
				infoText.setText(getContext().getString(R.string.cleanerwidget1x1_perfect));
			}
		}else{
			//普通优化结果
			showResult(cleanedMem, totalMem, infoText, infoView, null);
		}
		
		//显示默认logo
		ImageView adIcon = (ImageView) this.findViewById(R.id.cleaner_widget_1x1_top_layout_icon);
		// The idle path always resets the icon, replacing any image loaded for an earlier ad.
		adIcon.setImageResource(R.drawable.folder_menu_performance);
	}
	
	/**
	 * 低阈值，低于该值表示优化结果的好坏
	 */
	private static final int LOW_THRESHOLD = 10;


	@Override
	public void onClick(View v) {
		//点击广告，打开对应的条目
		RecommendAppItem appItem = (RecommendAppItem) v.getTag();
		reportAdEvent(STATE_CLICK, appItem);
		
		//上报点击条目
		String sid = "dj";
		if(HiAnalytics.report_with_packagename){
			sid = getContext().getPackageName() + "_" + sid;
		}
		HiAnalytics.submitEvent(getContext(), 67002401, sid);
		
		//点击广告条目后的操作
		AdClickDispatcher.dispatchAction(getContext(), appItem);
		// Closing the owner needs setCleanerWidget1x1ResultView to have been called first.
		this.resultView.onResultClosed();
	}
	
	
	/**
	 * 上报广告事件
	 * @param adState
	 * @param adItem
	 */
	private void reportAdEvent(int adState, RecommendAppItem adItem){
		int adId = adItem.appId;
		// States other than STATE_SHOW and STATE_CLICK report nothing.
		switch (adState) {
		case STATE_SHOW:
			BussinessAnalytics.submitShowEvent(getContext(), 4606001, 0, adId, 1, 1);
			break;
		case STATE_CLICK:
			
			BussinessAnalytics.submitClickEvent(getContext(), 4606001, 0, adId, 1, 1);
			break;
		}
	}
}
