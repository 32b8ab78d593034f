/*
 * Adds a card layout type to Navigation, read from the JSON key type, with GRID_TYPE 0 and
 * SMALL_CARD_TYPE 1 as named values. Two cards are equal only when Navigation's equals holds and
 * cardType matches, and hashCode combines the parent hash with cardType.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ShortcutSubCard extends Navigation {
    public static final int GRID_TYPE = 0;
    public static final int SMALL_CARD_TYPE = 1;

    @SerializedName("type")
    private int cardType;

    /**
     * Copies state through Navigation's copy constructor; cardType starts at 0, which is
     * GRID_TYPE, until it is set.
     */
    public ShortcutSubCard(Navigation navigation) {
        super(navigation);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShortcutSubCard)) {
            return false;
        } else {
            ShortcutSubCard subCard = (ShortcutSubCard) other;
            return super.equals(other) && this.cardType == subCard.cardType;
        }
    }

    public int getCardType() {
        return this.cardType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.getCardType());
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
