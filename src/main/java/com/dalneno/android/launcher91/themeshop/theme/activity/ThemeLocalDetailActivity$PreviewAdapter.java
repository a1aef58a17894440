package com.dalneno.android.launcher91.themeshop.theme.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One ImageView per preview path, created once in the constructor. getCount follows this view
 * list, so paths added to the list later never get a page.
 */
public class ThemeLocalDetailActivity$PreviewAdapter extends PagerAdapter {
    private List mAdapterView;
    private List imgUrlList;
    final ThemeLocalDetailActivity activity;

    public ThemeLocalDetailActivity$PreviewAdapter(ThemeLocalDetailActivity activity, List imgUrlList) {
        super();
        this.activity = activity;
        this.imgUrlList = imgUrlList;
        if (mAdapterView == null)
            mAdapterView = new ArrayList();
        mAdapterView.clear();

        ImageView imageView = null;
        for (int i = 0; i < imgUrlList.size(); i++) {
            imageView = new ImageView(activity.getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mAdapterView.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return mAdapterView == null ? 0 : mAdapterView.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The modulo keeps the index inside the view list. A view still attached elsewhere is
        // detached first, because addView throws for a child that already has a parent.
        int realPosition = position % mAdapterView.size();
        View sgapView = (View) mAdapterView.get(realPosition);
        if (sgapView.getParent() != null) {
            container.removeView(sgapView);
        }
        container.addView(sgapView);

        ImageView imageView = (ImageView) mAdapterView.get(position);
        imageView.setOnClickListener(activity.mItemOnClickListener);
        // The default theme shows the bundled drawable. Type 2 themes load through
        // ThemeHelper.loadImageFromUrl, and all others through ImageLoader.
        if (activity.themeDetail.getPackageName().equals("0")) {
            imageView.setImageResource(R.drawable.theme_default_prview);
        } else {
            String previewPath = activity.previewPathList.get(position);
            if (2 == activity.themeDetail.getType()) {
                imageView.setImageDrawable(ThemeHelper.loadImageFromUrl(previewPath));
            } else {
                ImageLoader.loadImageWithFlag(activity.getApplicationContext(), imageView, previewPath, true);
            }
        }
        return mAdapterView.get(realPosition);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is its own view, so an identity check is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
