/*
 * Cleans text before it is shown in the omnibox: runs of whitespace collapse to single spaces,
 * line breaks can be removed, and leading "javascript:" prefixes are stripped. Clipboard text and
 * search history entries both go through sanitizeClipboardText, which picks the collapse mode and
 * then strips the prefix.
 */
package com.huawei.browser.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Arrays;

public class OmniboxViewUtil {
    public static final String LOG_TAG = "OmniboxViewUtil";

    /**
     * 清理文本中的空格
     *
     * @param text 输入文本
     * @param trimSequencesWithLineBreaks 是否去掉换行符
     * @return 清理后的文本
     */
    public static String collapseWhitespace(final String text, boolean trimSequencesWithLineBreaks) {
        char[] text_chars = text.toCharArray();

        // 清理后的文本最长和输入文本长度相同
        char[] output_chars = new char[text_chars.length];
        int output_index = 0;
        boolean removing_leading_and_trailing_whitespace = true;
        // Starting as if a whitespace character came before the text means leading whitespace
        // writes nothing.
        boolean last_char_was_whitespace = true;

        for (int input_index = 0; input_index < text_chars.length; input_index++) {
            if (Character.isWhitespace(text_chars[input_index])) {
                if (!last_char_was_whitespace) {
                    // 空格处理
                    output_chars[output_index++] = ' ';
                    last_char_was_whitespace = true;
                }

                // 过滤换行符
                if (trimSequencesWithLineBreaks && !removing_leading_and_trailing_whitespace) {
                    if (text_chars[input_index] == '\n' || text_chars[input_index] == '\r') {
                        output_index--;
                        removing_leading_and_trailing_whitespace = true;
                    }
                }
            } else {
                output_chars[output_index++] = text_chars[input_index];
                last_char_was_whitespace = false;
                removing_leading_and_trailing_whitespace = false;
            }
        }

        // 去尾部空格
        if (last_char_was_whitespace && !removing_leading_and_trailing_whitespace) {
            output_index--;
        }
        return new String(Arrays.copyOf(output_chars, output_index));
    }

    /**
     * 剪切板文本处理
     *
     * @param clipboardString 输入的剪切板文本
     * @return 清理后的文本
     */
    public static String sanitizeClipboardText(@Nullable String clipboardString) {
        if (clipboardString == null || TextUtils.isEmpty(clipboardString)) {
            return "";
        }
        for (int index = 0; index < clipboardString.length(); index++) {
            // Any whitespace other than a line break selects collapsing without trimming, so line
            // breaks turn into spaces. Text whose only whitespace is line breaks has them removed
            // instead.
            if (Character.isWhitespace(clipboardString.charAt(index))
                    && clipboardString.charAt(index) != '\n'
                    && clipboardString.charAt(index) != '\r') {
                String sanitized = collapseWhitespace(clipboardString, false);
                // Text that is all whitespace collapses to empty and is returned as a single space
                // rather than an empty string.
                return StringUtils.isEmpty(sanitized) ? " " : stripJavascriptPrefix(sanitized);
            }
        }
        return stripJavascriptPrefix(collapseWhitespace(clipboardString, true));
    }

    /**
     * 清理搜索历史中的文本
     *
     * @param searchHistory 搜索历史
     * @return 清理后的文本
     */
    public static String sanitizeSearchHistoryText(SearchHistory searchHistory) {
        if (searchHistory == null) {
            Logger.infoLog(LOG_TAG, "sanitizeTextForSearchHistory searchHistory is null");
            return "";
        }
        // URL entries show their title when one is set; plain entries, and URL entries without a
        // title, use the key.
        if (!searchHistory.isUrlFlag()) {
            return sanitizeClipboardText(searchHistory.getKey());
        }
        if (StringUtils.isEmpty(searchHistory.getUrlTitle())) {
            return sanitizeClipboardText(searchHistory.getKey());
        }
        return sanitizeClipboardText(searchHistory.getUrlTitle());
    }

    /**
     * 过滤 "javascript:"文本
     *
     * @param text 输入文本
     * @return 原始或者过滤后的文本
     */
    public static String stripJavascriptPrefix(String text) {
        boolean foundJavascriptPrefix = false;
        int looper = 0;
        while (looper < text.length()) {
            // Whitespace and control characters before and between prefixes are skipped.
            if (Character.isWhitespace(text.charAt(looper)) || text.charAt(looper) < ' ') {
                looper++;
                continue;
            }
            // The scan ends when fewer characters remain than the prefix length.
            if (text.length() - looper < "javascript:".length()) {
                break;
            }
            int parameterStart = looper + "javascript:".length();
            String potentialJavascriptPrefix = text.substring(looper, parameterStart);
            // The loop repeats and matches in any case, so stacked prefixes are all removed:
            // "JavaScript: javascript:x" becomes "x".
            if (potentialJavascriptPrefix.equalsIgnoreCase("javascript:")) {
                foundJavascriptPrefix = true;
                looper = parameterStart;
            } else {
                break;
            }
        }
        // Without a match, the original text is returned untouched, leading whitespace included.
        return foundJavascriptPrefix ? text.substring(looper) : text;
    }

}
