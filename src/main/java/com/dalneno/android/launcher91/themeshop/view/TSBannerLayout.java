/*
 * Wraps the banner pager with a page indicator pinned bottom-centre and ties the banner's load
 * result to a parent list header. When loading succeeds, the layout inserts itself as the list's
 * header if no header is present yet, and it shows the indicator only for more than one page. On
 * error, it removes itself from the list. Touching the pager pauses auto-scrolling, and releasing
 * resumes it. setListView() must be called before a load completes, since the success path uses
 * the list without a null check and casts it to WpChosenGridView.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerV4;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.view.WpChosenGridView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.List;

/**
 * 用作广告位
 *
 */
public class TSBannerLayout extends RelativeLayout {

    TSBannerView mBannerView;
    CommonLightbar mIndicator;
    ListView mParentListView;

    public TSBannerLayout(Context context) {
        super(context);
        init();
    }

    public TSBannerLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TSBannerLayout(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mBannerView = new TSBannerView(getContext());
        addView(mBannerView, new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

        mIndicator = new CommonLightbar(getContext());
        mIndicator.setNormalLighter(getContext().getResources().getDrawable(R.drawable.ic_ts_indicator_normal));
        mIndicator.setSelectedLighter(getContext().getResources().getDrawable(R.drawable.ic_ts_indicator_selected));
        mIndicator.setGap(ScreenUtil.dpToPx(getContext(), 2f));
        // The indicator is a fixed 15dp tall strip, as wide as its content.
        LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT,ScreenUtil.dpToPx(getContext(),15f));
        lps.addRule(ALIGN_PARENT_BOTTOM,TRUE);
        lps.addRule(CENTER_HORIZONTAL,TRUE);
        addView(mIndicator,lps);
        mBannerView.setIndicator(mIndicator);
        mBannerView.setOnLoadBannerListener(new OnLoadBannerListener<List>() {
            @Override
            public void onCompleted(List data) {
                // A header already present means the layout was added on an earlier load, so only
                // the indicator is updated.
                if (mParentListView.getHeaderViewsCount()>0){
                    if (null != data && data.size() > 1) {
                        mIndicator.setVisibility(VISIBLE);
                    } else {
                        mIndicator.setVisibility(GONE);
                    }
                }else {
                    AbsGridAdapter adapter = ((WpChosenGridView) mParentListView).getGridAdapter();
                    // Adding the header and then setting the grid adapter again lets the list
                    // rebuild its rows with the header in place; the header is added as not
                    // selectable.
                    mParentListView.addHeaderView(TSBannerLayout.this,null,false);
                    mParentListView.setAdapter(adapter);
                    if (null != data && data.size() > 1) {
                        mIndicator.setVisibility(VISIBLE);
                    } else {
                        mIndicator.setVisibility(GONE);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                if (mParentListView != null){
                    AbsGridAdapter adapter = ((WpChosenGridView) mParentListView).getGridAdapter();
                    // Setting the adapter again after removing the header refreshes the list
                    // without the banner row.
                    mParentListView.removeHeaderView(TSBannerLayout.this);
                    mParentListView.setAdapter(adapter);
                }
            }
        });
        // Stopping on touch start keeps automatic scrolling from moving the page while the user
        // drags it.
        mBannerView.setTouchListener(new ViewPagerV4.TouchListener() {
            @Override
            public void onTouchStart() {
                mBannerView.stopTroll();
            }

            @Override
            public void onTouchEnd() {
                mBannerView.startTroll();
            }
        });
    }

    public TSBannerView getBannerView(){
        return mBannerView;
    }

    public CommonLightbar getIndicator(){
        return mIndicator;
    }

    public void setListView(ListView listView){
        mParentListView = listView;
    }

    /**
     * Callback for banner loading: onCompleted receives the loaded list, and onError receives the
     * failure.
     */
    public interface OnLoadBannerListener<T> {

        void onCompleted(T data);

        void onError(Throwable ex);

    }
}
