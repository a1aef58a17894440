package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.RectF;

/**
 * 光点: 从手指处向四周缓缓散开的光点
 */

public class FingerEffect1 extends TrailEffect {
	
	public FingerEffect1() {
		super();
		// 5: 叠加混合
		setBlendMode(5);
	}

	public FingerEffect1(float[][] colors) {
		super(colors);
	}

	/**
	 * 设置默认的颜色
	 */
	@Override
	public void initColors() {
		colors = new float[][]{
				{1.0f, 1.0f, 0.8f},
				{1.0f, 0.9f, 0.6f},
				{0.8f, 0.9f, 1.0f},
				{1.0f, 1.0f, 1.0f}
		};
		colorCount = colors.length;
	}

	@Override
	public void initResources() {
		particles = new FingerTrail[40];
		// 整张纹理就是一个粒子
		textureRect = new RectF(0f, 0f, 1f, 1f);
	}

	/**
	 * 光点以很小的速度向任意方向飘开, 不受重力
	 */
	@Override
	protected void resetParticle(FingerTrail particle) {
		particle.active = true;
		particle.firstJoint.x = touchX;
		particle.firstJoint.y = touchY;
		particle.firstJoint.z = 0f;
		particle.secondJoint.x = 6f * (random.nextFloat() - 0.5f) * density;
		particle.secondJoint.y = 6f * (random.nextFloat() - 0.5f) * density;
		particle.secondJoint.z = 0f;
		particle.life = 1.0f;
		particle.fadeStep = 1f / (30 + random.nextInt(30));
		particle.color[3] = 1.0f;
	}

	@Override
	protected float newHalfWidth() {
		return (8 + random.nextInt(9)) * density;
	}
}
