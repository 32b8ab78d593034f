/*
 * Serves one content uri, the bookmarks path under the com.huawei.browser authority, to check for
 * or wipe sync data in bookmarks, news-feed favorites and history. query and delete pass the same
 * gates in order: they refuse in an HMS package and on the UI thread, build the UriMatcher lazily,
 * return early for a uri whose id is SYNC_COMPLETE_FLAG, and then match. An unmatched uri throws
 * IllegalArgumentException. Both then block for up to 3000 ms on BookmarkModel initialization
 * before touching data. The lock field guards the matcher. waitForBookmarkInit is synchronized on
 * the instance, so concurrent calls wait there one after another.
 */
package com.huawei.browser.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.annotation.SuppressFBWarnings;
import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

/**
 * ContentProvider for querying and deleting the bookmark, favorites and history sync data.
 */
public class BrowserProvider extends ContentProvider {
    /**
     * A uri carrying this id is ignored by delete and query.
     */
    public static final long SYNC_COMPLETE_FLAG = 0L;

    private static final String LOG_TAG = "BrowserProvider";

    private static final String AUTHORITY = "com.huawei.browser";

    private static final String BOOKMARKS_PATH = "bookmarks";

    /**
     * Any other matcher result, including NO_MATCH, makes query and delete throw
     * IllegalArgumentException.
     */
    private static final int BOOKMARKS_MATCH_CODE = 12;

    /**
     * Query parameter that picks the delete mode in deleteSyncData; only "1" and "2" are acted on.
     */
    private static final String PARAM_SYNC_OPT = "sync_opt";
    private static final String MODE_SYNC_FAVORITES = "1";
    private static final String MODE_SYNC_HISTORY = "2";

    /**
     * Guards creation and reads of uriMatcher, which the first caller builds and other threads may
     * read concurrently.
     */
    private final Object lock = new Object();

    @Nullable
    private UriMatcher uriMatcher;

    /**
     * Waits for the bookmark model to initialize; returns true when it did not succeed in time.
     */
    private synchronized boolean waitForBookmarkInit() {
        Promise<Void> promise = new Promise<>();
        Logger.i(LOG_TAG, "promise wait for bookmark init completed");
        BookmarkModel.getInstance().ensureInitialized();
        BookmarkModel.getInstance().whenInitialized(success -> completePromise(promise, success));
        // The callback completes the promise with 0 on success or -1 on failure; a null result or
        // any non-zero code makes this return true, e.g. a failed init gives -1 and so true.
        Promise.Result result = promise.result(3000L);
        Logger.i(LOG_TAG, "promise return result");
        return result == null || result.getCode() != 0;
    }

    /**
     * Builds the matcher at most once, under the lock.
     */
    private void ensureUriMatcher() {
        synchronized (lock) {
            if (uriMatcher != null) {
                return;
            }

            // Leaves uriMatcher null so a later call can retry once a context exists; until then
            // callers match NO_MATCH and throw.
            if (getContext() == null) {
                return;
            }

            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            uriMatcher.addURI(AUTHORITY, BOOKMARKS_PATH, BOOKMARKS_MATCH_CODE);
        }
    }

    private int deleteSyncData(Uri uri) {
        String mode = UriUtils.getQueryParameter(uri, PARAM_SYNC_OPT);
        Logger.i(LOG_TAG, "delete bookmarks mode: " + mode);

        // Nothing is deleted and 0 is returned unless the bookmark model reports successful
        // initialization.
        if (waitForBookmarkInit()) {
            Logger.e(LOG_TAG, "can not handle bookmark api call");
            return 0;
        }

        int num = 0;
        Logger.i(LOG_TAG, "begin to delete sync data");
        // Mode 1 sums the counts from all three stores, removing synced history, then posts a
        // bookmark model change and sends event 24 through the dispatcher.
        if (MODE_SYNC_FAVORITES.equals(mode)) {
            num = BookmarkProvider.getInstance()
                    .deleteSyncData()
                    + NewsFeedUiSDK.getNewsFeedUiSDK().deleteOrClearFavoritesSyncData(true)
                    + HistoryProvider.getInstance().removeSyncedHistory();

            BookmarkModel.getInstance().postModelChanged();
            BrowserDispatcher.getInstance()
                    .send(24, null);
        } else if (MODE_SYNC_HISTORY.equals(mode)) {
            // Mode 2 passes false instead of true to the favorites call and uses
            // clearGuidsKeepingSyncData for history; it posts no change notification.
            num = BookmarkProvider.getInstance().deleteSyncData()
                    + NewsFeedUiSDK.getNewsFeedUiSDK().deleteOrClearFavoritesSyncData(false)
                    + HistoryProvider.getInstance().clearGuidsKeepingSyncData();
        } else {
            // Any other mode, including a missing parameter, deletes nothing and returns 0.
            Logger.e(LOG_TAG, "unknown type: " + mode);
        }

        Logger.i(LOG_TAG, "delete count: " + num);
        return num;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        Logger.i(LOG_TAG, "delete");

        if (RomUtils.isHmsPackage()) {
            Logger.i(LOG_TAG, "delete, current is hms package, provider is blocked");
            return 0;
        }

        if (ThreadUtils.runningOnUiThread()) {
            Logger.w(LOG_TAG, "BrowserProvider methods cannot be called from the UI thread.");
            return 0;
        }

        ensureUriMatcher();

        // Ids that fail to parse give -1 and go on to matching; for example, .../bookmarks has the
        // non-numeric last segment "bookmarks", so it yields -1 and is matched.
        if (parseIdFromUri(uri) == SYNC_COMPLETE_FLAG) {
            return 0;
        }

        int match;
        synchronized (lock) {
            // Read under the lock because ensureUriMatcher may be assigning the field on another
            // thread.
            match = uriMatcher != null ? uriMatcher.match(uri) : UriMatcher.NO_MATCH;
        }
        switch (match) {
            case BOOKMARKS_MATCH_CODE: {
                Logger.i(LOG_TAG, "delete bookmark sync data");
                return deleteSyncData(uri);
            }
            default: {
                throw new IllegalArgumentException("BrowserProvider: delete - unknown URL " + uri);
            }
        }
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        ensureUriMatcher();
        // Only primes the matcher; no MIME type is ever reported.
        return null;
    }

