/*
 * Builds a non-cancelable waiting dialog that shows a nine-grid loading animation with an optional
 * message. Each time the dialog is shown, it schedules a task on the Builder's Handler that, after
 * waitingTimes milliseconds, hands the stored runnable to ThreadUtil2.execute and, when
 * auto-dismiss is on, closes the dialog. The defaults are a 5000 ms wait and auto-dismiss on. The
 * runnable starts only after the delay, not when the dialog appears.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.kitset.commonview.NineGridLoadingView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

/**
 *加载过程对话框
 */
public class ApplyWaitingDialog extends Dialog {
    /**
     * The constructor is package-private, so outside code gets instances through Builder.create.
     */
    ApplyWaitingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        Context context;
        boolean isAutoDismiss;
        Runnable runnable;
        long waitingTimes;
        Handler handler;
        String message;

        public Builder(Context context) {
            this.context = context;
            this.waitingTimes = 5000L;
            this.isAutoDismiss = true;
            // new Handler() binds to the creating thread's Looper, so the Builder must be created
            // on a thread that has one; the delayed task runs on that thread.
            this.handler = new Handler();
        }

        public Builder setRunnableRunOnThread(Runnable runnable) {
            this.runnable = runnable;
            return this;
        }

        public Builder setWaitingTimes(long times) {
            this.waitingTimes = times;
            return this;
        }

        public Builder setAutoDismiss(boolean isAuto) {
            this.isAutoDismiss = isAuto;
            return this;
        }

        public Builder setMessage(String message){
            this.message = message;
            return this;
        }

        public Dialog create() {
            final ApplyWaitingDialog dialog = new ApplyWaitingDialog(context, R.style.CommonDialog);
            dialog.setContentView(R.layout.view_ts_loading_dialog);
            // Back presses do not close the dialog; it closes through auto-dismiss or a direct
            // dismiss call.
            dialog.setCancelable(false);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    NineGridLoadingView loadingView = (NineGridLoadingView) dialog.findViewById(R.id.view_loading_nine_grid);
                    // The layout may lack the loading view; in that case the delayed task is still
                    // scheduled.
                    if (loadingView != null) {
                        loadingView.setBgColor(Color.TRANSPARENT);
                        loadingView.setTextSize(ScreenUtil.spToPx(context, 14.0F));

                        // Without a message, the loading view keeps its own text.
                        if(message != null){
                            loadingView.setLoadingText(message);
                        }

                        loadingView.startAnimation();
                    }
                    // onShow fires on every show, so showing the same dialog again schedules the
                    // runnable again.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ThreadUtil2.execute(runnable);
                            if (isAutoDismiss && dialog != null &(dialog!=null&dialog.isShowing())) {
                                dialog.dismiss();
                            }
                        }
                    }, waitingTimes);
                }
            });
            return dialog;
        }

    }
}
