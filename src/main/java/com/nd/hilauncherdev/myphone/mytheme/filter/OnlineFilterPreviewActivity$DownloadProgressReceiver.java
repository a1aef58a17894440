package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dalneno.android.launcher91.myphone.R;

/**
 * Updates the preview's bottom bar from download state broadcasts, but only for the item currently
 * shown.
 */
public class OnlineFilterPreviewActivity$DownloadProgressReceiver extends BroadcastReceiver {

        final OnlineFilterPreviewActivity activity;

        public OnlineFilterPreviewActivity$DownloadProgressReceiver(OnlineFilterPreviewActivity onlineFilterPreviewActivity) {
            super();
            this.activity = onlineFilterPreviewActivity;
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            try{
                String identification = intent.getStringExtra("identification");
                // A missing identification extra throws here and is caught below, so the broadcast
                // is ignored.
                if (identification.equals("MYPHONE_MYWALLPAPER_ID_" + activity.currentItem.id)) {
                    // A missing state defaults to 6, which matches no branch, so nothing changes.
                    int state = intent.getIntExtra("state", 6);
                    if(state == 0){//下载中

                        int progress = intent.getIntExtra("progress", 0);

                        // 100% is not drawn here. The completed layout comes with state 3.
                        if(progress != 100){
                            activity.downloadingText.setText(activity.getString(R.string.common_downloading));
                            activity.progressBar.setProgress(progress);
                            activity.progressText.setText(progress + "%");
                        }

                    }
                    else if(state == 3){//下载完成

                        activity.bottomInfo.setVisibility(View.VISIBLE);
                        activity.bottomDownloading.setVisibility(View.GONE);
                        activity.applyLayout.setVisibility(View.VISIBLE);
                        activity.downloadLayout.setVisibility(View.GONE);
                        activity.deleteLayout.setVisibility(View.VISIBLE);
                        activity.setEditVisibility(activity.hasDownloadService, View.INVISIBLE);

                    }
                    else if(state == 2){//显示下载按钮

                        // Same layout as the failure case below, without the toast.
                        activity.bottomInfo.setVisibility(View.VISIBLE);
                        activity.bottomDownloading.setVisibility(View.GONE);
                        activity.applyLayout.setVisibility(View.GONE);
                        activity.downloadLayout.setVisibility(View.VISIBLE);
                        activity.deleteLayout.setVisibility(View.INVISIBLE);
                        activity.setEditVisibility(activity.hasDownloadService, View.INVISIBLE);

                    }else if (state == 7) {//加载失败

                        activity.bottomInfo.setVisibility(View.VISIBLE);
                        activity.bottomDownloading.setVisibility(View.GONE);
                        activity.applyLayout.setVisibility(View.GONE);
                        activity.downloadLayout.setVisibility(View.VISIBLE);
                        activity.deleteLayout.setVisibility(View.INVISIBLE);
                        activity.setEditVisibility(activity.hasDownloadService, View.INVISIBLE);
                        activity.showToast(activity.context, activity.context.getString(R.string.filter_load_fail));
                    }
                }
            }catch (Exception e){
                // Every error is logged and dropped, so one bad broadcast cannot crash the screen.
                Log.w("FontOnlineAdapter", "DownloadReceiver.onReceive exception:" + e.toString());
            }
        }
    }
