/*
 * Lets a detail page ask its host to show the share window.
 */
package com.huawei.feedskit.detailpage.delegate;

public interface NewsFeedDetailDelegate {
    /**
     * 通知出现内容转发显示框.
     */
    void showShareWindow();
}
