package com.nd.hilauncherdev.kitset.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.edit.items.model.FilterItem;

import java.util.ArrayList;

/**
 * The crop screen's image: the bitmap fitted and centred in the view, the chosen filter image
 * over it, and the crop frames (HighlightView) on top. A drag that starts in a frame moves it.
 */
public class CropImageView extends ImageView {

	private final ArrayList highlightViews = new ArrayList();

	private HighlightView motionHighlightView;
	private float lastX;
	private float lastY;

	private int imageWidth;
	private int imageHeight;

	private Bitmap filterBitmap;

	private final Matrix baseMatrix = new Matrix();

	public CropImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setImageWH(int width, int height) {
		imageWidth = width;
		imageHeight = height;
	}

	/**
	 * Shows the bitmap; with resetBase the fit-to-view matrix is worked out again for its size.
	 */
	public void setImageBitmapResetBase(Bitmap bitmap, boolean resetBase) {
		setImageBitmap(bitmap);
		if (bitmap != null) {
			setImageWH(bitmap.getWidth(), bitmap.getHeight());
		}
		if (resetBase) {
			updateBaseMatrix();
		}
	}

	private void updateBaseMatrix() {
		if (getWidth() <= 0 || getHeight() <= 0 || imageWidth <= 0 || imageHeight <= 0) {
			return;
		}
		float scale = Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
		baseMatrix.setScale(scale, scale);
		baseMatrix.postTranslate((getWidth() - imageWidth * scale) / 2f, (getHeight() - imageHeight * scale) / 2f);
		setImageMatrix(baseMatrix);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateBaseMatrix();
	}

	public void addHighlightView(HighlightView hv) {
		highlightViews.add(hv);
		invalidate();
	}

	public void removeHighlightView(HighlightView hv) {
		highlightViews.remove(hv);
		if (motionHighlightView == hv) {
			motionHighlightView = null;
		}
		invalidate();
	}

	/**
	 * Ends a drag, so that the frame stays where it is while the crop is taken.
	 */
	public void prepareCrop() {
		motionHighlightView = null;
	}

	/**
	 * The filter image is a picture file drawn over the whole image; "no_filter" or null clears it.
	 */
	public void setFilterImage(String path) {
		filterBitmap = null;
		if (path != null && !FilterItem.NO_FILTER.equals(path)) {
			filterBitmap = BitmapFactory.decodeFile(path);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = getImageMatrix();
		if (filterBitmap != null) {
			RectF imageRect = new RectF(0, 0, imageWidth, imageHeight);
			matrix.mapRect(imageRect);
			canvas.drawBitmap(filterBitmap, null, imageRect, null);
		}
		for (int i = 0; i < highlightViews.size(); i++) {
			((HighlightView) highlightViews.get(i)).draw(canvas, matrix);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			for (int i = highlightViews.size() - 1; i >= 0; i--) {
				HighlightView hv = (HighlightView) highlightViews.get(i);
				if (hv.contains(event.getX(), event.getY(), getImageMatrix())) {
					motionHighlightView = hv;
					lastX = event.getX();
					lastY = event.getY();
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (motionHighlightView != null) {
				// Finger moves are in view pixels; the frame lives in image pixels.
				float[] values = new float[9];
				getImageMatrix().getValues(values);
				float scale = values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
				motionHighlightView.moveBy((event.getX() - lastX) / scale, (event.getY() - lastY) / scale);
				lastX = event.getX();
				lastY = event.getY();
				invalidate();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			motionHighlightView = null;
			break;
		}
		return super.onTouchEvent(event);
	}
}
