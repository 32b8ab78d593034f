/*
 * Forwards agree and cancel from the start page to a StartPageListener installed through
 * setStartPageListener; until one is set, each call is logged as an error and dropped.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.listener.StartPageListener;

/**
 * Start page view model
 *
 */
public class StartPageViewModel extends AndroidViewModel {
    private static final String TAG = "StartPageViewModel";

    private @Nullable StartPageListener mStartPageListener;

    public StartPageViewModel(@NonNull Application application) {
        super(application);
    }

    public void agree() {
        if (mStartPageListener == null) {
            Logger.e(TAG, "startPageListener is null");
            return;
        }
        mStartPageListener.agree();
    }

    public void cancel() {
        if (mStartPageListener == null) {
            Logger.e(TAG, "startPageListener is null");
            return;
        }
        mStartPageListener.cancel();
    }

    /**
     * Replaces any earlier listener, and the view model keeps this reference until another one is
     * set.
     */
    public void setStartPageListener(@NonNull StartPageListener startPageListener) {
        mStartPageListener = startPageListener;
    }
}
