package com.nd.hilauncherdev.framework.effect.finger;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * 画手指特效的GL视图, 盖在桌面上方, 由FingerEffectManager配置和驱动
 */
public class FingerGLSurfaceView extends GLSurfaceView {

	final FingerEffectManager manager;

	public FingerGLSurfaceView(FingerEffectManager manager, Context context) {
		super(context);
		this.manager = manager;
	}
}
