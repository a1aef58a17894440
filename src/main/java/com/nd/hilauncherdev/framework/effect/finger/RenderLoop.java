/*
 * Background thread that asks the GLSurfaceView for a frame every 40 ms, about 25 per second,
 * while a view is set and the loop is resumed. The manager pauses it when an effect finishes and
 * resumes it on touch or when a new effect is set.
 */
package com.nd.hilauncherdev.framework.effect.finger;

import android.opengl.GLSurfaceView;

public class RenderLoop implements Runnable {

	// 循环变量
	private boolean running = true;

	// 线程变量
	private Thread thread = null;

	// 循环间隔
	private long intervalMs = 40;

	// render enable state
	private boolean renderEnabled = true;

	private boolean surfaceVisible = true;
	
	// render view
	private GLSurfaceView surfaceView;
	
	public void start() {
		running = true;
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}
	
	/**
	 * The running thread leaves its loop after the current sleep; dropping the view stops frame
	 * requests for a removed overlay.
	 */
	public void stopAndRelease() {
		running = false;
		thread = null;
		surfaceView = null;
	}
	
	public void stop() {
		running = false;
		thread = null;
	}
	
	public void pause() {
		renderEnabled = false;
		surfaceVisible = false;
	}
	
	public void resume() {
		renderEnabled = true;
		surfaceVisible = true;
	}
	
	public void setSurfaceView(GLSurfaceView view) {
		this.surfaceView = view;
	}

	@Override
	public void run() {
		while (running) {
			try {
				if (surfaceView != null && renderEnabled && surfaceVisible) {
					surfaceView.requestRender();
				}
				Thread.sleep(intervalMs); // 当前线程休眠一定的时间，转让cpu给其他的线程
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
	}
}
