/*
 * Implements the browser's Room database: it declares 35 entity tables plus Room's
 * room_master_table, checks an existing file against that schema, empties the tables on request
 * and hands out one lazily built DAO object per DAO type. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate that creates every table and unique index, drops them for a destructive
 * migration, forwards lifecycle events to registered callbacks and compares the live schema with
 * an expected TableInfo per table. Each DAO getter caches its instance in a volatile field behind
 * double-checked locking on this object, and passes this database to the DAO so its SQL goes
 * through the helper from createOpenHelper. clearAllTables, createInvalidationTracker,
 * createAllTables, dropAllTables and onValidateSchema all name the same 35 tables in the same
 * order, so a table change has to be made in every one of them, and the identity hash written to
 * room_master_table has to stay equal to the one handed to RoomOpenHelper.
 */
package com.huawei.browser.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.browser.database.dao.AgdRecommendAppInfoDao;
import com.huawei.browser.database.dao.AgdRecommendAppInfoDaoImpl;
import com.huawei.browser.database.dao.AgreementSignDao;
import com.huawei.browser.database.dao.AgreementSignDaoImpl;
import com.huawei.browser.database.dao.ApkInfoDao;
import com.huawei.browser.database.dao.ApkInfoDaoImpl;
import com.huawei.browser.database.dao.AppHeadInfoDownloadDao;
import com.huawei.browser.database.dao.AppHeadInfoDownloadDaoImpl;
import com.huawei.browser.database.dao.AppMonitorDao;
import com.huawei.browser.database.dao.AppMonitorDaoImpl;
import com.huawei.browser.database.dao.BookmarkDao;
import com.huawei.browser.database.dao.BookmarkDaoImpl;
import com.huawei.browser.database.dao.BookmarkTempDao;
import com.huawei.browser.database.dao.BookmarkTempDaoImpl;
import com.huawei.browser.database.dao.ContentAccessControlWebSitesDao;
import com.huawei.browser.database.dao.ContentAccessControlWebSitesDaoImpl;
import com.huawei.browser.database.dao.DirectSearchAppDao;
import com.huawei.browser.database.dao.DirectSearchAppDaoImpl;
import com.huawei.browser.database.dao.DomainReportRecordDao;
import com.huawei.browser.database.dao.DomainReportRecordDaoImpl;
import com.huawei.browser.database.dao.FastAppDao;
import com.huawei.browser.database.dao.FaviconDao;
import com.huawei.browser.database.dao.FaviconDaoImpl;
import com.huawei.browser.database.dao.HistoryDao;
import com.huawei.browser.database.dao.HistoryDaoImpl;
import com.huawei.browser.database.dao.KidPadParentControlWebSitesDao;
import com.huawei.browser.database.dao.KidPadParentControlWebSitesDaoImpl;
import com.huawei.browser.database.dao.MdmBookmarkDao;
import com.huawei.browser.database.dao.MdmBookmarkDaoImpl;
import com.huawei.browser.database.dao.NetErrorDao;
import com.huawei.browser.database.dao.NetErrorDaoImpl;
import com.huawei.browser.database.dao.NewsfeedFavoriteDao;
import com.huawei.browser.database.dao.NewsfeedFavoriteDaoImpl;
import com.huawei.browser.database.dao.NewsfeedSignDao;
import com.huawei.browser.database.dao.NewsfeedSignDaoImpl;
import com.huawei.browser.database.dao.OfflinePageDao;
import com.huawei.browser.database.dao.OfflinePageDaoImpl;
import com.huawei.browser.database.dao.ParentControlWebSitesDao;
import com.huawei.browser.database.dao.ParentControlWebSitesDaoImpl;
import com.huawei.browser.database.dao.PpsDownloadAppInfoDao;
import com.huawei.browser.database.dao.PpsDownloadAppInfoDaoImpl;
import com.huawei.browser.database.dao.PresetBookmarkDao;
import com.huawei.browser.database.dao.PresetBookmarkDaoImpl;
import com.huawei.browser.database.dao.PrivacyReportDao;
import com.huawei.browser.database.dao.PrivacyReportDaoImpl;
import com.huawei.browser.database.dao.PrivacyReportDetailDao;
import com.huawei.browser.database.dao.PrivacyReportDetailDaoImpl;
import com.huawei.browser.database.dao.SearchFrequencyRecordDao;
import com.huawei.browser.database.dao.SearchFrequencyRecordDaoImpl;
import com.huawei.browser.database.dao.SearchHistoryDao;
import com.huawei.browser.database.dao.SearchHistoryDaoImpl;
import com.huawei.browser.database.dao.ShortcutSearchHistoryDao;
import com.huawei.browser.database.dao.ShortcutSearchHistoryDaoImpl;
import com.huawei.browser.database.dao.SiteAppQueryDao;
import com.huawei.browser.database.dao.SiteAppQueryDaoImpl;
import com.huawei.browser.database.dao.SiteSettingDao;
import com.huawei.browser.database.dao.SiteSettingDaoImpl;
import com.huawei.browser.database.dao.TopNavigationDao;
import com.huawei.browser.database.dao.TopNavigationDaoImpl;
import com.huawei.browser.database.dao.UserCenterFastAppDao;
import com.huawei.browser.database.dao.UserCenterFastAppDaoImpl;
import com.huawei.browser.database.dao.UserFastAppDao;
import com.huawei.browser.database.dao.WebAppDownloadNodeDao;
import com.huawei.browser.database.dao.WebAppDownloadNodeDaoImpl;
import com.huawei.browser.database.dao.WebappDao;
import com.huawei.browser.database.dao.WebappDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database that answers every abstract DAO accessor of BrowserDatabase and supplies
 * the RoomDatabase hooks: the open helper, the invalidation tracker, table clearing,
 * auto-migration lists and required type converters. Apart from the 33 DAO cache fields below it
 * keeps no state of its own; the open connection, the callback list and the transaction methods
 * come from the inherited Room base. Every DAO is handed this instance, so all of them share the
 * one helper created in createOpenHelper.
 */
public final class BrowserDatabase_Impl extends BrowserDatabase {

    /**
     * Cache for agdRecommendAppInfoDao(); null until the first call. volatile lets the unlocked
     * fast-path read in the getter see an AgdRecommendAppInfoDaoImpl that another thread fully
     * built inside the lock. Nothing in this class ever resets it, so once set it lives as long as
     * the database object.
     */
    private volatile AgdRecommendAppInfoDao agdRecommendAppInfoDao;

    /**
     * Cache for agreementSignDao(); set once to an AgreementSignDaoImpl under the lock in that
     * getter and afterwards read without locking.
     */
    private volatile AgreementSignDao agreementSignDao;

    /**
     * Holds the ApkInfoDaoImpl built on the first apkInfoDao() call; it stays null if that getter
     * is never called, so no DAO is built up front.
     */
    private volatile ApkInfoDao apkInfoDao;

    /**
     * Cached AppHeadInfoDownloadDaoImpl for appHeadInfoDownloadDao(); written only inside
     * synchronized (this).
     */
    private volatile AppHeadInfoDownloadDao appHeadInfoDownloadDao;

    /**
     * Cached AppMonitorDaoImpl; read first without a lock, then checked again under the lock
     * before it is assigned.
     */
    private volatile AppMonitorDao appMonitorDao;

    /**
     * Cached BookmarkDaoImpl returned by bookmarkDao(); every caller after the first receives this
     * same object.
     */
    private volatile BookmarkDao bookmarkDao;

    /**
     * Cached BookmarkTempDaoImpl for bookmarkTempDao(); volatile, like every cache field here, for
     * the unlocked first check.
     */
    private volatile BookmarkTempDao bookmarkTempDao;

    /**
     * Cached ContentAccessControlWebSitesDaoImpl, filled on the first
     * contentAccessControlWebSitesDao() call.
     */
    private volatile ContentAccessControlWebSitesDao contentAccessControlWebSitesDao;

    /**
     * Cached DirectSearchAppDaoImpl for directSearchAppDao(); null only means it has not been
     * built yet.
     */
    private volatile DirectSearchAppDao directSearchAppDao;

    /**
     * Cached DomainReportRecordDaoImpl, assigned once by domainReportRecordDao().
     */
    private volatile DomainReportRecordDao domainReportRecordDao;

    /**
     * Holds the object returned by fastAppDao(); that getter fills it with a UserFastAppDao
     * constructed from this database.
     */
    private volatile FastAppDao fastAppDao;

    /**
     * Cached FaviconDaoImpl for faviconDao().
     */
    private volatile FaviconDao faviconDao;

    /**
     * Cached HistoryDaoImpl for historyDao().
     */
    private volatile HistoryDao historyDao;

    /**
     * Cached KidPadParentControlWebSitesDaoImpl; the field and getter spell kidpad in lower case
     * while the types use KidPad, so a rename has to cover both spellings.
     */
    private volatile KidPadParentControlWebSitesDao kidpadParentControlWebSitesDao;

    /**
     * Cached MdmBookmarkDaoImpl for mdmBookmarkDao().
     */
    private volatile MdmBookmarkDao mdmBookmarkDao;

    /**
     * Cached NetErrorDaoImpl for netErrorDao().
     */
    private volatile NetErrorDao netErrorDao;

    /**
     * Cached NewsfeedFavoriteDaoImpl for newsfeedFavoriteDao().
     */
    private volatile NewsfeedFavoriteDao newsfeedFavoriteDao;

    /**
     * Cached NewsfeedSignDaoImpl for newsfeedSignDao().
     */
    private volatile NewsfeedSignDao newsfeedSignDao;

    /**
     * Cached OfflinePageDaoImpl for offlinePageDao().
     */
    private volatile OfflinePageDao offlinePageDao;

    /**
     * Cached ParentControlWebSitesDaoImpl for parentControlWebSitesDao().
     */
    private volatile ParentControlWebSitesDao parentControlWebSitesDao;

    /**
     * Cached PpsDownloadAppInfoDaoImpl for ppsDownloadAppInfoDao().
     */
    private volatile PpsDownloadAppInfoDao ppsDownloadAppInfoDao;

    /**
     * Cached PresetBookmarkDaoImpl for presetBookmarkDao().
     */
    private volatile PresetBookmarkDao presetBookmarkDao;

    /**
     * Cached PrivacyReportDaoImpl for privacyReportDao().
     */
    private volatile PrivacyReportDao privacyReportDao;

    /**
     * Cached PrivacyReportDetailDaoImpl for privacyReportDetailDao().
     */
    private volatile PrivacyReportDetailDao privacyReportDetailDao;

    /**
     * Cached SearchFrequencyRecordDaoImpl for searchFrequencyRecordDao().
     */
    private volatile SearchFrequencyRecordDao searchFrequencyRecordDao;

    /**
     * Cached SearchHistoryDaoImpl for searchHistoryDao().
     */
    private volatile SearchHistoryDao searchHistoryDao;

    /**
     * Cached ShortcutSearchHistoryDaoImpl for shortcutSearchHistoryDao().
     */
    private volatile ShortcutSearchHistoryDao shortcutSearchHistoryDao;

    /**
     * Cached SiteAppQueryDaoImpl for siteAppQueryDao().
     */
    private volatile SiteAppQueryDao siteAppQueryDao;

    /**
     * Cached SiteSettingDaoImpl for siteSettingDao().
     */
    private volatile SiteSettingDao siteSettingDao;

    /**
     * Cached TopNavigationDaoImpl for topNavigationDao().
     */
    private volatile TopNavigationDao topNavigationDao;

    /**
     * Cached UserCenterFastAppDaoImpl for userCenterFastAppDao().
     */
    private volatile UserCenterFastAppDao userCenterFastAppDao;

    /**
     * Cached WebAppDownloadNodeDaoImpl for webAppDownloadNodeDao().
     */
    private volatile WebAppDownloadNodeDao webAppDownloadNodeDao;

    /**
     * Cached WebappDaoImpl for webappDao(); note the lower-case a in Webapp, which differs from
     * WebAppDownloadNodeDao just above.
     */
    private volatile WebappDao webappDao;

    /**
     * Returns the single AgdRecommendAppInfoDao for this database and builds it on first use with
     * double-checked locking; every other getter in this class repeats this exact shape. Its
     * converter list is registered in getRequiredTypeConverters under
     * AgdRecommendAppInfoDao.class, taken from AgdRecommendAppInfoDaoImpl.getRequiredConverters().
     */
    @Override
    public AgdRecommendAppInfoDao agdRecommendAppInfoDao() {
        // Fast path: once the field is set, callers return without taking the monitor. Because the
        // field is volatile, a thread that sees a non-null value also sees the object's
        // constructor writes, not a half-built DAO.
        if (agdRecommendAppInfoDao != null) {
            return agdRecommendAppInfoDao;
        } else {
            // Locks on the database object itself, the same monitor every DAO getter here uses. A
            // slow first-time construction therefore also holds up first-time construction of
            // other DAOs, and any other code synchronizing on this database.
            synchronized (this) {
                // Second check under the lock. Two threads that both saw null above enter here one
                // after the other; the first builds the DAO and the second finds it set and skips
                // construction, so only one instance ever exists per database.
                if (agdRecommendAppInfoDao == null) {
                    // The DAO is given this database, so its statements run through the open
                    // helper from createOpenHelper. If the constructor throws, the field stays
                    // null, the monitor is released as the exception leaves the block, and the
                    // next call tries again.
                    agdRecommendAppInfoDao = new AgdRecommendAppInfoDaoImpl(this);
                }
                // Returned while still holding the lock, so the caller gets exactly the value this
                // thread either built or found.
                return agdRecommendAppInfoDao;
            }
        }
    }

    /**
     * Same lazy, double-checked pattern as agdRecommendAppInfoDao(); yields an
     * AgreementSignDaoImpl, whose converter list is registered under AgreementSignDao.class from
     * AgreementSignDaoImpl.getRequiredConverters().
     */
    @Override
    public AgreementSignDao agreementSignDao() {
        if (agreementSignDao != null) {
            return agreementSignDao;
        } else {
            synchronized (this) {
                if (agreementSignDao == null) {
                    agreementSignDao = new AgreementSignDaoImpl(this);
                }
                return agreementSignDao;
            }
        }
    }

    /**
     * Builds the ApkInfoDaoImpl at most once and returns it from then on;
     * getRequiredTypeConverters keys its converter list under ApkInfoDao.class using
     * ApkInfoDaoImpl.getRequiredConverters().
     */
    @Override
    public ApkInfoDao apkInfoDao() {
        if (apkInfoDao != null) {
            return apkInfoDao;
        } else {
            synchronized (this) {
                if (apkInfoDao == null) {
                    apkInfoDao = new ApkInfoDaoImpl(this);
                }
                return apkInfoDao;
            }
        }
    }

    /**
     * Lazily creates the AppHeadInfoDownloadDaoImpl; after the first call the unlocked branch
     * returns the cached object. Its converter entry comes from
     * AppHeadInfoDownloadDaoImpl.getRequiredConverters().
     */
    @Override
    public AppHeadInfoDownloadDao appHeadInfoDownloadDao() {
        if (appHeadInfoDownloadDao != null) {
            return appHeadInfoDownloadDao;
        } else {
            synchronized (this) {
                if (appHeadInfoDownloadDao == null) {
                    appHeadInfoDownloadDao = new AppHeadInfoDownloadDaoImpl(this);
                }
                return appHeadInfoDownloadDao;
            }
        }
    }

    /**
     * Returns the cached AppMonitorDaoImpl, creating it under the database monitor the first time;
     * its converter list is supplied by AppMonitorDaoImpl.getRequiredConverters().
     */
    @Override
    public AppMonitorDao appMonitorDao() {
        if (appMonitorDao != null) {
            return appMonitorDao;
        } else {
            synchronized (this) {
                if (appMonitorDao == null) {
                    appMonitorDao = new AppMonitorDaoImpl(this);
                }
                return appMonitorDao;
            }
        }
    }

    /**
     * Returns the one BookmarkDaoImpl for this database; repeated calls from any thread get the
     * same object. Its converter entry is filled from BookmarkDaoImpl.emptyClassList().
     */
    @Override
    public BookmarkDao bookmarkDao() {
        if (bookmarkDao != null) {
            return bookmarkDao;
        } else {
            synchronized (this) {
                if (bookmarkDao == null) {
                    bookmarkDao = new BookmarkDaoImpl(this);
                }
                return bookmarkDao;
            }
        }
    }

    /**
     * Lazily builds the BookmarkTempDaoImpl; its converter list, from
     * BookmarkTempDaoImpl.getRequiredConverters(), is keyed under BookmarkTempDao.class.
     */
    @Override
    public BookmarkTempDao bookmarkTempDao() {
        if (bookmarkTempDao != null) {
            return bookmarkTempDao;
        } else {
            synchronized (this) {
                if (bookmarkTempDao == null) {
                    bookmarkTempDao = new BookmarkTempDaoImpl(this);
                }
                return bookmarkTempDao;
            }
        }
    }

