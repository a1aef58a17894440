package com.nd.hilauncherdev.launcher.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;

/**
 * 拖动时出现的删除区：类型 0 从桌面删除，类型 1 卸载应用
 */
public class BaseDeleteZoneTextView extends TextView implements DropTarget {

	public static final int ZONE_REMOVE = 0;
	public static final int ZONE_UNINSTALL = 1;

	/** 删除区类型 */
	public int zoneType = ZONE_REMOVE;

	public BaseDeleteZoneTextView(Context context) {
		super(context);
	}

	public BaseDeleteZoneTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseDeleteZoneTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		if (!(dragInfo instanceof ItemInfo)) {
			return false;
		}
		return zoneType != ZONE_UNINSTALL || getPackageName(dragInfo) != null;
	}

	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		setSelected(true);
	}

	@Override
	public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
	}

	@Override
	public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		setSelected(false);
	}

	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		setSelected(false);
		if (zoneType == ZONE_UNINSTALL) {
			String packageName = getPackageName(dragInfo);
			Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
			return;
		}
		BaseLauncherModel.deleteItem(getContext(), (ItemInfo) dragInfo);
		// a folder's apps go with it
		if (dragInfo instanceof FolderInfo) {
			LauncherModel.deleteFolderContentsFromDatabase(getContext(), (FolderInfo) dragInfo);
		}
		View view = dragView == null ? null : dragView.getSourceView();
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	@Override
	public int getScope() {
		return 0;
	}

	private static String getPackageName(Object dragInfo) {
		if (dragInfo instanceof AppInfo) {
			AppInfo info = (AppInfo) dragInfo;
			if (info.componentName != null) {
				return info.componentName.getPackageName();
			}
			if (info.intent != null && info.intent.getComponent() != null) {
				return info.intent.getComponent().getPackageName();
			}
		}
		return null;
	}
}
