/*
 * Orders external-storage scene names with the newest file first, by modification time.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import java.io.File;
import java.util.Comparator;

class SceneFileComparator implements Comparator {

	final SceneEditView editView;

	SceneFileComparator(SceneEditView editView) {
		this.editView = editView;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareByModified((String) object1, (String) object2);
	}

	public int compareByModified(String object1, String object2) {
		// Strips the prefix to get the file path; a missing file has lastModified 0 and so sorts
		// last.
		String path1 = object1.replaceFirst("sdcard:",
				"");
		String path2 = object2.replaceFirst("sdcard:",
				"");
		File file1 = new File(path1);
		File file2 = new File(path2);
		long modified1 = file1.lastModified();
		long modified2 = file2.lastModified();
		long diff = modified1 - modified2;
		// Returning only the sign avoids narrowing the long difference to int, e.g. times 200 and
		// 100 give -1.
		return diff > 0 ? -1 : (diff < 0 ? 1 : 0);
	}

}