    /**
     * Empties all 35 entity tables while keeping their structure, their indexes and
     * room_master_table, then compacts the file. The deletes share one transaction, so either
     * every table is emptied or, if a statement throws, none of the deletes are kept; the
     * exception still leaves the method after the finally block has run.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed when the
        // database was built, since deleting every row and vacuuming can take a long time.
        super.assertNotMainThread();
        // Takes the writable database from the helper built in createOpenHelper; this opens, and
        // if needed creates, the file when it is not open yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Begun through the RoomDatabase methods so that super.endTransaction in the finally
            // block closes the same transaction; if the caller already holds a transaction, this
            // one nests inside it.
            super.beginTransaction();
            // DELETE without WHERE removes every row but keeps the table, so createAllTables is
            // not needed afterwards. For AUTOINCREMENT tables SQLite keeps the sqlite_sequence
            // counter, so ids carry on after the largest ever used: if hotword_record last handed
            // out id 120, the first insert after clearing gets 121, not 1.
            _db.execSQL("DELETE FROM `hotword_record`");
            _db.execSQL("DELETE FROM `search_history_record`");
            _db.execSQL("DELETE FROM `history_record`");
            _db.execSQL("DELETE FROM `bookmark_new_item_record`");
            _db.execSQL("DELETE FROM `bookmark_new_item_record_upgrade`");
            _db.execSQL("DELETE FROM `newsfeed_favorite`");
            _db.execSQL("DELETE FROM `agreement_sign_record`");
            _db.execSQL("DELETE FROM `favicon`");
            _db.execSQL("DELETE FROM `newsfeed_sign_record`");
            _db.execSQL("DELETE FROM `net_error_record`");
            _db.execSQL("DELETE FROM `app_monitor_record`");
            _db.execSQL("DELETE FROM `direct_search_app`");
            _db.execSQL("DELETE FROM `preset_bookmark_record`");
            _db.execSQL("DELETE FROM `site_setting`");
            _db.execSQL("DELETE FROM `top_navigation`");
            _db.execSQL("DELETE FROM `web_app`");
            _db.execSQL("DELETE FROM `domain_report_record`");
            _db.execSQL("DELETE FROM `agd_recommend_app`");
            _db.execSQL("DELETE FROM `offline_page`");
            _db.execSQL("DELETE FROM `parent_control_web_sites`");
            _db.execSQL("DELETE FROM `user_fast_apps`");
            _db.execSQL("DELETE FROM `privacy_report`");
            _db.execSQL("DELETE FROM `apk_info`");
            _db.execSQL("DELETE FROM `content_access_control_web_sites`");
            _db.execSQL("DELETE FROM `shortcut_search_history_record`");
            _db.execSQL("DELETE FROM `web_app_download_nodes`");
            _db.execSQL("DELETE FROM `kidpad_parent_control_web_sites`");
            _db.execSQL("DELETE FROM `site_app_query`");
            _db.execSQL("DELETE FROM `pps_download_app_info`");
            _db.execSQL("DELETE FROM `privacy_report_detail`");
            _db.execSQL("DELETE FROM `mdm_bookmark`");
            _db.execSQL("DELETE FROM `search_frequency_record`");
            _db.execSQL("DELETE FROM `app_headinfo_download_record`");
            _db.execSQL("DELETE FROM `user_center_fast_apps`");
            // The delete order matches the table list in createInvalidationTracker. No table here
            // declares a foreign key (every expected foreign-key set in onValidateSchema is
            // empty), so the order does not affect any constraint check.
            _db.execSQL("DELETE FROM `query_analysis_word_record`");
            // Marks the deletes as successful; it is skipped when any DELETE throws, and
            // endTransaction then rolls all of them back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when none is open. When
            // clearAllTables is called inside a caller's transaction, endTransaction above only
            // closes the nested level, inTransaction() stays true and the file is left
            // uncompacted.
            if (!_db.inTransaction()) {
                // Rebuilds the database file so the space freed by the deletes is given back to
                // the file system instead of lingering as free pages inside the file.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the cached ContentAccessControlWebSitesDaoImpl and builds it once under the lock;
     * its converter list comes from ContentAccessControlWebSitesDaoImpl.getRequiredConverters().
     */
    @Override
    public ContentAccessControlWebSitesDao contentAccessControlWebSitesDao() {
        if (contentAccessControlWebSitesDao != null) {
            return contentAccessControlWebSitesDao;
        } else {
            synchronized (this) {
                if (contentAccessControlWebSitesDao == null) {
                    contentAccessControlWebSitesDao =
                            new ContentAccessControlWebSitesDaoImpl(this);
                }
                return contentAccessControlWebSitesDao;
            }
        }
    }

