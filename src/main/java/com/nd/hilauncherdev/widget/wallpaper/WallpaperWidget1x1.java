/*
 * Draws a 1x1 launcher widget that shows a wallpaper preview framed like an app icon, with a label
 * below, a shrink on press, a dim state while a dragged item hovers, and a timed shine overlay.
 * onLayout sizes it: updateIconLayout sets topOffset and the preview frame size from the workspace
 * cell height, then computeSizes derives cellRect and the draw scale that dispatchDraw uses.
 * Static state shared by all instances holds the launcher, a UI Handler and the attached widgets,
 * so startFlash can redraw every widget and schedule flashResetTask. Receivers and the theme
 * listener are registered on attach and released on detach.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nd.hilauncherdev.framework.DragAnimationCallback;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.ColorUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.support.IconCache;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.PressScaleHelper;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconModeHelper;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconLayoutCache;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshListener;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;

import java.util.ArrayList;
import java.util.List;

public class WallpaperWidget1x1 extends LinearLayout implements View.OnLongClickListener, DragAnimationCallback, ThemeRefreshListener {

    WallpaperWidgetCircileView circleView;
    ImageView previewImage;
    FrameLayout previewFrame;

    protected int padding;
    protected int textHeight;
    private int iconTextGap = 0;

    private boolean registered = false;

    /**
     * Set on ACTION_DOWN and cleared by the next dispatchDraw, which applies pressScale for that
     * single frame.
     */
    boolean pressed = false;

    /**
     * The press shrink factor applied about (width/2, width/2); a 100px-wide widget pivots at (50,
     * 50).
     */
    float pressScale = 0.9f;
    Animation animation;
    Context context;

    MotionEvent lastTouchEvent;

    /**
     * When true, dispatchDraw skips the theme foreground over the preview.
     */
    boolean frontgroundHidden;

    private Bitmap flashBitmap;

    /**
     * Shared by all instances, so repeated showToast calls reuse one Toast and only replace its
     * text.
     */
    private static Toast toast;
    /**
     * The launcher seen when the statics were last set up; initStatics compares against it to spot
     * a new launcher instance.
     */
    static Launcher launcher;

    //特效控制
    static long lastFlashTime = 0;
    /**
     * Set to null by clearWallpaperIfUnused only when force is false and the launcher is neither
     * showing its preview nor in edit mode.
     */
    public static String currentWallpaper = null;
    /**
     * Posted by startFlash FLASH_TIME + 1000 ms after a flash starts, which is 6000 ms here; it is
     * removed first, so repeated flashes leave one pending copy.
     */
    static Runnable flashResetTask = new WallpaperStopRunnable();
    /**
     * Created in initStatics on the thread that builds the widget and dropped by resetStatics;
     * startFlash needs it set.
     */
    static Handler uiHandler;
    /**
     * Reset at the start of each dispatchDraw and set only when that frame draws the shine bitmap.
     */
    boolean flashing = false;

    Handler handler = new Handler();

    private RelativeLayout contentLayout;

    /**
     * Both receivers are registered on attach and unregistered on detach, and must stay paired,
     * because Android throws when unregistering a receiver that is not registered.
     */
    private BroadcastReceiver refreshReceiver = new WallpaperRefreshReceiver(this);
    private BroadcastReceiver stopFlashReceiver = new WallpaperPathReceiver(this);
    /**
     * Attached instances, added on attach and removed on detach; invalidateAllWidgets walks the
     * list and resetStatics discards it.
     */
    private static List widgets;

    public WallpaperWidget1x1(Context context) {
        super(context);
        init(context);
    }

    public WallpaperWidget1x1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Tracks press state without taking over the gesture: it always returns the superclass result,
     * so the click and long-click listeners still fire.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any touch clears the drag-hover dim that onEnterAni set.
        dragHover = false;
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastTouchEvent = ev;
                //不允许其他View设置按下时，才能设置当前为按下。
                if(!PressScaleHelper.pressActive){
                    pressed = true;
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
            // The redraw on up shows normal size, because the draw after ACTION_DOWN already
            // cleared pressed.
            case MotionEvent.ACTION_UP:
                invalidate();
                //恢复初始状态
                PressScaleHelper.pressActive = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Forces a redraw on cancel or up so the press shrink does not linger; otherwise handling
     * falls to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Finds contentLayout and previewFrame, which onLayout and updateIconLayout use, and wires the
     * click listeners before starting the theme drawable load.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentLayout = (RelativeLayout) findViewById(R.id.widget_1x1_content_ly);
        previewFrame = (FrameLayout) findViewById(R.id.wallpaper_widget_preview_fl);
        setOnLongClickListener(this);
        setOnClickListener(new WallpaperClickListener(this));
        previewImage = (ImageView) findViewById(R.id.wallpaper_widget_preview_iv);
        circleView = (WallpaperWidgetCircileView) findViewById(R.id.wallpaper_widget_circle_view);
        onRefresh();
    }

    /**
     * Leaves currentWallpaper alone when the launcher shows its preview or edit mode, or when
     * force is true; otherwise it sets it to null. Any exception is printed and swallowed.
     */
    static void clearWallpaperIfUnused(boolean force) {
        try {
            Launcher launcher = LauncherImageUtil.getLauncher();
            if ((launcher != null) && (launcher.isPreviewShowing() || launcher.mWorkspace.isEditMode())) return;
            if (force) return;
            currentWallpaper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the shared handler and widget list; initStatics recreates both right away, so widgets
     * tracked under the old launcher are forgotten.
     */
    private static void resetStatics() {
        uiHandler = null;
        if (widgets != null) {
            widgets.clear();
            widgets = null;
        }
    }

    /**
     * Called from each constructor. On the first call it only records the launcher. A widget built
     * under the same launcher keeps the shared list, while one built under a different launcher
     * rebuilds the handler and list.
     */
    private static void initStatics() {
        Launcher currentLauncher = LauncherImageUtil.getLauncher();
        if (launcher == null) {
            launcher = currentLauncher;
        } else if (launcher != currentLauncher) {
        	launcher = currentLauncher;
            resetStatics();
        }
        if (uiHandler == null)
            uiHandler = new Handler();
        if (widgets == null) {
            widgets = new ArrayList();
        }
    }

    /**
     * Runs from both constructors and sets up the statics, the rotate animation and the paints.
     * The animation lasts 500 ms per cycle and repeats 40 times, so 41 cycles, about 20.5 s, and
     * setFillAfter keeps its final transform.
     */
    private void init(Context context) {
        this.context = context;
        initStatics();
        animation = new WallpaperRotateAnimation(this);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setDuration(500);
        animation.setRepeatCount(40);
        animation.setAnimationListener(new WallpaperAnimListener(this));
        initPaints();

        filterPaint = new Paint();
        // filterPaint combines the shared dim colour filter with alpha 155 out of 255.
        filterPaint.setColorFilter(ColorUtils.getDimColorFilter());
        filterPaint.setAlpha(155);
        flashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wordicon_shine);
    }

    /**
     * Uniform draw scale from computeSizes, the smaller of the horizontal and vertical fit
     * factors; it stays 1.0 when the widget is big enough.
     */
    private float scale = 1.0f;

    /**
     * super.onLayout is not called; only contentLayout is placed, starting topOffset pixels down.
     * updateIconLayout must run first to compute that offset, then computeSizes uses the final
     * width and height.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        updateIconLayout();
        contentLayout.layout(0, topOffset, right - left, bottom - top);
        computeSizes(right - left, bottom - top);
    }

    /**
     * Receivers are registered on every attach, but the theme listener is added once as tracked by
     * registered. Joining the shared list lets startFlash redraw this instance.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        IntentFilter refresh = new IntentFilter();
        refresh.addAction("nd.panda.action.internal.refresh.app.name");
        refresh.addAction(HiBroadcastReceiver.REFRESH_ICON_ACTION);
        getContext().registerReceiver(refreshReceiver, refresh);

        IntentFilter stpoFlash = new IntentFilter();
        stpoFlash.addAction(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER);
        getContext().registerReceiver(stopFlashReceiver, stpoFlash);

        if (!registered) {
            ThemeRefreshNotifier.getInstance().addListener(this);
            registered = true;
        }

        if (widgets != null)
            widgets.add(this);
    }


    /**
     * Undoes onAttachedToWindow; the receivers are unregistered without a guard, so detach must
     * follow a matching attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (registered) {
            ThemeRefreshNotifier.getInstance().removeListener(this);
            registered = false;
        }

        getContext().unregisterReceiver(refreshReceiver);
        getContext().unregisterReceiver(stopFlashReceiver);

        if (widgets != null)
            widgets.remove(this);
    }

    @Override
    public boolean onLongClick(View v) {
        return performLongClick();
    }

    /**
     * Loads theme drawables off the UI thread through ThreadUtil2; it runs after inflation and
     * whenever this listener is notified of a theme refresh.
     */
    @Override
    public void onRefresh() {
        ThreadUtil2.execute(new LoadThemeDrawableRunnable(this));
    }

    /**
     * The icon square inside the widget, set by computeSizes and re-anchored vertically to the
     * preview frame in dispatchDraw; the label is drawn below its bottom.
     */
    private Rect cellRect;
    private Rect frontRect;

    /**
     * Measures the label and places the icon square using the large theme background size or the
     * small icon size. For example, width 80, padding 4 and icon 96 give layoutWidth 100, so
     * scaleX 0.8 and left 4. Width 120 centres the icon at left 12 with scaleX 1.
     */
    protected void computeSizes(int w, int h) {
        if (cellRect == null)
            cellRect = new Rect();
        textWidth = (int) textPaint.measureText(getContext().getString(R.string.d_1x1_of_onekey_wallpaper));
        iconTextGap = getResources().getDimensionPixelSize(R.dimen.icon_padding_size);
        this.largeIconSize = LauncherDimens.getBackgroundSize(getContext());
        padding = getContext().getResources().getDimensionPixelSize(R.dimen.cell_empty_padding);
        smallIconSize = IconModeHelper.getIconSize(getContext());
        int minimumHeight = textPaint.getFontMetricsInt(null);
        // The label height is at least LauncherImageUtil.defaultFontMeasureSize, so small fonts
        // still reserve the default line.
        textHeight = (minimumHeight < LauncherImageUtil.defaultFontMeasureSize ? LauncherImageUtil.defaultFontMeasureSize : minimumHeight);
        totalHeight = smallIconSize + padding + padding + textHeight;
        this.largeTotalHeight = this.largeIconSize + padding + padding + textHeight;
        int textHeight3;
        int textHeight2;
        // textHeight3 holds the icon side and textHeight2 the full icon-plus-label block height
        // for the active mode.
        if (LauncherImageUtil.isThemeAvailable()) {
            textHeight3 = this.largeIconSize;
            textHeight2 = this.largeTotalHeight;
        } else {
            textHeight3 = smallIconSize;
            textHeight2 = totalHeight;
        }
        float scaleX = 1.0f;
        int layoutWidth = padding + textHeight3;
        float scaleY = 1.0f;
        if (w < layoutWidth) {
            scaleX = (w * 1.0f) / layoutWidth;
            cellRect.left = padding;
        } else {
            cellRect.left = (w - textHeight3) / 2;
        }
        cellRect.right = cellRect.left + textHeight3;

        // A block taller than the view is pinned at padding and scaled down; otherwise the small
        // and large blocks are centred separately through offsetX and offsetY.
        if (h < textHeight2) {
            scaleY = (h * 1.0f) / textHeight2;
            this.offsetX = padding;
            this.offsetY = padding;
            cellRect.top = padding;
        } else {
            this.offsetX = (h - totalHeight) / 2;
            this.offsetY = (h - largeTotalHeight) / 2;
            cellRect.top = (h - textHeight2) / 2;
        }
        cellRect.bottom = cellRect.top + textHeight3;
        // Taking the smaller factor keeps the aspect ratio and makes the block fit both ways.
        this.scale = scaleX < scaleY ? scaleX : scaleY;
        centerX = w / 2;
        frontRect = IconLayoutCache.inflateForLabel(cellRect);
    }

    public static final String MODE_ONE = "1";
    public static final String MODE_TWO = "2";
    public static final String MODE_THREE = "3";

    /**
     * The draw order matters: the optional press shrink, then the uniform scale about the
     * horizontal centre, the label, the children, and finally the theme foreground and shine on
     * top. The canvas is not restored here, so both scales apply to everything drawn after them.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {

        flashing = false;
        if (pressed) {
            pressed = false;
            canvas.scale(pressScale, pressScale, getWidth() / 2, getWidth() / 2);
        }
        boolean showLabel = true;

        // An applied scene whose permissions hide titles suppresses the label.
        if(LauncherImageUtil.isOnScene()){
            SceneData scene = SceneManager.getInstance(getContext()).getAppliedScene();
            if (scene != null &&
                    scene.permissions != null &&
                     scene.permissions.isHideTitle()) {
                showLabel = false;
            }
        }
        canvas.scale(scale, scale, centerX, 0);
        if (showLabel)
            drawLabel(canvas);
        // The dim filter goes on previewImage before the children draw, so it shows in this same
        // frame.
        if (dragHover) {
            this.previewImage.setColorFilter(ColorUtils.getDimColorFilter());
            this.previewImage.setAlpha(ColorUtils.getDimAlpha());
        } else {
            this.previewImage.clearColorFilter();
            this.previewImage.setAlpha(255);
        }

        super.dispatchDraw(canvas);
        // cellRect is null until the first computeSizes, so nothing is overlaid before the first
        // layout.
        if (cellRect != null) {
            int[] location2 = new int[2];
            this.previewFrame.getLocationInWindow(location2);
            // Re-anchors the icon square to the preview frame's current height below topOffset,
            // replacing the vertical bounds from computeSizes while keeping left and right.
            this.cellRect.top = topOffset;
            this.cellRect.bottom = topOffset + previewFrame.getHeight();

            this.frontRect = IconLayoutCache.inflateForLabel(cellRect);
            // The foreground needs all of these: not hidden, the default icon theme, an available
            // theme, a loaded bitmap and the icon mask setting on.
            if (!this.frontgroundHidden && IconCache.isDefaultIconTheme(getContext()) && LauncherImageUtil.isThemeAvailable()) {
                if (LauncherImageUtil.iconFrontground != null && SettingsPreferences.getInstance2().isIconMaskEnabled()) {
                    canvas.drawBitmap(LauncherImageUtil.iconFrontground, null, frontRect, null);
                }
            }
            long startTime = lastFlashTime;
            long now = System.currentTimeMillis();
            // The shine shows while less than FLASH_TIME has passed since startFlash. A flash
            // started at t=1000 draws at t=5999 but not at t=6000, and a lastFlashTime of 0 means
            // no flash yet.
            if (startTime > 0 && now - startTime < FLASH_TIME) {

                if (flashBitmap != null) {
                    flashing = true;
                    // The shine bitmap sits 6 dp up and left of the preview frame.
                    float x = previewFrame.getLeft() - ScreenUtil.dpToPx(getContext(), 6);
                    float y = previewFrame.getTop() + topOffset - ScreenUtil.dpToPx(getContext(), 6);
                    canvas.drawBitmap(flashBitmap, x, y, null);
                }
            }
        }
    }

    /**
     * Records the flash start, redraws every attached widget and reschedules flashResetTask;
     * uiHandler must already exist, so a widget must have been constructed.
     */
    static void startFlash() {
        lastFlashTime = System.currentTimeMillis();
        invalidateAllWidgets();
        uiHandler.removeCallbacks(flashResetTask);
        uiHandler.postDelayed(flashResetTask, FLASH_TIME + 1000);
    }

    /**
     * Any exception from the loop is printed and swallowed, and the widgets after it are then not
     * invalidated.
     */
    static void invalidateAllWidgets() {
        if (widgets != null) {
            try {
                for (Object widget : widgets) {
                    ((WallpaperWidget1x1) widget).invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips drawing while the label string is empty or cellRect is unset. The baseline sits
     * textHeight below the icon bottom, plus iconTextGap when no theme is available.
     */
    protected void drawLabel(Canvas canvas) {
        String text = getContext().getString(R.string.d_1x1_of_onekey_wallpaper);
        if (StringUtils.isEmpty(text) || cellRect == null) {
            return;
        }
        drawLabelBackground(canvas, 150);
        if (LauncherImageUtil.isThemeAvailable()) {
            canvas.drawText(text.toString(), getLabelX(), cellRect.bottom + textHeight, textPaint);
        } else {
            canvas.drawText(text.toString(), getLabelX(), (cellRect.bottom + iconTextGap) + textHeight, textPaint);
        }
    }

    /**
     * With the title background setting on, it draws a translucent black rounded box about 5 dp
     * past the text on each side, clamped to the view, and removes text shadows; otherwise it
     * restores the shadows. For example, width 100, textWidth 60 and 5 dp = 10px give a label x of
     * 20 and a box from 10 to 90.
     */
    private void drawLabelBackground(Canvas canvas, int alpha) {
        if (SettingsPreferences.getInstance2().isIconTitleBackground()) {
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            RectF labelBackgroundRect = new RectF();
            paint.setAlpha(alpha);
            float left = (getLabelX() - ScreenUtil.dpToPx(getContext(), 5));
            float right;
            if (textWidth > getWidth()) {
                right = (getLabelX() + getWidth());
            } else {
                right = (getLabelX() + textWidth + ScreenUtil.dpToPx(getContext(), 5));
            }
            if (left < 0) {
                left = 0;
            }
            if (right > getWidth()) {
                right = getWidth();
            }
            float offset;
            if (LauncherImageUtil.isThemeAvailable()) {
                offset = cellRect.bottom;
            } else {
                offset = cellRect.bottom + iconTextGap;
            }
            // The box runs from 1 dp below the icon offset to 4 dp below the bottom of the label
            // line.
            labelBackgroundRect.set(left, offset + ScreenUtil.dpToPx(getContext(), 1),
                    right, offset + textHeight + ScreenUtil.dpToPx(getContext(), 4));
            canvas.drawRoundRect(labelBackgroundRect, 8, 8, paint);
            textPaint.clearShadowLayer();
            highlightPaint.clearShadowLayer();
        } else {
            textPaint.setShadowLayer(1f, 1f, 1f, shadowColor);
            highlightPaint.setShadowLayer(1f, 1f, 1f, shadowColor);
        }
    }

    /**
     * Text colour and size come from SettingsPreferences, and the shadow colour is the text colour
     * inverted at alpha 255. The highlight paint is white with a black shadow at the small font
     * size.
     */
    final void initPaints() {
        textPaint = new Paint();
        shadowPaint = new Paint();
        textColor = SettingsPreferences.getInstance2().getFontAppColor();
        shadowColor = ColorUtil.invertColor(255, textColor);

        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setShadowLayer(1f, 1f, 1f, shadowColor);
        textPaint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
        FontUtils.applyFont(textPaint);

        shadowPaint.setDither(true);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(0xFF000000);

        highlightPaint = new Paint();
        highlightPaint.setDither(true);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(0xFFFFFFFF);
        highlightPaint.setShadowLayer(1f, 1f, 1f, 0xFF000000);

        highlightPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.f_size_small));
    }

    //文字相对位置
    private int textX = 0;

    /**
     * Returns 0 before the view has a width; otherwise it centres the text, so width 100 and
     * textWidth 60 give 20. The result is negative when the text is wider than the view.
     */
    private float getLabelX() {
        if (getWidth() == 0) {
            return 0;
        }
        textX = (getWidth() - textWidth) / 2;
        return textX;
    }

    private final int shadowAlpha = 150;
    protected Paint textPaint;
    protected Paint shadowPaint;
    protected Paint highlightPaint;

    private Paint filterPaint;
    protected int textColor;
    protected int shadowColor;
    protected int textWidth;
    float centerX = 0;

    /**
     * Set while a dragged item hovers over the widget, and read by dispatchDraw to dim the
     * preview.
     */
    private boolean dragHover = false;

    @Override
    public boolean isOnMergeFolderAni() {
        return false;
    }

    @Override
    public void onDropAni(DragView dragView) {
    }

    /**
     * Dims the preview while a dragged item hovers; onExitAni or any touch clears it on the next
     * draw.
     */
    @Override
    public void onEnterAni(DragView dragView) {
        dragHover = true;
        WallpaperWidget1x1.this.invalidate();
    }

    @Override
    public void onExitAni(DragView dragView) {
        dragHover = false;
        WallpaperWidget1x1.this.invalidate();
    }

    /**
     * Creates the shared Toast on first use with the given context; later calls only change its
     * text and show it again.
     */
    public void showToast(Context context, String msg) {
        if (toast == null)
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        else
            toast.setText(msg);
        toast.show();
    }


    protected int smallIconSize;
    protected int iconOffsetY;
    /**
     * Shine duration in milliseconds; startFlash also adds 1000 ms to it to schedule the reset.
     */
    public static final long FLASH_TIME = 5 * 1000L;
    protected int offsetX;
    protected int largeIconSize;
    protected int extraPadding;
    protected int totalHeight;
    protected int largeTotalHeight;
    protected int offsetY;

    /**
     * Vertical offset that centres the icon block in the workspace cell, set by updateIconLayout
     * and used for layout and drawing.
     */
    private int topOffset = 0;

    /**
     * The preview frame's bottom in this view's coordinates, from its layout height plus
     * topOffset; -1 before inflation finds the frame.
     */
    public float getIconBottom() {
        if (previewFrame != null) {
            return previewFrame.getLayoutParams().height + topOffset;
        }
        return -1;
    }


    /**
     * Sets the one-key wallpaper hint flag only when DeviceUtils reports the context available and
     * the flag is still false, so later calls change nothing.
     */
    final void checkFirstRun() {
        // 只设置一次一键换壁纸提示标记
        if (DeviceUtils.isAvailable(context)
                && !LauncherPreferences.getInstance().isOneKeyChangeWallpaperHint()) {
            LauncherPreferences.getInstance()
                    .setOneKeyChangeWallpaperHint(true);
        }
    }

    /**
     * Uses the current workspace cell height, falling back to CellLayoutConfig when there is no
     * launcher or the height is 0 or less. Cell height 160 and block height 120 give topOffset 20,
     * while a block taller than the cell falls back to padding. padding comes from the previous
     * computeSizes, so it is 0 on the first layout.
     */
    final void updateIconLayout() {
        int currentHeight = 0;
        if (LauncherImageUtil.getLauncher() != null)
            currentHeight = LauncherImageUtil.getLauncher().mWorkspace.getCurrentCellLayout().getCellHeight();

        if (currentHeight <= 0) {
            currentHeight = CellLayoutConfig.getCellHeight();
        }
        if (LauncherImageUtil.isThemeAvailable()) {
            topOffset = (currentHeight - getLargeTextBlockHeight(context)) / 2;
            if (topOffset < 0) {
                topOffset = padding;//margin
            }
            // The preview frame's layout params are resized to the large background size or the
            // small icon size, matching the mode used for topOffset.
            ViewGroup.LayoutParams layoutParams = previewFrame.getLayoutParams();
            layoutParams.height = LauncherDimens.getBackgroundSize(getContext());
            layoutParams.width = LauncherDimens.getBackgroundSize(getContext());
        } else {

            topOffset = (currentHeight - getSmallTextBlockHeight(context)) / 2;
            if (topOffset < 0) {
                topOffset = padding;//margin
            }
            ViewGroup.LayoutParams layoutParams = previewFrame.getLayoutParams();
            layoutParams.height = IconModeHelper.getIconSize(getContext());
            layoutParams.width = IconModeHelper.getIconSize(getContext());
        }
    }


    /**
     * A separate Paint with the configured font size measures the label line, floored at the
     * default size, and the background size and two paddings are added. Background 96, padding 4
     * and label 20 give 124.
     */
    private int getLargeTextBlockHeight(Context context) {

        int titleHeight;
        int iconSize = LauncherDimens.getBackgroundSize(context);
        Paint textPaint = new Paint();
        textPaint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
        int minimumHeight = textPaint.getFontMetricsInt(null);

        titleHeight = (minimumHeight < LauncherImageUtil.defaultFontMeasureSize ? LauncherImageUtil.defaultFontMeasureSize : minimumHeight);
        return iconSize + padding + padding + titleHeight;
    }

    //padding:icon距离顶部和底部的距离
    private int getSmallTextBlockHeight(Context context) {
        // Small-icon counterpart of getLargeTextBlockHeight, used by updateIconLayout when no
        // theme is available.
        int titleHeight;
        int diconSize = IconModeHelper.getIconSize(getContext());
        Paint textPaint = new Paint();
        textPaint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
        int minimumHeight = textPaint.getFontMetricsInt(null);
        titleHeight = (minimumHeight < LauncherImageUtil.defaultFontMeasureSize ? LauncherImageUtil.defaultFontMeasureSize : minimumHeight);
        return diconSize + padding + padding + titleHeight;
    }
}
