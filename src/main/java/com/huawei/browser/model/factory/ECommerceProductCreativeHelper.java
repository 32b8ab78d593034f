/*
 * Concrete helper for e-commerce product creatives. It supplies the ECommerceDataSource that the
 * parent caches, and exposes that source's goods, merchant and price fields as strings. Each
 * getter reads through the cached getDataSource and uses the hicloud Optional rather than
 * java.util.Optional, with "" as the orElse value when the source or the field is absent.
 */
package com.huawei.browser.model.factory;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.ECommerceDataSource;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.utils.Optional;

/**
 * Typed with ECommerceDataSource, so buildDataSource and the inherited getDataSource both return
 * that type.
 */
public class ECommerceProductCreativeHelper extends AbstractProductCreativeSugInitHelper<ECommerceDataSource> {
    public ECommerceProductCreativeHelper(@Nullable ProductCreative productCreative) {
        super(productCreative);
    }

    /**
     * Asks the card for its data source typed as ECommerceDataSource and passes it through
     * ClassCastUtils.cast. The card must be non-null, which the Optional chain in buildDataSource
     * ensures.
     */
    private static ECommerceDataSource castDataSource(Card card) {
        return ClassCastUtils.cast(card.getDataSourceObj(ECommerceDataSource.class));
    }

    /**
     * Returns null when there is no creative or no card. The parent then calls this method again
     * on the next getDataSource call.
     */
    @Override
    @Nullable
    protected ECommerceDataSource buildDataSource() {
        return getOptCreative()
                .map(Creative::getCard)
                .map(card -> castDataSource(card))
                .orElse(null);
    }

    /**
     * 商品Id {@link ECommerceDataSource#getGoodsId()}
     *
     * @return 商品Id
     */
    public String getGoodsId() {
        // Like every getter below, this reads the parent's cached source, so whichever getter runs
        // first triggers buildDataSource.
        return Optional.ofNullable((ECommerceDataSource) getDataSource())
                .map(ECommerceDataSource::getGoodsId)
                .orElse("");
    }

    /**
     * 商家Logo {@link ECommerceDataSource#getMerchantLogo()}
     *
     * @return 商家Logo
     */
    public String getMerchantLogo() {
        return Optional.ofNullable((ECommerceDataSource) getDataSource())
                .map(ECommerceDataSource::getMerchantLogo)
                .orElse("");
    }

    /**
     * 商家名称 {@link ECommerceDataSource#getMerchantName()}
     *
     * @return 商家名称
     */
    public String getMerchantName() {
        return Optional.ofNullable((ECommerceDataSource) getDataSource())
                .map(ECommerceDataSource::getMerchantName)
                .orElse("");
    }

    /**
     * 商品价格 {@link ECommerceDataSource#getPrice()}
     *
     * @return 商品价格
     */
    public String getPrice() {
        return Optional.ofNullable((ECommerceDataSource) getDataSource())
                .map(ECommerceDataSource::getPrice)
                .orElse("");
    }

    /**
     * 价格名称 {@link ECommerceDataSource#getPriceName()}
     *
     * @return 价格名称
     */
    public String getPriceName() {
        return Optional.ofNullable((ECommerceDataSource) getDataSource())
                .map(ECommerceDataSource::getPriceName)
                .orElse("");
    }

    /**
     * 价格单位 {@link ECommerceDataSource#getPriceUnit()}
     *
     * @return 价格单位
     */
    public String getPriceUnit() {
        return Optional.ofNullable((ECommerceDataSource) getDataSource())
                .map(ECommerceDataSource::getPriceUnit)
                .orElse("");
    }

    /**
     * 商品名称 {@link ECommerceDataSource#getProductName()}
     *
     * @return 商品名称
     */
    public String getProductName() {
        return Optional.ofNullable((ECommerceDataSource) getDataSource())
                .map(ECommerceDataSource::getProductName)
                .orElse("");
    }

    /**
     * 为你节省 {@link ECommerceDataSource#getSaving()}
     *
     * @return 为你节省
     */
    public String getSaving() {
        return Optional.ofNullable((ECommerceDataSource) getDataSource())
                .map(ECommerceDataSource::getSaving)
                .orElse("");
    }
}
