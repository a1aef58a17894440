/*
 * Computes points on a cubic Bézier curve for an animator: evaluate takes the animator's start and
 * end values as the curve's end points, and interpolate blends them with the two control points
 * fixed at construction.
 */
package com.nd.hilauncherdev.recommend.ad.view;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * 贝塞尔曲线类
 * 
 */
@SuppressLint("NewApi")
public class BezierEvaluator implements TypeEvaluator {

	private PointF controlPoint1;

	private PointF controlPoint2;

	public BezierEvaluator(PointF cp1, PointF cp2) {
		this.controlPoint1 = cp1;
		this.controlPoint2 = cp2;
	}

	@Override
	public Object evaluate(float f, Object startValue, Object endValue) {
		PointF cp1 = (PointF) startValue;
		PointF cp2 = (PointF) endValue;
		return interpolate(f, cp1, cp2);
	}

	/**
	 * At t = 0 this returns p0 and at t = 1 it returns p3. At t = 0.5 the four weights are 1/8,
	 * 3/8, 3/8 and 1/8. Each call returns a new PointF.
	 */
	public PointF interpolate(float t, PointF p0, PointF p3) {
		float oneMinusT = 1f - t;

		PointF point = new PointF();
		//This is cubic interpolation
		point.x = oneMinusT * oneMinusT * oneMinusT * p0.x
				+ 3 * oneMinusT * oneMinusT * t * controlPoint1.x
				+ 3 * oneMinusT * t * t * controlPoint2.x
				+ t * t * t * p3.x;

		point.y = oneMinusT * oneMinusT * oneMinusT * p0.y
				+ 3 * oneMinusT * oneMinusT * t * controlPoint1.y
				+ 3 * oneMinusT * t * t * controlPoint2.y
				+ t * t * t * p3.y;

		return point;
	}
}
