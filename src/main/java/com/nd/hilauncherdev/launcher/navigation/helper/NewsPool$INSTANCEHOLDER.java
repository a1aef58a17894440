package com.nd.hilauncherdev.launcher.navigation.helper;

interface NewsPool$INSTANCEHOLDER {

    /**
     * Interface fields are implicitly static final. This one is created when it is first accessed
     * through NewsPool.get(), giving one shared pool.
     */
    NewsPool pool = new NewsPool();
}
