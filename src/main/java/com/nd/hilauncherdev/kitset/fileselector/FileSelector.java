/*
 * Process-wide singleton that tracks the directory being browsed and the last chosen path, and
 * turns directory listings into FileItem lists. Loaders register a FileListUpdater and an activity
 * through setup. navigateTo then refills that updater with the new directory, sorts it and posts
 * it to the activity's UI thread, so navigation redraws whichever list the last loader bound.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileFilter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public class FileSelector {

    /**
     * Read once, when the class loads.
     */
    private static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    private static final FileSelector INSTANCE;
    private FileListUpdater listener;
    private Activity activity;
    final Collator collator = Collator.getInstance();
    private String currentPath = "/";
    private String selectedPath = "";
    /**
     * Reused by getSelectedPath, which overwrites its file before each use.
     */
    private FileItem currentItem = new FileItem(new File(currentPath));
    /**
     * Assigned only here and in reset, both times to "/", so listCurrentDirectory lists that
     * directory.
     */
    private File currentDir = new File(currentPath);
    static {
        INSTANCE = new FileSelector();
    }

    private FileSelector() {
    }

    public void reset() {
        this.currentPath = "/";
        this.selectedPath = "";
        currentItem = new FileItem(new File(currentPath));
        currentDir = new File(currentPath);
    }

    public String getCurrentPath() {
        return this.currentPath;
    }

    public void setCurrentPath(String aPath) {
        currentPath = aPath;
    }

    public static FileSelector getInstance() {
        return INSTANCE;
    }

    public void setup(Activity activity, FileListUpdater listener) {
        this.listener = listener;
        this.activity = activity;
    }

    public String navigateToParent(FileItem aItem, FileFilter aFilter) {
        // aItem's file is replaced by its parent. At a filesystem root getParentFile is null,
        // nothing changes and the previous selectedPath is returned.
        if (aItem != null && !aItem.isSpecial() && aItem.getFile().getParentFile() != null) {
            aItem.setFile(aItem.getFile().getParentFile());
            navigateTo(aItem, aFilter);
        }
        return selectedPath;
    }

    public String getSelectedPath(FileFilter aFilter) {
        String retPath;
        // Example: at "/a/b/c" (not the storage root) the shared item moves to "/a/b", the list
        // shows it and "/a/b" is returned; at the storage root the root is returned without
        // navigating.
        if (externalRoot.equalsIgnoreCase(currentPath)) {
            retPath = externalRoot;
        } else {
            File file = new File(currentPath);
            currentItem.setFile(file);
            retPath = navigateToParent(currentItem, aFilter);
        }
        return retPath;
    }

    public Object navigateTo(FileItem fileItem, FileFilter filter) {
        if (fileItem != null && !fileItem.isSpecial()) {
            // Opening a directory needs setup to have supplied the updater first; it updates
            // currentPath and redraws, while a file only becomes the selected path.
            if (fileItem.getFile().isDirectory()) {
                currentPath = fileItem.getFile().getAbsolutePath();
                listener.setFiles(listFiles(currentPath, filter));
                listener.sortFiles(new FileSelectorComparator(this));
                if (activity != null) {
                    activity.runOnUiThread(listener);
                }
            }

            selectedPath = fileItem.getFile().getAbsolutePath();
        }

        return selectedPath;
    }

    public List listCurrentDirectory() {
        File[] files = currentDir.listFiles();
        List mFolders = new ArrayList<>();
        for (File directory : files) {
            FileItem item = new FileItem(directory);
            item.setName(directory.getName());
            mFolders.add(item);
        }
        return mFolders;
    }

    /**
     * A path that is not a directory, or whose listing returns null, yields an empty list; entries
     * keep listing order, unsorted.
     */
    public List listFiles(String directoryPath, FileFilter filter) {
        int x = 0;
        File dir = new File(directoryPath);
        List mFolders = new ArrayList<>();
        if (dir != null && dir.isDirectory()) {
            if (filter != null) {
                File[] files = dir.listFiles(filter);
                if (files != null) {
                    int st = files.length;
                    for (; x < st; x++) {
                        File directory = files[x];
                        FileItem item = new FileItem(directory);
                        item.setName(directory.getName());
                        mFolders.add(item);
                    }
                }
            } else {
                File[] files = dir.listFiles();
                if (files != null) {
                    int l = files.length;
                    for (; x < l; x++) {
                        File directory = files[x];
                        FileItem item = new FileItem(directory);
                        item.setName(directory.getName());
                        mFolders.add(item);
                    }
                }
            }
        }
        return mFolders;
    }
}
