/*
 * Orders FileItem objects by type, higher first, then directories ahead of files, then by name
 * using the owning FileSelector's collator. Example: types 1 and 3 give 1, so the type-3 item
 * comes first; with equal types, a file against a directory gives 1, putting the directory first.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import java.util.Comparator;

class RankedFileComparator implements Comparator {
    final FileSelector owner;

    RankedFileComparator(FileSelector fileSelectorManager) {
        owner = fileSelectorManager;
    }

    public int compare(Object o1, Object o2) {
        return compareRanked((FileItem) o1, (FileItem) o2);
    }

    public final int compareRanked(FileItem fileItem1, FileItem fileItem2) {
        int result = -1;
        if (fileItem1.type <= fileItem2.type) {
            if (fileItem1.type < fileItem2.type) {
                result = 1;
            } else if (fileItem1.getFile().isDirectory() && fileItem2.getFile().isDirectory()) {
                result = owner.collator.compare(fileItem1.getName().toString(), fileItem2.getName().toString());
            } else if (!fileItem1.getFile().isDirectory()) {
                result = fileItem2.getFile().isDirectory() ? 1 : owner.collator.compare(fileItem1.getName().toString(), fileItem2.getName().toString());
            }
        }
        return result;
    }
}
