package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.RectF;

/**
 * 樱花: 花瓣随风向右下方飘落, 边飘边转
 */

public class FingerEffect7 extends TrailEffect {
	
	public FingerEffect7() {
		super();
	}

	public FingerEffect7(float[][] colors) {
		super(colors);
	}

	/**
	 * 设置默认的颜色
	 */
	@Override
	public void initColors() {
		colors = new float[][]{
				{1.0f, 0.8f, 0.9f},
				{1.0f, 0.7f, 0.8f},
				{1.0f, 0.9f, 0.9f}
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
	 * 花瓣向右下方飘落, 绕Z轴慢慢旋转
	 */
	@Override
	protected void resetParticle(FingerTrail particle) {
		particle.active = true;
		particle.firstJoint.x = touchX;
		particle.firstJoint.y = touchY;
		particle.firstJoint.z = 0f;
		particle.secondJoint.x = (1f + 2f * random.nextFloat()) * density;
		particle.secondJoint.y = -(1f + 2f * random.nextFloat()) * density;
		particle.secondJoint.z = 0f;
		particle.fourthJoint.z = 360f * random.nextFloat();
		particle.fifthJoint.z = 8f * (random.nextFloat() - 0.5f);
		particle.life = 1.0f;
		particle.fadeStep = 1f / (50 + random.nextInt(40));
		particle.color[3] = 1.0f;
	}

	@Override
	protected float newHalfWidth() {
		return (10 + random.nextInt(9)) * density;
	}
}
