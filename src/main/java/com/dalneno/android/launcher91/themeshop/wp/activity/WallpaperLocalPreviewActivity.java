/*
 * Shows one locally stored wallpaper image, whose file path arrives in the "url" intent extra, and
 * lets the user delete it or apply it. Delete asks for confirmation, removes the file, posts
 * RELOAD_LOCAL_WP on the Rx bus and finishes shortly after through mHandler. Apply shows a waiting
 * dialog built around a runnable that sets the wallpaper, and that runnable posts its outcome back
 * through mHandler to dismiss the dialog and then open this package's launcher activity or show an
 * error. Both paths depend on onCreate having reached its end, where mHandler is created, which
 * happens only for a non-empty url.
 */
package com.dalneno.android.launcher91.themeshop.wp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.ApplyWaitingDialog;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

import java.io.File;

import rx.Subscription;

/**
 * 本地壁纸预览、编辑页面
 *
 */
public class WallpaperLocalPreviewActivity extends TSBaseActivity implements
		View.OnClickListener {
	/**
	 * Shows the image and also serves as the probe whose window token tells the apply callbacks
	 * whether the window is still attached.
	 */
	ImageView mPreview;
	/**
	 * Used directly as a file path when deleting, so it is expected to point at a local file.
	 */
	String mUrl;

	/**
	 * Built on the first apply and reused by every later apply; also dismissed in onDestroy.
	 */
	Dialog mDialog;

	/**
	 * Receives the delayed finish after delete and the success or failure result of apply.
	 */
	Handler mHandler;

	private Subscription mSubscription;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ts_wp_local_preview);

        initActionBar();

		mPreview = (ImageView) findViewById(R.id.act_ts_wp_local_pre_image);
		findViewById(R.id.act_ts_wp_local_pre_delete).setOnClickListener(this);
		findViewById(R.id.act_ts_wp_local_pre_btn_apply).setOnClickListener(this);

		mUrl = getIntent().getStringExtra("url");
		// Null or empty url finishes at once and returns before the handler, the delete button
		// visibility and the image load are set up.
		if(TextUtils.isEmpty(mUrl)){
			finish();
			return;
		}
		
		
		// Default wallpapers keep no delete button, so only non-default files can reach the delete
		// path.
		if (WpUtils.isDefaultWallpaper(mUrl)) {
			findViewById(R.id.act_ts_wp_local_pre_delete).setVisibility(View.GONE);
		}
		ImageLoader.loadImageOriginalWithFlag(this, mPreview, mUrl, true);

		
		mHandler = new AvoidLeakHandler(this);
		
	}

    private void initActionBar(){
        ThemeActionBar actionBar = (ThemeActionBar) findViewById(R.id.act_ts_wp_local_pre_actionbar);
        actionBar.setActionBarListener(new SimpleActionBarListener(){

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // Opens the editor on the same path this page previews.
                WpUtils.editWallPaper(WallpaperLocalPreviewActivity.this,mUrl, false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finish();
            }
        });
        actionBar.setReturnViewResource(R.drawable.ic_ts_return_white_48);
    }

	@Override
	public void onClick(View v) {
		// Confirming deletes the file only if it exists, but the success toast and reload event
		// are sent even when the file was missing or delete returned false.
		if(R.id.act_ts_wp_local_pre_delete == v.getId()) {
			// 显示删除确认对话框
			ViewFactory.createTitledDialogWithButtons(this, -1,
					getString(R.string.wallpaper_delete_dialot_title),
					getString(R.string.wallpaper_delete_dialot_content),
					getString(R.string.common_button_confirm), getString(R.string.common_button_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							// 删除本地照片
							File file = new File(mUrl);
							if (file.exists()) {
								file.delete();
							}

							Toast.makeText(WallpaperLocalPreviewActivity.this, R.string.ts_delete_successfully, Toast.LENGTH_SHORT).show();

							// 通知刷新ui
							RxBusHolder.getInstance().post(RxEvent.RELOAD_LOCAL_WP);

							// The activity closes 250 ms after the reload event is posted, not
							// immediately.
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									finish();
								}
							}, 250);
						}
					},
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
		}else if(R.id.act_ts_wp_local_pre_btn_apply == v.getId()) {
			applyLocalWp();
		}
	}

	private void applyLocalWp() {
		// Only the first apply builds the dialog and its runnable; later taps show the same
		// instance and rerun its work.
		if(mDialog == null){
			mDialog = new ApplyWaitingDialog.Builder(WallpaperLocalPreviewActivity.this)
			.setMessage(getString(R.string.wallpaper_apply_loading))
			.setAutoDismiss(false)
			.setRunnableRunOnThread(new Runnable(){
				@Override
				public void run() {
					// On success this package's MAIN/LAUNCHER activity is started, so the user
					// lands on the home screen with the new wallpaper.
					if(WpUtils.applyWallpaperCatchable(getBaseContext(), mUrl)) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// Dismissing is skipped when the preview's window token is gone or
								// its binder is dead, i.e. when the window is no longer attached.
								if(mPreview.getWindowToken() != null && mPreview.getWindowToken().isBinderAlive()){
									if(mDialog != null && mDialog.isShowing()){
										mDialog.dismiss();
									}
								}
								
								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_LAUNCHER);
								intent.setPackage(getPackageName());
								startActivity(intent);
							}
						});
					} else {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if(mPreview.getWindowToken() != null && mPreview.getWindowToken().isBinderAlive()){
									if(mDialog != null && mDialog.isShowing()){
										mDialog.dismiss();
									}
								}
								
								ToastUtil.show(WallpaperLocalPreviewActivity.this, R.string.ts_common_error);
								// The failure path logs the same type-4 entry with false, pairing
								// with the true logged when apply starts.
								AdShowConfig.logLauncherResumeInfo(getApplicationContext(), getPackageName(), 4, false);
							}
						});
					}
					
				}
			})
			.create();
		}
		
		mDialog.show();
		
		// 显示广告
		AdShowConfig.logLauncherResumeInfo(this, getPackageName(), 4, true);
		
		// setPackage keeps the ad-loading broadcast inside this app; requestADType 4 matches the
		// type logged just above.
		Intent intent = new Intent("com.dalneno.android.launcher.START_LOADING_AD");
		intent.setPackage(getPackageName());
		intent.putExtra("requestADType", 4);
		this.sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(mSubscription != null && mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}

		// Closes a dialog still showing when the activity goes away, so it is not left on a dead
		// window.
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}
}
