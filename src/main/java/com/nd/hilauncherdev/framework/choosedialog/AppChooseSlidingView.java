/*
 * Builds the cells of the app choice grid. For each index, getItemView takes the ChooseItem from
 * the sliding callback's data list and inflates a cell that shows the app's title and icon, plus a
 * mark when the item is selected.
 */
package com.nd.hilauncherdev.framework.choosedialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;

public class AppChooseSlidingView extends CommonSlidingView {

	public AppChooseSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AppChooseSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppChooseSlidingView(Context context) {
		super(context);
	}

	private LayoutInflater inflater;

	@Override
	protected void init(Context context) {
		// The inflater is assigned only here, so init must have run before getItemView is called.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(SlidingCallback callback, int index) {
		ChooseItem _item = (ChooseItem)callback.getDataList().get(index);
		// A new cell is inflated on every call. Passing this as the parent with attachToRoot false
		// lets its layout params resolve without adding the view here.
		View currView = inflater.inflate(R.layout.app_choose_dialog_gridview_item2, this, false);

		AppMaskTextView currTitle = (AppMaskTextView) currView.findViewById(R.id.title);
		currTitle.setText(_item.app.title);
		currTitle.setTag(_item.app);
		currTitle.setIconBitmap(_item.app.iconBitmap);
		currTitle.setLazy(false);
		
		ImageView img = (ImageView) currView.findViewById(R.id.img);
		// INVISIBLE rather than GONE keeps the mark's space, so selected and unselected cells stay
		// the same size.
		if (_item.selected)
			img.setVisibility(View.VISIBLE);
		else
			img.setVisibility(View.INVISIBLE);
		return currView;
	}

}
