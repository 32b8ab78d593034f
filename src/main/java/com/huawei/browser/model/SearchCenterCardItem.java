/*
 * Holds a search-center card, a nullable id string and an int position, all set through plain
 * setters. The first two fields are protected, so subclasses can assign them directly. relativePos
 * starts at 0 until set.
 */
package com.huawei.browser.model;

import androidx.annotation.Nullable;

import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;

public class SearchCenterCardItem {
    @Nullable
    protected SearchCenterCardInfo cardInfo;

    @Nullable
    protected String ppsUniqueId;

    private int relativePos;

    @Nullable
    public SearchCenterCardInfo getCardInfo() {
        return cardInfo;
    }

    @Nullable
    public String getPpsUniqueId() {
        return ppsUniqueId;
    }

    public int getRelativePos() {
        return relativePos;
    }

    public void setCardInfo(@Nullable SearchCenterCardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setPpsUniqueId(@Nullable String ppsUniqueId) {
        this.ppsUniqueId = ppsUniqueId;
    }

    public void setRelativePos(int relativePos) {
        this.relativePos = relativePos;
    }
}
