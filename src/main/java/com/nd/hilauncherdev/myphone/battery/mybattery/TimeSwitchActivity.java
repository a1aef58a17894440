/*
 * Screen for adding or editing one time switch, which holds a name, start and end modes, start and
 * end times, repeat days and an open flag. onCreate finds the views, fills them either from a
 * TimeSwitch passed in the extras or from defaults, and then binds the click and footer listeners.
 * The final methods pickTime, pickMode, pickRepeat, save and saveTimeSwitch are the actions the
 * screen offers. save checks the chosen times against other switches before saveTimeSwitch writes
 * the record through PatternManager, updates scheduling with TimeSwitchScheduler and broadcasts
 * the change.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.timepicker.TimeFormatter;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternDialogs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitchScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑或添加自动调节
 *
 */
public class TimeSwitchActivity extends HiActivity {
	
	/** 自动调节*/
	public static final String EXTRA_TIME_SWITCH = "time_switch";

    private HeaderView header;
    private FooterView footer;
    /**
     * Set to this activity in initViews, and used for resources, dialogs and the PatternManager
     * and BatterySettings instances.
     */
    Context context;
    
    /** 界面上的对象 */
    TextView nameView;		//名称
    ImageView icon;			//小图标
    TextView startModeView;	//开始模式
    TextView endModeView;	//结束模式
    TextView startTimeView;	//开始时间
    TextView endTimeView;	//结束时间
    TextView repeatView;	//重复周期
    /**
     * Assigned only in edit mode; in add mode it stays null and every use of it is behind a check
     * of editing.
     */
    TimeSwitch timeSwitch;	//当前编辑的自动调节
    
    /** 是否开启 */
    boolean isOpen = false;
    
    /**
     * Counter read from the CustomTimeDefId setting, defaulting to 1, to build the default name;
     * it is stored back incremented only when a new switch is saved.
     */
    private long customTimeDefId;
    
    /** 是否为当前自动调节编辑*/
    private boolean editing;
    
    /** 模式名称列表*/
    private String modeNames[] = null;
    
