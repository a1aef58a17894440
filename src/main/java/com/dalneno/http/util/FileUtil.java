package com.dalneno.http.util;

import java.io.File;

public class FileUtil {

    public static boolean renameFile(File file, String newPath) {
        return file.renameTo(new File(newPath));
    }
}
