package com.nd.hilauncherdev.readme.v6readme.view;

/**
 * 气泡配置：图片、显示尺寸及目标位置（像素）
 */
class BubbleParams {
    final int resId;
    final int width;
    final int height;
    final int x;
    final int y;

    BubbleParams(int resId, int width, int height, int x, int y) {
        this.resId = resId;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}
