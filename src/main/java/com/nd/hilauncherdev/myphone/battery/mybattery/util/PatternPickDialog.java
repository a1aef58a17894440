/*
 * Full-screen-style pick dialog that lists PatternItem rows and returns the selection through
 * SelectCallback when OK is pressed. The adapter and the row click listeners read and write
 * selectedPatterns and selectedPattern, which are package-visible for that purpose. The OK
 * listener passes both fields to the callback and Cancel only dismisses. The rows are inflated
 * from rowContext, which is held separately from the Dialog's own context.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class PatternPickDialog extends Dialog {
	final int titleResId;
	final Context context;
	final List patterns;
	final SelectCallback callback;
	final boolean multiSelect;
	/**
	 * Used only in multi-select mode; in single-select mode it stays empty and is still passed to
	 * the callback.
	 */
	List selectedPatterns = new ArrayList();
	/**
	 * Single-select choice; stays null if no row is flagged or tapped.
	 */
	PatternItem selectedPattern;

	PatternPickDialog(Context context, int theme, int title, Context rowContext, List patterns,
			SelectCallback callback, boolean multiSelect) {
		super(context, theme);
		this.titleResId = title;
		this.context = rowContext;
		this.patterns = patterns;
		this.callback = callback;
		this.multiSelect = multiSelect;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903114);

		TextView title = (TextView) findViewById(2131165591);
		// titleResId is a string resource id, so it must not be -1 here, unlike in
		// SimpleListDialog.
		title.setText(titleResId);

		ListView list = (ListView) findViewById(2131165619);
		// The adapter is created here, after the content view exists, and its constructor reseeds
		// selectedPatterns.
		list.setAdapter(new PatternListAdapter(this, context, patterns));

		findViewById(2131165621).setOnClickListener(new PatternPickOkListener(this));
		findViewById(2131165622).setOnClickListener(new PatternPickCancelListener(this));
	}
}
