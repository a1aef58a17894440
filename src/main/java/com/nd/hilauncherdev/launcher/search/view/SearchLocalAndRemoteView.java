/*
 * Result panel shared by local and hot-word search that acts as the input box's
 * SearchInputListener. Setup is lazy and runs once, on the first setQuery call, which needs
 * searchInput already set. That call finds the loading view and both lists, builds their adapters
 * from appSearchSource and attaches click and touch listeners. onTextChanged builds the
 * SearchProvider from the installed-app list on first use. showSuggestions then starts a
 * LocalSearchThread for each non-empty query, tagged with a per-key call count. Taps run a
 * priority-based action or launch the item's "intent" extra. setCurrentlyShowView and updateState
 * switch the visible list and the loading view.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.commonview.CommonLoadingView;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.search.SearchInputListener;
import com.nd.hilauncherdev.launcher.search.adapter.GroupedResultAdapter;
import com.nd.hilauncherdev.launcher.search.adapter.SearchResultAdapter;
import com.nd.hilauncherdev.launcher.search.provider.SearchProvider;
import com.nd.hilauncherdev.launcher.search.e.CallCounter;
import com.nd.hilauncherdev.launcher.search.util.ContactActionHelper;
import com.nd.hilauncherdev.launcher.search.model.SearchItem;
import com.nd.hilauncherdev.launcher.search.model.SearchResultGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 本地搜索与热词搜索共用的View.
 */
public class SearchLocalAndRemoteView extends RelativeLayout implements SearchInputListener {
    /**
     * Key under which CallCounter counts showSuggestions calls; the count is handed to each search
     * thread.
     */
    private static final String CALL_COUNTER_KEY = "com.nd.hilauncherdev.search.view.SerachLocalViewo";

    SearchResultExpandableListView resultListView;
    ListView localListView;
    EditText searchInput;
    GroupedResultAdapter resultAdapter;
    SearchResultAdapter localAdapter;
    
    SearchProvider appSearchSource;
    /**
     * localResults items are merged into localAdapter when the flat list is shown.
     */
    SearchResultGroup localResults, remoteResults;
    SearchResultGroup cachedResults;

    Context context;
    private CommonLoadingView loadingView;
    private Activity activity;

    private boolean initialized = false;

    /**
     * modeNone and modeEmpty equal modeLocal (1), and modeSearching equals modeRemote (2). Only
     * modeResults (5) and modeList (6) pick a list in setCurrentlyShowView.
     */
    private final int modeLocal = 1;
    private final int modeRemote = 2;
    public final int modeNone = modeLocal;
    public final int modeEmpty = modeLocal;
    public final int modeSearching = modeRemote;
    public final int modeResults = 5;
    public final int modeList = 6;

