/*
 * A Dialog subclass whose static showDialog overloads each fill in defaults and pass down to the
 * widest one. The chain goes from string resources to text, then adds icon -1, then confirm and
 * cancel texts, then a null custom view. The widest overload drives a DialogBuilder and returns
 * the created dialog without showing it, so the caller must call show().
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dalneno.android.launcher91.commonlibrary.R;

/**
 * 公用Dialog
 *
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonDialog(Context context) {
        super(context);
    }

    public static Dialog showDialog(Context context, int titleRes, int contentRes, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener cancelListener) {

        // Both resource ids are turned into strings at once, so an unknown id throws here before
        // any dialog is built.
        return showDialog(context, -1, context.getResources().getString(titleRes), context.getResources().getString(contentRes), rightListener, cancelListener);
    }

    public static Dialog showDialog(Context context, CharSequence titleRes, CharSequence contentRes, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener cancelListener) {
        return showDialog(context, -1, titleRes, contentRes, rightListener, cancelListener);
    }

    public static Dialog showDialog(Context context, int iconRes, CharSequence titleRes, CharSequence contentRes, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener cancelListener) {
        return showDialog(context, iconRes, titleRes, contentRes, context.getText(R.string.common_button_confirm), context.getText(R.string.common_button_cancel), rightListener, cancelListener);
    }

    public static Dialog showDialog(Context context, int iconRes, CharSequence titleRes, CharSequence contentRes, CharSequence rightButtonRes, CharSequence leftButtonRes, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener cancelListener) {
        return showDialog(context, iconRes, titleRes, contentRes, null, rightButtonRes, leftButtonRes, rightListener, cancelListener);
    }

    public static Dialog showDialog(Context context, int iconRes, CharSequence titleRes, CharSequence contentRes, View customView, CharSequence rightButtonRes, CharSequence leftButtonRes, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener cancelListener) {
        DialogBuilder builder = new DialogBuilder(context);
        // -1 is the marker for no icon; with no icon set, the builder hides the icon view.
        if (iconRes != -1) {
            builder.setIcon(iconRes);
        }
        builder.setTitle(titleRes).setContent(contentRes).setCustomView(customView).setRightButton(rightButtonRes, rightListener);
        // A null cancel listener is replaced by a no-op one because the builder only attaches a
        // click handler, and with it the dismiss, when a listener is present, so the left button
        // still closes the dialog. The listener goes only to the left button and not to
        // setCancelListener, so a back-key or outside-touch cancel does not call it.
        if (cancelListener != null) {
            builder.setLeftButton(leftButtonRes, cancelListener);
        } else {
            builder.setLeftButton(leftButtonRes, new NoOpClickListener());
        }
        return builder.create();
    }
}
