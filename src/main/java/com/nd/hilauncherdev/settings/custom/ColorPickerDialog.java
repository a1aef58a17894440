/*
 * Shows a dialog for choosing the font color kept in SettingsPreferences. The dialog holds a
 * ColorPickerView with a hue ring and a shade band, a hex text field and a row of three buttons.
 * createDialog builds the view tree and loads the stored color into the hex field. It also wires
 * package-level listener classes that reach back into this object's color, hexEdit, pickerView and
 * dialog fields. DialogColorListener mirrors each picked color into color and the hex text, and
 * ConfirmClickListener saves the picker's color and dismisses the dialog, so createDialog must run
 * before any of them fire.
 */
package com.nd.hilauncherdev.settings.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * 颜色拾取对话框
 */
public class ColorPickerDialog {
    /**
     * Shared with the listener classes: overwritten on every pick and on confirm, and passed to
     * the picker view when it is built.
     */
    int color;

    Context context;

    private AppDialog dialog;

    /**
     * Package-visible so the listener classes can reach these views; both are null until
     * createDialog runs.
     */
    EditText hexEdit;

    ColorPickerView pickerView;

    public ColorPickerDialog(Context context) {
        this.context = context;
    }

    public AppDialog createDialog() {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.customize_color_title);

        OnColorChangedListener listener = new DialogColorListener(this);

        RelativeLayout mainLayout = new RelativeLayout(getContext());
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        LinearLayout pickerLayout = new LinearLayout(getContext());
        ViewGroup.LayoutParams pikerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerLayout.setLayoutParams(pikerLayoutParams);
        pickerLayout.setPadding(20, 20, 20, 20);
        pickerLayout.setOrientation(LinearLayout.VERTICAL);

        // Every touch in the picker goes through listener, which writes the color back into this
        // dialog and its hex field.
        pickerView = new ColorPickerView(getContext(), listener,
                color);
        LinearLayout.LayoutParams pickerViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pickerViewParams.gravity = Gravity.CENTER;
        pickerView.setLayoutParams(pickerViewParams);
        pickerLayout.addView(pickerView);

        hexEdit = new EditText(getContext());
        InputFilter[] fs = new InputFilter[1];
        fs[0] = new InputFilter.LengthFilter(9);
        hexEdit.setFilters(fs);

        // Loads the stored color and shows it as hex text; the ColorHexWatcher is attached only
        // afterwards, so this setText does not notify it.
        color = SettingsPreferences.getInstance2().getFontAppColor();
        hexEdit.setText(StringUtils.colorToHexString(color));
        hexEdit.setBackgroundResource(R.drawable.customize_edittext_bg);
        LinearLayout.LayoutParams hexEditParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hexEditParams.gravity = Gravity.CENTER;
        hexEditParams.setMargins(20, 20, 20, 20);
        hexEditParams.bottomMargin = 20;
        hexEdit.setLayoutParams(hexEditParams);
        hexEdit.addTextChangedListener(new ColorHexWatcher(this));
        pickerLayout.addView(hexEdit);

        LinearLayout mainButton = new LinearLayout(getContext());
        mainButton.setOrientation(LinearLayout.HORIZONTAL);
        // Gives the button row an id so the picker area can be placed ABOVE it in the
        // RelativeLayout; the rule needs an id as its anchor.
        mainButton.setId(1);
        LinearLayout.LayoutParams mainButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainButtonParams.gravity = Gravity.BOTTOM;
        // All three buttons share these params, and weight 1 splits the row equally between them.
        mainButtonParams.weight = 1;

        Resources res = getContext().getResources();

        // The three listeners go to the positive, negative and reset-labelled buttons; which
        // Button object gets which depends on the API level check below.
        View.OnClickListener confirmListener = new ConfirmClickListener(this);
        View.OnClickListener cancelListener = new CancelClickListener2(this);
        View.OnClickListener backListener = new DismissClickListener(this);

