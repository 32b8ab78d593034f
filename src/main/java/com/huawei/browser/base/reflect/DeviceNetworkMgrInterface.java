package com.huawei.browser.base.reflect;

import android.content.ComponentName;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.List;

public interface DeviceNetworkMgrInterface {
    /**
     * Get the browser bookmarks url
     *
     * @param admin user administrator
     * @return bookmarks url and whether the call succeeded
     */
    @WorkerThread
    @NonNull
    Pair<String, Boolean> getBrowserBookmarks(@Nullable ComponentName admin);

    /**
     * Get browser home page
     *
     * @param admin the user administrator
     * @return home page
     */
    @WorkerThread
    @Nullable
    String getBrowserHomePage(@Nullable ComponentName admin);

    /**
     * Get a list of browser url
     *
     * @param admin the user administrator
     * @param isWhiteList true for the white list, otherwise the black list
     * @return a list of url
     */
    @WorkerThread
    @Nullable
    List<String> getBrowserNetworkList(@Nullable ComponentName admin, boolean isWhiteList);

    /**
     * Get browser black rules
     *
     * @param admin the user administrator
     * @return url black list.
     */
    @WorkerThread
    @Nullable
    List<String> getNetworkAccessBlackList(@Nullable ComponentName admin);
}
