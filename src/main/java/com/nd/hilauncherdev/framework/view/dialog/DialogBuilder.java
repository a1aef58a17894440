/*
 * Collects dialog settings through chained setters and builds an AppDialog from them in create()
 * or createExLayout(). Both build methods inflate a fixed layout, size its root to 90% of the
 * screen's short side, fill in the views, and hide any part whose value was never set. The stored
 * left and right button values are swapped between the two side views depending on the SDK
 * version, and each build method uses its own swap rule. Clicks go to small listener classes that
 * call the caller's listener and then dismiss the dialog. Fields are read when a build method
 * runs, so setters only affect dialogs built after them.
 */
package com.nd.hilauncherdev.framework.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

public class DialogBuilder {

    /**
     * Used both to resolve resource ids in the int setters and to construct the dialog, so it must
     * be set before those setters are called.
     */
    protected Context context;
    protected Drawable icon;
    protected CharSequence title;
    protected CharSequence message;
    protected CharSequence leftButtonText;
    protected CharSequence rightButtonText;
    protected View customView;
    protected DialogInterface.OnClickListener leftButtonListener;
    protected DialogInterface.OnClickListener rightButtonListener;

    /**
     * Both flags are read only by createExLayout; create ignores them.
     */
    protected boolean topLayoutVisible = true; //顶部图标和标题是否可见
    protected boolean contentVisible = true;   //内容文本框是否可见

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * The resource is resolved right away with the current context, so a later setContext does not
     * change the stored text.
     */
    public DialogBuilder setMessage(int message) {
        this.message = (String) context.getText(message);
        return this;
    }

    public DialogBuilder setTitle(int title) {//直接传标题资源id
        this.title = (String)context.getText(title);
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {//直接传String或其它的CharSequence
        this.title = title;
        return this;
    }

    /**
     * The drawable is loaded at call time, not when the dialog is built.
     */
    public DialogBuilder setIcon(int iconId) {
        this.icon = context.getResources().getDrawable(iconId);
        return this;
    }

    public DialogBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public DialogBuilder setCustomView(View view) {
        this.customView = view;
        return this;
    }

    /**
     * A non-null text makes the button visible; a null listener still shows the button but sets no
     * click handler, so clicking it neither calls back nor dismisses.
     */
    public DialogBuilder setLeftButton(int textId, DialogInterface.OnClickListener listener) {
        this.leftButtonText = (String)context.getText(textId);
        this.leftButtonListener = listener;
        return this;
    }

    public DialogBuilder setLeftButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.leftButtonText = text;
        this.leftButtonListener = listener;
        return this;
    }

    public DialogBuilder setRightButton(int textId, DialogInterface.OnClickListener listener) {
        this.rightButtonText = (String)context.getText(textId);
        this.rightButtonListener = listener;
        return this;
    }

