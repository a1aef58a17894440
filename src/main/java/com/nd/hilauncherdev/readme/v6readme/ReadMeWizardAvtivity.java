/*
 * Runs the first-launch welcome wizard. When ads are hidden it shows one page with the agreement
 * text and a close button. Otherwise it builds a two-page ViewPager and picks a recommended app
 * from a fixed candidate list, skipping apps already installed. refreshRecommend then fills page
 * two with that app's icon, name and description. The install and open buttons, plus a touch check
 * in dispatchTouchEvent, record events and close the wizard, either at once or after a delay
 * through the shared handler; the loaders, callbacks and listeners built here all receive this
 * activity.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.commonview.ImageViewCheckBox;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.net.HttpClient2;
import com.nd.hilauncherdev.readme.v6readme.view.ReadMeBubbles;
import com.nd.hilauncherdev.readme.v6readme.view.ReadMePage2AdView;
import com.nd.hilauncherdev.readme.v6readme.view.ReadMePage2CenterView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ReadMeWizardAvtivity extends Activity implements View.OnClickListener {
    /** 推荐应用列表 */

    List recommendApps = new ArrayList();
    /** 当前推荐应用 */
    AppInfo currentApp = null;
    /** check start page */
    private final int startPage=1;
    private ViewPager viewPager;
    private ImageViewCheckBox launchCheckBox;
    private ImageViewCheckBox chargeLockerCheckBox;
    private LinearLayout adLayout;
    Button openButton;
    private TextView adHintText;
    Button installButton;
    private Button closeButton;
    TextView descriptionText;
    TextView appNameText;
    private ReadMePage2CenterView centerView;
    ImageView appIcon;
    ReadMePage2AdView adView;
    private TextView agreementText;

    /** Welcome界面Page1布局对象 */
    View page1View;

    /** Welcome界面Page2布局对象 */
    View page2View;

    /** 普通版本welcome界面，正常按钮布局. */
    private View skipPanel;

    /** check wizard page tracked status. */
    boolean pageTracked = false;
    /**
     * Reused on every touch check so dispatchTouchEvent allocates no Rect or array per event.
     */
    private Rect buttonRect = new Rect();
    private int[] locationBuffer = new int[2];

    /**
     * Posts the delayed finish runnables from onClick and dispatchTouchEvent; it receives this
     * activity twice, as both arguments.
     */
    AvoidLeakHandler handler = new WizardMessageHandler(this,this);

    /** 标记是否等待点击事件 **/
    boolean awaitingTap = false;

    /** 标记是否广告数据加载完成 **/
    boolean loaded = false;

    /**
     * Steps run in a fixed order. The content view must exist before initPages looks up
     * readme_pager. The load methods set currentApp and start background loaders before any view
     * is bound. initViews must assign the buttons and adView before bindListeners and
     * adView.loadAd use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-less feature has to be requested before setContentView, or the framework
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The ads-hidden path uses only the single-page layout: no pager, ad views or listeners
        // are created, so adView, installButton and the like stay null in this mode.
        if (LauncherUtils.isAdsHidden(this)) {
            setContentView(R.layout.v6readme_wizard_view1);
            initAgreementAndButtons();
        } else {
            setContentView(R.layout.v6readme_view);
            initPages();

            // Channel 1 loads store-link candidates (downType 1), and channels 2 and 4 load
            // direct-download candidates (downType 2). Any other value leaves recommendApps empty
            // and currentApp null.
            if(ChannelUtil.channelType == 1){
                //加载线上数据
                loadOnlineApps();
            }else if(ChannelUtil.channelType == 2 ||  ChannelUtil.channelType == 4){
                //加载本地数据
                 loadLocalApps();
            }

            initViews();
            bindListeners();

            // The ad is requested only when a network is available; its result comes back through
            // the AdLoadCallback registered in initAdAndSwitch.
            if (DeviceUtils.isNetworkAvailable(this)) {
                adView.loadAd();
            }
        }
    }

    /**
     * Both pages are inflated detached and handed to the adapter. Their child views are then
     * looked up through the page views themselves, so the lookups work before the pager has
     * attached the pages.
     */
    private void initPages() {
        page1View = View.inflate(this, R.layout.v6readme_wizard_view1, null);
        page2View = View.inflate(this, R.layout.v6readme_wizard_view2, null);
        ArrayList<View> views = new ArrayList<View>();
        views.add(page1View);
        views.add(page2View);
        WizardPagerAdapter pagerAdapter = new WizardPagerAdapter(this, views);
        viewPager = (ViewPager) findViewById(R.id.readme_pager);
        viewPager.setAdapter(pagerAdapter);

        chargeLockerCheckBox = (ImageViewCheckBox) page1View.findViewById(R.id.readme_chargelocker_checkbox);

        // Outside charge-locker channels the option row is hidden. Otherwise the switch is stored
        // as on each time the wizard is created, whatever the user chose before.
        if (!ChannelUtil.isChargeLockerChannel()) {
            page1View.findViewById(R.id.readme_chargelocker).setVisibility(View.GONE);
        } else {
            // 默认开启充电锁屏
            ChargeLockerSP.setSwitch(this, true);
        }
    }

    private void initViews() {
        initAgreementAndButtons();
        initAdAndSwitch();
    }
    
    public Context getContext(){
        return this;
    }

    /**
     * 初始化用户协议顶部标题文本、按钮.
     */
    private void initAgreementAndButtons() {
        // In ads-hidden mode the views come from the activity layout, the close button is shown
        // and it gets the click listener. In pager mode they come from page 1, the close button is
        // hidden and skipPanel is shown instead.
        if(LauncherUtils.isAdsHidden(this)) {
            closeButton = (Button) findActivityView(R.id.welcomeButton1);
            skipPanel = findActivityView(R.id.readme_brown);
            agreementText = (TextView) findActivityView(R.id.readme_agreement);
            closeButton.setVisibility(View.VISIBLE);
            skipPanel.setVisibility(View.GONE);
            closeButton.setOnClickListener(this);
        } else {
            closeButton = (Button) findPage1View(R.id.welcomeButton1);
            skipPanel = findPage1View(R.id.readme_brown);
            agreementText = (TextView) findPage1View(R.id.readme_agreement);
            closeButton.setVisibility(View.GONE);
            skipPanel.setVisibility(View.VISIBLE);
        }

        // The text is built as a plain prefix plus a space, then the link phrase is appended as a
        // span covering its full length. LinkMovementMethod is what makes the span receive taps,
        // and the transparent highlight removes the press colour.
        agreementText.setText(getResources().getString(R.string.readme_service_agreement) + " ");
        String tmpString = getResources().getString(R.string.readme_service_agreement_move);
        SpannableString sb = new SpannableString(tmpString);
        sb.setSpan(new UserAgreementSpan(this), 0, tmpString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.append(sb);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        //禁止长按弹出复制/选择所有文本的
        agreementText.setLongClickable(false);
    }

    private View findPage1View(int resId) {
        return page1View.findViewById(resId);
    }

    private View findPage2View(int resId) {
        return page2View.findViewById(resId);
    }

    private View findActivityView(int resId) {
        return findViewById(resId);
    }

    /**
     * Sets page two to the "not installed" state: install visible, open invisible, checkbox
     * checked. refreshRecommend later works this state out again from the chosen app.
     */
    private void initAdAndSwitch() {
        appIcon = (ImageView) findPage2View(R.id.readme_app_icon);
        descriptionText = (TextView) findPage2View(R.id.readme_app_description);
        int[] screenSize = ScreenUtil.getScreenSize();
        // Screens whose first size value is 320 or less drop the description to save space.
        if (screenSize[0] <= 320) {//320及以下分辨率隐藏描述
            descriptionText.setVisibility(View.GONE);
        }
        centerView = (ReadMePage2CenterView) findPage2View(R.id.readme_page2_panel);
        adView = (ReadMePage2AdView) findPage2View(R.id.readme_app_ad);
        adView.setAdLoadedCallback(new AdLoadCallback(this));

        appNameText = (TextView) findPage2View(R.id.readme_app_name);
        launchCheckBox = (ImageViewCheckBox) findPage2View(R.id.readme_switch_checkbox);
        installButton = (Button) findPage2View(R.id.readme_button1);
        openButton = (Button) findPage2View(R.id.readme_button2);
        adLayout = (LinearLayout) findPage2View(R.id.readme_chargelocker);
        adLayout.setOnClickListener(this);

        adHintText = (TextView) findPage2View(R.id.readme_install_hint);
        adHintText.setOnClickListener(this);

        adLayout.setVisibility(View.VISIBLE);
        installButton.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.INVISIBLE);
        launchCheckBox.setChecked(true);
    }

    /**
     * The two candidates are checked in order, and each is added only if its package is not
     * installed. The first remaining entry becomes currentApp. For example, if the first is
     * installed and the second is not, the list holds one entry and currentApp is the second. When
     * both are installed, a fixed entry built from string resources is used instead.
     */
    private void loadLocalApps(){
        recommendApps.clear();
        //第一个待推荐应用
        currentApp = new AppInfo();
        currentApp.name = "Dorado Clean";
        currentApp.memo = "Dorado Clean clear junk files, boost speed and save power for your Android phone";
        currentApp.packageName = "com.dalneno.clean2";
        currentApp.downloadUrl = "http://res.download.example/ops/cleaner.apk";
        currentApp.downType = 2;
        currentApp.iconUrl = "readme_dorado_icon.png";
        if(!PackageUtils.isAppInstalled(this,currentApp.packageName)) {
            recommendApps.add(currentApp);
        }

        //第二个待推荐应用
        currentApp = new AppInfo();
        currentApp.name = "Pixel Phone";
        currentApp.memo = "PixelPhone (PP) is a powerful dialer and contact manager.";
        currentApp.packageName = "pixelrush.xphonefree";
        currentApp.downloadUrl="http://res.download.example/ops/dialer.apk";
        currentApp.downType = 2;
        currentApp.iconUrl = "readme_pp_icon.png";
        if(!PackageUtils.isAppInstalled(this,currentApp.packageName)) {
            recommendApps.add(currentApp);
        }

        //取出第一个有效的推荐应用
        if (recommendApps != null && recommendApps.size() > 0) {
            currentApp = (AppInfo) recommendApps.get(0);
        } else {
            //当前两个推荐都安装则显示静态的pp广告
            currentApp = new AppInfo();
            currentApp.name = getString(R.string.v6readme_app_pixel_name);
            currentApp.memo = getString(R.string.v6readme_app_pixel_description);
            currentApp.packageName = "pixelrush.xphonefree";
            currentApp.downloadUrl="http://res.download.example/ops/dialer.apk";
            currentApp.downType = 2;
            currentApp.iconUrl = "pixel_ phone_icon.png";
        }
        
        // 根据网络状况重新加载广告.
        if (DeviceUtils.isNetworkAvailable(ReadMeWizardAvtivity.this)) {
            // The background loader runs only when a network is present, after currentApp has
            // already been set locally.
            ThreadUtil2.execute(new AdListLoader(this));
        }
    }

    /**
     * Same candidate selection as loadLocalApps, but with store links (downType 1) and no fallback
     * entry. If both apps are installed, currentApp keeps the last AppInfo built, the second
     * candidate, rather than becoming null.
     */
    private void loadOnlineApps(){
        recommendApps.clear();
        //第一个待推荐应用
        currentApp = new AppInfo();
        currentApp.name = "Dorado Clean";
        currentApp.memo = "Dorado Clean clear junk files, boost speed and save power for your Android phone";
        currentApp.packageName = "com.dalneno.clean2";
        currentApp.downloadUrl = "https://play.google.com/store/apps/details?id=com.dalneno.clean2&referrer=utm_source%3D91%2520launcher%26utm_campaign%3D3yxkkyA9d62D5bIhJclOnUiEJAhfbDDo";
        currentApp.downType = 1;
        currentApp.iconUrl = "readme_dorado_icon.png";
        if(!PackageUtils.isAppInstalled(this,currentApp.packageName)) {
            recommendApps.add(currentApp);
        }

        //第二个待推荐应用
        currentApp = new AppInfo();
        currentApp.name = "Pixel Phone";
        currentApp.memo = "PixelPhone (PP) is a powerful dialer and contact manager.";
        currentApp.packageName = "pixelrush.xphonefree";
        currentApp.downloadUrl="https://play.google.com/store/apps/details?id=pixelrush.xphonefree&referrer=utm_source%3D91launcher%26utm_medium%3Dwelcomepage";
        currentApp.downType = 1;
        currentApp.iconUrl = "readme_pp_icon.png";
        if(!PackageUtils.isAppInstalled(this,currentApp.packageName)) {
            recommendApps.add(currentApp);
        }

        //取出第一个有效的推荐应用
        if (recommendApps != null && recommendApps.size() > 0) {
            currentApp = (AppInfo) recommendApps.get(0);
        }

        // 根据网络状况重新加载广告.
        if (DeviceUtils.isNetworkAvailable(ReadMeWizardAvtivity.this)) {
            // The reload runs on a background thread and only when a network is available.
            ThreadUtil2.execute(new AdListReloader(this));
        }
    }

    /**
     * Called after initViews, because openButton, installButton and launchCheckBox are assigned
     * there. chargeLockerCheckBox is guarded because the page-1 lookup may return null.
     */
    private void bindListeners() {
        // 监听ViewPager的挂载状态及翻页事件
        viewPager.addOnAttachStateChangeListener(new WindowAttachListener(this));
        viewPager.addOnPageChangeListener(new WizardPageChangeListener(this));
        openButton.setOnClickListener(this);
        installButton.setOnClickListener(this);
        launchCheckBox.setOnCheckedChangeListener(new WizardVisibilityListener(this));

        if (chargeLockerCheckBox != null) {
            chargeLockerCheckBox.setOnCheckedChangeListener(new SwitchListener(this));
        }
    }

    /**
     * The empty override swallows the back key, so the wizard can only be left through the finish
     * paths in onClick and dispatchTouchEvent.
     */
    @Override
    public void onBackPressed() {
        //不让退出
    }

    /**
     * adLayout and adHintText also route here, but they match no case, so their clicks do nothing
     * in this method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.welcomeButton1:
                finish();
                break;

            // downType 1 opens the download link through AdClickHandler. downType 2 starts a
            // background download, but only outside channel 1. Either way the event is recorded
            // and the wizard closes 1000 ms later, even when currentApp is null.
            case R.id.readme_button1:
                if (currentApp != null) {
                    if (currentApp.downType == 1) {
                        startDownload(this);
                    } else if (currentApp.downType == 2 && ChannelUtil.channelType != 1) {
                        promptDownload(getApplicationContext());
                    }
                }

                HiAnalytics.submitEvent(this, 66202302, "1");
                
                handler.dealPostDelayed(new FinishWizardRunnable(this), 1000);
                break;

            // Open records its events and finishes at once, with no delay.
            case R.id.readme_button2:
                BussinessAnalytics.submitClickEvent(this, 46120001, 0, 10, 1, 1);
                HiAnalytics.submitEvent(this, 66202302, "2");
                
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bubble state is reset and cached image memory is released, so nothing from this
        // wizard outlives the activity.
        ReadMeBubbles.getInstance().reset();
        ImageLoader.clearImageMemory(getContext());
    }

    @Override
    public void finish() {
        super.finish();
        // The page-end event is sent only when pageTracked is true, so a page-end event always
        // pairs with a tracked page.
        if (pageTracked) {
            //发送广告页面日志
            BussinessAnalytics.submitPageEndEvent(getApplicationContext(), 46120001);
        }
    }

    /** 刷新ui内容 */
    final void refreshRecommend() {
        // Clears the pending tap flag and re-enables install. The ad view is hidden so the
        // recommendation panel takes its place. currentApp must be non-null here, since it is
        // dereferenced without a check.
        awaitingTap = false;
        installButton.setClickable(true);
        adView.setVisibility(View.GONE);
        descriptionText.setText(Html.fromHtml(currentApp.memo));
        appNameText.setText(currentApp.name);
        // Icons whose value begins with "http" load remotely. Any other value is read as an asset
        // file name, and a failed decode leaves the previous image in place.
        if (currentApp.iconUrl.startsWith("http")) {
            ImageLoader.loadImage(getApplicationContext(), appIcon, currentApp.iconUrl);
        } else {
            //从assets目录读取图标
            Bitmap appBitmap = loadAssetBitmap(currentApp.iconUrl);
            if (appBitmap != null) {
                appIcon.setImageBitmap(appBitmap);
            }
        }

        //如果app已经安装，更新app显示相关
        if (PackageUtils.isAppInstalled(getApplicationContext(),currentApp.packageName)) {
            // An installed app swaps install for open and unchecks the switch. Because of that,
            // dispatchTouchEvent's check, which needs the switch checked, no longer applies.
            adLayout.setVisibility(View.GONE);
            installButton.setVisibility(View.INVISIBLE);
            openButton.setVisibility(View.VISIBLE);
            launchCheckBox.setChecked(false);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            installButton.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.INVISIBLE);
            launchCheckBox.setChecked(true);
        }
    }

    /** Open the download url of the current recommended app. */
    public void startDownload(Context context) {

        // Does nothing when no app was chosen; otherwise it opens the app's stored link.
        if (currentApp != null) {
            String downUrl = currentApp.downloadUrl;
            AdClickHandler.getInstance().openAdUrl(context, currentApp.packageName, downUrl);
        }
    }

    /**
     * Show a download toast and start downloading the application file in background.
     */
    public void promptDownload(Context context) {

        // resolve the icon path used for the download.
        if (TextUtils.isEmpty(currentApp.iconUrl)) {
            // iconUrl is overwritten in place. An empty value becomes null, a remote link becomes
            // its cache path, and an asset name becomes the copied file path, which may be null if
            // the copy fails. A later call therefore starts from the rewritten value.
            currentApp.iconUrl = null;

        } else if (currentApp.iconUrl.startsWith("http")) {
            // map the remote icon url to its cache file path.
            currentApp.iconUrl = LauncherImageUtil.joinPathWithFileName(
                    currentApp.iconUrl, LauncherImageUtil.CACHES_HOME_MARKET);
        } else {
            // copy original icon file to cache directory for recommand app's icon.
            currentApp.iconUrl = copyAssetToCache(currentApp.iconUrl);
        }
        // show message info.
        Toast.makeText(context,
                context.getString(R.string.market_start_download, currentApp.name + " "),
                Toast.LENGTH_SHORT).show();

        // Only links containing "http" get the common parameters. Since downloadUrl is
        // overwritten, each call appends them again.
        if (!TextUtils.isEmpty(currentApp.downloadUrl)
                && currentApp.downloadUrl.contains("http")) {
            StringBuffer sbUrl = new StringBuffer(currentApp.downloadUrl);
            HttpClient2.appendCommonParams(context, sbUrl, null);
            currentApp.downloadUrl = sbUrl.toString();
        }
        // download application apk file.
        ThreadUtil2.execute(new DownloadApkTask(this, context));
    }

    /**
     * copy icon file from assets to cache directory.
     */
    private String copyAssetToCache(String iconFilePath) {
        // Copies the asset to DOWNLOAD_DIR + "icon/" + name and returns that path. The result is
        // null if the asset cannot be opened. If the write itself throws, the path is still
        // returned, because toPath is set before writing.
        InputStream inputStream = null;
        String toPath = null;
        try {
            String iconFileDir = LauncherImageUtil.DOWNLOAD_DIR + "icon/";
            inputStream = this.getAssets().open(iconFilePath);
            if (inputStream != null) {
                toPath = iconFileDir + iconFilePath;
                FileUtils.createDir(iconFileDir);
                FileUtils.writeToFile(inputStream, toPath);
            }
        } catch (Exception e) {
            Log.i("DEBUG", "load data/file dir recommand icon error.", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return toPath;
    }

    /** 从assets文件新建Bitmap对象 */
    private Bitmap loadAssetBitmap(String fileName) {
        // Returns null when the asset is missing or cannot be decoded. The stream is closed only
        // on success.
        Bitmap iconBitmap = null;
        AssetManager assetManager = getResources().getAssets();
        InputStream is = null;
        try {
            is = assetManager.open(fileName);
            iconBitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException ex) {
        }
        return iconBitmap;
    }

    /** 开关打开且广告可见时，手指在安装按钮上抬起视为点击下载 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        // Raw screen coordinates are compared with the install button's on-screen bounds, which
        // are recomputed on every check. For example, a button at (100, 800) sized 200x80 gives
        // the rect 100..300 by 800..880, so a finger lifted at (150, 850) counts as a tap. The
        // event is always passed on to super, so normal click handling still runs as well.
        int[] mevents = new int[2];
        mevents[0] = (int) motionevent.getRawX();
        mevents[1] = (int) motionevent.getRawY();
        if (motionevent.getAction() == MotionEvent.ACTION_UP && awaitingTap && launchCheckBox.isChecked()
                && adView.getVisibility() == View.VISIBLE) {
            updateButtonRect();
            if (buttonRect.contains(mevents[0], mevents[1])) {
                HiAnalytics.submitEvent(this, 66202302, "1");
                handler.dealPostDelayed(new FinishWizardDelayedRunnable(this), 1000);
            }
        }
        return super.dispatchTouchEvent(motionevent);
    }

    /**
     * The rect stays unchanged when installButton is null; otherwise it is filled from the
     * button's screen position and size.
     */
    private void updateButtonRect() {
        if (installButton != null) {
            installButton.getLocationOnScreen(this.locationBuffer);
            this.buttonRect.left = this.locationBuffer[0];
            this.buttonRect.top = this.locationBuffer[1];
            this.buttonRect.right = this.buttonRect.left + this.installButton.getWidth();
            this.buttonRect.bottom = this.buttonRect.top + this.installButton.getHeight();
        }
    }
}
