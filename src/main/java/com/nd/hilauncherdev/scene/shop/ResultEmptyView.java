/*
 * Panel shown for empty results. The attribute constructor inflates scene_result_empty_layout into
 * it, while the context-only constructor leaves it empty.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalneno.android.launcher91.R;

/**
 * 数据为空的控件
 */
public class ResultEmptyView extends LinearLayout {

	public ResultEmptyView(Context context) {
		super(context);
	}

	public ResultEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.scene_result_empty_layout, this, true);
		initViews();
	}

	private void initViews() {

	}

}
