package com.nd.hilauncherdev.framework.view.prompt;

/**
 * 带新功能提示的设置项, 被点击后去掉提示
 */
public interface PromptHost {

	void dismissPrompt();
}
