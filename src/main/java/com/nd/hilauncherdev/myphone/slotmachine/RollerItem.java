/*
 * One cell of the roller, as tall as the whole roller. On each draw it recomputes its rectangle
 * from the roller's offset and currentItemId and draws its drawable there.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

class RollerItem {
    final SlotRoller roller;
    /**
     * 条目索引
     **/
    public int index = 0;
    public RectF itemRect;
    public RectF drawRect;

    RollerItem(SlotRoller roller, int index) {
        super();
        this.roller = roller;
        itemRect = new RectF();
        drawRect = new RectF();
        this.index = index;
    }

    public void layout() {
        // calculate current pos according to offset
        //　计算当前条目实际的坐标
        itemRect.left = 0 + roller.getPaddingLeft();
        // With height 100 (cycle 500), index 2, current 0 and offset 350 this gives 550, which
        // wraps to 50 below.
        itemRect.top = (index - roller.currentItemId) * getItemHeight() + roller.offset;
        // Float % keeps the sign.
        itemRect.top %= roller.getTotalLength();
        itemRect.bottom = itemRect.top + getItemHeight();
        itemRect.right = itemRect.left + getItemWidth();

        // A top of 450 gives a bottom of 550, so the cell moves to -50..50 and shows its lower
        // half at the top.
        if (itemRect.bottom > roller.getTotalLength()) { // 下边越过底部则整体上移
            itemRect.top -= roller.getTotalLength();
            itemRect.bottom -= roller.getTotalLength();
        }
        // 获取绘制区域
        drawRect.left = itemRect.left;
        drawRect.right = itemRect.right;
        float imgWidth = drawRect.width();
        // A square of the item width, centred vertically: width 80 in height 100 leaves 10 above
        // and 10 below.
        drawRect.top = itemRect.top + (itemRect.height() - imgWidth) * 1 / 2;
        drawRect.bottom = drawRect.top + imgWidth;
    }

    public int getItemHeight() {
        return roller.getHeight();
    }

    public int getItemWidth() {
        return roller.getWidth() - roller.getPaddingLeft() - roller.getPaddingRight();
    }

    public void draw(Canvas canvas) {
        layout();
        int drawbleId = SlotPrefs.getSlotDrawable(index);
        Bitmap bitmap = BitmapCache.getInstance().getBitmap(roller.getContext(), drawbleId);
        canvas.drawBitmap(bitmap, null, drawRect, roller.paint);
    }
}
