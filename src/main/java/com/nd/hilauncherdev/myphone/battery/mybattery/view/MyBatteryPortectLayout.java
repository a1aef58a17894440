/*
 * Shows remaining time as four digit images, a battery icon, three charging stages and a looping
 * slider of power-saving tips. After inflation, refreshAll binds views and builds the slider, then
 * updateState reads the level, the charging state and whether the trickle service is enabled.
 * refreshViews resets the stages and draws the digits. Only while that service runs does it mark
 * the stage matching the level as current and earlier ones as done. Clicking a slider item
 * advances it and rewrites the recommendation text from the parallel detail strings.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.myphone.battery.data.PositionItem;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;

import java.util.ArrayList;
import java.util.List;

/**
 * 省电优化推荐
 */
public class MyBatteryPortectLayout extends RelativeLayout implements OnCommonSlidingViewClickListener {

	private String logTag = "MyBatteryPortectLayout";

	/**
	 * 是否在充电
	 */
	private boolean isCharging;
	/**
	 * 省电功能是否开启
	 */
	private boolean isServiceRunning;
	
	/**
	 *  电池电量
	 */
	int batteryLevel;

	/**
	 *  时间的小时、分钟两位数字 ["00", "00"]
	 */
	private String[] firstDigitPair = new String[] { "00", "00" };
	/**
	 * Hours and minutes of the current stage as two-digit strings, written by updateDigitPairs and
	 * read by updateStatusText.
	 */
	private String[] secondDigitPair = new String[] { "00", "00" };

	/**
	 *  省电知识标题，对应详情
	 */
	private int[] titleResIds = new int[] { R.string.battery_recomend_title1, R.string.battery_recomend_title2, R.string.battery_recomend_title3 };
	/**
	 * Parallel to titleResIds: the slider's current screen indexes this array, so both need the
	 * same length.
	 */
	private int[] detailResIds = new int[] { R.string.battery_recomend_title1_info, R.string.battery_recomend_title2_info, R.string.battery_recomend_title3_info };

	Context context;
	private TextView actionText;
	private View clickableView;
	private ImageView digit0View;
	private ImageView digit1View;
	private ImageView digit2View;
	private ImageView digit3View;
	/**
	 *  三个状态描述  
	 */
	private TextView statusText0;
	private TextView statusText1;
	private TextView statusText2;
	private TextView item0Title;
	private TextView item1Title;
	private TextView item2Title;
	private ImageView item0Icon;
	private ImageView item1Icon;
	private ImageView item2Icon;
	/**
	 *  电池电量图片
	 */
	private ImageView batteryIconView;
	
	/**
	 *  电池知识滑动控件
	 */
	private MyBatteryKnowledgeSlidingView knowledgeView;
	/**
	 * List handed to the knowledge slider; buildItemList empties and refills it, so repeated
	 * refreshAll calls keep exactly one entry.
	 */
	@SuppressWarnings("unchecked")
	private List slidingItems = new ArrayList();

	public MyBatteryPortectLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public MyBatteryPortectLayout(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs once the children exist, since refreshAll looks them up with findViewById.
		refreshAll();
	}
	
	/**
	 * 初始化布局并更新数据
	 */
	public void refreshAll() {
		initViews();
		updateState(null);
	}

	/**
	 * initStatusViews comes after initKnowledgeList because updateActionText reads the slider's
	 * current screen.
	 */
	private void initViews() {
		bindTopViews();        //绑定数字图片
		bindIconView();
		bindStatusViews();
		initKnowledgeList();
		initStatusViews();
	}
	
	/**
	 * 初始化当前优化建议
	 */
	private void initStatusViews() {
		this.actionText = ((TextView) findViewById(R.id.mybattery_action_section));
		updateActionText();
	}

