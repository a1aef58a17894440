package com.nd.hilauncherdev.framework.view.commonview;

import android.view.View;

/**
 * 点击时切换ImageViewCheckBox的选中状态
 */
class ImageViewCheckBoxClickListener implements View.OnClickListener {

	final ImageViewCheckBox checkBox;

	ImageViewCheckBoxClickListener(ImageViewCheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		checkBox.toggle();
	}
}
