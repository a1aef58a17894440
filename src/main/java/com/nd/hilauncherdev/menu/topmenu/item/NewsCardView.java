/*
 * Binds one top-menu card whose content depends on cardType. Types 4 and 12 are news items from a
 * LauncherNews, and types 8 and 7 are promo and upgrade items from an ItemInfo. Type 12 shows the
 * gary_card layout with a time field, every other type the wuerba_card layout; the switch then
 * fills title, image, badge and click listener. Each constructor sets only one of news or promo,
 * so cardType must match the constructor used, or the switch reads a null field.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;
import com.nd.hilauncherdev.upgrade.VersionInfo;

public class NewsCardView implements TypedMenuItem {

    /**
     * Not set by either constructor; it must be assigned before bind, since it picks both the
     * layout and the switch case.
     */
    public int cardType;
    LauncherNews news;
    ItemInfo promo;

    public NewsCardView(LauncherNews news) {
        this.news = news;
    }

    public NewsCardView(ItemInfo promo) {
        this.promo = promo;
    }

    @Override
    public void prepare(ViewGroup container) {
    }

    @Override
    public void bind(ViewGroup container, ListViewItemView view) {
        ImageView iconView;
        TextView titleView;
        ImageView platformIcon;
        // Stays null except for type 12, the only layout with a time field.
        TextView timeText = null;

        if (12 == cardType) {
            container.findViewById(R.id.wuerba_card).setVisibility(View.GONE);
            container.findViewById(R.id.gary_card).setVisibility(View.VISIBLE);
            iconView = (ImageView) container.findViewById(R.id.news_banner_image);
            titleView = (TextView) container.findViewById(R.id.banner_news_text);
            platformIcon = (ImageView) container.findViewById(R.id.wuerba_icon);
            platformIcon.setVisibility(View.GONE);
            timeText = (TextView) container.findViewById(R.id.news_time);
        } else {
            container.findViewById(R.id.wuerba_card).setVisibility(View.VISIBLE);
            container.findViewById(R.id.gary_card).setVisibility(View.GONE);
            iconView = (ImageView) container.findViewById(R.id.image_item_image);
            titleView = (TextView) container.findViewById(R.id.news_title);
            platformIcon = (ImageView) container.findViewById(R.id.news_platform_icon);
            platformIcon.setVisibility(View.GONE);
        }

        TextView badgeView = (TextView) container.findViewById(R.id.badge);
        // Clears any listener from an earlier binding. Types outside 4, 7, 8 and 12, or type 7
        // when parsing fails, end with no click handler.
        container.setOnClickListener(null);
        VersionInfo versionInfo;
        switch (cardType) {
            // Type 4 shows the promo badge and then runs the type 12 code, using the banner URL
            // where type 12 uses the thumbnail.
            case 4:
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(container.getContext().getText(R.string.promo_badge_text));

                // 没有break, 掉到接下来的case
            case 12:
                titleView.setText(news.getTitle());

                if (12 == cardType) {
                    loadImage(container.getContext(), iconView, news.getThumbUrl());
                } else {
                    loadImage(container.getContext(), iconView, news.getBannerUrl());
                }

                // The date appears only for type 12 and only when the publish time is positive.
                if (timeText != null && news.getPublishTime() > 0) {
                    timeText.setText(LauncherUtils.formatMonthDay(news.getPublishTime()));
                }
                container.setOnClickListener(new NewsClickListener(this, container));
                try {
                    // An IllegalAccessException from show is printed, and binding continues.
                    news.show(container.getContext());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // The platform icon shows only for platform 1 news whose type string is "2" or
                // "4"; otherwise it stays hidden from the earlier setVisibility.
                if (news.getPlatform() == 1 && String.valueOf(2).equals(news.getType())) {
                    platformIcon.setVisibility(View.VISIBLE);
                    platformIcon.setImageResource(R.drawable.android);
                } else if (news.getPlatform() == 1 && String.valueOf(4).equals(news.getType())) {
                    platformIcon.setVisibility(View.VISIBLE);
                    platformIcon.setImageResource(R.drawable.windows);
                }

                // fb 统计
                FBAnalytics.submitEvent(container.getContext(), "news_click");
                break;

            case 8:
                badgeView.setVisibility(View.GONE);
                badgeView.setText(container.getContext().getText(R.string.promo_badge_text));
                titleView.setText(promo.title);
                loadImage(container.getContext(), iconView, promo.previewUrl);
                // Clicking opens the news list activity with this promo's link.
                container.setOnClickListener(new NewsMoreClickListener(this, container));
                break;
            case 7:
                // When parseJson returns null, nothing else is set for this card.
                versionInfo = new VersionInfo().parseJson(container.getContext(), promo.versionData);
                if (versionInfo != null) {
                    // A non-empty newIdentifier selects the first badge text with the new app name
                    // as title; otherwise the second badge text and the generic upgrade title are
                    // used.
                    boolean isSettingType = !TextUtils.isEmpty(versionInfo.newIdentifier);
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText(container.getContext().getResources().getText(isSettingType ? R.string.upgrade_badge_text : R.string.upgrade_badge_text2));
                    titleView.setText(isSettingType ? versionInfo.newAppName : container.getContext().getText(R.string.upgrade_card_text));
                    loadImage(container.getContext(), iconView, promo.previewUrl);
                    container.setOnClickListener(new UpgradeClickListener(this, container, versionInfo));
                }
                break;

        }
    }

    @Override
    public int getCardType() {
        return cardType;
    }

    private void loadImage(Context context, ImageView imageView, String imageUrl) {
        // The same placeholder resource serves both arguments.
        ImageLoader.loadImageWithPlaceholder(context, imageView, imageUrl, R.drawable.theme_image_empty, R.drawable.theme_image_empty);
    }

}
