/*
 * A sliding view whose every page is a full-size ImageView showing the same drawable resource.
 * Each entry in the callback's data list is cast to CompaignInfo. Item clicks do nothing, and init
 * is replaced with an empty body. It owns a SlidingHandler that, once sent a what=0 message, calls
 * scrollToNext every three seconds.
 */
package com.nd.hilauncherdev.menu.personal.compaign;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.hilauncherdev.framework.view.commonsliding.NestedSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;

public class CompaignSlidingView extends NestedSlidingView implements OnCommonSlidingViewClickListener {

	static final String TAG = "CompaignSlidingView";
	private Context context;
	/**
	 * Created along with the view, so the handler binds to the looper of the thread that
	 * constructs the view.
	 */
	private Handler slideHandler = new SlidingHandler(this);

	@Override
	public void refresh() {
		super.refresh();
	}

	public CompaignSlidingView(Context context) {
		super(context);
		this.context = context;
	}

	public CompaignSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CompaignSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public View getItemView(SlidingCallback callback, int position) {
		// Throws ClassCastException if the data list holds anything other than CompaignInfo.
		CompaignInfo i = (CompaignInfo) callback.getDataList().get(position);
		ImageView imageView = new ImageView(this.context);
		// FIT_XY stretches the image to fill
		// the page, ignoring its aspect ratio.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(lp);
		// Decodes a fresh bitmap on every call, one per page view.
		imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources() , 2130838555));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	@Override
	public void onItemClick(View view, int position, int screen, int index, SlidingCallback callback) {
	}

	@Override
	protected void init(Context context) {

	}
}
