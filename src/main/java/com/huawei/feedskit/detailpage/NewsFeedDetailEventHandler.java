/*
 * Owns the detail page's subscriptions to NewsDispatcher events and keeps each handler in a field,
 * so the matching unregister call can remove the same object. Each register method pairs with an
 * unregister method that clears the field. The activity, web-view-init and network registrations
 * return early when their field is already set. Handlers that touch views post the work through
 * ThreadUtils, so view updates run on the UI thread whichever thread delivers the event. The
 * SDK-init handler removes itself on its first event, so it fires once per registration.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.helper.NewsDetailViewHelper;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;

public class NewsFeedDetailEventHandler {

    private static final String TAG = "NewsFeedDetailEventHandler";

    /**
     * The account change event listener.
     */
    @Nullable
    private Dispatcher.Handler mAccountChangeHandler;

    /**
     * The net work change event listener.
     */
    @Nullable
    private Dispatcher.Handler mNetworkChangeHandler;

    /**
     * The sdk init event listener.
     */
    @Nullable
    private Dispatcher.Handler mSdkInitHandler;

    /**
     * Non-null exactly while the activity state handler is registered, which lets
     * registerActivityChangeListener ignore repeat calls.
     */
    @Nullable
    private Dispatcher.Handler mActivityStateChangeHandler;

    /**
     * Non-null while registered for event 3367, and cleared by unregisterWebViewInitListener so
     * that a later register call can add a new handler.
     */
    @Nullable
    private Dispatcher.Handler mWebViewInitListener;

    void registerAccountListener(NewsFeedDetailView newsFeedDetailView) {
        Logger.i(TAG, "registerAccountListener");
        // The lambda ignores the event id and payload and only schedules accountChangeRefresh on
        // the UI thread.
        mAccountChangeHandler = (eventId, param) -> {
            ThreadUtils.runOnUiThread(newsFeedDetailView::accountChangeRefresh);
        };
        NewsDispatcher.instance().register(mAccountChangeHandler, new int[]{3297});
    }

    void unRegisterAccountListener() {
        Logger.i(TAG, "unRegisterAccountListener");
        // Uses the same event id array as registration, so the handler is removed from event 3297.
        NewsDispatcher.instance().unregister(mAccountChangeHandler, new int[]{3297});
        mAccountChangeHandler = null;
    }

    void registerActivityChangeListener(@NonNull Activity mActivity, @NonNull NewsFeedDetailView newsFeedDetailView) {
        if (mActivityStateChangeHandler != null) {
            return;
        }
        // The handler captures both the view and the activity and is kept until
        // unregisterActivityChangeListener drops it.
        mActivityStateChangeHandler = new NewsFeedDetailActivityStateChangeHandler(newsFeedDetailView, mActivity);
        NewsDispatcher.instance().register(3287, mActivityStateChangeHandler);
        Logger.i(TAG, "registerActivityChangeListener");
    }

    void unregisterActivityChangeListener() {
        Logger.i(TAG, "unregisterActivityChangeListener " + mActivityStateChangeHandler);
        if (mActivityStateChangeHandler == null) {
            return;
        }
        NewsDispatcher.instance().unregister(3287, mActivityStateChangeHandler);
        mActivityStateChangeHandler = null;
    }

    void registerWebViewInitListener(@NonNull NewsFeedDetailView newsFeedDetailView) {
        if (mWebViewInitListener == null) {
            mWebViewInitListener = (eventId, params) -> {
                ThreadUtils.runOnUiThread(newsFeedDetailView::updateNightMode);
            };
            NewsDispatcher.instance().register(mWebViewInitListener, new int[]{3367});
        }
    }

    void unregisterWebViewInitListener() {
        if (mWebViewInitListener != null) {
            Logger.i(TAG, "onDestroy: unregister BrowserEvent.ACTION_FIRST_WEBVIEW_CREATE");
            NewsDispatcher.instance().unregister(3367, mWebViewInitListener);
            mWebViewInitListener = null;
        }
    }

    void registerNetworkChangeListener(NewsFeedDetailWebView newsFeedDetailWebView,
        NewsFeedDetailView newsFeedDetailView) {
        Logger.i(TAG, "registerNetworkChangeListener");

        // Returning before the handler is created also skips the image-mode refresh below on
        // repeat calls.
        if (mNetworkChangeHandler != null) {
            return;
        }

        mNetworkChangeHandler = new NewsFeedDetailNetworkChangeListener(newsFeedDetailView);

        // The WebView may not be created yet at this point
        if (NewsFeedDetailWebView.isWebViewInitialized(newsFeedDetailWebView)) {
            // Applies the current image mode once at registration, so the web view matches the
            // setting before any network change event arrives.
            NewsDetailViewHelper.setCurrentImageMode(newsFeedDetailWebView.getWebView());
        } else {
            Logger.w(TAG, "setCurrentImageMode: mNewsFeedDetailWebView is null");
        }

        // Registration happens whether or not the WebView existed, and the listener checks
        // initialization again each time an event fires.
        NewsDispatcher.instance().register(3001, mNetworkChangeHandler);
    }

    void unregisterNetworkChangeListener() {
        if (mNetworkChangeHandler != null) {
            NewsDispatcher.instance().unregister(3001, mNetworkChangeHandler);
            mNetworkChangeHandler = null;
        }
    }

    void registerSdkInitHandler(NewsFeedDetailActionBarManager newsFeedDetailActionBarManager,
        @NonNull FeedsKitDetailViewModel feedsKitDetailViewModel) {
        if (mSdkInitHandler == null) {
            // On the first event the handler unregisters itself and nulls the field before posting
            // the favorite-button setup, so initActionFavorite runs once per registration.
            mSdkInitHandler = (eventId, param) -> {
                unregisterSdkInitListener();
                ThreadUtils.runOnUiThread(() -> {
                    newsFeedDetailActionBarManager.initActionFavorite(feedsKitDetailViewModel);
                });
            };
        }
        // This register call runs even when mSdkInitHandler was already set, and then reuses the
        // existing handler object.
        NewsDispatcher.instance().register(3000, mSdkInitHandler);
    }

    void unregisterSdkInitListener() {
        if (mSdkInitHandler != null) {
            Logger.i(TAG, "unregister BrowserEvent.INIT");
            NewsDispatcher.instance().unregister(3000, mSdkInitHandler);
            mSdkInitHandler = null;
        }
    }
}
