/*
 * Collects a dialog's icon, title, content, two buttons, optional custom view and cancel behavior
 * through chained setters. create() then inflates a CommonDialog and applies that state to the
 * views of its layout. Each create() call builds a fresh dialog from the current fields, so one
 * builder can produce several dialogs, though they share the one custom view. A null text, icon or
 * custom view hides the matching view rather than leaving it empty.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 对话框类创建
 *
 */
public class DialogBuilder {
    /**
     * Loaded eagerly by setIcon; null hides the top icon view.
     */
    protected Drawable icon;
    protected CharSequence title;
    protected CharSequence content;

    /**
     * A null button text hides that button. A text with a null listener shows a button that does
     * nothing on click, not even dismiss.
     */
    protected CharSequence leftButtonText;
    protected CharSequence rightButtonText;
    protected DialogInterface.OnClickListener rightListener;
    protected DialogInterface.OnClickListener leftListener;
    /**
     * Called with BUTTON_NEGATIVE when the dialog is cancelled, the same code the left button
     * reports.
     */
    protected DialogInterface.OnClickListener cancelListener;

    protected Context context;
    protected View customView;
    /**
     * Controls only cancelling by a touch outside; back-key cancelling stays at the Dialog
     * default.
     */
    protected boolean cancelable = true;
    /**
     * Used only for the custom view; when null, create() fills in WRAP_CONTENT for both sides and
     * keeps that value.
     */
    protected ViewGroup.LayoutParams layoutParams;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * 设置自定义视图布局参数
     */
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Unlike the other setters this returns nothing, so it cannot sit in a setter chain.
        this.layoutParams = layoutParams;
    }

    public DialogBuilder setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public DialogBuilder setContentRes(int resId) {
        this.content = context.getText(resId);
        return this;
    }

    public DialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public DialogBuilder setRightButton(int resId, DialogInterface.OnClickListener listener) {
        this.rightButtonText = context.getText(resId);
        rightListener = listener;
        return this;
    }

    public DialogBuilder setRightButton(CharSequence rightButtonText, DialogInterface.OnClickListener listener) {
        this.rightButtonText = rightButtonText;
        rightListener = listener;
        return this;
    }

    public DialogBuilder setCancelListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public DialogBuilder setLeftButton(int resId, DialogInterface.OnClickListener listener) {
        this.leftButtonText = context.getText(resId);
        leftListener = listener;
        return this;
    }

    public DialogBuilder setLeftButton(CharSequence leftButtonText, DialogInterface.OnClickListener listener) {
        this.leftButtonText = leftButtonText;
        leftListener = listener;
        return this;
    }

    public DialogBuilder setIcon(int resId) {
        // The drawable is resolved here, so a bad id fails at setIcon rather than at create().
        this.icon = context.getResources().getDrawable(resId);
        return this;
    }


    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Dialog create() {
        CommonDialog dialog = new CommonDialog(context, R.style.CommonDialog);
        // Window animations are set before the content view and before the dialog is shown.
        dialog.getWindow().setWindowAnimations(R.style.mobo_dialog_animation_style);

        dialog.setContentView(R.layout.mobo_dialog_layout);

        dialog.setCanceledOnTouchOutside(cancelable);
        if (cancelListener != null) {
            // Copied into a final local so the anonymous cancel listener can capture it.
            final DialogInterface.OnClickListener cancelClick = cancelListener;
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    // A cancel is reported as BUTTON_NEGATIVE, so one listener used for both
                    // cancel and the left button sees the same which value.
                    cancelClick.onClick(d, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }
        final ViewGroup layout = (ViewGroup) dialog.findViewById(R.id.common_dialog_layout);
        layout.setBackgroundResource(R.drawable.common_dialog_bg);


        CharSequence leftText = leftButtonText;
        CharSequence rightText = rightButtonText;
        android.content.DialogInterface.OnClickListener leftClick = leftListener;
        android.content.DialogInterface.OnClickListener rightClick = rightListener;

        // The dialog is 90% of the screen's shorter side, cast down to int. A 1080 by 1920 screen
        // gives 972 px in either orientation.
        int width = (int) (ScreenUtil.getShortSide(context) * 0.9f);
        layout.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (icon != null) {
            ImageView iconView = (ImageView) layout.findViewById(R.id.common_dialog_top_icon);
            iconView.setImageDrawable(icon);
        } else {
            layout.findViewById(R.id.common_dialog_top_icon).setVisibility(View.GONE);
        }


        TextView titleView = (TextView) layout.findViewById(R.id.common_dialog_top_title);
        // The title view is never hidden; a null title just leaves it without text.
        titleView.setText(title);

        if (leftText != null) {
            ((TextView) layout.findViewById(R.id.common_dialog_left_button)).setText(leftText);
            // Without a listener the button gets no click handler at all, so clicking neither
            // calls back nor dismisses.
            if (leftClick != null) {
                ((TextView) layout.findViewById(R.id.common_dialog_left_button)).setOnClickListener(new LeftButtonListener(this, leftClick, dialog));
            }
        } else {
            layout.findViewById(R.id.common_dialog_left_button).setVisibility(View.GONE);
        }


        if(rightText != null) {
            ((TextView) layout.findViewById(R.id.common_dialog_right_button)).setText(rightText);
            if(rightClick != null) {
                ((TextView) layout.findViewById(R.id.common_dialog_right_button)).setOnClickListener(new RightButtonListener(this, rightClick, dialog));
            }
        }else {
            layout.findViewById(R.id.common_dialog_right_button).setVisibility(View.GONE);
        }

        TextView contentView = (TextView) layout.findViewById(R.id.common_dialog_content);
        // Scrolling movement lets content longer than the view's height scroll within it.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if(content != null) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if(customView!= null) {
            if (layoutParams == null) {
                // The default is stored in the field, so later create() calls reuse it.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // A view can have only one parent, so a later create() takes the custom view out of the
            // dialog built before.
            if (customView.getParent() != null) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            ((LinearLayout) layout.findViewById(R.id.common_dialog_custom_view_layout)).addView(customView, layoutParams);
        } else {
            // With no custom view its container is hidden, so it takes no space.
            layout.findViewById(R.id.common_dialog_custom_view_layout).setVisibility(View.GONE);
        }

        return dialog;
    }

}
