/*
 * Search panel that switches among three child views: the popular-word list (mode 1), the shared
 * local and hot-word result view (mode 2) and the remote result view (mode 3). After inflation it
 * wires the input box, the side button and the collapse button, and attaches itself to an
 * app-source singleton chosen by channel type. Searches start from the input box, popular-word
 * taps or history records, and most go through doSearch. doSearch throttles, sets the engine type,
 * hides the keyboard, shows mode 3 and loads the word. currentView is shared by showView and
 * dispatchKeyEvent, so back steps out of whichever mode was last shown.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.commonview.MaterialImageView;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.launcher.search.e.SearchEngine;
import com.nd.hilauncherdev.launcher.search.helper.LoadPopularWordsDataHelper;
import com.nd.hilauncherdev.launcher.search.model.AppSourceProvider;
import com.nd.hilauncherdev.launcher.search.model.ChineseAppSource;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nd.hilauncherdev.launcher.search.model.PopularWordView;
import com.nd.hilauncherdev.launcher.search.model.SocialAppSource;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

public class PopularWordsSearchLinearLayout extends RelativeLayout implements HotWordListener, PopularWordSelectListener {
    /**
     * The same numbers serve as showView modes and as engine types passed to the words model: 1
     * for popular or hint words, 2 for typed words and history records, 3 for the remote view.
     */
    private static final int MODE_FIRST = 1;
    private static final int MODE_SECOND = 2;
    private static final int MODE_THIRD = 3;

	EditText searchInput;
    ImageView searchButton;
    private LinearLayout popularContainer;
    PopularScrollView popularScrollView;
    public SearchLocalAndRemoteView localAndRemoteView;
    public SearchRemoteView remoteView;
    private MaterialImageView materialButton;
    private AppSourceProvider wordsModel;
    /**
     * Raw list of PopularWordInfo, reloaded on every pickPopularWord call.
     */
    List popularWords;
    /**
     * Set true once pickPopularWord finds at least one word; submitSearch then treats the hint as
     * a real popular word that may be searched on empty input.
     */
    boolean hasWords = false;
    private int currentView = MODE_FIRST;// 默认为第一页模式
    private Context context;
    private Activity activity;
    /**
     * Time of the last search doSearch accepted; it drives the 2000 ms throttle.
     */
    private long lastClickTime = 0;
    /**
     * Receives the delayed messages with arg1 = 1 that dispatchKeyEvent posts.
     */
    public Handler handler = new SearchHintHandler(this);
    /**
     * Entry point code from setPopularWordsList; reportClick maps 1 to 4 to analytics ids and
     * ignores other values.
     */
    private int enterFrom;

    public PopularWordsSearchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 各个子模块引用
        popularContainer = (LinearLayout) findViewById(2131166240);
        popularScrollView = (PopularScrollView) findViewById(2131166254);
        searchButton = (ImageView) findViewById(2131166263);
        searchInput = (EditText) findViewById(2131166262);
        materialButton = (MaterialImageView) findViewById(2131166264);
        // 延迟初始化搜索结果视图和搜索转换界面
        ViewStub stub = (ViewStub) findViewById(2131166241);
        // The stub is inflated before the lookups of localAndRemoteView and remoteView below, so
        // those findViewById calls run against the inflated layout.
        stub.inflate();
        // 本地和热词搜索共用布局

        localAndRemoteView = (SearchLocalAndRemoteView) findViewById(2131166279);
        // this.activity is assigned only in setPopularWordsList, which passes it to this view
        // again.
        localAndRemoteView.setActivity(this.activity);
        // Must precede setQuery, because setQuery's one-time setup calls setEnabled on this input
        // box.
        localAndRemoteView.setTxtSearchInput(searchInput);

        // The first setQuery call, with any argument, runs the shared view's one-time setup of its
        // lists and adapters.
        localAndRemoteView.setQuery(null);
        // 远程搜索
        remoteView = (SearchRemoteView) findViewById(2131166242);
        remoteView.setRemoteViewListener(this);

        // 绑定事件
        bindListeners();
        initWordsModel();
    }

    private void initWordsModel(){
        // Channel type 3 selects the ChineseAppSource singleton and every other value selects
        // SocialAppSource; attachView registers this layout with it.
        if (ChannelUtil.channelType==3) {
            wordsModel = ChineseAppSource.getInstance();
        } else {
            wordsModel = SocialAppSource.getInstance();
        }

        wordsModel.attachView(getContext(), this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 初始化所有的事件监听.
     */
    private void bindListeners() {
        // 搜索框旁的点击搜索按钮
        searchButton.setOnClickListener(new SearchClearClickListener(this));

        // 文本输入完成事件
        searchInput.setOnKeyListener(new SearchEnterKeyListener(this));

        // 输入框内容变更事件
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        materialButton.setMaterialEffectsOnClickListener(new SearchCollapseListener(this));

    }

    /**
     * 触发搜索
     */
    final void submitSearch() {
        // Typed text is searched in mode 2. With an empty box, the hint is searched in mode 1 only
        // if it came from the popular list; otherwise nothing happens. Example: empty box, hint
        // "weather" from the list, gives submitWord(1, "weather").
        if (searchInput != null && searchInput.getText() != null && searchInput.getText().length() != 0) {
            submitWord(MODE_SECOND, new PopularWordInfo(searchInput.getText().toString()));
        } else {
            if (hasWords) {
                submitWord(MODE_FIRST, new PopularWordInfo(searchInput.getHint().toString()));
            }
        }
    }

    /**
     * 随机选择热词
     * @return 热词名
     */
    final String pickPopularWord() {
        String word = "";
        // The list is reloaded on every call, so each hint reflects current data.
        popularWords = LoadPopularWordsDataHelper.loadPopularWordsData(getContext());
        if (popularWords != null && popularWords.size() > 0) {
            // Uniform random index: with 5 words and Math.random() = 0.73, the product 3.65
            // truncates to index 3. It stays below size because Math.random() is below 1.
            int index = (int) (Math.random() * popularWords.size());
            PopularWordInfo popularWordInfo = (PopularWordInfo) popularWords.get(index);
            word = popularWordInfo.getWordsText();
            hasWords = true;
        } else {
            // No words: the hint falls back to a string resource and hasWords keeps its value.
            word = context.getString(2131296761);
        }
        return word;
    }

    /**
     * 触发搜索过程
     */
    public void submitWord(int model, PopularWordInfo wordInfo) {
        doSearch(model, wordInfo);
        // Runs even when doSearch drops the search through its throttle.
        reportClick();
    }

    private void doSearch(int model, PopularWordInfo wordInfo) {
        long mCurClickTime = System.currentTimeMillis();
        // Searches within 2000 ms of the last accepted one are dropped silently. Example: accepted
        // at t=10000, a tap at 11500 is ignored and a tap at 12000 is accepted. Only accepted
        // searches move lastClickTime.
        if (mCurClickTime - lastClickTime >= 2000) {
            lastClickTime = mCurClickTime;
            if (ChannelUtil.channelType==3) {
                wordsModel = ChineseAppSource.getInstance();
            } else {
                wordsModel = SocialAppSource.getInstance();
            }
            // The mode argument becomes the engine type: 1 for popular or hint words, 2 for typed
            // words and records.
            wordsModel.setEngineType(model);

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
            if (remoteView != null) {
                // Shows mode 3 without keyboard focus before the word loads into it.
                showView(MODE_THIRD, false);
                remoteView.loadWord(true, wordInfo);
                // The word enters the history list only when some network reports CONNECTED.
                if (SearchLocalAndRemoteView.isNetworkConnected(context))
                    popularScrollView.addPopularWordRecord(wordInfo);
            }
        }
    }

    /**
     * Supplies the activity and entry code, registers this layout as the scroll view's callback
     * and refreshes its contents.
     */
    public void setPopularWordsList(Activity activity, int enterFrom) {
        this.activity = activity;
        localAndRemoteView.setActivity(this.activity);
        this.enterFrom = enterFrom;
        popularScrollView.setScrollEnterFrom(this.enterFrom);
        popularScrollView.setScrollViewCallBackListener(this);
        popularScrollView.refreshAll();
    }

    public void setSearchWidgetPoularWordsOnTextView(PopularWordInfo wordInfo) {
        // Focuses the box and raises the keyboard, then replaces the hint with a random popular
        // word or the fallback string.
        setEditViewFocus();
        searchInput.setHint(pickPopularWord());
    }

    /**
     * 刷新热词列表
     */
    public void stopPopularScroll() {
        if (popularScrollView != null) {
            // Calls refreshAds on the scroll view when it exists.
            popularScrollView.refreshAds();
        }
    }

    /**
     * 输入框获取焦点
     */
    public void setEditViewFocus() {
        // Makes the box focusable in both touch and non-touch modes before requesting focus, then
        // asks the input method to show the keyboard.
        if (searchInput != null) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchInput, 0);
        }
    }

    /**
     * Every view is hidden and its animation cleared before the requested one is shown. An unknown
     * mode leaves all of them hidden and currentView unchanged.
     */
    void showView(int model, boolean animation) {
        // 初始化所有的视图
        if (popularContainer != null) {
            popularScrollView.clearAnimation();
            popularContainer.setVisibility(View.GONE);
        }
        if (remoteView != null) {
            remoteView.clearAnimation();
            remoteView.setVisibility(View.GONE);
        }
        if (localAndRemoteView != null) {
            localAndRemoteView.setVisibility(View.GONE);
        }

        if (popularScrollView != null) {
            popularScrollView.clearAnimation();
            popularScrollView.setVisibility(View.GONE);
        }

        switch (model) {
        case MODE_FIRST:
            if (popularContainer != null && popularScrollView != null) {
                popularContainer.setVisibility(View.VISIBLE);
                popularScrollView.setVisibility(View.VISIBLE);
                currentView = MODE_FIRST;
                // With animation, both views start at alpha 0.7 and fade to 1 over 500 ms. Without
                // animation, the input box takes focus and the keyboard is raised instead.
                if (animation) {
                    ViewHelper.setAlpha(popularScrollView, 0.7f);
                    ViewHelper.setAlpha(popularContainer, 0.7f);
                    animateAlpha(popularContainer, 0.7f, 1, 500, null);
                    animateAlpha(popularScrollView, 0.7f, 1, 500, null);
                } else {
                    setEditViewFocus();
                }
            }
            break;
        case MODE_SECOND:

            // 显示本地搜索和热词搜索共用的view
            if (popularContainer != null && localAndRemoteView != null) {
                // Mode 2 keeps the popular container visible alongside the shared view and gives
                // the input box focus.
                popularContainer.setVisibility(View.VISIBLE);
                localAndRemoteView.setVisibility(View.VISIBLE);
                setEditViewFocus();
                currentView = MODE_SECOND;

            }

            break;

        case MODE_THIRD:
            if (popularContainer != null && remoteView != null) {
                // Mode 3 requires popularContainer to exist but leaves it hidden; only the remote
                // view shows, fading in from 0.2 over 500 ms.
                final View remoteViewCopy = remoteView;
                remoteViewCopy.setVisibility(View.VISIBLE);
                currentView = MODE_THIRD;
                animateAlpha(remoteViewCopy, 0.2f, 1, 500, null);
            }
            break;
        }
    }

    /**
     * 动画
     * @param view 动画View
     * @param fromAlpha 开始透明度
     * @param toAlpha 结束透明度
     * @param duration 动画时长
     * @param animatorListener 回调
     */
    private void animateAlpha(View view, float fromAlpha, float toAlpha, int duration, com.nineoldandroids.animation.AnimatorListenerAdapter animatorListener) {
        // Uses the nineoldandroids ObjectAnimator on the "alpha" property with an ease-in-out
        // curve. The listener is optional and receives the animation's lifecycle callbacks.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * 实现ScrollView的回调.
     * 
     * @see com.nd.hilauncherdev.launcher.search.view.HotWordListener#onRefresh()
     */
    @Override
    public void onRefresh() {
        // Fades the remote view from 1 to 0.5 over 300 ms and passes the animation's end to
        // PopularWordsEnterAnimatorListener.
        if (remoteView != null) {
            animateAlpha(remoteView, 1, 0.5f, 300, new PopularWordsEnterAnimatorListener(this));
        }
    }

    /*
     * (non-Javadoc)
     * @see com.nd.hilauncherdev.launcher.search.view.PopularWordSelectListener#onWordSelected(com.nd.hilauncherdev.launcher.search.model.PopularWordInfo)
     */
    @Override
    public void onWordSelected(PopularWordInfo wordInfo) {
    	// Unlike doSearch, this path has no throttle and no showView call, loads with false as the
    	// first argument, always uses engine type 2 and does not report a click.
    	if (ChannelUtil.channelType==3) {
            wordsModel = ChineseAppSource.getInstance();
        } else {
            wordsModel = SocialAppSource.getInstance();
        }
        wordsModel.setEngineType(MODE_SECOND);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        if (remoteView != null) {
            remoteView.loadWord(false, wordInfo);
            if (SearchLocalAndRemoteView.isNetworkConnected(context)) {
                popularScrollView.addPopularWordRecord(wordInfo);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.nd.hilauncherdev.launcher.search.view.PopularWordSelectListener#onRecordChosen(com.nd.hilauncherdev.launcher.search.model.PopularWordView)
     */
    @Override
    public void onRecordChosen(PopularWordView wordView) {
        if (wordView.getWordInfo() != null) {
            // A history record is searched in mode 2 through the throttled path, without
            // reportClick.
            doSearch(MODE_SECOND, wordView.getWordInfo());
        }
    }

    /*
     * (non-Javadoc)
     * @see com.nd.hilauncherdev.launcher.search.view.PopularWordSelectListener#onPopularWordChosen(com.nd.hilauncherdev.launcher.search.model.PopularWordInfo)
     */
    @Override
    public void onPopularWordChosen(PopularWordInfo wordInfo) {
        if (wordInfo != null) {
            // A tapped popular word is searched as engine type 1 through the throttled path.
            doSearch(MODE_FIRST, wordInfo);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is acted on when released: any non-DOWN action. Back presses take the else branch
        // and post the hint message. In mode 2 the shared view may consume the key; otherwise the
        // text is cleared and mode 1 returns with focus. In mode 3 the remote view may consume it;
        // otherwise it fades out and PopularWordsExitAnimatorListener takes over. Mode 1 falls
        // through to super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_DOWN)) {
            switch (currentView) {

            case MODE_SECOND:
                if (localAndRemoteView != null) {
                    if (localAndRemoteView.onKeyUp(KeyEvent.KEYCODE_BACK, event)) {
                        return true;
                    }
                }
                if (searchInput != null)
                    searchInput.setText("");
                showView(MODE_FIRST, false);
                return true;
            case MODE_THIRD:
                if (remoteView != null) {
                    if (remoteView.onKeyUp(KeyEvent.KEYCODE_BACK, event)) {
                        return true;
                    }
                }

                if (remoteView != null)
                    animateAlpha(remoteView, 1, 0.5f, 300, new PopularWordsExitAnimatorListener(this));
                return true;
            default:
                break;
            }
        } else {
            // Every key event other than a back release, including back presses, posts arg1 = 1 to
            // the handler with a 500 ms delay, then still reaches super.
            Message msg = new Message();
            msg.arg1 = 1;
            handler.sendMessageDelayed(msg, 500);
        }

        return super.dispatchKeyEvent(event);
    }

    public void reportClick() {
        // The engine type comes from the current search-engine setting and is sent with an id pair
        // chosen by enterFrom. Entry codes other than 1 to 4 send nothing.
        int engineType = SearchEngine.getEngineSettingType();
        switch (enterFrom) {
        case 1:
            BussinessAnalytics.submitClickEvent(context, 45010201, 45010203, engineType, 12);
            break;
        case 2:
            BussinessAnalytics.submitClickEvent(context, 44010201, 44010203, engineType, 12);
            break;
        case 3:
            BussinessAnalytics.submitClickEvent(context, 45010101, 45010103, engineType, 12);
            break;
        case 4:
            BussinessAnalytics.submitClickEvent(context, 45010301, 45010303, engineType, 12);
            break;
        default:
            break;
        }
    }

}
