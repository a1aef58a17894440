/*
 * Shows the network-error layout inside this LinearLayout and connects its button to a
 * NetSettingClickListener that opens the wireless settings.
 */
package com.nd.hilauncherdev.myphone.mytheme.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalneno.android.launcher91.myphone.R;

/**
 * 显示网络出错，并有按钮可以直接进入系统网络设置
 *
 */
public class NetErrorAndSettingView extends LinearLayout {

    Button settingButton;

    /**
     * Inflates nothing, so neither the layout nor settingButton is set up by this constructor.
     */
    public NetErrorAndSettingView(Context context) {
        super(context);
    }

    public NetErrorAndSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true adds the inflated views to this layout; setupButton must follow, since
        // findViewById only finds views once they are attached.
        inflater.inflate(R.layout.mywallpaper_neterror_setting, this, true);
        setupButton();
    }

    private void setupButton() {
        settingButton = (Button) this.findViewById(R.id.framework_viewfactory_err_btn);
        settingButton.setOnClickListener(new NetSettingClickListener(this));
    }

}
