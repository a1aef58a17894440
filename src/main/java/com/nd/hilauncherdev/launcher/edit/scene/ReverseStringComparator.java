/*
 * Orders strings in descending natural order by negating compareTo, so sorting [a, c, b] gives [c,
 * b, a]; non-String elements throw ClassCastException.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import java.util.Comparator;

//字符串比较
class ReverseStringComparator implements Comparator<Object> {

	final SceneEditView editView;

	ReverseStringComparator(SceneEditView editView) {
		this.editView = editView;
	}

	public int compare(Object s1, Object s2) {
		return compareReverse((String) s1, (String) s2);
	}

	public int compareReverse(String s1, String s2) {
		return -s1.compareTo(s2);
	}
}
