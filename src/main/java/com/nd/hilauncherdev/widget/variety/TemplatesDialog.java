/*
 * Dialog where the user draws gestures and marks corner points on a display view, then saves the
 * marked area as a new template. Four footer buttons and an action button drive the steps.
 * setFooterVisibility chooses which controls are visible, and showHint changes the instruction
 * text. On save, submitTemplate snapshots the template area, scales it, turns each marked point
 * into a hole sized by screenWidth and screenHeight, and hands everything to the activity's bitmap
 * task. Until resetScreenSize runs, those sizes keep their default of 0.
 */
package com.nd.hilauncherdev.widget.variety;

import android.app.Dialog;
import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.edit.scene.DisplayView;

import java.util.ArrayList;
import java.util.List;

public class TemplatesDialog extends Dialog implements View.OnClickListener {
	private VarietyTemplatesActivity activity;

	Gesture gesture;
	DisplayView displayView;
	ImageView thumbnailView;

	private Animation fadeIn;
	Animation fadeOut;
	TextView hintView;
	GestureOverlayView gestureOverlay;
    /**
     * Hole dimensions used by submitTemplate; both stay 0 until resetScreenSize sets them.
     */
    int screenWidth = 0;
    int screenHeight = 0;

    private FooterView footerView;
    private ImageView actionButton;
	private View templateArea;
	private PopupWindow tipPopup;
    /**
     * One-shot flag: showTip acts only while this is true and clears it the first time it runs.
     */
    private boolean tipShown = true;

    /**
     * Listeners for the four footer buttons, in the same order as the four labels passed to
     * setBottomButtons in initViews.
     */
    private View.OnClickListener[] footerListeners = new View.OnClickListener[]{
            new DismissClickListener(this), new GestureToggleClickListener(this), new GestureApplyClickListener(this),
            new SaveClickListener(this)};

