/*
 * Fills a recycled top-menu row for one feed item and wires its click handlers. bind hides all
 * three containers, then uses type to show one of them and calls a helper. The helper loads
 * preview images, sets texts and attaches listeners from this package, and each listener keeps
 * this binder and the row. Type 9, 10 and 11 rows show fixed content, while types 5, 6 and 15 show
 * data from the ItemInfo. applyWallpaper throttles the request, derives a cached file path from
 * the item id, and applies the file directly or downloads it first; setWallpaper then records the
 * paths and posts a delayed toast.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.HashUtil;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.search.e.SearchConfig;
import com.nd.hilauncherdev.menu.topmenu.adapter.ClickThrottle;
import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.net.HttpClient2;

import java.io.File;

/**
 * Description: topmenu item binder impl
 */
public class TopMenuItemBinder implements TypedMenuItem {

	/**
	 * Chooses the container and helper that bind uses, and is also returned by getCardType. Only
	 * 5, 6, 9, 10, 11 and 15 have handling.
	 */
	public int type;
	/**
	 * Feed entry that listeners in this package read at click time; applyWallpaper overwrites its
	 * linkUrl.
	 */
	ItemInfo data;

	public TopMenuItemBinder() {
	}

	public TopMenuItemBinder(ItemInfo data) {
		this.data = data;
	}

	@Override
	public void prepare(ViewGroup parent) {
	}

	@Override
	public void bind(ViewGroup parent, ListViewItemView itemView) {
		RelativeLayout container1 = (RelativeLayout) parent.findViewById(R.id.topmenu_container1);
		RelativeLayout container2 = (RelativeLayout) parent.findViewById(R.id.topmenu_container2);
		RelativeLayout container3 = (RelativeLayout) parent.findViewById(R.id.topmenu_container3);

		// Each bind first hides all containers and clears the row listener, because a recycled row
		// still holds the previous item's state. Each case then shows one container and may
		// install a new listener.
		container1.setVisibility(View.GONE);
		container2.setVisibility(View.GONE);
		container3.setVisibility(View.GONE);
		parent.setOnClickListener(null);

		switch (type) {
		case 5:
			container1.setVisibility(View.VISIBLE);
			bindBannerItem(parent, itemView);
			break;
		case 6:
			container2.setVisibility(View.VISIBLE);
			bindThemeItem(parent, itemView);
			break;
		case 11:
			container2.setVisibility(View.VISIBLE);
			bindMoreButton(parent);
			break;
		case 9:
		case 10:
			container1.setVisibility(View.VISIBLE);
			bindActionButtons(parent);
			break;
		case 15:
			container3.setVisibility(View.VISIBLE);
			bindWallpaperItem(parent, itemView);
			break;
		// Any other type leaves all three containers hidden and the row without a listener.
		default:
			break;

		}
	}

	@Override
	public int getCardType() {
		return type;
	}

	/**
	 * Shows the fixed more icon with a six-dot label and no item data. The row keeps the null
	 * listener that bind set.
	 */
	private void bindMoreButton(final View parent) {
		ImageView icon = (ImageView) parent.findViewById(R.id.topmenu_container_icon);
		LinearLayout content = (LinearLayout) parent.findViewById(R.id.topmenu_container_content);
		icon.setVisibility(View.VISIBLE);
		content.setVisibility(View.GONE);
		icon.setBackgroundDrawable(parent.getContext().getResources().getDrawable(R.drawable.topmenu_more));
		TextView forward = (TextView) parent.findViewById(R.id.topmenu_container2_action);
		forward.setText("......");
		// 不响应点击
		forward.setOnClickListener(null);
	}

