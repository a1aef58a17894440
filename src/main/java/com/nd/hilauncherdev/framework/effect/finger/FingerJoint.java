package com.nd.hilauncherdev.framework.effect.finger;

/**
 * 轨迹链上的一节: 一个三维向量。位置跟随速度, 速度跟随加速度。
 */
public class FingerJoint {

	public float x;
	public float y;
	public float z;

	public FingerJoint(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * 加上下一节, 例如位置(1, 2, 0)跟随速度(0.5, 0, -1)后是(1.5, 2, -1)
	 */
	public void follow(FingerJoint next) {
		x += next.x;
		y += next.y;
		z += next.z;
	}
}
