package com.dalneno.location.util;

import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 简单的xml节点：parse得到文档节点，再按名字取子元素
 */
public class ElementX {

    private final Node node;

    private ElementX(Node node) {
        this.node = node;
    }

    /**
     * 解析xml文本，charset为null时按UTF-8
     */
    public static ElementX parse(String xml, String charset) throws Exception {
        byte[] data = xml.getBytes(charset == null ? "UTF-8" : charset);
        return new ElementX(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(data)));
    }

    /**
     * 第一个名为name的子元素，没有时为null
     */
    public ElementX getChild(String name) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
                return new ElementX(child);
            }
        }
        return null;
    }

    /**
     * 子元素name的文本，没有该子元素时返回defaultValue
     */
    public String getChildText(String name, String defaultValue) {
        ElementX child = getChild(name);
        return child == null ? defaultValue : child.node.getTextContent().trim();
    }
}
