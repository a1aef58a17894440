package com.dalneno.android.launcher91.themeshop.theme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.theme.view.custom.IndicatorView;

import java.util.ArrayList;

public class ThemePreviewActivity extends TSBaseActivity {

    private ViewPager mViewPager;
    private int currentPosition;
    private ArrayList imageUrlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ts_theme_preview);
        Intent intent = getIntent();
        if (intent != null) {
            // The start page defaults to 0. The "imageUrlList" extra must be present, because the
            // adapter reads its size when it is constructed.
            currentPosition = intent.getIntExtra("position", 0);
            imageUrlList = intent.getStringArrayListExtra("imageUrlList");

            mViewPager = (ViewPager) findViewById(R.id.ts_theme_preview_viewpager);
            ThemePreviewActivity$PreviewAdapter adapter = new ThemePreviewActivity$PreviewAdapter(this, imageUrlList);
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(currentPosition);

            IndicatorView mIndicator = (IndicatorView) findViewById(R.id.viewpager_ind);
            mIndicator.setViewPager(mViewPager);
        }
    }

    /**
     * Tapping any preview page closes the screen.
     */
    protected View.OnClickListener mItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
