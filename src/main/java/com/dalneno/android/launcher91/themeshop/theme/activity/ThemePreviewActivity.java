/*
 * Shows preview images full screen in a pager. onCreate reads the start position and the image URL
 * list from the Intent. It builds one ImageView per URL through PreviewAdapter, opens the pager at
 * the given position and attaches the indicator. Tapping any image closes the activity.
 */
package com.dalneno.android.launcher91.themeshop.theme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.theme.view.custom.IndicatorView;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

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
            // Without a "position" extra, the pager opens on the first image.
            currentPosition = intent.getIntExtra("position", 0);
            // The ArrayList comes from the Intent; the adapter keeps it and reads paths from it by
            // page position.
            imageUrlList = intent.getStringArrayListExtra("imageUrlList");

            mViewPager = (ViewPager) findViewById(R.id.ts_theme_preview_viewpager);
            PreviewAdapter adapter = new PreviewAdapter(this, imageUrlList);
            mViewPager.setAdapter(adapter);
            // The item is selected after the adapter is set, so the position refers to pages that
            // already exist.
            mViewPager.setCurrentItem(currentPosition);

            IndicatorView mIndicator = (IndicatorView) findViewById(R.id.viewpager_ind);
            mIndicator.setViewPager(mViewPager);
        }
    }

    /**
     * PreviewAdapter sets this listener on every page, so a tap on any image finishes the preview.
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

    /**
     * Creates all pages when it is constructed, one FIT_XY ImageView per URL. getCount equals the
     * number of URLs, and isViewFromObject uses identity because each page is its own key object.
     */
    public static class PreviewAdapter extends PagerAdapter {
        private List mAdapterView;
        private List imgUrlList;
        final ThemePreviewActivity activity;

        public PreviewAdapter(ThemePreviewActivity activity, ArrayList<String> imgUrlList) {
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

            // The modulo maps the pager position onto the view list. With 4 views, position 3
            // gives index 3.
            int realPosition = position % mAdapterView.size();
            View sgapView = (View) mAdapterView.get(realPosition);
            // The view is detached from any old parent before it is added, because a View with a
            // parent cannot be added again.
            if (sgapView.getParent() != null) {
                container.removeView(sgapView);
            }
            container.addView(sgapView);

            ImageView imageView = (ImageView) mAdapterView.get(position);
            imageView.setOnClickListener(activity.mItemOnClickListener);
            // The path is taken from the adapter's own list, and ImageLoader loads it into the
            // page.
            String previewPath = (String) imgUrlList.get(position);
            ImageLoader.loadImageWithFlag(activity.getApplicationContext(), imageView, previewPath, true);
            return mAdapterView.get(realPosition);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is only detached here. It stays in mAdapterView and is added again
            // when its position comes back.
            container.removeView((View) object);
        }
    }
}
