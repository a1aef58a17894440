/*
 * View holder kept in a row's tag, so the adapter can reuse the cached thumbnail image view.
 */
package com.nd.hilauncherdev.widget.variety;

import android.widget.ImageView;

class ThumbnailHolder {
	protected ImageView thumbnail;
	final TemplateAdapter adapter;
    
	ThumbnailHolder(final TemplateAdapter adapter) {
		super();
		this.adapter = adapter;
	}
    
}
