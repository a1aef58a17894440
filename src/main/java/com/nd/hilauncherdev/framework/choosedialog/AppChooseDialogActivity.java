/*
 * Shows a paged dialog with an applications tab and a shortcuts tab, and returns the entries the
 * user picks. onCreate builds the views and lightbars, readIntent reads the title, limit, filter
 * list and preselected list, and then loadApps drops filtered entries, creates empty CommonSlider
 * pages and starts an icon-loading task handled by ListPopulateHandler. Taps in either page go to
 * onItemClick, which toggles an entry's ChooseItem and keeps selectedCount within limit. Confirm
 * serializes every selected ChooseItem from selectedEntries and selectedShortcutList into
 * EXTRA_RESULT, together with the current title. Both lists must therefore be populated before
 * confirm is pressed.
 */
package com.nd.hilauncherdev.framework.choosedialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.framework.UIHandlerFactory;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneTabContainer;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.addboot.PandaShortcutChooseActivity;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AppChooseDialogActivity extends Activity implements
		View.OnClickListener, OnCommonSlidingViewClickListener {
	/**
	 * Intent keys. Filter and selected are read as Serializable lists of SerializableAppInfo, and
	 * the result comes back as a list under EXTRA_RESULT.
	 */
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_RENAME_FLAG = "renameflag";
	public static final String EXTRA_SHORTCUT91_FLAG = "shortcut91flag";
	public static final String EXTRA_NEED_SHORTCUT91_FLAG = "NEED_SHORTCUT91_FLAG";
	public static final String EXTRA_LIMIT = "limit";
	public static final String EXTRA_RESULT = "result";
	public static final String EXTRA_FILTER = "filter";
	public static final String EXTRA_SELECTED = "selected";
	/**
	 * Request code checked in onActivityResult. The returned intent carries the new title under
	 * "name".
	 */
	public static final int REQUEST_RENAME = 2;
	static final Comparator NAME_COMPARATOR = new ChooseItemComparator();
	private ViewGroup rootLayout;
	/**
	 * -1 when the intent gives no limit. loadApps then replaces it with the total number of apps
	 * and shortcuts.
	 */
	private int limit;
	private List filterList;
	private List selectedList;
	TextView titleView;
	private TextView renameView;
	AppChooseSlidingView appListView;
	List<AppInfo> appList;
	List<AppInfo> selectedAppList;
	List selectedEntries;
	CommonSlider appAdapter;
	ProgressDialog progressDialog;
	/**
	 * Starts at the size of the preselected list and then moves by one on each toggle in
	 * onItemClick.
	 */
	int selectedCount;
	private Button confirmButton;
	private Button cancelButton;
	private boolean needShortcut91Flag = false;
	private CommonLightbar appLightbar;
	AppChooseSlidingView shortcutListView;
	List<AppInfo> shortcutList;
	List selectedShortcutList;
	CommonSlider shortcutAdapter;
	/**
	 * True when nothing is preselected or the shortcut flag is set. In this mode the confirm text
	 * is gray and confirm does nothing while selectedCount is 0.
	 */
	private boolean shortcutMode;
	private CommonLightbar shortcutLightbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_selector_dialog);

		rootLayout = (ViewGroup) findViewById(R.id.rootLayout);
		titleView = (TextView) findViewById(R.id.title);

		renameView = (TextView) findViewById(R.id.renameView);
		renameView.setOnClickListener(new FolderRenameListener(this));

		appListView = new AppChooseSlidingView(this);
		appListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		confirmButton = (Button) findViewById(R.id.confirmButton);
		cancelButton = (Button) findViewById(R.id.cancelButton);

		// The root is sized to the display minus 20dp in each direction. For example, a 1080px
		// width at density 3 gives 1080 - 60 = 1020px.
		if (ScreenUtil.isWideScreen()) {// 比较宽的屏幕，不铺满整个屏幕
			int s = ScreenUtil.getDisplayMetrics2(this).widthPixels;
			int l = ScreenUtil.getDisplayMetrics2(this).heightPixels;
			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
					s - ScreenUtil.dpToPx(this, 20),
					l - ScreenUtil.dpToPx(this, 20));
			rootLayout.setLayoutParams(frameParams);

		}
		initLightbars(this);
		appListView.setEndlessScrolling(false);
		appListView.setSplitCommonLightbar(appLightbar);
		appListView.setOnItemClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		shortcutListView = new AppChooseSlidingView(this);
		shortcutListView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		shortcutListView.setEndlessScrolling(false);
		shortcutListView.setSplitCommonLightbar(shortcutLightbar);
		shortcutListView.setOnItemClickListener(this);

		MyphoneTabContainer myPagerContainer = (MyphoneTabContainer) findViewById(R.id.mytabwidget);
		final Resources res = this.getResources();

		String[] tabTitle = new String[] {
				res.getString(R.string.application_tab_name),
				String.format(res.getString(R.string.shortcut_tab_name),
						getString(R.string.third_software_center)) };

		myPagerContainer.initContainer(null, "", new View[] {
		appListView, shortcutListView }, tabTitle);
		myPagerContainer.setContainerBackground(0);
		myPagerContainer.setHeaderVisibility(View.GONE);
		myPagerContainer.setScrollable(false);

		// shortcut91flag 为真时默认选中第二个tab，即快捷方式
		int defaultSelectDex = 0;
		if (getIntent() != null) {
			if (getIntent().getBooleanExtra(EXTRA_SHORTCUT91_FLAG, false)) {
				defaultSelectDex = 1;
			}
		}
		// The tab and the lightbars get the same index, so the dots shown match the opening page.
		myPagerContainer.setInitTab(defaultSelectDex);
		updateLightbar(defaultSelectDex);
		myPagerContainer.setOnTabChangeListener(new ChooseItemListener(this));

		needShortcut91Flag = getIntent().getBooleanExtra(
				EXTRA_NEED_SHORTCUT91_FLAG, false);
		if (needShortcut91Flag == true) {
			// With shortcuts the title line is hidden. Otherwise the tab bar is hidden, leaving
			// only the applications page reachable.
			findViewById(R.id.title_line).setVisibility(View.GONE);
		} else {
			// 不需要快捷方式时隐藏tab
			myPagerContainer.setTabVisibility(View.GONE);
		}

		// readIntent must run first because loadApps uses filterList, selectedList and limit.
		readIntent();
		loadApps();
	}

	/**
	 * 切换标签时, 显示该标签的指示灯
	 */
	void onItemMultiClick(int tabIndex) {
		updateLightbar(tabIndex);
	}

	private void updateLightbar(int tabdex) {
		// Index 0 is the applications page. Any other index shows the shortcut dots.
		if (tabdex == 0) {
			appLightbar.setVisibility(View.VISIBLE);
			shortcutLightbar.setVisibility(View.GONE);
		} else {
			appLightbar.setVisibility(View.GONE);
			shortcutLightbar.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityStyleUtils.applyStyle(this, true);
	}

	private void readIntent() {
		Intent intent = getIntent();
		if (intent.getBooleanExtra(EXTRA_RENAME_FLAG, false)) {
			renameView.setVisibility(View.VISIBLE);
		}
		String title = intent.getStringExtra(EXTRA_TITLE);
		// A missing or empty title falls back to the new-folder string.
		if (title == null || "".equals(title)) {
			titleView.setText(R.string.popupmenu_newfolder);
		} else {
			titleView.setText(title);
		}

		limit = intent.getIntExtra(EXTRA_LIMIT, -1);
		Bundle bundle = intent.getExtras();
		if (null != bundle) {
			filterList = (List) bundle.getSerializable(EXTRA_FILTER);
			selectedList = (List) bundle.getSerializable(EXTRA_SELECTED);
			if (null != selectedList) {
				selectedCount = selectedList.size();
			}
		}

		// With no preselection, the confirm button starts gray until something is picked.
		if (selectedList == null || selectedList.size() == 0) {
			shortcutMode = true;
			resetConfirmButtonColor();
		}
	}

	private CharSequence formatCount(int count) {
		// Produces "count/limit", e.g. 3 and 10 give "3/10".
		return new StringBuilder().append(count).append("/").append(limit);
	}

	private void loadApps() {
		appList = AppDataFactory.getInstance().queryAppTable(this, false);
		shortcutList = PandaShortcutChooseActivity.loadShortcutList(this);
		if (getIntent() != null) {
			if (getIntent().getBooleanExtra(EXTRA_SHORTCUT91_FLAG, false)) {
				shortcutMode = true;
			}
		}
		// If the app query fails, only a toast appears: no pages, progress dialog or icon task are
		// created.
		if (appList == null) {
			showToast(R.string.toast_load_app_failed);
		} else {
			AppDrawerDataManager.prepareAppList(getApplicationContext(), appList);

			// Preselected entries are turned from SerializableAppInfo back into AppInfo.
			selectedAppList = new ArrayList();
			if (selectedList != null && selectedList.size() != 0) {
				for (Iterator iter = selectedList.iterator(); iter.hasNext();) {
					SerializableAppInfo app = (SerializableAppInfo) iter.next();
					selectedAppList.add(new AppInfo(app));
				}
			}

			// 检索过滤
			List tmappList = new ArrayList();
			boolean bExit = false;
			// Each app is compared with every filter entry through AppInfo.equals, and only apps
			// matching none are kept. The cost is apps × filters comparisons.
			if (filterList != null && filterList.size() != 0) {
				for (Iterator iter = appList.iterator(); iter.hasNext();) {
					AppInfo appInfo = (AppInfo) iter.next();
					bExit = false;
					for (Iterator iter1 = filterList.iterator(); iter1
							.hasNext();) {
						SerializableAppInfo app = (SerializableAppInfo) iter1
								.next();
						if (appInfo.equals(new AppInfo(app))) {
							bExit = true;
							break;
						}
					}

					if (bExit == false) {
						tmappList.add(appInfo);
					}
				}

				appList = tmappList;
			}
			List tmShortcutList = new ArrayList();
			// The same filtering applied to shortcuts. shortcutList must not be null here when a
			// filter is given.
			if (filterList != null && filterList.size() != 0) {
				for (Iterator iter = shortcutList.iterator(); iter
						.hasNext();) {
					AppInfo appInfo = (AppInfo) iter.next();
					bExit = false;
					for (Iterator iter1 = filterList.iterator(); iter1
							.hasNext();) {
						SerializableAppInfo app = (SerializableAppInfo) iter1
								.next();
						if (appInfo.equals(new AppInfo(app))) {
							bExit = true;
							break;
						}
					}

					if (bExit == false) {
						tmShortcutList.add(appInfo);
					}
				}

				shortcutList = tmShortcutList;
			}
			if (limit == -1) {
				// With no limit given, the cap is the item count, e.g. 40 apps + 5 shortcuts gives
				// 45.
				limit = appList.size() + shortcutList.size();
			}

			List appDataList = new ArrayList();
			int iconWidth = getResources().getDimensionPixelSize(
					R.dimen.app_selector_icon_width);
			// Cell size is derived from the icon width. For example, 48px gives (int) 72.0 = 72
			// and (int) 86.4 = 86. Both pages start with empty data lists.
			appAdapter = new CommonSlider(
					(int) (iconWidth * 1.5F),
					(int) (iconWidth * 1.8F),
					getResources().getInteger(R.integer.drawer_icon_max_width),
					getResources().getInteger(R.integer.drawer_total_row_count),
					new ArrayList());

			appDataList.add(appAdapter);
			appListView.setList(appDataList);

			List shortcutDataList = new ArrayList();
			shortcutAdapter = new CommonSlider(
					(int) (iconWidth * 1.5F),
					(int) (iconWidth * 1.8F),
					getResources().getInteger(R.integer.drawer_icon_max_width),
					getResources().getInteger(R.integer.drawer_total_row_count),
					new ArrayList());

			shortcutDataList.add(shortcutAdapter);
			shortcutListView.setList(shortcutDataList);
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.app_selector_load_icon));
			// The dialog cannot be dismissed by touching outside it while icons load.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

			// Only appList goes to the icon task. It receives this thread's message queue, and
			// ListPopulateHandler gets this activity to act on the results.
			ThreadUtil2.execute(UIHandlerFactory.createBatchIconTask(-1,
					this, Looper.myQueue(), appList, new ListPopulateHandler(
							this)));

		}
	}

	final void updateConfirmButton() {
		String baseTitle = getResources().getString(R.string.app_selector_ok);
		// For example, 3 selected gives "<ok text>（3）" with full-width parentheses, while 0 shows
		// the plain text.
		String text = selectedCount > 0 ? String.format("%s（%s）", baseTitle,
				selectedCount) : baseTitle;
		confirmButton.setText(text);
	}

	private void initLightbars(Context context) {
		appLightbar = (CommonLightbar) findViewById(R.id.applightbar);
		appLightbar.setNormalLighter(context.getResources().getDrawable(
				R.drawable.drawer_point_sel_normal));
		appLightbar.setSelectedLighter(context.getResources().getDrawable(
				R.drawable.drawer_point_sel_selected));
		// Both lightbars use the same normal and selected dots and a 3dp gap.
		appLightbar.setGap(ScreenUtil.dpToPx(context, 3));
		shortcutLightbar = (CommonLightbar) findViewById(R.id.shortcutlightbar);
		shortcutLightbar.setNormalLighter(context.getResources().getDrawable(
				R.drawable.drawer_point_sel_normal));
		shortcutLightbar.setSelectedLighter(context.getResources().getDrawable(
				R.drawable.drawer_point_sel_selected));
		shortcutLightbar.setGap(ScreenUtil.dpToPx(context, 3));

	}

	@Override
	public void onClick(View v) {
		try {
			if (v.getId() == R.id.confirmButton) {

				// 防止快捷方式为0，这样点击确认之后不会执行改变
				if (!shortcutMode || selectedCount != 0) {
					Intent intent = new Intent();
					List result = new ArrayList();

					// Apps are collected first, then shortcuts. Only entries marked selected and
					// holding a non-null app are serialized.
					for (Iterator iter = selectedEntries.iterator(); iter
							.hasNext();) {
						ChooseItem item = (ChooseItem) iter.next();
						if (item.selected && item.app != null) {
							result.add(item.app.toSerializable());
						}
					}
					for (Iterator iter = selectedShortcutList.iterator(); iter
							.hasNext();) {
						ChooseItem item = (ChooseItem) iter.next();
						if (item.selected && item.app != null) {
							result.add(item.app.toSerializable());
						}
					}
					intent.putExtra(EXTRA_RESULT, (Serializable) result);
					// The title is returned too, so a rename made in this dialog reaches the
					// caller.
					intent.putExtra(EXTRA_TITLE, titleView.getText());
					setResult(RESULT_OK, intent);

					finish();
				}
			} else if (v.getId() == R.id.cancelButton) {
				setResult(RESULT_CANCELED);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}

	}

	@Override
	public void onItemClick(View view, int index, int rationWidth, int ratioHeight,
			SlidingCallback callback) {
		// The visibility of the item's img view is the selection mark. Each toggle flips it
		// together with item.selected and selectedCount.
		ChooseItem item = (ChooseItem) callback.getDataList().get(index);
		final ImageView checkable = (ImageView) view
				.findViewById(R.id.img);
		if (checkable.getVisibility() == View.VISIBLE) {
			checkable.setVisibility(View.INVISIBLE);
			item.selected = false;
			selectedCount -= 1;
			updateConfirmButton();
			// In shortcutMode, dropping back to zero selections grays the confirm text again.
			if (shortcutMode && selectedCount == 0) {
				resetConfirmButtonColor();
			}
		} else {
			// Only adding is capped. At the limit a toast is shown and nothing changes, while
			// removing is always allowed.
			if (limit != -1 && selectedCount == limit) {
				showToast(R.string.toast_chode_oversized);
				return;
			}
			checkable.setVisibility(View.VISIBLE);
			item.selected = true;
			selectedCount += 1;
			updateConfirmButton();
			if (shortcutMode && selectedCount > 0) {
				highlightConfirmButton();
			}
		}

	}

	private void highlightConfirmButton() {
		this.getResources().getXml(R.color.blue_btn);

		try {
			// Any exception while setting the color is printed and ignored, leaving the current
			// color.
			this.getConfirmButton().setTextColor(getResources().getColor(
					R.color.white_80));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetConfirmButtonColor() {
		this.getConfirmButton().setTextColor(Color.LTGRAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful rename with a non-empty name replaces the title.
		if (REQUEST_RENAME == requestCode && RESULT_OK == resultCode) {
			if (data != null) {
				String title = data
						.getStringExtra("name");
				if (!StringUtils.isEmpty(title)) {
					titleView.setText(title);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// 尝试释放内存
		super.onDestroy();
		selectedList = null;
		filterList = null;
		appList = null;
		selectedAppList = null;
		selectedEntries = null;
		appAdapter = null;
		shortcutList = null;
		selectedShortcutList = null;
		shortcutAdapter = null;

	}

	private Toast toast;

	/**
	 * One Toast is reused, so repeated messages replace its text instead of queueing new toasts.
	 */
	private void showToast(int resId) {
		if (toast == null) {
			toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
		} else {
			toast.setText(resId);
		}
		toast.show();

	}

	private void swapButtonIds() {
		// On API 14 and above, the two buttons swap ids and texts. Since onClick dispatches by id,
		// the view held in confirmButton then acts as cancel and the other as confirm.
		if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Button btn1 = this.confirmButton;
			Button btn2 = this.cancelButton;
			int btn1Id = R.id.cancelButton;
			int btn2Id = R.id.confirmButton;
			int btn1Text = R.string.cancel;
			int btn2Text = R.string.app_selector_ok;

			btn1.setId(btn1Id);
			btn1.setText(btn1Text);

			btn2.setId(btn2Id);
			btn2.setText(btn2Text);
		}

	}

	private Button getConfirmButton() {
		return this.confirmButton;
	}
}
