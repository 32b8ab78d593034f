package com.huawei.litefeedskit.hybrid.loading;

import android.content.res.Configuration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.huawei.litefeedskit.hybrid.webview.WebViewStateListener;

/**
 * Controls the loading, skeleton and error pages shown over the web view.
 */
public interface LoadingAndErrorPageController extends WebViewStateListener {
    /**
     * the host must delegate some APIs of webView
     */
    interface WebViewDelegate {
        /**
         * reload webView
         */
        void reload();

        /**
         * stop loading webView
         */
        void stopLoading();
    }

    /**
     * init Controller
     *
     * @param container      contentContainer
     * @param webViewDelegate the host must delegate some APIs of webView
     */
    void initController(@NonNull FrameLayout container, @NonNull WebViewDelegate webViewDelegate);

    /**
     * dismiss skeleton
     */
    void dismissSkeletonPage();

    /**
     * show loading view
     *
     * @param clear whether to clear the current page
     */
    void showLoadingView(boolean clear);

    /**
     * hide loading view
     */
    void hideLoadingView();

    /**
     * hide loading view after a delay
     */
    void hideLoadingViewDelayed();

    /**
     * set skeleton mode
     *
     * @param mode skeleton type
     */
    void setSkeletonModeFromJS(int mode);

    /**
     * setNestedScrollingEnabled
     *
     * @param nestedScrollingEnabled true -- enable
     */
    void setNestedScrollingEnabled(boolean nestedScrollingEnabled);

    /**
     * called when the configuration changes
     *
     * @param newConfig param
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * called when the night mode changes
     *
     * @param nightModeState isNightMode
     */
    void onNightModeChanged(boolean nightModeState);
}
