/*
 * Shows locally stored resources in a swipeable pager with one page per nav-bar label except the
 * last; positions 0 to 3 get the theme, wallpaper, font and locker layouts. Users can enter an
 * edit mode to select and delete items, or import a theme file. Edit-mode state is spread over the
 * shared mEditables list, which holds the action bar and each page's editable view, and is kept in
 * step by an RxBus subscription; while editing, the tab strip and pager are locked. When the
 * package name contains "prime.", a first visit offers to copy resources from the package named
 * without it. One thread copies while a second polls destination sizes to drive a progress
 * notification, until the copying thread sets mIsFinish.
 */
package com.dalneno.android.launcher91.themeshop.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.fileselector.FileBrowserDialog;
import com.dalneno.android.launcher91.themeshop.model.EditTypeMap;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeAidlServiceHelper;
import com.dalneno.android.launcher91.themeshop.theme.view.custom.SplashWindow;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.android.launcher91.themeshop.util.TSSP;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.EditableActionBar;
import com.dalneno.android.launcher91.themeshop.view.IEditable;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerTabV4;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerV4;
import com.dalneno.android.launcher91.themeshop.wp.view.TSPageView;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.crop.CropHelper;
import com.nd.hilauncherdev.kitset.crop.CropResult;
import com.nd.hilauncherdev.kitset.fileselector.OnFileClickListener;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;
import com.nd.hilauncherdev.rxjava.RxUtils;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements OnFileClickListener so that a click on a file in the FileBrowserDialog opened from
 * the options menu arrives at onClickFile.
 */
public class TSLocalResourceActivity extends TSBaseActivity implements OnFileClickListener {

    /**
     * Message code for the 30-second theme-import timeout; the handler also compares it against
     * the wait window's id before acting.
     */
    private static final int MSG_CODE_LOAD_APT_THEME_FAIL = 1;

    EditableActionBar mActionBar;
    ViewPagerTabV4 mTab;
    ViewPagerV4 mViewPager;
    /**
     * Pages in tab order, built once in initViewPager; a page's index is both its pager position
     * and the type passed to setType, and the adapter serves these views directly.
     */
    final ArrayList<TSPageView> mViewContainer = new ArrayList<TSPageView>();
    /**
     * The action bar is added first (initActionBar runs before initViewPager), then each page's
     * inner view that implements IEditable; every edit-mode action loops over this list.
     */
    final List<IEditable> mEditables = new ArrayList<IEditable>();
    /**
     * Created on the first deletion and reused for later ones.
     */
    ProgressDialog mDialog;

    //------------------------------------
    private Subscription mLastSubscription;

