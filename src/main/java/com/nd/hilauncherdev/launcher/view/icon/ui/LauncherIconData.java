/*
 * Holds one launcher icon's drawing state: paints built from the user's font settings, the bitmap,
 * the title, and the layout rectangles for the small, medium, large and scene display modes. A
 * constructor configures the paints. loadLayout must run next, since it sets cellX, fontHeight and
 * laidOut. Until it runs, setTitle does not measure, and the rectangle getters return empty rects.
 * Layouts come from IconLayoutCache, keyed by cellX and cellY, or are computed and stored there.
 * The getters then choose a rectangle or scale from the IconDrawState flags and the icon-size
 * preference.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

/**
 * Launcher Icon data
 */
public class LauncherIconData {

	private static final String  TAG = "LauncherIconData" ;
	/**iconcolor*/
	protected int  iconColor ; 
	
	/**Launcher Icon 绘制画笔*/
	public Paint  paint;
    /**Launcher 中字体画笔*/
	public Paint  textPaint; 
	/**Launcher Icon Hint 画笔*/
	public Paint hintPaint ;

	/**
	 * Black mask paint. The context-only constructor gives it alpha 150, while the attribute
	 * constructor leaves it opaque.
	 */
	public Paint maskPaint;
	/**上下文*/
	protected Context context ;
	
    protected Bitmap icon; // 图标
	public CharSequence title; // title
	public IconLayoutMetrics style ; //Icon view 样式对像
	/**
	 * Null until loadLayout runs. With caching on, it is the instance held by IconLayoutCache for
	 * that cellX and cellY.
	 */
	public IconLayoutInfo layout ;//创建的图标的位置数据（icon text ）
		
	
	public boolean selected; // 是否被选中
	public boolean useShadow = false;  //是否添加阴影
	public float alpha = 0f; //透明度
	/**
	 * Pixel width of the shown title as last measured by setTitle. It is 0 for an empty title or
	 * before layout.
	 */
	protected int textWidth ; //文字的宽度
	/**
	 * loadLayout stores cellX, and setTitle uses it as the width budget for the title.
	 */
	public int cellX, cellY;
	public int hintCount; // 提示数字
	public int fontHeight ;  // 当前字体的高度
	/**
	 * Set by loadLayout. While false, setTitle skips measuring and getIconRect/getTextRect return
	 * a new empty Rect.
	 */
	protected boolean laidOut ; //layout 是否已初始化
	public float scale = 1.0f; //iconview 的缩放比例
	  /** 是否使用默认字体尺寸 */
	private boolean useDefaultSize = false ;
	
	public LauncherIconData(Context context){
        this.context = context;
        style = IconLayoutCache.getInstance().getMetrics(context);
        
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        
        // The text shadow uses ColorUtil.invertColor of the font color, so it contrasts with the
        // text. Shadows are added only when BaseLauncher.sEnabled is set.
        int defaultColor = SettingsPreference.getInstance().getFontAppColor() ;
        int shadowColor = ColorUtil.invertColor(0xff, defaultColor) ;
        textPaint.setColor(defaultColor);
        if (BaseLauncher.sEnabled) {
        	textPaint.setShadowLayer(1f, 1f, 1f, shadowColor);
		}
        textPaint.setTextSize(SettingsPreference.getInstance().getFontAppNameSize());
        FontUtils.applyTextFont(textPaint);  //应用主题字体
        
        hintPaint = new Paint();
        hintPaint.setDither(true);
        hintPaint.setAntiAlias(true);
        // In this constructor the hint text takes the user's font color, while the attribute
        // constructor uses white.
        hintPaint.setColor(defaultColor);
        if (BaseLauncher.sEnabled) {
        	hintPaint.setShadowLayer(1f, 1f, 1f, Color.BLACK);
		}
        hintPaint.setTextSize(SettingsPreference.getInstance().getFontAppNameSize());
        
        maskPaint = new Paint();
        maskPaint.setDither(true);
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(150);
	}
	
