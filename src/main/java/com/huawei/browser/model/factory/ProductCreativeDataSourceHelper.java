/*
 * Exposes a product creative's card data source without narrowing its type, so generic checks can
 * read the title, subtitle and link fields the shared helper provides.
 */
package com.huawei.browser.model.factory;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.DataSource;

public class ProductCreativeDataSourceHelper
        extends AbstractProductCreativeSugInitHelper<DataSource> {
    public ProductCreativeDataSourceHelper(@Nullable ProductCreative productCreative) {
        super(productCreative);
    }

    @Override
    @Nullable
    protected DataSource buildDataSource() {
        // Yields null when the creative, its card, or the card's data source is missing.
        return getOptCreative().map(Creative::getCard)
                .map(Card::getDataSourceObj)
                .orElse(null);
    }
}
