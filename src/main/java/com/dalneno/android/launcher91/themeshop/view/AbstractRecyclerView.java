/*
 * A ListView base for paged theme-shop lists that subclasses fill by supplying the column count,
 * the adapter, data loading, item clicks and reset. Each constructor calls init, which styles the
 * list, adds an optional header, installs the subclass adapter, attaches a scroll listener and
 * appends a loading-more footer. The scroll listener records the last visible row; when scrolling
 * goes idle it reports reaching the bottom, reaching the top and the idle position to the
 * GridViewScrollListener. mFirstLoad and mTheEnd gate this flow: initData resets both and then
 * loads, and once mTheEnd is true no scroll callbacks fire. The IViewPager lifecycle methods are
 * empty here.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemLayout;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.dalneno.http.Logger;

/**
 *
 * Abstract List view.
 */
public abstract class AbstractRecyclerView extends ListView implements IViewPager {

    protected int mType;
    /**
     * hasLoaded reports the inverse of this flag; allowRefreshFirstOnce sets it back to true.
     */
    protected boolean mFirstLoad = true;
    public boolean mLoading = false;
    public AbsGridAdapter mAdapter;
    /**
     * While true, the scroll listener ignores every state change, so no bottom, top or idle
     * callbacks are sent.
     */
    protected boolean mTheEnd = false;
    AbstractRecyclerView.GridViewScrollListener mGridViewScrollListener;
    private LinearLayout mFooterViewParent;
    public OnLoadDataListener mOnLoadDataListener;
    protected int mPlaceId;
    public SwipeRefreshLayout mSwipeLayout;
    public void setType(int type) {
        this.mType = type;
    }

    public AbstractRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public AbstractRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbstractRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * 生成网格横纵的循环列数
     */
    public abstract int getColumns();

    /**
     * generate grid adapter for specific cell view
     */
    abstract protected AbsGridAdapter generateAdapter();

    /**
     * load data from local or server
     */
    abstract public void loadData();

    abstract public void onItemClick(View v, Behavior behavior);

    public void onItemLongClick(View v,Behavior behavior){

    }

    /**
     * reset function for reuse sometimes
     */
    abstract public void reset();


