/*
 * Renders desktop share images in three file-based stages that must run in order.
 * saveCellLayoutImages draws each chosen screen's cell layout, light bar and dock bar to
 * TEMP_DIR/<index>.png. saveThumbnailImages draws the frame and the wallpaper slice, lays that
 * temp PNG on top and writes the framed thumbnail. saveSharePicture reads the framed thumbnails
 * from FOR_SHARE_DIR, adds the background, QR code and title, and saves one JPEG. Subclasses give
 * canvas size and positions in initLayout, and release must come after all drawing.
 */
package com.nd.hilauncherdev.menu.share.screenshot;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.constant.AppConstants;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ActionUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.zxing.core.WriterException;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.MagicDockbar;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarCellLayout;
import com.nd.hilauncherdev.widget.baidu.zxing.QrCodeGenerator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 桌面分享截图绘制器：保存各屏缩略图并合成最终分享图片
 *
 */
abstract public class ShareDrawer {

    /**
     * Taken from LauncherImageUtil. drawCellLayoutThumb reads the workspace, light bar and dock
     * bar through it, so it must be set before saveCellLayoutImages runs.
     */
    private Launcher launcher;// 当前桌面对象
    protected int screenCount;// 桌面屏数
    /**
     * Long side of the screen. It is the wallpaper crop height limit, and it becomes the thumbnail
     * height when the wallpaper does not scroll.
     */
    private int displayHeight;// 当前手机显示高度
    /**
     * Short side of the screen. It is the width of the wallpaper crop, and it becomes the
     * thumbnail width when the wallpaper does not scroll.
     */
    private int displayWidth;// 当前手机显示宽度
    protected Context context;

    /**
     * 当前选取的屏幕索引
     */
    protected Integer[] screenIndices;

    /**
     * 桌面传播图片相关大小设置
     */
    protected int thumbWidth = 355;// 预览图宽度(背景框图)
    /**
     * Both thumbnail sizes are replaced by the display size in init when isWallpaperScrolling is
     * false, and this happens before initLayout reads them.
     */
    protected int thumbHeight = 583;// 预览图高度(背景框图)
    protected int thumbsOffsetX = 40;// 预览图X轴偏移距离
    private Drawable backgroundDrawable;// 画布背景
    private Drawable frameDrawable;// 预览图片背景框
    private Drawable qrBackgroundDrawable;// 二维码背景
    private Rect wallpaperSrcRect = new Rect();// 背景源矩形
    private Rect wallpaperDstRect = new Rect();// 背景画布矩形
    /**
     * Assigned only inside drawWallpaperThumb and cleared before that method returns, so outside
     * that call it is null.
     */
    private Bitmap wallpaperBitmap = null;// 壁纸
    protected Paint paint = new Paint();// 画笔
    /**
     * Inner padding of the 9-patch frame, filled in init. Every inner drawing area is the
     * thumbnail size minus this padding.
     */
    private Rect padding;// 预览框内边距
    /**
     * Held weakly; getWallpaperManager fetches the manager again once the reference has been
     * cleared.
     */
    private WeakReference wallpaperManagerRef;// 壁纸管理器
    /**
     * Reused as the output buffer of getLocationOnScreen for both the light bar and the dock bar.
     */
    private int location[] = new int[2];// 临时坐标数组
    protected int canvasWidth;// 画布宽度
    protected int canvasHeight;// 画布高度
    protected int thumbGap = 20; // 每页的图片间的距离
    protected int thumbTop;// 预览图Y轴向位置
    protected int qrTop;// 二维码Y轴向位置
    protected int qrSize = 180;// 二维码边框大小
    protected int qrLeft;// 二位码X轴位置
    /**
     * The QR bitmap is drawn this far inside its background. The generator is built at qrSize -
     * 2*qrMargin = 140 px, so the code fits the 180 px box.
     */
    protected int qrMargin = 20;// 二维码边框空白差值
    protected int textY;// 文本Y轴位置
    protected int textX; // 文本X轴位置

    /**
     * 二维码生成器
     */
    protected QrCodeGenerator qrGenerator;

    /**
     * 封面文字
     */
    protected String titleText;

    /**
     * 壁纸可滚动
     */
    protected boolean isWallpaperScrolling = false;

