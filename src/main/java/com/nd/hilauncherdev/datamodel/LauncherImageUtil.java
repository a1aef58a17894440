/*
 * Static helpers built on AppContext for the launcher. They create working directories, cache
 * default preview bitmaps, read theme and feature switches, and load image drawables. Images flow
 * from loadDrawableFromPathOrUrl, which either reads a resource from another package or maps a
 * string to a local file. When that file is missing it goes through downloadImage, and the result
 * is decoded with Drawable.createFromPath. getFileName, encodeUrlFileName and joinPathWithFileName
 * all work on the last slash-separated segment of a URL.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;
import com.nd.hilauncherdev.launcher.support.IconCache;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

public class LauncherImageUtil extends AppContext {


	/**
	 * Filled by the first getRandomPreviewBitmap call and kept for the rest of the process.
	 */
	private static Bitmap[] previewBitmaps;
	private static Bitmap thumbnailBitmap;
	private static Bitmap backgroundBitmap;

    public static Bitmap placeholderBitmap,loadingBitmap,errorBitmap;
    public static Drawable defaultDrawable;

    public final static String ENABLED_FLAG = "2";
    public final static String DISABLED_FLAG = "1";

    public static final String CAMPAIGN_CONFIG_KEY = "compaign_config";

	/**
	 * Returns null until the base launcher is set; the cast assumes it is a Launcher.
	 */
	public static Launcher getLauncher() {
		if (LauncherConstants.getBaseLauncher() == null)
			return null;
		return (Launcher) LauncherConstants.getBaseLauncher();
	}

	public static IconCache getIconCache() {
		return LauncherConstants.getIconCache();
	}

	public static boolean allowEdit(Context context) {
		return LauncherConstants.allowEdit(context);
	}

	/**
	 * Runs mkdirs on each working directory that is not yet a directory. mkdirs also creates
	 * missing parents. The theme modules are initialised after all directories.
	 */
	public static void createDirectories() {
		
		File file = new File(getBaseDir());
		if (!file.isDirectory())
			file.mkdirs();

		File noMediaFile = new File(NO_MEDIA);
		if (!noMediaFile.isDirectory())
			noMediaFile.mkdirs();

		File f91Clock = new File(BASE_DIR_91CLOCKWEATHER);
		if (!f91Clock.isDirectory())
			f91Clock.mkdirs();


		file = new File(THEME_DIR);
		if (!file.isDirectory())
			file.mkdirs();

		file = new File(THEME_THUMB_DIR);
		if (!file.isDirectory())
			file.mkdirs();

		File fileCaches = new File(CACHES_HOME_MARKET);
		if (!fileCaches.isDirectory())
			fileCaches.mkdirs();

		ThemeModuleManager.initModules();
	}

	/**
	 * The first call decodes the four default previews with this Context's resources and casts
	 * each to BitmapDrawable. Later calls reuse those bitmaps and ignore their Context.
	 */
	public static Bitmap getRandomPreviewBitmap(Context context) {
		if (previewBitmaps == null) {
			previewBitmaps = new Bitmap[4];
			previewBitmaps[0] = ((BitmapDrawable) context.getResources()
					.getDrawable(R.drawable.theme_default_preview_0))
					.getBitmap();
			previewBitmaps[1] = ((BitmapDrawable) context.getResources()
					.getDrawable(R.drawable.theme_default_preview_1))
					.getBitmap();
			previewBitmaps[2] = ((BitmapDrawable) context.getResources()
					.getDrawable(R.drawable.theme_default_preview_2))
					.getBitmap();
			previewBitmaps[3] = ((BitmapDrawable) context.getResources()
					.getDrawable(R.drawable.theme_default_preview_3))
					.getBitmap();
		}
		// Math.random() lies in [0, 1), so the index is 0 to 3; for example 0.73 * 4 = 2.92 casts
		// to 2.
		return previewBitmaps[(int) (Math.random() * 4)];
	}

	public static Bitmap getThumbnailBitmap(Context context) {
		return thumbnailBitmap;
	}

	public static Bitmap getBackgroundBitmap(Context context) {
		return backgroundBitmap;
	}

    /**
     * True only when the theme switch is on and either a theme is applied or the custom theme
     * switch is on. With the theme switch off it returns false without further checks.
     */
    public static boolean isThemeAvailable(){
       boolean themeAvailable = false;
        if(SettingsPreferences.getInstance2().isThemeEnabled()){
            themeAvailable = ThemeManager.getInstance(getApplicationContext()).isThemeApplied();
            if(themeAvailable) return true;

            boolean isCustomThemeEnabled = SettingsPreferences.getInstance2().isCustomThemeEnabled();
            if(!themeAvailable && isCustomThemeEnabled){
               return true;
            }
        }
        return themeAvailable;
    }

    /**
     * 非平板、非大屏且开关开启时返回true；跟随主题时由主题决定
     */
    public static boolean shouldShowAdvancedFeature(){

        if(DeviceUtils.isTablet() || DeviceUtils.isLargeScreen())
            return false;

        if(SettingsPreferences.getInstance2().isShowHideEnabled()){
            if(SettingsPreferences.getInstance2().isDockbarTextFollowTheme()){
                return com.nd.hilauncherdev.theme.ThemeManager.isDockTextEnabled();
            }
            return true;
        }
        return false;
    }


    /**
     * Returns true at once when savePath already exists, without checking or replacing that file.
     * Any exception, such as a bad URL or a network failure, leaves the result false and deletes
     * whatever was written, so no partial file remains. Only an 8000 ms connect timeout is set.
     */
    public static boolean downloadImage(String fileUrl, final String savePath) {
        boolean result = false;
        Log.d("com.nd.hilauncherdev", "downloadImageByurl = " + fileUrl);
        URL url = null;
        InputStream ins = null;
        OutputStream os = null;
        File of = null;

        try {
            of = new File(savePath);
            if (!of.exists()) {
                url = new URL(fileUrl);
                URLConnection conn = url.openConnection();
                conn.setConnectTimeout(8000);
                conn.setRequestProperty(
                        "User-Agent",
                        "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");

                ins = conn.getInputStream();
                // A gzip content encoding is read through GZIPInputStream, so the saved file holds
                // the decompressed bytes.
                if (conn.getContentEncoding() != null
                        && conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                    ins = new GZIPInputStream(conn.getInputStream());
                }
                byte[] fileData = new byte[1024];
                int readCount = -1;
                os = new FileOutputStream(of);
                while ((readCount = ins.read(fileData)) != -1) {
                    os.write(fileData, 0, readCount);
                }
            }
            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (of != null && of.exists())
                FileUtils.deleteFile(of.getAbsolutePath());
        } finally {
            // Closes both streams on success and on failure; a failing close is only printed and
            // does not change the result.
            try {
                if (ins != null)
                    ins.close();
                if (os != null)
                    os.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return result;
    }
	public static String getFileName(String fileUrl) {
        String strFileName = "";
        if (fileUrl != null && !"".equals(fileUrl)) {
            String[] urlFragment = fileUrl.split("\\/");
            strFileName = urlFragment[urlFragment.length - 1];
        }
        return strFileName;
    }
	
	/**
	 * Returns null when the file is missing, cannot be decoded, or decoding runs out of memory. A
	 * file that exists but decodes to null is deleted so later calls stop retrying it.
	 */
	public static Drawable loadDrawableFromFile(String filePath) {
        Drawable drawable = null;
        File file = new File(filePath);
        if (file.exists()) {
            try {
                drawable = Drawable.createFromPath(filePath);
                if (drawable == null)
                    FileUtils.deleteFile(filePath);
            } catch (OutOfMemoryError ex) {
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }
	
    public static String encodeUrlFileName(String strUrl) {
        String fileName = getFileName(strUrl);
        strUrl = strUrl.replace(fileName, "");
        try {
            strUrl = strUrl
                    + URLEncoder.encode(fileName, "UTF-8").replaceAll("\\+",
                            "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strUrl;
    }
    
	/**
	 * Returns null for an empty string. "package@id" with a nonzero id loads that package's
	 * resource and returns there, even if loading fails. An id that parses to 0 falls through to
	 * path handling.
	 */
	public static Drawable loadDrawableFromPathOrUrl(String strUrl) {
        Drawable drawable = null;
        
        if(!TextUtils.isEmpty(strUrl)){
        	// "包名@资源ID" 形式：从该包中加载资源
        	String[] contextString = strUrl.split("@");
        	// A string with no '@', or with more than one, does not split into exactly two parts
        	// and skips the package form.
        	if(contextString.length == 2 ){
        		final String context = contextString[0];
        		final int id =  StringUtils.parseInt(contextString[1], 0);
        		if(id != 0){
        			try {
        				if(!TextUtils.isEmpty(context))
        					drawable = LauncherConstants.getApplicationContext().createPackageContext(context, Context.CONTEXT_INCLUDE_CODE|Context.CONTEXT_IGNORE_SECURITY).getResources().getDrawable(id);
        			} catch (Exception e) {	
        				e.printStackTrace();
        			}
        			return drawable;
        		}
        	}
        
			String file = null;
		
	        if (strUrl.startsWith("http://") || strUrl.startsWith("https://")) {
	            file = joinPathWithFileName(strUrl, CACHES_HOME_MARKET);
	            
	        } else {
	            file = strUrl;
	            
	        }
	        
	        boolean result = (new File(file)).exists();
	        // A missing local path also reaches downloadImage with that string as URL. Unless
	        // java.net.URL accepts it, the constructor throws and result stays false.
	        if( !result ) {
	            result = downloadImage(strUrl, file);
	        }
			if (result) {
				try {
					drawable = Drawable.createFromPath(file);
				} catch (OutOfMemoryError e) {
					Log.e("AsyncImageLoaderDetail", "Out of memory", e);
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        }
        return drawable;
    }

    /**
     * Adds no separator, so path must end with one; a null URL returns path unchanged.
     */
    public static String joinPathWithFileName(String strUrl, String path) {
        String fileName = getFileName( strUrl == null ? "" : strUrl);
        return path + fileName;
    }

    public static boolean isLauncherFlagSet(){
        return Launcher.launcherFlag;
    }

    //当前版本是不是为新用户
    public static boolean isFirstLaunch(){
        return LauncherPreferences.getInstance().isNewUser();
    }

    /**
     * 新用户或配置版本号不低于6830时返回true
     */
    public static boolean shouldUseNewLayout(){
        return isFirstLaunch() || AppConfigAccessor.getInstance().getVersion() >= 6830;
    }
}
