/*
 * Backs the scene thumbnail grid with the edit view's sceneNames list, one item per scene path.
 * getView reads thumbnails from the edit view's weak-reference cache and asks postLoadScene for
 * any that are missing. Each row's delete button opens a two-button dialog, and its confirm
 * listener calls deleteItem to remove the scene's files and its entries in sceneNames, pathMap and
 * thumbnails.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.io.File;
import java.lang.ref.WeakReference;

class HoleAdapter extends BaseAdapter implements View.OnClickListener {

	final SceneEditView editView;

	HoleAdapter(SceneEditView editView) {
		this.editView = editView;
	}

	public int getCount() {
		return editView.sceneNames.size();
	}

	public Object getItem(int position) {
		return getPath(position);
	}

	public String getPath(int position) {
		return (String) editView.sceneNames.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = LayoutInflater.from(editView.getContext()).inflate(R.layout.scene_custom_thumbnail_item, null);
			View mainView = convertView.findViewById(R.id.scene_item_main);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.scene_item_thumbnail);
			holder.deleteButton = convertView.findViewById(R.id.scene_item_delete);
			holder.deleteButton.setOnClickListener(this);
			holder.deleteButton.setClickable(true);

			// Row height is the launcher edit view's measured height minus the panel header and
			// 60dp; for example, 800px minus a 100px header minus 120px (60dp at density 2) gives
			// 580px.
			int mGalleryHeight = editView.launcher.editView.getMeasuredHeight() - (int) editView.launcher.getResources().getDimension(R.dimen.scene_panel_header_height) - ScreenUtil.dpToPx(editView.getContext(), 60.0F);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, mGalleryHeight);
			convertView.setLayoutParams(params);
			RelativeLayout.LayoutParams lLayoutParams = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
			lLayoutParams.height = ScreenUtil.dpToPx(editView.getContext(), 120.0F);
			mainView.setLayoutParams(lLayoutParams);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// Re-tagged on every bind because recycled rows reuse the button, and onClick reads the
		// position back from it.
		holder.deleteButton.setTag(position);
		// Cleared first so a recycled row does not show the previous scene's picture while this
		// one loads.
		holder.thumbnail.setImageBitmap(null);
		String path = (String) editView.sceneNames.get(position);
		WeakReference<Bitmap> bitmapWeakReference = (WeakReference<Bitmap>) editView.thumbnails.get(path);
		// A missing, collected or recycled bitmap triggers a reload, and the row stays blank until
		// then.
		if (null == bitmapWeakReference
				|| null == bitmapWeakReference.get()
				|| bitmapWeakReference.get().isRecycled()) {
			editView.postLoadScene(path);
		} else {
			holder.thumbnail.setImageBitmap(bitmapWeakReference.get());
		}
		if (path.equals(editView.selectedScene)) {
			holder.thumbnail
					.setBackgroundResource(R.drawable.scene_preview_list_bg_selected);
		} else {
			holder.thumbnail
					.setBackgroundResource(R.drawable.scene_preview_list_bg);
		}
		
		// Only scenes stored on the sdcard, marked by the prefix, can be deleted, and only while
		// editing.
		if (editView.editing && path.startsWith("sdcard:")) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void onClick(View view) {
		if (null != view.getTag()) {
			final int position = (Integer) view.getTag();
			Dialog dialog = ViewFactory.createTwoButtonDialog(editView.getContext(), 
					editView.getContext().getString(R.string.public_prompt),
					editView.getContext().getString(R.string.scene_ensure_delete),
					new DeleteConfirmListener(this, position), new DeleteCancelListener(this));
			dialog.show();
		}
	}

	final boolean deleteItem(int position) {
		boolean result = false;
		String scenePath = this.getPath(position);
		String jsonPath = editView.getScenePath(scenePath);

		// Stripping the prefix turns, say, sdcard:/x/a.png into the plain file path /x/a.png.
		File f = new File(scenePath.replaceFirst("sdcard:", ""));
		File j = new File(jsonPath.replaceFirst("sdcard:", ""));
		try {
			// The image file is deleted before the data file; if either delete fails or throws,
			// false is returned and the in-memory lists are left as they were.
			boolean ok = f.delete();
			if (ok) {
				ok = j.delete();
				if (ok) {
					editView.sceneNames.remove(position);
					editView.pathMap.remove(scenePath);
					// 如果所有场景都删完
					if (editView.countSdcardScenes() == 0) {
						// Editing ends once no sdcard scenes remain, which hides every delete
						// button on the next bind.
						editView.editing = false;
					}
					// 清除可能存有的图片缓存
					editView.thumbnails.remove(scenePath);
					result = true;
				}
			}
		} catch (Exception ex) {
		}
		return result;
	}
}
