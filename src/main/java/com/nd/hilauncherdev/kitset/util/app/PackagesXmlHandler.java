package com.nd.hilauncherdev.kitset.util.app;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the system's packages.xml: each package element's name with its code path.
 */
public class PackagesXmlHandler extends DefaultHandler {

	private final Map entries = new HashMap();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("package".equals(qName) || "package".equals(localName)) {
			String name = attributes.getValue("name");
			if (name != null) {
				entries.put(name, attributes.getValue("codePath"));
			}
		}
	}

	public Map getEntries() {
		return entries;
	}
}
