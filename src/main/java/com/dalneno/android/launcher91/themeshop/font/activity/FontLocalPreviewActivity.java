/*
 * Shows the large preview of one locally stored font, passed in as the "font" parcelable, and lets
 * the user apply or delete it. Both actions end in reloadLocalFont, which posts RELOAD_LOCAL_FONT
 * on the Rx bus and closes the screen 250 ms later through the handler created at the end of
 * onCreate. If the font is missing, the screen closes at once.
 */
package com.dalneno.android.launcher91.themeshop.font.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.font.util.FontUtil;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ImageUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

public class FontLocalPreviewActivity extends TSBaseActivity implements android.view.View.OnClickListener{

	private ImageView mPreview;
	
	Font mFont;
	
	private Handler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_ts_font_local_preview);
		initActionBar();
		mPreview  = (ImageView)findViewById(R.id.act_ts_font_local_pre_image);
		findViewById(R.id.act_ts_font_local_pre_delete).setOnClickListener(this);
		findViewById(R.id.act_ts_font_local_pre_btn_apply).setOnClickListener(this);
		
		mFont = (Font)getIntent().getParcelableExtra("font");
		if(mFont==null){
			finish();
			return;
		}
		
		// The delete button stays visible only for a non-default font (idOfFont not 0) that
		// checkFontUsing reports as not in use; for the default font or the font in use it is
		// hidden.
		if(mFont.idOfFont != 0 && !FontUtil.checkFontUsing(mFont.idOfFont)){
			
		}else{
			findViewById(R.id.act_ts_font_local_pre_delete).setVisibility(View.GONE);
		}
		
		// Id 0 has no local preview path, so the bundled drawable is shown instead.
		if(mFont.idOfFont==0){
			mPreview.setImageResource(R.drawable.ic_ts_font_default_font_preview);
		}else{
			ImageUtils.showLocalImage(this, mPreview, mFont.localPathOfPreviewLarge, true);
		}
		
		mHandler = new AvoidLeakHandler(this);
	}

	/**
	 * 初始化ActionBar
	 */
	private void initActionBar() {
		ThemeActionBar actBar = (ThemeActionBar) findViewById(R.id.act_ts_font_local_pre_actionbar);
		actBar.setActionBarListener(new SimpleActionBarListener(){

			@Override
			public void onFinish() {
				super.onFinish();
				finish();
			}
		});
		actBar.setReturnViewResource(R.drawable.ic_ts_return_white_48);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() ==  R.id.act_ts_font_local_pre_delete){
			deleteLocalFont();
		}else if(v.getId()==R.id.act_ts_font_local_pre_btn_apply){
			applyLocalFont();
		}
	}

	private void deleteLocalFont() {
		
		// The font is deleted only on confirm; cancel just dismisses the dialog and leaves the
		// screen open.
		Dialog alertDialog = ViewFactory.createTitledDialogWithButtons(this, -1, 
				getString(R.string.wallpaper_delete_dialot_title), 
				getString(R.string.wallpaper_delete_dialot_content),
				getString(R.string.common_button_confirm),
				getString(R.string.common_button_cancel), 
				new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				FontUtil.deleteFont(mFont.idOfFont);
				Toast.makeText(FontLocalPreviewActivity.this, R.string.ts_delete_successfully, Toast.LENGTH_SHORT)
				.show();
				reloadLocalFont();
			}
		},new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		alertDialog.show();
	}
	
	private void applyLocalFont(){
		// reloadLocalFont follows at once, so applying a font also triggers the reload event and
		// closes the screen.
		FontUtil.applyFont(this, mFont.idOfFont);
		reloadLocalFont();
	}
	
	/**
	 * 通知重新加载本地字体，并延迟关闭页面
	 */
	final void reloadLocalFont() {
		RxBusHolder.getInstance().post(RxEvent.RELOAD_LOCAL_FONT);
		
		// Finishing goes through mHandler, which onCreate sets before any click can arrive.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 250L);
	}
}
