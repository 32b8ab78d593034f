/*
 * Immutable outcome of matching a URL: a success flag plus the extracted search text; EMPTY is the
 * shared failure value, with null text.
 */
package com.huawei.browser.search.matcher.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 匹配结果 是否匹配完整Rule
 *
 */
public class MatchResult {

    @NonNull
    public static final MatchResult EMPTY = new MatchResult(false, null);

    private final boolean success;

    @Nullable
    private final String value;

    public MatchResult(boolean success, @Nullable String value) {
        this.success = success;
        this.value = value;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public boolean isSuccess() {
        return success;
    }
}
