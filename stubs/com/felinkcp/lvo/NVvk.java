// Stand-in for the offers ad SDK (not rebuilt): an offer list that loads no offer and answers "no fill".
package com.felinkcp.lvo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.felinkcp.op.vn.NatWp;

public class NVvk {

	/** The code of a load that found no offer, as the listeners treat an empty result. */
	public static final int NO_FILL = 1000;

	private NatWp listener;

	public void init(Context context, int position, NatWp listener) {
		this.listener = listener;
	}

	public void load(int count) {
		final NatWp target = listener;
		if (target == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.a(NO_FILL);
			}
		});
	}

	public int getOfferSize() {
		return 0;
	}

	public String getTitle(int index) {
		throw noOffer(index);
	}

	public String getDesc(int index) {
		throw noOffer(index);
	}

	public String getImgUrl(int index) {
		throw noOffer(index);
	}

	public String getIconUrl(int index) {
		throw noOffer(index);
	}

	public int getAppScore(int index) {
		throw noOffer(index);
	}

	public void onExposured(View view, int index) {
		throw noOffer(index);
	}

	public void onClicked(View view, int index) {
		throw noOffer(index);
	}

	private static IndexOutOfBoundsException noOffer(int index) {
		return new IndexOutOfBoundsException("no offer at " + index + ": none is loaded");
	}
}
