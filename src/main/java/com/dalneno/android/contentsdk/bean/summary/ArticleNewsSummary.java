package com.dalneno.android.contentsdk.bean.summary;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;

/**
 * 文章基本信息
 */
public class ArticleNewsSummary extends BaseNewsItem {
}
