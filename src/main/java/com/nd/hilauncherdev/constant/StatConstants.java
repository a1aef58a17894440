package com.nd.hilauncherdev.constant;

import com.nd.hilauncherdev.stat.StatConfig;

/**
 * 统计识别码，与 StatConfig 相同
 */
public class StatConstants extends StatConfig {
}
