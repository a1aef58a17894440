package com.nd.hilauncherdev.launcher.model.support;

import android.content.Context;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 载入桌面的项并把它们绑定到桌面.
 * <p>
 * The items go into the launcher's load list; the style reads them and lays them out. A bind takes
 * the list and empties it, so when the preloader and the loader both bind, the items are placed
 * once.
 */
public class LauncherLoadTask {

	private final BaseLauncherModel model;

	private final List items;

	private final LauncherStyle style;

	private final Context context;

	private final AppLoadCallbackRegistry registry = new AppLoadCallbackRegistry();

	private BaseLauncher launcher;

	private volatile boolean stopped;

	public LauncherLoadTask(BaseLauncherModel model, List items, LauncherStyle style, Context context) {
		this.model = model;
		this.items = items;
		this.style = style;
		this.context = context;
	}

	/**
	 * 从数据库载入桌面项，完成后桌面标记为已载入
	 */
	public void loadWorkspace(BaseLauncher launcher) {
		this.launcher = launcher;
		synchronized (items) {
			items.clear();
			style.loadWorkspace(context, this, model);
		}
		if (!stopped) {
			launcher.mLoaded = true;
		}
	}

	/**
	 * Called by the style while it reads the database.
	 */
	public void addItem(Object item) {
		items.add(item);
	}

	/**
	 * 在主线程把载入的项放到桌面与dock栏
	 */
	public void bindWorkspace() {
		if (launcher == null) {
			launcher = LauncherConstants.getBaseLauncher();
		}
		final BaseLauncher target = launcher;
		registry.post(new Runnable() {
			public void run() {
				List bound;
				synchronized (items) {
					bound = new ArrayList(items);
					items.clear();
				}
				if (bound.isEmpty() || stopped || target == null) {
					return;
				}
				style.layoutWorkspace(bound, bound.size(), target.getWorkspace().getChildCount(), target,
						target.getWorkspace(), target.getDockbar());
			}
		});
	}

	/**
	 * 载入应用列表并交给回调
	 */
	public Runnable createBindTask(final AppDataSource callbacks) {
		return new Runnable() {
			public void run() {
				if (callbacks != null && !stopped) {
					style.loadData(callbacks, registry, context);
				}
			}
		};
	}

	public boolean isStopped() {
		return stopped;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}
}
