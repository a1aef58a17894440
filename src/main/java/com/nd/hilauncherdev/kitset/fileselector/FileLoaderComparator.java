/*
 * Orders FileItem objects with directories ahead of files; two directories or two files compare by
 * name using the owning FileLoader's collator. Example: directory "b" against file "a" gives -1,
 * so the directory comes first.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import java.util.Comparator;

class FileLoaderComparator implements Comparator {
    final FileLoader owner;

    FileLoaderComparator(FileLoader fileLoader) {
        owner = fileLoader;
    }

    public int compare(Object o1, Object o2) {
        return compareItems((FileItem) o1, (FileItem) o2);
    }

    public final int compareItems(FileItem fileItem1, FileItem fileItem2) {
        return fileItem1.getFile().isDirectory() && fileItem2.getFile().isDirectory() ? owner.collator.compare(fileItem1.getName().toString(), fileItem2.getName().toString()) : fileItem1.getFile().isDirectory() ? -1 : fileItem2.getFile().isDirectory() ? 1 : owner.collator.compare(fileItem1.getName().toString(), fileItem2
                .getName().toString());
    }
}
