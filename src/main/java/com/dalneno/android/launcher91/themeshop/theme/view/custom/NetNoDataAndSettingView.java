/*
 * A linear layout that inflates an image-and-text layout for a "no data" state and lets callers
 * swap in the picture and message. The view references are looked up once after inflation and then
 * reused by every setNoDataInfo call.
 */
package com.dalneno.android.launcher91.themeshop.theme.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;

public class NetNoDataAndSettingView extends LinearLayout {

    private ImageView nodate_img;
    private TextView nodate_desc;

    /**
     * Only the attribute constructor inflates the layout. Built through this one, the child views
     * stay null, and setNoDataInfo ends in its catch block.
     */
    public NetNoDataAndSettingView(Context context) {
        super(context);
    }

    public NetNoDataAndSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated views become children of this layout, so initView's
        // findViewById calls can find them.
        LayoutInflater.from(context).inflate(R.layout.theme_shop_v6_theme_nodata_setting, this, true);
        initView();
    }

    private void initView() {
        nodate_img = (ImageView) findViewById(R.id.nodate_img);
        nodate_desc = (TextView) findViewById(R.id.nodate_desc);
    }


    /**
     * rid is a drawable resource id. Any exception is printed and swallowed, which can leave the
     * image set but not the text.
     */
    public void setNoDataInfo(int rid, String content) {
        try {
            nodate_img.setImageResource(rid);
            nodate_desc.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
