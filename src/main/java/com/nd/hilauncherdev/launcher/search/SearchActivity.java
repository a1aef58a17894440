/*
 * Search page: onCreate reads the hotKey, hotKey_type and from extras, sends a page-start
 * analytics event chosen by the launch source and shows the hot word as the input hint. It then
 * passes the source to the popular-words layout, and the focusable and searchHotKey flags decide
 * whether the word is displayed, submitted as a search, or the input is focused. finish hides the
 * soft keyboard and delays the real finish by 200 ms. onDestroy sends the page-end event that
 * pairs with the start event for the same source.
 */
package com.nd.hilauncherdev.launcher.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nd.hilauncherdev.launcher.search.view.PopularWordsSearchLinearLayout;

/**
 * 搜索结果页
 */
public class SearchActivity extends HiActivity {

    /* 启动来源 */
    public static final int FROM_SOURCE_1 = 1;
    /**
     * Values of the from extra; sources 1 to 4 each map to page event ids in onCreate and
     * onDestroy, while source 5 matches no case, so it sends no events.
     */
    public static final int FROM_SOURCE_2 = 2;
    public static final int FROM_SOURCE_3 = 3;
    public static final int FROM_SOURCE_4 = 4;
    public static final int FROM_SOURCE_5 = 5;
    
    private EditText searchEdit;
    /* 启动来源 */
    private int fromType;

    PopularWordsSearchLinearLayout popularWordsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.search_activity_layout);

        Intent settingsIntent = getIntent();
        String hotKey = settingsIntent.getStringExtra("hotKey");
        int hotKeyType = settingsIntent.getIntExtra("hotKey_type", 0);
        PopularWordInfo entity = new PopularWordInfo(hotKeyType, hotKey);
        // Defaults to FROM_SOURCE_1 when the from extra is absent, which still sends that source's
        // events.
        fromType = settingsIntent.getIntExtra("from", FROM_SOURCE_1);
        switch (fromType) {
            case FROM_SOURCE_1:
                BussinessAnalytics.submitPageStartEvent(this, 45010201);
                HiAnalytics.submitEvent(this, 61700201, "2");
                break;
            case FROM_SOURCE_2:
                BussinessAnalytics.submitPageStartEvent(this, 44010201);
                HiAnalytics.submitEvent(this, 61700201, "1");
                break;
            case FROM_SOURCE_3:
                BussinessAnalytics.submitPageStartEvent(this, 45010101);
                HiAnalytics.submitEvent(this, 61700201, "3");
                break;
            case FROM_SOURCE_4:
                BussinessAnalytics.submitPageStartEvent(this, 45010301);
                HiAnalytics.submitEvent(this, 61700201, "4");
                break;
        }

        searchEdit = (EditText) findViewById(R.id.edittext_keyboard);
        if (hotKey != null) {
            searchEdit.setHint(hotKey);
        }

        popularWordsLayout = (PopularWordsSearchLinearLayout) findViewById(R.id.activity_content);
        popularWordsLayout.setPopularWordsList(this, fromType);
        LauncherUtils.applyFontToTextViews(popularWordsLayout);
        // focusable takes precedence over searchHotKey; when neither flag is set, nothing is shown
        // or submitted here.
        if (settingsIntent.getBooleanExtra("focusable", false)) {
            popularWordsLayout.setSearchWidgetPoularWordsOnTextView(entity);
        } else if (settingsIntent.getBooleanExtra("searchHotKey", false)) {
            // An empty hot word focuses the edit box instead of submitting a search.
            if (entity != null && !StringUtils.isEmpty((CharSequence) entity.getWordsText())) {
                popularWordsLayout.submitWord(1, entity);
            } else {
                popularWordsLayout.setEditViewFocus();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (popularWordsLayout != null) {
            popularWordsLayout.stopPopularScroll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Hides the keyboard first, then posts the real finish 200 ms later through searchEdit,
        // which therefore must have been set in onCreate.
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        searchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchActivity.super.finish();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();

        // Uses the same fromType as onCreate, so each of sources 1 to 4 gets an end event matching
        // its start event.
        switch (fromType) {
            case FROM_SOURCE_1:
                BussinessAnalytics.submitPageEndEvent(getApplicationContext(),
                        45010201);
                break;
            case FROM_SOURCE_2:
                BussinessAnalytics.submitPageEndEvent(getApplicationContext(),
                        44010201);
                break;
            case FROM_SOURCE_3:
                BussinessAnalytics.submitPageEndEvent(getApplicationContext(),
                        45010101);
                break;
            case FROM_SOURCE_4:
                BussinessAnalytics.submitPageEndEvent(getApplicationContext(),
                        45010301);
                break;
        }
    }

}
