/*
 * Sets a TextView's text and picks its gravity by whether the text fits the view's measured width.
 * The width check measures the text on one line with the view's own paint.
 */
package com.huawei.browser.utils;

import android.text.TextPaint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

public class TextMeasureUtils {
    private static final String tag = "TextMeasureUtils";

    /**
     * Runs after layout so getMeasuredWidth is current; text wider than the view gets the gravity
     * logged as left, otherwise the one logged as center, and only then is the text applied.
     */
    private static void alignTextByWidth(TextView textView, int view, CharSequence content) {
        int width = textView.getMeasuredWidth();
        Logger.infoLog("TextMeasureUtils", "width:" + width + " contentWidth:" + view);
        if (view > width) {
            Logger.debugLog("TextMeasureUtils", "left");
            textView.setGravity(8388611);
        } else {
            Logger.debugLog("TextMeasureUtils", "center");
            textView.setGravity(17);
        }
        textView.setText(content);
    }

    public static void setTextAutoAlign(TextView textView, @Nullable CharSequence content) {
        // On null or empty content the method returns before any text is set, so the view keeps
        // whatever it already showed.
        if (textView == null || content == null) {
            Logger.errorLog("TextMeasureUtils", "textView or content is null!");
            return;
        }

        String str = content.toString();
        if (StringUtils.isEmpty(str)) {
            Logger.errorLog("TextMeasureUtils", "msg is empty!");
            return;
        }

        TextPaint paint = textView.getPaint();
        if (paint == null) {
            Logger.errorLog("TextMeasureUtils", "paint is null!");
            return;
        }
        // Matches the paint size to the view's text size before measuring; this writes to the
        // view's own paint.
        paint.setTextSize(textView.getTextSize());
        int view = (int) paint.measureText(str);
        // Posting defers the width comparison until the view has been measured.
        textView.post(() -> alignTextByWidth(textView, view, content));
    }
}