    /**
     * 构造
     * @param context 上下文
     * @param attrs IcnoView 属性集合
     */
    public LauncherIconData(Context context,AttributeSet attrs) {
        this.context = context;
        style = IconLayoutCache.getInstance().getMetrics(context);
        
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        
        int defaultColor = SettingsPreference.getInstance().getFontAppColor() ;
        int shadowColor = ColorUtil.invertColor(0xff, defaultColor) ;
        textPaint.setColor(defaultColor); //设置一个默认颜色
        if (BaseLauncher.sEnabled) {
        	textPaint.setShadowLayer(1f, 1f, 1f, shadowColor); //与字体颜色反差较大的颜色阴影
		}
        textPaint.setTextSize(SettingsPreference.getInstance().getFontAppNameSize()); //设置默认textSize
        FontUtils.applyTextFont(textPaint);  //应用主题字体
        
        hintPaint = new Paint();
        hintPaint.setDither(true);
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(Color.WHITE);
        if (BaseLauncher.sEnabled) {
        	hintPaint.setShadowLayer(1f, 1f, 1f, Color.BLACK);
		}
        hintPaint.setTextSize(SettingsPreference.getInstance().getFontAppNameSize());
        
        maskPaint = new Paint();
        maskPaint.setDither(true);
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.BLACK);

