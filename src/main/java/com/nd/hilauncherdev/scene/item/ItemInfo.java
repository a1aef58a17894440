/*
 * Wraps one item row in a ContentValues map, with typed getters and setters keyed by column names
 * such as cellX, spanY or itemType. When values is null, getters fall back to -1, an empty string,
 * 0 or null, and setters do nothing. copy duplicates the row and any child rows, and equals treats
 * two items with the same _id as equal.
 */
package com.nd.hilauncherdev.scene.item;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 桌面元素的内部数据结构
 */
public class ItemInfo {

    /**
     * Database values.
     */
    public ContentValues values;

    /**
     * 桌面文件夹对象的子对象列表
     */
    public List children;


    /**
     * The getAsLong result is unboxed, so a non-null values must hold an _id convertible to long;
     * -1 comes back only when values itself is null.
     */
    public long getId() {
        if (values == null) {
            return -1;
        } else {
            return values.getAsLong("_id");
        }
    }

    /**
     * A missing or null title yields an empty string, so callers never receive null.
     */
    public String getTitle() {
        if (values == null) {
            return "";
        } else {
            String title = values.getAsString("title");
            if (title == null) {
                title = "";
            }
            return title;
        }
    }

    public void setTitle(String title) {
        if (values != null) {
            values.put("title", title);
        }
    }

    public int getContainer() {
        if (values == null) {
            return -1;
        } else {
            return values.getAsInteger("container");
        }
    }

    public void setContainer(int container) {
        if (values != null) {
            values.put("container", container);
        }
    }

    /**
     * Like the other int getters, this unboxes getAsInteger, so cellX must be present whenever
     * values is set; CellXComparator relies on this value.
     */
    public int getCellX() {
        if (values == null) {
            return -1;
        } else {
            return values.getAsInteger("cellX");
        }
    }

    public int getCellY() {
        if (values == null) {
            return -1;
        } else {
            return values.getAsInteger("cellY");
        }
    }

    public int getSpanX() {
        if (values == null) {
            return -1;
        } else {
            return values.getAsInteger("spanX");
        }
    }

    public int getSpanY() {
        if (values == null) {
            return -1;
        } else {
            return values.getAsInteger("spanY");
        }
    }

    /**
     * Setters write only when values exists; with values null the call is dropped without notice.
     */
    public void setCellX(int cellX) {
        if (values != null) {
            values.put("cellX", cellX);
        }
    }

    public void setCellY(int cellY) {
        if (values != null) {
            values.put("cellY", cellY);
        }
    }

    public void setSpanX(int spanX) {
        if (values != null) {
            values.put("spanX", spanX);
        }
    }

    public void setSpanY(int spanY) {
        if (values != null) {
            values.put("spanY", spanY);
        }
    }

    public void setScreen(int screen) {
        if (values != null) {
            values.put("screen", screen);
        }
    }

    public int getItemType() {
        if (values != null) {
            return values.getAsInteger("itemType");
        }
        return -1;
    }

    public void setItemType(int itemType) {
        if (values != null) {
            values.put("itemType", itemType);
        }
    }

    public String getIntent() {
        if (values != null) {
            String intent = values.getAsString("intent");
            if (intent == null) {
                intent = "";
            }
            return intent;
        }
        return "";
    }

    /**
     * Unlike the other int getters, the fallback here is 0 rather than -1.
     */
    public int getIconType() {
        if (values != null) {
            return values.getAsInteger("iconType");
        }
        return 0;
    }

    /**
     * Returns null when values is null or holds no icon.
     */
    public byte[] getIcon() {
        if (values != null) {
            return values.getAsByteArray("icon");
        }
        return null;
    }

    public String getIconPackage() {
        if (values != null) {
            String iconPage = values.getAsString("iconPackage");
            if (iconPage == null) {
                iconPage = "";
            }
            return iconPage;
        }
        return "";
    }

    public String getIconResource() {
        if (values != null) {
            String iconResource = values.getAsString("iconResource");
            if (iconResource == null) {
                iconResource = "";
            }
            return iconResource;
        }
        return "";
    }


    public int getScreen() {
        if (values != null) {
            return values.getAsInteger("screen");
        }
        return -1;
    }

    public int getAppWidgetId() {
        if (values != null) {
            return values.getAsInteger("appWidgetId");
        }
        return -1;
    }

    public String getUri() {
        if (values != null) {
            String uri = values.getAsString("uri");
            if (uri == null) {
                uri = "";
            }
            return uri;
        }
        return "";
    }

    public int getDisplayMode() {
        if (values != null) {
            return values.getAsInteger("displayMode");
        }
        return -1;
    }

    /**
     * Only itemType 2 counts; with values null, getItemType gives -1, so the result is false.
     */
    public boolean isFolder() {
        return this.getItemType() == 2;
    }

    /**
     * Each child is copied into its own ContentValues, so edits to the copy's maps do not reach
     * this item; children must hold ContentValues, and a null children list stays null.
     */
    public ItemInfo copy() {
        ItemInfo newInfo = new ItemInfo();
        newInfo.values = new ContentValues(this.values);
        if (this.children != null) {
            List childrenValuesList = new ArrayList<ContentValues>();
            for (Iterator localIterator = children.iterator(); localIterator
                    .hasNext(); ) {
                ContentValues childValues = (ContentValues) localIterator
                        .next();
                childrenValuesList.add(new ContentValues(childValues));
            }
            newInfo.children = childrenValuesList;
        }
        return newInfo;
    }


    /**
     * 重写ItemInfo的equals方法，只要id相同，即认为对象相同
     */
    @Override
    public boolean equals(Object o) {
        // Equal _id values make two items equal; if either values or _id is missing, the exception
        // is swallowed and identity decides, which is also the result when the ids differ.
        boolean flag = false;
        if (o != null && (o instanceof ItemInfo)) {
            try {
                if (((ItemInfo) o).values.getAsLong("_id").longValue() == this.values.getAsLong("_id").longValue()) {
                    return true;
                }
            } catch (Exception e) {
            }
            flag = super.equals(o);
        }
        return flag;
    }

    @Override
    public String toString() {
        // spanX and spanY are unboxed before the title is checked, so they must exist whenever
        // values is set; an empty title falls back to Object.toString.
        if (values != null) {
            String title = values.getAsString("title");
            int spanx = values.getAsInteger("spanX");
            int spany = values.getAsInteger("spanY");

            if (!TextUtils.isEmpty(title)) {
                return title + "-->" + " spanX:" + spanx + " spanY:" + spany;
            }
        }
        return super.toString();
    }


}
