package com.nd.hilauncherdev.kitset.xmlparser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 简单的 XML 树：元素名、属性、文本与子元素
 */
public class XmlNode {

	private final String name;

	private final Hashtable<String, String> attributes = new Hashtable<String, String>();

	private final Vector<XmlNode> children = new Vector<XmlNode>();

	private String text = "";

	private XmlNode(String name) {
		this.name = name;
	}

	/**
	 * 解析 XML 文本，返回根元素；header 不为 null 时填入根元素的属性。格式错误时为 null
	 */
	public static XmlNode parse(String xml, Hashtable<String, String> header) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			Vector<XmlNode> stack = new Vector<XmlNode>();
			XmlNode root = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					XmlNode node = new XmlNode(parser.getName());
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					if (stack.isEmpty()) {
						root = node;
					} else {
						stack.lastElement().children.add(node);
					}
					stack.add(node);
				} else if (event == XmlPullParser.TEXT && !stack.isEmpty()) {
					stack.lastElement().text += parser.getText();
				} else if (event == XmlPullParser.END_TAG) {
					stack.remove(stack.size() - 1);
				}
			}
			if (root != null && header != null) {
				header.putAll(root.attributes);
			}
			return root;
		} catch (Exception e) {
			return null;
		}
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text.trim();
	}

	/** 第一个名为 childName 的子元素，没有时为 null */
	public XmlNode getChild(String childName) {
		for (XmlNode child : children) {
			if (child.name.equals(childName)) {
				return child;
			}
		}
		return null;
	}

	public Vector<XmlNode> getChildren() {
		return children;
	}

	public String getAttribute(String attr) {
		return attributes.get(attr);
	}

	public String getAttribute(String attr, String defValue) {
		String value = attributes.get(attr);
		return value == null ? defValue : value;
	}

	/** 属性值，与 getAttribute 相同 */
	public String getValue(String attr) {
		return getAttribute(attr);
	}

	public String getAttributeOrDefault(String attr, String defValue) {
		return getAttribute(attr, defValue);
	}
}
