/*
 * Mutable state of one rising bubble: its position, per-frame upward speed, horizontal drift and
 * radius. BubblingThread fills it in, and ShowBubblingView reads and updates it on each frame.
 */
package com.nd.hilauncherdev.recommend.ad.view;

/**
 * 自定义水泡粒子
 * 
 */
class BubbleParticle {

	/**
	 * All values stay 0 until their setters are called.
	 */
	private float x, y, speed, drift, radius;

	final ShowBubblingView bubblingView;

	BubbleParticle(ShowBubblingView bubblingView){
		this.bubblingView = bubblingView;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getDrift() {
		return drift;
	}

	public void setDrift(float drift) {
		this.drift = drift;
	}


}
