/*
 * Base for bookshelf entries: the type, TYPE_CARD (0) or TYPE_ITEM (1) from BookshelfType, is
 * fixed at construction, and each subclass supplies its feeds card info, which may be null.
 */
package com.huawei.browser.model;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;

/**
 * 定义书架信息 ( 按类型不同而变化 )
 *
 */
public abstract class UserBookshelfBaseModel {
    private final int type;

    public UserBookshelfBaseModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public abstract FeedsCardInfo getFeedsCardInfo();

    /**
     * The type of bookshelf item
     */
    public static class BookshelfType {
        public static final int TYPE_CARD = 0;
        public static final int TYPE_ITEM = 1;
    }
}
