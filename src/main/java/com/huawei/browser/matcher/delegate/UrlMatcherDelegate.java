package com.huawei.browser.matcher.delegate;

import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Implementations must accept a null url and a null url set.
 */
public interface UrlMatcherDelegate {
    /**
     * Checks whether url matches any urls in the url list.
     *
     * @return true if url matches any urls in the url list
     */
    boolean match(@Nullable String url, @Nullable Set<String> urlList);
}
