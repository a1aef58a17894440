/*
 * Undoes a drop animation's temporary state. It removes the animated view from its group, shows
 * the target again, and clears the animation and in-drag flags on the wrapper, its sliding parent
 * and the target. When index is 1 and selected is true, it also clears the chosen view's marks.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;
import android.widget.ImageView;

import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.folder.view.FolderBoxedViewGroup;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

class DragDropCleanupTask implements Runnable {
	final DragDropAnimListener listener;

	DragDropCleanupTask(DragDropAnimListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.dragView.clearAnimation();
		listener.targetGroup.removeView(listener.dragView);
		listener.targetView.setVisibility(View.VISIBLE);
		// The wrapper flag is reset first and then copied into a drawer or folder sliding parent,
		// so both report the same state; other parent types keep theirs.
		listener.wrapper.inAnimation = false;
		if (listener.parentGroup instanceof DrawerSlidingView) {
			((DrawerSlidingView) listener.parentGroup).setInAnimation(listener.wrapper.inAnimation);
		} else if (listener.parentGroup instanceof FolderSlidingView) {
			((FolderSlidingView) listener.parentGroup).setInAnimation(listener.wrapper.inAnimation);
		}

		if (listener.targetView instanceof AppDrawerIconMaskTextView) {
			((AppDrawerIconMaskTextView) listener.targetView).setInDrag(false);
			listener.targetView.postInvalidate();
		} else if (listener.targetView instanceof FolderBoxedViewGroup) {
			((FolderBoxedViewGroup) listener.targetView).setInDrag(false);
			listener.targetView.postInvalidate();
		}

		// This is the same condition DragDropAnimListener used to reset the selection when the
		// animation started.
		if (listener.index == 1 && listener.selected) {
			if (listener.wrapper.chosenView instanceof AppDrawerIconMaskTextView) {
				((AppDrawerIconMaskTextView) listener.wrapper.chosenView).setChoosed(false);
				((AppDrawerIconMaskTextView) listener.wrapper.chosenView).setInDrag(false);
				listener.wrapper.chosenView.postInvalidate();
			} else if (listener.wrapper.chosenView instanceof FolderBoxedViewGroup) {
				((FolderBoxedViewGroup) listener.wrapper.chosenView).setInDrag(false);
				ImageView iconIv = (ImageView) listener.wrapper.chosenView.findViewById(R.id.drawer_folder_icon_iv);
				ImageView infoDotIv = (ImageView) listener.wrapper.chosenView.findViewById(R.id.drawer_folder_info_dot_iv);
				CommonViewHolder holder = (CommonViewHolder) listener.wrapper.chosenView.getTag(R.id.common_view_holder);
				// Without a view holder tag, the folder view only loses its in-drag flag.
				if (holder != null) {
					boolean newFolder = false;
					if (holder.item instanceof AppInfo) {
						// A folder whose AppInfo has extraFlags equal to 1 keeps its icon hidden;
						// any other item, including a non-AppInfo one, shows it.
						newFolder = ((AppInfo) holder.item).extraFlags == 1;
					}
					if (!newFolder) {
						iconIv.setVisibility(View.VISIBLE);
					}
					// The info dot is hidden whether or not the icon is shown.
					infoDotIv.setVisibility(View.INVISIBLE);
					listener.targetView.postInvalidate();
				}
			}
		}
	}
}
