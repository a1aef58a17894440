/*
 * An invisible copy of the system app chooser, used only to measure where its controls sit on
 * screen. onCreate borrows the system ResolverActivity's resources and a theme found by
 * reflection, then showResolver fills a grid through ResolverAdapter and makes the dialog frame
 * transparent. On the first window focus the activity records the screen rectangles of the
 * "always" button and of this app's row in frameBounds and targetBounds, starts
 * ResolverPollHandler, and finishes. Every finish calls DefaultHomeHelper.showHomeChooser with
 * launchFailed. The poll handler then waits for the real chooser to reach the top and runs
 * ShowFrameTask, which hands the saved rectangles to SpiritManager.
 */
package com.nd.hilauncherdev.kitset.resolver;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.android.internal.app.AlertController;
import com.miui.internal.app.AlertActivity;
import com.nd.hilauncherdev.kitset.util.DefaultHomeHelper;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.lang.reflect.Field;
import java.util.List;

public class ResolverActivityMi extends AlertActivity implements AdapterView.OnItemClickListener {
    /**
     * Set by any step that fails while building or measuring; finish() passes it on to the home
     * chooser helper.
     */
    boolean launchFailed = false;
    /**
     * Launcher large icon size from a hidden ActivityManager method; the adapter uses it as both
     * width and height of each row icon.
     */
    int iconSize;
    /**
     * Written by the adapter: true once any run of two or more entries shares a label, which makes
     * every row show its second text line.
     */
    boolean hasGroupedLabels;
    boolean useAlwaysButtons;
    /**
     * Still 0 when showResolver passes it to the adapter, which writes the same value back, so the
     * `>= 0` branch that builds the list always runs.
     */
    int resolveFlags;
    private AbsListView listView;
    Resources targetResources;
    PackageManager packageManager;
    private int iconDensity;
    private ResolverAdapter adapter;
    private Button alwaysButton;
    private int maxColumns;
    boolean frameShown;
    /**
     * Slots 0 and 1 take the screen x and y from getLocationOnScreen; slot 2 takes the button
     * height.
     */
    private int[] buttonLocation = new int[3];
    private int[] itemLocation = new int[2];
    /**
     * Frame and target rectangles, plus explainText, are read later by ShowFrameTask after this
     * activity has finished.
     */
    Rect frameBounds;
    Rect targetBounds;
    String explainText;
    final Runnable showFrameTask = new ShowFrameTask(this);
    /**
     * Polls for the system chooser and also runs showFrameTask, so ShowFrameTask can remove its
     * own callback from it.
     */
    Handler pollHandler = new ResolverPollHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            this.packageManager = getPackageManager();
            // Resources of the system chooser are used throughout to resolve ids and strings by
            // name in the "android" package.
            this.targetResources = this.packageManager.getResourcesForActivity(new ComponentName("android",
                    "com.android.internal.app.ResolverActivity"));
            // findThemeId returns 0 when the style is missing; the theme is set before
            // super.onCreate so the dialog picks it up.
            this.setTheme(findThemeId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);

