/*
 * Binds a newly allocated widget id to the chosen provider and carries on the add flow. The id is
 * stored on the launcher as pendingAppWidgetId before any binding is tried.
 * bindAppWidgetIdIfAllowed is called by reflection. On true, the flow goes to the provider's
 * configure activity or straight to the result handler; on false, the system bind-permission
 * screen is started.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import java.lang.reflect.Method;

import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.LauncherResultHandler;

class BindWidgetAction extends AddItemAction {
    final LauncherAddMainView view;

    BindWidgetAction(LauncherAddMainView view){
        this.view = view;
    }

    @Override
    public void execute() {
        WidgetInfo info = (WidgetInfo)item;
        int appWidgetId = view.launcher.getWidgetHost().allocateAppWidgetId();
        view.launcher.pendingAppWidgetId =appWidgetId;
        try {
            ComponentName name = new ComponentName(info.getPackageName2(), info.getClassName());
            // If the platform lacks this method, getMethod throws, and the catch below only prints
            // the trace, so no screen is started.
            Method m= AppWidgetManager.class.getMethod("bindAppWidgetIdIfAllowed",new Class[]{int.class,ComponentName.class});
            Boolean result=(Boolean)com.nd.hilauncherdev.kitset.util.ReflectUtil.invoke(m, view.launcher.getAppWidgetManager(),appWidgetId,name);
            // When the result is null, neither branch runs and the allocated id is left in
            // pendingAppWidgetId.
            if(result!=null){
                if(result){
                    // With a configure component, the provider's configure activity is started
                    // with request code 5. Without one, request code 5 is passed straight to
                    // LauncherResultHandler as a RESULT_OK, and no activity is started.
                    if (info.getComponent() != null) {
                        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                        intent.setComponent(info.getComponent());
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                        ActivityUtils.startActivityForResult(view.launcher, intent,
                                5);
                    } else {
                        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                        LauncherResultHandler.handleActivityResult(5, Activity.RESULT_OK, intent, view.launcher);
                    }
                }else {
                    // binding not allowed yet: ask the user for permission
                    Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, name);
                    ActivityUtils.startActivityForResult(view.launcher, intent, 14);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
