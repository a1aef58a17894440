/*
 * Top part of the cleaner result screen, showing how much memory was cleaned. updateProgress picks
 * the text by amount. Above 10 MB, or at most 10 MB in personal mode with the figure tripled, it
 * shows the message and percentage row through setMessage; otherwise it shows a plain low-memory
 * line. bindAd fills the same row from a recommended app and makes the whole view clickable. A
 * click then dispatches that app's action and tells the result view to close.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.recommend.click.AdClickDispatcher;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.R;

public class PushNotifCleanerTopView extends RelativeLayout implements View.OnClickListener {
	PushNotifCleanerResultView resultView;
	private static final int LOW_THRESHOLD_MB = 2;
	private static final int MID_THRESHOLD_MB = 3;
	private static final int HIGH_THRESHOLD_MB = 10;
	private boolean showPersonal = false;

	public PushNotifCleanerTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setCleanerWidget1x1ResultView(PushNotifCleanerResultView resultView){
		this.resultView = resultView;
	}

	public void setShowResultPersonal(boolean isPersonal){
		showPersonal = isPersonal;
	}

	public void updateProgress(float cleanedNum, float totalNum) {
		setVisibility(View.VISIBLE);
		updateForLevel(cleanedNum, totalNum);
	}

	/**
	 * Shows the message row in place of the plain text. An empty message is replaced by the
	 * junk_notif_message format with the amount in a font tag, turned into plain text by
	 * toString(). The float prints with a decimal, e.g. 150.0MB.
	 */
	private void setMessage(float cleanedNum, float totalNum, TextView contentText, View openNotifLayout, String message){
		openNotifLayout.setVisibility(View.VISIBLE);
		contentText.setVisibility(View.GONE);
		((TextView)findViewById(R.id.pushnotif_result_view_tv_message)).setText(StringUtils.isEmpty((CharSequence)message) ? Html.fromHtml(String.format(getContext().getString(R.string.junk_notif_message), "<font color=\"#00aeff\">"+cleanedNum+"MB</font>")).toString() : message);
		TextView percentTv = (TextView)findViewById(R.id.pushnotif_result_view_tv_present);
		String[] presentor = getContext().getResources().getStringArray(R.array.junk_notif_present_mocker);
		// Percentage is cleaned / total * 100, truncated but at least 1, and placed in a randomly
		// picked junk_notif_present_mocker entry. For example, 150 of 2048 gives 7%, and 5 of 2048
		// gives 1%. A total of 0 divides to Infinity, which casts to 2147483647.
		percentTv.setText(String.format(presentor[(int)(Math.random()*presentor.length)], (cleanedNum / totalNum * 100 < 1 ? 1: (int)(cleanedNum / totalNum * 100))+"%"));
	}

	/**
	 * The item is kept as this view's tag for onClick to read back, and its note is used as the
	 * message, so an empty note falls back to the default text.
	 */
	private void bindAd(RecommendAppItem appItem, float cleanedNum, float totalNum){
		setTag(appItem);
		setOnClickListener(this);
		TextView contentText = (TextView) findViewById(R.id.cleaner_featured_content_view_pushnotif);
		View openNotifLayout = findViewById(R.id.cleaner_featured_open_notif_layout_pushnotif);
		findViewById(R.id.cleaner_featured_open_notif_layout_spilt_line_pushnotif).setVisibility(View.VISIBLE);
		setMessage(cleanedNum, totalNum, contentText, openNotifLayout, appItem.note);
		ImageView iconView = (ImageView) findViewById(R.id.iv_ad_icon_pushnotif);
		ImageLoader.loadImage(getContext(), iconView, appItem.url);
		findViewById(R.id.tv_ad_label_pushnotif).setVisibility(View.INVISIBLE);
	}

	private void updateForLevel(float cleanedNum, float totalNum) {
		TextView contentText = (TextView) findViewById(R.id.cleaner_featured_content_view_pushnotif);
		View openNotifLayout = findViewById(R.id.cleaner_featured_open_notif_layout_pushnotif);
		findViewById(R.id.cleaner_featured_open_notif_layout_spilt_line_pushnotif).setVisibility(View.GONE);
		// At or below 10 MB, personal mode triples the figure in both the message and the
		// percentage; for example, 4 MB shows as 12.0MB.
		if(cleanedNum <= HIGH_THRESHOLD_MB){
			if(showPersonal){
				setMessage(cleanedNum * 3, totalNum, contentText, openNotifLayout, null);
			} else {
				openNotifLayout.setVisibility(View.GONE);
				contentText.setVisibility(View.VISIBLE);
				contentText.setText(getContext().getString(R.string.junk_notif_low_memory));
			}
		} else {
			setMessage(cleanedNum, totalNum, contentText, openNotifLayout, null);
		}
		ImageView iconView = (ImageView) findViewById(R.id.iv_ad_icon_pushnotif);
		iconView.setImageResource(R.drawable.push_notif_cleaner_result_icon);
		// Here only the label gets a click listener, whereas bindAd makes the whole view
		// clickable.
		findViewById(R.id.tv_ad_label_pushnotif).setOnClickListener(new TopViewClickListener(this));
	}

	@Override
	public void onClick(View v) {
		RecommendAppItem item = (RecommendAppItem)v.getTag();
		AdClickDispatcher.dispatchAction(getContext(), item);
		resultView.notifyResultDone();
	}

}
