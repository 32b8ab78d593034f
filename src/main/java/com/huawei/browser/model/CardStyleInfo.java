/*
 * Immutable holder for a card's name, item style, category and item type, set once here and read
 * through getters with no setters; name and item type may be null.
 */
package com.huawei.browser.model;

import androidx.annotation.Nullable;

public class CardStyleInfo {
    private int category;

    private @Nullable String cardName;

    private int itemStyle;

    private @Nullable String itemType;

    /**
     * Watch the argument order: category comes third, after itemStyle, unlike the field order.
     */
    public CardStyleInfo(@Nullable String cardName, int itemStyle, int category,
            @Nullable String itemType) {
        this.cardName = cardName;
        this.itemStyle = itemStyle;
        this.category = category;
        this.itemType = itemType;
    }

    public int getCategory() {
        return category;
    }

    public int getItemStyle() {
        return itemStyle;
    }

    public @Nullable String getItemType() {
        return itemType;
    }

    public @Nullable String getCardName() {
        return cardName;
    }
}
