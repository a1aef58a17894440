/*
 * Lists the wallpapers of one category passed in the intent. The category supplies the action bar
 * title and the grid's cateid parameter, plus an optional catatype, before the page view is asked
 * to load. It also keeps pull-to-refresh in step with the grid's scroll position: refresh turns on
 * when the list reaches the top and turns off when the list rests below it.
 */
package com.dalneno.android.launcher91.themeshop.wp.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.dalneno.android.launcher91.themeshop.wp.model.WpCategory;
import com.dalneno.android.launcher91.themeshop.wp.view.TSPageView;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperGridRecyclerView;

/**
 * 分类下的壁纸
 */
public class WallpaperListByCategoryActivity extends TSBaseActivity implements AbstractRecyclerView.GridViewScrollListener {
    private WallpaperGridRecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView mHeaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_list_by_category);

        // The category extra must be present, because each setup step reads its fields without a
        // null check.
        WpCategory wpCategory = (WpCategory) getIntent().getSerializableExtra("category");
        initToolbar(wpCategory);
        setupRecyclerView(wpCategory);
        // Parameters are set on the grid before requestData runs, so they are in place before the
        // first load starts.
        setupParameters(wpCategory);
        requestData();
    }

    private void requestData() {
        TSPageView tsPageView = (TSPageView) findViewById(R.id.act_ts_wp_by_category_tspageview);
        tsPageView.initData();
    }


    private void setupRecyclerView(WpCategory wpCategory) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.act_ts_wp_by_category_swipe);
        mRecyclerView = (WallpaperGridRecyclerView) findViewById(R.id.act_ts_wp_list_by_category);
        mRecyclerView.setGridViewScrollListener(this);
        mRecyclerView.setType(4);
        // Without a placeid extra the grid gets -1.
        mRecyclerView.setPlaceId(getIntent().getIntExtra("placeid", -1));
    }

    private void setupParameters(WpCategory wpCategory) {
        mRecyclerView.setExtraParameter("cateid", String.valueOf(wpCategory.id));
        String catatype = getIntent().getStringExtra("catatype");
        // catatype is added only when the extra is non-empty; otherwise the grid is filtered by
        // cateid alone.
        if (!TextUtils.isEmpty(catatype)) {
            mRecyclerView.setExtraParameter("catatype", catatype);
        }
    }

    private void initToolbar(WpCategory wpCategory) {
        ThemeActionBar toolbar = (ThemeActionBar) findViewById(R.id.act_ts_wp_by_category_actionbar);
        toolbar.setTitle(wpCategory.name);
        toolbar.setActionBarListener(new SimpleActionBarListener(){
            @Override
            public void onFinish() {
                super.onFinish();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reaching the top turns refresh back on after onScrollIdle has turned it off.
     */
    @Override
    public void onScroll2Top(AbstractRecyclerView recyclerView) {
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onScroll2Bottom(AbstractRecyclerView recyclerView) {

    }

    /**
     * With no children the refresh state is left unchanged. Any first visible position other than
     * 0 disables refresh. At position 0, refresh is disabled only if the first child sits above the
     * top padding; otherwise the current state is kept.
     */
    @Override
    public void onScrollIdle(AbstractRecyclerView recyclerView, int firstVisiblePosition) {
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        if (firstVisiblePosition == 0) {
            // For example, with a top padding of 16 and a first child top of 10, the list is
            // partly scrolled, so refresh is turned off. With a child top of 16 the current state
            // is kept.
            if (recyclerView.getChildAt(0).getTop() < recyclerView.getPaddingTop()) {
                //不在最顶端，不能下拉刷新
                mSwipeRefreshLayout.setEnabled(false);
            }
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

}
