/*
 * Activity that previews the desktop pages before a move and steps the user through a loading
 * page, a page list, a waiting view and a finished view. onCreate builds the views and picks a
 * DeskLayoutHost from the first-move extra. It hands that host and the callback to a
 * MoveDeskController and starts loading. The package-visible methods showPreview, setupAdapter and
 * updateViewsForState fill and read the shared fields previewData, previewPages, state and
 * resourceHolder. Widget request results are counted against the static pendingResultCount, and
 * once enough have arrived the callback is told the move is finished.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.kitset.util.ViewRectUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.settings.assit.movedesk.deskmove.WorkspaceLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoveDeskItemPreActivity extends Activity {
    /**
     * Request code that onActivityResult matches, both for counting results and for reading the
     * widget id.
     */
    private static final int REQUEST_APPWIDGET = 1;

    public static final String EXTRA_IS_FIRST_MOVE_DESK = "extra_is_fisrt_move_desk";
    public static final int FLAG_ONE = 1;

    /**
     * Static, so the value outlives any one activity instance; onCreate resets it to 0, and
     * onActivityResult compares the results received against it.
     */
    public static int pendingResultCount = 0;
    /**
     * Reset to true in onCreate and set to false once every expected activity result has arrived.
     */
    public static boolean firstLaunch = true;

    Context context;
    private Launcher launcher;

    private MyphoneContainer container;
    private View headerView;
    private MoveDeskItemPreWorkspace workspace;
    private View firstPageView;
    /**
     * 移屏应用选择部分界面
     **/
    private View listContainer;
    private TextView titleText;// 移屏内容预览(全部|部分)
    private TextView subtitleText;
    private ListView pageListView;

    private View waitingView;// 移屏中等待界面
    private View finishedView;// 移屏操作结束界面
    FooterView footerView;
    private FooterView bottomFooter;

    boolean isFirstMoveDesk = false; // 是否是首次移屏

    CheckBox showAgainCheckBox;
    MoveDeskItemPreScaleWorkspace scaleWorkspace;

    List cellLayouts = new ArrayList();
    List scaleCells = new ArrayList();

    WorkspaceLayout previewListener;
    Drawable maskPicture;
    Drawable defaultMaskPicture;
    MoveDeskItemAdapter adapter;

    /**
     * Stays -1 on a first move, so no page matches it in buildPreviewGrid; otherwise it holds the
     * default screen index from LauncherPreferences.
     */
    int defaultScreenIndex = -1;
    MoveDeskItemPreScaleCellView defaultScreenCell = null;

    private TextView previewHint;
    private TextView selectHint;
    private TextView reviewHint;

    AppInfo bottomOptionHandler;

    /**
     * Values for state, which starts at -1; updateViewsForState's default branch changes nothing
     * for -1 except the right button label.
     */
    private final int STATE_LOADING = 10000;
    private final int STATE_LIST = 10002;
    private final int STATE_PROGRESS = 10003;
    private final int STATE_DONE = 10004;
    int state = -1;
    boolean dataLoaded = false;
    private int resultCount = 0;
    ProgressDialog progressDialog = null;
    private Message pendingMessage = null;
    boolean isIdle = true;
    private Handler handler = new DismissHandler(this);
    private MoveDeskCallback callback = new MoveDeskCallback2(this);
    MoveDeskController presenter;
    DeskLayoutHost dataSource;
    MoveDeskIconCache resourceHolder;
    private Bitmap wallpaperBitmap;
    Map previewData;
    List previewPages;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, and initViews calls
        // setContentView further down.
        ViewRectUtils.requestNoTitle(this);
        super.onCreate(savedInstanceState);
        this.context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getResources().getString(R.string.keep_waiting));
        // Not cancelable, so the spinner stays up until code dismisses it, as onPause does.
        progressDialog.setCancelable(false);
        isFirstMoveDesk = getIntent().getBooleanExtra(
                EXTRA_IS_FIRST_MOVE_DESK, false);
        maskPicture = getResources().getDrawable(R.drawable.icon_userapp_settings_theme_preselect);
        defaultMaskPicture = getResources().getDrawable(R.drawable.icon_userapp_settings_theme_preselect_default);

        launcher = LauncherImageUtil.getLauncher();
        // The static counters may still hold values from an earlier instance, so they are cleared
        // before any result can arrive.
        pendingResultCount = 0;
        resultCount = 0;
        firstLaunch = true;
        initViews();
        // A first move reads from LauncherInfoLoader; a later move uses MoveDeskManager and marks
        // the saved default screen.
        if (isFirstMoveDesk) {
            dataSource = new LauncherInfoLoader(context);
            defaultScreenIndex = -1;
        } else {
            dataSource = new MoveDeskManager(context);
            defaultScreenIndex = LauncherPreferences.getInstance().getDefaultScreen();
        }
        // The callback is attached and the wallpaper bitmap built before load() starts, so both
        // are ready for whatever the load reports.
        presenter = new MoveDeskController(context, dataSource);
        presenter.setCallback(callback);
        wallpaperBitmap = createPreviewBitmap();
        presenter.load();
        HiAnalytics.submitEvent(context, 61701701, FLAG_ONE + "");
    }


    /**
     * Clears isIdle before the spinner appears.
     */
    public void showProgress() {
        isIdle = false;
        progressDialog.show();
    }

    /**
     * Sends an empty message to the DismissHandler and keeps a reference to it in pendingMessage.
     */
    public void sendFinishMessage() {
        pendingMessage = handler.obtainMessage();
        handler.sendMessage(pendingMessage);
    }

    @SuppressLint("StringFormatInvalid")
    private void initViews() {
        container = new MyphoneContainer(context);
        headerView = LayoutInflater.from(context).inflate(R.layout.assist_move_desk_item_pre_head, null);
        container.initContainer(getString(R.string.moveScreenTitle), headerView, 0);
        container.setBottomBgVisibility(View.GONE);
        setContentView(container);

        workspace = (MoveDeskItemPreWorkspace) findViewById(R.id.move_desk_item_pre_workspace);
        scaleWorkspace = (MoveDeskItemPreScaleWorkspace) findViewById(R.id.move_desk_item_pre_scale_workspace);
        footerView = (FooterView) findViewById(R.id.head_next_footer);
        firstPageView = findViewById(R.id.move_desk_item_pre_first_page);
        pageListView = (ListView) findViewById(R.id.move_desk_item_pre_list);
        listContainer = findViewById(R.id.move_desk_item_pre_listcontainer);
        titleText = (TextView) findViewById(R.id.move_desk_item_pre_title);
        subtitleText = (TextView) findViewById(R.id.move_desk_item_pre_subtitle);
        waitingView = findViewById(R.id.move_desk_item_pre_waiting);
        finishedView = findViewById(R.id.move_desk_item_pre_finished);
        showAgainCheckBox = (CheckBox) findViewById(R.id.show_again_checkbox);
        bottomFooter = (FooterView) findViewById(R.id.button_foot);

        // Each hint string is a format pattern with one slot, filled with the move_desk label.
        showAgainCheckBox.setText(String.format(getString(R.string.lockProjectHintInfo), getString(R.string.move_desk)));
        previewHint = (TextView) findViewById(R.id.preview_hint);
        previewHint.setText(String.format(getString(R.string.moveScreenFirstPageContent), getString(R.string.move_desk)));
        selectHint = (TextView) findViewById(R.id.select_hint);
        selectHint.setText(String.format(getString(R.string.moveScreenSelectHint), getString(R.string.move_desk)));
        reviewHint = (TextView) findViewById(R.id.review_hint);
        reviewHint.setText(String.format(getString(R.string.moveScreenFinished), getString(R.string.move_desk)));

        // Button 0 is back and button 1 is next; updateViewsForState later hides or shows button 0
        // and relabels button 1.
        String[] strings = new String[]{context.getString(R.string.move_back), context.getString(R.string.move_next)};
        footerView.setBottomButtons(strings, null, new View.OnClickListener[]{new PreviousStepClickListener(this),
                new NextStepClickListener(this)});

        String bottomText = context.getString(R.string.hi_lock_quit);
        bottomFooter.setBottomButton(bottomText, 0, new BottomButtonClickListener(this));

        container.setGoBackListener(new GoBackListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result for request code 1 is counted, whether it is OK or canceled.
        if (requestCode == 1) {
            resultCount++;
        }
        if (resultCode != RESULT_CANCELED && resultCode == RESULT_OK) {
            Log.e("movedesk", "RESULT_OK");
            switch (requestCode) {
                case REQUEST_APPWIDGET:
                    int appWidgetId = -1;
                    if (data != null) {
                        appWidgetId = data.getIntExtra(
                                AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    }

                    Intent baseIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                    // When the result carries no widget id, the launcher's pendingAppWidgetId is
                    // used instead, if it is set.
                    if (appWidgetId == -1) {
                        if (launcher.pendingAppWidgetId != -1) {
                            baseIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                                    launcher.pendingAppWidgetId);
                        }
                    } else {
                        baseIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    }
                    break;
                default:
                    break;
            }
        }
        // Example: with pendingResultCount 2, the second result resets both counters, clears
        // firstLaunch and calls notifyFinished. With pendingResultCount 0, any result, even for
        // another request code, finishes at once because 0 >= 0.
        if (resultCount >= pendingResultCount) {
            pendingResultCount = 0;
            resultCount = 0;
            firstLaunch = false;
            callback.notifyFinished();
        }
    }

    /**
     * Does nothing while previewPages is null; otherwise it installs a fresh adapter and item
     * listener over the current pages.
     */
    final void setupAdapter() {
        if (previewPages != null) {
            adapter = new MoveDeskItemAdapter(this, previewPages, context);
            pageListView.setAdapter(adapter);
            pageListView.setOnItemClickListener(new ItemSelectListener(this));
        }
    }

    /**
     * 重写返回键处理
     */
    @Override
    public void onBackPressed() {
        // Outside a first move, back always finishes. During a first move it finishes only in
        // STATE_DONE; in every other state it asks for confirmation first.
        if (!isFirstMoveDesk) {
            finish();
        } else {
            if (state == STATE_DONE) {
                finish();
            } else {
                String message = context.getString(R.string.lock_quit_info);
                String confirmText = context.getString(R.string.hi_lock_quit);
                String cancelText = context.getString(R.string.cancel);
                ViewFactory
                        .createTitledDialogWithButtons(
                                this,
                                -1,
                                context.getString(R.string.alert),
                                message,
                                confirmText, cancelText, new ConfirmDeleteListener(this), new CancelDeleteListener(this))
                        .show();
            }
        }
    }

    /**
     * previewData is assigned before the grid is built, so it stays set even when building throws;
     * any exception gives a toast and a false return.
     */
    final boolean showPreview(Map allAppInfos, int cellMaxCols,
                              int cellMaxRows) {
        try {
            previewData = allAppInfos;
            buildPreviewGrid(cellMaxCols, cellMaxRows);
            return true;
        } catch (Exception e) {
            Log.e("com.nd.hilauncherdev", "preview datas failed!", e);
            ToastUtil.showToast(context, "预览失败!");
        }
        return false;
    }

    private void buildPreviewGrid(int cellMaxCols, int cellMaxRows) {
        // Keeps the workspace's first child and drops the page layouts from any earlier preview.
        workspace.removeViews(1, workspace.getChildCount() - 1);
        scaleWorkspace.removeAllViews();
        cellLayouts.clear();
        scaleCells.clear();
        System.gc();
        int count = previewData.size();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Builds one full-size cell layout and one scaled thumbnail per map entry, with i as the
        // page index passed to the click listener.
        for (int i = 0; i < count; i++) {
            MoveDeskItemPreCellLayout c = new MoveDeskItemPreCellLayout(context);
            c.setCountXY(cellMaxCols, cellMaxRows);
            workspace.addView(c, layoutParams);
            cellLayouts.add(c);
            MoveDeskItemPreScaleCellView cellView = new MoveDeskItemPreScaleCellView(context);
            cellView.setWallpaper(wallpaperBitmap);

            // Only the page whose index equals defaultScreenIndex gets the default frame and
            // badge, and it is remembered in defaultScreenCell; -1 matches no page.
            if (defaultScreenIndex == i) {
                cellView.setMaskPicture(defaultMaskPicture);
                cellView.setIsDefaultScreen(true);
                defaultScreenCell = cellView;
            } else {
                cellView.setMaskPicture(maskPicture);
                cellView.setIsDefaultScreen(false);
            }
            cellView.setClickable(true);
            cellView.setOnClickListener(new MoveDeskItemClickListener(this, i));
            scaleWorkspace.addView(cellView, layoutParams);
            scaleCells.add(cellView);
        }
        final RefreshHandler refreshHandler = new RefreshHandler(this);
        int delay = 20;
        // Items are bound 20 ms later on a new main-thread Handler, and only when resourceHolder
        // is set; without it the pages stay empty.
        if (resourceHolder != null) {
            new Handler().postDelayed(new BindItemsRunnable(this, refreshHandler), delay);
        }
    }

    /**
     * Looks pages up by Integer keys 0 to size-1. It returns true on the first item whose type is
     * 4, or whose span exceeds one cell in either direction.
     */
    private boolean hasMultiCellItems() {
        if (previewData != null) {
            int count = previewData.size();
            for (int i = 0; i < count; ++i) {
                List apps = (List) previewData.get(i);
                for (Object app : apps) {
                    DeskItem item = (DeskItem) app;
                    if (item != null) {
                        final int spanX = item.getSpanX();
                        final int spanY = item.getSpanY();
                        if (item.getItemType() == 4) {
                            return true;
                        }
                        if (spanX > 1 || spanY > 1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows exactly one of the first page, list, waiting and finished panels for the current
     * state. The right button label starts as move_next and becomes move_finish in STATE_PROGRESS,
     * and in STATE_LIST during a first move.
     */
    final void updateViewsForState() {
        String richBtnString = context.getString(R.string.move_next);
        switch (state) {
            case STATE_LOADING:
                listContainer.setVisibility(View.GONE);
                firstPageView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                waitingView.setVisibility(View.GONE);
                finishedView.setVisibility(View.GONE);
                // While loading, the back button is hidden, and the next button is enabled only
                // once bottomOptionHandler is set.
                footerView.setBottomVisibility(0, View.GONE);
                if (bottomOptionHandler != null) {
                    footerView.setBottomEnabled(1, true);
                }
                break;
            case STATE_LIST:
                firstPageView.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                // previewPages must be non-null here; back is offered only when there is more than
                // one page.
                if (previewPages.size() > 1) {
                    footerView.setBottomVisibility(0, View.VISIBLE);
                } else {
                    footerView.setBottomVisibility(0, View.GONE);
                }
                waitingView.setVisibility(View.GONE);
                finishedView.setVisibility(View.GONE);

                final String allContent = context.getString(R.string.moveScreenAllContent);
                final String partContent = "(" + context.getString(R.string.moveScreenPartContent) + ")";
                titleText.setText(allContent);
                subtitleText.setText(partContent);

                if (isFirstMoveDesk) {
                    richBtnString = context.getString(R.string.move_finish);
                }
                break;
            case STATE_PROGRESS:
                firstPageView.setVisibility(View.GONE);
                listContainer.setVisibility(View.GONE);
                waitingView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                footerView.setBottomVisibility(0, View.VISIBLE);
                richBtnString = context.getString(R.string.move_finish);
                break;
            case STATE_DONE:
                firstPageView.setVisibility(View.GONE);
                listContainer.setVisibility(View.GONE);
                waitingView.setVisibility(View.GONE);
                footerView.setVisibility(View.GONE);
                finishedView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Runs for every state, including STATE_DONE, where the footer is already hidden.
        footerView.setBottomText(1, richBtnString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
        // The spinner is dismissed whenever the activity pauses, even if a move is still running.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An exception at any step skips the rest of this block, but the wallpaper recycle and the
        // state check below still run.
        try {
            presenter.notifyCallback();

            // 释放资源
            workspace.removeAllViews();
            scaleWorkspace.removeAllViews();
            // Clearing the drawable callbacks detaches the shared frames from the removed
            // thumbnails.
            maskPicture.setCallback(null);
            defaultMaskPicture.setCallback(null);
            cellLayouts.clear();
            scaleCells.clear();
            resourceHolder.release();
            if (previewPages != null) {
                final int size = previewPages.size();
                for (int i = 0; i < size; ++i) {
                    final AppInfo info = (AppInfo) previewPages.get(i);
                    if (info != null && info.icon != null) {
                        info.icon.setCallback(null);
                    }
                }
                previewPages.clear();
                previewPages = null;
            }
        } catch (Exception e) {
        }
        // Recycled only after the thumbnails that draw this bitmap have been removed.
        if (wallpaperBitmap != null) {
            wallpaperBitmap.recycle();
        }
        System.gc();
        // Only a completed move resets the last default icon id and the ad list.
        if (state == STATE_DONE) {
            LauncherPreferences.getInstance().setLastDefaultIconId(-1L);
            AdListFetcher.reset(context);
        }
    }

    /**
     * Decodes the background at a quarter of its size and keeps the middle half of its width.
     * Example: a 1080 px wide image decodes to 270, and the crop starts at x = 67 with width 135
     * over the full height. Returns null if any step throws.
     */
    private Bitmap createPreviewBitmap() {
        Bitmap result = null;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.assist_move_desk_item_pre_bg, options);
            // When the sampled decode comes back with zero width, the image is decoded again at
            // full size.
            if (bitmap.getWidth() == 0) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.assist_move_desk_item_pre_bg);
            }
            // The decoded source is recycled in the finally block, so only the cropped bitmap
            // survives.
            result = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 4, 0,
                    bitmap.getWidth() / 2, bitmap.getHeight(), null, true);
            return result;
        } catch (Exception e) {
        } finally {
            if (bitmap != null) {
                BitmapUtils.recycleBitmap(bitmap);
                System.gc();
            }
        }
        return null;
    }

}
