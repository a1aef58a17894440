/*
 * LinearLayout that opens the feedback screen when its inner R.id.feedback layout is tapped and
 * passes long presses on that layout to itself.
 */
package com.nd.hilauncherdev.widget.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.kitset.util.AdListFetcher;

public class FeedbackView extends LinearLayout implements
		View.OnClickListener, View.OnLongClickListener {

	private LinearLayout ll;
	private Context context;

	public FeedbackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child can only be found after inflation, so the listeners are wired here rather than
		// in the constructor.
		ll = (LinearLayout) findViewById(R.id.feedback);
		ll.setOnClickListener(this);
		ll.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		AdListFetcher.startFeedback(context);
	}

	@Override
	public boolean onLongClick(View v) {
		// Runs this layout's own long-click handling and returns its result as the child's result.
		return performLongClick();
	}
}
