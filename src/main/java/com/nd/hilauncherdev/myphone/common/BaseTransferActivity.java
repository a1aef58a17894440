/*
 * Hosts the waiting screen shown while a plugin is prepared or downloaded, then hands off to the
 * plugin and closes. onCreate builds the UI and then calls the subclass's onPrepare, where a
 * startTransfer or startTransferWith call asks the ITransfer for the plugin's state and picks a
 * TransferCallback to match. onResume relies on that state: it either launches the plugin or
 * queues a download. Download progress comes back as broadcasts through progressReceiver into
 * progressCallback, which launches the plugin at 100%. A Handler alternates two hint texts every
 * five seconds and swaps to the retry layout when offline or when a broadcast with state 7
 * arrives.
 */
package com.nd.hilauncherdev.myphone.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.PercentBarView;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;
import com.nd.hilauncherdev.widget.shop.util.WidgetPositionType;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import java.util.HashMap;

/**
 * Subclasses implement onPrepare and may override createTransfer to supply their own ITransfer;
 * onCreate is final, so the setup order there cannot be changed by a subclass.
 */
public abstract class BaseTransferActivity extends Activity {

    /**
     * Handler codes: 0 toggles the hint text; 1 switches to the start layout holding the retry
     * button and stops the toggling.
     */
    private static final int MSG_TOGGLE_HINT = 0;
    private static final int MSG_SHOW_PROGRESS = 1;


    /**
     * Set either by createTransfer during onCreate or by the first startTransferWith call; once
     * non-null, startTransferWith never replaces it.
     */
    protected ITransfer transfer;
    Context context;
    private MyphoneContainer container;

    LinearLayout progressLayout;
    LinearLayout startLayout;
    private View retryView;
    EditText hintEditText;
    TextView percentText;
    PercentBarView progressBar;

    /**
     * Plugin module id from the last startTransferWith call, also used as the download task id, so
     * it keys the cancel in onDestroy and the filter in progressReceiver.
     */
    String identification;
    Intent intent;
    String fileName;
    /**
     * Created on the background thread in startDownload, so it may still be null when onDestroy
     * runs.
     */
    DownloadManager2 downloader;


    /**
     * Cancels any download task for this plugin and drops pending handler messages, so a delayed
     * hint toggle never touches the views of a destroyed activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        if(!"".equals(identification)){
            DownloadManager.getInstance().cancelTask(identification, false);
        }
        messageHandler.removeMessages(0);
        messageHandler.removeMessages(1);
        // unregisterReceiver throws if the receiver was never registered, which is the case when
        // onCreate closed early because storage was unavailable; the exception is swallowed for
        // that reason.
        try{
            unregisterReceiver(progressReceiver);
        }catch(Exception e){
        }
        if(downloader != null){
            downloader.release();
        }
    }

    protected void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        storageAvailable = DeviceUtils.isStorageAvailable();
        // Without storage there is nowhere to save a plugin, so the activity shows a message and
        // closes without building any UI or registering the receiver.
        if (!storageAvailable) {
            Toast.makeText(this, 2131296685, Toast.LENGTH_LONG).show();
            finish();
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            container = new MyphoneContainer(this);

            // Subclass hook, run before onPrepare so a custom transfer is in place before the
            // first startTransferWith call.
            createTransfer();
            setContentView(container);

            // The cached network state decides below whether the retry layout appears at once.
            connected = DeviceToggles.hasConnectedNetwork(this);

            registerReceiver(progressReceiver, new IntentFilter(DownloadActions.APK_DOWNLOAD_STATE_ACTION));

            View contentView = View.inflate(this, 2130903373, null);
            container.addContent("", contentView, 0);
            container.setBottomBgVisibility(View.GONE);
            container.setGoBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            progressLayout = (LinearLayout) this.findViewById(R.id.layout_progress);
            startLayout = (LinearLayout) this.findViewById(R.id.layout_start);

            retryView = this.findViewById(R.id.btn_retry);
            // While still offline, a tap does nothing. Once online, it returns to the progress
            // layout and restarts the transfer; the argument passed is ignored there because
            // this.transfer is already set. It queues a download again when the plugin still needs
            // one.
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connected = DeviceToggles.hasConnectedNetwork(context);
                    if (connected) {
                        startLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        startTransferWith(transfer, identification, fileName);
                        if (pluginState == ITransfer.PluginState.NEED_DOWNLOAD) {
                            startDownload();
                        }
                    }
                }
            });

            hintEditText = (EditText) this.findViewById(R.id.hint_edittext);
            hintEditText.setText(2131297129);
            percentText = (TextView) this.findViewById(R.id.percent_text);

            progressBar = (PercentBarView) this.findViewById(R.id.percent_progressbar);
            progressBar.setProgressiveFactor(20);
            progressBar.setForeground(2130839005);
            progressBar.setBackground(2130839004);

            // Offline goes straight to the retry layout; online starts the hint alternation, with
            // the first swap after 5000 ms.
            if(!connected){
                messageHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
            }else{
                messageHandler.sendEmptyMessageDelayed(MSG_TOGGLE_HINT, 5000);
            }

            // Runs after all views and the receiver are ready; onResume then uses the pluginState
            // that a startTransfer call made here leaves behind.
            onPrepare();
        }
    }

    public abstract void onPrepare();

    public void createTransfer() {
    }

    /**
     * Shorthand that leaves the choice of transfer to createTransfer, or to DefaultTransfer when
     * that hook set none.
     */
    protected final void startTransfer(String identification, String fileName) {
        this.startTransferWith(null, identification, fileName);
    }