    /**
     * Tells Room which tables observers may watch. Registering an observer for a name that is not
     * in this list fails, so a new table has to be added here as well as to the DDL and drop
     * lists.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty: no table is declared as a shadow of another, so each name below is tracked as
        // itself.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty: the schema declares no database views, so no view has to be expanded into its
        // underlying tables.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // After the two maps come the 35 tracked table names, in the same order as the clear,
        // create, drop and validation code; the tracker numbers tables by their position in this
        // list.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hotword_record",
                "search_history_record", "history_record", "bookmark_new_item_record",
                "bookmark_new_item_record_upgrade", "newsfeed_favorite", "agreement_sign_record",
                "favicon", "newsfeed_sign_record", "net_error_record", "app_monitor_record",
                "direct_search_app", "preset_bookmark_record", "site_setting",
                "top_navigation", "web_app", "domain_report_record", "agd_recommend_app",
                "offline_page", "parent_control_web_sites", "user_fast_apps", "privacy_report",
                "apk_info", "content_access_control_web_sites",
                "shortcut_search_history_record", "web_app_download_nodes",
                "kidpad_parent_control_web_sites", "site_app_query", "pps_download_app_info",
                "privacy_report_detail", "mdm_bookmark", "search_frequency_record",
                "app_headinfo_download_record", "user_center_fast_apps", "query_analysis_word_record");
    }

    /**
     * Builds the SQLite open helper for this database from the builder's configuration; Room's
     * base class calls it while initialising the database. The anonymous Delegate carries schema
     * version 51 together with all DDL, drop, callback and validation logic, and RoomOpenHelper
     * decides from the state of the file which of its methods to run.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper is the framework callback: it creates the schema for a new file, runs
        // migrations or the destructive fallback for an older version, and on open compares the
        // hash stored in room_master_table with the two hash literals passed after the delegate.
        final SupportSQLiteOpenHelper.Callback _openCallback =
                new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(51) {
                    // Runs for a new file, and after dropAllTables when a destructive migration
                    // recreates the schema. Every statement uses IF NOT EXISTS, so a table or
                    // index that already exists is left as it is instead of making the call fail.
                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        // hotword_record, 10 columns. id is an AUTOINCREMENT primary key, so ids
                        // of deleted rows are never handed out again. The INTEGER NOT NULL columns
                        // have no DEFAULT, so an insert that leaves out, say, display_times or
                        // location_index is rejected; the TEXT columns all accept NULL.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `hotword_record` (`id`"
                                + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                                + "`hotword_type` INTEGER NOT NULL, `hotword_content`"
                                + " TEXT, `display_times` INTEGER NOT NULL, `url`"
                                + " TEXT, `style` INTEGER NOT NULL, `hotword_list_id`"
                                + " TEXT, `location_index` INTEGER NOT NULL, `has_widget_show`"
                                + " INTEGER NOT NULL, `jumpPaths` TEXT)");
                        // search_history_record, 8 columns. key is required. is_general defaults
                        // to 1 and channel_id to a fixed text literal when an insert leaves them
                        // out, and onValidateSchema expects exactly these default texts.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history_record` (`id`"
                                + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                                + "`key` TEXT NOT NULL, `url_flag` INTEGER NOT NULL,"
                                + " `url_title` TEXT, `url_addr` TEXT, `time_stamp`"
                                + " INTEGER NOT NULL, `is_general` INTEGER NOT NULL"
                                + " DEFAULT 1, `channel_id` TEXT DEFAULT 'HW_SEARCH_GENERAL_H5_ZH')");
                        // Unique over (key, url_flag, channel_id): a second row with the same
                        // three values violates the index, while the same key may still appear
                        // once per url_flag and channel. Because channel_id can be NULL and SQLite
                        // treats NULLs as distinct in unique indexes, two rows that differ only in
                        // having NULL channel_id do not collide.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS"
                                + " `index_search_history_record_key_url_flag_channel_id` "
                                + "ON `search_history_record` (`key`, "
                                + "`url_flag`, `channel_id`)");
                        // Second unique index over (url_title, url_flag, channel_id). url_title is
                        // nullable, so rows with url_title NULL never clash here. Example: two
                        // rows with url_title 'news', url_flag 1 and the same channel conflict;
                        // the same two rows with url_title NULL do not.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS"
                                + " `index_search_history_record_"
                                + "url_title_url_flag_channel_id` ON `search_history_record`"
                                + " (`url_title`, `url_flag`, `channel_id`)");
                        // history_record, 12 columns and no index. Besides id, only url,
                        // visit_time, link_type, transition and dirty are required, so a visit can
                        // be stored without a title or icon URL.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_record` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT"
                                + " NULL, `url` TEXT NOT NULL,"
                                + " `title` TEXT, `icon_url` TEXT, `visit_time`"
                                + " INTEGER NOT NULL, `link_type` INTEGER NOT NULL,"
                                + " `transition` INTEGER NOT NULL, `dirty` INTEGER "
                                + "NOT NULL, `luid` TEXT, `guid` TEXT, `baidu_u_key`"
                                + " TEXT, `baidu_uri` TEXT)");
                        // bookmark_new_item_record, 29 columns. luid is required TEXT and, through
                        // the index created next, unique, so it serves as a natural key beside the
                        // numeric id. parent_luid and next are nullable TEXT with no foreign key,
                        // so SQLite checks nothing about the values stored in them.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_new_item_record`"
                                + " (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + " `name` TEXT, `url` TEXT, `icon_url` TEXT, "
                                + "`big_icon_url` TEXT, `is_directory` INTEGER NOT"
                                + " NULL, `parent_luid` TEXT, `luid` TEXT NOT NULL, "
                                + "`guid` TEXT, `next` TEXT, `order_time` INTEGER "
                                + "NOT NULL, `next_cloud` TEXT, `order_time_cloud`"
                                + " INTEGER NOT NULL, `create_time` INTEGER NOT NULL,"
                                + " `last_modify` INTEGER NOT NULL, `position` INTEGER "
                                + "NOT NULL, `dirty` INTEGER NOT NULL, `device_type` TEXT,"
                                + " `home_add` INTEGER NOT NULL, `home_order` INTEGER NOT NULL,"
                                + " `home_icon_url` TEXT, `baidu_u_key` TEXT, `baidu_uri` TEXT,"
                                + " `bookmark_counts` INTEGER NOT NULL, `top_navigation_add` INTEGER"
                                + " NOT NULL, `ext_1` TEXT, `ext_2` TEXT, `ext_3` INTEGER NOT NULL,"
                                + " `shortcut_navigation_add` INTEGER NOT NULL)");
                        // Unique index on luid: inserting a second row with an existing luid fails
                        // with a constraint error unless the inserting statement uses a conflict
                        // strategy such as REPLACE or IGNORE.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS"
                                + " `index_bookmark_new_item_record_luid` ON `bookmark_new_item_record` (`luid`)");
                        // bookmark_new_item_record_upgrade, 26 columns: the same columns as
                        // bookmark_new_item_record except bookmark_counts, top_navigation_add and
                        // shortcut_navigation_add, with big_icon_url placed later in the list.
                        // Column order does not matter for validation, which matches columns by
                        // name.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS "
                                + "`bookmark_new_item_record_upgrade` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT, `icon_url` TEXT,"
                                + " `is_directory` INTEGER NOT NULL, `parent_luid` TEXT, `luid` TEXT"
                                + " NOT NULL, `guid` TEXT, `next` TEXT, `order_time` INTEGER NOT NULL,"
                                + " `next_cloud` TEXT, `order_time_cloud` INTEGER NOT NULL,"
                                + " `create_time` INTEGER NOT NULL, `last_modify` INTEGER NOT NULL,"
                                + " `position` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, "
                                + "`device_type` TEXT, `home_add` INTEGER NOT NULL, `home_order`"
                                + " INTEGER NOT NULL, `home_icon_url` TEXT, `big_icon_url` TEXT,"
                                + " `baidu_u_key` TEXT, `baidu_uri` TEXT, `ext_1` TEXT, `ext_2` TEXT,"
                                + " `ext_3` INTEGER NOT NULL)");
                        // A separate unique luid index; it needs its own name because SQLite index
                        // names share one namespace across the whole database file.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_bookmark_new_item_record_upgrade_luid` ON `bookmark_new_item_record_upgrade` (`luid`)");
                        // newsfeed_favorite, 14 columns. luid is required; url, icon_url, name,
                        // parent_luid, next, guid and device_type may be NULL.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `newsfeed_favorite`"
                                + " (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + " `url` TEXT, `icon_url` TEXT, `name` TEXT,"
                                + " `parent_luid` TEXT, `is_directory` INTEGER NOT NULL,"
                                + " `luid` TEXT NOT NULL, `next` TEXT, `guid` TEXT, "
                                + "`create_time` INTEGER NOT NULL, `position` INTEGER"
                                + " NOT NULL, `last_modify` INTEGER NOT NULL, `dirty`"
                                + " INTEGER NOT NULL, `device_type` TEXT)");
                        // Unique on luid, so a duplicate luid insert behaves as described for the
                        // bookmark table.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_newsfeed_favorite_luid` ON `newsfeed_favorite` (`luid`)");
                        // agreement_sign_record, 11 columns and no index, so nothing at the SQL
                        // level stops several rows with the same country and agr_type. Every
                        // INTEGER column is NOT NULL without a default; country and language are
                        // the only nullable columns besides none of the integers.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `agreement_sign_record`"
                                + " (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + " `country` TEXT, `branch_id` INTEGER NOT NULL, `is_agree`"
                                + " INTEGER NOT NULL, `sign_time` INTEGER NOT NULL,"
                                + " `latest_version` INTEGER NOT NULL, `agr_type` INTEGER"
                                + " NOT NULL, `language` TEXT, `need_sign` INTEGER NOT NULL,"
                                + " `version` INTEGER NOT NULL, `save_timestamp` INTEGER NOT NULL)");
                        // favicon, 8 columns. host and icon_url are required text and image_data
                        // is a nullable BLOB. With no index, a lookup by host scans the whole
                        // table, and two rows for the same host are allowed.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `favicon` (`id` "
                                + "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `host` "
                                + "TEXT NOT NULL, `icon_url` TEXT NOT NULL, `width`"
                                + " INTEGER NOT NULL, `height` INTEGER NOT NULL, "
                                + "`last_visited` INTEGER NOT NULL, `image_data` BLOB,"
                                + " `last_updated` INTEGER NOT NULL)");
                        // newsfeed_sign_record, 7 columns; uid and version are the only nullable
                        // ones.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS"
                                + " `newsfeed_sign_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + " `uid` TEXT, `type` INTEGER NOT NULL, `version` TEXT,"
                                + " `is_agree` INTEGER NOT NULL, `time` INTEGER NOT NULL,"
                                + " `notified` INTEGER NOT NULL)");
                        // Unique on (uid, type): at most one row per uid and type when uid is not
                        // NULL; rows whose uid is NULL never conflict, since NULLs are distinct.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS"
                                + " `index_newsfeed_sign_record_uid_type` "
                                + "ON `newsfeed_sign_record` (`uid`, `type`)");
                        // net_error_record, 16 columns mixing snake_case and camelCase names; only
                        // url plus the INTEGER columns are required. No index is created.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS "
                                + "`net_error_record` (`id` INTEGER PRIMARY KEY"
                                + " AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL,"
                                + " `error_code` INTEGER NOT NULL, `ip_list` TEXT,"
                                + " `rsrp` INTEGER NOT NULL, `rsrq` INTEGER NOT NULL,"
                                + " `dns_server` TEXT, `block_status` INTEGER NOT NULL,"
                                + " `network_reachable` TEXT, `netWorkType` INTEGER NOT NULL,"
                                + " `carrierType` INTEGER NOT NULL, `policy` INTEGER NOT NULL,"
                                + " `hwCode` INTEGER NOT NULL, `networkChangedReload` INTEGER NOT NULL, "
                                + "`dnsStatus` INTEGER NOT NULL, `dnsErrorCode` INTEGER NOT NULL)");
                        // app_monitor_record, 9 columns with no index; org_date, last_date and
                        // report_flag are required integers, everything else is nullable text.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_monitor_record` (`id`"
                                + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                                + "`monitor_url` TEXT, `type` TEXT, `mode` TEXT,"
                                + " `org_date` INTEGER NOT NULL, `last_date` INTEGER"
                                + " NOT NULL, `monitor_data` TEXT, `monitor_uuid` TEXT,"
                                + " `report_flag` INTEGER NOT NULL)");
                        // direct_search_app, 12 columns; only the integer columns and id are NOT
                        // NULL.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `direct_search_app` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + " `guid` TEXT, `app_info` TEXT, `download_success_time`"
                                + " INTEGER NOT NULL, `state` INTEGER NOT NULL,"
                                + " `is_report` INTEGER NOT NULL, `session_id` TEXT,"
                                + " `absolute_pos` INTEGER NOT NULL, `relative_pos`"
                                + " INTEGER NOT NULL, `search_key` TEXT,"
                                + " `search_req_id` TEXT, `install_type` TEXT)");
                        // Unique on guid. guid is nullable, so any number of rows may have guid
                        // NULL while each non-null guid appears once.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_direct_search_app_guid` ON `direct_search_app` (`guid`)");
                        // preset_bookmark_record, 11 columns; same luid-based layout as the other
                        // bookmark tables, plus language_key and icon_need_update.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `preset_bookmark_record` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name`"
                                + " TEXT, `url` TEXT, `icon_url` TEXT, `is_directory`"
                                + " INTEGER NOT NULL, `parent_luid` TEXT, `luid` TEXT "
                                + "NOT NULL, `position` INTEGER NOT NULL, `language_key` "
                                + "TEXT, `bookmark_counts` INTEGER NOT NULL, `icon_need_update`"
                                + " INTEGER NOT NULL)");
                        // Unique on luid; luid is NOT NULL here, so every row takes part in the
                        // uniqueness check.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_preset_bookmark_record_luid` ON `preset_bookmark_record`"
                                + " (`luid`)");
                        // site_setting, 24 columns and no index, so two rows for the same domain
                        // are not prevented by SQL. Every permission column is INTEGER NOT NULL
                        // with no default, so an insert has to supply all of them. The column
                        // appDownloadInterceptedPermission is split across two string pieces
                        // joined without a space, producing one name.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_setting` (`id` "
                                + "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `protocol`"
                                + " INTEGER NOT NULL, `domain` TEXT NOT NULL, `sld` "
                                + "TEXT NOT NULL, `iconUrl` TEXT, `geoLocationPermission`"
                                + " INTEGER NOT NULL, `cameraPermission` INTEGER NOT NULL,"
                                + " `microPhonePermission` INTEGER NOT NULL, `emePermission`"
                                + " INTEGER NOT NULL, `midiPermission` INTEGER NOT NULL,"
                                + " `userAgent` INTEGER NOT NULL, `savePassword` INTEGER"
                                + " NOT NULL, `jsPermission` INTEGER NOT NULL,"
                                + " `cookiesPermission` INTEGER NOT NULL, `adFilterPermission`"
                                + " INTEGER NOT NULL, `personalizationPermission` INTEGER "
                                + "NOT NULL, `appQueryPermission` INTEGER NOT NULL, `adaptiveLayout`"
                                + " INTEGER NOT NULL, `oaidQueryTime` INTEGER NOT NULL, `oaidDialogPopupTimes` "
                                + "INTEGER NOT NULL, `cookieInterceptedPermission` INTEGER NOT NULL, `appDownload"
                                + "InterceptedPermission` INTEGER NOT NULL, `appOpenInterceptedPermission` INTEGER"
                                + " NOT NULL, `calendarPermission` INTEGER NOT NULL)");
                        // top_navigation, 9 columns with no index; position, user_definition and
                        // has_copyright_risk are required integers.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `top_navigation`"
                                + " (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + " `name` TEXT, `url` TEXT, `icon_url` TEXT, `position`"
                                + " INTEGER NOT NULL, `user_definition` INTEGER NOT NULL,"
                                + " `has_copyright_risk` INTEGER NOT NULL, `fast_app_url` TEXT,"
                                + " `app_url` TEXT)");
                        // web_app, 23 columns. manifest_url is the only required text; theme_color
                        // and background_color are stored as required integers.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `web_app` (`id`"
                                + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source`"
                                + " INTEGER NOT NULL, `manifest_url` TEXT NOT NULL, `name`"
                                + " TEXT, `short_name` TEXT, `description` TEXT, `start_url`"
                                + " TEXT, `scope` TEXT, `screenshot` TEXT, `icon_url` TEXT,"
                                + " `icon_adaptive` INTEGER NOT NULL, `display_mode` TEXT, "
                                + "`orientation` TEXT, `theme_color` INTEGER NOT NULL,"
                                + " `background_color` INTEGER NOT NULL, `rpk_version` TEXT,"
                                + " `rpk_package_name` TEXT, `shortcut_version` INTEGER NOT"
                                + " NULL, `last_used_time` INTEGER NOT NULL, `install_time`"
                                + " INTEGER NOT NULL, `host_app` TEXT, `friend_scope` TEXT,"
                                + " `allow_open_new_window` INTEGER NOT NULL)");
                        // Unique on manifest_url, which is NOT NULL, so each manifest URL can
                        // occupy at most one row.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_web_app_manifest_url` ON `web_app` (`manifest_url`)");
                        // domain_report_record, 4 columns, all NOT NULL, and no index, so
                        // identical domain, date and eventID rows can repeat; date is stored as
                        // TEXT.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS "
                                + "`domain_report_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT"
                                + " NOT NULL, `domain` TEXT NOT NULL, `date` TEXT NOT NULL, `eventID`"
                                + " TEXT NOT NULL)");
                        // agd_recommend_app, 12 columns; request_id is the only required text
                        // column.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `agd_recommend_app` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_id`"
                                + " TEXT, `package_name` TEXT, `ad_id` TEXT, `install_type`"
                                + " TEXT, `absolute_position` INTEGER NOT NULL,"
                                + " `relative_position` INTEGER NOT NULL, `source_id`"
                                + " TEXT, `request_id` TEXT NOT NULL, `state` INTEGER NOT NULL,"
                        + " `original_install_type` TEXT, `app_type` TEXT)");
                        // Unique on request_id, giving one row per request id.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_agd_recommend_app_request_id` ON `agd_recommend_app`"
                                + " (`request_id`)");
                        // offline_page, 4 columns, all required.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_page` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid`"
                                + " TEXT NOT NULL, `url` TEXT NOT NULL, `digest` TEXT NOT NULL)");
                        // Unique on guid.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_offline_page_guid` ON `offline_page` (`guid`)");
                        // parent_control_web_sites, 4 columns, all required; update_time is TEXT
                        // in this table.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `parent_control_web_sites` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT"
                                + " NULL, `forbidden` INTEGER NOT NULL, `update_time` TEXT NOT NULL)");
                        // Unique over (url, forbidden), both NOT NULL. A url may appear once with
                        // forbidden 0 and once with forbidden 1, but a second row with the same
                        // url and the same forbidden value is rejected.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_parent_control_web_sites_url_forbidden` ON `parent_control_web_sites` "
                                + "(`url`, `forbidden`)");
                        // user_fast_apps, 7 columns; package_name is the only nullable column.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_fast_apps` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + " `name` TEXT NOT NULL, `fast_app_uri` TEXT NOT NULL,"
                                + " `icon_url` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL,"
                                + " `package_name` TEXT, `rpk_query_time` INTEGER NOT NULL)");
                        // Unique on fast_app_uri, so each URI is stored once.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_user_fast_apps_fast_app_uri` ON `user_fast_apps` (`fast_app_uri`)");
                        // privacy_report, 11 columns; domain plus ten required integer counters
                        // and timestamps.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `privacy_report` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain`"
                                + " TEXT NOT NULL, `ad_filter_num` INTEGER NOT NULL,"
                                + " `last_ad_filter_num` INTEGER NOT NULL, `app_download_intercepted_num`"
                                + " INTEGER NOT NULL, `app_open_intercepted_num` INTEGER NOT NULL,"
                                + " `cookie_intercepted_num` INTEGER NOT NULL, `last_modify_time` INTEGER NOT NULL,"
                                + " `reported` INTEGER NOT NULL, `fixed_ad_filter_num` INTEGER NOT NULL,"
                                + " `last_fixed_ad_filter_num` INTEGER NOT NULL)");
                        // Unique on domain: one privacy_report row per domain.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_privacy_report_domain` ON `privacy_report` (`domain`)");
                        // apk_info, 5 columns; guid is required and package_name may be NULL.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `apk_info` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT"
                                + " NULL, `package_name` TEXT, `version_code` INTEGER NOT NULL,"
                                + " `has_click_install` INTEGER NOT NULL)");
                        // Unique on guid.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_apk_info_guid` ON `apk_info` (`guid`)");
                        // content_access_control_web_sites, 4 columns; unlike the two
                        // parent-control tables, update_time here is INTEGER.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS "
                                + "`content_access_control_web_sites` (`id` INTEGER PRIMARY KEY "
                                + "AUTOINCREMENT NOT NULL, `domain` TEXT NOT NULL, `forbidden` "
                                + "INTEGER NOT NULL, `update_time` INTEGER NOT NULL)");
                        // Unique over (domain, forbidden), the same pairing rule as the url-based
                        // parent-control index.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_content_access_control_web_sites_domain_forbidden` "
                                + "ON `content_access_control_web_sites` (`domain`, `forbidden`)");
                        // shortcut_search_history_record, 5 columns; unlike search_history_record,
                        // url_title here is NOT NULL.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS "
                                + "`shortcut_search_history_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT "
                                + "NOT NULL, `key` TEXT NOT NULL, `url_title` TEXT NOT NULL, `url_addr` TEXT, "
                                + "`time_stamp` INTEGER NOT NULL)");
                        // Unique on key alone: a repeated key is rejected regardless of url_title.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_shortcut_search_history_record_key` "
                                + "ON `shortcut_search_history_record` (`key`)");
                        // Also unique on url_title alone; both columns are NOT NULL, so a row that
                        // repeats either its key or its url_title is rejected. Example: rows
                        // ('a','T') and ('b','T') conflict through this index.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_shortcut_search_history_record_url_title` "
                                + "ON `shortcut_search_history_record` (`url_title`)");
                        // web_app_download_nodes, 3 columns, all NOT NULL; url_list is a single
                        // TEXT value per row.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `web_app_download_nodes` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_id` TEXT"
                                + " NOT NULL, `url_list` TEXT NOT NULL)");
                        // Unique on request_id.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_web_app_download_nodes_request_id` ON `web_app_download_nodes`"
                                + " (`request_id`)");
                        // kidpad_parent_control_web_sites, same 4-column shape as
                        // parent_control_web_sites, including TEXT update_time.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS "
                                + "`kidpad_parent_control_web_sites` (`id` INTEGER PRIMARY KEY "
                                + "AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `forbidden`"
                                + " INTEGER NOT NULL, `update_time` TEXT NOT NULL)");
                        // Unique over (url, forbidden), with the same pairing rule as its sibling
                        // table.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_kidpad_parent_control_web_sites_url_forbidden` "
                                + "ON `kidpad_parent_control_web_sites` (`url`, `forbidden`)");
                        // site_app_query, 5 columns, all required.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS "
                                + "`site_app_query` (`id` INTEGER PRIMARY KEY AUTOINCREMENT "
                                + "NOT NULL, `domain` TEXT NOT NULL, `sld` TEXT NOT NULL, "
                                + "`updateTime` INTEGER NOT NULL, `queryPackageName` "
                                + "TEXT NOT NULL)");
                        // Unique over (domain, queryPackageName): a domain may have several rows,
                        // one per package name.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_site_app_query_domain_queryPackageName`"
                                + " ON `site_app_query` (`domain`, `queryPackageName`)");
                        // pps_download_app_info, 9 columns; request_id, source_type and state are
                        // required.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `pps_download_app_info` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                                + "`request_id` TEXT NOT NULL, `ad_material` TEXT, "
                                + "`url_type` TEXT, `source_type` INTEGER NOT NULL, "
                                + "`icon_position` TEXT, `state` INTEGER NOT NULL, "
                                + "`install_type` TEXT, `ext_info` TEXT)");
                        // Unique on request_id.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_pps_download_app_info_request_id` ON "
                                + "`pps_download_app_info` (`request_id`)");
                        // privacy_report_detail, 8 columns; report_time is required TEXT.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `privacy_report_detail` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain`"
                                + " TEXT NOT NULL, `report_time` TEXT NOT NULL,"
                                + " `ad_filter_num` INTEGER NOT NULL, `app_download_intercepted_num`"
                                + " INTEGER NOT NULL, `app_open_intercepted_num` INTEGER NOT NULL, "
                                + "`cookie_intercepted_num` INTEGER NOT NULL, `last_modify_time` INTEGER NOT NULL)");
                        // Unique over (domain, report_time): one row per domain for each distinct
                        // report_time value.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_privacy_report_detail_domain_report_time` "
                                + "ON `privacy_report_detail` (`domain`, `report_time`)");
                        // mdm_bookmark, 10 columns, the same layout as preset_bookmark_record
                        // without language_key.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `mdm_bookmark` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + " `name` TEXT, `url` TEXT, `icon_url` TEXT, "
                                + "`is_directory` INTEGER NOT NULL, `parent_luid` TEXT, "
                                + "`luid` TEXT NOT NULL, `position` INTEGER NOT NULL, "
                                + "`bookmark_counts` INTEGER NOT NULL, `icon_need_update` INTEGER NOT NULL)");
                        // Unique on luid.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_mdm_bookmark_luid` ON `mdm_bookmark` (`luid`)");
                        // search_frequency_record, 3 columns and no index. search_history_id is
                        // INTEGER NOT NULL with no foreign key, so SQLite checks nothing about its
                        // value beyond it being present.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_frequency_record` ("
                                + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                                + "`search_history_id` INTEGER NOT NULL, "
                                + "`time_stamp` INTEGER NOT NULL)");
                        // app_headinfo_download_record, 7 columns; url and original_file_name may
                        // be NULL.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_headinfo_download_record` "
                                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                                + "`request_id` TEXT NOT NULL, `original_file_size` INTEGER NOT NULL, "
                                + "`head_size` INTEGER NOT NULL, `head_download_duration` INTEGER NOT NULL, "
                                + "`url` TEXT, `original_file_name` TEXT)");
                        // Unique on request_id.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_app_headinfo_download_record_request_id` ON `app_headinfo_download_record` "
                                + "(`request_id`)");
                        // user_center_fast_apps, same 7-column shape as user_fast_apps.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS "
                                + "`user_center_fast_apps` (`id` INTEGER PRIMARY KEY "
                                + "AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, "
                                + "`fast_app_uri` TEXT NOT NULL, `icon_url` TEXT "
                                + "NOT NULL, `last_used_time` INTEGER NOT NULL, "
                                + "`package_name` TEXT, `rpk_query_time` INTEGER "
                                + "NOT NULL)");
                        // Unique on fast_app_uri, under an index name of its own.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                                + "`index_user_center_fast_apps_fast_app_uri` ON "
                                + "`user_center_fast_apps` (`fast_app_uri`)");
                        // query_analysis_word_record, 6 columns; cp_traffic_trace_info is the only
                        // nullable one.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `query_analysis_word_record`"
                                + " (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT "
                                + "NOT NULL, `type` INTEGER NOT NULL, `need_divert` INTEGER NOT NULL,"
                                + " `cloud_query_time` INTEGER NOT NULL, `cp_traffic_trace_info` TEXT)");
                        // Unique on word.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_query_analysis_word_record_word`"
                                + " ON `query_analysis_word_record` (`word`)");
                        // Room's bookkeeping table. It is not an entity, so it appears in none of
                        // the tracker, clear, drop or validation lists and keeps its row through
                        // clearAllTables.
                        _db.execSQL(
                                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE with a fixed id keeps exactly one row. The hash
                        // written here is the same literal as the identity hash passed to
                        // RoomOpenHelper below; the two have to stay equal or a file created here
                        // fails the identity check on its next open.
                        _db.execSQL(
                                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13d89a1dc67dced537e008620e00c6e8')");
                    }

                    // Used by RoomOpenHelper for a destructive migration, when no migration path
                    // exists and the builder allows falling back. Every entity table is dropped
                    // and RoomOpenHelper then recreates them through createAllTables, so their
                    // data is lost.
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        // DROP TABLE also removes a table's indexes, so the unique indexes need no
                        // drop statements of their own; IF EXISTS keeps a file that lacks some
                        // tables from failing here.
                        _db.execSQL("DROP TABLE IF EXISTS `hotword_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `search_history_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `history_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `bookmark_new_item_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `bookmark_new_item_record_upgrade`");
                        _db.execSQL("DROP TABLE IF EXISTS `newsfeed_favorite`");
                        _db.execSQL("DROP TABLE IF EXISTS `agreement_sign_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `favicon`");
                        _db.execSQL("DROP TABLE IF EXISTS `newsfeed_sign_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `net_error_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `app_monitor_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `direct_search_app`");
                        _db.execSQL("DROP TABLE IF EXISTS `preset_bookmark_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `site_setting`");
                        _db.execSQL("DROP TABLE IF EXISTS `top_navigation`");
                        _db.execSQL("DROP TABLE IF EXISTS `web_app`");
                        _db.execSQL("DROP TABLE IF EXISTS `domain_report_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `agd_recommend_app`");
                        _db.execSQL("DROP TABLE IF EXISTS `offline_page`");
                        _db.execSQL("DROP TABLE IF EXISTS `parent_control_web_sites`");
                        _db.execSQL("DROP TABLE IF EXISTS `user_fast_apps`");
                        _db.execSQL("DROP TABLE IF EXISTS `privacy_report`");
                        _db.execSQL("DROP TABLE IF EXISTS `apk_info`");
                        _db.execSQL("DROP TABLE IF EXISTS `content_access_control_web_sites`");
                        _db.execSQL("DROP TABLE IF EXISTS `shortcut_search_history_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `web_app_download_nodes`");
                        _db.execSQL("DROP TABLE IF EXISTS `kidpad_parent_control_web_sites`");
                        _db.execSQL("DROP TABLE IF EXISTS `site_app_query`");
                        _db.execSQL("DROP TABLE IF EXISTS `pps_download_app_info`");
                        _db.execSQL("DROP TABLE IF EXISTS `privacy_report_detail`");
                        _db.execSQL("DROP TABLE IF EXISTS `mdm_bookmark`");
                        _db.execSQL("DROP TABLE IF EXISTS `search_frequency_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `app_headinfo_download_record`");
                        _db.execSQL("DROP TABLE IF EXISTS `user_center_fast_apps`");
                        _db.execSQL("DROP TABLE IF EXISTS `query_analysis_word_record`");
                        // Registered callbacks are told about the data loss only after every drop
                        // has run; mCallbacks is null when no callback was registered.
                        if (mCallbacks != null) {
                            // Index-based loop with the size read once before iterating.
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onDestructiveMigration(_db);
                            }
                        }
                    }

                    // Called by RoomOpenHelper after createAllTables for a new file. It inserts
                    // nothing itself and only forwards the event to the registered callbacks.
                    @Override
                    public void onCreate(SupportSQLiteDatabase _db) {
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    // Runs each time the file is opened, after any creation or migration work.
                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // Stores the open connection in the inherited field first, so anything
                        // reached from the callbacks below already finds this connection in place.
                        mDatabase = _db;
                        // Sets up Room's invalidation tracking on this connection before the
                        // callbacks run, so they see a database whose tracker is already
                        // initialised.
                        internalInitInvalidationTracker(_db);
                        // Forwards onOpen to each registered callback, in registration order.
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    // Called before migrations run.
                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase _db) {
                        // Removes Room's FTS content-sync triggers so migration steps cannot fire
                        // them; no table created above is an FTS table.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    // Left empty: with no FTS tables there are no sync triggers to restore after
                    // migrating.
                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase _db) {
                    }

                    // Compares the live schema, table by table, with the schema this code
                    // declares; RoomOpenHelper calls it, for instance after migrations, and treats
                    // a false result as an error carrying the message built here. Tables are
                    // checked in the fixed order and the first mismatch returns at once, so the
                    // message names one table even when several differ.
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            SupportSQLiteDatabase _db) {
                        // The capacity 10 equals the number of hotword_record columns. Each
                        // TableInfo.Column holds the name, declared type, not-null flag,
                        // primary-key position (1 for id, 0 otherwise), default text and where the
                        // definition came from.
                        final HashMap<String, TableInfo.Column> _columnsHotwordRecord =
                                new HashMap<String, TableInfo.Column>(10);
                        // id is the only primary-key column, at position 1. AUTOINCREMENT is not
                        // part of TableInfo, so it is not checked.
                        _columnsHotwordRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsHotwordRecord.put("hotword_type",
                                new TableInfo.Column("hotword_type", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsHotwordRecord.put("hotword_content",
                                new TableInfo.Column("hotword_content", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsHotwordRecord.put("display_times",
                                new TableInfo.Column("display_times", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsHotwordRecord.put("url", new TableInfo.Column("url", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsHotwordRecord.put("style", new TableInfo.Column("style", "INTEGER", true,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsHotwordRecord.put("hotword_list_id",
                                new TableInfo.Column("hotword_list_id", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsHotwordRecord.put("location_index",
                                new TableInfo.Column("location_index", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsHotwordRecord.put("has_widget_show",
                                new TableInfo.Column("has_widget_show", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsHotwordRecord.put("jumpPaths",
                                new TableInfo.Column("jumpPaths", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        // Empty: no foreign key is declared, and the live table must have none
                        // either for equals to succeed.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysHotwordRecord =
                                new HashSet<TableInfo.ForeignKey>(0);
                        // Empty because createAllTables creates no index on hotword_record.
                        final HashSet<TableInfo.Index> _indicesHotwordRecord =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoHotwordRecord = new TableInfo("hotword_record",
                                _columnsHotwordRecord, _foreignKeysHotwordRecord,
                                _indicesHotwordRecord);
                        // Reads the columns, foreign keys and indexes that the file actually has
                        // for this table.
                        final TableInfo _existingHotwordRecord = TableInfo.read(_db, "hotword_record");
                        // Any difference in a column name, type affinity, nullability, primary-key
                        // position or default makes the two unequal. Types are compared by
                        // affinity, so a live column declared INT would still match INTEGER.
                        if (!_infoHotwordRecord.equals(_existingHotwordRecord)) {
                            // The message carries both the expected and the found TableInfo text,
                            // so the differing column can be read straight from the error.
                            return new RoomOpenHelper.ValidationResult(false, "hotword_record"
                                    + "(com.huawei.browser.search.database"
                                    + ".entities.Hotword).\n"
                                    + " Expected:\n" + _infoHotwordRecord + "\n"
                                    + " Found:\n" + _existingHotwordRecord);
                        }
                        // 8 columns; this is the first table whose expected columns carry default
                        // values.
                        final HashMap<String, TableInfo.Column> _columnsSearchHistoryRecord =
                                new HashMap<String, TableInfo.Column>(8);
                        _columnsSearchHistoryRecord.put("id", new TableInfo.Column("id", "INTEGER", true,
                                1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSearchHistoryRecord.put("key", new TableInfo.Column("key", "TEXT", true, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSearchHistoryRecord.put("url_flag",
                                new TableInfo.Column("url_flag", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSearchHistoryRecord.put("url_title",
                                new TableInfo.Column("url_title", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSearchHistoryRecord.put("url_addr",
                                new TableInfo.Column("url_addr", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSearchHistoryRecord.put("time_stamp",
                                new TableInfo.Column("time_stamp", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        // The default "1" must match the DEFAULT 1 in the DDL; a file whose
                        // is_general column lacks that default fails this check.
                        _columnsSearchHistoryRecord.put("is_general",
                                new TableInfo.Column("is_general", "INTEGER", true, 0, "1",
                                        TableInfo.CREATED_FROM_ENTITY));
                        // The default is kept with its single quotes, as SQLite reports a text
                        // default.
                        _columnsSearchHistoryRecord.put("channel_id",
                                new TableInfo.Column("channel_id", "TEXT", false, 0,
                                        "'HW_SEARCH_GENERAL_H5_ZH'", TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryRecord =
                                new HashSet<TableInfo.ForeignKey>(0);
                        // Two entries, matching the two unique indexes created for this table.
                        final HashSet<TableInfo.Index> _indicesSearchHistoryRecord =
                                new HashSet<TableInfo.Index>(2);
                        // Name, uniqueness and the ordered column list must all match the live
                        // index; order matters, so an index on (url_flag, key, channel_id) would
                        // not satisfy this one.
                        _indicesSearchHistoryRecord.add(new TableInfo.Index("index_search_history_record_"
                                + "key_url_flag_channel_id", true, Arrays.asList("key", "url_flag",
                                "channel_id"), Arrays.asList("ASC", "ASC", "ASC")));
                        // The second expected index, over url_title, url_flag and channel_id.
                        _indicesSearchHistoryRecord.add(new TableInfo.Index("index_search_history_record_"
                                + "url_title_url_flag_channel_id", true, Arrays.asList("url_title"
                                , "url_flag", "channel_id"), Arrays.asList("ASC", "ASC", "ASC")));
                        final TableInfo _infoSearchHistoryRecord = new TableInfo(
                                "search_history_record", _columnsSearchHistoryRecord,
                                _foreignKeysSearchHistoryRecord, _indicesSearchHistoryRecord);
                        // Read from the file only after the expected TableInfo is complete, then
                        // compared as a whole.
                        final TableInfo _existingSearchHistoryRecord =
                                TableInfo.read(_db, "search_history_record");
                        if (!_infoSearchHistoryRecord.equals(_existingSearchHistoryRecord)) {
                            return new RoomOpenHelper.ValidationResult(false, "search_history_record"
                                    + "(" + "com.huawei.browser.database.entities.SearchHistory)."
                                    + "\n"
                                    + " Expected:\n" + _infoSearchHistoryRecord + "\n"
                                    + " Found:\n" + _existingSearchHistoryRecord);
                        }
                        // history_record: 12 expected columns and, further down, empty foreign-key
                        // and index sets.
                        final HashMap<String, TableInfo.Column> _columnsHistoryRecord =
                                new HashMap<String, TableInfo.Column>(12);
                        _columnsHistoryRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsHistoryRecord.put("url", new TableInfo.Column("url", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsHistoryRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsHistoryRecord.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsHistoryRecord.put("visit_time", new TableInfo.Column("visit_time", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsHistoryRecord.put("link_type", new TableInfo.Column("link_type", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsHistoryRecord.put("transition", new TableInfo.Column("transition", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsHistoryRecord.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsHistoryRecord.put("luid", new TableInfo.Column("luid", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsHistoryRecord.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsHistoryRecord.put("baidu_u_key",
                                new TableInfo.Column("baidu_u_key", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsHistoryRecord.put("baidu_uri",
                                new TableInfo.Column("baidu_uri", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryRecord =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesHistoryRecord =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoHistoryRecord = new TableInfo("history_record",
                                _columnsHistoryRecord, _foreignKeysHistoryRecord,
                                _indicesHistoryRecord);
                        // A live index on history_record that this code does not declare would
                        // make the comparison below fail.
                        final TableInfo _existingHistoryRecord = TableInfo.read(_db, "history_record");
                        if (!_infoHistoryRecord.equals(_existingHistoryRecord)) {
                            return new RoomOpenHelper.ValidationResult(false, "history_record("
                                    + "com.huawei.browser.database.entities.History)."
                                    + "\n"
                                    + " Expected:\n" + _infoHistoryRecord + "\n"
                                    + " Found:\n" + _existingHistoryRecord);
                        }
                        // bookmark_new_item_record: capacity 29, one entry per column of its DDL.
                        final HashMap<String, TableInfo.Column> _columnsBookmarkNewItemRecord =
                                new HashMap<String, TableInfo.Column>(29);
                        _columnsBookmarkNewItemRecord.put("id", new TableInfo.Column("id", "INTEGER", true,
                                1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("name", new TableInfo.Column("name", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("url", new TableInfo.Column("url", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("icon_url", new TableInfo.Column("icon_url", "TEXT",
                                false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("big_icon_url", new TableInfo.Column("big_icon_url",
                                "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("is_directory", new TableInfo.Column("is_directory",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("parent_luid", new TableInfo.Column("parent_luid",
                                "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("luid", new TableInfo.Column("luid", "TEXT", true, 0
                                , null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("guid", new TableInfo.Column("guid", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("next", new TableInfo.Column("next", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("order_time", new TableInfo.Column("order_time",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("next_cloud", new TableInfo.Column("next_cloud",
                                "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("order_time_cloud", new TableInfo.Column(
                                "order_time_cloud", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("create_time", new TableInfo.Column("create_time",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("last_modify", new TableInfo.Column("last_modify",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("position", new TableInfo.Column("position",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("dirty", new TableInfo.Column("dirty", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("device_type", new TableInfo.Column("device_type",
                                "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("home_add", new TableInfo.Column("home_add",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("home_order", new TableInfo.Column("home_order",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("home_icon_url", new TableInfo.Column("home_icon_url"
                                , "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("baidu_u_key", new TableInfo.Column("baidu_u_key",
                                "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("baidu_uri", new TableInfo.Column("baidu_uri",
                                "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("bookmark_counts", new TableInfo.Column(
                                "bookmark_counts", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("top_navigation_add",
                                new TableInfo.Column("top_navigation_add", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("ext_1", new TableInfo.Column("ext_1", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("ext_2", new TableInfo.Column("ext_2", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("ext_3", new TableInfo.Column("ext_3", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecord.put("shortcut_navigation_add", new TableInfo.Column(
                                "shortcut_navigation_add", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkNewItemRecord =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesBookmarkNewItemRecord =
                                new HashSet<TableInfo.Index>(1);
                        // The single expected index. Index sets are compared whole, so an extra
                        // live index on this table would also fail the check.
                        _indicesBookmarkNewItemRecord.add(new TableInfo.Index(
                                "index_bookmark_new_item_record_luid", true, Arrays.asList("luid")
                                ,
                                Arrays.asList("ASC")));
                        final TableInfo _infoBookmarkNewItemRecord = new TableInfo(
                                "bookmark_new_item_record", _columnsBookmarkNewItemRecord,
                                _foreignKeysBookmarkNewItemRecord, _indicesBookmarkNewItemRecord);
                        // Read after the expected description is assembled.
                        final TableInfo _existingBookmarkNewItemRecord =
                                TableInfo.read(_db, "bookmark_new_item_record");
                        if (!_infoBookmarkNewItemRecord.equals(_existingBookmarkNewItemRecord)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "bookmark_new_item_record"
                                            + "(com.huawei.browser.database.entities.Bookmark)."
                                            + "\n"
                                            + " Expected:\n" + _infoBookmarkNewItemRecord + "\n"
                                            + " Found:\n" + _existingBookmarkNewItemRecord);
                        }
                        // bookmark_new_item_record_upgrade: 26 columns.
                        final HashMap<String, TableInfo.Column> _columnsBookmarkNewItemRecordUpgrade =
                                new HashMap<String, TableInfo.Column>(26);
                        _columnsBookmarkNewItemRecordUpgrade.put("id", new TableInfo.Column("id", "INTEGER",
                                true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("name", new TableInfo.Column("name", "TEXT",
                                false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("url", new TableInfo.Column("url", "TEXT",
                                false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("icon_url", new TableInfo.Column("icon_url"
                                , "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("is_directory",
                                new TableInfo.Column("is_directory", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("parent_luid",
                                new TableInfo.Column("parent_luid", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("luid", new TableInfo.Column("luid", "TEXT"
                                , true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("guid", new TableInfo.Column("guid", "TEXT",
                                false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("next", new TableInfo.Column("next", "TEXT",
                                false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("order_time",
                                new TableInfo.Column("order_time", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("next_cloud",
                                new TableInfo.Column("next_cloud", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("order_time_cloud",
                                new TableInfo.Column("order_time_cloud", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("create_time",
                                new TableInfo.Column("create_time", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("last_modify",
                                new TableInfo.Column("last_modify", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("position",
                                new TableInfo.Column("position", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("dirty", new TableInfo.Column("dirty",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("device_type",
                                new TableInfo.Column("device_type", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("home_add", new TableInfo.Column("home_add",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("home_order",
                                new TableInfo.Column("home_order", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("home_icon_url",
                                new TableInfo.Column("home_icon_url", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        // big_icon_url sits late in this map, as in the DDL; map position is
                        // irrelevant because map equality ignores order.
                        _columnsBookmarkNewItemRecordUpgrade.put("big_icon_url",
                                new TableInfo.Column("big_icon_url", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("baidu_u_key",
                                new TableInfo.Column("baidu_u_key", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("baidu_uri",
                                new TableInfo.Column("baidu_uri", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("ext_1", new TableInfo.Column("ext_1", "TEXT"
                                , false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("ext_2", new TableInfo.Column("ext_2", "TEXT"
                                , false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsBookmarkNewItemRecordUpgrade.put("ext_3", new TableInfo.Column("ext_3",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkNewItemRecordUpgrade =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesBookmarkNewItemRecordUpgrade =
                                new HashSet<TableInfo.Index>(1);
                        _indicesBookmarkNewItemRecordUpgrade.add(new TableInfo.Index(
                                "index_bookmark_new_item_record_upgrade_luid", true,
                                Arrays.asList("luid"), Arrays.asList("ASC")));
                        final TableInfo _infoBookmarkNewItemRecordUpgrade =
                                new TableInfo("bookmark_new_item_record_upgrade",
                                        _columnsBookmarkNewItemRecordUpgrade,
                                        _foreignKeysBookmarkNewItemRecordUpgrade,
                                        _indicesBookmarkNewItemRecordUpgrade);
                        final TableInfo _existingBookmarkNewItemRecordUpgrade =
                                TableInfo.read(_db, "bookmark_new_item_record_upgrade");
                        // The comparison is split over two lines but checks the same columns,
                        // foreign keys and indexes as every other table.
                        if (!_infoBookmarkNewItemRecordUpgrade.equals(_existingBookmarkNewItemRecordUpgrade
                        )) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "bookmark_new_item_record_upgrade"
                                            + "(com.huawei.browser.database.entities.BookmarkTemp)."
                                            + "\n"
                                            + " Expected:\n" + _infoBookmarkNewItemRecordUpgrade + "\n"
                                            + " Found:\n" + _existingBookmarkNewItemRecordUpgrade);
                        }
                        // newsfeed_favorite: 14 columns.
                        final HashMap<String, TableInfo.Column> _columnsNewsfeedFavorite =
                                new HashMap<String, TableInfo.Column>(14);
                        _columnsNewsfeedFavorite.put("id", new TableInfo.Column("id", "INTEGER", true,
                                1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("url", new TableInfo.Column("url", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("icon_url", new TableInfo.Column("icon_url", "TEXT",
                                false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("name", new TableInfo.Column("name", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("parent_luid", new TableInfo.Column("parent_luid",
                                "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("is_directory", new TableInfo.Column("is_directory",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("luid", new TableInfo.Column("luid", "TEXT", true,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("next", new TableInfo.Column("next", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("guid", new TableInfo.Column("guid", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("create_time", new TableInfo.Column("create_time",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("position", new TableInfo.Column("position", "INTEGER"
                                , true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("last_modify", new TableInfo.Column("last_modify",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("dirty", new TableInfo.Column("dirty", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedFavorite.put("device_type", new TableInfo.Column("device_type",
                                "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsfeedFavorite =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesNewsfeedFavorite =
                                new HashSet<TableInfo.Index>(1);
                        // The unique luid index created for newsfeed_favorite.
                        _indicesNewsfeedFavorite.add(new TableInfo.Index("index_newsfeed_favorite_luid",
                                true, Arrays.asList("luid"),
                                Arrays.asList("ASC")));
                        final TableInfo _infoNewsfeedFavorite = new TableInfo("newsfeed_favorite",
                                _columnsNewsfeedFavorite, _foreignKeysNewsfeedFavorite,
                                _indicesNewsfeedFavorite);
                        final TableInfo _existingNewsfeedFavorite =
                                TableInfo.read(_db, "newsfeed_favorite");
                        if (!_infoNewsfeedFavorite.equals(_existingNewsfeedFavorite)) {
                            return new RoomOpenHelper.ValidationResult(false, "newsfeed_favorite"
                                    + "(com.huawei.browser.database.entities.NewsfeedFavorite)."
                                    + "\n"
                                    + " Expected:\n" + _infoNewsfeedFavorite + "\n"
                                    + " Found:\n" + _existingNewsfeedFavorite);
                        }
                        // agreement_sign_record: 11 columns and, further down, no indexes.
                        final HashMap<String, TableInfo.Column> _columnsAgreementSignRecord =
                                new HashMap<String, TableInfo.Column>(11);
                        _columnsAgreementSignRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgreementSignRecord.put("country", new TableInfo.Column("country", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgreementSignRecord.put("branch_id", new TableInfo.Column("branch_id", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgreementSignRecord.put("is_agree", new TableInfo.Column("is_agree", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgreementSignRecord.put("sign_time",
                                new TableInfo.Column("sign_time", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgreementSignRecord.put("latest_version", new TableInfo.Column(
                                "latest_version", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgreementSignRecord.put("agr_type",
                                new TableInfo.Column("agr_type", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgreementSignRecord.put("language",
                                new TableInfo.Column("language", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgreementSignRecord.put("need_sign",
                                new TableInfo.Column("need_sign", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgreementSignRecord.put("version",
                                new TableInfo.Column("version", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgreementSignRecord.put("save_timestamp", new TableInfo.Column(
                                "save_timestamp", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysAgreementSignRecord =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesAgreementSignRecord =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoAgreementSignRecord =
                                new TableInfo("agreement_sign_record", _columnsAgreementSignRecord,
                                        _foreignKeysAgreementSignRecord,
                                        _indicesAgreementSignRecord);
                        final TableInfo _existingAgreementSignRecord =
                                TableInfo.read(_db, "agreement_sign_record");
                        if (!_infoAgreementSignRecord.equals(_existingAgreementSignRecord)) {
                            return new RoomOpenHelper.ValidationResult(false, "agreement_sign_record"
                                    + "(com.huawei.browser.database.entities.AgreementSign)."
                                    + "\n"
                                    + " Expected:\n" + _infoAgreementSignRecord + "\n"
                                    + " Found:\n" + _existingAgreementSignRecord);
                        }
                        // favicon: 8 columns.
                        final HashMap<String, TableInfo.Column> _columnsFavicon =
                                new HashMap<String, TableInfo.Column>(8);
                        _columnsFavicon.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsFavicon.put("host", new TableInfo.Column("host", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsFavicon.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsFavicon.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsFavicon.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsFavicon.put("last_visited", new TableInfo.Column("last_visited", "INTEGER", true,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        // Declared type BLOB gives BLOB affinity; a live image_data column with a
                        // text type would change the affinity and fail the check.
                        _columnsFavicon.put("image_data", new TableInfo.Column("image_data", "BLOB", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsFavicon.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true
                                , 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysFavicon =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesFavicon = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoFavicon = new TableInfo("favicon", _columnsFavicon,
                                _foreignKeysFavicon, _indicesFavicon);
                        final TableInfo _existingFavicon = TableInfo.read(_db, "favicon");
                        if (!_infoFavicon.equals(_existingFavicon)) {
                            return new RoomOpenHelper.ValidationResult(false, "favicon"
                                    + "(com.huawei.browser.database.entities.Favicon)."
                                    + "\n"
                                    + " Expected:\n" + _infoFavicon + "\n"
                                    + " Found:\n" + _existingFavicon);
                        }
                        // newsfeed_sign_record: 7 columns.
                        final HashMap<String, TableInfo.Column> _columnsNewsfeedSignRecord =
                                new HashMap<String, TableInfo.Column>(7);
                        _columnsNewsfeedSignRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedSignRecord.put("uid", new TableInfo.Column("uid", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedSignRecord.put("type",
                                new TableInfo.Column("type", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedSignRecord.put("version",
                                new TableInfo.Column("version", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedSignRecord.put("is_agree",
                                new TableInfo.Column("is_agree", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedSignRecord.put("time",
                                new TableInfo.Column("time", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsNewsfeedSignRecord.put("notified", new TableInfo.Column("notified", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsfeedSignRecord =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesNewsfeedSignRecord =
                                new HashSet<TableInfo.Index>(1);
                        // Composite unique index over uid then type, in that order.
                        _indicesNewsfeedSignRecord.add(new TableInfo.Index(
                                "index_newsfeed_sign_record_uid_type", true,
                                Arrays.asList("uid", "type"),
                                Arrays.asList("ASC", "ASC")));
                        final TableInfo _infoNewsfeedSignRecord = new TableInfo("newsfeed_sign_record",
                                _columnsNewsfeedSignRecord, _foreignKeysNewsfeedSignRecord,
                                _indicesNewsfeedSignRecord);
                        final TableInfo _existingNewsfeedSignRecord =
                                TableInfo.read(_db, "newsfeed_sign_record");
                        if (!_infoNewsfeedSignRecord.equals(_existingNewsfeedSignRecord)) {
                            return new RoomOpenHelper.ValidationResult(false, "newsfeed_sign_record"
                                    + "(com.huawei.browser.database.entities.NewsfeedSignRecord)."
                                    + "\n"
                                    + " Expected:\n" + _infoNewsfeedSignRecord + "\n"
                                    + " Found:\n" + _existingNewsfeedSignRecord);
                        }
                        // net_error_record: 16 columns.
                        final HashMap<String, TableInfo.Column> _columnsNetErrorRecord =
                                new HashMap<String, TableInfo.Column>(16);
                        _columnsNetErrorRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("url", new TableInfo.Column("url", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("error_code", new TableInfo.Column("error_code", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("ip_list", new TableInfo.Column("ip_list", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("rsrp", new TableInfo.Column("rsrp", "INTEGER", true, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("rsrq", new TableInfo.Column("rsrq", "INTEGER", true, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("dns_server", new TableInfo.Column("dns_server", "TEXT", false
                                , 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("block_status", new TableInfo.Column("block_status", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("network_reachable",
                                new TableInfo.Column("network_reachable", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        // Mixed-case names such as netWorkType are matched exactly as written, so
                        // the map key, the Column name and the DDL spelling have to agree.
                        _columnsNetErrorRecord.put("netWorkType",
                                new TableInfo.Column("netWorkType", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("carrierType",
                                new TableInfo.Column("carrierType", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("policy", new TableInfo.Column("policy", "INTEGER", true,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("hwCode", new TableInfo.Column("hwCode", "INTEGER", true,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("networkChangedReload",
                                new TableInfo.Column("networkChangedReload", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("dnsStatus",
                                new TableInfo.Column("dnsStatus", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsNetErrorRecord.put("dnsErrorCode",
                                new TableInfo.Column("dnsErrorCode", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysNetErrorRecord =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesNetErrorRecord =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoNetErrorRecord = new TableInfo("net_error_record",
                                _columnsNetErrorRecord, _foreignKeysNetErrorRecord,
                                _indicesNetErrorRecord);
                        final TableInfo _existingNetErrorRecord =
                                TableInfo.read(_db, "net_error_record");
                        if (!_infoNetErrorRecord.equals(_existingNetErrorRecord)) {
                            return new RoomOpenHelper.ValidationResult(false, "net_error_record"
                                    + "(com.huawei.browser.database.entities.NetError)."
                                    + "\n"
                                    + " Expected:\n" + _infoNetErrorRecord + "\n"
                                    + " Found:\n" + _existingNetErrorRecord);
                        }
                        // app_monitor_record: 9 columns.
                        final HashMap<String, TableInfo.Column> _columnsAppMonitorRecord =
                                new HashMap<String, TableInfo.Column>(9);
                        _columnsAppMonitorRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppMonitorRecord.put("monitor_url", new TableInfo.Column("monitor_url",
                                "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppMonitorRecord.put("type", new TableInfo.Column("type", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppMonitorRecord.put("mode", new TableInfo.Column("mode", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppMonitorRecord.put("org_date", new TableInfo.Column("org_date", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppMonitorRecord.put("last_date", new TableInfo.Column("last_date", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppMonitorRecord.put("monitor_data",
                                new TableInfo.Column("monitor_data", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppMonitorRecord.put("monitor_uuid",
                                new TableInfo.Column("monitor_uuid", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppMonitorRecord.put("report_flag", new TableInfo.Column("report_flag",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysAppMonitorRecord =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesAppMonitorRecord =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoAppMonitorRecord = new TableInfo("app_monitor_record",
                                _columnsAppMonitorRecord, _foreignKeysAppMonitorRecord,
                                _indicesAppMonitorRecord);
                        final TableInfo _existingAppMonitorRecord =
                                TableInfo.read(_db, "app_monitor_record");
                        if (!_infoAppMonitorRecord.equals(_existingAppMonitorRecord)) {
                            return new RoomOpenHelper.ValidationResult(false, "app_monitor_record"
                                    + "(com.huawei.browser.database.entities.AppMonitorRecord)."
                                    + "\n"
                                    + " Expected:\n" + _infoAppMonitorRecord + "\n"
                                    + " Found:\n" + _existingAppMonitorRecord);
                        }
                        // direct_search_app: 12 columns.
                        final HashMap<String, TableInfo.Column> _columnsDirectSearchApp =
                                new HashMap<String, TableInfo.Column>(12);
                        _columnsDirectSearchApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDirectSearchApp.put("guid", new TableInfo.Column("guid", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDirectSearchApp.put("app_info", new TableInfo.Column("app_info", "TEXT", false
                                , 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDirectSearchApp.put("download_success_time",
                                new TableInfo.Column("download_success_time", "INTEGER", true,0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDirectSearchApp.put("state",
                                new TableInfo.Column("state", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsDirectSearchApp.put("is_report",
                                new TableInfo.Column("is_report", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsDirectSearchApp.put("session_id",
                                new TableInfo.Column("session_id", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsDirectSearchApp.put("absolute_pos",
                                new TableInfo.Column("absolute_pos", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsDirectSearchApp.put("relative_pos",
                                new TableInfo.Column("relative_pos", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsDirectSearchApp.put("search_key",
                                new TableInfo.Column("search_key", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsDirectSearchApp.put("search_req_id",
                                new TableInfo.Column("search_req_id", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsDirectSearchApp.put("install_type",
                                new TableInfo.Column("install_type", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysDirectSearchApp =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesDirectSearchApp =
                                new HashSet<TableInfo.Index>(1);
                        // Unique guid index, the only index on direct_search_app.
                        _indicesDirectSearchApp.add(new TableInfo.Index(
                                "index_direct_search_app_guid", true, Arrays.asList("guid"),
                                Arrays.asList("ASC")));
                        final TableInfo _infoDirectSearchApp = new TableInfo("direct_search_app",
                                _columnsDirectSearchApp, _foreignKeysDirectSearchApp,
                                _indicesDirectSearchApp);
                        final TableInfo _existingDirectSearchApp =
                                TableInfo.read(_db, "direct_search_app");
                        if (!_infoDirectSearchApp.equals(_existingDirectSearchApp)) {
                            return new RoomOpenHelper.ValidationResult(false, "direct_search_app"
                                    + "(com.huawei.browser.database.entities.DirectSearchApp)."
                                    + "\n"
                                    + " Expected:\n" + _infoDirectSearchApp + "\n"
                                    + " Found:\n" + _existingDirectSearchApp);
                        }
                        // preset_bookmark_record: 11 columns.
                        final HashMap<String, TableInfo.Column> _columnsPresetBookmarkRecord =
                                new HashMap<String, TableInfo.Column>(11);
                        _columnsPresetBookmarkRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPresetBookmarkRecord.put("name", new TableInfo.Column("name", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPresetBookmarkRecord.put("url", new TableInfo.Column("url", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPresetBookmarkRecord.put("icon_url", new TableInfo.Column("icon_url", "TEXT",
                                false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPresetBookmarkRecord.put("is_directory", new TableInfo.Column("is_directory",
                                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPresetBookmarkRecord.put("parent_luid", new TableInfo.Column("parent_luid",
                                "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPresetBookmarkRecord.put("luid", new TableInfo.Column("luid", "TEXT", true, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPresetBookmarkRecord.put("position", new TableInfo.Column("position", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPresetBookmarkRecord.put("language_key", new TableInfo.Column("language_key"
                                , "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPresetBookmarkRecord.put("bookmark_counts",
                                new TableInfo.Column("bookmark_counts", "INTEGER", true, 0, null
                                        , TableInfo.CREATED_FROM_ENTITY));
                        _columnsPresetBookmarkRecord.put("icon_need_update",
                                new TableInfo.Column("icon_need_update", "INTEGER", true, 0, null
                                        , TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysPresetBookmarkRecord =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesPresetBookmarkRecord =
                                new HashSet<TableInfo.Index>(1);
                        _indicesPresetBookmarkRecord.add(new TableInfo.Index(
                                "index_preset_bookmark_record_luid", true, Arrays.asList("luid"),
                                Arrays.asList("ASC")));
                        final TableInfo _infoPresetBookmarkRecord = new TableInfo(
                                "preset_bookmark_record", _columnsPresetBookmarkRecord,
                                _foreignKeysPresetBookmarkRecord, _indicesPresetBookmarkRecord);
                        final TableInfo _existingPresetBookmarkRecord =
                                TableInfo.read(_db, "preset_bookmark_record");
                        if (!_infoPresetBookmarkRecord.equals(_existingPresetBookmarkRecord)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "preset_bookmark_record"
                                            + "(com.huawei.browser.database.entities.PresetBookmark)."
                                            + "\n"
                                            + " Expected:\n" + _infoPresetBookmarkRecord + "\n"
                                            + " Found:\n" + _existingPresetBookmarkRecord);
                        }
                        // site_setting: 24 columns, all but iconUrl required.
                        final HashMap<String, TableInfo.Column> _columnsSiteSetting =
                                new HashMap<String, TableInfo.Column>(24);
                        _columnsSiteSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("protocol", new TableInfo.Column("protocol", "INTEGER", true, 0
                                , null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("domain",
                                new TableInfo.Column("domain", "TEXT", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("sld", new TableInfo.Column("sld", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("geoLocationPermission",
                                new TableInfo.Column("geoLocationPermission", "INTEGER", true, 0, null
                                        , TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("cameraPermission",
                                new TableInfo.Column("cameraPermission", "INTEGER", true, 0, null
                                        , TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("microPhonePermission",
                                new TableInfo.Column("microPhonePermission", "INTEGER", true, 0, null
                                        , TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("emePermission",
                                new TableInfo.Column("emePermission", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("midiPermission",
                                new TableInfo.Column("midiPermission", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("userAgent", new TableInfo.Column("userAgent", "INTEGER", true
                                , 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("savePassword",
                                new TableInfo.Column("savePassword", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("jsPermission",
                                new TableInfo.Column("jsPermission", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("cookiesPermission",
                                new TableInfo.Column("cookiesPermission", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("adFilterPermission",
                                new TableInfo.Column("adFilterPermission", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("personalizationPermission",
                                new TableInfo.Column("personalizationPermission", "INTEGER", true, 0
                                        , null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("appQueryPermission",
                                new TableInfo.Column("appQueryPermission", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("adaptiveLayout",
                                new TableInfo.Column("adaptiveLayout", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("oaidQueryTime",
                                new TableInfo.Column("oaidQueryTime", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("oaidDialogPopupTimes",
                                new TableInfo.Column("oaidDialogPopupTimes", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("cookieInterceptedPermission",
                                new TableInfo.Column("cookieInterceptedPermission", "INTEGER", true, 0
                                        , null, TableInfo.CREATED_FROM_ENTITY));
                        // The DDL joins two string pieces into this name with no space, so the
                        // live column is appDownloadInterceptedPermission, matching this key.
                        _columnsSiteSetting.put("appDownloadInterceptedPermission",
                                new TableInfo.Column("appDownloadInterceptedPermission", "INTEGER", true, 0
                                        , null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("appOpenInterceptedPermission",
                                new TableInfo.Column("appOpenInterceptedPermission", "INTEGER", true, 0
                                        , null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteSetting.put("calendarPermission",
                                new TableInfo.Column("calendarPermission", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteSetting =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesSiteSetting =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoSiteSetting = new TableInfo("site_setting",
                                _columnsSiteSetting, _foreignKeysSiteSetting, _indicesSiteSetting);
                        final TableInfo _existingSiteSetting = TableInfo.read(_db, "site_setting");
                        if (!_infoSiteSetting.equals(_existingSiteSetting)) {
                            return new RoomOpenHelper.ValidationResult(false, "site_setting"
                                    + "(com.huawei.browser.database.entities.SiteSetting)."
                                    + "\n"
                                    + " Expected:\n" + _infoSiteSetting + "\n"
                                    + " Found:\n" + _existingSiteSetting);
                        }
                        // top_navigation: 9 columns.
                        final HashMap<String, TableInfo.Column> _columnsTopNavigation =
                                new HashMap<String, TableInfo.Column>(9);
                        _columnsTopNavigation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsTopNavigation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsTopNavigation.put("url", new TableInfo.Column("url", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsTopNavigation.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsTopNavigation.put("position", new TableInfo.Column("position", "INTEGER", true
                                , 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsTopNavigation.put("user_definition",
                                new TableInfo.Column("user_definition", "INTEGER", true, 0, null
                                        , TableInfo.CREATED_FROM_ENTITY));
                        _columnsTopNavigation.put("has_copyright_risk", new TableInfo.Column(
                                "has_copyright_risk", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsTopNavigation.put("fast_app_url", new TableInfo.Column("fast_app_url", "TEXT"
                                , false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsTopNavigation.put("app_url", new TableInfo.Column("app_url", "TEXT", false, 0
                                , null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysTopNavigation =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesTopNavigation =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoTopNavigation = new TableInfo("top_navigation",
                                _columnsTopNavigation, _foreignKeysTopNavigation,
                                _indicesTopNavigation);
                        final TableInfo _existingTopNavigation =
                                TableInfo.read(_db, "top_navigation");
                        if (!_infoTopNavigation.equals(_existingTopNavigation)) {
                            return new RoomOpenHelper.ValidationResult(false, "top_navigation"
                                    + "(com.huawei.browser.database.entities.TopNavigation)."
                                    + "\n"
                                    + " Expected:\n" + _infoTopNavigation + "\n"
                                    + " Found:\n" + _existingTopNavigation);
                        }
                        // web_app: 23 columns.
                        final HashMap<String, TableInfo.Column> _columnsWebApp =
                                new HashMap<String, TableInfo.Column>(23);
                        _columnsWebApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("manifest_url", new TableInfo.Column("manifest_url", "TEXT", true, 0
                                , null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("name", new TableInfo.Column("name", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("description", new TableInfo.Column("description", "TEXT", false, 0
                                , null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("start_url", new TableInfo.Column("start_url", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("scope", new TableInfo.Column("scope", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("screenshot", new TableInfo.Column("screenshot", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("icon_adaptive", new TableInfo.Column("icon_adaptive", "INTEGER",
                                true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("display_mode", new TableInfo.Column("display_mode", "TEXT", false,
                                0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("orientation", new TableInfo.Column("orientation", "TEXT", false, 0
                                , null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("theme_color",
                                new TableInfo.Column("theme_color", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("background_color",
                                new TableInfo.Column("background_color", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("rpk_version",
                                new TableInfo.Column("rpk_version", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("rpk_package_name",
                                new TableInfo.Column("rpk_package_name", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("shortcut_version",
                                new TableInfo.Column("shortcut_version", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("last_used_time",
                                new TableInfo.Column("last_used_time", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("install_time",
                                new TableInfo.Column("install_time", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("host_app", new TableInfo.Column("host_app", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("friend_scope", new TableInfo.Column("friend_scope", "TEXT", false
                                , 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebApp.put("allow_open_new_window",
                                new TableInfo.Column("allow_open_new_window", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysWebApp =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesWebApp = new HashSet<TableInfo.Index>(1);
                        // Unique index on manifest_url.
                        _indicesWebApp.add(new TableInfo.Index("index_web_app_manifest_url", true,
                                Arrays.asList("manifest_url"), Arrays.asList(
                                "ASC")));
                        final TableInfo _infoWebApp = new TableInfo("web_app", _columnsWebApp,
                                _foreignKeysWebApp, _indicesWebApp);
                        final TableInfo _existingWebApp = TableInfo.read(_db, "web_app");
                        if (!_infoWebApp.equals(_existingWebApp)) {
                            return new RoomOpenHelper.ValidationResult(false, "web_app"
                                    + "(com.huawei.browser.database.entities.Webapp)."
                                    + "\n"
                                    + " Expected:\n" + _infoWebApp + "\n"
                                    + " Found:\n" + _existingWebApp);
                        }
                        // domain_report_record: 4 columns.
                        final HashMap<String, TableInfo.Column> _columnsDomainReportRecord =
                                new HashMap<String, TableInfo.Column>(4);
                        _columnsDomainReportRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDomainReportRecord.put("domain", new TableInfo.Column("domain", "TEXT", true, 0
                                , null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDomainReportRecord.put("date", new TableInfo.Column("date", "TEXT", true, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDomainReportRecord.put("eventID", new TableInfo.Column("eventID", "TEXT", true
                                , 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysDomainReportRecord =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesDomainReportRecord =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoDomainReportRecord = new TableInfo(
                                "domain_report_record", _columnsDomainReportRecord,
                                _foreignKeysDomainReportRecord, _indicesDomainReportRecord);
                        final TableInfo _existingDomainReportRecord =
                                TableInfo.read(_db, "domain_report_record");
                        if (!_infoDomainReportRecord.equals(_existingDomainReportRecord)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "domain_report_record"
                                            + "(com.huawei.browser.database.entities.DomainReportRecord)."
                                            + "\n"
                                            + " Expected:\n" + _infoDomainReportRecord + "\n"
                                            + " Found:\n" + _existingDomainReportRecord);
                        }
                        // agd_recommend_app: 12 columns.
                        final HashMap<String, TableInfo.Column> _columnsAgdRecommendApp =
                                new HashMap<String, TableInfo.Column>(12);
                        _columnsAgdRecommendApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgdRecommendApp.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgdRecommendApp.put("package_name", new TableInfo.Column("package_name", "TEXT",
                                false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgdRecommendApp.put("ad_id", new TableInfo.Column("ad_id", "TEXT", false, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgdRecommendApp.put("install_type",
                                new TableInfo.Column("install_type", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgdRecommendApp.put("absolute_position",
                                new TableInfo.Column("absolute_position", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgdRecommendApp.put("relative_position",
                                new TableInfo.Column("relative_position", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgdRecommendApp.put("source_id",
                                new TableInfo.Column("source_id", "TEXT", false, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        // request_id is required here and backs the unique index added below.
                        _columnsAgdRecommendApp.put("request_id",
                                new TableInfo.Column("request_id", "TEXT", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgdRecommendApp.put("state",
                                new TableInfo.Column("state", "INTEGER", true, 0, null,
                                        TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgdRecommendApp.put("original_install_type",
                                new TableInfo.Column("original_install_type", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAgdRecommendApp.put("app_type",
                                new TableInfo.Column("app_type", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysAgdRecommendApp =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesAgdRecommendApp =
                                new HashSet<TableInfo.Index>(1);
                        _indicesAgdRecommendApp.add(new TableInfo.Index(
                                "index_agd_recommend_app_request_id", true,
                                Arrays.asList("request_id"), Arrays.asList("ASC")));
                        final TableInfo _infoAgdRecommendApp = new TableInfo("agd_recommend_app",
                                _columnsAgdRecommendApp, _foreignKeysAgdRecommendApp,
                                _indicesAgdRecommendApp);
                        final TableInfo _existingAgdRecommendApp =
                                TableInfo.read(_db, "agd_recommend_app");
                        if (!_infoAgdRecommendApp.equals(_existingAgdRecommendApp)) {
                            return new RoomOpenHelper.ValidationResult(false, "agd_recommend_app"
                                    + "(com.huawei.browser.database.entities.AgdRecommendAppInfo)."
                                    + "\n"
                                    + " Expected:\n" + _infoAgdRecommendApp + "\n"
                                    + " Found:\n" + _existingAgdRecommendApp);
                        }
                        // offline_page: 4 columns.
                        final HashMap<String, TableInfo.Column> _columnsOfflinePage =
                                new HashMap<String, TableInfo.Column>(4);
                        _columnsOfflinePage.put("id", new TableInfo.Column("id", "INTEGER", true, 1,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsOfflinePage.put("guid", new TableInfo.Column("guid", "TEXT", true, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsOfflinePage.put("url", new TableInfo.Column("url", "TEXT", true, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsOfflinePage.put("digest", new TableInfo.Column("digest", "TEXT", true, 0,
                                null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflinePage =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesOfflinePage =
                                new HashSet<TableInfo.Index>(1);
                        _indicesOfflinePage.add(new TableInfo.Index("index_offline_page_guid", true, Arrays.asList("guid"),
                                Arrays.asList("ASC")));
                        final TableInfo _infoOfflinePage =
                                new TableInfo("offline_page", _columnsOfflinePage, _foreignKeysOfflinePage,
                                        _indicesOfflinePage);
                        final TableInfo _existingOfflinePage =
                                TableInfo.read(_db, "offline_page");
                        if (!_infoOfflinePage.equals(_existingOfflinePage)) {
                            return new RoomOpenHelper.ValidationResult(false, "offline_page"
                                    + "(com.huawei.browser.database.entities.OfflinePage).\n"
                                    + " Expected:\n" + _infoOfflinePage + "\n"
                                    + " Found:\n" + _existingOfflinePage);
                        }
                        // parent_control_web_sites: 4 columns.
                        final HashMap<String, TableInfo.Column> _columnsParentControlWebSites =
                                new HashMap<String, TableInfo.Column>(4);
                        _columnsParentControlWebSites.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsParentControlWebSites.put("url",
                                new TableInfo.Column("url", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsParentControlWebSites.put("forbidden",
                                new TableInfo.Column("forbidden", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        // update_time is TEXT here, while content_access_control_web_sites uses
                        // INTEGER for a column of the same name; each check follows its own
                        // table's DDL.
                        _columnsParentControlWebSites.put("update_time",
                                new TableInfo.Column("update_time", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysParentControlWebSites =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesParentControlWebSites =
                                new HashSet<TableInfo.Index>(1);
                        _indicesParentControlWebSites.add(new TableInfo.Index(
                                "index_parent_control_web_sites_url_forbidden", true,
                                Arrays.asList("url", "forbidden"), Arrays.asList("ASC", "ASC")));
                        final TableInfo _infoParentControlWebSites =
                                new TableInfo("parent_control_web_sites", _columnsParentControlWebSites,
                                        _foreignKeysParentControlWebSites,
                                        _indicesParentControlWebSites);
                        final TableInfo _existingParentControlWebSites =
                                TableInfo.read(_db, "parent_control_web_sites");
                        if (!_infoParentControlWebSites.equals(_existingParentControlWebSites)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "parent_control_web_sites"
                                            + "(com.huawei.browser.database.entities.ParentControlWebSites)."
                                            + "\n"
                                            + " Expected:\n" + _infoParentControlWebSites + "\n"
                                            + " Found:\n" + _existingParentControlWebSites);
                        }
                        // user_fast_apps: 7 columns.
                        final HashMap<String, TableInfo.Column> _columnsUserFastApps =
                                new HashMap<String, TableInfo.Column>(7);
                        _columnsUserFastApps.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserFastApps.put("name",
                                new TableInfo.Column("name", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserFastApps.put("fast_app_uri",
                                new TableInfo.Column("fast_app_uri", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserFastApps.put("icon_url",
                                new TableInfo.Column("icon_url", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserFastApps.put("last_used_time",
                                new TableInfo.Column("last_used_time", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserFastApps.put("package_name",
                                new TableInfo.Column("package_name", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserFastApps.put("rpk_query_time",
                                new TableInfo.Column("rpk_query_time", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFastApps =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesUserFastApps =
                                new HashSet<TableInfo.Index>(1);
                        _indicesUserFastApps.add(new TableInfo.Index("index_user_fast_apps_fast_app_uri", true,
                                Arrays.asList("fast_app_uri"), Arrays.asList("ASC")));
                        final TableInfo _infoUserFastApps =
                                new TableInfo("user_fast_apps", _columnsUserFastApps,
                                        _foreignKeysUserFastApps, _indicesUserFastApps);
                        final TableInfo _existingUserFastApps =
                                TableInfo.read(_db, "user_fast_apps");
                        if (!_infoUserFastApps.equals(_existingUserFastApps)) {
                            return new RoomOpenHelper.ValidationResult(false, "user_fast_apps"
                                    + "(com.huawei.browser.database.entities.FastApp).\n"
                                    + " Expected:\n" + _infoUserFastApps + "\n"
                                    + " Found:\n" + _existingUserFastApps);
                        }
                        // privacy_report: 11 columns.
                        final HashMap<String, TableInfo.Column> _columnsPrivacyReport =
                                new HashMap<String, TableInfo.Column>(11);
                        _columnsPrivacyReport.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReport.put("domain",
                                new TableInfo.Column("domain", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReport.put("ad_filter_num",
                                new TableInfo.Column("ad_filter_num", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReport.put("last_ad_filter_num",
                                new TableInfo.Column("last_ad_filter_num", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReport.put("app_download_intercepted_num",
                                new TableInfo.Column("app_download_intercepted_num", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReport.put("app_open_intercepted_num",
                                new TableInfo.Column("app_open_intercepted_num", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReport.put("cookie_intercepted_num",
                                new TableInfo.Column("cookie_intercepted_num", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReport.put("last_modify_time",
                                new TableInfo.Column("last_modify_time", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReport.put("reported",
                                new TableInfo.Column("reported", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReport.put("fixed_ad_filter_num",
                                new TableInfo.Column("fixed_ad_filter_num", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReport.put("last_fixed_ad_filter_num",
                                new TableInfo.Column("last_fixed_ad_filter_num", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        // Written with the diamond form; these sets behave the same as the
                        // explicitly typed ones above.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivacyReport =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesPrivacyReport =
                                new HashSet<>(1);
                        _indicesPrivacyReport.add(new TableInfo.Index("index_privacy_report_domain", true,
                                Arrays.asList("domain"), Arrays.asList("ASC")));
                        final TableInfo _infoPrivacyReport =
                                new TableInfo("privacy_report", _columnsPrivacyReport,
                                        _foreignKeysPrivacyReport, _indicesPrivacyReport);
                        final TableInfo _existingPrivacyReport =
                                TableInfo.read(_db, "privacy_report");
                        if (!_infoPrivacyReport.equals(_existingPrivacyReport)) {
                            return new RoomOpenHelper.ValidationResult(false, "privacy_report"
                                    + "(com.huawei.browser.database.entities.PrivacyReport).\n"
                                    + " Expected:\n" + _infoPrivacyReport + "\n"
                                    + " Found:\n" + _existingPrivacyReport);
                        }
                        // apk_info: 5 columns.
                        final HashMap<String, TableInfo.Column> _columnsApkInfo =
                                new HashMap<String, TableInfo.Column>(5);
                        _columnsApkInfo.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsApkInfo.put("guid",
                                new TableInfo.Column("guid", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsApkInfo.put("package_name",
                                new TableInfo.Column("package_name", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsApkInfo.put("version_code",
                                new TableInfo.Column("version_code", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsApkInfo.put("has_click_install",
                                new TableInfo.Column("has_click_install", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysApkInfo =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesApkInfo =
                                new HashSet<>(1);
                        _indicesApkInfo.add(new TableInfo.Index("index_apk_info_guid", true,
                                Arrays.asList("guid"), Arrays.asList("ASC")));
                        final TableInfo _infoApkInfo =
                                new TableInfo("apk_info", _columnsApkInfo,
                                        _foreignKeysApkInfo, _indicesApkInfo);
                        final TableInfo _existingApkInfo =
                                TableInfo.read(_db, "apk_info");
                        if (!_infoApkInfo.equals(_existingApkInfo)) {
                            return new RoomOpenHelper.ValidationResult(false, "apk_info"
                                    + "(com.huawei.browser.database.entities.ApkInfo).\n"
                                    + " Expected:\n" + _infoApkInfo + "\n"
                                    + " Found:\n" + _existingApkInfo);
                        }
                        // content_access_control_web_sites: 4 columns.
                        final HashMap<String, TableInfo.Column> _columnsContentAccessControlWebSites =
                                new HashMap<String, TableInfo.Column>(4);
                        _columnsContentAccessControlWebSites.put(
                                "id", new TableInfo.Column("id",
                                        "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsContentAccessControlWebSites.put("domain",
                                new TableInfo.Column("domain",
                                        "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsContentAccessControlWebSites.put("forbidden",
                                new TableInfo.Column("forbidden",
                                        "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        // update_time expected as INTEGER, matching this table's DDL.
                        _columnsContentAccessControlWebSites.put("update_time",
                                new TableInfo.Column("update_time",
                                        "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysContentAccessControlWebSites =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesContentAccessControlWebSites =
                                new HashSet<>(1);
                        _indicesContentAccessControlWebSites.add(new TableInfo.Index(
                                "index_content_access_control_web_sites_domain_forbidden", true,
                                Arrays.asList("domain", "forbidden"), Arrays.asList("ASC", "ASC")));
                        final TableInfo _infoContentAccessControlWebSites =
                                new TableInfo("content_access_control_web_sites",
                                        _columnsContentAccessControlWebSites,
                                        _foreignKeysContentAccessControlWebSites,
                                        _indicesContentAccessControlWebSites);
                        final TableInfo _existingContentAccessControlWebSites =
                                TableInfo.read(_db, "content_access_control_web_sites");
                        if (!_infoContentAccessControlWebSites.equals(_existingContentAccessControlWebSites)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "content_access_control_web_sites"
                                            + "(com.huawei.browser.database.entities.ContentAccessControlWebSites)."
                                            + "\n"
                                            + " Expected:\n" + _infoContentAccessControlWebSites + "\n"
                                            + " Found:\n" + _existingContentAccessControlWebSites);
                        }
                        // shortcut_search_history_record: 5 columns.
                        final HashMap<String, TableInfo.Column> _columnsShortcutSearchHistoryRecord =
                                new HashMap<String, TableInfo.Column>(5);
                        _columnsShortcutSearchHistoryRecord.put(
                                "id", new TableInfo.Column("id",
                                        "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsShortcutSearchHistoryRecord.put("key",
                                new TableInfo.Column("key",
                                        "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsShortcutSearchHistoryRecord.put("url_title",
                                new TableInfo.Column("url_title",
                                        "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsShortcutSearchHistoryRecord.put("url_addr",
                                new TableInfo.Column("url_addr",
                                        "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsShortcutSearchHistoryRecord.put("time_stamp",
                                new TableInfo.Column("time_stamp",
                                        "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysShortcutSearchHistoryRecord =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesShortcutSearchHistoryRecord =
                                new HashSet<>(2);
                        // First of two single-column unique indexes, on key.
                        _indicesShortcutSearchHistoryRecord.add(new TableInfo.Index(
                                "index_shortcut_search_history_record_key", true,
                                Arrays.asList("key"), Arrays.asList("ASC")));
                        // Second single-column unique index, on url_title.
                        _indicesShortcutSearchHistoryRecord.add(new TableInfo.Index(
                                "index_shortcut_search_history_record_url_title", true,
                                Arrays.asList("url_title"), Arrays.asList("ASC")));
                        final TableInfo _infoShortcutSearchHistoryRecord =
                                new TableInfo("shortcut_search_history_record",
                                        _columnsShortcutSearchHistoryRecord,
                                        _foreignKeysShortcutSearchHistoryRecord,
                                        _indicesShortcutSearchHistoryRecord);
                        final TableInfo _existingShortcutSearchHistoryRecord =
                                TableInfo.read(_db, "shortcut_search_history_record");
                        if (!_infoShortcutSearchHistoryRecord.equals(_existingShortcutSearchHistoryRecord)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "shortcut_search_history_record"
                                            + "(com.huawei.browser.database.entities.ShortcutSearchHistory)."
                                            + "\n"
                                            + " Expected:\n" + _infoShortcutSearchHistoryRecord + "\n"
                                            + " Found:\n" + _existingShortcutSearchHistoryRecord);
                        }
                        // web_app_download_nodes: 3 columns.
                        final HashMap<String, TableInfo.Column> _columnsWebAppDownloadNodes =
                                new HashMap<String, TableInfo.Column>(3);
                        _columnsWebAppDownloadNodes.put(
                                "id", new TableInfo.Column("id",
                                        "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebAppDownloadNodes.put("request_id",
                                new TableInfo.Column("request_id",
                                        "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsWebAppDownloadNodes.put("url_list",
                                new TableInfo.Column("url_list",
                                        "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysWebAppDownloadNodes =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesWebAppDownloadNodes =
                                new HashSet<>(1);
                        _indicesWebAppDownloadNodes.add(new TableInfo.Index(
                                "index_web_app_download_nodes_request_id", true,
                                Arrays.asList("request_id"), Arrays.asList("ASC")));
                        final TableInfo _infoWebDownloadNodes =
                                new TableInfo("web_app_download_nodes", _columnsWebAppDownloadNodes,
                                        _foreignKeysWebAppDownloadNodes, _indicesWebAppDownloadNodes);
                        final TableInfo _existingWebDownloadNodes =
                                TableInfo.read(_db, "web_app_download_nodes");
                        if (!_infoWebDownloadNodes.equals(_existingWebDownloadNodes)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "web_app_download_nodes"
                                            + "(com.huawei.browser.database.entities.WebDownloadNode)."
                                            + "\n"
                                            + " Expected:\n" + _infoWebDownloadNodes + "\n"
                                            + " Found:\n" + _existingWebDownloadNodes);
                        }
                        // kidpad_parent_control_web_sites: 4 columns, TEXT update_time like
                        // parent_control_web_sites.
                        final HashMap<String, TableInfo.Column> _columnsKidPadParentControlWebSites =
                                new HashMap<String, TableInfo.Column>(4);
                        _columnsKidPadParentControlWebSites.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsKidPadParentControlWebSites.put("url",
                                new TableInfo.Column("url", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsKidPadParentControlWebSites.put("forbidden",
                                new TableInfo.Column("forbidden", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsKidPadParentControlWebSites.put("update_time",
                                new TableInfo.Column("update_time", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysKidPadParentControlWebSites =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesKidPadParentControlWebSites =
                                new HashSet<>(1);
                        _indicesKidPadParentControlWebSites.add(new TableInfo.Index(
                                "index_kidpad_parent_control_web_sites_url_forbidden", true,
                                Arrays.asList("url", "forbidden"), Arrays.asList("ASC", "ASC")));
                        final TableInfo _infoKidpadParentControlWebSite =
                                new TableInfo("kidpad_parent_control_web_sites",
                                        _columnsKidPadParentControlWebSites,
                                        _foreignKeysKidPadParentControlWebSites,
                                        _indicesKidPadParentControlWebSites);
                        final TableInfo _existingKidpadParentControlWebSite =
                                TableInfo.read(_db, "kidpad_parent_control_web_sites");
                        if (!_infoKidpadParentControlWebSite.equals(_existingKidpadParentControlWebSite)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "kidpad_parent_control_web_sites"
                                            + "(com.huawei.browser.database.entities.KidPadParentControlWebSites)."
                                            + "\n"
                                            + " Expected:\n" + _infoKidpadParentControlWebSite + "\n"
                                            + " Found:\n" + _existingKidpadParentControlWebSite);
                        }
                        // site_app_query: 5 columns.
                        final HashMap<String, TableInfo.Column> _columnsSiteAppQuery =
                                new HashMap<String, TableInfo.Column>(5);
                        _columnsSiteAppQuery.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteAppQuery.put("domain",
                                new TableInfo.Column("domain", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteAppQuery.put("sld",
                                new TableInfo.Column("sld", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteAppQuery.put("updateTime",
                                new TableInfo.Column("updateTime", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSiteAppQuery.put("queryPackageName",
                                new TableInfo.Column("queryPackageName", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteAppQuery =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesSiteAppQuery =
                                new HashSet<>(1);
                        // Composite unique index with domain first and queryPackageName second.
                        _indicesSiteAppQuery.add(new TableInfo.Index(
                                "index_site_app_query_domain_queryPackageName", true,
                                Arrays.asList("domain", "queryPackageName"), Arrays.asList("ASC", "ASC")));
                        final TableInfo _infoSiteAppQuery =
                                new TableInfo("site_app_query", _columnsSiteAppQuery,
                                        _foreignKeysSiteAppQuery,
                                        _indicesSiteAppQuery);
                        final TableInfo _existingSiteAppQuery =
                                TableInfo.read(_db, "site_app_query");
                        if (!_infoSiteAppQuery.equals(_existingSiteAppQuery)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "site_app_query"
                                            + "(com.huawei.browser.database.entities.SiteAppQuery)."
                                            + "\n"
                                            + " Expected:\n" + _infoSiteAppQuery + "\n"
                                            + " Found:\n" + _existingSiteAppQuery);
                        }
                        // pps_download_app_info: 9 columns.
                        final HashMap<String, TableInfo.Column> _columnsPpsDownloadAppInfo =
                                new HashMap<String, TableInfo.Column>(9);
                        _columnsPpsDownloadAppInfo.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPpsDownloadAppInfo.put("request_id",
                                new TableInfo.Column("request_id", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPpsDownloadAppInfo.put("ad_material",
                                new TableInfo.Column("ad_material", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPpsDownloadAppInfo.put("url_type",
                                new TableInfo.Column("url_type", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPpsDownloadAppInfo.put("source_type",
                                new TableInfo.Column("source_type", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPpsDownloadAppInfo.put("icon_position",
                                new TableInfo.Column("icon_position", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPpsDownloadAppInfo.put("state",
                                new TableInfo.Column("state", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPpsDownloadAppInfo.put("install_type",
                                new TableInfo.Column("install_type", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPpsDownloadAppInfo.put("ext_info",
                                new TableInfo.Column("ext_info", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysPpsDownloadAppInfo =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesPpsDownloadAppInfo =
                                new HashSet<>(1);
                        _indicesPpsDownloadAppInfo.add(new TableInfo.Index(
                                "index_pps_download_app_info_request_id", true,
                                Arrays.asList("request_id"), Arrays.asList("ASC")));
                        final TableInfo _infoPpsDownloadAppInfo =
                                new TableInfo("pps_download_app_info", _columnsPpsDownloadAppInfo,
                                        _foreignKeysPpsDownloadAppInfo,
                                        _indicesPpsDownloadAppInfo);
                        final TableInfo _existingPpsDownloadAppInfo =
                                TableInfo.read(_db, "pps_download_app_info");
                        if (!_infoPpsDownloadAppInfo.equals(_existingPpsDownloadAppInfo)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "pps_download_app_info"
                                            + "(com.huawei.browser.database.entities.PpsDownloadAppInfo)."
                                            + "\n"
                                            + " Expected:\n" + _infoPpsDownloadAppInfo + "\n"
                                            + " Found:\n" + _existingPpsDownloadAppInfo);
                        }
                        // privacy_report_detail: 8 columns.
                        final HashMap<String, TableInfo.Column> _columnsPrivacyReportDetail =
                                new HashMap<String, TableInfo.Column>(8);
                        _columnsPrivacyReportDetail.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReportDetail.put("domain",
                                new TableInfo.Column("domain", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReportDetail.put("report_time",
                                new TableInfo.Column("report_time", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReportDetail.put("ad_filter_num",
                                new TableInfo.Column("ad_filter_num", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReportDetail.put("app_download_intercepted_num",
                                new TableInfo.Column("app_download_intercepted_num", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReportDetail.put("app_open_intercepted_num",
                                new TableInfo.Column("app_open_intercepted_num", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReportDetail.put("cookie_intercepted_num",
                                new TableInfo.Column("cookie_intercepted_num", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsPrivacyReportDetail.put("last_modify_time",
                                new TableInfo.Column("last_modify_time", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivacyReportDetail =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesPrivacyReportDetail =
                                new HashSet<>(1);
                        // Composite unique index over domain then report_time.
                        _indicesPrivacyReportDetail.add(new TableInfo.Index(
                                "index_privacy_report_detail_domain_report_time", true,
                                Arrays.asList("domain", "report_time"), Arrays.asList("ASC", "ASC")));
                        final TableInfo _infoPrivacyReportDetail =
                                new TableInfo("privacy_report_detail", _columnsPrivacyReportDetail,
                                        _foreignKeysPrivacyReportDetail,
                                        _indicesPrivacyReportDetail);
                        final TableInfo _existingPrivacyReportDetail =
                                TableInfo.read(_db, "privacy_report_detail");
                        if (!_infoPrivacyReportDetail.equals(_existingPrivacyReportDetail)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "privacy_report_detail"
                                            + "(com.huawei.browser.database.entities.PrivacyReportDetail)."
                                            + "\n"
                                            + " Expected:\n" + _infoPrivacyReportDetail + "\n"
                                            + " Found:\n" + _existingPrivacyReportDetail);
                        }
                        // mdm_bookmark: 10 columns.
                        final HashMap<String, TableInfo.Column> _columnsMdmBookmark =
                                new HashMap<String, TableInfo.Column>(10);
                        _columnsMdmBookmark.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMdmBookmark.put("name",
                                new TableInfo.Column("name", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMdmBookmark.put("url",
                                new TableInfo.Column("url", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMdmBookmark.put("icon_url",
                                new TableInfo.Column("icon_url", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMdmBookmark.put("is_directory",
                                new TableInfo.Column("is_directory", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMdmBookmark.put("parent_luid",
                                new TableInfo.Column("parent_luid", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMdmBookmark.put("luid",
                                new TableInfo.Column("luid", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMdmBookmark.put("position",
                                new TableInfo.Column("position", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMdmBookmark.put("bookmark_counts",
                                new TableInfo.Column("bookmark_counts", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsMdmBookmark.put("icon_need_update",
                                new TableInfo.Column("icon_need_update", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysMdmBookmark =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesMdmBookmark =
                                new HashSet<>(1);
                        _indicesMdmBookmark.add(new TableInfo.Index(
                                "index_mdm_bookmark_luid", true,
                                Arrays.asList("luid"), Arrays.asList("ASC")));
                        final TableInfo _infoMdmBookmark =
                                new TableInfo("mdm_bookmark", _columnsMdmBookmark,
                                        _foreignKeysMdmBookmark,
                                        _indicesMdmBookmark);
                        final TableInfo _existingMdmBookmark =
                                TableInfo.read(_db, "mdm_bookmark");
                        if (!_infoMdmBookmark.equals(_existingMdmBookmark)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "mdm_bookmark"
                                            + "(com.huawei.browser.database.entities.MdmBookmark)."
                                            + "\n"
                                            + " Expected:\n" + _infoMdmBookmark + "\n"
                                            + " Found:\n" + _existingMdmBookmark);
                        }
                        // search_frequency_record: 3 columns, and both the foreign-key and index
                        // sets below are empty.
                        final HashMap<String, TableInfo.Column> _columnsSearchFrequencyRecord =
                                new HashMap<String, TableInfo.Column>(3);
                        _columnsSearchFrequencyRecord.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSearchFrequencyRecord.put("search_history_id",
                                new TableInfo.Column("search_history_id", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsSearchFrequencyRecord.put("time_stamp",
                                new TableInfo.Column("time_stamp", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchFrequencyRecord =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesSearchFrequencyRecord =
                                new HashSet<>(0);
                        final TableInfo _infoSearchFrequencyRecord =
                                new TableInfo("search_frequency_record",
                                        _columnsSearchFrequencyRecord,
                                        _foreignKeysSearchFrequencyRecord,
                                        _indicesSearchFrequencyRecord);
                        final TableInfo _existingSearchFrequencyRecord =
                                TableInfo.read(_db, "search_frequency_record");
                        if (!_infoSearchFrequencyRecord.equals(_existingSearchFrequencyRecord)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "search_frequency_record"
                                            + "(com.huawei.browser.database.entities.SearchFrequencyRecord)."
                                            + "\n"
                                            + " Expected:\n" + _infoSearchFrequencyRecord + "\n"
                                            + " Found:\n" + _existingSearchFrequencyRecord);
                        }
                        // app_headinfo_download_record: 7 columns.
                        final HashMap<String, TableInfo.Column> _columnsAppHeadInfoDownloadRecord =
                                new HashMap<String, TableInfo.Column>(7);
                        _columnsAppHeadInfoDownloadRecord.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppHeadInfoDownloadRecord.put("request_id",
                                new TableInfo.Column("request_id", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppHeadInfoDownloadRecord.put("original_file_size",
                                new TableInfo.Column("original_file_size", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppHeadInfoDownloadRecord.put("head_size",
                                new TableInfo.Column("head_size", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppHeadInfoDownloadRecord.put("head_download_duration",
                                new TableInfo.Column("head_download_duration", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppHeadInfoDownloadRecord.put("url",
                                new TableInfo.Column("url", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsAppHeadInfoDownloadRecord.put("original_file_name",
                                new TableInfo.Column("original_file_name", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysAppHeadInfoDownloadRecord =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesAppHeadInfoDownloadRecord =
                                new HashSet<>(1);
                        _indicesAppHeadInfoDownloadRecord.add(new TableInfo.Index(
                                "index_app_headinfo_download_record_request_id", true,
                                Arrays.asList("request_id"), Arrays.asList("ASC")));
                        final TableInfo _infoAppHeadInfoDownloadRecord =
                                new TableInfo("app_headinfo_download_record", _columnsAppHeadInfoDownloadRecord,
                                        _foreignKeysAppHeadInfoDownloadRecord,
                                        _indicesAppHeadInfoDownloadRecord);
                        final TableInfo _existingAppHeadInfoDownloadRecord =
                                TableInfo.read(_db, "app_headinfo_download_record");
                        if (!_infoAppHeadInfoDownloadRecord.equals(_existingAppHeadInfoDownloadRecord)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "app_headinfo_download_record"
                                            + "(com.huawei.browser.database.entities.AppHeadInfoDownloadRecord)."
                                            + "\n"
                                            + " Expected:\n" + _infoAppHeadInfoDownloadRecord + "\n"
                                            + " Found:\n" + _existingAppHeadInfoDownloadRecord);
                        }
                        // user_center_fast_apps: 7 columns.
                        final HashMap<String, TableInfo.Column> _columnsUserCenterFastApps =
                                new HashMap<String, TableInfo.Column>(7);
                        _columnsUserCenterFastApps.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserCenterFastApps.put("name",
                                new TableInfo.Column("name", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserCenterFastApps.put("fast_app_uri",
                                new TableInfo.Column("fast_app_uri", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserCenterFastApps.put("icon_url",
                                new TableInfo.Column("icon_url", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserCenterFastApps.put("last_used_time",
                                new TableInfo.Column("last_used_time", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserCenterFastApps.put("package_name",
                                new TableInfo.Column("package_name", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsUserCenterFastApps.put("rpk_query_time",
                                new TableInfo.Column("rpk_query_time", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCenterFastApps =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesUserCenterFastApps =
                                new HashSet<>(1);
                        _indicesUserCenterFastApps.add(new TableInfo.Index(
                                "index_user_center_fast_apps_fast_app_uri", true,
                                Arrays.asList("fast_app_uri"), Arrays.asList("ASC")));
                        final TableInfo _infoUserCenterFastApps =
                                new TableInfo("user_center_fast_apps", _columnsUserCenterFastApps,
                                        _foreignKeysUserCenterFastApps,
                                        _indicesUserCenterFastApps);
                        final TableInfo _existingUserCenterFastApps =
                                TableInfo.read(_db, "user_center_fast_apps");
                        if (!_infoUserCenterFastApps.equals(_existingUserCenterFastApps)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "user_center_fast_apps"
                                            + "(com.huawei.browser.database.entities.UserCenterFastApp)."
                                            + "\n"
                                            + " Expected:\n" + _infoUserCenterFastApps + "\n"
                                            + " Found:\n" + _existingUserCenterFastApps);
                        }
                        // query_analysis_word_record: 6 columns; this is the last table checked.
                        final HashMap<String, TableInfo.Column> _columnsQueryAnalysisWordRecord =
                                new HashMap<String, TableInfo.Column>(6);
                        _columnsQueryAnalysisWordRecord.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsQueryAnalysisWordRecord.put("word",
                                new TableInfo.Column("word", "TEXT", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsQueryAnalysisWordRecord.put("type",
                                new TableInfo.Column("type", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsQueryAnalysisWordRecord.put("need_divert",
                                new TableInfo.Column("need_divert", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsQueryAnalysisWordRecord.put("cloud_query_time",
                                new TableInfo.Column("cloud_query_time", "INTEGER", true, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsQueryAnalysisWordRecord.put("cp_traffic_trace_info",
                                new TableInfo.Column("cp_traffic_trace_info", "TEXT", false, 0,
                                        null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysQueryAnalysisWordRecord =
                                new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesQueryAnalysisWordRecord =
                                new HashSet<>(1);
                        _indicesQueryAnalysisWordRecord.add(new TableInfo.Index(
                                "index_query_analysis_word_record_word", true,
                                Arrays.asList("word"), Arrays.asList("ASC")));
                        final TableInfo _infoQueryAnalysisWordRecord =
                                new TableInfo("query_analysis_word_record", _columnsQueryAnalysisWordRecord,
                                        _foreignKeysQueryAnalysisWordRecord,
                                        _indicesQueryAnalysisWordRecord);
                        final TableInfo _existingQueryAnalysisWordRecord =
                                TableInfo.read(_db, "query_analysis_word_record");
                        // Last comparison; if it passes, all 35 tables matched.
                        if (!_infoQueryAnalysisWordRecord.equals(_existingQueryAnalysisWordRecord)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "query_analysis_word_record"
                                            + "(com.huawei.browser.search.database.entities.QueryAnalysisWord)."
                                            + "\n"
                                            + " Expected:\n" + _infoQueryAnalysisWordRecord + "\n"
                                            + " Found:\n" + _existingQueryAnalysisWordRecord);
                        }
                        // Reached only when every table matched; the null message is not used for
                        // a valid result.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "13d89a1dc67dced537e008620e00c6e8", "b481dca25188c3eb1599fa54a26f1a83");
        // Passes the builder's context and file name together with the RoomOpenHelper callback; a
        // null name gives an in-memory database that is lost when closed.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder, so the SQLite implementation is chosen outside this
        // class. The helper comes back unopened; the file is opened on the first request for a
        // readable or writable database.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(
                _sqliteConfig);
        return _helper;
    }

    /**
     * Lazily builds the DirectSearchAppDaoImpl under the shared monitor; its converter list comes
     * from DirectSearchAppDaoImpl.getRequiredConverters().
     */
    @Override
    public DirectSearchAppDao directSearchAppDao() {
        if (directSearchAppDao != null) {
            return directSearchAppDao;
        } else {
            synchronized (this) {
                if (directSearchAppDao == null) {
                    directSearchAppDao = new DirectSearchAppDaoImpl(this);
                }
                return directSearchAppDao;
            }
        }
    }

