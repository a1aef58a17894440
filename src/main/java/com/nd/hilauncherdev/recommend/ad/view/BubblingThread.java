/*
 * Background loop that spawns bubbles while the view's running flag is set. Each pass sleeps 0 to
 * 2.5 s in 500 ms steps, builds a particle with random radius, speed and drift at the bottom edge,
 * and adds it to the shared list if fewer than six bubbles are in it.
 */
package com.nd.hilauncherdev.recommend.ad.view;

/**
 * 自定义水泡线程
 * 
 */
class BubblingThread extends Thread{

	final ShowBubblingView bubblingView;

	BubblingThread(ShowBubblingView bubblingView){
		this.bubblingView = bubblingView;
	}

	@Override
	public void run() {
		while (bubblingView.running) {
			try {
				Thread.sleep(bubblingView.random.nextInt(6) * 500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			BubbleParticle bubble = new BubbleParticle(bubblingView);
			int r = 0;
			// The loop retries until r is nonzero, so the radius is 1 to 7.
			while(r == 0){
				r = bubblingView.random.nextInt(8);
			}

			// speed factor in [1, 5)
			float speed = bubblingView.random.nextFloat() * 5;
			while(speed < 1){
				speed = bubblingView.random.nextFloat() * 5;
			}
			bubble.setRadius(r);
			bubble.setSpeed(speed / 2);

			// A faster factor starts the bubble further left. On a 600 px view a factor of 2 gives
			// x 300, with a stored per-frame speed of 1.
			bubble.setX(bubblingView.viewWidth / speed );
			bubble.setY(bubblingView.viewHeight);


			float drift = bubblingView.random.nextFloat() - 0.5f;
			while(drift == 0)
				drift = bubblingView.random.nextFloat() - 0.5f;

			bubble.setDrift(drift * 2);

			if(bubblingView.bubbles.size() < 6)
				bubblingView.bubbles.add(bubble);
		}
	}
}
