/*
 * Bottom bar of a font preview, showing the font's name and style and one action button whose icon
 * reflects the font's state. setFont fills the text and calls refreshActionBtn; the button either
 * applies a font already on disk or downloads and unpacks it. A bus subscription made in
 * onFinishInflate keeps the button current when a download finishes, a font is applied, the local
 * list exits or edit mode changes. It lasts until recycleWhenContextDestroy is called.
 */
package com.dalneno.android.launcher91.themeshop.font.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.font.util.FontUtil;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.dalneno.http.Corgi;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.callback.FileCallback;
import com.nd.hilauncherdev.stat.StatConfig;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.FileUtils2;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import rx.Subscription;
import rx.functions.Action1;

public class PreviewBottomView extends RelativeLayout implements View.OnClickListener {
	
	
	/**
	 * Set by setFont; onClick and the download callbacks use it without a null check, so a font
	 * must be set before the button can be tapped.
	 */
	Font mFont;
	
	private Subscription mSubscription;
	
	private TextView mTitle;
	private TextView mSubtitle;
	ImageView mActionBtn;

	public PreviewBottomView(Context context) {
		super(context);
	}

	public PreviewBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mTitle = (TextView) findViewById(R.id.view_ts_font_bottom_title);
		mSubtitle = (TextView) findViewById(R.id.view_ts_font_bottom_subtitle);
		
		mActionBtn = (ImageView) findViewById(R.id.view_ts_font_bottom_action_btn);
		mActionBtn.setOnClickListener(this);
		
		initEventBus();
	}
	
	private void initEventBus() {
		mSubscription = RxBusHolder.getBus().toObservable(RxEvent.class).subscribe(new Action1<RxEvent>() {

			@Override
			public void call(RxEvent event) {
				// A download success event counts only for the font whose id it carries, e.g. a
				// value of 7 updates the bar showing font 7 and no other.
				if (event == RxEvent.FONT_DOWNLOAD_SUCC && mFont != null && event.value() == mFont.idOfFont) {
					mActionBtn.setImageResource(R.drawable.ic_ts_font_bottom_check);
				} else if (event == RxEvent.FONT_APPLY_SUCC || event == RxEvent.FONT_LOCAL_EXIT || event == RxEvent.FONT_REFRESH_BOTTOM) {
					refreshActionBtn();
				}
			}
		});
	}
	
	public void recycleWhenContextDestroy() {
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
	}
	
	public void setFont(Font font) {
		this.mFont = font;
		fillFontInfo(font);
	}
	
	private void fillFontInfo(Font font) {
		mTitle.setText(font.nameOfFont);
		mSubtitle.setText(font.styleOfFont);
		refreshActionBtn();
	}
	
	/**
	 * Decision order: edit mode hides the button; a font not on disk shows download; a font on
	 * disk that is the default (id 0) or has a local path is hidden while in use and otherwise
	 * shows use; any other font on disk shows the check icon. A null font leaves the button
	 * unchanged.
	 */
	final void refreshActionBtn() {
		if (mFont != null) {
			if (mFont.isEditMode()) {
				mActionBtn.setVisibility(View.GONE);
			} else {
				mActionBtn.setVisibility(View.VISIBLE);
				if (FontUtil.checkFontExist(mFont.idOfFont)) {
					if (mFont.idOfFont == 0 || !TextUtils.isEmpty(mFont.localPath)) {
						if (FontUtil.checkFontUsing(mFont.idOfFont)) {
							mActionBtn.setVisibility(View.GONE);
						} else {
							mActionBtn.setImageResource(R.drawable.ic_ts_font_bottom_use);
						}
					} else {
						mActionBtn.setImageResource(R.drawable.ic_ts_font_bottom_check);
					}
				} else {
					mActionBtn.setImageResource(R.drawable.ic_ts_font_bottom_download);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == mActionBtn.getId()) {
			// Applying posts FONT_APPLY_SUCC, which refreshes this bar and makes PreviewUsingFlag
			// re-check whether its item is in use.
			if (FontUtil.checkFontExist(mFont.idOfFont)) {
				FontUtil.applyFont(getContext(), mFont.idOfFont);
				RxBusHolder.getBus().post(RxEvent.FONT_APPLY_SUCC);
			} else {
				downloadFont();
			}
		}
	}

	private void downloadFont() {
		FBAnalytics.submitEvent(getContext(), "download_resource_begin");
		try {
			// The request is tagged with the font id and saved into the zip folder under the
			// encoded id plus ".zip".
			Corgi.get().tag(String.valueOf(mFont.idOfFont)).url(mFont.urlOfDownload).build()
			.enqueue(new FileCallback(Constants.FONT_ZIP,
					LauncherUtils.encodeText(String.valueOf(mFont.idOfFont)) + ".zip") {

				@Override
				public void onError(RequestCall call, int statusCode, String message, Exception e) {
					// Failures are only logged; the button keeps its download icon.
					if (e != null) {
						e.printStackTrace();
					}
				}

				@Override
				public void onResponse(Object result, String url) {
					super.onResponse(result, url);
					File response = (File) result;
					if (response != null && response.exists()) {
						String fontPath = FontUtil.getFontPath(mFont.idOfFont);
						// The archive is unpacked into the font's folder only if every entry stays
						// inside it.
						if (entriesStayInFolder(response, fontPath)) {
							FileUtils2.unzip(response.getAbsolutePath(), fontPath, false);
						}
					}
					// The event carries the font id that initEventBus matches against the shown
					// font.
					RxBusHolder.getBus().post(RxEvent.FONT_DOWNLOAD_SUCC.value(mFont.idOfFont));
					Toast.makeText(getContext(), R.string.common_download_success, Toast.LENGTH_SHORT).show();
					// The same stat call runs with 1 when a ".zip" download is queued and with 4
					// when its response arrives.
					if (mFont.urlOfDownload.endsWith(".zip")) {
						StatConfig.reportPlace(mFont.idOfFont, 4, 2026);
					}
				}
			});
			if (mFont.urlOfDownload.endsWith(".zip")) {
				StatConfig.reportPlace(mFont.idOfFont, 1, 2026);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean entriesStayInFolder(File zip, String folder) {
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(zip);
			// A separator is appended to both paths so that a sibling such as font12 does not pass
			// as a child of font1; an entry naming the folder itself resolves to base exactly and
			// is accepted.
			String base = new File(folder).getCanonicalPath() + File.separator;
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String target = new File(folder, entry.getName()).getCanonicalPath() + File.separator;
				// Canonical paths resolve "..", so an entry such as "../x" lands outside base and
				// rejects the whole archive.
				if (!target.startsWith(base)) {
					return false;
				}
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
