/*
 * Shows the locally installed themes in a two-column grid, with a built-in default theme first.
 * loadData reads the Theme table on an IO thread and hands the result to the adapter on the main
 * thread. The theme in use is marked and moved to the second slot, right after the default. A
 * reload request received on the Rx bus only sets a flag, and the reload itself runs at the next
 * onResume.
 */
package com.dalneno.android.launcher91.themeshop.theme.view;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.theme.adapter.ThemeLocalGridAdapter;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeLocalItem;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;
import com.nd.hilauncherdev.theme.ThemeShopSimpleTheme;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ThemeLocalRecyclerView extends AbstractRecyclerView{
    /**
     * Position of the theme in use within the last loaded list, or -1 before any match. When the
     * match lies past index 1, it ends as 1 after the move.
     */
    int mUsingItem = -1;
    /**
     * Set by the RELOAD_LOCAL_WP bus event and consumed by onResume, so a reload waits until the
     * view is resumed.
     */
    boolean mWillReload = false;
    private Subscription subscription;

    public ThemeLocalRecyclerView(Context context) {
        super(context);
    }

    public ThemeLocalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeLocalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
    }

    @Override
    public void setExtraParameter(String key, String value) {

    }

    @Override
    public void loadData() {
        // mLoading drops repeat calls until the current load reaches onCompleted or onError, and
        // both of those reset it.
        if (!mLoading) {
            mLoading = true;
            mFirstLoad = false;
            if (mSwipeLayout != null) {
                mSwipeLayout.setRefreshing(true);
            }
            // Empties the grid at once, so old items don't stay visible while the database read
            // runs.
            mAdapter.clear();

            // The query runs on the IO scheduler and every callback runs on the main thread, so
            // the adapter and the swipe layout are only touched from the UI thread.
            Subscription loadSubscription=getLocalThemeListFromDb()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List>() {
                        @Override
                        public void onCompleted() {
                            mLoading = false;
                            if (mSwipeLayout != null) {
                                mSwipeLayout.setRefreshing(false);
                            }
                            if(mOnLoadDataListener != null){
                                mOnLoadDataListener.onInitDataSuccessfully();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mLoading = false;
                            if (mSwipeLayout != null) {
                                mSwipeLayout.setRefreshing(false);
                            }
                            if(mOnLoadDataListener != null){
                                mOnLoadDataListener.onInitDataFailed();
                            }
                        }

                        @Override
                        public void onNext(List list) {
                            // The emitted list replaces the adapter contents completely rather
                            // than adding to them.
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
            // Registered under the class name so that onDetachedFromWindow can find and remove
            // this load subscription.
            RxSubscriptionManager.getInstance().addSubscription(getClass().getName(),loadSubscription);
        }

    }

    /**
     * Emits one list and then completes: the default theme at index 0, followed by the database
     * themes, newest install first. The theme whose id matches the current theme id, ignoring
     * case, is flagged isUsed.
     */
    private Observable<List> getLocalThemeListFromDb(){
        return Observable.create(new Observable.OnSubscribe<List>() {
            @Override
            public void call(Subscriber<? super List> subscriber) {
                List list = new ArrayList<>();
                list.clear();
                list.add(createDefaultTheme());
                list.addAll(getThemeList(getContext()));

                // A match at index 0 or 1 stays where it is. For [default, A, B, C] with C in use,
                // C is removed and reinserted at 1, giving [default, C, A, B]. The elements that
                // shift are all at indices already visited, so the loop skips none of the
                // unvisited ones.
                for(int ii = 0; ii < list.size(); ii++){
                    ThemeLocalItem item = (ThemeLocalItem)list.get(ii);
                    if(ThemeManager.getInstance(getContext()).getCurrentThemeId().equalsIgnoreCase(item.simpleTheme.id)){
                        mUsingItem = ii;
                        item.isUsed = true;

                        /*如果不是使用中的主题在第一个的话，交换位置*/
                        if(mUsingItem > 1){
                            list.remove(item);
                            list.add(1, item);
                            mUsingItem = 1;
                        }
                    }
                }

                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Builds the built-in theme entry with id "0" and the same localized string for both the name
     * and the English name.
     */
    final ThemeLocalItem createDefaultTheme(){
        ThemeShopSimpleTheme st = new ThemeShopSimpleTheme();
        st.id = "0";
        st.name = getContext().getResources().getString(R.string.theme_shop_theme_default_name);
        st.enName = getContext().getResources().getString(R.string.theme_shop_theme_default_name);
        return new ThemeLocalItem(st);
    }

    /**
     * Reads every Theme row whose scene_id is "-1", ordered by install_time descending, and wraps
     * each row in a ThemeLocalItem. Columns are looked up by name on each row.
     */
    public List getThemeList(Context context) {
        List list = new ArrayList();
        ThemeDatabase db = ThemeDatabase.getInstance(context);
        Cursor c = db.query(
                "select * from Theme " + "where scene_id=? " + "order by install_time desc",
                new String[]{"-1"});
        if (c != null) {
            for (boolean mv = c.moveToFirst(); mv; mv = c.moveToNext()) {
                String id = c.getString(c.getColumnIndex("ID"));
                String idFlag = c.getString(c.getColumnIndex("ID_FLAG"));
                String name = c.getString(c.getColumnIndex("NAME"));
                String enName = c.getString(c.getColumnIndex("EN_NAME"));
                String desc = c.getString(c.getColumnIndex("DESC"));
                String enDesc = c.getString(c.getColumnIndex("EN_DESC"));
                String version = c.getString(c.getColumnIndex("Version"));
                String versionCode = c.getString(c.getColumnIndex("versioncode"));
                String type = c.getString(c.getColumnIndex("type"));
                long installTime = c.getLong(c.getColumnIndex("install_time"));
                String path = c.getString(c.getColumnIndex("PATH"));
                int resType = c.getInt(c.getColumnIndex("res_type"));
                // The support_v6 and guarded columns are stored as integers, and only the value 1
                // counts as true.
                boolean supportV6 = c.getInt(c.getColumnIndex("support_v6")) == 1;
                boolean guarded = c.getInt(c.getColumnIndex("guarded")) == 1;
                int guardedVersion = c.getInt(c.getColumnIndex("guarded_version"));
                int launcherMinVersion = c.getInt(c.getColumnIndex("launcher_min_version"));

                ThemeShopSimpleTheme st = new ThemeShopSimpleTheme();
                st.id = id;
                st.IDFlag = idFlag;
                st.name = name;
                st.enName = enName;
                st.desc = desc;
                st.enDesc = enDesc;
                st.version = version;
                st.versionCode = StringUtils.toInt(versionCode, -1);
                st.themeType = StringUtils.toInt(type, -1);
                st.installTime = installTime;
                st.aptPath = path;
                // Set to "-1" to match the scene_id filter of the query.
                st.sceneId = "-1";
                st.resType = resType;
                st.supportV6 = supportV6;
                st.guarded = guarded;
                st.guardedVersion = guardedVersion;
                st.launcherMinVersion = launcherMinVersion;
                list.add(new ThemeLocalItem(st));
            }
            // The cursor is released after the rows are copied. The database is closed even when
            // the query returns no cursor.
            c.deactivate();
            c.close();
        }
        db.close();
        return list;
    }

    private boolean validateFileType(String themeType) {
        // Returns false only for null or an empty string; any other text, including whitespace,
        // passes.
        if (TextUtils.isEmpty(themeType)) {
            return false;
        }
        return true;
    }

    @Override
    public int getColumns() {
        // Number of grid columns.
        return 2;
    }

    @Override
    protected AbsGridAdapter generateAdapter() {
        return new ThemeLocalGridAdapter(this);
    }

    @Override
    public void reset() {
    }

    @Override
    public void onItemClick(View view, Behavior mBehavior) {

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the load subscription registered in loadData when the view leaves the window.
        RxSubscriptionManager.getInstance().removeSubscription(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a RELOAD_LOCAL_WP event arrived since the last resume. The flag is
        // cleared right after the call.
        if(mWillReload){
            loadData();
            mWillReload = false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This bus subscription lives from inflation until onDestroy. It only marks the view for
        // reloading and does no loading itself.
        subscription=RxBusHolder.getInstance().toObservable(RxEvent.class).subscribe(new Action1<RxEvent>() {
            @Override
            public void call(RxEvent rxEvent) {
                if (rxEvent == RxEvent.RELOAD_LOCAL_WP) {
                    mWillReload = true;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard makes a second onDestroy call, or a call before inflation, do nothing.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
