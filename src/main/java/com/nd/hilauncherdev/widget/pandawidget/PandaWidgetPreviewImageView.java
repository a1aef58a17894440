/*
 * Image placeholder for a widget whose app package may not be installed yet. The view's tag
 * supplies an IconTypeInfo and setLauncher supplies the Launcher; refresh and onClick read both,
 * so they must be set before attach or click. While attached it listens for package-added
 * broadcasts, and refresh, when the package is installed, saves the found widget's item and posts
 * a ViewAttachRunnable, or posts an error toast if the widget view is missing. Clicking launches
 * the app if possible, otherwise offers to download or install its APK.
 */
package com.nd.hilauncherdev.widget.pandawidget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ApkUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.WorkspaceUtils;
import com.nd.hilauncherdev.launcher.model2.IconTypeInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.recommend.RecommendMeta;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.theme.ThemeManager2;

import java.io.File;

/**
 * PandaWidget主题图片预览
 */
public class PandaWidgetPreviewImageView extends ImageView implements
		OnClickListener {

	/**
	 * Set only through setTag with an IconTypeInfo; refresh and onClick dereference it, so the tag
	 * must be set before the view is attached or clicked.
	 */
	IconTypeInfo pandaInfo;

	Launcher launcher;
	private PackageAddedReceiver packageReceiver = new PackageAddedReceiver(
			this);

	/**
	 * A no-argument Handler binds to the looper of the thread constructing the view, so posted
	 * runnables run on that thread.
	 */
	private Handler handler = new Handler();

	public PandaWidgetPreviewImageView(Context context) {
		super(context);
		init();
	}

	public PandaWidgetPreviewImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PandaWidgetPreviewImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setScaleType(ScaleType.FIT_CENTER);
		setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Refreshing on attach covers a package installed while the view was detached; the
		// receiver registered next catches later installs.
		refresh();
		IntentFilter packageFilter = new IntentFilter(
				Intent.ACTION_PACKAGE_ADDED);
		// ACTION_PACKAGE_ADDED broadcasts carry a package: data URI, so without this scheme the
		// filter would match none of them.
		packageFilter.addDataScheme("package");
		getContext().registerReceiver(packageReceiver, packageFilter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pairs with the registration in onAttachedToWindow; unregistering a receiver that is not
		// registered throws IllegalArgumentException, so attach and detach must stay balanced.
		getContext().unregisterReceiver(packageReceiver);
	}

	final void refresh() {
		// Nothing happens while the package is absent; once installed, the widget view for this
		// pandaInfo is looked up through WorkspaceUtils.
		boolean installedPandaWidget = PackageUtils.isPackageInstalled(
				getContext(), pandaInfo.iconPackage);
		if (installedPandaWidget) {
			View view = WorkspaceUtils.findPandaWidgetView(launcher, pandaInfo);
			if (view == null) {
				handler.post(createErrorRunnable());
			} else {
				// The ItemInfo taken from the found view's tag is saved synchronously here, before
				// the attach step is posted to run later on the handler.
				LauncherModel.saveItem(getContext(), (ItemInfo) view.getTag());
				handler.post(createAttachRunnable(view));
			}
		}
	}

	/**
	 * Overridable so a subclass can supply a different attach step; the default places parentView
	 * through ViewAttachRunnable.
	 */
	protected Runnable createAttachRunnable(View parentView) {
		return new ViewAttachRunnable(this, parentView);
	}

	private Runnable createErrorRunnable() {
		return new ErrorToastRunnable(this);
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		// Tags of other types are still stored on the View but leave pandaInfo unchanged.
		if (tag instanceof IconTypeInfo) {
			pandaInfo = (IconTypeInfo) tag;
		}
	}

	public void setLauncher(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(View arg0) {
		// Only when launchIfInstalled returns false does the download or install path below run.
		if (!ApkUtils.launchIfInstalled(launcher, pandaInfo.iconPackage,
				pandaInfo.title)) {
			File apkFile;
			String downloadUrl = null;
			String appName = null;
			String pcakageName = null;
			String icon = null;
			String dialogTitle = null;
			String dialogMessage = null;
			Resources resources = launcher.getResources();
			// 没有安装，引导下载
			if (LauncherImageUtil.isOnScene()) {
				SceneManager sceneManager = SceneManager.getInstance(getContext());
				RecommendMeta recommand = sceneManager.getAppliedScene()
						.findRecommend(pandaInfo.iconPackage);
				downloadUrl = recommand.apkPath;
				appName = pandaInfo.title;
				pcakageName = pandaInfo.iconPackage;
				dialogTitle = resources.getString(R.string.download_hint_title);
				dialogMessage = resources.getString(R.string.download_hint_nr,
						appName);
				icon = ThemeManager2.getInstance().getCurrentTheme()
						.getThemeResources()
						.getIconPath(recommand.appIcon, "");
			}
			if (downloadUrl != null) {
				// The APK is looked up as DOWNLOAD_DIR/<package>.apk, the same name
				// DownloadStartRunnable saves to; for example package com.example.clock gives
				// com.example.clock.apk.
				apkFile = new File(LauncherImageUtil.DOWNLOAD_DIR, pcakageName
						+ ".apk");
				// An already usable file skips the network check and goes straight to the install
				// dialog.
				if (!ApkUtils.isApkFileUsable(launcher, apkFile.getPath())) {
					// Without network only a toast is shown; with network a titled dialog offers
					// the download through DownloadConfirmListener, with a null listener on the
					// second button.
					if (!DeviceUtils.isNetworkAvailable(launcher)) {
						Toast.makeText(launcher, R.string.str_network_error,
								Toast.LENGTH_SHORT).show();
					} else {
						CharSequence btnok = resources.getText(R.string.download_hint_ok);
						CharSequence btdel = resources
								.getText(R.string.download_hint_del);
						Dialog dialog = ViewFactory.createTitledDialogWithButtons(
								launcher, -1, dialogTitle, dialogMessage, btnok,
								btdel, new DownloadConfirmListener(this,
										downloadUrl, appName, pcakageName, icon),
								null);
						dialog.show();
					}
				} else {
					Dialog dialog = ViewFactory.createSimpleDialog(
							launcher,
							resources.getText(R.string.download_complete_title),
							resources.getString(R.string.download_complete_message,
									appName), new ApkInstallListener(this, apkFile));
					dialog.show();
				}
			}
		}
	}

}
