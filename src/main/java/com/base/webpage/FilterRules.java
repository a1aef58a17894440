/*
 * A lazily built singleton maps URL prefixes from SearchUrls to lists of HTML filter rules. Each
 * rule is a regex. If the rule contains replaceSeparator, the text before it is the pattern and
 * the text after it is the replacement; otherwise matches are deleted. getRules picks the list for
 * a URL, and HtmlFilter.filterHtml applies it in list order.
 */
package com.base.webpage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.base.constant.SearchUrls;

public class FilterRules {

    private static FilterRules instance = null;
    /**
     * filterHtml splits rules on this text, so it must not appear inside a pattern or a
     * replacement.
     */
    public static final String replaceSeparator = "###REPLACE BY###";

    /**
     * Maps prefix strings to ArrayLists of rule strings. HashMap order is unspecified, so when
     * several prefixes occur in one URL, matchUrlKey returns whichever one comes first.
     */
    private HashMap rulesByUrl = new HashMap();

    private FilterRules() {
        //百度移动版搜索结果过滤规则
        ArrayList baiduMobileFilterRules = new ArrayList();
        // The Baidu rules keep the elements but hide them with an inline style. The replacement
        // uses single quotes, so the double-quoted pattern no longer matches the rewritten text.
        baiduMobileFilterRules.add("id=\"page_hd\"" + replaceSeparator + "id='page_hd' style='display: none;'");
        baiduMobileFilterRules.add("id=\"page_ft\"" + replaceSeparator + "id='page_ft' style='display: none;'");
        baiduMobileFilterRules.add("class=\"ec_wise_ad\"" + replaceSeparator + "class='ec_wise_ad' style='display: none;'");
        baiduMobileFilterRules.add("class=\"bc relate\"" + replaceSeparator + "class='bc relate' style='display: none;'");
        rulesByUrl.put(SearchUrls.baiduMobileSearchUrl, baiduMobileFilterRules);

        // 淘宝搜索和购物过滤规则
        ArrayList taobaoRules = new ArrayList();
        // [\s\S]*? matches lazily across line breaks, ending at the nearest closing tag after the
        // opening one.
        taobaoRules.add("<header id=\"header\">[\\s\\S]*?</header>");
        taobaoRules.add("<div class=\"guide-keyword\">[\\s\\S]*?</footer>");
        rulesByUrl.put(SearchUrls.taobaoMobileSearchUrl, taobaoRules);

        // 宜搜广告过滤规则
        ArrayList easouADFilterRules = new ArrayList();
        // The easou ad list and the easou search list contain the same five rules.
        easouADFilterRules.add("<div class=\"topsearch\">[\\s\\S]*?<div class=\"topnav\"[\\s\\S]*?\"></div>");
        easouADFilterRules.add("<header class=\"header\">[\\s\\S]*?</header>");
        easouADFilterRules.add("<dt class=\"other-mod-tit\">[\\s\\S]*?</body>");
        easouADFilterRules.add("<div class=\"similar\">相关搜索[\\s\\S]*?style=\"display:none;\"/>[\\s\\S]*?style=\"display:none;\"/>");
        easouADFilterRules.add("<!-- #result-wrap -->[\\s\\S]*?easou.com</a><br/></div>");
        rulesByUrl.put(SearchUrls.easouAdUrl, easouADFilterRules);

        // 宜搜搜索过滤规则
        ArrayList easouSearchFilterRules = new ArrayList();
        easouSearchFilterRules.add("<div class=\"topsearch\">[\\s\\S]*?<div class=\"topnav\"[\\s\\S]*?\"></div>");
        easouSearchFilterRules.add("<header class=\"header\">[\\s\\S]*?</header>");
        easouSearchFilterRules.add("<dt class=\"other-mod-tit\">[\\s\\S]*?</body>");
        easouSearchFilterRules.add("<div class=\"similar\">相关搜索[\\s\\S]*?style=\"display:none;\"/>[\\s\\S]*?style=\"display:none;\"/>");
        easouSearchFilterRules.add("<!-- #result-wrap -->[\\s\\S]*?easou.com</a><br/></div>");
        rulesByUrl.put(SearchUrls.easouSearchUrl, easouSearchFilterRules);

    }

    /**
     * Builds the rules on the first call and returns that same instance on every later call.
     */
    public static FilterRules getInstance() {
        if (instance == null) {
            instance = new FilterRules();
        }

        return instance;
    }

    /**
     * Uses only the substring lookup, unlike getRules. A Baidu URL that lacks the full stored
     * prefix therefore gets false here even though getRules returns the Baidu list for it.
     */
    public Boolean hasRules(String url) {

        String urlKey = matchUrlKey(url);
        return rulesByUrl.containsKey(urlKey);
    }

    public ArrayList getRules(String url) {

        ArrayList pattenrList = null;
        // Baidu and easou-ad pages are recognised by predicate, because their URLs need not
        // contain the stored prefix. Every other URL falls back to the substring lookup.
        if (SearchUrls.isBaiduMobileSearch(url)) {
            pattenrList = (ArrayList) rulesByUrl.get(SearchUrls.baiduMobileSearchUrl);
        } else if (SearchUrls.isEasouAdUrl(url)) {
            pattenrList = (ArrayList) rulesByUrl.get(SearchUrls.easouAdUrl);
        } else {
            String urlKey = matchUrlKey(url);
            pattenrList = (ArrayList) rulesByUrl.get(urlKey);
        }
        return pattenrList;
    }

    private String matchUrlKey(String url) {
        Iterator<String> urlKeyIterator = rulesByUrl.keySet().iterator();
        while (urlKeyIterator.hasNext()) {
            String urlKey = urlKeyIterator.next();
            if (url.indexOf(urlKey) >= 0) {
                return urlKey;
            }
        }
        // The string "null" is never a key, so containsKey gives false and get gives null for
        // unmatched URLs.
        return "null";
    }
}
