/*
 * Drives the loading container for one page. Each show sets the column padding, cancels any queued
 * delayed hide, shows the placeholder and clears the script-hidden mark. A hide either calls
 * hideAllLoadingView at once or is posted on the page view after 2 or 6 seconds. Once
 * setHiddenByJs marks the page, later hide requests from script do nothing until the next show or
 * unbind. A listener set here replaces the one this manager registered before.
 */
package com.huawei.litefeedskit.loading;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * loading 控制管理器
 */
public class CustomTabLoadingViewManager {
    private static final String TAG = "CustomTabLoadingViewManager";
    /**
     * LoadingView pendent duration
     */
    private static final int DELAY_HIDE_MS = 2000;
    private static final int DELAY_HIDE_LONG_MS = 6000;
    /**
     * Used only as a message queue for the delayed hide.
     */
    @NonNull
    private final View view;
    @NonNull
    private final ColumnContainer columnContainer;
    @NonNull
    private final CustomTabLoadingViewContainer loadingViewContainer;
    // loading view is hidden by js or not
    private boolean hiddenByJs;
    @Nullable
    private CustomTabLoadingViewStatusListener viewStatusListener;

    /**
     * One instance, so cancelDelayedHide removes exactly what hideLoadingViewDelayed posted.
     */
    private final Runnable hideLoadingRunnable;

    /**
     * The column container is adapted to the display notch and made clickable, so it consumes
     * touches on the loading area instead of passing them to views behind it.
     */
    public CustomTabLoadingViewManager(@NonNull Activity activity, @NonNull View view,
                                       @NonNull CustomTabLoadingViewContainer loadingViewContainer,
                                       @NonNull ColumnContainer columnContainer) {
        this.view = view;
        this.columnContainer = columnContainer;
        NotchManager.notchAdapted4SubView(activity, columnContainer);
        columnContainer.setClickable(true);
        this.loadingViewContainer = loadingViewContainer;
        this.hideLoadingRunnable = loadingViewContainer::hideAllLoadingView;
    }

    public void hideLoadingView(boolean needDelay, boolean hideByJs) {
        hideLoadingViewDelayed(needDelay, hideByJs, DELAY_HIDE_MS);
    }

    /**
     * Script requests hide at once, ignoring needDelay and the delay, unless the page is already
     * marked as hidden by script. Other requests wait delayHideMs only when needDelay is set and
     * the system WebView is not in use. A second delayed call queues another message rather than
     * replacing the first.
     */
    public void hideLoadingViewDelayed(boolean needDelay, boolean fromJs, long delayHideMs) {
        Logger.i(TAG, "hide Loading View, needDelay:" + needDelay + " checkJs:" + fromJs
                + " isHideLoadingViewByJs:" + hiddenByJs + " delayTime:" + delayHideMs);
        if (fromJs) {
            if (!hiddenByJs) {
                loadingViewContainer.hideAllLoadingView();
            }
            return;
        }

        if (needDelay && !UiUtils.isSystemWebView()) {
            view.postDelayed(hideLoadingRunnable, delayHideMs);
        } else {
            loadingViewContainer.hideAllLoadingView();
        }
    }

    public void hideLoadingViewLong(boolean needDelay, boolean fromJs) {
        hideLoadingViewDelayed(needDelay, fromJs, DELAY_HIDE_LONG_MS);
    }

    /**
     * Types 1, 3 and 7 are the collection, novel and music pendant placeholders in the container.
     */
    private static boolean isSpecialSkeletonType(int skeletonColumnType) {
        return skeletonColumnType == 1
                || skeletonColumnType == 3
                || skeletonColumnType == 7;
    }

    /**
     * remove All Status Listeners
     */
    public void removeAllStatusListeners() {
        // Clears the container's whole list, including listeners registered elsewhere.
        Logger.d(TAG, "removeAllViewStatusListeners");
        viewStatusListener = null;
        loadingViewContainer.clearStatusListeners();
    }

    /**
     * cancel Delayed Hide
     */
    public void cancelDelayedHide() {
        // Guarded by the same check as the posting path, because nothing is posted while the
        // system WebView is in use.
        if (!UiUtils.isSystemWebView()) {
            view.removeCallbacks(hideLoadingRunnable);
        }
    }

    public void removeViewStatusListener() {
        Logger.d(TAG, "removeViewStatusListener");
        Optional.ofNullable(viewStatusListener)
                .ifPresent(loadingViewContainer::removeStatusListener);
    }

    /**
     * apply Column Type
     *
     * @param skeletonColumnType skeleton Column Type
     */
    public void applyColumnType(int skeletonColumnType) {
        // Special skeleton types get no padding; every other type gets the detail page indentation.
        int columnType = isSpecialSkeletonType(skeletonColumnType)
                ? ColumnContainer.NO_PADDING : ColumnContainer.FEEDS_DETAIL_FOLDABLE_INDENTATION;
        Logger.d(TAG, "setColumnType: " + columnType);
        columnContainer.setColumnType(columnType);
    }

    public void setHiddenByJs(boolean isHideLoadingViewByJs) {
        hiddenByJs = isHideLoadingViewByJs;
    }

    /**
     * The previous listener is unregistered first, so only the newest one from this manager stays
     * in the container.
     */
    public void setViewStatusListener(CustomTabLoadingViewStatusListener viewStatusListener) {
        Logger.d(TAG, "setViewStatusListener");
        removeViewStatusListener();
        this.viewStatusListener = viewStatusListener;
        loadingViewContainer.addStatusListener(viewStatusListener);
    }

    /**
     * show Loading View
     *
     * @param padding      padding
     * @param pageType     pageType
     * @param delayLoading delayLoading
     */
    public void showLoadingView(int padding, int pageType, boolean delayLoading) {
        Logger.i(TAG, "showLoadingView webViewTranslate:" + padding
                + ", skeletonType: " + pageType + ", delayLoading: " + delayLoading);
        applyColumnType(pageType);
        // Cancelling first keeps a hide queued for an earlier page from hiding this new
        // placeholder.
        cancelDelayedHide();
        // Orientation is passed through, but the container only logs it.
        loadingViewContainer.showLoadingView(pageType, OrientationUtil.getOrientation(),
                padding, delayLoading);
        // Cleared after showing so that the next hide request from script takes effect.
        hiddenByJs = false;
    }

    /**
     * unbind
     */
    public void unbind() {
        Logger.d(TAG, "unbind");
        // Hides every placeholder at once and then clears the script-hidden mark.
        loadingViewContainer.hideAllLoadingView();
        hiddenByJs = false;
    }

    /**
     * update Web View Translate
     *
     * @param padding padding
     */
    public void updateWebViewTranslate(int padding) {
        loadingViewContainer.updateWebViewTranslate(padding);
    }
}
