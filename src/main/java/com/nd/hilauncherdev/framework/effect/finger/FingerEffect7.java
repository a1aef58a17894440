package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.RectF;

/**
 * 樱花: 花瓣随风向右下方飘落, 边飘边转
 */

public class FingerEffect7 extends ParticleEffect {
	private RectF textureRect;

	@Override
	public void onInit() {
		// 初始化颗粒
		initParticles();
	}
	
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
	private void resetParticle(FingerTrail particle) {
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

	/**
	 * 更新粒子状态
	 */
	@Override
	public void update() {
		allFinished = true;
		// 未松手时每帧最多补充十分之一的粒子
		int count = particles.length / 10;

		for (int i = 0, length = particles.length; i < length; i++) {
			if (particles[i].active) {
				particles[i].advance();
				allFinished = false;
				particles[i].color[3] = particles[i].life;
			} else if (STATE_RELEASED != this.getState() && count-- > 0) {
				resetParticle(particles[i]);
			}
		}

		if (allFinished && STATE_RELEASED == this.getState()) {
			this.setState(STATE_FINISHED);
		}
	}

	/**
	 * 属性初始化: 粒子都先处于死亡状态, 触摸时才从手指处放出
	 */
	@Override
	public void initParticles() {
		if (particles != null) {
			touchX = 0;
			touchY = 0;
			for (int i = 0; i < particles.length; i++) {
				FingerTrail particle = new FingerTrail(new FingerJoint(0, 0, 0), new FingerJoint(0, 0, 0),
						new FingerJoint(0, 0, 0), new FingerJoint(0, 0, 0), new FingerJoint(0, 0, 0),
						new FingerJoint(0, 0, 0), textureRect);
				particle.halfWidth = (10 + random.nextInt(9)) * density;
				particle.halfHeight = particle.halfWidth;
				float[] color = colors[random.nextInt(colorCount)];
				particle.color[0] = color[0];
				particle.color[1] = color[1];
				particle.color[2] = color[2];
				particle.active = false;
				particle.life = 0f;
				particles[i] = particle;
			}
		}
	}
}