    /**
     * Returns the single DomainReportRecordDaoImpl, created on first use; its converter entry is
     * filled from DomainReportRecordDaoImpl.getEmptyClassList().
     */
    @Override
    public DomainReportRecordDao domainReportRecordDao() {
        if (domainReportRecordDao != null) {
            return domainReportRecordDao;
        } else {
            synchronized (this) {
                if (domainReportRecordDao == null) {
                    domainReportRecordDao = new DomainReportRecordDaoImpl(this);
                }
                return domainReportRecordDao;
            }
        }
    }

    /**
     * Lazily creates a UserFastAppDao for the FastAppDao accessor; the converter entry under
     * FastAppDao.class is read from the same class, UserFastAppDao.emptyClassList().
     */
    @Override
    public FastAppDao fastAppDao() {
        if (fastAppDao != null) {
            return fastAppDao;
        } else {
            synchronized (this) {
                if (fastAppDao == null) {
                    fastAppDao = new UserFastAppDao(this);
                }
                return fastAppDao;
            }
        }
    }

    /**
     * Returns the cached FaviconDaoImpl, built once; converters come from
     * FaviconDaoImpl.getRequiredConverters().
     */
    @Override
    public FaviconDao faviconDao() {
        if (faviconDao != null) {
            return faviconDao;
        } else {
            synchronized (this) {
                if (faviconDao == null) {
                    faviconDao = new FaviconDaoImpl(this);
                }
                return faviconDao;
            }
        }
    }

