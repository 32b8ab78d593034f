package com.huawei.feedskit.ad.asyncad.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Utils class of async ad.
 *
 */
public final class AsyncAdUtils {
    /**
     * Max length of a cut off tag.
     */
    private static final int MAX_LENGTH = 8;

    /**
     * Cut off tag.
     *
     * @param tag original tag.
     * @return tag cut to at most {@link #MAX_LENGTH} characters, or an empty string if tag is null.
     */
    @NonNull
    public static String cutOffTag(@Nullable String tag) {
        // A null tag yields an empty string rather than null, so callers can log or concatenate
        // the result directly.
        if (tag == null) {
            return "";
        }
        if (tag.length() <= MAX_LENGTH) {
            return tag;
        }
        // Keeps only the first 8 characters, so "abcdefghij" becomes "abcdefgh"; tags of 8 or
        // fewer characters come back unchanged.
        return tag.substring(0, MAX_LENGTH);
    }
}
