package com.nd.hilauncherdev.folder.view;

import android.content.Intent;

import com.nd.hilauncherdev.folder.activity.FolderEncriptEntranceActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

/**
 * dialogs shown by the folder view.
 */
public class FolderDialogs {

    /**
     * The positive button starts the encrypt activity with id as the request code and type as its
     * mode. The negative button only dismisses the dialog.
     */
    public static void showEncryptDialog(final Launcher launcher, final FolderInfo item,
            final int type, final int id) {

        ViewFactory.createTwoButtonDialog(launcher, launcher
                .getString(R.string.dialog_default_title),
                launcher.getString(R.string.encrypt_setting_dialog_message),
                new EncryptConfirmListener(launcher, item, id, type), new DialogDismissListener())
                .show();
    }

    /**
     * index is fixed when the dialog is built and is handed to deleteItem only if the user
     * confirms.
     */
    public static void showDeleteDialog(Launcher launcher, FolderInfo folderInfo, int index) {

        ViewFactory.createTwoButtonDialog(launcher, launcher
                .getString(R.string.dialog_default_title), launcher
                .getString(R.string.drawer_delete_folder_tips),
                new DeleteItemDialogListener(launcher, index), new DialogCancelListener())
                .show();
    }

    /**
     * start activity of folder encrypt entrance here.
     * 
     * @param launcher
     * @param folderInfo
     * @param encryptId launch activity request code
     * @param mode passed to the activity as "type"
     */
    public static void startEncryptActivity(Launcher launcher, FolderInfo folderInfo,
            int encryptId, int mode) {

        // The extra keys are plain string literals, so the receiving activity must read the same
        // "id", "type" and "name".
        Intent intent = new Intent(launcher, FolderEncriptEntranceActivity.class);
        intent.putExtra("id", folderInfo.itemId);// id of the folder
        intent.putExtra("type", mode);// encrypt mode
        intent.putExtra("name", folderInfo.title);// name of the folder
        ActivityUtils.startActivityForResult(launcher, intent, encryptId);
    }
}
