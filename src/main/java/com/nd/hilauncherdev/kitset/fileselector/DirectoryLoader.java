/*
 * Fills a file list off the UI thread. load lists a directory through FileSelector, adds the
 * entries to the held item list and starts a thread running run. run copies the items into a new
 * FileListUpdater, sorts them with RankedDirectoryComparator, posts the updater to the UI thread
 * unless cancelled, and hands it to FileSelector so later navigation reuses the same adapter and
 * path label.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import android.app.Activity;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.FileFilter;
import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

/**
 * Like FileLoader, but sorts by rank.
 */
public class DirectoryLoader implements Runnable {
    private static final long TIMEOUT_MS = 5000L;
    /**
     * Checked between items and before posting: cancelling ends the copy early and skips the UI
     * update.
     */
    private volatile boolean cancelled;
    private volatile boolean running;
    private Thread thread;
    private List items;
    final Collator collator = Collator.getInstance();
    private final WeakReference activityRef;
    private TextView pathView;
    private final ArrayAdapter adapter;

    public DirectoryLoader(Activity activity, ArrayAdapter adapter, TextView pathView, boolean flag) {
        activityRef = new WeakReference<>(activity);
        this.pathView = pathView;
        this.adapter = adapter;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        running = true;
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        Activity activity = (Activity) activityRef.get();
        List list = items;
        if (list != null && !cancelled) {
            int size = list.size();
            FileListUpdater fileListUpdater = new FileListUpdater(adapter, pathView);

            for (int i = 0; i < size && !cancelled; i++) {
                FileItem fileItem = (FileItem) list.get(i);
                fileListUpdater.addFile(fileItem);
            }
            // Sorting runs on this background thread, so the UI thread only rebinds the adapter.
            fileListUpdater.sortFiles(new RankedDirectoryComparator(this));
            if (!cancelled) {
                activity.runOnUiThread(fileListUpdater);
            }
            // Runs even after cancel, so FileSelector then holds this updater.
            FileSelector.getInstance().setup(activity, fileListUpdater);
        }
        running = false;
    }

    public void load(String path, FileFilter fileFilter) {
        // New entries are appended to the list already held, from setItems or an earlier load;
        // nothing here clears it.
        if (items == null) {
            items = new ArrayList();
        }
        // Matches the storage root with or without a trailing slash, ignoring case; only then is a
        // FileItem(9) placed ahead of the listing.
        if (Environment.getExternalStorageDirectory().getAbsolutePath().equalsIgnoreCase(path) || (Environment.getExternalStorageDirectory().getAbsolutePath() + "/").equalsIgnoreCase(path)) {
            FileItem mRootItem = new FileItem(9);
            items.add(mRootItem);
        }
        List mFiles = FileSelector.getInstance().listFiles(path, fileFilter);
        items.addAll(mFiles);
        thread = new Thread(this, "File Loader");
        try {
            thread.join(5000);
        } catch (InterruptedException _ex) {

        }
        thread.start();
    }

    public void setItems(List itemList) {
        items = itemList;
    }
}
