package com.huawei.browser.model;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;

/**
 * Bookshelf model that carries no feeds card info.
 */
public class EmptyFeedsBookshelfModel extends UserBookshelfBaseModel {
    public EmptyFeedsBookshelfModel() {
        super(1);
    }

    /**
     * There is never any feeds card info: this always returns null.
     */
    @Nullable
    @Override
    public FeedsCardInfo getFeedsCardInfo() {
        return null;
    }
}
