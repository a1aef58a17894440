/*
 * Shows the locally installed themes as a three-column list and lets the user open, multi-select
 * and delete them. loadData builds the list on an IO thread from the Theme table plus a built-in
 * default entry. It marks the theme in use, moves it to the second slot and locks the default,
 * in-use and APK themes against editing, then hands the list to LocalListAdapter on the main
 * thread. The adapter turns each group of three items into one row, and ItemCache binds each cell
 * and wires the click and long-click listeners that drive edit mode, whose state lives on the
 * items themselves (isEditable, isEditing). A theme-list-refresh broadcast reloads the first page
 * unless editing or deleting is in progress; the receiver is registered at construction and must
 * be released through onDestroy.
 */
package com.dalneno.android.launcher91.themeshop.theme.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeLocalItem;
import com.dalneno.android.launcher91.themeshop.model.EditTypeMap;
import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeLocalDetailActivity;
import com.dalneno.android.launcher91.themeshop.view.IEditable;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.OnLoadDataListener;
import com.dalneno.android.launcher91.themeshop.view.TSListView;
import com.nd.hilauncherdev.datamodel.ThemePathUtil;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;
import com.nd.hilauncherdev.theme.ThemeShopSimpleTheme;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.series2.ThemeManager;
import com.nd.hilauncherdev.theme.ThemeManager2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * <br>功能简述:本地瓷砖列表view
 * <br>功能详细描述:通过getThemeList获取本地瓷砖信息列表
 */
public class ThemeLocalView extends TSListView implements IEditable, IViewPager {

    private final String TAG = "ThemeLocalView";
    LocalListAdapter mAdapter;
    /**
     * Holds the latest loaded themes; on the first page the adapter is given this same list
     * object, so addData refills it in place rather than replacing it.
     */
    private List mData = new ArrayList();
    private boolean mActived; // active

    protected OnLoadDataListener mOnLoadDataListener;
    private boolean mHasLoaded = false;

    // 是否正在编辑
    boolean mEditing;

    // 编辑项总数
    int mTotalEditableCount;

    // 当前页
    int pageIndex = 1;
    // 使用的瓷砖位置
    int mUsingItem = -1;

    private SwipeRefreshLayout swipe_refresh_widget;
    /**
     * Package id of an APK theme whose uninstall is pending a check; static, so it is shared by
     * every instance, and checkDeleteApkTheme clears it after one check.
     */
    public static String delApkThemeId = "";
    /**
     * Field initializers run before init, and the cast requires the view to be created with an
     * Activity context; any other context type throws ClassCastException during construction.
     */
    private AvoidLeakHandler mHandler = new AvoidLeakHandler((Activity) getContext());

    public ThemeLocalView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ThemeLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeLocalView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Registers the refresh receiver on the context for every constructed view, so each instance
     * needs a matching onDestroy call to unregister it.
     */
    private void init(Context context) {
        getContext().registerReceiver(mThemeListRefreshReceiver, new IntentFilter(ThemeActions.ACTION_THEME_LIST_REFRESH));
        setupViews();
    }

    @Override
    public void initConfig() {
        super.initConfig();
        // Converts 8 dp to pixels for the current density and pads left, top and right by that
        // amount, leaving the bottom at zero; turning off clip-to-padding lets rows scroll through
        // the padded area instead of being cut at its edge.
        int dp8 = ScreenUtil.dpToPx(getContext(), 8.0F);
        setPadding(dp8, dp8, dp8, 0);
        setClipToPadding(false);
    }

    private void setupViews() {
        // The adapter keeps a back reference to this view to reach its context, padding and item
        // listeners while building rows.
        mAdapter = new LocalListAdapter(this);
        setAdapter(mAdapter);
        setOnScrollListener(mOnScrollListener);
    }

    private void showProgress() {
        // swipe_refresh_widget is only assigned by setSwipeLayout, so it has to be set before the
        // first load; unlike the edit-mode methods, showProgress and hideProgress do not check it
        // for null.
        swipe_refresh_widget.setRefreshing(true);
    }

