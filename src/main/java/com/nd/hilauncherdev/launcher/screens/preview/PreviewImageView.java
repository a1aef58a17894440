package com.nd.hilauncherdev.launcher.screens.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.screens.CellLayout;

/**
 * 屏幕缩略图：把一屏 CellLayout 缩小画在自己上面
 */
public class PreviewImageView extends ImageView {

	private CellLayout group;

	public PreviewImageView(Context context) {
		super(context);
	}

	public PreviewImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 要画的屏
	 */
	public void setWillBeDrawedGroup(CellLayout group) {
		this.group = group;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (group == null || group.getWidth() == 0 || group.getHeight() == 0) {
			return;
		}
		float scale = Math.min((float) getWidth() / group.getWidth(), (float) getHeight() / group.getHeight());
		canvas.save();
		canvas.translate((getWidth() - group.getWidth() * scale) / 2, (getHeight() - group.getHeight() * scale) / 2);
		canvas.scale(scale, scale);
		group.draw(canvas);
		canvas.restore();
	}
}
