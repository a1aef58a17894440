/*
 * Pairs any object with an int type code; setObject can replace the object later, but the type is
 * fixed once constructed.
 */
package com.dalneno.android.launcher91.themeshop.theme.model;

public class AbstractThemeInfo {

    private Object mObject;

    private int type;

    public Object getObject() {
        return mObject;
    }

    public int getType() {
        return type;
    }

    public void setObject(Object obj) {
        mObject = obj;
    }

    public AbstractThemeInfo(Object obj, int t) {
        mObject = obj;
        type = t;
    }

}
