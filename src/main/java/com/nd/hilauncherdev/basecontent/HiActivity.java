package com.nd.hilauncherdev.basecontent;

import android.app.Activity;

/**
 * 桌面各功能界面的基类
 */
public class HiActivity extends Activity {
}
