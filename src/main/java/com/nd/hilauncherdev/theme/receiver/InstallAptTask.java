package com.nd.hilauncherdev.theme.receiver;

/**
 * 在后台安装熊猫空间发来的apt主题
 */
final class InstallAptTask implements Runnable {

	private final PandaSpaceThemeReceiver receiver;
	private final String path;
	private final String themeIdFlag;

	InstallAptTask(PandaSpaceThemeReceiver receiver, String path, String themeIdFlag) {
		this.receiver = receiver;
		this.path = path;
		this.themeIdFlag = themeIdFlag;
	}

	@Override
	public void run() {
		receiver.installApt(path, themeIdFlag);
	}
}
