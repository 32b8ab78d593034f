/*
 * Imports favicons from the "Default/Favicons" SQLite file under the app's "hbs" directory into
 * FaviconDao, keyed by page host. It then fills in missing icon URLs on stored bookmarks and
 * history from that table. run skips everything once the favicon flag is set. Otherwise the
 * backfill runs whether the file is missing, imported or failed, and the flag is then set. The
 * backfill reads what the import wrote, so it has to run after migrateFaviconDb.
 */
package com.huawei.browser.upgrade;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.BookmarkDao;
import com.huawei.browser.database.dao.FaviconDao;
import com.huawei.browser.database.dao.HistoryDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.Favicon;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * the handler of favicon migration from hbs
 */
class FaviconMigrationHandler implements Runnable {
    private static final String TAG = "FaviconMigrationHandler";

    /**
     * Joins icon_mapping with favicons and favicon_bitmaps, excludes one icon_type, and groups by
     * icon id, so each icon gives a single row with one page URL and one bitmap size. Any
     * exception is caught here. Because the insert comes after the loop, a failure while reading
     * writes nothing.
     */
    private void migrateFaviconDb(String dbFilePath) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            List<Favicon> faviconList = new ArrayList<>();

            database = SQLiteDatabase.openDatabase(dbFilePath, null, 0);
            String strSQL = "SELECT icon_mapping.icon_id, icon_mapping.page_url AS page_url, "
                + "favicons.url As icon_url, favicon_bitmaps.width AS width, "
                + "favicon_bitmaps.height AS height FROM icon_mapping "
                + "INNER JOIN favicons ON icon_mapping.icon_id = favicons.id "
                + "INNER JOIN favicon_bitmaps ON icon_mapping.icon_id = favicon_bitmaps.icon_id "
                + "WHERE favicons.icon_type != 8 GROUP BY icon_mapping.icon_id ";
            cursor = database.rawQuery(strSQL, null);

