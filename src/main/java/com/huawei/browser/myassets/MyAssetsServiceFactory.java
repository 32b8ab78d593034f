package com.huawei.browser.myassets;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Factory class for MyAssets service.
 *
 */
public final class MyAssetsServiceFactory {

    /**
     * Instantiates service for MyAssets module
     *
     * @param activity Host activity
     * @return MyAssets service
     */
    public static MyAssetsService create(@NonNull final Activity activity) {
        // Each call builds a new service, and with it a new wallet client.
        return new MyAssetsServiceImpl(activity);
    }
}
