/*
 * A text view that acts as a drop target and backs up apps dropped onto it. acceptDrop refuses
 * drops while the backup helper's dialog is showing, and refuses any payload that is not an
 * AppInfo with a warning toast. onDrop acts only when the launcher reports an extra view. It then
 * either hands the sliding drag controller's whole multi-selection to the backup list, or backs up
 * the single dropped app if it is a user app. Drag enter and exit switch a highlight background on
 * and off. setLauncher must be called before any drag callback, since each of them dereferences
 * the launcher.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.myphone.backup.AppBackupManager;
import com.nd.hilauncherdev.myphone.backup.uninstall.BackupUtil;

public class BackupAppZone extends TextView implements DropTarget {

	private static final String TAG = "BackupAppZone";
	
	private Launcher launcher;

	/**
	 * Created in the constructor; its dialogShown flag gates both acceptDrop and the single-item
	 * branch of onDrop.
	 */
	private AppBackupManager backupHelper;

	public BackupAppZone(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BackupAppZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backupHelper = new AppBackupManager(context);
    }

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		if (backupHelper.dialogShown)
			return false; // do not allow dragging over the view if the dialog is showing.
		// Any payload other than an AppInfo gets a warning toast and is refused before a drop can
		// happen.
		if (! (dragInfo instanceof AppInfo)) {
            Toast.makeText(getContext(), R.string.drawer_backup_warning, Toast.LENGTH_SHORT).show();
            return false;
		}
		return true;
	}

	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
	    // Nothing happens unless the launcher has an extra view; the background is cleared first
	    // so the onDragEnter highlight goes away.
	    if (launcher.hasExtraView()) {
            this.setBackgroundDrawable(null);
            SlidingDragController dc = (SlidingDragController)launcher.getDragController();
            // A non-empty drag-item list means several items are being dragged; the whole list
            // goes to the backup list and dragInfo itself is not examined.
            if (dc.getDragItems() != null && dc.getDragItems().size() > 0) {
                BackupUtil.openBackupList(dc.getDragItems(), this.getContext().getPackageManager(), launcher);
            } else {
                if (backupHelper.dialogShown) return; // does nothing if the dialog is showing.
                if(dragInfo instanceof AppInfo) {
                    String pkgName = ((AppInfo)dragInfo).componentName.getPackageName();
                    // Packages that PackageUtils does not report as user apps are refused with a
                    // toast instead of being backed up.
                    if (! PackageUtils.isUserApp(getContext(), pkgName)) {
                        Toast.makeText(getContext(), R.string.drawer_backup_warning_syspkg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    backupHelper.backupShortcut((AppInfo)dragInfo);
                }
            }
        }
	}

	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		// The highlight is applied only when there is no drawer or the drawer is visible; any open
		// folder is closed first.
		if(launcher.getDrawer() == null || launcher.getDrawer().isVisible()) {
		    if(launcher.getFolderController() != null) {
                launcher.getFolderController().closeFolder();
            }
			setBackgroundResource(R.drawable.backup_app_bg);

			SlidingDragController dc = (SlidingDragController)launcher.getDragController();
			if (dc.getDragItems() != null && dc.getDragItems().size() > 1) {
			}
		}
	}

	@Override
	public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
	    setBackgroundDrawable(null);
	}
	
	@Override
	public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
	}

	@Override
	public int getScope() {
		// Yields 0 only when a drawer exists, is visible and, cast to DrawerMainView, is in app
		// edit mode; every other case yields 1.
		return launcher.getDrawer() != null ? (launcher.getDrawer().isVisible() ? (((DrawerMainView)launcher.getDrawer()).isAppEditMode() ? 0 : 1) : 1) : 1;
	}
	
	public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }
	
	/**
	 * A new background drawable can replace the view's padding with its own. The four padding
	 * values are saved before the call and reapplied after it, so the text stays in place for both
	 * the highlight and null.
	 */
	@Override
    public void setBackgroundDrawable(Drawable d) {
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        super.setBackgroundDrawable(d);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
	
}
