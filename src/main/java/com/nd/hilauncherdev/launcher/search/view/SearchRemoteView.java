/*
 * Shows web search results for a chosen word, or a hot-word panel with a refresh header when there
 * is no network. After inflation, onFinishInflate wires the top-bar buttons, the input listeners
 * and a reload/open popup. loadWord then builds the search URL, creates or reuses the WebView and
 * picks which panel is shown. Helper listener classes in this package read and change its
 * package-private fields directly, so those fields must be set once inflation finishes. Back key
 * presses walk the page history before the view is reset.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.commonview.MaterialImageView;
import com.nd.hilauncherdev.kitset.commonview.MaterialTextView;
import com.nd.hilauncherdev.kitset.commonview.StopCallback;
import com.nd.hilauncherdev.kitset.commonview.ViewFactory;
import com.nd.hilauncherdev.launcher.search.e.SearchEngine;
import com.nd.hilauncherdev.launcher.search.helper.DipToPxHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 搜索网络页面视图
 *
 */
public class SearchRemoteView extends LinearLayout {

    /**
     * These are the values setCurrentlyShowView and the back-key handling branch on.
     */
    private static final int STATE_HOT_WORDS = 1; // 当前显示的是热词视图
    private static final int STATE_WEB = 2; // 当前显示的是web视图
    Context context;
    MaterialImageView searchButton;
    MaterialImageView backButton;
    EditText inputEditText;
    /**
     * 清楚取词按钮
     */
    ImageView clearTextButton;
    /**
     * Obtained only in the attribute constructor; the cancel callback uses it to hide the
     * keyboard.
     */
    InputMethodManager inputMethodManager;
    /**
     * The word from the last non-null loadWord call. It is restored into the input on cancel, back
     * and reset, and reported on confirm or Enter.
     */
    PopularWordInfo wordInfo;
    /**
     * Created by loadWord and set to null by resetState, so the next loadWord builds a new one.
     */
    WebView webView;
    /**
     * 当前选择的视图
     */
    private int currentShowState = STATE_WEB;
    /**
     * 弹出式窗口的action容器,显示刷新等action
     */
    PopupWindow popupWindow;
    /**
     * The URL built by the last loadWord call.
     */
    String currentUrl;
    /**
     * web视图的ProgressBar
     */
    ProgressBar progressBar;
    // UI 元素
    private LinearLayout hotWordContainer;
    MaterialImageView cancelButton;

    /**
     * Error-style header created inside the hot-word container; its tag holds the refresh view.
     */
    private View hotWordHeader;

    /**
     * These callbacks are created at field initialisation with this view as owner, but they are
     * attached only in initButtons and initHotWordLayout.
     */
    private StopCallback searchButtonListener = new RemoteDismissInputListener(
            this);
    private StopCallback backButtonListener = new RemotePopupShowListener(this);

    private MaterialEffectsListener hotWordRefreshListener = new RemoteLoadUrlListener(
            this);

    private LinearLayout webContainer;

    /**
     * 确定按钮
     */
    private MaterialImageView confirmButton;

    private StopCallback confirmListener = new RemoteConfirmListener(this);
    private StopCallback cancelListener = new RemoteCancelListener(
            this);

    private TextView popupReloadText;
    private TextView popupOpenText;
    /**
     * Receives word selections. It must be set through setRemoteViewListener before Enter or
     * confirm is used, since both call it directly.
     */
    HotWordListener remoteViewListener;

    public SearchRemoteView(Context context) {
        super(context);
        // Only the context is stored here; inputMethodManager stays unset with this constructor.
        this.context = context;
    }

    public SearchRemoteView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hotWordContainer = (LinearLayout) this
                .findViewById(R.id.search_hotword_layout);

