/*
 * Builds launcher hint views, error views and AppDialog instances. Dialog methods form overload
 * chains that each fill in one default, such as the confirm and cancel labels from string
 * resources or a null custom view. Each chain then reaches a builder method that configures a
 * DialogBuilder in one order: icon, title, message, view, left button, right button. View methods
 * inflate a layout with no root and fill it from resource ids. createInfoView and
 * createErrorInfoView also attach the view to a suitable parent and replace its layout params.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.WarningInfoTextView;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * Builds the shared hint, error and dialog views. Dialog helpers end in createDialogWithView
 * (built with create()) or the cancelable variants (built with createExLayout()). An iconId of
 * -1 means no icon.
 */
public class ViewFactory {
    /**
     * Type codes read by createErrorInfoView to pick the image, text and optional button; an
     * unlisted code leaves the layout's own defaults.
     */
    public static final int ERROR_NET_BREAK = 0;

    public static final int ERROR_LOAD_DATA = 1;

    public static final int ERROR_SEARCH_NULL = 2;

    public static final int ERROR_NET_SLOW = 3;

    public static final int ERROR_NET_BREAK_RETRY = 4;

    /**
     * Uses the same image as ERROR_SEARCH_NULL, with its own text.
     */
    public static final int ERROR_DOWNLOAD_NULL = 5;

    /**
     * 创建无数据显示的View
     */
    public static View createDataErrorView(int hintText, Context activity) {
        // hintText is a string resource id passed to setText(int); the view is returned without a
        // parent.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.framework_viewfactory_data_error, null);
        TextView error = (TextView) v.findViewById(R.id.hint_error);
        error.setText(hintText);
        return v;
    }

    /**
     * 创建普通的ConfirmDialog
     */
    public static AppDialog createConfirmDialog(Context context, CharSequence title,
                                                CharSequence message, OnClickListener confirmListener, boolean showDialog) {

        AppDialog alertDialog;

        // When true, only the left confirm button is set on the builder; when false, the dialog
        // gets the default two buttons.
        if (showDialog) {
            DialogBuilder builder = new DialogBuilder(context);
            builder.setTitle(title)
                    .setMessage(message)
                    .setLeftButton(R.string.common_button_confirm, confirmListener);
            alertDialog = builder.create();
        } else {
            // A null second listener turns the right button into a NoOpClickListener inside
            // createDialogWithView.
            alertDialog = createTwoButtonDialog(context, title, message, confirmListener, null);
        }
        return alertDialog;
    }

    /**
     * 创建普通的SimpleDialog
     */
    public static AppDialog createSimpleDialog(Context context, CharSequence title, CharSequence message,
                                               final OnClickListener listener) {
        // Identical to createTwoButtonDialog with no second listener, so the right button's click
        // does nothing.
        return createTwoButtonDialog(context, title, message, listener, null);
    }

    /**
     * 创建双按钮的Dialog
     */
    public static AppDialog createTwoButtonDialog(Context context, CharSequence title, CharSequence message,
                                                  final OnClickListener listener, final OnClickListener listener2) {
        // Delegates with no icon; the button labels are supplied one level down.
        return createTitledDialog(context, -1, title, message, listener, listener2);
    }

    /**
     * 创建带icon的'已取消'跟'确定'按钮的Dialog, icon传-1则不显示icon
     */
    public static AppDialog createTitledDialog(Context context, int iconId, CharSequence title, CharSequence message,
                                               final OnClickListener listener, final OnClickListener listener1) {
        // The left button gets common_button_confirm and the right common_button_cancel.
        return createTitledDialogWithButtons(context, iconId, title, message,
                context.getText(R.string.common_button_confirm),
                context.getText(R.string.common_button_cancel), listener, listener1);
    }

    /**
     * 创建带icon的自定义按钮文字的Dialog, icon传-1则不显示icon
     */
    public static AppDialog createTitledDialogWithButtons(Context context, int iconId, CharSequence title, CharSequence message,
                                                          CharSequence button1, CharSequence button2,
                                                          final OnClickListener listener1, final OnClickListener listener2) {
        // Passes null as the custom view, then builds with the shared non-cancelable builder.
        return createDialogWithView(context, iconId, title, message, null, button1, button2, listener1, listener2);
    }

