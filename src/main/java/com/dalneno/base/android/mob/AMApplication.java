/*
 * Global application base that builds shared services at startup and routes app-wide messages
 * through one main-looper handler. Both onCreate and init publish the static instance and then run
 * preInitApplication, initMApplication and initMobPreferData in that order, recording success in
 * baseDataOk. initMApplication creates the handler, then the bean manager, then runs the config
 * hooks, the network check, the alarm lookup and module registration from an XML resource. The
 * handleMob* methods post to MobBaseHandler, which calls back into releaseForExist,
 * clearWebViewCache, subSwitchHandleMessage and globalBussnessHandleMessage. checkForLongLive
 * refreshes modules, the task mark pool and the WebView cache when forced or when at least fifteen
 * minutes have passed since the last init.
 */
package com.dalneno.base.android.mob;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.os.Message;
import android.webkit.WebView;

import com.dalneno.base.android.mob.bean.ModuleConfig;
import com.dalneno.base.android.mob.cache.local.InfoSeriManager;
import com.dalneno.base.android.mob.config.DeviceConfig;
import com.dalneno.base.android.mob.config.MobConfig;
import com.dalneno.base.android.mob.store.MobDAO;
import com.dalneno.base.android.mob.store.SharedPrefManager;
import com.dalneno.base.android.mob.task.AMServiceWrapper;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.MTaskMarkPool;
import com.dalneno.base.android.mob.util.StringUtil;
import com.dalneno.base.android.mob.util.network.NetWorkInfoParser;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

/**
 * app的全局上下文，包含所有app相关的全局内容。应用可以继承此类，然后直接在 manifest.xml<br>
 * 为application节点配置name属性即可，值为继承类的完整名称，如：
 * <p>
 * <application android:name=".MyApplication" ></>
 * </p>
 */
public abstract class AMApplication extends Application implements IHandlerRegister, IResultReceiver {

	public final static String TAG = AMApplication.class
			.getSimpleName();
	/**
	 * Set by init or onCreate before any other setup step runs, so getInstance returns null only
	 * until one of them has started.
	 */
	private static AMApplication mAMApplication;
	public static AMApplication getInstance() {
		return mAMApplication;
	}
	
	/**
	 * Lets an Application built outside the system act as this one. The given application's base
	 * context is attached first, so resources, looper and services work during the init steps. Any
	 * exception is printed and leaves baseDataOk false.
	 */
	public void init(Application application)
	{
		try
		{
			attachBaseContext(application.getBaseContext());
			AMApplication.mAMApplication = this;
			preInitApplication();
			initMApplication();
			initMobPreferData();
			baseDataOk = true;
		} catch (Exception e)
		{
			e.printStackTrace();
			baseDataOk = false;
		}
	}
	
	@Override
	public void onCreate() {
		 try {
			  // The instance is published before the init steps, so getInstance already returns
			  // this object while subclass hooks run.
			  AMApplication.mAMApplication = this;
			  preInitApplication();
	          initMApplication();
	          initMobPreferData();
	          baseDataOk = true;
         }catch (Exception e){
             e.printStackTrace();
             baseDataOk = false;
         }
	}

	/**
	 * 初始化将要保存在 share 中的数据
	 */
	protected void initMobPreferData() {

	}

	protected void doOnLowMemory() {

	}
	
	private MobBaseHandler mHandler;
	/**
	 * Set when initMApplication runs and reset on each refresh in checkForLongLive, which measures
	 * elapsed time from it.
	 */
	protected volatile long lastInitTimestamp;
	
	protected MobBeanManager mBeanManager;
	protected abstract MobBeanManager createBeanManager();
	
	protected void initMApplication() throws IOException,
			XmlPullParserException {
		// The handler is created first. Until it exists, every handleMob* and removeMessage call
		// does nothing, because each checks mHandler for null.
		mHandler = new MobBaseHandler(this, getMainLooper());
		lastInitTimestamp = System.currentTimeMillis();
		// Must be non-null: every bean getter below dereferences it, and initSubModules reaches it
		// through getModuleManager. Creating it before the config hooks lets those hooks use the
		// DAO and other beans.
		this.mBeanManager = createBeanManager();

		initContextConfig();
		checkLocalNetwork();
		initMobConfig();
		initAlarmManager();
		initSubModules();

	}

