/*
 * Fills a two-column grid with on-device wallpapers and supports an edit mode for selecting and
 * deleting entries. loadData scans the picture directory on an IO thread through an RxJava
 * Observable. The resulting single list is delivered on the main thread, where it replaces the
 * adapter contents. A separate RxBus subscription, set in onFinishInflate, flags the grid for
 * reload when RELOAD_LOCAL_WP arrives, and onResume performs that reload. Click, long-click,
 * select-all and delete share the edit state (mEditing and a cached count of selectable items); an
 * item is selectable when editable() returns 0, and its selection is stored on the item through
 * setEditing.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.themeshop.model.EditTypeMap;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.view.IEditable;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.adapter.WallpaperGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.model.VirtualWallpaper;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.rxjava.RxBus;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LocalWpGridViewRecyclerView extends AbstractRecyclerView implements IEditable {

    private Subscription subscription;
    /**
     * Set by the RxBus event and consumed in onResume, so the reload waits for the next resume
     * instead of running when the event arrives.
     */
    boolean mWillReload = false;
    /**
     * Number of items whose editable() is 0. Zero means "not counted yet", so the value is
     * recounted after exitEditMode or refreshUI reset it.
     */
    private int mTotalEditableCount;
    private boolean mEditing;
    /**
     * Only stored and returned through the IEditable methods below.
     */
    private boolean mActived;

    public LocalWpGridViewRecyclerView(Context context) {
        super(context);
    }

    public LocalWpGridViewRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalWpGridViewRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Accepts any non-empty name; file extensions are not examined.
     */
    final boolean validateFileType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return true;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        hideFooter();
    }

    /**
     * 加载本地壁纸数据
     */
    @Override
    public void loadData() {
        // Prevents overlapping scans. mLoading is reset in onCompleted or in onError.
        if (!mLoading) {
            mLoading = true;
            mFirstLoad = false;
            if (mSwipeLayout != null) {
                mSwipeLayout.setRefreshing(true);
            }
            // Clearing up front removes stale entries while the scan runs. onNext clears again
            // before filling.
            mAdapter.clear();
            // subscribeOn(io) keeps directory listing off the main thread. observeOn(mainThread)
            // makes the adapter and swipe-layout updates run on the UI thread.
            Subscription subscription = getLocalWallpaperListFromSdcard()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List>() {
                        @Override
                        public void onCompleted() {
                            mLoading = false;
                            if (mSwipeLayout != null) {
                                mSwipeLayout.setRefreshing(false);
                            }
                            if (mOnLoadDataListener != null) {
                                mOnLoadDataListener.onInitDataSuccessfully();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mLoading = false;
                            if (mSwipeLayout != null) {
                                mSwipeLayout.setRefreshing(false);
                            }
                            if (mOnLoadDataListener != null) {
                                mOnLoadDataListener.onInitDataFailed();
                            }
                        }

                        @Override
                        public void onNext(List list) {
                            // The observable emits exactly one list, so this runs once per load.
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
            // Registered under the class name so onDetachedFromWindow can remove it with the same
            // key.
            RxSubscriptionManager.getInstance().addSubscription(getClass().getName(), subscription);
        }
    }

    /**
     * 扫描本地壁纸
     */
    private Observable getLocalWallpaperListFromSdcard() {
        // Builds the list in this order: the gallery entry, the live wallpaper entry, the default
        // files that exist in the array order, and then the remaining files, newest first.
        return Observable.create(new OnSubscribe<List>() {
            @Override
            public void call(Subscriber<? super List> subscriber) {
                File parent = new File(Constants.PICTURE);
                List list = new ArrayList();

                // 添加系统相册
                list.add(VirtualWallpaper.getGalleryWallpaper(getContext()));

                list.add(VirtualWallpaper.getLiveWallpaper(getContext()));

                String[] defaultWallpapers = new String[]{"default_wallpaper.jpg", "default_wallpaper_6500.jpg"};
                // 添加默认壁纸
                for (String defaultWpName : defaultWallpapers) {
                    File defFile = new File(parent, defaultWpName);
                    if (defFile.exists()) {
                        Wallpaper defaultWP = new Wallpaper();
                        defaultWP.localPath = defFile.getAbsolutePath();
                        // The id comes from the absolute path's hash, so the same path always
                        // yields the same id.
                        defaultWP.idOfWallpaper = Math.abs(defaultWP.localPath.hashCode());
                        list.add(defaultWP);
                    }
                }

                // 文件
                if (parent.exists()) {
                    // Any name containing "default_wallpaper" is excluded, because the defaults
                    // were already added above. This also drops a name such as
                    // "my_default_wallpaper_2.jpg".
                    File[] files = parent.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return TextUtils.isEmpty(filename) || !filename.contains("default_wallpaper");
                        }
                    });
                    // listFiles returns null when the directory cannot be listed; that case and an
                    // empty directory add no entries.
                    if (files != null && files.length > 0) {
                        // Arrays.asList gives a fixed-size list backed by the array, which still
                        // allows the in-place sort below.
                        List<File> filesList = Arrays.asList(files);
                        Collections.sort(filesList, new Comparator<File>() {
                            @Override
                            public int compare(File lsv, File rsv) {
                                // Sorts in descending order of lastModified, so a file at time 200
                                // comes before one at 100. Collections.sort is stable, so files
                                // with equal times keep their listing order.
                                if (lsv.lastModified() > rsv.lastModified()) {
                                    return -1;
                                } else if (lsv.lastModified() < rsv.lastModified()) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }

                        });
                        String filePath;
                        Wallpaper wp;
                        for (File oneFile : filesList) {
                            filePath = oneFile.getName();
                            if (!validateFileType(filePath)) {
                                continue;
                            }
                            wp = new Wallpaper();
                            wp.localPath = oneFile.getAbsolutePath();
                            wp.idOfWallpaper = Math.abs(wp.localPath.hashCode());
                            list.add(wp);
                        }
                    }
                }

                // Emits one list and then completes, which drives onNext followed by onCompleted
                // above.
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public int getColumns() {
        return 2;
    }

    @Override
    protected AbsGridAdapter generateAdapter() {
        return new WallpaperGridAdapter(this);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onItemClick(View view, Behavior item) {
        // In edit mode, a tap toggles the selection of a selectable item. A positive editable code
        // shows that code's toast instead, and a negative code does nothing.
        if (isEditing()) {
            int editable = item.editable();
            if (editable == 0) {
                // The count must be ready before EDIT_SELECT_ONE carries it. For example, with 6
                // selectable items the event value is 6.
                caculTotalEditableCount();
                WallpaperListItemView mWallpaperItem = (WallpaperListItemView) view;
                View maskView = mWallpaperItem.getMaskView();
                // The mask's visibility is the visible selection state. It is flipped together
                // with item.setEditing so the view and the model agree.
                if (maskView.getVisibility() == View.VISIBLE) {
                    maskView.setVisibility(View.GONE);
                    RxBus.getInstance().post(RxEvent.EDIT_UNSELECT_ONE);
                    item.setEditing(false);
                } else {
                    maskView.setVisibility(View.VISIBLE);
                    RxBus.getInstance().post(RxEvent.EDIT_SELECT_ONE.value(mTotalEditableCount));
                    item.setEditing(true);
                }
            } else if (editable > 0) {
                ToastUtil.show(getContext(), EditTypeMap.getResId(editable));
            }
        } else {
            // Outside edit mode, the item opens with its adapter position and -1 for both ids.
            // indexOf gives -1 if the item is not in the list.
            int position = mAdapter.getItems().indexOf(item);
            item.onClick(getContext(), position, -1, -1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the scan subscription that loadData registered under the same key.
        RxSubscriptionManager.getInstance().removeSubscription(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when RELOAD_LOCAL_WP arrived since the last resume. The flag is then
        // cleared, so one event gives one reload.
        if (mWillReload) {
            loadData();
            mWillReload = false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Listens to every RxEvent but reacts only to RELOAD_LOCAL_WP. The field keeps the
        // subscription so onDestroy can unsubscribe it.
        subscription = RxBus.getInstance()
                .toObservable(RxEvent.class)
                .subscribe(new rx.functions.Action1<RxEvent>() {
                    @Override
                    public void call(RxEvent event) {
                        if (event == RxEvent.RELOAD_LOCAL_WP) {
                            mWillReload = true;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void setExtraParameter(String key, String value) {

    }

    @Override
    public void onItemLongClick(View view, Behavior item) {
        super.onItemLongClick(view, item);
        // A long press acts only outside edit mode. It toggles the pressed item's selection first
        // and then posts ENTER_EDIT_MODE. Unlike the tap path, EDIT_SELECT_ONE is posted here
        // without a count.
        if (!isEditing()) {
            int editable = item.editable();
            if (editable == 0) {
                WallpaperListItemView mWallpaperItem = (WallpaperListItemView) view;
                View maskView = mWallpaperItem.getMaskView();
                if (maskView.getVisibility() == View.VISIBLE) {
                    maskView.setVisibility(View.GONE);
                    RxBus.getInstance().post(RxEvent.EDIT_UNSELECT_ONE);
                    item.setEditing(false);
                } else {
                    maskView.setVisibility(View.VISIBLE);
                    RxBus.getInstance().post(RxEvent.EDIT_SELECT_ONE);
                    item.setEditing(true);
                }
                RxBus.getInstance().post(RxEvent.ENTER_EDIT_MODE);
            } else {
                int msgId = EditTypeMap.getResId(editable);
                // The toast is shown only when the mapped resource id is positive.
                if (msgId > 0) {
                    ToastUtil.show(getContext(), msgId);
                }
            }
        }
    }

    @Override
    public int enterEditMode() {
        // Counting happens before the early return, so a repeated call still returns the current
        // total.
        caculTotalEditableCount();
        if (mEditing) {
            return mTotalEditableCount;
        }
        mEditing = true;
        // Pull-to-refresh is disabled while editing, so a reload cannot replace the list during
        // selection. exitEditMode re-enables it.
        if (mSwipeLayout != null) {
            mSwipeLayout.setEnabled(false);
        }
        return mTotalEditableCount;
    }

    private void caculTotalEditableCount() {
        // The count is computed once per edit session. For example, with 3 selectable items the
        // first call sets 3 and later calls keep it until exitEditMode or refreshUI sets it back
        // to 0.
        if (mTotalEditableCount == 0) {
            for (Behavior item : (List<Behavior>) getGridAdapter().getItems()) {
                if (item.editable() == 0) {
                    mTotalEditableCount++;
                }
            }
        }
    }

    @Override
    public void exitEditMode() {
        if (mEditing) {
            mEditing = false;
            // Resetting forces a fresh count the next time edit mode starts.
            mTotalEditableCount = 0;
            if (mSwipeLayout != null) {
                mSwipeLayout.setEnabled(true);
            }
            unSelectAll();
        }
    }

    @Override
    public boolean isEditing() {
        return mEditing;
    }

    @Override
    public void toggleEditMode() {
        if (mEditing) {
            exitEditMode();
        } else {
            enterEditMode();
        }
    }

    @Override
    public int selectAll() {
        AbsGridAdapter adapter = getGridAdapter();
        int count = 0;
        // Marks every selectable item as selected and returns how many there were. For example, 4
        // selectable items out of 6 gives 4; notifyDataSetChanged then redraws their masks.
        for (Behavior item : (List<Behavior>) adapter.getItems()) {
            if (item.editable() == 0) {
                item.setEditing(true);
                count++;
            }
        }
        adapter.notifyDataSetChanged();
        return count;
    }

    @Override
    public void unSelectAll() {
        AbsGridAdapter adapter = getGridAdapter();
        for (Behavior item : (List<Behavior>) adapter.getItems()) {
            if (item.editable() == 0) {
                item.setEditing(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean delSelectRes() {
        AbsGridAdapter adapter = getGridAdapter();
        // Iterator.remove drops items from the adapter's own list during the loop, and each
        // removed item deletes its resource through delete. The grid is redrawn by refreshUI,
        // which also resets the cached count.
        Iterator iterator = adapter.getItems().iterator();
        while (iterator.hasNext()) {
            Behavior item = (Behavior) iterator.next();
            if (item.editable() == 0 && item.isEditing()) {
                iterator.remove();
                item.delete(getContext());
            }
        }
        // Returns true no matter how many items were removed.
        return true;
    }

    @Override
    public void refreshUI() {
        getGridAdapter().notifyDataSetChanged();
        // The item set may have changed, so the count is reset for a recount on next use.
        mTotalEditableCount = 0;
    }

    @Override
    public boolean isActive() {
        return mActived;
    }

    @Override
    public void setActived(boolean value) {
        mActived = value;
    }
}
