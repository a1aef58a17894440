/*
 * Shows the letter picked on the alphabet index as a large white character on a rounded square in
 * the theme's main colour. Nothing is drawn until the first accepted setLetter call; after that
 * the view keeps drawing its latest letter.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.extensions.applist.AppslistActivity;
import com.nd.hilauncherdev.theme.ThemeManager2;

public class ChoseCharTextView extends View {

    private Paint paint;
    private String letter = "";
    private boolean hasLetter = false;
    private RectF bounds;
    /**
     * Corner radius of 5dp, set in initView.
     */
    private int cornerRadius = 0;
    /**
     * Read once at construction, so a theme change reaches only views created afterwards.
     */
    private String themeColor;

    public ChoseCharTextView(Context context) {
        super(context);
        initView(context);
    }

    public ChoseCharTextView(Context context, AttributeSet atr) {
        super(context, atr);
        initView(context);
    }

    private void initView(Context context){
        cornerRadius = ScreenUtil.dpToPx(context, 5f);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(AppslistActivity.itemPaddingLarge);
        bounds = new RectF(0, 0,0, 0);
        themeColor = getThemeColor();
    }

    /**
     * Uses the theme's main colour string and falls back to a fixed blue when the theme gives
     * none.
     */
    public static String getThemeColor(){
        String color = ThemeManager2.getInstance().getString("theme_main_color");
        if(TextUtils.isEmpty(color)){
            color = "#3999e1";
        }
        return color;
    }

    /**
     * "@" is ignored, so the previous letter stays on screen. Any other value, including an empty
     * string, is accepted.
     */
    public void setLetter(String l){
    	if (!"@".equals(l)) {
    		letter = l;
    		hasLetter = true;
    		invalidate();
    	}
    }

    /**
     * The background is a width×width square. Text size is half the width, and the baseline sits a
     * sixth of the width below the vertical centre. Example: width 60 gives size 30 and baseline
     * height/2 + 10. An empty letter skips the background. Color.parseColor throws
     * IllegalArgumentException if the theme string is not a valid colour.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if(hasLetter){
            if(!TextUtils.isEmpty(letter)){
                paint.setColor(Color.parseColor(themeColor));
                paint.setStyle(Paint.Style.FILL);
                bounds.right = getWidth();
                bounds.bottom = getWidth();
                canvas.drawRoundRect(bounds, cornerRadius,cornerRadius, paint);
            }
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(8);
            paint.setTextSize(getWidth()/2);
            canvas.drawText(letter, getWidth() / 2 , (getHeight() / 2) + ( getWidth() / 6), paint);
        }
        super.onDraw(canvas);
    }
}
