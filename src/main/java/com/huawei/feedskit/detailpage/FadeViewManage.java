package com.huawei.feedskit.detailpage;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.concurrent.Action0;

/**
 * article detail page back to list page fade out or in
 */
public class FadeViewManage {
    @Nullable
    private static volatile FadeViewManage instance;
    @Nullable
    private FadeViewProvider fadeViewProvider;

    @Nullable
    private Action0 detailBackCallback;
    private static final String TAG = "FadeViewManage";

    private FadeViewManage() {
    }

    /**
     * get Instance
     *
     * @return instance
     */
    public static FadeViewManage instance() {
        if (instance == null) {
            synchronized (FadeViewManage.class) {
                if (instance == null) {
                    instance = new FadeViewManage();
                }
            }
        }
        return instance;
    }

    /**
     * release fade view provider
     */
    public void clearFadeViewProvider() {
        Logger.i(TAG, "clearFadeViewProvider");
        // The singleton outlives any page, so both references are dropped here to stop it holding
        // the page's view and callback.
        fadeViewProvider = null;
        detailBackCallback = null;
    }

    /**
     * call detail page back Callback
     */
    public void fadeOutCallback() {
        // The callback is read once into a local so that a concurrent clear between the check and
        // the call cannot cause a NullPointerException.
        Action0 callback = detailBackCallback;
        if (callback != null) {
            callback.call();
        }
    }

    /**
     * get fade View Provider
     *
     * @return FadeViewProvider
     */
    @Nullable
    public FadeViewProvider getFadeViewProvider() {
        return fadeViewProvider;
    }

    /**
     * set fade View Provider
     */
    public void setFadeViewProvider(@Nullable FadeViewProvider fadeViewProvider, @Nullable Action0 backCallback) {
        // Provider and callback are always replaced together, and passing nulls clears both.
        this.fadeViewProvider = fadeViewProvider;
        this.detailBackCallback = backCallback;
    }

    public interface FadeViewProvider {
        /**
         * get fade out and in view
         * @return fadeView
         */
        @Nullable
        View getFadeView();
    }
}
