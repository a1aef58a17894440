/*
 * Lays out a tall canvas for one screen, with the thumbnail centred horizontally and the QR code
 * and title centred beneath it. With a canvasWidth of 550 and a 355 x 583 thumbnail, thumbsOffsetX
 * is 97, qrTop is 145+583+50 = 778, qrLeft is 185 and textY is 1038, inside the 1090 height.
 */
package com.nd.hilauncherdev.menu.share.screenshot;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

public class SinglePageShareDrawer extends ShareDrawer {

    public SinglePageShareDrawer(Context context, int screenCount,
                                 boolean isWallpaperScrolling, Integer... screenIndices) {
        super(context, screenCount, isWallpaperScrolling, screenIndices);
    }

    @Override
    protected void initLayout() {
        int widthDp = DeviceToggles.pxToDp(context, 550);
        // 画布宽度
        this.canvasWidth = DeviceToggles.dpToPx(context, widthDp);
        // 画布高度
        this.canvasHeight = 1090;

        this.thumbsOffsetX = (canvasWidth - thumbWidth) / 2;
        this.thumbTop = 145;

        // 二维码位于预览图下方
        this.qrTop = thumbTop + thumbHeight + 50;
        this.qrLeft = (canvasWidth - qrSize) / 2;
        // 文字
        this.textY = qrTop + qrSize + 80;
        this.textX = (canvasWidth - (int) paint.measureText(this.titleText)) / 2;
    }

}
