/*
 * Orders AppChooseItem objects by label, ignoring case. For example, "apple" sorts before "Zoo".
 */
package com.nd.hilauncherdev.framework.appchooser;

import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.Comparator;

public class AppNameComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareByName((AppChooseItem) o1, (AppChooseItem) o2);
	}



	public int compareByName(AppChooseItem item1, AppChooseItem item2) {
		// A null item or an empty label compares as equal (0) to anything, so such items keep no
		// defined position in a sort.
		if (item1 == null || item2 == null || StringUtils.isEmpty(item1.label)
				|| StringUtils.isEmpty(item2.label)) {
			return 0;
		}
		return item1.label.toLowerCase().compareTo(item2.label.toLowerCase());
	}

}
