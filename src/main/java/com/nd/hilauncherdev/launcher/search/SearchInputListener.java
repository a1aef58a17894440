package com.nd.hilauncherdev.launcher.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.KeyEvent;

/**
 * 搜索框输入监听 用户输入监听处理
 */
public interface SearchInputListener extends TextWatcher {

    /**
     * 设置显示的输入提示说明
     */
    public void showSuggestions(String text);

    /**
     * 设置搜索框的查询词
     */
    public void setQuery(String query);

    /**
     * 对应的Activity从这里把ActivityResult传递过来
     */
    public void handleActivityResult(Activity activity, int requestode,
            int resultCode, Intent data);

    /**
     * 当对应的Activity设置给SearchInputListener
     */
    public void setActivity(Activity activity);

    /**
     * 当用户点击某个单词的处理
     */
    public void onWordSelected(String word);

    /**
     * 用户点击按键的时候，可以定制对按键的行为响应
     */
    public boolean onKeyDown(int keyCode, KeyEvent event);

}
