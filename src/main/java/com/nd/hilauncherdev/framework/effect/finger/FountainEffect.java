/*
 * Spray of particles from the touch point, built on ParticleEffect. Each of 50 particles uses one
 * quarter of a 2 × 2 texture atlas and a random color. While the effect is ACTIVE, update respawns
 * up to five inactive particles per frame at the touch point. After release, particles only
 * advance until none is active, and the effect becomes FINISHED.
 */
package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.RectF;

/**
 * 喷泉效果
 */

public class FountainEffect extends ParticleEffect {
	/**
	 * Filled by initResources during the super constructor; an initializer on this field would
	 * overwrite it after that constructor returns.
	 */
	private RectF[] textureRects;

	/**
	 * Runs at the end of the super constructor, after initResources, so textureRects already
	 * exists.
	 */
	@Override
	public void onInit() {
		// 初始化颗粒
		initParticles();
	}
	
	public FountainEffect() {
		super();
		// 5: 叠加混合
        setBlendMode(5);
    }
    
    /**
     * Theme colors. This constructor sets no blend mode, so it draws with standard alpha blending
     * instead of additive blending.
     */
    public FountainEffect(float[][] colors) {
        super(colors);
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

    @Override
    public void initResources() {
        // 初始化粒子
        particles = new FingerTrail[50];

        // 纹理分为2列2行，每块宽高均为0.5
        textureRects = new RectF[4];
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 2; x++) {
                // Index is y·2 + x; for example, index 3 covers (0.5, 0.5) to (1, 1).
                textureRects[y * 2 + x] = new RectF(x / 2f, y / 2f, (x + 1) / 2f, (y + 1) / 2f);
            }
        }
    }

    /**
     * Respawns at the current touch point with full life and alpha and a new fadeStep, the
     * reciprocal of a random integer below 30 (10 gives 0.1). Size, color and the other joints
     * keep their earlier values.
     */
    private void resetParticle(FingerTrail particle) {
    	particle.active = true;
    	particle.firstJoint.x = touchX;
    	particle.firstJoint.y = touchY;
    	particle.firstJoint.z = 0f;
        particle.life = 1.0f;
        particle.fadeStep = 1f / (random.nextInt(30));
        particle.color[3] = 1.0f;
    }

    /**
     * 更新粒子状态
     */
    @Override
    public void update() {
        allFinished = true;
        // At most 50 / 10 = 5 respawns per frame; count is only decremented while the state is not
        // RELEASED.
        int count = particles.length / 10;

        for (int i = 0, length = particles.length; i < length; i++) {
            if (particles[i].active) {
                particles[i].advance();
                allFinished = false;
                particles[i].color[3] = particles[i].life;
            } else {
                if (STATE_RELEASED != this.getState() && count-- > 0) {
                    resetParticle(particles[i]);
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
				FingerJoint firstJoint = new FingerJoint(touchX,touchY,0f);
				// x and y lie within ±20, and z lies between -20 and 0.
				FingerJoint secondJoint = new FingerJoint(40f * (random.nextFloat() - 0.5f), 40f * (random.nextFloat() - 0.5f), -20 * random.nextFloat());
				FingerJoint thirdJoint = new FingerJoint(0f, 0f, 0f);
				// Zero rotation angles for draw, so fountain particles are never tilted.
				FingerJoint fourthJoint = new FingerJoint(0f , 0f, 0f);
				FingerJoint fifthJoint = new FingerJoint(0, 0, 0);
				FingerJoint sixthJoint = new FingerJoint(0, 0, 0);
				FingerTrail particle = new FingerTrail(firstJoint,secondJoint,thirdJoint,fourthJoint,fifthJoint,sixthJoint, textureRects[random.nextInt(4)]);
				// Half size of 20 to 34 units, times density.
				particle.halfWidth = (20 + random.nextInt(15)) * density;
	            particle.halfHeight = particle.halfWidth;
	            float[] color = colors[random.nextInt(colorCount)];
	            particle.color[0] = color[0];
	            particle.color[1] = color[1];
	            particle.color[2] = color[2];
	            particle.life = 1.0f;
	            particle.fadeStep = 1f / (random.nextInt(35));
	            particle.color[3] = 1.0f;
	    		particles[i] = particle;
			}
		}
    }  
}