    /**
     * paint and titleText are set before init is called, because a subclass's initLayout measures
     * the title with that paint.
     */
    public ShareDrawer(Context context, int screenCount, boolean isWallpaperScrolling,
                       Integer... screenIndices) {
        this.screenIndices = screenIndices;
        this.context = context;
        this.screenCount = screenCount;
        this.isWallpaperScrolling = isWallpaperScrolling;
        if (LauncherImageUtil.getLauncher() != null) {
            this.launcher = LauncherImageUtil.getLauncher();
        }
        Resources resources = this.context.getResources();
        this.wallpaperManagerRef = new WeakReference(WallpaperManager.getInstance(this.context));
        this.displayHeight = ScreenUtil.getLongSide(this.context);
        this.displayWidth = ScreenUtil.getShortSide(this.context);
        this.backgroundDrawable = resources.getDrawable(R.drawable.shareimage_bg);
        this.frameDrawable = resources.getDrawable(R.drawable.shareimage_thumb_framing_8pt);
        this.qrBackgroundDrawable = resources.getDrawable(R.drawable.qr_bg);

        this.paint.setAntiAlias(true);
        this.paint.setTextSize(22);
        this.paint.setColor(Color.parseColor("#0099cc"));
        this.titleText = LauncherImageUtil.getApplicationContext().getResources()
                .getString(R.string.launcher_menu_share_bottom_title);
        this.init();
    }

    private WallpaperManager getWallpaperManager() {
        if (wallpaperManagerRef == null || wallpaperManagerRef.get() == null) {
            wallpaperManagerRef = new WeakReference(WallpaperManager.getInstance(context));

        }
        return (WallpaperManager) wallpaperManagerRef.get();
    }

    protected abstract void initLayout();

