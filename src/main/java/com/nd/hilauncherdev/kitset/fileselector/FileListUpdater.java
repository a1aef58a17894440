/*
 * Carries a sorted batch of FileItem objects to an ArrayAdapter. A loader thread or FileSelector
 * fills and sorts the batch, then run, posted to the UI thread, replaces the adapter's contents
 * and shows FileSelector's current path.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileListUpdater implements Runnable {
    private static final int INITIAL_CAPACITY = 4;
    private FileSelector selector;
    private List pendingFiles;
    private final ArrayAdapter adapter;
    private TextView pathView;

    FileListUpdater(ArrayAdapter adapter, TextView pathView) {
        selector = FileSelector.getInstance();
        this.adapter = adapter;
        this.pathView = pathView;
        pendingFiles = new ArrayList(INITIAL_CAPACITY);
    }

    public void run() {
        List newFiles = pendingFiles;
        ArrayAdapter adapter = this.adapter;
        int count = newFiles.size();

        adapter.clear();
        for (int i = 0; i < count; i++) {
            // With notification off, each add skips a redraw; the one notifyDataSetChanged after
            // the loop refreshes the list once.
            adapter.setNotifyOnChange(false);
            adapter.add(newFiles.get(i));
        }
        adapter.notifyDataSetChanged();
        this.pathView.setText(this.selector.getCurrentPath());
        // The batch is emptied after display, including a list passed in through setFiles.
        newFiles.clear();
    }

    public void setFiles(List fileList) {
        pendingFiles = fileList;
    }

    void addFile(FileItem fileItem) {
        pendingFiles.add(fileItem);
    }

    void sortFiles(Comparator comparator) {
        Collections.sort(pendingFiles, comparator);
    }
}
