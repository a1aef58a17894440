/*
 * Overlay that is visible only while its UsingFlag reports the item as in use. It starts hidden
 * and is checked again whenever setFlag is called or a FONT_APPLY_SUCC event arrives on the bus.
 */
package com.dalneno.android.launcher91.themeshop.font.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.themeshop.framework.UsingFlag;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;

import rx.Subscription;
import rx.functions.Action1;

public class PreviewUsingFlag extends RelativeLayout {
	
	private UsingFlag mFlag;
	

	public PreviewUsingFlag(Context context) {
		super(context);
	}

	public PreviewUsingFlag(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// Hidden until a flag is set and reports that the item is in use.
		setVisibility(GONE);
		
		initEventBus();
	}

	private void initEventBus() {
		Subscription subscription = RxBusHolder.getBus().toObservable(RxEvent.class).subscribe(new Action1<RxEvent>() {

			@Override
			public void call(RxEvent event) {
				if (event == RxEvent.FONT_APPLY_SUCC) {
					refreshFlag();
				}
			}
		});
		// Stored in RxSubscriptionManager under the hosting context's class name, not this view's.
		RxSubscriptionManager.getInstance().addSubscription(getContext().getClass().getSimpleName(), subscription);
	}
	
	public void setFlag(UsingFlag flag) {
		this.mFlag = flag;
		refreshFlag();
	}
	
	final void refreshFlag() {
		// With no flag set, the visibility is left as it is, which is GONE after inflation.
		if (mFlag != null) {
			if (mFlag.isUsing(getContext())) {
				setVisibility(View.VISIBLE);
			} else {
				setVisibility(View.GONE);
			}
		}
	}
}
