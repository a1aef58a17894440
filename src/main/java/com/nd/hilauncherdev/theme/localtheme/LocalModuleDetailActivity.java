/*
 * Shows a full-screen detail page for one installed theme module, or for the built-in default
 * module when the id is "0", with a preview gallery, a page indicator, a title and top and bottom
 * panels. onCreate checks the two intent extras and resolves the module, then initViews binds the
 * views and builds the preview list. A missing extra or a null module ends the activity before any
 * view is bound. The gallery listeners and the delete listener are separate classes that receive
 * this activity, and toggleControls animates both panels together so they share one visibility
 * state.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.CustomGallery;
import com.nd.hilauncherdev.framework.view.PageControlView;
import com.nd.hilauncherdev.framework.view.ConfirmDialog;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.module.ThemeModule;
import com.nd.hilauncherdev.theme.module.ThemeModuleChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地主题模块-详情页（图标、天气、锁屏）
 * 
 *
 */
public class LocalModuleDetailActivity extends Activity implements View.OnClickListener{

	Context context;
	
	String moduleId;

	String moduleKey;
	
	private ThemeModule module;

	private View topPanel;
	
	private View bottomPanel;
	
	private View deleteButton;
	
    private CustomGallery gallery;
	
	PageControlView pageControl;
	
    ModuleGalleryAdapter adapter;

    private Button actionButton;
    
    private ConfirmDialog dialog;
    
    private Handler handler = new Handler();
    
    int pageIndex = 0;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both extras are required, and an empty or missing one finishes the activity before the
		// window is configured or any layout is set.
		moduleId = getIntent().getStringExtra("moduleId");
		moduleKey = getIntent().getStringExtra("moduleKey");
		if(TextUtils.isEmpty(moduleId) || TextUtils.isEmpty(moduleKey)){
			finish();
			return;
		}
		
        // Window features must be requested before setContentView, so this comes ahead of the
        // layout call. Only the lockscreen key keeps the status bar visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(!"widget@lockscreen".equals(moduleKey))//非锁屏时全屏
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		setContentView(2130903283);
		context = this;
		// The id "0" is a default module built here rather than looked up, and it takes the
		// caller's moduleKey so the rest of the page can treat it like an installed one.
		if("0".equals(moduleId)){
			module = new ThemeModule();
			module.setId("0");
			module.setKey(moduleKey);
			module.setName(context.getResources().getString(2131297570));
			module.setTitle(context.getResources().getString(2131297570));
		}else
			module = ThemeModuleChecker.getInstance().getModule(moduleId);
		// getModule can return null for an id the checker does not know, and finishing here keeps
		// initViews from dereferencing module.
		if(module == null){
			finish();
			return;
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog still showing when the activity is destroyed would stay attached to a window
		// that no longer exists, so it is dismissed first.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * 初始化
	 */
	private void initViews(){
		
		((TextView)findViewById(2131166292)).setText(module.getTitle());

		topPanel = findViewById(2131166290);
		bottomPanel = findViewById(2131166293);
		deleteButton = findViewById(2131166294);
		actionButton = (Button)findViewById(2131166295);
		
        gallery = (CustomGallery) findViewById(2131166288);
        gallery.setOnItemClickListener(new ModuleItemClickListener(this));
        gallery.setOnItemSelectedListener(new ModuleItemSelectedListener(this));
		
        List<String> galleryItems = new ArrayList<String>();
		// The default module shows a single preview taken from the app's own resources, written as
		// the package name, '@' and a resource id. It cannot be deleted, so its delete button is
		// hidden.
		if("0".equals(moduleId)){
			galleryItems.add(context.getPackageName() + "@2130839421");
			deleteButton.setVisibility(View.INVISIBLE);
		}else{
			// The path repeats the key twice, with '@' turned into '/', and spaces in the id
			// become '_': key "widget@sms" and id "my skin" give MODULE_DIR +
			// "widget/sms/my_skin/widget/sms/preview.b". If that file is absent, preview.jpg in
			// the same folder is used without checking that it exists.
			String previewPath = LauncherConstants.MODULE_DIR + moduleKey.replace("@", "/") + "/" + moduleId.replace(" ", "_") + "/" + moduleKey.replace("@", "/") + "/preview.b";
			File file = new File(previewPath);
			if(!file.exists())
				previewPath = LauncherConstants.MODULE_DIR + moduleKey.replace("@", "/") + "/" + moduleId.replace(" ", "_") + "/" + moduleKey.replace("@", "/") + "/preview.jpg";
			galleryItems.add(previewPath);
		}

        adapter = new ModuleGalleryAdapter(this, context, gallery, galleryItems);
    	gallery.setAdapter(adapter);
    	
    	pageControl = (PageControlView) findViewById(2131166289);
    	// The page indicator appears, starting at page 0, only when there are two or more
    	// previews. With a single preview it is hidden.
    	if(galleryItems != null){
    		if(galleryItems.size() > 1){
    			pageControl.setCount(galleryItems.size());
    			pageControl.setCurrentPage(0);
    		}else{
    			pageControl.setVisibility(View.INVISIBLE);
    		}
    	}
    	
    	findViewById(2131166291).setOnClickListener(this);
    	deleteButton.setOnClickListener(this);
    	actionButton.setOnClickListener(this);
    	
    	// A module the checker reports as in use keeps its delete button hidden, even though the
    	// click listener was set above.
    	if(ThemeModuleChecker.getInstance().isInUse(moduleId, 1)){
    		deleteButton.setVisibility(View.INVISIBLE);
    	}
	}
	
    /**
     * 显示或隐藏状态栏
     */
    final void toggleControls() {
        // Both panels are shown only when neither is visible. If either one is visible, both
        // animate out, so a mixed state resolves to hidden.
        if ((topPanel.getVisibility() != View.VISIBLE) && (bottomPanel.getVisibility() != View.VISIBLE)) {

        	Animation pushUpInAnim = AnimationUtils.loadAnimation(context, 2130968652);
        	topPanel.startAnimation(pushUpInAnim);
            topPanel.setVisibility(View.VISIBLE);
            
        	Animation pushDownInAnim = AnimationUtils.loadAnimation(context, 2130968645);
            bottomPanel.startAnimation(pushDownInAnim);
            bottomPanel.setVisibility(View.VISIBLE);
        }else{

        	Animation pushUpOutAnim = AnimationUtils.loadAnimation(context, 2130968653);
            topPanel.startAnimation(pushUpOutAnim);
            topPanel.setVisibility(View.INVISIBLE);

            Animation pushDownOutAnim =  AnimationUtils.loadAnimation(context, 2130968646);
            bottomPanel.startAnimation(pushDownOutAnim);
            bottomPanel.setVisibility(View.INVISIBLE);
        }
    }

	@Override
	public void onClick(View v) {
		// Only the back view and the delete button are handled here: back closes the page, and
		// delete asks for confirmation first.
		switch (v.getId()) {
		case 2131166291:
			finish();
			break;
		case 2131166294:
			showConfirmDialog();
			break;
		}		
	}
    
	public void showConfirmDialog() {
		// Deletion is left to ModuleDeleteListener, which runs only when the user confirms in this
		// dialog.
		ViewFactory.createSimpleDialog(context, context.getString(2131296502), context.getString(2131296503), new ModuleDeleteListener(this)).show();
    }
}
