/*
 * Holds a category's cover URL, id, name and a list of sub-entries that starts empty.
 */
package com.dalneno.android.launcher91.themeshop.theme.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeCataItem implements Serializable {

	public String coverUrl;
	
	public int catId;
	
	public String catName;
	
	public ArrayList catList = new ArrayList();
}
