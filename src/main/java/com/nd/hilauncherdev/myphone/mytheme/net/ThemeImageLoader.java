package com.nd.hilauncherdev.myphone.mytheme.net;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads pictures by address off the calling thread. Loaded pictures are kept weakly by address,
 * so a picture still in use is handed back at once.
 */
public class ThemeImageLoader {

	final Map<String, WeakReference<Drawable>> drawableCache = new HashMap<String, WeakReference<Drawable>>();

	/**
	 * Returns the cached picture, or null after starting its download; the listener then gets it
	 * on the calling thread, which needs a looper.
	 */
	public Drawable loadDrawable(String url, ImageLoadListener listener) {
		WeakReference<Drawable> ref = drawableCache.get(url);
		if (ref != null && ref.get() != null) {
			return ref.get();
		}
		new ImageLoadThread(this, url, new ImageLoadHandler(this, listener, url)).start();
		return null;
	}

	public void clearCache() {
		drawableCache.clear();
	}

	/**
	 * Fetches and decodes one picture, on the calling thread.
	 */
	public static Drawable downloadDrawable(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			return Drawable.createFromStream(in, url);
		} finally {
			in.close();
		}
	}
}
