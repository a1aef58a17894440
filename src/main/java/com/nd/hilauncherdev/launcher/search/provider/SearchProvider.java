/*
 * Builds grouped search results. search dispatches on a mode to either contacts plus installed
 * apps or SMS plus media files, wrapping each non-empty source in a SearchResultGroup. Apps are
 * matched in memory against the AppInfo list given to the constructor, using KeywordMatcher on
 * each title and, for Chinese titles, on a pinyin label computed once and stored on the AppInfo.
 * The create methods build single rows for fixed actions, each marked by its key and a priority
 * number.
 */
package com.nd.hilauncherdev.launcher.search.provider;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.kitset.PinyinConverter;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.search.helper.SearchServiceHelper;
import com.nd.hilauncherdev.launcher.search.model.SearchItem;
import com.nd.hilauncherdev.launcher.search.model.SearchResultGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchProvider {
    public static final String LOG_TAG = "INFO-SEARCH";
    public static final String SEARCHBOX_KEY = "searchbox";
    public static final String SEARCHBOX_ACTION = "searchbox";
    public static final int TYPE_APP = 0;
    public static final int TYPE_CONTACT = 1;
    public static final int TYPE_SMS = 2;
    public static final int TYPE_MEDIA = 3;
    public static final int TYPE_WEB = 4;
    public static final int SOURCE_LOCAL = 0;
    public static final int SOURCE_REMOTE = 1;
    private static final String ANY_SUFFIX_REGEX = ".*";
    public static final String ZERO_SCREEN_SOURCE = "zero_scr_local";
    /**
     * Raw list iterated as AppInfo in matchApps and kept by reference; buildResult also writes
     * label and iconBitmap back into its elements.
     */
    private List items;
    private Context context;

    private SearchProvider(Context context) {
        this.context = context;
    }

    public SearchProvider(Context context, List values) {
        this.context = context;
        this.items = values;
        AppDrawerDataManager.initItems(context, this.items);
    }

    // Puts a space between every two characters
    private String spaceOut(String paramString) {
        // Input must be non-empty: n characters need 2n - 1 slots, so 'abc' gives 'a b c', while
        // an empty string makes the size -1 and throws.
        char[] arrayOfChar = new char[-1 + paramString.length() * 2];
        for (int i = 0; i < paramString.length(); i++) {
            arrayOfChar[(i * 2)] = paramString.charAt(i);
            if (i != paramString.length() - 1) {
                arrayOfChar[(i * 2 + 1)] = ' ';
            }
        }
        return new String(arrayOfChar);
    }

    private MatchResult2 matchWithPinyin(KeywordMatcher paramKeywordMatcher, String paramString1, String paramString2) {
        // Tries the per-character match on the title first; only if that fails and the title has
        // Chinese characters is the pinyin label tried with the word prefix patterns.
        MatchResult2 localMatchResult2 = paramKeywordMatcher.matchChars(paramString1);
        if (!localMatchResult2.matched && PinyinConverter.containsChinese(paramString1))
            localMatchResult2 = paramKeywordMatcher.matchPrefix(paramString2);
        return localMatchResult2;
    }

    public List search(String paramString, int paramInt1, int paramInt2) {
        List localList = null;
        String value = paramString.toLowerCase();

        // Blank or empty queries, and modes other than 0 and 2, return null rather than an empty
        // list.
        if ((value != null) && (!"".equals(value)) && (value.trim().length() != 0)) {
            if (paramInt1 == 0) {
                localList = searchContactsAndApps(value, paramInt2);
            } else if (paramInt1 == 2) {
                localList = searchSmsAndFiles(value);
            }
        }
        return localList;
    }

    public List searchContactsAndApps(String paramString, int paramInt2) {
        List localArrayList = new ArrayList();
        if ((paramString != null) && (!"".equals(paramString)) && (paramString.trim().length() != 0)) {
            // Contacts are searched only when paramInt2 is 1 and, when found, come before the apps
            // group; the group flag is true for seven or more contacts.
            if (paramInt2 == 1) {
                List localObject = SearchServiceHelper.searchContact(this.context, paramString);
                if ((localObject != null) && (localObject.size() > 0)) {
                    SearchResultGroup localSearchResultGroup = new SearchResultGroup(2, localObject.size() >= 7, localObject);
                    localArrayList.add(localSearchResultGroup);
                }
            }

            List localObject = matchApps(paramString);
            if ((localObject != null) && (localObject.size() > 0)) {
                SearchResultGroup localSearchResultGroup = new SearchResultGroup(1, false, localObject);
                localArrayList.add(localSearchResultGroup);
            }
        }

        return localArrayList;
    }

    public List searchSmsAndFiles(String paramString) {
        List localArrayList = new ArrayList();
        List localObject = SearchServiceHelper.searchSms(this.context, paramString);
        if ((localObject != null) && (localObject.size() > 0)) {
            SearchResultGroup localSearchResultGroup = new SearchResultGroup(3, localObject.size() >= 7, localObject);
            localArrayList.add(localSearchResultGroup);
        }
        // Media results are appended as returned, after the SMS group, with no extra wrapping
        // here.
        localObject = SearchServiceHelper.searchMediaFileEx(this.context, paramString);
        localArrayList.addAll(localObject);
        return localArrayList;
    }

    public ArrayList<SearchItem> matchApps(String queryText) {
        ArrayList<SearchItem> matchItems = null;

        // Returns null when there are no items or no query, but an empty list when items exist and
        // none match.
        if ((items != null) && (items.size() != 0) && (queryText != null)) {
            KeywordMatcher keywordMatcher = new KeywordMatcher(queryText);
            matchItems = new ArrayList<SearchItem>();

            Iterator<AppInfo> iterator = items.iterator();

            while (iterator.hasNext()) {
                AppInfo item = iterator.next();
                SearchItem matchedItem = buildResult(keywordMatcher, item);

                if (matchedItem != null) {
                    matchItems.add(matchedItem);
                }
            }
        }

        return matchItems;
    }

    private SearchItem buildResult(KeywordMatcher keywordMatcher, AppInfo appInfo) {
        SearchItem resultItem = null;
        if (!TextUtils.isEmpty(appInfo.title)) {
            String title = (String) appInfo.title;
            // Whitespace is removed before matching and the stripped title is what the row shows,
            // so 'My App' is matched as 'myapp' and shown as 'MyApp'.
            String queryText = title.replaceAll("\\s", "");
            String queryTextKey = queryText.toLowerCase();

            MatchResult2 matchResult = null;

            // The pinyin label is computed only while the AppInfo has none and is stored on it, so
            // later searches reuse it.
            if (TextUtils.isEmpty(appInfo.label) && (PinyinConverter.containsChinese(queryText))) {
                appInfo.label = PinyinConverter.toPinyinWithSpaces(spaceOut(queryTextKey));
            }

            matchResult = matchWithPinyin(keywordMatcher, queryTextKey, (String) appInfo.label);

            if (matchResult.matched) {
                resultItem = new SearchItem(keywordMatcher.query);
                // For a character match each index is a position in the lowercased stripped title;
                // for a pinyin match it is a token position in the label.
                resultItem.setHighlightIndices(matchResult.matchedIndexes);
                resultItem.key = appInfo.componentName.toString();
                resultItem.text = queryText;
                // Priority 3 marks app rows; ResultClickListener returns this value to the caller
                // as the itemType extra.
                resultItem.priority = 3;

                // The icon is loaded from the package manager only while none is cached on the
                // AppInfo; if resolving or loading fails the row keeps a null icon.
                if (appInfo.iconBitmap == null) {
                    ResolveInfo resolveInfo = PackageUtils.resolveInfo(appInfo.intent, context.getPackageManager());

                    if (resolveInfo != null) {
                        Drawable iconDrawable = resolveInfo.activityInfo.loadIcon(context.getPackageManager());

                        if (iconDrawable != null) {
                            appInfo.iconBitmap = BitmapUtils.drawableToBitmap(iconDrawable);
                        }
                    }
                }
                resultItem.icon = appInfo.iconBitmap;
                resultItem.setIntent(appInfo.intent);
                resultItem.launcherInfo = appInfo;
            }


        }
        return resultItem;
    }

    /**
     * Rows appended after the local results.
     */
    public List getExtraItems(Context context) {
        List extras = new ArrayList();
        extras.add(createSettingsItem(context));
        return extras;
    }

    public SearchItem createSettingsItem(
            Context context) {
        SearchItem settings = new SearchItem();
        settings.priority = 19;
        settings.text = context.getString(2131296768);
        return settings;
    }

    public SearchResultGroup createSearchGroup(String paramString) {
        List localObject = new ArrayList();
        localObject.add(createSearchItem(paramString));
        return new SearchResultGroup(7, false, localObject);
    }

    public SearchItem createSearchItem(String paramString) {
        SearchItem localSearchItem = new SearchItem(paramString);
        String text = this.context.getString(2131296756);
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = paramString;
        // Formatted with the query as its single argument; a resource string without a placeholder
        // comes back unchanged.
        text = String.format(text, arrayOfObject);
        localSearchItem.key = "SEARCH_FOR_ITEM";
        localSearchItem.priority = 4;
        localSearchItem.text = text;
        return localSearchItem;
    }

    public SearchItem createAppStoreItem(String paramString) {
        SearchItem localSearchItem = new SearchItem(paramString);
        String text = this.context.getString(2131296757);
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = paramString;
        text = String.format(text, arrayOfObject);
        localSearchItem.key = "SEARCH_IN_91APPSTORE";
        localSearchItem.priority = 11;
        localSearchItem.text = text;
        return localSearchItem;
    }

    public SearchItem createNetworkCheckItem(String paramString) {
        SearchItem localSearchItem = new SearchItem(paramString);
        // Unlike the other action rows, this text is not formatted with the query; the query is
        // only passed to the SearchItem constructor.
        String text = this.context.getString(2131296760);
        localSearchItem.key = "CHECKNETWORK521";
        localSearchItem.priority = 17;
        localSearchItem.text = text;
        return localSearchItem;
    }
}
