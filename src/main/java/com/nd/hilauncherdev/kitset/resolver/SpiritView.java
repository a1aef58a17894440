/*
 * The content of one guide overlay window: an explanation text and a step arrow image, inflated
 * from miui_resolver_spirit. SpiritManager sets its arrow, text and layout params before adding it
 * as a window, then calls scheduleCheck. That starts the view's own ShowCheckHandler, which posts
 * hideTask to remove the overlays once the system chooser is no longer on top.
 */
package com.nd.hilauncherdev.kitset.resolver;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpiritView extends LinearLayout {
	private ImageView iconView;
	private TextView explainView;
	private ImageView stepImage;
	/**
	 * Each view owns its handler and hide task; both refer back to this view for its context and
	 * handler.
	 */
	final Runnable hideTask = new HideFrameTask(this);
	final Handler messageHandler = new ShowCheckHandler(this);

	/**
	 * Static and overwritten by every new instance, so they hold the explain layout's declared
	 * size from the most recently built view.
	 */
	public static int frameWidth;
	public static int frameHeight;

	private WindowManager.LayoutParams windowParams;

	Context context;

	public SpiritView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(this.context).inflate(R.layout.miui_resolver_spirit, this);
		View layout = findViewById(R.id.explain_layout);
		frameWidth = layout.getLayoutParams().width;
		frameHeight = layout.getLayoutParams().height;

        stepImage = (ImageView) findViewById(R.id.step_image);

        explainView = (TextView) findViewById(R.id.explain_text);

		String themeName = context.getString(R.string.resolver_theme_name);
        // Default text with this app's name filled in; setExplainText replaces it.
        explainView.setText(String.format(context.getResources().getString(R.string.resolver_explain), themeName));
	}

	public void setParams(WindowManager.LayoutParams layoutParams) {
		windowParams = layoutParams;
	}

	public WindowManager.LayoutParams getParams() {
		return windowParams;
	}

	public void setExplainText(String text) {
		explainView.setText(text);
	}

	public void setStepImage(int id) {
		stepImage.setImageResource(id);
	}

    public void scheduleCheck() {
        // The first foreground check runs one second after the overlay is added, giving the
        // chooser time to settle.
        messageHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
