/*
 * Shows a detail page for one installed theme, or for the built-in default theme when the id is
 * "0", with a preview gallery, a page indicator, an option grid and buttons to apply, delete or
 * toggle an options panel. onCreate reads the themeId extra, loads the theme from ThemeManager2
 * and builds the views. On each resume, checkThemeInstalled runs; while needsCheck is true it
 * closes the page and removes the theme if its package is gone. Timed hiding of the panels goes
 * through DetailHandler: showControls can queue message 0 two seconds ahead, and hideControls
 * cancels it.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.CustomGallery;
import com.nd.hilauncherdev.framework.view.PageControlView;
import com.nd.hilauncherdev.framework.view.ConfirmDialog;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.info.ThemeBase;
import com.nd.hilauncherdev.theme.module.ThemeModuleChecker;
import com.nd.hilauncherdev.theme.receiver.OnlineThemeOperateAssit;

import java.util.ArrayList;
import java.util.List;

public class LocalThemeDetailActivity extends Activity implements View.OnClickListener{

	/**
	 * Key of the extra grid entry appended after the module entries.
	 */
	private static final String TAB_OTHER = "other";
	
	Context context;
	
	String themeId;

	ThemeBase theme;
	
	View topPanel;
	
    private View optionsPanel;
	
	View bottomPanel;
	
	private View toggleButton;
	
	private View deleteButton;
	
    private CustomGallery gallery;
	
	PageControlView pageControl;
	
	private GridView gridView;
	
    PreviewGalleryAdapter galleryAdapter;

    ModuleSelectAdapter gridAdapter;
    
    private Button actionButton;
    
    private ConfirmDialog dialog;
    
    int currentPage = 0;

    /**
     * checkThemeInstalled probes the package only while this is true and clears it afterwards, so
     * each time it is set yields exactly one check.
     */
    boolean needsCheck = false;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903284);
		
		context = this;
		themeId = getIntent().getStringExtra("themeId");
		// A missing themeId ends the activity before initViews runs.
		if(TextUtils.isEmpty(themeId)){finish();return;}
		theme = ThemeManager2.getInstance().getTheme(themeId);
		// The default theme, id "0", shows a localized name in place of its stored one.
		if("0".equals(themeId))
		    theme.setName(getResources().getString(2131297570));
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		checkThemeInstalled();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * 初始化
	 */
	private void initViews(){
		
		((TextView)findViewById(2131166298)).setText(theme.getTitle());

		topPanel = findViewById(2131166297);
		optionsPanel = findViewById(2131166300);
		bottomPanel = findViewById(2131166302);
		toggleButton = findViewById(2131166299);
		deleteButton = findViewById(2131166303);
		actionButton = (Button)findViewById(2131166295);
		
        gallery = (CustomGallery) findViewById(2131166296);
        gallery.setOnItemClickListener(new DetailItemClickListener(this));
        gallery.setOnItemSelectedListener(new GallerySelectListener(this));
		
        List<String> galleryItems = new ArrayList<String>();
        List<ModuleItemInfo> gridItems = new ArrayList<ModuleItemInfo>();
		// The default theme shows one packaged preview, named by package and resource id, and can
		// be neither deleted nor toggled.
		if("0".equals(themeId)){
			galleryItems.add(context.getPackageName() + "@2130839421");
			toggleButton.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
		}else{
			// A theme in use keeps its delete button hidden, and the options toggle is shown only
			// for self-contained themes.
			if(ThemeModuleChecker.getInstance().isInUse(themeId, 0))deleteButton.setVisibility(View.INVISIBLE);
			//自持情况下才显示选项按钮
			if(!theme.isSelfContained())toggleButton.setVisibility(View.INVISIBLE);
			
			addPreviews(galleryItems, theme.getPreviews());
			if(galleryItems.size() <= 0)addPreviews(galleryItems, theme.getPreviews());
		}
		
		// When there are module entries, an extra "other" entry is appended at the end.
		if(gridItems.size() > 0){
			ModuleItemInfo moreItem = new ModuleItemInfo(this);
			moreItem.key = TAB_OTHER;
			moreItem.title = context.getResources().getString(2131297577);
			gridItems.add(moreItem);
		}
		gridView = (GridView)findViewById(2131166301);
		gridAdapter = new ModuleSelectAdapter(this, context, gridItems);
    	gridView.setAdapter(gridAdapter);
    	gridView.setOnItemClickListener(new ThemeItemClickListener(this));
    	
        galleryAdapter = new PreviewGalleryAdapter(this, context, gallery, galleryItems);
    	gallery.setAdapter(galleryAdapter);
    	
    	pageControl = (PageControlView) findViewById(2131166289);
    	// The page indicator appears only for two or more previews and starts at page 0. Otherwise
    	// it is hidden.
    	if(galleryItems != null){
    		if(galleryItems.size() > 1){
    			pageControl.setCount(galleryItems.size());
    			pageControl.setCurrentPage(0);
    		}else{
    			pageControl.setVisibility(View.INVISIBLE);
    		}
    	}
    	
    	findViewById(2131166291).setOnClickListener(this);
    	toggleButton.setOnClickListener(this);
    	deleteButton.setOnClickListener(this);
    	actionButton.setOnClickListener(this);
    	
    	// The toggle is hidden here regardless of the visibility decisions above.
    	toggleButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Field initializers run at construction, before onCreate, so the handler exists before any
	 * click can reach showControls or hideControls.
	 */
	private Handler handler = new DetailHandler(this);
	
	/**
	 * Each preview row holds a name at index 0 and a path at index 1. Rows with an empty path are
	 * skipped, and a "preview2" row is skipped unless the theme is self-contained. For example,
	 * [["preview","a.jpg"],["preview2","b.jpg"]] adds only a.jpg for a theme that is not
	 * self-contained.
	 */
	private void addPreviews(List<String> galleryItems, String[][] previews){
		if(previews != null){
			for(int i=0;i<previews.length;i++){
				String path = previews[i][1];
				if(TextUtils.isEmpty(path))continue;
				if(!theme.isSelfContained() && "preview2".equals(previews[i][0]))continue;
			    galleryItems.add(path);
			}
		}
	}
	
    /**
     * Maps a module key to its section title. Any key other than icons, wallpaper or weather gives
     * null.
     */
    private String getTypeTitle(String key){
    	if("icons".equals(key))return context.getResources().getString(2131297576);
		if("wallpaper".equals(key))return context.getResources().getString(2131297578);
		if("weather".equals(key))return context.getResources().getString(2131297579);
		return null;
    }
	
	final void hideControls() {
		// Any pending auto-hide is dropped first, so a delayed message 0 does not run a second
		// hide.
		handler.removeMessages(0);
    	Animation pushUpOutAnim = AnimationUtils.loadAnimation(context, 2130968653);
        topPanel.startAnimation(pushUpOutAnim);
        topPanel.setVisibility(View.INVISIBLE);
        
    	Animation pushDownOutAnim = AnimationUtils.loadAnimation(context, 2130968646);
        bottomPanel.startAnimation(pushDownOutAnim);
        bottomPanel.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示状态栏，可在两秒后自动隐藏
	 */
	void showControls(boolean needsHide) {
		// Removing the old message restarts the two-second countdown on each show instead of
		// stacking timers.
		handler.removeMessages(0);
    	Animation pushUpInAnim = AnimationUtils.loadAnimation(context, 2130968652);
        topPanel.startAnimation(pushUpInAnim);
        topPanel.setVisibility(View.VISIBLE);

    	Animation pushDownInAnim = AnimationUtils.loadAnimation(context, 2130968645);
        bottomPanel.startAnimation(pushDownInAnim);
        bottomPanel.setVisibility(View.VISIBLE);

        if (needsHide) {
		    handler.sendEmptyMessageDelayed(0, 2000);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131166291:
			finish();
			break;
		case 2131166295:
			showApplyDialog();
			break;
		case 2131166299:
			// The options panel slides out to GONE when visible, and otherwise slides in to
			// VISIBLE.
			if(optionsPanel.getVisibility() == View.VISIBLE){
		    	Animation pushRightOutAnim = AnimationUtils.loadAnimation(context, 2130968616); 
		    	optionsPanel.startAnimation(pushRightOutAnim);
		    	optionsPanel.setVisibility(View.GONE);
		    }else{
		    	Animation pushRightInAnim = AnimationUtils.loadAnimation(context, 2130968614);  
		    	optionsPanel.startAnimation(pushRightInAnim);
		    	optionsPanel.setVisibility(View.VISIBLE);
		    }
			break;
		case 2131166303:
			showDeleteDialog();
			break;
		}		
	}
	
	private void showApplyDialog() {
		// canApplyTheme receives the handler and decides whether applying may go ahead. Only then
		// is a confirmation built, with ThemeCloseListener handling the answer.
		if(ThemeManager.canApplyTheme(context, handler, themeId)){
			dialog = new ConfirmDialog(context, context.getResources().getString(2131296340),
					context.getResources().getString(2131296341),
					new ThemeCloseListener(this), null);
		}
    }
	
	private void showDeleteDialog(){
		ViewFactory.createSimpleDialog(context, context.getString(2131296502), context.getString(2131296503), new DeleteDialogListener(this)).show();
	}

	public void checkThemeInstalled() {
		if(!needsCheck)return;
		try{
			// createPackageContext throws NameNotFoundException when the package is not installed.
			// In that case the theme record is removed, a delete log is sent, a refresh broadcast
			// goes out and the page closes.
			context.createPackageContext(theme.getPackageName(), 0);
		}catch (PackageManager.NameNotFoundException e) {
			ThemeManager2.getInstance().removeTheme(context, theme.getPackageName());
			
			OnlineThemeOperateAssit.sendDeleteDownlog(theme.getPackageName());
			
			sendBroadcast(new Intent(ThemeActions.ACTION_THEME_REFRESH));
            finish();
		}
		// Reached whether or not the package exists, so the check runs only once per arming.
		needsCheck = false;
	}
}
