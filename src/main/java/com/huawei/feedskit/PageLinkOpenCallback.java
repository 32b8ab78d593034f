package com.huawei.feedskit;

import androidx.annotation.Nullable;

/**
 * Callback for opening a page link.
 */
public interface PageLinkOpenCallback {
    /**
     * Callback successfully.
     *
     * @param parameters Result parameters.
     */
    void onSuccess(@Nullable final String parameters);
}
