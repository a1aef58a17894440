/*
 * Extracts every entry of a zip file under an output directory and returns the absolute paths of
 * the files it wrote, not counting directories. Entry names are normalized, and any entry that
 * resolves outside the output directory is skipped. Any exception or OutOfMemoryError makes the
 * method return null, and files already written stay on disk.
 */
package com.dalneno.android.launcher91.themeshop.locker.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {
    private static final String TAG = "ZipUtil";

    public static ArrayList ectract(String inPath, String outPath) {
        ArrayList filePaths = new ArrayList();
        try {

            ZipFile zipFile = new ZipFile(inPath);
            Enumeration<? extends ZipEntry> emu = zipFile.entries();
            byte[] buffer = new byte[2048];
            int readLen;
            while (emu.hasMoreElements()) {
                ZipEntry entry = emu.nextElement();
                // Backslashes become slashes, so archives with Windows-style names still create
                // subdirectories.
                String entryName = entry.getName().replace('\\', '/');
                File outFile = new File(outPath, entryName);
                // skip entries that would be written outside the target directory
                if (!outFile.getCanonicalPath().startsWith(new File(outPath).getCanonicalPath() + File.separator)) {
                    continue;
                }
                File parent = new File(outFile.getParentFile().getPath());
                if (entry.isDirectory()) {
                    if (!outFile.exists()) {
                        outFile.mkdirs();
                    }
                } else {
                    // Parent directories are created per file, because an archive may list a file
                    // before its directory entry or leave that entry out.
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outFile));
                    BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
                    // Paths are recorded only for file entries, in archive order.
                    filePaths.add(outFile.getAbsolutePath());
                    while ((readLen = bis.read(buffer)) != -1) {
                        bos.write(buffer, 0, readLen);
                    }
                    bis.close();
                    bos.close();
                }
            }
            zipFile.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError memoryError) {
            Log.w(TAG, "OutOfMemoryError:" + inPath, memoryError);
            return  null;
        }
        return filePaths;
    }
}
