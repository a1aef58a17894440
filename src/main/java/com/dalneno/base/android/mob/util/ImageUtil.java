/*
 * Builds and parses string URIs that tag local image sources (app icon path, drawable resource,
 * file, asset) with fixed scheme prefixes, and converts between Drawable, Bitmap, PNG bytes and
 * files. APK icons come from ApkSimpleParser, whose exceptions are passed on unchanged. The URI
 * helpers only concatenate and slice strings; none checks that the target exists.
 */
package com.dalneno.base.android.mob.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.dalneno.base.android.mob.util.apk.ApkSimpleParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片工具类
 */
public class ImageUtil {
    
    public static final String LOCAL_ICON_URI_SCHEME = "icon://";
    
    public static final String LOCAL_RES_URI_SCHEME = "res://";
    
    public static final String LOCAL_FILE_URI_SCHEME = "file://";
    
    public static final String LOCAL_ASSET_URI_SCHEME = "asset://";
    
    public static Drawable getApkLauncherIcon(Context context , String apkPath){
        Drawable icon;
        try {
            icon = ApkSimpleParser.parseApkDrawable(context, new File(apkPath));
        } catch (Exception e) {
            throw e;
        }
        return icon;
    }
    
	public static InputStream getApkLauncherIconInputStream(Context context, String apkPath) {
		InputStream is;
		try {
			is = ApkSimpleParser.parseApkIconInputStream(context, apkPath);
		} catch (Exception e) {
			throw e;
		}
		return is;
	}
    
    /**
     * 生成本地icon资源的uri
     * @param iconUrl
     * @return icon://icon
     */
    public static String generateLocalIconUri(String iconUrl){
        StringBuilder sb = new StringBuilder();
        sb.append(LOCAL_ICON_URI_SCHEME).append(iconUrl);
        return sb.toString();
    }
    
    public static String generateLocalIconUri(String iconUrl,int vCode){
        StringBuilder sb = new StringBuilder();
        sb.append(LOCAL_ICON_URI_SCHEME).append(iconUrl);
        sb.append("&").append("vcode").append("=").append(vCode);
        return sb.toString();
    }
    
    public static String generateLocalResUri(Context context , int drawableId){
        StringBuilder sb = new StringBuilder();
        sb.append(LOCAL_RES_URI_SCHEME).append(context.getPackageName());
        sb.append(File.separator).append(drawableId);
        return sb.toString();
    }
    
	public static String getLocalIconPath(String localIconUri) {
		String localIconPath = null;
		// Any other scheme yields null rather than an error.
		if (localIconUri.startsWith(LOCAL_ICON_URI_SCHEME)) {
			int vCodeIndex = localIconUri.lastIndexOf("&");
			localIconPath = localIconUri.substring(LOCAL_ICON_URI_SCHEME.length(), vCodeIndex == -1 ? localIconUri.length() : vCodeIndex);
		}
		return localIconPath;
	}
	
    public static String generateLocalFileUri(File file){
        StringBuilder sb = new StringBuilder();
        sb.append(LOCAL_FILE_URI_SCHEME).append(file.getAbsolutePath());
        return sb.toString();
    }
    
    public static String generateLocalAssetUri(String assetPath){
        StringBuilder sb = new StringBuilder();
        sb.append(LOCAL_ASSET_URI_SCHEME).append(File.separator).append(assetPath);
        return sb.toString();
    }
    
    /**
     * drawable转换为bitmap
     * @param drawable 位图对像
     * @return drawable转换为bitmap
     */
    public static Bitmap makeDrawableToBitmap(Drawable drawable) {
        // A drawable with no intrinsic size reports -1 here, which Bitmap.createBitmap rejects, so
        // such drawables need the sized overload.
        int width=drawable.getIntrinsicWidth();
        int height=drawable.getIntrinsicHeight();
        return makeDrawableToBitmap(drawable, width, height);
    }
    
    public static Bitmap makeDrawableToBitmap(Drawable drawable,int width,int height){        
       // Opaque drawables get RGB_565, which has no alpha; anything else gets ARGB_8888 so
       // transparency survives.
       Bitmap result=Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);        
       Canvas canvas=new Canvas(result);
       // Bounds must be set before draw, otherwise the drawable paints into whatever bounds it
       // already had instead of filling the bitmap.
       drawable.setBounds(0,0,width, height);
       drawable.draw(canvas);
       return result;
    }  
    
	public static byte[] getBitmapBytes(Bitmap bm) {
		byte[] bb = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect on the output. Returns null
			// if compression throws.
			bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
			bb = baos.toByteArray();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return bb;
	}
	
	/**
	 * 保存到bitmap到本地SD
	 * @param bitmap  图片
	 * @param saveDirFile bitmap需要保存的文件夹
	 * @param fileName  文件名字
	 * @return 保存结果
	 */
	public static boolean saveBitmapToLocal(Bitmap bitmap , File saveDirFile , String fileName){
		boolean result = false;
		// Returns false without writing when the directory or the name is null, or when opening or
		// writing fails; an existing file of that name is overwritten, not appended to.
		if(saveDirFile != null && fileName != null){
			try {
				FileOutputStream out = new FileOutputStream(new File(saveDirFile,fileName));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}		    
}
