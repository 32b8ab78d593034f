/*
 * Gives UrlBarListener implementations a helper that reads the selected text of the URL bar,
 * returning an empty string for a missing view, empty text or a selection outside the text.
 */
package com.huawei.browser.ui;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * Utility class for {@link UrlBarListener} implementations.
 *
 */
public abstract class BaseUrlBarListener implements UrlBarListener {

    private static final String TAG = "BaseUrlBarListener";

    /**
     * Get selected URL within url bar.
     * @param textView the TextView of UrlBar
     * @return The selected text, "" if none are selected.
     */
    protected String getSelectedContent(@Nullable TextView textView) {
        if (textView == null) {
            return "";
        }
        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        int startIndex = textView.getSelectionStart();
        int endIndex = textView.getSelectionEnd();
        int length = text.length();

        // Selection indices are -1 when there is no selection, so any index below 0 or past the
        // text length yields "" instead of reaching subSequence.
        if (startIndex < 0 || endIndex < 0 || startIndex > length || endIndex > length) {
            Logger.warnLog(TAG, "select index is invalid. start = " + startIndex + " end = "
                    + endIndex + " length = " + length);
            return "";
        }

        // A backward selection has start after end, so the bounds are swapped; for example start 7
        // and end 3 on "example.com" give "mple", and equal indices give "".
        CharSequence chars = startIndex > endIndex ? text.subSequence(endIndex, startIndex)
                : text.subSequence(startIndex, endIndex);
        String urlString = String.valueOf(chars);
        Logger.debugLog(TAG, "getUrlBarSelectedText: " + urlString);
        return urlString;
    }
}
