/*
 * Shows one download entry's progress and keeps it current by listening for download-state
 * broadcasts while attached. onFinishInflate caches the child views and hands the button views to
 * buttonController. onAttachedToWindow registers receivers only when the view's common_view_holder
 * tag is a BaseDownloadInfo, and onDetachedFromWindow unregisters them. Each download broadcast
 * reaches handleDownloadIntent through DownloadStateReceiver. That method matches the broadcast to
 * the tagged item by identification, copies progress and sizes into the item, then updates the
 * bar, texts, button label and the item's state.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadItemViewHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.IFileTypeHelper;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

/**
 * 自定义下载条目布局控件
 */
public class DownloadItemView extends LinearLayout {

    private final String logTag = "DownloadItemView";

    private TextView progressDesc;
    private TextView stateView;
    private ProgressBar progressBar;

    /**
     * Assigned on attach before the download receiver is registered, so it is always set by the
     * time handleDownloadIntent formats sizes with it.
     */
    private String sizeFormat;  // 1M/2M样式

    private TextView funButton;
    private ImageView funButtonImage;
    /**
     * Receives the button text and icon views in onFinishInflate; handleDownloadIntent changes the
     * button label only through this holder.
     */
    DownloadItemViewHolder buttonController = new DownloadItemViewHolder();

    /**
     * Non-null only between registration in onAttachedToWindow and the next detach; the null
     * checks there keep a repeated attach from registering a second receiver.
     */
    private BroadcastReceiver downloadReceiver;

    private BroadcastReceiver silentInstallReceiver;

    public DownloadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        progressDesc = (TextView) findViewById(R.id.app_item_progress_desc);
        stateView = (TextView) findViewById(R.id.app_item_state);
        progressBar = (ProgressBar) findViewById(R.id.download_progress);

        funButton = (TextView) findViewById(R.id.app_item_fun_btn);
        funButtonImage = (ImageView) findViewById(R.id.app_item_fun_btn_image);

        buttonController.actionText = funButton;
        buttonController.actionIcon = funButtonImage;
    }

    /**
     * Unregisters a receiver if present and ignores any exception, such as the one Context throws
     * for a receiver that is not registered, so detaching never fails here.
     */
    private void unregisterSafely(BroadcastReceiver receiver) {
        if (receiver != null) {
            try {
                getContext().unregisterReceiver(receiver);
            } catch (Exception ignored) {}
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterSafely(downloadReceiver);
        unregisterSafely(silentInstallReceiver);
        // Clearing both fields lets the next onAttachedToWindow register fresh receivers.
        downloadReceiver = null;
        silentInstallReceiver = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 只选择绑定了下载数据BaseDownloadInfo的View
        if (!(this.getTag(R.id.common_view_holder) instanceof BaseDownloadInfo)) {
            // A view that has no download item tagged at attach time registers nothing, and gets
            // no updates until it is detached and attached again.
            return;
        }
        if (silentInstallReceiver == null) {
            silentInstallReceiver = new SilentInstallReceiver(DownloadItemView.this);
            IntentFilter intentFilter = new IntentFilter("receiver_app_silent_install");
            getContext().registerReceiver(silentInstallReceiver, intentFilter);
        }

        sizeFormat = new StringBuffer().append("%s").append("/").append("%s").toString();
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadStateReceiver(DownloadItemView.this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadActions.APK_DOWNLOAD_STATE_ACTION);
            getContext().registerReceiver(downloadReceiver, intentFilter);
        }
    }

    /**
     * Called by DownloadStateReceiver for each download-state broadcast. Intents with no
     * identification, or with one for a different item, are ignored. Progress is always written to
     * the item, but sizes overwrite it only when present, so a missing size keeps the previous
     * value.
     */
    void handleDownloadIntent(Intent intent) {
        String identification = intent.getStringExtra("identification");
        if (identification == null) {
            return;
        }

        Object holder = getTag(R.id.common_view_holder);
        if (!(holder instanceof BaseDownloadInfo)) {
            return;
        }
        final BaseDownloadInfo item = (BaseDownloadInfo) holder;

        if (item.getIdentification() == null || !identification.equals(item.getIdentification())) {
            // 不是此条目的消息，不需更新。
            return;
        }

        String additionInfo = intent.getStringExtra("addition");
        if (additionInfo != null) {
            // 设置附加信息
            item.setAdditionInfo(additionInfo);
            // Returning here means an intent that carries addition text never touches progress,
            // sizes or state.
            return;
        }

        int progress = intent.getIntExtra("progress", 0);
        // A missing state defaults to 6, which matches none of the branches below, so such an
        // intent only refreshes the progress texts.
        int state = intent.getIntExtra("state", 6);
        String downloadSize = intent.getStringExtra("download_size");
        String totalSize = intent.getStringExtra("total_size");

        item.progress = progress;
        if (downloadSize != null) {
            item.downloadSize = downloadSize;
        }
        if (totalSize != null) {
            item.totalSize = totalSize;
        }

        // Every state but 7 redraws progress; e.g. progress 45 with sizes "4.5M" and "10M" shows
        // "45%" and "4.5M/10M". State 7 skips this and goes to the paused branch below.
        if (state != 7) {
            progressBar.setProgress(progress);
            stateView.setText(progress+"%");
            progressDesc.setText(String.format(sizeFormat, item.downloadSize, item.totalSize));
        }

        // Completion needs both progress 100 and state 3. The item moves to its
        // finished-uninstalled state and the bar and percent are hidden. The button text comes
        // from the file type's helper, or is empty when the type has no helper.
        if (progress == 100 && state == 3) {
            item.setState(item.getFinishedUninstalled());
            progressDesc.setText(R.string.download_finished);
            progressBar.setVisibility(GONE);
            stateView.setVisibility(INVISIBLE);
            IFileTypeHelper fileTypeHelper = FileType.fromId(item.getFileType()).getHelper();
            buttonController.setActionText(fileTypeHelper != null ? fileTypeHelper.getItemTextWhenFinished(item) : "");
        }

        // State 0 marks the item downloading, states 1 and 7 mark it paused, and state 4 marks it
        // waiting. Each branch also makes the bar and state text visible again after a finished
        // update hid them.
        if (state == 0) {
            progressBar.setVisibility(VISIBLE);
            stateView.setVisibility(VISIBLE);
            buttonController.setActionTextRes(R.string.myphone_download_parse);
            item.setState(item.getDownloadingState());
        }
        if (state == 1 || state == 7) {
            progressBar.setVisibility(VISIBLE);
            stateView.setVisibility(VISIBLE);
            stateView.setText(R.string.myphone_download_parse);
            buttonController.setActionTextRes(R.string.common_button_continue);
            item.setState(item.getPauseState());
        }
        if (state == 4) {
            progressBar.setVisibility(VISIBLE);
            stateView.setVisibility(VISIBLE);
            stateView.setText(R.string.download_waiting);
            buttonController.setActionTextRes(R.string.myphone_download_parse);
            item.setState(item.getWaitingState());
        }
    }
}
