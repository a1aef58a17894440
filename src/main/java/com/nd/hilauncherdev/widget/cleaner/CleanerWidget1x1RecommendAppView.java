/*
 * Shows the first app that RecommendManager returns for purpose 602, and reports its show and
 * click. loadAd fills the title and description, stores the item as this view's tag and registers
 * this view as its click listener. onClick reads the item back from the tag, reports the click,
 * passes the item to AdClickDispatcher and asks the result view to close. A click can only reach
 * onClick after loadAd has found an item, because the listener and tag are set only then.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.recommend.RecommendManager;
import com.nd.android.launcherbussinesssdk.recommend.click.AdClickDispatcher;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.List;

/**
 * 显示推荐应用，使用 602 推荐条目
 *
 */
public class CleanerWidget1x1RecommendAppView extends RelativeLayout implements View.OnClickListener {

    /**
     * Action codes for reportEvent. Any other value reports nothing.
     */
    private static final int EVENT_SHOW = 2;
    private static final int EVENT_CLICK = 3;

    /**
     * 推荐条目的用途编号
     */
    private static final int RECOMMEND_PURPOSE = 602;

    private CleanerWidget1x1ResultView resultView;

    public CleanerWidget1x1RecommendAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 注入 Listener
     */
    public void setCleanerWidget1x1ResultView(CleanerWidget1x1ResultView resultView){
        this.resultView = resultView;
    }

    public void loadAd(){
        // 保存当前推荐数据，用于在点击时提交数据统计
        RecommendAppItem adItem = null;
        List<RecommendAppItem> namecardAdList = RecommendManager.getInstance().getAppsByPurpose(RECOMMEND_PURPOSE);
        // A null or empty list leaves adItem null, and loadAd then returns before touching the
        // views, tag or listener.
        if(namecardAdList != null && namecardAdList.size() > 0) {
            adItem= namecardAdList.get(0);
        }

        // 当前推荐为 null，无法显示
        if (adItem == null) {
            return;
        }
        TextView title = (TextView) this.findViewById(R.id.cleaner_widget_1x1_result_recommend_title);
        TextView desc = (TextView) this.findViewById(R.id.cleaner_widget_1x1_result_recommend_desc);

        // The title is a fixed prefix string followed by the app name.
        title.setText(getContext().getString(R.string.cleaner_widget_1x1_banner_title) + adItem.name);
        String sDesc = adItem.note;
        // An empty note falls back to the built-in banner description.
        if(StringUtils.isEmpty(sDesc)){
            sDesc = getContext().getString(R.string.cleaner_widget_1x1_banner_desc);
        }
        // The description can hold several variants separated by "---", and one is shown at
        // random. For example, "a---b---c" splits into three parts, and (int) (Math.random() * 3)
        // gives index 0, 1 or 2 with equal chance.
        String[] descArr = sDesc.split("---");
        desc.setText((null == descArr || descArr.length <= 0) ? "" : descArr[(int) (Math.random() * descArr.length)]);

        setOnClickListener(this);
        // The tag carries the item to onClick, so a click always acts on the item from the last
        // successful loadAd.
        setTag(adItem);
        reportEvent(EVENT_SHOW, adItem);

        String type = "";
        // The package name is prepended only when report_with_packagename is set; for example,
        // "zs" becomes the package name plus "_zs". onClick builds its "dj" label the same way.
        if (HiAnalytics.report_with_packagename) {
            type = getContext().getPackageName() + "_zs";
        } else {
            type = "zs";
        }
        HiAnalytics.submitEvent(getContext(), 67002401, type);
    }

    @Override
    public void onClick(View v) {
        RecommendAppItem item = (RecommendAppItem)v.getTag();
        // This assumes the tag was set by loadAd; the listener is only registered after the tag is
        // set.
        reportEvent(EVENT_CLICK, item);

        String type = "";
        if (HiAnalytics.report_with_packagename) {
            type = getContext().getPackageName() + "_dj";
        } else {
            type = "dj";
        }
        HiAnalytics.submitEvent(getContext(), 67002401, type);
        HiAnalytics.submitEvent(getContext(), 63100510, "3");

        AdClickDispatcher.dispatchAction(getContext(), item);
        if(resultView != null){
            resultView.onResultClosed();
        }
    }

    private void reportEvent(int actionType, RecommendAppItem item) {

        // Show and click use the same fixed pid, slot 0 and a count of 1; only the app id differs
        // between items.
        int pid = 4606001;
        int count = 1;
        int appId = item.appId;

        switch (actionType) {
            case EVENT_SHOW:
                BussinessAnalytics.submitShowEvent(this.getContext(), pid, 0, appId, count, 1);
                break;
            case EVENT_CLICK:
                BussinessAnalytics.submitClickEvent(this.getContext(), pid, 0, appId, count, 1);
                break;
            default:
                break;
        }
    }

}
