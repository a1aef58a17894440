package com.nd.hilauncherdev.launcher.extensions;

/**
 * 一套桌面布局参数(未乘屏幕缩放)，按 LayoutDimensions 一行的顺序填入
 */
class LayoutMetrics {
	float cellWidth;
	float cellHeight;
	int countX;
	int countY;
	float iconSize;
	float dockIconSize;
	float textSize;
	float dockTextSize;
	float textPaddingTop;
	float dockTextPaddingTop;
	float cellPaddingLeft;
	float cellPaddingTop;
	float cellPaddingRight;
	float cellPaddingBottom;
	float dockPaddingLeft;
	float dockPaddingTop;
	float dockPaddingRight;
	float dockPaddingBottom;
	float lightHeight;
	float dockHeight;
	float workspaceTop;
	float configScale;

	@Override
	public String toString() {
		return "cell=" + cellWidth + "x" + cellHeight + ", count=" + countX + "x" + countY + ", icon=" + iconSize
				+ ", dockIcon=" + dockIconSize + ", text=" + textSize + ", dockText=" + dockTextSize
				+ ", textPaddingTop=" + textPaddingTop + ", dockTextPaddingTop=" + dockTextPaddingTop
				+ ", cellPadding=" + cellPaddingLeft + "," + cellPaddingTop + "," + cellPaddingRight + "," + cellPaddingBottom
				+ ", dockPadding=" + dockPaddingLeft + "," + dockPaddingTop + "," + dockPaddingRight + "," + dockPaddingBottom
				+ ", lightHeight=" + lightHeight + ", dockHeight=" + dockHeight + ", workspaceTop=" + workspaceTop
				+ ", configScale=" + configScale;
	}
}
