/*
 * Runnable that starts a ThemeImporter with the context of the service that owns the given stub,
 * passing false for both flags.
 */
package com.nd.hilauncherdev.theme;

import com.nd.hilauncherdev.theme.apply.ThemeImporter;

class ImportThemeTask implements Runnable {
	final ThemeServiceStub themeStub;

	ImportThemeTask(ThemeServiceStub stub) {
		this.themeStub = stub;
	}

	@Override
	public void run() {
		new ThemeImporter(this.themeStub.service.context, false).startImport(false);
	}
}