    private void addData(List data) {
        mAdapter.isShowFooter(true);
        if (mData == null) {
            mData = new ArrayList();
        }
        // Clearing and refilling keeps the same list object, which matters because on the first
        // page that object becomes the adapter's data, so later loads update the adapter without
        // another setDate.
        mData.clear();
        mData.addAll(data);
        if (pageIndex == 1) {
            mAdapter.setDate(mData);
            mHasLoaded = true;
        } else {
            // On a later page an empty result hides the footer, which also stops the scroll
            // listener from asking for further pages.
            if (data == null || data.size() == 0) {
                mAdapter.isShowFooter(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void hideProgress() {
        swipe_refresh_widget.setRefreshing(false);
    }

    private void showLoadFailMsg() {
        // The footer is removed only when pageIndex is 0; for any other page a failure leaves the
        // list as it is.
        if (pageIndex == 0) {
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    private OnScrollListener mOnScrollListener = new OnScrollListener() {
        // Index of the last row on screen, updated on every scroll callback and read when
        // scrolling stops.
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                //如果自动滑动到底部则刷新数据
                if (lastVisibleItem + 1 == mAdapter.getCount() && mAdapter.isShowFooter()) {
                    loadData(pageIndex + 1);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // For example, first visible row 2 with 3 rows on screen gives 2 + 3 - 1 = 4.
            lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        }
    };

    /**
     * 瓷砖Item点击事件，如果正在编辑，则切换可编辑项的选中状态；
     * 否则进入详情页；
     */

    protected OnClickListener mItemOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each cell view carries its ThemeLocalItem as its tag, set by ItemCache.initViewData,
            // so a null tag means the cell has not been bound and the click is ignored.
            ThemeLocalItem item = (ThemeLocalItem) v.getTag();
            if (item != null) {
                if (isEditing()) {
                    // 如果正在编辑
                    caculTotalEditableCount();
                    if (item.isEditable) {
                        // 点击时改变选中状态
                        item.isEditing = !item.isEditing;
                        if (item.isEditing) {
                            RxBusHolder.getInstance().post(RxEvent.EDIT_SELECT_ONE.value(mTotalEditableCount));
                        } else {
                            RxBusHolder.getInstance().post(RxEvent.EDIT_UNSELECT_ONE);
                        }
                        refreshUI();
                    } else {
                        // 如果选中项是不能编辑项, 则弹出提示
                        int type = item.editType;
                        // Only positive edit types get a hint; in this view 2 marks the default
                        // theme, 3 the theme in use and 4 an APK theme, each mapped to a message
                        // by EditTypeMap.
                        if (type != 0
                                && type > 0) {
                            ToastUtils.show(getContext(), EditTypeMap.getResId(type));
                        }
                    }
                } else {
                    // 点击进入详情
                    Intent intent = new Intent(getContext(), ThemeLocalDetailActivity.class);
                    // Opens the detail screen for the tapped theme by its id; NEW_TASK allows
                    // starting from a non-activity context, and CLEAR_TOP closes anything above an
                    // existing detail activity in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("themeId",
                            item.simpleTheme.id);
                    ActivityUtils.startActivitySafely(getContext(), intent);
                }
            }
        }
    };

    /**
     * 瓷砖Item长按事件，如果不处于编辑模式，则开启编辑模式，并进入选中态
     */
    OnLongClickListener mItemOnLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ThemeLocalItem item = (ThemeLocalItem) v.getTag();
            // Long press only starts edit mode; once editing, it has no effect and ordinary clicks
            // handle selection. Items that cannot be edited or are already selected are ignored
            // too.
            if (item != null && !mEditing) {
                if (item.isEditable && !item.isEditing) {
                    // 选择当前项
                    item.isEditing = !item.isEditing;
                    // 显示编辑菜单
                    enterEditMode();
                    if (item.isEditing) {
                        RxBusHolder.getInstance().post(RxEvent.EDIT_SELECT_ONE);
                    } else {
                        RxBusHolder.getInstance().post(RxEvent.EDIT_UNSELECT_ONE);
                    }
                    RxBusHolder.getInstance().post(RxEvent.ENTER_EDIT_MODE);
                    // 更新界面
                    refreshUI();
                }
            }
            // Returning true consumes the long press even when nothing changed, so no click fires
            // on release.
            return true;
        }
    };


    @Override
    public boolean initData() {
        // Resets to the first page and empties the current list at once so stale rows disappear
        // before the reload finishes; always reports true.
        pageIndex = 1;
        if (null != mData) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        loadData(pageIndex);
        return true;
    }

    public void onSuccess(List data) {
        hideProgress();
        addData(data);
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.onInitDataSuccessfully();
        }
    }

