/*
 * Screen that lists a power-saving mode's detail settings and lets the user view, edit or create
 * it, chosen by the intent's status extra. onCreate turns that extra into mode flags, then loads
 * or builds the Pattern and its details from PatternManager. It binds them to a
 * PatternDetailAdapter and lays out the footer. saveName updates the name, rebuilds the summary,
 * assigns an id to new modes, stores the pattern and can apply it.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.data.PatternDetail;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

import java.util.ArrayList;

/**
 * 自定义模式详细
 */
public class BatteryPatternActivity extends HiActivity {
	
	public static final String ACTIVITY_NAME = "PatternDeatilActivity";
	
	/** 行为 */
	public static final String EXTRA_STATUS = "status";
	/** 修改模式 */
	public static final String MODE_EDIT = "edit";
	/** 查看模式 */
	public static final String MODE_LOOK = "look";
	/** 新增模式 */
	public static final String MODE_ADD = "add";
	/** 界面集成 */
	public static final String MODE_INTERFACE = "interface";
	/** 小部件集成 */
	public static final String MODE_WIDGET = "widget";
	
	/** 模式 */
	public static final String EXTRA_PATTERN = "pattern";
	
	private ListView listView;
	private HeaderView header;
	private FooterView footer;
	private PatternDetailAdapter adapter;
	/**
	 * editMode, context and pattern have package access, unlike the other flags, so same-package
	 * classes built with this activity can reach them.
	 */
	boolean editMode;
	private boolean lookMode;
	private boolean addMode;
	private boolean interfaceMode;
	private boolean widgetMode;
	
	
	
	Context context;
	Pattern pattern;
	/**
	 * Counter that setDefaultNames reads for the default name suffix. assignCustomId stores it
	 * plus one after a new mode is saved.
	 */
	private long customModeId;
	