    /**
     * 创建一个带自定义View的Dialog
     */
    public static AppDialog createDialogWithView(Context context, int iconId, CharSequence title, CharSequence message, View view,
                                                 CharSequence button1, CharSequence button2,
                                                 final OnClickListener listener1, final OnClickListener listener2) {
        DialogBuilder builder = new DialogBuilder(context);
        if (iconId != -1) {
            builder.setIcon(iconId);
        }
        builder.setTitle(title).setMessage(message).setCustomView(view).setLeftButton(button1, listener1);
        // The right button is set in both branches; without a listener it gets NoOpClickListener,
        // whose onClick does nothing.
        if (listener2 != null) {
            builder.setRightButton(button2, listener2);
        } else {
            builder.setRightButton(button2, new NoOpClickListener());
        }
        // Built with create(), unlike the Cancelable variants below, which use createExLayout().
        return builder.create();
    }


    /**
     * 创建一个普通的包含取消事件的DialogBuilder
     */
    public static AppDialog createCancelableDialog(final Context context, CharSequence title, CharSequence message,
                                                   final OnClickListener listener, final OnClickListener listener1) {
        // No icon; confirm and cancel labels are added by the next overload.
        return createCancelableTitledDialog(context, -1, title, message, listener, listener1);
    }

    /**
     * 创建一个带icon的包含取消事件的DialogBuilder
     */
    public static AppDialog createCancelableTitledDialog(final Context context, int iconId, CharSequence title, CharSequence message,
                                                         final OnClickListener listener, final OnClickListener listener1) {
        return createCancelableDialogWithButtons(context, iconId, title, message,
                context.getText(R.string.common_button_confirm),
                context.getText(R.string.common_button_cancel), listener, listener1);
    }

    /**
     * 创建一个带自定义按钮文字的包含取消事件的DialogBuilder
     */
    public static AppDialog createCancelableDialogWithButtons(final Context context, int iconId, CharSequence title, CharSequence message,
                                                              CharSequence button1, CharSequence button2, final OnClickListener listener,
                                                              final OnClickListener listener1) {
        // Passes a null custom view to the shared cancelable builder.
        return createCancelableDialogWithView(context, iconId, title, message, null, button1, button2, listener, listener1);
    }


    /**
     * 创建一个带自定义View的包含取消事件的DialogBuilder
     */
    public static AppDialog createCancelableDialogWithView(final Context context, int iconId, CharSequence title, CharSequence message, View view,
                                                           CharSequence button1, CharSequence button2, final OnClickListener listener,
                                                           final OnClickListener listener1) {
        // Same assembly as createDialogWithView, but the dialog is built with createExLayout().
        DialogBuilder builder = new DialogBuilder(context);
        if (iconId != -1) {
            builder.setIcon(iconId);
        }
        builder.setTitle(title).setMessage(message).setCustomView(view).setLeftButton(button1, listener);
        // Without a second listener, the fallback is NoOpDialogListener, which also has an empty
        // onClick.
        if (listener1 != null) {
            builder.setRightButton(button2, listener1);
        } else {
            builder.setRightButton(button2, new NoOpDialogListener());
        }
        return builder.createExLayout();
    }

    /**
     * 创建一个带按钮文字、按钮事件的Dialog
     */
    public static AppDialog createDialogWithFlags(final Context context, int iconId, boolean isPopTitle, boolean hasContent,
                                                  CharSequence title, CharSequence message, View view,
                                                  CharSequence button1, CharSequence button2, final OnClickListener listener,
                                                  final OnClickListener listener1) {
        // Same as createCancelableDialogWithView, plus the pop-title and has-content flags. Both
        // are set before createExLayout() is called.
        DialogBuilder builder = new DialogBuilder(context);
        if (iconId != -1) {
            builder.setIcon(iconId);
        }
        builder.setTitle(title).setMessage(message).setCustomView(view).setLeftButton(button1, listener);
        if (listener1 != null) {
            builder.setRightButton(button2, listener1);
        } else {
            // Here the fallback is NoOpDismissListener, again with an empty onClick.
            builder.setRightButton(button2, new NoOpDismissListener());
        }

        // isPopTitle drives the builder's top layout visibility and hasContent its content area
        // visibility.
        builder.setTopLayoutVisible(isPopTitle);
        builder.setContentVisible(hasContent);

        return builder.createExLayout();
    }


    /**
     * Inflates the info layout and sets its title and description from string resources. For a
     * RelativeLayout parent it attaches the view near the top with side margins; for null or any
     * other parent the view is returned unattached.
     */
    public static View createInfoView(Context context, View parentView, int titleResId, int descResId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.framework_viewfactory_info_view, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.framework_viewfactory_no_data_title);
        TextView tvDesc = (TextView) v.findViewById(R.id.framework_viewfactory_no_data_textview);