    public void onFailure(String errorNo, Exception error) {
        hideProgress();
        showLoadFailMsg();
        if (mOnLoadDataListener != null) {
            mOnLoadDataListener.onInitDataFailed();
        }
    }

    public void loadData(final int pageIndex) {
        // Only the first page shows the pull-to-refresh spinner; both success and failure hide it
        // again.
        if (pageIndex == 1) {
            showProgress();
        }
        // The query runs on an IO thread and results are delivered on the main thread, where
        // onSuccess or onFailure update the views. The subscription is registered under this
        // class's name with RxSubscriptionManager.
        Subscription subscription = getLocalThemeListFromDb()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error itself is not passed on; onFailure receives a fixed code and a
                        // null exception.
                        onFailure("fail", null);
                    }

                    @Override
                    public void onNext(List list) {
                        onSuccess(list);
                    }
                });
        RxSubscriptionManager.getInstance().addSubscription(getClass().getName(), subscription);
    }

    private Observable getLocalThemeListFromDb() {
        return Observable.create(new OnSubscribe<List>() {
            @Override
            public void call(Subscriber<? super List> subscriber) {
                // The list is built fresh on every call and handed over whole through onNext.
                List mDataList = new ArrayList();
                mDataList.clear();
                // 添加一个默认瓷砖
                ThemeLocalItem defaultThemeItem = createDefaultTheme();

                // The default theme is always first, ahead of the database themes, which come
                // newest install first.
                mDataList.add(defaultThemeItem);
                mDataList.addAll(getThemeList(getContext()));
                ThemeLocalItem item;
                for (int i = 0; i < mDataList.size(); i++) {
                    item = (ThemeLocalItem) mDataList.get(i);
                    // 是否是使用中的瓷砖
                    if (ThemeManager.getInstance(getContext()).getCurrentThemeId().equalsIgnoreCase(
                            item.simpleTheme.id)) {
                        mUsingItem = i;
                        item.isUsed = true;
                        // 不可编辑
                        item.isEditable = false;
                        item.editType = 3;
                        // using theme 2nd
                        if (mUsingItem > 1) {
                            mDataList.remove(item);
                            mDataList.add(1, item);
                            mUsingItem = 1;
                        }
                    }
                    // APK主题，不允许编辑
                    if ((item.simpleTheme.themeType == 2)) {
                        item.editType = 4;
                        item.isEditable = false;
                    }
                }
                subscriber.onNext(mDataList);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Creates the built-in entry with id "0", which ItemCache uses to pick the bundled thumbnail;
     * name and English name both come from the same string resource.
     */
    final ThemeLocalItem createDefaultTheme() {
        ThemeShopSimpleTheme theme = new ThemeShopSimpleTheme();
        theme.id = "0";
        theme.name = getContext().getResources().getString(
                R.string.theme_shop_theme_default_name);
        theme.enName = getContext().getResources().getString(
                R.string.theme_shop_theme_default_name);
        ThemeLocalItem defaultThemeItem = new ThemeLocalItem(theme);
        defaultThemeItem.isEditable = false;
        defaultThemeItem.editType = 2;
        return defaultThemeItem;
    }

    /**
     * 获取本地瓷砖信息列表
     *
     * @param context 上下文
     * @return 本地瓷砖列表
     */
    public List getThemeList(Context context) {
        List themeList = new ArrayList();
        ThemeDatabase db = ThemeDatabase.getInstance(context);
        // Reads every theme row with scene_id "-1", newest install_time first.
        Cursor c = db
                .query("select * from Theme where scene_id=? order by install_time desc",
                        new String[]{"-1"});// 此处取得所有主题列表
        if (c != null) {
            // Iterates with moveToFirst then moveToNext until either returns false, so an empty
            // cursor adds nothing.
            for (boolean moveToFirst = c.moveToFirst(); moveToFirst; moveToFirst = c.moveToNext()) {
                String id = c.getString(c.getColumnIndex("ID"));
                String IDFlage = c.getString(c.getColumnIndex("ID_FLAG"));
                String name = c.getString(c.getColumnIndex("NAME"));
                String enName = c.getString(c.getColumnIndex("EN_NAME"));
                String desc = c.getString(c.getColumnIndex("DESC"));
                String enDesc = c.getString(c.getColumnIndex("EN_DESC"));
                String version = c.getString(c.getColumnIndex("Version"));
                String versionCode = c.getString(c.getColumnIndex("versioncode"));
                String themeType = c.getString(c.getColumnIndex("type"));
                long installTime = c.getLong(c.getColumnIndex("install_time"));
                String path = c.getString(c.getColumnIndex("PATH"));
                int resType = c.getInt(c.getColumnIndex("res_type"));
                // Integer flags count as true only when exactly 1; any other value, including 0,
                // is false.
                boolean isSupportV6 = c.getInt(c.getColumnIndex("support_v6")) == 1 ? true : false;

                boolean guarded = (c.getInt(c.getColumnIndex("guarded")) == 1 ? true : false);
                int guardedVesion = c.getInt(c.getColumnIndex("guarded_version"));
                int launcherMinVersion = c.getInt(c.getColumnIndex("launcher_min_version"));


                ThemeShopSimpleTheme theme = new ThemeShopSimpleTheme();

                theme.id = id;
                theme.IDFlag = IDFlage;
                theme.name = name;
                theme.enName = enName;
                theme.desc = desc;
                theme.enDesc = enDesc;
                theme.version = version;
                // Text columns are parsed to integers with -1 as the fallback value passed to
                // StringUtils.parseInt.
                theme.versionCode = StringUtils.parseInt(versionCode, -1);

                theme.themeType = StringUtils.parseInt(themeType, -1);

                theme.installTime = installTime;

                theme.aptPath = path;
                theme.sceneId = "-1";
                theme.resType = resType;
                theme.supportV6 = isSupportV6;
                theme.guarded = guarded;
                theme.guardedVersion = guardedVesion;
                theme.launcherMinVersion = launcherMinVersion;

                // APK主题仅在已安装时添加到列表
                if (theme.themeType == 2) {
                    if (PackageUtils.isAppInstalled(context, theme.id)) {
                        // 如果apk存在
                        themeList.add(new ThemeLocalItem(theme));
                    }
                } else {
                    themeList.add(new ThemeLocalItem(theme));
                }
            }
            c.deactivate();
            c.close();
        }
        // The database is closed at the end of every call, even when the query returns no cursor.
        db.close();
        return themeList;
    }


    /**
     * 进入编辑状态
     *
     * @return 当前可编辑个数
     */
    @Override
    public int enterEditMode() {
        // Counts editable items before the check so callers get the total even if edit mode was
        // already on; pull-to-refresh is disabled for the whole edit session.
        caculTotalEditableCount();
        if (mEditing) {
            return mTotalEditableCount;
        }
        mEditing = true;
        if (swipe_refresh_widget != null) swipe_refresh_widget.setEnabled(false);
        return mTotalEditableCount;
    }

    /**
     * 计算当前可编辑个数
     */
    final void caculTotalEditableCount() {
        // The count is cached: it is recomputed only when zero, and refreshUI and exitEditMode
        // reset it. If no item is editable it stays zero and the items are rescanned on every
        // call.
        if (mTotalEditableCount == 0) {
            List items = mAdapter.getItems();
            if (items != null) {
                for (ThemeLocalItem item : (List<ThemeLocalItem>) items) {
                    if (item.isEditable) {
                        mTotalEditableCount++;
                    }
                }
            }
        }
    }

    /**
     * 取消编辑状态
     */
    @Override
    public void exitEditMode() {
        // Resets the cached count and clears every selection so the next edit session starts with
        // nothing selected; calling it when not editing does nothing.
        if (mEditing) {
            mEditing = false;
            mTotalEditableCount = 0;
            if (swipe_refresh_widget != null) swipe_refresh_widget.setEnabled(true);
            unSelectAll();
        }
    }

    /**
     * 是否处于编辑状态
     *
     * @return 是否处于编辑状态
     */
    @Override
    public boolean isEditing() {
        return mEditing;
    }

    @Override
    public void toggleEditMode() {
        if (mEditing)
            exitEditMode();
        else
            enterEditMode();
    }

    /**
     * 全选
     *
     * @return 选中条数
     */
    @Override
    public int selectAll() {
        // Marks every editable item selected and returns how many there are; locked items
        // (default, in use, APK) are never selected.
        int num = 0;
        for (ThemeLocalItem item : (List<ThemeLocalItem>) mAdapter.getItems()) {
            if (item.isEditable) {
                item.isEditing = true;
                num++;
            }
        }
        mAdapter.notifyDataSetChanged();
        return num;
    }

    /**
     * 全不选
     */
    @Override
    public void unSelectAll() {
        for (ThemeLocalItem item : (List<ThemeLocalItem>) mAdapter.getItems()) {
            if (item.isEditable) {
                item.isEditing = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean delSelectRes() {
        List items = mAdapter.getItems();
        if (items == null) {
            return false;
        }
        // While true, the refresh receiver ignores broadcasts arriving meanwhile, so the list is
        // not reloaded partway through the loop.
        isDeleting = true;
        for (ThemeLocalItem item : (List<ThemeLocalItem>) items) {
            // 只有可编辑且被选中的项才被删除
            if (item.isEditable && item.isEditing) {
                // Deletes each editable, selected theme on the calling thread, one after another.
                ThemeHelper.deleteTheme(getContext(), false, item);
            }
        }
        isDeleting = false;
        // The reload of the first page is posted to the handler so it runs after this method
        // returns, once the flag is cleared.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
        return true;
    }

    // 删除过程中阻断自动刷新
    boolean isDeleting = false;

    final void onRefresh() {
        loadData(1);
    }


    /**
     * 通知列表更新界面
     */
    @Override
    public void refreshUI() {
        // Resetting the cached editable count makes the next caculTotalEditableCount call rescan
        // the items.
        mTotalEditableCount = 0;
        mAdapter.notifyDataSetChanged();
    }

    private BroadcastReceiver mThemeListRefreshReceiver = new HiBroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts during editing or deletion are dropped, not queued; the list is only
            // reloaded by a later broadcast or load.
            if (isEditing() || isDeleting) {
                return;
            }
            loadData(1);
        }
    };


    @Override
    public void setSwipeLayout(SwipeRefreshLayout layout) {
        this.swipe_refresh_widget = layout;
    }

    @Override
    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.mOnLoadDataListener = onLoadDataListener;
    }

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
        // Unregisters the receiver registered in init; it must run once per instance, since
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        getContext().unregisterReceiver(mThemeListRefreshReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean isVisible() {
        // Always reports not visible, whatever the view's actual visibility.
        return false;
    }

    @Override
    public boolean isActive() {
        return mActived;
    }

    @Override
    public void setActived(boolean isActived) {
        mActived = isActived;
    }

    @Override
    public void setExtraParameter(String parameter, String value) {

    }

    @Override
    public void show(Object extra) {

    }

    @Override
    public void hide() {

    }

    @Override
    public String getIdentity() {
        return null;
    }

    @Override
    public void scroll2Position(int adPosition) {

    }

    @Override
    public boolean hasLoaded() {
        return mHasLoaded;
    }

    public void checkDeleteApkTheme() {
        // createPackageContext throws NameNotFoundException when the package is not installed;
        // only then is the theme record removed, its download log deletion requested, and a list
        // refresh broadcast. The id is cleared either way, so each pending id is checked once.
        if (!TextUtils.isEmpty(delApkThemeId)) {
            try {
                getContext().createPackageContext(delApkThemeId, 0);
            } catch (PackageManager.NameNotFoundException e) {
                ThemeManager2.getInstance().removeTheme(getContext(), delApkThemeId);
                ThemeHelper.sendThemeDownLogDeleteAction(getContext(), delApkThemeId);
                getContext().sendBroadcast(new Intent(ThemeActions.ACTION_THEME_LIST_REFRESH));
            }
            delApkThemeId = "";
        }
    }

    public void sendThemeDownLogDeleteAction(String delThemeId) {
        if (!StringUtils.isEmpty(delThemeId)) {
            // FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in apps in the stopped state get this
            // broadcast too. Nothing is sent for an empty id.
            Intent intent = new Intent("nd.pandahome.request.theme.delete.downlog");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.putExtra("themeid", delThemeId);
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * 功能简述: 本地瓷砖列表适配器
     * 注意: 以每3个数据为一行
     */
    public static class LocalListAdapter extends BaseAdapter {

        /**
         * The list given by setDate, shared with ThemeLocalView.mData on the first page; null
         * until then, in which case getCount counts no data rows.
         */
        private List mAdapterData;
        private boolean mShowFooter = false;

        private boolean mAllowSetShowFooter = false;

        private final static int TYPE_ITEM = 0;
        private final static int TYPE_FOOTER = 1;

        /**
         * Items per row; getCount, getView and the width calculation all depend on it.
         */
        private int columnNum = 3;

        final ThemeLocalView themeLocalView;

        public LocalListAdapter(ThemeLocalView context) {
            themeLocalView = context;
        }

        @Override
        public int getCount() {
            // Rows are the item count divided by columnNum, rounded up, plus one for the footer.
            // For example, 7 items give 7 / 3 = 2 with remainder 1, so 3 rows, or 4 with the
            // footer.
            int count = 0;
            if (mShowFooter) {
                count += 1;
            }
            if (mAdapterData != null) {
                if (mAdapterData.size() % columnNum == 0) {
                    count += mAdapterData.size() / columnNum;
                } else {
                    count += mAdapterData.size() / columnNum + 1;
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return (mAdapterData == null) ? null : (ThemeLocalItem) mAdapterData.get(position);
        }

        public List getItems() {
            return mAdapterData;
        }

        public void deleteItem(ThemeShopSimpleTheme theme) {
            // Keeps mUsingItem pointing at the same theme when an earlier entry goes away: with
            // the theme in use at 3 and index 1 removed, it becomes 2. If the theme is not in the
            // list, nothing changes.
            int index = mAdapterData.indexOf(theme);
            mAdapterData.remove(theme);
            if (-1 != index) {
                if (themeLocalView.mUsingItem > index) {
                    themeLocalView.mUsingItem--;
                }
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer, when shown, is always the last position; every other position is a row
            // of items.
            return (mShowFooter && position + 1 == getCount()) ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);

            if (type == TYPE_ITEM) {

                List listItem;
                // 当视图不匹配时，才重绘视图
                if (convertView == null || ((Integer) convertView.getTag(R.id.ts_theme_list_item_type)).intValue() != type) {

                    LinearLayout item = new LinearLayout(themeLocalView.getContext());
                    item.setOrientation(LinearLayout.HORIZONTAL);

                    // 每个Item占的宽度
                    int width = (ScreenUtil.getScreenSize()[0] - themeLocalView.getPaddingRight() - themeLocalView.getPaddingLeft());
                    int gap = (int) themeLocalView.getResources().getDimension(R.dimen.ts_list_item_horizontal_gap);
                    // The division by columnNum is integer division, so the width rounds down. For
                    // example, a 1080 px screen with 24 px padding each side and a 12 px gap gives
                    // (1032 - 24) / 3 = 336.
                    int itemWidth = (width - gap * (columnNum - 1)) / columnNum;

                    // 设置行中子项的布局参数
                    LinearLayout.LayoutParams itemLineParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Cells get the computed width; dividers get the gap as width and fill the row
                    // height.
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(gap, LinearLayout.LayoutParams.MATCH_PARENT);

                    //初始化列表
                    listItem = new ArrayList();
                    for (int i = 0; i < columnNum; i++) {
                        // A divider goes before every cell except the first, so three cells get
                        // two dividers tinted with colorContent.
                        if (i != 0 && i < columnNum) {
                            View lineView = new View(themeLocalView.getContext());
                            lineView.setBackgroundColor(themeLocalView.getContext().getResources().getColor(R.color.colorContent));
                            item.addView(lineView, lineParams);
                        }
                        View subView = LayoutInflater.from(themeLocalView.getContext()).inflate(R.layout.view_ts_theme_local_grid_item, null);
                        listItem.add(new ItemCache(this, subView));
                        item.addView(subView, itemLineParams);
                    }
                    convertView = item;
                    convertView.setTag(listItem);
                } else {
                    listItem = (List) convertView.getTag();
                }

                // The type is tagged on every bind, new or recycled, so the check above can read
                // it next time.
                convertView.setTag(R.id.ts_theme_list_item_type, type);
                //填充数据
                int j = 0;
                // Row position p shows items columnNum*p to columnNum*p + 2, and j ends at the
                // last filled column. For example, with 7 items, row 2 fills only item 6 in column
                // 0, leaving j at 0.
                for (int i = 0; i < columnNum; i++) {
                    if (columnNum * position + i < mAdapterData.size()) {
                        ((ItemCache) listItem.get(i)).initViewData((ThemeLocalItem) mAdapterData.get(columnNum * position + i));
                        j = i;
                    } else {
                        break;
                    }
                }
                // Cells after j are hidden but keep their space, so the filled cells of a short
                // last row stay aligned with the rows above.
                for (int i = j + 1; i < columnNum; i++) {
                    ((ItemCache) listItem.get(i)).gone();
                }
            }

            // For the footer type no view is built here, so convertView is returned as given.
            return convertView;
        }

        public void setDate(List data) {
            mAdapterData = data;
            notifyDataSetChanged();
        }

        /**
         * 显示或隐藏底部加载项
         */
        public void isShowFooter(boolean isShow) {
            // Only when mAllowSetShowFooter is true does the call change the footer flag; it
            // starts false here.
            if (mAllowSetShowFooter) {
                mShowFooter = isShow;
            }
        }


        public boolean isShowFooter() {
            return mShowFooter;
        }

        /**
         * 功能简述:列表Item缓存内部类
         * 功能详细描述:缓存列表Item中每一个控件
         */
        static class ItemCache {

            final LocalListAdapter adapter;
            private ImageView themePreview;
            private ImageView themeUsingMask;
            private ImageView themeApk;

            private TextView themeName;
            private View mView;
            // 蒙罩视图
            private View mMaskView;

            public ItemCache(LocalListAdapter adapter, View view) {
                super();
                this.adapter = adapter;
                themePreview = (ImageView) view.findViewById(R.id.theme_thumb);
                themeUsingMask = (ImageView) view.findViewById(R.id.theme_using);
                themeName = (TextView) view.findViewById(R.id.theme_name);
                mView = view;
                mMaskView = view.findViewById(R.id.theme_edit);
                themeApk = (ImageView) view.findViewById(R.id.theme_apk);
            }

            /**
             * Makes the cell visible again, since gone may have hidden it while showing a shorter
             * row, attaches the item as tag for the shared listeners, and shows the English name.
             */
            public void initViewData(ThemeLocalItem item) {
                mView.setVisibility(View.VISIBLE);
                mView.setOnClickListener(adapter.themeLocalView.mItemOnClickListener);
                mView.setOnLongClickListener(adapter.themeLocalView.mItemOnLongClickListener);
                mView.setTag(item);

                themeName.setText(item.simpleTheme.enName);
                // 是否显示标签
                if (item.isUsed) {
                    themeUsingMask.setVisibility(View.VISIBLE);
                } else {
                    themeUsingMask.setVisibility(View.INVISIBLE);
                }
                if (item.simpleTheme.themeType == 2) {
                    themeApk.setVisibility(View.VISIBLE);
                } else {
                    themeApk.setVisibility(View.INVISIBLE);
                }


                // The default entry (id "0") uses a bundled thumbnail; APK themes load theirs
                // through ThemeHelper with the theme id, and all others go through ImageLoader
                // from the thumbnail path.
                if (item.simpleTheme.id.equals("0")) {
                    themePreview.setImageDrawable(adapter.themeLocalView.getContext().getResources().getDrawable(R.drawable.theme_shop_theme_default_thumb));
                } else {
                    String thumbPath = ThemePathUtil.getThemeThumbnailPath(item.simpleTheme.id,
                            item.simpleTheme.themeType);
                    if (2 == item.simpleTheme.themeType) {
                        Drawable loadImageDrawable = ThemeHelper.loadImageFromPath(adapter.themeLocalView.getContext(), thumbPath, item.simpleTheme.id);
                        themePreview.setImageDrawable(loadImageDrawable);
                    } else {
                        ImageLoader.loadImage(adapter.themeLocalView.getContext(), themePreview, thumbPath);
                    }
                }

                // The selection mask follows isEditing, so changes made by the click handlers show
                // once notifyDataSetChanged rebinds the cells.
                if (item.isEditing) {
                    mMaskView.setVisibility(View.VISIBLE);
                } else {
                    mMaskView.setVisibility(View.GONE);
                }
            }

            /**
             * 无此数据时隐藏
             */
            public void gone() {
                // INVISIBLE keeps the cell's space in the row, unlike GONE.
                mView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
