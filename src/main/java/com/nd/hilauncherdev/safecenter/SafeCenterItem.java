/*
 * Plain data holder for one entry; checked starts false and every other field starts at the Java
 * default.
 */
package com.nd.hilauncherdev.safecenter;

public class SafeCenterItem {

    public String path;

    public int level;

    public String description;

    public String title;

    public long time;

    public boolean checked = false;
    public String packageName;
    public String tickerText;
    public long id;
    public boolean protectedApp;
    public int hash;

}