        // A title id of zero or below falls back to common_tip; descResId has no such default.
        if (titleResId <= 0) {
            titleResId = R.string.common_tip;
        }
        tvTitle.setText(titleResId);

        tvDesc.setText(descResId);

        // Adding the view first gives it the parent's default params, which the copy on the next
        // step starts from.
        if (parentView != null && parentView instanceof RelativeLayout) {
            ((RelativeLayout) parentView).addView(v);
            LayoutParams lp = new LayoutParams(v.getLayoutParams());
            // getDimensionPixelSize already returns pixels, while the side margins are 15 dp
            // converted through ScreenUtil.dpToPx.
            int topMargin = context.getResources().getDimensionPixelSize(R.dimen.myphone_info_view_margin_top);
            lp.topMargin = topMargin;
            lp.rightMargin = ScreenUtil.dpToPx(context, 15.0F);
            lp.leftMargin = ScreenUtil.dpToPx(context, 15.0F);
            // Pinned to the parent's top edge and centred horizontally.
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            v.setLayoutParams(lp);
        }
        return v;
    }

    /**
     * Inflates the error layout and sets the image, text and any button by type; an unknown type
     * matches no case and keeps the layout's defaults. A RelativeLayout parent centres the view, a
     * LinearLayout parent gives it a 50 dp top margin, and other parents leave it unattached.
     */
    public static View createErrorInfoView(final Context context, View parentView, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.framework_viewfactory_err_info_view, null);

        ImageView iv = (ImageView) v.findViewById(R.id.framework_viewfactory_err_img);
        WarningInfoTextView tv = (WarningInfoTextView) v.findViewById(R.id.framework_viewfactory_err_textview);

        switch (type) {
            case ERROR_NET_BREAK:
                iv.setBackgroundResource(R.drawable.frame_viewfacotry_net_break_img);
                tv.setText(R.string.frame_viewfacotry_err_info_text);
                break;

            case ERROR_NET_BREAK_RETRY:
                iv.setBackgroundResource(R.drawable.frame_viewfacotry_net_break_img);
                tv.setText(R.string.frame_viewfacotry_net_break_text);
                final Button reTryBtn = (Button) v.findViewById(R.id.framework_viewfactory_err_btn);
                reTryBtn.setVisibility(View.VISIBLE);
                // This button opens the system wireless settings through
                // NetworkSettingsClickListener rather than reloading anything.
                reTryBtn.setOnClickListener(new NetworkSettingsClickListener(context));
                break;

            case ERROR_NET_SLOW:
                iv.setBackgroundResource(R.drawable.frame_viewfacotry_net_break_img);
                tv.setText(R.string.frame_viewfacotry_net_slowly_text);
                final Button btn = (Button) v.findViewById(R.id.framework_viewfactory_err_btn);
                btn.setVisibility(View.VISIBLE);
                btn.setText(R.string.frame_viewfacotry_net_slowly_reflesh_btn);
                // The refresh button gets no listener here; it is stored as the view's tag so the
                // caller can fetch it with getTag() and attach its own handling.
                v.setTag(btn);
                break;

            case ERROR_LOAD_DATA:
                iv.setBackgroundResource(R.drawable.framwork_viewfactory_load_data_img);
                // Loading uses WarningInfoTextView.setLoadingText instead of setText and shows no
                // button.
                tv.setLoadingText(context.getResources().getText(R.string.frame_viewfacotry_data_load_text).toString());
                break;

            case ERROR_SEARCH_NULL:
                iv.setBackgroundResource(R.drawable.frame_viewfacotry_search_null_img);
                tv.setText(R.string.frame_viewfacotry_search_null);
                break;

            case ERROR_DOWNLOAD_NULL:
                iv.setBackgroundResource(R.drawable.frame_viewfacotry_search_null_img);
                tv.setText(R.string.frame_viewfacotry_download_null);
                break;
        }

        if (parentView != null) {
            if (parentView instanceof RelativeLayout) {
                ((RelativeLayout) parentView).addView(v);
                LayoutParams lp = new LayoutParams(v.getLayoutParams());
                // Centred both ways inside a RelativeLayout parent, starting from the params the
                // parent assigned on addView.
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                v.setLayoutParams(lp);
            } else if (parentView instanceof LinearLayout) {
                ((LinearLayout) parentView).addView(v);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(v.getLayoutParams());
                // A LinearLayout parent gets only a 50 dp top margin, converted to pixels.
                lp.topMargin = ScreenUtil.dpToPx(context, 50.0F);
                v.setLayoutParams(lp);
            }
        }

        return v;
    }

}
