/*
 * Background job that saves a captured bitmap, with its points and view size, as a template. It
 * then posts the result to the UI thread, where it is added to the activity's list.
 */
package com.nd.hilauncherdev.widget.variety;

import android.graphics.Bitmap;

import java.util.List;

class VarietyBitmapTask implements Runnable {
	final VarietyTemplatesActivity activity;
	final Bitmap bitmap;
	final List points;
	final int width;
	final int height;

	VarietyBitmapTask(final VarietyTemplatesActivity activity, final Bitmap bitmap, final List points, final int width,
		final int height) {
		super();
		this.activity = activity;
		this.bitmap = bitmap;
		this.points = points;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
        final VarietyTemplate result = VarietyTemplateStore.saveTemplate(bitmap, points, width, height);
        // A null result posts nothing, so the displayed list is left unchanged.
        if (result != null) {
			activity.runOnUiThread(new AddResultRunnable(this, result));
        }
	}
}
