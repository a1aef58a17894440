/*
 * Orders FileItem objects with directories ahead of files; two directories or two files compare by
 * name using the owning FileSelector's collator. Example: file "a" against directory "b" gives 1,
 * so the directory comes first.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import java.util.Comparator;

class FileSelectorComparator implements Comparator {
    final FileSelector owner;

    FileSelectorComparator(FileSelector fileSelector) {
        owner = fileSelector;
    }

    public int compare(Object o1, Object o2) {
        return compareItems((FileItem) o1, (FileItem) o2);
    }

    public final int compareItems(FileItem fileItem1, FileItem fileItem2) {
        return fileItem1.getFile().isDirectory() && fileItem2.getFile().isDirectory() ? owner.collator.compare(fileItem1.getName().toString(), fileItem2.getName().toString()) : fileItem1.getFile().isDirectory() ? -1 : fileItem2.getFile().isDirectory() ? 1 : owner.collator.compare(fileItem1.getName().toString(), fileItem2
                .getName().toString());
    }
}