            // getColumnIndex returns -1 for an absent column, so these depend on the aliases in
            // the query above.
            int pageUrl = cursor.getColumnIndex("page_url");
            int iconUrl = cursor.getColumnIndex("icon_url");
            int width = cursor.getColumnIndex("width");
            int height = cursor.getColumnIndex("height");
            if (cursor.moveToFirst()) {
                do {
                    String url = cursor.getString(pageUrl);
                    if (UrlUtils.isWebPageUrl(url)) {
                        String host = UriUtil.getHostByURI(url);
                        if (!StringUtils.isEmpty(host)) {
                            // Keyed by host, so several icons whose pages share a host yield
                            // several records for that host.
                            Favicon favicon = new Favicon(host, cursor.getString(iconUrl),
                                cursor.getInt(width), cursor.getInt(height));
                            faviconList.add(favicon);
                            Logger.l(TAG, "Migration host url: ", host);
                        }
                    }
                } while (cursor.moveToNext());

                // Reached only when the query returned at least one row. If every row was filtered
                // out, an empty list is still passed to add.
                BrowserDatabase database0 = BrowserDatabase.instance();
                database0.faviconDao().add(faviconList);

                Logger.p(TAG, "FaviconDao migration "
                    + faviconList.size() + " icon record.");
            }
        } catch (Exception e) {
            Logger.c(TAG, "Favicon migration Exception: " + e.getMessage());
        } finally {
            if (database != null) {
                database.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * No matter whether the favicon database is migrated, update the bookmark icons
     */
    private void updateBookmarkIcons() {
        // 对存量书签更新其icon url
        BrowserDatabase database = BrowserDatabase.instance();
        FaviconDao faviconDao = database.faviconDao();
        // Skipped when the favicon table is empty, whether because no file existed or because the
        // import added nothing.
        if (faviconDao.getAllFaviconCount() <= 0) {
            return;
        }
        long t0 = System.currentTimeMillis();
        BookmarkDao bookmarkDao = BrowserDatabase.instance().bookmarkDao();
        List<BookmarkNewItemRecord> bookmarkList = bookmarkDao.getAllBookmarks();
        List<BookmarkNewItemRecord> updateList = new ArrayList<>();
        for (int i = 0; i < bookmarkList.size(); i++) {
            BookmarkNewItemRecord record = bookmarkList.get(i);
            String host = UriUtil.getHostByURI(record.getUrl());
            // Only bookmarks with a host and no icon URL yet are touched, so existing icon URLs
            // are kept. Each such bookmark costs one getLargeFaviconByHost lookup.
            if (!StringUtils.isEmpty(host) && StringUtils.isEmpty(record.getIconUrl())) {
                Favicon favicon = faviconDao.getLargeFaviconByHost(host);
                if (favicon != null) {
                    // 满足更新条件的添加到更新列表中，最后一次性更新全部
                    record.setIconUrl(favicon.getIconUrl());
                    updateList.add(record);
                }
            }
        }
        // One batch update for all changed records; it receives an empty list when none matched.
        bookmarkDao.update(updateList);
        long cost = System.currentTimeMillis() - t0;
        Logger.p(TAG, "BookmarkDao update "
            + updateList.size() + " iconUrl record. cost time: " + cost);
    }

    /**
     * No matter whether the favicon database is migrated, update the history icons
     */
    private void updateHistoryIcons() {
        BrowserDatabase database = BrowserDatabase.instance();
        // 对存量历史更新其icon url
        FaviconDao faviconDao = database.faviconDao();
        if (faviconDao.getAllFaviconCount() <= 0) {
            return;
        }
        long t0 = System.currentTimeMillis();
        HistoryDao historyDao = BrowserDatabase.instance().historyDao();
        List<HistoryRecord> historyList = new ArrayList<>();
        // If a stored row is too large to read, historyList stays empty and the method returns
        // without updating any history.
        try {
            historyList = historyDao.getAllRecords();
        } catch (SQLiteBlobTooBigException e) {
            Logger.c(TAG, "some records are too big");
        }
        if (ListUtil.isEmpty(historyList)) {
            Logger.p(TAG, "History list is empty");
            return;
        }
        List<HistoryRecord> updateList = new ArrayList<>();
        for (int i = 0; i < historyList.size(); i++) {
            HistoryRecord record = historyList.get(i);
            String host = UriUtil.getHostByURI(record.getUrl());
            // Unlike bookmarks, history entries must also pass isWebPageUrl before a lookup.
            if (!StringUtils.isEmpty(host)
                && StringUtils.isEmpty(record.getIconUrl())
                && UrlUtils.isWebPageUrl(record.getUrl())) {
                final Favicon favicon = faviconDao.getLargeFaviconByHost(host);
                if (favicon != null) {
                    // 满足更新条件的添加到更新列表中，最后一次性更新全部
                    record.setIconUrl(favicon.getIconUrl());
                    updateList.add(record);
                }
            }
        }
        historyDao.update(updateList);
        long cost = System.currentTimeMillis() - t0;
        Logger.p(TAG, "HistoryDao update "
            + updateList.size() + " iconUrl record. cost time: " + cost);
    }

    @Override
    public void run() {
        Logger.p(TAG, "Start to migrate Favicon");
        if (BrowserPreferenceManager.getInstance().isFaviconHasMigrated()) {
            Logger.p(TAG, "The Favicon has Migrated, No need to migrate again.");
            return;
        }
        long t0 = System.currentTimeMillis();
        String dbFilePath = AppContextHolder.getAppContext().getDir("hbs", Context.MODE_PRIVATE).getPath()
            + File.separator + "Default/Favicons";
        Logger.p(TAG, "The dbFilePath: " + dbFilePath);
        // A missing file skips only the import; the backfill below still runs against favicons
        // already in the table.
        if (new File(dbFilePath).exists()) {
            migrateFaviconDb(dbFilePath);
        } else {
            Logger.p(TAG, "Favicon DB Not Exist");
        }

        // 更新书签和历史的iconUrl
        updateBookmarkIcons();
        updateHistoryIcons();

        BrowserPreferenceManager.getInstance().setFaviconHasMigrated(true);
        long cost = System.currentTimeMillis() - t0;
        Logger.p(TAG, "Favicon migrate finished, cost time: " + cost);
    }
}
