/*
 * Renders one ad card in one of two layouts chosen per AdBean: a popular layout with a large cover
 * image plus an icon, used when the bean has a cover URL, and a plain image layout otherwise.
 * onFinishInflate must run before bindAd, because it looks up every child view and sets the
 * default visibility. Binding fills the text, starts the image loads, hands the container and this
 * view to the bean with an AdConfig, and then registers single child views with the bean only when
 * it allows that. Cover images can arrive later through ListViewAdImageCallback, which applies
 * them with the same fade-in.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.config.AdConfig;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.search.e.SearchConfig;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 广告项视图
 *
 */
public class ListViewADView extends LinearLayout{

	private RelativeLayout imageAdLayout;
	private ImageView imageAdView;
	private TextView imageAdTitle;
	private TextView imageAdDesc;	
	private TextView imageAdAction;
	private RelativeLayout popularAdLayout;
	private PopularDuADImageView popularAdImageView;
	private ImageView popularAdIcon;
	private TextView popularAdTitle;	
	private TextView popularAdDesc;
	private TextView popularAdAction;
	
	/**
	 * Context kept from the constructor and used for resources, strings and image loading.
	 */
	private Context context;
	/**
	 * Shortest screen side, read once at construction; it sizes the cover image request, as half
	 * of it and as its full value.
	 */
	private int screenWidth;
	private SearchConfig searchManager;
	
	public ListViewADView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		this.context = context;
        screenWidth = ScreenUtil.getShortSide(this.context);
        searchManager = SearchConfig.getInstance();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageAdLayout = (RelativeLayout)findViewById(R.id.topMenuADImageAdLayout);
		imageAdView = (ImageView)findViewById(R.id.topMenuADImageAdImageView);
		imageAdTitle = (TextView)findViewById(R.id.topMenuADImageAdTitle);
		imageAdDesc = (TextView)findViewById(R.id.topMenuADImageAdDesc);
		imageAdAction = (TextView)findViewById(R.id.topMenuADImageAdAction);
		popularAdLayout = (RelativeLayout)findViewById(R.id.topMenuADPopularAdLayout);
		popularAdImageView = (PopularDuADImageView)findViewById(R.id.topMenuADPopularAdImage);
	    popularAdIcon = (ImageView)findViewById(R.id.topMenuADPopularAdIcon);
	    popularAdTitle = (TextView)findViewById(R.id.topMenuADPopularAdTitle);
	    popularAdDesc = (TextView)findViewById(R.id.topMenuADPopularAdDesc);	    
		popularAdAction = (TextView)findViewById(R.id.topMenuADPopularAdAction);
		
		// Ratio of height to width passed to the cover image view.
		popularAdImageView.setHeightCompareWidthScale(0.5f);		
		
		// The popular layout is the default until bindAd picks a layout.
		imageAdLayout.setVisibility(View.GONE);
		popularAdLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * A null or empty cover URL goes to the image layout, and any other value to the popular
	 * layout. Each branch sets both layouts' visibility, so a reused view that switches kind shows
	 * only one. adBean must not be null.
	 */
	public void bindAd(AdBean adBean, ViewGroup container) {
		if (TextUtils.isEmpty(adBean.getCoverUrl())) {
			bindImageAd(adBean, container);
		} else {
			bindPopularAd(adBean, container);
		}		
	}

	private void bindPopularAd(AdBean adBean, ViewGroup container) { 
		imageAdLayout.setVisibility(View.GONE);
		popularAdLayout.setVisibility(View.VISIBLE);
		
		popularAdTitle.setText(adBean.getTitle());		
		popularAdDesc.setText(adBean.getDescription());				
		String ad_action = adBean.getActionText();
		// Falls back to the R.string.ad_choic_detail_txt text when the bean gives no action text.
		popularAdAction.setText(StringUtils.isEmpty(ad_action) ? context.getText(R.string.ad_choic_detail_txt) :  ad_action );	
		
		// Placeholder that the callback shows if the cover image does not load.
		Drawable defDraw = context.getResources().getDrawable(R.drawable.search_ad_load_bg);
		loadPopularAdImage(popularAdImageView, adBean.getCoverUrl(), popularAdIcon, adBean.getImageUrl(), defDraw);
		// The bean is bound after text and images are set and before the single views are
		// registered below.
		adBean.bindView(container, this, createAdConfig());		
		
		// When the bean disallows registration, the single views are skipped, but the whole card
		// is still bound above.
		if (adBean.isRegisterAllowed()) {
			adBean.registerTitle(popularAdTitle);
            adBean.registerAction(popularAdAction);
            adBean.registerImage(popularAdImageView);
            adBean.registerDescription(popularAdDesc);
		}
	}
	
	private void bindImageAd(AdBean adBean, ViewGroup container) {
		imageAdLayout.setVisibility(View.VISIBLE);
		popularAdLayout.setVisibility(View.GONE);
		
        imageAdTitle.setText(adBean.getTitle());
        imageAdDesc.setText(adBean.getDescription());
        String ad_action = adBean.getActionText();
        imageAdAction.setText(StringUtils.isEmpty(ad_action) ? context.getText(R.string.ad_choic_detail_txt) :  ad_action );		
        
        // Unlike the popular branch, this layout shows only getImageUrl, and that view is
        // registered as the icon rather than as the image.
        loadAdImage(imageAdView, adBean.getImageUrl());
        adBean.bindView(container, this, createAdConfig());

        if (adBean.isRegisterAllowed()) {
            adBean.registerTitle(imageAdTitle);
            adBean.registerAction(imageAdAction);
            adBean.registerDescription(imageAdDesc);
            adBean.registerIcon(imageAdView);
        }
	}

    /**
     * A new config is built on every bind, with the same fixed values each time.
     */
    private AdConfig createAdConfig() {
        return new AdConfig(46080001, 0);
    }
    
    private void loadAdImage(ImageView imageView, String imageUrl) {
    	// Clears any background left from a previous bind before the new image loads.
    	imageView.setBackgroundResource(0);
    	ImageLoader.loadImageWithFlag(context, imageView, imageUrl, true);
    }
    
    private void loadPopularAdImage(ImageView imageView, String contentUrl, ImageView iconView, String iconUrl, Drawable drawable) {
    	// 加载广告icon
    	iconView.setBackgroundResource(0);
    	ImageLoader.loadImageWithFlag(context, iconView, iconUrl, true);
    	// The icon fades from 40% to full opacity over 800 ms, starting at once whether or not its
    	// load has finished.
    	animateAlpha(iconView, 800, 0.4f);
    	
    	// 加载广告内容图片
        imageView.setBackgroundResource(0);
    	// A non-null return is applied and faded in right here. On null, this method sets nothing,
    	// and the image view is left to ListViewAdImageCallback.
    	Drawable adDrawable = searchManager.loadDrawable(context, contentUrl, new ListViewAdImageCallback(this, imageView, drawable), screenWidth/2, screenWidth);
    	if (adDrawable != null) {
    		imageView.setBackgroundDrawable(adDrawable);
    	    animateAlpha(imageView, 800, 0.4f);
    	}
    	
    }
    
    /**
     * Animates the "alpha" property from beginAlpha to 1 with an accelerating curve, using the
     * nineoldandroids ObjectAnimator. It is package-visible so the callback can reuse it.
     */
    final void animateAlpha(View target, int duration, float beginAlpha) {
    	ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", new float[] {beginAlpha, 1.0f});
    	animator.setDuration(duration);
    	animator.setInterpolator(new AccelerateInterpolator());
    	animator.start();
    }
}
