package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.RectF;

/**
 * 爱心: 从手指处慢慢飘起的爱心
 */

public class FingerEffect6 extends TrailEffect {
	
	public FingerEffect6() {
		super();
	}

	public FingerEffect6(float[][] colors) {
		super(colors);
	}

	/**
	 * 设置默认的颜色
	 */
	@Override
	public void initColors() {
		colors = new float[][]{
				{1.0f, 0.3f, 0.4f},
				{1.0f, 0.5f, 0.7f},
				{1.0f, 0.6f, 0.6f}
		};
		colorCount = colors.length;
	}

	@Override
	public void initResources() {
		particles = new FingerTrail[25];
		// 整张纹理就是一个粒子
		textureRect = new RectF(0f, 0f, 1f, 1f);
	}

	/**
	 * 爱心向上飘, 左右稍有偏移, 略微倾斜但不旋转
	 */
	@Override
	protected void resetParticle(FingerTrail particle) {
		particle.active = true;
		particle.firstJoint.x = touchX;
		particle.firstJoint.y = touchY;
		particle.firstJoint.z = 0f;
		particle.secondJoint.x = 3f * (random.nextFloat() - 0.5f) * density;
		particle.secondJoint.y = (2f + 3f * random.nextFloat()) * density;
		particle.secondJoint.z = 0f;
		particle.fourthJoint.z = 20f * (random.nextFloat() - 0.5f);
		particle.life = 1.0f;
		particle.fadeStep = 1f / (50 + random.nextInt(30));
		particle.color[3] = 1.0f;
	}

	@Override
	protected float newHalfWidth() {
		return (12 + random.nextInt(11)) * density;
	}
}
