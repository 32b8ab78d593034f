/*
 * Holds one product shown inside an EcommerceSuggestionList card, taking its card info, unique id
 * and display strings from a SearchCardItem and its product creative. The constructor reads the
 * values once through ECommerceProductCreativeHelper, and read-only getters expose them, so this
 * class's own fields do not change after construction. The no-argument constructor gives an entry
 * with every field null, which EcommerceSuggestionList.getItem returns for a position outside its
 * list.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.model.factory.ECommerceProductCreativeHelper;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;

/**
 * Mixed model representing product suggestions
 */
public class EcommerceSuggestion extends SearchCenterCardItem {
    @Nullable
    private String searchRequestId;

    @Nullable
    private String sessionId;

    @Nullable
    private String keyword;

    @Nullable
    private String title;

    @Nullable
    private String url;

    @Nullable
    private String sugGroupId;

    @Nullable
    private String imageUrl;

    @Nullable
    private String price;

    @Nullable
    private String shopName;

    @Nullable
    private String salesCount;

    @Nullable
    private String rating;

    @Nullable
    private String commentCount;

    @Nullable
    private String tag;

    public EcommerceSuggestion() {
    }

    /**
     * searchReqId, sessionId and searchKeyword are kept in this class rather than passed to a base
     * class, and getProductSearchRequestId, getProductSessionId and getProductKeyword return them
     * unchanged. relativePos is the 1-based slot the list supplies: the second accepted product
     * arrives with currentSize 1, plus 1, so 2.
     */
    public EcommerceSuggestion(@NonNull SearchCardItem ecommerceSearchItem,
            @Nullable String searchReqId, @Nullable String sessionId, @Nullable String searchKeyword, int relativePos) {
        this.searchRequestId = searchReqId;
        this.sessionId = sessionId;
        this.keyword = searchKeyword;
        cardInfo = ecommerceSearchItem.cardInfo;
        ppsUniqueId = ecommerceSearchItem.getPpsUniqueId();
        // The helper wraps the item's creative. Each field below is one lookup on it and stores
        // whatever the helper returns, null included.
        ECommerceProductCreativeHelper ecommerceProductCreativeHelper =
                new ECommerceProductCreativeHelper(ecommerceSearchItem.getCreative());
        this.title = ecommerceSearchItem.getCardTitle();
        this.url = ecommerceProductCreativeHelper.getGoodsId();
        this.sugGroupId = ecommerceProductCreativeHelper.getProductName();
        this.imageUrl = ecommerceProductCreativeHelper.getImg();
        this.price = ecommerceProductCreativeHelper.getMerchantName();
        this.shopName = ecommerceProductCreativeHelper.getMerchantLogo();
        this.salesCount = ecommerceProductCreativeHelper.getPrice();
        this.rating = ecommerceProductCreativeHelper.getPriceName();
        this.commentCount = ecommerceProductCreativeHelper.getPriceUnit();
        this.tag = ecommerceProductCreativeHelper.getSaving();
        setRelativePos(relativePos);
    }

    @Nullable
    public String getProductTitle() {
        return title;
    }

    @Nullable
    public String getProductUrl() {
        return url;
    }

    @Nullable
    public String getProductKeyword() {
        return keyword;
    }

    @Nullable
    public String getProductShopName() {
        return shopName;
    }

    @Nullable
    public String getProductPrice() {
        return price;
    }

    @Nullable
    public String getProductSalesCount() {
        return salesCount;
    }

    @Nullable
    public String getProductRating() {
        return rating;
    }

    @Nullable
    public String getProductCommentCount() {
        return commentCount;
    }

    @Nullable
    public String getProductImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getProductSugGroupId() {
        return sugGroupId;
    }

    @Nullable
    public String getProductTag() {
        return tag;
    }

    @Nullable
    public String getProductSearchRequestId() {
        return searchRequestId;
    }

    @Nullable
    public String getProductSessionId() {
        return sessionId;
    }
}
