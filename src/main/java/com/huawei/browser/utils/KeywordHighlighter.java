/*
 * Builds a SpannableString from the source text in which each case-insensitive, non-overlapping
 * occurrence of the keyword gets a color span and a sans-serif typeface span. The single method
 * scans left to right, comparing characters after Character.toLowerCase, and jumps past each match
 * before searching again.
 */
package com.huawei.browser.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import androidx.annotation.Nullable;

public class KeywordHighlighter {

    /**
     * Set color on the specific keyword
     * @param color color
     * @param source string to handle
     * @param keyword keyword
     * @return spannable string
     */
    public static SpannableString highlightKeyword(int color, @Nullable String source,
                                                   String keyword) {
        // Turning null into an empty string means the result is never null; it comes back without
        // spans whenever either string is empty.
        if (source == null) {
            source = "";
        }
        SpannableString spannableString = new SpannableString(source);
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(keyword)) {
            return spannableString;
        }
        int sourceLength = source.length();
        int keywordLength = keyword.length();
        if (sourceLength < keywordLength) {
            return spannableString;
        }
        for (int i = 0; i <= sourceLength - keywordLength; i++) {
            int j = 0;
            while (j < keywordLength && Character.toLowerCase(source.charAt(i + j)) ==
                    Character.toLowerCase(keyword.charAt(j))) {
                j++;
            }
            if (j == keywordLength) {
                spannableString.setSpan(new ForegroundColorSpan(color), i, i + keywordLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TypefaceSpan("sans-serif"),
                        i, i + keywordLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Skipping to the end of the match keeps matches from overlapping: for source
                // "aaaa" and keyword "aa", i goes 0, then 1 plus the loop's ++ gives 2, so only
                // [0,2) and [2,4) are spanned.
                i = i + keywordLength - 1;
            }
        }
        return spannableString;
    }
}
