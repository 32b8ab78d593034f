/*
 * Builds the texts shown on app-open snack bars. The auto-open text comes from a plural resource
 * keyed by the countdown seconds and must contain a LINK tag pair. It is then turned into a
 * spannable, with a color span tied to that tag pair, through SpannableStringUtils. The manual
 * text is a fixed string resource. An empty text is returned when the context is null, when the
 * resource is missing or untagged, or when the type is unknown.
 */
package com.huawei.browser.widget.snackbar.agdopen;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.SpannableStringUtils;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Helper for AgdOpenSnackBar.
 *
 */
public final class AgdOpenSnackBarHelper {
    private static final String TAG = "AgdOpenSnackBarHelper";

    private static final String LINK_START = "<LINK>";

    private static final String LINK_END = "</LINK>";

    @Nullable
    public static String getInstalledAndOpenText(@Nullable final Context context, int seconds) {
        // Seconds is both the plural quantity and the format argument, e.g. 5 selects the
        // resource's form for quantity 5 and fills 5 into it.
        return ResUtils.getQuantityString(context, R.plurals.newsfeed_agd_download_installed_and_open,
                seconds, seconds);
    }

    @NonNull
    public static CharSequence getSnackBarText(@Nullable final Context context,
            @NonNull final BrowserSnackBar.SnackBarType type, int seconds) {
        switch (type) {
            case NEWS_FEED_AGD_AUTO_OPEN:
                // toString keeps only the characters, so the color span built by buildAutoOpenText
                // is dropped for this caller.
                return buildAutoOpenText(context, seconds).toString();
            case NEWS_FEED_AGD_MANUAL_OPEN:
                return ResUtils.getString(context, R.string.newsfeed_agd_download_installed_and_click);
            default:
                Logger.p(TAG, "unknown type is found");
                return "";
        }
    }

    @NonNull
    public static SpannableStringBuilder buildAutoOpenText(@Nullable final Context context,
            int seconds) {
        if (context == null) {
            Logger.p(TAG, "context is null");
            return new SpannableStringBuilder("");
        }

        final String quantityString = getInstalledAndOpenText(context, seconds);

        // Without both tags the span cannot be placed, so the whole text is rejected rather than
        // shown untagged.
        if (quantityString == null || !containsLinkTags(quantityString)) {
            Logger.p(TAG, "quantityString is not valid");
            return new SpannableStringBuilder("");
        }

        return new SpannableStringBuilder(
                SpannableStringUtils.buildSpannable(
                        quantityString,
                        new SpannableStringUtils.SpanTag(LINK_START, LINK_END,
                                new ForegroundColorSpan(
                                        ResUtils.getColor(context, R.color.emui_functional_blue)))
                )
        );
    }

    static boolean containsLinkTags(@Nullable String quantityStr) {
        return quantityStr != null && StringUtils.isNotEmpty(quantityStr)
                && quantityStr.contains(LINK_START) && quantityStr.contains(LINK_END);
    }

    public static boolean isAgdOpenType(@Nullable BrowserSnackBar.SnackBarType type) {
        return type != null && (type == BrowserSnackBar.SnackBarType.NEWS_FEED_AGD_MANUAL_OPEN
                || type == BrowserSnackBar.SnackBarType.NEWS_FEED_AGD_AUTO_OPEN);
    }
}
