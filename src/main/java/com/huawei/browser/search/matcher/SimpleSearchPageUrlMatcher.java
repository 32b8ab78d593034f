/*
 * Extracts the search text from a URL by matching it against merged search-page rules, caching
 * results per URL in an LRU cache. setRules merges the raw rules through SearchPageRuleMerger,
 * then swaps the list and clears the cache under the write lock. getMatchResult checks the URL and
 * host, reads the cache and takes a snapshot of the rules under the read lock, and matches outside
 * the lock. A rule matches when the host equals its domain or is a subdomain of it and a path
 * segment hits, and the value of its first non-empty parameter is returned. A result is cached
 * only if the rules were not replaced meanwhile.
 */
package com.huawei.browser.search.matcher;

import android.net.Uri;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.SingleSearchResultPageRule;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.matcher.model.MatchResult;
import com.huawei.browser.search.matcher.model.SearchUrlRule;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 搜索页网址匹配规则的简单实现
 *
 */
public class SimpleSearchPageUrlMatcher implements SearchPageUrlMatcher {

    private static final String LOG_TAG = "SimpleSearchPageUrlMatcher";

    /**
     * At most 50 URLs are kept, and the least recently used entry is evicted first.
     */
    private static final int CACHE_SIZE = 50;
    private static final String DOT = ".";

    @NonNull
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @Nullable
    private List<SearchUrlRule> rules;

    @NonNull
    private final LruCache<String, MatchResult> cache = new LruCache<>(CACHE_SIZE);

    /**
     * 增加缓存条目
     *
     * @param url         需要匹配的URL
     * @param matchResult 匹配结果
     * @param currentRules 当前{@link #rules}
     */
    private void cacheResult(@NonNull String url,
                             @NonNull final MatchResult matchResult,
                             @NonNull List<SearchUrlRule> currentRules) {
        try {
            lock.writeLock().lock();
            // Reference comparison detects that setRules ran after the snapshot was taken; caching
            // a result computed from the older list would leave a stale entry behind that
            // setRules' evictAll had already missed.
            if (currentRules != rules) {
                // rules have been updated
                return;
            }
            cache.put(url, matchResult);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Nullable
    private String findQueryParameter(@NonNull Uri uri, @NonNull Set<String> parameterNames) {
        // The first name in iteration order whose value is non-empty wins; parameters is a
        // HashSet, so that order is not the order in configuration.
        for (String parameterName : parameterNames) {
            if (parameterName == null || StringUtils.isEmpty(parameterName)) {
                continue;
            }
            String parameterValue = UriUtils.getQueryParameter(uri, parameterName);
            if (parameterValue == null || StringUtils.isEmpty(parameterValue)) {
                continue;
            }
            return parameterValue;
        }
        return null;
    }

    /**
     * domain url匹配逻辑，此方法已做空保护。
     *
     * @param domain     需匹配的域名
     * @param ruleDomain 规则中的域名
     * @return 是否匹配
     */
    private boolean isDomainMatch(@NonNull String domain, @Nullable String ruleDomain) {
        if (ruleDomain == null || StringUtils.isEmpty(ruleDomain)) {
            Logger.infoLog(LOG_TAG, "ruleDomain is null");
            return false;
        }
        // Example: rule "a.com" gives suffix ".a.com", so host "a.com" matches by equality and
        // "m.a.com" matches by suffix, while "xa.com" does not match.
        String ruleSuffix = ruleDomain;
        if (!ruleDomain.startsWith(DOT)) {
            ruleSuffix = DOT + ruleDomain;
        }

        // 域名与规则完全相同，或以"."加规则域名结尾（子域名）时匹配
        return domain.equals(ruleDomain) || domain.endsWith(ruleSuffix);
    }

    /**
     * 目前只要命中一个pathSegment则算成功，规则中没有路径时直接算成功
     *
     * @param pathSegments url路径路由
     * @param rulePaths    规则中的路径集合
     * @return 是否匹配
     */
    private boolean isPathMatch(@Nullable List<String> pathSegments, @Nullable Set<String> rulePaths) {
        // Example: URL path /s/web against rule paths {web} matches, because a single segment is
        // enough.
        if (rulePaths == null || rulePaths.size() <= 0) {
            return true;
        }
        if (pathSegments == null || ListUtil.isEmpty(pathSegments)) {
            Logger.debugLog(LOG_TAG, "pathSegments is empty");
            return false;
        }
        for (String segment : pathSegments) {
            if (segment != null && rulePaths.contains(segment)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRules(@Nullable List<SingleSearchResultPageRule> rules) {
        SearchPageRuleMerger rulesMerger = new SearchPageRuleMerger();
        // Merging runs before the lock is taken, so the write lock covers only the swap and the
        // eviction.
        List<SearchUrlRule> newRules = rulesMerger.mergeRules(rules);

        try {
            lock.writeLock().lock();
            this.rules = newRules;
            // Cached results were computed with the old rules, so all of them are discarded
            // together with the list.
            this.cache.evictAll();
            Logger.infoLog(LOG_TAG, "new rules size is " + this.rules.size());
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    @NonNull
    public MatchResult getMatchResult(@Nullable String url) {
        if (url == null || !UrlUtils.isWebPageUrl(url)) {
            Logger.infoLog(LOG_TAG, "url is invalid when matching");
            return MatchResult.EMPTY;
        }
        String domain = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(domain)) {
            Logger.infoLog(LOG_TAG, "domain is empty when matching");
            return MatchResult.EMPTY;
        }

        // The cache lookup and the snapshot share one read-lock section; matching then runs on the
        // snapshot without the lock, because setRules replaces the list rather than changing it.
        List<SearchUrlRule> currentRules;
        try {
            lock.readLock().lock();
            // if cache hit, return, else try match with rules
            MatchResult cacheResult = cache.get(url);
            if (cacheResult != null) {
                return cacheResult;
            }
            currentRules = this.rules;
        } finally {
            lock.readLock().unlock();
        }

        // Nothing is cached on this path.
        if (currentRules == null || ListUtil.isEmpty(currentRules)) {
            Logger.infoLog(LOG_TAG, "current rules is empty when matching");
            return MatchResult.EMPTY;
        }

        // Misses are cached as EMPTY too, so a repeated non-search URL is not matched again.
        MatchResult matchResult = MatchResult.EMPTY;
        Uri uri = Uri.parse(url);
        List<String> pathSegments = UriUtils.getPathSegments(uri);
        for (SearchUrlRule urlRule : currentRules) {
            if (urlRule == null) {
                continue;
            }
            if (!isDomainMatch(domain, urlRule.domain) || !isPathMatch(pathSegments, urlRule.paths)) {
                continue;
            }

            // A rule whose domain and path match but whose parameters carry no value does not end
            // the loop; later rules are still tried.
            String searchContent = findQueryParameter(uri, urlRule.parameters);
            if (!StringUtils.isEmpty(searchContent)) {
                matchResult = new MatchResult(true, searchContent);
                break;
            }
        }

        cacheResult(url, matchResult, currentRules);
        return matchResult;
    }
}
