/*
 * Edits a set of marker points, each drawn as an icon centred on its position. Points are taken
 * from a Gesture's strokes, thinned so that none lies within hitRadius of another, and kept inside
 * a work area set by setSizeParam. onTouchEvent drags the point under the finger, then passes the
 * event on so that View's click handling calls onClick, which adds a point in MODE_ADD or selects
 * or deletes one otherwise. setSizeParam must run before points are built, because spacing and
 * clamping use its values.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureStroke;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nd.hilauncherdev.R;

import java.util.ArrayList;

public class DisplayView extends View implements View.OnClickListener,
        View.OnLongClickListener {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ADD = 1;
    public static final int MODE_FRAME = 2;
    /**
     * blankIcon draws unselected points, and its size also sets the hit box and the draw offset;
     * selectedIcon marks the selected or dragged point.
     */
    Bitmap blankIcon;
    Bitmap selectedIcon;
    Bitmap deleteIcon; // 删除图标
    Paint paint;
    Gesture gesture;
    /**
     * Bounding box of the point centres, computed by updateBounds and outlined in MODE_FRAME.
     */
    Rect bounds;
    int deleteIconWidth;
    int deleteIconHeight;
    /**
     * Item size and work-area limits from setSizeParam. Clamping keeps centres half an item inside
     * the area, below areaTop and at least areaBottom above its bottom edge.
     */
    int itemWidth;
    int itemHeight;
    int areaTop;
    int areaBottom;
    int areaWidth;
    int areaHeight;
    Rect tempRect;
    RectF tempRectF;
    /**
     * Point centres in view coordinates; getPoints returns this same list.
     */
    private ArrayList points;
    /**
     * Minimum spacing between points kept from a gesture, set by setSizeParam; it is 0 until then.
     */
    int hitRadius;
    private final int touchSlop;
    boolean isMoved;
    boolean isCanceled;
    Matrix matrix;
    int dragIndex; // 点到的点的index
    int selectedIndex; // 选中的相框index
    int hitX, hitY; // 点中位置
    float downX;
    float downY;
    float lastX;
    float lastY;
    boolean isTouching;
    /**
     * Latest touch position, which onClick reads as the tap location.
     */
    Point lastTouch;
    Point tempPoint;
    /**
     * Movement since the previous touch event, applied to the dragged point.
     */
    int deltaX;
    int deltaY;
    int moveCount;
    boolean movedFar; // 按下后移动的距离超过了10个像素
    Point dragTarget;
    int mode; // 0:普通模式, 1:添加相框, 2:选取模板
    boolean showGuides; // 是否显示中间的那到测试线
    int pressCount;
    public DisplayView(Context context) {
        super(context);
        hitRadius = 0;
        touchSlop = 10;
        isMoved = false;
        isCanceled = false;
        matrix = new Matrix();
        dragIndex = -1;
        selectedIndex = -1;
        isTouching = false;
        lastTouch = new Point();
        tempPoint = new Point();
        movedFar = false;
        dragTarget = new Point();
        mode = MODE_NORMAL;
        showGuides = false;
        bounds = new Rect();
        tempRect = new Rect();
        gesture = null;
        tempRectF = new RectF();
        points = new ArrayList();
        paint = new Paint();
        blankIcon = null;
        deleteIcon = null;
        deleteIconWidth = 0;
        deleteIconHeight = 0;
        itemWidth = 0;
        itemHeight = 0;
        areaTop = 0;
        areaBottom = 0;
        areaWidth = 0;
        areaHeight = 0;
        loadBitmaps();
    }

    public DisplayView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        hitRadius = 0;
        touchSlop = 10;
        isMoved = false;
        isCanceled = false;
        matrix = new Matrix();
        dragIndex = -1;
        selectedIndex = -1;
        isTouching = false;
        lastTouch = new Point();
        tempPoint = new Point();
        movedFar = false;
        dragTarget = new Point();
        mode = MODE_NORMAL;
        showGuides = false;
        bounds = new Rect();
        tempRect = new Rect();
        gesture = null;
        tempRectF = new RectF();
        points = new ArrayList();
        paint = new Paint();
        blankIcon = null;
        deleteIcon = null;
        deleteIconWidth = 0;
        deleteIconHeight = 0;
        itemWidth = 0;
        itemHeight = 0;
        areaTop = 0;
        areaBottom = 0;
        areaWidth = 0;
        areaHeight = 0;
        loadBitmaps();
    }

    /**
     * Drops any drag and returns to MODE_NORMAL, without redrawing or clearing the selection.
     */
    void resetDragState() {
        dragIndex = -1;
        mode = MODE_NORMAL;
    }

    public boolean hasSelection() {
        return (selectedIndex != -1);
    }

    /**
     * hitRadius is twice the half-diagonal of an item, with the halves found by integer division.
     * Width 40 and height 30 give sqrt(20*20 + 15*15) = 25, so 50.
     */
    public void setSizeParam(int width, int height, int areaWidth,
                             int areaHeight, int areaTop, int areaBottom) {
        this.itemWidth = width;
        this.itemHeight = height;
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        this.areaTop = areaTop;
        this.areaBottom = areaBottom;
        hitRadius = (int) Math.sqrt(Math.pow(width / 2, 2)
                + Math.pow(height / 2, 2)) * 2;
    }

    /**
     * A null gesture only empties the point list. Otherwise the paint becomes a 2-pixel green
     * line, points are rebuilt, the drag is cancelled with mode back to MODE_NORMAL, and bounds
     * are recomputed.
     */
    public void setGestureStroke(Gesture gesture) {
        if (gesture == null) {
            points.clear();
        } else {
            this.gesture = gesture;
            paint.setColor(0xff00ff00);
            paint.setStrokeWidth(2.0F);
            buildPointsFromGesture();
            resetDragState();
            bounds.left = 0;
            bounds.right = 0;
            bounds.top = 0;
            bounds.bottom = 0;
            updateBounds();
        }
    }

    /**
     * Starts the box at the first point and widens it with each later one; with no points it stays
     * 0,0,0,0. Points (10,50), (30,20), (5,40) give left 5, right 30, top 20, bottom 50.
     */
    void updateBounds() {
        bounds.set(0, 0, 0, 0);
        for (int i = 0; i < points.size(); i++) {
            Point point = (Point) points.get(i);
            if (i == 0) {
                bounds.left = point.x;
                bounds.right = bounds.left;
                bounds.top = point.y;
                bounds.bottom = bounds.top;
            } else {
                expandBounds(point.x, point.y);
            }
        }
    }

    /**
     * Makes the view its own click and long-click listener, which also makes it clickable. It
     * decodes the icons while blankIcon is null, as it always is when a constructor calls this.
     */
    void loadBitmaps() {
        setOnLongClickListener(this);
        setOnClickListener(this);
        if (blankIcon == null) {
            blankIcon = BitmapFactory.decodeResource(getResources(), R.drawable.fix_map_origin);
            selectedIcon = BitmapFactory.decodeResource(getResources(), R.drawable.fix_map_select);
            deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
            deleteIconHeight = deleteIcon.getHeight();
            deleteIconWidth = deleteIcon.getWidth();
        }
    }

    /**
     * Replaces only the unselected icon; hit testing and draw offsets then follow its new size.
     */
    public void setBlankIconBitmap(int res) {
        blankIcon = BitmapFactory.decodeResource(getResources(), res);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every point except the selected one is drawn first, each bitmap shifted by half the
        // blank icon so it is centred on the point.
        for (int i = 0; i < points.size(); i++) {
            if (selectedIndex != i) {
                Point point = (Point) points.get(i);
                canvas.save();
                canvas.translate(-blankIcon.getWidth() / 2, -blankIcon.getHeight() / 2);
                if (i == selectedIndex || i == dragIndex) {
                    canvas.drawBitmap(selectedIcon, ((Point) points.get(i)).x, ((Point) points.get(i)).y, paint);
                } else {
                    canvas.drawBitmap(blankIcon, ((Point) points.get(i)).x, ((Point) points.get(i)).y, paint);
                }
                canvas.restore();
            }
        }
        // The selected point is drawn last so it lies on top, with the delete icon centred on its
        // top-right corner.
        if (selectedIndex >= 0 && selectedIndex < points.size()) {
            canvas.save();
            canvas.translate(-blankIcon.getWidth() / 2, -blankIcon.getHeight() / 2);
            Point point = (Point) points.get(selectedIndex);
            canvas.drawBitmap(selectedIcon,
                    ((Point) points.get(selectedIndex)).x,
                    ((Point) points.get(selectedIndex)).y, paint);
            canvas.restore();
            canvas.drawBitmap(deleteIcon, point.x
                            + blankIcon.getWidth() / 2 - deleteIconWidth / 2,
                    point.y - blankIcon.getHeight() / 2
                            - deleteIconWidth / 2, paint);
        }
        // The outline is the bounding box grown by half an item on each side, so it surrounds the
        // icons rather than their centres.
        if (mode == MODE_FRAME && points.size() > 0) {
            canvas.drawLine(bounds.left - itemWidth / 2, bounds.top - itemHeight
                    / 2, bounds.right + itemWidth / 2, bounds.top - itemHeight
                    / 2, paint);
            canvas.drawLine(bounds.left - itemWidth / 2, bounds.bottom
                    + itemHeight / 2, bounds.right + itemWidth / 2, bounds.bottom
                    + itemHeight / 2, paint);
            canvas.drawLine(bounds.left - itemWidth / 2, bounds.top
                    - itemHeight / 2, bounds.left - itemWidth / 2, bounds.bottom
                    + itemHeight / 2, paint);
            canvas.drawLine(bounds.right + itemWidth / 2, bounds.top
                    - itemHeight / 2, bounds.right + itemWidth / 2, bounds.bottom
                    + itemHeight / 2, paint);
        }
        // The lines mark the top and bottom limits of the work area. Setting STROKE here also
        // holds for every later draw with this paint.
        if (showGuides) {
            // 中间测试线
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(0, areaTop, getWidth(), areaTop, paint);
            canvas.drawLine(0, getHeight() - areaBottom, getWidth(), getHeight()
                    - areaBottom, paint);
        }
        super.onDraw(canvas);
    }

    /**
     * Clears drag and selection before handing out the live list; changes made to it show at the
     * next redraw.
     */
    public ArrayList getPoints() {
        dragIndex = -1;
        selectedIndex = -1;
        invalidate();
        return points;
    }

    /**
     * Stroke point arrays alternate x and y. A sample is kept only if it lies at least hitRadius
     * from every kept point, so with hitRadius 0 every sample is kept. Clamping afterwards can
     * bring two points closer than that.
     */
    void buildPointsFromGesture() {
        if (gesture != null) {
            points.clear();
            ArrayList strokes = gesture.getStrokes();

            for (int i = 0; i < gesture.getStrokesCount(); i++) {
                GestureStroke gesturestroke = (GestureStroke) strokes.get(i);
                float afloat[] = gesturestroke.points;
                for (int j = 0; j < afloat.length; j += 2)
                    if (isFarFromPoints(points, (int) afloat[j],
                            (int) afloat[j + 1])) {
                        Point point = new Point();
                        point.x = (int) afloat[j];
                        point.y = (int) afloat[j + 1];
                        points.add(point);
                    }
            }
            clampAllPoints();
            return;
        }
    }

    void clampAllPoints() {
        for (int i = 0, n = points.size(); i < n; i++) {
            Point point = (Point) points.get(i);
            clampPoint(point);
        }
    }

    /**
     * Moves a centre past a limit to one pixel inside it. With itemWidth 40 and areaWidth 480, x 5
     * becomes 21 and x 470 becomes 459, while x 20 stays.
     */
    void clampPoint(Point point) {
        if (point.x < itemWidth / 2) {
            point.x = itemWidth / 2 + 1;
        } else if (point.x > areaWidth - itemWidth / 2) {
            point.x = areaWidth - itemWidth / 2 - 1;
        }
        if (point.y < itemHeight / 2 + areaTop) {
            point.y = itemHeight / 2 + areaTop + 1;
        } else if (point.y > areaHeight - itemHeight / 2 - areaBottom) {
            point.y = areaHeight - itemHeight / 2 - areaBottom - 1;
        }
    }

    /**
     * Clamps the point in place, without clampPoint's one-pixel inset, and returns true only if
     * neither axis needed clamping. With itemHeight 30, areaTop 0, areaHeight 800 and areaBottom
     * 0, y 790 becomes 785 and the result is false.
     */
    boolean isPointWithinArea(Point point) {
        boolean flag = false;
        Log.e("DisplayView", "y=" + point.y);
        boolean xInside = true;
        if (point.x < itemWidth / 2) {

            point.x = itemWidth / 2;
            xInside = false;
        } else if (point.x > areaWidth - itemWidth / 2) {
            point.x = areaWidth - itemWidth / 2;
            xInside = false;
        }
        if (point.y < itemHeight / 2 + areaTop) {
            point.y = itemHeight / 2 + areaTop;
        } else if (point.y > areaHeight - itemHeight / 2 - areaBottom) {
            point.y = areaHeight - itemHeight / 2 - areaBottom;
        } else {
            flag = xInside;
        }
        return flag;
    }

    /**
     * Returns false at the first listed point closer than hitRadius (distance truncated to int)
     * and records the tested coordinates in hitX and hitY. An empty list gives true.
     */
    boolean isFarFromPoints(ArrayList arraylist, int x, int y) {
        for (int k = 0; k < arraylist.size(); k++) {
            int pointX = ((Point) arraylist.get(k)).x;
            int pointY = ((Point) arraylist.get(k)).y;
            int distance = (int) Math.sqrt(Math.pow(x - pointX, 2D) + Math.pow(y - pointY, 2D));
            if (distance < hitRadius) {
                hitX = x;
                hitY = y;
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        switch (motionevent.getAction() & MotionEvent.ACTION_MASK) {
            default:
                break;

            // A press records its position, picks the point under it as the drag target or -1, and
            // resets the movement flags.
            case MotionEvent.ACTION_DOWN:
                downX = motionevent.getX();
                downY = motionevent.getY();
                lastTouch.x = (int) motionevent.getX();
                lastTouch.y = (int) motionevent.getY();
                dragIndex = findPointIndex((int) downX, (int) downY);
                Log.e("DisplayView", "cpt" + lastTouch);
                deltaX = 0;
                deltaY = 0;
                moveCount = 0;
                pressCount = 0;
                movedFar = false;
                isCanceled = false;
                break;
            // Each move shifts the dragged point by the change since the last event, then stores
            // the new position.
            case MotionEvent.ACTION_MOVE:
                isMoved = true;
                deltaX = (int) motionevent.getX() - lastTouch.x;
                deltaY = (int) motionevent.getY() - lastTouch.y;
                lastTouch.x = (int) motionevent.getX(0);
                lastTouch.y = (int) motionevent.getY(0);
                moveSelected(motionevent);
                invalidate();
                break;
            // Release and cancel end the drag but keep the selection.
            case MotionEvent.ACTION_UP:
                dragIndex = -1;
                isTouching = false;
                isMoved = false;
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                isTouching = false;
                isMoved = false;
                break;
        }
        // Passing the event to View lets its click detection run, and onClick then relies on the
        // lastTouch and movedFar values set above.
        return super.onTouchEvent(motionevent);
    }

    /**
     * Dragging is off in MODE_FRAME. A move is applied only when the shifted centre stays inside
     * the work area, so a point held at an edge does not move at all. movedFar turns true once the
     * finger is more than 10 pixels from the press on either axis.
     */
    void moveSelected(MotionEvent motionevent) {
        if (mode != MODE_FRAME && dragIndex != -1) {
            Point point = (Point) points.get(dragIndex);
            dragTarget.x = point.x + deltaX;
            dragTarget.y = point.y + deltaY;
            if (isPointWithinArea(dragTarget)) {
                point.x = point.x + deltaX;
                point.y = point.y + deltaY;
            }
        }
        if (lastTouch.x < downX - 10 || lastTouch.x > downX + 10
                || lastTouch.y < downY - 10 || lastTouch.y > downY + 10) {
            movedFar = true;
        }
    }

    /**
     * The hit box is the blank icon's size centred on each point, edges excluded; where boxes
     * overlap, the lowest index wins.
     */
    int findPointIndex(int i, int j) {
        int halfBitmapWidth = blankIcon.getWidth() / 2;
        int halfBitmapHight = blankIcon.getHeight() / 2;
        for (int k = 0; k < points.size(); k++) {
            Point point = (Point) points.get(k);
            if (i > point.x - halfBitmapWidth
                    && i < point.x + halfBitmapWidth
                    && j > point.y - halfBitmapHight
                    && j < point.y + halfBitmapHight) {
                Log.e("DisplayView", "found");
                return k;
            }
        }
        return -1;
    }

    /**
     * Removes point i when (j, k) falls within 3 pixels of a delete-icon box centred half an item
     * right of and above its centre. An index past the end is ignored.
     */
    boolean removeIfDeleteTapped(int i, int j, int k) {
        if (i < points.size()) {
            Point point = (Point) points.get(i);
            if (j > point.x + itemWidth / 2 - deleteIconWidth / 2 - 3
                    && j < point.x + itemWidth / 2 + deleteIconWidth / 2 + 3
                    && k > point.y - itemHeight / 2 - deleteIconHeight / 2 - 3
                    && k < point.y - itemHeight / 2 + deleteIconHeight / 2 + 3) {
                points.remove(i);
                dragIndex = -1;
            }
        }
        return false;
    }

    /**
     * Only the selected point is tested, against the delete icon's size plus 3 pixels around its
     * top-right corner. A hit removes the point, clears drag and selection, and returns true.
     */
    boolean deleteSelectedIfTapped(int i, int j) {
        boolean flag = false;
        for (int k = 0; k < points.size(); k++) {
            if (selectedIndex != k) {
                continue;
            }
            Point point = (Point) points.get(k);
            if (i > point.x + blankIcon.getWidth() / 2 - deleteIconWidth / 2 - 3
                    && i < point.x + blankIcon.getWidth() / 2
                    + deleteIconWidth / 2 + 3
                    && j > point.y - blankIcon.getHeight() / 2
                    - deleteIconHeight / 2 - 3
                    && j < point.y - blankIcon.getHeight() / 2
                    + deleteIconHeight / 2 + 3) {
                points.remove(k);
                dragIndex = -1;
                selectedIndex = -1;
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onClick(View view) {
        // A tap that moved more than 10 pixels does nothing, and so does any tap in MODE_FRAME.
        if (movedFar) {
            Log.e("DisplayView", "noSendClick");
        } else if (mode == MODE_FRAME) {
            // 选中模式，什么都不做
            return;
        } else {
            Log.e("DisplayView", "onclick");
            // In MODE_ADD each tap adds a point at the clamped tap position until the mode
            // changes.
            if (mode == MODE_ADD) {
                Point point = new Point();
                point.x = lastTouch.x;
                point.y = lastTouch.y;
                clampPoint(point);
                points.add(point);
                invalidate();
            } else if (deleteSelectedIfTapped(lastTouch.x, lastTouch.y)) {
                invalidate();
            } else {
                int k = findPointIndex(lastTouch.x, lastTouch.y);
                if (k == -1) {
                    selectedIndex = -1;
                } else if (k != selectedIndex) {
                    selectedIndex = k;
                }
                invalidate();
            }
        }
    }

    /**
     * Each of the three modes clears the selection, and MODE_FRAME also recomputes bounds for its
     * outline.
     */
    public void setMode(int i) {
        mode = i;
        if (mode == MODE_ADD) {
            selectedIndex = -1;
        }
        if (i == MODE_FRAME) {
            updateBounds();
            selectedIndex = -1;
        }
        if (i == MODE_NORMAL)
            selectedIndex = -1;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    /**
     * Turns the guide lines on or off; no redraw is requested.
     */
    void setShowGuides(boolean flag) {
        showGuides = flag;
    }

    /**
     * Grows bounds to include (i, j). The else branches rely on left <= right and top <= bottom,
     * which holds once updateBounds has set the first point.
     */
    void expandBounds(int i, int j) {
        if (i < bounds.left)
            bounds.left = i;
        else if (i > bounds.right)
            bounds.right = i;
        if (j < bounds.top)
            bounds.top = j;
        else if (j > bounds.bottom)
            bounds.bottom = j;
    }

    /**
     * Adds an unclamped point 50 pixels in from the bottom-right limit and selects it. areaWidth
     * 480 and itemWidth 40 give x = 480 - 20 - 50 = 410.
     */
    public void addCornerPoint() {
        Point point = new Point();
        point.x = areaWidth - this.itemWidth / 2 - 50;
        point.y = areaHeight - this.itemHeight / 2 - 50;
        points.add(point);
        selectedIndex = points.size() - 1;
        invalidate();
    }
}