    /**
     * Without a scrolling wallpaper, the thumbnail takes the display's short-by-long size, for
     * example 720 x 1280 instead of 355 x 583. This has to happen before initLayout, which places
     * everything from thumbWidth and thumbHeight.
     */
    private void init() {
        if (!isWallpaperScrolling) {
            this.thumbWidth = this.displayWidth;
            this.thumbHeight = this.displayHeight;
        }
        try {
            this.initLayout();
            Intent qrIntent = new Intent("com.google.zxing.client.android.ENCODE");
            qrIntent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
            // If a WriterException is thrown, qrGenerator stays null, and drawFooter then draws
            // only the title.
            this.qrGenerator = new QrCodeGenerator(LauncherImageUtil.getApplicationContext(), qrIntent,
                    qrSize - qrMargin * 2, false);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        padding = new Rect();
        // Reads the frame's content padding so that later drawing stays inside its border, then
        // sizes the frame to one full thumbnail.
        frameDrawable.getPadding(padding); // 9pt图片预读取框内边距
        frameDrawable.setBounds(0, 0, thumbWidth, thumbHeight);

        try {
            // Creates every directory the three stages write to; a failure here is only logged.
            File shareRootDir = new File(ShareDrawerFactory.SHARE_ROOT_DIR);
            if (!shareRootDir.exists())
                shareRootDir.mkdirs();// 创建根目录
            // 如果存储缓存路径不存在
            File shareDir = new File(LauncherImageUtil.SHARE_DIR);
            if (!shareDir.exists())
                shareDir.mkdirs(); // 创建图片存储目录
            File tmpDir = new File(ShareDrawerFactory.TEMP_DIR);
            if (!tmpDir.exists())
                tmpDir.mkdirs(); // 创建临时目录
            File forShareDir = new File(ShareDrawerFactory.FOR_SHARE_DIR);
            if (!forShareDir.exists())
                forShareDir.mkdirs();
        } catch (Exception e) {
            Log.w("com.nd.hilauncherdev", "LauncherShareDrawer.init make directorys failed!", e);
        }
    }

    /**
     * 保存各屏格子布局截图到临时目录
     *
     */
    public boolean saveCellLayoutImages() {
        boolean saved = false;
        // Returns false at once when the SD card is unavailable.
        if (!DeviceUtils.isSdCardAvailable())// 如果SD卡不存在或者无法使用
            return saved;
        try {
            // Stops at the first screen whose PNG cannot be saved and returns false; it returns
            // true only when every chosen screen was written.
            for (int screenIndex : screenIndices) {
                Bitmap bitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
                Canvas localCanvas = new Canvas(bitmap);

                int canvasCount = -1;
                // When LauncherImageUtil.iconMask is set, drawing goes into an offscreen layer,
                // which restoreToCount merges back into the bitmap afterwards.
                if (LauncherImageUtil.iconMask != null) {
                    canvasCount = localCanvas.saveLayer(0.0f, 0.0f, localCanvas.getWidth(),
                            localCanvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                }
                drawCellLayoutThumb(localCanvas, screenIndex);

                if (canvasCount != -1 && LauncherImageUtil.iconMask != null) {
                    localCanvas.restoreToCount(canvasCount);
                }

                // saveThumbnail recycles the bitmap on every path, including a save that throws.
                saved = saveThumbnail(screenIndex, bitmap);
                ActionUtil.releaseCanvas(localCanvas);
                if (!saved)
                    return false;
            }
            return true;
        } catch (Exception ex) {
            Log.w("com.nd.hilauncherdev", "LauncherShareDrawer.saveCellLayoutToImageFile failed!", ex);
            saved = false;
        }
        return saved;
    }

    /**
     * 使用壁纸/格子布局为基础合成最终预览图
     *
     */
    public List saveThumbnailImages(boolean isRootPath) {
        // Returns one path per screen, in screenIndices order. It returns null if the SD card is
        // missing, any TEMP_DIR/<index>.png is absent, any save fails or an exception is thrown;
        // files written before the failure stay on disk.
        List targets = null;
        if (!DeviceUtils.isSdCardAvailable())// 如果SD卡不存在或者无法使用
            return targets;
        targets = new ArrayList();
        Bitmap cellLayoutThumbBitmap = null;
        Bitmap wallpaperBitmap = null;
        try {
            for (int screenIndex : screenIndices) {
                // Each screen gets a fresh thumbnail-sized bitmap, with the frame and wallpaper
                // slice drawn first and the cell-layout snapshot drawn on top.
                wallpaperBitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(wallpaperBitmap);
                drawWallpaperThumb(canvas, screenIndex);

                String tempFileName = screenIndex + ".png";
                File cellLayoutThumb = new File(ShareDrawerFactory.TEMP_DIR, tempFileName);
                // Needs saveCellLayoutImages to have already written this screen's snapshot.
                if (!cellLayoutThumb.exists()) {
                    return null;
                }
                cellLayoutThumbBitmap = BitmapFactory.decodeFile(cellLayoutThumb.getAbsolutePath());

                Rect src = new Rect();
                src.left = 0;
                src.top = 0;
                src.right = cellLayoutThumbBitmap.getWidth();
                src.bottom = cellLayoutThumbBitmap.getHeight();

                // The snapshot is scaled from its full size into the area inside the frame
                // padding.
                Rect targetPosition = new Rect();
                targetPosition.left = padding.left;
                targetPosition.top = padding.top;
                targetPosition.right = thumbWidth - padding.right;
                targetPosition.bottom = thumbHeight - padding.top;
                canvas.drawBitmap(cellLayoutThumbBitmap, src, targetPosition, null);
                cellLayoutThumbBitmap.recycle();

                String decode = null;
                String file = null;

                // true writes FOR_SHARE_DIR/<index>.png, the names that saveSharePicture later
                // reads; false writes <current millis>.png under SHARE_ROOT_DIR.
                if (isRootPath) {
                    decode = ShareDrawerFactory.FOR_SHARE_DIR;
                    file = screenIndex + ".png";
                } else {
                    decode = ShareDrawerFactory.SHARE_ROOT_DIR;
                    file = System.currentTimeMillis() + ".png";
                }

                boolean result = FileUtils.saveBitmap(decode, file, wallpaperBitmap,
                        Bitmap.CompressFormat.PNG);
                wallpaperBitmap.recycle();
                if (result) {
                    // The path is formed by joining the strings, which relies on both directory
                    // constants ending in a slash.
                    String filePath = decode + file;
                    targets.add(filePath);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            targets = null;
            Log.w("com.nd.hilauncherdev", "LauncherShareDrawer.unitWallpaperAndCellLayoutImage!", e);
        } finally {
            {
                if (cellLayoutThumbBitmap != null) {
                    cellLayoutThumbBitmap.recycle();
                }

                if (wallpaperBitmap != null) {
                    wallpaperBitmap.recycle();
                }
            }
        }
        return targets;
    }

    /**
     * 使用布局预览图/静态图片为基础合成最终手机分享截图
     *
     */
    public String saveSharePicture() {
        // Returns the JPEG path, or null when the SD card is missing, any framed thumbnail is
        // absent, the save fails or drawing throws.
        String result = null;
        if (!DeviceUtils.isSdCardAvailable())// 如果SD卡不存在或者无法使用
            return result;
        if (FileUtils.fileExists(ShareDrawerFactory.THUMB_BG_PATH)) {
            // 自定义缩略图背景暂未使用
        }
        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(bitmap);
        try {
            // 1.绘制背景
            backgroundDrawable.setBounds(0, 0, canvasWidth, canvasHeight);
            backgroundDrawable.draw(localCanvas);
            // 2.绘制预览图
            int i = -1;
            if (LauncherImageUtil.iconMask != null) {
                i = localCanvas.saveLayer(0.0f, 0.0f, localCanvas.getWidth(),
                        localCanvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            }
            // isNothumbs is true only when every FOR_SHARE_DIR/<index>.png was found and drawn;
            // when it is false, nothing is saved and null is returned.
            boolean isNothumbs = drawThumbsFromFile(localCanvas);
            if (i != -1 && LauncherImageUtil.iconMask != null)
                localCanvas.restoreToCount(i);
            // 3.绘制二维码
            drawFooter(localCanvas);
            // 4.保存分享画面
            if (isNothumbs) {
                String fileName = System.currentTimeMillis() + ".jpg";
                boolean isOk = FileUtils.saveImage(ShareDrawerFactory.FOR_SHARE_DIR, fileName, bitmap);
                // The per-screen framed PNGs are deleted after the save, whether or not the save
                // succeeded.
                for (int index : screenIndices) {
                    // 清理相关预览图
                    FileUtils.deleteFile(ShareDrawerFactory.FOR_SHARE_DIR + index + ".png");
                }
                if (isOk) {
                    result = ShareDrawerFactory.FOR_SHARE_DIR + fileName;
                }
            }
        } catch (Exception e) {
            result = null;
            Log.w("com.nd.hilauncherdev", "LauncherShareDrawer.saveForSharePicture failed!", e);
        } finally {
            bitmap.recycle();
            ActionUtil.releaseCanvas(localCanvas);
            this.backgroundDrawable.setCallback(null);
        }
        return result;
    }

    /**
     * Afterwards the three drawables are null, so any drawing method called later would throw;
     * LauncherShareTool calls this once saving is finished.
     */
    public void release() {
        if (backgroundDrawable != null) {
            backgroundDrawable.setCallback(null);
            backgroundDrawable = null;
        }

        if (frameDrawable != null) {
            frameDrawable.setCallback(null);
            frameDrawable = null;
        }

        if (qrBackgroundDrawable != null) {
            qrBackgroundDrawable.setCallback(null);
            qrBackgroundDrawable = null;
        }

        wallpaperBitmap = null;
        System.gc();
    }

    /**
     * 绘制二维码及文字
     *
     * @param localCanvas
     */
    protected void drawFooter(Canvas localCanvas) {
        // 绘制二维码
        if (qrGenerator != null) {
            // The QR background fills a qrSize square at (qrLeft, qrTop), and the code bitmap is
            // drawn qrMargin inside its corner, at (qrLeft+20, qrTop+20) with the defaults.
            qrGenerator.setContent(AppConstants.SHARE_QR_CONTENT);
            Bitmap qrBitmap = null;
            try {
                qrBitmap = qrGenerator.generateBitmap();
                qrBackgroundDrawable.setBounds(qrLeft, qrTop, qrLeft + qrSize, qrTop + qrSize);
                qrBackgroundDrawable.draw(localCanvas);
                localCanvas.drawBitmap(qrBitmap, qrLeft + qrMargin, qrTop + qrMargin, null);
            } catch (WriterException e) {
                e.printStackTrace();
            } finally {
                if (qrBitmap != null && !qrBitmap.isRecycled()) {
                    qrBitmap.recycle();
                }
            }
        }

        // The title is drawn even when there is no QR generator.
        localCanvas.drawText(titleText, textX, textY, this.paint);
    }

    /**
     * 绘制壁纸框/对应壁纸
     *
     */
    private void drawWallpaperThumb(Canvas localCanvas, int screenIndex) {
        WeakReference weakReference = null;
        // Only a static wallpaper, one with no live-wallpaper info, is read as a bitmap. With a
        // live wallpaper, wallpaperBitmap stays null and the frame is filled with translucent
        // grey.
        if (getWallpaperManager().getWallpaperInfo() == null) {
            weakReference = new WeakReference(getWallpaperManager().getDrawable());
            if (weakReference != null && weakReference.get() != null) {
                wallpaperBitmap = ((BitmapDrawable) weakReference.get()).getBitmap();
            }
        }

        // The frame is drawn first so that the wallpaper slice sits inside its padding.
        frameDrawable.draw(localCanvas);
        if (wallpaperBitmap != null) {
            // 设置源位图裁剪位置
            int scrollRange = 0;
            int wallpaperWidth = wallpaperBitmap.getWidth();
            // The wallpaper width beyond one display is split over screenCount-1 steps. For a 1440
            // px wallpaper, a 720 px display and 5 screens, the step is (1440-720)/4 = 180, so
            // screen 2 is cropped from 360 to 1080. A single screen keeps a step of 0.
            if (screenCount > 1) {
                scrollRange = (wallpaperWidth - displayWidth) / (screenCount - 1);
            }
            // This check calls LauncherTasks directly, not the isWallpaperScrolling field. When
            // the wallpaper does not scroll, every screen uses the same crop starting at half the
            // display width: 360 to 1080 for a 720 px display.
            if (!LauncherTasks.isWallpaperScrollable(context)) {
                wallpaperSrcRect.left = displayWidth / 2;
            } else {
                wallpaperSrcRect.left = scrollRange * screenIndex;
            }
            wallpaperSrcRect.right = wallpaperSrcRect.left + displayWidth;
            wallpaperSrcRect.top = 0;
            wallpaperSrcRect.bottom = Math.min(wallpaperBitmap.getHeight(), displayHeight);
            // On devices where DeviceUtils reports a wallpaper offset, the crop loses 60 px at the
            // top and 60 px at the bottom.
            if (DeviceUtils.hasWallpaperOffset()) {
                wallpaperSrcRect.top += 60;
                wallpaperSrcRect.bottom -= 60;
            }

            // 设置框位图裁剪位置
            wallpaperDstRect.left = padding.left;
            wallpaperDstRect.top = padding.top;
            wallpaperDstRect.right = wallpaperDstRect.left
                    + (thumbWidth - (wallpaperDstRect.left + padding.right));
            wallpaperDstRect.bottom = wallpaperDstRect.top
                    + (thumbHeight - (wallpaperDstRect.top + padding.bottom));
            localCanvas.drawBitmap(wallpaperBitmap, wallpaperSrcRect, wallpaperDstRect, null);

        } else {
            localCanvas.drawColor(0xd0888888);// 如果没有壁纸设置透明灰色
        }

        // Clears both the weak reference and the field, so the wallpaper bitmap is not held from
        // one screen to the next.
        if (weakReference != null) {
            weakReference.clear();
            wallpaperBitmap = null;
        }
        System.gc();
    }

    private void drawCellLayoutThumb(Canvas localCanvas, int screenIndex) {

        // Needs the launcher to be set and a cell layout to exist at screenIndex.
        CellLayout cellLayout = launcher.mWorkspace.getCellLayoutAt(screenIndex);
        float thumbHeightScale = cellLayout.getHeightScale();
        // The inner thumbnail height is multiplied by the cell layout's own height scale before
        // the layout is fitted to it.
        float newThumbHeight = (float) (thumbHeight - padding.top - padding.bottom)
                * thumbHeightScale;
        int cellLayoutWidth = cellLayout.getMeasuredWidth();
        int cellLayoutHeight = cellLayout.getMeasuredHeight();

        localCanvas.save();
        float scaleX = (float) (thumbWidth - padding.left - padding.right) / cellLayoutWidth;
        float scaleY = newThumbHeight / cellLayoutHeight;
        // The translation is divided by the scale so that, once scaled, the layout lands exactly
        // padding.left and padding.top pixels in; with a scale of 0.5 and 10 px of padding, it
        // translates by 20 units.
        float translateX = padding.left / scaleX;
        float translateY = padding.top / scaleY;
        try {
            localCanvas.scale(scaleX, scaleY);
            localCanvas.translate(translateX, translateY);
            cellLayout.dispatchDraw(localCanvas);
            localCanvas.translate(-translateX, -translateY);
        } catch (Exception e) {
            // 忽略绘制异常
        }
        // The light bar and dock bar are drawn at their on-screen Y inside the same scaled canvas,
        // so their positions shrink along with the layout.
        View lightBar = launcher.getLightBar();
        lightBar.getLocationOnScreen(location);
        float translateYLightBar = location[1];
        localCanvas.translate(translateX, translateYLightBar);
        lightBar.draw(localCanvas);
        localCanvas.translate(-translateX, -translateYLightBar);
        // 绘制dockbar
        View realDockBar = launcher.getDockbar();
        realDockBar.getLocationOnScreen(location);
        float translateYDockBarLayout = location[1];
        localCanvas.translate(translateX, translateYDockBarLayout);
        // Only the dock bar page that is currently shown gets drawn.
        int currenPage = ((MagicDockbar) realDockBar).getCurrentPage();
        DockbarCellLayout dockbarCellLayout = (DockbarCellLayout) ((MagicDockbar) realDockBar)
                .getChildAt(currenPage);
        dockbarCellLayout.draw(localCanvas);
        localCanvas.translate(-translateX, -translateYDockBarLayout);
        // Returns to the state saved before scaling, which undoes the scale and any translation
        // still applied.
        localCanvas.restore();
    }

    /**
     * 绘制图片到截图缓存
     *
     */
    private boolean drawThumbsFromFile(Canvas localCanvas) {
        Bitmap thumb = null;
        boolean result = true;
        try {
            int offsetY = thumbTop;
            int index = 0;
            for (int screenIndex : screenIndices) {
                // Thumbnails are placed left to right at thumbsOffsetX +
                // index*(thumbGap+thumbWidth); with the defaults, the third one starts at 40 +
                // 2*375 = 790. The loop stops and reports false at the first missing file.
                int offsetX = thumbsOffsetX + (thumbGap + thumbWidth) * index++;
                File thumbFile = new File(ShareDrawerFactory.FOR_SHARE_DIR, screenIndex + ".png");
                if (thumbFile.exists()) {
                    localCanvas.save();
                    thumb = BitmapFactory.decodeFile(thumbFile.getAbsolutePath());
                    localCanvas.translate(offsetX, offsetY);
                    localCanvas.drawBitmap(thumb, 0, 0, null);
                    localCanvas.restore();
                    thumb.recycle();
                } else {
                    result = false;
                    break;
                }
            }
        } catch (Exception ex) {
            result = false;
            Log.w("com.nd.hilauncherdev", "LauncherShareDrawer.drawLauncherThumFromFile failed!", ex);
        } finally {
            if (thumb != null) {
                thumb.recycle();
            }
        }
        return result;
    }

    /**
     * lineNumber is the screen index and becomes the file name. When a save fails, the whole
     * TEMP_DIR is cleaned, which also removes images already written for other screens, and false
     * is returned.
     */
    private boolean saveThumbnail(int lineNumber, Bitmap bitmap) {
        boolean saved = false;
        try {
            String fileName = lineNumber + ".png";
            saved = FileUtils.saveBitmap(ShareDrawerFactory.TEMP_DIR, fileName, bitmap, Bitmap.CompressFormat.PNG);//保存指定图片
            bitmap.recycle();
            if (saved)
                return true;

            FileUtils.cleanDir(ShareDrawerFactory.TEMP_DIR);// 清理相关图片
        } catch (Exception e) {
            Log.w("com.nd.hilauncherdev", "LauncherShareDrawer.drawSharePicture save picture failed!", e);
            saved = false;
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return saved;
    }

}