        // Styled attributes can override the text and shadow colors. Text size is then taken from
        // style.textSize, although loadLayout later resets it.
        if(attrs != null){ //初始化属性对像
        	TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.LauncherIconView);
        	textPaint.setColor(typeArray.getColor(R.styleable.LauncherIconView_custom_text_color, defaultColor)); 
        	if (BaseLauncher.sEnabled) {
        		textPaint.setShadowLayer(1f, 1f, 1f, 
            			typeArray.getColor(R.styleable.LauncherIconView_custom_shadow_color, shadowColor)); //与字体颜色反差较大的颜色阴影
        	}
        	textPaint.setTextSize(style.textSize);
        	// The TypedArray is recycled once read so the framework can reuse it.
        	typeArray.recycle();
        }
    }
    
    /**
     * 加载Icon 配置文件(从缓存里获取（如果存在） 否则新建)
     * @param cellX
     * @param cellY
     */
    public void loadLayout(int cellX,int cellY){
    	// The cache is consulted first. Bounds are computed and stored only when no entry exists
    	// for this cellX and cellY.
    	layout = IconLayoutCache.getInstance().getEntry(cellX, cellY);
    	if(layout == null){
    		layout = new IconLayoutInfo();
			// Font height is raised to at least LauncherConstants.defaultFontMeasureSize, so the
			// label space reserved under the icon is never smaller than that.
			fontHeight = textPaint.getFontMetricsInt(null) ;
			if(fontHeight<LauncherConstants.defaultFontMeasureSize){ fontHeight = LauncherConstants.defaultFontMeasureSize; } //防止fontHeight过小
			//小图配置文件
			int dX = style.smallIconSize ;
			// Each size reserves a box as wide as the icon and as tall as the icon plus two
			// minPadding plus fontHeight. For example, a 48 px icon with minPadding 4 and
			// fontHeight 16 gives dY = 48 + 4 + 4 + 16 = 72.
			int dY = style.smallIconSize+style.minPadding+style.minPadding+fontHeight ;
    		layout.smallIcon = IconLayoutCache
                    .computeScaledBounds(cellX,cellY, dX,dY,style.smallIconSize);
			if(layout.smallLabel == null){ layout.smallLabel = new IconCell(); }
        	// Label bounds are derived from the icon bounds just computed, so the icon bounds must
        	// be set first.
        	layout.smallLabel.bounds = IconLayoutCache.inflateForLabel(layout.smallIcon.bounds);  
        	//中图配置文件
        	dX = style.mediumIconSize ;
			dY = style.mediumIconSize+style.minPadding+style.minPadding+fontHeight ;
    		layout.mediumIcon = IconLayoutCache
                    .computeScaledBounds(cellX,cellY, dX,dY,style.mediumIconSize);
			if(layout.mediumLabel == null){ layout.mediumLabel = new IconCell(); }
        	layout.mediumLabel.bounds = IconLayoutCache.inflateForLabel(layout.mediumIcon.bounds);
        	//大图配置文件
        	dX = style.largeIconSize ;
			dY = style.largeIconSize+style.minPadding+style.minPadding+fontHeight ;
    		layout.largeIcon = IconLayoutCache
                    .computeScaledBounds(cellX,cellY, dX,dY,style.largeIconSize);
			if(layout.largeLabel == null){ layout.largeLabel = new IconCell(); }
        	layout.largeLabel.bounds  = IconLayoutCache.inflateForLabel(layout.largeIcon.bounds);
        	//场景下图标配置文件
        	layout.sceneIcon = IconLayoutCache.computeBounds(cellX, cellY,false) ;
        	layout.sceneHintIcon = IconLayoutCache.computeBounds(cellX, cellY,true) ;
        	IconLayoutCache.getInstance().putEntry(cellX, cellY, layout);
    	}
    	// This runs on cache hits as well, so cellX and laidOut are set however the layout was
    	// obtained.
    	this.cellX = cellX ;
    	laidOut = true ;
    	// Text size is reapplied on every call so a changed font setting takes effect. Only the
    	// user-size branch clamps fontHeight to the minimum.
    	if(!useDefaultSize){ //每次加载icon 更新fontsize
    		textPaint.setTextSize(SettingsPreference.getInstance().getFontAppNameSize());
    		fontHeight = textPaint.getFontMetricsInt(null) ;
    		if(fontHeight<LauncherConstants.defaultFontMeasureSize){ fontHeight = LauncherConstants.defaultFontMeasureSize; } //防止fontHeight过小
    	}else{
    		textPaint.setTextSize(style.textSize); //使用默认字体大小
    		fontHeight = textPaint.getFontMetricsInt(null) ;
    	}
    }
   
    /**
     * Load Layout
     *
     * @param cellX X坐标
     * @param cellY Y坐标
     * @param cachedLayout 是否cache
     */
    public void loadLayout(int cellX,int cellY,boolean cachedLayout){
    	// With caching off, the layout is built fresh with fontHeight 0, so each box is only the
    	// icon plus padding. This layout is not stored in the cache, and the text size is not
    	// refreshed.
    	if(cachedLayout){
    		loadLayout(cellX, cellY);
    	}else{
    		layout = new IconLayoutInfo();
			fontHeight = 0 ;
			//小图配置文件
			int dX = style.smallIconSize ;
			int dY = style.smallIconSize+style.minPadding+style.minPadding+fontHeight ;
    		layout.smallIcon = IconLayoutCache
                    .computeScaledBounds(cellX,cellY, dX,dY,style.smallIconSize);
			if(layout.smallLabel == null){ layout.smallLabel = new IconCell(); }
        	layout.smallLabel.bounds = IconLayoutCache.inflateForLabel(layout.smallIcon.bounds);  
        	//中图配置文件
        	dX = style.mediumIconSize ;
			dY = style.mediumIconSize+style.minPadding+style.minPadding+fontHeight ;
    		layout.mediumIcon = IconLayoutCache
                    .computeScaledBounds(cellX,cellY, dX,dY,style.mediumIconSize);
			if(layout.mediumLabel == null){ layout.mediumLabel = new IconCell(); }
        	layout.mediumLabel.bounds = IconLayoutCache.inflateForLabel(layout.mediumIcon.bounds);
        	
        	//大图配置文件
        	dX = style.largeIconSize ;
			dY = style.largeIconSize+style.minPadding+style.minPadding+fontHeight ;
    		layout.largeIcon = IconLayoutCache
                    .computeScaledBounds(cellX,cellY, dX,dY,style.largeIconSize);
			if(layout.largeLabel == null){ layout.largeLabel = new IconCell(); }
        	layout.largeLabel.bounds  = IconLayoutCache.inflateForLabel(layout.largeIcon.bounds);
        	
        	//场景下图标配置文件
        	layout.sceneIcon = IconLayoutCache.computeBounds(cellX, cellY,false) ;
        	layout.sceneHintIcon = IconLayoutCache.computeBounds(cellX, cellY,true) ;
        	this.cellX = cellX ;
        	laidOut = true ;
    	}
    }
    
    /**
     * 设置 icon图片
     * @param icon  Icon bitmap
     */
    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
    
    /**
     * 设置需要显示的  title（过长时截断）
     * @param title
     */
    public void setTitle(CharSequence title) {
    	this.title = title ;
    	// An empty title gets width 0 and is kept as given.
    	if(StringUtils.isEmpty(title)){
    		textWidth = 0 ;
    	}else{
    		// Before loadLayout, cellX holds no width yet, so the title is kept whole and its
    		// width is left at 0.
    		if(!laidOut){
    			textWidth = 0 ;
    			return ;
    		}
    		if(useDefaultSize){
    			textPaint.setTextSize(style.textSize);
    		}else{
    			textPaint.setTextSize(SettingsPreference.getInstance().getFontAppNameSize());
    		}
    		textWidth = (int) textPaint.measureText(title.toString());
    	
			//所分配title 宽度
			int length = cellX -  ScreenUtil.dpToPx(context, 7f) ;
			if(textWidth>length){
				boolean meetEnd = false ;
				int subPos = 0 ;
				// The loop finds the first prefix length i whose width exceeds the budget, then i
				// − 1 characters are kept so the result fits. For example, if "Calendar" first
				// overflows at 6 characters, "Calen" is kept.
				for(int i=1;i<=title.length();i++){
    	    		float measure = textPaint.measureText(title,0, i) ;
    	    		if((int)measure>length){
    	    			subPos = i ;
    	    			meetEnd = true ;
    	    			break;
    	    		}
    	    	}
				if(meetEnd){
					this.title = title.subSequence(0, subPos-1) ;
				}else{
					this.title = title ;
				}
				// The truncated title is measured again so textWidth matches what is drawn.
				textWidth = (int) textPaint.measureText(this.title.toString());
			}
    	}
    }
    
    /**
     * 获取layout
     * @return layout
     */
    public IconLayoutInfo getLayout(){
    	return layout ;
    }
    
    /**
     * 获取Icon
     * @return
     */
    public Bitmap getIcon() {
    	return icon ;
    }
    
    /**
     * 获取title
     * @return
     */
    public CharSequence getTitle(){
    	return title ;
    }
    
    /**
     * 只设置 title，不做测量和截断
     * @param title
     */
    public void setTitleOnly(CharSequence title) {
		// No measuring is done here, so textWidth keeps the value from the last setTitle.
		this.title = title ;
	}
    
    /**
     * 设置是否被选中状态
     * @param flag flag
     */
    public void setSelected(boolean flag){
    	selected = flag ;
    }
    
    /**
     * 获取  hint 对应paint
     * @return
     */
    public Paint getHintPaint(){
    	return hintPaint ;
    }
    
    /**
     *  设置 iconColor
     * @param color
     */
    public void setIconColor(int color){
    	iconColor = color ;
    }
    
    public int getIconColor(){
    	return iconColor ;
    }

    public int getTextWidth() {
        return textWidth;
    }

    /**
     * 获取icon 矩形对像
     * @param drawState drawState
     * @return icon 矩形对像
     */
    public Rect getIconRect( IconDrawState drawState){
    	// On a scene with a pending draw state, scene bounds are used, the hint variant when
    	// selectable. Otherwise large mode wins, then the size preference picks: 1 gives medium,
    	// and 0 or any other value gives small. The layout's own Rect is returned, so changing it
    	// changes the shared layout.
    	Rect rect = null ;
    	if(laidOut){
    		if(LauncherConstants.isOnScene() && drawState.getPending()){
    			if(drawState.getSelectable()){
    				rect = layout.sceneHintIcon.bounds ;
    			}else{
    				rect = layout.sceneIcon.bounds ;
    			}
    		}else{
    			if(drawState.isLargeIconMode()){
    				rect = layout.largeIcon.bounds ;
    			}else{
    				if(SettingsPreference.getInstance().getAppIconSizeType() ==1){
    					rect = layout.mediumIcon.bounds ;
            		}else if(SettingsPreference.getInstance().getAppIconSizeType() ==0){
            			rect = layout.smallIcon.bounds ;
            		}else{
            			rect = layout.smallIcon.bounds ;
            		}
    			}
    		}
    	}else{
    		rect = new Rect() ;
    	}
    	return rect ;
    }


    /**
     * 获取文字矩形区域
     * @return 矩形区域
     */
    public Rect getTextRect( IconDrawState drawState){
    	// Follows the same choice as getIconRect but returns label bounds. On a scene, the text
    	// rect is the same scene icon rect.
    	Rect rect = null ;
    	if(laidOut){
    		if(LauncherConstants.isOnScene() && drawState.getPending() ){
    			if(drawState.getSelectable()){
    				rect = layout.sceneHintIcon.bounds ;
    			}else{
    				rect = layout.sceneIcon.bounds ;
    			}
    		}else{
    			if(drawState.isLargeIconMode()){
    				rect = layout.largeLabel.bounds ;
    			}else{
    				if(SettingsPreference.getInstance().getAppIconSizeType() ==1){
    					rect = layout.mediumLabel.bounds ;
            		}else if(SettingsPreference.getInstance().getAppIconSizeType() ==0){
            			rect = layout.smallLabel.bounds ;
            		}else{
            			rect = layout.smallLabel.bounds ;
            		}
    			}
    		}
    	}else{
    		rect = new Rect() ;
    	}
    	return rect ;
    }


    /**
     * 获取icon Scale
     * @return Scale
     */
    public float getIconScale( IconDrawState drawState){
		// Returns 1 when layout is null; the check is on layout, not laidOut. Unlike the rect
		// getters, a size type other than 0 or 1 returns the large icon's scale.
		float iconScale = 1f;
    	if(layout != null && LauncherConstants.isOnScene() && drawState.getPending() ){
	    		if(drawState.getSelectable()){
	    			iconScale = layout.sceneHintIcon.scale ;
	    		}else{
	    			iconScale = layout.sceneIcon.scale ;
	    		}
	    }else if(layout != null){
			if(drawState.isLargeIconMode()){
				iconScale = layout.largeIcon.scale ;
			}else{
				if(SettingsPreference.getInstance().getAppIconSizeType() ==1){
					iconScale = layout.mediumIcon.scale ;
        		}else if(SettingsPreference.getInstance().getAppIconSizeType() ==0){
        			iconScale = layout.smallIcon.scale ;
        		}else{
        			iconScale = layout.largeIcon.scale ;
        		}
			}
    	}
    	return iconScale ;
    }
    
    /**
     * 获取文字的 drawPadding
     */
    public int getIconTextColor(IconDrawState drawState){

    	// Returns the text draw padding in pixels. It is style.textDrawPadding, except for an
    	// enabled icon in large mode, which uses LauncherDimens.getIconInset.
    	int drawPadding = 0 ;
    	if(drawState.getDisabled()){
    		drawPadding = style.textDrawPadding  ;		
    	}else{
    		if(drawState.isLargeIconMode()){
    			drawPadding = LauncherDimens.getIconInset(context);
    		}else{
    			drawPadding = style.textDrawPadding  ;		
    		}
    	}
    	return drawPadding;
    } 
    
}
