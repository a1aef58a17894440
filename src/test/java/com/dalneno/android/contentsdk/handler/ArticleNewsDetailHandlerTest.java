package com.dalneno.android.contentsdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalneno.android.contentsdk.bean.detail.ArticleNewsDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleNewsDetailHandlerTest {

	@Test
	public void anArticleWithoutImagesStillOpens() throws Exception {
		ArticleNewsDetailHandler handler = new ArticleNewsDetailHandler();
		handler.parserJson(("{\"code\":200,\"reqId\":5,\"result\":{\"article\":{\"action\":\"detail\","
				+ "\"data\":{\"id\":42,\"title\":\"Rain tomorrow\",\"content\":\"<p>Take an umbrella.</p>\"}}}}")
				.getBytes("UTF-8"));

		ArticleNewsDetail detail = handler.getArticleNewsDetail();
		assertEquals(42, detail.getId());
		assertEquals("Rain tomorrow", detail.getTitle());
		assertTrue(detail.getImageList().isEmpty());
		assertTrue(detail.getRes().isEmpty());
	}
}
