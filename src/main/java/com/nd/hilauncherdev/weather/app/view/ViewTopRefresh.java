/*
 * Header for pull-to-refresh. It inflates a tip text and a CommonLoadingView into itself and
 * starts with the spinner stopped. showTip posts the text change through a Handler tied to the
 * constructing thread's looper, so the update runs there later. startLoading and stopLoading drive
 * the spinner directly.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.commonview.CommonLoadingView;

public class ViewTopRefresh extends LinearLayout {

	private CommonLoadingView loadingView;
	TextView tipText;
	
	private Handler handler;

	public ViewTopRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public ViewTopRefresh(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.weather_view_top_pull_refresh_item, this, true);
        this.tipText = (TextView) this.findViewById(R.id.pull_refresh_loading_tip);
        this.loadingView = (CommonLoadingView) this.findViewById(R.id.pull_refresh_loading_view);

        // Created in the constructor, so it posts to the looper of the thread that built the view.
        this.handler = new Handler();
        // The spinner stays stopped until startLoading is called.
        this.stopLoading();
	}

    public void showTip(String tip) {
        this.handler.post(new SetTextRunnable(this, tip));
    }

    public void startLoading() {
        this.loadingView.start();
    }

    public void stopLoading() {
        this.loadingView.stop();
    }
	
}
