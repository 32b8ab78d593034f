/*
 * Contract for checking whether a possibly null URL matches a list.
 */
package com.huawei.browser.matcher.delegate;

import androidx.annotation.Nullable;

public interface BlackOrWhiteListMatcherDelegate {
    boolean isBlackOrWhiteUrl(@Nullable String urlString);
}
