/*
 * Holds text measuring helpers for the snack bar titles. countLines predicts how many lines a
 * character sequence takes by building a StaticLayout that copies the TextView's line spacing,
 * font padding, break strategy, hyphenation and max lines. ellipsizeText calls TextUtils.ellipsize
 * only for its callback and ignores its return value. The result is built in a StringBuilder: a
 * prefix cut back to a split offset from EllipsizeTextView, plus an ellipsis when requested.
 */
package com.huawei.browser.talravia.widget;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.widget.EllipsizeTextView;

/**
 * EllipsizeUtils
 */

public class EllipsizeUtils {
    public static final String ELLIPSIS = "\u2026";
    private static final String LOG_TAG = "EllipsizeUtils";

    public static int countLines(TextView textView, TextPaint textPaint, int width,
                          CharSequence charSequence) {
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(charSequence, 0, charSequence.length(), textPaint, width).setAlignment(
                        Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(),
                        textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(
                        textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        // Justification mode exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setJustificationMode(textView.getJustificationMode());
        }
        StaticLayout staticLayout = builder.build();
        return staticLayout.getLineCount();
    }

    private static void appendTruncated(StringBuilder truncated, String originalText,
                                boolean useEllipsis, int start, int end) {
        Logger.infoLog(LOG_TAG, "start = " + start);
        // When the text fits, the callback reports start 0, so the original text is kept whole and
        // no ellipsis is added.
        if (start <= 0) {
            truncated.append(originalText);
            return;
        }
        int offset = EllipsizeTextView.getSplitOffset(originalText, start);
        // The offset moves the cut back from start to a split point, keeping start + offset
        // characters; start 10 with offset -1 keeps 9. An offset outside -start to 0 appends no
        // prefix, but the ellipsis is still added if requested.
        if (offset >= -start && offset <= 0) {
            truncated.append(originalText.subSequence(0, start + offset));
        }
        if (useEllipsis) {
            truncated.append(EllipsizeUtils.ELLIPSIS);
        }
    }

    /**
     * 直接ellipsize
     *
     * @param text        文本
     * @param textPaint   paint
     * @param availWidth  最大显示长度
     * @param appendEllipsis 截断时是否追加省略号
     * @return ellipsize后的文本
     */
    @NonNull
    public static String ellipsizeText(@NonNull String text, @NonNull TextPaint textPaint,
                                       float availWidth, boolean appendEllipsis) {
        StringBuilder trimText = new StringBuilder();
        // Passing false for preserveLength and ignoring the return value means trimText is filled
        // only by the callback.
        TextUtils.ellipsize(text, textPaint, availWidth, TextUtils.TruncateAt.END, false,
                (start, end) -> appendTruncated(trimText, text, appendEllipsis,
                        start, end));
        return trimText.toString();
    }
}
