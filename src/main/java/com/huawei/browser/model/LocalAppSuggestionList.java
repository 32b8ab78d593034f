/*
 * Groups up to five locally relevant apps into one suggestion entry. addItem filters and appends
 * items, numbering them from 1. getFilledItems pads the same list with blank placeholders up to
 * five, and getItem reads a slot by index with a blank item passed as the fallback. The entry has
 * no title or URL of its own, and it returns null for both its BI content and its click delegate.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地应用聚合类型 Model
 */
public class LocalAppSuggestionList extends BaseSuggestionModel {

    private static final String TAG = "LocalAppSuggestionList";

    private static final int MAX_SIZE = 5;

    @NonNull
    private final List<LocalAppSuggestionItem> items;

    @Override
    @NonNull
    public BaseSuggestionModel createNewInstance() {
        return new LocalAppSuggestionList(this);
    }

    public LocalAppSuggestionList(@Nullable String searchRequestId, String sessionId,
            @Nullable String keyword) {
        super("", "", "");
        initExtraParameters(searchRequestId, sessionId, keyword);
        items = new ArrayList<>();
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

    public void addItem(@NonNull SearchCardItem searchCardItem,
            @Nullable String searchRequestId, String sessionId) {
        int size = items.size();

        // Once five items are held, further cards are dropped silently; after getFilledItems has
        // padded a non-empty list, this is always the case.
        if (size >= MAX_SIZE) {
            return;
        }

        // Cards not marked as product creatives are kept only if their package is installed on the
        // device.
        if (!(searchCardItem.cardInfo.isProductCreative())) {
            if (!(PackageUtils
                .isTargetApkExist(AppContextHolder.getAppContext(),
                    searchCardItem.getPackageName()))) {
                return;
            }
        }

        // Only the first accepted card sets the group id; later cards do not change it.
        if (size == 0) {
            super.setTitle("");
            super.setUrl("");
            super.setSugGroupId(searchCardItem.groupId);
        }

        // Pre-increment gives 1-based positions: with two items held, the next one gets relative
        // position 3.
        items.add(
            new LocalAppSuggestionItem(searchCardItem, searchRequestId, sessionId, ++size));
    }

    @NonNull
    public LocalAppSuggestionItem getItem(int navPos) {
        return ArrayUtils.get(items, navPos, new LocalAppSuggestionItem());
    }

    @NonNull
    public List<LocalAppSuggestionItem> getFilledItems() {
        // An empty list is left unpadded and a new empty list is returned, so the caller can tell
        // there is nothing to show.
        if (items.isEmpty()) {
            return new ArrayList<>();
        }
        // 不足MAX_SIZE个时用空数据项补齐
        for (int i = items.size(); i < MAX_SIZE; i++) {
            items.add(new LocalAppSuggestionItem());
        }
        return items;
    }

    public LocalAppSuggestionList(@NonNull LocalAppSuggestionList copy) {
        super(copy.getTitle(), copy.getUrl(), copy.getSugGroupId());
        initExtraParameters(copy.getSearchRequestId(), copy.getSessionId(), copy.getKeyword());
        // The copy shares the original's list object, so adding or padding through either one
        // affects both.
        this.items = copy.items;
        setDividerType(copy.getDividerType());
        setItemType(copy.getItemType());
        setAbsolutePos(copy.getAbsolutePos());
        setRelativePos(copy.getRelativePos());
    }

}