	/**
	 * 初始化电池知识滑动控件
	 */
	private void initKnowledgeList() {
		this.knowledgeView = ((MyBatteryKnowledgeSlidingView) findViewById(R.id.action_sliding_view));
		List lk = buildItemList();
		this.knowledgeView.setList(lk);
		this.knowledgeView.setEndlessScrolling(true);
		// Item clicks come back to onItemClick, while plain clicks go to knowledgeClickListener.
		this.knowledgeView.setOnItemClickListener(this);
		this.knowledgeView.setOnClickListener(this.knowledgeClickListener);
	}
	
	/**
	 * 初始化滑动数据
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private List buildItemList() {
		slidingItems.clear();
		slidingItems.add(buildKnowledgeItem());
		return slidingItems;
	}

	/**
	 * 初始化滑动数据
	 */
	private SlidingCallback buildKnowledgeItem() {
		// One PositionItem per title resource, three in all.
		ArrayList data = new ArrayList();
		for (int i = 0; i < this.titleResIds.length; i++) {
			PositionItem na = new PositionItem();
			na.setValue(this.titleResIds[i]);
			data.add(na);
		}
		// Width is the screen's short side minus 30 dp; height is 80 dp.
		CommonSlider action = new CommonSlider(
				ScreenUtil.getShortSide(this.context) - ScreenUtil.dpToPx(this.context, 30.0F),
				ScreenUtil.dpToPx(this.context, 80.0F), 1, 1, data);
		action.setLoop(true);
		return action;
	}
	
	private void bindTopViews() {
		this.digit0View = (ImageView) findViewById(R.id.digit1);
		this.digit1View = (ImageView) findViewById(R.id.digit2);
		this.digit2View = (ImageView) findViewById(R.id.digit3);
		this.digit3View = (ImageView) findViewById(R.id.digit4);
		this.clickableView = findViewById(R.id.timeText);
		// The listener gets this layout so it can read its state when tapped.
		this.clickableView.setOnClickListener(new MyBatteryPortectTimeClickListener(this));
	}
	
	/**
	 * Created at field initialization, before onFinishInflate runs, so bindIconView can attach it.
	 */
	View.OnClickListener iconClickListener = new MyBatteryPortectIconClickListener(this);
	
	/**
	 * 绑定电池电量图标
	 */
	private void bindIconView() {
		this.batteryIconView = (ImageView) findViewById(R.id.microphoneIcon);
		this.batteryIconView.setOnClickListener(this.iconClickListener);
	}
	
	/**
	 * 绑定状态描述
	 */
	private void bindStatusViews() {
		this.statusText0 = (TextView) findViewById(R.id.statusText1);
		this.statusText1 = (TextView) findViewById(R.id.statusText2);
		this.statusText2 = (TextView) findViewById(R.id.statusText3);
		this.item0Icon = (ImageView) findViewById(R.id.item1Image);
		this.item1Icon = (ImageView) findViewById(R.id.item2Image);
		this.item2Icon = (ImageView) findViewById(R.id.item3Image);
		this.item0Title = (TextView) findViewById(R.id.item1Text);
		this.item1Title = (TextView) findViewById(R.id.item2Text);
		this.item2Title = (TextView) findViewById(R.id.item3Text);
	}

	/**
	 * 获取电池是否充电及当前电量百分比
	 * @param paramIntent
	 */
	private void readIntentState(Intent paramIntent) {
		// refreshViews uses this to decide whether the stages are shown at all.
		this.isServiceRunning = BatteryService.isTrickleEnabled(this.context);
		final int batteryLevel = DeviceToggles.getBatteryLevel(context, paramIntent);
		this.batteryLevel = batteryLevel;
		// Charging state changes only when an intent is given; the first call, with null, leaves
		// it false.
		if (paramIntent != null)
			this.isCharging = DeviceToggles.isChargingIntent(paramIntent);
	}
	
	/**
	 * 重置三个状态描述
	 */
	private void resetStatusText() {
		// Every stage goes back to its initial text and default item state before refreshViews
		// marks any of them.
		statusText0.setText(R.string.battery_init);
		statusText1.setText(R.string.battery_init);
		statusText2.setText(R.string.battery_init);
		resetAllItems();
	}
	
