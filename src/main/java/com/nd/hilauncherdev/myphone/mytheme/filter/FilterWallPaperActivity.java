/*
 * Shows a paged list of wallpaper filters fetched from a server. onCreate sets the layout.
 * initData then fills the category name map, sets up the header, the wait and error views and the
 * list adapter, and calls loadData. requestPage fetches one page and posts either
 * NetworkErrorRunnable or ShowListRunnable through handler. showList appends the results to the
 * adapter. bindCategoryView gives each row image a preview click listener and either a cached
 * drawable or a placeholder.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.mytheme.net.ServerResult;
import com.nd.hilauncherdev.myphone.mytheme.net.ThemeImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilterWallPaperActivity extends Activity {

    private ListView listView;

    private FilterListAdapter listAdapter;

    Context context;

    LayoutInflater inflater = null;

    FilterListResult listResult = new FilterListResult();

    HashMap filterMap = new HashMap();

    boolean atLastPage = false;   // 是否最后一页

    boolean hasMore = true;
    
    private View loadingView;     // 等待，和错误信息显示layout
    
    private View refreshButton;   // 通用重新刷新btn

    View waitLayout;

    LinearLayout waitLayout2;

    LinearLayout netErrorLayout;

    /**
     * Created on the main thread in the field initializer, so runnables posted from requestPage
     * touch views on that thread.
     */
    private Handler handler = new Handler();
    
    private HeaderView headerView;

    /**
     * Next page to request; it starts at 1 and advances only after a non-empty page that is not
     * the last.
     */
    int page = 1;

    int pageSize = 15;

    /**
     * LinkedHashMap keeps the five Chinese-to-English category pairs in the order they are added.
     */
    Map categoryNames = new LinkedHashMap();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.filter_view);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        context = this;
        inflater = LayoutInflater.from(context);

        categoryNames.put("蒲公英", "Dandelion");
        categoryNames.put("耀斑光晕", "Halos");
        categoryNames.put("砖石切面", "Masonry");
        categoryNames.put("雪花", "Snow");
        categoryNames.put("水滴样式", "Drop Water");

        // Views and listAdapter must exist before loadData, because results are later added to
        // listAdapter.
        initViews();
        loadData();
    }

    private void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.setTitle(getString(R.string.wallpaper_filter_title));
        headerView.setGoBackListener(new FinishClickListener(this));

        listView = (ListView) findViewById(R.id.filter_listview);
        waitLayout = findViewById(R.id.wait_layout);
        loadingView = ViewFactory.createErrorInfoView(context, waitLayout, 1);
        waitLayout2 = (LinearLayout) findViewById(R.id.wait_layout2);
        netErrorLayout = (LinearLayout) findViewById(R.id.neterror_layout);
        
        refreshButton = findViewById(R.id.framework_viewfactory_refresh_btn);
        refreshButton.setOnClickListener(new LoadDataClickListener(this));        
        
        // The wait layout is visible from the start, while the first page is loading.
        waitLayout.setVisibility(View.VISIBLE);
        listAdapter = new FilterListAdapter(this, listView);
        listView.setAdapter(listAdapter);
    }

    final void loadData() {
        // Hands the request to ThreadUtil2.runInBackground, keeping the network fetch off the main
        // thread.
        ThreadUtil2.runInBackground(new RequestPageRunnable(this));
    }

    /**
     * Fetches one page using the given page number and size, then reports back only through
     * handler posts. A null result, or one with no items and no network problem, posts nothing.
     */
    final void requestPage(int pageNum, int pageSize) {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("http://api.example/android/getdata.aspx?");
        stringbuilder.append("action=5&mt=4&tfv=40000");
        String url = FilterRequest.buildRequestUrl(this, stringbuilder.toString());
        ServerResult result = FilterRequest.fetchFilterList(context, url, pageNum, pageSize);

        if (result != null) {
            // Stored before the error check, so a network-problem result still updates atLastPage.
            atLastPage = result.atLastPage;
            if (result.isbNetworkProblem()) {
                handler.post(new NetworkErrorRunnable(this));
            } else if (result.itemList != null && result.itemList.size() > 0) {
                // For example, with page 1 and a non-empty result that is not the last, page
                // becomes 2 before ShowListRunnable is posted; a last page leaves page at 1.
                if (!atLastPage) {
                    page++;
                }
                handler.post(new ShowListRunnable(this, result));
            }
        }
    }

    final void showList(List list) {
        // A null list becomes empty, so addItems still receives a list and the adapter is told to
        // refresh.
        if (list == null) {
            list = new ArrayList();
        }

        listAdapter.addItems(list);
        listAdapter.notifyDataSetChanged();

    }

    public void bindCategoryView(final ImageView imageView, final String url,
            final ListView listView, final ThemeImageLoader asyncLoader, String category, 
            final ArrayList list, int position) {
        // Each click opens a preview for this row's position within the given list.
        imageView.setOnClickListener(new OpenPreviewClickListener(this, position, list));

        // The URL is set as the tag before loading, so the view carries the URL it expects
        // whatever the loader does later.
        imageView.setTag(url);
        Drawable cachedDrawable = asyncLoader.loadDrawable(url,
                new ListImageLoadListener(this, listView));
        // loadDrawable returns a drawable or null; null shows the placeholder, and
        // ListImageLoadListener is built with the list view.
        if (cachedDrawable == null) {
            imageView
                    .setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
        } else {
            imageView.setImageDrawable(cachedDrawable);
        }
    }
}
