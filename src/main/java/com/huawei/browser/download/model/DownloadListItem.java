/*
 * Contract for rows of the download list: every row exposes an ItemType that list code can read
 * and set.
 */
package com.huawei.browser.download.model;

import androidx.annotation.Nullable;

import com.huawei.browser.widget.fakecardview.ItemType;

/**
 * DownloadListItem
 */
public interface DownloadListItem {
    @Nullable
    ItemType getItemType();

    void setItemType(@Nullable ItemType itemType);
}
