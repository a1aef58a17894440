/*
 * SAX handler that collects, per package, the component names listed under disabled-components, in
 * the XML shape the class comment shows. startDocument creates the result map, and startElement
 * and endElement track the current package and whether items fall inside a disabled-components
 * block. Once parsing ends, getPackages returns each package name mapped to a map of component
 * name to false.
 */
package com.nd.hilauncherdev.safecenter.manager.util;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 描述：XML解析
 * XML内容结构为：
 * <packages>
 * 	<package name="xxx.xxx.xxx" >
 * 		<disabled-components>
 * 			<item name="xxx.xxx.xxx" />
 * 		</disabled-components>
 *   </package>
 * </packages>
 * 
 * 
 */
public class DisabledComponentsParser extends DefaultHandler {
    private Map packages = null;
    private Map components = null;
    StringBuffer buffer = new StringBuffer();

    private String currentPackage = "";
    private boolean inDisabledComponents = false;

    /**
     * Null until startDocument runs, so call this only after parsing.
     */
    public Map getPackages() {
        return packages;
    }

    @Override
    public void startDocument() {
        packages = new HashMap();
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Elements are matched by localName, so the parser must report local names.
        if (localName.equals("package")) {
            currentPackage = attributes.getValue("name");
        } else if (localName.equals("disabled-components")) {
            inDisabledComponents = true;
            components = new HashMap();
        } else if (localName.equals("item")) {
            if (inDisabledComponents) {
                // Every listed component maps to Boolean false; items outside a
                // disabled-components block are ignored.
                components.put(attributes.getValue("name"), false);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.equals("package")) {
            currentPackage = "";
        } else if (localName.equals("disabled-components")) {
            // The block is stored when it closes, so a package with two blocks keeps only the
            // second.
            packages.put(currentPackage, components);
            inDisabledComponents = false;
        }
    }
}
