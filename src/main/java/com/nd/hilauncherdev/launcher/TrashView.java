/*
 * Draws a trash can from two bitmaps, a lid over a bin centred in the view, and animates only the
 * lid. draw reads progress and type from the running TrashAnimation. Type 0 tilts the lid about
 * its top-left corner, any other type slides it upward, and the bin is always drawn untransformed.
 * The animate methods start TrashAnimation instances with different arguments and durations, and
 * onMeasure sizes the view from the bin bitmap.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

public class TrashView extends View {
    Bitmap lidBitmap;
    Bitmap binBitmap;
    
    /**
     * These drawing objects are created once and reused on every draw call instead of being
     * allocated per frame.
     */
    Paint paint;
    Rect srcRect;
    Rect dstRect;
    Camera camera;
    Matrix matrix;
    
    /**
     * Becomes true after the first draw, so the anti-alias and bitmap-filter draw filter is set on
     * the canvas only once.
     */
    boolean drawFilterSet;

    public TrashView(Context context) {
        super(context);
        paint=new Paint();
        srcRect=new Rect();
        dstRect=new Rect();
        matrix=new Matrix();
        camera=new Camera();
        drawFilterSet=false;
        loadBitmaps();
    }

    public TrashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint();
        srcRect=new Rect();
        dstRect=new Rect();
        matrix=new Matrix();
        camera=new Camera();
        drawFilterSet=false;
        loadBitmaps();
    }

    public void loadBitmaps() {
        lidBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.trash_lid);
        binBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.trash_bin);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        if(!drawFilterSet) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
            drawFilterSet=true;
        }
        super.draw(canvas);
        Animation animation=getAnimation();
        float progress=0.0f;
        int type=0;
        if(animation!=null) {
            // Any animation running on this view is cast to TrashAnimation, so only that type may
            // be started here. With no animation, progress and type stay 0 and the lid is drawn at
            // rest.
            TrashAnimation trashAnimation=(TrashAnimation)animation;
            progress=trashAnimation.getProgress();
            type=trashAnimation.getType();
        }
        
        // These offsets centre the bin, and the lid uses the same top-left corner. For a view 100
        // px wide and a bin 60 px wide, centerWidth is 20.
        int centerHeight=(getHeight()-binBitmap.getHeight())/2;
        int centerWidth=(getWidth()-binBitmap.getWidth())/2;
        canvas.save();

        srcRect.left=0;
        srcRect.top=0;
        srcRect.right=lidBitmap.getWidth();
        srcRect.bottom=srcRect.top+lidBitmap.getHeight();
        dstRect.left=centerWidth;
        dstRect.right=dstRect.left+lidBitmap.getWidth();
        dstRect.top=centerHeight;
        dstRect.bottom=dstRect.top+lidBitmap.getHeight();
        camera.save();
        if(type==0) {
            // The lid turns by up to 20 degrees, so at progress 0.5 it turns 10 degrees. The pre-
            // and post-translations move the pivot from the canvas origin to the lid's top-left
            // corner.
            camera.rotateZ(progress * 20.0f);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-dstRect.left, -dstRect.top);
            matrix.postTranslate(dstRect.left, dstRect.top);
            canvas.concat(matrix);
        }else {
            // The lid rises by the bin's width times progress, so with a 60 px wide bin at
            // progress 0.5 it moves up 30 px.
            canvas.translate(0, -binBitmap.getWidth() * progress);
        }
        canvas.drawBitmap(lidBitmap, srcRect, dstRect, paint);
        // Restoring here keeps the lid's transform from affecting the bin drawn next.
        canvas.restore();
        canvas.save();
        srcRect.left=0;
        srcRect.top=0;
        srcRect.right=binBitmap.getWidth();
        srcRect.bottom=srcRect.top+binBitmap.getHeight();
        dstRect.left=centerWidth;
        dstRect.top=centerHeight;
        dstRect.right=dstRect.left+binBitmap.getWidth();
        dstRect.bottom=dstRect.top+binBitmap.getHeight();
        canvas.drawBitmap(binBitmap, srcRect, dstRect, paint);
        canvas.restore();
    }

    public void animateIn() {
        TrashAnimation trashAnimation=new TrashAnimation(this, 0, 0);
        trashAnimation.setDuration(300);
        startAnimation(trashAnimation);
    }

    public void animateOut() {
        TrashAnimation trashAnimation=new TrashAnimation(this, 1, 0);
        trashAnimation.setDuration(300);
        startAnimation(trashAnimation);
    }

    public void animateDrop() {
        TrashAnimation trashAnimation=new TrashAnimation(this, 1, 1);
        // The drop animation runs for 500 ms, longer than the 300 ms used for animating in and
        // out.
        trashAnimation.setDuration(500);
        startAnimation(trashAnimation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize=android.view.View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize=android.view.View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode=android.view.View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode=android.view.View.MeasureSpec.getMode(heightMeasureSpec);
        
        int width=0;
        int height=0;
        
        // Under AT_MOST the width is taken from the bin bitmap as is, without comparing it to the
        // offered size; UNSPECIFIED gives 0.
        switch(widthMode) {
        case android.view.View.MeasureSpec.EXACTLY:
            width = widthSize;
            break;
        case android.view.View.MeasureSpec.AT_MOST:
            width = binBitmap.getWidth();
            break;
        case android.view.View.MeasureSpec.UNSPECIFIED:
        default:
            width = 0;
            break;
        }
        
        switch (heightMode) {
            case android.view.View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            
            case android.view.View.MeasureSpec.AT_MOST:
                // The height adds the bin width to the bin height, leaving room for the lid to
                // slide up. With a 60x80 bin this gives 140, and centring places the bin 30 px
                // below the top.
                height = binBitmap.getWidth() + binBitmap.getHeight();
                break;
            
            case android.view.View.MeasureSpec.UNSPECIFIED:
            default:
                height = 0;
                break;
        }
        
        setMeasuredDimension(width, height);
    }
}
