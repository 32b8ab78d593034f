/*
 * Section header row for the download list, holding a title resource id and two display flags.
 * equals and hashCode use all three fields, so headers with the same title and flags compare
 * equal.
 */
package com.huawei.browser.download.model;

import androidx.annotation.Nullable;

import com.huawei.browser.widget.fakecardview.ItemType;

import java.util.Objects;

/**
 * DownloadListItem_Header
 */
public class HeaderDownloadItem implements DownloadListItem {
    /**
     * String resource id of the header title; equals compares it by value.
     */
    private int titleResId;
    private boolean showCloseButton;
    private boolean isFirstHeader;

    public HeaderDownloadItem(int titleResId, boolean showCloseButton, boolean isFirstHeader) {
        this.titleResId = titleResId;
        this.showCloseButton = showCloseButton;
        this.isFirstHeader = isFirstHeader;
    }

    public int getTitleResId() {
        return this.titleResId;
    }

    public boolean isFirstHeader() {
        return this.isFirstHeader;
    }

    public boolean isShowCloseButton() {
        return this.showCloseButton;
    }

    public void setFirstHeader(boolean isFirstHeader) {
        this.isFirstHeader = isFirstHeader;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof HeaderDownloadItem)) {
            return false;
        }

        if (this == obj) {
            return true;
        }
        HeaderDownloadItem that = (HeaderDownloadItem) obj;
        return this.titleResId == that.titleResId && this.showCloseButton == that.showCloseButton && this.isFirstHeader == that.isFirstHeader;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    @Override
    @Nullable
    public ItemType getItemType() {
        // Fixed, so every header reports FIRST_ITEM no matter what is passed to setItemType.
        return ItemType.FIRST_ITEM;
    }

    @Override
    public int hashCode() {
        return Objects.hash(titleResId,showCloseButton, isFirstHeader);
    }

    /**
     * Does nothing, because the type of a header is fixed by getItemType.
     */
    @Override
    public void setItemType(@Nullable ItemType itemType) {
    }
}