    /**
     * init runs inside the constructor, before subclass field initializers and constructor bodies,
     * so overrides of addBannerHeader and generateAdapter must not rely on subclass fields.
     */
    protected void init(Context context) {
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setCacheColorHint(Color.TRANSPARENT);
        setDivider(new ColorDrawable(getResources().getColor(R.color.colorContent)));
        setDividerHeight(getResources().getDimensionPixelSize(R.dimen.ts_wp_list_divider_height));

        // The header is added before setAdapter, which older ListView versions require.
        addBannerHeader();

        mAdapter = generateAdapter();
        setAdapter(mAdapter);
        setOnScrollListener(new AbsListView.OnScrollListener() {

            private int mLastVisibleIndex = 0;
            private int mLastIndex = 0;
            private int mFirstVisibleItem=-1;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mTheEnd) return;
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // getCount covers adapter rows only, without the header and footer views.
                        mLastIndex = mAdapter.getCount() - 1;
                        Logger.e("last index is : " + mLastIndex);
                        if (mLastVisibleIndex == mLastIndex) {
                            onScroll2Bottom();
                        }
                        // Top is reported only when row 0 is visible and sits flush with the top
                        // padding, not when it is only partly scrolled in.
                        if(mFirstVisibleItem==0&&getChildCount()>0&&getChildAt(0).getTop()==getPaddingTop()){
                            onScroll2Top();
                        }
                        if(mGridViewScrollListener!=null){
                            mGridViewScrollListener.onScrollIdle(AbstractRecyclerView.this,mFirstVisibleItem);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mFirstVisibleItem=firstVisibleItem;
                mLastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
                // The footer row pushes the raw index one past the adapter. For example, with 10
                // adapter rows, first visible 6 and 5 visible, the raw value 10 is clamped to 9,
                // which equals mLastIndex and so triggers the bottom callback.
                mLastVisibleIndex = Math.min(mLastVisibleIndex, mAdapter.getCount() - 1);
                Logger.e("last visible index is : " + mLastVisibleIndex);
            }
        });
        setVerticalScrollBarEnabled(false);
        setScrollbarFadingEnabled(true);
        mFooterViewParent = new LinearLayout(context);
        mFooterViewParent.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_ts_loading_more, mFooterViewParent);
        // The footer wraps the inflated layout in a LinearLayout; child 0 is the layout that
        // show/hideFooter toggle, and isSelectable is false so taps on it are ignored.
        addFooterView(mFooterViewParent, null, false);
    }
    protected void addBannerHeader() {
    }

    public void showFooterView() {
        mFooterViewParent.getChildAt(0).setVisibility(VISIBLE);
    }

    protected void showLoadingMoreViewOfFooter() {
        View progressBar = mFooterViewParent.findViewById(R.id.view_ts_loading_more_progress_bar);
        // The text changes only when the progress bar changes state, so repeated calls do not
        // reset the label.
        if (progressBar.getVisibility() != VISIBLE) {
            progressBar.setVisibility(VISIBLE);
            ((TextView) mFooterViewParent.findViewById(R.id.view_ts_loading_more_des)).setText(R.string.ts_txt_loading);
        }
    }

    protected void showTheEndViewOfFooter() {
        View progressBar = mFooterViewParent.findViewById(R.id.view_ts_loading_more_progress_bar);
        if (progressBar.getVisibility() != GONE) {
            progressBar.setVisibility(GONE);
            ((TextView) mFooterViewParent.findViewById(R.id.view_ts_loading_more_des)).setText(R.string.ts_loading_more_end);
        }
    }

    protected void hideFooter() {
        mFooterViewParent.getChildAt(0).setVisibility(GONE);
    }

    protected void onScroll2Bottom() {
        if(mGridViewScrollListener!=null){
            mGridViewScrollListener.onScroll2Bottom(this);
        }
    }
    protected void onScroll2Top() {
        if(mGridViewScrollListener!=null){
            mGridViewScrollListener.onScroll2Top(this);
        }
    }

    /**
     * to get the grid adapter, it can help outer code controll the list
     */
    public AbsGridAdapter getGridAdapter() {
        return mAdapter;
    }

    /**
     * when recycle view. we need release adapter.
     */
    public void onRecycle() {
        if (mAdapter != null) {
            // The adapter is cleared first, then the child views are removed without requesting a
            // layout pass.
            mAdapter.clear();
            removeAllViewsInLayout();
        }
    }

    @Override
    public void setSwipeLayout(SwipeRefreshLayout mSwipeLayout) {
        this.mSwipeLayout=mSwipeLayout;
    }
    /**
     * This clears both gating flags and then lets the subclass reset its own paging state.
     */
    public void allowRefreshFirstOnce(){
        mFirstLoad=true;
        mTheEnd=false;
        reset();
    }

    public void setGridViewScrollListener(AbstractRecyclerView.GridViewScrollListener mGridViewScrollListener) {
        this.mGridViewScrollListener = mGridViewScrollListener;
    }

    @Override
    public String getIdentity() {
        return null;
    }

    /**
     * The lifecycle and visibility callbacks from IViewPager do nothing here; subclasses override
     * the ones they need.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void show(Object value) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void scroll2Position(int position) {
        // The adapter maps an item position to its grid row; -1 means no row was found, and the
        // selection is left unchanged.
        int row = getGridAdapter().getRowByPos(position);
        Log.e("TSS", String.format("row,pos(%d,%d)", row, position));
        if (row != -1) {
            setSelection(row);
        }
    }

    @Override
    public boolean hasLoaded() {
        return !mFirstLoad;
    }

    @Override
    public boolean initData() {
        // The flags are reset before loadData, so the load starts as a first load; this method
        // always returns true.
        allowRefreshFirstOnce();
        loadData();
        return true;
    }

    @Override
    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.mOnLoadDataListener=onLoadDataListener;
    }

    @Override
    public void onNetworkChanged(int networkStatus) {

    }

    public void setPlaceId(int placeId){
        this.mPlaceId=placeId;
    }

    public static class  GridRecycleViewHolder{
        public WallpaperListItemLayout itemView;
        public WallpaperListItemView[] mPreviewArray;

        public GridRecycleViewHolder(WallpaperListItemLayout itemView,AbstractRecyclerView parent) {
            this.itemView=itemView;
            // The item layout creates the preview cells for this list and keeps them in this
            // holder for reuse.
            this.mPreviewArray=itemView.generatePreviewView(parent);
        }
    }

    /**
     * These callbacks are sent only from the idle state of the scroll listener above, and never
     * after mTheEnd is set.
     */
    public interface GridViewScrollListener{
        void onScrollIdle(AbstractRecyclerView pGridView,int pos);
        void onScroll2Bottom(AbstractRecyclerView pGridView);

        void onScroll2Top(AbstractRecyclerView pageView);
    }
}
