/*
 * Handles the confirm click of a recommendation dialog: it copies the entry's bundled icon from
 * assets into the wrapper's icon directory, shows a toast naming the app, and hands a
 * RecommendDownloadTask with the copied icon's path to ThreadUtil2. The icon copy and the toast
 * run on the caller's thread, and only the task goes to the executor.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.io.IOException;
import java.io.InputStream;

/**
 * 渠道广告下载点击事件
 */
class RecommendDownloadListener implements DialogInterface.OnClickListener {

    final RecommendWrapper wrapper;
    final Context context;
    final RecommendMeta meta;

    RecommendDownloadListener(RecommendWrapper wrapper, Context context,
                              RecommendMeta meta) {
        this.wrapper = wrapper;
        this.context = context;
        this.meta = meta;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InputStream in = null;
        String iconPath = null;
        // iconPath is set only after the asset opens, so it stays null when meta.appIcon cannot be
        // opened from assets, and the task then receives null.
        try {
            in = context.getAssets().open(meta.appIcon);
            if (in != null) {
                iconPath = wrapper.iconDir + meta.appIcon;
                // 创建目录
                FileUtils.createDirectory(wrapper.iconDir);
                FileUtils.copyStream(in, iconPath);
            }
        } catch (Exception e) {
            Log.i("RecommendWrapper", "load data/file dir recommand icon error.", e);
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        String downLoadNotice = context.getString(
                R.string.recommend_download_prompt, meta.appName);
        Toast.makeText(context, downLoadNotice, Toast.LENGTH_SHORT).show();
        ThreadUtil2.execute(new RecommendDownloadTask(this, iconPath));
    }

}
