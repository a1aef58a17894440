package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.RectF;

/**
 * 星星: 从手指处向四周放射的旋转星星
 */

public class FingerEffect8 extends TrailEffect {
	
	public FingerEffect8() {
		super();
		// 5: 叠加混合
		setBlendMode(5);
	}

	public FingerEffect8(float[][] colors) {
		super(colors);
	}

	/**
	 * 设置默认的颜色
	 */
	@Override
	public void initColors() {
		colors = new float[][]{
				{1.0f, 1.0f, 0.6f},
				{1.0f, 0.9f, 0.4f},
				{1.0f, 1.0f, 1.0f}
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
	 * 星星沿随机方向以较快的速度放射出去, 绕Z轴旋转
	 */
	@Override
	protected void resetParticle(FingerTrail particle) {
		particle.active = true;
		particle.firstJoint.x = touchX;
		particle.firstJoint.y = touchY;
		particle.firstJoint.z = 0f;
		double angle = 2 * Math.PI * random.nextFloat();
		float speed = (4f + 6f * random.nextFloat()) * density;
		particle.secondJoint.x = (float) Math.cos(angle) * speed;
		particle.secondJoint.y = (float) Math.sin(angle) * speed;
		particle.secondJoint.z = 0f;
		particle.fifthJoint.z = 24f * (random.nextFloat() - 0.5f);
		particle.life = 1.0f;
		particle.fadeStep = 1f / (25 + random.nextInt(20));
		particle.color[3] = 1.0f;
	}

	@Override
	protected float newHalfWidth() {
		return (8 + random.nextInt(9)) * density;
	}
}
