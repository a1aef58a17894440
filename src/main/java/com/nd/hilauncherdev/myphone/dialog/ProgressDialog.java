/*
 * Shows a modal dialog that runs a Runnable on a worker thread and reports its progress and
 * lifecycle to a TaskCallback. onCreate inflates the views and starts the job. The job calls
 * showProgress, sendProgress, notifyStart and notifyFinish, which only post Messages to a
 * ProgressHandler, so view changes and callbacks happen on the thread that built the dialog. A
 * first back press shows a hint and arms a two-second ExitTask; a second press cancels by sending
 * the same finish message the job sends.
 */
package com.nd.hilauncherdev.myphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.framework.view.PercentBarView;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.util.TaskCallback;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressDialog extends Dialog {

    protected static final int MSG_UPDATE = 1;
    protected static final int MSG_START = 2;
    protected static final int MSG_FINISH = 3;
    protected static final int MSG_UPDATE_FORCED = 4;
    private TextView titleView;
    private TextView tipView;
    private TextView percentView;
    private PercentBarView percentBar;
    private Context context;

    private String title;
    private String tip;
    TaskCallback callback;
    /**
     * Set on the Handler's thread once callback.onFinish has run.
     */
    boolean finished = false;
    private boolean progressShown = false;
    /**
     * Created along with the dialog, so it binds to the Looper of the constructing thread. That
     * thread must have a Looper, and every message is handled there.
     */
    private Handler handler = new ProgressHandler(this);
    private String hint;
    private Runnable task;

    public ProgressDialog(Context context, String hint, String title, String tip, Runnable job, TaskCallback callBack) {
        super(context, R.style.Theme_CustomDialog);
        this.context = context;
        this.hint = hint;
        this.title = title;
        this.tip = tip;
        this.callback = callBack;
        this.task = job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myphone_common_progress_dialog);
        initViews();
        // Set before the job starts, so a back press during the run goes through the two-press
        // guard.
        progressShown = true;
        ThreadUtil2.runOnWorker(task);
    }

    public void showProgress(String tip, int finish, int total) {
        sendProgress(tip, finish, total, false);
    }

    /**
     * Callable from the worker because it only posts a message: finish in arg1, total in arg2 and
     * the tip as obj, which ProgressHandler reads back.
     */
    public void sendProgress(String tip, int finish, int total, boolean force) {
        Message msg = new Message();
        if (force)
            msg.what = MSG_UPDATE_FORCED;
        else
            msg.what = MSG_UPDATE;
        msg.arg1 = finish;
        msg.arg2 = total;
        msg.obj = tip;
        handler.sendMessage(msg);
    }

    public void notifyStart() {
        handler.sendEmptyMessage(MSG_START);
    }


    public void notifyFinish() {
        handler.sendEmptyMessage(MSG_FINISH);
    }


    private void initViews() {
        titleView = (TextView) findViewById(R.id.common_progress_title);
        tipView = (TextView) findViewById(R.id.common_progress_tip);
        percentView = (TextView) findViewById(R.id.common_progress_percent);
        percentBar = (PercentBarView) findViewById(R.id.common_progress_percent_bar);

        titleView.setText(title);
        tipView.setText(tip);
        percentBar.setProgress(0);
    }

    /**
     * Runs on the handler's thread and needs the views from initViews, so no update may arrive
     * before onCreate. The percentage uses integer division: finish 3 of total 8 gives 300/8 = 37.
     * A total of 0 throws ArithmeticException.
     */
    final void updateProgress(String tipx, int finish, int total, boolean force) {
        tipView.setText(tipx);
        percentView.setText(finish + "/" + total);
        if (force)
            percentBar.setProgress(finish * 100 / total, force);
        else
            percentBar.setProgress(finish * 100 / total);
    }

    boolean exitPending = false;
    boolean exitScheduled = false;
    Timer exitTimer = new Timer();
    TimerTask exitTask = new ExitTask(this);

    //第一次按返回键只提示，再次按下则取消进度
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("asd", "isProgressDialogShowed=" + progressShown);
            if (progressShown) {
                if (!exitPending) {
                    exitPending = true;
                    // A null or empty hint falls back to the apply_actions string, and the
                    // fallback is kept for later presses.
                    if (hint == null || hint.equals(""))
                        hint = context.getString(R.string.apply_actions);
                    Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
                    // Only ExitTask sets exitScheduled. Once the task has run, a later first press
                    // is not re-armed, so exitPending stays set and the next press cancels.
                    if (!exitScheduled)
                        exitTimer.schedule(exitTask, 2 * 1000);
                    return true;
                }
                // A second press while exitPending is set cancels the progress, then falls through
                // to Dialog's own back-key handling.
                cancelProgress();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Cancelling sends the same MSG_FINISH as normal completion, so callback.onFinish cannot tell
     * the two apart. Only the first MSG_FINISH reaches it.
     */
    private void cancelProgress() {
        Log.e("asd", "userPressBack Showed=" + progressShown);
        progressShown = false;
        notifyFinish();
    }


}