    /** 模式列表*/
    private List patterns;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews must find the views before initData writes into them, and
        // bindListeners needs the editing flag that initData sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myphone_l_time_switch_activity);
        initViews();
        initData();
        bindListeners();
    }
    
    private void initViews() {
    	context = this;
    	header = (HeaderView)findViewById(R.id.header);
    	nameView = (TextView)findViewById(R.id.name);
    	icon = (ImageView)findViewById(R.id.status_icon);
    	startModeView = (TextView)findViewById(R.id.start_mode);
    	endModeView = (TextView)findViewById(R.id.end_mode);
    	startTimeView = (TextView)findViewById(R.id.star_time);
    	endTimeView = (TextView)findViewById(R.id.end_time);
    	repeatView = (TextView)findViewById(R.id.repeat_summary);
    	footer = (FooterView)findViewById(R.id.footer);
    }
    
    private void initData() {
    	header.setTitle(getString(R.string.text_myphone_time_switch_add));
    	Bundle extras = getIntent().getExtras();
    	// The presence of any extras at all switches the screen to edit mode.
    	if (extras != null) {
    		editing = true;
    		timeSwitch = (TimeSwitch)extras.getSerializable(EXTRA_TIME_SWITCH);
    		header.setTitle(getString(R.string.text_myphone_time_switch_edit));
    		nameView.setText(timeSwitch.name);
    	} else {
    		initDefaultName();
    	}
    	initIcon();
    	initModes();
    	initTimes();
    	initRepeat();
    }
    
    private void initDefaultName() {
    	// The default name is this prefix followed by the counter, so with a stored
    	// CustomTimeDefId of 3 the name reads the prefix plus "3".
    	String prefix = context.getString(R.string.text_myphone_time_custom);
    	customTimeDefId = BatterySettings.getInstance(context).getLong("CustomTimeDefId", 1);
    	nameView.setText(prefix + customTimeDefId);
    }
    
    private void initIcon() {
    	// New switches show myphone_battery_on and keep isOpen false; only edit mode copies isOpen
    	// from the stored switch.
    	if (!editing) {
			icon.setImageResource(R.drawable.myphone_battery_on);
			return;
		}
    	isOpen = timeSwitch.isOpen;
    	if (timeSwitch.isOpen) {
    		icon.setImageResource(R.drawable.myphone_battery_off);
    	} else {
    		icon.setImageResource(R.drawable.myphone_battery_on);
    	}
    }
    
    private void initModes() {
		int modeIds[] = null;
		if (editing) {
			modeIds = new int[] { timeSwitch.startModeId, timeSwitch.endModeId };
		} else {
			// Add mode defaults to mode ids 1 and 2 for start and end.
			modeIds = new int[] { 1, 2 };
		}
		modeNames = PatternManager.getInstance(context).getLocNames(modeIds);
		startModeView.setText(modeNames[0]);
		// Each mode view's tag holds its mode id; pickMode reads it to mark the current choice,
		// and saveTimeSwitch parses it back into startModeId and endModeId.
		startModeView.setTag(modeIds[0]);
		endModeView.setText(modeNames[1]);
		endModeView.setTag(modeIds[1]);
    }
    
    private void initTimes() {
    	// In add mode the time and repeat views keep whatever text the layout gives them.
    	if (editing) {
    		startTimeView.setText(timeSwitch.startTime);
    		endTimeView.setText(timeSwitch.endTime);
    	}
    }
    
    private void initRepeat() {
    	if (editing) {
    		repeatView.setText(timeSwitch.getRepeatDisplay(context));
    	}
    }
    
    /**
     * 绑定事件监听
     */
    private void bindListeners() {
    	findViewById(R.id.clear_text).setOnClickListener(new ClearTextClickListener(this));
    	
    	// This view is looked up by a numeric resource id rather than a named R field.
    	findViewById(2131166433).setOnClickListener(new SwitchToggleClickListener(this));
    	
    	findViewById(R.id.star_time_box).setOnClickListener(new StartTimeClickListener(this));
    	
    	findViewById(R.id.end_time_box).setOnClickListener(new EndTimeClickListener(this));
    	
    	findViewById(R.id.repeat_box).setOnClickListener(new RepeatClickListener(this));
    	
    	findViewById(R.id.select_box).setOnClickListener(new SelectClickListener(this));
    	
    	findViewById(R.id.toggle_box).setOnClickListener(new ToggleOpenListener(this));
    	
    	//底部按钮
        footer.setBottomButtons(new String[]{getString(R.string.text_common_save), getString(R.string.text_common_del), getString(R.string.text_common_cancle)}, 
        		new int[]{R.drawable.hi_public_common_save_icon, R.drawable.hi_public_common_del_icon, R.drawable.hi_public_common_cancel_icon}, 
        		new View.OnClickListener[]{new SaveFooterListener(this), new DeleteClickListener(this), new CancelFooterListener(this)});
       
        //返回按钮
        header.setGoBackListener(new HeaderBackListener(this));
        
        //如果添加屏蔽的话不可用删除
		if (editing) {
			// The delete button at index 1 shows only when editing and is hidden when adding,
			// where nothing is stored to delete yet.
			footer.setBottomVisibility(1, 0);
		} else {
			footer.setBottomVisibility(1, View.GONE);
		}
    }
    
    /**
     * 选择时间
     */
    final void pickTime(TextView view) {
		String fullTime = view.getText().toString();
	    // The view's current text is parsed into hour at index 0 and minute at index 1 to seed the
	    // picker; TimePickedListener receives the same view for the result.
	    int time[] =  TimeFormatter.parseTime(fullTime);
		TimeFormatter.showTimePicker(context, time[0], time[1], new TimePickedListener(this, view));
	}
	
    /**
     * 选择一个模式
     * @param view 返回选中值的textView
     */
	final void pickMode(TextView view) {
		if (patterns == null) {
			// The pattern list is loaded once on first use and reused on later picks.
			patterns = PatternManager.getInstance(context).getPatterns();
		}
		Object tag = view.getTag();
		// The tag is parsed as a string; a missing tag gives 0, which marks nothing unless a
		// pattern has id 0.
		int modeId = tag != null ? Integer.valueOf(tag.toString()) : 0;
		List patternItems = new ArrayList();
		PatternItem item;
		for (int i = 0; i < patterns.size(); i++) {
			Pattern one = (Pattern)patterns.get(i);
			item = new PatternItem();
			item.name = one.locName;
			item.id = String.valueOf(one.id);
			if (modeId == one.id) {
				item.selected = true;
			}
			patternItems.add(item);
		}
		//显示模式选择
		PatternDialogs.showPatternDialog(context, R.string.text_myphone_time_start_mode, patternItems, false, new SelectionTextUpdater(this, view));
	}
	
	final void pickRepeat() {
		//重复字符串数组
		String patterns[] = context.getResources().getStringArray(R.array.myphone_time_switch_repeats);
		List patternItems = new ArrayList();
		PatternItem item;
		// toRepeat turns the repeat text back into a marks string whose character i pairs with
		// option i; this relies on marks being at least as long as the options array. For example,
		// "1000001" selects the first and last options.
		char marks[] = TimeSwitch.toRepeat(context, repeatView.getText().toString()).toCharArray();
		for (int i = 0; i < patterns.length; i++) {
			item = new PatternItem();
			item.name = patterns[i];
			if (marks != null && ( marks[i] == '1' || marks[i] == 1 )) {
				item.selected = true;
			}
			patternItems.add(item);
		}
		//显示重复选择
		PatternDialogs.showPatternDialog(context, R.string.text_myphone_time_repeat, patternItems, true, new RepeatSummaryUpdater(this));
	}
	
	/**
	 * 保存选择数据，并且要检查时间是否和其他重叠
	 */
	final void save() {
		String name = nameView.getText().toString().trim();
		// A name that is empty after trimming shows a hint toast, and nothing is saved.
		if (name.equals("")) {
			Toast.makeText(context, R.string.text_myphone_time_name_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		// The conflict check gets the edited switch's own timeId when editing, and -1 when adding.
		int timeId = -1;
		if (editing) {
			timeId = timeSwitch.timeId;
		}
		boolean hasConflict = PatternManager.getInstance(context).hasConflictingTime(startTimeView.getText().toString(), endTimeView.getText().toString(), timeId);
		// On a conflict, saving waits for the OverlapConfirmListener dialog; otherwise the switch
		// is saved at once.
		if (hasConflict) {
			ViewFactory.createSimpleDialog(context, context.getString(R.string.text_common_info), context.getString(R.string.text_myphone_time_overlap_prompt),
					new OverlapConfirmListener(this)).show();
		} else {
			saveTimeSwitch();
		}
	}
	
	/**
	 * 保存自动调节
	 */
	final void saveTimeSwitch() {
		// A new TimeSwitch is built from the views rather than changing timeSwitch, so the old
		// record is still there to cancel its schedule below.
		TimeSwitch time = new TimeSwitch();
		time.name = nameView.getText().toString();
		time.startTime = startTimeView.getText().toString();
		time.endTime = endTimeView.getText().toString();
		time.startModeId = Integer.valueOf(startModeView.getTag().toString());
		time.endModeId = Integer.valueOf(endModeView.getTag().toString());
		time.isOpen = this.isOpen;
		time.repeat = TimeSwitch.toRepeat(context, repeatView.getText().toString());
		if (editing) {
			time.timeId = timeSwitch.timeId;
			PatternManager.getInstance(context).updateTimeSwitch(timeSwitch.timeId, time);
		} else {
			// A new switch takes its id from getNextTimeSwitchId, and the name counter then
			// advances. For example, a stored 1 becomes 2, so the next new switch defaults to the
			// prefix plus "2".
			time.timeId = PatternManager.getInstance(context).getNextTimeSwitchId();
			PatternManager.getInstance(context).insertTimeSwitch(time);
			BatterySettings.getInstance(context).putLong3("CustomTimeDefId", customTimeDefId + 1);
		}
		if (time.isOpen) {
			// When editing, the old schedule is cancelled before the new one is scheduled, because
			// the times or modes may have changed.
			if (editing) {
				//先取消系统设置
				TimeSwitchScheduler.cancelTimeSwitch(context, timeSwitch);
			}
			//加入系统调度控制
			TimeSwitchScheduler.scheduleTimeSwitchWithDialog(this, time);
		} else {
			if (editing) {
				//取消原有的系统设置
				TimeSwitchScheduler.cancelTimeSwitch(context, timeSwitch);
			}
			// finish() is called here only on the closed path; the open path leaves the activity
			// to the scheduling dialog call.
			finish();
		}
		// The broadcast is sent on both paths; MyBatteryReceiver answers it by posting
		// TimeSwitchChangeRunnable.
		PatternManager.getInstance(context).sendBroadcast("com.mybattery.TIME_SWITCH_DATA_CHANGE");
	}
	
}
