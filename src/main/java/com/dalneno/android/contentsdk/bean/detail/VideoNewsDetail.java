/*
 * Detail type for video news that inherits every field from VideoNewsSummary unchanged.
 */
package com.dalneno.android.contentsdk.bean.detail;

import com.dalneno.android.contentsdk.bean.summary.VideoNewsSummary;

public class VideoNewsDetail extends VideoNewsSummary {
}
