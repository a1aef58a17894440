/*
 * The launcher's search bar widget. It holds a search input whose hint is a random popular word,
 * plus a hot-word strip, a navigation button and a scan button that stays hidden. Inflation binds
 * the child views, applies theme resources and listeners, and hides the whole bar for new users.
 * While attached, it is registered with a refresh broadcast receiver, the theme notifier, the
 * launcher's key handling and ViewRefreshManager, and detaching removes it from each. Clicks go to
 * WidgetViewClickListener, which reads currentWord and the input's hint.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.hilauncherdev.view.refresh.ViewRefreshListener;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.search.helper.LauncherSearchBarHelper;
import com.nd.hilauncherdev.launcher.search.helper.SharePreferencesHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshListener;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;
import com.nd.hilauncherdev.theme.series2.ThemeManager;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class WidgetView extends LinearLayout implements View.OnLongClickListener, ViewRefreshListener, KeyDownHandler,ThemeRefreshListener {

    static final String TAG = "WidgetView";

    private Launcher launcher;

    private LinearLayout hotWordsContainer;

    private ImageView scanButton, navigationButton;

    TextView searchInput;

    private ImageView searchIcon,searchIconAnimated;

    private View separatorView;

    private WidgetHotView hotWordsView;

    private Drawable navigationDrawable = null;
    
    private PopupWindow popupWindow;
    
    private ArrayList popularWords;
    
    /**
     * The popular word whose text is shown as the search hint. WidgetViewClickListener reads it to
     * decide whether a click searches for the hot key.
     */
    PopularWordInfo currentWord;

    Context context;
    
    /**
     * 工具栏点击监听
     */
    private OnClickListener clickListener = new WidgetViewClickListener(this);

    private SearchWidgetRefreshReceiver refreshReceiver;

    /**
     * 获得窗口焦点时，重新选取热词并更新hint
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Each time the window gains focus, a new random hint is picked and faded in.
        if(hasWindowFocus){
            //重新选取热词
            pickHintText();
            if(currentWord!=null){
                //更改hint显示
                searchInput.setHint(currentWord.getWordsText());
                animateAlpha(searchInput, 500, 0.8f);
            }
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public WidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound before onRefresh, because onRefresh uses all of them. onRefresh runs
        // before setupViews, so the fixed navigation image set in applySearchHintStyle replaces
        // the themed one when the view is inflated.
        bindViews();
        //先进行刷新，显示相应的主题资源
        onRefresh();
        setupViews();
        bindListeners();
        updateVisibility();
    }

    private void bindViews() {
        hotWordsContainer = (LinearLayout) findViewById(R.id.ehl_hot_words_container);
        scanButton = (ImageView) findViewById(R.id.image_camera);
        navigationButton = (ImageView) findViewById(R.id.image_nav_web);
        searchInput = (TextView) findViewById(R.id.search_click_input);
        searchIcon = (ImageView)findViewById(R.id.search_icon_image);
        searchIconAnimated = (ImageView)findViewById(R.id.search_icon_image_animation);
        separatorView = findViewById(R.id.search_widget_divider);
        hotWordsView = (WidgetHotView) findViewById(R.id.search_hot_words);
    }

    private void setupViews() {
        applySearchHintStyle();
        FontUtils.applyFont(searchInput.getPaint());
        scanButton.setVisibility(GONE);
        FontUtils.applyFont(hotWordsView.getPaint());
    }

    private void bindListeners() {
        navigationButton.setOnClickListener(clickListener);
        searchInput.setOnLongClickListener(this);
        separatorView.setOnLongClickListener(this);
        searchIcon.setOnClickListener(clickListener);
        searchInput.setOnClickListener(clickListener);
        scanButton.setOnClickListener(clickListener);
        hotWordsView.setOnLongClickListener(this);
    }

    private void updateVisibility() {
        // New users see no widget at all, and the search-icon animation runs only when the widget
        // is shown.
        if(LauncherPreferences.getInstance().isNewUser()){
            setVisibility(View.GONE);
        }else {
            setVisibility(View.VISIBLE);
            showSearchAnimation();
        }
    }

    public void showSearchAnimation() {
    	// Both icons must have been found in the layout before the animation is started.
    	if ((searchIconAnimated != null)&&(searchIcon != null)) {
    		LauncherSearchBarHelper.showWidgetSearchAnimation(context, searchIconAnimated, searchIcon);
		}
    }

    /* 取随机热词 */
    private String pickHintText() {
        String hintString = "";
        // If the list is null or empty, it is loaded from preferences and the default hint string
        // is returned, and currentWord keeps its old value. A random word is picked only on a
        // later call. The callers ignore the return value and use currentWord.
        if(popularWords == null||popularWords.size()==0){
        	popularWords = SharePreferencesHelper.getSharePreferencesHelperInstance(context).getPopularWordsList();
            hintString = context.getString(2131296761);
        }else {
            // Math.random() is in [0,1), so the index is always in range. With 5 words and a value
            // of 0.73, the index is 3.
            int hotIndex = (int)(Math.random()*popularWords.size());
            currentWord = (PopularWordInfo)popularWords.get(hotIndex);
            hintString = currentWord.getWordsText();
        }
        return hintString;
    }
    
    /**
     * 刷新热词提示
     */
    public void refreshHint() {
    	pickHintText();
        if (currentWord != null
                && searchInput != null) {
        	//设置hint显示
        	searchInput.setHint(currentWord.getWordsText());
        	animateAlpha(searchInput, 500, 0.8f);
        }
    }

    /* 透明度渐变动画 */
    private void animateAlpha(View view, int time, float alpha) {
        // Animates from the given alpha up to fully opaque, speeding up as it goes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[] {alpha, 1f});
        animator.setDuration(time); 
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach creates and registers a new receiver. The unregister in onDetachedFromWindow
        // balances it.
        refreshReceiver = new SearchWidgetRefreshReceiver(this);
        IntentFilter refreshFilter = new IntentFilter(HiBroadcastReceiver.ACTION_REFRESH_SEARCH_WIDGET_UI);
        context.registerReceiver(refreshReceiver, refreshFilter);
        ThemeRefreshNotifier.getInstance().addListener(this);
        // Key handling is registered only if setLauncher was called before attach.
        if (launcher != null) {
        	launcher.addListener((KeyDownHandler) this);
        }
        ViewRefreshManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (refreshReceiver != null && context != null) {
        	context.unregisterReceiver(refreshReceiver);
        }
        ThemeRefreshNotifier.getInstance().removeListener(this);
        if (launcher != null) {
        	launcher.removeListener(this);
        }
        ViewRefreshManager.getInstance().removeListener(this);
    	super.onDetachedFromWindow();
    }

    @Override
    public void onRefresh() {
        /* 标签部分 */
        navigationDrawable = ThemeManager2.getInstance().getThemeDrawable("widget_search_navigation");
        scanButton.setImageDrawable(ThemeManager2.getInstance().getThemeDrawable("qrcode_scan_btn_blue"));
        navigationButton.setImageDrawable(navigationDrawable);
        /* 输入框背景及边距 */
        searchInput.setBackgroundDrawable(ThemeManager2.getInstance().getThemeDrawable("widget_search_input_bg"));
        // The input gets 8 dp padding at the top and bottom, 16 dp on the left and none on the
        // right. These are converted to pixels for the current screen.
        int paddingBottom=ScreenUtil.dpToPx(context,8.0f);
        int paddingTop=ScreenUtil.dpToPx(context, 8.0f);
        int paddingLeft=ScreenUtil.dpToPx(context, 16.0f);
        int paddingRight=0;
        searchInput.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        
        // The default theme takes the item colour from a resource, and any other theme parses the
        // colour from its panda_widget_text_color value. The shadow is shown only in the default
        // theme.
        if(ThemeManager.getInstance(context).isDefaultTheme()){ // 系统皮肤
            hotWordsView.setItemColor(getContext().getResources().getColor(2131689734));
        }else{
        	hotWordsView.setItemColor(ColorUtil.parseColorStrict(ThemeManager2.getInstance().getThemeValue("panda_widget_text_color")));
        }
        
        hotWordsView.setmHotWordsText(searchInput);
        hotWordsView.setItemShadow(ThemeManager.getInstance(context).isDefaultTheme());
        
        this.invalidate();
    }

    /**
     * 网络搜索的定制
     */
    private void applySearchHintStyle() {
        SearchUrlHelper.setHintText(LauncherPreferences.getInstance().getWidgetSearchEngine(), searchInput);
        navigationButton.setImageResource(2130839606);
    }
    
	@Override
	public boolean onLongClick(View v) { 
        return performLongClick();
      
    }

	@Override
	public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow.isShowing()) {
            return true;
        }
		return false;
	}
	
	@Override
	public void refreshPaintAndView() { 
        if (searchInput != null) {
            FontUtils.applyFont(searchInput.getPaint());
            searchInput.invalidate();
		}
        if (hotWordsView != null) {
            FontUtils.applyFont(hotWordsView.getPaint());
            hotWordsView.invalidate();
        }
	}
	
    
}
