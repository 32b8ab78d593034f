/*
 * Highlights a prefix match in a title. It finds the first index where the title, upper-cased one
 * char at a time, equals the prefix array, and covers that many chars with a TextAppearanceSpan
 * using the "HwChinese-medium" family and the highlight color. Only the title is upper-cased, so
 * the prefix must already be upper case to match. A match may start anywhere in the title, not
 * only at a word start.
 */
package com.huawei.hicloud.widget.common;

import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

/**
 * Provides the logic to highlight text that contains a word matching the prefix.
 */
public class PrefixHighlighter {
    private final int mPrefixHighlightColor;
    private ForegroundColorSpan mPrefixColorSpan;

    public PrefixHighlighter(int prefixHighlightColor) {
        mPrefixHighlightColor = prefixHighlightColor;
    }

    /**
     * With no match, the original title object is returned unchanged; otherwise a new
     * SpannableString copy carries the span.
     */
    public CharSequence apply(CharSequence title, char[] prefix) {
        final int start = indexOfWordPrefix(title, prefix);
        if (start != -1) {
            if (mPrefixColorSpan == null) {
                mPrefixColorSpan = new ForegroundColorSpan(mPrefixHighlightColor);
            }
            final Spannable result = new SpannableString(title);
            final ColorStateList list = ColorStateList.valueOf(mPrefixHighlightColor);
            result.setSpan(new TextAppearanceSpan("HwChinese-medium", 0, 0, list, null),
                    start,
                    start + prefix.length,
                    0);
            return result;
        } else {
            return title;
        }
    }

    /**
     * Returns the index of the first word with the given prefix, otherwise -1.
     */
    public int indexOfWordPrefix(CharSequence title, char[] prefix) {
        if (prefix != null && title != null) {
            final int prefixLength = prefix.length;
            final int dataLength = title.length();

            if (prefixLength == 0 || dataLength < prefixLength) {
                return -1;
            }
            // Each pass jumps to the next char matching prefix[0], then compares the rest. For
            // title "abcabd" and prefix "ABD": at 0, j stops at 2 because 'C' is not 'D'; i moves
            // on to 3, where all three match, so 3 is returned.
            int i = 0;
            while (i < dataLength) {
                // shift to first matching letter
                while (i < dataLength && Character.toUpperCase(title.charAt(i)) != prefix[0]) {
                    i++;
                }

                // check for out of bounds indexing
                if (i + prefixLength > dataLength) {
                    return -1;
                }

                // check if all of the characters in prefix is present
                int j = 0;
                while (j < prefixLength && Character.toUpperCase(title.charAt(i + j)) == prefix[j]) {
                    j++;
                }

                if (j == prefixLength) {
                    return i;
                }

                if (i < dataLength) {
                    i++;
                }
            }
        }
        return -1;
    }

    public void setText(TextView textView, String title, char[] prefix) {
        // Highlight prefix
        textView.setText(apply(title, prefix));
    }
}
