/*
 * A DownloadItem extended with a lastItem flag, built either from a plain DownloadItem or from
 * another DownloadCardItem. Equality and hashing combine the parent's result with the flag.
 */
package com.huawei.browser.shortcut.model;

import com.huawei.browser.download.model.DownloadItem;

import java.util.Objects;

public class DownloadCardItem extends DownloadItem {
    private boolean lastItem;

    /**
     * DownloadCardItem类的构造函数
     *
     * @param downloadItem downloadItem
     * @param lastItem lastItem
     */
    public DownloadCardItem(DownloadItem downloadItem, boolean lastItem) {
        // The flag is supplied by the caller; nothing in this class works out which item is last.
        super(downloadItem);
        this.lastItem = lastItem;
    }

    /**
     * DownloadCardItem类的带参构造函数
     *
     * @param downloadItem downloadItem
     */
    public DownloadCardItem(DownloadCardItem downloadItem) {
        super(downloadItem);
        this.lastItem = downloadItem.lastItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Parent equality must hold first, then the flag decides. Two copies of the same download
        // that differ only in lastItem are therefore not equal.
        if (!super.equals(obj)) {
            return false;
        }
        DownloadCardItem that = (DownloadCardItem) obj;
        return lastItem == that.lastItem;
    }

    @Override
    public int hashCode() {
        // Mixes in the parent hash so it stays consistent with equals above.
        return Objects.hash(super.hashCode(), lastItem);
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
