/*
 * Title-and-list dialog whose rows report a choice as soon as they are tapped. A title id of -1
 * hides the title. The adapter reaches callback through the dialog.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

final class SimpleListDialog extends Dialog {
	final int titleResId;
	/**
	 * Context the adapter inflates rows from, separate from the Dialog's own context.
	 */
	final Context context;
	final List items;
	final SelectCallback callback;

	SimpleListDialog(Context context, int theme, int title, Context rowContext, List items,
			SelectCallback callback) {
		super(context, theme);
		this.titleResId = title;
		this.context = rowContext;
		this.items = items;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903458);

		TextView title = (TextView) findViewById(2131165591);

		if (titleResId == -1) {
			title.setVisibility(View.GONE);
		} else {
			title.setText(titleResId);
		}

		ListView list = (ListView) findViewById(2131165619);
		list.setAdapter(new SimpleListAdapter(this, context, items));
	}
}
