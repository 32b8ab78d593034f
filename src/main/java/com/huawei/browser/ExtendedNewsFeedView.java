/*
 * Adds a one-way flag to the news feed view: it starts false, markInitialized sets it true, and
 * nothing here resets it.
 */
package com.huawei.browser;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.feedskit.NewsFeedView;

public class ExtendedNewsFeedView extends NewsFeedView {
    private boolean initialized = false;

    public ExtendedNewsFeedView(@NonNull Context context) {
        super(context);
    }

    public void markInitialized() {
        this.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
