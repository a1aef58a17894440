/*
 * Answers remote calls about the default browser, dialer, contacts and SMS apps by forwarding each
 * one to IntentDefaults with the owning service's context. Open calls pass ThemeConstants values,
 * while clear and get calls pass IntentDefaults TYPE_ values. Each method is a single forward and
 * keeps no state. The only thing held is the service reference, whose appContext AppManagerService
 * fills in onCreate.
 */
package com.nd.hilauncherdev.myphone.appmanager;

import com.dalneno.android.launcher91.IAppManagerService;
import com.nd.hilauncherdev.settings.assit.IntentDefaults;
import com.nd.hilauncherdev.theme.info.ThemeConstants;

/**
 * Binder for opening, clearing and querying the default browser, dialer, contacts and SMS apps
 */
class AppManagerBinder extends IAppManagerService.Stub {

    /**
     * Read on every call for appContext. That field is null until AppManagerService.onCreate runs,
     * and Android runs onCreate before onBind hands out this binder.
     */
    final AppManagerService service;

    AppManagerBinder(AppManagerService service) {
        this.service = service;
    }

    @Override
    public void openDefaultBrowser() {
        IntentDefaults.openDefault(service.appContext, ThemeConstants.BROWSER);
    }

    @Override
    public void clearDefaulBrowser() {
        IntentDefaults.clearDefault(service.appContext, IntentDefaults.TYPE_BROWSER);
    }

    @Override
    public String[] getDefaultBrowser() {
        // Returns whatever IntentDefaults reports for the browser type, with no caching or checks
        // added here.
        return IntentDefaults.getDefault(service.appContext, IntentDefaults.TYPE_BROWSER);
    }

    @Override
    public void openDefaultDial() {
        IntentDefaults.openDefault(service.appContext, ThemeConstants.DIAL);
    }

    @Override
    public void clearDefaulDial() {
        IntentDefaults.clearDefault(service.appContext, IntentDefaults.TYPE_DIAL);
    }

    @Override
    public String[] getDefaultDial() {
        return IntentDefaults.getDefault(service.appContext, IntentDefaults.TYPE_DIAL);
    }

    @Override
    public void openDefaultContacts() {
        IntentDefaults.openDefault(service.appContext, ThemeConstants.CONTACTS);
    }

    @Override
    public void clearDefaulContacts() {
        IntentDefaults.clearDefault(service.appContext, IntentDefaults.TYPE_CONTACTS);
    }

    @Override
    public String[] getDefaultContacts() {
        return IntentDefaults.getDefault(service.appContext, IntentDefaults.TYPE_CONTACTS);
    }

    @Override
    public void openDefaultSms() {
        IntentDefaults.openDefault(service.appContext, ThemeConstants.SMS);
    }

    @Override
    public void clearDefaulSms() {
        IntentDefaults.clearDefault(service.appContext, IntentDefaults.TYPE_SMS);
    }

    @Override
    public String[] getDefaultSms() {
        return IntentDefaults.getDefault(service.appContext, IntentDefaults.TYPE_SMS);
    }
}
