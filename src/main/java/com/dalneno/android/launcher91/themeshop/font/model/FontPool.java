/*
 * Keeps one shared, ordered list of Font objects, reached through get(), which returns the single
 * instance held as a field of the nested interface. add never inserts a font the list already
 * contains, so insertion order is kept without duplicates. poll reads by index.
 */
package com.dalneno.android.launcher91.themeshop.font.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <dl>
 * <dt>FontPool.java</dt>
 * <dd>Description: 字体池子</dd>
 * </dl>
 */
public class FontPool {
    FontPool() {

    }

    public static FontPool get() {
        return INSTANCEHOLDER.font;
    }

    /**
     * 单例
     */
    interface INSTANCEHOLDER {
        FontPool font = new FontPool();
    }

    private List fonts = new ArrayList();

    public void add(Font font) {
        // contains compares with Font.equals, so a second equal font is ignored rather than
        // appended.
        if (!fonts.contains(font)) {
            fonts.add(font);
        }
    }

    public void add(List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Font font = (Font) iterator.next();
            add(font);
        }
    }

    /**
     * Reads without removing. For example, with three fonts, pos 3 fails validatePosition and the
     * result is null instead of an exception.
     */
    public Font poll(int pos) {
        if (validatePosition(pos)) {
            return (Font) fonts.get(pos);
        }

        return null;
    }

    public void clear() {
        fonts.clear();
    }

    public int size() {
        return fonts.size();
    }

    private boolean validatePosition(int pos) {
        return pos >= 0 && pos < fonts.size();
    }
}
