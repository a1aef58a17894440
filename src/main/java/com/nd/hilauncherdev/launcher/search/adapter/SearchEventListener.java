package com.nd.hilauncherdev.launcher.search.adapter;

import android.view.View;

import com.nd.hilauncherdev.launcher.search.model.SearchItem;

/**
 * 搜索结果列表的事件回调；除 onSearch 外均可按需覆盖
 */
public interface SearchEventListener {

	void onSearch();

	default void onClearClick() {
	}

	default void onIconClicked(View v, SearchItem data) {
	}

	default void onLabelClicked(View v, SearchItem data) {
	}
}