        String themeName = this.targetResources.getText(
                this.targetResources.getIdentifier("android_whichApplication", "string", "android.miui")).toString();
        try {
            // A copy of the launch intent, so clearing its component in showResolver leaves
            // getIntent() untouched.
            this.showResolver(savedInstanceState, new Intent(this.getIntent()), themeName, null, null, true);
        } catch (Exception e) {
            e.printStackTrace();
            launchFailed = true;
            this.finish();
        }

    }

    protected void showResolver(Bundle savedInstanceState, Intent intent, CharSequence shareTheme,
            Intent[] initialIntents, List rList, boolean alwaysCheck) {
        this.useAlwaysButtons = alwaysCheck;
        this.maxColumns = 3;

        // Without a component the intent is resolved by action and categories, so the query lists
        // every matching activity instead of only this one.
        intent.setComponent(null);

        AlertController.AlertParams p = this.mAlertParams;
        p.mTitle = shareTheme;

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // invokeHidden returns null on failure; the unboxing below then throws, and onCreate's
        // catch marks the launch failed and finishes.
        Object density = invokeHidden(activityManager, activityManager.getClass().getName(),
                "getLauncherLargeIconDensity", null, null);
        Object icon = invokeHidden(activityManager, activityManager.getClass().getName(),
                "getLauncherLargeIconSize", null, null);
        this.iconDensity = (Integer) density;
        this.iconSize = (Integer) icon;

        this.adapter = new ResolverAdapter(this, this, intent, initialIntents, rList, resolveFlags);

        int count = this.adapter.getCount();
        if (resolveFlags >= 0) {
            // With zero or one choice there is nothing to pick, so the activity closes at once.
            if (count <= 1) {
                finish();
                return;
            }

            p.mView = this.getLayoutInflater().inflate(R.layout.miui_resolver_list, null);

            listView = (AbsListView) p.mView.findViewById(R.id.resolver_list);
            listView.setAdapter(this.adapter);

            updateColumns();
        }
        this.setupAlert();

        // The system "content" id is located through the borrowed resources; if it is absent, the
        // layout cannot be matched and the activity closes.
        int contentId = this.targetResources.getIdentifier("content", "id", "android");
        if (contentId > 0) {
            // Make the dialog frame fully transparent
            View contentView = (View) findViewById(contentId).getParent().getParent();
            invokeHidden(contentView, "android.view.View", "setAlpha", new Class[] { Float.TYPE },
                    new Object[] { 0f });
        } else {
            this.finish();
        }

        if (alwaysCheck) {
            // If the layout has no button container, the "always" button is not used;
            // onWindowFocusChanged then fails on the null button and sets launchFailed.
            ViewGroup buttonLayout = (ViewGroup) findViewById(R.id.button_container);
            if (buttonLayout != null) {
                buttonLayout.setVisibility(View.VISIBLE);
                this.alwaysButton = (Button) buttonLayout.findViewById(R.id.always_btn);
            } else {
                this.useAlwaysButtons = false;
            }
        }

        Log.e("asd", "my resolove onCreate");
    }

    /**
     * Columns are capped at maxColumns: 2 items give 2 columns, 5 items give 3.
     */
    void updateColumns() {
        int columnCount = this.adapter.getCount();
        if (listView instanceof GridView) {
            ((GridView) listView).setNumColumns(Math.min(columnCount, this.maxColumns));
        }
    }

    /**
     * Calls Resources.getDrawableForDensity reflectively with the launcher icon density; returns
     * null if the call fails, because invokeHidden swallows errors.
     */
    Drawable loadDensityIcon(Resources resource, int iconId) {
        Drawable result = null;
        try {
            result = (Drawable) invokeHidden(resource, resource.getClass().getName(), "getDrawableForDensity",
                    new Class[] { Integer.TYPE, Integer.TYPE }, new Object[] { iconId, iconDensity });
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Tries three sources in turn: the resolvePackageName icon set from a LabeledIntent, then the
     * resolve info's icon resource from the activity's own package, then info.loadIcon as a
     * fallback for missing packages or null results.
     */
    Drawable loadIconFor(ResolveInfo info) {
        Drawable result = null;
        try {
            if (info.resolvePackageName != null && info.icon != 0) {
                Resources resources = this.packageManager.getResourcesForApplication(info.resolvePackageName);
                result = this.loadDensityIcon(resources, info.icon);
                if (result != null) {
                    return result;
                }
            }

            int iconID = info.getIconResource();
            if (iconID != 0) {
                Resources resources = this.packageManager.getResourcesForApplication(info.activityInfo.packageName);
                result = this.loadDensityIcon(resources, iconID);
                if (result != null) {
                    return result;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("asd", "Couldn't find resources for package", e);
        }

        result = info.loadIcon(this.packageManager);
        return result;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the list when the user comes back, since installed handlers may have changed
        // meanwhile.
        this.adapter.refreshItems();
    }

    @Override
    protected void onStop() {
        super.onStop();
        final Intent intent = getIntent();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }

    @Override
    public void finish() {
        // Every path that ends this activity, including the normal one after measuring, goes
        // through here and forwards launchFailed.
        super.finish();
        DefaultHomeHelper.showHomeChooser(this, launchFailed);
    }

    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Measuring runs only once: frameShown is set before the try block, so later focus changes
		// just call the superclass.
		if (frameShown) {
			super.onWindowFocusChanged(hasFocus);
		} else {
			frameShown = true;
			try {
                // Screen positions are only valid once the window has focus and is laid out, which
                // is why measuring happens here and not in onCreate.
                alwaysButton.getLocationOnScreen(buttonLocation);
				buttonLocation[2] = alwaysButton.getHeight();

				// 构造引导提示框位置
				explainText = getResources().getString(R.string.resolver_explain_always);
				frameBounds = new Rect();
				frameBounds.left = buttonLocation[0];
				frameBounds.top = buttonLocation[1];
				frameBounds.right = frameBounds.left + alwaysButton.getWidth();
				// The frame is 100dp tall, measured down from the button's top edge; SpiritManager
				// later places the overlay window so that its bottom sits at this rectangle's top.
				frameBounds.bottom = frameBounds.top + ScreenUtil.dpToPx(this, 100.0F);

				// 构造内容框
				View item = listView.getChildAt(adapter.getSelectedPosition());
				item.getLocationOnScreen(itemLocation);

				targetBounds = new Rect();
				targetBounds.left = itemLocation[0];
				targetBounds.top = itemLocation[1];
				targetBounds.right = targetBounds.left + item.getWidth();
				targetBounds.bottom = targetBounds.top + item.getHeight();

				super.onWindowFocusChanged(hasFocus);

				// 监听 ResolverActivity 是否已经苏醒，如果苏醒则开始添加蛋蛋框框
				pollHandler.sendEmptyMessageDelayed(0, 200);

				// 结束自身
				finish();
			} catch (Exception e) {
				Log.e("zhou", "获取位置时出错");
				e.printStackTrace();
				launchFailed = true;
				finish();
			}
		}
	}

    /**
     * getDeclaredMethod sees only methods declared on the named class itself, not inherited ones;
     * null paramClass and param mean a no-argument call. Any exception is printed and null
     * returned.
     */
    public static Object invokeHidden(Object obj, String objClass, String musicManagerMethod, Class[] paramClass,
            Object[] param) {
        Object result = null;
        try {
            result = Class.forName(objClass).getDeclaredMethod(musicManagerMethod, paramClass).invoke(obj, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Scans the public fields of miui.R$style for Theme_Light_Dialog_Alert and reads its static
     * int; returns 0 if the class is missing or no field matches.
     */
    public static int findThemeId() {
        int themeId = 0;
        try {
            Field[] themeFields = Class.forName("miui.R$style").getFields();
            for (int i = 0; i < themeFields.length; ++i) {
                Field themeField = themeFields[i];
                String name = themeField.getName();
                if (name.equals("Theme_Light_Dialog_Alert")) {
                    themeId = themeField.getInt(null);
                    break;
                }
            }
        } catch (Exception e) {
        }
        return themeId;
    }
}
