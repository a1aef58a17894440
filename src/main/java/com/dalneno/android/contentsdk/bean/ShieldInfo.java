/*
 * Describes one shield entry with a tag, a type and a default flag. Its IInfo id is shieldId, so
 * getId and setId read and write that field.
 */
package com.dalneno.android.contentsdk.bean;

import com.dalneno.base.android.mob.bean.IInfo;

public class ShieldInfo implements IInfo {

    /**
     * Named values for type and isDefault; the setters accept any int, so nothing here limits
     * those fields to these values.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int IS_DEFAULT = 1;

    private long shieldId;
    private String shieldTag;
    private int type;
    private int isDefault;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public long getId() {
        return shieldId;
    }

    @Override
    public void setId(long id) {
        this.shieldId = id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getShieldTag() {
        return shieldTag;
    }

    public void setShieldTag(String shieldTag) {
        this.shieldTag = shieldTag;
    }
}
