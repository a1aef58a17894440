/*
 * Shows an ad view with a countdown label and closes itself when the countdown ends, when the
 * label is tapped, or when the screen pauses. onCreate starts the ad load and a background thread.
 * The thread updates the label on the UI thread once a second through a weak reference. onPause
 * and onDestroy interrupt that thread, which makes it finish the activity.
 */
package com.dalneno.android.launcher91.themeshop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.view.TSLoadingADView;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

import java.lang.ref.WeakReference;

public class TSLoadingActivity extends TSBaseActivity implements OnClickListener {
	private TSLoadingADView mADView;
	private TextView mCountDownText;
	private Thread mCountDownT;
	private int mDuration = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ts_loading);
		HiAnalytics.submitEvent(getApplicationContext(), 66700601, "1");

		mADView = (TSLoadingADView) findViewById(R.id.act_ts_loading_ad_view);
		mCountDownText = (TextView) findViewById(R.id.act_ts_loading_countdowntext);
		mCountDownText.setOnClickListener(this);

		loadAd();

		// With mDuration 3 the thread shows 3S, 2S and 1S a second apart, then finishes at 0,
		// about three seconds after start.
		mCountDownT = new Thread(new CountDownRunnable(this, mDuration));
		mCountDownT.start();
		setCountDownText(mDuration + "S");
	}

	private void loadAd() {
		BussinessAnalytics.submitPageStartEvent(getApplicationContext(), 41010001);
		mADView.loadAdData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mCountDownT != null && mCountDownT.isAlive()) {
			mCountDownT.interrupt();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BussinessAnalytics.submitPageEndEvent(getApplicationContext(), 41010001);
		if (mCountDownT != null && mCountDownT.isAlive()) {
			mCountDownT.interrupt();
		}
	}

	/**
	 * Back is ignored, so the screen can only close by the timer, a tap on the label, or a pause.
	 */
	@Override
	public void onBackPressed() {
		// nothing to do;
	}

	@Override
	public void onClick(View v) {
		if (v == mCountDownText && mCountDownText != null) {
			mADView.stopLoadAd();
			finish();
            HiAnalytics.submitEvent(getApplicationContext(), 66500609, "3");
		}
	}

	final void setCountDownText(String text) {
		mCountDownText.setText(text);
	}

	static class CountDownRunnable implements Runnable {
		/**
		 * A weak reference keeps the sleeping thread from holding the activity; the loop stops
		 * once the reference is cleared.
		 */
		private WeakReference mLoadingActivity;
		private int mDuration = 5;

		CountDownRunnable(TSLoadingActivity activity, int duration) {
			mLoadingActivity = new WeakReference<TSLoadingActivity>(activity);
			mDuration = duration;
		}

		@Override
		public void run() {
			int time = mDuration;
			while (time >= 0) {
				if (mLoadingActivity.get() == null) {
					break;
				}
				final TSLoadingActivity activity = (TSLoadingActivity) mLoadingActivity.get();
				if (time == 0) {
					activity.finish();
					break;
				}
				final int seconds = time;
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						activity.setCountDownText(seconds + "S");
					}
				});

				try {
					Thread.sleep(1000);
					time--;
				} catch (InterruptedException e) {
					e.printStackTrace();
					activity.finish();
					break;
				}
			}
		}
	};

}
