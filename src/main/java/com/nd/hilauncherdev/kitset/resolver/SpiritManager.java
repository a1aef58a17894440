/*
 * Process-wide singleton that adds and removes two guide overlay windows above the system chooser:
 * a frame near the "always" button and a marker over this app's row. showSpirit adds the frame,
 * registers a receiver for the force-hide action, and then always calls showItemSpirit for the row
 * marker. Each overlay starts its own SpiritView check, and hideSpirits removes both windows,
 * unregisters the receiver, and clears views and layout params so the next show builds them again.
 * Window placement comes from initLayoutParams, which puts each window just above its rectangle.
 */
package com.nd.hilauncherdev.kitset.resolver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;

public class SpiritManager implements ForceHideListener {

    /**
     * Sending this action while the frame overlay is up makes HideReceiver remove both overlays.
     */
    public static final String ACTION_FORCE_HIDE = "com.nd.hilauncherdev.kitset.resolver.FORCE_HIDE";

	/**
	 * Created lazily by getInstance; the first caller's context supplies the initial views and the
	 * window manager.
	 */
	private static SpiritManager instance;
	private static boolean forcedHidden = false;
	private WindowManager.LayoutParams spiritParams;
	private WindowManager.LayoutParams itemParams;
	private SpiritView spiritView;
	private SpiritView itemView;
	private WindowManager windowManager;

    public int screenHeight = 0;
    public int screenWidth = 0;

	private boolean spiritShown = false;
	private int stateFlag = 0;
	private BroadcastReceiver hideReceiver = new HideReceiver(this);

	/**
	 * Application context stored at construction; the receiver is registered and unregistered on
	 * it, and HideReceiver reads it.
	 */
	static Context appContext;

	private SpiritManager(Context context) {
		appContext = context.getApplicationContext();
		// Both views exist from the start; after hideSpirits sets them to null, the show methods
		// create new ones.
		spiritView = new SpiritView(context);
		itemView = new SpiritView(context);
		getWindowManager(context);
	}

	public static SpiritManager getInstance(Context context) {
		if (instance == null) {
			instance = new SpiritManager(context);
		}
		return instance;
	}

	/**
	 * The first window manager obtained is cached and reused for every later add and remove.
	 */
	private WindowManager getWindowManager(Context context) {
		if (windowManager == null) {
			windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		}
		return windowManager;
	}

	public void showSpirit(Context context, Rect elinRect, Rect targetRect, String explainText) {
		Log.e("zhou", "createSpiritView");

        try {
        	WindowManager wm = this.getWindowManager(context);

            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
			// Layout params are computed once per show cycle; hideSpirits clears them so the next
			// show uses new rectangles.
			if (spiritParams == null) {
                spiritParams = new WindowManager.LayoutParams();
                initLayoutParams(spiritParams, context, elinRect);
            }
            if (spiritView == null) {
                spiritView = new SpiritView(context.getApplicationContext());
            }

			// The frame and the row marker use opposite arrows: on this SDK level with a null
			// system variant the frame gets the down arrow, and otherwise the up arrow.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && DeviceUtils.getSystemVariant() == null)
				spiritView.setStepImage(R.drawable.downarrow_mius_5);
			else
				spiritView.setStepImage(R.drawable.uparrow2);
            spiritView.setExplainText(explainText);
            spiritView.setParams(spiritParams);
            wm.addView(spiritView, spiritParams);
			spiritView.scheduleCheck();

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ACTION_FORCE_HIDE);
			// Registered only after addView succeeds; if adding the window throws, the receiver is
			// never registered.
			appContext.registerReceiver(hideReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

		// Called outside the try block, so the row marker is attempted even when the frame failed.
		showItemSpirit(context, targetRect);
	}

	public void showItemSpirit(Context context, Rect rect) {
		try {
			Log.e("zhou", "createItemView");
			WindowManager wm = getWindowManager(context);
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			if (itemParams == null) {
				itemParams = new WindowManager.LayoutParams();
				initLayoutParams(itemParams, context, rect);
			}
			if (itemView == null) {
				itemView = new SpiritView(context.getApplicationContext());
			}
			itemView.setParams(itemParams);

			// Under the same condition as the frame, the row marker gets the up arrow and keeps
			// SpiritView's default text; otherwise it gets the down arrow and text naming this
			// app.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && DeviceUtils.getSystemVariant() == null) {
				itemView.setStepImage(R.drawable.uparrow2);
			} else {
				itemView.setStepImage(R.drawable.downarrow_mius_5);
				itemView.setExplainText(String.format(context.getResources().getString(
						R.string.resolver_explain_item), context.getString(R.string.resolver_theme_name)));
			}
			wm.addView(itemView, itemParams);
			itemView.scheduleCheck();

		} catch (Exception e) {
			Log.e("zhou", "addView(mItemView)时失败");
			e.printStackTrace();
		}
	}

	/**
	 * Toast-type windows that cannot take focus or touches, so taps pass through to the chooser
	 * below. Height equals the rectangle's height and y = top - height, so the window ends where
	 * the rectangle starts. Example: a 300 px frame whose top is at 1500 gives y = 1200.
	 */
	private void initLayoutParams(WindowManager.LayoutParams layoutParams, Context context, Rect rect) {
		layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = rect.height();
		layoutParams.x = rect.left;
		layoutParams.y = rect.top - layoutParams.height;
	}


	/**
	 * Each overlay is removed in its own try block, so a failure on one still lets the other be
	 * removed.
	 */
	public void hideSpirits(Context context) {
		if (spiritView != null) {
			try {
				getWindowManager(context).removeView(spiritView);
				spiritView = null;
				spiritParams = null;
				// Unregistering happens only after the frame view is removed, pairing it with the
				// registration in showSpirit.
				appContext.unregisterReceiver(hideReceiver);
			} catch (Exception e) {
				Log.e("zhou", "出错removemButtonView");
				e.printStackTrace();
			}
		}

		try {
			if (itemView != null) {
				getWindowManager(context).removeView(itemView);
				itemView = null;
				itemParams = null;
			}
		} catch (Exception e) {
			Log.e("zhou", "removemItemView");
			e.printStackTrace();
		}
	}

    @Override
    public void markForceHidden(Context appContext) {
        // Only sets the static flag; it does not remove any window.
        if (!forcedHidden) {
			forcedHidden = true;
		}
    }
}
