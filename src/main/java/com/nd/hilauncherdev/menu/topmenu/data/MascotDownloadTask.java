/*
 * Downloads one mascot image in the background. The given URL is extended with HttpClient2's
 * request parameters, and the file is written to the path chosen by MascotManager.syncMascotList,
 * which names it by a hash of the bare URL.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.net.HttpClient2;

class MascotDownloadTask implements Runnable {
    final MascotManager manager;
    final String url;
    final Context context;
    final String filePath;

    MascotDownloadTask(MascotManager mascotmanager, String s, Context context, String s1) {
        manager = mascotmanager;
        url = s;
        this.context = context;
        filePath = s1;
    }

    @Override
    public void run() {
        StringBuffer stringbuffer = new StringBuffer(url);
        HttpClient2.appendUrlParams(context, stringbuffer, null);
        FileUtils.downloadFile(stringbuffer.toString(), filePath);
    }
}
