package com.huawei.browser.bookmarks.mdm;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * 获取MDM书签的接口
 *
 */
public interface MdmBookmarkClient {
    /**
     * 获取mdm书签数据
     *
     * @return mdm书签数据
     */
    @WorkerThread
    @NonNull
    Pair<String, Boolean> getBrowserBookmarks();
}
