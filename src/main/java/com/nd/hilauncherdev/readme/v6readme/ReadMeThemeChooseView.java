/*
 * Theme chooser view with two cards: a built-in default theme at index 0 and one downloadable
 * theme, described by a fixed ThemeDetail, at index 1. Construction inflates the layout, builds
 * both ThemeItem2 entries, binds their previews and registers a receiver for download-state and
 * install broadcasts, unregistered on detach and registered again on attach. Card clicks flip the
 * checked flags, then refresh the marks and card scales; a tap on the custom mark starts the
 * download, and applySelectedTheme applies whichever checked theme is installed. The ThemeItem2
 * fields checked, installed, state and progress are the state every refresh reads.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.themeshop.theme.download.ThemeAppDownUtil;
import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeDetail;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.RoundProgressBar;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.Logger2;
import com.nd.hilauncherdev.kitset.util.MessageUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.db.DowningTaskDao;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * themeItems is a raw List, so every read casts to ThemeItem2; this annotation silences the
 * resulting warnings.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ReadMeThemeChooseView extends RelativeLayout implements View.OnClickListener {

    private ImageView backgroundImage;
    private LinearLayout defaultThemeLayout;
    private ImageView defaultPreview;
    private ImageView defaultCheck;
    private LinearLayout customThemeLayout;
    private ImageView customPreview;
    private View customCheckContainer;
    private ImageView customCheck;

    private RoundProgressBar downloadProgress;
    private ImageView loadingAnimation;

    // Holds exactly two items after loadThemeItems, and every reader uses get(0) and get(1), so it
    // must be filled before any other method runs.
    private List themeItems;
    // Forwarded as the last argument of every applyThemeWithoutDialogCrossProcessEx call; defaults
    // to true.
    private boolean autoLauncher = true;
    // Tracks whether installReceiver is currently registered, so attach and detach neither
    // register twice nor unregister a receiver that is not registered.
    private boolean receiverRegistered = false;

    // Only the downloadable item is put here, keyed by its server-side detail id.
    HashMap<String, ThemeItem2> themeItemsById = new HashMap<String, ThemeItem2>();

    // Shared scale holders: the selected card grows from 0.9 to 1.0 and the other shrinks from 1.0
    // to 0.9.
    PropertyValuesHolder scaleXUp, scaleYUp, scaleXDown, scaleYDown;

    public ReadMeThemeChooseView(Context context) {
        super(context);
        scaleXUp = PropertyValuesHolder.ofFloat("scaleX", 0.90f, 1.0f);
        scaleYUp = PropertyValuesHolder.ofFloat("scaleY", 0.90f, 1.0f);
        scaleXDown = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.90f);
        scaleYDown = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.90f);

        initViews();
    }

    public ReadMeThemeChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleXUp = PropertyValuesHolder.ofFloat("scaleX", 0.90f, 1.0f);
        scaleYUp = PropertyValuesHolder.ofFloat("scaleY", 0.90f, 1.0f);
        scaleXDown = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.90f);
        scaleYDown = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.90f);

        initViews();
    }

    private void initViews() {
        // Attaching to this view makes the inflated children reachable through the findViewById
        // calls below.
        LayoutInflater.from(getContext()).inflate(R.layout.readme_theme_chooser_layout, this,
            true);

        backgroundImage = (ImageView) findViewById(R.id.readme_theme_bg);
        defaultThemeLayout = (LinearLayout) findViewById(R.id.readme_theme_default_layout);
        defaultPreview = (ImageView) findViewById(R.id.readme_theme_default_preview);
        defaultCheck = (ImageView) findViewById(R.id.readme_theme_default_check);
        customThemeLayout = (LinearLayout) findViewById(R.id.readme_theme_custom_layout);
        customPreview = (ImageView) findViewById(R.id.readme_theme_custom_preview);
        customCheckContainer = findViewById(R.id.readme_theme_custom_check_container);
        customCheck = (ImageView) findViewById(R.id.readme_theme_custom_check);
        downloadProgress = (RoundProgressBar) findViewById(R.id.readme_theme_custom_progressBar);
        // The layout must give this view an AnimationDrawable background, which is started right
        // away.
        loadingAnimation = (ImageView) findViewById(R.id.readme_theme_loading_animation);

        ((AnimationDrawable) loadingAnimation.getBackground()).start();

        // Both card layouts and both check marks route to onClick, which dispatches on the view
        // id.
        defaultThemeLayout.setOnClickListener(this);
        customThemeLayout.setOnClickListener(this);
        defaultCheck.setOnClickListener(this);
        customCheck.setOnClickListener(this);

        // Items must be loaded before images are bound, since binding reads both entries. The
        // receiver registered here is unregistered on detach and registered again on attach.
        loadThemeItems();
        bindThemeImages();

        registerInstallReceiver();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Refreshes marks without animation once focus arrives; by then the previews are laid out,
        // so the center pivots use real widths rather than zero.
        if (hasWindowFocus) {
            updateCheckMarks(false);
        }
    }

    /**
     * 注册下载、安装广播
     */
    public void registerInstallReceiver() {
        // One receiver handles both the download-state action and the install response action.
        IntentFilter filter = new IntentFilter(DownloadActions.APK_DOWNLOAD_STATE_ACTION);
        filter.addAction("nd.pandahome.response.theme.apt.install");
        // installReceiver is a field initializer, so it is already set when the constructor body
        // reaches initViews and this call.
        getContext().registerReceiver(installReceiver, filter);
        receiverRegistered = true;
    }

    /**
     * 注销下载、安装广播
     */
    private void unregisterInstallReceiver() {
        // Skipping when not registered avoids the IllegalArgumentException that unregisterReceiver
        // throws for an unknown receiver.
        if (installReceiver != null && receiverRegistered) {
            getContext().unregisterReceiver(installReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger2.error("Read me onFinishInflate");
    }

    private void bindThemeImages() {
        // position holds a drawable resource id, set in loadThemeItems, not an index.
        ThemeItem2 theme0 = (ThemeItem2) themeItems.get(0);
        ThemeItem2 theme1 = (ThemeItem2) themeItems.get(1);
        defaultPreview.setImageResource(theme0.position);
        customPreview.setImageResource(theme1.position);
    }

    private void animateSelection(boolean animate) {
        ThemeItem2 theme0 = (ThemeItem2) themeItems.get(0);
        ThemeItem2 theme1 = (ThemeItem2) themeItems.get(1);

        // setSelectedIndex keeps exactly one item checked, so only one of these two blocks runs
        // per call.
        if (theme0.checked) {
            if (animate) {
                // Pivots at the center make the scale shrink toward the middle of each preview.
                ViewHelper.setPivotX(defaultPreview,
                    (float) (defaultPreview.getWidth() / 2));
                ViewHelper
                    .setPivotY(defaultPreview, (float) (defaultPreview.getHeight() / 2));
                ViewHelper.setPivotX(customPreview,
                    (float) (customPreview.getWidth() / 2));
                ViewHelper.setPivotY(customPreview,
                    (float) (customPreview.getHeight() / 2));
                // Animated path runs 100 ms, e.g. default from 0.9 to 1.0 while custom goes from
                // 1.0 to 0.9.
                ObjectAnimator.ofPropertyValuesHolder(
                    defaultPreview, scaleXUp, scaleYUp).setDuration(100L)
                    .start();
                ObjectAnimator.ofPropertyValuesHolder(
                    customPreview, scaleXDown, scaleYDown).setDuration(100L)
                    .start();
            } else {
                ViewHelper.setPivotX(defaultPreview,
                    (float) (defaultPreview.getWidth() / 2));
                ViewHelper
                    .setPivotY(defaultPreview, (float) (defaultPreview.getHeight() / 2));
                ViewHelper.setPivotX(customPreview,
                    (float) (customPreview.getWidth() / 2));
                ViewHelper.setPivotY(customPreview,
                    (float) (customPreview.getHeight() / 2));

                // Without animation the end scales are set directly; focus changes and progress
                // refreshes take this path.
                ViewHelper.setScaleX(defaultPreview, 1.0f);
                ViewHelper.setScaleY(defaultPreview, 1.0f);
                ViewHelper.setScaleX(customPreview, 0.9f);
                ViewHelper.setScaleY(customPreview, 0.9f);
            }
        }

        // Mirror of the block above with the roles of the two previews swapped.
        if (theme1.checked) {
            if (animate) {
                ViewHelper.setPivotX(defaultPreview,
                    (float) (defaultPreview.getWidth() / 2));
                ViewHelper
                    .setPivotY(defaultPreview, (float) (defaultPreview.getHeight() / 2));
                ViewHelper.setPivotX(customPreview,
                    (float) (customPreview.getWidth() / 2));
                ViewHelper.setPivotY(customPreview,
                    (float) (customPreview.getHeight() / 2));
                ObjectAnimator.ofPropertyValuesHolder(
                    customPreview, scaleXUp, scaleYUp).setDuration(100L)
                    .start();
                ObjectAnimator.ofPropertyValuesHolder(
                    defaultPreview, scaleXDown, scaleYDown).setDuration(100L)
                    .start();
            } else {
                ViewHelper.setPivotX(defaultPreview,
                    (float) (defaultPreview.getWidth() / 2));
                ViewHelper
                    .setPivotY(defaultPreview, (float) (defaultPreview.getHeight() / 2));
                ViewHelper.setPivotX(customPreview,
                    (float) (customPreview.getWidth() / 2));
                ViewHelper.setPivotY(customPreview,
                    (float) (customPreview.getHeight() / 2));
                ViewHelper.setScaleX(customPreview, 1.0f);
                ViewHelper.setScaleY(customPreview, 1.0f);
                ViewHelper.setScaleX(defaultPreview, 0.9f);
                ViewHelper.setScaleY(defaultPreview, 0.9f);
            }
        }
    }

    /**
     * 更新符号
     */
    private void updateCheckMarks(boolean animate) {
        ThemeItem2 theme0 = (ThemeItem2) themeItems.get(0);
        ThemeItem2 theme1 = (ThemeItem2) themeItems.get(1);

        if (theme0.checked) {
            defaultCheck.setVisibility(View.VISIBLE);
            // The default item is created installed and never changed, so its mark is always the
            // selected foreground.
            defaultCheck.setImageResource(R.drawable.background_theme_card_bottom_fg);
            animateSelection(animate);
        } else {
            defaultCheck.setVisibility(View.INVISIBLE);
        }

        if (theme1.checked) {
            customCheckContainer.setVisibility(View.VISIBLE);
            // Selected but not installed shows the download icon, the mark onClick reacts to.
            if (theme1.installed) {
                customCheck.setImageResource(R.drawable.background_theme_card_bottom_fg);
            } else {
                customCheck.setImageResource(R.drawable.background_theme_card_download);
            }

            animateSelection(animate);

        } else if (theme1.state == 0) {
            // Reached when the custom card is not selected: its mark shows as a download icon only
            // while state is 0 and progress is above zero.
            if (theme1.progress > 0) {
                customCheckContainer.setVisibility(View.VISIBLE);
                customCheck.setImageResource(R.drawable.background_theme_card_download);
            } else {
                customCheckContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            customCheckContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化数据
     */
	private void loadThemeItems() {
        // The list is reused and cleared, so a repeat call rebuilds the two items instead of
        // appending.
        if (themeItems == null) {
            themeItems = new ArrayList();
        }
        themeItems.clear();

        ThemeItem2 item0 = new ThemeItem2(this);
        item0.title = "Default";
        // This id is what applySelectedTheme passes when the default card is chosen.
        item0.themeId = "0";
        item0.position = R.drawable.readme_theme_default;
        item0.installed = true;
        item0.checked = true;

        ThemeItem2 item1 = new ThemeItem2(this);
        item1.title = "Purple Sparkle";
        // Stays empty unless the theme is found installed below.
        item1.themeId = "";
        item1.position = R.drawable.readme_theme_custom;
        item1.installed = false;
        item1.checked = false;

        // Fixed server-side detail used later to start the download and in the id check of
        // updateProgress.
        ThemeDetail detail = new ThemeDetail();
        detail.setName("Purple Sparkle");
        detail.setId("5892");
        detail.setDownloadUrl("http://res.themes.example/2016/10/28/36a075f19eed445e8ee60012247e343a.apt");
        detail.setLargePostersUrl("http://img.themes.example/2016/10/28/1c2dcee7965e47ea9839812b8daf44e7-1.jpg");

        // The server id is resolved through DowningTaskDao, and the install check uses that
        // resolved id.
        String effectiveId = DowningTaskDao.getInstance(getContext()).getEffectiveThemeId(detail.getId());
        try {
            boolean installed = ThemeManager2.getInstance().isThemeInstalled(getContext(), effectiveId);
            if (installed) {
                item1.themeId = effectiveId;
                item1.installed = true;
            } else {
                item1.installed = false;
            }
        } catch (Exception e) {
            // A failing install check only prints the trace; item1 stays uninstalled with an empty
            // themeId.
            e.printStackTrace();
        }

        item1.detail = detail;

        themeItems.add(item0);
        themeItems.add(item1);

        themeItemsById.put(item1.detail.getId(), item1);
    }

    // Time of the last accepted click, used by the 100 ms throttle in onClick.
    private long lastClickTime = 0;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered, so the first attach skips this; later attaches
        // restore what detach removed.
        if (!receiverRegistered) {
            registerInstallReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration made during construction or on a later attach.
        unregisterInstallReceiver();
    }

    @Override
    public void onClick(View view) {
        // 防止连续点击
        if ((System.currentTimeMillis() - lastClickTime) > 100) {
            // Only accepted clicks move the timestamp: clicks at 0, 60 and 120 ms are accepted,
            // ignored, accepted.
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }

        final int id = view.getId();

        // Tapping a card layout selects it and animates the previews.
        if (id == R.id.readme_theme_default_layout) {
            selectTheme(0, true);
        } else if (id == R.id.readme_theme_default_preview || id == R.id.readme_theme_default_check) {
            // 不处理
        } else if (id == R.id.readme_theme_custom_layout) {
            selectTheme(1, true);
        } else if (id == R.id.readme_theme_custom_preview) {
            // 不处理
        } else if (id == R.id.readme_theme_custom_check) {
            ThemeItem2 theme1 = (ThemeItem2) themeItems.get(1);
            // A download starts only when the theme is not installed and its state is not 0;
            // otherwise the tap does nothing.
            if (!theme1.installed && theme1.state != 0) {
                HiAnalytics.submitEvent(getContext(), 66202301, "3");
                ThemeDetail detail = theme1.detail;
                // Takes id, download URL, name, poster URL and cid from the fixed detail built in
                // loadThemeItems.
                ThemeAppDownUtil.startDownTheme(getContext(), detail.getId(), detail.getDownloadUrl(),
                    detail.getName(), detail.getLargePostersUrl(), detail.getCid());
                MessageUtils.showMessage(getContext(), R.string.theme_cancel);
            }
        }
    }

    private void selectTheme(int index, boolean animate) {
        setSelectedIndex(index);
        updateCheckMarks(animate);
    }

    private void setSelectedIndex(int index) {
        // Indices other than 0 and 1 leave both flags unchanged.
        if (index == 0) {
            ((ThemeItem2) themeItems.get(0)).checked = true;
            ((ThemeItem2) themeItems.get(1)).checked = false;
        } else if (index == 1) {
            ((ThemeItem2) themeItems.get(0)).checked = false;
            ((ThemeItem2) themeItems.get(1)).checked = true;
        }
    }

    /**
     * 切换主题
     */
    public void applySelectedTheme() {
        // Themes are applied through the application context. The default is always applied; the
        // custom theme only when installed, otherwise just its selection event is recorded.
        ThemeItem2 theme0 = (ThemeItem2) themeItems.get(0);
        if (theme0.checked) {// default theme
            ThemeHelper.applyThemeWithoutDialogCrossProcessEx(LauncherImageUtil.getApplicationContext(), theme0.themeId, true, true, autoLauncher);
            HiAnalytics.submitEvent(LauncherImageUtil.getApplicationContext(), 66202301, "1");
        } else {
            ThemeItem2 theme1 = (ThemeItem2) themeItems.get(1);
            if (theme1.checked) {
                HiAnalytics.submitEvent(LauncherImageUtil.getApplicationContext(), 66202301, "2");
                if (theme1.installed) {
                    // A separate event marks that the custom theme was actually applied.
                    HiAnalytics.submitEvent(getContext(), 66202301, "4");
                    ThemeHelper.applyThemeWithoutDialogCrossProcessEx(LauncherImageUtil.getApplicationContext(), theme1.themeId, true, true, autoLauncher);
                }
            }
        }
    }

    public void onThemeChooserIdle() {
    }

    // Sets the last flag passed when applying a theme; call before applySelectedTheme.
    public void setAutoLauncher(boolean autoLauncher) {
        this.autoLauncher = autoLauncher;
    }

    /**
     * 下载进度通知
     */
    private BroadcastReceiver installReceiver = new ThemeStateReceiver(this);

    /**
     * 隐藏进度条，显示下载符号
     */
    final void hideProgress() {
        // Hides the progress ring and redraws the marks without animation.
        downloadProgress.setVisibility(View.INVISIBLE);
        updateCheckMarks(false);
    }

    /**
     * 更新进度条
     */
    final void updateProgress() {
        // Shows the ring with the item's progress for any state except 3 and 8, which leave it as
        // is, and 7, which hides it and refreshes the marks; e.g. state 2 with progress 40 shows
        // the ring at 40.
        ThemeItem2 theme1 = (ThemeItem2) themeItems.get(1);
        // Nothing happens if the detail has no id.
        if (!StringUtils.isEmpty((CharSequence) theme1.detail.getId())) {
            switch (theme1.state) {
                case 3:
                case 8:
                    break;
                case 7:
                    downloadProgress.setVisibility(View.INVISIBLE);
                    updateCheckMarks(false);
                    break;
                default:
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadProgress.setProgress(theme1.progress);
                    break;
            }
        }
    }
}
