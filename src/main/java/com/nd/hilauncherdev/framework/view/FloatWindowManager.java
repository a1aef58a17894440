/*
 * Shows a view as a floating window through the Android WindowManager, usually over a full-screen
 * mask view, and removes both again in dismiss. The show methods differ in placement: top-left at
 * x,y; centered; or a system-level overlay with no mask. All of them store the content view and
 * window manager that dismiss relies on. The draggable, maskClickable and transparentMask flags
 * are read at show time, so they must be set before showing. With a Launcher context the manager
 * registers as a key-down handler so a key press dismisses the window. The one- and two-button
 * dialogs build a layout and center it through show.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.widget.cleaner.CleanerWidget1x1ResultView;

/**
 * 悬浮窗口
 */
public class FloatWindowManager implements KeyDownHandler {

    private Context context;

    /**
     * Full-screen view added beneath the content window; showAsSystemWindow does not create one.
     */
    private View maskView;

    /**
     * Package-visible so DragTouchListener can call updateViewLayout on it.
     */
    View contentView;

    /** 屏幕X坐标 */
    int positionX;
    /** 屏幕Y坐标 */
    int positionY;

    /**
     * Read by each show method; when true the content view gets a DragTouchListener.
     */
    private boolean draggable = true;

    /**
     * When true, tapping the mask dismisses the window.
     */
    private boolean maskClickable = true;

    /**
     * True gives a fully transparent mask; false gives a semi-transparent black backdrop.
     */
    private boolean transparentMask = true;

    /**
     * Set only when the listener was really added, so unregisterListener posts its removal at most
     * once per registration.
     */
    private boolean registered = false;

    /**
     * Size in dp for the button dialogs, converted to pixels with ScreenUtil.dpToPx on each call.
     */
    private int dialogWidth = 280;

    private int dialogHeight = 120;

    /**
     * Non-null only while a window is shown; dismiss treats null as nothing to remove and resets
     * it.
     */
    WindowManager windowManager;

    /**
     * Only Launcher contexts register, so in other contexts key presses do not dismiss the window.
     */
    public FloatWindowManager(Context cxt) {
        this.context = cxt;
        if (context instanceof Launcher) {
            //注册按键处理，按键时关闭窗口
            registerListener();
        }
    }

    /**
     * 完全定制化的显示对话框
     */
    public void show(View v, int width, int height, int x, int y) {
        // Delegates with a fixed window animation style resource.
        showWithAnimation(v, width, height, x, y, 2131493317);
    }

    /**
     * 完全定制化的显示对话框
     */
    public void showWithAnimation(View v, int width, int height, int x, int y, int anim) {
        // A null view returns before anything is added or any field changes.
        if (v == null)
            return;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        contentView = v;

        maskView = new ImageView(context);
        int bgColor = transparentMask ? Color.parseColor("#00000000") : Color.parseColor("#b0000000");
        maskView.setBackgroundColor(bgColor);

        if (maskClickable) {
            maskView.setOnClickListener(new MaskClickDismissListener(this));
        }
        // The mask is added first so the content window, added after it, stacks on top.
        windowManager.addView(maskView, createTopLeftParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, 0, 0));
        WindowManager.LayoutParams paramsToDialog = createTopLeftParams(width, height, x, y);
        paramsToDialog.windowAnimations = anim;
        // Overrides the TYPE_APPLICATION set by createTopLeftParams, for the content window only.
        paramsToDialog.type = WindowManager.LayoutParams.TYPE_TOAST;
        windowManager.addView(contentView, paramsToDialog);

        if (draggable) {
            enableDrag(paramsToDialog);
        }

