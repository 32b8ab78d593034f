/*
 * Describes a product card that Gson builds from JSON, with price, sales, score and category
 * values all kept as strings plus an optional list of tags.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCard {
    /**
     * Known goodsCategory codes; they are eight-character strings with a leading zero, so they
     * must be compared as text, since parsing "01010000" as an int would give 1010000.
     */
    public static final String GOODS_CATEGORY_CAR = "01010000";
    public static final String GOODS_CATEGORY_EDUCATION = "01020000";
    public static final String GOODS_CATEGORY_FURNISHING = "01040000";
    public static final String GOODS_CATEGORY_HOUSE = "01030000";
    public static final String GOODS_CATEGORY_OTHER = "01990000";
    /**
     * Numeric-looking values stay strings, so no rounding or number parsing happens at
     * deserialization and a malformed value does not make Gson fail; callers parse them when
     * needed.
     */
    @SerializedName("disPrice") @Nullable private String disPrice;
    @SerializedName("goodsCategory") @Nullable private String goodsCategory;
    @SerializedName("price") @Nullable private String price;
    @SerializedName("sales") @Nullable private String sales;
    @SerializedName("saving") @Nullable private String saving;
    @SerializedName("score") @Nullable private String score;
    @SerializedName("srvId") @Nullable private String srvId;
    /**
     * Null when the JSON has no tags key; getTags returns the held list itself and setTags stores
     * the caller's list, so changes through either reference show in both.
     */
    @SerializedName("tags") @Nullable private List<String> tags;

    @Nullable
    public String getDisPrice() {
        return this.disPrice;
    }

    @Nullable
    public String getGoodsCategory() {
        return this.goodsCategory;
    }

    @Nullable
    public String getPrice() {
        return this.price;
    }

    @Nullable
    public String getSales() {
        return this.sales;
    }

    @Nullable
    public String getSaving() {
        return this.saving;
    }

    @Nullable
    public String getScore() {
        return this.score;
    }

    @Nullable
    public String getSrvId() {
        return this.srvId;
    }

    @Nullable
    public List<String> getTags() {
        return this.tags;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setSaving(String saving) {
        this.saving = saving;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSrvId(String srvId) {
        this.srvId = srvId;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
