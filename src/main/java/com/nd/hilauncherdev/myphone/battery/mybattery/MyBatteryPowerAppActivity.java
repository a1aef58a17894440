/*
 * Lists the entries of KillProcessManager.lockedItems inside a MyphoneContainer page with a back
 * action, one bottom button, and loading, empty and error views layered into the inflated layout.
 * onCreate runs init before setContentView, because requestWindowFeature must come first and the
 * container being set is created there. buildListView then fills the container, and loadItems
 * posts MSG_LOAD so PowerAppHandler gets the message after onCreate returns.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.MemoryUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.KillProcessManager;

import java.util.List;

public class MyBatteryPowerAppActivity extends HiActivity {

	PowerAppAdapter adapter;
	ListView listView;
	Context context;
	List items;
	LayoutInflater inflater;
	View loadingView;
	View emptyView;
	View errorView;
	private MyphoneContainer container;
	private TextView titleView;
	public static final int TYPE_INIT = 2;
	public static final String ACTION_PHONE_SPEED = "com.android.pandahome2.bs.optimize.phone.speed";
	private static final int MSG_LOAD = 1;
	Handler handler = new PowerAppHandler(this);
	boolean loading;
	ProgressDialog progressDialog;
	KillProcessManager batteryUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		setContentView(container);
		buildListView();
		loadItems();
	}

    /**
     * 初始化
     */
	private void init() {
		context = this;
		adapter = new PowerAppAdapter(this);
		inflater = LayoutInflater.from(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new MyphoneContainer(context);

        progressDialog = MemoryUtils.createProgressDialog(context, false);

		//最初加载一次
		ThreadUtil2.execute(new PowerAppFlagTask(this));

		batteryUtil = KillProcessManager.getInstance();
	}

    /**
     * 构建ListView
     */
	private void buildListView(){
		View headerView = LayoutInflater.from(context).inflate(2130903310, null);
		listView = (ListView) headerView.findViewById(2131166416);

		//加载中
		loadingView = ViewFactory.createErrorInfoView(context, headerView, 1);
        //数据为空
        emptyView = createTipView(context, headerView, 2131297011, "");
        // Empty and error views start hidden; the loading view is left as ViewFactory returned it.
        emptyView.setVisibility(View.GONE);
		//遇到问题
        errorView = ViewFactory.createInfoView(context, headerView, 0, 2131297017);
        errorView.setVisibility(View.GONE);

		container.initContainer(getString(2131296912), headerView, 0);

        bindGoBack();

        String[] textResources = new String[]{getString(2131296975)};
        int[] imgResources = new int[]{2130838859};
        // The three arrays are matched by index, so one text, one image and one listener form the
        // single bottom button.
        View.OnClickListener[] listeners = new View.OnClickListener[] { new PowerAppOptimizeClickListener(this) };

        container.setBottomButtons(textResources, imgResources, listeners);
	}

    /**
     * 返回事件
     */
    private void bindGoBack(){
        container.setGoBackListener(new PowerAppCloseClickListener(this));
    }

	private void loadItems() {
        // Assigns the manager's own list, not a copy, so later changes to lockedItems show through
        // items.
        items = batteryUtil.lockedItems;
        handler.sendEmptyMessage(MSG_LOAD);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (batteryUtil != null)
			batteryUtil = null;
	}

    public View createTipView(Context context, View rootView, int textResId, String textContent){
        View tipView = LayoutInflater.from(context).inflate(2130903040, null);
        TextView textView = (TextView)tipView.findViewById(2131165185);
        // Each call replaces titleView with the title of the newest tip view.
        titleView = (TextView)tipView.findViewById(2131165186);

        textView.setText(textResId);
        titleView.setText(textContent);

        // Only a RelativeLayout root gets the tip attached and positioned; for any other root, or
        // null, the view is returned detached.
        if (rootView != null && rootView instanceof RelativeLayout){
            RelativeLayout container = (RelativeLayout)rootView;
            // addView must come first: a view inflated with a null root has no layout params, and
            // addView gives it default ones that the next line copies.
            container.addView(tipView);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tipView.getLayoutParams());
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(2131427387);
            layoutParams.rightMargin = ScreenUtil.dpToPx(context, 15.0F);
            layoutParams.leftMargin = ScreenUtil.dpToPx(context, 15.0F);

            // Top-aligned and horizontally centred, with 15 dp side margins converted to pixels.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            tipView.setLayoutParams(layoutParams);
        }

        return tipView;
    }
}
