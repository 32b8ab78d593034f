/*
 * Fetches the managed bookmark payload at most once per loader instance and hands it to a
 * callback. load() claims the one-time flag, then runs loadBookmarks on the disk-IO executor. That
 * task reads the client's pair and then either stops, reports a clear, or parses the JSON into
 * BookmarkData and reports success.
 */
package com.huawei.browser.bookmarks.mdm;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;

import app.bookmark.model.BookmarkData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 管控书签的加载类,这里只读取一次
 * 1.请求数据       2.成功则回调
 */
public class MdmBookmarkLoader {
    private static final String LOG_TAG = "MdmBookmarkLoader";

    /**
     * Set to true on the first load() call whether or not the fetch later succeeds, so this
     * instance never retries a failed fetch.
     */
    private final AtomicBoolean hasLoaded = new AtomicBoolean(false);

    @NonNull
    private final MdmBookmarkClient client;

    public MdmBookmarkLoader(@NonNull MdmBookmarkClient networkMgr) {
        this.client = networkMgr;
    }

    public static MdmBookmarkLoader create() {
        return new MdmBookmarkLoader(new MdmBookmarkClientImpl());
    }

    private void loadBookmarks(BookmarkLoadCallback loadCallback) {
        Pair<String, Boolean> result = client.getBrowserBookmarks();
        // When the unboxed flag is false, the load ends with no callback and local bookmarks stay
        // as they are.
        if (!SafeUnbox.unbox(result.second)) {
            Logger.infoLog(LOG_TAG, "fail to get bookmarks, just exit");
            return;
        }

        String dataStr = result.first;
        // A successful request with no text means the server has no bookmarks, so the callback is
        // told to clear them.
        if (dataStr == null) {
            loadCallback.onCleared();
            return;
        }

        BookmarkData hwMdmBookmarksBundle = GsonUtils.instance()
                .fromJson(dataStr, BookmarkData.class);
        if (hwMdmBookmarksBundle == null) {
            Logger.infoLog(LOG_TAG, "loadBookmarks, hwMdmBookmarksBundle is null");
            return;
        }
        loadCallback.onLoadSuccess(hwMdmBookmarksBundle);
    }

    public void load(@NonNull final BookmarkLoadCallback<BookmarkData> loadCallback) {
        // compareAndSet lets only the first of several concurrent callers go on.
        if (!hasLoaded.compareAndSet(false, true)) {
            Logger.infoLog(LOG_TAG, "has loaded once, just exit");
            return;
        }
        AppExecutors.getInstance().getDiskIo().submit(() -> loadBookmarks(loadCallback));
    }
}
