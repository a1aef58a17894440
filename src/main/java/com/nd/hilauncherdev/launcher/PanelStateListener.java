package com.nd.hilauncherdev.launcher;

/**
 * Told when the system-switch settings panel opens over the launcher and when it is destroyed;
 * see Launcher.panelController.
 */
public interface PanelStateListener {

	void onPanelOpen();

	void onPanelClose();
}
