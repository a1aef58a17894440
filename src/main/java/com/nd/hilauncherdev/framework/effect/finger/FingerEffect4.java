package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.RectF;

/**
 * 彩纸: 向四周炸开的纸屑, 翻转着缓缓下落
 */

public class FingerEffect4 extends TrailEffect {
	
	public FingerEffect4() {
		super();
	}

	public FingerEffect4(float[][] colors) {
		super(colors);
	}

	/**
	 * 设置默认的颜色
	 */
	@Override
	public void initColors() {
		colors = new float[][]{
				{1.0f, 0.4f, 0.4f},
				{0.4f, 0.8f, 1.0f},
				{1.0f, 0.9f, 0.3f},
				{0.5f, 1.0f, 0.5f},
				{0.9f, 0.5f, 1.0f}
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
	 * 纸屑向任意方向炸开, 受较小的重力, 绕Z轴翻转
	 */
	@Override
	protected void resetParticle(FingerTrail particle) {
		particle.active = true;
		particle.firstJoint.x = touchX;
		particle.firstJoint.y = touchY;
		particle.firstJoint.z = 0f;
		particle.secondJoint.x = 20f * (random.nextFloat() - 0.5f) * density;
		particle.secondJoint.y = 20f * (random.nextFloat() - 0.5f) * density;
		particle.secondJoint.z = 0f;
		particle.thirdJoint.y = -0.3f * density;
		particle.fourthJoint.z = 360f * random.nextFloat();
		particle.fifthJoint.z = 30f * (random.nextFloat() - 0.5f);
		particle.life = 1.0f;
		particle.fadeStep = 1f / (40 + random.nextInt(30));
		particle.color[3] = 1.0f;
	}

	@Override
	protected float newHalfWidth() {
		return (6 + random.nextInt(7)) * density;
	}
}
