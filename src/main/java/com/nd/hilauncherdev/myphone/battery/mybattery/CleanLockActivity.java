/*
 * A screen of lockable apps inside a MyphoneContainer with a back listener and two bottom buttons,
 * each handled by a listener that receives this activity. onCreate builds the container, wraps the
 * layout in an error view and finds the list, then loads the apps on a background thread through
 * AppLoader. The lists, the loading flag and the handler are package-private, so the loader,
 * handler and listener classes in this package can reach them.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CleanLockActivity extends HiActivity {

	public static final String LOCK_NUM_KEY = "lock_num";

	ListView lockList;

	View lockLayout;

	Map dataMap;

	Context context;

	private MyphoneContainer container;

	List lockItems = new ArrayList();
	List pendingItems = new ArrayList();

	boolean loading = false;

	Handler handler = new AppListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The container has to be set as content before findViewById can find the list and the
		// error view's parent below.
		container = new MyphoneContainer(this);
		container.initContainer(this.getString(2131296954),
				getLayoutInflater().inflate(2130903303, null), 0);
		setContentView(container);

		container.setGoBackListener(new LockGoBackListener(this));
		container.setBottomButtons(new String[] { this.getString(2131296473),
				this.getString(2131296439) }, new int[] {
				2130838837, 2130837679 },
				new View.OnClickListener[] { new SaveLockListener(this),
						new LockSecondClickListener(this) });
		

		this.context = this;
		lockLayout = ViewFactory.createErrorInfoView(
				CleanLockActivity.this,
				(RelativeLayout) CleanLockActivity.this
						.findViewById(2131165973),
				1);
		this.lockList = (ListView) this.findViewById(2131165550);

		// The loader starts only after lockList and lockLayout are assigned, so any code it runs
		// can already use them.
		ThreadUtil2.runInBackground(new AppLoader(this));

	}

}
