/*
 * Lays out the wide share canvas used for two or more screens. The thumbnails sit in one row from
 * the left, and the QR code and title are centred in the space to their right. initLayout runs
 * from the ShareDrawer constructor after paint and titleText are set, so the title can be measured
 * here.
 */
package com.nd.hilauncherdev.menu.share.screenshot;

import android.content.Context;

public class MultiPageShareDrawer extends ShareDrawer {

    public MultiPageShareDrawer(Context context, int screenCount,
                                boolean isWallpaperScrolling, Integer... screenIndices) {
        super(context, screenCount, isWallpaperScrolling, screenIndices);
    }

    @Override
    protected void initLayout() {
        this.canvasWidth = 1140;
        this.canvasHeight = 745;

        // Each screen beyond two widens the canvas by one thumbnail plus one gap; with 3 screens,
        // a width of 355 and a gap of 20, the canvas becomes 1140 + 375 = 1515.
        if (screenIndices.length > 2)
            this.canvasWidth += (thumbWidth + thumbGap) * (screenIndices.length - 2);

        this.thumbTop = 145;
        this.qrTop = 220;

        int thumbsTotalWidth = thumbsOffsetX + (thumbGap + thumbWidth) * screenIndices.length;

        int qrRight = canvasWidth;
        int titleSpotWidth = qrRight - thumbsTotalWidth;
        // With the default 355 width, the space right of the thumbnails is 350 for any count; for
        // 3 screens that is 1515 - (40 + 3*375) = 350, so qrLeft = 1165 + (350 - 180)/2 = 1250.
        qrLeft = (titleSpotWidth - qrSize) / 2 + thumbsTotalWidth;

        textY = qrTop + qrSize + 100;
        textX = thumbsTotalWidth + (titleSpotWidth - (int) paint.measureText(titleText)) / 2;

    }

}