	private AdapterView.OnItemClickListener itemClickListener = new PatternItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_power_pattern);
		context = this;
		
		header = (HeaderView) this.findViewById(R.id.ability_button_header);
		footer = (FooterView) this.findViewById(R.id.ability_button_footer);
		
		listView = (ListView) findViewById(R.id.pattern_detail_listview);

		// The add title is the fallback. applyStatusFromIntent replaces it for edit, look and add,
		// while interface and widget modes keep it. That call must run after header is found
		// because it sets titles.
		header.setTitle(this.getString(R.string.battery_pattern_title_add));
		
		applyStatusFromIntent();
		
		if (editMode || lookMode) {
			Bundle bundle = getIntent().getExtras();
			// Without extras, onCreate returns before the adapter and footer are set up, which
			// leaves an empty list.
			if (bundle == null) return;
			pattern = (Pattern) bundle.getSerializable(EXTRA_PATTERN);
			// Details are fetched again by id instead of being taken from the serialized extra.
			pattern.details = PatternManager.getInstance(context).getPatternDetails(pattern.id);
		} else {
			if (this.addMode) {
				pattern = new Pattern();
				setDefaultNames();
				pattern.editable = true;
				pattern.details = PatternManager.getInstance(this).getDefaultDetails();
			} else if (this.interfaceMode) {
				//界面集成
				this.addMode = true;
				pattern = new Pattern();
				setDefaultNames();
				pattern.editable = true;
				pattern.details = PatternManager.getInstance(this).getCurrentDetails();
			} else if (this.widgetMode) {
				//小部件集成
				Bundle bundle = getIntent().getExtras();
				if (bundle == null) {
					return;
				}
				
				pattern = (Pattern) bundle.getSerializable(EXTRA_PATTERN);
				
				if (pattern == null) {
					return;
				}
				
				//获取指定模式的细化设置
				pattern.details = PatternManager.getInstance(this).getPatternDetails(pattern.id);
				// Widget mode resolves to edit or look from the pattern's editable flag, and
				// setupFooter lays out the screen from those flags.
				this.editMode = pattern.editable;
				this.lookMode = !pattern.editable;
			} else {
				//未指定任何状态，无法判断当前操作
				return;
			}
			
		}
		
		adapter = new PatternDetailAdapter(this, this, pattern.details);
		listView.setAdapter(adapter);
		
		setupFooter();

        header.setGoBackListener(new BackClickListener(this));
	}
	
	/**
	 * 设置模式默认名称
	 */
	private void setDefaultNames() {
		String defName = context.getString(R.string.battery_pattern_default_name);
		// The suffix comes from a stored counter that is 1 when absent. For example, a counter of
		// 3 makes both locName and extra the default name followed by 3.
		customModeId = BatterySettings.getInstance(context).getLong("CustomModeDefId", 1L);
		pattern.locName = defName + customModeId;
		pattern.extra = defName + customModeId;
	}
	
	/**
	 * 应用状态
	 */
	private void applyStatusFromIntent() {
		String editoryStatus = getIntent().getStringExtra(EXTRA_STATUS);
		// A missing or unrecognized status sets no flag, and onCreate then returns without binding
		// anything.
		if (editoryStatus != null) {
			if (editoryStatus.equals(MODE_EDIT)) {
				editMode = true;
				header.setTitle(this.getString(R.string.battery_pattern_title_edit));
			} else if (editoryStatus.equals(MODE_LOOK)) {
				lookMode = true;
				header.setTitle(this.getString(R.string.battery_pattern_title_look));
			} else if (editoryStatus.equals(MODE_ADD)) {
				addMode = true;
				header.setTitle(this.getString(R.string.battery_pattern_title_add));
			} else if (editoryStatus.equals(MODE_INTERFACE)) {
				interfaceMode = true;
			} else if (editoryStatus.equals(MODE_WIDGET)) {
				widgetMode = true;
			}
		}
	}
	
	/**
	 * 设置脚界面状态
	 */
	public void setupFooter() {
		EditText editText = (EditText) findViewById(R.id.pattern_name);
		RelativeLayout saveLayout = (RelativeLayout) findViewById(R.id.pattern_detail_edit_layout);
		
		View.OnClickListener saveClick = new PatternSaveClickListener(this, editText);
		View.OnClickListener okClick = new PatternConfirmClickListener(this, editText);
		View.OnClickListener clickListener = new PatternClickListener(this);
		View.OnClickListener cancelClick = new FinishClickListener(this);
		
		// setBottomVisibility indexes follow this order: 0 save, 1 apply, 2 import standard, 3
		// cancel.
		footer.setButtons(new String[] {
				this.getString(R.string.battery_btn_save),
				this.getString(R.string.protect_button_dynamic_apply),
				this.getString(R.string.battery_pm_btn_import_standard),
				this.getString(R.string.protect_button_dynamic_cancel)
			}, new int[] {
				R.drawable.selector_ok,
				R.drawable.selector_btn_b_icon,
				R.drawable.selector_import_icon,
				R.drawable.selector_cancel_icon,
			}, new View.OnClickListener[] {
				saveClick,
				okClick,
				clickListener,
				cancelClick
		});
		
		if (lookMode) {
			//查看模式：隐藏编辑框和部分按钮，显示模式名称和额外描述
			TextView tvName = (TextView) findViewById(R.id.pattern_name_);
			tvName.setVisibility(View.VISIBLE);
			tvName.setText(pattern.locName);
			
			TextView tvExtra = (TextView) findViewById(R.id.pattern_extra);
			tvExtra.setVisibility(View.VISIBLE);
			tvExtra.setText("(" + pattern.extra + ")");
			
			// Look mode hides save and import, keeping apply and cancel.
			footer.setBottomVisibility(0, View.GONE);
			footer.setBottomVisibility(2, View.GONE);
			saveLayout.setVisibility(View.GONE);
		} else {
			if (addMode || editMode) {
				findViewById(R.id.pattern_name_).setVisibility(View.GONE);
				findViewById(R.id.pattern_extra).setVisibility(View.GONE);
				saveLayout.setVisibility(View.VISIBLE);
				// Add mode shows only save and cancel. Edit mode shows save and import and leaves
				// apply as setButtons created it.
				if (addMode) {
					footer.setBottomVisibility(0, View.VISIBLE);
					footer.setBottomVisibility(1, View.GONE);
					footer.setBottomVisibility(2, View.GONE);
				} else {
					footer.setBottomVisibility(0, View.VISIBLE);
					footer.setBottomVisibility(2, View.VISIBLE);
				}
				editText.setText(pattern.locName);
				ImageView clearText = (ImageView) findViewById(R.id.clear_text);
				clearText.setOnClickListener(new ClearTextClickListener2(this, editText));
				// Detail items become clickable only in add and edit modes.
				listView.setOnItemClickListener(itemClickListener);
			}
		}
	}
	
    /**
     * 显示确定对话框
     */
    final void showConfirmDialog() {
    	String message = String.format(context.getString(R.string.battery_pm_warn_confirm), pattern.locName);
		Dialog d = ViewFactory.createSimpleDialog(context, 
				context.getString(R.string.battery_pattern_warn_title), 
				message,
				new SaveSwitchesListener(this));
		d.show();
    }
	
	/**
	 * 保存模式名称
	 */
	final boolean saveName(TextView tvName, boolean reLoadPattern) {
		String name = tvName.getText().toString();
		// A blank or whitespace-only name shows a toast and returns false without saving anything.
		if (name == null || name.trim().equals("")) {
			Toast toast = Toast.makeText(context, 
					getResources().getString(R.string.battery_pm_warn_name_null), 
					Toast.LENGTH_SHORT);
			toast.show();
			return false;
		} else {
			pattern.locName = name;
			//同步修改模式额外描述
			buildExtraDescription();
			// The summary and id must be set before updatePattern stores the pattern. applyPattern
			// uses pattern.id, which a new mode only gets from assignCustomId.
			assignCustomId();
			PatternManager.getInstance(context).updatePattern(pattern);
			if (reLoadPattern) {
				PatternManager.getInstance(context).applyPattern(pattern.id);
			}
		}
		
		return true;
	}
	
	/**
	 * 拼装模式摘要字符串
	 */
	private void buildExtraDescription() {
		final int TYPE_BLUETOOTH = 3;  //蓝牙
		final int TYPE_WIFI = 4;       //WIFI
		final int TYPE_GPRS = 5;       //GPRS
		final int TYPE_VIBRATOR = 8;   //触动反馈
		final int TYPE_PHONE = 9;      //操作音效
		final int TYPE_SSD_HAPTIC_FEEDBACK = 10;      //屏幕触控
		
		String extraStr = "";
		// Pieces are appended in list order. Bluetooth adds no separator, while wifi, mobile data
		// and vibrator start with "，". For example, bluetooth 0 followed by wifi 1 gives the
		// bluetooth label, the 0 label, "，WIFI" and the non-zero label. Types 9 and 10 and any
		// unlisted type add nothing.
		for (PatternDetail detail : (ArrayList<PatternDetail>) pattern.details) {
			switch (detail.type) {
			case TYPE_BLUETOOTH:
				extraStr += context.getString(R.string.battery_pm_switch_bluetooth);
				extraStr += getModeLabel(detail.value);
				break;
			case TYPE_WIFI:
				extraStr += "，WIFI";
				extraStr += getModeLabel(detail.value);
				break;
			case TYPE_GPRS:
				// Mobile data is left out of the summary when PatternManager.isAtLeastApi18
				// returns true.
				if (!PatternManager.isAtLeastApi18()) {
					extraStr += "，Mobile data";
					extraStr += getModeLabel(detail.value);
				}
				break;
			case TYPE_VIBRATOR:
				extraStr += "，" + context.getString(R.string.battery_pm_switch_vibrator);
				extraStr += getModeLabel(detail.value);
				break;
			case TYPE_PHONE:
				break;
			case TYPE_SSD_HAPTIC_FEEDBACK:
				break;
			}
		}
		pattern.extra = extraStr;
	}

	/**
	 * 获取当前开关的描述
	 */
	private String getModeLabel(int value) {
		// Only 0 selects the first string. Any other value, including -1, selects the second.
		int resId = value == 0 ?
				2131296955 : 2131296971;
		return context.getString(resId);
	}
	
	/**
	 * 赋予模式身份
	 */
	private void assignCustomId() {
		// Only add mode gets a new id from getNextPatternId and the name "custom_" plus that id,
		// and only it bumps the counter; for example, 3 is stored as 4 for the next default name.
		// Edit mode keeps its existing id.
		if (addMode) {
			pattern.id = PatternManager.getInstance(context).getNextPatternId();
			pattern.name = "custom_" + pattern.id;
			//保存缺省值+1
			BatterySettings.getInstance(context).putLong3("CustomModeDefId", customModeId + 1);
		}
	}
	
}
