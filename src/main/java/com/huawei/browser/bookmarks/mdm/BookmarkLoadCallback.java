package com.huawei.browser.bookmarks.mdm;

import androidx.annotation.NonNull;

/**
 * 书签加载回调
 *
 */
public interface BookmarkLoadCallback<T> {
    /**
     * 加载成功回调
     *
     * @param hwMdmBookmarksBundle
     */
    void onLoadSuccess(@NonNull T hwMdmBookmarksBundle);

    /**
     * 服务端返回无数据时，请求成功，但清空原有数据
     *
     */
    void onCleared();
}
