package com.nd.hilauncherdev.kitset.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A crop frame on CropImageView. It is kept in the shown bitmap's pixels and moves only inside
 * the image; getCropRect gives it in the source image's pixels (the shown bitmap is the source
 * scaled by sourceScale).
 */
public class HighlightView {

	private CropImageView owner;
	private final RectF imageRect;
	private final RectF cropRect;
	private final float sourceScale;

	private final Paint outsidePaint = new Paint();
	private final Paint framePaint = new Paint();

	public HighlightView(CropImageView owner, RectF imageRect, RectF cropRect, float sourceScale) {
		this.owner = owner;
		this.imageRect = imageRect;
		this.cropRect = cropRect;
		this.sourceScale = sourceScale > 0 ? sourceScale : 1f;
		outsidePaint.setColor(0x99000000);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3f);
		framePaint.setAntiAlias(true);
	}

	public Rect getCropRect() {
		return new Rect(Math.round(cropRect.left / sourceScale), Math.round(cropRect.top / sourceScale),
				Math.round(cropRect.right / sourceScale), Math.round(cropRect.bottom / sourceScale));
	}

	/**
	 * Moves the frame by dx, dy image pixels, stopping at the image's edges.
	 */
	void moveBy(float dx, float dy) {
		dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
		dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
		cropRect.offset(dx, dy);
		if (owner != null) {
			owner.invalidate();
		}
	}

	boolean contains(float x, float y, Matrix matrix) {
		RectF shown = new RectF(cropRect);
		matrix.mapRect(shown);
		return shown.contains(x, y);
	}

	/**
	 * Dims the image around the frame and outlines the frame.
	 */
	void draw(Canvas canvas, Matrix matrix) {
		RectF shownImage = new RectF(imageRect);
		matrix.mapRect(shownImage);
		RectF shownFrame = new RectF(cropRect);
		matrix.mapRect(shownFrame);
		Path outside = new Path();
		outside.setFillType(Path.FillType.EVEN_ODD);
		outside.addRect(shownImage, Path.Direction.CW);
		outside.addRect(shownFrame, Path.Direction.CW);
		canvas.drawPath(outside, outsidePaint);
		canvas.drawRect(shownFrame, framePaint);
	}

	public void destroy() {
		owner = null;
	}
}
