/*
 * Shows one ad as a card, and picks the layout from whether the ad has an image URL. With an image
 * it uses a banner layout with name, picture and action; without one it uses an icon layout with
 * name, logo, rating, description and action. Each mode inflates its layout into this view, looks
 * up the child views, fills them from the AdBean and registers the layout with the bean. If the
 * bean reports it is bound, the bean then binds its own content to those views. setAndLoadAdInfo
 * must run before setActionText, because the action view is only looked up during inflation.
 */
package com.dalneno.android.launcher91.chargelocker.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalneno.android.launcher91.chargelocker.R;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

public class ADCardView extends LinearLayout {

	private View mAdLayout;
	private TextView mNameView, mDescView, mActionView;
	private ImageView mPicView;
	private RatingBar mRatingbar;
	private ImageView mLogoView;

	private AdBean mAdInfo;

	public ADCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ADCardView(Context context) {
		super(context);
	}
	
	public View getAdLayout() {
		return mAdLayout;
	}

	public void setActionText(String actionText) {
		mActionView.setText(actionText);
	}
	
	/**
	 * An empty or null image URL selects icon mode. The field is stored first because both show
	 * methods read it.
	 */
	public void setAndLoadAdInfo(AdBean adInfo){
		mAdInfo = adInfo;
		if (TextUtils.isEmpty(mAdInfo.getImageUrl())){
			showIconMode();
		}else{
			showBannerMode();
		}
	}

	private void showBannerMode() {
		View root = inflate(getContext(), R.layout.view_cl_ad_banner_mode, this);

		mAdLayout = root.findViewById(R.id.view_ad_banner_root);
		mNameView = (TextView) mAdLayout.findViewById(R.id.view_ad_banner_name);
		mPicView = (ImageView) mAdLayout.findViewById(R.id.view_ad_banner_img);
		mActionView = (TextView) mAdLayout.findViewById(R.id.view_ad_banner_action);

		mNameView.setText(mAdInfo.getTitle());

		if (!TextUtils.isEmpty(mAdInfo.getImageUrl())){
			ImageLoader.loadImageSmartDefault(getContext(), mPicView, mAdInfo.getImageUrl());
		}
		// The card and its inner layout are registered with the ad before any binding. The bind
		// calls below run only when isBound reports true after registration.
		mAdInfo.registerView(this, mAdLayout, getCvInfo());
		if (mAdInfo.isBound()) {
			mAdInfo.bindName(mNameView);
			mAdInfo.bindPic(mPicView);
			mAdInfo.bindAction(mActionView);
		}
	}

	private void showIconMode() {
		View root = inflate(getContext(), R.layout.view_cl_ad_icon_mode, this);
		mAdLayout = root.findViewById(R.id.view_ad_icon_root);
		mNameView = (TextView) mAdLayout.findViewById(R.id.view_ad_icon_name);
		mLogoView = (ImageView) mAdLayout.findViewById(R.id.view_ad_icon_icon);
		mRatingbar = (RatingBar) mAdLayout.findViewById(R.id.view_ad_icon_icon_ratting);
		mDescView = (TextView) mAdLayout.findViewById(R.id.view_ad_icon_desc);
		mActionView = (TextView) mAdLayout.findViewById(R.id.view_ad_icon_action);

		mNameView.setText(mAdInfo.getTitle());
		mDescView.setText(mAdInfo.getDesc());
		mActionView.setText(mAdInfo.getActionText());

		if (!TextUtils.isEmpty(mAdInfo.getIconUrl())){
			ImageLoader.loadImageSmartDefault(getContext(), mLogoView, mAdInfo.getIconUrl());
		}
		mRatingbar.setRating(mAdInfo.getRating());
		// Icon mode binds more views than banner mode: logo, rating and description in addition to
		// name and action.
		mAdInfo.registerView(this, mAdLayout, getCvInfo());
		if (mAdInfo.isBound()){
			mAdInfo.bindName(mNameView);
			mAdInfo.bindLogo(mLogoView);
			mAdInfo.bindRating(mRatingbar);
			mAdInfo.bindDesc(mDescView);
			mAdInfo.bindAction(mActionView);
		}
	}
	
	public AdBean getAdInfo(){
		return mAdInfo;
	}
	
	/**
	 * Builds a new pair of fixed values on every call. Both modes pass it to registerView.
	 */
	private Pair2 getCvInfo() {
		Pair2 cvInfo = new Pair2(46100001, 0);
		return cvInfo;
	}
}
