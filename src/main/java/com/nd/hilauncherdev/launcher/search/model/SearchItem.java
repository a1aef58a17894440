/*
 * Represents one search result row: a key that decides equality, display text and description, an
 * icon, and a lazily created map of extras. The extras map holds the intent, package name and
 * image URI under string keys. getHighlightedText renders the text as HTML, wrapping the
 * characters at chosen indices in font tags of the highlight colour. The result is computed on
 * first use and cached.
 */
package com.nd.hilauncherdev.launcher.search.model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.HashMap;
import java.util.Map;

public class SearchItem {

	@SuppressWarnings("unused")
	private final String highlightFormat = "<font color='%s'>%s</font>";

	public static final String ICON_RES_ID_KEY = "iconResId";

	public static final String ICON_RES_NAME_KEY = "iconResName";

	public static final String OPERATE_MODE_KEY = "operateMode";

	public static final String HOTWORD_ITEM_KEY = "hotwordItem";

	public static final String APP_MARKET_ITEM_KEY = "appMarketItem";

	public static final String VERSION_KEY = "version";

	public static final String VERSION_CODE_KEY = "versionCode";

	public static final String SIZE_KEY = "size";

	public static final String PACKAGE_NAME_KEY = "packageName";

	public static final String DURATION_KEY = "duration";

	public static final String BUCKET_ID_KEY = "bucketId";

	public static final String BUCKET_NAME_KEY = "bucketName";

	private static final String DEFAULT_HIGHLIGHT_COLOR = "#ff0000";

	public static final int STATE_NONE = 0;

	public static final int STATE_ONE = 1;

	public static final int STATE_TWO = 2;

	public static final int TYPE_1 = 1;

	public static final int TYPE_2 = 2;

	public static final int TYPE_3 = 3;

	public static final int TYPE_4 = 4;

	public static final int TYPE_5 = 5;

	public static final int TYPE_6 = 6;

	public static final int TYPE_7 = 7;

	public static final int TYPE_8 = 8;

	public static final int TYPE_9 = 9;

	public static final int TYPE_10 = 10;

	public static final int TYPE_11 = 11;

	public static final int TYPE_12 = 12;

	public static final int TYPE_13 = 13;

	public static final int TYPE_14 = 14;

	public static final int TYPE_15 = 15;

	public static final int TYPE_16 = 16;

	public static final int TYPE_17 = 17;

	public static final int TYPE_18 = 18;

	public static final int TYPE_19 = 19;

	/**
	 * Only this key is compared by equals, so two items with the same key are equal whatever their
	 * text.
	 */
	public String key = "";

	public CharSequence text = "";

	public CharSequence description = "";

	public Bitmap icon;

	public int priority = 0;

	public boolean checked = false;

	private CharSequence title = "";

	public AppInfo launcherInfo;

	private String highlightedText = "";

	private CharSequence highlightColor = "";

	private Integer[] highlightIndices;

	/**
	 * Raw map with arbitrary keys. The typed accessors use the keys "intent", "packageName" and
	 * "imageUri", and they cast on read.
	 */
	private Map extras;

	public SearchItem() {
	}

	public SearchItem(CharSequence title, CharSequence highlightColor) {
		this.title = title;
		this.highlightColor = highlightColor;
	}

	public SearchItem(CharSequence title) {
		this(title, DEFAULT_HIGHLIGHT_COLOR);
	}

	public String getTitle() {
		// The stored CharSequence is cast to String, so a title given as another CharSequence type
		// throws ClassCastException.
		return (String) title;
	}

	public Intent getIntent() {
		return (Intent) getExtra("intent");
	}

	public String getIntentUri() {
		Intent intent = getIntent();
		return intent == null ? "" : intent.toUri(0);
	}

	/**
	 * A parse failure is printed and ignored, leaving any earlier intent in place.
	 */
	public void setIntentUri(String intentUri) {
		try {
			putExtra("intent", Intent.parseUri(intentUri, 0));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setIntent(Intent intent) {
		putExtra("intent", intent);
	}

	public void setPackageName(String packageName) {
		putExtra("packageName", packageName);
	}

	public String getPackageName() {
		return (String) getExtra("packageName");
	}

	public String getImageUri() {
		return (String) getExtra("imageUri");
	}

	public void setImageUri(String imageUri) {
		putExtra("imageUri", imageUri);
	}

	/**
	 * The map is created on the first put, so getExtra returns null for every key until something
	 * is stored.
	 */
	public void putExtra(Object key, Object data) {
		if (extras == null) {
			extras = new HashMap();
		}
		extras.put(key, data);
	}

	public Object getExtra(Object key) {
		return extras == null ? null : extras.get(key);
	}

	public String getHighlightedText() {
		// An empty string marks the cache as not yet filled. Index or text changes after the first
		// render are not reflected, but content that renders to empty is recomputed on each call.
		if ("".equals(highlightedText)) {
			highlightedText = highlight((String) text);
		}
		return highlightedText;
	}

	public String getDescription() {
		return description == null ? "" : (String) description;
	}

	public void setHighlightIndices(Integer[] indices) {
		this.highlightIndices = indices;
	}

	/**
	 * Indices must be ascending, unique and inside content, or charAt and substring throw.
	 * Example: content "abc" with indices {0, 2} yields a in a font tag, then plain b, then c in a
	 * font tag.
	 */
	private String highlight(String content) {
		if (highlightIndices == null || TextUtils.isEmpty(content)) {
			return content == null ? "" : content;
		}

		StringBuilder result = new StringBuilder();

		int preIndex = 0;
		for (int i = 0; i < highlightIndices.length; i++) {
			int n = highlightIndices[i];
			char c = content.charAt(n);
			String highlighted = String.format(highlightFormat, highlightColor,
					c);
			result.append(content.substring(preIndex, n)).append(highlighted);
			preIndex = n + 1;
		}

		if (preIndex < content.length()) {
			result.append(content.substring(preIndex));
		}

		return result.toString();
	}

	public float getScore() {
		return 0;
	}

	/**
	 * Casting the other object is safe because the instanceof check comes first. A null key on
	 * this item throws.
	 */
	@Override
	public boolean equals(Object o) {
		return (o instanceof SearchItem) && this.key.equals(((SearchItem) o).key);
	}

}
