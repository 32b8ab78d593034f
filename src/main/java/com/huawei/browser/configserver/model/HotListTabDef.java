/*
 * Describes one hot-list tab from JSON: a title, a display count, a source code, a slot id, a
 * position index and a default flag. Fields whose JSON key is missing keep their initializers:
 * source 80, index 0 and isDefault 0.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class HotListTabDef {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_RANK = 1;
    /**
     * The source codes are 80, HOT_LIST_SOURCE_HOT_SEARCH, which is also hotListSource's default,
     * and 81, HOT_LIST_SOURCE_GAME.
     */
    public static final int HOT_LIST_SOURCE_GAME = 81;
    public static final int HOT_LIST_SOURCE_HOT_SEARCH = 80;
    public static final int NOT_DEFAULT_RANK = 0;

    @SerializedName("hotListTitle")
    @Nullable
    private String hotListTitle;

    /**
     * Has no initializer, so an omitted key gives 0.
     */
    @SerializedName("hotListDisplayNum")
    private int hotListDisplayNum;

    @SerializedName("hotListSource")
    private int hotListSource = HOT_LIST_SOURCE_HOT_SEARCH;

    @SerializedName("inventorySlotId")
    @Nullable
    private String inventorySlotId;

    @SerializedName("index")
    private int index = DEFAULT_INDEX;

    /**
     * Read as a flag by isDefaultRank; only DEFAULT_RANK, which is 1, counts as default.
     */
    @SerializedName("isDefault")
    private int isDefault = NOT_DEFAULT_RANK;

    public int getHotListDisplayNum() {
        return this.hotListDisplayNum;
    }

    public int getHotListSource() {
        return this.hotListSource;
    }

    @Nullable
    public String getHotListTitle() {
        return this.hotListTitle;
    }

    public int getIndex() {
        return this.index;
    }

    @Nullable
    public String getInventorySlotId() {
        return this.inventorySlotId;
    }

    public int getIsDefault() {
        return this.isDefault;
    }

    /**
     * True only for exactly 1; 0 and any other value, such as 2, give false.
     */
    public boolean isDefaultRank() {
        return this.isDefault == DEFAULT_RANK;
    }

    public void setHotListDisplayNum(int hotListDisplayNum) {
        this.hotListDisplayNum = hotListDisplayNum;
    }

    public void setHotListSource(int hotListSource) {
        this.hotListSource = hotListSource;
    }

    public void setHotListTitle(@Nullable String hotListTitle) {
        this.hotListTitle = hotListTitle;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInventorySlotId(@Nullable String inventorySlotId) {
        this.inventorySlotId = inventorySlotId;
    }

    /**
     * Stores any int; isDefaultRank decides how it is read.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
