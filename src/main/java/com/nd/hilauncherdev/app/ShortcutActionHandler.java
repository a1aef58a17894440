/*
 * Runs the launcher's built-in shortcuts: apply reads the stored shortcut's intent action and
 * dispatches on it. A first chain handles actions that need the Launcher activity and is skipped
 * for any other context; a second chain runs for every context. Power-off, reboot and screen
 * capture choose between a confirm dialog, a float-window prompt or a message to messageHandler,
 * depending on device support. Many branches record an analytics event after acting, and equals
 * treats two commands as equal when their actions match.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.nd.android.launcherbussinesssdk.ad.util.AdLauncher;
import com.nd.hilauncherdev.compaign.UniversalActivitiesBrowserActivity;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.FloatWindowManager;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.menu.power.MenuConfig;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.settings.HomeSettingsActivity;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.settings.assit.MoveDeskNotifier;
import com.nd.hilauncherdev.settings.scene.HomeSceneModeSettingsActivity;
import com.nd.hilauncherdev.widget.systemtoggler.action.ConditionalToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.NoOpFallbackToggleItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.ServiceToggleItem;
import com.sec.android.app.screencapture.ScreenCaptureFloatView;

public class ShortcutActionHandler implements CustomIntentCommand {
	/**
	 * Its intent action selects the behaviour; a null intent makes apply and getAction throw.
	 */
	private AppInfo shortcutItem;
	/**
	 * Replaced on every apply call; the float-window and screen-capture paths read this field
	 * rather than the parameter.
	 */
	Context context;
	/**
	 * Rebuilt on each power-off or reboot request and kept as a field, so it outlives the apply
	 * call that made it.
	 */
	AppDialog dialog;

	public ShortcutActionHandler(AppInfo item) {
		this.shortcutItem = item;
	}
	
	/**
	 * Handler(Callback) binds to the looper of the thread that constructs this object; messages 6
	 * and 7 sent below and the AppOpenTask posts all run there.
	 */
	Handler messageHandler = new Handler(new ToastMessageHandler(this));


	@Override
	public void apply(final Context context, int flags) {
		this.context = context;
		
		// Every branch compares constant-first, so a null action matches nothing and apply does
		// nothing; a null intent throws here instead.
		String action = shortcutItem.intent.getAction();
		// Launcher-only actions live inside this block, and for any other context they are
		// skipped, while the second chain below still runs.
		if (context instanceof Launcher) {
			final Launcher launcher = ((Launcher) context);
			
			if ("com.nd.android.launcher91.OPEN_DRAWER".equals(action)) {
				launcher.openAppList();
			} else if ("com.nd.android.launcher91.NOTIFICATION_SWITCH".equals(action)) {
				// Each switch action calls a different LauncherAppFacade method with the shared
				// SettingsPreferences instance.
				LauncherAppFacade.applySettings(launcher, SettingsPreferences.getInstance2());
				
                HiAnalytics.submitEvent(context, 62000505, "6");
			} else if ("com.nd.android.launcher91.WALLPAPER_SCROLLING_SWITCH"
					.equals(action)) {
				LauncherAppFacade.resetSettings(launcher, SettingsPreferences.getInstance2());
			} else if ("com.nd.android.launcher91.TRANSITION_EFFECT".equals(action)) {
				// In scene mode the change is refused with a toast and no analytics event is sent.
				if (LauncherImageUtil.isOnScene()) {
					Toast.makeText(context, R.string.scene_mode_unable_toggle, Toast.LENGTH_SHORT).show();
				} else {
					LauncherAppFacade.enableSettings(launcher, SettingsPreferences.getInstance2());
	                HiAnalytics.submitEvent(context, 62000505, "8");
				}
			} else if ("com.nd.android.launcher91.HOME_SETTINGS".equals(action)) {
				Intent intent = new Intent();
				// The scene-mode settings screen opens instead of the normal one whenever a scene
				// is applied.
				if (SceneManager.getInstance(launcher).getAppliedScene() != null) {
					intent.setClass(launcher, HomeSceneModeSettingsActivity.class);
				} else {
					intent.setClass(launcher, HomeSettingsActivity.class);
				}
				launcher.startActivity(intent);
                HiAnalytics.submitEvent(context, 62000505, "9");
            } else if ("com.nd.android.launcher91.SCREEN_PREVIEW".equals(action)) {
				launcher.getPreviewController().showPreview(0);  //桌面预览	
                // This action sends two events, one for each id.
                HiAnalytics.submitEvent(context, 61701001, "2");
                HiAnalytics.submitEvent(context, 62000505, "15");
            } else if ("com.nd.android.launcher91.ICON_MASK_SWITCH".equals(action)) {
				if (LauncherImageUtil.isOnScene()) {
					Toast.makeText(context, 2131297236, Toast.LENGTH_SHORT).show();
				} else {
					LauncherAppFacade.refreshSettings(launcher, SettingsPreferences.getInstance2());
                    HiAnalytics.submitEvent(context, 62000505, "7");
                }
            } else if ("com.nd.android.launcher91.DOCK_SWITCH".equals(action)) {
					// Records no analytics event, unlike most switch actions.
					LauncherAppFacade.disableSettings(launcher, SettingsPreferences.getInstance2());
            } else if ("com.nd.android.launcher91.NOTIFICATION_BAR".equals(action)) {
                ActivityStyleUtils.expandNotificationBar(context);
                HiAnalytics.submitEvent(context, 62000505, "14");
            } else if ("com.nd.android.launcher91.DRAWER_MYPHONE".equals(action)) {
				((DrawerMainView)launcher.getDrawer()).selectTabByTag("myPhone");
				// The drawer opens after the myPhone tab has been selected, so it shows that tab.
				launcher.openDrawer(true);
				HiAnalytics.submitEvent(context, 62000505, "4");
            } else if ("com.nd.android.launcher91.SETTING_WIFI_ONEKEY"
					.equals(action)) {
				// The same action is started as an activity intent; NEW_TASK lets startActivity
				// work from this context.
				Intent intent = new Intent(action);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
                HiAnalytics.submitEvent(context, 62000505, "11");
            } else if ("com.nd.android.launcher91.SETTING_ONEKEY_CLEAN"
					.equals(action)) {
				// Available memory is read from the same MemoryCleaner before and after the clean.
				MemoryCleaner memoryCleaner = MemoryCleaner
						.getInstance(context);
				// 清理内存之前
				int availableMemoryFour = memoryCleaner.getAvailableMemory();
				MemoryCleaner.getInstance(context).cleanMemory(true);
				// 清理内存之后
				int availableMemoryAfter = memoryCleaner.getAvailableMemory();

				// Only a positive gain is reported with its size: 300 before and 420 after shows
				// "120M", while no change or a drop shows the no-gain message.
				if (availableMemoryAfter - availableMemoryFour > 0) {
					ToastUtil.showToast(context, (CharSequence) String.format(context
							.getString(R.string.tool_memory_clean),
							(availableMemoryAfter - availableMemoryFour) + "M"));
				} else {
					ToastUtil.showToast(context,
							(CharSequence) context.getString(R.string.tool_memory_no));
				}
                HiAnalytics.submitEvent(context, 62000505, "3");
            } else if ("com.nd.android.launcher91.SETTING_RING_MODE_TRI"
					.equals(action)) {
				SystemToggler.cycleRingerMode(context);
                HiAnalytics.submitEvent(context, 62000505, "5");
			} else if ("com.nd.android.launcher91.OPEN_DESKTOP_MENU".equals(action)) { // 打开菜单
				launcher.getSceneMenuController().show();  // 打开菜单界面
				HiAnalytics.submitEvent(context, 62000505, "10");
            } else if ("com.nd.android.launcher91.TWO_DIMENSION_CODE_SCAN".equals(action)) {
                SystemToggler.openZxingScanner(context);
            } else if ("com.nd.android.launcher91.MOVE_DESK_ITEM".equals(action)) {
				MoveDeskNotifier.launchMoveDeskItemPre(context, true);
			} else if ("com.nd.android.launcher91.SCENE_MODE_UI".equals(action)) {
				launcher.getSceneMenu().show(0);
			} else if ("com.nd.android.launcher91.SCENE_EXIT_SCENE".equals(action)) {
				SceneManager.showConfirmDialog(launcher);
            } else if ("com.nd.android.launcher91.SETTING_CONN_DATA".equals(action)){
                SystemToggler.toggleMobileData(context);
                HiAnalytics.submitEvent(context, 62000505, "12");
            } else if ("com.nd.android.launcher91.ONE_KEY_SHUTDOWN".equals(action)) {
                // The dialog is built every time, even when the float-window path is taken and it
                // is never shown.
                dialog = ViewFactory.createTwoButtonDialog(context,
                        context.getResources().getString(R.string.tool_floatwindows_title_shutDown),
                        context.getResources().getString(R.string.tool_floatwindows_button_shutDown),
                        new DelayedConfirmListener(this, context),
                        new DismissClickListener(this));
                // Needs both device compatibility and the super shell; otherwise a single-button
                // float window is shown in place of the dialog.
                if (DeviceInfo.isCompatibleDevice() && MenuConfig.isSuperShellAvailable()) {
                    // One device model gets message 7 on messageHandler instead of the dialog
                    // being shown here.
                    if ("HTC A510e".equals(DeviceUtils.getDeviceModel())) {
                        Message message = new Message();
                        message.what = 7;
                        messageHandler.sendMessage(message);
                    } else {
                        dialog.show();
                    }
                } else {
					// The float window is sized before it is shown, and the panel listener
					// receives this manager.
					FloatWindowManager floatWindowManager = new FloatWindowManager(this.context);
					floatWindowManager.setDialogHeight(130);
					floatWindowManager.showSingleButtonDialog(
                            this.context.getString(R.string.tool_floatwindows_title_tips),
							this.context.getString(R.string.menu_power_float_open_permission),
							new PanelClickListener(this, floatWindowManager));
                }
                HiAnalytics.submitEvent(context, 62000505, "0");
            } else if ("com.nd.android.launcher91.ONE_KEY_REBOOT".equals(action)) {
                // Same flow as power-off, with the reboot strings and a different pair of
                // listeners.
                dialog = ViewFactory.createTwoButtonDialog(context,
                        context.getResources().getString(R.string.tool_floatwindows_title_reboot),
                        context.getResources().getString(R.string.tool_floatwindows_button_reboot),
                        new DelayedDismissClickListener(this, context),
                        new DismissListener(this));
                if (DeviceInfo.isCompatibleDevice() && MenuConfig.isSuperShellAvailable()) {
                    if ("HTC A510e".equals(DeviceUtils.getDeviceModel())) {
                        Message message = new Message();
                        message.what = 7;
                        messageHandler.sendMessage(message);
                    } else {
                        dialog.show();
                    }
                } else {
                    FloatWindowManager floatWindowManager = new FloatWindowManager(this.context);
                    floatWindowManager.setDialogHeight(130);
                    floatWindowManager.showSingleButtonDialog(
                            this.context.getString(R.string.tool_floatwindows_title_tips),
                            this.context.getString(R.string.menu_power_float_open_permission),
                            new PanelCloseClickListener(this, floatWindowManager));
                }
                HiAnalytics.submitEvent(context, 62000505, "1");
            }
		}

		// This chain runs for any context type; its actions differ from the first chain's, so at
		// most one branch across both chains fires per call.
		if ("com.nd.android.launcher91.DALNENO_FAMILY".equals(action)) {
			Intent intent = new Intent(context, UniversalActivitiesBrowserActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Opens the in-app browser activity on a fixed page; NEW_TASK lets it start from a
			// non-Activity context.
			intent.putExtra("url", "http://hd.example/Activity1/hw/family/index.html");
			context.startActivity(intent);
		} else if ("com.nd.android.launcher91.91_CLUB".equals(action)) {
			Intent intent = new Intent(context, UniversalActivitiesBrowserActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url", "http://club.example/FAQ/index/index.html");
			context.startActivity(intent);
		} else if ("com.nd.android.launcher91.DU_APP_CENTER".equals(action)) {
            // The ad id comes from a string resource, so a value that is not a decimal integer
            // throws NumberFormatException here.
            AdLauncher.launch(context, Integer.parseInt(context
                    .getResources().getString(R.string.appCenterAdId)), R.string.tool_appupdates_button_start_play);
            HiAnalytics.submitEvent(context, 67900501);
		} else if ("com.nd.android.launcher91.SETTING_UPDATE_CHECK".equals(action)) {
            HiAnalytics.submitEvent(context, 65900416, Integer.toString(1));
            // A main-looper Handler is handed to the task, giving code that runs off the main
            // thread a way to post back to it.
            final Handler handler = new Handler(Looper.getMainLooper());
            ThreadUtil2.execute(new UpgradeCheckRunnable(this, context, handler));
        } else if ("com.nd.android.launcher91.SETTING_WIDGET_OFFSCREEN".equals(action)) {
            // Each toggle item is created on first use and reused by later calls on this same
            // handler.
            if (offscreenWidget == null){
                offscreenWidget = new ServiceToggleItem(shortcutItem);
            }
            offscreenWidget.apply(context, 0);
        } else if ("com.nd.android.launcher91.SETTING_WIDGET_FLASHLIGHT".equals(action)) {
            if (flashlightWidget == null){
                flashlightWidget = new ConditionalToggleItem(shortcutItem);
            }
            flashlightWidget.apply(context, 0);
        } else if ("com.nd.android.launcher91.SETTING_WIDGET_PET_FLOAT".equals(action)) {
            if (petFloatWidget == null){
                petFloatWidget = new NoOpFallbackToggleItem(shortcutItem);
            }
            petFloatWidget.apply(context, 0);
        }  else if ("com.nd.android.launcher91.ANY_SHARE_SHORTCUT".equals(action)){
            Intent intent = new Intent();
            intent.setClassName(context, "com.nd.quick.activity.AnyshareGuideActivity");

            // The target activity is named by a class-name string, so the class is resolved only
            // at launch time.
            ActivityLauncher.launch(context, intent);
		} else if ("com.nd.android.launcher91.ONE_KEY_SCREENCAPTURE".equals(action)) {
			Message message = new Message();
			String status = Environment.getExternalStorageState();

			// Capture needs mounted external storage; otherwise message 6 goes to messageHandler
			// and nothing is captured, though the analytics event below still fires.
			if (status.equals(Environment.MEDIA_MOUNTED)) {
                // Any model whose name contains the given string is also kept off the direct float
                // view, even when the other checks pass.
                if (DeviceInfo.isCompatibleDevice() && MenuConfig.isSuperShellAvailable() && !DeviceUtils.getDeviceModel().contains("GT-S5830")) {
                    ScreenCaptureFloatView.getInstance(this.context).show();
                } else {
                    FloatWindowManager floatWindowManager = new FloatWindowManager(this.context);
                    floatWindowManager.setDialogHeight(140);
                    // The prompt's two buttons each get their own listener, and only the second
                    // one receives the float window manager.
                    floatWindowManager.showTwoButtonDialog(
                            this.context.getString(R.string.tool_floatwindows_title_tips),
                            this.context.getString(R.string.tool_floatwindows_button_screenCapture),
                            new ScreenCaptureClickListener(this),
                            this.context.getString(R.string.menu_power_float_open_permission),
                            new PanelDismissClickListener(this, floatWindowManager));
                }
            } else {
				message.what = 6;
				messageHandler.sendMessage(message);
			}
            HiAnalytics.submitEvent(context, 62000505, "2");
		}
	}
	
	/**
	 * For the launcher's state dump: how many shortcut commands are registered.
	 */
	public static void logState() {
		// Reads the registry size from CustomIntentSwitcherController's singleton, so the result
		// does not depend on any handler instance.
		Log.d("Launcher", "shortcutCommands=" + CustomIntentSwitcherController.getInstance().commands.size());
	}

	@Override
	public boolean equals(Object o){
		// Compares actions only, so any CustomIntentCommand with the same action equals this one,
		// and a null action on this side throws.
		if (!(o instanceof CustomIntentCommand)){
			return false;
		}
		CustomIntentCommand other = (CustomIntentCommand) o;
		return getAction().equals(other.getAction());
	}

	@Override
	public String getAction() {
		return shortcutItem.intent.getAction();
	}

    /**
     * The toggle items below are created in apply when first needed and kept for the life of this
     * handler.
     */
    private ConditionalToggleItem flashlightWidget;
    private NoOpFallbackToggleItem petFloatWidget;
    private ServiceToggleItem offscreenWidget;
}
