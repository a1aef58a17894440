/*
 * Shows a swipeable full-size preview of the online filters passed in by the list screen and lets
 * the user download, apply or delete the selected one. onCreate reads the intent, binds the shared
 * download service for type 4, builds the gallery and the buttons, then registers a receiver for
 * download state broadcasts. The bottom bar switches between a button row and a progress row.
 * updateButtonState picks the buttons from whether the local file exists, and
 * DownloadProgressReceiver updates the progress and buttons as broadcasts for the current item
 * arrive. Applying and deleting are announced through a broadcast that carries the local file
 * path.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.ActivityWindowUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.MemoryUtils;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.BroadcastRegistry;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 滤镜详细预览界面
 */
public class OnlineFilterPreviewActivity extends HiActivity implements View.OnClickListener {

    private Gallery gallery;
    private PreviewGalleryAdapter galleryAdapter;
    Context context;
    /**
     * Every FilterItem the gallery can show, in the list screen's order; currentIndex indexes into
     * it.
     */
    List items;
    /**
     * Item whose file path, title and download state drive the bottom bar and the receiver.
     */
    FilterItem currentItem;
    private View infoBar;
    private View editBar;
    LinearLayout applyLayout;
    LinearLayout downloadLayout;
    private LinearLayout editLayout;
    LinearLayout deleteLayout;
    LinearLayout bottomInfo;
    LinearLayout bottomDownloading;
    TextView downloadingText;
    TextView progressText;
    ProgressBar progressBar;
    LayoutInflater layoutInflater;
    HeaderView headerView;
    /**
     * Starting position, taken from the intent's currentImageIndex extra (default 0); an index
     * past the end of items finishes the activity.
     */
    int currentIndex = 0;
    /**
     * Set only for type 4; it gates binding and unbinding of the download service and the edit
     * button's visibility.
     */
    boolean hasDownloadService = false;
    private int type = 0;
    private static final String ID_PREFIX = "MYPHONE_MYWALLPAPER_ID_";
    /**
     * Static, so one binding is shared by every instance of this activity and is kept until
     * unbindDownloadService clears it.
     */
    static DownloadManager2 downloadService;

    Handler handler = new DownloadStateHandler(this);

    public static HashMap nameMap = new HashMap();
    private static Toast toast = null;
    /**
     * Action used for both the apply and the delete broadcasts; the delete broadcast adds
     * isDelImage.
     */
    private final static String APPLY_FILTER_ACTION = BroadcastRegistry.wallpaperFilterAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityWindowUtil.setup(this);
        setContentView(R.layout.online_filter_preview);

        // Must run before the binding check below, because it sets hasDownloadService from the
        // intent type; it may also finish the activity early.
        initFromIntent();