    /**
     * 下载或非下载
     */
    protected final void startTransferWith(ITransfer transfer, String identification, String fileName) {
        this.identification = identification;
        this.fileName = fileName;
        
        // The first transfer set wins: one from createTransfer takes precedence over the argument,
        // and DefaultTransfer is used only when neither exists.
        if (this.transfer == null) {
            if (transfer == null) {
                this.transfer = new DefaultTransfer(this);
            } else {
                this.transfer = transfer;
            }
        }

        // The state must be known before createCallback runs, since it picks the callback by this
        // state.
        pluginState = this.transfer.checkPluginState(identification, fileName);

        this.transfer.setListener(createCallback());
        intent = getIntent();
        // FLAG_ACTIVITY_FORWARD_RESULT on this activity's own intent, which is passed on to the
        // plugin launch, lets a result set by the plugin reach whoever started this activity,
        // since this activity finishes right away.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // NORMAL launches the plugin and closes immediately; ERROR only shows a message and falls
        // through; every other state is left for onResume.
        switch (pluginState) {
            case NORMAL:
                this.transfer.launchPlugin(pluginState, identification, fileName, intent);
                finish();
                break;
            case ERROR:
                Toast.makeText(this, this.getString(2131297130), Toast.LENGTH_LONG).show();
            default:
                break;
        }
    }

    /**
     * Runs on every resume, not only the first, so a NEED_DOWNLOAD state queues the download again
     * each time the activity returns to the front; any other state launches the plugin and closes.
     */
    protected void onResume() {
        super.onResume();
        if (pluginState == ITransfer.PluginState.NEED_DOWNLOAD) {//如果本地目录没有对于的插件，执行下载操作
            startDownload();
        } else {//除下载插件外的其他插件
            transfer.launchPlugin(pluginState, identification, fileName, intent);
            finish();
        }
    }

