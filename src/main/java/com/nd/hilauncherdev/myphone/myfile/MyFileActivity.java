package com.nd.hilauncherdev.myphone.myfile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.myphone.myfile.adapter.MyFileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件管理：浏览存储卡上的文件夹，点文件夹进入，点文件用系统应用打开，返回键回到上一层。
 */
public class MyFileActivity extends Activity {

	File root;

	File current;

	MyFileAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = Environment.getExternalStorageDirectory();
		adapter = new MyFileAdapter(this);
		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(new File(((FileItem) adapter.getItem(position)).getPath()));
			}
		});
		MyphoneContainer container = new MyphoneContainer(this);
		container.initContainer(getString(R.string.myphone_sd), listView, 8);
		container.setGoBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(container);
		show(root);
	}

	/**
	 * A folder is listed; a file goes to the app that views its type.
	 */
	void open(File file) {
		if (file.isDirectory()) {
			show(file);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "*/*");
			startActivity(Intent.createChooser(intent, file.getName()));
		}
	}

	/**
	 * Lists a folder's entries, folders and files alike, sorted by name.
	 */
	void show(File dir) {
		current = dir;
		List items = new ArrayList();
		File[] files = dir.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				FileItem item = new FileItem();
				item.setPath(file.getPath());
				item.setName(file.getName());
				item.setFolderName(dir.getName());
				items.add(item);
			}
		}
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		if (current != null && !current.equals(root) && current.getParentFile() != null) {
			show(current.getParentFile());
		} else {
			super.onBackPressed();
		}
	}
}
