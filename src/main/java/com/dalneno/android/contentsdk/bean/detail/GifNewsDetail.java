/*
 * Detail type for GIF news that adds nothing to GifNewsSummary's fields.
 */
package com.dalneno.android.contentsdk.bean.detail;

import com.dalneno.android.contentsdk.bean.summary.GifNewsSummary;

public class GifNewsDetail extends GifNewsSummary {
}
