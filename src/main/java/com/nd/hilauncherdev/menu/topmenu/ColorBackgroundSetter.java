/*
 * Fallback that BlurBackgroundLoader posts when no blurred bitmap came back; it paints the
 * container a fixed translucent colour instead.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.graphics.Color;

class ColorBackgroundSetter implements Runnable {

	final BlurBackgroundLoader loader;

	ColorBackgroundSetter(BlurBackgroundLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.mainLayout.container.setBackgroundColor(Color.parseColor("#99000000"));
	}

}
