/*
 * Dialog where the user draws a custom scene outline, refines it, and saves it as a new scene with
 * a preview image. Once a stroke drawn on the gesture overlay is held in gesture, the generate
 * button turns it into a DisplayView outline, and the edit and ok buttons add corner points to it.
 * Save converts those points into SceneHole objects, snapshots the drawing area and passes both to
 * SceneManager. The four footer buttons map by index to clickListeners, and setFooterState
 * switches which are visible at each step. The listener classes read this dialog's package-private
 * fields, so the views must exist before any click.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.scene.SceneHole;
import com.nd.hilauncherdev.scene.SceneManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义场景生成
 * 
 */
public class ScenePreviewDialog extends Dialog {


	Context context;
	private View drawingView;
	ImageView previewImage;
	DisplayView displayView;
	private FooterView footerView;
	ImageView saveButton;
	View okButton;
	GestureOverlayView gestureOverlay;
	/**
	 * The drawn gesture; null means there is nothing to generate, and re-draw resets it.
	 */
	Gesture gesture;
	TextView hintView;
	private Animation fadeInAnimation;
	Animation fadeOutAnimation;
	private PictureCallback callback;
	/**
	 * Lets the tip popup appear only on the first generate per dialog.
	 */
	private boolean showTip = true;
	private PopupWindow tipPopup;

	/**
	 * The order matches the footer buttons set in onCreate: close, re-draw, generate, save.
	 */
	private View.OnClickListener[] clickListeners = new View.OnClickListener[] {
			new DismissClickListener(this),
			new GestureToggleClickListener(this), new ApplyClickListener(this),
			new SaveClickListener(this) };

	private View.OnClickListener buttonListener = new ButtonClickListener(this);

	/**
	 * Cell counts from the applied scene, passed to the display view when generating.
	 */
	int sizeWidth;
	int sizeHeight;

	public ScenePreviewDialog(Context context, int width, int height) {
		super(context);
		init(context, width, height);
	}

	public ScenePreviewDialog(Context context, int theme, int width, int height) {
		super(context, theme);
		init(context, width, height);
	}

	private void init(Context context, int width, int height) {
		this.context = context;
		sizeWidth = width;
		sizeHeight = height;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initGesture();
		initAnimations();
		String[] buttons = new String[] { context.getString(R.string.button_close),
				context.getString(R.string.sep_reselect),
				context.getString(R.string.hint_genereate_button),
				context.getString(R.string.common_text_save) };
		footerView.setBottomButtons(buttons, null, clickListeners);
		// Starts with only the close button shown.
		setFooterState(1, 0, 0, 0, 0);
		showHint(R.string.sep_hint4);
		// Back is intercepted only in some display-view states; see ScenePreviewKeyListener.
		setOnKeyListener(new ScenePreviewKeyListener(this));
	}

	private void initViews() {
		setContentView(R.layout.scene_preview_dialog_view);
		previewImage = (ImageView) findViewById(R.id.scene_preview_image);
		displayView = (DisplayView) findViewById(R.id.display_view);
		gestureOverlay = (GestureOverlayView) findViewById(R.id.gesture_overlay);
		footerView = (FooterView) findViewById(R.id.bottom_panel);
		hintView = (TextView) findViewById(R.id.scene_preview_hint);
		drawingView = findViewById(R.id.scene_preview_draw_part);
		okButton = findViewById(R.id.scene_preview_ok);
		saveButton = (ImageView) findViewById(R.id.scene_preview_edit);
		// Both buttons share one listener, which tells them apart by view identity.
		okButton.setOnClickListener(buttonListener);
		saveButton.setOnClickListener(buttonListener);
	}

	private void initGesture() {
		// Multiple strokes form one gesture, and the huge fade offset keeps drawn strokes on
		// screen instead of fading out.
		gestureOverlay.setGestureStrokeType(GestureOverlayView.GESTURE_STROKE_TYPE_MULTIPLE);
		gestureOverlay.addOnGestureListener(new GestureListener(this));
		gestureOverlay.setFadeOffset(Integer.MAX_VALUE);
		// The outline view stays hidden until a gesture is generated.
		displayView.setVisibility(View.GONE);
	}

