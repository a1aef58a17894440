/*
 * Builds the app's standard dialog from the fields collected by DialogBuilder: icon, title,
 * content, two button labels with listeners, and an optional custom view. createDialog inflates
 * the layout and sizes the panel. Each part is filled or hidden depending on whether its field is
 * null. Button clicks are wrapped in DialogPositiveClickListener and DialogNegativeClickListener,
 * which call the given listener and then dismiss. setLayoutParams must be called before
 * createDialog for the custom view to use those params.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.commonview.DialogBuilder;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/** 普通风格对话框 */
public class CommonDialogBuilder extends DialogBuilder {

	public CommonDialogBuilder(Context context) {
		super(context);
	}

    @Override
    public Dialog create() {
        // Returns the same CommonDialog that createDialog builds, typed as a plain Dialog.
        return createDialog();
    }

    public CommonDialog createDialog() {
		CommonDialog dialog = new CommonDialog(context, R.style.Dialog);
		dialog.getWindow().setWindowAnimations(R.style.mobo_dialog_animation_style);
		dialog.setContentView(R.layout.weather_view_mobo_dialog_layout);
		
		ViewGroup panel = (ViewGroup) dialog.findViewById(R.id.common_dialog_layout);
		panel.setBackgroundResource(R.drawable.common_dialog_bg);
		
		// The panel width is 90% of the screen's shorter side, so it stays the same in both
		// orientations. A 1080 px short side gives 972 px.
		int dialogWidth = (int) (ScreenUtil.getShortSide(context) * 0.9f);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		panel.setLayoutParams(params);
		
		if(icon != null) {
			ImageView topIcon = (ImageView) panel.findViewById(R.id.common_dialog_top_icon);
			topIcon.setImageDrawable(icon);
		} else {
			panel.findViewById(R.id.common_dialog_top_icon).setVisibility(View.GONE);
		}
		
		TextView topTitle = (TextView) panel.findViewById(R.id.common_dialog_top_title);
        topTitle.setText(title);
		
		// These starting values are replaced in both branches below.
		CharSequence leftButText = rightButtonText;
		CharSequence rightButText = leftButtonText;
		DialogInterface.OnClickListener leftListener = null;
		DialogInterface.OnClickListener rightListener = null;
		// 4.0 及以上系统交换左右按钮
		if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			leftButText = leftButtonText;
			rightButText = rightButtonText;
			leftListener = this.leftListener;
			rightListener = this.rightListener;
        } else {
        	// Below API 14, the labels and listeners swap together, so each label keeps its own
        	// handler while sitting on the other side.
        	leftButText = rightButtonText;
    		rightButText = leftButtonText;
    		leftListener = this.rightListener;
    		rightListener = this.leftListener;
        }
		
		// A null label hides the button. A label with a null listener shows the button but sets no
		// click handler on it.
		if(leftButText != null) {
			TextView leftButton = (TextView) panel.findViewById(R.id.common_dialog_left_button);
			leftButton.setText(leftButText);
			if(leftListener != null) {
				// The left button always reports BUTTON_POSITIVE and the right one
				// BUTTON_NEGATIVE, whatever side the labels were swapped to.
				leftButton.setOnClickListener(new DialogPositiveClickListener(this, leftListener, dialog));
			}
		} else {
			panel.findViewById(R.id.common_dialog_left_button).setVisibility(View.GONE);
		}
		if(rightButText != null) {
			TextView rightButton = (TextView) panel.findViewById(R.id.common_dialog_right_button);
			rightButton.setText(rightButText);
			if(rightListener != null) {
				rightButton.setOnClickListener(new DialogNegativeClickListener(this, rightListener, dialog));
			}
		} else {
			panel.findViewById(R.id.common_dialog_right_button).setVisibility(View.GONE);
		}
		
		TextView contentView = (TextView) panel.findViewById(R.id.common_dialog_content);
		// The content text gets a scrolling movement method so long messages scroll inside the
		// dialog.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		if(content != null) {
			contentView.setText(content);
		} else {
			contentView.setVisibility(View.GONE);
		}
		
		if(customView != null) {
			// Without params from setLayoutParams, the custom view wraps its content. The default
			// is stored in the field and reused by later builds.
			if (customViewParams == null) {
				customViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			LinearLayout customViewLayout = (LinearLayout)panel.findViewById(R.id.common_dialog_custom_view_layout);
			customViewLayout.addView(customView, customViewParams);
		} else {
			panel.findViewById(R.id.common_dialog_custom_view_layout).setVisibility(View.GONE);
		}
		
		return dialog;
	}

    /**
     * Layout params for customView, set by setLayoutParams and read only in createDialog.
     */
    private ViewGroup.LayoutParams customViewParams;

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        this.customViewParams = params;
    }
}
