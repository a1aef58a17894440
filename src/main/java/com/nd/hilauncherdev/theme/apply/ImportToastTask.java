/*
 * Shows a long toast saying the import finished. ThemeImporter posts it to its handler, so it runs
 * on that handler's thread.
 */
package com.nd.hilauncherdev.theme.apply;

import android.widget.Toast;

import com.nd.hilauncherdev.launcher.R;

class ImportToastTask implements Runnable {

    final ThemeImporter importer;

    ImportToastTask(ThemeImporter importer) {
        this.importer = importer;
    }

    public void run() {
        Toast toast = Toast.makeText(importer.context,
                R.string.import_finished_message,
                Toast.LENGTH_LONG);
        toast.show();
    }
}
