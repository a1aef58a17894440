/*
 * Handler that receives the codes sent by the scene editor's scanning and loading tasks. Each code
 * updates the grid, the empty hint or a toast, and every message then hides the loading view and
 * clears the loading flag.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

class SceneEditHandler extends Handler {

	final SceneEditView editView;

	SceneEditHandler(SceneEditView editView) {
		super();
		this.editView = editView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 9998: // 扫描完成
			editView.adapter.notifyDataSetChanged();
			editView.updateGridWidth();
			// 无内容时隐藏页脚
			editView.scrollView.setVisibility(View.VISIBLE);
			// When the list is empty the footer turns INVISIBLE rather than GONE, so it still
			// takes up its space.
			if (editView.sceneNames.size() < 1) {
				editView.footerView.setVisibility(View.INVISIBLE);
			} else {
				editView.footerView.setVisibility(View.VISIBLE);
			}
			break;
		case 9996: // 扫描失败
			editView.emptyView.setText(R.string.scene_custom_hint_no_sd_card);
			editView.emptyView.setVisibility(View.VISIBLE);
			break;
		case 9997: // 扫描结果为空
			editView.emptyView.setText(R.string.scene_custom_hint_content_empty);
			editView.emptyView.setVisibility(View.VISIBLE);
			break;
		case 9999: // 刷新列表
			editView.adapter.notifyDataSetChanged();
			break;
		case 9995: // 数据加载成功
			editView.adapter.notifyDataSetChanged();
			editView.applyScene();
			break;
		case 9994: // 数据加载失败
			ToastUtil.showToast(editView.getContext(),
					R.string.scene_load_state_failed);
			break;
		}
		// Runs after any code, including codes that no case matches.
		editView.loadingView.setVisibility(View.GONE);
		editView.loading = false;
	}
}
