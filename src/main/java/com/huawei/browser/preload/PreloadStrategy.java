package com.huawei.browser.preload;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.configserver.model.homepagetab.PreloadPolicy;
import com.huawei.feedskit.NewsFeedUiSDK;

/**
 * This is a policy interface for pre-loading the information flow page.
 *
 */
public interface PreloadStrategy {
    /**
     * Preloads a certain H5 channel.
     *
     * @param channelId The ID of the channel to be preloaded.
     * @param policy The preload policy.
     */
    default void preloadH5Channel(@Nullable String channelId, @Nullable String policy) {
        // Uses the implementer's activity. channelId and policy may be null and are passed on
        // unchanged.
        NewsFeedUiSDK.getNewsFeedUiSDK().preloadH5Channel(getActivity(), channelId, policy);
    }

    /**
     * Returns the activity used for preloading.
     *
     * @return The activity used for preloading.
     */
    @NonNull Activity getActivity();

    /**
     * Preloads the UI resources and data required for the home page.
     */
    void preloadHomepage();

    /**
     * Preloads UI resources and data required for tab.
     *
     * @param currentTabUrl    The current TAB URL.
     * @param preloadPolicy The preload policy specified.
     */
    void preloadTabPage(@NonNull String currentTabUrl, @NonNull PreloadPolicy preloadPolicy);

    /**
     * Preload the loading logic of the information flow page.
     */
    void preloadNewsfeedPage();

    /**
     * Preload the loading by IndependentWebView.
     *
     * @param url The preload URL.
     * @param preloadPolicy The preload policy.
     * @param closeDelayTime Destroy the delay time after calling.
     */
    @UiThread
    default void preloadPageByIndependentWebView(
        @Nullable String url,
        @Nullable String preloadPolicy,
        @Nullable Integer closeDelayTime) {
        // Must run on the UI thread. url, policy and closeDelayTime may all be null and go
        // straight to the SDK. The WebView it creates is torn down by onClear.
        NewsFeedUiSDK.getNewsFeedUiSDK().preloadByIndependentWebView(getActivity(), url, preloadPolicy, closeDelayTime);
    }

    /**
     * Destroys the independent preload WebView.
     */
    @UiThread
    default void onClear() {
        // Counterpart of preloadPageByIndependentWebView and, like it, must be called on the UI
        // thread.
        NewsFeedUiSDK.getNewsFeedUiSDK().destroyWebViewPreloadIndependent();
    }
}