	protected MobBeanManager getBeanManager() {
		return mBeanManager;
	}

	/**
	 * Each bean getter delegates to the bean manager and throws NullPointerException if called
	 * before initMApplication has set it.
	 */
	public MobDAO getMobDAO() {
		return this.mBeanManager.getMobDAO();
	}

	public DeviceConfig getDeviceConfig() {
		return this.mBeanManager.getDeviceConfig();
	}

	public InfoSeriManager getInfoSeriManager() {
		return this.mBeanManager.getInfoSeriManager();
	}
	
	public ModuleManager getModuleManager() {
		return this.mBeanManager.getModuleManager();
	}
	
	
	public abstract AMobManager getMobManager();
	public abstract SharedPrefManager getSharedPrefManager();

	public abstract MobConfig getMobConfig();

	public abstract MTaskMarkPool getTaskMarkPool();

	protected abstract void initMobConfig();

	protected abstract void initContextConfig();

	public abstract boolean isSessionValid();

	public abstract String getSessionId();

	/**
	 * Returns the system alarm service. initMApplication ignores the returned value.
	 */
	protected AlarmManager initAlarmManager() {
		AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent();
		intent.setPackage(getPackageName());
		return alarmMgr;
	}

	/**
	 * XML resource id listing the modules to register. A value of 0 skips module registration
	 * entirely.
	 */
	public abstract int getModulesConfig();

	public long getLastInitTimestamp() {
		return lastInitTimestamp;
	}

