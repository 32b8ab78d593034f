package com.huawei.browser.search.appsearch.clickresult.jump;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.search.appsearch.model.server.AppInfo;

/**
 * Callback for search URL handling.
 */
public interface SearchUrlHandlerListener {

    /**
     * This method is called when a page load succeeds.
     *
     * @param url Loaded URL.
     * @param selectedApp Selected application information.
     */
    void onLoadSuccess(@NonNull String url, @Nullable AppInfo selectedApp);
}
