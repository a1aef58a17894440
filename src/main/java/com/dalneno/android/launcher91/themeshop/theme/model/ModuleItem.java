/*
 * Models one downloadable module from the shop as a list item. It is Parcelable, and writeToParcel
 * and the Parcel constructor move the same fields in the same order. Click, preview, view binding
 * and delete are passed to a ModuleBehavior built with this item. Equality uses moduleId alone,
 * and the item counts as in use when the theme id stored by ChargeLockerSP equals its moduleId.
 */
package com.dalneno.android.launcher91.themeshop.theme.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.themeshop.framework.UsingFlag;
import com.dalneno.android.launcher91.themeshop.locker.ModuleBehavior;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.datamodel.AppContext;

import java.io.File;
import java.util.ArrayList;

public class ModuleItem implements Parcelable, UsingFlag, Behavior {

    public int moduleId;

    /**
     * -1 by default; ThemeHelper.downloadTheme adds a placeid parameter only when this is above 0.
     */
    public int placeId = -1;

    public String moduleName;

    public int themeId;

    public int type = 0;

    /**
     * Becomes the download cid when ThemeHelper.downloadModule converts this item.
     */
    public String localKey;

    public int price;

    public int promationPrice;

    public String icon;

    public String desc;

    public String downloadUrl;

    public int resStatus;

    public int isFree;

    public int isCollect;

    public int themeState = 6;

    public int progress = 0;

    public String moduleNewId;

    public String paletteColor = "";

    public String previewSmallUrl = "";
    public String previewBigUrl = "";
    public String localPreview = "";
    public long size = 0;
    public String author = "";
    public int downloadNum = 0;
    public boolean hasDownloaded = false;
    public int applyNum = 0;
    public int stars;
    /**
     * Stored as a raw list but parcelled with writeStringList and read back with
     * createStringArrayList, so entries must be Strings.
     */
    public ArrayList previewList = new ArrayList();
    public static final int COLLECT_SUCC = 1;
    public static final int COLLECT_FAIL = 0;

    /**
     * Built in both constructors with this item, so the behaviour object always refers to this
     * instance.
     */
    private Behavior mBehavior;

    protected boolean mEdit = false;

    public ModuleItem() {
        mBehavior = new ModuleBehavior(this);
    }

    /**
     * Reads must follow writeToParcel field for field; adding a field means adding it at the same
     * position in both methods.
     */
    protected ModuleItem(Parcel in) {
        mBehavior = new ModuleBehavior(this);
        moduleId = in.readInt();
        placeId = in.readInt();
        moduleName = in.readString();
        themeId = in.readInt();
        type = in.readInt();
        localKey = in.readString();
        price = in.readInt();
        promationPrice = in.readInt();
        icon = in.readString();
        desc = in.readString();
        downloadUrl = in.readString();
        resStatus = in.readInt();
        isFree = in.readInt();
        isCollect = in.readInt();
        themeState = in.readInt();
        progress = in.readInt();
        moduleNewId = in.readString();
        paletteColor = in.readString();
        previewSmallUrl = in.readString();
        previewBigUrl = in.readString();
        localPreview = in.readString();
        size = in.readLong();
        author = in.readString();
        downloadNum = in.readInt();
        hasDownloaded = in.readByte() != 0;
        applyNum = in.readInt();
        stars = in.readInt();
        previewList = in.createStringArrayList();
        mEdit = in.readByte() != 0;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ModuleItem createFromParcel(Parcel in) {
            return new ModuleItem(in);
        }

        @Override
        public ModuleItem[] newArray(int size) {
            return new ModuleItem[size];
        }
    };

    /**
     * Two items with the same moduleId are equal whatever their other fields; null or any other
     * class gives false.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof ModuleItem) {
            ModuleItem item = (ModuleItem) o;
            result = this.moduleId == item.moduleId;
        }
        return result;
    }

    /**
     * For example moduleId 12 gives
     * CHARGING_THEME_PATH/12/widget/com.dalneno.launcher.component.ssaver/preview.b.
     */
    public static String getLocalPreviewUrl(ModuleItem item) {
        return Constants.CHARGING_THEME_PATH + File.separator
                + item.moduleId + File.separator
                + "widget" + File.separator
                + "com.dalneno.launcher.component.ssaver"
                + File.separator + "preview.b";
    }

    @Override
    public void onClick(Context listener, int index, int listType, int ext) {
        mBehavior.onClick(listener, index, listType, ext);
    }

    @Override
    public float spanColumn() {
        // The nearest float to one third, so each item takes a third of a row.
        return 0.33333334f;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public void showPreview(ImageView view) {
        mBehavior.showPreview(view);
    }

    @Override
    public void setView(WallpaperListItemView view) {
        mBehavior.setView(view);
    }

    /**
     * Returns 2 when localPreview contains "res" at any index after 0 (e.g. "/x/res/p.png"), 3
     * when the module is in use, and 0 otherwise. A value that starts with "res" does not give 2.
     */
    @Override
    public int editable() {
        int result = 0;
        if (!TextUtils.isEmpty(localPreview) && localPreview.indexOf("res") > 0) {
            return 2;
        } else if (isUsing(AppContext.getApplicationContext())) {
            result = 3;
        }
        return result;
    }

    @Override
    public void setEditing(boolean isEdit) {
        mEdit = isEdit;
    }

    @Override
    public boolean isEditing() {
        return mEdit;
    }

    @Override
    public void delete(Context context) {
        mBehavior.delete(context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(moduleId);
        dest.writeInt(placeId);
        dest.writeString(moduleName);
        dest.writeInt(themeId);
        dest.writeInt(type);
        dest.writeString(localKey);
        dest.writeInt(price);
        dest.writeInt(promationPrice);
        dest.writeString(icon);
        dest.writeString(desc);
        dest.writeString(downloadUrl);
        dest.writeInt(resStatus);
        dest.writeInt(isFree);
        dest.writeInt(isCollect);
        dest.writeInt(themeState);
        dest.writeInt(progress);
        dest.writeString(moduleNewId);
        dest.writeString(paletteColor);
        dest.writeString(previewSmallUrl);
        dest.writeString(previewBigUrl);
        dest.writeString(localPreview);
        dest.writeLong(size);
        dest.writeString(author);
        dest.writeInt(downloadNum);
        // Booleans are written as one byte, 1 or 0, and read back as byte != 0.
        dest.writeByte((byte) (hasDownloaded ? 1 : 0));
        dest.writeInt(applyNum);
        dest.writeInt(stars);
        dest.writeStringList(previewList);
        dest.writeByte((byte) (mEdit ? 1 : 0));
    }

    @Override
    public boolean isUsing(Context context) {
        // Compares the stored theme id string with the decimal moduleId, e.g. moduleId 12 matches
        // only "12".
        return ChargeLockerSP.getInstance(context.getApplicationContext()).getThemeId().equals(String.valueOf(this.moduleId));
    }
}
