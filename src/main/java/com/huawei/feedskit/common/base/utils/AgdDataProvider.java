package com.huawei.feedskit.common.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Plain stand-in for the app store's data service: the home country the store reports for the
 * device. The store is not present on this host, so the country is always "" (callers then leave
 * the field out).
 */
public final class AgdDataProvider {
    private AgdDataProvider() {
    }

    /**
     * The store's home country for this device, "" when unknown.
     *
     * @param context  a context.
     * @param executor where a lookup would run.
     * @return the country code or "".
     */
    @NonNull
    public static String getHomeCountryFromAG(@Nullable Context context, @Nullable Executor executor) {
        return "";
    }
}
