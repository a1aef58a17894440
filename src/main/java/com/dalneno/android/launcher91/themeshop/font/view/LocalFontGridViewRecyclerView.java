/*
 * Lists downloaded fonts from local storage in a two-column grid and manages their edit (select
 * and delete) mode. loadData reads the font folder on an IO thread and delivers one list, led by
 * the built-in default font, to the adapter on the main thread, then reports success or failure to
 * the load listener. Edit state lives in mEditing, the cached count of editable items and each
 * item's own editing flag, and changes are announced through RxBus events that PreviewBottomView
 * also observes. A RELOAD_LOCAL_FONT event only marks the list stale; the reload runs on the next
 * onResume.
 */
package com.dalneno.android.launcher91.themeshop.font.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.font.adapter.FontGridAdapter;
import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.font.util.FontUtil;
import com.dalneno.android.launcher91.themeshop.model.EditTypeMap;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;
import com.dalneno.android.launcher91.themeshop.view.IEditable;
import com.dalneno.android.launcher91.themeshop.wp.adapter.AbsGridAdapter;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalFontGridViewRecyclerView extends AbstractRecyclerView implements IEditable{
	
	/**
	 * Set from the bus when RELOAD_LOCAL_FONT arrives; checked and cleared in onResume.
	 */
	boolean mWillReload = false;
	/**
	 * Cached number of items whose editable() is 0, counted lazily by caculTotalEditableCount and
	 * reset to 0 by exitEditMode and refreshUI so that the next use recounts.
	 */
	private int mTotalEditableCount;
	private boolean mEditing;
	private boolean mActived;
	
	/**
	 * Bus subscription made in onFinishInflate and released in onDestroy; the load subscription in
	 * loadData is a separate local value tracked by RxSubscriptionManager.
	 */
	private Subscription subscription;

	public LocalFontGridViewRecyclerView(Context context) {
		super(context);
	}

	public LocalFontGridViewRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public LocalFontGridViewRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init(Context context) {
		super.init(context);
		
		// The local list arrives in a single load, so no footer is shown.
		hideFooter();
	}

	@Override
	public void loadData() {
		// A load already in flight wins; repeated calls return without starting a second one.
		if (mLoading) {
			return;
		}
		
		mLoading = true;
		mFirstLoad = false;
		
		if (mSwipeLayout != null) {
			mSwipeLayout.setRefreshing(true);
		}
		
		// The grid is emptied before the read starts and again in onNext, so the new list replaces
		// the old one instead of being appended to it.
		mAdapter.clear();
		
		Subscription subscription = getLocalFontListFromSdcard().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List>() {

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
			public void onNext(List fontList) {
				mAdapter.clear();
				mAdapter.addAll(fontList);
				mAdapter.notifyDataSetChanged();
			}
		});
		
		// Registered under the class name so onDetachedFromWindow can remove it by the same key.
		RxSubscriptionManager.getInstance().addSubscription(getClass().getName(), subscription);
	}
	
	private Observable getLocalFontListFromSdcard() {
		return Observable.create(new Observable.OnSubscribe<List>() {

			@Override
			public void call(Subscriber<? super List> subscriber) {
				File fontRoot = new File(Constants.FONT_UNZIP);
				List fontList = new ArrayList<Font>();

				// The built-in default font with id 0 is always first in the list, even when the
				// font folder is missing or empty.
				Font font = new Font();
				font.idOfFont = 0;
				font.nameOfFont = getContext().getString(R.string.ts_font_default_font_name);
				font.styleOfFont = "";
				fontList.add(font);

				if (fontRoot.exists()) {
					final File[] fontArr = fontRoot.listFiles();
					if (fontArr.length > 0) {
						// Each entry of the unzip folder is one candidate font; the sort puts the
						// most recently modified first.
						List<File> fontFileList = Arrays.asList(fontArr);
						// 按修改时间倒序
						Collections.sort(fontFileList, new Comparator<File>() {
							@Override
							public int compare(File objF, File targetF) {
								// Returns -1 when the first file is newer, so files modified at
								// 200 and 100 come out as 200 then 100; equal times give 0.
								return objF.lastModified() > targetF.lastModified() ? -1
										: (objF.lastModified() < targetF.lastModified()) ? 1 : 0;
							}
						});
						for (File fontFile : fontFileList) {
							// An entry is listed only if FontUtil recognises its name as an
							// existing font and its JSON parses; entries that fail are dropped
							// without failing the load.
							if (FontUtil.checkFontExist(fontFile.getName())) {
								String path = fontFile.getAbsolutePath() + "/";
								Font tftFont = FontUtil.parseFontJson(path);
								if (tftFont != null) {
									fontList.add(tftFont);
								}
							}
						}
					}
				}
				// Emits exactly one list and then completes, which runs onNext and then
				// onCompleted on the main thread.
				subscriber.onNext(fontList);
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
		return new FontGridAdapter(this);
	}

	@Override
	public void reset() {

	}

	@Override
	public void onItemClick(View v, Behavior behavior) {
		// In edit mode a tap toggles selection instead of opening the font.
		if (isEditing()) {// 处在编辑状态
			int editable = behavior.editable();
			// An editable() of 0 means the item can be selected; a positive value shows the
			// message EditTypeMap maps it to, and a negative value is ignored.
			if (editable == 0) { // 单个主题可编辑
				// Counts only while the cache is 0, so the select event below carries the total
				// editable count, e.g. 3 when 3 of 4 items are editable.
				caculTotalEditableCount();
				// 是否被选中
				View maskView = ((WallpaperListItemView) v).getMaskView();
				// The mask's visibility is the on-screen selection state and is kept in step with
				// behavior.setEditing.
				if (maskView.getVisibility() == View.VISIBLE) {
					maskView.setVisibility(View.GONE);
					RxBusHolder.getBus().post(RxEvent.EDIT_UNSELECT_ONE);
					behavior.setEditing(false);
				} else {
					maskView.setVisibility(View.VISIBLE);
					RxBusHolder.getBus().post(RxEvent.EDIT_SELECT_ONE.value(mTotalEditableCount));
					behavior.setEditing(true);
				}
			} else if (editable > 0) {
				ToastUtils.showToast(getContext(), EditTypeMap.getResId(editable));
			}
		} else {
			// Outside edit mode the item's adapter position is passed to its own click handler.
			int position = mAdapter.getItems().indexOf(behavior);
			behavior.onClick(getContext(), position, -1, -1);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Releases the load subscription registered in loadData under the same key.
		RxSubscriptionManager.getInstance().removeSubscription(getClass().getName());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Cleared after loadData, so one reload event causes one reload.
		if (mWillReload) {
			loadData();
			mWillReload = false;
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		subscription = RxBusHolder.getBus().toObservable(RxEvent.class).subscribe(new Action1<RxEvent>() {

			@Override
			public void call(RxEvent event) {
				if (event == RxEvent.RELOAD_LOCAL_FONT) {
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
		
		// PreviewBottomView refreshes its action button when it receives this event.
		RxBusHolder.getBus().post(RxEvent.FONT_LOCAL_EXIT);
	}

	@Override
	public void setExtraParameter(String key, String v) {

	}

	@Override
	public void onItemLongClick(View v, Behavior behavior) {
		super.onItemLongClick(v, behavior);
		// A long press acts only outside edit mode: it toggles the pressed item's selection, then
		// posts ENTER_EDIT_MODE; unlike onItemClick, EDIT_SELECT_ONE is posted here without a
		// count.
		if (!isEditing()) {
			if (behavior.editable() == 0) {// 点击的资源可编辑
				// 是否被选中
				View maskView = ((WallpaperListItemView) v).getMaskView();
				if (maskView.getVisibility() == View.VISIBLE) {
					maskView.setVisibility(View.GONE);
					RxBusHolder.getBus().post(RxEvent.EDIT_UNSELECT_ONE);
					behavior.setEditing(false);
				} else {
					maskView.setVisibility(View.VISIBLE);
					RxBusHolder.getBus().post(RxEvent.EDIT_SELECT_ONE);
					behavior.setEditing(true);
				}
				RxBusHolder.getBus().post(RxEvent.ENTER_EDIT_MODE);
			} else {
				int resId = EditTypeMap.getResId(behavior.editable());
				// A toast is shown only when the mapped resource id is above 0.
				if (resId > 0) {
					ToastUtils.showToast(getContext(), resId);
				}
			}
		}
	}

	@Override
	public int enterEditMode() {
		// Counted before the mEditing check, so a repeated call still returns the total.
		caculTotalEditableCount();
		if (!mEditing) {
			mEditing = true;
			if (mSwipeLayout != null) {
				// Pull-to-refresh is disabled while editing because loadData clears the adapter
				// and the selected items with it; exitEditMode enables it again.
				mSwipeLayout.setEnabled(false);
			}
			refreshBottomViewUI();
		}
		return mTotalEditableCount;
	}

	private void caculTotalEditableCount() {
		// The count is only computed from zero. A cached value is reused until exitEditMode or
		// refreshUI resets it, so items added in the meantime are not counted.
		if (mTotalEditableCount == 0) {
			List items = getGridAdapter().getItems();
			if (items != null) {
				Iterator iterator = items.iterator();
				while (iterator.hasNext()) {
					Behavior behavior = (Behavior) iterator.next();
					if (behavior.editable() == 0) {
						mTotalEditableCount++;
					}
				}
			}
		}
	}
	
	private void refreshBottomViewUI() {
		// The items are cast to Font, so every item in this grid must be a Font. Each font's edit
		// flag is what PreviewBottomView.refreshActionBtn reads after FONT_REFRESH_BOTTOM to hide
		// its button.
		List<Font> items = getGridAdapter().getItems();
		for (Font item : items) {
			item.setEditMode(isEditing());
		}
		RxBusHolder.getBus().post(RxEvent.FONT_REFRESH_BOTTOM);
	}
	
	@Override
	public void exitEditMode() {
		if (mEditing) {
			mEditing = false;
			// Resetting the cache makes the next enterEditMode recount the items.
			mTotalEditableCount = 0;
			if (mSwipeLayout != null) {
				mSwipeLayout.setEnabled(true);
			}
			// The selection is cleared before the bottom bars refresh, so no item stays marked
			// after leaving edit mode.
			unSelectAll();
			refreshBottomViewUI();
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
		// Marks every item whose editable() is 0 and returns how many, e.g. 3 when 3 of 4 items
		// are editable; the masks follow through notifyDataSetChanged.
		AbsGridAdapter gridAdapter = getGridAdapter();
		int totalEditable = 0;
		Iterator iterator = gridAdapter.getItems().iterator();
		while (iterator.hasNext()) {
			Behavior behavior = (Behavior) iterator.next();
			if (behavior.editable() == 0) {
				behavior.setEditing(true);
				totalEditable++;
			}
		}
		gridAdapter.notifyDataSetChanged();
		return totalEditable;
	}

	@Override
	public void unSelectAll() {
		AbsGridAdapter gridAdapter = getGridAdapter();
		Iterator iterator = gridAdapter.getItems().iterator();
		while (iterator.hasNext()) {
			Behavior behavior = (Behavior) iterator.next();
			if (behavior.editable() == 0) {
				behavior.setEditing(false);
			}
		}
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean delSelectRes() {
		AbsGridAdapter gridAdapter = getGridAdapter();
		Iterator<Behavior> iterator = gridAdapter.getItems().iterator();
		// Removes through the iterator so the list can shrink during the loop, then deletes the
		// item's files. The adapter is not notified here and the result is always true; refreshUI
		// does the notify and resets the count.
		while (iterator.hasNext()) { // 只删除选中的资源
			Behavior behavior = iterator.next();
			if (behavior.editable() == 0 && behavior.isEditing()) {
				iterator.remove();
				behavior.delete(getContext());
			}
		}
		return true;
	}

	@Override
	public void refreshUI() {
		getGridAdapter().notifyDataSetChanged();
		mTotalEditableCount = 0;
	}
	
	@Override
	public boolean isActive() {
		return mActived;
	}

	@Override
	public void setActived(boolean actived) {
		this.mActived = actived;
	}
}
