package com.huawei.hicloud.download.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hicloud.download.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * StringUtils
 *
 */
public class StringUtils {
    private static final String ELLIPSIS = "\u2026";

    /**
     * Get resid format Str.
     *
     * @param context context.
     * @param progress progress.
     * @return resId format Str.
     */
    public static String formatProgressStr(Context context, int progress) {
        final int percent = 100;
        NumberFormat instance = NumberFormat.getPercentInstance(Locale.getDefault());
        // Values outside 0..100 show the generic downloading text. 45 formats as the locale's
        // "45%".
        if (progress < 0 || progress > percent) {
            return context.getResources().getString(R.string.downloadsdk_download_status_downloading);
        }
        return instance.format(progress / 100f);
    }

    /**
     * If it exceeds the maximum length, it shows the exceeded ellipsis.
     *
     * @param src display fileName.
     * @param limit The maximum length that input parameters are limited.
     * @return abbreviated String
     */
    public static String getAbbreviatedStr(String src, int limit) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        // Example: "abcdefghij.txt" with limit 9 gives sufLen 4 and half 4, so the result is
        // "abcd…j.txt". Without a ".", pos is -1 and sufLen is strLen + 1. The result is then the
        // first limit characters plus the ellipsis.
        int strLen = src.length();
        if (strLen <= limit) {
            return src;
        }
        // The last pos of ".".
        int pos = src.lastIndexOf(".");
        // The length of suffix.
        int sufLen = strLen - pos;
        if (sufLen >= limit) {
            return src.substring(0, limit) + ELLIPSIS;
        } else {
            // if sufLen < limit, the maximum numbers of characters in displayName is :limit-1;the maximum
            // numbers of characters that are intercepted before the ellipsis is: (limit-1)/2.
            int half = (limit - 1) / 2;

            // The title is too long, and it intercepts just before and after
            // the ‘…’，which is displayed as the end identifier for too long.
            return src.substring(0, half) + ELLIPSIS + src.substring(strLen - (half + 1));
        }
    }
}
