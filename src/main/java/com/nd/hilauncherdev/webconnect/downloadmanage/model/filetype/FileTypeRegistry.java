/*
 * Holds a concurrent map of types and an array of extensions.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import java.util.concurrent.ConcurrentHashMap;

class FileTypeRegistry {
    public ConcurrentHashMap typeMap;
    public String[] extensions;
}
