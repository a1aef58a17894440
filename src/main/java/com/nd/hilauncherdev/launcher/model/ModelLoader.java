package com.nd.hilauncherdev.launcher.model;

import android.content.Context;

/**
 * 启动、复位与停止数据模型的加载线程.
 * <p>
 * A new loader waits for the one it replaces, which is told to stop first; a launch request that
 * is still pending carries over to the new loader.
 */
class ModelLoader {

	final BaseLauncherModel model;

	LoaderThread loaderThread;

	ModelLoader(BaseLauncherModel model) {
		this.model = model;
	}

	/**
	 * @param isFullLoad     passed on as the loader's bindOnly flag
	 * @param isThemeChanged passed on as the loader's loadWorkspaceOnly flag
	 */
	void startLoader(Context context, boolean isLaunching, boolean isFullLoad, boolean isThemeChanged) {
		synchronized (model.callbacksLock) {
			// Nobody to bind to yet: the launcher starts the loader again once it has set itself.
			if (model.callbacks == null) {
				return;
			}
			LoaderThread oldThread = loaderThread;
			if (oldThread != null) {
				if (oldThread.isLaunchingRequested()) {
					isLaunching = true;
				}
				oldThread.wakeUp();
			}
			loaderThread = new LoaderThread(this, context, oldThread, isLaunching, isFullLoad, isThemeChanged);
			loaderThread.start();
		}
	}

	/**
	 * 停止当前的加载并忘掉它
	 */
	void reset() {
		synchronized (model.callbacksLock) {
			if (loaderThread != null) {
				loaderThread.wakeUp();
			}
			loaderThread = null;
		}
	}

	void stop() {
		synchronized (model.callbacksLock) {
			if (loaderThread != null) {
				loaderThread.wakeUp();
			}
		}
	}
}
