/*
 * Holds the layout style and card list that Gson maps from the JSON keys "style" and "cards". The
 * other config types here extend it and pass both values up through this constructor.
 */
package com.huawei.feedskit.block.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.LayoutStyle;

import java.util.List;

/**
 * Base config
 */
public class BaseConfig {
    @SerializedName("style")
    @Nullable
    private LayoutStyle style;

    @SerializedName("cards")
    @Nullable
    private List<CardInstance> cards;

    /**
     * Both arguments may be null, and the getters return the stored references unchanged, so
     * callers must handle null.
     */
    public BaseConfig(@Nullable LayoutStyle style, @Nullable List<CardInstance> cards) {
        this.style = style;
        this.cards = cards;
    }

    @Nullable
    public List<CardInstance> getCards() {
        return cards;
    }

    @Nullable
    public LayoutStyle getStyle() {
        return style;
    }

    public void setCards(List<CardInstance> cards) {
        this.cards = cards;
    }

    public void setStyle(LayoutStyle style) {
        this.style = style;
    }
}