        if(hasDownloadService){
            bindDownloadService();
        }
    }

    private void bindDownloadService() {
        // Repeated calls bind only once while the static field is set.
        if(downloadService == null){
            try{
                downloadService = new DownloadManager2(LauncherConstants.getApplicationContext());
                Intent newIntent = new Intent(LauncherConstants.getApplicationContext(), DownloadServerService.class);
                // BIND_AUTO_CREATE starts DownloadServerService if it is not already running; any
                // failure is printed and otherwise ignored.
                bindService(newIntent, downloadService, Context.BIND_AUTO_CREATE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void unbindDownloadService(){
        if(downloadService != null){
            try{
                unbindService(downloadService);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Cleared even if unbinding threw, so a later bind starts afresh.
            downloadService = null;
        }
    }

    /**
     * 从Intent初始化UI
     */
    @SuppressWarnings("unchecked")
    private void initFromIntent() {
        context = this;
        layoutInflater = getLayoutInflater();

        Intent intent = getIntent();
        currentIndex = intent.getIntExtra("currentImageIndex", 0);
        items = new ArrayList();
        type = intent.getIntExtra("type", 0);

        // Only type 4 supplies items, from the serialized FilterListResult; any other type leaves
        // the list empty, which ends in the failure toast below.
        if(4 == type){
            FilterListResult listResult = (FilterListResult)intent.getSerializableExtra("listResult");
            if(listResult != null){
                items = listResult.itemList;
            }

            //是否显示操作按钮，需要先启动下载服务
            if(4 == type){
                hasDownloadService = true;
                bindDownloadService();
            }
        }

        // An empty list or an index past the end shows the loading failure toast and finishes the
        // activity before any view or receiver is set up; the null checks in onDestroy allow for
        // this.
        if(items == null || items.size() == 0
                || currentIndex > items.size() - 1){
            String prompt = getResources().getString(R.string.myphone_loading_fail);
            Toast.makeText(this, prompt, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Must be set before initViews, whose title comes from this item's name.
        currentItem = (FilterItem)items.get(currentIndex);

        initViews();
        initButtons();
        updateButtonState();

        //注册下载状态变化广播接收器
        registerDownloadReceiver();
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        headerView = (HeaderView) this.findViewById(R.id.headerView);
        headerView.setMenuImageResource(R.drawable.common_setting);
        headerView.setTitle(getTitleText());
        headerView.setGoBackListener(new CloseClickListener(this));

        // 初始化图片浏览画廊
        gallery = (Gallery) findViewById(R.id.detail_image_large);
        // One detail image URL per item, so gallery positions match indexes in items.
        ArrayList urlList = new ArrayList();
        for (final FilterItem image : (List<FilterItem>)items) {
            urlList.add(image.detailUrl);
        }
        galleryAdapter = new PreviewGalleryAdapter(this, gallery);
        galleryAdapter.addItems(urlList);
        gallery.setAdapter(galleryAdapter);
        // Set after the adapter, so the gallery opens on the item whose cell was clicked in the
        // list.
        gallery.setSelection(currentIndex);
        gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));

        RelativeLayout totalLayout = (RelativeLayout) findViewById(R.id.previewLayout);

        infoBar = MemoryUtils.createTipView(this, totalLayout);
        infoBar.setVisibility(View.GONE);

        editBar = ViewFactory.createErrorInfoView(this, totalLayout, 4);
        editBar.setVisibility(View.GONE);
    }

    /**
     * 初始化底部按钮
     */
    private void initButtons() {
        applyLayout = (LinearLayout) findViewById(R.id.applyLayout);
        downloadLayout = (LinearLayout) findViewById(R.id.downloadLayout);
        deleteLayout = (LinearLayout) findViewById(R.id.deleteLayout);
        editLayout = (LinearLayout) findViewById(R.id.editLayout);
        bottomInfo = (LinearLayout) findViewById(R.id.buttom_info);
        bottomDownloading = (LinearLayout) findViewById(R.id.buttom_downloading);
        downloadingText = (TextView) findViewById(R.id.downloading_text);
        progressText = (TextView) findViewById(R.id.progress_text);
        progressBar = (ProgressBar) findViewById(R.id.downloading_progressBar);
        // Progress is a percentage, matching the progress extra, which is shown with a % sign.
        progressBar.setMax(100);

        applyLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        bottomDownloading.setOnClickListener(this);
    }

    /**
     * 获取标题文字
     */
    final String getTitleText(){
        boolean hasSDCard = DeviceUtils.hasSdCard(this);
        String title = "";

        // Without an SD card the title stays empty. With one, the item's name is used unless it is
        // null or blank, in which case a fixed resource string is shown.
        if(hasSDCard){
            title = context.getResources().getString(R.string.myphone_online_no_wallpaper);
            if(null != currentItem){
                String tt = currentItem.name;
                if(null != tt && tt.trim().length() != 0){
                    title = tt;
                }
            }
		}
        return title;
    }

    /**
     * 获取下载文件的本地路径
     */
    final String getLocalFilePath(){
        // The name comes from LauncherUtils.concatEncoded of the download URL and the filter
        // directory, plus .jpg. Apply, delete and updateButtonState all use this one path, so they
        // agree on which file is meant.
        String fileName = LauncherUtils.concatEncoded(currentItem.downloadUrl.toString(), PathUtil.getFilterDir() + "/")+".jpg";
        return fileName;
    }

    /**
     * 启动下载
     */
    private void startDownload(boolean isUpdate){
        try {
            // Switches the bottom bar to the progress row at 0% before the download starts, so
            // DownloadProgressReceiver only has to move the bar.
            bottomInfo.setVisibility(View.GONE);
            bottomDownloading.setVisibility(View.VISIBLE);
            downloadingText.setText(getString(R.string.common_downloading));
            progressBar.setProgress(0);
            progressText.setText("0%");

            String url = currentItem.downloadUrl.toString();
            // Runs off the UI thread on ThreadUtil2; progress arrives later as download state
            // broadcasts.
            ThreadUtil2.execute(new DownloadRunnable(this, url));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除下载文件
     */
    private void deleteFilter(){
        // 删除文件
        ThreadUtil2.execute(new DeleteFileRunnable(this));

        // The broadcast goes out at once, without waiting for DeleteFileRunnable. The isDelImage
        // extra set to del distinguishes it from the apply broadcast, which carries only
        // filterPath.
        Intent intent = new Intent(APPLY_FILTER_ACTION);
        intent.putExtra("filterPath", getLocalFilePath());
        intent.putExtra("isDelImage", "del");
        sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.downloadLayout){//下载单个版本

            startDownload(false);

        }else if(id == R.id.applyLayout){ //应用该滤镜

            // Applying only sends the local file path on the filter action. The apply button is
            // made visible by updateButtonState when the file exists, and by the receiver when a
            // download completes.
            Intent intent = new Intent(APPLY_FILTER_ACTION);
            intent.putExtra("filterPath", getLocalFilePath());
            context.sendBroadcast(intent);
        }
        else if(id == R.id.deleteLayout){//删除下载文件
            deleteFilter();
        }
    }

    /**
     * 设置编辑按钮可见状态
     */
    void setEditVisibility(boolean show, int visibility){
        // Changes nothing when show is false, so without the download service the edit button
        // keeps its layout visibility.
        if(null != editLayout){
            if(show){
                editLayout.setVisibility(visibility);
            }
        }
    }

    /**
     * 更新按钮可见状态
     */
    final void updateButtonState(){
        if(currentItem == null) return;
        //判断要显示的按钮
        File f = new File(getLocalFilePath());
        // An existing file shows apply and delete and hides download. Otherwise
        // DownloadCheckRunnable runs in the background, and this method leaves the buttons as they
        // are.
        if (f.exists()) { //文件是否存在

            bottomInfo.setVisibility(View.VISIBLE);
            bottomDownloading.setVisibility(View.GONE);
            applyLayout.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
            setEditVisibility(hasDownloadService, View.INVISIBLE);

        } else { //如果未下载
            //更新按钮状态
            ThreadUtil2.execute(new DownloadCheckRunnable(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Tear-down mirrors set-up: the gallery adapter is cleared, the receiver is unregistered
        // and, only when it was bound for type 4, the shared download service is unbound.
        super.onDestroy();
        if (galleryAdapter != null) {
            galleryAdapter.clear();
        }
        unregisterDownloadReceiver();

        if(hasDownloadService){
            unbindDownloadService();
        }
    }

    private DownloadProgressReceiver downloadReceiver;
    /**
     * 注册下载状态变化广播接收器
     */
    private void registerDownloadReceiver(){
        try{
            // The receiver is created once and kept in a field, so unregisterDownloadReceiver can
            // find it; a failed registration is printed and ignored.
            if(downloadReceiver == null){
                downloadReceiver = new DownloadProgressReceiver(this);
            }

            // Only the download state action is listened for; DownloadProgressReceiver then
            // filters further by item id.
            IntentFilter filter = new IntentFilter(DownloadActions.APK_DOWNLOAD_STATE_ACTION);
            registerReceiver(downloadReceiver, filter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 注销广播接收器
     */
    private void unregisterDownloadReceiver(){
        try{
            if(downloadReceiver != null){
                unregisterReceiver(downloadReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only one Toast is kept in the static field; it is created on the first call and shown again
     * on each later call.
     */
    void showToast(Context context, String info){
        if(toast == null){
            toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Updates the bottom bar of its activity from download state broadcasts. It ignores any
     * broadcast whose identification is not the wallpaper id prefix followed by the current item's
     * id.
     */
    public static class DownloadProgressReceiver extends BroadcastReceiver {

            final OnlineFilterPreviewActivity activity;

            public DownloadProgressReceiver(OnlineFilterPreviewActivity onlineFilterPreviewActivity) {
                super();
                this.activity = onlineFilterPreviewActivity;
            }

            @Override
            public void onReceive(Context ctx, Intent intent) {
                try{
                    String identification = intent.getStringExtra("identification");
                    // A missing identification extra throws here and is logged by the catch below,
                    // like any other failure in this method.
                    if (identification.equals("MYPHONE_MYWALLPAPER_ID_" + activity.currentItem.id)) {
                        // The state codes are the ones named in the comments beside each branch;
                        // any other value changes nothing.
                        int state = intent.getIntExtra("state", 6);
                        if(state == 0){//下载中

                            int progress = intent.getIntExtra("progress", 0);

                            // A report of 100 is skipped; the completed state 3 replaces the
                            // progress row with the buttons instead.
                            if(progress != 100){
                                activity.downloadingText.setText(activity.getString(R.string.common_downloading));
                                activity.progressBar.setProgress(progress);
                                activity.progressText.setText(progress + "%");
                            }

                        }
                        else if(state == 3){//下载完成

                            activity.bottomInfo.setVisibility(View.VISIBLE);
                            activity.bottomDownloading.setVisibility(View.GONE);
                            activity.applyLayout.setVisibility(View.VISIBLE);
                            activity.downloadLayout.setVisibility(View.GONE);
                            activity.deleteLayout.setVisibility(View.VISIBLE);
                            activity.setEditVisibility(activity.hasDownloadService, View.INVISIBLE);

                        }
                        else if(state == 2){//显示下载按钮

                            // States 2 and 7 both show download and hide apply. Delete is set to
                            // INVISIBLE rather than GONE, so it still takes its space. State 7
                            // also shows the load failure toast.
                            activity.bottomInfo.setVisibility(View.VISIBLE);
                            activity.bottomDownloading.setVisibility(View.GONE);
                            activity.applyLayout.setVisibility(View.GONE);
                            activity.downloadLayout.setVisibility(View.VISIBLE);
                            activity.deleteLayout.setVisibility(View.INVISIBLE);
                            activity.setEditVisibility(activity.hasDownloadService, View.INVISIBLE);

                        }else if (state == 7) {//加载失败

                            activity.bottomInfo.setVisibility(View.VISIBLE);
                            activity.bottomDownloading.setVisibility(View.GONE);
                            activity.applyLayout.setVisibility(View.GONE);
                            activity.downloadLayout.setVisibility(View.VISIBLE);
                            activity.deleteLayout.setVisibility(View.INVISIBLE);
                            activity.setEditVisibility(activity.hasDownloadService, View.INVISIBLE);
                            activity.showToast(activity.context, activity.context.getString(R.string.filter_load_fail));
                        }
                    }
                }catch (Exception e){
                    Log.w("FontOnlineAdapter", "DownloadReceiver.onReceive exception:" + e.toString());
                }
            }
        }
}
