package com.nd.hilauncherdev.kitset.fileselector;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选作桌面的应用：名称、包名与类型; for an icon pack, the paths of its icon assets
 */
public class HomeAppEntry {

	public String label;

	public String packageName;

	public String type;

	public List iconPaths = new ArrayList();
}
