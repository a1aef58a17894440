/*
 * Appends cubic Bezier segments to a Path, running through a flat x,y point array. The path's
 * current point must already be the second point. Segments end at the third through the
 * second-to-last points, so the spans from the first point and to the last point are left to the
 * caller.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.graphics.Path;

/**
 * 贝塞尔曲线
 */
public class CurveSmoother {
    public static void addSmoothCurve(float[] points, Path path) {
        // 第一段并没有优化，如果粗糙的话，可以将第一段单独画出来

        float x0, y0, x1, y1, x2, y2, x3, y3, cx11, cy11, cx12, cy12;
        float leftx1, lefty1, rightx1, righty1, leftx2, lefty2, rightx2, righty2;
        final int start = 4;
        // With 4 points (8 floats), end is 5, so the loop runs once for i = 4 and draws from point
        // 1 to point 2. With fewer than 4 points, nothing is drawn.
        final int end   = points.length - 3;
        final float tensionAdjuster = 0.7f;

        for (int i = start ; i < end; i += 2) {
        	x0 = points[i-start];
			y0 = points[i-start+1];
			x1 = points[i-start+2];
			y1 = points[i-start+3];
			x2 = points[i];
			y2 = points[i+1];
			x3 = points[i+2];
			y3 = points[i+3];
			//取x0,1  x1,2  x2,3的中点
			leftx1 = (x0+x1)/2;
			lefty1 = (y0+y1)/2;
			rightx1 = (x1+x2)/2;
			righty1 = (y1+y2)/2;
			leftx2 = (x1+x2)/2;
			lefty2 = (y1+y2)/2;
			rightx2 = (x2+x3)/2;
			righty2 = (y2+y3)/2;
			//x0,1 x1,2 x2,3的长度
			final float len01 = (float) Math.hypot(x1-x0, y1-y0);
			final float len12 = (float) Math.hypot(x2-x1, y2-y1);
			final float len23 = (float) Math.hypot(x3-x2, y3-y2);
			//计算比率
			final float per01 = len01/(len01+len12);
			final float per12 = len12/(len23+len12);
			//取新中点x1的leftx1方向的点A
			float A = leftx1 + (rightx1-leftx1) * per01;
			float B = lefty1 + (righty1-lefty1) * per01;
			//取新中点x2的rightx2方向的点C
			float C = leftx2 + (rightx2-leftx2) * per12;
			float D = lefty2 + (righty2-lefty2) * per12;
			//第一控制点为A点到x1方向点的0.7倍偏移量处
			cx11 = (rightx1-A)*tensionAdjuster+A+x1-A;
			cy11 = (righty1-B)*tensionAdjuster+B+y1-B;
			//第二控制点为C点到x2方向点的0.7倍偏移量处
			cx12 = (leftx2-C)*tensionAdjuster+C+x2-C;
			cy12 = (lefty2-D)*tensionAdjuster+D+y2-D;
			
			path.cubicTo(cx11, cy11, cx12, cy12, x2, y2);
		}
    }

}
