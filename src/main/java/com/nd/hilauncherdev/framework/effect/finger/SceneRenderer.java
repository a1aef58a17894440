/*
 * GL callbacks for the finger overlay. onSurfaceCreated sets fixed state, onSurfaceChanged builds
 * a 60° perspective and places the camera, and onDrawFrame clears to transparent. Each callback
 * then forwards to the matching FingerEffectManager method.
 */
package com.nd.hilauncherdev.framework.effect.finger;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SceneRenderer implements GLSurfaceView.Renderer {
	private FingerEffectManager manager;

    float eyeX = 0.0f;

    float eyeY = 0.0f;

    float eyeZ = 1000.0f;

    float centerX = 0.0f;

    float centerY = 0.0f;

    float centerZ = 0.0f;

	public SceneRenderer(Context context, FingerEffectManager manager) {
		// Sets the static density that every effect uses for particle sizes.
		ParticleEffect.density = context.getResources().getDisplayMetrics().density;
		this.manager = manager;
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // Takes effect from the next clear; the GL default clear color is already transparent
        // black.
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        gl.glLoadIdentity();
        GLU.gluLookAt(gl, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, 0.0f, 1.0f, 0.0f);
        gl.glTranslatef(0.0f, 0.0f, 0.0f);    
        manager.draw(gl);
    }

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Places the camera a surface height away from z = 0. With a 60° field of view, that plane
		// spans 2 × height × tan 30° ≈ 1.15 × height units vertically, about 2217 for 1920 pixels.
		eyeZ = height;
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // 设置透视投影
        GLU.gluPerspective(gl, 60.0f, (float) width / (float) height, 2.0f, 3000);
        // 进入模型视图矩阵的设置，初始化模型视图矩阵
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        // 设置特效viewport变化处理
        manager.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// With depth testing off, particles blend in draw order regardless of z.
		gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glFrontFace(GL10.GL_CCW);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glCullFace(GL10.GL_BACK);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glEnable(GL10.GL_BLEND);
        manager.onSurfaceReady(gl, config);
	}
}
