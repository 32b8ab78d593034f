/*
 * Small HwTextView helpers: one cuts a string with a trailing ellipsis to fit a number of lines,
 * the other sets a bold typeface.
 */
package com.huawei.browser.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.huawei.browser.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class TextViewUtils {
    private static final String tag = "TextViewUtils";

    public static CharSequence ellipsizeText(HwTextView hwTextView, String str, int number) {
        Logger.infoLog("TextViewUtils", "getEllipsizeStr : maxLines = " + number);
        int paddingLeft = hwTextView.getPaddingLeft();
        int paddingRight = hwTextView.getPaddingRight();
        TextPaint paint = hwTextView.getPaint();
        // Treats the budget for several lines as content width times line count, e.g. width 300
        // with 20 px padding per side and 2 lines gives 520 px; before layout the width is 0 and
        // the string comes back unchanged.
        float width = (hwTextView.getWidth() - paddingLeft - paddingRight) * number;
        if (width > 0.0f) {
            return TextUtils.ellipsize(str, paint, width, TextUtils.TruncateAt.END);
        }
        Logger.warnLog("TextViewUtils", "getEllipsizeStr : maxTextWidth <= 0");
        return str;
    }

    public static void setBoldTypeface(HwTextView hwTextView) {
        if (hwTextView == null) {
            return;
        }
        hwTextView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