	/**
	 * 显示当前阶段所需时间，之前的阶段标记为已完成
	 * 
	 * @param index 
	 */
	private void updateStatusText(int index) {
		// index must be 0, 1 or 2; any other value makes the array lookup throw, and refreshViews
		// catches that.
		TextView[] mTvArr = new TextView[] { this.statusText0, this.statusText1, this.statusText2 };
		mTvArr[index].setText(secondDigitPair[0] + this.context.getString(R.string.mybattery_hour) + 
				secondDigitPair[1] + this.context.getString(R.string.mybattery_minute));
		// State 1 marks the current stage, and earlier stages get state 2 below. For example,
		// index 1 marks stage 0 as done, shows the time on stage 1 and leaves stage 2 as reset.
		updateItemState(index, 1);

		for (int i = 0; i < index; i++) {
			mTvArr[i].setText(R.string.powersave_already_text);
			updateItemState(i, 2);
		}

		// At the last stage, a time of "00" hours and "00" minutes turns the current entry into
		// done as well.
		if (2 == index && "00".equals(secondDigitPair[0]) && "00".equals(secondDigitPair[1])) {
			mTvArr[index].setText(R.string.powersave_already_text);
			updateItemState(index, 2);
		}
	}
	
	/**
	 * 更新省电优化相关数据
	 */
	public void updateState(Intent paramIntent) {
		// Reads the intent first, then redraws the icon and the views from the fresh values.
		readIntentState(paramIntent);
		updateBatteryIcon(batteryLevel);
		refreshViews();
	}
	
	/**
	 * 根据当前电池电量显示相应电量图片
	 * @param paramInt
	 */
	private void updateBatteryIcon(int paramInt) {
		// Charging overrides the level. Otherwise 0–20 is low, 21–69 is median and anything else
		// is normal, so 85 shows the normal icon.
		if (this.isCharging) {
			this.batteryIconView.setImageResource(R.drawable.power_about_charging);
			return;
		} else if ((paramInt >= 0) && (paramInt <= 20)) {
			this.batteryIconView.setImageResource(R.drawable.power_about_cap_low);
			return;
		} else if ((paramInt > 20) && (paramInt < 70)) {
			this.batteryIconView.setImageResource(R.drawable.power_about_cap_median);
			return;
		}
		this.batteryIconView.setImageResource(R.drawable.power_about_cap_normal);
	}
	
	/**
	 * 更新数字图片
	 */
	private void updateDigitImages() {
		// The sum of the capacity-based time and the service's left time, split into four digits
		// for the hour and minute images.
		final int[] digitArray = DeviceToggles.splitHoursMinutes(
				DeviceToggles.getRemainingCapacity(batteryLevel) + BatteryService.getLeftTime(context));
		// Keeps the drawn hours and minutes as two-digit strings alongside the images.
		firstDigitPair[0] = "" + digitArray[0] + digitArray[1];
		firstDigitPair[1] = "" + digitArray[2] + digitArray[3];
		digit0View.setBackgroundResource(MyBatteryManageLayout.getDigitResource(digitArray[0]));
		digit1View.setBackgroundResource(MyBatteryManageLayout.getDigitResource(digitArray[1]));
		digit2View.setBackgroundResource(MyBatteryManageLayout.getDigitResource(digitArray[2]));
		digit3View.setBackgroundResource(MyBatteryManageLayout.getDigitResource(digitArray[3]));
	}