	/**
	 * Types 9 and 10 ignore data and show built-in shortcut content in the first container.
	 */
	private void bindActionButtons(View parent) {
		ImageView icon = (ImageView) parent.findViewById(R.id.topmenu_container_bg);
		LinearLayout content = (LinearLayout) parent.findViewById(R.id.topmenu_container_content);
		TextView label = (TextView) parent.findViewById(R.id.topmenu_container_action);
		TextView txt = (TextView) parent.findViewById(R.id.topmenu_container_txt);

		// The label relays its clicks to the row, so a click on the label or the row runs the
		// listener that the type branch below installs.
		label.setOnClickListener(new ForwardClickListener(this, parent));

		content.setVisibility(View.GONE);
		icon.setVisibility(View.VISIBLE);

		Context context = parent.getContext();
		if (type == 9) {
			// When AdListFetcher is disabled, the row becomes a settings entry whose description
			// has app_name formatted into it. Otherwise it opens the theme shop.
			if (!AdListFetcher.isEnabled(context)) {
				icon.setBackgroundResource(R.drawable.topmenu_setting);
				label.setText(context.getText(R.string.setting_label));
				txt.setText(String.format(context.getText(R.string.topmenu_setting_desc).toString(),
						context.getString(R.string.app_name)));
				parent.setOnClickListener(new SettingsClickListener(this, parent));
			} else {
				icon.setBackgroundResource(R.drawable.topmenu_theme);
				label.setText(context.getText(R.string.topmenu_action_button));
				txt.setText(context.getText(R.string.topmenu_action_button_desc));
				parent.setOnClickListener(new ThemeShopClickListener(this, parent));
			}
		} else if (type == 10) {
			icon.setBackgroundResource(R.drawable.topmenu_wallpaper);
			label.setText(context.getText(R.string.topmenu_action_button));
			txt.setText(context.getText(R.string.topmenu_action_wallpaper_desc));
			parent.setOnClickListener(new WallpaperTabClickListener(this, parent));
		}

	}

	/**
	 * A click anywhere on the row opens data.linkUrl through ActionClickListener2.
	 */
	private void bindWallpaperItem(final View parent, ListViewItemView itemView) {
		ImageView img = (ImageView) parent.findViewById(R.id.topmenu_container3_img);
		loadImage(parent.getContext(), img, data.previewUrl);

		TextView txt = (TextView) parent.findViewById(R.id.topmenu_container3_txt);
		txt.setText(data.title);

		parent.setOnClickListener(new ActionClickListener2(this, parent));
	}

	private void bindBannerItem(final View parent, ListViewItemView itemView) {
		ImageView img = (ImageView) parent.findViewById(R.id.topmenu_container_bg);
		LinearLayout content = (LinearLayout) parent.findViewById(R.id.topmenu_container_content);
		TextView label = (TextView) parent.findViewById(R.id.topmenu_container_action);
		TextView txt = (TextView) parent.findViewById(R.id.topmenu_container_txt);
		// Label clicks are passed on to the row, so the label and the row share
		// ThemeDetailClickListener.
		label.setOnClickListener(new ProxyClickListener(this, parent));

		// previewUrl holds one URL or several joined by ';'. Exactly two parts show two images
		// side by side; any other count shows the first part alone. For example, "a;b;c" shows
		// only a, and "a;" also splits to one part.
		final String[] urls = data.previewUrl.split(";");
		if (urls.length == 2) {
			content.setVisibility(View.VISIBLE);
			img.setVisibility(View.GONE);

			final PopularDuADImageView leftImg = (PopularDuADImageView) parent
					.findViewById(R.id.topmenu_container_content_leftImg);
			final PopularDuADImageView rightImg = (PopularDuADImageView) parent
					.findViewById(R.id.topmenu_container_content_rightImg);
			leftImg.setHeightCompareWidthScale(1.0f);
			rightImg.setHeightCompareWidthScale(1.0f);
			loadImage(parent.getContext(), leftImg, urls[0]);
			loadImage(parent.getContext(), rightImg, urls[1]);
		} else {
			content.setVisibility(View.GONE);
			img.setVisibility(View.VISIBLE);
			loadImage(parent.getContext(), img, urls[0]);
		}

		label.setText(parent.getContext().getText(R.string.lock_slide_ad));
		txt.setText(data.title);
		parent.setOnClickListener(new ThemeDetailClickListener(this, parent));
	}

