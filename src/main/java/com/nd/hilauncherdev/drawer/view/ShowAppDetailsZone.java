/*
 * A text view that acts as a drop zone with two modes, switched by setModel. In DETAIL mode a
 * dropped user app is recorded as the launcher's pending action, and the system app-details screen
 * for its package is opened. In FOLDER mode a drop from DrawerSlidingView switches back to DETAIL
 * and asks that view to create a folder with the dropped app. setModel also hides the
 * BackupAppZone held through a Reference in FOLDER mode, shows it in DETAIL mode, and swaps the
 * label text. setLauncher must be called before any drag callback.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.lang.ref.Reference;

public class ShowAppDetailsZone extends TextView implements DropTarget {
	
	private Launcher launcher;
    /**
     * Starts as DETAIL; only setModel changes it, including the reset inside handleDrop.
     */
    private Model model = Model.DETAIL;
    
    /**
     * A Reference to the backup zone; get may return null once it has been cleared, so each use
     * checks for that.
     */
    private Reference backupZoneRef;
    
    public ShowAppDetailsZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ShowAppDetailsZone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        // FOLDER mode accepts any payload; DETAIL mode refuses anything but an AppInfo with a
        // warning toast.
        if (model != Model.FOLDER && !(dragInfo instanceof AppInfo)) {
            Toast.makeText(getContext(), R.string.drawer_info_warning, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        handleDrop(dragInfo, source);
    }
    
    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        // The highlight is applied only while the drawer is visible, after closing any open
        // folder.
        if(launcher.getDrawer().isVisible()) {
            if(launcher.getFolderController() != null) {
                launcher.getFolderController().closeFolder();
            }
            setBackgroundResource(R.drawable.backup_app_bg);
        }
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setBackgroundDrawable(null);
    }
    
    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
    }
    
    final void handleDrop(Object dragInfo, DragSource source) {
        // Nothing happens unless the launcher has an extra view; the highlight is cleared before
        // either mode is handled.
        if(launcher.hasExtraView()) {
            if(launcher.getFolderController() != null) {
                launcher.getFolderController().closeFolder();
            }
            
            setBackgroundDrawable(null);
            
            if (model == Model.DETAIL) {
                if(dragInfo instanceof AppInfo) {
                    String pkgName = ((AppInfo)dragInfo).componentName.getPackageName();
                    // Packages that PackageUtils does not report as user apps get a toast, and no
                    // details screen is opened.
                    if (! PackageUtils.isUserApp(getContext(), pkgName)) {
                        Toast.makeText(getContext(), R.string.drawer_backup_warning_syspkg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String pkn = ((AppInfo) dragInfo).componentName.getPackageName();
                    // The package is stored as the launcher's pending action before the details
                    // screen is opened.
                    launcher.setPendingAction(pkn);
                    PackageUtils.showInstalledAppDetails(getContext(), pkn);
                }
            } else if (model == Model.FOLDER
                    && (source instanceof DrawerSlidingView)) {
                DrawerSlidingView dsv = (DrawerSlidingView) source;
                // The mode goes back to DETAIL before the folder is created, even when dragInfo is
                // not an AppInfo and no folder is made.
                setModel(Model.DETAIL);
                
                if (dragInfo instanceof AppInfo) {
                    dsv.createFolderWithItems((AppInfo)dragInfo);
                }
            }
        }
    }
    
    @Override
    public int getScope() {
        // Yields 0 only when the drawer is visible and, cast to DrawerMainView, is in app edit
        // mode; otherwise 1.
        return launcher.getDrawer().isVisible() ? (((DrawerMainView)launcher.getDrawer()).isAppEditMode() ? 0 : 1) : 1;
    }
    
    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }
    
    /**
     * FOLDER hides the backup zone and shows the close-folder text, while DETAIL shows it again
     * with the info text. Any other value, such as null, is stored without changing text or
     * visibility.
     */
    public void setModel(Model model) {
        if (model == Model.FOLDER) {
            if (backupZoneRef != null) {
                BackupAppZone bz = (BackupAppZone)backupZoneRef.get();
                if (bz != null) bz.setVisibility(View.GONE);
            }
            this.setText(getContext().getResources().getString(R.string.drawer_closefolder));
        } else if (model == Model.DETAIL) {
            if (backupZoneRef != null) {
                BackupAppZone bz = (BackupAppZone)backupZoneRef.get();
                if (bz != null) bz.setVisibility(View.VISIBLE);
            }
            this.setText(getContext().getResources().getString(R.string.drawer_info_text));
        }
        this.model = model;
    }
    
    public Model getModel() {
        return model;
    }
    
    @Override
    public void setBackgroundDrawable(Drawable d) {
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        super.setBackgroundDrawable(d);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
    
    public void setBackupAppZoneReference(Reference r) {
        backupZoneRef = r;
    }

    public enum Model {
        DETAIL, FOLDER;
    }
}
