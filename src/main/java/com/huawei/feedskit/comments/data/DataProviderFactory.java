/*
 * Builds the comments DataProvider: every create call returns a new DataProviderImpl, never a
 * shared instance.
 */
package com.huawei.feedskit.comments.data;

import androidx.annotation.NonNull;

import com.huawei.feedskit.comments.data.impl.DataProviderImpl;

/**
 * Data provider factory.
 */
public class DataProviderFactory {
    /**
     * Create data provider.
     */
    @NonNull
    public static DataProvider create() {
        return new DataProviderImpl();
    }
}
