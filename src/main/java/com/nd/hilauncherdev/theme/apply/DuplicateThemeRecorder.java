/*
 * A thread whose run appends one theme folder path to the importer's pendingThemes list, reached
 * through the import thread that created it.
 */
package com.nd.hilauncherdev.theme.apply;

class DuplicateThemeRecorder extends Thread {
    final ThemeImportThread importTask;
    final String themePath;

    DuplicateThemeRecorder(ThemeImportThread themeImportThread,
                           String path) {
        super();
        importTask = themeImportThread;
        themePath = path;
    }

    public void run() {
        importTask.assist.pendingThemes
                .add(themePath);
    }
}
