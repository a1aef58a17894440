/*
 * Turns a list of FileItem objects into rows that show the file name, a thumbnail and a hidden
 * badge, and reuses row views through ViewHolder. The three-argument constructor sets the
 * displayed items at once. The other constructors leave them null until setItems is called. Each
 * thumbnail is held in a soft reference on its FileItem. A cleared one is rebuilt by a
 * ThumbLoadTask that posts a ThumbDecodeTask to handler.
 */
package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.myfile.FileItem;

import java.util.List;

public class MyFileAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;

	private List sourceList;// 数据源
	private List items;// 当前列表显示数据集

	/**
	 * Bound to the looper of the thread that constructs the adapter; ThumbDecodeTask runs there.
	 */
	Handler handler = new Handler();

	public MyFileAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public MyFileAdapter(Context context, List sourceList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.sourceList = sourceList;
	}

	
    public MyFileAdapter(Context context, List sourceList,List items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sourceList = sourceList;
        this.items = items;
    }

	public int getCount() {
		// Null items gives zero rows, while getItem would throw in the same state.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		// A fresh row inflates my_file_item and stores its holder as the tag; recycled rows read
		// it back.
		if (convertView == null) {
			viewHolder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.my_file_item, null);
			viewHolder.thumbnail = (ImageView) convertView
					.findViewById(R.id.phone_applistview_imageview);
			viewHolder.badge = (ImageView) convertView
					.findViewById(R.id.phone_category_removeiconview);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.phone_applistview_textview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final FileItem p = (FileItem) items.get(position);
		viewHolder.title.setText(p.getName());
		// Lets a late ThumbDecodeTask skip this row if it has since been rebound to another file.
		viewHolder.thumbnail.setTag(p);
		Drawable oldDrawable = viewHolder.thumbnail.getDrawable();
		if (oldDrawable != null) {
			// Detaches the previous drawable so it stops calling back into this view.
			oldDrawable.setCallback(null);
		}
		if (p.getThumbnail() != null) {
			if (p.getThumbnail().get() != null) {
				viewHolder.thumbnail.setImageBitmap((Bitmap) p.getThumbnail().get());
			} else {
				// 缩略图已被回收，先显示默认图，再重新加载
				viewHolder.thumbnail.setImageResource(R.drawable.cls);
				// The load task gets the holder, so the decoded bitmap is set on this row's view
				// while the row's thumbnail is still tagged with this item.
				ThreadUtil2.runInBackground(new ThumbLoadTask(this, p,
						viewHolder));
			}
		} else {
			// With no reference at all, the row shows the default image and nothing is loaded.
			viewHolder.thumbnail.setImageResource(R.drawable.cls);
		}

		// Reset on every bind, because recycled rows would otherwise keep an old visibility.
		viewHolder.badge.setVisibility(View.INVISIBLE);
		return convertView;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		// Replaces the list without notifying; call notifyDataSetChanged afterwards.
		this.items = items;
	}

}
