/*
 * A launcher home-screen view for a one-cell memory cleaner. It shows the used-memory percentage
 * as text and in a sector view, and draws its label straight onto the canvas under the icon. On
 * inflation it binds its children, reads memory and picks a normal or "done" icon state. On each
 * layout it sets topMargin and iconRect, and dispatchDraw then scales and draws around them.
 * refreshMemory must run before refreshDisplay, because the second reads the totals and the delta
 * the first stores. cleanMemory starts a clean on a new thread and drives the result float view
 * through cleanTask. The attach and detach callbacks pair the registration of three broadcast
 * receivers and one theme listener.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.ad.cache.AdCacheManager;
import com.nd.hilauncherdev.framework.DragAnimationCallback;
import com.nd.hilauncherdev.framework.view.bubble.BubbleManager;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.ColorUtils;
import com.nd.hilauncherdev.kitset.util.DrawUtils;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.R;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;
import com.nd.hilauncherdev.launcher.support.IconCache;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconLayoutCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconModeHelper;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshListener;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

/**
 * Long clicks, drag-hover callbacks and theme refreshes all come back to this same view.
 */
public class CleanerWidget1x1 extends LinearLayout implements View.OnLongClickListener,DragAnimationCallback, ThemeRefreshListener {

	/**
	 * Set only by computeLayout, so it stays null until the first layout; drawLabel and the
	 * foreground pass in dispatchDraw do nothing while it is null.
	 */
	private Rect iconRect;
	private Rect iconBounds;
	protected int topOffset;
	protected int reservedOffset;
	protected int centerOffset;
	protected int sectorOffset;
	protected int textHeight;
	protected Paint textPaint;
	protected Paint backgroundPaint;
	
	MemoryCleaner memoryManager;
	
	/**
	 * Canvas scale used for exactly one frame after ACTION_DOWN.
	 */
	float pressScale = 0.9f;
	/**
	 * Set on ACTION_DOWN and cleared by the next dispatchDraw, so the pressed shrink covers only
	 * the following draw.
	 */
	boolean pressed = false;
	
	private boolean themeRegistered = false;
	
	FrameLayout iconContainer;
	TextView percentText;
	CleanerSectorView sectorView;
	ImageView statusIcon;
	ImageView normalIcon;
	
	private ImageView doneIcon;
	/**
	 * Static, so every instance in the process shares it; 0 means unset. updateIconState seeds it
	 * with the current time, and cleanMemory resets it to 0 when leaving the done state.
	 */
	private static long lastCleanTime=0L;
	
	CleanerFloatViewController cleanTask;
	
	String labelText;
	private int totalMemory;
	private int usedMemory;
	/**
	 * Used-memory reading from the previous refreshMemory call; it is 0 before the first call,
	 * which keeps that first reading out of the cleaned-memory total.
	 */
	private int lastUsedMemory;
	/**
	 * usedMemory minus lastUsedMemory, so it is negative when memory was freed; display code takes
	 * its absolute value.
	 */
	private int memoryDelta;
	int usedPercent = 0;
	int negativePercent = 0;
	Animation sweepAnimation;
	
	/**
	 * Horizontal pivot for iconScale, set to half the width by computeLayout.
	 */
	float centerX = 0;
	/**
	 * When true, dispatchDraw skips the theme foreground bitmap.
	 */
	boolean frontHidden = false;
	private boolean dragHover= false;
	private float iconScale = 1.0f;
	protected Paint shadowTextPaint;
	boolean customTheme;
	/**
	 * When true, refreshDisplay(true) does not open the result float view; cleanMemory resets it
	 * to false.
	 */
	boolean floatShowing = false;
	
	private Context appContext;
	
	protected int textWidth;
	private RelativeLayout bottomLayout = null;
	private final int backgroundAlpha = 150 ;
	/**
	 * Vertical offset of bottomLayout and of the icon top; updateLayoutParams recomputes it on
	 * every layout.
	 */
	private int topMargin = 0;
	
