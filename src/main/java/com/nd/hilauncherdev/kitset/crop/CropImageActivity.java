/*
 * Lets the user crop, rotate and apply an image as the device wallpaper, in either rolling
 * (double-width) or static mode. onCreate calls loadSourceImage, which builds a sourceBitmap from
 * an intent path, a content URI or the current wallpaper, and a screen-scaled display copy,
 * cropBitmap, which is shown in CropImageView. Rotation changes only cropBitmap and
 * rotationDegrees. On OK, the waiting dialog runs applyWallpaper, which uses cropToBitmap to map
 * the highlight's crop rectangle back onto sourceBitmap, then broadcasts the mode, sets the
 * wallpaper and caches the source in the background. The busy and isApplying flags keep rotate and
 * apply from overlapping.
 */
package com.nd.hilauncherdev.kitset.crop;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.themeshop.view.ApplyWaitingDialog;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.BroadcastRegistry;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.edit.items.model.FilterItem;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * “设置为壁纸”时的图片裁剪界面
 */
public class CropImageActivity extends Activity implements
		View.OnClickListener, OnCommonSlidingViewClickListener {

	/**
	 * Action broadcast by applyWallpaper, carrying the chosen rolling or static mode in
	 * EXTRA_IS_WALLPAPER_ROLLING.
	 */
	public static final String ACTION_WALLPAPER_EDIT = "com.nd.android.pandahome.wallpaper_edit";

	/**
	 * 传递给图片编辑器的参数，判断当前设置的是滚屏壁纸还是静态壁纸
	 */
	public static final String EXTRA_IS_WALLPAPER_ROLLING = "isWallpaperRolling";

	/**
	 * If this extra holds exactly the string value of EXTRA_CURRENT_WALLPAPER_PATH, the current
	 * wallpaper is edited instead of a file (see isCurrentWallpaperSource).
	 */
	public static final String EXTRA_IMAGE_PATH = "image_path";
	public static final String EXTRA_CURRENT_WALLPAPER_PATH = "current_wallpaper_path";
	/**
	 * Read into setResult by loadSourceImage; it defaults to false when the extra is absent.
	 */
	public static final String EXTRA_SET_RESULT = "set_result";
	public static final String EXTRA_PICK_PIC_FROM_ALBUM = "pick_pic_from_album";
	public static final int REQUEST_CODE_CROP = 13;

	/**
	 * Stored in cacheDir; when the current wallpaper is being edited, this file is tried before
	 * the live wallpaper, and clearTempWallpaper deletes it.
	 */
	public static final String TEMP_WALLPAPER_FILE_NAME = "current_wallpaper_temp.jpg";

	/**
	 * 960x800 is one of the sizes treated as full wallpaper size; isFullSizeImage and
	 * isFullSizeDimensions test these literal values.
	 */
	public static final int FULL_WALLPAPER_WIDTH = 960;
	public static final int FULL_WALLPAPER_HEIGHT = 800;

	/**
	 * device's screen width
	 */
	int screenWidth;
	/**
	 * device's screen Height
	 */
	int screenHeight;

	/**
	 * Registered in onCreate for BroadcastRegistry.wallpaperFilterAction and unregistered in
	 * onDestroy; it stays null if loading failed, which the null check there relies on.
	 */
	AdLoadListener wallpaperReceiver;

	CropImageView cropImageView;

	private Dialog applyDialog;

	// Runs on the UI thread
	final Handler handler = new Handler();

	/**
	 * Read and written only through the synchronized isBusy/setBusy; rotateImage sets it, and
	 * while it is set the OK and rotate clicks do nothing.
	 */
	private boolean busy = false;


	/**
	 * Set by applyWallpaper so that a second apply returns at once.
	 */
	boolean isApplying;

	boolean stateFlag;

	
	/**
	 * Image decoded at most at half resolution; crop rectangles are mapped back onto its
	 * coordinates, and this is also the bitmap cached after applying.
	 */
	private Bitmap sourceBitmap;
	private String imagePath;

	int sourceWidth;
	int sourceHeight;


	/**
	 * Display copy that is scaled by scale and rotated in 90-degree steps; cropWidth and
	 * cropHeight follow its current size.
	 */
	Bitmap cropBitmap;

	int cropWidth;
	int cropHeight;

	HighlightView cropHighlightView;
	HighlightView highlightView;


	WallpaperTask wallpaperTask;


	// Cache properties
	public static String defaultCacheDir = AppContext.CACHES_HOME;
	/**
	 * False when there is no SD card; cacheDir is then empty and saveWallpaperCacheAsync skips the
	 * cache write.
	 */
	private boolean cacheAvailable = true;
	public static String cacheDir;

	
	//it determines whether it is rolling wallpaper
	boolean isWallpaperRolling = true;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.wallpaper_crop_activity);

		cacheAvailable = DeviceUtils.hasSdCard();
		// cacheDir must be set before loadSourceImage, which reads the cached temp wallpaper from
		// it.
		cacheDir = cacheAvailable ? getCacheDirPath(this) : "";

		int[] screenWH = ScreenUtil.getScreenSize();
		screenWidth = screenWH[0];
		screenHeight = screenWH[1];

		wallpaperSet = false;

		// On failure loadSourceImage has already called finish; returning here skips view setup,
		// which would otherwise use a null cropBitmap.
		if (!loadSourceImage()) {
			return;
		}
		cropImageView = (CropImageView) findViewById(R.id.image);
		ViewUtils.prepareView(cropImageView);

		cropImageView.setImageWH(cropBitmap.getWidth(), cropBitmap.getHeight());

		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.ok).setOnClickListener(this);
		findViewById(R.id.rotate).setOnClickListener(this);
		findViewById(R.id.rolling_wallpaper).setOnClickListener(this);
		findViewById(R.id.static_wallpaper).setOnClickListener(this);

		// false here only shows the bitmap; the frame is removed and updateRunnable runs in
		// setWallpaperRolling right after.
		resetImageBase(false);

		setWallpaperRolling(isWallpaperRolling);

		// The receiver is given this activity.
		wallpaperReceiver = new AdLoadListener(this);
		IntentFilter filter = new IntentFilter(
				BroadcastRegistry.wallpaperFilterAction);
		registerReceiver(wallpaperReceiver, filter);
		


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			finish();
			break;
		case R.id.ok:
			// prepareCrop runs even when busy; only the dialog depends on the busy flag.
			cropImageView.prepareCrop();
			if (!isBusy()) {
				// The dialog is built once and reused, and its runnable calls applyWallpaper.
				if (applyDialog == null) {
					applyDialog = new ApplyWaitingDialog.Builder(CropImageActivity.this)
							.setMessage(
									getApplicationContext().getString(
											R.string.set_wallpaper_waiting))
							.setAutoDismiss(false)
							.setRunnableRunOnThread(new Runnable() {
								public void run() {
									applyWallpaper();
								}
							}).create();
				}
				applyDialog.show();
			}
			break;
		case R.id.rotate:
			if (!isBusy()) {
				rotateImage();
			}
			break;
		
		case R.id.rolling_wallpaper:
			// canCrop is false when needsHtcWorkaround matched, so rolling mode cannot be chosen.
			if (!canCrop) {
				Toast.makeText(this, R.string.ICS_can_not_set_rolling_wallpaper_hm, Toast.LENGTH_LONG)
						.show();
				return;
			}
			if (!isWallpaperRolling) {
				setWallpaperRolling(true);
			}
			break;
		case R.id.static_wallpaper:
			// The toast is shown only when actually switching away from rolling mode.
			if (isWallpaperRolling) {
				Toast toast = Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.ICS_crop_desc),
						Toast.LENGTH_LONG); 
				toast.setGravity(Gravity.TOP, 0, getResources().getDimensionPixelSize(R.dimen.wallpaper_set_description_toast_y));
				toast.show();
				setWallpaperRolling(false);
			}
			
			break;
		}
	}

	@Override
	protected void onResume() {
		// Reapplies the saved filter effect each time the screen returns, including after the
		// filter page started from onItemClick.
		String selectedEffect = SettingsPreferences.getInstance2().getFilterEffect();
		cropImageView.setFilterImage(selectedEffect);
		cropImageView.invalidate();
		super.onResume();
	}

	private boolean loadSourceImage() {
		boolean result = false;



		// Get the intent and check if we have an image path or uri
		final Intent intent = getIntent();
		final Bundle extras = intent.getExtras();



		// With no extras, imagePath stays null and falls back to the intent data string; rolling
		// mode defaults to true.
		if (extras != null) {
			imagePath = extras.getString(EXTRA_IMAGE_PATH);
			isWallpaperRolling = extras.getBoolean(EXTRA_IS_WALLPAPER_ROLLING, true);
			setResult = extras.getBoolean(EXTRA_SET_RESULT, false);
		} 
		// Runs after the extras are read, so it overrides any rolling value passed in.
		if (needsHtcWorkaround()) {
			//无法在滚屏和静态壁纸之间进行裁剪
			canCrop = false;
			isWallpaperRolling = false;
		}

		// Current wallpaper: the cached temp file is tried first, and the live wallpaper drawable
		// only if the file is missing or cannot be decoded.
		if (isCurrentWallpaperSource()) {

			boolean exist = FileUtils.isFileExists(cacheDir, TEMP_WALLPAPER_FILE_NAME);
			if (exist) {
				sourceBitmap = decodeSampledBitmap(cacheDir + "/"
						+ TEMP_WALLPAPER_FILE_NAME);
			}
			if (!exist || sourceBitmap == null) {
				Drawable wallpaperDrawable = WallpaperManager.getInstance(this).peekDrawable();
				if (wallpaperDrawable != null) {
					sourceBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
				}
			}
		} else {
			if (imagePath == null) {
				imagePath = intent.getDataString();
			}
			sourceBitmap = decodeSampledBitmap(imagePath);
		}
		// finish only marks the activity to close; the toast is still shown.
		if (sourceBitmap == null) {
			finish();

			Toast.makeText(CropImageActivity.this,
					R.string.bitmap_load_size_failed, Toast.LENGTH_SHORT)
					.show();
		} else {

			sourceWidth = sourceBitmap.getWidth();
			sourceHeight = sourceBitmap.getHeight();

			scale = 1.0f;
			// Downscaling happens only when the image is not full size and exceeds the screen in
			// both sides. Example: 1440x2560 on a 720x1280 screen (not a full size) gives scale
			// 0.5 and a 720x1280 cropBitmap.
			if (!isFullSizeImage()
					&& sourceWidth > screenWidth
					&& sourceHeight > screenHeight) {
				scale = (float) screenWidth / sourceBitmap.getWidth();
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);

				cropBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth,
						sourceHeight, matrix, true);
			} else {
				cropBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth,
						sourceHeight, null, true);
			}

			cropWidth = cropBitmap.getWidth();
			cropHeight = cropBitmap.getHeight();

			result = true;
		}
		return result;
	}


	private boolean canCrop = true;
	/**
	 * True when the phone model string contains one specific model name or DeviceUtils reports
	 * rolling wallpaper as unsupported; an exception from the model lookup counts as no match.
	 */
	private boolean needsHtcWorkaround() {
		boolean result = false;

		boolean isHtcD610 = false;
		try {
			isHtcD610 = DeviceUtils.getPhoneModel().contains("HTC D610t");
		} catch (Exception e) {
		}
		boolean token = isHtcD610 || DeviceUtils.isRollingWallpaperUnsupported();
		if (token) {
			result = true;
		}
		return result;
	}

	/*
	 * Whether the source image already has a full wallpaper size
	 */
	final boolean isFullSizeImage() {
		// Full size means 960x800, exactly two screens wide by one high, or twice the PathUtil
		// scaled size. On a 720x1280 screen, 1440x1280 qualifies. Such images are not downscaled
		// when loaded, and cropToBitmap uses multiRect 1 for them.
		return ((960 == sourceWidth && 800 == sourceHeight)
				|| (screenWidth * 2 == sourceWidth && screenHeight == sourceHeight) || isCroppableSize(
				sourceWidth, sourceHeight));
	}

	/**
	 * Same test as isFullSizeImage but on given dimensions, so decodeSampledBitmap can apply it to
	 * bounds before any bitmap exists.
	 */
	final private boolean isFullSizeDimensions(int width, int height) {
		return ((960 == width && 800 == height)
				|| (screenWidth * 2 == width && screenHeight == height) || isCroppableSize(
				width, height));
	}

	final private boolean isCroppableSize(int width, int height) {
		int[] widthHeightWithScale = PathUtil.getScaledSize(screenWidth, screenHeight);
		// Only double the scaled width by the scaled height matches.
		return widthHeightWithScale[0] * 2 == width
				&& widthHeightWithScale[1] == height;
	}

	private boolean isCurrentWallpaperSource() {
		return (imagePath != null && EXTRA_CURRENT_WALLPAPER_PATH
				.equals(imagePath));
	}

	boolean setResult = false;

	/**
	 * Grows by 90 on each rotation without wrapping; cropToBitmap reduces it modulo 360.
	 */
	int rotationDegrees = 0;
	/**
	 * Factor applied to sourceBitmap to build cropBitmap; it is 1 when no downscale was needed.
	 */
	float scale = 1F;

	/**
	 * Order matters: mode flag, radio views, removal of the old frame, then updateRunnable, which
	 * runs with the new mode.
	 */
	private void setWallpaperRolling(boolean rolling) {
		isWallpaperRolling = rolling;
		updateToggleViews();
		cropImageView.removeHighlightView(cropHighlightView);
		updateRunnable.run();
	}

	private void updateToggleViews() {
		// Selected option gets opaque white text, the other gets white with alpha 0x7F, about half
		// transparent.
		if (canCrop || !isWallpaperRolling) { 
			ImageView rollingRadio = (ImageView) findViewById(R.id.rolling_wallpaper_radio);
			ImageView staticRadio = (ImageView) findViewById(R.id.static_wallpaper_radio);
			TextView rollingText = (TextView) findViewById(R.id.rolling_wallpaper_text);
			TextView staticText = (TextView) findViewById(R.id.static_wallpaper_text);

			if (isWallpaperRolling) {
				rollingRadio.setImageResource(2130838121);
				staticRadio.setImageResource(2130838117);
				rollingText.setTextColor(0xFFFFFFFF);
				staticText.setTextColor(0x7FFFFFFF);
			} else {
				rollingRadio
						.setImageResource(2130838120);
				staticRadio
						.setImageResource(2130838118);
				rollingText.setTextColor(0x7FFFFFFF);
				staticText.setTextColor(0xFFFFFFFF);
			}
		}
	}

	/**
	 * An image is decoded at half size when its shorter side exceeds 1.8 times the matching screen
	 * dimension.
	 */
	private final float minScaleFactor = 1.8F;
	private final float secondScaleFactor = 1.8F;

	private Bitmap decodeSampledBitmap(String path) {
		Bitmap newBitmap = null;
		if (path != null) {

			try {
				Options option = new Options();
				// First pass reads only bounds; the stream is then reopened because that pass
				// consumed it.
				option.inJustDecodeBounds = true;

				InputStream is;
				if (path.indexOf("content://") != -1) {
					is = getContentResolver().openInputStream(Uri.parse(path));
					BitmapFactory.decodeStream(is, null, option);
					is = getContentResolver().openInputStream(Uri.parse(path));

				} else {
					int index = path.indexOf("file:/");
					if (index != -1) {
						index = path.indexOf(":/");
						path = path.substring(index + 1);
					}
					is = new FileInputStream(path);
					BitmapFactory.decodeStream(is, null, option);
					is = new FileInputStream(path);
				}
				 

				// Decode bitmap with inSampleSize set
				option.inJustDecodeBounds = false;
				option.inSampleSize = 1;

				// outWidth/outHeight are -1 when the bounds could not be read. Example on
				// 720x1280: a 2000x3000 portrait image has width 2000 > 1296, so it decodes as
				// 1000x1500; a 3000x2000 landscape image has height 2000 ≤ 2304, so it decodes at
				// full size.
				if (!isFullSizeDimensions(option.outWidth, option.outHeight)
						&& option.outWidth != -1 && option.outHeight != -1) {

					if (option.outWidth > option.outHeight) {
						if (option.outHeight > minScaleFactor * screenHeight) {
							option.inSampleSize = 2;
							sampleSize = 2;
						}
					} else {
						if (option.outWidth > minScaleFactor * screenWidth) {
							option.inSampleSize = 2;
							sampleSize = 2;
						}
					}

				}

				newBitmap = BitmapFactory.decodeStream(is, null, option);
			
			} catch (Exception e) {
				// Any failure is logged and null is returned, which makes loadSourceImage finish
				// the activity.
				Log.e("CropImageActivity", e.toString());
			}
		}
		return newBitmap;
	}

	/**
	 * Records the inSampleSize chosen by the last decodeSampledBitmap call.
	 */
	int sampleSize = 1;

	Runnable updateRunnable = new HighlightUpdateRunnable(this);

	/**
	 * firstTime is true when called from rotateImage, which removes the old frame and reruns
	 * updateRunnable; ResetImageRunnable always runs on a ThreadUtil2 worker.
	 */
	private void resetImageBase(boolean firstTime) {
		if (isFinishing()) {
			return;
		}

		cropImageView.setImageBitmapResetBase(cropBitmap, true);

		if (firstTime) {
			if (cropHighlightView != null) {
				cropImageView.removeHighlightView(cropHighlightView);
			}
			updateRunnable.run();
		}
		ThreadUtil2.execute(new ResetImageRunnable(this));
	}

	private void rotateImage() {
		// Set before rotating, so further OK and rotate clicks are ignored until it is cleared.
		setBusy(true);

		rotationDegrees += 90;

		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		// Only the display copy rotates; sourceBitmap keeps its original orientation, and
		// cropToBitmap maps coordinates back to it.
		cropBitmap = Bitmap.createBitmap(cropBitmap, 0, 0, cropWidth, cropHeight,
				matrix, true);
		cropWidth = cropBitmap.getWidth();
		cropHeight = cropBitmap.getHeight();

		resetImageBase(true);
	}

	boolean unusedFlag = false;

	private synchronized boolean isBusy() {
		return busy;
	}

	synchronized void setBusy(boolean value) {
		busy = value;
	}

	private Bitmap cropToBitmap() {

		int rotateDegree = rotationDegrees % 360;

		Rect cropRect = highlightView.getCropRect();

		Rect offsetRect = null;

		int x = cropRect.left;
		int y = cropRect.top;

		// Map the crop rectangle back onto the unrotated source image
		switch (rotateDegree) {
		case 0:
			offsetRect = cropRect;
			break;
		case 90:
			// Example: source 1000x1500 shown rotated as 1500x1000, crop left 100, top 50, size
			// 400x300. This gives a source rectangle of (50, 1000)-(350, 1400), which is 300x400.
			offsetRect = new Rect(cropRect.top, sourceHeight
					- (cropRect.left + cropRect.width()), cropRect.top
					+ cropRect.height(),
					sourceHeight - (cropRect.left + cropRect.width())
							+ cropRect.width());
			break;
		case 180:
			offsetRect = new Rect(sourceWidth
					- (cropRect.left + cropRect.width()), sourceHeight
					- (cropRect.top + cropRect.height()), sourceWidth
					- (cropRect.left + cropRect.width()) + cropRect.width(),
					sourceHeight - (cropRect.top + cropRect.height())
							+ cropRect.height());
			break;
		case 270:
			offsetRect = new Rect(sourceWidth
					- (cropRect.top + cropRect.height()), cropRect.left,
					sourceWidth - (cropRect.top + cropRect.height())
							+ cropRect.height(), cropRect.left
							+ cropRect.width());
			break;
		default:
			offsetRect = cropRect;
			break;
		}

		// Only left and top are clamped; width and height are limited to the bitmap by Math.min in
		// createBitmap below.
		offsetRect.left = Math.max(0, offsetRect.left);
		offsetRect.top = Math.max(0, offsetRect.top);

		// Ratio of screen height to the side that becomes the height after rotation. Example:
		// screen height 1280 and a 2000-pixel side give 0.64. Only values below 1 are applied, so
		// crops are never enlarged.
		float multiRect = isFullSizeImage() ? 1F : (float) screenHeight
				/ ((rotateDegree % 180) == 0 ? offsetRect.height()
						: offsetRect.width()); 

		Bitmap croppedImage;
		if (rotateDegree != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(rotateDegree);
			if (multiRect < 1f) {
				matrix.postScale(multiRect, multiRect);
			}

			croppedImage = Bitmap.createBitmap(sourceBitmap, offsetRect.left,
					offsetRect.top, Math.min(offsetRect.width(), sourceWidth
							- offsetRect.left), Math.min(offsetRect.height(),
							sourceHeight - offsetRect.top), matrix, true);
		} else {
			if (multiRect < 1f) {
				Matrix matrix = new Matrix();
				matrix.postScale(multiRect, multiRect);
				croppedImage = Bitmap
						.createBitmap(sourceBitmap, offsetRect.left,
								offsetRect.top, Math.min(offsetRect.width(),
										sourceWidth - offsetRect.left),
								Math.min(offsetRect.height(), sourceHeight
										- offsetRect.top), matrix, true);
			} else {
				// No rotation or downscale is needed, so the region is cut out as it is.
				croppedImage = Bitmap
						.createBitmap(sourceBitmap, offsetRect.left,
								offsetRect.top, Math.min(offsetRect.width(),
										sourceWidth - offsetRect.left),
								Math.min(offsetRect.height(), sourceHeight
										- offsetRect.top), null, false);
			}
		}

		return croppedImage;
	}

	private boolean wallpaperSet = false;

	final void applyWallpaper() {
		// A null highlightView means no crop frame exists yet, so there is nothing to crop.
		if (isApplying || highlightView == null) {
			return;
		}
		isApplying = true;
		Bitmap finalCroppedBitmap = cropToBitmap();
		// The mode is saved and broadcast before the wallpaper is set, and this happens even if
		// setBitmap later fails.
		LauncherTasks.saveWallpaperRolling(this, isWallpaperRolling);
		// sendBroadCast
		Intent intent = new Intent(ACTION_WALLPAPER_EDIT);
		intent.putExtra(EXTRA_IS_WALLPAPER_ROLLING, isWallpaperRolling);
		sendBroadcast(intent);
		wallpaperSet = true;

		try {

			if (isWallpaperRolling) {
				WallpaperManager.getInstance(this).setBitmap(finalCroppedBitmap);
			} else {
				// Center the static image on a double-width wallpaper
				Rect dst = new Rect(screenWidth / 2, 0, screenWidth
						+ screenWidth / 2, screenHeight);
				Bitmap result = Bitmap.createBitmap(
						screenWidth * 2,
						screenHeight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(result);
				canvas.drawBitmap(finalCroppedBitmap, null, dst, null);
				WallpaperManager.getInstance(this).setBitmap(result);
			}
		} catch (Exception e) {
			Log.e("CropImageActivity", e.toString());
		}

		// Caches the uncropped source, not the cropped result.
		saveWallpaperCacheAsync(sourceBitmap);

	}
	

	private static String getCacheDirPath(Context context) {
		String cacheDir;
		// getExternalCacheDir needs API 8; a null return throws here and falls back to
		// defaultCacheDir.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			try {
				cacheDir = context.getExternalCacheDir().getAbsolutePath();
			} catch (Exception e) {
				Log.w("CropImageActivity", e.toString());
				cacheDir = defaultCacheDir;
			}
		} else {
			cacheDir = defaultCacheDir;
		}
		return cacheDir;
	}

	/**
	 * 清除设置过的临时壁纸
	 */
	public static void clearTempWallpaper(Context context) {
		if (context == null) {
			return;
		}
		deleteTempFile(getCacheDirPath(context));
	}

	private static void deleteTempFile(String workPath) {
		FileUtils.deleteFile(workPath + "/"
				+ CropImageActivity.TEMP_WALLPAPER_FILE_NAME);
	}

	private void saveWallpaperCacheAsync(final Bitmap temp) {
		if (cacheAvailable) {
			ThreadUtil2.execute(new SaveWallpaperCacheRunnable(this, temp));
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The dialog exists only if OK was pressed; dismissing it avoids leaking its window after
		// the activity is gone.
		if(applyDialog != null){
			applyDialog.dismiss();
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.ICS_set_wallpaper_succeed),
					Toast.LENGTH_SHORT).show();
		}


		
		if (cropHighlightView != null) {
			cropHighlightView.destroy();
		}
		// cropBitmap is recycled unless the current wallpaper was being edited and no wallpaper
		// was set.
		if (!isCurrentWallpaperSource() || wallpaperSet) {
			BitmapUtils.recycle(cropBitmap);
		}
		
		System.gc();
	

		if (wallpaperReceiver != null) {
			unregisterReceiver(wallpaperReceiver);
		}

	}


	@Override
	public void onItemClick(View v, int index, int x, int y,
			SlidingCallback slidingCallback) {
		// Ignores a missing callback, an empty list or an index past its end.
		if (slidingCallback == null || slidingCallback.getDataList() == null
				|| index > slidingCallback.getDataList().size() - 1
				|| slidingCallback.getDataList().size() == 0) {
			return;
		}
		// Kept in a static field, so the chosen index outlives this activity.
		currentFilterIndex = index;
		FilterItem item = (FilterItem) slidingCallback.getDataList().get(index);
		// 10: no filter, 9: filter picture, 11: open the filter wallpaper page
		if (item.itemKind == 10) {
			cropImageView.setFilterImage("no_filter");
			cropImageView.invalidate();
		} else if (item.itemKind == 9) {
			String filterName = item.imagePath;
			cropImageView.setFilterImage(filterName);
			try {
				cropImageView.setFilterImage(item.imagePath);
				cropImageView.invalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (item.itemKind == 11) {
			// Opens the filter wallpaper page by class name; startActivitySafely is given the
			// view's context.
			Intent filterWallPpaerIntent = new Intent();
			filterWallPpaerIntent.setClassName(v.getContext(),
					"com.nd.hilauncherdev.myphone.mytheme.filter.FilterWallPaperActivity");
			ActivityUtils.startActivitySafely(v.getContext(), filterWallPpaerIntent);

		}
	
	}

	public static int currentFilterIndex = 0;
}
