/*
 * Sends a once-a-day batch of reports. reportDaily compares the stored login date with today's
 * date as yyyy-MM-dd. When they differ, or today cannot be formatted, it stores today and queues
 * the batch on the disk-IO executor. That batch reports user settings, queues bookmark statistics
 * on the database executor, then writes an audit entry with the build display string. The date is
 * stored before any task runs, so a second call on the same day reports nothing, even if a task
 * fails.
 */
package com.huawei.browser.utils;

import android.text.TextUtils;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.UserCenterReport;
import com.huawei.browser.sync.OrphanBookmarkChecker;
import com.huawei.feedskit.NewsFeedUiSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class DailyReportUtils {

    private static final String logTag = "DailyReportUtils";

    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own instance, created by
     * initialValue on that thread's first get().
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Reports daily events.
     */
    public static void reportDaily() {
        Logger.infoLog(logTag, "doReport");
        String lastLoginTime = BrowserPreferenceManager.getInstance().getLoginTime();
        String today = Optional.ofNullable(dateFormat.get()).map(DailyReportUtils::formatToday).orElse(null);
        // A null or empty today counts as a new day, so the batch still runs rather than being
        // skipped.
        if (TextUtils.isEmpty(today) || !TextUtils.equals(lastLoginTime, today)) {
            Logger.infoLog(logTag, "last login time: " + lastLoginTime);
            // Written before the task is queued, so any later call that formats the same string
            // returns at the check above.
            BrowserPreferenceManager.getInstance().setLoginTime(today);
            submitReportTask();
        }
    }

    private static void reportSnapshotBuild() {
        AuditLogger.log("snapshot", "", "", "success", "build display: " + DeviceInfoFacade.getBuildDisplay());
    }

    private static void submitBookmarkReport() {
        AppExecutors.getInstance().getDb().submit(DailyReportUtils::reportBookmarkStats);
    }

    private static void submitReportTask() {
        AppExecutors.getInstance().getDiskIo().submit(DailyReportUtils::runReports);
    }

    private static void runReports() {
        UserSettingReporter.reportUserSettings();
        // Runs on the database executor, not inline, so it may finish after reportSnapshotBuild.
        submitBookmarkReport();
        reportSnapshotBuild();
    }

    private static void reportBookmarkStats() {
        int bookmarkCount = BookmarkProvider.getInstance().getAllBookmarkCount();
        int newsCount = NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoritesCount();
        List<BookmarkNewItemRecord> bookmarkItems = BookmarkProvider.getInstance().getAllBookmarks();
        int historyCount = HistoryProvider.getInstance().getHistoryCount();

        // The first figure adds bookmarks and news-feed favorites, for example 10 + 3 = 13; the
        // second is the fetched list's size, 0 when it is null.
        UserCenterReport.UserCenterReportData reportData =
                new UserCenterReport.UserCenterReportData(bookmarkCount + newsCount,
                        bookmarkItems == null ? 0 : bookmarkItems.size(),
                        historyCount);
        AuditLogger.log("bookmark", "", "", "", reportData.toString());
        EventReporter.getInstance().reportEvent(612, reportData);

        // A second audit record, from the orphan checker's per-prefix counts over the same list
        // fetched above.
        AuditLogger.log("bookmark", "", "", "", OrphanBookmarkChecker.countByPrefix(bookmarkItems).toString());
    }

    private static String formatToday(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