    /**
     * Bound to this activity; its only case closes the import wait window and shows a failure
     * toast when the timeout message arrives.
     */
    AvoidLeakHandler handler = new AvoidLeakHandler(this) {
        @Override
        public void dealWithMessage(Message msg) {
            switch (msg.what) {
                case MSG_CODE_LOAD_APT_THEME_FAIL:
                    // The timeout only takes effect if the window is still showing and its id
                    // equals the message code, so a window that other code has already closed gets
                    // no late failure toast.
                    if ( waitWindow!=null && waitWindow.isShowing() && msg.what == (int) waitWindow.getId() ){
                        //超时后关闭提示框
                        waitWindow.dismiss();
                        Toast.makeText(TSLocalResourceActivity.this, getString(R.string.ts_theme_import_install_fail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Replaced on every onClickFile call; the handler reads whichever window is current.
     */
    SplashWindow waitWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_local_resource);
        // mCtx is set before any of the steps below, since the import dialog listener and import
        // threads read it.
        mCtx = this;
        // The action bar must exist before initRxBus, whose subscriber calls
        // mActionBar.isEditing(), and before initViewPager so that it sits first in mEditables.
        initActionBar();
        initViewPager();
        initRxBus();
        // Runs last, once the UI is built, because it may show a dialog over it.
        checkImportRes();

        HiAnalytics.submitEvent(this, 66500614);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result;
        // The import item (id 1) is added only if the theme page at position 0 is current when the
        // menu is built.
        if (mViewPager.getCurrentItem() == 0) {
            super.onCreateOptionsMenu(menu);
            menu.add(0, 1, 0, getResources().getString(R.string.ts_theme_import_menu_add_theme));
            result = true;
        } else {
            result = super.onCreateOptionsMenu(menu);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case 1:
                // Dialog id 0 is handled by onCreateDialog, which builds the file browser.
                showDialog(0);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public Dialog onCreateDialog(int id) {
        Dialog dialog;
        String title = getResources().getString(R.string.ts_theme_import_select_theme);
        switch (id) {
            case 0:
                // Browsing starts at the external storage root, and fileFilter limits the listing
                // to directories and .apt files.
                String curDir = Environment.getExternalStorageDirectory().toString();
                dialog = new FileBrowserDialog(this, title, curDir, fileFilter);
                break;
            default:
                // Other ids go to the two-argument variant with a null bundle.
                dialog = super.onCreateDialog(id, null);
                break;
        }
        return dialog;
    }

    private void initRxBus() {
        // Subscribe
        mLastSubscription = RxBusHolder.getInstance().toObservable(RxEvent.class).subscribe(new Action1<RxEvent>() {

            @Override
            public void call(RxEvent t) {
                // TOGGLE_EDIT_MODE reaches every editable whether active or not, while
                // ENTER_EDIT_MODE below affects only the active ones.
                if (t == RxEvent.TOGGLE_EDIT_MODE) {
                    // 点击编辑图标、切换编辑状态
                    for (IEditable editable : mEditables) {
                        editable.toggleEditMode();
                    }
                } else if (t == RxEvent.ENTER_EDIT_MODE) {
                    // 进入编辑状态
                    for (IEditable editable : mEditables) {
                        if (editable.isActive()) {
                            editable.enterEditMode();
                        }
                    }
                } else if (t == RxEvent.EXIT_EDIT_MODE) {
                    // 退出编辑状态
                    handleReturn();
                }

                //处于编辑状态时，禁止切换tab
                if (mActionBar.isEditing()) {
                    // Checked after every event, so any event that leaves the action bar editing
                    // also locks the tab, which shows the label from EditTypeMap.getResId(5), and
                    // the pager.
                    int id = EditTypeMap.getResId(5);
                    String delResTitle = getString(id);
                    mTab.setLockDown(true, delResTitle);
                    mViewPager.setLockDown(true);
                }
            }

        });
    }


    @Override
    protected void onDestroy() {
        // Teardown order: clear editables, stop bus events, destroy every page, then drop any
        // deletion subscriptions registered under this class's simple name.
        super.onDestroy();
        mEditables.clear();
        RxUtils.unsubscribe(mLastSubscription);
        for (TSPageView view : mViewContainer) {
            view.onDestroy();
        }
        mViewContainer.clear();
        RxSubscriptionManager.getInstance().removeSubscription(this.getClass().getSimpleName());
    }

    private void initViewPager() {
        mViewPager = (ViewPagerV4) findViewById(R.id.act_ts_local_res_viewpager);
        mTab = (ViewPagerTabV4) findViewById(R.id.act_ts_local_res_tab);

        String[] allbars = getResources().getStringArray(R.array.ts_local_nav_bar_labels);
        // The last label is dropped, so the pager has one page fewer than the array; five labels
        // would give four pages.
        String[] bars = Arrays.copyOf(allbars, allbars.length - 1);  //去掉最后一项
        mTab.addTitle(bars);
        mTab.setViewpager(mViewPager);
        mViewPager.setPageTab(mTab);
        // A limit equal to the page count keeps all pages instantiated once created, so the
        // adapter rarely has to detach them.
        mViewPager.setOffscreenPageLimit(bars.length);

        int i = 0;
        for (String bar : bars) {
            View view = null;
            // The loop index picks the layout and is also the page type; each inflated root is
            // cast to TSPageView, so every layout's root must be one.
            if (i == 1) {
                view = LayoutInflater.from(this).inflate(R.layout.view_ts_local_wp, null);
            } else if (i == 2) {
                view = LayoutInflater.from(this).inflate(R.layout.view_ts_local_font, null);
            } else if (i == 0) {
                view = LayoutInflater.from(this).inflate(R.layout.view_ts_local_theme, null);
            } else if (i == 3) {
                view = LayoutInflater.from(this).inflate(R.layout.view_ts_local_locker, null);
            }

            view.setLayoutParams(new ViewGroup.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT));
            final TSPageView pageView = (TSPageView) view;
            SwipeRefreshLayout swipeLayout = pageView.getSwipeLayout();
            pageView.setType(i);
            // Pull-to-refresh reloads the page's data through the same initData used for the first
            // load.
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    pageView.initData();
                }
            });

            mViewContainer.add(pageView);
            // Only pages whose inner view implements IEditable join edit mode; other pages are
            // skipped by every edit action.
            if (pageView.getPageView() != null
                    && pageView.getPageView() instanceof IEditable) {
                mEditables.add((IEditable) pageView.getPageView());
            }
            i++;
        }

        // The adapter only attaches and detaches the prebuilt views; instantiateItem returns the
        // view itself as the page key, which is why isViewFromObject can compare by identity.
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return mViewContainer.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return null;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = mViewContainer.get(position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached and stays in mViewContainer, so the same instance is
                // reattached later with its state intact.
                View v = mViewContainer.get(position);
                container.removeView(v);
            }
        };

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Pages load lazily on their first selection; hasLoaded stops repeated loads on
                // later swipes.
                TSPageView pageView = mViewContainer.get(arg0);
                if (!pageView.hasLoaded()) {
                    pageView.initData();
                }

                // Marks the selected page's editable active and all other pages' editables
                // inactive, so actions that check isActive reach only the visible page among the
                // pages.
                for (TSPageView p : mViewContainer) {
                    if (p.getPageView() instanceof IEditable) {
                        if (p == pageView) {
                            ((IEditable) p.getPageView()).setActived(true);
                        } else {
                            ((IEditable) p.getPageView()).setActived(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        Intent intent = getIntent();
        // The "type" extra picks the starting page; a missing or unknown value falls back to 0,
        // the theme page.
        String which = intent.getStringExtra("type");
        int theme = 0;

        if ("theme".equals(which)) {
            theme = 0;
        } else if ("wallpaper".equals(which)) {
            theme = 1;
        } else if ("font".equals(which)) {
            theme = 2;
        } else if ("locker".equals(which)) {
            theme = 3;
        }
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(theme);
        mTab.setInitTab(theme);
        // Repeats the onPageSelected work for the starting page, so it is loaded and marked active
        // without waiting for a page change.
        TSPageView pageView = mViewContainer.get(theme);
        if (!pageView.hasLoaded()) {
            pageView.initData();
        }
        if (pageView.getPageView() instanceof IEditable) {
            ((IEditable) pageView.getPageView()).setActived(true);
        }
    }

    private void initActionBar() {
        mActionBar = (EditableActionBar) findViewById(R.id.act_ts_local_res_actionbar);
        // The action bar is itself an IEditable, so it takes part in every loop over mEditables.
        mEditables.add(mActionBar);
        mActionBar.setTitle(getString(R.string.ts_local));
        mActionBar.setTitleSize(20);

        mActionBar.setActionBarListener(new SimpleActionBarListener() {

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                // Right menu while editing asks to delete the selection; otherwise it starts
                // editing on the active editables.
                if (mActionBar.isEditing()) {
                    //正在编辑状态，删除所有选中项
                    handleDelResourceConfirm();
                } else {
                    //非编辑状态,开始编辑
                    int totalCount = 0;
                    for (IEditable editable : mEditables) {
                        if (editable.isActive()) {
                            // enterEditMode returns a count that is summed; for example, an active
                            // page returning 12 and an action bar returning 0 give a total of 12.
                            totalCount += editable.enterEditMode();
                        }
                    }

                    mActionBar.setTotalEditableCount(totalCount);
                    //处于编辑状态时，禁止切换tab
                    int id = EditTypeMap.getResId(5);
                    String delResTitle = getString(id);
                    mTab.setLockDown(true, delResTitle);
                    mViewPager.setLockDown(true);
                }
            }

            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                // Left menu while editing toggles select-all on the active editables; otherwise it
                // opens the download manager.
                if (mActionBar.isEditing()) {
                    // 正在编辑状态
                    boolean selectAll = mActionBar.hasSelectAll();
                    int selectCount = 0;
                    for (IEditable editable : mEditables) {
                        if (editable.isActive()) {
                            // When everything is already selected, all items are unselected and
                            // selectCount stays 0; otherwise the counts returned by selectAll are
                            // summed, e.g. 3 plus 0 gives 3.
                            if (selectAll) {
                                editable.unSelectAll();
                            } else {
                                selectCount += editable.selectAll();
                            }
                        }
                    }
                    // 设置编辑状态下已选择的项目数
                    mActionBar.setEditCount(selectCount);
                } else {
                    // 非编辑状态,跳转到下载管理
                    Intent intent = new Intent(getPackageName() + ".downloadmanager.SHOW");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("SHOW_TYPE", 3);
                    ActivityUtils.startActivitySafely(TSLocalResourceActivity.this,
                            intent);
                    HiAnalytics.submitEvent(TSLocalResourceActivity.this, 66500613, "icon");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Finishing first leaves edit mode; the activity closes only when it was not
                // editing.
                if (!handleReturn()) {
                    finish();
                }
            }
        });
    }

    final void handleDelResourceConfirm() {
        // With nothing selected a hint toast is shown and no dialog opens.
        if (mActionBar.getEditCount() == 0) {
            ToastUtils.showToast(this, R.string.ts_local_res_edit_select_hint);
            return;
        }
        // The confirmation message is formatted with the current selection count; only the
        // positive button goes on to delResource.
        ViewFactory.createTwoButtonDialog(this, getString(R.string.wallpaper_delete_dialot_title),
                getString(R.string.ts_delete_msg, mActionBar.getEditCount()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        delResource();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }


    final void delResource() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage(getString(R.string.ts_delete_waiting));
        }
        // Deletion runs on an IO thread: every active editable removes its selected resources,
        // then one true value and completion are emitted on the main thread.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                for (IEditable editable : mEditables) {
                    if (editable.isActive()) {
                        editable.delSelectRes();
                    }
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {
                        // On completion the progress dialog closes, all editables refresh, and
                        // EXIT_EDIT_MODE is posted; the bus subscriber answers it with
                        // handleReturn, which also unlocks the tab and pager.
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtils.showToast(TSLocalResourceActivity.this,
                                getString(R.string.ts_delete_successfully));

                        for (IEditable editable : mEditables) {
                            editable.refreshUI();
                        }
                        // 刷新完毕后退出编辑状态
                        RxBusHolder.getInstance().post(RxEvent.EXIT_EDIT_MODE);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs on the thread that calls subscribe, before the IO work is
                        // scheduled, so the dialog is shown from the calling click handler.
                        if (!mDialog.isShowing()) {
                            mDialog.show();
                        }
                    }
                });


        // Registered under the simple class name so that onDestroy can remove it with the other
        // subscriptions of this activity.
        RxSubscriptionManager.getInstance().addSubscription(this.getClass().getSimpleName(), subscription);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only when not editing does it carry out the default back
        // action.
        if (!handleReturn()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true if edit mode was active and has now been left; exitEditMode is called on every
     * editable, active or not, and then the pager and tab are unlocked.
     */
    final boolean handleReturn() {
        boolean result = false;
        if (mActionBar.isEditing()) {
            // 正在编辑状态,退出编辑状态
            for (IEditable editable : mEditables) {
                editable.exitEditMode();
            }
            mViewPager.setLockDown(false);
            mTab.setLockDown(false);
            result = true;
        }
        return result;
    }

    /**
     * Directories always pass so the user can move through folders; files pass only with an "apt"
     * extension compared without case, so "Blue.APT" is listed and "blue.zip" is not.
     */
    private FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            boolean accept = false;
            if (file != null) {
                if (file.isDirectory()) {
                    accept = true;
                } else {
                    String filename = file.getName();
                    if (filename != null && "apt".equalsIgnoreCase(StringUtils.getExtension(filename))) {
                        accept = true;
                    }
                }
            }
            return accept;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 with RESULT_OK is handled; the crop result's path goes to the
        // wallpaper editor, and a null result is ignored.
        if (99 == requestCode && resultCode == RESULT_OK) {
            //进行裁剪预处理
            CropResult cr = CropHelper.getCropResult(this, requestCode, resultCode, data, false);
            if (cr != null) {
                WpUtils.editWallPaper(this, cr.path, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume to every page, loaded or not.
        for (IViewPager pageView : mViewContainer) {
            pageView.onResume();
        }
    }

    @Override
    public Object onClickFile(View view, Object theme) {

        String loadTitle = getText(R.string.ts_theme_import_unzip_theme).toString();
        String loadMsg = getText(R.string.ts_theme_import_unzip_theme_waiting).toString();

        //对应apt主题导入的情况
        waitWindow = new SplashWindow(view.getContext(), loadTitle, loadMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        //开始导入主题，开始倒计时，30秒超时判定为导入失败
                        handler.sendEmptyMessageDelayed(MSG_CODE_LOAD_APT_THEME_FAIL, 30000);
                        String themefileName = theme.toString();

                        // A name ending in "apt" that ThemeManager2 cannot find counts as a failed
                        // import and shows a dialog; any other case broadcasts
                        // ACTION_LOCAL_THEME_CHANGED.
                        if (theme.toString().endsWith("apt") && ThemeManager2.getInstance().findTheme(themefileName) == null) {

                            // The failure dialog is posted through the handler so that it is built
                            // on the handler's thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    ViewFactory.createConfirmDialog(TSLocalResourceActivity.this,
                                            getString(R.string.common_tip),
                                            getString(R.string.ts_theme_import_install_fail),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            }, true).show();
                                }
                            });

                        } else {
                            sendBroadcast(new Intent(ThemeActions.ACTION_LOCAL_THEME_CHANGED));
                        }
                    }
                }
        );