    @SuppressFBWarnings("SF_SWITCH_FALLTHROUGH")
    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, ContentValues initialValues) {
        // Inserts are unsupported and always return null.
        return null;
    }

    @Override
    public boolean onCreate() {
        // Start-up succeeds only when a context is attached; the matcher is still built lazily.
        return getContext() != null;
    }

    /**
     * Maps a non-numeric last segment or a non-hierarchical uri to -1, so such uris never equal
     * SYNC_COMPLETE_FLAG.
     */
    private static long parseIdFromUri(Uri uri) {
        try {
            return ContentUris.parseId(uri);
        } catch (UnsupportedOperationException | NumberFormatException ignored) {
            return -1;
        }
    }

    private static void completePromise(Promise<Void> promise, boolean val) {
        // Turns the init callback's boolean into the codes checked by waitForBookmarkInit: 0 for
        // success, -1 for failure.
        promise.complete(val ? 0 : -1, null);
    }

    @Nullable
    private Cursor querySyncData(String[] projection, String selection, String[] selectionArgs,
                                 String sortOrder) {

        // Exactly one projection column is required, though its value is never read; selection,
        // selectionArgs and sortOrder go unused.
        if (projection == null || projection.length != 1) {
            Logger.e(LOG_TAG, "projection length illegal");
            return null;
        }

        if (waitForBookmarkInit()) {
            Logger.e(LOG_TAG, "can not handle bookmark api call");
            return null;
        }

        // The first non-empty store wins: bookmark rows except the luid values root and
        // subscription_folder, then a favorites count, then all history.
        Cursor cursor = BrowserDatabase.instance().query(
                "SELECT * FROM `bookmark_new_item_record` WHERE `luid` not in (?,?) ",
                new String[]{"root",
                        "subscription_folder"});

        if (cursor != null && cursor.getCount() >= 1) {
            Logger.i(LOG_TAG, "bookmarks not empty");
            return cursor;
        }
        // An empty bookmark cursor is closed before the fallback so it is not left open.
        CloseUtils.close(cursor);

        int count = NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoritesCount();
        if (count >= 1) {
            Logger.i(LOG_TAG, "favorites not empty");
            // Favorites are reported only as a number in a one-row "count" column; for example, 5
            // favorites give one row holding 5.
            MatrixCursor countCursor = new MatrixCursor(new String[]{"count"});
            countCursor.newRow().add(count);
            return countCursor;
        }

        cursor = HistoryProvider.getInstance().getAllHistoryCursor();
        if (cursor != null && cursor.getCount() >= 1) {
            Logger.i(LOG_TAG, "history not empty");
            return cursor;
        }
        CloseUtils.close(cursor);

        Logger.i(LOG_TAG, "sync data empty");
        // query turns this null into an empty cursor.
        return null;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Logger.i(LOG_TAG, "query data");

        if (RomUtils.isHmsPackage()) {
            Logger.i(LOG_TAG, "query, current is hms package, provider is blocked");
            return null;
        }

        if (ThreadUtils.runningOnUiThread()) {
            Logger.w(LOG_TAG, "BrowserProvider methods cannot be called from the UI thread.");
            return null;
        }

        ensureUriMatcher();

        Context context = getContext();
        if (context == null) {
            return null;
        }

        Cursor cursor = null;
        if (parseIdFromUri(uri) == SYNC_COMPLETE_FLAG) {
            return null;
        }

        int match;
        synchronized (lock) {
            match = uriMatcher != null ? uriMatcher.match(uri) : UriMatcher.NO_MATCH;
        }
        switch (match) {
            case BOOKMARKS_MATCH_CODE: {
                Logger.i(LOG_TAG, "query bookmark sync data");
                cursor = querySyncData(projection, selection, selectionArgs, sortOrder);
                break;
            }

            default: {
                throw new IllegalArgumentException(
                        "BrowserProvider: query - unknown URL uri = " + uri);
            }
        }
        if (cursor == null) {
            // A zero-column cursor replaces null, so a matched query with no sync data returns
            // getCount() of 0 instead of null.
            cursor = new MatrixCursor(new String[0]);
        }

        // Ties the returned cursor to the queried uri so observers of that uri are notified.
        cursor.setNotificationUri(context.getContentResolver(), uri);
        Logger.i(LOG_TAG, "query count: " + cursor.getCount());
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Updates are unsupported and always report zero rows.
        return 0;
    }
}