        Button confirmBtn = new Button(getContext());
        confirmBtn.setTextColor(res.getColor(R.color.commdialog_button_text_selector));
        confirmBtn.setBackgroundResource(R.drawable.commdialog_btn_selector);
        confirmBtn.setHeight(res.getDimensionPixelSize(R.dimen.commdialog_btn_height));
        confirmBtn.setText(R.string.tip_positivebtn);
        confirmBtn.setOnClickListener(confirmListener);
        confirmBtn.setLayoutParams(mainButtonParams);

        Button cancelBtn = new Button(getContext());
        cancelBtn.setTextColor(res.getColor(R.color.commdialog_button_text_selector));
        cancelBtn.setBackgroundResource(R.drawable.commdialog_btn_selector);
        cancelBtn.setHeight(res.getDimensionPixelSize(R.dimen.commdialog_btn_height));
        cancelBtn.setText(R.string.tip_negitavebtn);
        cancelBtn.setOnClickListener(cancelListener);
        cancelBtn.setLayoutParams(mainButtonParams);

        Button backBtn = new Button(getContext());
        backBtn.setTextColor(res.getColor(R.color.commdialog_button_text_selector));
        backBtn.setBackgroundResource(R.drawable.commdialog_btn_selector);
        backBtn.setHeight(res.getDimensionPixelSize(R.dimen.commdialog_btn_height));
        backBtn.setText(R.string.customize_color_reset);
        backBtn.setOnClickListener(backListener);
        backBtn.setLayoutParams(mainButtonParams);

