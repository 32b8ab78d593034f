/*
 * Chooses the client by platform API level: the base client below M, the one adding request-based
 * error handling on M, and on N or later the one also adding request-based URL overriding.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

class WebViewClientFactory {
    public static WebViewClientBase createWebViewClient(@NonNull NewsFeedDetailView newsFeedDetailView,
            @NonNull Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new WebViewClientBase(newsFeedDetailView, activity);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new WebViewClientBaseM(newsFeedDetailView, activity);
        } else {
            return new WebViewClientBaseN(newsFeedDetailView, activity);
        }
    }
}