	public CleanerWidget1x1(Context context) {
		super(context);
		initView(context);
	}
	
	public CleanerWidget1x1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
	
	//1x1布局的清理器
	private void initView(Context context) {
		appContext = context;
		memoryManager = MemoryCleaner.getInstance(context);
		// Five full turns (360 × 5 = 1800 degrees) about the view centre over 7000 ms, slowing
		// towards the end.
		sweepAnimation = new NumberRotateAnimation(this, 0, 360 * 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sweepAnimation.setInterpolator(new DecelerateInterpolator());
		sweepAnimation.setDuration(7000);
		sweepAnimation.setAnimationListener(new CleanAnimationListener(this));
		initPaints();
		//初始化标签名
		labelText = getContext().getString(R.string.cleaner);
		// Custom if either theme manager says so; onRefresh recomputes this on every theme change.
		customTheme = ThemeManager.getInstance(LauncherImageUtil.getApplicationContext()).isCustomTheme() || ThemeManager2.getInstance().getCurrentTheme().isCustomTheme();
		// Field initializers, refreshHandler among them, run after super() and before initView, so
		// the controller receives a non-null handler here.
		cleanTask = new CleanerFloatViewController(context, refreshHandler);
	}
	
	private BroadcastReceiver refreshReceiver = new WidgetRefreshReceiver2(this);
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Three receivers are registered on each attach; onDetachedFromWindow unregisters the same
		// three, so the two calls must stay paired.
		IntentFilter myfilter = new IntentFilter();
		myfilter.addAction("cleanerwidget1x1floatview_dismission_action");
		getContext().registerReceiver(dismissReceiver, myfilter);
		IntentFilter wfilter = new IntentFilter();
		wfilter.addAction("com.nd.pandahome.cleaner");
		wfilter.addAction("com.nd.pandahome.cleaners.refresh");
		getContext().registerReceiver(refreshReceiver, wfilter);
		
		//应用名称与图标刷新监听
		IntentFilter refreshFilters = new IntentFilter();
		refreshFilters.addAction("nd.panda.action.internal.refresh.app.name");
		refreshFilters.addAction(HiBroadcastReceiver.REFRESH_ICON_ACTION);
		getContext().registerReceiver(appRefreshReceiver, refreshFilters);
		// The flag keeps the theme listener from being added twice across repeated attaches.
		if (!themeRegistered) {
			ThemeRefreshNotifier.getInstance().addListener(this);
			themeRegistered = true;
		}
		// The first refresh message fires REFRESH_DELAY (120000 ms) after attach.
		refreshHandler.sendEmptyMessageDelayed(0, REFRESH_DELAY);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (themeRegistered) {
			ThemeRefreshNotifier.getInstance().removeListener(this);
			themeRegistered = false;
		}
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so detach depends on the matching attach having run.
		getContext().unregisterReceiver(refreshReceiver);
		getContext().unregisterReceiver(appRefreshReceiver);	
		getContext().unregisterReceiver(dismissReceiver);
		// Any exception from dismissing the float view is printed and swallowed, so the detach
		// still completes.
		try {
			if (cleanTask != null) {
				cleanTask.dismissFloatView();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Any touch clears the drag tint; the event is still passed to super, so children keep
		// receiving it.
		dragHover = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			invalidate();
			break;
		}
		return super.onInterceptTouchEvent(event);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		// Up and cancel only request a redraw; pressed was already cleared by the last draw, so
		// that redraw is unscaled.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			invalidate();
			break;
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onLongClick(View v) {
		return performLongClick();
	}
	
	private final int CLEANING = 0;
	/**
	 * 2 × 60 × 1000 = 120000 ms.
	 */
	private final int REFRESH_DELAY = 2 * 60 * 1000;
	//经过多久后刷新widget的时间定义为3个小时
	private final int REFRESH_INTERVAL = 3 * 60 * 60 * 1000;
	Handler refreshHandler = new PeriodicRefreshHandler(this);
	/**
	 * Example: total 2000, used 1200, previous 1500. usedPercent is 60, negativePercent is -75 and
	 * memoryDelta is -300, so 300 is added to the stored cleaned total. On the very first call the
	 * previous reading is 0, so nothing is added.
	 */
	final void refreshMemory() {
		totalMemory = memoryManager.getTotalMemory();
		// The first element of the status array is taken as used memory, in the same unit as
		// getTotalMemory.
		usedMemory = memoryManager.getMemoryStatus(getContext())[0];
		usedPercent = (int) ((usedMemory * 100f) / totalMemory);//是一个0-100的整数
		negativePercent = -(int) ((lastUsedMemory * 100f) / totalMemory);
		memoryDelta = usedMemory - lastUsedMemory;//本次内存释放量
		if (lastUsedMemory != 0) {
			LauncherPreferences.getInstance().addCleanedMemory(Math.abs(memoryDelta));//清理的内存总量
		}
		// Saving the reading here gives the next call its baseline for the delta.
		lastUsedMemory = usedMemory;
	}
	
	/**
	 * 刷新百分比显示，clean为true时显示清理结果飘窗
	 */
	void refreshDisplay(boolean clean) {
		if (clean) {
			// The absolute delta goes into the message inside a coloured font tag; a delta of -300
			// becomes "300M".
			String percentageSaved = String.format(
					appContext.getString(R.string.clean_memory_done),
					"<font color=\"#9683cf\">" + Math.abs(memoryDelta) + "M</font>");
			if(!this.floatShowing){
				try {
					//显示飘窗
					cleanTask.showFloatView();
					cleanTask.showFloatViewAt(Math.abs(memoryDelta), totalMemory);
				}catch (Exception e) {
					e.printStackTrace();
					if (cleanTask != null && cleanTask.getResultShowing()) {
						cleanTask.setResultShowing(false);
					}
				}
			}
		}
		
		updatePercentText();
		// Under a custom theme percentText is invisible, so the canvas label takes over its
		// percent string.
		if (customTheme && percentText != null) {
			labelText = percentText.getText().toString();
		}
		
		// The sector view gets the same truncated percentage as the text.
		sectorView.setPercent(getPercent());
		sectorView.invalidate();
		invalidate();
	}

	private void updatePercentText() {
		// For example, 60 becomes "60%".
		String percent = String.valueOf(getPercent()) + String.valueOf('%');
		percentText.setText(percent);
	}
	
	private int getPercent() {
		// Recomputed from the current fields with the same truncating formula as usedPercent: 1199
		// of 2000 gives 59.
		return (int) ((usedMemory * 100f) / totalMemory);
	}
	
	/**
	 * Registered in onAttachedToWindow for the same action that cleanMemory broadcasts.
	 */
	private BroadcastReceiver dismissReceiver = new CleanTimeReceiver(this);
	
	private BroadcastReceiver appRefreshReceiver = new ThemeChangeReceiver(this);
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// topMargin must be recomputed before bottomLayout is positioned with it; computeLayout
		// then builds the label and icon geometry from the view's own width and height.
		updateLayoutParams();
		bottomLayout.layout(0, topMargin, r - l, b - t);
		computeLayout(r - l, b - t);
	}
	
	@Override
	protected void onFinishInflate() {
		// The inflated layout must contain all these ids, because the casts and the calls that
		// follow depend on them.
		super.onFinishInflate();
		iconContainer = (FrameLayout) findViewById(R.id.icon_image_container);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottomlayout);
		normalIcon = (ImageView) findViewById(R.id.normal_icon);
		sectorView = (CleanerSectorView) findViewById(R.id.sector_view);
		statusIcon = (ImageView) findViewById(R.id.status_icon);
		doneIcon = (ImageView) findViewById(R.id.done_icon);
		doneIcon.setVisibility(View.GONE);
		statusIcon.setVisibility(View.INVISIBLE);
		sectorView.setVisibility(View.VISIBLE);
		
		percentText = (TextView) findViewById(R.id.percent_text);
		// Under a custom theme the percent text is hidden and the canvas label is drawn instead.
		if (customTheme) {
			percentText.setVisibility(View.INVISIBLE);
		}else {
			percentText.setVisibility(View.VISIBLE);
		}
		
		ViewUtils.prepareView(sectorView);
		
		setOnLongClickListener(this);
		setOnClickListener(new CleanClickListener(this));
        
		// refreshAll needs percentText and sectorView, so it has to run after the lookups above;
		// onRefresh then re-reads the theme and starts the drawable load.
		refreshAll();
		onRefresh();
		
		updateIconState();
	}
	