	public static ScenePreviewDialog show(Context context, int width, int height) {
		// The width is set to the screen's short side and centred horizontally after the window is
		// shown.
		ScenePreviewDialog dialog = new ScenePreviewDialog(context,R.style.AppErrorBoxDialog, width, height);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtil.getShortSide(context);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.horizontalMargin = 0;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

	public void setCallback(PictureCallback callback) {
		this.callback = callback;
	}

	/**
	 * set bottom buttons visibility status
	 */
	final void setFooterState(int close, int reDraw, int generate, int save,
			int apply) {
		// Flag 0 hides a button and any other value shows it; indexes 0 to 3 are the footer
		// buttons and apply drives the ok button, e.g. (0,1,0,1,1) shows re-draw, save and ok.
		footerView.setBottomVisibility(0, close == 0 ? View.GONE
				: View.VISIBLE);
		footerView.setBottomVisibility(1, reDraw == 0 ? View.GONE
				: View.VISIBLE);
		footerView.setBottomVisibility(2, generate == 0 ? View.GONE
				: View.VISIBLE);
		footerView.setBottomVisibility(3,
				save == 0 ? View.GONE : View.VISIBLE);
		okButton.setVisibility(apply == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * save points & dismiss dialog
	 */
	final void saveAndDismiss() {
		ArrayList points = displayView.getPoints();
		// With no points a toast appears and the dialog stays open.
		if (points != null && points.size() > 0) {
			List holes = new ArrayList();
			Iterator iterator = points.iterator();
			SceneHole hole;
			while (iterator.hasNext()) {
				Point point = (Point) iterator.next();
				hole = new SceneHole();

				// Point coordinates go straight into cellX and cellY without conversion.
				hole.cellX = point.x;
				hole.cellY = point.y;
				holes.add(hole);
			}
			// The preview comes from the drawing area's cache, scaled to the 96x120dp icon size
			// from SceneEditView.
			drawingView.setDrawingCacheEnabled(true);
			Bitmap bitmap = drawingView.getDrawingCache();

			int width = ScreenUtil.dpToPx(getContext(), SceneEditView.ICON_WIDTH_DP);
			int height = ScreenUtil.dpToPx(getContext(), SceneEditView.ICON_HEIGHT_DP);
			Bitmap scalledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			// The returned names are forwarded to the callback after the dialog is dismissed.
			String[] names = SceneManager.saveThirdPartyHole(scalledBitmap, holes);
			if (bitmap != null) {
				bitmap.recycle();
			}
			if (scalledBitmap != null) {
				scalledBitmap.recycle();
			}
			drawingView.setDrawingCacheEnabled(false);
			dismiss();

			if (callback != null) {
				callback.onPicturesLoaded(names);
			}
		} else {
			ToastUtil.showToast(context, R.string.no_hole_warning);
		}
	}

	/**
	 * show tip popup window once
	 */
	final void showTipPopup() {
		// The flag is cleared first so the popup shows at most once per dialog; it is anchored
		// bottom-right, 40dp above the bottom.
		if (showTip) {
			showTip = false;

			if (tipPopup != null) {
				tipPopup.showAtLocation(saveButton, Gravity.BOTTOM
						| Gravity.RIGHT, 0, ScreenUtil.dpToPx(context, 40));
			} else {
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setBackgroundResource(R.drawable.yellow_round_background);

				TextView textView = new TextView(context);
				textView.setTextColor(Color.parseColor("#f1c40f"));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
				textView.setText(R.string.sep_tip5);
				textView.setGravity(Gravity.CENTER);
				int padding = ScreenUtil.dpToPx(context, 10);
				textView.setPadding(padding, padding, padding, padding);
				layout.addView(textView);

				tipPopup = new PopupWindow(layout, ScreenUtil.dpToPx(context, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
				Resources resources = context.getResources();
				// A background drawable is set so that outside touches can dismiss the popup.
				tipPopup.setBackgroundDrawable(new BitmapDrawable(resources));
				tipPopup.setOutsideTouchable(true);
				tipPopup.setAnimationStyle(R.style.common_popupmenu_compat_anim);
				tipPopup.showAtLocation(saveButton, Gravity.BOTTOM
						| Gravity.RIGHT, 0, ScreenUtil.dpToPx(context, 40));
			}

		}
	}

	/**
	 * init animations
	 */
	private void initAnimations() {
		fadeInAnimation = new AlphaAnimation(0F, 1F);
		fadeOutAnimation = new AlphaAnimation(1F, 0F);

		fadeInAnimation.setDuration(500);
		fadeOutAnimation.setDuration(500);
	}

	/**
	 * show hint text with fade-in animation
	 */
	void showHint(int stringId) {
		// The fade-in restarts on every hint change, even when the text stays the same.
		hintView.startAnimation(fadeInAnimation);
		hintView.setText(stringId);
	}

}
