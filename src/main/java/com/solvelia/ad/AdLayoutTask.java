/*
 * Builds a translucent strip along the top of an ad container, with an optional image on the left
 * and an optional title and countdown badge on the right. All sizes come from the container's
 * current height, so run() must execute after the container has been laid out. When the countdown
 * is shown, run() resets the countdown counter and delay fields on AdvertApi, which are static and
 * shared by every instance. It then schedules a CountdownTask, which reschedules itself through
 * startCountdown until it notifies the listener.
 */
package com.solvelia.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.sdk.common.CommonUtil;

import java.io.File;

final class AdLayoutTask implements Runnable {
	final Context context;
	final FrameLayout layout;
	final String imagePath;
	final String title;
	final boolean showCountdown;
	final Handler handler;
	final CountdownListener listener;
	
	AdLayoutTask(Context context, FrameLayout layout, String imagePath, String title, boolean showCountdown, Handler handler, CountdownListener listener) {
		this.context = context;
		this.layout = layout;
		this.imagePath = imagePath;
		this.title = title;
		this.showCountdown = showCountdown;
		this.handler = handler;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Default, smallest tier, used when the container is at most 120dp tall. size goes to
		// TextView.setTextSize, so it is in scaled sp units, not pixels.
		int imgH = CommonUtil.dip2px(context, 20);
		int margin = CommonUtil.dip2px(context, 3);
		int size = 12, titleW = CommonUtil.dip2px(context, 35), countdownW = CommonUtil.dip2px(context, 25);
		
		// There are two larger tiers: above 120dp up to 200dp, and above 200dp. For example, a
		// 150dp container gets a 25dp strip, 5dp margins and 14sp text. Before layout the height
		// is 0, so the default tier is used.
		if (layout.getHeight() > CommonUtil.dip2px(context, 120) && layout.getHeight() <= CommonUtil.dip2px(context, 200)) {
			imgH = CommonUtil.dip2px(context, 25);
			margin = CommonUtil.dip2px(context, 5);
			size = 14;
			titleW = CommonUtil.dip2px(context, 40);
			countdownW = CommonUtil.dip2px(context, 25);
		} else if (layout.getHeight() > CommonUtil.dip2px(context, 200)) {
			imgH = CommonUtil.dip2px(context, 30);
			margin = CommonUtil.dip2px(context, 10);
			size = 16;
			titleW = CommonUtil.dip2px(context, 50);
			countdownW = CommonUtil.dip2px(context, 30);
		}
		
		// One drawable instance is the background of all three views: semi-transparent black with
		// slightly rounded corners.
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(0x4c000000);
		gd.setCornerRadius(CommonUtil.dip2px(context, 2));
		
		RelativeLayout rl = new RelativeLayout(context);
		
		// The image is skipped with no error when the path is empty, the file is missing, or
		// decoding returns null.
		if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
			ImageView iv = new ImageView(context);
			Bitmap bm = BitmapFactory.decodeFile(imagePath);
			
			if (bm != null) {
				iv.setImageBitmap(bm);
				iv.setBackgroundDrawable(gd);
				
				// Keeps the bitmap's aspect ratio at the strip height. For example, a 200x50
				// bitmap with imgH of 60px gives a width of 240px. The float math stops integer
				// division from truncating the ratio.
				int imgW = (int)(1.0f * bm.getWidth() / bm.getHeight() * imgH);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imgW, imgH);
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				
				rl.addView(iv, lp);
			}
		}
		
		if (!TextUtils.isEmpty(title)) {
			TextView tv = new TextView(context);
			tv.setText(title);
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundDrawable(gd);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(size);
			
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(titleW, imgH);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// With the countdown shown, the title shifts 33dp left so it sits beside the badge,
			// which is anchored to the same right edge and is at most 30dp wide.
			lp.setMargins(0, 0, showCountdown ? CommonUtil.dip2px(context, 33) : 0, 0);
			
			rl.addView(tv, lp);
		}
		
		if (showCountdown) {
			final TextView tvC = new TextView(context);
			// The label is the counter with a leading zero, so 3 becomes "03".
			tvC.setText("0" + AdvertApi.retryCount);
			tvC.setTextColor(Color.WHITE);
			tvC.setBackgroundDrawable(gd);
			tvC.setGravity(Gravity.CENTER);
			tvC.setTextSize(size);
			
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(countdownW, imgH);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			rl.addView(tvC, lp);
			
			// Sets up three ticks, the first delay being one second; CountdownTask reads and
			// changes these same static fields.
			AdvertApi.timeoutMillis = 1000;
			AdvertApi.retryCount = 3;
			startCountdown(handler, tvC, listener);
		}
		
		// The strip spans the container's width at imgH high, with margins on the top and sides
		// only. It is added last, so it draws above the container's existing children.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imgH);
		lp.setMargins(margin, margin, margin, 0);
		
		layout.addView(rl, lp);
	}
	
	/**
	 * Schedules one tick using the delay currently held in AdvertApi.timeoutMillis. CountdownTask
	 * calls back here to chain the next tick.
	 */
	final void startCountdown(final Handler handler, final TextView tvC, final CountdownListener listener) {
		handler.postDelayed(new CountdownTask(this, tvC, handler, listener), AdvertApi.timeoutMillis);
	}
}
