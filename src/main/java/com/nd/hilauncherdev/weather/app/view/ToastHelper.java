/*
 * Shows short messages in one shared toast with a custom layout, placed near the bottom of the
 * screen. The convenience overloads resolve string resources and default to LENGTH_SHORT, then
 * call the synchronized four-argument method. The first call builds the toast; later calls reuse
 * it.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class ToastHelper {

	/**
	 * Shared toast and views, created once and reused. They are guarded by the class lock in
	 * showToast.
	 */
	private static Toast toast;
	private static View toastView;
	private static TextView toastText;

	public static void showToast(Context ctx, int resId, int duration){
		showToast(ctx, ctx.getString(resId), duration);
	}

	public static void showToast(Context ctx, int resId){
		showToast(ctx, ctx.getString(resId), Toast.LENGTH_SHORT);
	}
	
	public static void showToast(Context ctx, String msg){
		showToast(ctx, msg, Toast.LENGTH_SHORT);
	}

	@SuppressLint("InflateParams")
	public static synchronized void showToast(Context ctx, String msg, int duration) {
		// A null context shows nothing.
		if (ctx != null) {
			// The application context is used so the long-lived static toast does not keep an
			// Activity alive.
			ctx = ctx.getApplicationContext();
			// A cached toast gets only new text and duration. Its layout and gravity are kept from
			// the first call.
			if (toast != null) {
				toastText.setText(msg);
				toast.setDuration(duration);
			} else {
				toast = new Toast(ctx);
				LayoutInflater inflater = LayoutInflater.from(ctx);
				toastView = inflater.inflate(R.layout.weather_view_common_toast, null);

				toastText = (TextView)toastView.findViewById(R.id.textview_toast);
				toastText.setText(msg);

				toast.setView(toastView);
				toast.setDuration(duration);

				// 设置toast的位置
				toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.dpToPx(ctx, 60f));
			}
			toast.show();
		}
	}
}
