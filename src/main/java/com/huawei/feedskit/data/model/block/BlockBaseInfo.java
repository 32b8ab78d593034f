package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * block info should be fundamental.
 *
 */
public class BlockBaseInfo {
    /**
     * List of article card information.
     */
    @Nullable
    @SerializedName("cards")
    private List<CardInstance> cards;

    /**
     * MAP of advertising inventory ID and ad type.
     */
    @Nullable
    @SerializedName("inventoryInfo")
    private Map<String, String> inventoryInfo;

    /**
     * Style definition, affecting the layout of the content.
     */
    @Nullable
    @SerializedName("style")
    private LayoutStyle style;

    /**
     * Null when the key is absent, so callers must check before iterating.
     */
    @Nullable
    public List<CardInstance> getCards() {
        return cards;
    }

    @Nullable
    public Map<String, String> getInventoryInfo() {
        return inventoryInfo;
    }

    @Nullable
    public LayoutStyle getStyle() {
        return style;
    }

    /**
     * Setters store the given reference as is, so later changes to a passed list or map show
     * through the getters.
     */
    public void setCards(List<CardInstance> cards) {
        this.cards = cards;
    }

    public void setInventoryInfo(Map<String, String> inventoryInfo) {
        this.inventoryInfo = inventoryInfo;
    }

    public void setStyle(LayoutStyle style) {
        this.style = style;
    }

}
