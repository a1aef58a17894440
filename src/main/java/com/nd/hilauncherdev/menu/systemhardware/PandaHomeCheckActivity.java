/*
 * Lists the crash log files found in crashDir. onCreate fills entries before attaching
 * CheckListAdapter, which reads that list directly. It also attaches
 * HardwareTestItemClickListener, which opens the tapped file in SystemHardwareTestActivity.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ListView;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PandaHomeCheckActivity extends Activity {

	private ListView listView;

	/**
	 * Package-private so CheckListAdapter can inflate its rows with it.
	 */
	LayoutInflater inflater;

	/**
	 * Holds HardwareCheckItem objects, read by position in both the adapter and the click
	 * listener.
	 */
	List entries;

	/**
	 * Computed once when the class loads; SystemHardwareTestActivity builds its file paths from
	 * it.
	 */
	public static final String crashDir = LauncherConstants.getBaseDir() + "/crash";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.checklist);
		
		HeaderView headerView = (HeaderView)findViewById(R.id.header);
		headerView.setTitle(getResources().getString(R.string.check_crashlog_list));
		headerView.setGoBackListener(new PandaHomeBackListener(this));

		listView = (ListView)findViewById(R.id.list);
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		entries = loadEntries();
        listView.setAdapter(new CheckListAdapter(this));
        listView.setOnItemClickListener(new HardwareTestItemClickListener(this));
	}

	/**
	 * Returns an empty list when the directory is missing or listFiles returns null.
	 */
	private List loadEntries() {
		List<HardwareCheckItem> items = new LinkedList<HardwareCheckItem>();

		final File dirFile = new File(crashDir);
		if (dirFile.exists()) {
			File[] files = dirFile.listFiles();
			if (files == null) {
				return items;
			}
			// The display order is whatever CrashFileComparator defines.
			Arrays.sort(files, new CrashFileComparator(this));
			for (File file: files) {
				String fileName = file.getName();
				String date = fileName;
				// long names carry a suffix after the last '-' that is not shown
				if (fileName.length() > 25) {
					int index = fileName.lastIndexOf("-");
					// A long name without '-' ends the loop, so that file and every file sorted
					// after it are left out.
					if (index == -1) {
						break;
					}
					date = fileName.substring(0, index);
				}

				HardwareCheckItem item = new HardwareCheckItem(this);
				item.label = date;
				// The full name is kept so the detail screen can open the exact file.
				item.fileName = fileName;

				items.add(item);
			}
		}
		
		return items;
	}
}
