/*
 * Sorts a scene list in place, using SceneLocalFirstComparator for LOCAL and SceneIdComparator for
 * ONLINE.
 */
package com.nd.hilauncherdev.scene.shop;

import java.util.Collections;
import java.util.List;

/**
 * 场景列表排序帮助类
 */
public class SceneSorter {
	public enum SortPolicy {
		LOCAL, ONLINE
	}

	private static SceneSorter instance = null;

	private SceneSorter() {

	}

	/**
	 * Created on first use; the check is not synchronized.
	 */
	public static SceneSorter getInstance() {
		if (instance == null) {
			instance = new SceneSorter();
		}
		return instance;
	}

	public final void sort(List scenes, SortPolicy policy) {
		switch (policy) {
			case LOCAL:
				sortLocal(scenes);
				break;
			case ONLINE:
				sortOnline(scenes);
				break;
		}
	}

	private void sortLocal(List scenes) {
		Collections.sort(scenes, new SceneLocalFirstComparator(this));
	}

	private void sortOnline(List scenes) {
		Collections.sort(scenes, new SceneIdComparator(this));
	}
}
