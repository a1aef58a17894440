/*
 * Handles the apply button: with no scene selected it shows a toast and stops, otherwise it passes
 * mode 4 to the edit view's handleMode.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

//应用button点击侦听器
class ApplyClickListener2 implements View.OnClickListener {

	final SceneEditView editView;

	ApplyClickListener2(SceneEditView editView) {
		this.editView = editView;
	}

	@Override
	public void onClick(View v) {
		if (editView.selectedScene == null) {
			ToastUtil.showToast(editView.getContext(),
					R.string.scene_hint_mode_not_selected);
		} else {
			editView.handleMode(4);
		}
	}

}
