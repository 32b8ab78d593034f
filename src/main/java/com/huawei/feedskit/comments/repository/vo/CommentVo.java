/*
 * Minimal contract for a comment list item: a string id plus a card type that may be null.
 */
package com.huawei.feedskit.comments.repository.vo;

import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.constants.Constants;

public interface CommentVo {
    /**
     * Comment item id.
     *
     */
    String getId();

    /**
     * Comment card type.
     *
     */
    @Nullable Constants.CardType getCardType();
}
