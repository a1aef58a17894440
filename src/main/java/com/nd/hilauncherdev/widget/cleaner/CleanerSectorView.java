/*
 * Clips its image to a pie sector that grows with percent, starting at twelve o'clock. onDraw sets
 * the clip before ImageView draws, so only the sector shows; setPercent only stores the value, and
 * callers must invalidate.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** 圆形百分比进度条 */
public class CleanerSectorView extends ImageView {

	private final String tag = CleanerSectorView.class.toString();
	private int percent;

	public CleanerSectorView(Context context) {
		super(context);
	}

	public CleanerSectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 重绘百分比 */
	@Override
	protected void onDraw(Canvas canvas) {

		// The sector is centred on the view with a fixed radius of 100 whatever the view size.
		// With y pointing down, -90° is straight up, and the end angle -90 - sweep runs
		// counterclockwise; 25 percent ends at -180, the left side.
		int wl = getWidth();
		int hl = getHeight();
		//从起始到终点角度
		clipSector(canvas, wl / 2, hl / 2, 100, -90, -90 - getSweepAngle());
		super.onDraw(canvas);
	}

	/**
	 * 设置百分比值 满值为100
	 *
	 * @param percent 百分比值
	 */
	public void setPercent(int percent) {
		this.percent = percent;
	}

	/**
	 * 根据当前百分比值计算扇形角度
	 */
	private int getSweepAngle() {
		// Example: 60 percent gives 216 degrees, truncated to an int.
		return (int) (360f * this.percent / 100f);
	}

	/**
	 * 根据起始角度进行裁剪扇形
	 *
	 * @param startAngle 起始角度
	 * @param endAngle   终点角度
	 */
	private void clipSector(Canvas canvas, float centerX, float centerY, float radius, float startAngle, float endAngle) {
		// The path is a triangle from the centre to both end points plus the arc between them, and
		// clipPath limits all later drawing to it.
		Path path = new Path();
		path.moveTo(centerX, centerY); // 此点为多边形的起点
		path.lineTo((float) (centerX + radius * Math.cos(startAngle * Math.PI / 180)),
				(float) (centerY + radius * Math.sin(startAngle * Math.PI / 180)));
		path.lineTo((float) (centerX + radius * Math.cos(endAngle * Math.PI / 180)),
				(float) (centerY + radius * Math.sin(endAngle * Math.PI / 180)));
		path.close(); // 使这些点构成封闭的多边形

		RectF r = new RectF(centerX - radius, centerY - radius, centerX + radius,
				centerY + radius);
		path.addArc(r, startAngle, endAngle - startAngle);
		canvas.clipPath(path);
	}
}
