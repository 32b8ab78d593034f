/*
 * Placeholder row with no ItemType: getItemType always returns null and setItemType ignores its
 * argument.
 */
package com.huawei.browser.download.model;

import androidx.annotation.Nullable;

import com.huawei.browser.widget.fakecardview.ItemType;

/**
 * EmptyDownloadListItem
 */
public class EmptyDownloadListItem implements DownloadListItem {

    @Override
    @Nullable
    public ItemType getItemType() {
        return null;
    }

    @Override
    public void setItemType(@Nullable ItemType itemType) {
    }
}
