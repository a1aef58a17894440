/*
 * Finds and decodes theme images. findDrawablePath probes a fixed order of folders and file
 * suffixes and returns the first file that exists, or null. decodeDrawable accepts that path, or a
 * reference of the form "package@resourceId" or "package|assetName", and turns it into a
 * BitmapDrawable with a density set on it. loadThemeDrawable decodes with density 0, so plain
 * files are tagged at 240 dpi, and it can optionally redraw the result through BitmapUtil2, scaled
 * to the launcher background size for large previews.
 */
package com.nd.hilauncherdev.theme.info;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;
import com.nd.hilauncherdev.theme.parse.EncodeTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ThemeDrawableLoader {

	/**
	 * Base dpi that a density factor multiplies: a factor of 2 gives 320, and a factor of 1.5
	 * gives 240.
	 */
	private static final int DEFAULT_DENSITY = 160;
	
	public static Drawable loadThemeDrawable(Context context, String themePath, String fileName, boolean preview, boolean useDefault) {
		Drawable result = null;
		// Density 0 sends plain files down the branch that tags the bitmap at 240 dpi without
		// copying it; a failed decode leaves result null.
		Drawable bitmap = decodeDrawable(context, themePath, fileName, 0, false);
		if (bitmap != null) {
			if (!useDefault) {
				result = bitmap;
			} else {
				int width = bitmap.getIntrinsicWidth();
				int height = bitmap.getIntrinsicHeight();
				int bgSize = LauncherDimens.getBackgroundSize(context);
                Bitmap newbitmap;
                // Scaling to bgSize happens only for previews whose width and height are both at
                // least bgSize; smaller images and non-previews are converted without that size.
                if (!preview || width < bgSize || height < bgSize) {
                	newbitmap = BitmapUtil2.drawableToBitmap(bitmap, context, false);
                } else {
                	newbitmap = BitmapUtil2.drawableToBitmap(bitmap, context, bgSize);
                }
                result = new BitmapDrawable(context.getResources(), newbitmap);
			}
		}
		return result;
	}
	
    public static Drawable decodeDrawable(Context context, String basePath, String fn, float density, boolean holo) {
    	BitmapDrawable d = null;
        // "&default&" is treated like null and yields no drawable.
        if(fn == null || "&default&".equals(fn)) {
        	return d;
        }
        int apInd = fn.indexOf('@');
        int fsInd = fn.indexOf('|');
        // A name with no '@' and no '|' is a file path; a name whose '@' or '|' is the first
        // character matches neither reference branch below and returns null.
        if(apInd < 0 && fsInd < 0) {
            Bitmap bitmap = null;
            if(new File(fn).exists()) {
                try {
    				// Files named collectall.dtc are not images themselves; their bytes come from
    				// EncodeTools.getResource and are converted to a stream by BitmapUtil2 before
    				// decoding, and a null stream leaves bitmap null.
    				if(!fn.endsWith("collectall.dtc")) {
    					bitmap = BitmapFactory.decodeStream(new FileInputStream(fn));
    				} else {
    					byte dta[] = EncodeTools.getResource(fn, basePath);
    					InputStream is = BitmapUtil2.decodeInputStream(dta);
                		if(is != null) {
        	            	bitmap = BitmapFactory.decodeStream(is);
                        }
    				}
                } catch (OutOfMemoryError e) {
                	e.printStackTrace();
                	// Running out of memory while decoding returns null at once; any other failure
                	// is logged and leaves bitmap null, which also ends in a null result.
                	return d;
                } catch (Throwable e) {
                	e.printStackTrace();
                }
            }
            
            Bitmap adjustedBitmap = null;
            // A path inside a drawable-xhdpi folder overrides the density argument with 2, so the
            // bitmap is later tagged 160 × 2 = 320 dpi.
            if (fn.contains("drawable-xhdpi")) {
            	density = 2f;
            }
            if (density > 0) {
                if(bitmap != null) {
	                try {
	                    // With a positive density the decoded image is copied into a new ARGB_8888
	                    // bitmap of the same size, and the source bitmap is recycled once the copy
	                    // is drawn.
	                    adjustedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	                    Rect dstRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	                    Canvas canvas = new Canvas(adjustedBitmap);
	                    Paint paint = new Paint();
	                    paint.setAntiAlias(true);
	                    canvas.drawBitmap(bitmap, dstRect, dstRect, paint);
	                    bitmap.recycle();
	                } catch (OutOfMemoryError e) {
	                	e.printStackTrace();
	                	// If the copy cannot be made, the source bitmap is returned instead,
	                	// tagged with the same 160 × density value.
	                	bitmap.setDensity((int) (DEFAULT_DENSITY * density));
	                	return new BitmapDrawable(context.getResources(), bitmap);
	                } catch (NullPointerException e) {
	                	e.printStackTrace();
	                	bitmap.setDensity((int) (DEFAULT_DENSITY * density));
	                	return new BitmapDrawable(context.getResources(), bitmap);
	                }
                }
            } else {
                if(bitmap != null) {
					// Without a density factor the bitmap is tagged 240 dpi and returned uncopied.
					bitmap.setDensity(240);
			    	return new BitmapDrawable(context.getResources(), bitmap);
                }
            }
            
            if(adjustedBitmap != null) {
            	// In holo mode the drawable is built without resources and no 160 × density tag is
            	// applied to the copy.
            	if (holo) {
            		d = new BitmapDrawable(adjustedBitmap);
            	} else {
                    adjustedBitmap.setDensity((int) (DEFAULT_DENSITY * density));
            	    d = new BitmapDrawable(context.getResources(), adjustedBitmap);
            	}
            }
        } else {
            if(apInd > 0) {
                // The reference must split into exactly two parts, and a resource id that does not
                // parse gives 0 and skips this branch, falling through to the '|' check.
                String apva[] = fn.split("@");
                if(apva.length == 2) {
                    String packageName = apva[0];
                    int resId = StringUtils.parseIntOr(apva[1], 0);
                    if(resId != 0) {
                        try {
                        	Context ctx = context;
                        	if (!StringUtils.isEmpty(packageName)) {
                        		// The other package's context is created so its resources can be
                        		// opened by id; any failure is logged and returns null.
                        		ctx = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                        	}
                            Bitmap bitmap = BitmapFactory.decodeStream(ctx.getResources().openRawResource(resId));
                        	if(bitmap != null) {
                        		if (holo){
                        			d = new BitmapDrawable(bitmap);
                        		} else {
                        			bitmap.setDensity(240);
                                	d = new BitmapDrawable(context.getResources(), bitmap);
                        		}
	                        }
                        	return d;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return d;
                        }
                    }
                }
            }
            
            if(fsInd > 0) {
                // "package|asset" opens the asset from that package's AssetManager; an exception
                // while opening or decoding is logged and leaves the result null.
                String fspa[] = fn.split("\\|");
                if(fspa.length == 2) {
                	AssetManager am = null;
                	String f = "";
                	if(fspa[0].length() == 0) {
                		am = context.getAssets();
                	} else {
                		f = fspa[1];
                		try {
        					am = context.createPackageContext(fspa[0], Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getAssets();
        				} catch (Exception e) {
        					e.printStackTrace();
        				}
                	}
                	try{
                		InputStream is = am.open(f);
	                	if(is != null) {
		                	Bitmap bitmap = BitmapFactory.decodeStream(is);
		                	if(bitmap != null) {
		                		if (holo){
		                			d = new BitmapDrawable(bitmap);
		                		} else {
		                			bitmap.setDensity(240);
		                	    	d = new BitmapDrawable(context.getResources(), bitmap);
		                		}
		                	}
	                	}
                	} catch (Exception ex){
                		ex.printStackTrace();
                	}
                }
            }
        }
        
        return d;
    }
	
    public static String findDrawablePath(String rootPath, String apkName, String folderName, boolean separation, boolean isLauncher){
    	// Files are searched in this order of suffixes: collectall.dtc, then apkName with .a, .b,
    	// .png and .jpg; loops that start at 1 skip the .dtc file.
    	int[] size = ScreenUtil.getScreenSize();
        
    	//优先查找.dtc文件，其次.a .b图片文件
    	String[] suffixName = new String[]{"collectall.dtc", apkName + ".a",apkName + ".b",apkName + ".png",apkName + ".jpg"};
    	String collectallPath;
        
    	if ("icons".equals(folderName) || "wallpaper".equals(folderName)) {
    		//查找icons或者wallpaper
    		if (separation) {
    			int start;
    			// Only the launcher itself may pick up collectall.dtc.
    			if (isLauncher) {
    				start = 0; //包含collectall.dtc
    			} else {
    				start = 1; //跳过collectall.dtc
    			}
                
    			// A preview is first looked for directly in the folder root, without the .dtc
    			// file, and .dtc is then skipped in every later folder as well.
    			if("preview".equals(apkName)) { // 预览先在文件夹根目录查找
        			for (int i = 1; i < suffixName.length; i++) {
        				collectallPath = rootPath +  folderName + "/" + suffixName[i];
        				if(new File(collectallPath).exists()) return collectallPath;
        			}
        			start = 1;
        		}
                
                
    			for (int i = start; i < suffixName.length; i++) {
    				//从合适的分辨率依次查找
    				collectallPath = rootPath +  folderName + "/" + "drawable-" + size[1] + "x" + size[0] + "/" + suffixName[i];
    				if (new File(collectallPath).exists()) return collectallPath;
    			}
                
                if(ScreenUtil.isWideScreen()) {
                	for (int i = start; i < suffixName.length; i++) {
        				//从xhdpi依次查找
        				collectallPath = rootPath +  folderName + "/" + "drawable-xhdpi/" + suffixName[i];
        				if (new File(collectallPath).exists()) return collectallPath;
        			}
                }
				
				for (int i = start; i < suffixName.length; i++) {
					//从hdpi依次查找
					collectallPath = rootPath +  folderName + "/" + "drawable-hdpi/" + suffixName[i];
					if (new File(collectallPath).exists()) return collectallPath;
				}
				
				for (int i = start; i < suffixName.length; i++) {
					//从xhdpi依次查找
					collectallPath = rootPath +  folderName + "/" + "drawable-xhdpi/" + suffixName[i];
					if (new File(collectallPath).exists()) return collectallPath;
				}
				
				for (int i = start; i < suffixName.length; i++) {
					//从公共图片中依次查找
					collectallPath = rootPath +  "res/drawable/" + suffixName[i];
					if (new File(collectallPath).exists()) return collectallPath;
				}
    		} else {
    			// Without separation, only the shared res/drawable folder is searched, and never
    			// for .dtc.
    			for (int i = 1; i < suffixName.length; i++) {
    				//从公共图片中依次查找
    				collectallPath = rootPath +  "res/drawable/" + suffixName[i];
    				if (new File(collectallPath).exists()) return collectallPath;
    			}
    		}
    	} else {
    		//查找icons或者wallpaper之外的文件夹
    		
    		if (separation){
    			// For other folders, '@' in the folder name becomes a path separator, so
    			// "widget@clock" is searched under "widget/clock/".
    			if(ScreenUtil.isWideScreen()) {
                	for (int i = 1; i < suffixName.length; i++) {
        				//从xhdpi依次查找
        				collectallPath = rootPath +  folderName.replace("@", "/") + "/" + "drawable-xhdpi/" + suffixName[i];
        				if (new File(collectallPath).exists()) return collectallPath;
        			}
                }
    			for (int i = 1; i < suffixName.length; i++) {
    				collectallPath = rootPath +  folderName.replace("@", "/") + "/" + suffixName[i];
    				if (new File(collectallPath).exists()) return collectallPath;
    			}
    			for (int i = 1; i < suffixName.length; i++) {
    				collectallPath = rootPath + folderName.replace("@", "/") + "/" + "drawable-xhdpi/" + suffixName[i];
    				if (new File(collectallPath).exists()) return collectallPath;
    			}
    			for (int i = 1; i < suffixName.length; i++) {
    				collectallPath = rootPath + "res/drawable/" + suffixName[i];
    				if (new File(collectallPath).exists()) return collectallPath;
    			}
    		} else {
    			for (int i = 1; i < suffixName.length; i++) {
    				collectallPath = rootPath + "res/drawable/" + suffixName[i];
    				if (new File(collectallPath).exists()) return collectallPath;
    			}
    		}
    	}
    	
    	// Null means no candidate file exists in any of the searched folders.
    	return null;
	}
}
