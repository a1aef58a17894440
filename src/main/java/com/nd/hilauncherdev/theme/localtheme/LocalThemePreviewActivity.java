/*
 * Full-screen wallpaper preview for a theme, with four text views showing sample app icons and
 * apply and close buttons. The intent extra "type" selects the mode. With 0, it loads the theme
 * named by "themeId", decodes its wallpaper and icons, and wires the apply button. Any other value
 * skips all of that and shows the current system wallpaper. In both modes the image is scaled to
 * the screen height and centred through an image matrix, and onTouchEvent lets the user drag it
 * sideways between three snap positions (pages -1, 0 and 1).
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DrawableUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;
import com.nd.hilauncherdev.theme.info.ImageSizeReader;
import com.nd.hilauncherdev.theme.info.SceneTheme;

import java.io.InputStream;
import java.util.List;

/**
 * 主题预览
 */
public class LocalThemePreviewActivity extends Activity {

    /**
     * Screen size is read once when the class loads and is not read again afterwards.
     */
    private static int screenWidth = ScreenUtil.getMetrics().widthPixels;
    private static int screenHeight = ScreenUtil.getMetrics().heightPixels;
    /**
     * Holds the last pointer x during a drag; inside ACTION_MOVE it briefly holds the delta from
     * that x.
     */
    int touchX = 0;
    /**
     * Snap position of the preview, kept within -1..1 and changed only on ACTION_UP.
     */
    int pageIndex = 0;
    /**
     * Total horizontal drag in pixels since the last ACTION_UP; positive means the finger moved
     * right.
     */
    int scrollDistance = 0;
    private ImageView previewView;
    Bitmap bitmap = null;
    Context context;
    ProgressDialog progressDialog;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Half of how much wider the height-scaled image is than the screen; it is also the scroll
     * offset of the two side pages.
     */
    private int offsetX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.local_theme_preview);
        context = this;
        initContent();
    }

    /**
     * 初始化页面
     */
    public void initContent() {
        Intent extrasIntent = getIntent();
        // The starting intent must carry extras; Bundle.getInt gives 0 when "type" is absent,
        // which selects the theme mode.
        int type = extrasIntent.getExtras().getInt("type");
        previewView = (ImageView) findViewById(R.id.lp_preview_iv);
        Button btnApply = (Button) findViewById(R.id.lp_apply_btn);
        Button btnClose = (Button) findViewById(R.id.lp_close_btn);
        TextView[] tapSkipTexts = new TextView[]{(TextView) findViewById(R.id.lp_tap1_tv),
                (TextView) findViewById(R.id.lp_tap2_tv), (TextView) findViewById(R.id.lp_tap3_tv),
                (TextView) findViewById(R.id.lp_tap4_tv)};
        if (type == 0) {
            // Only the theme mode drops the full-screen flag that onCreate added.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            btnApply.setText(R.string.preview_apply);
            String themeId = extrasIntent.getExtras().getString("themeId");
            SceneTheme theme = null;
            if (themeId != null) {
                theme = (SceneTheme) ThemeManager2.getInstance().getThemeById(themeId);
            }
            // An unknown or missing id ends the activity before any view is wired.
            if (theme == null) {
                finish();
                return;
            }

            Drawable drawable = null;
            // This stream is opened only to read the wallpaper's dimensions and is then closed;
            // the decode below asks the loader for a new stream.
            InputStream themeInput = theme.getThemeLoader().getWallpaperStream();
            int[] bounds = ImageSizeReader.readSize(themeInput);
            try {
                themeInput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            int[] screenDub = ScreenUtil.getDoubleWidthScreenSize();
            // The sample size is the smaller whole-number ratio of image size to the size
            // ScreenUtil.getDoubleWidthScreenSize returns. For example, a 2880x5120 wallpaper
            // against a returned 1440x2560 gives min(2, 2) = 2, so it decodes at half size. A
            // ratio below 1 gives 0, which BitmapFactory treats as 1.
            options.inSampleSize = Math.min(bounds[0] / screenDub[0], bounds[1] / screenDub[1]);
            // themeId is non-null here because a theme is only looked up for a non-null id; id "0"
            // decodes the bundled background resource instead of the theme's stream.
            if (themeId.equals("0")) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.android_ics_bg);

            } else {
                bitmap = BitmapFactory.decodeStream(theme.getThemeLoader().getWallpaperStream(), null, options);
            }
            // Each entry is a package|activity key, and index j pairs it with the j-th text view,
            // so both arrays must keep the same length and order.
            String[]
                    themeEntrys =
                    new String[]{"com.android.contacts|com.android.contacts.dialtactsactivity",
                            "com.android.mms|com.android.mms.ui.conversationlist",
                            "com.android.browser|com.android.browser.browseractivity",
                            "com.android.music|com.android.music.musicbrowseractivity"};
            for (int j = 0; j < themeEntrys.length; j++) {
                drawable = theme.getThemeLoader().getAppIcon(themeEntrys[j], false);
                // Without a themed icon, the code falls back to the installed launcher activity
                // whose resolved component key matches the entry, ignoring case, and builds the
                // icon from that activity's own icon.
                if (drawable == null) {
                    final PackageManager pm = getPackageManager();
                    final Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    //根据pm筛选可以被启动的Activity
                    List<ResolveInfo> apps = pm.queryIntentActivities(launchIntent, 0);

                    for (ResolveInfo resInfo : apps) {
                        String cName = ThemeComponentResolver.getInstance().resolve(StringUtils.getComponentKey(resInfo));
                        if (cName != null && cName.equalsIgnoreCase(themeEntrys[j])) {
                            drawable = DrawableUtil.createIcon(resInfo.loadIcon(pm), context);
                            break;
                        }
                    }
                }

                // If neither source gives an icon, the text view keeps its layout default.
                if (drawable != null) {
                    tapSkipTexts[j].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
                            null);
                    tapSkipTexts[j].setCompoundDrawablePadding(5);
                }
            }

            btnApply.setOnClickListener(new ThemePreviewClickListener(this, themeId));
        }

        // Close is wired in both modes; apply gets a listener only in the theme mode.
        btnClose.setOnClickListener(new PreviewCloseClickListener(this));

        // Scale the image to the screen height and center it horizontally
        if (bitmap == null) {
            // A null bitmap, from any mode other than 0 or from a failed decode, means the current
            // system wallpaper is previewed; the casts require its drawable to be a
            // BitmapDrawable.
            WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
            bitmapHeight = ((BitmapDrawable) wpm.getDrawable()).getBitmap().getHeight();
            bitmapWidth = ((BitmapDrawable) wpm.getDrawable()).getBitmap().getWidth();
            // For example, a 1920x1600 bitmap on a 480x800 screen scales by 0.5 to 960 wide, so
            // offsetX = (960 - 480) / 2 = 240 and the matrix shifts the image 240 px left. A
            // scaled image narrower than the screen gives a negative offset.
            offsetX = (int) ((bitmapWidth * (screenHeight * 1.0f / bitmapHeight)) - screenWidth)
                    / 2;
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setScale(screenHeight * 1.0f / bitmapHeight, screenHeight * 1.0f / bitmapHeight);
            matrix.postTranslate(-offsetX, 0);
            previewView.setImageMatrix(matrix);
            previewView.setImageBitmap(((BitmapDrawable) wpm.getDrawable()).getBitmap());
        } else {
            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();
            // Same height scaling and centring as the wallpaper branch, applied to the decoded
            // theme bitmap.
            offsetX = (int) ((bitmapWidth * (screenHeight * 1.0f / bitmapHeight)) - screenWidth)
                    / 2;
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setScale(screenHeight * 1.0f / bitmapHeight, screenHeight * 1.0f / bitmapHeight);
            matrix.postTranslate(-offsetX, 0);
            previewView.setImageMatrix(matrix);
            previewView.setImageBitmap(bitmap);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The scroll factor is offsetX as a fraction of the screen width, so a full-width drag
        // moves the view by offsetX. With offsetX 240 on a 480 px screen, ox is 0.5 and a 100 px
        // drag scrolls 50 px.
        float ox = (float) (offsetX) / screenWidth;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:

                if (previewView != null) {
                    // touchX becomes the delta from the previous event. The view scrolls opposite
                    // to the finger so the image follows it, but only toward a page that exists:
                    // right while pageIndex > -1, left while pageIndex < 1. scrollDistance
                    // accumulates either way.
                    touchX = (int) event.getX() - touchX;
                    scrollDistance += touchX;
                    if (touchX > 0 && pageIndex > -1) {
                        previewView.scrollBy(-(int) (touchX * ox), 0);
                    }
                    if (touchX < 0 && pageIndex < 1) {
                        previewView.scrollBy(-(int) (touchX * ox), 0);
                    }
                    // Storing the current x makes the next move yield a fresh delta.
                    touchX = (int) event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Each branch snaps and then breaks, so at most one page change happens per
                // release. From page 1, a rightward drag past half the screen returns to the
                // centre; otherwise the image snaps back to offsetX.
                if (pageIndex == 1) {
                    if (scrollDistance > screenWidth / 2) {
                        previewView.scrollTo(0, 0);
                        pageIndex--;
                    } else {
                        previewView.scrollTo(offsetX, 0);
                    }
                    scrollDistance = 0;
                    break;
                }
                if (pageIndex == -1) {
                    // This is the mirror of the page 1 case: from page -1, a leftward drag past
                    // half the screen returns to the centre, and a shorter drag snaps back to
                    // -offsetX.
                    if (scrollDistance < -screenWidth / 2) {
                        previewView.scrollTo(0, 0);
                        pageIndex++;
                    } else {
                        previewView.scrollTo(-offsetX, 0);
                    }
                    scrollDistance = 0;
                    break;
                }
                if (pageIndex == 0) {
                    // From the centre, a drag past half the screen width moves one page that way:
                    // right goes to -offsetX (page -1) and left goes to offsetX (page 1). Shorter
                    // drags snap back to 0; on a 480 px screen the threshold is 240 px.
                    if (scrollDistance > screenWidth / 2) {
                        previewView.scrollTo(-offsetX, 0);
                        pageIndex--;
                    } else if (scrollDistance < -screenWidth / 2) {
                        previewView.scrollTo(offsetX, 0);
                        pageIndex++;
                    } else {
                        previewView.scrollTo(0, 0);
                    }
                    scrollDistance = 0;
                    break;
                }
                scrollDistance = 0;
                break;
        }
        // Every touch event is consumed.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the decoded theme wallpaper; in the system wallpaper path bitmap stays null.
        BitmapUtils.recycle(bitmap);
    }

}
