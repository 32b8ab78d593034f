package com.huawei.browser.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.FromType;

/**
 * Builds the news feed detail urls that open an H5 page inside the feed.
 */
public final class FeedUrlUtils {
    private FeedUrlUtils() {
    }

    /**
     * Wraps the H5 url into a news feed detail url. isFeedsUrl tells the detail page that no card
     * was stored for the url, so it has to load the page as a plain feed url.
     *
     * @param h5Url the page to open
     * @param feedId the document id of the card
     * @param channelCode the channel of the card
     * @param returnPath where back leads from the detail page
     * @param isFeedsUrl true when no card was stored for h5Url
     * @param extraInfo the document extension info of the card
     * @return the detail url
     */
    @NonNull
    public static String buildFeedUrl(@Nullable String h5Url, @Nullable String feedId, @Nullable String channelCode,
            @Nullable String returnPath, boolean isFeedsUrl, @Nullable String extraInfo) {
        String detailUrl = UrlUtils.buildFakeDetailUrl(h5Url, returnPath, null, null, null, null, null,
                FromType.FROM_DEFAULT);
        Uri.Builder builder = Uri.parse(detailUrl).buildUpon();
        appendIfNotEmpty(builder, "docid", feedId);
        appendIfNotEmpty(builder, "channelId", channelCode);
        appendIfNotEmpty(builder, "docExtInfo", extraInfo);
        builder.appendQueryParameter("isFeedsUrl", String.valueOf(isFeedsUrl));
        return builder.build().toString();
    }

    private static void appendIfNotEmpty(@NonNull Uri.Builder builder, @NonNull String key, @Nullable String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }
}
