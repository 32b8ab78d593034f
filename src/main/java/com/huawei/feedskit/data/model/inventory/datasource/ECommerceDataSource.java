/*
 * Gson-mapped data source for a product card that adds goods, merchant and price fields to the
 * inherited DataSource fields. isValid requires seven strings to be non-empty, one of them the
 * inherited image, so a record lacking any of them reports itself invalid.
 */
package com.huawei.feedskit.data.model.inventory.datasource;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class ECommerceDataSource extends DataSource {
    /**
     * These fields are package-private rather than private, so other classes in this package can
     * read and write them directly without the accessors.
     */
    @SerializedName("goodsId")
    @Nullable
    String goodsId;
    @SerializedName("merchantLogo")
    @Nullable
    String merchantLogo;
    @SerializedName("merchantName")
    @Nullable
    String merchantName;
    @SerializedName("price")
    @Nullable
    String price;
    @SerializedName("priceName")
    @Nullable
    String priceName;
    @SerializedName("priceUnit")
    @Nullable
    String priceUnit;
    @SerializedName("productName")
    @Nullable
    String productName;
    /**
     * saving and merchantLogo are optional: isValid does not check either of them.
     */
    @SerializedName("saving")
    @Nullable
    String saving;

    @Nullable
    public String getGoodsId() {
        return goodsId;
    }

    @Nullable
    public String getMerchantLogo() {
        return merchantLogo;
    }

    @Nullable
    public String getMerchantName() {
        return merchantName;
    }

    @Nullable
    public String getPrice() {
        return price;
    }

    @Nullable
    public String getPriceName() {
        return priceName;
    }

    @Nullable
    public String getPriceUnit() {
        return priceUnit;
    }

    @Nullable
    public String getProductName() {
        return productName;
    }

    @Nullable
    public String getSaving() {
        return saving;
    }

    /**
     * True only when goodsId, productName, the inherited img, merchantName, priceName, price and
     * priceUnit each pass StringUtils.isEmpty as non-empty; the && chain stops at the first one
     * that fails. For example, if priceUnit is empty while the other six are set, the result is
     * false.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(goodsId) && !StringUtils.isEmpty(productName) &&
                !StringUtils.isEmpty(getImg()) && !StringUtils.isEmpty(merchantName) &&
                !StringUtils.isEmpty(priceName) && !StringUtils.isEmpty(price) &&
                !StringUtils.isEmpty(priceUnit);
    }


    public void setGoodsId(@Nullable String goodsId) {
        this.goodsId = goodsId;
    }

    public void setMerchantLogo(@Nullable String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public void setMerchantName(@Nullable String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPrice(@Nullable String price) {
        this.price = price;
    }

    public void setPriceName(@Nullable String priceName) {
        this.priceName = priceName;
    }

    public void setPriceUnit(@Nullable String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setProductName(@Nullable String productName) {
        this.productName = productName;
    }

    public void setSaving(@Nullable String saving) {
        this.saving = saving;
    }
}
