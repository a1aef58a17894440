package com.base.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.base.constant.SearchUrls;
import com.base.main.NDWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentLoaderTest {

	@Test
	public void loadedPageChoosesTheRulesThatFilterTheNextHtml() {
		NDWebView webView = new NDWebView(RuntimeEnvironment.getApplication());
		String url = SearchUrls.baiduMobileSearchUrl + "launcher";
		webView.onPageLoaded(url, "", "UTF-8");

		String html = "<meta charset=\"gbk\"><div id=\"page_hd\">ad</div><p>result</p>";
		new ContentLoader(webView).loadHtml(html);

		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
		assertEquals(url, loaded.baseUrl);
		assertEquals("gbk", loaded.encoding);
		assertTrue(loaded.data.contains("id='page_hd' style='display: none;'"));
		assertTrue(loaded.data.contains("<p>result</p>"));
	}

	@Test
	public void aCharsetInASingleQuotedContentTypeEndsAtItsQuote() {
		NDWebView webView = new NDWebView(RuntimeEnvironment.getApplication());

		new ContentLoader(webView).loadHtml("<meta http-equiv='Content-Type' content='text/html; charset=gbk'><p class=\"result\">result</p>");

		assertEquals("gbk", shadowOf(webView).getLastLoadDataWithBaseURL().encoding);
	}
}
