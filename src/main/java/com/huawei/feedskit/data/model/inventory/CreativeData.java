/*
 * Gson-mapped envelope pairing an optional CommentAd with an optional Creative, plus a boxed
 * dataType and a list of ProductCreative sub-entries. Every field is nullable, and the accessors
 * pass references through unchanged.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.CommentAd;

import java.util.List;

/**
 * Creative data, based on the inventory
 */
public class CreativeData {
    @SerializedName("ad")
    @Nullable
    private CommentAd ad;

    @SerializedName("creative")
    @Nullable
    private Creative creative;

    /**
     * Boxed, so a missing dataType key stays null instead of reading as 0; compare with equals, or
     * check for null before unboxing.
     */
    @SerializedName("dataType")
    @Nullable
    private Integer dataType;

    @SerializedName("subProductCreativeList")
    @Nullable
    private List<ProductCreative> subProductCreativeList;

    @Nullable
    public CommentAd getAd() {
        return ad;
    }

    @Nullable
    public Creative getCreative() {
        return creative;
    }

    @Nullable
    public Integer getDataType() {
        return dataType;
    }

    @Nullable
    public List<ProductCreative> getSubProductCreativeList() {
        return subProductCreativeList;
    }

    public void setAd(CommentAd ad) {
        this.ad = ad;
    }

    public void setCreative(Creative creative) {
        this.creative = creative;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getSubProductCreativeList.
     */
    public void setSubProductCreativeList(@Nullable List<ProductCreative> subProductCreativeList) {
        this.subProductCreativeList = subProductCreativeList;
    }
}
