package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;
import com.nd.hilauncherdev.menu.topmenu.view.TopmenuNewsActivity;

/**
 * 今日运势卡片（类型 14）：当前星座的图标、名称与描述，点击打开当日链接
 */
public class SignItem implements TypedMenuItem, View.OnClickListener {

    public int type;
    final ItemInfo data;

    public SignItem(ItemInfo data) {
        this.data = data;
    }

    @Override
    public void prepare(ViewGroup container) {
    }

    @Override
    public void bind(ViewGroup container, ListViewItemView view) {
        ImageView iconView = (ImageView) container.findViewById(R.id.topmenu_sign_icon);
        TextView titleView = (TextView) container.findViewById(R.id.topmenu_sign_title);
        TextView descView = (TextView) container.findViewById(R.id.topmenu_sign_desc);
        titleView.setText(data.title);
        descView.setText(data.desc);
        ImageLoader.loadImageWithPlaceholder(container.getContext(), iconView, data.previewUrl, R.drawable.theme_image_empty, R.drawable.theme_image_empty);
        container.setOnClickListener(this);
    }

    @Override
    public int getCardType() {
        return type;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), TopmenuNewsActivity.class);
        intent.putExtra("linkUrl", data.linkUrl);
        ActivityUtils.startActivitySafely(v.getContext(), intent);
    }
}
