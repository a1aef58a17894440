/*
 * Container view for the web navigation screen, whose real content is a view built from a
 * separately downloaded plug-in jar. getViewFromPlugin builds a class loader and plug-in context
 * and constructs that view, downloading and retrying once on failure. tryInitViewFromPlugin adds
 * the result to the launcher's navigation view, stores it in pluginView, hands it the activity,
 * places the container on the zero screen and marks it loaded. Afterwards, refresh, back-key,
 * show, snap and launcher-start events become reflective calls on pluginView. Each call looks the
 * class up again through getNaviPluginClass, does nothing when the jar isn't ready, and prints
 * failures instead of throwing.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalneno.location.LocationListener;
import com.dalneno.location.LocationSDKManager;
import com.nd.hilauncherdev.view.refresh.ViewRefreshListener;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.dynamic.PluginContext;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.DexFileUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.support.WorkspaceScreenListener;
import com.nd.hilauncherdev.weather.provider.service.LocationRefresher;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class DynamicNavigationView extends RelativeLayout implements ViewRefreshListener, WorkspaceScreenListener {

    public static final String NAVIGATION_PLUGIN_FILENAME = "com.nd.hilauncherdev.plugin.navigation.jar";

    public static final String NAVIGATION_PLUGIN_NAME = "com.nd.hilauncherdev.plugin.navigation";

    /**
     * Binary name of the plug-in view class; both the lookup and the construction code pass it to
     * loadClass.
     */
    public static final String NAVIGATION_PLUGIN_VIEW = NAVIGATION_PLUGIN_NAME + ".widget.NavigationView";

    /**
     * Null until tryInitViewFromPlugin succeeds. Method.invoke on a null target for an instance
     * method throws NullPointerException, which the forwarders' catch blocks print.
     */
    public View pluginView;

    private Handler handler = new Handler();
    /**
     * Set only through setIsLoaded and never cleared; tryInitViewFromPlugin checks it so the
     * plug-in view is added at most once.
     */
    private boolean isLoaded = false;

    private Activity activity;

    private Context context;

    public DynamicNavigationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Registration happens in the constructor, not on attach, and goes through the launcher's
        // workspace with the key 0.
        LauncherImageUtil.getLauncher().mWorkspace.addListener(0, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal on detach, so the refresh manager holds this view only while it
        // is attached to a window.
        ViewRefreshManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewRefreshManager.getInstance().removeListener(this);
    }

    @Override
    public void refreshPaintAndView() {
        invokePluginMethod("refreshTypeface");
    }

    public void setActivity(final Activity activity_) {
        this.activity = activity_;
        // The activity is stored before the plug-in lookup, so it is kept even when the jar isn't
        // ready or the call fails.
        try {
            Class<?> cls = getNaviPluginClass();
            if (cls != null) {
                // getDeclaredMethod finds only methods declared on the plug-in class itself, not
                // inherited ones, so the plug-in view must declare setActivity(Activity) directly.
                Method method = cls.getDeclaredMethod("setActivity", Activity.class);
                method.invoke(pluginView, this.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackKeyDown() {
        invokePluginMethod("onBackKeyDown");
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * The switch effect plays on the navigation screen only once its plug-in view is in place.
     */
    public boolean isEffectEnabled() {
        return isLoaded && pluginView != null;
    }

    public void setIsLoaded() {
        isLoaded = true;
    }

    public void onShow() {
        invokePluginMethod("onShow");
    }

    @Override
    public void offWorkspaceCurrentScreen() {
    }

    @Override
    public void onWorkspaceCurrentScreen() {
        hideVideoView();
    }

    private void hideVideoView() {

    }

    /**
     * Looks up a no-argument method by name and calls it on pluginView. A missing jar returns
     * quietly, and a missing method or a failing call is printed and swallowed.
     */
    private void invokePluginMethod(String methodName) {
        try {
            Class<?> cls = getNaviPluginClass();
            if (cls != null) {
                Method method = cls.getDeclaredMethod(methodName);
                method.invoke(pluginView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload for plug-in methods taking (String, int, String); onLauncherStart uses it to pass
     * the package, the channel and the area code.
     */
    final void invokePluginMethod(String methodName, String packageName, int channelType, String imei) {
        try {
            Class<?> cls = getNaviPluginClass();
            if (cls != null) {
                Method method = cls.getDeclaredMethod(methodName, String.class, int.class, String.class);
                method.invoke(pluginView, packageName, channelType, imei);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateAndRefreshNavigationView() {
        invokePluginMethod("updateAndRefreshSiteDetail");
    }

    /**
     * 桌面加载完成
     */
    public void onLauncherStart() {
        final String packageName = getContext().getPackageName();
        // The channel type is read now, before the location callback, so the plug-in gets the
        // value current at launcher start.
        final int channelType = ChannelUtil.channelType;
        LocationRefresher.create(getContext(), false, new LocationListener() {
            @Override
            public void onLocationChanged(LocationSDKManager.LocInfo loc) {
                // With a null location the area code stays empty, so the plug-in is called as
                // (packageName, channelType, "").
                String areaCode = "";
                if (loc != null)
                    areaCode = loc.countryCode;
                invokePluginMethod("onLauncherStart", packageName, channelType, areaCode);
            }
        });
    }

    /**
     * 获取导航插件Class
     */
    private Class<?> getNaviPluginClass() {
        Class<?> cls = null;
        Context context_ = LauncherImageUtil.getApplicationContext();

        // A jar that isn't ready yields null, which turns every reflective forwarder into a no-op.
        if (!DexFileUtils.isJarReady(context_, AppContext.PLUGIN_DIR, NAVIGATION_PLUGIN_NAME)) {
            return null;
        }
        try {
            String pluginPath = AppContext.PLUGIN_DIR + NAVIGATION_PLUGIN_FILENAME;
            // Creates a class loader through PluginContext.createClassLoader on every call, using
            // the plug-in's optimized and library directories.
            cls = PluginContext.createClassLoader(pluginPath, DynamicPluginUtils.getOptimizedDirectory(context_, NAVIGATION_PLUGIN_NAME), DynamicPluginUtils.getLibraryDirectory(context_, NAVIGATION_PLUGIN_NAME), null).loadClass(NAVIGATION_PLUGIN_VIEW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cls;
    }

    /**
     * 从插件获取视图
     */
    public static View getViewFromPlugin(final Launcher l) {

        String pluginPath = AppContext.PLUGIN_DIR + NAVIGATION_PLUGIN_FILENAME;
        // When the jar isn't ready, a download is requested and loading then goes ahead from the
        // same path.
        if (!DexFileUtils.isJarReady(l, AppContext.PLUGIN_DIR, NAVIGATION_PLUGIN_NAME)) {
            DynamicPluginUtils.downloadPlugin(l, WidgetType.MYPHONE_TYPE, NAVIGATION_PLUGIN_NAME, NAVIGATION_PLUGIN_NAME + ".jar", null);
        }

        String packageName = l.getPackageName();
        int channelType = ChannelUtil.channelType;

        View view = null;
        try {
            DexClassLoader classLoader = PluginContext.createClassLoader(pluginPath, DynamicPluginUtils.getOptimizedDirectory(l, NAVIGATION_PLUGIN_NAME), DynamicPluginUtils.getLibraryDirectory(l, NAVIGATION_PLUGIN_NAME), null);
            PluginContext context = new PluginContext(l, 0, pluginPath, NAVIGATION_PLUGIN_NAME, classLoader);
            // getConstructor finds only public constructors, so the plug-in view needs a public
            // one with exactly these nine parameter types in this order.
            Constructor<?> ctor = classLoader.loadClass(NAVIGATION_PLUGIN_VIEW).getConstructor(Context.class, String.class, int.class, String.class, String.class, String.class, ClassLoader.class, String.class, String.class);
            // Arguments in order: plug-in context, host package, channel type, an empty string,
            // CUID, channel, the host's class loader, APPID as a string, and the short base
            // directory.
            view = (View) ctor.newInstance(context, packageName, channelType, "", HiAnalytics.getCUID(l), HiAnalytics.getChannel(l), DynamicNavigationView.class.getClassLoader(), LauncherConstants.APPID + "", LauncherConstants.BASE_DIR_SHORT);
        } catch (Exception e1) {
            e1.printStackTrace();
            try {
                // On any failure the jar file is deleted, the download is requested again, and
                // construction is tried once more.
                new File(pluginPath).delete();
                DynamicPluginUtils.downloadPlugin(l, WidgetType.MYPHONE_TYPE, NAVIGATION_PLUGIN_NAME, NAVIGATION_PLUGIN_NAME + ".jar", null);
                DexClassLoader classLoader = PluginContext.createClassLoader(pluginPath, DynamicPluginUtils.getOptimizedDirectory(l, NAVIGATION_PLUGIN_NAME), DynamicPluginUtils.getLibraryDirectory(l, NAVIGATION_PLUGIN_NAME), null);
                PluginContext context = new PluginContext(l, 0, pluginPath, NAVIGATION_PLUGIN_NAME, classLoader);
                Constructor<?> ctor = classLoader.loadClass(NAVIGATION_PLUGIN_VIEW).getConstructor(Context.class, String.class, int.class, String.class, String.class, String.class, ClassLoader.class, String.class, String.class);
                view = (View) ctor.newInstance(context, packageName, channelType, "", HiAnalytics.getCUID(l), HiAnalytics.getChannel(l), DynamicNavigationView.class.getClassLoader(), LauncherConstants.APPID + "", LauncherConstants.BASE_DIR_SHORT);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Null when both attempts fail; the caller then adds nothing.
        return view;
    }

    public void tryInitViewFromPlugin() {
        try {
            // Works on the launcher's navigation view, not necessarily on this instance.
            final DynamicNavigationView navigationView = LauncherImageUtil.getLauncher().getNavigationViewIfLoaded();
            if (!navigationView.isLoaded()) {
                final View view = getViewFromPlugin(LauncherImageUtil.getLauncher());
                if (view != null) {
                    navigationView.addView(view);
                    // pluginView must be set before setActivity, because setActivity invokes its
                    // method on pluginView.
                    navigationView.pluginView = view;
                    navigationView.setActivity(LauncherImageUtil.getLauncher());
                    LauncherImageUtil.getLauncher().getZeroScreenView().addView(navigationView);
                    // Marked loaded only after every step succeeds, so a failure partway leaves
                    // isLoaded false and a later call tries again.
                    navigationView.setIsLoaded();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void onSnapToNavigation() {
        // Snap events are forwarded only once the plug-in view exists.
        if (pluginView != null) {
            try {
                Class<?> cls = getNaviPluginClass();
                if (cls != null) {
                    Method method = cls.getDeclaredMethod("onSnapToNavigation");
                    method.invoke(pluginView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onSnapToWorkspace() {
        if (pluginView != null) {
            try {
                Class<?> cls = getNaviPluginClass();
                if (cls != null) {
                    Method method = cls.getDeclaredMethod("onSnapToWorkspace");
                    method.invoke(pluginView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
