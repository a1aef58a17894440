/*
 * Click listener bound to one row: it forwards that row's holder and the position captured at bind
 * time to the adapter's listener, and does nothing while that listener is null.
 */
package com.nd.hilauncherdev.app;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final ShortcutListAdapter adapter;
	final AppViewHolder holder;
	final int position;
	ItemClickListener(final ShortcutListAdapter adapter, final AppViewHolder holder, final int position){
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View view) {
		if (adapter.listener != null){
			adapter.listener.onItemClick(holder, position);
		}
	}

}