        waitWindow.showDialg();
        return null;
    }

    /**
     * Removed from the package name to get the name of the source package for the resource import.
     */
    private static final String PRIME_STR = "prime.";
    Context mCtx;

    /**
     * 检测是否有导入91桌面Pro资源
     */
    private void checkImportRes() {
        // For example "a.prime.b" becomes "a.b"; if nothing was removed the names are equal and
        // the check ends.
        final String packageName = getPackageName().replace(PRIME_STR, "");
        if (!getPackageName().equals(packageName)) {
            TSSP tssp = new TSSP(this);
            // The first-access flag defaults to true; it is cleared only after the dialog is
            // shown, which needs the source package installed, so the check repeats on later
            // visits until then.
            boolean firstAccessLocal = tssp.getIsFirstTimeAccessLocal(true);
            boolean installed = PackageUtils.isPackageInstalled(this, packageName);
            if (firstAccessLocal && installed) {
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showToast(mCtx, mCtx.getResources().getString(
                                R.string.ts_import_res_importing_tip));
                        importRes();
                    }
                };
                // A null cancel listener leaves the cancel button with no action of its own.
                DialogInterface.OnClickListener clickCancel = null;
                ViewFactory.createTitledDialogWithButtons(this, -1, getString(R.string.common_tip),
                        String.format(getString(R.string.ts_import_res_dlg_msg),
                                getString(R.string.application_name).replace("Prime", "Pro")),
                        getString(R.string.ts_import_res_dlg_ok),
                        getString(R.string.common_button_cancel), clickListener, clickCancel).show();
                tssp.setIsFirstTimeAccessLocal(false);
            }
        }
    }

    /**
     * Notification state shared by the two import threads; id 0 makes each notify update the same
     * notification.
     */
    NotificationManager mManager;
    Notification mNotification;
    RemoteViews mContentView;
    int mNotificationId = 0;

    /**
     * 导入资源主方法
     */
    final void importRes() {
        // Posts a notification that cannot be swiped away, showing the progress layout at 0%
        // before any copying starts.
        mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotification = new Notification();
        mNotification.flags |= Notification.FLAG_NO_CLEAR;
        mNotification.icon = R.drawable.logo;

        mContentView = new RemoteViews(getPackageName(), R.layout.view_ts_import_notification);
        mContentView.setTextViewText(R.id.notificationTitle, getString(R.string.ts_import_res_notification_title));
        mContentView.setTextViewText(R.id.notificationPercent, "0%");
        mContentView.setProgressBar(R.id.notificationProgress, 100, 0, false);

        mContentView.setViewVisibility(R.id.notificationProgressLayout, View.VISIBLE);
        mContentView.setViewVisibility(R.id.notificationMsg, View.GONE);

        mNotification.contentView = mContentView;
        mManager.notify(mNotificationId, mNotification);

        // Copies themes, then wallpapers, then fonts; an exception skips the remaining steps, but
        // mIsFinish is still set so the progress loop ends.
        ThreadUtil2.runInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 1、导入主题
                    FileUtils.copyDir(Constants.LAUNCHER_91_PRO_THEMES_DIR, Constants.THEMES);
                    ThemeManager.getInstance(mCtx).setImportFlag(true);
                    ThemeAidlServiceHelper.importLocalExistTheme(getApplicationContext());
                    // 2、导入桌面壁纸
                    FileUtils.moveFile(Constants.PICTURE + "default_wallpaper.jpg",
                            Constants.PICTURE + "default_wallpaper_backup.jpg");
                    FileUtils.copyDir(Constants.LAUNCHER_91_PRO_WP_DIR, Constants.PICTURE);
                    FileUtils.moveFile(Constants.PICTURE + "default_wallpaper_backup.jpg",
                            Constants.PICTURE + "default_wallpaper.jpg");
                    // 3、导入字体
                    FileUtils.copyDir(
                            Constants.LAUNCHER_91_PRO_FONT_UNZIP_DIR,
                            Constants.FONT_UNZIP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mIsFinish = true;
            }
        });

        // Progress thread that polls destination sizes against the source total and updates the
        // notification until the copy thread finishes.
        ThreadUtil2.runInThread(new Runnable() {
            @Override
            public void run() {
                long totalSize = calculateSrcResSize();
                // With no source data there is nothing to measure, so progress shows 0% until
                // copying ends and the completion update below still runs.

                double percent = 0;
                do {
                    double currentSize = calculateDestResSize();
                    // Progress is destination size over source size; for example 10 MB present
                    // against 40 MB of source gives 0.25, shown as 25%.
                    percent = totalSize > 0 ? currentSize / (totalSize * 1d) : 0;
                    mContentView.setTextViewText(R.id.notificationPercent, ((int) (percent * 100)) + "%");
                    mContentView.setProgressBar(R.id.notificationProgress, 100, (int) (percent * 100), false);
                    mManager.notify(mNotificationId, mNotification);
                    try {
                        // Polls every 200 ms; the do-while always posts at least one update, even
                        // if copying has already finished.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (!mIsFinish);
                //安装完成
                Intent[] intents = new Intent[2];
                // Tapping the finished notification rebuilds the task with the shop main activity
                // below this activity; FLAG_CANCEL_CURRENT replaces any earlier pending intent
                // with the same request code.
                intents[0] = Intent.makeRestartActivityTask(new ComponentName(mCtx, ThemeShopMainActivity.class));
                intents[0].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intents[1] = new Intent(mCtx, TSLocalResourceActivity.class);
                intents[1].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pi = PendingIntent.getActivities(mCtx, 0, intents, PendingIntent.FLAG_CANCEL_CURRENT);
                mNotification.contentIntent = pi;
                mContentView.setTextViewText(R.id.notificationMsg,
                        mCtx.getResources().getString(R.string.ts_import_res_notification_succ));
                // Switches the notification from the progress layout to the success message, and
                // FLAG_AUTO_CANCEL lets a tap dismiss it.
                mContentView.setViewVisibility(R.id.notificationProgressLayout, View.GONE);
                mContentView.setViewVisibility(R.id.notificationMsg, View.VISIBLE);
                mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                mManager.notify(mNotificationId, mNotification);
            }
        });
    }

    final long calculateSrcResSize() {
        // Total size of the three source directories that importRes copies from.
        return FileUtils.getSize(Constants.LAUNCHER_91_PRO_THEMES_DIR)
                + FileUtils.getSize(Constants.LAUNCHER_91_PRO_WP_DIR)
                + FileUtils.getSize(Constants.LAUNCHER_91_PRO_FONT_UNZIP_DIR);
    }

    final long calculateDestResSize() {
        // Total size of the three destination directories, including whatever they held before the
        // import began.
        return FileUtils.getSize(Constants.THEMES)
                + FileUtils.getSize(Constants.PICTURE)
                + FileUtils.getSize(Constants.FONT_UNZIP);
    }

    /**
     * Written by the copy thread when it ends and read by the progress thread's loop condition.
     */
    boolean mIsFinish = false;

}
