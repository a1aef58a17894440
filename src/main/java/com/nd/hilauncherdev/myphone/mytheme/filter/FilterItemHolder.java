/*
 * Caches the views of one list row that shows two filter cells side by side (a container, an image
 * and a title for each of the left and right cells), so FilterListAdapter.getView looks them up
 * once per inflated row and then reuses them through the view tag.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;

class FilterItemHolder {

    final FilterWallPaperActivity activity;
    public RelativeLayout leftContainer;
    public ImageView leftImage;
    public TextView leftTitle;
    public RelativeLayout rightContainer;
    public ImageView rightImage;
    public TextView rightTitle;

    /**
     * Set by FilterListAdapter.getView each time the row is bound to a position.
     */
    public FilterItem leftItem;
    public FilterItem rightItem;

    public FilterItemHolder(FilterWallPaperActivity filterwallpaperactivity, View view) {
        super();
        activity = filterwallpaperactivity;
        leftContainer = (RelativeLayout) view.findViewById(R.id.rl_left);
        rightContainer =(RelativeLayout) view.findViewById(R.id.rl_right);
        leftImage = (ImageView) view.findViewById(R.id.img_left);
        rightImage = (ImageView) view.findViewById(R.id.img_right);
        leftTitle = (TextView) view.findViewById(R.id.title_left);
        rightTitle = (TextView) view.findViewById(R.id.title_right);
    }
}
