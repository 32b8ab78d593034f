package com.huawei.feedskit.feedlist.bookshelf.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * spmModel.
 */
public class SpmModel {
    /**
     * blockType.
     */
    @SerializedName("blockType")
    @Nullable
    private String blockType;

    /**
     * businessType.
     *
     * @see UserBookshelfConstants.BusinessType
     */
    @SerializedName("businessType")
    @Nullable
    private String businessType;

    /**
     * channelId.
     */
    @SerializedName("channelId")
    @Nullable
    private String channelId;

    /**
     * pageType.
     * {@link UserBookshelfConstants#DEFAULT_PAGE_TYPE}
     */
    @SerializedName("pageType")
    @Nullable
    private String pageType;

    /**
     * product.
     */
    @SerializedName("product")
    @Nullable
    private String product;

    /**
     * get blockType.
     *
     * @return blockType.
     */
    @Nullable
    public String getBlockType() {
        return blockType;
    }

    /**
     * get businessType.
     *
     * @return businessType.
     */
    @Nullable
    public String getBusinessType() {
        // The expected values are the codes in UserBookshelfConstants.BusinessType, but the setter
        // below stores any string without checking it.
        return businessType;
    }

    /**
     * get channelId.
     *
     * @return channelId.
     */
    @Nullable
    public String getChannelId() {
        return channelId;
    }

    /**
     * get pageType.
     *
     * @return pageType.
     */
    @Nullable
    public String getPageType() {
        return pageType;
    }

    /**
     * get product.
     *
     * @return product.
     */
    @Nullable
    public String getProduct() {
        return product;
    }

    /**
     * set blockType.
     *
     * @param blockType blockType.
     */
    public void setBlockType(@Nullable String blockType) {
        this.blockType = blockType;
    }

    /**
     *  set businessType.
     *
     * @param businessType businessType.
     */
    public void setBusinessType(@Nullable String businessType) {
        this.businessType = businessType;
    }

    /**
     *  set channelId.
     *
     * @param channelId channelId
     */
    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    /**
     *  set pageType.
     *
     * @param pageType pageType.
     */
    public void setPageType(@Nullable String pageType) {
        // A null page type is not replaced with DEFAULT_PAGE_TYPE here. With Gson's default
        // settings, a null field is left out of the JSON entirely.
        this.pageType = pageType;
    }

    /**
     *  set product.
     *
     * @param product product
     */
    public void setProduct(@Nullable String product) {
        // No default is filled in. UserBookshelfConstants.Product.DEFAULT_PRODUCT is the only
        // product code defined alongside this model.
        this.product = product;
    }
}
