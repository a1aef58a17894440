package com.nd.hilauncherdev.kitset.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.edit.items.model.FilterItem;

/**
 * Loads a filter item's picture at thumbnail size on a worker (kept in FilterEditView.cache by
 * path), falling back to the default filter picture, then shows it over the wallpaper thumbnail.
 */
class FilterIconLoader implements Runnable {

	final FilterEditView view;
	final FilterItem item;
	final ImageView image;

	FilterIconLoader(FilterEditView view, FilterItem item, ImageView image) {
		this.view = view;
		this.item = item;
		this.image = image;
	}

	@Override
	public void run() {
		int width = ScreenUtil.dpToPx(view.getContext(), 48.0F);
		int height = ScreenUtil.dpToPx(view.getContext(), 65.0F);
		Bitmap bitmap = item.imagePath == null ? null : (Bitmap) FilterEditView.cache.get(item.imagePath);
		if (bitmap == null && item.imagePath != null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(item.imagePath, opts);
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = Math.max(1, Math.min(opts.outWidth / width, opts.outHeight / height));
			bitmap = BitmapFactory.decodeFile(item.imagePath, opts);
			if (bitmap != null) {
				FilterEditView.cache.put(item.imagePath, bitmap);
			}
		}
		final Drawable drawable = bitmap != null ? new BitmapDrawable(view.getResources(), bitmap)
				: view.createScaledDrawable(width, height);
		view.post(new Runnable() {
			@Override
			public void run() {
				image.setImageDrawable(drawable);
				if (view.wallpaper != null) {
					view.applyWallpaperLayer(image);
				}
			}
		});
	}
}
