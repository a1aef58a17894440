package com.dalneno.android.launcher91.themeshop.font.model;

import android.content.Context;
import android.os.Parcel;
import android.widget.ImageView;

import com.dalneno.android.launcher91.themeshop.cache.CacheAware;
import com.dalneno.android.launcher91.themeshop.font.behavior.FontBehavior;
import com.dalneno.android.launcher91.themeshop.font.util.FontUtil;
import com.dalneno.android.launcher91.themeshop.model.EditTypeMap;
import com.dalneno.android.launcher91.themeshop.theme.model.ModuleItem;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;

/**
 * 字体实体bean
 * Clicks, previews, views and deletion go to FontBehavior; the shop lists it as a TYPE_FONT module.
 */
public class Font extends ModuleItem implements CacheAware {

    // 字体ID, 0 为默认字体
    public int idOfFont;
    // 字体名称
    public String nameOfFont;
    // 字体风格
    public String styleOfFont;
    // 图标URL
    public String urlOfIcon;
    // 预览图片URL
    public String urlOfPreview;
    // 下载URL
    public String urlOfDownload;
    // 字体大小
    public String sizeAsString;
    // 支持的语言
    public SuppLang[] supportLanguage;
    // 本地字体文件、图标、大预览图、目录及压缩包路径
    public String localPathOfFont;
    public String localPathOfIcon;
    public String localPathOfPreviewLarge;
    public String localPath;
    public String localZipPath;

    // 本地字体列表是否处于编辑模式，与单项的选中状态 mEdit 分开
    private boolean editMode = false;

    private FontBehavior fontBehavior = new FontBehavior(this);

    /**
     * 支持的语言标签
     */
    public static class SuppLang {
        public String tagId;
        public String tagName;
    }

    public Font() {
        type = TYPE_FONT;
    }

    protected Font(Parcel in) {
        super(in);
        idOfFont = in.readInt();
        nameOfFont = in.readString();
        styleOfFont = in.readString();
        urlOfIcon = in.readString();
        urlOfPreview = in.readString();
        urlOfDownload = in.readString();
        sizeAsString = in.readString();
        int langCount = in.readInt();
        if (langCount >= 0) {
            supportLanguage = new SuppLang[langCount];
            for (int i = 0; i < langCount; i++) {
                supportLanguage[i] = new SuppLang();
                supportLanguage[i].tagId = in.readString();
                supportLanguage[i].tagName = in.readString();
            }
        }
        localPathOfFont = in.readString();
        localPathOfIcon = in.readString();
        localPathOfPreviewLarge = in.readString();
        localPath = in.readString();
        localZipPath = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Font createFromParcel(Parcel in) {
            return new Font(in);
        }

        @Override
        public Font[] newArray(int size) {
            return new Font[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(idOfFont);
        dest.writeString(nameOfFont);
        dest.writeString(styleOfFont);
        dest.writeString(urlOfIcon);
        dest.writeString(urlOfPreview);
        dest.writeString(urlOfDownload);
        dest.writeString(sizeAsString);
        // -1 stands for a null array
        dest.writeInt(supportLanguage == null ? -1 : supportLanguage.length);
        if (supportLanguage != null) {
            for (SuppLang lang : supportLanguage) {
                dest.writeString(lang.tagId);
                dest.writeString(lang.tagName);
            }
        }
        dest.writeString(localPathOfFont);
        dest.writeString(localPathOfIcon);
        dest.writeString(localPathOfPreviewLarge);
        dest.writeString(localPath);
        dest.writeString(localZipPath);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by id alone. FontPool relies on this to drop duplicates.
        return o instanceof Font && ((Font) o).idOfFont == this.idOfFont;
    }

    @Override
    public String getKey() {
        return "f_" + idOfFont;
    }

    @Override
    public boolean isCompleted() {
        return idOfFont > 0;
    }

    @Override
    public boolean isUsing(Context context) {
        return FontUtil.checkFontUsing(idOfFont);
    }

    /**
     * 默认字体和使用中的字体不可删除
     */
    @Override
    public int editable() {
        if (idOfFont == 0) {
            return EditTypeMap.EDIT_ERROR_DEFAULT_FONT;
        } else if (FontUtil.checkFontUsing(idOfFont)) {
            return EditTypeMap.EDIT_ERROR_USING_FONT;
        }
        return EditTypeMap.EDIT_OK;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public float spanColumn() {
        // Two fonts to a row.
        return 0.5f;
    }

    @Override
    public void onClick(Context context, int column, int eventId, int paramsKey) {
        fontBehavior.onClick(context, column, eventId, paramsKey);
    }

    @Override
    public void showPreview(ImageView preview) {
        fontBehavior.showPreview(preview);
    }

    @Override
    public void setView(WallpaperListItemView view) {
        fontBehavior.setView(view);
    }

    @Override
    public void delete(Context context) {
        fontBehavior.delete(context);
    }
}
