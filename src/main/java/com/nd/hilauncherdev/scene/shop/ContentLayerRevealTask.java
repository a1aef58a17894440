/*
 * Reveals the content layer's loaded content by hiding its waiting-for-loading view and making
 * appearLayer visible when it exists and is still hidden.
 */
package com.nd.hilauncherdev.scene.shop;

import android.view.View;
import android.view.ViewGroup;

/**
* 揭露内容层子任务类
*/

class ContentLayerRevealTask implements Runnable {
	final SceneContentLayer layer;

	ContentLayerRevealTask(SceneContentLayer layer) {
		this.layer = layer;
	}

	public void run() {

		// 当前布局不可见
		ViewGroup grayDecorView = (ViewGroup) layer
				.findViewById(R.id.scene_shop_scene_content_layer_wait_loading);
		grayDecorView.setVisibility(View.GONE);
		// 新的布局可见
		if (layer.appearLayer != null
				&& layer.appearLayer.getVisibility() != View.VISIBLE) {
			layer.appearLayer.setVisibility(View.VISIBLE);
		}
	}
}
