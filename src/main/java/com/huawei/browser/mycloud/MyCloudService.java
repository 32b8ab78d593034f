package com.huawei.browser.mycloud;

import androidx.annotation.NonNull;

import com.huawei.hicloud.concurrent.Promise;

/**
 * Cloud service interface.
 *
 */
public interface MyCloudService {

    /**
     * Get system cloud service status
     *
     * @return Cloud service status
     */
    @NonNull
    Promise<String> getMyCloudStatus();

    /**
     * Start cloud entrance
     */
    void openMyCloudPage();
}
