/*
 * Builds the launcher's icon views: dock cells, workspace app icons and folder icons. Each view is
 * tagged with its data item and uses the launcher as its click listener, so clicks can read the
 * item from the tag. All folder builders go through bindFolderIcon, and views placed in a
 * CellLayout get layout params created by LauncherConfig.getLauncher().
 */
package com.nd.hilauncherdev.launcher.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.DockbarCell;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

/**
 * 此工厂专来生成各种图标控件对象
 */
public class IconViewFactory {

	/**
	 * 加载 Dock条对象
	 */
	public static View createDockbarCell(BaseLauncher ctx, AppInfo data){
		// A null launcher yields null; data must be non-null.
		if(ctx == null){
			return null;
		}
		DockbarCell cell = new DockbarCell(ctx);
		cell.setIconBitmap(data.iconBitmap);
		cell.setTag(data);
		cell.setText(data.title);
		cell.setOnClickListener(ctx);
		return cell;
	}

	public static IconMaskTextView createTextIconView(BaseLauncher ctx, CharSequence text, ItemInfo data,
			ViewGroup viewGroup) {
		if(ctx == null){
			return null;
		}
		
		// Layout params come from the launcher held by LauncherConfig, not from ctx. They are
		// built from a match-parent margin spec with 3dp side margins and 5dp top and bottom
		// margins, and the view gets 2dp horizontal padding.
		IconMaskTextView result = new IconMaskTextView(ctx);
		ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		CellLayout.LayoutParams lp = LauncherConfig.getLauncher().createLayoutParams(margin);
		lp.setMargins(ScreenUtil.dpToPx(ctx, 3), ScreenUtil.dpToPx(ctx, 5), ScreenUtil.dpToPx(ctx, 3), ScreenUtil.dpToPx(ctx, 5));
		result.setLayoutParams(lp);
		result.setPadding(ScreenUtil.dpToPx(ctx, 2), 0, ScreenUtil.dpToPx(ctx, 2), 0);
		result.setText(text);
		result.setTag(data);
		result.setOnClickListener(ctx);
		return result;
	}
	/**
	 * 创建一个桌面或文件夹的控件对象
	 */
	public static View createIconView(BaseLauncher ctx, AppInfo data) {
		if(ctx == null){
			return null;
		}
		
		//取当前屏，取不到时用第一屏
		ScreenViewGroup sc = ctx.getWorkspace();
		ViewGroup vg = (ViewGroup)sc.getChildAt(sc.getCurrentScreen());
		
		if (vg == null) {
			vg = (ViewGroup)sc.getChildAt(0);
		}

		// Never null here, because ctx was checked above.
		IconMaskTextView createIconView = createTextIconView(ctx, data.title,
				data, vg);
		createIconView.setIconBitmap(data.iconBitmap);
		
		// The workspace decides whether this item may take part in folders.
		if(ctx.getWorkspace().isFolderDisabled(data)){
			createIconView.setFolderAvailable(false);
		}
		
		return createIconView;
	}
	
	/**
	 * Leaves the layout params to the caller. inflateFolderIcon instead takes them from
	 * R.layout.folder_icon, measured against parent but not attached to it.
	 */
	public static FolderIconTextView createFolderIcon(BaseLauncher ctx, FolderInfo  info){
		FolderIconTextView folderIcon = new FolderIconTextView(ctx); 
		bindFolderIcon(ctx,folderIcon,info);
		folderIcon.setPadding(ScreenUtil.dpToPx(ctx, 2), 0, ScreenUtil.dpToPx(ctx, 2), 0);
		return folderIcon;
		
	} 
	public static FolderIconTextView inflateFolderIcon(BaseLauncher ctx,ViewGroup parent, FolderInfo info){
		FolderIconTextView folderIcon = (FolderIconTextView) LayoutInflater.from(ctx).inflate(
				R.layout.folder_icon, parent, false);
		bindFolderIcon(ctx,folderIcon,info);
		return folderIcon;
	}
	
	/**
	 * Links both ways: the tag and folderInfo point to info, and info's anchor and icon views point
	 * back to the icon.
	 */
	public static void bindFolderIcon(BaseLauncher ctx,FolderIconTextView folderIcon, FolderInfo info){
		folderIcon.setText(info.title);
		folderIcon.setTag(info);
		folderIcon.setOnClickListener(ctx);
		folderIcon.folderInfo = info;
		folderIcon.launcher = ctx;
		info.setAnchorView(folderIcon);
		info.setFolderIconView(folderIcon);
	}
	
	/**
	 * Uses the same margins and padding as createTextIconView. Binding runs before the layout
	 * params are set.
	 */
	public static View createFolderIconWithParams(BaseLauncher ctx, FolderInfo info){
		FolderIconTextView folderIcon = new FolderIconTextView(ctx); 
		
		ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		CellLayout.LayoutParams lp = LauncherConfig.getLauncher().createLayoutParams(margin);
		lp.setMargins(ScreenUtil.dpToPx(ctx, 3), ScreenUtil.dpToPx(ctx, 5), ScreenUtil.dpToPx(ctx, 3), ScreenUtil.dpToPx(ctx, 5));
		
		bindFolderIcon(ctx,folderIcon,info);
		
		folderIcon.setLayoutParams(lp);
		folderIcon.setPadding(ScreenUtil.dpToPx(ctx, 2), 0, ScreenUtil.dpToPx(ctx, 2), 0);
		return folderIcon;
		
	}
}
