/*
 * Result screen hosting a PowerSaveADView. After inflation it links the ad view back to itself and
 * gives the close button a ResultClickListener. showResult resumes the ad view, sets the title and
 * submits a page-start event for adType 6, 3 or 4, and detaching submits the matching page-end
 * event. An ad click reaches notifyCallback, which calls the dismiss listener if one is set.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;

public class PowerSaveResultView extends RelativeLayout {

  private PowerSaveADView adView;
  private TextView titleText;
  private View closeButton;

  private int adType;

  private OnDismissListener resultCallback;

  public PowerSaveResultView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Forwarded only once the ad view exists; a value set before inflation finishes is not re-sent
   * by onFinishInflate.
   */
  public void setAdType(int adType) {
    this.adType = adType;
    if (adView != null) {
      adView.setAdType(adType);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    adView = (PowerSaveADView)findViewById(R.id.ad_body);
    titleText = (TextView)findViewById(R.id.title);
    closeButton = findViewById(R.id.close);
    // 连接结果、广告view
    adView.setResultView(this);
    closeButton.setOnClickListener(new ResultClickListener(this));
  }

  public void showResult(String title) {
    adView.resume();
    titleText.setText(title);
    // Types 3 and 4 also set the title to 15 sp; any other type submits no event.
    if (adType == 6) {
      BussinessAnalytics.submitPageStartEvent(getContext(), 41060001);
    } else if (adType == 3){
      titleText.setTextSize(15);
      BussinessAnalytics.submitPageStartEvent(getContext(), 41010002);
    } else if (adType == 4) {
      titleText.setTextSize(15);
      BussinessAnalytics.submitPageStartEvent(getContext(), 41010003);
    }
  }

  public void notifyCallback() {
    if (resultCallback != null) {
      resultCallback.onDismiss();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Uses the same id per type as showResult, so each page-start event has a matching page-end
    // event.
    if (adType == 6) {
      BussinessAnalytics.submitPageEndEvent(getContext(), 41060001);
    } else if (adType == 3){
      BussinessAnalytics.submitPageEndEvent(getContext(), 41010002);
    } else if (adType == 4) {
      BussinessAnalytics.submitPageEndEvent(getContext(), 41010003);
    }
  }

  public void setOnResultCallback(OnDismissListener onResultCallback) {
    this.resultCallback = onResultCallback;
  }

}
