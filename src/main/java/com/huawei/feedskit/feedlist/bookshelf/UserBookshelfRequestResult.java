/*
 * Immutable pair of the bookshelf card list and a success flag, returned by the bookshelf fetch;
 * the list can be null, and a non-null list can come with a false flag.
 */
package com.huawei.feedskit.feedlist.bookshelf;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;

import java.util.List;

/**
 * Result of a user bookshelf request
 */
@Keep
public class UserBookshelfRequestResult {
    @Nullable
    private final List<FeedsCardInfo> cardInfoList;

    /**
     * True only when the query returned code 200 with a body.
     */
    private final boolean isRequestSuccess;

    public UserBookshelfRequestResult(@Nullable List<FeedsCardInfo> cardInfoList, boolean isRequestSuccessful) {
        this.cardInfoList = cardInfoList;
        this.isRequestSuccess = isRequestSuccessful;
    }

    @Keep
    @Nullable
    public List<FeedsCardInfo> getCardInfoList() {
        return cardInfoList;
    }

    @Keep
    public boolean isRequestSuccess() {
        return isRequestSuccess;
    }
}
