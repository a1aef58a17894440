package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.RectF;

/**
 * 金币: 从手指处向上抛出, 再旋转着落下
 */

public class FingerEffect2 extends TrailEffect {
	
	public FingerEffect2() {
		super();
	}

	public FingerEffect2(float[][] colors) {
		super(colors);
	}

	/**
	 * 设置默认的颜色
	 */
	@Override
	public void initColors() {
		colors = new float[][]{
				{1.0f, 0.9f, 0.3f},
				{1.0f, 0.8f, 0.2f},
				{1.0f, 1.0f, 0.5f}
		};
		colorCount = colors.length;
	}

	@Override
	public void initResources() {
		particles = new FingerTrail[30];
		// 整张纹理就是一个粒子
		textureRect = new RectF(0f, 0f, 1f, 1f);
	}

	/**
	 * 金币向上抛出, 受重力加速度下落, 同时绕Z轴旋转
	 */
	@Override
	protected void resetParticle(FingerTrail particle) {
		particle.active = true;
		particle.firstJoint.x = touchX;
		particle.firstJoint.y = touchY;
		particle.firstJoint.z = 0f;
		particle.secondJoint.x = 12f * (random.nextFloat() - 0.5f) * density;
		particle.secondJoint.y = (6f + 8f * random.nextFloat()) * density;
		particle.secondJoint.z = 0f;
		particle.thirdJoint.y = -0.6f * density;
		particle.fourthJoint.z = 0f;
		particle.fifthJoint.z = 10f + 10f * random.nextFloat();
		particle.life = 1.0f;
		particle.fadeStep = 1f / (40 + random.nextInt(20));
		particle.color[3] = 1.0f;
	}

	@Override
	protected float newHalfWidth() {
		return (12 + random.nextInt(9)) * density;
	}
}