        //4.0优先右侧按键
        if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            confirmBtn.setText(R.string.tip_negitavebtn);
            confirmBtn.setOnClickListener(cancelListener);
            cancelBtn.setText(R.string.customize_color_reset);
            cancelBtn.setOnClickListener(backListener);
            backBtn.setText(R.string.tip_positivebtn);
            backBtn.setOnClickListener(confirmListener);
        }

        mainButton.addView(confirmBtn);
        mainButton.addView(cancelBtn);
        mainButton.addView(backBtn);

        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The picker area fills the space above the button row, which is pinned to the parent's
        // bottom.
        mainLayoutParams.addRule(RelativeLayout.ABOVE, mainButton.getId());
        mainLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mainLayout.addView(pickerLayout, mainLayoutParams);

        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mainLayout.addView(mainButton, buttonLayoutParams);

        builder.setCustomView(mainLayout);
        dialog = builder.create();

        return dialog;
    }

    private Context getContext() {
        return context;
    }

    public AppDialog getDialog() {
        return dialog;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Draws a sweep-gradient ring around a filled circle in the current color. Touches on the ring
     * pick a hue, and touches in a horizontal band below the center blend black, the current color
     * and white; every pick is reported to listener.
     */
    static class ColorPickerView extends View {

        /**
         * Vertical limits, in pixels from the view center, of the band where touches count as the
         * shade bar.
         */
        private static final int TOP_BAR_TOP = 170;
        private static final int TOP_BAR_BOTTOM = 200;
        /**
         * Ring thickness in pixels; the stroke is centered on ringRadius, so it extends half this
         * width on each side.
         */
        private static final float RING_STROKE_WIDTH = 55f;

        //默认值
        private static int halfWidth = 100;
        private static int halfHeight = 100;

        /**
         * Three stops for the shade band; index 1 always tracks the current color through setColor
         * and onDraw.
         */
        private int[] barColors;

        private int[] ringColors;

        private OnColorChangedListener listener;

        private float ringRadius;

        private Paint ringPaint;

        private Paint gradientPaint;

        private Paint centerPaint;

        /**
         * Zone flags set on ACTION_DOWN and cleared on ACTION_UP, so a drag that starts in the
         * ring never switches to the bar, and the reverse.
         */
        private boolean inRing;

        private boolean inBar;

        private boolean showIndicator;

        private boolean indicatorActive;

        private static int innerRadius = 40;

        ColorPickerView(Context c,
                        OnColorChangedListener l, int color) {
            super(c);

            // At density 1.0 the sizes are fixed pixels (80, 80, 40); otherwise they come from 100
            // dp and 40 dp, making the view 200 dp square.
            DisplayMetrics metrics = ScreenUtil.getDisplayMetrics2(c);
            if (metrics.density == 1.0f) {
                halfWidth = 80;
                halfHeight = 80;
                innerRadius = 40;
            } else {
                halfWidth = ScreenUtil.dpToPx(c, 100.0F);
                halfHeight = ScreenUtil.dpToPx(c, 100.0F);
                innerRadius = ScreenUtil.dpToPx(c, 40.0F);
            }

            inRing = true;

            listener = l;

            // Nine stops with equal first and last entries, so the sweep has no seam at angle zero
            // and interpolateRingColor gives the same color at 0 and 1.
            ringColors = new int[]{
                    0xFFFF0000, 0xFF000000, 0xFFFFFFFF, 0xFFFF00FF,
                    0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00,
                    0xFFFF0000
            };

            // Centered at the origin because onDraw translates the canvas to the view center
            // before drawing.
            Shader s = new SweepGradient(0, 0, ringColors, null);

            ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setShader(s);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(RING_STROKE_WIDTH);

            centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            centerPaint.setColor(color);
            centerPaint.setStrokeWidth(5);

            barColors = new int[]{
                    Color.BLACK, color, Color.WHITE
            };

            gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gradientPaint.setStrokeWidth(10);
        }

        /**
         * Replaces the center color and the band's middle stop, then redraws; unlike a touch, this
         * does not notify the listener.
         */
        public void setColor(int color) {
            centerPaint.setColor(color);
            barColors = new int[]{
                    Color.BLACK, color, Color.WHITE
            };
            invalidate();
        }

        public int getColor() {
            return centerPaint.getColor();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Keeps the ring inside the view: with halfWidth 100 the radius is 100 - 27.5 = 72.5,
            // so the 55-pixel stroke spans 45 to 100 from the center.
            ringRadius = halfWidth - ringPaint.getStrokeWidth() * 0.5f;

            canvas.translate(halfWidth, halfWidth);
            int color = centerPaint.getColor();

            // Copies centerPaint's color into the middle stop, since onTouchEvent may have changed
            // it after the last setColor.
            barColors[1] = color;
            gradientPaint.setShader(new LinearGradient(-halfWidth, 0, halfWidth, 0, barColors, null, Shader.TileMode.CLAMP));

            RectF oval = new RectF(-ringRadius, -ringRadius, ringRadius, ringRadius);
            canvas.drawOval(oval, ringPaint);

            canvas.drawCircle(0, 0, innerRadius, centerPaint);

            if (showIndicator) {
                centerPaint.setStyle(Paint.Style.STROKE);

                if (indicatorActive) {
                    centerPaint.setAlpha(255);
                } else {
                    centerPaint.setAlpha(128);
                }
                canvas.drawCircle(0, 0, innerRadius + centerPaint.getStrokeWidth(), centerPaint);

                centerPaint.setStyle(Paint.Style.FILL);
                centerPaint.setColor(color);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(halfWidth * 2, halfHeight * 2);
        }

        /**
         * Linear blend rounded to an int, e.g. lerp(0, 255, 0.5) = 0 + round(127.5) = 128.
         */
        private int lerp(int v0, int v1, float t) {
            return v0 + Math.round((v1 - v0) * t);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            float x = event.getX() - halfWidth;
            float y = event.getY() - halfHeight;

            // Ring hit test uses the band from ringRadius minus to plus half the stroke width;
            // both tests use coordinates relative to the view center.
            boolean ic = isInRing(x, y, ringRadius + ringPaint.getStrokeWidth() / 2f, ringRadius - ringPaint.getStrokeWidth() / 2f);
            boolean ib = isInBar(x, y);
            switch (event.getAction()) {
                // No break: ACTION_DOWN records which zone the gesture started in, then falls
                // through so the first touch already picks a color.
                case MotionEvent.ACTION_DOWN:
                    inRing = ic;
                    inBar = ib;
                case MotionEvent.ACTION_MOVE:
                    // A zone picks a color only when the gesture started in it and the current
                    // point is still inside it.
                    if (inRing && ic) {
                        // atan2 divided by 2π lies in -0.5..0.5, and adding 1 to negatives maps it
                        // to 0..1. A point straight below the center gives atan2 π/2, so the angle
                        // is 0.25 and 0.25 × 8 = 2 lands exactly on stop 2.
                        float angle = (float) ((float) Math.atan2(y, x) / (2 * Math.PI));
                        if (angle < 0) {
                            angle = angle + 1;
                        }
                        centerPaint.setColor(interpolateRingColor(ringColors, angle));
                    } else if (inBar && ib) {
                        centerPaint.setColor(interpolateBarColor(barColors, x));
                    }
                    // The listener is called on every down and move, even when neither zone was
                    // hit and the color did not change.
                    if (listener != null) {
                        listener.onColorChanged(centerPaint.getColor());
                    }
                    invalidate();
                    break;
                // Reports the final color once more and ends the gesture by clearing both zone
                // flags.
                case MotionEvent.ACTION_UP:
                    if (listener != null) {
                        listener.onColorChanged(centerPaint.getColor());
                    }
                    inRing = inBar = false;
                    invalidate();
                    break;
            }
            // Always consumes the event, so the view keeps receiving the move and up events of the
            // gesture.
            return true;
        }

        /**
         * Spreads unit 0..1 across the stops: p = unit × (length − 1), whose integer part picks
         * the segment and whose fraction blends each channel. With 9 stops, unit 0.3 gives p =
         * 2.4, a 0.4 blend from stop 2 to stop 3. Values at or past either end clamp to the first
         * or last stop.
         */
        private int interpolateRingColor(int colors[], float unit) {
            if (unit <= 0) {
                return colors[0];
            }
            if (unit >= 1) {
                return colors[colors.length - 1];
            }
            float p = unit * (colors.length - 1);
            int i = (int) p;
            p -= i;
            int c0 = colors[i];
            int c1 = colors[i + 1];
            int a = lerp(Color.alpha(c0), Color.alpha(c1), p);
            int r = lerp(Color.red(c0), Color.red(c1), p);
            int g = lerp(Color.green(c0), Color.green(c1), p);
            int b = lerp(Color.blue(c0), Color.blue(c1), p);

            return Color.argb(a, r, g, b);
        }

        /**
         * Spreads x over -halfWidth..halfWidth: the left half blends stop 0 into stop 1, the right
         * half stop 1 into stop 2. With halfWidth 100, x = -50 gives 0.5 between black and the
         * current color, and x = 50 gives 0.5 between the current color and white.
         */
        private int interpolateBarColor(int colors[], float unit) {
            float p;
            int c0;
            int c1;
            if (unit < 0) {
                c0 = colors[0];
                c1 = colors[1];
                p = (unit + halfWidth) / halfWidth;
            } else {
                c0 = colors[1];
                c1 = colors[2];
                p = unit / halfWidth;
            }
            int a = lerp(Color.alpha(c0), Color.alpha(c1), p);
            int r = lerp(Color.red(c0), Color.red(c1), p);
            int g = lerp(Color.green(c0), Color.green(c1), p);
            int b = lerp(Color.blue(c0), Color.blue(c1), p);
            return Color.argb(a, r, g, b);
        }

        /**
         * Compares the squared distance from the center with the squared radii; π multiplies both
         * sides and cancels, so this is a plain ring test with both bounds exclusive.
         */
        private boolean isInRing(float x, float y, float outerRadius,
                                 float innerRadius) {
            double pi = 3.14159265358979323846;
            double dis = (x * x + y * y) * pi;
            if (dis < pi * outerRadius * outerRadius && dis > pi * innerRadius * innerRadius) {
                return true;
            }
            return false;
        }

        /**
         * Rectangle test in center-relative coordinates: inside the view's half extents
         * horizontally, and between TOP_BAR_TOP and TOP_BAR_BOTTOM inclusive vertically.
         */
        private boolean isInBar(float x, float y) {
            if (x <= halfWidth && x >= -halfHeight && y <= TOP_BAR_BOTTOM && y >= TOP_BAR_TOP) {
                return true;
            }
            return false;
        }

    }
}
