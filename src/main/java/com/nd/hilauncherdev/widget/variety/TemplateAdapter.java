/*
 * Adapter that shows each template's preview bitmap. When the template or its preview is null, it
 * shows a fixed placeholder image. Row views are reused through a holder stored in the view tag.
 * setItems swaps in the whole backing list and triggers a refresh.
 */
package com.nd.hilauncherdev.widget.variety;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

import java.util.List;

public class TemplateAdapter extends BaseAdapter {
	private LayoutInflater inflater = LayoutInflater.from(LauncherImageUtil.getApplicationContext());
	private List items;

	protected TemplateAdapter() {
		super();
	}

	public void setItems(final List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setItems is first
		// called.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		ThumbnailHolder holder;
		// A new view gets a holder stored as its tag. A recycled view reuses its holder, so
		// findViewById runs once per inflated view rather than on every bind.
		if (view == null) {
			view = inflater.inflate(2130903484, parent, false);
			holder = new ThumbnailHolder(this);
			holder.thumbnail = (ImageView) view.findViewById(2131166979);
			view.setTag(holder);
		} else {
			holder = (ThumbnailHolder) view.getTag();
		}
		final VarietyTemplate template = (VarietyTemplate) items.get(position);
		// A null template falls through to the placeholder image, the same as a template with no
		// preview.
		final Bitmap preview = template != null ? template.getPreview() : null;
		if (preview != null) {
			holder.thumbnail.setImageBitmap(preview);
		} else {
			holder.thumbnail.setImageResource(2130838720);
		}
		return view;
	}
}
