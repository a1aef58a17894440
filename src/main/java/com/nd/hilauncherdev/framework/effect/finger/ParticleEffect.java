/*
 * Base for the finger particle effects: it owns the particle array, the colors, direct vertex and
 * texture-coordinate buffers, and the ACTIVE, RELEASED and FINISHED state. The constructors call
 * initColors (default constructor only), initResources, initBuffers and onInit in that order, so
 * subclasses must create their particles and atlas rects in initResources. Each frame the manager
 * calls update and then draw, which renders every active particle as a textured quad and drops
 * ACTIVE back to RELEASED.
 */
package com.nd.hilauncherdev.framework.effect.finger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public abstract class ParticleEffect {
    /**
     * Shared by all effects and seeded once from the clock.
     */
    protected static Random random = new Random(System.currentTimeMillis());

    /**
     * Screen density, set by SceneRenderer's constructor; subclasses multiply particle sizes by
     * it.
     */
    protected static float density = 1f;

    protected FloatBuffer vertexBuffer;
    protected FloatBuffer texCoordBuffer;

    protected FingerTrail[] particles = null;

    private int state = STATE_RELEASED;
    
    /**
     * 标识数据是否已经处理完
     */
    protected boolean allFinished = false;

    protected int textureId = 0;

    protected float[][] colors;    

    /**
     * 5 selects additive blending in draw; any other value, including the default 0, gives
     * standard alpha blending.
     */
    int blendMode;
    
    protected float touchX = 0f;
    
    protected float touchY = 0f;
       
    /**
     * 矩形的四个顶点坐标
     */
    protected float[] vertices = new float[12];

    /**
     * 矩形框上的四个纹理坐标点
     */
    protected float[] texCoords = { 0, 1, 1, 1, 0, 0, 1, 0 };

    public static final byte STATE_ACTIVE = 5;

    public static final byte STATE_RELEASED = 6;

    // 动画播放结束
    public static final byte STATE_FINISHED = 7;
    
	/**
	 * Number of color rows that random picks choose from; the colors constructor sets it to the
	 * array length.
	 */
	protected int colorCount = 1;
	
	protected void setBlendMode(int blendMode) {
		this.blendMode = blendMode;
	}

    public ParticleEffect() {
    	initColors();
    	initResources();
    	initBuffers();
    	onInit();
    }
       
    /**
     * Skips initColors, so the subclass's default palette is never built.
     */
    public ParticleEffect(float[][] colors) {
    	this.colors = colors;
    	colorCount = colors.length;
    	initResources();
    	initBuffers();
    	onInit();
    }
    
    public void onInit() {}
    
    public void setTouch(float x, float y){
    	this.touchX = x;
    	this.touchY = y;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    /**
     * 绘制所有活动的粒子
     * 
     * @param gl
     */
    public void draw(GL10 gl) {
        gl.glPushMatrix();
        // (SRC_ALPHA, ONE) adds each particle's color onto what is already drawn, so overlaps
        // brighten.
        if (blendMode == 5) {
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        } else {
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        for (int i = 0, length = particles.length; i < length; i++) {
            if (particles[i].active) {
                gl.glPushMatrix();
                // 进行平移矩阵变换
                gl.glTranslatef(particles[i].firstJoint.x, particles[i].firstJoint.y, particles[i].firstJoint.z);
                // 将粒子以原点为中心在X轴方向进行旋转
                gl.glRotatef(particles[i].fourthJoint.x, 1.0f, 0.0f, 0.0f);                
                // 将粒子以原点为中心在Y轴方向进行旋转
                gl.glRotatef(particles[i].fourthJoint.y, 0.0f, 1.0f, 0.0f);
                // 将粒子以原点为中心在Z轴方向进行旋转
                gl.glRotatef(particles[i].fourthJoint.z, 0.0f, 0.0f, 1.0f);
                gl.glColor4f(particles[i].color[0], particles[i].color[1], particles[i].color[2], particles[i].color[3]);

                // Both buffers are shared by all particles and are handed to this particle right
                // before its own draw call.
                particles[i].fillVertices(vertexBuffer);
                particles[i].fillBoundsVertices(texCoordBuffer);

                // Four vertices drawn as a triangle strip form one quad.
                gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                gl.glPopMatrix();
            }
        }
        gl.glPopMatrix();

        // 将状态修改为封装态
        if (this.getState() == ParticleEffect.STATE_ACTIVE) {
            this.setState(ParticleEffect.STATE_RELEASED);
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * 初始化顶点和纹理坐标缓冲
     */
    public void initBuffers() {
        // GL pointer calls read direct buffers in native byte order; 12 floats × 4 bytes = 48
        // bytes.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);

        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tbb.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }
    
    /**
     * Deactivates every particle and moves the touch point back to the center; the state is left
     * as it is.
     */
    public void reset() {   	
    	if (particles != null) {
    		touchX = 0;
    		touchY = 0;
			for (int i = 0; i < particles.length; i++) {
				particles[i].life = 0;
	            particles[i].active = false;
			}
		}
    }

    /**
     * 设置默认的颜色
     */
    public abstract void initColors();
    
    /**
     * 分配粒子及效果所用到的资源
     */
    public abstract void initResources();

    /**
     * 更新粒子状态
     */
    public abstract void update();

    /**
     * 粒子的初始化
     */
    public abstract void initParticles();
  
}