	/**
	 * 根据上次清理时间和电量切换图标状态
	 */
    private void updateIconState(){
    	// On the first check lastCleanTime is 0, so it is seeded with now and the elapsed time
    	// stays 0; the done state then comes only from low battery.
    	long now = System.currentTimeMillis();
    	long delty = 0;
    	if(lastCleanTime>0){
    		delty = (now - lastCleanTime);
    	}else{
    		lastCleanTime = now;
    	}
    	// A capacity of 0 is the default when no value is stored, and the low-battery test
    	// excludes it with "> 0".
    	int curBatteryValue = BatterySettings.getInstance(this.appContext).getInt("current_capacity", 0);
    	if(!AdCacheManager.getInstance(getContext()).isLowBatteryMarked()){
	    	// Example: capacity 15 with no mark yet sets the mark and shows done. After that only
	    	// the elapsed time of at least REFRESH_INTERVAL decides, until the mark is cleared
	    	// elsewhere.
	    	if(curBatteryValue<=20 && curBatteryValue>0){ //低电量
	        	  AdCacheManager.getInstance(getContext()).setLowBatteryMarked(true);
	        	  showDoneState();
	        }else if(delty >= REFRESH_INTERVAL){  //超过时间后显示已清理状态
	        	AdCacheManager.getInstance(getContext()).setLowBatteryMarked(false);
	        	showDoneState();
	        }else {  //否则没优化
	        	showNormalState();
	        }
    	}else {
    		if(delty >= REFRESH_INTERVAL){
        		showDoneState();
        	}else{			 
        		showNormalState();
        	}
    	}
    }
    
