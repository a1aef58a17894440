/*
 * Loads a directory into an adapter in two stages. load lists the files synchronously through
 * FileSelector, then starts a background thread. That thread's run copies the files into a new
 * FileListUpdater, sorts them with FileLoaderComparator and posts the updater to the UI thread.
 * The updater is then registered with FileSelector, so later navigateTo calls reuse this adapter
 * and path label.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.FileFilter;
import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.List;

public class FileLoader implements Runnable {
    private static final long TIMEOUT_MS = 5000L;	//超时无响应的最大时间，单位：毫秒
    private volatile boolean cancelled;
    private volatile boolean running;
    private Thread thread;
    private List files;
    final Collator collator = Collator.getInstance();
    private final WeakReference activityRef;
    private TextView pathView;
    private final ArrayAdapter adapter;

    public FileLoader(Activity activity, ArrayAdapter adapter, TextView pathView, boolean flag) {
        activityRef = new WeakReference<>(activity);
        this.pathView = pathView;
        this.adapter = adapter;
    }

    /**
     * Only sets a flag; run checks it between items and before posting, so a cancelled run stops
     * copying and never updates the list.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isRunning() {
        return running;
    }

    public void run() {
        running = true;
        // Keeps the copy and sort below UI work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        Activity activity = (Activity) activityRef.get();
        List files = this.files;
        if (files != null && !cancelled) {
            int count = files.size();
            FileListUpdater updater = new FileListUpdater(adapter, pathView);
            int i = 0;
            while (i < count) {
                if (cancelled) {
                    break;
                }
                updater.addFile((FileItem) files.get(i));
                i++;
            }
            updater.sortFiles(new FileLoaderComparator(this));
            if (!cancelled) {
                activity.runOnUiThread(updater);
            }
            // Runs even after cancel, replacing FileSelector's updater and activity.
            FileSelector.getInstance().setup(activity, updater);
        }
        running = false;
    }

    public void load(String directoryPath, FileFilter fileFilter) {
        // Listing happens on the caller's thread; only copying and sorting move to the new thread.
        files = FileSelector.getInstance().listFiles(directoryPath, fileFilter);
        thread = new Thread(this, "File Loader");
        try {
            thread.join(5000L);   //线程尚未启动，因此这里会立即返回
        } catch (InterruptedException _ex) {

        }
        thread.start();
    }

    public void setFiles(List fileList) {
        files = fileList;
    }
}
