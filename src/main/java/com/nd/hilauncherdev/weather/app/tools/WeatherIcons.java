/*
 * Maps weather type codes and clock digits to skin image files under SkinAssets.SKIN_DIR, and
 * loads them as a Drawable, a Bitmap or a raw stream. A weather type first goes through the
 * weather_type_convert_icon_index resource array to get an icon index. That index picks a file
 * from one of two tables, chosen by the isDayTime flag, or a label from the
 * weather_type_convert_texts array. Time digits are indexed directly: 0 to 9 for the digits and 10
 * for the dot.
 */
package com.nd.hilauncherdev.weather.app.tools;

import com.dalneno.android.launcher91.weather.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;


import java.io.InputStream;

public class WeatherIcons {
	
	private static final String[] DAY_ICON_FILES = {
		"unknown.png",
		"sunny.png",
		"cloudy.png",
		"overcast.png",
		"heavysnow.png",
		"chance_of_snow.png",
		"fog.png",
		"storm.png",
		"showers.png",
		"sleet.png",
		"thunderstorm.png",
		"snow_rain.png",
		"wind.png",
		"wind.png",
		"wind.png",
		"sunny_n.png",
		"sunny_n.png",
	};
	
	private static final String[] NIGHT_ICON_FILES = {
		"unknown.png",
		"sunny_n.png",
		"cloudy_n.png",
		"overcast.png",
		"heavysnow.png",
		"chance_of_snow_n.png",
		"fog_n.png",
		"storm.png",
		"showers_n.png",
		"sleet.png",
		"thunderstorm.png",
		"snow_rain.png",
		"wind.png",
		"wind.png",
		"wind.png",
		"sunny_n.png",
		"sunny_n.png",
	};
	
	private static final String[] TIME_DIGIT_FILES = {
		"hwsl_time_0.png",
		"hwsl_time_1.png",
		"hwsl_time_2.png",
		"hwsl_time_3.png",
		"hwsl_time_4.png",
		"hwsl_time_5.png",
		"hwsl_time_6.png",
		"hwsl_time_7.png",
		"hwsl_time_8.png",
		"hwsl_time_9.png",
		"hwsl_time_dot.png",
	};
	
	private static Drawable loadSkinDrawable(Context context, String fileName) {
		return SkinAssets.loadDrawable(context, SkinAssets.SKIN_DIR + fileName);
	}
	
	/**
	 * The Bitmap helpers cast the loaded Drawable, so they rely on loadDrawable returning a
	 * BitmapDrawable.
	 */
	private static Bitmap loadSkinBitmap(Context context, String fileName) {
		BitmapDrawable d = (BitmapDrawable)loadSkinDrawable(context, fileName);
		return d.getBitmap();
	}
	
	private static InputStream openSkinStream(Context context, String fileName){
		return SkinAssets.openStream(context, SkinAssets.SKIN_DIR + fileName);
	}

	/**
	 * A typeIcon outside the resource array reads slot 0 instead, so -1 or a code past the end
	 * returns weatherArray[0]. Callers clamp the returned value against their own tables.
	 */
	private static int convertIconIndex(Context context, int typeIcon) {
		int[] weatherArray = context.getResources().getIntArray(R.array.weather_type_convert_icon_index);
		int index = 0;
		if (typeIcon >= 0 && typeIcon < weatherArray.length) {
			index = typeIcon;
		}
		return weatherArray[index];
	}

	public static Bitmap getIconBitmap(Context context, int typeIcon, boolean isDayTime) {
		BitmapDrawable d = (BitmapDrawable)getIconDrawable(context, typeIcon, isDayTime);
		return d.getBitmap();
	}

	public static Drawable getIconDrawable(Context context, int typeIcon, boolean isDayTime) {
		return loadSkinDrawable(context, getIconFileName(context, typeIcon, isDayTime));
	}
	
	/**
	 * Loads the same file getIconDrawable gives with isDayTime false.
	 */
	public static Drawable getIconDrawableForType(Context context, int typeIcon) {
		return loadSkinDrawable(context, getIconFileName(context, typeIcon, false));
	}

	public static String getWeatherText(Context context, int typeIcon) {
		String[] weatherArray = context.getResources().getStringArray(R.array.weather_type_convert_texts);
		int iconIndex = convertIconIndex(context, typeIcon);
		// A converted index that does not fit the text array falls back to entry 0.
		if (iconIndex < 0 || iconIndex >= weatherArray.length) {
			iconIndex = 0;
		}
		return weatherArray[iconIndex];
	}
	
	public static InputStream getIconStream(Context context, int typeIcon, boolean isDayTime) {
		return openSkinStream(context, getIconFileName(context, typeIcon, isDayTime));
	}
	
	public static String getIconFileName(Context context, int typeIcon, boolean isDayTime) {
		int iconIndex = convertIconIndex(context, typeIcon);
		// Both icon tables have 17 entries, so this bound also covers the night lookup; an
		// out-of-range index falls back to entry 0, unknown.png.
		if (iconIndex < 0 || iconIndex >= DAY_ICON_FILES.length) {
			iconIndex = 0;
		}
		return isDayTime ? NIGHT_ICON_FILES[iconIndex] : DAY_ICON_FILES[iconIndex];
	}

	/**
	 * Returns null for any index outside 0 to 10 instead of throwing.
	 */
	public static Drawable getTimeDigitDrawable(Context context, int index) {
		Drawable d = null;
		if (index >= 0 && index < TIME_DIGIT_FILES.length) {
			d = loadSkinDrawable(context, TIME_DIGIT_FILES[index]);
		}
		return d;
	}

	public static Bitmap getTimeDigitBitmap(Context context, int index) {
		Bitmap b = null;
		if (index >= 0 && index < TIME_DIGIT_FILES.length) {
			b = loadSkinBitmap(context, TIME_DIGIT_FILES[index]);
		}
		return b;
	}

	/**
	 * Uses the same bounds as the other digit getters; on success the caller must close the
	 * returned stream.
	 */
	public static InputStream getTimeDigitStream(Context context, int index){
		InputStream is = null;
		if (index >= 0 && index < TIME_DIGIT_FILES.length) {
			is = openSkinStream(context, TIME_DIGIT_FILES[index]);
		}
		return is;
	}
}