    /**
     * Shows 1% at once, because onProgress(0) maps to 1 in progressCallback. It then builds and
     * queues the download off the main thread, with identification as the task id.
     */
    private void startDownload() {
            progressCallback.onProgress(context, 0);
            ThreadUtil2.execute(new Runnable() {
                @Override
                public void run() {
                    String savePathName = PluginUtils.getDownloadUrl(context, identification);
                    downloader = new DownloadManager2(context);
                    BaseDownloadInfo info = new BaseDownloadInfo(identification, FileType.FILE_DYNAMIC_APK.getId(), savePathName,
                            resolveTitle(identification), LauncherImageUtil.WIFI_DOWNLOAD_PATH, fileName, "");
                    // The extras tag the download with the MYPHONE widget type and the online
                    // Wi-Fi position code.
                    HashMap<String,String> additionInfo = new HashMap<String, String>();
                    additionInfo.put("extras_widget_type", "" + WidgetType.getIntValue(WidgetType.MYPHONE_TYPE));
                    additionInfo.put("extras_widget_pos_type", "" + WidgetPositionType.getIntValue(WidgetPositionType.ONLINE_WIFI_TYPE));
                    info.setAdditionInfo(additionInfo);
                    info.setPrioritySize(-1);
                    DownloadManager.getInstance().addTask(info, true);
                }
            });
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * A title is used only when setTitle has stored a non-empty one, and then the setTitleRes text
     * wins over it. For example, title "Foo" with titleText "" gives "Foo", while title "" with
     * titleText "Bar" still gives the identification.
     */
    private String resolveTitle(String identification) {
        if (!"".equals(this.title)) {
            if ("".equals(this.titleText)) {
                identification = this.title;
            } else {
                identification = this.titleText;
            }
        }
        return identification;
    }

    /**
     * Picks the listener handed to the ITransfer. A plugin that needs no download gets fixed steps
     * of 40, 60, 80 and 100%, ignores raw percentages and shows a message on failure. A plugin
     * that must be downloaded shares progressCallback with progressReceiver, so both drive the
     * same bar.
     */
    protected final TransferCallback createCallback() {
        if (pluginState != ITransfer.PluginState.NEED_DOWNLOAD) {
            return new TransferCallback() {
                @Override
                public void onStart(Context context) {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    if (percentText.getVisibility() != View.VISIBLE) {
                        percentText.setVisibility(View.VISIBLE);
                    }
                    percentText.setText("40%");
                    progressBar.setProgress(40);
                }

                @Override
                public void onHalf(Context context) {
                    percentText.setText("60%");
                    progressBar.setProgress(60);
                }

                @Override
                public void onNearlyDone(Context context) {
                    percentText.setText("80%");
                    progressBar.setProgress(80);
                }

                @Override
                public void onProgress(Context context, int percent) {

                }

                @Override
                public void onComplete(Context context) {
                    percentText.setText("100%");
                    progressBar.setProgress(100);
                }

                @Override
                public void onFailed(Context context, int stateCode) {
                    Toast.makeText(context, getString(2131297130), Toast.LENGTH_LONG).show();
                }
            };
        } else {//需要下载
            return progressCallback;
        }
    }

    private boolean storageAvailable = true;
    private boolean ready = true;


    private ITransfer.PluginState pluginState;
    /**
     * Drives the bar during a download: download percentages land in the lower half of the bar,
     * and onStart jumps to 51%, above any value a download can show.
     */
    TransferCallback progressCallback = new TransferCallback() {

        @Override
        public void onStart(Context context) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (percentText.getVisibility() != View.VISIBLE) {
                percentText.setVisibility(View.VISIBLE);
            }
            percentText.setText("51%");
            progressBar.setProgress(51);
        }

        @Override
        public void onHalf(Context context) {
            percentText.setText("60%");
            progressBar.setProgress(60);
        }

        @Override
        public void onNearlyDone(Context context) {
            percentText.setText("80%");
            progressBar.setProgress(80);
        }

        @Override
        public void onProgress(Context context, int percent) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (percentText.getVisibility() != View.VISIBLE) {
                percentText.setVisibility(View.VISIBLE);
            }
            // the download shows as the second half of the bar, at least 1%
            if (percent <= 99) {
                // Worked example: percent 0 or 1 halves to 0, is bumped to 2 and shows 1%; 37
                // shows 18%; 99 shows 49%. Values above 100 are ignored.
                if (percent / 2 == 0) {
                    percent = 2;
                }
                percentText.setText(percent / 2 + "%");
                progressBar.setProgress(percent / 2);
            } else if (percent == 100) {
                // Setting finished ends the hint alternation. The downloaded file is copied from
                // the Wi-Fi download folder into the MYPHONE_TYPE base folder and launched as
                // OUTTER_PLUGIN, and then this activity closes.
                finished = true;
                FileUtils.copyFile(AppContext.WIFI_DOWNLOAD_PATH + fileName, WidgetType.MYPHONE_TYPE.getBaseDir() + fileName);
                transfer.launchPlugin(ITransfer.PluginState.OUTTER_PLUGIN, identification, fileName, intent);
                finish();
            }
        }

