/*
 * Sparkle effect built on ParticleEffect, drawn with standard alpha blending. Each of 50 particles
 * uses one cell of a 3 × 2 texture atlas, a random color and a small random tilt about the z axis.
 * While the effect is ACTIVE, update respawns up to six inactive particles per frame at the touch
 * point, with new motion values and a new size. After release, the rest advance until none is
 * active, and the effect becomes FINISHED.
 */
package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.RectF;

/**
 * 闪光
 */

public class SparkEffect extends ParticleEffect {
	/**
	 * Assigned in initResources during the super constructor, so it must keep having no
	 * initializer.
	 */
	private RectF[] textureRects;

	@Override
	public void onInit() {
		// 初始化颗粒
		initParticles();
	}
	
	public SparkEffect() {
        super();
    }
    
    public SparkEffect(float[][] colors) {
        super(colors);
    }

    @Override
    public void initResources() {
        // 最大给50个粒子。默认这么多，不够可以再加。。。
        particles = new FingerTrail[50];

        // 闪光特效共用同一纹理，纹理分为3列2行
        textureRects = new RectF[6];
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 3; x++) {
                // Index is y·3 + x; for example, index 4 covers (1/3, 0.5) to (2/3, 1).
                textureRects[y * 3 + x] = new RectF(x / 3f, y / 2f, (x + 1) / 3f, (y + 1) / 2f);
            }
        }
    }

    /**
     * 设置默认的颜色
     */
    @Override
    public void initColors() {
    	colors = new float[][]{
				{1.0f, 0.8f, 0.6f},
				{1.0f, 1.0f, 0.6f},
				{1.0f, 0.6f, 1.0f},
				{1.0f, 0.6f, 0.8f},
				{0.8f, 0.8f, 1.0f},
				{0.8f, 1.0f, 0.6f},
				{0.8f, 0.6f, 1.0f},
				{0.6f, 1.0f, 0.6f},
				{0.6f, 1.0f, 0.8f},
				{0.6f, 1.0f, 1.0f},
				{0.6f, 0.8f, 1.0f},
				{0.6f, 0.6f, 1.0f}
		};
    	colorCount = 12;
    }

    /**
     * Unlike the fountain, a respawn also draws a new secondJoint and size; fadeStep is the
     * reciprocal of a random integer below 40.
     */
    private void resetParticle(FingerTrail particle) {
    	particle.active = true;
    	particle.firstJoint.x = touchX;
    	particle.firstJoint.y = touchY;
    	particle.firstJoint.z = 0f;
    	
    	particle.secondJoint.x = 15f * (random.nextFloat() - 0.5f);
        particle.secondJoint.y = 25f * (random.nextFloat() - 0.5f);
        particle.secondJoint.z = -20f * (random.nextFloat() - 0.5f);
        particle.halfWidth = (random.nextInt(15) + 10) * density;
        particle.halfHeight = particle.halfWidth;
        particle.color[3] = 1.0f;        
        particle.life = 1.0f;
        particle.fadeStep = 1f / (random.nextInt(40));
    }

    /**
     * 更新粒子状态
     */
    @Override
    public void update() {
        allFinished = true;
        int count = particles.length / 10;
        boolean flag = false;

        for (int i = 0, length = particles.length; i < length; i++) {
            if (particles[i].active) {
                particles[i].advance();
                particles[i].color[3] = particles[i].life;                
                allFinished = false;
            } else {
            	if (STATE_RELEASED != this.getState() || flag) {
					// count starts at 5 and is tested with >= 0, so the values 5 down to 0 allow
					// six respawns per frame.
					if (count-- >= 0) {
						resetParticle(particles[i]);
						flag = true;
					}
				}
            }
        }

        if (allFinished && STATE_RELEASED == this.getState()) {
            this.setState(STATE_FINISHED);
        }
    }

    /**
     * 属性初始化
     */
    @Override
    public void initParticles() {
    	if (particles != null) {
    		touchX = 0;
    		touchY = 0;
			for (int i = 0; i < particles.length; i++) {
				FingerJoint firstJoint = new FingerJoint(touchX, touchY, 0f);
				FingerJoint secondJoint = new FingerJoint(15f * (random.nextFloat() - 0.5f), 25f * (random.nextFloat() - 0.5f), -20f * (random.nextFloat() - 0.5f));
				FingerJoint thirdJoint = new FingerJoint(0f, 2f * random.nextFloat() , 2f * -random.nextFloat());
				// draw uses fourthJoint as rotation angles in degrees, so each spark is tilted by
				// up to ±15° about the z axis.
				FingerJoint fourthJoint = new FingerJoint(0f, 0f, 30f * (random.nextFloat() - 0.5f));
				FingerJoint fifthJoint = new FingerJoint(0, 0, 0);
				FingerJoint sixthJoint = new FingerJoint(0, 0, 0);
				FingerTrail particle = new FingerTrail(firstJoint,secondJoint,thirdJoint,fourthJoint,fifthJoint,sixthJoint,textureRects[random.nextInt(6)]);
				// Half size of 10 to 24 units, times density.
				particle.halfWidth = (random.nextInt(15) + 10) * density;
				particle.halfHeight = particle.halfWidth;
				float[] color = colors[random.nextInt(colorCount)];
				particle.color[0] = color[0];
				particle.color[1] = color[1];
				particle.color[2] = color[2];
				particle.color[3] = 1.0f;
				
				particle.fadeStep = 1f / (random.nextInt(40));
				particles[i] = particle;
			}
		}
    }

}
