package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.RectF;

/**
 * The finger effects whose particles come out at the finger while it is down, a tenth of them a
 * frame, and fade as they go; each effect gives its particles' colours, motion and size.
 */
public abstract class TrailEffect extends ParticleEffect {
	protected RectF textureRect;

	@Override
	public void onInit() {
		// 初始化颗粒
		initParticles();
	}

	public TrailEffect() {
		super();
	}

	public TrailEffect(float[][] colors) {
		super(colors);
	}

	/** The half width (and height) of a particle as it is made. */
	protected abstract float newHalfWidth();

	/** Lets a particle out at the finger with the effect's own motion. */
	protected abstract void resetParticle(FingerTrail particle);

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
				particle.halfWidth = newHalfWidth();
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
