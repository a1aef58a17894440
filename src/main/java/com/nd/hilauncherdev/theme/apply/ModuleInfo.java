/*
 * Holds one uninstalled module found by a scan: its directory and the module type key it sits
 * under.
 */
package com.nd.hilauncherdev.theme.apply;

import java.io.File;

class ModuleInfo {
    public File moduleDir;
    public String moduleName;
    final ThemeImporter owner;

    ModuleInfo(ThemeImporter themeImportAssit) {
        super();
        owner = themeImportAssit;
    }
}
