/*
 * Wraps another adapter and adds at most one header row at position 0 and one footer row at the
 * last position. Rows in between are handed to the inner adapter, shifted down by one when a
 * header is set. Header and footer rows use HeaderFooterViewHolder around the stored view and are
 * bound by the subclass through onBindHeader and onBindFooter, which receive the outer position.
 */
package com.nd.hilauncherdev.framework.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可添加header和footer的Adapter
 */
public abstract class HeaderFooterAdapter extends RecyclerView.Adapter {

    /**
     * Inner view types reach onCreateViewHolder unchanged, so an inner adapter that itself returns
     * 1 or 2 would get header or footer holders.
     */
    private final static int ITEM_TYPE_HEADER = 1;
    private final static int ITEM_TYPE_FOOTER = 2;

    public RecyclerView.Adapter mInnerAdapter;

    public View mHeaderView;
    public View mFooterView;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType){
            case ITEM_TYPE_HEADER : {
                holder = new HeaderFooterViewHolder(this, mHeaderView);
                break;
            }
            case ITEM_TYPE_FOOTER : {
                holder = new HeaderFooterViewHolder(this, mFooterView);
                break;
            }

            default:
                // Any other view type belongs to the inner adapter, which builds its own holder.
                holder = mInnerAdapter.onCreateViewHolder(parent, viewType);
                break;
        }

        return holder;
    }

    /**
     * 有header和footer时,由于参数position包括header和footer在内，所以在onBindViewHolder添加这两个接口以解决界面异常
     */
    protected abstract void onBindHeader(RecyclerView.ViewHolder holder, int position);
    protected abstract void onBindFooter(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // position counts the header, so the first inner row is at 1 when a header is set; the
        // inner adapter is given its own index.
        if(isHeader(position)){
            onBindHeader(holder, position);
        }else if(isFooter(position)){
            onBindFooter(holder, position);
        }else{
            mInnerAdapter.onBindViewHolder(holder, mHeaderView != null ? position - 1 : position);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The header test runs before the footer test, so with a header, a footer and an empty
        // inner adapter, position 0 is the header and position 1 is the footer.
        return isHeader(position)?ITEM_TYPE_HEADER:
                isFooter(position)?ITEM_TYPE_FOOTER:mInnerAdapter.getItemViewType(mHeaderView != null ? position - 1 : position);
    }

    private boolean isHeader(int position){

        return mHeaderView != null && position == 0;
    }

    private boolean isFooter(int position){

        // The footer's position depends on the current total. For example, 5 inner rows plus a
        // header and a footer give 7 rows, with the footer at 6.
        return mFooterView != null && position == getItemCount() -1;
    }

    @Override
    public int getItemCount() {

        int infCount = mInnerAdapter.getItemCount();
        int headerCount = mHeaderView != null ? 1: 0;
        int footerCount = mFooterView != null ? 1: 0;

        return infCount + headerCount + footerCount;
    }

    public void addHeaderView(View view){

        boolean replaced = mHeaderView != null;
        this.mHeaderView = view;
        // The header is always position 0. Setting a view when one exists replaces it, which is
        // reported as a change.
        if (replaced) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View view){

        boolean replaced = mFooterView != null;
        this.mFooterView = view;
        if (replaced) {
            // The count is read after the field is set, so it already includes the footer and
            // count - 1 is the footer's own position. For example, 3 inner rows and no header give
            // 4 rows, and the footer is inserted at 3.
            notifyItemChanged(getItemCount()-1);
        } else {
            notifyItemInserted(Math.max(getItemCount()-1,0));
        }
    }

    /**
     * Passing false skips notification, so the caller must notify the RecyclerView itself or its
     * row count will be out of step.
     */
    public void removeHeader(boolean refresh){
        mHeaderView = null;
        if(refresh){
            notifyDataSetChanged();
        }
    }

    public void removeFooter(boolean refresh){

        mFooterView = null;
        if(refresh){
            notifyDataSetChanged();
        }
    }
}