    public SearchLocalAndRemoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable edit) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null or empty text becomes null; other text is trimmed, so "  map " searches "map".
        // Whitespace-only text trims to "" and showSuggestions ignores it.
        String keyWord = TextUtils.isEmpty(s) ? null : s.toString().trim();
        if(appSearchSource == null){
            // The provider is built once, on the first text change, from the filtered
            // installed-app list.
            appSearchSource = new SearchProvider(context, loadAppItems(getContext()));
        }
        showSuggestions(keyWord);
    }

    @Override
    public void setQuery(String query) {
        // The initialized flag makes this block run once; later calls do nothing whatever the
        // query.
        if (!initialized) {
            this.loadingView = (CommonLoadingView) this.findViewById(2131165713);
            resultListView = (SearchResultExpandableListView) findViewById(2131166281);
            // Rows fade in and slide down over 100 ms each, using createResultAnimation.
            resultListView.setLayoutAnimation(createResultAnimation(100, 0f));

            // 对resultListView添加监听，判断触摸事件
            resultListView.getListView().setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Touching the list hides the keyboard; returning false lets the list still
                    // scroll and handle clicks.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return false;
                }

            });

            // The cast requires the context this view was created with to be an Activity.
            resultAdapter = new GroupedResultAdapter(context, appSearchSource, (Activity)context);
            resultListView.setAdapter(resultAdapter);
            resultListView.setOnChildClickListener(new OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                        long id) {

                    SearchItem searchItem = (SearchItem) (resultAdapter.getChild(groupPosition, childPosition));
                    // handleResultClick returns false in every case, so the item's "intent" extra
                    // is launched after its priority action.
                    boolean eventCanceled = handleResultClick(v, searchItem);
                    if (!eventCanceled) {
                        launchIntent(searchItem);
                    }
                    // Returning true marks the child click as consumed.
                    return true;
                }

            });

            resultListView.setOnGroupClickListener(new OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Collapses every group except the tapped one. Example: with 3 groups and
                    // group 1 tapped, groups 0 and 2 collapse. Returning false lets the list
                    // expand or collapse the tapped group itself.
                    int count = resultAdapter.getGroupCount();
                    for (int i = 0; i < count; i++) {
                        if(groupPosition == i){
                            continue;
                        }
                        resultListView.getListView().collapseGroup(i);
                    }
                    return false;
                }
            });
            initialized = true;
            initLocalResults();
            // The input box is enabled only after both lists are ready, which is why
            // setTxtSearchInput must come first.
            searchInput.setEnabled(true);
        }

    }
    
    private void initLocalResults(){
        localListView = (ListView)findViewById(2131166280);
        localAdapter = new SearchResultAdapter(context, appSearchSource, (Activity)context);
        // An icon tap runs the priority-based action and a label tap launches the "intent" extra.
        localAdapter.setClickListener(new LocalSearchCallback(this){
            @Override
            public void onIconClicked(View v, SearchItem data) {
                handleResultClick(v, data);
            }
            @Override
            public void onLabelClicked(View v, SearchItem data) {
                launchIntent(data);
            }
        });
        localListView.setAdapter(localAdapter);
        // Same row animation as the grouped list but 200 ms per row.
        localListView.setLayoutAnimation(createResultAnimation(200, 0f));
        localListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap runs only the priority-based action.
                handleResultClick(view, (SearchItem) (localAdapter.getItem(position)));
            }
        });
        localListView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }

        });
    }
    
    /**
     * The app list comes from the app table when the launcher flag is set, otherwise from
     * LauncherModel. Entries with extraIndex 1 are removed through the iterator, which avoids a
     * ConcurrentModificationException during the loop.
     */
    public ArrayList loadAppItems(Context context){
        ArrayList appList;
        if (LauncherImageUtil.isLauncherFlagSet()) {
            appList = (ArrayList) AppDataFactory.getInstance().queryAppTable(context,false);
        } else {
            appList = LauncherModel.loadAllApps(context);
        }
        Iterator iterator = appList.iterator();
        while (iterator.hasNext()) {
            AppInfo appinfo = (AppInfo) iterator.next();
            if (appinfo.extraIndex == 1)
                iterator.remove();
        }
        return appList;
    }

    /**
     * 网络是否连接
     * 
     * @param context
     *            上下文环境
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        // True as soon as any network reports CONNECTED. A missing ConnectivityManager or a null
        // array gives false.
        boolean isNetOK = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        isNetOK = true;
                        break;
                    }
                }
            }
        }
        return isNetOK;
    }

    /**
     * 将点击给result进行归类 
     */
    boolean handleResultClick(View v, SearchItem searchItem) {
        // Analytics
        HiAnalytics.submitEvent(context, 61700202, "4");
        boolean eventCanceled = false;
        // Priorities 1, 2, 3, 10, 12 and 16 start the item's intent. 13, 14 and 15 call, text or
        // email the description, which must be a String. Any other priority does nothing.
        switch (searchItem.priority) {
            case 1:
            case 2:
                ActivityUtils.startActivity(context, searchItem.getIntent());
                break;

            case 3:
            case 10:
                ActivityUtils.startActivity(context, searchItem.getIntent());
                break;
            case 12:
                ActivityUtils.startActivity(context, searchItem.getIntent());
                break;
            case 13:
                ContactActionHelper.call(context, (String) searchItem.description);
                break;
            case 14:
                ContactActionHelper.sendSms(context, (String) searchItem.description);
                break;
            case 15:
                ContactActionHelper.sendEmail(context, (String) searchItem.description);
                break;
            case 16:
                ActivityUtils.startActivity(context, searchItem.getIntent());
                break;
            default:
                break;
        }
        return eventCanceled;
    }

    public void launchIntent(SearchItem searchItem) {
        if (searchItem != null) {
            // Uses the "intent" extra rather than getIntent(); a null item or extra does nothing.
            Intent intent = (Intent) searchItem.getExtra("intent");
            if (intent != null) {
                ActivityUtils.startActivity(context, intent);
            }
        }
    }

    /**
     * 设置当前显示模式
     */
    public synchronized void setCurrentlyShowView(int showing) {

        // Both lists are hidden first. If this view is GONE they stay hidden and no merge happens.
        if (resultListView != null)
            resultListView.setVisibility(View.GONE);

        if (localListView != null)
            localListView.setVisibility(View.GONE);

        // When reached from setVisibility(GONE), super has not yet run, so getVisibility still
        // returns the old value and the flat list is prepared before the view hides.
        if (getVisibility() == View.GONE) {
            return;
        }
        switch (showing) {
            case modeResults:
                if (resultListView != null) {
                    resultListView.setVisibility(View.VISIBLE);
                }
                break;
            case modeList:
                if (localListView != null) {
                    boolean flag = false;
                    // If the adapter already holds an item of priority 18, localResults are not
                    // appended. Otherwise a non-empty localResults is added and the adapter
                    // refreshed.
                    List<SearchItem> items = localAdapter.getItems();
                    for(SearchItem item: items)
                        if(item.priority == 18)
                            flag = true;
                    
                    if (!flag) {
                        if (localResults != null && localResults.items.size() != 0) {
                            localAdapter.addItems(localResults.items);
                            localAdapter.notifyDataSetChanged();
                        }
                    }
                    localListView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 设置加载条的局部刷新对象 return 返回刷新状态
     */
    boolean updateState(int code) {
        // Codes are View.VISIBLE (0) to show the loader, GONE or INVISIBLE to hide it, and 1 to
        // ask whether it is showing. 1 collides with none of the visibility constants, which are
        // 0, 4 and 8. Only the query returns true, and only when the loader is visible.
        boolean retFlag = false;
        if (code == View.VISIBLE) {
            if (loadingView.getVisibility() != View.VISIBLE) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
            return retFlag;
        } else if (code == View.GONE || code == View.INVISIBLE) {
            if (loadingView != null) {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
            }

        } else if (code == 1) {
            // 查询加载条是否正在显示
            if (loadingView != null) {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    retFlag = true;
                }
            }
        }

        return retFlag;
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding first routes through setCurrentlyShowView(modeList), so the flat list is already
        // selected when the view is shown again.
        if (visibility == View.GONE) {
            setCurrentlyShowView(modeList);
        }
        super.setVisibility(visibility);

    }

    @Override
    public void showSuggestions(String query) {
        if (!TextUtils.isEmpty(query)) {
         // Each non-empty query increments the counter and starts a new thread with that count; a
         // null or empty query starts nothing.
         long callCount = CallCounter.incrementCount(CALL_COUNTER_KEY);
         LocalSearchThread searchThread = new LocalSearchThread(this, query, 0, callCount);
         searchThread.start();
        }
    }

    @Override
    public void onWordSelected(String word) {
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public EditText getSearchInput() {
        return searchInput;
    }

    public void setTxtSearchInput(EditText txtSearchInput) {
        this.searchInput = txtSearchInput;
    }

    /**
     * The field initializer runs after the RelativeLayout constructor, so getContext() is
     * available; the handler runs on the main looper.
     */
    Handler handler = new LocalSearchHandler(this, this.getContext().getMainLooper());

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back hides the loader if it is showing. Every branch returns false, so the caller
            // always goes on with its own back handling.
            boolean flag = updateState(1);
            if (flag) {
                updateState(View.GONE);
                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    protected LayoutAnimationController createResultAnimation(int duration, float fromAlpha) {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(fromAlpha, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        // Each row slides from one own height above to its place while fading in.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        LayoutAnimationController controller 

                = new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

        return controller;
    }

}