    public DialogBuilder setRightButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.rightButtonText = text;
        this.rightButtonListener = listener;
        return this;
    }

    /**
     * Only affects resource lookups and dialogs created after this call; values already resolved
     * are kept.
     */
    public void setContext(Context context){
        this.context = context;
    }

    public void setTopLayoutVisible(boolean topLayoutVisible) {
        this.topLayoutVisible = topLayoutVisible;
    }

    /**
     * Passing false hides the content text in createExLayout even when a message is set.
     */
    public void setContentVisible(boolean contentVisible) {
        this.contentVisible = contentVisible;
    }

    public AppDialog create() {
        final AppDialog dialog = new AppDialog(this.context, R.style.Dialog);
        //init dialog view
        dialog.setContentView(R.layout.common_dialog_layout);
        ViewGroup layout = (ViewGroup)dialog.findViewById(R.id.common_dialog_layout);
        // Width is 90% of the shorter screen side, for example 720 px gives 648 px, while height
        // wraps the content.
        int shortSide = (int) (ScreenUtil.getShortSide(context) * 0.90f);
        layout.setLayoutParams(new FrameLayout.LayoutParams(shortSide, ViewGroup.LayoutParams.WRAP_CONTENT));

        //top
        //Icon
        if (icon != null) {
            ImageView iconView = (ImageView)layout.findViewById(R.id.common_dialog_top_icon);
            iconView.setImageDrawable(icon);
        } else {
            // Only the icon is hidden; the title view is never hidden here and shows empty text
            // when the title is null.
            layout.findViewById(R.id.common_dialog_top_icon).setVisibility(View.GONE);
        }

        //title
        TextView titleView = (TextView)layout.findViewById(R.id.common_dialog_top_title);
        titleView.setText(title);

        //bottom
        CharSequence lBtnText = leftButtonText;
        CharSequence rBtnText = rightButtonText;
        // From API 14 on, the values stored as left go to the right-side view. For example,
        // setLeftButton("OK", l) on API 16 puts "OK" and l on common_dialog_right_button.
        if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {//如果sdk版本大于v4，做左右兼容处理
            lBtnText = rightButtonText;
            rBtnText = leftButtonText;
        }
        // Listeners are swapped by the same test as the texts, so each text keeps the listener it
        // was set with.
        DialogInterface.OnClickListener lListener = DeviceUtils.getSdkVersion()>=Build.VERSION_CODES.ICE_CREAM_SANDWICH?rightButtonListener:leftButtonListener;
        DialogInterface.OnClickListener rListener = DeviceUtils.getSdkVersion()>=Build.VERSION_CODES.ICE_CREAM_SANDWICH?leftButtonListener:rightButtonListener;

        boolean leftVisibility = false;
        boolean rightVisibility = false;
        if (lBtnText != null) {
            leftVisibility = true;
            Button lButton = (Button)layout.findViewById(R.id.common_dialog_left_button);
            lButton.setText(lBtnText);
            if (lListener != null) {
                // The left-side view always reports BUTTON1, so on API 14 and up the listener
                // given to setRightButton receives BUTTON1.
                lButton.setOnClickListener(new LeftButtonClickListener(this, lListener, dialog));
            }
        } else {
            layout.findViewById(R.id.common_dialog_left_button).setVisibility(View.GONE);
        }
        if (rBtnText != null) {
            rightVisibility = true;
            Button rButton = (Button)layout.findViewById(R.id.common_dialog_right_button);
            rButton.setText(rBtnText);
            if (rListener != null) {
                rButton.setOnClickListener(new RightButtonClickListener(this, rListener, dialog));
            }
        } else {
            layout.findViewById(R.id.common_dialog_right_button).setVisibility(View.GONE);
        }
        // With neither button text set, the whole bottom bar is removed instead of leaving an
        // empty strip.
        if (!leftVisibility && !rightVisibility) {
            layout.findViewById(R.id.common_dialog_bottom_layout).setVisibility(View.GONE);
        }

        //content
        TextView textView = (TextView) layout.findViewById(R.id.common_dialog_content);
        // Lets a long message scroll inside the text view.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (message != null) {
            textView.setText(message);
        } else {
            textView.setVisibility(View.GONE);
        }

        //custom view
        if (customView != null) {
            LinearLayout contentLayout = (LinearLayout)layout.findViewById(R.id.common_dialog_custom_view_layout);
            // The same custom view is added as a child here, and Android refuses to add a view
            // that already has a parent, so one builder with a custom view can build only one
            // dialog.
            contentLayout.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layout.findViewById(R.id.common_dialog_custom_view_layout).setVisibility(View.GONE);
        }

        return dialog;
    }

    /**
     * Differs from create: it uses common_dialog_layout_ex, honours topLayoutVisible and
     * contentVisible, never touches the icon, keeps the bottom bar even with no buttons, and swaps
     * buttons under a different version rule.
     */
    public AppDialog createExLayout() {
        final AppDialog dialog = new AppDialog(this.context, R.style.Dialog);
        dialog.setContentView(R.layout.common_dialog_layout_ex);
        if(!topLayoutVisible){
            dialog.findViewById(R.id.common_dialog_top_layout).setVisibility(View.GONE);
            // Hiding the top part also clears the root background.
            dialog.findViewById(R.id.common_dialog_layout).setBackgroundDrawable(null);
        }

        ViewGroup layout = (ViewGroup)dialog.findViewById(R.id.common_dialog_layout);
        int shortSide = (int) (ScreenUtil.getShortSide(context) * 0.90f);
        layout.setLayoutParams(new FrameLayout.LayoutParams(shortSide, ViewGroup.LayoutParams.WRAP_CONTENT));

        //top title
        TextView titleView = (TextView)layout.findViewById(R.id.common_dialog_top_title);
        titleView.setText(title);

        // The swapped order is the default here and is undone only on API 14 and below. So on API
        // 14 itself, create swaps but createExLayout does not.
        CharSequence lBtnText = rightButtonText;
        CharSequence rBtnText = leftButtonText;
        DialogInterface.OnClickListener lListener = rightButtonListener;
        DialogInterface.OnClickListener rListener = leftButtonListener;

        if (DeviceUtils.getSdkVersion() <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {//<=4.0 版本左右做兼容处理
            lBtnText = leftButtonText;
            rBtnText = rightButtonText;
            lListener = leftButtonListener;
            rListener = rightButtonListener;
        }

        //button
        if (lBtnText != null) {
            TextView lButton = (TextView)layout.findViewById(R.id.common_dialog_left_button);
            lButton.setText(lBtnText);
            if (lListener != null) {
                // The left-side view reports BUTTON1 here as well, whichever setter supplied the
                // listener.
                lButton.setOnClickListener(new ExLeftButtonClickListener(this, lListener, dialog));
            }
        } else {
            layout.findViewById(R.id.common_dialog_left_button).setVisibility(View.GONE);
        }
        if (rBtnText != null) {
            TextView rButton = (TextView) layout.findViewById(R.id.common_dialog_right_button);
            rButton.setText(rBtnText);
            if (rListener != null) {
                rButton.setOnClickListener(new ExRightButtonClickListener(this, rListener, dialog));
            }
        } else {
            layout.findViewById(R.id.common_dialog_right_button).setVisibility(View.GONE);
        }

        //content
        TextView textView = (TextView) layout.findViewById(R.id.common_dialog_content);
        // Content is hidden when contentVisible is false or when the message is null; a message
        // set with contentVisible false is still written to the hidden view.
        if(!contentVisible){
            textView.setVisibility(View.GONE);
        }
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (message != null) {
            textView.setText(message);
        } else {
            textView.setVisibility(View.GONE);
        }

        //custom view
        if (customView != null) {
            LinearLayout contentLayout = (LinearLayout)layout.findViewById(R.id.common_dialog_custom_view_layout);
            contentLayout.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // The custom view container is removed when no custom view was given.
            layout.findViewById(R.id.common_dialog_custom_view_layout).setVisibility(View.GONE);
        }

        return dialog;
    }
}