        // The order matters: initHotWordLayout needs the hotWordContainer found just above, and
        // later panel switching relies on these views being set.
        initHotWordLayout();
        initButtons();
        initPopupWindow();
    }

    /**
     * 初始化热词布局
     */
    public void initHotWordLayout() {
        // Finds the web container and progress bar and builds the refresh header. The header's tag
        // must be a MaterialTextView for the cast below.
        webContainer = (LinearLayout) findViewById(R.id.search_web_layout);
        progressBar = (ProgressBar) findViewById(R.id.search_web_progress);
        hotWordHeader = ViewFactory.createErrorView(context, hotWordContainer, 0);
        MaterialTextView hotWordRefreshView = (MaterialTextView) hotWordHeader
                .getTag();
        hotWordRefreshView.setMaterialEffectsOnClickListener(hotWordRefreshListener);
    }

    /**
     * 初始化顶栏按钮
     */
    public void initButtons() {
        // Each top-bar button gets its callback here; the visibility of cancel, search and back is
        // then driven by InputFocusListener.
        backButton = (MaterialImageView) findViewById(R.id.searchRemoteBackButton);
        backButton.setMaterialEffectsOnClickListener(backButtonListener);

        searchButton = (MaterialImageView) findViewById(R.id.searchRemoteConfirmButton);
        searchButton.setMaterialEffectsOnClickListener(searchButtonListener);

        cancelButton = (MaterialImageView) findViewById(R.id.searchWebCancelButton);
        cancelButton.setMaterialEffectsOnClickListener(cancelListener);

        clearTextButton = (ImageView) findViewById(R.id.searchRemoteClearInputButton);
        clearTextButton.setOnClickListener(new ClearInputClickListener(this));

        confirmButton = (MaterialImageView) this.findViewById(R.id.searchWebDemoButton);
        confirmButton.setMaterialEffectsOnClickListener(confirmListener);

        // Input listeners: focus changes swap the buttons, text changes toggle the clear button,
        // and Enter confirms the word.
        inputEditText = (EditText) findViewById(R.id.searchRemoteInput);
        // 输入框的action显示解决方案
        inputEditText
                .setOnFocusChangeListener(new InputFocusListener(this));
        // 搜索View的输入框输入监听事件
        inputEditText
                .addTextChangedListener(new InputTextWatcher(this));
        inputEditText
                .setOnKeyListener(new EnterKeyListener(this));
    }

    /**
     * 加载建议词
     *
     * @param userInput 为true时重新创建WebView
     * @param word      建议词信息对象
     */
    public void loadWord(boolean userInput, PopularWordInfo word) {
        // A null word changes nothing: no text, URL or WebView is touched.
        if (word != null) {
            HiAnalytics.submitEvent(context, 61700202, "3");
            inputEditText.setText(word.getWordsText());
            inputEditText.setFocusable(true);

            String url = "";
            // 先尝试在 SettingsPreferences 中获得 url
            String initSearchUrl = SettingsPreferences.getInstance2().getSearchUrl();
            if (!TextUtils.isEmpty(initSearchUrl)) {
                SearchEngine.searchUrl = initSearchUrl;
            }
            try {
                String words = word.getWordsText();
                // Words of key type 2 go into a fixed query format without trimming. All other
                // words are trimmed and appended to the engine URL. Example: " cats " with key
                // type 1 yields the engine URL followed by "cats".
                if (word.getKeyType() == 2) {
                    url = String
                            .format(
                                    "http://www.my1search.com/?pubid=YOUR_PUBID&q=%s",
                                    URLEncoder.encode(words, "UTF-8"));
                } else {
                    url = SearchEngine.searchUrl
                            + URLEncoder.encode(words.trim(), "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 is reported unsupported, the URL stays empty, and that empty URL is
                // what gets stored and loaded.
                e.printStackTrace();
            }

            currentUrl = url;

            wordInfo = word;

            // When userInput is true a fresh WebView is always built, which drops the page
            // history. When false, any existing one is reused. JavaScript and DOM storage are
            // enabled, with a wide viewport and zoom controls.
            if (userInput) {
                webView = new WebView(context);
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setBuiltInZoomControls(true);
                settings.setUseWideViewPort(true);

                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                webView.setWebViewClient(new WebViewClient());
                webView.setWebChromeClient(new RemoteWebChromeClient(this));

                // The old WebView is removed before the new one is added, so the container holds
                // only one.
                webContainer.removeAllViews();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                webContainer.addView(webView, layoutParams);
            } else {
                // Same setup as above, done only when no WebView exists yet, for example after
                // resetState.
                if (webView == null) {
                    webView = new WebView(context);
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setDomStorageEnabled(true);
                    settings.setBuiltInZoomControls(true);
                    settings.setUseWideViewPort(true);

                    webView.setWebViewClient(new WebViewClient());
                    webView.setWebChromeClient(new RemoteWebChromeClient(this));

                    webContainer.removeAllViews();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                    webContainer.addView(webView, layoutParams);
                }
            }

            // Without a network the URL is still built and stored but not loaded. The load
            // analytics event is sent only when a page is actually requested, and it differs by
            // key type.
            if (!SearchLocalAndRemoteView.isNetworkConnected(context)) {
                // 如果当前没有网络连接，显示热词
                setCurrentlyShowView(STATE_HOT_WORDS);
            } else {
                // 当前有网络连接，载入url的内容
                setCurrentlyShowView(STATE_WEB);
                webView.loadUrl(url);
                if (word.getKeyType() == 2) {
                    HiAnalytics.submitEvent(getContext(), 66700203, "2");
                } else {
                    HiAnalytics.submitEvent(getContext(), 66700203, "1");
                }
            }

        }
    }

    /**
     * 设置当前要显示的view,可用值:STATE_HOT_WORDS,STATE_WEB
     *
     * @param view 要显示的页面
     */
    public void setCurrentlyShowView(int view) {
        //全部设置为不显示
        if (hotWordContainer != null) {
            hotWordContainer.setVisibility(View.GONE);
        }
        if (webContainer != null) {
            webContainer.setVisibility(View.GONE);
        }
        // Both panels are hidden first, so at most one is visible. Any other value leaves both
        // hidden and currentShowState unchanged, and so does a null target container.
        switch (view) {
            case STATE_HOT_WORDS:
                if (hotWordContainer != null) {
                    hotWordContainer.setVisibility(View.VISIBLE);
                    // The refresh header is made visible together with its panel.
                    hotWordHeader.setVisibility(View.VISIBLE);
                    currentShowState = STATE_HOT_WORDS;
                }
                break;
            case STATE_WEB:
                if (webContainer != null) {
                    webContainer.setVisibility(View.VISIBLE);
                    currentShowState = STATE_WEB;
                }
                break;
        }
    }

    /**
     * 将整个View的状态还原
     */
    public void resetState() {
        // Stops and drops the WebView so the next loadWord recreates it, then restores the last
        // word's text with focus cleared. This needs wordInfo to be set whenever the input exists.
        if (webView != null) {
            webView.stopLoading();
            webView = null;
        }

        if (inputEditText != null) {
            inputEditText.clearFocus();
            inputEditText.setText(wordInfo.getWordsText());

        }
    }

    /**
     * 初始化web视图的弹出窗口
     */
    public void initPopupWindow() {
        // Builds the action popup from its layout and wires the reload and open actions to it.
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.search_web_actionbar_popup,
                null);
        popupReloadText = (TextView) contentView
                .findViewById(R.id.search_web_reload_text);
        popupReloadText.setOnClickListener(new ReloadClickListener(this));
        popupOpenText = (TextView) contentView
                .findViewById(R.id.search_web_open_text);
        popupOpenText.setOnClickListener(new RemoteUrlClickListener(this));
        // 创建PopupWindow对象

        popupWindow = new PopupWindow(contentView);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // The width is fixed at 150 dp converted to pixels, and the height wraps the content.
        popupWindow.setWidth(DipToPxHelper.dip2px(context, 150.0F)); // 设置宽度
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // 这个很重要这个设置点击外面区域，popupWindow才消失,样式为透明
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.empty));
        // Being focusable lets the popup take input while it is shown.
        popupWindow.setFocusable(true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In the hot-word state, Back resets the view. In the web state it first steps back
        // through the page history, restoring the word's text and tag and consuming the key; it
        // resets only when there is no history left.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (currentShowState == STATE_HOT_WORDS) {
                resetState();
            } else if (currentShowState == STATE_WEB) {
                if (webView != null) {
                    if (webView.canGoBack()) {
                        inputEditText.clearFocus();
                        inputEditText.setText(wordInfo.getWordsText());
                        inputEditText.setTag(wordInfo);
                        webView.goBack();
                        return true;
                    } else {
                        resetState();
                    }
                }
            }
        }
        // After a reset or for other keys this returns false, so the event is not consumed here
        // and can still be handled further up.
        return false;
    }

    public void setRemoteViewListener(HotWordListener remoteViewListener) {
        this.remoteViewListener = remoteViewListener;
    }

}
