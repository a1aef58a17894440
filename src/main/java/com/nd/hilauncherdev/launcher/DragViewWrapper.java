package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.nd.hilauncherdev.drawer.view.WidgetPreviewView;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggedItemHolder;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.ArrayList;

/**
 * 抽屉与文件夹的拖动图像：可同时拖动多个选中的项.
 * <p>
 * When the drag starts, copies of the other chosen items fly from their cells into the image;
 * when the drag is given up they fly back. While a copy flies the image draws nothing
 * (drawContent).
 */
public class DragViewWrapper extends DragView {

    private static final int FLY_DURATION = 200;

    final Handler handler = new Handler();

    /** False while a copy flies in, so the image does not show twice. */
    boolean drawContent = true;

    /** The first chosen item besides the touched one. */
    View chosenView;

    boolean inAnimation;

    private ArrayList chooseList;

    private Workspace workspace;

    private DragLayer dragLayer;

    public DragViewWrapper(Context context, View v, int touchX, int touchY, int width, int height, ArrayList chooseList) {
        super(context, v, touchX, touchY, 0, 0, width, height);
        setDraggerChooseList(chooseList);
    }

    public void setWorkspace(Workspace workspace) {
        this.workspace = workspace;
    }

    public void setDragLayer(DragLayer dragLayer) {
        this.dragLayer = dragLayer;
    }

    /**
     * The touch point inside the dragged view; the other chosen items of source fly into the
     * image.
     */
    public void bindSource(ViewGroup source, int offsetX, int offsetY) {
        registrationX = offsetX;
        registrationY = offsetY;
        if (dragLayer == null) {
            return;
        }
        int[] to = getDragLocation();
        for (View item : chosenViews()) {
            View copy = addCopy(item);
            if (copy == null) {
                continue;
            }
            drawContent = false;
            inAnimation = true;
            int[] from = new int[2];
            item.getLocationOnScreen(from);
            TranslateAnimation an = new TranslateAnimation(0, to[0] - from[0], 0, to[1] - from[1]);
            an.setDuration(FLY_DURATION);
            an.setAnimationListener(new DragWrapperAnimListener(this, copy, dragLayer, source));
            copy.startAnimation(an);
        }
    }

    public void setDraggerChooseList(ArrayList list) {
        chooseList = list;
        chosenView = null;
        ArrayList<View> views = chosenViews();
        if (!views.isEmpty()) {
            chosenView = views.get(0);
        }
    }

    /**
     * The chosen items go back to their cells on page of target; with animate they fly there from
     * the image.
     *
     * @param relayout the target lays out its cells again afterwards
     */
    public void restoreToPage(int page, ViewGroup target, boolean animate, boolean relayout) {
        int[] from = getDragLocation();
        int index = 0;
        for (View item : chosenViews()) {
            index++;
            View copy = animate ? addCopy(item) : null;
            if (copy == null) {
                item.setVisibility(View.VISIBLE);
                continue;
            }
            inAnimation = true;
            item.setVisibility(View.INVISIBLE);
            int[] to = new int[2];
            item.getLocationOnScreen(to);
            TranslateAnimation an = new TranslateAnimation(0, to[0] - from[0], 0, to[1] - from[1]);
            an.setDuration(FLY_DURATION);
            an.setAnimationListener(new DragDropAnimListener(this, index, item == chosenView, target, copy, dragLayer,
                    item));
            copy.startAnimation(an);
        }
        if (relayout) {
            target.requestLayout();
        }
    }

    /**
     * A widget preview's icon, and its size in size.
     */
    public Drawable getPreviewDrawable(Point size) {
        if (!(originalView instanceof WidgetPreviewView)) {
            return null;
        }
        WidgetPreviewView preview = (WidgetPreviewView) originalView;
        size.set(preview.getIconWidth(), preview.getIconHeight());
        return preview.getIconDrawable();
    }

    /**
     * Gives up the image at once.
     */
    public void cancel() {
        clearAnimation();
        remove();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawContent) {
            super.onDraw(canvas);
        }
    }

    private ArrayList<View> chosenViews() {
        ArrayList<View> views = new ArrayList<View>();
        if (chooseList != null) {
            for (Object o : chooseList) {
                View v = o instanceof DraggedItemHolder ? ((DraggedItemHolder) o).getView() : null;
                if (v != null && v != originalView) {
                    views.add(v);
                }
            }
        }
        return views;
    }

    /**
     * An image of item placed over it in the drag layer.
     */
    private View addCopy(View item) {
        if (dragLayer == null || item.getWidth() <= 0 || item.getHeight() <= 0) {
            return null;
        }
        Bitmap b = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(b));
        ImageView copy = new ImageView(getContext());
        copy.setImageBitmap(b);
        int[] at = new int[2];
        int[] layerAt = new int[2];
        item.getLocationOnScreen(at);
        dragLayer.getLocationOnScreen(layerAt);
        dragLayer.addView(copy, item.getWidth(), item.getHeight());
        copy.setX(at[0] - layerAt[0]);
        copy.setY(at[1] - layerAt[1]);
        return copy;
    }
}
