/*
 * Holds one game entry: its title, icon URL and link URL.
 */
package com.dalneno.android.launcher91.chargelocker.search;

class HotGames {

    public String title;

    public String iconUrl;

    public String gameUrl;
}
