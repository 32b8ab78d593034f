package com.huawei.browser.mycloud;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Factory class for cloud service.
 *
 */
public final class MyCloudServiceFactory {

    /**
     * Instantiates service for cloud module
     *
     * @param activity Host activity
     * @return Cloud service
     */
    @NonNull
    public static MyCloudService create(@NonNull final Activity activity) {
        // Each call returns a new instance holding only the given activity.
        return new MyCloudServiceImpl(activity);
    }
}
