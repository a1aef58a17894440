/*
 * Hosts the settings search screen: a custom title bar with a back action, a search box, a clear
 * button, a result list and a no-result hint. onCreate wires each view to a helper listener and
 * passes the activity itself to it. The helpers then read and write the package-visible fields
 * resultList, searchInput, emptyView and keyboardShown directly. The text watcher is attached
 * before resultList and emptyView are looked up, so those two fields must be assigned before any
 * edit reaches SearchTextWatcher.
 */
package com.nd.hilauncherdev.settings.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

public class SettingSearchActivity extends Activity {

	private ImageView clearButton = null; // 将搜索框里的内容清空按钮
	ListView resultList = null; // 设置搜索结果列表
	EditText searchInput = null; // 设置搜索输入框
	TextView emptyView = null; // 搜索内容为空显示

	private KeyboardListenRelativeLayout keyboardLayout = null;
	/**
	 * Written only by KeyboardStateHandler; it is true after the root layout reports
	 * KEYBOARD_SHOWN and false after any other code.
	 */
	boolean keyboardShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is set, so this call
		// must stay ahead of setContentView; setFeatureInt then installs the title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.setting_search_content);
		// 设置调用自定义标题栏(即使用xml/title.xml中的标题名字)
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		HeaderView headerView = (HeaderView) findViewById(R.id.screen_title);
		headerView.setTitle(this.getResources().getString(
				R.string.setting_search_title));
		headerView.setGoBackListener(new GoBackListener(this));

		keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.root_layout);
		keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardStateHandler(
				this));

		// 设置搜索框的注册监听器
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		clearButton = (ImageView) findViewById(R.id.search_clear);
		clearButton.setOnClickListener(new ClearButtonListener(this));

		// 设置结果列表
		resultList = (ListView) findViewById(R.id.setting_search_result_list);
		resultList.setOnScrollListener(new ScrollListener(this));

		// 设置搜索内容为空的提示语
		emptyView = (TextView) findViewById(R.id.search_no_result);

	}

}
