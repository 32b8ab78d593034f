package com.huawei.browser.search;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.Search;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.log.Logger;
import com.huawei.browser.omnibox.UrlChannelHelper;
import com.huawei.browser.search.matcher.SearchPageUrlMatcher;
import com.huawei.browser.search.matcher.SimpleSearchPageUrlMatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Tells whether a url is the result page of one of the configured search engines and which search
 * word it carries. An engine's address is a url template with "%s" in the query parameter that
 * holds the search word; a url matches the engine when it has the template's host and a non-empty
 * value for that parameter.
 */
public final class SearchPageIdentifier {
    private static final String TAG = "SearchPageIdentifier";
    private static final String KEYWORD_PLACEHOLDER = "%s";
    private static final SearchPageIdentifier INSTANCE = new SearchPageIdentifier();

    @NonNull
    private final SimpleSearchPageUrlMatcher urlMatcher = new SimpleSearchPageUrlMatcher();

    /**
     * Replaced as a whole by initEngineMaps, so readers never see a half-built list.
     */
    @NonNull
    private volatile List<SearchEngine> engines = Collections.emptyList();

    private volatile boolean userSetEngineChanged;

    private SearchPageIdentifier() {
    }

    @NonNull
    public static SearchPageIdentifier getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the search engines of the home page config; engines without an address are skipped.
     */
    public void initEngineMaps(@Nullable Search search) {
        List<SearchEngine> list = new ArrayList<>();
        List<SearchEngine> configured = search == null ? null : search.getSearchEngines();
        if (configured != null) {
            for (SearchEngine engine : configured) {
                if (engine != null && !TextUtils.isEmpty(engine.getAddr())) {
                    list.add(engine);
                }
            }
        }
        engines = Collections.unmodifiableList(list);
        Logger.infoLog(TAG, "initEngineMaps, engine count: " + list.size());
    }

    @NonNull
    public SearchPageUrlMatcher getUrlMatcher() {
        return urlMatcher;
    }

    /**
     * Marks whether the user changed the default engine; infos built afterwards carry the flag.
     */
    public void setUserSetEngineChanged(boolean changed) {
        userSetEngineChanged = changed;
    }

    /**
     * The engine info of the url; never null, an info that matches no engine when nothing fits.
     */
    @NonNull
    public EngineInfo getEngineInfo(@Nullable String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return new EngineInfo();
        }
        Uri uri = Uri.parse(url);
        for (SearchEngine engine : engines) {
            String keywordKey = getKeywordKey(engine.getAddr());
            if (keywordKey == null || !isSameHost(uri, Uri.parse(engine.getAddr()))) {
                continue;
            }
            String word = getQueryParameter(uri, keywordKey);
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            SearchEngineType type = UrlChannelHelper.getChannelInfoByUrl(url) != null
                ? SearchEngineType.COOPERATIVE_SEARCH_ENGINE : null;
            EngineInfo info = new EngineInfo(engine.getId(), engine.getName(), engine.getAddr(), type, url, word);
            info.setUserSetEngineChanged(userSetEngineChanged);
            return info;
        }
        return new EngineInfo();
    }

    @NonNull
    public EngineInfo queryEngineInfo(@Nullable String url) {
        return getEngineInfo(url);
    }

    @NonNull
    public EngineInfo identify(@Nullable String url) {
        return getEngineInfo(url);
    }

    @NonNull
    public EngineInfo parseUrl(@Nullable String url) {
        return getEngineInfo(url);
    }

    @NonNull
    public EngineInfo getEngineConfig(@Nullable String url) {
        return getEngineInfo(url);
    }

    /**
     * The search word of the url when it is a search result page, else null.
     */
    @Nullable
    public String getSearchKeyword(@Nullable String url) {
        return getEngineInfo(url).getSearchWord();
    }

    @Nullable
    public static String extractKeyword(@Nullable String url) {
        return getInstance().getSearchKeyword(url);
    }

    @Nullable
    public static String resolveSearchKeyword(@Nullable String url) {
        return extractKeyword(url);
    }

    /**
     * The value of the first of the keys that the url's query has with a non-empty value.
     */
    @Nullable
    public static String extractSearchWord(@NonNull Uri uri, @Nullable Collection<String> keys) {
        if (keys == null) {
            return null;
        }
        for (String key : keys) {
            String value = getQueryParameter(uri, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    @Nullable
    public static String getSearchWord(@NonNull Uri uri, @Nullable Collection<String> keys) {
        return extractSearchWord(uri, keys);
    }

    /**
     * Whether the url's host is the host or ends with "." followed by it.
     */
    public static boolean isUrlEndingWithHost(@Nullable String url, @Nullable String host) {
        if (url == null || TextUtils.isEmpty(url) || host == null || TextUtils.isEmpty(host)) {
            return false;
        }
        String urlHost = Uri.parse(url).getHost();
        if (urlHost == null) {
            return false;
        }
        String lowerHost = urlHost.toLowerCase(Locale.ROOT);
        String target = host.toLowerCase(Locale.ROOT);
        return lowerHost.equals(target) || lowerHost.endsWith("." + target);
    }

    /**
     * Whether the url is on the host of the engine's search url and carries one of the query keys
     * with a non-empty value. The engine type does not change the test.
     */
    public static boolean isSearchEngineUrl(@Nullable String url, @Nullable Set<String> queryKeys,
        @Nullable String searchUrl, @Nullable SearchEngineType engineType) {
        if (url == null || TextUtils.isEmpty(url) || searchUrl == null || TextUtils.isEmpty(searchUrl)) {
            return false;
        }
        if (!isSameHost(Uri.parse(url), Uri.parse(searchUrl))) {
            return false;
        }
        return !TextUtils.isEmpty(extractSearchWord(Uri.parse(url), queryKeys));
    }

    private static boolean isSameHost(@NonNull Uri left, @NonNull Uri right) {
        String leftHost = left.getHost();
        return leftHost != null && leftHost.equalsIgnoreCase(right.getHost());
    }

    /**
     * The query parameter of the template whose value is the "%s" placeholder.
     */
    @Nullable
    private static String getKeywordKey(@Nullable String template) {
        if (template == null) {
            return null;
        }
        Uri uri = Uri.parse(template);
        try {
            String query = uri.getEncodedQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && KEYWORD_PLACEHOLDER.equals(pair.substring(eq + 1))) {
                        return Uri.decode(pair.substring(0, eq));
                    }
                }
            }
        } catch (UnsupportedOperationException e) {
            Logger.warnLog(TAG, "not a hierarchical url template");
        }
        return null;
    }

    @Nullable
    private static String getQueryParameter(@NonNull Uri uri, @Nullable String key) {
        if (key == null) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}
