/*
 * Dialog for browsing storage and picking a file. Construction picks a start path, binds a
 * FileListAdapter to the list view and starts a DirectoryLoader on that path. Tapping a directory
 * sends it to FileSelector.navigateTo, which refills the adapter through the updater the loader
 * registered. Tapping a file hands its absolute path to the OnFileClickListener and cancels the
 * dialog. The select button moves one level up through FileSelector.getSelectedPath and dismisses
 * once the path stops changing.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalneno.android.launcher91.themeshop.fileselector.FileListAdapter;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class FileSelectorDialog extends AlertDialog implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener, android.widget.AdapterView.OnItemSelectedListener {
    private ImageButton selectButton;
    private TextView pathLabel;
    private FileListAdapter fileAdapter;
    private DirectoryLoader fileLoader;
    private boolean loading;
    private ListView fileList;
    private View contentView;
    private List fileItems = new ArrayList<>();
    private FileSelector selector = FileSelector.getInstance();
    private String startPath = "/";
    private OnFileClickListener listener = null;
    private FileFilter fileFilter = null;
    private String currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private String selectedPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private Context context;
    public FileSelectorDialog(final Context ctx, String title, String sPath, FileFilter aFilter) {
        super(ctx);
        context = ctx;
        fileFilter = aFilter;
        // An empty or non-existent path falls back to the external storage root.
        startPath = StringUtils.isEmpty(sPath) ? Environment.getExternalStorageDirectory().getAbsolutePath() : sPath;
        if (!new File(startPath).exists()) {
            startPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        setInverseBackgroundForced(true);
        initViews(title);
    }

    public FileSelectorDialog(final Context ctx) {
        this(ctx, ctx.getResources().getString(R.string.selector_folder),
                Environment.getExternalStorageDirectory().getAbsolutePath(), null);
    }

    public FileSelectorDialog(final Context ctx, FileFilter filter) {
        this(ctx, ctx.getResources().getString(R.string.selector_select_file),
                Environment.getExternalStorageDirectory().getAbsolutePath(), filter);
    }

    private void initViews(String title) {
        contentView = getLayoutInflater().inflate(R.layout.file_selector_dialog, null);
        setView(contentView);
        setTitle(title);
        selector.setCurrentPath(startPath);
        // The context is cast to Activity, so the dialog needs an activity context; loadFiles also
        // creates fileAdapter, which the list view is bound to just below.
        loadFiles((Activity)context);
        fileList = (ListView) contentView.findViewById(R.id.fileList);
        fileList.setAdapter(fileAdapter);
        fileList.setOnItemClickListener(this);
        fileList.setOnItemSelectedListener(this);
        selectButton = (ImageButton) contentView.findViewById(R.id.selectButton);
        selectButton.setOnClickListener(this);
    }

    public void loadFiles(Activity activity) {
        pathLabel = (TextView) contentView.findViewById(R.id.pathLabel);
        pathLabel.setText(startPath);
        // The adapter and loader are each built only on the first call and reused afterwards.
        if (fileLoader == null) {
            fileAdapter = new FileListAdapter(activity, R.layout.file_list_item, fileItems);
        }
        if (fileLoader != null && fileLoader.isRunning()) {
            fileLoader.cancel();
        }
        loading = false;
        if (fileLoader == null) {
            fileLoader = new DirectoryLoader(activity, fileAdapter, pathLabel, loading);
        }
        fileLoader.load(startPath, fileFilter);
    }

    public void onClick(View view) {
        currentPath = selector.getCurrentPath();
        // Moves one level up unless at the storage root. Example: at "/a/b" the path becomes "/a"
        // and the label shows it; at the root the root comes back, which dismisses the dialog when
        // the strings match exactly.
        selectedPath = selector.getSelectedPath(fileFilter);
        String finalPath = selectedPath;

        if (finalPath.equals(currentPath)) {
            dismiss();
        } else {
            pathLabel.setText(finalPath);
        }
        if ((Environment.getExternalStorageDirectory() + "/|icons|").equals(finalPath)) {
            selector.navigateTo(new FileItem(9), null);
        }
    }

    public void onItemClick(AdapterView adapterView, View view, int anInt, long aLong) {
        FileItem fileItem = (FileItem) adapterView.getItemAtPosition(anInt);
        // For plain files, listener exceptions are printed rather than propagated, and the dialog
        // is cancelled either way.
        if (!fileItem.isSpecial() && !fileItem.getFile().isDirectory()) {
            try {
                String selectedPath = fileItem.getFile().getAbsolutePath();
                if (listener != null) {
                    listener.onClickFile(view, selectedPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cancel();
        } else if (fileItem.type == 7) {
            if (listener != null) {
                listener.onClickFile(view, "" + fileItem.getPath());
            }
            cancel();
        }
        // Runs for every tapped item: a directory is listed and shown, and any other non-special
        // item only becomes FileSelector's selected path.
        selector.navigateTo(fileItem, fileFilter);
    }

    public void onNothingSelected(AdapterView aView) {
    }

    public void setOnFileClickListener(OnFileClickListener mListener) {
        this.listener = mListener;
    }

    public void onItemSelected(AdapterView aView, View mView, int aPosition, long Lid) {
    }
}