    private void showNormalState() {
		// Removing the done drawable as well as hiding it means the done image is not kept behind
		// the normal icon.
		doneIcon.setBackgroundResource(0);
		doneIcon.setVisibility(View.GONE);
		normalIcon.setVisibility(View.VISIBLE);
		statusIcon.setVisibility(View.INVISIBLE);
		sectorView.setVisibility(View.VISIBLE);
	}
	
	private void showDoneState() {
		doneIcon.setVisibility(View.VISIBLE);
		doneIcon.setBackgroundResource(R.drawable.cleaner_status_icon);
		normalIcon.setVisibility(View.GONE);
		statusIcon.setVisibility(View.GONE);
		sectorView.setVisibility(View.GONE);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		
		if(pressed){
			pressed=false;
			canvas.scale(pressScale, pressScale, getWidth()/2, getWidth()/2);  //按下去的效果
		}
			
    	boolean showDefaultLabel = true;
    	//场景中可能不允许显示标签
    	if(LauncherImageUtil.isOnScene()){
	    	SceneData appliedScene = SceneManager.getInstance(getContext()).getAppliedScene();
	    	if(appliedScene!=null && appliedScene.permissions!=null){
		    	if(appliedScene.permissions.isHideTitle())
		    		showDefaultLabel = false;
	    	}
    	}
		
		//整体缩放
		canvas.scale(iconScale, iconScale, centerX, 0);
		
	    if(showDefaultLabel){
	    	//画标签
			drawLabel(canvas);
		}
	    
	    //拖动的时候
	    if(dragHover){
	    	// While a drag hovers over the view, only normalIcon gets the drag colour filter and
	    	// alpha.
	    	normalIcon.setColorFilter(ColorUtils.getDragColorFilter());
	    	normalIcon.setAlpha(ColorUtils.getDragAlpha());
        }else{
        	normalIcon.clearColorFilter();
        	normalIcon.setAlpha(255);
        }
        //图标内容             
        super.dispatchDraw(canvas);

        //画图标前景
        if (iconRect != null) {
        	//计算内容图标的坐标值
        	int[] p = new int[2];
			normalIcon.getLocationInWindow(p);
        	// Each draw resets iconRect's top to topMargin and its height to normalIcon's height,
        	// replacing the values from computeLayout before iconBounds is derived.
        	iconRect.top = topMargin;
            iconRect.bottom = iconRect.top + normalIcon.getHeight();
            iconBounds = IconLayoutCache.inflateForLabel(iconRect);
            
            // The foreground is drawn only for the default icon theme with a theme available, a
            // loaded foreground bitmap and the icon mask setting on.
            if(!frontHidden && IconCache.isDefaultIconTheme(getContext()) && LauncherImageUtil.isThemeAvailable() && LauncherImageUtil.iconFrontground!=null && SettingsPreferences.getInstance2().isIconMaskEnabled())
            	canvas.drawBitmap(LauncherImageUtil.iconFrontground, null, iconBounds, null);
        }
	}
	
