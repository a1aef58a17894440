package com.nd.hilauncherdev.launcher.screens.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 屏幕预览列表中的一格（缩略图与按钮）
 */
public class PreviewCellView extends LinearLayout {

	public PreviewCellView(Context context) {
		super(context);
	}

	public PreviewCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
