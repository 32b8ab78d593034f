package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixed model representing multi product items
 */
public class EcommerceSuggestionList extends BaseSuggestionModel {
    /**
     * Upper bound on the number of items. addItem ignores further items once the list holds this
     * many.
     */
    private static final int MAX_ITEM_COUNT = 3;

    @NonNull
    private final List<EcommerceSuggestion> items;

    public EcommerceSuggestionList(@Nullable String searchReqId, @Nullable String sessionId, @Nullable String keyword) {
        // Title, url and group id start empty. addItem fills the title and group id from the first
        // accepted product item.
        super("", "", "");
        initExtraParameters(searchReqId, sessionId, keyword);
        setSupportProductCreative(true);
        this.items = new ArrayList<>(MAX_ITEM_COUNT);
    }

    /**
     * adds a product to the card model list
     *
     * @param productSuggestionModel product model
     * @param searchReqId search request id
     * @param sessionId keyword search session id
     * @param searchKeyword user search query keyword
     */
    public void addItem(@NonNull SearchCardItem productSuggestionModel, @Nullable String searchReqId, @Nullable String sessionId,
            @Nullable String searchKeyword) {
        // The full-list check runs first, so a fourth product creative is dropped even though it
        // would pass the filter below.
        int currentSize = ArrayUtils.size(items);

        // Only first three items can be added into this card model list
        if (currentSize == MAX_ITEM_COUNT) {
            return;
        }

        // skip items that are not product creatives
        if (!productSuggestionModel.cardInfo.isProductCreative()) {
            return;
        }

        // Only product creatives reach this point, so a skipped non-product item never sets the
        // group id or the title.
        if (StringUtils.isEmpty(getSugGroupId())) {
            super.setSugGroupId(productSuggestionModel.groupId);
        }

        // if got empty title, use the first item's title
        if (StringUtils.isEmpty(getTitle())) {
            super.setTitle(productSuggestionModel.getCardTitle());
        }

        // Positions are 1-based in insertion order: the first item gets 1 and the third gets 3.
        items.add(new EcommerceSuggestion(productSuggestionModel, searchReqId, sessionId, searchKeyword, currentSize + 1));
    }

    /**
     * Returns the item at the given position in the list
     *
     * @param currentProductItem position of the item
     * @return the item, or an empty item if the position is not in the list
     */
    @NonNull
    public EcommerceSuggestion getItem(int currentProductItem) {
        // An out-of-range position yields a new empty item that is not stored in the list.
        return ArrayUtils.get(items, currentProductItem, new EcommerceSuggestion());
    }

    /**
     * Returns all product items in the current list
     *
     * @return item class object
     */
    @NonNull
    public List<EcommerceSuggestion> getItems() {
        return items;
    }

    @Override
    @NonNull
    public BaseSuggestionModel createNewInstance() {
        // The copy shares the same items list with this instance, so items added through either
        // one are seen by both.
        return new EcommerceSuggestionList(this);
    }

    @Override
    @Nullable
    public JsonObject getBIContent() {
        return null;
    }

    @Override
    @Nullable
    public BaseSearchResultClick<? extends BaseSuggestionModel> getClickDelegate() {
        return null;
    }

    /**
     * check the item list has three items
     *
     * @return whether the item list is full
     */
    public boolean isFull() {
        return ArrayUtils.size(items) == MAX_ITEM_COUNT;
    }

    /**
     * Returns a new list class object.
     *
     * @param oldModel old suggestion model
     */
    public EcommerceSuggestionList(@NonNull EcommerceSuggestionList oldModel) {
        super(oldModel.getTitle(), oldModel.getUrl(), oldModel.getSugGroupId());
        initExtraParameters(oldModel.getSearchRequestId(), oldModel.getSessionId(), oldModel.getKeyword());
        setSupportProductCreative(true);
        this.items = oldModel.items;
        setDividerType(oldModel.getDividerType());
        setItemType(oldModel.getItemType());
        setAbsolutePos(oldModel.getAbsolutePos());
        setRelativePos(oldModel.getRelativePos());
    }
}
