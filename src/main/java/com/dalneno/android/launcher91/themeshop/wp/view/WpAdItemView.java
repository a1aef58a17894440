/*
 * An icon-style item that shows either an ad (as a WpPreviewAD) or one of a few built-in apps.
 * load fetches the ad icon with Glide, treating the icon string as a drawable resource id when it
 * does not start with "http" and as a URL otherwise, and then sets the title and registers the
 * view with the ad bean. loadNativeApp maps an intent key to one of four icon ids and fetches the
 * drawable through WpPreviewDockbar. It takes the label from its argument or, when that is empty,
 * from the package manager on an I/O thread. The icon bitmap is recycled on detach, and the font
 * height is recomputed before drawing when the screen needs re-measuring.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.util.PaintUtil;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Deprecated
public class WpAdItemView extends IconMaskTextView implements WpPreviewAD{
    /**
     * Icon ids handed to WpPreviewDockbar.getDrawable; mThemeShop also serves as the intent key it
     * is compared with. These are public, static and non-final.
     */
    public static String mSetting = "com_android_settings_com_android_settings_settings";
    public static String mCamera = "com_android_camera_com_android_camera_camera";
    public static String mGallery = "com_android_camera_com_android_camera_gallerypicker";
    public static String mThemeShop = "com_nd_android_pandahome2_manage_shop_themeshopmainactivity";
	private boolean mReMeasure;
	/**
	 * Offset stored for the WpPreviewAD interface; it stays -1 until setAdOffset is called.
	 */
	private int mAdOffset = -1;

	public WpAdItemView(Context context) {
		super(context);
	}

	public WpAdItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public WpAdItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 
	}

	@Override
	public void load(AdBean adBean) {
        // Skips loading when the view is not attached to a window whose binder is alive.
        if (getWindowToken() == null || !getWindowToken().isBinderAlive()) {
            return;
        }
		// A string that is not a URL must parse as an integer resource id, or parseInt throws; a
		// string starting with "https" also counts as a URL here.
		if(!adBean.getIconUrl().startsWith("http")){
            int resourceId = Integer.parseInt(adBean.getIconUrl());
            // Skips the memory cache and shows the placeholder until the bitmap arrives; the
            // callback then swaps in the bitmap and schedules a redraw.
            Glide.with(getContext())
                .load(resourceId)
                .asBitmap()
                .skipMemoryCache(true)
                .placeholder(R.drawable.theme_shop_v6_theme_no_find_small)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        if (bitmap != null) {
                            setIconBitmap(bitmap);
                            postInvalidate();
                        }
                    }
                });
            // The title and registration are set at once, without waiting for the icon.
            setIconInfo(adBean);
		}else{
            Glide.with(getContext())
                .load(adBean.getIconUrl())
                .asBitmap()
                .skipMemoryCache(true)
                .placeholder(R.drawable.theme_shop_v6_theme_no_find_small)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        if (bitmap != null) {
                            setIconBitmap(bitmap);
                            postInvalidate();
                        }
                    }
                });
            setIconInfo(adBean);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// When the screen needs re-measuring, the font height is recomputed from the text paint's
		// baseline before every draw.
		if (mReMeasure) {
			LauncherIconData data = getData();
			data.fontHeight = (int)PaintUtil.getTextBaseLineHeight(data.textPaint);
		}
		
		super.onDraw(canvas);
	}
	
	/**
	 * 设置图标信息
	 */
	private void setIconInfo(AdBean resultBean) {
        setText(resultBean.getTitle());
        resultBean.registerView(this);
        // The view becomes visible once ad data is set; hide() uses INVISIBLE, so the view's space
        // stays reserved.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// icon is the parent's bitmap field, and it is recycled only while it is still a valid
		// bitmap.
		if (BitmapUtils.isValidBitmap(icon)) {
			icon.recycle();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Decided once per attach and read by onDraw.
		mReMeasure = ScreenUtil.needReMeasure();
	}

	@Override
	public int getAdOffset() {
		return mAdOffset;
	}

	@Override
	public void setAdOffset(int offset) {
		mAdOffset = offset;
	}

	/**
	 * 目前支持四个：设置，相册，相机，主题商店
	 * @param needResolve 是否需要解析intent
	 * @param label 为空时从应用信息读取名称
	 */
	public void loadNativeApp(String intentKey, boolean needResolve, String label) {
        ComponentName component = null;
        // With needResolve, the key must resolve to a component, or nothing is shown.
        if (needResolve) {
            component = ThemeComponentResolver.getInstance().resolveComponent(intentKey);
            if (component == null) {
                return;
            }
        }

        final PackageManager packageManager = getContext().getPackageManager();
        String iconId = null;
        // The three system apps use package|class keys, while the theme shop key is compared with
        // its icon id string itself; any other key leaves iconId null, and nothing more is done.
        if ("com.android.settings|com.android.settings.settings".equals(intentKey)) {
            iconId = mSetting;
        } else if ("com.android.camera|com.android.camera.gallerypicker".equals(intentKey)) {
            iconId = mGallery;
        } else if ("com.android.camera|com.android.camera.camera".equals(intentKey)) {
            iconId = mCamera;
        } else if (mThemeShop.equals(intentKey)) {
            iconId = mThemeShop;
        }

        if (!TextUtils.isEmpty(iconId)) {
            // With an empty label, the app label is loaded on an I/O thread and applied on the
            // main thread together with the icon; an empty result goes to onError instead.
            if (TextUtils.isEmpty(label)) {
                final ComponentName finalComponent = component;
                final String finalIconId = iconId;
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        try {
                            PackageInfo packageInfo = packageManager.getPackageInfo(finalComponent.getPackageName(), 0);
                            CharSequence result = packageInfo.applicationInfo.loadLabel(packageManager);
                            if (!TextUtils.isEmpty(result)) {
                                subscriber.onNext(result.toString());
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new IllegalAccessException("null"));
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // The icon is set only when a label arrives, so a failed lookup leaves
                            // both the icon and the text unchanged.
                            WpPreviewDockbar.getDrawable(WpAdItemView.this, finalIconId);
                            setText(s);
                        }
                    });
            } else {
                WpPreviewDockbar.getDrawable(WpAdItemView.this, iconId);
                setText(label);
            }

        }
	}
    
    
    @Override
    protected void initParamsDefault(AttributeSet attrs) {
	    super.initParamsDefault(attrs);
	    // Applies the parent's defaults first, then switches off the new-mask and hint settings
	    // for this view.
	    config.setNewMask(false);
	    config.setHint(false);
	}

	@Override
	public void hide() {
		setVisibility(View.INVISIBLE);
	}
}
