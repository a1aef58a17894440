package com.nd.hilauncherdev.launcher.model.support;

import android.os.Process;

import com.nd.hilauncherdev.launcher.BaseLauncher;

/**
 * 启动时提前在后台载入桌面项，载完即绑定；随后的加载线程只再绑定.
 */
class PreLoadThread extends Thread {

	private final LauncherPreLoader preLoader;

	PreLoadThread(LauncherPreLoader preLoader) {
		this.preLoader = preLoader;
	}

	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
		BaseLauncher launcher = (BaseLauncher) preLoader.context;
		LauncherLoadTask task = new LauncherLoadTask(preLoader.model, launcher.getLoadParams(), preLoader.style,
				preLoader.context);
		task.loadWorkspace(launcher);
		task.bindWorkspace();
	}
}
