package com.nd.hilauncherdev.kitset.fileselector;

import java.util.Comparator;

class RankedFileComparator implements Comparator {
    final FileSelector owner;

    RankedFileComparator(FileSelector fileSelectorManager) {
        owner = fileSelectorManager;
    }

    public int compare(Object obj, Object obj2) {
        return compareRanked((FileItem) obj, (FileItem) obj2);
    }

    /**
     * A higher type comes first: with types 2 and 1, the type 2 item sorts ahead. Equal types put
     * directories before files, then names by Collator.
     */
    public final int compareRanked(FileItem fileItem1, FileItem fileItem2) {
        // The default -1 covers both a higher type on the left and a directory against a file.
        int b = -1;
        if (fileItem1.type <= fileItem2.type) {
            if (fileItem1.type < fileItem2.type) {
                b = 1;
            } else if (fileItem1.getFile().isDirectory() && fileItem2.getFile().isDirectory()) {
                b = owner.collator.compare(fileItem1.getName().toString(), fileItem2.getName().toString());
            } else if (!fileItem1.getFile().isDirectory()) {
                b = fileItem2.getFile().isDirectory() ? 1 : owner.collator.compare(fileItem1.getName().toString(), fileItem2.getName().toString());
            }
        }
        return b;
    }
}
