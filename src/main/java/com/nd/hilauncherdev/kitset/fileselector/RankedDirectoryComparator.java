/*
 * Orders FileItem objects by type, higher first, then directories ahead of files, then by name
 * using the owning DirectoryLoader's collator. Example: types 3 and 1 give -1, so the type-3 item
 * comes first; with equal types, a directory first and a file second keep the starting -1.
 */
package com.nd.hilauncherdev.kitset.fileselector;

import java.util.Comparator;

class RankedDirectoryComparator implements Comparator {
   final DirectoryLoader owner;

   RankedDirectoryComparator(DirectoryLoader directoryLoader) {
      owner = directoryLoader;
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
