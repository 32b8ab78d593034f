/*
 * Single-method callback used to trigger an exDocList update.
 */
package com.huawei.feedskit.video;

public interface ExDocListUpdater {
    /**
     * 更新exDocList操作。
     */
    void updateExDocList();
}