	/**
	 * Any exception from the connectivity check is printed and swallowed, so it never aborts
	 * initialization.
	 */
	public void checkLocalNetwork() {
		try {
			NetWorkInfoParser.isNetConnect(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * The DAO close and the module release are in separate try blocks, so a failure closing the
	 * DAO still lets the modules be released.
	 */
	public void clear() {
		try {
			getMobDAO().close();
		} catch (Exception e) {
		}
		try {
			getModuleManager().releaseModules();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Visits every parser event, but only start tags named module that carry both key and name are
	 * registered under key. For example, key="a" name="x" depends="b,c" delay="true" gives
	 * ModuleConfig(a, x) with dependencies b and c and delay set. Delay is set only for the exact
	 * string "true". The depends value is split on commas without trimming, so "b, c" yields " c".
	 */
	private void initSubModules() throws IOException,
			XmlPullParserException {
		ModuleManager moduleManager = getModuleManager();
		if (getModulesConfig() != 0) {
			XmlResourceParser xml = getResources().getXml(getModulesConfig());
			int eventType = xml.getEventType();
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				if (eventType == XmlResourceParser.START_TAG
						&& xml.getName().equals("module")) {

					String key = xml.getAttributeValue(null, "key");
					String name = xml.getAttributeValue(null, "name");
					String depends = xml.getAttributeValue(null, "depends");
					String delay = xml.getAttributeValue(null, "delay");

					if (key != null && name != null) {
						ModuleConfig mConfig = new ModuleConfig(key, name);
						if (!StringUtil.isEmptyString(depends)) {
							for (String depend : depends.split(","))
								mConfig.addDependModule(depend);
						}

						if ("true".equals(delay)) {
							mConfig.setDelay(true);
						} else {
							mConfig.setDelay(false);
						}
						moduleManager.registerModule(key, mConfig);
					}
				}

				eventType = xml.next();
			}

			xml.close();

		}
	}

	/**
	 * 当App长时间不使用，再使用之前，会调用此方法恢复长存的对象。</br>
	 * <p>
	 * 每个模块通过 initForLongLive 重新初始化，任务标记池也随之重新初始化，并清理 WebView 缓存。
	 * </>
	 * 
	 * @param clear_immediately
	 *            是否立即初始化
	 * @return 是否发生刷新
	 */
	public boolean checkForLongLive(boolean clear_immediately) {
		// Example: with the last init at time t and no forcing, a call at t+14 min returns false.
		// A call at t+15 min (900000 ms later) refreshes everything and moves the timestamp to
		// that call.
		long current = System.currentTimeMillis();
		// 距上次初始化不足 15 分钟且非强制时不刷新
		if (clear_immediately
				|| current - lastInitTimestamp >= 1000 * 60 * 15) {
			lastInitTimestamp = current;

			ModuleManager moduleManager = getModuleManager();

			// Module values are cast to AModule. A failure in one module is printed, and the loop
			// goes on to the rest.
			for (Map.Entry entry : (Set<Map.Entry>) moduleManager
					.getModuleMapView().entrySet()) {
				try {
					((AModule) entry.getValue()).initForLongLive();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			getTaskMarkPool().reinitForLongLive();

			try {
				// The cache clear is posted to the main-looper handler rather than run here, so
				// clearWebViewCache creates its WebView on that thread. The method returns true
				// even if posting fails.
				Message msg = mHandler.obtainMessage();
				msg.what = R.id.msg_mob_action_clear_webview_cache;
				handleMobMessage(msg);
			} catch (Exception e) {
			}

			return true;
		}
		return false;
	}

	/**
	 * Called by MobBaseHandler for msg_mob_action_clear_webview_cache. Passing true to clearCache
	 * also removes the cached files on disk.
	 */
	final void clearWebViewCache() {
		new WebView(this).clearCache(true);
	}

	/**
	 * A Context supplied by callers through setMWindowToken. It is null until that setter is
	 * called.
	 */
	private Context mWindowToken;

	public Context getMWindowToken() {
		return mWindowToken;
	}

	public void setMWindowToken(Context mWindowToken) {
		this.mWindowToken = mWindowToken;
	}

	@Override
	public void registerSubHandler(MarkableHandler handler) {
		// New sub-handlers are placed after every registered AModule in dispatch order. This
		// throws if called before initMApplication has created mHandler.
		mHandler.registeHandler(handler);
	}

	@Override
	public void unregisterSubHandler(MarkableHandler handler) {
		mHandler.unregistHandler(handler);
	}

	public AModule getSubModule(String moduleName) {
		return getModuleManager().getModule(moduleName);
	}

    /**
     * True only after all three init steps finish without an exception.
     */
    private boolean baseDataOk = false;

    public boolean isBaseDataOk(){
        return baseDataOk;
    }

	protected  void preInitApplication() {
	};

	public String getContextRootPathName() {
		return getMobConfig().getRootPathName();
	};

	

	protected abstract void subSwitchHandleMessage(Message msg);

	protected  void releaseForExist(Message msg) {
		// Marking the message with msg_mob_message_end makes MobBaseHandler skip both the
		// sub-handlers and the global handling step. Overrides should keep that marker if the
		// message must stop here.
		msg.arg1 = R.id.msg_mob_message_end;
	}

	protected abstract  void globalBussnessHandleMessage(Message msg);

	public abstract AMServiceWrapper getServiceWrapper();

	/**
	 * Dispatches immediately on the caller's thread, unlike handleMobMessage, which queues the
	 * message on the main looper.
	 */
	public void handleMobMessageSync(Message msg) {
		if (mHandler != null)
			mHandler.handleMessage(msg);
	}

	/**
	 * 投递消息事件
	 * 
	 * @param msg
	 *            消息
	 */
	public void handleMobMessage(Message msg) {
		if (mHandler != null)
			mHandler.sendMessage(msg);
	}

	/**
	 * Removes pending messages with this what value from the handler's queue.
	 */
	public void removeMessage(int what) {
		if (mHandler != null)
			mHandler.removeMessages(what);
	}

	/**
	 * 投递消息事件
	 * 
	 * @param msg_mob
	 *            消息id
	 */
	public void handleMobEmptyMessage(int msg_mob) {
		if (mHandler != null)
			mHandler.sendEmptyMessage(msg_mob);
	}

	/**
	 * The delay is in milliseconds, as required by Handler.sendMessageDelayed.
	 */
	public void handleMobDelayMessage(Message msg, long delay) {
		if (mHandler != null)
			mHandler.sendMessageDelayed(msg, delay);
	}

	public void handleMobEmptyDelayMessage(int msg_mob, long delay) {
		if (mHandler != null)
			mHandler.sendEmptyMessageDelayed(msg_mob, delay);
	}

	public abstract int getServiceParts();

	protected void doOnConfigurationChanged() {

	}

	/**
	 * Final, so subclasses react through doOnConfigurationChanged, which always runs after the
	 * framework's own handling.
	 */
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		doOnConfigurationChanged();
	}
}
