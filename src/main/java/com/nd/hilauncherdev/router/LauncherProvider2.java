/*
 * Router provider whose registerActions hook binds four action objects to string keys. Callers can
 * then reach the contact dialog, the search page, memory cleaning and the hot-word lookup by name
 * through this provider.
 */
package com.nd.hilauncherdev.router;

import com.dalneno.android.launcher91.louterlib.router.BaseProvider;
import com.nd.hilauncherdev.router.action.ContactAction;
import com.nd.hilauncherdev.router.action.HotWordAction;
import com.nd.hilauncherdev.router.action.MemCleanAction;
import com.nd.hilauncherdev.router.action.SearchAction;

public class LauncherProvider2 extends BaseProvider {
    /**
     * Name under which LocalRouterModule registers this provider with the local router.
     */
    public static final String PROVIDER_NAME = "launcher_provider";
    /**
     * Public so callers can use the same key that registerActions binds.
     */
    public static final String CONTACT_ACTION_NAME = "action_contact_me";


    @Override
    protected void registerActions() {
        registerAction(CONTACT_ACTION_NAME, new ContactAction());

        registerAction("jump2SearchPage", new SearchAction());
        registerAction("memClean", new MemCleanAction());
        registerAction("hotWord", new HotWordAction());
    }
}