	//根据单元格高度计算顶部偏移和图标容器大小
	final void updateLayoutParams() {
		// The workspace cell height is used when the launcher exists; a non-positive value falls
		// back to the configured default.
		int cellHeight = 0;
		if (LauncherImageUtil.getLauncher() != null) {
			cellHeight = LauncherImageUtil.getLauncher().mWorkspace.getCellHeight();
		}
		if (cellHeight <= 0) {
			cellHeight = CellLayoutConfig.getDefaultCellHeight();
		}
		if (LauncherImageUtil.isThemeAvailable()) {
			// Example: cell height 200 and block height 166 give a topMargin of 17. A negative
			// result falls back to padding, which is set by computeLayout after this in onLayout,
			// so on the first pass it is still 0.
			topMargin = (cellHeight - getLargeBlockHeight(appContext)) / 2;
			if (topMargin < 0) {
				topMargin = padding;
			}
			android.view.ViewGroup.LayoutParams layoutParams = iconContainer.getLayoutParams();
			layoutParams.height = LauncherDimens.getBackgroundSize(getContext());
			layoutParams.width = LauncherDimens.getBackgroundSize(getContext());
			
			percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimensionPixelSize(R.dimen.label_text_size));
		}else {
			topMargin = (cellHeight - getSmallBlockHeight(appContext)) / 2;
			if (topMargin < 0) {
				topMargin = padding;
			}
			android.view.ViewGroup.LayoutParams layoutParams = iconContainer.getLayoutParams();
			layoutParams.height = IconModeHelper.getIconSize(getContext());
			layoutParams.width = IconModeHelper.getIconSize(getContext());
			
			// Without a theme the percent text uses 0.83 of the label text size.
			percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimensionPixelSize(R.dimen.label_text_size) * 0.83f);
		}
	}
	
	private int getLargeBlockHeight(Context context) {
		// Block height is the background size plus two paddings plus the text height, raised to
		// defaultFontMeasureSize if smaller: for example 120 + 8 + 8 + 30 = 166.
		int blockHeight = LauncherDimens.getBackgroundSize(context);
		Paint paint = new Paint();
		paint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
		int textHeight = paint.getFontMetricsInt(null);
		if (textHeight < LauncherImageUtil.defaultFontMeasureSize) {
			textHeight = LauncherImageUtil.defaultFontMeasureSize;
		}
		return blockHeight + padding  + padding + textHeight;
	}
	
	private int getSmallBlockHeight(Context context) {
		// Same sum as getLargeBlockHeight, but based on the icon size instead of the background
		// size.
		int blockHeight = IconModeHelper.getIconSize(getContext());
		Paint paint = new Paint();
		paint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
		int textHeight = paint.getFontMetricsInt(null);
		if (textHeight < LauncherImageUtil.defaultFontMeasureSize) {
			textHeight = LauncherImageUtil.defaultFontMeasureSize;
		}
		return blockHeight + padding  + padding + textHeight;
	}
	
	//获取图标容器的bottom值
	public float getContentBottom() {
		// Returns -1 before inflation has bound iconContainer.
		if (iconContainer != null) {
			android.view.ViewGroup.LayoutParams layoutParams = iconContainer.getLayoutParams();
			return topMargin + layoutParams.height;
		}
		return -1;
	}
	
	private void updateLabelVisibility() {
		if (customTheme) {
			percentText.setVisibility(View.INVISIBLE);
		}else {
			// Outside a custom theme the default label string comes back, replacing any percent
			// string refreshDisplay copied in.
			labelText = getContext().getString(R.string.cleaner);
			percentText.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onRefresh() {
		customTheme = ThemeManager.getInstance(LauncherImageUtil.getApplicationContext()).isCustomTheme() || ThemeManager2.getInstance().getCurrentTheme().isCustomTheme();
		updateLabelVisibility();
		// The theme drawables are loaded off the UI thread by ThreadUtil2.
		ThreadUtil2.execute(new ThemeDrawableLoader(this));
	}
	
	final void refreshAll() {
		// Icon state first; then memory must be read before the display reads it.
		updateIconState();
		refreshMemory();
		refreshDisplay(false);
	}
	
	public void cleanMemory() {
		//从已清理状态恢复
		if (doneIcon.getVisibility() == View.VISIBLE) {
    		lastCleanTime=0L;
    		showNormalState();
        }
		
		//图标点击时关闭已打开的气泡框
		if (BubbleManager.getInstance().isBubbleVisible(this)) {
			cleanTask.dismissFloatView();
		}
		BubbleManager.getInstance().dismissBubble(this);
		
		// While a clean result is marked as showing, further taps do nothing here.
		if (cleanTask==null || !cleanTask.getResultShowing()) {
			this.floatShowing = false;
			// Broadcasts the dismission action with a timestamp; dismissReceiver is registered for
			// this same action.
			Intent i = new Intent("cleanerwidget1x1floatview_dismission_action");
			i.putExtra("sendBroadcateTime", System.currentTimeMillis());
			getContext().sendBroadcast(i);
			if (cleanTask != null) {
				cleanTask.setLastTime(System.currentTimeMillis() + 1);
			}
			
			HiAnalytics.submitEvent(appContext, 61700501, "1");
			// The clean itself runs on a new plain thread; setResultShowing(true) below then
			// blocks repeat taps until it is cleared.
			new Thread(new CleanRunnable(this)).start();
			if (cleanTask!=null) {
				cleanTask.setResultShowing(true);
				if (!LauncherUtils.isAdsHidden(getContext())) {
					cleanTask.registerAdListener();
				}
			}
			//记录清理次数
			recordCleanDay();
	        FBAnalytics.submitEvent(getContext(), "onekey_clean_click");
		}
	}
	
	private void recordCleanDay() {
		// A day number, not a timestamp, and distinct from the static lastCleanTime field.
		// Dividing epoch milliseconds by 86400000 counts UTC days.
		long lastCleanTime = LauncherPreferences.getInstance().getLastCleanDay();
		long nowTime = System.currentTimeMillis() / (24L * 60 * 60 * 1000);
        if(nowTime != lastCleanTime){ //新的一天
            LauncherPreferences.getInstance().setLastCleanDay(nowTime);
            LauncherPreferences.getInstance().setCleanCount(1);
        }else {
            int today =  LauncherPreferences.getInstance().getCleanCount() + 1;
            // The equality test fires the heavy-use event only on the seventh clean of the same
            // day, not on later ones.
            if(today == 7){
                FBAnalytics.submitEvent(getContext(),"onekey_clean_click_heavily");
            }
            LauncherPreferences.getInstance().setCleanCount(today);
        }
	}
	
	@SuppressWarnings("deprecation")
    protected void drawLabel(Canvas canvas) {
        // The baseline is iconRect.bottom + textHeight; without a theme labelOffsetY is added as
        // well.
        if (!StringUtils.isEmpty(labelText)&& iconRect!=null) {
            int specialAlpha = 150;

            drawLabelBackground(canvas, specialAlpha);
            
            if (LauncherImageUtil.isThemeAvailable()) {
            	canvas.drawText(labelText.toString(), getLabelX(), iconRect.bottom + textHeight, textPaint);
			}else {
				canvas.drawText(labelText.toString(), getLabelX(), iconRect.bottom + labelOffsetY + textHeight, textPaint);
			}
        }
    }
	
	private void drawLabelBackground(Canvas canvas, int alpha) {
		// With the title background off, text shadows are turned on. With it on, a translucent
		// black rounded rectangle is drawn and the shadows are cleared.
		if (!SettingsPreferences.getInstance2().isIconTitleBackground()) {
			textPaint.setShadowLayer(1, 1, 1, shadowColor);
			shadowTextPaint.setShadowLayer(1, 1, 1, shadowColor);
		}else {
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			
			RectF rect = new RectF();
			paint.setAlpha(alpha);
			// Example at density 2: view width 100 and text width 60 give labelX 20. left is then
			// 20 − 10 = 10 and right is 20 + 60 + 10 = 90, both inside 0 to 100.
			float left = getLabelX() - DrawUtils.dip2px(getContext(), 5);
			float right;
			// When the text is wider than the view, right is pushed past the view width and then
			// clamped to it below.
			if (textWidth > getWidth()) {
				right = getLabelX() + getWidth();
			}else{
				right = getLabelX() + textWidth + DrawUtils.dip2px(getContext(), 5);
			}
			if (left < 0) {
				left = 0;
			}
			if (right > getWidth()) {
				right = getWidth();
			}
			float top;
			if (LauncherImageUtil.isThemeAvailable()) {
				top = iconRect.bottom;
			}else{
				top = iconRect.bottom + labelOffsetY ;
			}
			// The box runs from 1 dp below the label top to textHeight + 4 dp below it.
			rect.set(left, top + DrawUtils.dip2px(getContext(), 1), right, top + textHeight + DrawUtils.dip2px(getContext(), 4));
			canvas.drawRoundRect(rect, 8, 8, paint);
			textPaint.clearShadowLayer();
			shadowTextPaint.clearShadowLayer();
		}
	}
	
	private int textOffsetX = 0;
	private int labelOffsetY = 0;
	protected int shadowColor;
	final void initPaints() {
		textPaint = new Paint();
		backgroundPaint = new Paint();
		// The text colour and size come from the user's app-name font settings, and the shadow
		// colour is derived from the text colour.
		textColor = SettingsPreferences.getInstance2().getFontAppColor();
		shadowColor = ColorUtil.getShadowColor(255, textColor);
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setShadowLayer(1, 1, 1, shadowColor);
		textPaint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
		FontUtils.applyTypeface(textPaint);
		
		backgroundPaint.setDither(true);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(Color.BLACK);
		
		shadowTextPaint = new Paint();
		shadowTextPaint.setDither(true);
		shadowTextPaint.setAntiAlias(true);
		shadowTextPaint.setColor(Color.WHITE);
		shadowTextPaint.setShadowLayer(1, 1, 1, Color.BLACK);
		// The shadow paint keeps fixed white text with a black shadow and uses the icon text-size
		// dimension.
		shadowTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.icon_textSize));
	}
	
	protected int textColor;
	protected int iconSize;
	protected int padding;
	protected int iconBlockHeight;
	protected int sectorBlockHeight;

	protected int sectorSize;
	/**
	 * Example: right 100, blockSize 120 and padding 8 give width 128, so widthScale is about 0.78
	 * and left is 8. With bottom 150 and blockHeight 166, heightScale is about 0.90, and iconScale
	 * takes the smaller, 0.78.
	 */
	protected void computeLayout(int right, int bottom) {
		
		float heightScale = 1.0f;
        if (iconRect == null) {
            iconRect = new Rect();
        }
        // Measured on the default label; getLabelX later overwrites this with the width of the
        // current labelText.
        textWidth = (int)textPaint.measureText(getContext().getString(R.string.cleaner));
        labelOffsetY = getResources().getDimensionPixelSize(R.dimen.ide_folder_label_gap);//标签距离icon图片的距离
        this.sectorSize = getContext().getResources().getDimensionPixelSize(R.dimen.cleaner_sector_size);//扇形图的宽度
        this.padding = getContext().getResources().getDimensionPixelSize(R.dimen.icon_padding);//图标间距
        iconSize = IconModeHelper.getIconSize(getContext());//iconSize值
        textHeight = textPaint.getFontMetricsInt(null);//labelsize的字体尺寸
        if (textHeight < LauncherImageUtil.defaultFontMeasureSize) {
        	textHeight = LauncherImageUtil.defaultFontMeasureSize;//默认值
        }
        iconBlockHeight = iconSize + padding + padding + textHeight;//整体计算后的高度
        sectorBlockHeight = sectorSize + padding + padding + textHeight;
        //用主题和没用主题时分别按不同默认大小计算
        int blockSize;
        int blockHeight;
        if (LauncherImageUtil.isThemeAvailable()) {
        	// With a theme the sector size sets the block; without one the icon size does.
        	blockSize = sectorSize;
        	blockHeight = sectorBlockHeight;
		}else{
        	blockSize = iconSize;
        	blockHeight = iconBlockHeight;
		}
        int width = padding + blockSize;
        float widthScale;
        if (right < width) {
    		widthScale = right * 1.0f / width ;
    		iconRect.left = padding;
		}else{
			iconRect.left  = (right - blockSize) / 2;
			widthScale = 1;
		}
        iconRect.right = iconRect.left + blockSize;
        
        if (bottom < blockHeight) {
    		heightScale = 1.0f * bottom / blockHeight ;
    		topOffset = padding;
    		centerOffset = padding;
    		iconRect.top = padding;
		}else{
			// topOffset and centerOffset are both filled whatever the theme; only iconRect.top
			// uses the chosen block height. For bottom 200 and block height 166, top is 17.
			topOffset = (bottom - iconBlockHeight) / 2;
			centerOffset = (bottom - sectorBlockHeight) / 2;
			iconRect.top = (bottom - blockHeight) / 2 ;
		}
        iconRect.bottom = iconRect.top + blockSize;
        
        //取宽高缩放中较小的一个
        iconScale = widthScale < heightScale ? widthScale : heightScale;
        
        // Integer division happens before the conversion to float, so an odd width loses its half
        // pixel.
        centerX = right / 2;
        
        iconBounds = IconLayoutCache.inflateForLabel(iconRect);
	}
	
	private float getLabelX() {
		int widgetWidth = getWidth();
		// Returns 0 before the view has a width.
		if(widgetWidth==0)
			return 0;
		
		textWidth = (int) textPaint.measureText(labelText);
		// Centred: width 100 and text 60 give 20. Text wider than the view gives a negative
		// offset.
		textOffsetX = (widgetWidth - textWidth) / 2;
		return textOffsetX ;
	}

	public boolean isOnMergeFolderAni() {
		// This view never takes part in merge-folder animations.
		return false;
	}

	public void onDropAni(DragView dragView) {
	}

	public void onEnterAni(DragView dragView) {
		// Entering and leaving a drag hover only switch the tint flag and redraw.
		dragHover = true;
		invalidate();
	}

	public void onExitAni(DragView dragView) {
		dragHover = false;
		invalidate();
	}

}