        @Override
        public void onComplete(Context context) {
            percentText.setText("100%");
            progressBar.setProgress(100);
        }

        @Override
        public void onFailed(Context context, int stateCode) {
        }
    };

    /**
     * Set once a download reaches 100%; after that MSG_TOGGLE_HINT returns without posting itself
     * again.
     */
    boolean finished = false;
    /**
     * Tracks which of the two hint texts is showing, so each toggle flips to the other one.
     */
    boolean hintShown = false;
    boolean connected = false;
    /**
     * Created as an activity field on the main thread, so its messages run on the UI thread and
     * may update views.
     */
    Handler messageHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Alternates between the fixed hint resource and hintText from setHintRes, posting
                // itself again every 5000 ms. The loop stops when finished is set or the hint view
                // is missing.
                case MSG_TOGGLE_HINT:
                    if (finished) {
                        return;
                    }
                    if (hintEditText != null) {
                        if (hintShown) {
                            hintEditText.setText(2131297129);
                            hintShown = false;
                        } else {
                            hintEditText.setText(hintText);
                            hintShown = true;
                        }
                        messageHandler.sendEmptyMessageDelayed(MSG_TOGGLE_HINT, 5000);
                    }
                    break;
                // Hides the progress layout, shows the start layout with the retry button and
                // cancels pending hint toggles.
                case MSG_SHOW_PROGRESS:
                    progressLayout.setVisibility(View.GONE);
                    startLayout.setVisibility(View.VISIBLE);
                    messageHandler.removeMessages(MSG_TOGGLE_HINT);
                    break;
            }
        }
    };
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing state extra reads as 6. State 7 switches to the retry layout whichever
                // task sent it. Any other state forwards the progress extra (0 if absent) to
                // progressCallback, but only for the task whose identification matches this
                // activity's.
                int state = intent.getIntExtra("state", 6);
                if (state == 7) {
                    messageHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
                } else {
                    String identification = intent.getStringExtra("identification");
                    if (BaseTransferActivity.this.identification != null) {
                        if (identification != null && identification.equals(BaseTransferActivity.this.identification)) {
                            int progress = intent.getIntExtra("progress", 0);
                            progressCallback.onProgress(context, progress);
                        }
                    }
                }
            }
        }

    };

    /**
     * Both start empty, and resolveTitle treats empty as unset.
     */
    private String title = "";
    private String titleText = "";

    @Override
    public void setTitle(CharSequence title) {
        this.title = title.toString();
        container.setTitle(this.title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * 设置标题
     * <p/>
     * 控件未初始化,只保存,交给框架使用
     */
    public void setTitleRes(int resId) {
        // Read only by resolveTitle, which uses it only when setTitle has also stored a non-empty
        // title.
        this.titleText = this.getString(resId);
    }

    /**
     * The second text in the hint alternation; it stays null unless setHintRes is called.
     */
    String hintText;

    /**
     * 设置首次进来的提示用语
     */
    public void setHintRes(int hintResId) {
        this.hintText = this.getString(hintResId);
    }
    
}