	private void bindThemeItem(final View parent, ListViewItemView itemView) {
		final ImageView img = (ImageView) parent.findViewById(R.id.topmenu_container_icon);
		LinearLayout content = (LinearLayout) parent.findViewById(R.id.topmenu_container_content);
		img.setVisibility(View.VISIBLE);
		content.setVisibility(View.GONE);

		// img1 is looked up by the same id as img, so it is the same icon view that was just made
		// visible.
		ImageView img1 = (ImageView) parent.findViewById(R.id.topmenu_container_icon);
		TextView txt = (TextView) parent.findViewById(R.id.topmenu_container2_action);
		loadImage(parent.getContext(), img1, data.previewUrl);
		txt.setText(parent.getContext().getText(R.string.topmenu_download_theme));
		// Only the action text gets a listener; the row keeps the null listener that bind set.
		txt.setOnClickListener(new ActionClickListener(this, parent));
	}

	/**
	 * Returns early when the link is empty, and also when another throttled click occurred in the
	 * last 3 seconds.
	 */
	final void applyWallpaper(View parent) {
		if (TextUtils.isEmpty(data.linkUrl))
			return;
		// The throttle is checked after the empty-link test, so an item with no link does not use
		// up the shared 3-second window.
		if (!ClickThrottle.isClickAllowed())
			return;
		// Only links containing "http" get the common request parameters appended; any other link
		// is downloaded as stored.
		if (!TextUtils.isEmpty(data.linkUrl) && data.linkUrl.contains("http")) {
			StringBuffer sb = new StringBuffer(data.linkUrl);
			// data.linkUrl is overwritten with the extended url, and the download below uses this
			// value.
			HttpClient2.appendCommonParams(parent.getContext(), sb, null);
			data.linkUrl = sb.toString();
		}
		// The file name is a hash of the item id, so each item maps to one cached file, and a
		// repeat apply reuses it without downloading again. For example, id 42 maps to the
		// wallpaper dir plus the hash of "42" plus ".jpg".
		String path = PathUtil.getWallpaperDir() + "/" + HashUtil.hash(data.id + "") + ".jpg";
		if (new File(path).exists()) {
			setWallpaper(parent, path);
		} else {
			ToastUtil.show(parent.getContext(), R.string.topmenu_download_tip);
			// If download returns non-null, the wallpaper is applied right away; otherwise this
			// method does nothing more.
			if (SearchConfig.getInstance().download(data.linkUrl, path, new ImageLoadListener(this, parent, path)) != null) {
				setWallpaper(parent, path);
			}
		}
	}

	void setWallpaper(View parent, String path) {
		LauncherPreferences pref = LauncherPreferences.getInstance();
		String oldPath = pref.getCurWallpaperPath();
		// The saved paths change only when the new path differs from the current one, so applying
		// the same wallpaper again keeps the earlier previous path. An empty old path is stored as
		// "".
		if (StringUtils.isEmpty((CharSequence) oldPath) || !oldPath.equals(path)) {
			pref.setPreWallpaperPath(StringUtils.isEmpty((CharSequence) oldPath) ? "" : oldPath);
			pref.setCurWallpaperPath(path);
		}
		PathUtil.applyWallpaper(parent.getContext(), path);
		// The toast is posted on the row 1500 ms after the apply call returns.
		parent.postDelayed(new ToastRunnable(this, parent), 1500);
	}

	private void loadImage(Context context, ImageView img, String url) {
		// The same default theme drawable is passed for both drawable arguments.
		ImageLoader.loadImageWithPlaceholder(context, img, url, R.drawable.common_default_theme, R.drawable.common_default_theme);
	}

}
