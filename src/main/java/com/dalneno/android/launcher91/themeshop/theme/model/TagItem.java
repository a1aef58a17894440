/*
 * Plain holder for a tag's id, name, icon URL and category id.
 */
package com.dalneno.android.launcher91.themeshop.theme.model;

public class TagItem {

    public int tagId;

    public String tagName;

    public String iconUrl;

    public int cataId;
}
