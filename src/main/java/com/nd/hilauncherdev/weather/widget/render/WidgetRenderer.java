/*
 * Renders one weather widget frame into a bitmap by layering a skin template's images and texts
 * with current weather and date values. The caller sets a skin with setTemplate, optionally sets
 * the state and updating flag, and then calls renderBitmap. renderBitmap draws the background
 * first, then the clock digits and weather icons, then the placeholder texts. Weather values are
 * read from WeatherManager using the key of the state's location, and dates are taken from the
 * device clock at render time. Each image comes from the skin folder, either as an absolute file
 * or as an asset, or from WeatherSkinManager's built-in set when the skin has none.
 */
package com.nd.hilauncherdev.weather.widget.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.weather.app.model.CurrentWeather;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.app.tools.SkinAssets;
import com.nd.hilauncherdev.weather.app.tools.WeatherIcons;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.widget.DefaultSkinHelper;
import com.nd.hilauncherdev.weather.widget.WeatherSkinManager;
import com.nd.hilauncherdev.weather.widget.model.WidgetState;
import com.nd.hilauncherdev.weather.widget.util.DateFormatter;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class WidgetRenderer {

    /**
     * These four constants are indexes into placeholders. 3–12 are the forecast low and high
     * temperatures, 17–20 are the four pm entries, and 2 is the current temperature. drawTexts
     * uses them to drop a whole text when one of these resolves to empty.
     */
    private static final int SINGLE_INDEX_TWO = 2;
    private static final int RANGE_B_START = 3;
    private static final int RANGE_B_END = 12;
    private static final int RANGE_A_END = 20;
    private static final int RANGE_A_START = 17;
    /**
     * Each placeholder's position in this array is the index that resolvePlaceholder switches on,
     * so inserting or reordering entries shifts every value after that point.
     */
    private static final String[] placeholders;
    // Texts contained in this token list are not drawn
    private static final String skipTokens;

    /**
     * Shared by every renderer. It turns on anti-aliasing and bitmap filtering for all draws on
     * the widget canvas.
     */
    private static final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Context context;

    private WidgetState data;

    /**
     * When true, drawWeatherIcon may show the built-in update icon in place of a weather icon that
     * has no text.
     */
    private boolean updating;

    /**
     * Read once in the constructor and never refreshed, so it reflects the network state at the
     * moment the renderer was created.
     */
    private boolean hasNetwork;
    /**
     * Must be set through setTemplate before renderBitmap. Every draw step reads its parser,
     * currentPath and isAbsolute.
     */
    private SkinLoader template;
    private WeatherSkinManager config;

    /**
     * 0 selects the 4x1 background images, and any other value selects the 4x2 images.
     */
    private int layoutType;

    private WeatherManager weatherProvider;

    static {
        placeholders = new String[]{
                "$nd_city", "$nd_weather_temp_desp_now", "$nd_weather_temp_now",
                "$nd_weather_forecast_date_1_temp_1", "$nd_weather_forecast_date_2_temp_1", "$nd_weather_forecast_date_3_temp_1",
                "$nd_weather_forecast_date_4_temp_1", "$w_fd5_night_temp",

                "$nd_weather_forecast_date_1_temp_2", "$nd_weather_forecast_date_2_temp_2", "$nd_weather_forecast_date_3_temp_2",
                "$nd_weather_forecast_date_4_temp_2", "$w_fd5_day_temp", "$w_Day_temp",

                "$nd_weather_wind", "$w_cd_uv", "$nd_weather_humidity",

                "$nd_weather_pm_source", "$nd_weather_pm_air_grd", "$nd_weather_pm_air_type", "$nd_weather_pm_25",

                "$nd_weather_publish_time", "$nd_weather_update_time", "$nd_weather_publish_date",

                "$w_cd_yuCon", "$w_cd_jiCon", "$w_cd_chongCon", "$nd_week", "$nd_date_nl", "$nd_date_year", "$nd_nl_year",
                "$nd_date_short_type_3", "$nd_date_short_type_2", "$nd_date_short_type_1",

                "$nd_weather_forecast_date_1_week", "$nd_weather_forecast_date_2_week",
                "$nd_weather_forecast_date_3_week", "$nd_weather_forecast_date_4_week", "$w_fd5_week",

                "$nd_weather_forecast_date_1_desp", "$nd_weather_forecast_date_2_desp",
                "$nd_weather_forecast_date_3_desp", "$nd_weather_forecast_date_4_desp", "$nd_weather_forecast_date_5_desp",

                "$nd_weather_forecast_date_1_type_1", "$nd_weather_forecast_date_2_type_1",
                "$nd_weather_forecast_date_3_type_1", "$nd_weather_forecast_date_4_type_1", "$nd_weather_forecast_date_5_type_1",

                "$nd_weather_forecast_date_1_type_2", "$nd_weather_forecast_date_2_type_2",
                "$nd_weather_forecast_date_3_type_2", "$nd_weather_forecast_date_4_type_2", "$nd_weather_forecast_date_5_type_2",

                "$nd_date_jq"
        };
        // Joins the placeholders at indexes 17–20, 24–26, 28, 30 and 54 into one string. drawTexts
        // skips any item whose whole text appears somewhere inside this joined string.
        skipTokens = placeholders[RANGE_A_START] + placeholders[RANGE_A_START + 1]
                + placeholders[RANGE_A_START + 2] + placeholders[RANGE_A_START + 3]
                + placeholders[RANGE_A_START + 7] + placeholders[RANGE_A_START + 8] + placeholders[RANGE_A_START + 9]
                + placeholders[RANGE_A_START + 11] + placeholders[RANGE_A_START + 13]
                + placeholders[RANGE_A_START + 37];
    }

    /**
     * Starts with an empty WidgetState, and the network check is taken only here. The skin
     * template is not set, so setTemplate is still required before rendering.
     */
    public WidgetRenderer(Context context, int layoutType) {
        this.context = context;
        this.updating = false;
        this.layoutType = layoutType;
        this.data = new WidgetState();
        this.hasNetwork = DeviceUtils.isNetworkAvailable(this.context);
        this.config = WeatherSkinManager.getInstance(context);
        this.weatherProvider = WeatherManager.getInstance(this.context);
    }

    /**
     * Replaces the state that resolvePlaceholder and the icon drawing read on the next render.
     */
    public void setData(WidgetState state) {
        this.data = state;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /**
     * The skin supplies the bitmap size, the image and text item lists, and the base path for skin
     * files.
     */
    public void setTemplate(SkinLoader skin) {
        this.template = skin;
    }

    /**
     * Returns null if the template is unset or bitmap creation fails, because those errors happen
     * before the bitmap is assigned. Any exception raised later is caught, and the partly drawn
     * bitmap is still returned.
     */
    public Bitmap renderBitmap() {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(
                    template.getParser().getWidth(),
                    template.getParser().getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            canvas.setDrawFilter(drawFilter);
            // The draw order sets the layering: background at the bottom, then clock digits and
            // icons, with text drawn last so it sits on top.
            drawBackground(canvas);
            drawTimeAndIcons(canvas);
            reserveLayer();
            drawTexts(canvas);
            canvas.save(31);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * For each ND_CUSTOM text item, replaces every placeholder with its value, then sizes and
     * aligns the text and draws it at the item's position. It also stores a padded hit rectangle
     * on the item for later touch handling.
     */
    private void drawTexts(Canvas canvas) {
        List list = this.template.getParser().getTextItems();
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.density = context.getResources().getDisplayMetrics().density;
        paint.setDither(true);
        FontUtils.applyFont(paint);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            SkinItem item = (SkinItem) list.get(i);
            if ("ND_CUSTOM".equals(item.type)) {
                boolean valid = false;
                String text = item.text;
                // The skip test is a substring test against the joined token string. An item whose
                // text is exactly "$nd_weather_pm_25" is skipped, but "PM $nd_weather_pm_25" is
                // not.
                if (TextUtils.isEmpty(text) || skipTokens.contains(text)) {
                    continue;
                }
                // Placeholders are tried in array order, and one text may contain several of them.
                // valid records whether at least one was replaced, so a text with no placeholders
                // is never drawn.
                for (int j = 0; j < placeholders.length; j++) {
                    if (!text.contains(placeholders[j])) {
                        continue;
                    }
                    String value = resolvePlaceholder(j);
                    // An empty value at index 2, 3–12 or 17–20 blanks the entire text. For
                    // example, "$nd_weather_forecast_date_2_temp_1°" resolves to null when there
                    // is no entry, so nothing is drawn. resolvePlaceholder has no case for 17–20,
                    // so texts that contain those placeholders are always blanked.
                    if (((j >= RANGE_A_START && j <= RANGE_A_END)
                            || (j >= RANGE_B_START && j <= RANGE_B_END)
                            || (j == SINGLE_INDEX_TWO)) && TextUtils.isEmpty(value)) {
                        text = "";
                        break;
                    }
                    if (value == null) {
                        value = "";
                    }
                    // String.replace swaps every occurrence of the placeholder, so a token
                    // repeated in one text is filled in each place.
                    text = text.replace(placeholders[j], value);
                    valid = true;
                }
                if (!valid || TextUtils.isEmpty(text)) {
                    continue;
                }
                try {
                    // Truncation applies to the text after replacement. With maxLength 4,
                    // "Beijing" becomes "Beij", and a maxLength of 0 or less leaves the text
                    // unchanged.
                    if (item.maxLength > 0 && item.maxLength < text.length()) {
                        text = text.substring(0, item.maxLength);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // ORing in 0xFF000000 forces full alpha, so any alpha stored in the skin colour is
                // ignored.
                paint.setColor(item.color | 0xFF000000);
                paint.setTextSize(item.textSize);
                if (item.shadow) {
                    int color = item.shadowColor;
                    // A zero offset is raised to 1 on the item itself, so the change persists on
                    // the shared SkinItem across later renders.
                    if (item.shadowDx == 0) {
                        item.shadowDx = 1;
                    }
                    if (item.shadowDy == 0) {
                        item.shadowDy = 1;
                    }
                    paint.setShadowLayer(item.shadowRadius, item.shadowDx, item.shadowDy, color | 0xFF000000);
                } else {
                    paint.clearShadowLayer();
                }
                Rect bounds = new Rect();
                paint.getTextBounds(text, 0, text.length(), bounds);
                int textWidth = bounds.width();
                int textHeight = bounds.height();
                // item.y is treated as the text baseline, so the rectangle runs from y minus the
                // measured height up to y.
                bounds.set(item.x, item.y - textHeight, item.x + textWidth, item.y);
                // The rectangle is shifted to match the alignment. For a centred item with width
                // 40 at x=100, bounds become 80–120.
                if ("right".equalsIgnoreCase(item.align)) {
                    bounds.offset(-textWidth, 0);
                    paint.setTextAlign(Paint.Align.RIGHT);
                } else if ("left".equalsIgnoreCase(item.align)) {
                    paint.setTextAlign(Paint.Align.LEFT);
                } else {
                    bounds.offset(-textWidth / 2, 0);
                    paint.setTextAlign(Paint.Align.CENTER);
                }
                // Pad small text bounds up to a minimum size
                int minWidth = 60;
                // This checks the item's original text, not the replaced one, so any item built
                // around the city placeholder gets the wider 80 px minimum.
                if (item.text.contains("$nd_city")) {
                    minWidth = 80;
                }
                int padY = 0;
                int padX = 0;
                // This pads the rectangle to at least 60 px high and minWidth wide, with an extra
                // 20 px on each side. Take a centred text 40×20 at (100,50): bounds (80,30,120,50)
                // become (50,10,150,70).
                if (textHeight < 60) {
                    padY = (60 - textHeight) / 2;
                }
                if (textWidth < minWidth) {
                    padX = (minWidth - textWidth) / 2;
                }
                if (padY != 0 || padX != 0) {
                    bounds.set(
                            bounds.left - padX - 20,
                            bounds.top - padY,
                            bounds.right + padX + 20,
                            bounds.bottom + padY
                    );
                }
                // The same Rect object serves as both the drawn bounds and the touch area.
                item.bounds = bounds;
                item.touchBounds = bounds;
                // Drawn at the item's own x and y. The paint's text alignment makes x the right
                // edge, left edge or centre, matching the offsets applied above.
                canvas.drawText(text, item.x, item.y, paint);
            }
        }
    }

    private void reserveLayer() {
    }

    /**
     * Maps a placeholder index to its display string, and returns null when there is nothing to
     * show. Indexes 0–23 need data.hasEntry(). Without an entry, only index 0 returns a fixed
     * message and the rest return null. Indexes 24 and above depend only on the clock and the
     * forecast types.
     */
    private String resolvePlaceholder(int index) {
        String value = null;
        WidgetState state = data;
        CityLocation city = state.getLocation();
        // These lookups run before the try block, so an exception from them reaches drawTexts
        // instead of being swallowed here.
        String cityKey = city.getKey();
        CurrentWeather weatherInfo = this.weatherProvider.getWeatherDetail(cityKey);
        DropWaterInfo forecastInfo = this.weatherProvider.getForecastArrays(cityKey);
        Calendar now = Calendar.getInstance();
        int[] latestForecast = forecastInfo.getWeatherTypes();
        boolean isZh = LauncherConstants.isZh();
        try {
            String monthDayFormat;
            // Chooses a localized month-day pattern for Chinese and "MM-dd" otherwise. Indexes 33
            // and 44–48 use it.
            if (isZh) {
                monthDayFormat = "MM\u6708dd\u65e5";
            } else {
                monthDayFormat = "MM-dd";
            }
            if (index >= 0 && index < 24) {
                if (data.hasEntry()) {
                    switch (index) {
                        case 0:
                            return city.getProvince();
                        case 1:
                            return WeatherIcons.getWeatherText(context, state.getStyle());
                        case 2:
                            // The current temperature comes from the state's index rather than the
                            // weather detail. An invalid value shows as "--".
                            int currentTemp = state.getIndex();
                            if (DropWaterInfo.isValidTemp(currentTemp)) return String.valueOf(currentTemp);
                            return "--";
                        case 3:
                            return formatLowTemp(1, forecastInfo);
                        case 4:
                            return formatLowTemp(2, forecastInfo);
                        case 5:
                            return formatLowTemp(3, forecastInfo);
                        case 6:
                            return formatLowTemp(4, forecastInfo);
                        case 7:
                            return formatLowTemp(5, forecastInfo);
                        case 8:
                            return formatHighTemp(1, forecastInfo);
                        case 9:
                            return formatHighTemp(2, forecastInfo);
                        case 10:
                            return formatHighTemp(3, forecastInfo);
                        case 11:
                            return formatHighTemp(4, forecastInfo);
                        case 12:
                            return formatHighTemp(5, forecastInfo);
                        // An invalid day temperature breaks out of the switch and falls through to
                        // the return null below. Because 13 is outside the blanking ranges, the
                        // placeholder is simply replaced by an empty string.
                        case 13:
                            int dayTemp = weatherInfo.getDayTemperature();
                            if (DropWaterInfo.isValidTemp(dayTemp)) return String.valueOf(dayTemp);
                            break;
                        case 14:
                            return weatherInfo.getWind();
                        case 15:
                            return weatherInfo.getUv();
                        case 16:
                            return weatherInfo.getHumidity();
                        // 21 and 23 both format the state's update time as a date, and 22 formats
                        // it as a short time.
                        case 21:
                            return DateFormatter.formatDate(state.getUpdateTime());
                        case 22:
                            return DateFormatter.formatShortTime(state.getUpdateTime());
                        case 23:
                            return DateFormatter.formatDate(state.getUpdateTime());
                    }
                    return null;
                } else {
                    if (index == 0) {
                        return "\u8bf7\u60a8\u6dfb\u52a0\u8981\u9884\u62a5\u7684\u57ce\u5e02";
                    }
                }
            } else {
                // Each call gets a fresh Calendar, so the day offsets are never cumulative. For
                // example, 36 always means today plus 3 days. Indexes 24–26, 28, 30 and 54 have no
                // case and return null.
                switch (index) {
                    case 27:
                        return DateFormatter.weekdayName(context, now);
                    case 29:
                        return DateFormatter.formatYear(now);
                    case 31:
                        return DateFormatter.format("MM/dd", now);
                    case 32:
                        return DateFormatter.format("MM-dd", now);
                    case 33:
                        return DateFormatter.format(monthDayFormat, now);
                    case 34:
                        now.add(Calendar.DAY_OF_YEAR, 1);
                        return DateFormatter.weekdayName(context, now);
                    case 35:
                        now.add(Calendar.DAY_OF_YEAR, 2);
                        return DateFormatter.weekdayName(context, now);
                    case 36:
                        now.add(Calendar.DAY_OF_YEAR, 3);
                        return DateFormatter.weekdayName(context, now);
                    case 37:
                        now.add(Calendar.DAY_OF_YEAR, 4);
                        return DateFormatter.weekdayName(context, now);
                    case 38:
                        now.add(Calendar.DAY_OF_YEAR, 5);
                        return DateFormatter.weekdayName(context, now);
                    // Forecast day n reads weather type index n+1, so date_1 at index 39 uses
                    // latestForecast[2]. A short array yields type 0 through safeIndex.
                    case 39:
                        return WeatherIcons.getWeatherText(context, safeIndex(latestForecast, 2));
                    case 40:
                        return WeatherIcons.getWeatherText(context, safeIndex(latestForecast, 3));
                    case 41:
                        return WeatherIcons.getWeatherText(context, safeIndex(latestForecast, 4));
                    case 42:
                        return WeatherIcons.getWeatherText(context, safeIndex(latestForecast, 5));
                    case 43:
                        return WeatherIcons.getWeatherText(context, safeIndex(latestForecast, 6));
                    case 44:
                        now.add(Calendar.DAY_OF_YEAR, 1);
                        return DateFormatter.format(monthDayFormat, now);
                    case 45:
                        now.add(Calendar.DAY_OF_YEAR, 2);
                        return DateFormatter.format(monthDayFormat, now);
                    case 46:
                        now.add(Calendar.DAY_OF_YEAR, 3);
                        return DateFormatter.format(monthDayFormat, now);
                    case 47:
                        now.add(Calendar.DAY_OF_YEAR, 4);
                        return DateFormatter.format(monthDayFormat, now);
                    case 48:
                        now.add(Calendar.DAY_OF_YEAR, 5);
                        return DateFormatter.format(monthDayFormat, now);
                    case 49:
                        now.add(Calendar.DAY_OF_YEAR, 1);
                        return DateFormatter.format("M.d", now);
                    case 50:
                        now.add(Calendar.DAY_OF_YEAR, 2);
                        return DateFormatter.format("M.d", now);
                    case 51:
                        now.add(Calendar.DAY_OF_YEAR, 3);
                        return DateFormatter.format("M.d", now);
                    case 52:
                        now.add(Calendar.DAY_OF_YEAR, 4);
                        return DateFormatter.format("M.d", now);
                    case 53:
                        now.add(Calendar.DAY_OF_YEAR, 5);
                        return DateFormatter.format("M.d", now);
                }
            }
        } catch (Exception e) {
        }
        // Reached only for indexes with no case, for index 13 with an invalid temperature, or
        // after an exception. value is never assigned, so the result is null.
        return value;
    }
    
	/**
	 * day is used directly as the array index, so day 1 reads highs[1]. It returns "--" when the
	 * array is too short or the value fails isValidTemp.
	 */
	private String formatHighTemp(int day, DropWaterInfo info) {
		int[] highs = info.getHighTemps();
		if (highs.length > day) {
			if (DropWaterInfo.isValidTemp(highs[day]))
				return String.valueOf(highs[day]);
		}
		return "--";
	}
	
	/**
	 * This is the low-temperature counterpart of formatHighTemp, with the same "--" result for a
	 * missing or invalid day.
	 */
	private String formatLowTemp(int day, DropWaterInfo info) {
		int[] lows = info.getLowTemps();
		if (lows.length > day) {
			if (DropWaterInfo.isValidTemp(lows[day]))
				return String.valueOf(lows[day]);
		}
		return "--";
	}

    /**
     * Draws every image item from the skin: clock digits, colon, am/pm marker, current and
     * forecast weather icons, and custom images. The time and forecast types are read once, so all
     * items in one render agree.
     */
    private void drawTimeAndIcons(Canvas canvas) {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int min = now.get(Calendar.MINUTE);
        // 12-hour conversion: 13 becomes 1, 0 becomes 12, and 12 stays 12. In 24-hour mode the
        // hour is kept as is.
        if (!is24HourFormat(context)) {
            if (hour > 12) {
                hour -= 12;
            } else if (hour == 0) {
                hour = 12;
            }
        }
        int currentIcon = data.getStyle();
        int[] latest = this.weatherProvider.getForecastArrays(
                data.getLocation().getKey()
        ).getWeatherTypes();
        List list = template.getParser().getImageItems();
        for (int i = 0; i < list.size(); i++) {
            SkinInfo info = (SkinInfo) list.get(i);
            if ("ND_TIME_HOUR_POSITION_1".equals(info.type)) {
                // The hour and minute are split into tens and units. At 9:05 the digits are 0, 9,
                // 0 and 5, and the leading 0 is drawn as an image too.
                drawDigit(canvas, hour / 10, info);
            } else if ("ND_TIME_HOUR_POSITION_2".equals(info.type)) {
                drawDigit(canvas, hour % 10, info);
            } else if ("ND_TIME_MINUTE_POSITION_1".equals(info.type)) {
                drawDigit(canvas, min / 10, info);
            } else if ("ND_TIME_MINUTE_POSITION_2".equals(info.type)) {
                drawDigit(canvas, min % 10, info);
            } else if ("ND_TIME_COLON".equals(info.type)) {
                drawImageFile(canvas, template.currentPath + "colon.png", info);
            } else if ("ND_TIME_AMPM".equals(info.type)) {
                // The am/pm image is drawn only in 12-hour mode, and comes from the skin folder as
                // am.png or pm.png.
                if (!is24HourFormat(context)) {
                    int ampm = now.get(Calendar.AM_PM);
                    String tag;
                    StringBuffer buf = new StringBuffer(template.currentPath);
                    if (ampm == Calendar.AM) {
                        tag = "am.png";
                    } else {
                        tag = "pm.png";
                    }
                    buf.append(tag);
                    drawImageFile(canvas, buf.toString(), info);
                }
            } else if ("ND_WEATHER_ICON_CURRENT".equals(info.type)) {
                // Only the current icon passes true, so only it can receive the loaded-state flag
                // in drawWeatherIcon.
                drawWeatherIcon(canvas, currentIcon, true, info);
            } else if ("ND_WEATHER_ICON_FORECAST_DAY_1".equals(info.type)) {
                // As in resolvePlaceholder, forecast day n uses weather type index n+1.
                drawWeatherIcon(canvas, safeIndex(latest, 2), false, info);
            } else if ("ND_WEATHER_ICON_FORECAST_DAY_2".equals(info.type)) {
                drawWeatherIcon(canvas, safeIndex(latest, 3), false, info);
            } else if ("ND_WEATHER_ICON_FORECAST_DAY_3".equals(info.type)) {
                drawWeatherIcon(canvas, safeIndex(latest, 4), false, info);
            } else if ("ND_WEATHER_ICON_FORECAST_DAY_4".equals(info.type)) {
                drawWeatherIcon(canvas, safeIndex(latest, 5), false, info);
            } else if ("CT_WEATHER_ICON_FORECAST_DAY_5".equals(info.type)) {
                drawWeatherIcon(canvas, safeIndex(latest, 6), false, info);
            } else if ("ND_CUSTOM".equals(info.type)) {
                // Custom images are resolved relative to the skin folder using the path stored on
                // the item.
                drawImageFile(canvas, template.currentPath + info.path, info);
            }
        }
    }

    /**
     * Returns 0 when idx is past the end of the array. Callers pass that 0 on as a weather type.
     */
    private int safeIndex(int[] arr, int idx) {
        if (arr.length > idx) {
            return arr[idx];
        }
        return 0;
    }

    /**
     * Opens an icon stream for the weather type through a chain of fallbacks, draws it into the
     * item bounds, and always closes the stream.
     */
    private void drawWeatherIcon(Canvas canvas, int weatherType, boolean isClock, SkinInfo info) {
        InputStream in = null;
        String iconText = WeatherIcons.getWeatherText(context, weatherType);
        // This flag is true only for the current-weather icon while the state reports loaded. It
        // is passed to both the built-in and the skin-file lookups.
        boolean isNight = isClock && data.isLoaded();
        // The built-in update icon is used only while updating, when the type has no text, and
        // when the network was available at construction.
        if (updating && TextUtils.isEmpty(iconText) && hasNetwork) {
            in = context.getResources().openRawResource(R.drawable.weather_icon_na_update);
        } else {
            // If the skin has its own icons, the file named by DefaultSkinHelper is read from the
            // skin folder. Any failure there falls back to the built-in icon set for the same
            // type.
            try {
                if (template.getParser().isBuiltInIcons()) {
                    in = config.loadSkinStream(context, weatherType, template.getParser().iconSet, isNight);
                } else {
                    String fileName = DefaultSkinHelper.getSkinPathFor(context, weatherType, isNight);
                    String path = template.currentPath + fileName;
                    if (template.isAbsolute) {
                        in = new FileInputStream(path);
                    } else {
                        in = SkinAssets.openStream(context, path);
                    }
                }
            } catch (Exception e) {
                in = config.loadSkinStream(context, weatherType, template.getParser().iconSet, isNight);
                e.printStackTrace();
            }
        }
        // A null stream reaches drawStream, where the decode failure is swallowed, so the item is
        // left blank.
        try {
            drawStream(in, info, canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Returns false when the file cannot be opened or drawn. The image is read from disk for
     * absolute skins and from assets otherwise.
     */
    private boolean drawImageFile(Canvas canvas, String filePath, SkinInfo info) {
        InputStream in = null;
        try {
            if (template.isAbsolute) {
                in = new FileInputStream(new File(filePath));
            } else {
                in = SkinAssets.openStream(context, filePath);
            }
            drawStream(in, info, canvas);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Draws one clock digit from the image "n" plus the digit, for example n7.png.
     */
    private void drawDigit(Canvas canvas, int digit, SkinInfo info) {
        InputStream in = null;
        String res = "n" + digit;
        try {
            // With built-in digits, only digitStyle 1 opens an image. Any other style leaves the
            // stream null, so nothing is drawn.
            if (template.getParser().isBuiltInDigits()) {
                if (template.getParser().digitStyle == 1) {
                    in = config.openDigitIcon(context, digit);
                }
            } else {
                String path = template.currentPath + res + ".png";
                if (template.isAbsolute) {
                    in = new FileInputStream(path);
                } else {
                    in = SkinAssets.openStream(context, path);
                }
            }
        } catch (IOException e) {
            // Only an IOException, such as a missing skin file, reaches this branch. The built-in
            // drawable with the same name is used only when digitStyle is 0.
            if (template.getParser().digitStyle == 0) {
                in = config.openDrawable(context, res);
            }
        }
        if (in == null) {
            return;
        }
        try {
            drawStream(in, info, canvas);
        } catch (Exception e) {
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Draws the skin background, or the built-in one for the layout size when the skin has none or
     * it fails to open, into the parser's background bounds.
     */
    private void drawBackground(Canvas canvas) {
        InputStream in = null;
        try {
            boolean is4x1;
            if (layoutType == 0) {
                is4x1 = true;
            } else {
                is4x1 = false;
            }
            if (!template.getParser().isBuiltInBackground()) {
                String bgPath = template.currentPath + (is4x1 ? "widget_4x1_bk.png" : "widget_4x2_bk.png");
                try {
                    if (template.isAbsolute) {
                        // For absolute skins, the lowercase "4x" name is tried first, then the
                        // uppercase "4X" name. Asset skins only try the lowercase name.
                        if (!new File(bgPath).exists()) {
                            bgPath = template.currentPath + (is4x1 ? "widget_4X1_bk.png" : "widget_4X2_bk.png");
                        }
                        in = new FileInputStream(new File(bgPath));
                    } else {
                        in = SkinAssets.openStream(context, bgPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This covers three cases: a built-in background, a missing file, and an open failure,
            // each falling back to the built-in drawable.
            if (in == null) {
                in = config.openDrawable(context, is4x1 ? "widget_4x1_bk" : "widget_4x2_bk");
            }
            if (in != null) {
                drawStream(in, template.getParser().background, canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Decodes the stream and draws it once into info.bounds. Any decode or draw failure is
     * ignored, so that item simply stays blank.
     */
    private void drawStream(InputStream in, SkinInfo info, Canvas canvas) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(in);
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setBounds(info.bounds);
            drawable.draw(canvas);
            if (drawable != null) {
                drawable.setCallback(null);
            }
        } catch (Exception e) {
        } finally {
            // The decoded bitmap is only needed for this one draw, because its pixels are already
            // on the widget canvas. It is recycled right away to free memory.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * A null stream is allowed, and errors while closing are ignored.
     */
    private static final void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ex) {
        }
    }

    public int getLayoutType() {
        return layoutType;
    }

    /**
     * Reads the system time_12_24 setting. An unset value, or anything other than "24", is treated
     * as 12-hour format.
     */
    private static boolean is24HourFormat(Context context) {
        String value = Settings.System.getString(
                context.getContentResolver(),
                "time_12_24"
        );
        return value != null && value.equals("24");
    }
}
