package com.huawei.browser.utils;

import android.text.SpannableString;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Locale;

/**
 * Help to build spannable string which can can be used in colored long string.
 * <p>
 * Example:
 * Can build "Cricket is a <b>bat-and-ball game</b>."
 * string with StyleSpan(Typeface.BOLD) from "Cricket is a {0}bat-and-ball game{1}."
 */
public class SpannableStringUtils {
    /**
     * Builds a {@link SpannableString} from the input string by replacing the tags with the
     * appropriate spans. Note that the tags in the input string are in order of their occurrence,
     * but their corresponding spans can be in any order. All tags in the input string must be
     * paired; unpaired tags cause an exception IllegalArgumentException.
     *
     * @param s          a string with tags.
     * @param spanTags an array of {@link SpanTag}
     * @return The spannable string.
     */
    public static SpannableString buildSpannable(String s, SpanTag... spanTags) {
        for (SpanTag tag : spanTags) {
            // Only the first occurrence of each start tag counts; the end tag is searched only
            // after that start tag.
            tag.start = s.indexOf(tag.startTag);
            tag.end = s.indexOf(tag.endTag, tag.start + tag.startTag.length());
        }
        // Sorting by start position lets tags be given in any order; this reorders the caller's
        // array in place.
        Arrays.sort(spanTags);
        StringBuilder builder = new StringBuilder(s.length());
        int max = 0;
        for (SpanTag tag : spanTags) {
            // start < max means this tag begins inside the previous tag's range, so overlapping or
            // nested tags are rejected.
            if (tag.start == -1 || tag.end == -1 || tag.start < max) {
                // Mark any invalid tag found.
                tag.start = -1;
                throw new IllegalArgumentException(
                        String.format(Locale.ROOT,
                                "Input string is missing tags %s%s: %s",
                                tag.startTag,
                                tag.endTag,
                                s));
            }
            builder.append(s, max, tag.start);
            int contentStart = tag.start + tag.startTag.length();
            // start and end are rewritten from positions in s to positions in the output. For
            // "Cricket is a {0}bat-and-ball game{1}." the markers sit at 13 and 33, and the span
            // becomes 13..30.
            tag.start = builder.length();
            builder.append(s, contentStart, tag.end);
            max = tag.end + tag.endTag.length();
            tag.end = builder.length();
        }
        builder.append(s, max, s.length());

        SpannableString spannableString = new SpannableString(builder);
        for (SpanTag tag : spanTags) {
            // A tag with a null span still has its markers removed but gets no span.
            if (tag.start != -1 && tag.span != null) {
                spannableString.setSpan(tag.span, tag.start, tag.end, 0);
            }
        }
        return spannableString;
    }

    /**
     * SpanTag holds on the start and end index, and the span of a tag. Supposing the start tag and
     * end tag are "{start}" and "{end}" respectively.
     * <p>
     * The span is applied to the characters between "{start}" and "{end}" of the input string,
     * with both tags removed.
     */
    public static final class SpanTag implements Comparable<SpanTag> {
        final String startTag;

        final String endTag;

        final @Nullable
        Object span;

        int start;

        int end;

        public SpanTag(String startTag, String endTag, @Nullable Object span) {
            this.startTag = startTag;
            this.endTag = endTag;
            this.span = span;
        }

        @Override
        public int compareTo(SpanTag other) {
            // Orders by start position only; tags with the same start compare as equal.
            return start < other.start ? -1 : start == other.start ? 0 : 1;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof SpanTag)) {
                return false;
            }
            return compareTo((SpanTag) other) == 0;
        }

        @Override
        public int hashCode() {
            // A constant hash keeps hashCode consistent with equals, because equality depends on
            // the mutable start field.
            return 0;
        }
    }
}
