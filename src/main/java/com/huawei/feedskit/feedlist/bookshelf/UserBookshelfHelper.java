/*
 * Exposes the bookshelf report calls and the bookshelf fetch under names held by Keep annotations,
 * passing each call straight to BookShelfReportHelper or UserBookshelfProvider.
 */
package com.huawei.feedskit.feedlist.bookshelf;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;

@Keep
public class UserBookshelfHelper {
    @Keep
    public static void bookClickReport(@Nullable FeedsCardInfo cardInfo) {
        BookShelfReportHelper.bookClickReport(cardInfo);
    }

    @Keep
    public static void bookExposeReport(@Nullable FeedsCardInfo cardInfo) {
        BookShelfReportHelper.bookExposeReport(cardInfo);
    }

    /**
     * Marked for worker threads because the delegate waits for a config server query to return
     * before building its result.
     */
    @Keep
    @NonNull
    @WorkerThread
    public static UserBookshelfRequestResult getUserBookshelf() {
        return UserBookshelfProvider.getUserBookshelf();
    }
}
