/*
 * Shows installed apps and folders as an alphabetically sectioned list, four items per row, with a
 * letter scrollbar, a search bar, a back button and a small popup menu. setApps sorts the section
 * titles and the apps with PinyinComparator and puts the titles first, then the apps, into
 * allItems. It then builds an AppSectionHelper and an AllAppsAdapter over that list and registers
 * this view as the scroll listener, so onScroll can highlight the letters on ScrollAlphalbetView
 * for the rows in view. Tapping an item launches it through the Launcher, and a long press opens a
 * menu to add the item to the desktop, uninstall it or rename it. onFinishInflate must run
 * initViews before setApps, because setApps uses listView.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.Global;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.LauncherResultHandler;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.extensions.applist.AppslistActivity;
import com.nd.hilauncherdev.launcher.extensions.applist.item.PinyinAppInfo;
import com.nd.hilauncherdev.launcher.extensions.applist.item.PinyinComparator;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.model.LauncherSettings;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarCellLayout;
import com.nd.hilauncherdev.launcher.search.SearchActivity;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;
import com.nd.hilauncherdev.theme.info.ThemeResourceKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AllappsListview extends RelativeLayout implements AbsListView.OnScrollListener {
	/**
	 * Static, so one bitmap is shared by every instance; recycleCachedBitmap releases it.
	 */
	public static Bitmap cachedBitmap = null;
	private Context context;
	ListView listView;
	ScrollAlphalbetView scrollAlphabetView;
	PopupWindow sortPopup;
	private ImageView moreButton;
	private TextView letterTextView;
	private TextView letterHintTextView;
	private String title;
	private PopupWindow itemMenuPopup;
	AppSectionHelper dataProvider;
	/**
	 * Holds 100 px until the two-argument constructor replaces it with 84 dp converted to pixels.
	 */
	private float itemHeight = 100.0f;
	/**
	 * A cached pool creates threads on demand; bindIcon submits one IconLoaderThread for each item
	 * that has no drawable yet.
	 */
	private ExecutorService iconExecutor = Executors.newCachedThreadPool();
	/**
	 * Holds only the sorted apps, while allItems holds the titles followed by those same apps.
	 */
	private ArrayList appList;
	List pendingItems = null;
	String[] sectionTitles = null;
	Activity activity;
	Handler handler = new Handler();
	View.OnLongClickListener itemLongClickListener = new LongClickListener();
	View.OnClickListener itemClickListener = new AppItemHolder();
	AbsListView.LayoutParams itemLayoutParams;
	ArrayList allItems;
	private AllAppsAdapter listAdapter;
	public static final int COLUMN_COUNT = 4;

	/**
	 * The inflation constructor sets the row height and layout params but leaves appList and
	 * allItems null; setApps checks both for null before clearing them.
	 */
	public AllappsListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		itemHeight = ScreenUtil.dpToPx(context, 84.0f);
		itemLayoutParams = new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) itemHeight);
	}

	/**
	 * Unlike the two-argument constructor, this one creates both lists and turns off haptic
	 * feedback, but leaves itemLayoutParams unset.
	 */
	public AllappsListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setHapticFeedbackEnabled(false);

		this.context = context;
		appList = new ArrayList();
		allItems = new ArrayList();
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public String getTitle() {
		// Replaces a null title with an empty string once, so callers never receive null.
		if (title == null) {
			title = "";
		}
		return title;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	public void initViews() {
		listView = (ListView) findViewById(R.id.list_view);
		scrollAlphabetView = (ScrollAlphalbetView) findViewById(R.id.lphabetScrollbarContainer);
		ImageView backButton = (ImageView) this.findViewById(R.id.back_button);
		letterTextView = (TextView) this.findViewById(R.id.letter);
		letterHintTextView = (TextView) this.findViewById(R.id.letter_hint);
		// Starts a background RefreshAppsRunnable with the letter views as soon as they are found.
		setupLetterViews(letterTextView, letterHintTextView);
		// One listener instance serves both the search bar and the back button and tells them
		// apart by view id.
		ShowAppsClickListener v = new ShowAppsClickListener();
		findViewById(R.id.search_bar).setOnClickListener(v);
		backButton.setOnClickListener(v);
		moreButton = (ImageView) this.findViewById(R.id.more_button);
		moreButton.setOnClickListener(new ToggleClickListener());
		ChoseCharTextView chosetext = (ChoseCharTextView) findViewById(R.id.chosetext);
		scrollAlphabetView.setChosetext(chosetext);
		// The letter scrollbar needs the list view so it can move the list when a letter is
		// chosen.
		scrollAlphabetView.setListView(listView, null);

	}

	class ShowAppsClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back_button) {
				// Back does nothing unless setActivity supplied a host activity.
				if (activity != null) {
					activity.finish();
				}
				return;
			} else if (v.getId() == R.id.search_bar) {
				openSearch();
			}

		}
	}

	class ToggleClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			showSortMenu();
		}
	}

	/**
	 * 管理应用Item点击事件
	 */
	class AppItemHolder implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Views tagged with anything other than a PinyinAppInfo ignore the tap.
			if (v.getTag() instanceof PinyinAppInfo) {
				// 打开应用
				launchApp((PinyinAppInfo) v.getTag());
			}
		}
	}

	/**
	 * 管理长按事件
	 */
	class LongClickListener implements OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {
			// canDrag returns false here, so every long press opens the item menu and consumes the
			// event by returning true.
			if (!canDrag()) {
				showItemMenu(v);
				return true;
			}
			return false;
		}
	}

	/**
	 * 控制是否 可以拖动图标
	 */
	public boolean canDrag() {
		// Public and not final, so a subclass can return true; long presses are then passed on
		// instead of opening the menu.
		return false;
	}

	/**
	 * Takes one of three paths. A folder gets a wrapper, its title and its folder icons. An item
	 * with no drawable yet gets an IconHandler and IconLoaderThread on iconExecutor, which fill in
	 * the view later. Any other item gets its cached drawable on the BubbleTextView right away, or
	 * its bitmap on the AppMaskTextView when no BubbleTextView is given.
	 */
	final void bindIcon(final PinyinAppInfo pinyinAppInfo,
			BubbleTextView bubbleTextView, AppMaskTextView appMaskTextView) {
		Drawable drawable = pinyinAppInfo.getIcon();
		PinyinAppInfo info = pinyinAppInfo;
		if (info.itemInfo.isFolder()) {
			FolderInfo folderInfo = info.itemInfo.getFolderInfo();
			com.nd.hilauncherdev.launcher.extensions.applist.item.AppItemHolder folderInfoWrapper = new com.nd.hilauncherdev.launcher.extensions.applist.item.AppItemHolder(folderInfo);
			info.setTitle(folderInfo.title.toString());
			bubbleTextView.setFolderInfoWrapper(folderInfoWrapper);
			bubbleTextView.setBubbleTextIcon(null);
			bubbleTextView.setSupportUninstall(true);
			bubbleTextView.setTextViewTitle(folderInfo.title.toString());
			bubbleTextView.loadFolderIcons();
		} else if (drawable == null) {
			final IconHandler iconHandler = new IconHandler(this, bubbleTextView, info,
					appMaskTextView);
			final Runnable r = new IconLoaderThread(this, info, bubbleTextView,
					iconHandler, appMaskTextView);
			iconExecutor.execute(r);
		} else {
			if (bubbleTextView != null) {
				// Uninstall is offered only when the app's extraFlags is 0.
				bubbleTextView.setSupportUninstall(info.itemInfo.getAppInfo().extraFlags == 0);
				bubbleTextView.setFolderInfoWrapper(null);
				bubbleTextView.setBubbleTextIcon(drawable);
			} else if (appMaskTextView != null) {
				appMaskTextView.setIconBitmap(info.itemInfo.getIconBitmap());
			}
		}
	}

	private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight,
			Bitmap.Config config) {
		if (bitmap == null) {
			return null;
		}
		// The output size is always 0.6 of the source, whatever width, height and config are
		// passed; for example, a 100x80 bitmap becomes 60x48.
		Matrix matrix = new Matrix();
		float decline = 0.6f;
		matrix.postScale(decline, decline);
		Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBitmap;
	}

	public void setApps(ArrayList allApps, ArrayList appTitles) {
		if (allApps == null) {
			allApps = new ArrayList();
		}
		if (appTitles == null) {
			appTitles = new ArrayList();
		}
		
		// Counted before the apps are appended, so AppSectionHelper knows how many leading entries
		// of allItems are titles; 3 titles and 10 apps give a 13-entry list with a count of 3.
		int appTitlesCount = appTitles==null?0:appTitles.size();
		if (appTitlesCount != 0) {
			Collections.sort(appTitles, PinyinComparator.DEFAULT_COMPARATOR);
		}
		
		if (allApps.size() > 0) {
			Collections.sort(allApps, PinyinComparator.DEFAULT_COMPARATOR);
			// The result of sortAppsForDisplay replaces allApps, so the display order is what ends
			// up in appList and allItems.
			allApps = AppSectionHelper.sortAppsForDisplay(allApps);
		}
		
		
		if (appList != null) {
			appList.clear();
		}
		if (allItems != null) {
			allItems.clear();
		}

		appList = allApps;
		
		// Appends to the caller's appTitles list, which is modified in place and then becomes
		// allItems.
		for (PinyinAppInfo info : (ArrayList<PinyinAppInfo>) allApps) {
			appTitles.add(info);
		}
		
		allItems = appTitles;
		// Puts the scrollbar in its loading state before the new adapter and sections are built.
		showLoading();
		// Every call builds a new adapter and section helper instead of updating the old ones.
		listAdapter = new AllAppsAdapter(this, getContext());
		dataProvider = new AppSectionHelper(context, allItems, appTitlesCount);
		
		listAdapter.updateSections(dataProvider);
		listView.setAdapter(listAdapter);
		listView.setOnScrollListener(this);
	}

	private void showLoading() {
		if (scrollAlphabetView != null) {
			scrollAlphabetView.setLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Index of the last visible row; 8 visible rows starting at row 5 give 12.
		int lastIndex = firstVisibleItem + visibleItemCount - 1;

		// Skips the update while the adapter or its indexer is missing, or when lastIndex is 0 or
		// less, which covers a single visible row at the top and an empty list.
		if (listAdapter != null && listAdapter.sectionIndexer != null
				&& lastIndex > 0) {
			
			// positions is indexed by row. When ScrollAlphalbetView reports it is not idle, the
			// row after the first visible one is used instead.
			final int firstPosition = listAdapter.sectionIndexer.positions[!ScrollAlphalbetView.isIdle() ? firstVisibleItem + 1
					: firstVisibleItem];
			final int endPosition = listAdapter.sectionIndexer.positions[lastIndex];

			final int firstSection = (listAdapter.getSectionForPosition(firstPosition));
			final int endSection = listAdapter.getSectionForPosition(endPosition);

			// Once the letter bar is idle again, any chosen letter is cleared so the highlight
			// follows the list.
			if (ScrollAlphalbetView.isIdle()
					&& scrollAlphabetView.getChosenIndex() != -1) {
				scrollAlphabetView.setChoose(-1);
			}
			// Highlights every letter from the first visible section to the last visible section.
			scrollAlphabetView.setBackground(firstSection,
					endSection, true);

		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view,
			final int scrollState) {
	}

	final void showSortMenu() {
		// Built lazily and reused. DismissClickListener sets it back to null, so the next press
		// builds it again.
		if (sortPopup == null) {
			LinearLayout sortPopContainer = new LinearLayout(getContext());

			TextView addToDesktop = new TextView(getContext());
			addToDesktop.setPadding(ScreenUtil.dpToPx(getContext(), 20.0f), 0, 0,
					0);
			addToDesktop.setBackgroundResource(R.drawable.app_menu_item_bg);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			linearParams.setMargins(0, 0,
					ScreenUtil.dpToPx(getContext(), 7.0f), 0);
			addToDesktop.setLayoutParams(linearParams);
			addToDesktop.setText(getResources().getString(
					R.string.str_search_object));
			addToDesktop.setTextColor(Color.BLACK);
			addToDesktop.setGravity(Gravity.CENTER_VERTICAL);
			// The only entry in the menu just closes it again.
			addToDesktop.setOnClickListener(new DismissClickListener());
			sortPopContainer.addView(addToDesktop);

			sortPopup = new PopupWindow(sortPopContainer,
					ScreenUtil.dpToPx(getContext(), 200.0f),
					ScreenUtil.dpToPx(getContext(), 55.0f));
			sortPopup.setFocusable(true);
			// The background drawable, together with focus and outside touch, lets a tap outside
			// the popup close it.
			sortPopup.setBackgroundDrawable(new BitmapDrawable());
			sortPopup.setOutsideTouchable(true);
		}
		// Drops 8 dp below the more button.
		sortPopup.showAsDropDown(moreButton, 0,
				ScreenUtil.dpToPx(getContext(), 8.0f));
	}

	/**
	 * 显示选中应用图标上的菜单
	 */
	void showItemMenu(View v) {
		// Built on each long press for the pressed item. dismissItemMenu drops it whenever one of
		// its actions runs, so the next long press builds it again.
		if (v.getTag() instanceof PinyinAppInfo) {
			PinyinAppInfo pinyinAppInfo = (PinyinAppInfo) v.getTag();

			// Clearing the old popup first is what makes the null check below pass, so the new
			// listeners hold the item that was just pressed.
			dismissItemMenu();
			if (itemMenuPopup == null) {
				LinearLayout menuItems = new LinearLayout(getContext());
				menuItems.setOrientation(LinearLayout.VERTICAL);
				menuItems.setBackgroundColor(Color.WHITE);
				menuItems.setPadding(ScreenUtil.dpToPx(getContext(), 5.0f), 0, 0,
						0);

				TextView addToDesktopItem = createMenuItem(
						getResources().getString(
								R.string.applist_item_menu_addtodesk),
						new AppClickListener((PinyinAppInfo) v.getTag()));
				menuItems.addView(addToDesktopItem);

				TextView uninstallItem = createMenuItem(getResources()
						.getString(R.string.applist_item_menu_uninstall),
						new AppItemClickListener((PinyinAppInfo) v.getTag()));
				menuItems.addView(uninstallItem);

				TextView renameItem = createMenuItem(getResources().getString(
						R.string.applist_item_menu_rename),
						new FolderClickListener(pinyinAppInfo));
				menuItems.addView(renameItem);

				// Three 40 dp rows from createMenuItem fill exactly the 120 dp height.
				itemMenuPopup = new PopupWindow(menuItems, ScreenUtil.dpToPx(
						getContext(), 100.0f), ScreenUtil.dpToPx(getContext(), 120.0f));

				itemMenuPopup.setFocusable(true);
				itemMenuPopup.setBackgroundDrawable(new BitmapDrawable());
				itemMenuPopup.setOutsideTouchable(true);
			}
			itemMenuPopup.showAsDropDown(v);
		}
	}

	/**
	 * Builds one 100x40 dp black text row that runs the given listener.
	 */
	private TextView createMenuItem(String title, OnClickListener clickListener) {
		TextView result = new TextView(getContext());
		result.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil
				.dpToPx(getContext(), 100.0f), ScreenUtil.dpToPx(getContext(), 40.0f)));
		result.setText(title);
		result.setTextColor(Color.BLACK);
		result.setGravity(Gravity.CENTER_VERTICAL);
		result.setOnClickListener(clickListener);
		return result;
	}

	class DismissClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Setting the field to null makes showSortMenu build a new popup next time.
			if (sortPopup != null) {
				sortPopup.dismiss();
				sortPopup = null;
			}
		}

	}

	class AppClickListener implements OnClickListener {

		PinyinAppInfo pinyinAppInfo;

		public AppClickListener(PinyinAppInfo pinyinAppInfo) {
			this.pinyinAppInfo = pinyinAppInfo;
		}

		@Override
		public void onClick(View v) {
			addAppToDesktop(pinyinAppInfo);
		}

	}

	class FolderClickListener implements OnClickListener {

		PinyinAppInfo pinyinAppInfo;

		public FolderClickListener(PinyinAppInfo pinyinAppInfo) {
			this.pinyinAppInfo = pinyinAppInfo;
		}

		@Override
		public void onClick(View v) {
			// Closes the menu first; without a launcher nothing else happens.
			dismissItemMenu();
			Launcher launcher = Global.getLauncher();
			if (launcher != null) {
				FolderInfo folderInfo = pinyinAppInfo.itemInfo
						.getFolderInfo();
				launcher.showDesktopInputViewRename(folderInfo);
			}

		}

	}

	class AppItemClickListener implements OnClickListener {
		PinyinAppInfo pinyinAppInfo;

		public AppItemClickListener(PinyinAppInfo pinyinAppInfo) {
			this.pinyinAppInfo = pinyinAppInfo;
		}

		@Override
		public void onClick(View v) {
			uninstallApp(pinyinAppInfo);
		}

	}

	final void openSearch() {
		// Starts SearchActivity for result through the launcher, so the result with request code
		// 11005 goes to the launcher rather than to this view.
		if (Global.getLauncher() != null) {
			Intent intent = new Intent(getContext(), SearchActivity.class);
			intent.putExtra("from", 5);
			intent.putExtra("focusable", true);
			ActivityUtils.startActivityForResult(Global.getLauncher(), intent, 11005);
		}
	}

	/**
	 * 添加应用到桌面
	 */
	private void addAppToDesktop(PinyinAppInfo pinyinAppInfo) {
		// Closes the item menu first, then places the app on the last workspace screen, at its
		// first empty cell or at (0,0) of the next screen.
		dismissItemMenu();
		Launcher launcher = Global.getLauncher();
		if (launcher != null) {
			Workspace workspace = launcher.getWorkspace2();
			// The target is the last screen; with 5 screens that is index 4.
			int screen = workspace.getChildCount() - 1;

			// 查询是否有空闲点
			int cell[] = LauncherConstants2.findEmptyCell(getContext(),
					screen);

			// A full last screen moves the target to cell (0,0) of the following index, 5 in the
			// example above.
			if (cell == null) {
				cell = new int[] { 0, 0 };
				screen++;
			}

			AppInfo appInfo = pinyinAppInfo.itemInfo
					.getAppInfo();
			Toast.makeText(getContext(), "\"" + appInfo.title + "\"应用已发送到桌面",
					Toast.LENGTH_LONG).show();
			// Container -1 marks an app that is not placed yet. It gets a 1x1 span at the free
			// cell, is inserted with -100 as the container argument, and a new view is added to
			// the workspace.
			if (appInfo.container == -1L) {
				appInfo.cellX = cell[0];
				appInfo.cellY = cell[1];
				appInfo.spanX = 1;
				appInfo.spanY = 1;
				appInfo.screen = screen;

				LauncherModel.addItemToDatabase(getContext(), appInfo, -100L);

				workspace.addInScreen(launcher.createView(appInfo), appInfo.screen,
						appInfo.cellX, appInfo.cellY, appInfo.spanX,
						appInfo.spanY);
			} else
			// 应用已在空闲格子的前一格时不移动
			if (appInfo.container == -100L
					&& appInfo.screen == screen
					&& ((cell[1] == appInfo.cellY && appInfo.cellX + 1 == cell[0]) || (cell[1] == appInfo.cellY + 1
							&& cell[0] == 0 && appInfo.cellX == CellLayoutConfig
							.getCellCountX() - 1))) {
				// With 4 columns, an app at (1,0) with free cell (2,0), or at (3,1) with free cell
				// (0,2), is left where it is.
				return;
			} else {
				// An item already on the workspace has its existing view detached and re-added at
				// the free cell; if no view sits at its stored cell, nothing changes.
				if (appInfo.container == -100L) {
					View targetChrice = workspace.getCellLayout(appInfo.screen)
							.getViewAtCell(appInfo.cellX, appInfo.cellY);
					if (targetChrice == null) {
						return;
					} else {
						if (targetChrice.getParent() != null) {
							ViewGroup parent = (ViewGroup) targetChrice
									.getParent();
							parent.removeView(targetChrice);
						}
					}
					workspace.addInScreen(targetChrice, screen, cell[0],
							cell[1], 1, 1);
				} else if (appInfo.container == -101L) {

					// A dock item's view is removed from the dock's first cell layout, a new
					// workspace view is created, and the dock is snapped to its first screen and
					// laid out again.
					DockbarCellLayout dockbarCellLayout = (DockbarCellLayout) launcher
							.getDockbar().getChildAt(0);
					View targetChrice = dockbarCellLayout
							.getViewAtCellX(appInfo.cellX);
					if (targetChrice == null) {
						return;
					} else {
						if (targetChrice.getParent() != null) {
							ViewGroup parent = (ViewGroup) targetChrice
									.getParent();
							parent.removeView(targetChrice);
						}
					}
					View sourceView = workspace.createViewForItem(appInfo);
					workspace.addInScreen(sourceView, screen, cell[0],
							cell[1], 1, 1);

					launcher.getDockbar().snapToScreen(0);
					dockbarCellLayout.requestLayout();
				} else {

					// Any other container value is used as the _id of a launcher row, and that
					// row's container, screen and cell locate the folder view that holds the app.
					ContentResolver cr = getContext().getContentResolver();
					Cursor cursor = cr.query(LauncherSettings.getContentUri(),
							null, "_id=?",
							new String[] { String.valueOf(appInfo.container) },
							null);
					while (cursor.moveToNext()) {
						int container = cursor.getInt(cursor
								.getColumnIndexOrThrow("container"));
						int screenTemp = cursor.getInt(cursor
								.getColumnIndexOrThrow("screen"));
						int cellX = cursor.getInt(cursor
								.getColumnIndexOrThrow("cellX"));
						int cellY = cursor.getInt(cursor
								.getColumnIndexOrThrow("cellY"));

						View v = null;
						if (container == -100) {
							v = workspace.getCellLayout(screenTemp)
									.getViewAtCell(cellX, cellY);
						} else if (container == -101) {
							DockbarCellLayout dockbarCellLayout = (DockbarCellLayout) launcher
									.getDockbar().getChildAt(0);
							v = dockbarCellLayout.getViewAtCellX(cellX);
						}
						if (v != null && v instanceof FolderIconTextView) {
							// 从文件夹中移除元素
							FolderIconTextView fit = (FolderIconTextView) v;
							FolderInfo info = (FolderInfo) v.getTag();
							List<AppInfo> items = info.items;
							String packageName = appInfo.componentName
									.getPackageName();
							String className = appInfo.componentName
									.getClassName();
							AppInfo removeAppInfo = null;
							// Matches by both package and class name and removes only the first
							// match from the folder's items.
							for (AppInfo appInfotmp : items) {
								if (appInfotmp.componentName != null
										&& packageName
												.equals(appInfotmp.componentName
														.getPackageName())
										&& className
												.equals(appInfotmp.componentName
														.getClassName())) {
									removeAppInfo = appInfotmp;
									break;
								}
							}
							if (removeAppInfo != null) {
								items.remove(removeAppInfo);
							}
							fit.invalidate();
						}
						// Only the first matching row is read.
						break;
					}
					cursor.close();

					View sourceView = workspace.createViewForItem(appInfo);
					workspace.addInScreen(sourceView, screen, cell[0],
							cell[1], 1, 1);
				}

				// Every move ends with the app recorded as a 1x1 workspace item at the new cell
				// and written back to the database.
				appInfo.container = -100L;
				appInfo.screen = screen;
				appInfo.cellX = cell[0];
				appInfo.cellY = cell[1];
				LauncherModel.updateItemInDatabase(getContext(), appInfo);

				// 最大的一屏
				launcher.pendingIndex = screen;

			}
		}
	}

	/**
	 * Also sets the field to null, so showItemMenu always builds a fresh menu.
	 */
	private void dismissItemMenu() {
		if (itemMenuPopup != null) {
			itemMenuPopup.dismiss();
			itemMenuPopup = null;
		}
	}

	/**
	 * 卸载应用
	 */
	final void uninstallApp(PinyinAppInfo pinyinAppInfo) {
		try {
			dismissItemMenu();
			// Uses the package of the component name and falls back to Global.PKG_NAME when there
			// is no component or the name is empty.
			String uninstallApp = null;
			if (pinyinAppInfo.itemInfo.getAppInfo().componentName != null)
				uninstallApp = pinyinAppInfo.itemInfo.getAppInfo().componentName
						.getPackageName();
			if (StringUtils.isEmpty((CharSequence) uninstallApp))
				uninstallApp = Global.PKG_NAME;

			// An app that is not installed gets the error toast and no uninstall request.
			if (!PackageUtils.isInstalled(getContext(), uninstallApp)) {
				Toast.makeText(getContext(),
						R.string.applist_item_menu_uninstall_error,
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The launcher records the package as a pending action before the uninstall request is
			// sent.
			Global.getLauncher().setPendingAction(uninstallApp);
			PackageUtils.uninstall(getContext(), uninstallApp);
		} catch (Exception e) {
			// Any exception, including one from a missing launcher, is logged and reported with
			// the same error toast.
			e.printStackTrace();
			Toast.makeText(getContext(),
					R.string.applist_item_menu_uninstall_error,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 启动应用
	 */
	final void launchApp(PinyinAppInfo pinyinAppInfo) {
		// Closes the menu and, only when a launcher exists, passes a result intent to
		// LauncherResultHandler. activity must have been set through setActivity, because it is
		// finished afterwards.
		dismissItemMenu();
		Launcher launcher = Global.getLauncher();
		if (launcher != null) {
			Intent resultIntent = new Intent();
			if (pinyinAppInfo.itemInfo.getAppInfo().componentName != null) {
				resultIntent
						.putExtra(
								"ComponentName",
								pinyinAppInfo.itemInfo.getAppInfo().componentName
										.flattenToString());
			}
			String intentString = pinyinAppInfo.itemInfo.getAppInfo().intent.toUri(0);
			// The intent URI is added only for the theme, theme shop and selector intents; other
			// apps are identified only by the flattened component name.
			if (ThemeResourceKeys.THEME_INTENT_URI.equals(intentString) || ThemeResourceKeys.THEME_SHOP_INTENT_URI.equals(intentString)
					|| AppslistActivity.selectorIntentUri.equals(intentString)) {
				resultIntent.putExtra("IntentString", intentString);
			}
			LauncherResultHandler.handleDrawerShortcut(Global.getLauncher(), resultIntent);
			activity.finish();
			// Resets the launcher's pendingIndex to -1, unlike addAppToDesktop, which sets it to a
			// screen.
			Global.getLauncher().pendingIndex = -1;

		}
	}

	private void setupLetterViews(final TextView letterTextView,
			final TextView letterHintTextView) {
		ThreadUtil2.runInBackground(new RefreshAppsRunnable(this, letterTextView,
				letterHintTextView));

	}

	public static void recycleCachedBitmap() {
		// Does nothing when the bitmap is missing or already recycled, so repeated calls are
		// harmless.
		if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
	}
}
