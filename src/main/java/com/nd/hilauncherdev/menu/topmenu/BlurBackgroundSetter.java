/*
 * Posted by BlurBackgroundLoader through the main layout's handler, this puts the finished blurred
 * drawable onto the menu container's background.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.graphics.drawable.BitmapDrawable;

class BlurBackgroundSetter implements Runnable {

	final BlurBackgroundLoader loader;
	final BitmapDrawable drawable;

	BlurBackgroundSetter(BlurBackgroundLoader loader, BitmapDrawable drawable) {
		this.loader = loader;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		loader.mainLayout.container.setBackgroundDrawable(this.drawable);
	}
}
