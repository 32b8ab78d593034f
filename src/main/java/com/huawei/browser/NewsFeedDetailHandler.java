package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.MainViewModel;

import java.lang.ref.WeakReference;

/**
 * Holds the main view model that a pushed news feed detail opens in. The view model is held
 * weakly, so the handler does not keep a finished page alive.
 */
public class NewsFeedDetailHandler {
    private static final String TAG = "NewsFeedDetailHandler";

    @NonNull
    private WeakReference<MainViewModel> mainViewModelRef = new WeakReference<>(null);

    /**
     * @param mainViewModel the main view model pushed details open in
     */
    public void init(@NonNull MainViewModel mainViewModel) {
        Logger.infoLog(TAG, "init");
        mainViewModelRef = new WeakReference<>(mainViewModel);
    }

    /**
     * @return the main view model given to {@link #init}, or null once it is gone
     */
    @Nullable
    public MainViewModel getMainViewModel() {
        return mainViewModelRef.get();
    }
}