    /**
     * Returns no auto-migrations, so any schema change between versions has to come from
     * migrations added to the builder or from the destructive fallback; autoMigrationSpecsMap is
     * not read.
     */
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Arrays.asList() with no arguments is a fixed-size empty list, so it cannot be added to.
        return Arrays.asList();
    }

    /**
     * Empty set: no AutoMigrationSpec class has to be supplied to the builder for this database.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A new empty HashSet is built on each call.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet =
                new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Maps each DAO interface to the type-converter classes its implementation needs, so Room can
     * check converters supplied through the builder. There is one entry per DAO getter in this
     * class, 33 in all, each keyed by the DAO interface and filled by a static method on the class
     * that getter instantiates.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A new map is built on each call; nothing is cached.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap =
                new HashMap<Class<?>, List<Class<?>>>();
        // Keyed by the interface searchHistoryDao() returns, not by the Impl class.
        _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SearchFrequencyRecordDao.class,
                SearchFrequencyRecordDaoImpl.getEmptyClassList());
        // HistoryDaoImpl names its list method with a double-underscore prefix, unlike the others
        // here.
        _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.__getRequiredConverters());
        _typeConvertersMap.put(FaviconDao.class, FaviconDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(BookmarkDao.class, BookmarkDaoImpl.emptyClassList());
        _typeConvertersMap.put(BookmarkTempDao.class, BookmarkTempDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NewsfeedFavoriteDao.class,
                NewsfeedFavoriteDaoImpl.emptyClassList());
        _typeConvertersMap.put(AgreementSignDao.class, AgreementSignDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NewsfeedSignDao.class, NewsfeedSignDaoImpl.emptyClassList());
        _typeConvertersMap.put(NetErrorDao.class, NetErrorDaoImpl.emptyClassList());
        _typeConvertersMap.put(AppMonitorDao.class, AppMonitorDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DirectSearchAppDao.class,
                DirectSearchAppDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PresetBookmarkDao.class,
                PresetBookmarkDaoImpl.getEmptyClassList());
        _typeConvertersMap.put(SiteSettingDao.class, SiteSettingDaoImpl.emptyClassList());
        _typeConvertersMap.put(SiteAppQueryDao.class, SiteAppQueryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TopNavigationDao.class, TopNavigationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(WebappDao.class, WebappDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DomainReportRecordDao.class,
                DomainReportRecordDaoImpl.getEmptyClassList());
        _typeConvertersMap.put(AgdRecommendAppInfoDao.class,
                AgdRecommendAppInfoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(OfflinePageDao.class, OfflinePageDaoImpl.emptyClassList());
        _typeConvertersMap.put(ParentControlWebSitesDao.class,
                ParentControlWebSitesDaoImpl.emptyClassList());
        // FastAppDao's list comes from UserFastAppDao, the class that fastAppDao() instantiates.
        _typeConvertersMap.put(FastAppDao.class, UserFastAppDao.emptyClassList());
        _typeConvertersMap.put(PrivacyReportDao.class, PrivacyReportDaoImpl.getEmptyClassList());
        _typeConvertersMap.put(ApkInfoDao.class, ApkInfoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ContentAccessControlWebSitesDao.class,
                ContentAccessControlWebSitesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ShortcutSearchHistoryDao.class,
                ShortcutSearchHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(WebAppDownloadNodeDao.class,
                WebAppDownloadNodeDaoImpl.emptyClassList());
        _typeConvertersMap.put(KidPadParentControlWebSitesDao.class,
                KidPadParentControlWebSitesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PpsDownloadAppInfoDao.class,
                PpsDownloadAppInfoDaoImpl.emptyClassList());
        _typeConvertersMap.put(PrivacyReportDetailDao.class,
                PrivacyReportDetailDaoImpl.getEmptyClassList());
        _typeConvertersMap.put(MdmBookmarkDao.class, MdmBookmarkDaoImpl.emptyClassList());
        _typeConvertersMap.put(AppHeadInfoDownloadDao.class,
                AppHeadInfoDownloadDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserCenterFastAppDao.class,
                UserCenterFastAppDaoImpl.getEmptyClassList());
        // Handed back to Room with all 33 entries in place.
        return _typeConvertersMap;
    }

    /**
     * Returns the one HistoryDaoImpl for this database, built under the lock on first call;
     * converters come from HistoryDaoImpl.__getRequiredConverters().
     */
    @Override
    public HistoryDao historyDao() {
        if (historyDao != null) {
            return historyDao;
        } else {
            synchronized (this) {
                if (historyDao == null) {
                    historyDao = new HistoryDaoImpl(this);
                }
                return historyDao;
            }
        }
    }

    /**
     * Lazily builds the KidPadParentControlWebSitesDaoImpl; its converter list is registered from
     * KidPadParentControlWebSitesDaoImpl.getRequiredConverters().
     */
    @Override
    public KidPadParentControlWebSitesDao kidpadParentControlWebSitesDao() {
        if (kidpadParentControlWebSitesDao != null) {
            return kidpadParentControlWebSitesDao;
        } else {
            synchronized (this) {
                if (kidpadParentControlWebSitesDao == null) {
                    kidpadParentControlWebSitesDao =
                            new KidPadParentControlWebSitesDaoImpl(this);
                }
                return kidpadParentControlWebSitesDao;
            }
        }
    }

    /**
     * Returns the cached MdmBookmarkDaoImpl, creating it once; converter entry from
     * MdmBookmarkDaoImpl.emptyClassList().
     */
    @Override
    public MdmBookmarkDao mdmBookmarkDao() {
        if (mdmBookmarkDao != null) {
            return mdmBookmarkDao;
        } else {
            synchronized (this) {
                if (mdmBookmarkDao == null) {
                    mdmBookmarkDao = new MdmBookmarkDaoImpl(this);
                }
                return mdmBookmarkDao;
            }
        }
    }

    /**
     * Lazily creates the NetErrorDaoImpl; converter entry from NetErrorDaoImpl.emptyClassList().
     */
    @Override
    public NetErrorDao netErrorDao() {
        if (netErrorDao != null) {
            return netErrorDao;
        } else {
            synchronized (this) {
                if (netErrorDao == null) {
                    netErrorDao = new NetErrorDaoImpl(this);
                }
                return netErrorDao;
            }
        }
    }

    /**
     * Returns the single NewsfeedFavoriteDaoImpl; converter entry from
     * NewsfeedFavoriteDaoImpl.emptyClassList().
     */
    @Override
    public NewsfeedFavoriteDao newsfeedFavoriteDao() {
        if (newsfeedFavoriteDao != null) {
            return newsfeedFavoriteDao;
        } else {
            synchronized (this) {
                if (newsfeedFavoriteDao == null) {
                    newsfeedFavoriteDao = new NewsfeedFavoriteDaoImpl(this);
                }
                return newsfeedFavoriteDao;
            }
        }
    }

    /**
     * Lazily builds the NewsfeedSignDaoImpl; converter entry from
     * NewsfeedSignDaoImpl.emptyClassList().
     */
    @Override
    public NewsfeedSignDao newsfeedSignDao() {
        if (newsfeedSignDao != null) {
            return newsfeedSignDao;
        } else {
            synchronized (this) {
                if (newsfeedSignDao == null) {
                    newsfeedSignDao = new NewsfeedSignDaoImpl(this);
                }
                return newsfeedSignDao;
            }
        }
    }

    /**
     * Returns the cached OfflinePageDaoImpl, built under the shared monitor; converter entry from
     * OfflinePageDaoImpl.emptyClassList().
     */
    @Override
    public OfflinePageDao offlinePageDao() {
        if (offlinePageDao != null) {
            return offlinePageDao;
        } else {
            synchronized (this) {
                if (offlinePageDao == null) {
                    offlinePageDao = new OfflinePageDaoImpl(this);
                }
                return offlinePageDao;
            }
        }
    }

    /**
     * Lazily creates the ParentControlWebSitesDaoImpl; converter entry from
     * ParentControlWebSitesDaoImpl.emptyClassList().
     */
    @Override
    public ParentControlWebSitesDao parentControlWebSitesDao() {
        if (parentControlWebSitesDao != null) {
            return parentControlWebSitesDao;
        } else {
            synchronized (this) {
                if (parentControlWebSitesDao == null) {
                    parentControlWebSitesDao = new ParentControlWebSitesDaoImpl(this);
                }
                return parentControlWebSitesDao;
            }
        }
    }

    /**
     * Returns the single PpsDownloadAppInfoDaoImpl; converter entry from
     * PpsDownloadAppInfoDaoImpl.emptyClassList().
     */
    @Override
    public PpsDownloadAppInfoDao ppsDownloadAppInfoDao() {
        if (ppsDownloadAppInfoDao != null) {
            return ppsDownloadAppInfoDao;
        } else {
            synchronized (this) {
                if (ppsDownloadAppInfoDao == null) {
                    ppsDownloadAppInfoDao = new PpsDownloadAppInfoDaoImpl(this);
                }
                return ppsDownloadAppInfoDao;
            }
        }
    }

    /**
     * Lazily builds the PresetBookmarkDaoImpl; converter entry from
     * PresetBookmarkDaoImpl.getEmptyClassList().
     */
    @Override
    public PresetBookmarkDao presetBookmarkDao() {
        if (presetBookmarkDao != null) {
            return presetBookmarkDao;
        } else {
            synchronized (this) {
                if (presetBookmarkDao == null) {
                    presetBookmarkDao = new PresetBookmarkDaoImpl(this);
                }
                return presetBookmarkDao;
            }
        }
    }

    /**
     * Returns the cached PrivacyReportDaoImpl; converter entry from
     * PrivacyReportDaoImpl.getEmptyClassList().
     */
    @Override
    public PrivacyReportDao privacyReportDao() {
        if (privacyReportDao != null) {
            return privacyReportDao;
        } else {
            synchronized (this) {
                if (privacyReportDao == null) {
                    privacyReportDao = new PrivacyReportDaoImpl(this);
                }
                return privacyReportDao;
            }
        }
    }

    /**
     * Lazily creates the PrivacyReportDetailDaoImpl; converter entry from
     * PrivacyReportDetailDaoImpl.getEmptyClassList().
     */
    @Override
    public PrivacyReportDetailDao privacyReportDetailDao() {
        if (privacyReportDetailDao != null) {
            return privacyReportDetailDao;
        } else {
            synchronized (this) {
                if (privacyReportDetailDao == null) {
                    privacyReportDetailDao = new PrivacyReportDetailDaoImpl(this);
                }
                return privacyReportDetailDao;
            }
        }
    }

    /**
     * Returns the single SearchFrequencyRecordDaoImpl; converter entry from
     * SearchFrequencyRecordDaoImpl.getEmptyClassList().
     */
    @Override
    public SearchFrequencyRecordDao searchFrequencyRecordDao() {
        if (searchFrequencyRecordDao != null) {
            return searchFrequencyRecordDao;
        } else {
            synchronized (this) {
                if (searchFrequencyRecordDao == null) {
                    searchFrequencyRecordDao = new SearchFrequencyRecordDaoImpl(this);
                }
                return searchFrequencyRecordDao;
            }
        }
    }

    /**
     * Lazily builds the SearchHistoryDaoImpl; converter entry from
     * SearchHistoryDaoImpl.getRequiredConverters().
     */
    @Override
    public SearchHistoryDao searchHistoryDao() {
        if (searchHistoryDao != null) {
            return searchHistoryDao;
        } else {
            synchronized (this) {
                if (searchHistoryDao == null) {
                    searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return searchHistoryDao;
            }
        }
    }

    /**
     * Returns the cached ShortcutSearchHistoryDaoImpl; converter entry from
     * ShortcutSearchHistoryDaoImpl.getRequiredConverters().
     */
    @Override
    public ShortcutSearchHistoryDao shortcutSearchHistoryDao() {
        if (shortcutSearchHistoryDao != null) {
            return shortcutSearchHistoryDao;
        } else {
            synchronized (this) {
                if (shortcutSearchHistoryDao == null) {
                    shortcutSearchHistoryDao = new ShortcutSearchHistoryDaoImpl(this);
                }
                return shortcutSearchHistoryDao;
            }
        }
    }

    /**
     * Lazily creates the SiteAppQueryDaoImpl; converter entry from
     * SiteAppQueryDaoImpl.getRequiredConverters().
     */
    @Override
    public SiteAppQueryDao siteAppQueryDao() {
        if (siteAppQueryDao != null) {
            return siteAppQueryDao;
        } else {
            synchronized (this) {
                if (siteAppQueryDao == null) {
                    siteAppQueryDao = new SiteAppQueryDaoImpl(this);
                }
                return siteAppQueryDao;
            }
        }
    }

    /**
     * Returns the single SiteSettingDaoImpl; converter entry from
     * SiteSettingDaoImpl.emptyClassList().
     */
    @Override
    public SiteSettingDao siteSettingDao() {
        if (siteSettingDao != null) {
            return siteSettingDao;
        } else {
            synchronized (this) {
                if (siteSettingDao == null) {
                    siteSettingDao = new SiteSettingDaoImpl(this);
                }
                return siteSettingDao;
            }
        }
    }

    /**
     * Lazily builds the TopNavigationDaoImpl; converter entry from
     * TopNavigationDaoImpl.getRequiredConverters().
     */
    @Override
    public TopNavigationDao topNavigationDao() {
        if (topNavigationDao != null) {
            return topNavigationDao;
        } else {
            synchronized (this) {
                if (topNavigationDao == null) {
                    topNavigationDao = new TopNavigationDaoImpl(this);
                }
                return topNavigationDao;
            }
        }
    }

    /**
     * Returns the cached UserCenterFastAppDaoImpl; converter entry from
     * UserCenterFastAppDaoImpl.getEmptyClassList().
     */
    @Override
    public UserCenterFastAppDao userCenterFastAppDao() {
        if (userCenterFastAppDao != null) {
            return userCenterFastAppDao;
        } else {
            synchronized (this) {
                if (userCenterFastAppDao == null) {
                    userCenterFastAppDao = new UserCenterFastAppDaoImpl(this);
                }
                return userCenterFastAppDao;
            }
        }
    }

    /**
     * Lazily creates the WebAppDownloadNodeDaoImpl; converter entry from
     * WebAppDownloadNodeDaoImpl.emptyClassList().
     */
    @Override
    public WebAppDownloadNodeDao webAppDownloadNodeDao() {
        if (webAppDownloadNodeDao != null) {
            return webAppDownloadNodeDao;
        } else {
            synchronized (this) {
                if (webAppDownloadNodeDao == null) {
                    webAppDownloadNodeDao = new WebAppDownloadNodeDaoImpl(this);
                }
                return webAppDownloadNodeDao;
            }
        }
    }

    /**
     * Returns the single WebappDaoImpl, built once under the database monitor like every getter
     * above; converter entry from WebappDaoImpl.getRequiredConverters().
     */
    @Override
    public WebappDao webappDao() {
        if (webappDao != null) {
            return webappDao;
        } else {
            synchronized (this) {
                if (webappDao == null) {
                    webappDao = new WebappDaoImpl(this);
                }
                return webappDao;
            }
        }
    }
}
