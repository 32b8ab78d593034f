package com.huawei.feedskit.common.base.utils;

import android.icu.text.BreakIterator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Text helpers.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /**
     * How many chars a backspace at {@code offset} deletes: the length of the whole character
     * (surrogate pair, emoji sequence...) that ends there. 0 at the start or for empty text.
     *
     * @param text   the text.
     * @param offset the cursor position; a position past the end counts as the end.
     * @return the number of chars before {@code offset} that form one character.
     */
    @RequiresApi(24)
    public static int getOffsetForBackspaceKey(@Nullable CharSequence text, int offset) {
        if (text == null || text.length() == 0 || offset <= 0) {
            return 0;
        }
        int end = Math.min(offset, text.length());
        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(text.toString());
        int start = iterator.preceding(end);
        if (start == BreakIterator.DONE) {
            return 0;
        }
        return end - start;
    }
}