	/**
	 * 底部三组时间  第一组为电量为0-80%时 时间  第二组80-100%时间  第三组为100%时需要时间
	 * 
	 * @param index 当前电量范围
	 */
	private void updateDigitPairs(int index) {
		// Stage 0 uses the capacity at level + 20, stage 1 the capacity at the current level, and
		// stage 2 the service's left time. For example, level 50 at stage 0 computes from 70.
		final int[] digitArray = DeviceToggles.splitHoursMinutes(0 == index
				? DeviceToggles.getRemainingCapacity(batteryLevel + 20)
				: 1 == index ? DeviceToggles.getRemainingCapacity(batteryLevel) : BatteryService.getLeftTime(context));
		secondDigitPair[0] = "" + digitArray[0] + digitArray[1];
		secondDigitPair[1] = "" + digitArray[2] + digitArray[3];
	}

	/**
	 *  省电功能开启 计算三种不同电量下剩余时间的图片数字描述
	 */
	private void refreshViews() {
		// The reset runs outside the try, so the stages are cleared even if a later step throws.
		resetStatusText();
		
		try {
			updateDigitImages();
			// 0–79 selects stage 0 and 80–99 selects stage 1; 100, anything above it, or a
			// negative level selects stage 2. For example, level 85 gives stage 1.
			int targetIndex = 0;
			// Without the trickle service, the stages stay reset and only the digits are updated.
			if (this.isServiceRunning) {
				if ((80 > batteryLevel) && (batteryLevel >= 0))
					targetIndex = 0;
				else if ((100 > batteryLevel) && (batteryLevel >= 80))
					targetIndex = 1;
				else
					targetIndex = 2;
				updateDigitPairs(targetIndex);
				updateStatusText(targetIndex);
			}
		} catch (Exception e) {
			// A failure is only logged, and the views keep whatever was set before the throw.
			Log.e(logTag, e.toString());
			e.printStackTrace();
		}
	}

	View.OnClickListener knowledgeClickListener = new MyBatteryKnowledgeClickListener(this);
	
	@Override
	public void onItemClick(View view, int position, int id, int reason, SlidingCallback callback) {
		// Every item click leads to the same advance step, whatever its position.
		refreshKnowledgeIfShown();
	}

	/**
	 *  更新省电知识推荐
	 */
	final void refreshKnowledgeIfShown() {
		// Taps made while a scroll is still running are ignored, so one tap advances one tip.
		if (this.knowledgeView.isScrollFinished()) {
			this.knowledgeView.scrollToNext();
			updateActionText();
		}
	}
	
	/**
	 * 更新当前优化推荐
	 */
	private void updateActionText() {
		// detailResIds is indexed by the slider's current screen, read after any scrollToNext.
		String str = this.context.getString(R.string.power_recomend_detail) 
				+ this.context.getString(this.detailResIds[this.knowledgeView.getCurrentScreen()]);
		this.actionText.setText(str);
		this.actionText.setOnClickListener(this.knowledgeClickListener);
	}

	private void resetAllItems() {
		updateItemState(0, 0);
		updateItemState(1, 0);
		updateItemState(2, 0);
	}

	/**
	 * Indexes outside 0–2 are ignored.
	 */
	private void updateItemState(int index, int status) {
		switch (index) {
		case 0:
			updateItemViews(item0Icon, item0Title, status);
			break;
		case 1:
			updateItemViews(item1Icon, item1Title, status);
			break;
		case 2:
			updateItemViews(item2Icon, item2Title, status);
			break;
		default:
			break;
		}
	}

	/**
	 * 0 is the initial look, 1 the stage about to save and 2 the stage already done; any other
	 * value changes nothing.
	 */
	private void updateItemViews(ImageView imgView, TextView txtView, int status) {
		switch (status) {
		case 0:
			imgView.setImageResource(R.drawable.power_obe_img_default);
			txtView.setText(R.string.battery_init);
			break;
		case 1:
			imgView.setImageResource(R.drawable.power_obe_img_save);
			txtView.setText(R.string.powersave_will_text);
			break;
		case 2:
			imgView.setImageResource(R.drawable.power_obe_img_already);
			txtView.setText(R.string.powersave_already_text);
			break;
		default:
			break;
		}
	}

}
