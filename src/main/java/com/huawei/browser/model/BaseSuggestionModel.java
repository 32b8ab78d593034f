/*
 * Common state and contract for one row in the search suggestion list. It keeps what a row shows
 * (title, url) and the search context it came from (request id, session id, keyword), which are
 * usually set together through initExtraParameters. It also keeps the row's group and item types,
 * its positions and the divider drawn with it. Subclasses supply a copy via createNewInstance, a
 * click delegate and optional BI content. They may also override the position and divider
 * accessors to keep those values elsewhere, as DirectSearchCardSuggestion does with its AdItem.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.directsearch.base.model.DividerType;

import java.util.Collections;
import java.util.List;

/**
 * {@link BaseSuggestionModel} is the base data class for suggestions in search list
 *
 */
public abstract class BaseSuggestionModel {
    @Nullable
    private String title;
    @Nullable
    private String url;
    @Nullable
    private String keyword;
    @Nullable
    private String searchRequestId;
    @Nullable
    private String sessionId;
    @Nullable
    private String sugGroupId;
    /**
     * Item type of the group this suggestion belongs to, kept apart from itemType, which describes
     * this row itself; both start null.
     */
    @Nullable
    private ItemType sugGroupItemType;
    @Nullable
    private ItemType itemType;

    /**
     * Relative position to the first suggestion of its own group
     */
    private int relativePos;
    /**
     * Absolute position to the first suggestion of all groups
     */
    private int absolutePos;

    /**
     * Defaults to NON_DIVIDER, so a row that never has setDividerType called reports no divider
     * instead of null.
     */
    private DividerType dividerType = DividerType.NON_DIVIDER;

    /**
     * Protected so subclasses can read it directly; it stays false unless turned on, as
     * DirectSearchCardSuggestion does in both its constructors.
     */
    protected boolean isSupportProductCreative = false;

    /**
     * Leaves every string and item type null and both positions at 0.
     */
    public BaseSuggestionModel() {

    }

    public BaseSuggestionModel(@Nullable String title, @Nullable String url, @Nullable String sugGroupId) {
        this.title = title;
        this.url = url;
        this.sugGroupId = sugGroupId;
    }

    /**
     * Expected to return a separate copy of the row; the subclasses here do so by calling their
     * own copy constructors.
     */
    @NonNull
    public abstract BaseSuggestionModel createNewInstance();

    @Nullable
    public abstract BaseSearchResultClick<? extends BaseSuggestionModel> getClickDelegate();

    @Nullable
    public abstract JsonObject getBIContent();

    public int getAbsolutePos() {
        return absolutePos;
    }

    public DividerType getDividerType() {
        return dividerType;
    }

    @Nullable
    public ItemType getItemType() {
        return itemType;
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    /**
     * The default is the immutable Collections.emptyList(), so callers must not add to the
     * returned list.
     */
    @NonNull
    public List<String> getPreloadFastAppPkgNames() {
        return Collections.emptyList();
    }

    public int getRelativePos() {
        return relativePos;
    }

    @Nullable
    public String getSearchRequestId() {
        return searchRequestId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getSugGroupId() {
        return sugGroupId;
    }

    @Nullable
    public ItemType getSugGroupItemType() {
        return sugGroupItemType;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * Sets all three context values at once, overwriting earlier ones even with null; the separate
     * setters change one at a time.
     */
    public void initExtraParameters(
        @Nullable final String searchRequestId, @Nullable final String sessionId,
        @Nullable final String keyword) {
        this.searchRequestId = searchRequestId;
        this.sessionId = sessionId;
        this.keyword = keyword;
    }

    public boolean isSupportProductCreative() {
        return isSupportProductCreative;
    }

    public void setAbsolutePos(int absolutePos) {
        this.absolutePos = absolutePos;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setItemType(@Nullable ItemType itemType) {
        this.itemType = itemType;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setRelativePos(int relativePos) {
        this.relativePos = relativePos;
    }

    public void setSearchRequestId(@Nullable String searchRequestId) {
        this.searchRequestId = searchRequestId;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSugGroupId(@Nullable String sugGroupId) {
        this.sugGroupId = sugGroupId;
    }

    public void setSugGroupItemType(@Nullable ItemType sugGroupItemType) {
        this.sugGroupItemType = sugGroupItemType;
    }

    public void setSupportProductCreative(boolean isSupportProductCreative) {
        this.isSupportProductCreative = isSupportProductCreative;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
