package com.nd.hilauncherdev.theme.iconreplace;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.myphone.myfile.FileItem;

import java.io.File;

/**
 * 图片点击: crops the picked image into the new icon.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final IconReplaceActivity activity;

	ImageItemClickListener(IconReplaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FileItem image = (FileItem) activity.imageAdapter.getItem(position);
		activity.startCrop(Uri.fromFile(new File(image.getPath())));
	}

}
