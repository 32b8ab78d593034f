package com.huawei.browser.myassets;

import androidx.annotation.NonNull;

import com.huawei.hicloud.concurrent.Promise;

/**
 * Browser MyAssets service interface
 *
 */
public interface MyAssetsService {

    /**
     * Get MyAssets suggestions with promise
     *
     * @return text with promise.
     */
    @NonNull
    Promise<String> getMyAssetsSuggestions();

    /**
     * Start myAssets page
     *
     * @return Promise<Integer> resultCode with promise.
     */
    Promise<Integer> openMyAssetsPage();
}