	public TemplatesDialog(VarietyTemplatesActivity activity) {
		super(activity, 2131493209);
        this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903483);
		// View lookups only work after setContentView, so initViews has to run here and not in the
		// constructor.
		initViews();
    }

    private void initViews() {
		// 顶部标题
		HeaderView headerView = (HeaderView) findViewById(2131165440);
        headerView.setTitle(getContext().getResources().getString(2131297783));
        headerView.setGoBackListener(new DialogDismissListener(this));

        // Footer
        Context context = getContext();
        footerView = (FooterView) findViewById(2131166975);
        footerView.setBottomButtons(new String[]{context.getString(2131296439), context.getString(2131297216),
                context.getString(2131297213), context.getString(2131297208)}, null, footerListeners);

        // Action按钮
        actionButton = (ImageView) findViewById(2131166976);
        actionButton.setOnClickListener(this);
        // Starting state: only the first footer button is visible; the other three and the action
        // button are hidden.
        setFooterVisibility(1, 0, 0, 0, 0);

		thumbnailView = (ImageView) findViewById(2131166977);
		templateArea = findViewById(2131166787);

		displayView = (DisplayView) findViewById(2131166790);
        displayView.setBlankIconBitmap(2130839618);
		// The display view starts hidden, and onKeyDown intercepts Back only while it is shown.
		displayView.setVisibility(View.GONE);

		gestureOverlay = (GestureOverlayView) findViewById(2131166789);
		// The multiple-stroke type lets one gesture span several strokes. The maximal fade offset
		// keeps drawn strokes on screen instead of fading them out.
		gestureOverlay.setGestureStrokeType(GestureOverlayView.GESTURE_STROKE_TYPE_MULTIPLE);
		gestureOverlay.addOnGestureListener(new GestureListener(this));
		gestureOverlay.setFadeOffset(Integer.MAX_VALUE);

        // Both hint animations run for 500 ms.
        fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(500L);
        fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(500L);
		hintView = (TextView) findViewById(2131166978);
        showHint(2131297210);
	}





	public void resetScreenSize(final int horizontalSpacing, final int verticalSpacing) {
		// Both hole dimensions are set to the launcher icon size, so every hole is square.
		final int screenWidth = ScreenUtil.getIconSize();
		final int screenHeight = screenWidth;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

    /**
     * Each flag controls one view: zero hides it as GONE, taking no layout space, and any other
     * value shows it. The first four flags map to footer indices 0 to 3, and the last one to the
     * action button. Example: (0, 1, 1, 0, 1) shows footer buttons 1 and 2 plus the action button.
     */
    final void setFooterVisibility(final int a, final int b, final int c, final int d, final int e) {
        footerView.setBottomVisibility(0, a == 0 ? View.GONE : View.VISIBLE);
        footerView.setBottomVisibility(1, b == 0 ? View.GONE : View.VISIBLE);
        footerView.setBottomVisibility(2, c == 0 ? View.GONE : View.VISIBLE);
        footerView.setBottomVisibility(3, d == 0 ? View.GONE : View.VISIBLE);

        actionButton.setVisibility(e == 0 ? View.GONE : View.VISIBLE);
    }

    final void showHint(final int id) {
        // The new hint text fades in over 500 ms.
        hintView.startAnimation(fadeIn);
		hintView.setText(id);
	}

    final boolean submitTemplate() {
        final ArrayList points = displayView.getPoints();
        // With no marked points, saving shows a toast and returns false, and nothing else changes.
        if (points == null || points.size() <= 0) {
            ToastUtil.showToast(LauncherImageUtil.getApplicationContext(), 2131297209);
            return false;
        }

        // The drawing cache is enabled only for this snapshot and disabled again afterwards,
        // whether or not a cache bitmap was produced.
        templateArea.setDrawingCacheEnabled(true);
        final Bitmap cache = templateArea.getDrawingCache();
        if (cache != null) {
            final Context context = getContext();
            final float w = ScreenUtil.dpToPx(context, 96);
            final float h = ScreenUtil.dpToPx(context, 120);
            // The snapshot is scaled to a fixed preview size of 96 by 120 dp, whatever the size of
            // the template area.
            final Bitmap bitmap = Bitmap.createScaledBitmap(cache, (int) w, (int) h, true);
            cache.recycle();
            final List holes = new ArrayList();
            for (Object pOb : points) {
                final Point p = (Point) pOb;
                // Each marked point becomes one hole at its x and y, using the current square size
                // from resetScreenSize.
                holes.add(new Hole(p.x, p.y, screenWidth, screenHeight, null));
            }
            // The scaled bitmap, the holes and the display view's size in pixels go to the
            // activity, whose bitmap task stores them and then adds the result to the template
            // list.
            activity.runBitmapTask(bitmap, holes, displayView.getWidth(), displayView.getHeight());
        }
        templateArea.setDrawingCacheEnabled(false);
        // Returns true even when no cache bitmap was produced; only an empty point list returns
        // false.
        return true;
    }

    final void showTip() {
        // The tip is shown at most once per dialog instance; later calls do nothing.
        if (tipShown) {
            tipShown = false;

            final Context context = getContext();
            if (tipPopup != null) {
                // The tip is anchored at the bottom-right of the window, raised 40 dp from the
                // bottom edge.
                tipPopup.showAtLocation(actionButton, Gravity.RIGHT | Gravity.BOTTOM, 0, ScreenUtil.dpToPx(context, 40));
            } else {
                final LinearLayout content = new LinearLayout(context);
                content.setOrientation(LinearLayout.HORIZONTAL);
                content.setBackgroundResource(2130837967);

                final TextView label = new TextView(context);
                label.setTextColor(Color.parseColor("#f1c40f"));
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                label.setText(2131297215);
                label.setGravity(Gravity.CENTER);
                final int padding = ScreenUtil.dpToPx(context, 10);
                label.setPadding(padding, padding, padding, padding);
                content.addView(label);

                tipPopup = new PopupWindow(content, ScreenUtil.dpToPx(context, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
                // A background drawable is set so that touches outside the popup can dismiss it.
                tipPopup.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
                tipPopup.setOutsideTouchable(true);
                tipPopup.setAnimationStyle(2131493099);
                tipPopup.showAtLocation(actionButton, Gravity.RIGHT | Gravity.BOTTOM, 0, ScreenUtil.dpToPx(context, 40));
            }
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // The action button always adds a corner point to the display view and shows the
            // follow-up hint.
            case 2131166976:
                if (displayView.getMode() != 1) {
                    displayView.addCornerPoint();
                    showHint(2131297212);
                } else {
                    displayView.addCornerPoint();
                    showHint(2131297212);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && displayView.isShown()) {
            // While the display view is visible and is either out of mode 0 or holding a
            // selection, Back is consumed: it resets the mode to 0 and refreshes the hint.
            // Otherwise Back goes to the dialog's default handling.
            if (displayView.getMode() != 0 || displayView.hasSelection()) {
                displayView.setMode(0);
                showHint(2131297212);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