        // Recorded after adding; DragTouchListener updates these as the window moves.
        positionX = x;
        positionY = y;
    }

    /**
     * 完全定制化的显示对话框(居中显示)
     */
    public void showCentered(View v, int width, int height, int x, int y, int anim) {
        if (v == null)
            return;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        contentView = v;

        maskView = new ImageView(context);
        int bgColor = transparentMask ? Color.parseColor("#00000000") : Color.parseColor("#66000000");
        maskView.setBackgroundColor(bgColor);

        if (maskClickable) {
            maskView.setOnClickListener(new MaskTapDismissListener(this));
        }
        // Unlike showWithAnimation, the mask here gets the same animation as the content.
        WindowManager.LayoutParams paramsMask = createFullScreenParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, 0, 0);
        paramsMask.windowAnimations = anim;
        windowManager.addView(maskView, paramsMask);

        // Content wraps its size and is placed by Gravity.CENTER at offset 0,0.
        WindowManager.LayoutParams paramsToDialog = createCenteredParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0);
        paramsToDialog.windowAnimations = anim;
        windowManager.addView(contentView, paramsToDialog);

        if (draggable) {
            enableDrag(paramsToDialog);
        }
        // The reported position is the x,y argument rather than the centered screen location,
        // until a drag overwrites it.
        positionX = x;
        positionY = y;
    }

    /**
     * 显示系统级窗口
     */
    public void showAsSystemWindow(Context c, View view, int width, int height, int x, int y, View bottomView, int anim) {
        // A null view returns with nothing added.
        if (view == null)
            return;

        contentView = view;
        // Uses the application context's window manager, so the window is not bound to an
        // activity.
        windowManager = (WindowManager) c.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // System overlay that does not take focus, and no mask window is added.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.RGBA_8888;
        params.width = width;
        params.height = height;
        params.gravity  = Gravity.TOP|Gravity.LEFT;
        params.x = x;
        params.y = y;
        params.windowAnimations = anim;
        windowManager.addView(contentView, params);

        if (draggable) {
            enableDrag(params);
        }

        positionX = x;
        positionY = y;
    }

    /**
     * Non-focusable, transparent application window anchored top-left; used for the centered
     * variant's mask.
     */
    private WindowManager.LayoutParams createFullScreenParams(int width, int height, int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSPARENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = width;
        params.height = height;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = x;
        params.y = y;

        return params;
    }

    /**
     * Same as createFullScreenParams, except that Gravity.CENTER treats x,y as offsets from the
     * screen center.
     */
    private WindowManager.LayoutParams createCenteredParams(int width, int height, int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSPARENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        params.x = x;
        params.y = y;

        return params;
    }

    /**
     * Top-left anchored params used by showWithAnimation; height is set to WRAP_CONTENT.
     */
    private WindowManager.LayoutParams createTopLeftParams(int width, int height, int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSPARENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = x;
        params.y = y;

        return params;
    }

    /**
     * The listener keeps this params instance and mutates it on each move.
     */
    private void enableDrag(WindowManager.LayoutParams params) {
        contentView.setOnTouchListener(new DragTouchListener(this, params));
    }

    /**
     * 解除窗口
     */
    public boolean dismiss() {
        // Returns false when nothing is shown; onKeyDownProcess passes this value on.
        if (windowManager == null)
            return false;

        // 清理手机1*1窗口是否在倒计时
        if (contentView instanceof CleanerWidget1x1ResultView) {
            CleanerWidget1x1ResultView countdownView = (CleanerWidget1x1ResultView) contentView;
            boolean isFinished = countdownView.isCountdownFinished();
            if (!isFinished)
                return true;
        }

        unregisterListener();

        // The content is removed before the mask, mirroring the order in which they were added.
        windowManager.removeView(contentView);

        if (maskView != null)
            windowManager.removeView(maskView);
        // Cleared so a later dismiss after showAsSystemWindow, which adds no mask, does not try to
        // remove a stale one.
        maskView = null;

        // Marks the window as gone, so a second dismiss returns false.
        windowManager = null;

        return true;
    }

    /**
     * Registers only when a launcher exists, and records that it did.
     */
    private void registerListener() {
        if (LauncherImageUtil.getLauncher() != null) {
            registered = true;
            LauncherImageUtil.getLauncher().addListener(this);
        }
    }

    private void unregisterListener() {
        if (LauncherImageUtil.getLauncher() == null || !registered)
            return;
        // Cleared before posting so repeated dismiss calls post only one removal.
        registered = false;
        // Removal from the launcher's listeners is deferred by 300 ms through DelayedDismissTask
        // rather than done here.
        LauncherImageUtil.getLauncher().handler.postDelayed(new DelayedDismissTask(this), 300L);
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    /**
     * Takes effect on the next show call, not on a window already shown.
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setMaskClickable(boolean maskClickable) {
        this.maskClickable = maskClickable;
    }

    public void setTransparentMask(boolean transparentMask) {
        this.transparentMask = transparentMask;
    }

    /**
     * 显示单键对话框
     */
    public void showSingleButtonDialog(String title, String btnText, View.OnClickListener listener) {
        // Inflates the dialog layout shared with showTwoButtonDialog and uses its single-button
        // area.
        LinearLayout layout = (LinearLayout) View.inflate(context, 2130903259, null);

        Button btn = (Button) layout.findViewById(2131166200);
        btn.setText(btnText);
        btn.setOnClickListener(new SingleButtonClickListener(this, listener));

        TextView textView = (TextView) layout.findViewById(2131165603);
        textView.setText(Html.fromHtml(title));

        // Hides the part of the shared layout not used by the one-button form.
        layout.findViewById(2131166201).setVisibility(View.GONE);

        // Example of the centering below: if the width converts to 560 px on a 1080 px wide
        // screen, x = 540 - 280 = 260.
        int dialogWidth = ScreenUtil.dpToPx(context, this.dialogWidth);
        int dialogHeight = ScreenUtil.dpToPx(context, this.dialogHeight);

        show(layout, dialogWidth, dialogHeight, ScreenUtil.getScreenSize()[0] / 2 - dialogWidth / 2, ScreenUtil.getScreenSize()[1] / 2
                - dialogHeight / 2);
    }

    /**
     * 显示双键对话框
     */
    public void showTwoButtonDialog(String title, String leftBtnText, View.OnClickListener leftListener, String rightBtnText,
            View.OnClickListener rightListener) {
        // Same layout as the single-button dialog, but wires the two side buttons instead.
        LinearLayout layout = (LinearLayout) View.inflate(context, 2130903259, null);

        Button btn = (Button) layout.findViewById(2131166202);
        btn.setText(leftBtnText);
        // Each button listener dismisses the window before calling the caller's listener.
        btn.setOnClickListener(new FirstButtonClickListener(this, leftListener));

        btn = (Button) layout.findViewById(2131166203);
        btn.setText(rightBtnText);
        btn.setOnClickListener(new SecondButtonClickListener(this, rightListener));

        TextView textView = (TextView) layout.findViewById(2131165603);
        textView.setText(Html.fromHtml(title));

        // 隐藏单键按钮
        layout.findViewById(2131166200).setVisibility(View.GONE);

        int dialogWidth = ScreenUtil.dpToPx(context, this.dialogWidth);
        int dialogHeight = ScreenUtil.dpToPx(context, this.dialogHeight);

        show(layout, dialogWidth, dialogHeight, ScreenUtil.getScreenSize()[0] / 2 - dialogWidth / 2, ScreenUtil.getScreenSize()[1] / 2
                - dialogHeight / 2);
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        // Any key closes the window; the result says whether one was shown.
        return dismiss();
    }

    /**
     * Value in dp; used by the next button dialog.
     */
    public void setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

}
