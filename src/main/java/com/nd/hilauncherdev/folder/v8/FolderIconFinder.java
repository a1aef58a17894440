/*
 * Finds folders on the launcher's home screens by scanning view tags: first each cell layout of
 * the dockbar, then each workspace screen. getAllItems collects every FolderInfo tag in that
 * order. findFolderIcon returns the first FolderIconTextView whose FolderInfo tag has the given
 * itemId. Both methods read the launcher through LauncherImageUtil and scan only when the
 * launcher, its workspace and its dockbar are all non-null; otherwise they return an empty list or
 * null. getInstance creates the shared instance lazily.
 */
package com.nd.hilauncherdev.folder.v8;

import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.MagicDockbar;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarCellLayout;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.ArrayList;
import java.util.List;

public class FolderIconFinder {
	private static FolderIconFinder instance;

	private FolderIconFinder() {
	}

	public static FolderIconFinder getInstance() {
		if (instance == null) {
			instance = new FolderIconFinder();
		}
		return instance;
	}

	List<FolderInfo> getAllItems() {

		List<FolderInfo> all = new ArrayList<FolderInfo>();
		if (LauncherImageUtil.getLauncher() != null &&
				LauncherImageUtil.getLauncher().getWorkspace() != null &&
				LauncherImageUtil.getLauncher().getDockbar() != null) {

			//从大屏的dockbar上面获取
			MagicDockbar dockbar = (MagicDockbar) LauncherImageUtil.getLauncher().getDockbar();
			for (int i = 0; i < dockbar.getChildCount(); i++) {
				// Each dockbar child is cast to DockbarCellLayout, so a child of any other type
				// would throw ClassCastException.
				DockbarCellLayout screenLayout = (DockbarCellLayout) dockbar.getChildAt(i);
				// Folders are gathered per screen and then appended, so the result keeps
				// dockbar-then-workspace and screen-by-screen order.
				List<FolderInfo> folderInfos = new ArrayList<FolderInfo>();
				for (int j = 0; j < screenLayout.getChildCount(); j++) {
					View view = screenLayout.getChildAt(j);
					Object tag = view.getTag();
					if (tag instanceof FolderInfo) {
						folderInfos.add((FolderInfo) tag);
					}
				}
				all.addAll(folderInfos);
			}
			//从workspace各个屏幕上面获取
			Workspace workspace = LauncherImageUtil.getLauncher().getWorkspace();
			for (int i = 0; i < workspace.getChildCount(); i++) {
				// Screens are fetched with getCellLayout by index, running up to the workspace's
				// child count.
				CellLayout screenLayout = workspace.getCellLayout(i);
				List<FolderInfo> folderInfos = new ArrayList<FolderInfo>();
				for (int j = 0; j < screenLayout.getChildCount(); j++) {
					View view = screenLayout.getChildAt(j);
					Object tag = view.getTag();
					if (tag instanceof FolderInfo) {
						folderInfos.add((FolderInfo) tag);
					}
				}
				all.addAll(folderInfos);
			}
		}

		return all;
	}

	public FolderIconTextView findFolderIcon(long itemId) {

		if (LauncherImageUtil.getLauncher() != null &&
				LauncherImageUtil.getLauncher().getWorkspace() != null &&
				LauncherImageUtil.getLauncher().getDockbar() != null) {

			//从大屏的dockbar上面获取
			MagicDockbar dockbar = (MagicDockbar) LauncherImageUtil.getLauncher().getDockbar();
			for (int i = 0; i < dockbar.getChildCount(); i++) {
				DockbarCellLayout screenLayout = (DockbarCellLayout) dockbar.getChildAt(i);
				for (int j = 0; j < screenLayout.getChildCount(); j++) {
					View view = screenLayout.getChildAt(j);
					Object tag = view.getTag();
					// A view must pass both checks: its tag is a FolderInfo and the view itself is
					// a FolderIconTextView. This makes the cast in the return safe, and views that
					// fail either check are skipped.
					if (tag instanceof FolderInfo && view instanceof FolderIconTextView) {
						if (((FolderInfo) tag).itemId == itemId) {
							return (FolderIconTextView) view;
						}
					}
				}
			}
			//从workspace各个屏幕上面获取
			Workspace workspace = LauncherImageUtil.getLauncher().getWorkspace();
			for (int i = 0; i < workspace.getChildCount(); i++) {
				CellLayout screenLayout = workspace.getCellLayout(i);
				for (int j = 0; j < screenLayout.getChildCount(); j++) {
					View view = screenLayout.getChildAt(j);
					Object tag = view.getTag();
					if (tag instanceof FolderInfo && view instanceof FolderIconTextView) {
						if (((FolderInfo) tag).itemId == itemId) {
							return (FolderIconTextView) view;
						}
					}
				}
			}

		}

		// Reached when the launcher, workspace or dockbar is missing, or when no folder icon
		// carries the id.
		return null;
	}

}
