package com.nd.hilauncherdev.weather.widget.render;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析皮肤配置 skin.xml：
 * &lt;skin&gt;&lt;widget id= width= height= icons= iconSet= digits= digitStyle= background=&gt;
 * &lt;background/&gt; &lt;image type= path= left= top= right= bottom=/&gt;
 * &lt;text type= text= x= y= size= color= align= maxLength= shadow= shadowColor= shadowDx= shadowDy= shadowRadius=/&gt;
 * &lt;/widget&gt;&lt;/skin&gt;。icons、digits、background 为 "builtin" 时使用内置图片。
 */
public class SkinXmlParser {

    private static final String BUILT_IN = "builtin";

    private int width;
    private int height;
    private List textItems = new ArrayList();
    private List imageItems = new ArrayList();
    private boolean builtInIcons;
    private boolean builtInDigits;
    private boolean builtInBackground;

    public int iconSet;
    public int digitStyle;
    public SkinInfo background = new SkinInfo();

    /**
     * 读取 id 为 eId 的 widget 节点（eId 为空时取第一个）；未找到或出错返回 false，已有内容保持不变。
     */
    public boolean parse(InputStream in, String cachePath, String eId) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            boolean inWidget = false;
            List texts = new ArrayList();
            List images = new ArrayList();
            SkinInfo bg = new SkinInfo();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String tag = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("widget".equals(tag) && (TextUtils.isEmpty(eId) || eId.equals(parser.getAttributeValue(null, "id")))) {
                        inWidget = true;
                        width = intAttr(parser, "width", 0);
                        height = intAttr(parser, "height", 0);
                        builtInIcons = BUILT_IN.equals(parser.getAttributeValue(null, "icons"));
                        builtInDigits = BUILT_IN.equals(parser.getAttributeValue(null, "digits"));
                        builtInBackground = BUILT_IN.equals(parser.getAttributeValue(null, "background"));
                        iconSet = intAttr(parser, "iconSet", 0);
                        digitStyle = intAttr(parser, "digitStyle", 0);
                    } else if (inWidget && "background".equals(tag)) {
                        readBounds(parser, bg);
                    } else if (inWidget && "image".equals(tag)) {
                        SkinInfo info = new SkinInfo();
                        info.type = parser.getAttributeValue(null, "type");
                        info.path = parser.getAttributeValue(null, "path");
                        readBounds(parser, info);
                        info.ready = true;
                        images.add(info);
                    } else if (inWidget && "text".equals(tag)) {
                        texts.add(readText(parser));
                    }
                } else if (event == XmlPullParser.END_TAG && inWidget && "widget".equals(tag)) {
                    bg.type = "ND_BACKGROUND";
                    bg.ready = true;
                    background = bg;
                    textItems = texts;
                    imageItems = images;
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private SkinItem readText(XmlPullParser parser) {
        SkinItem item = new SkinItem();
        item.type = parser.getAttributeValue(null, "type");
        item.text = parser.getAttributeValue(null, "text");
        item.x = intAttr(parser, "x", 0);
        item.y = intAttr(parser, "y", 0);
        item.textSize = intAttr(parser, "size", 20);
        item.color = colorAttr(parser, "color", Color.WHITE);
        item.align = parser.getAttributeValue(null, "align");
        item.maxLength = intAttr(parser, "maxLength", 0);
        item.shadow = "true".equals(parser.getAttributeValue(null, "shadow"));
        item.shadowColor = colorAttr(parser, "shadowColor", Color.BLACK);
        item.shadowDx = intAttr(parser, "shadowDx", 0);
        item.shadowDy = intAttr(parser, "shadowDy", 0);
        item.shadowRadius = intAttr(parser, "shadowRadius", 1);
        return item;
    }

    private void readBounds(XmlPullParser parser, SkinData data) {
        data.bounds.set(intAttr(parser, "left", 0), intAttr(parser, "top", 0),
                intAttr(parser, "right", width), intAttr(parser, "bottom", height));
    }

    private static int intAttr(XmlPullParser parser, String name, int def) {
        String value = parser.getAttributeValue(null, name);
        return TextUtils.isEmpty(value) ? def : Integer.parseInt(value.trim());
    }

    private static int colorAttr(XmlPullParser parser, String name, int def) {
        String value = parser.getAttributeValue(null, name);
        return TextUtils.isEmpty(value) ? def : Color.parseColor(value.trim());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List getTextItems() {
        return textItems;
    }

    public List getImageItems() {
        return imageItems;
    }

    public boolean isBuiltInIcons() {
        return builtInIcons;
    }

    public boolean isBuiltInDigits() {
        return builtInDigits;
    }

    public boolean isBuiltInBackground() {
        return builtInBackground;
    }
}
