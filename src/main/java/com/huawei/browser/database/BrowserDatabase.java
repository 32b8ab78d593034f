package com.huawei.browser.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.huawei.browser.database.dao.AgdRecommendAppInfoDao;
import com.huawei.browser.database.dao.AgreementSignDao;
import com.huawei.browser.database.dao.ApkInfoDao;
import com.huawei.browser.database.dao.AppHeadInfoDownloadDao;
import com.huawei.browser.database.dao.AppMonitorDao;
import com.huawei.browser.database.dao.BookmarkDao;
import com.huawei.browser.database.dao.BookmarkTempDao;
import com.huawei.browser.database.dao.ContentAccessControlWebSitesDao;
import com.huawei.browser.database.dao.DirectSearchAppDao;
import com.huawei.browser.database.dao.DomainReportRecordDao;
import com.huawei.browser.database.dao.FastAppDao;
import com.huawei.browser.database.dao.FaviconDao;
import com.huawei.browser.database.dao.HistoryDao;
import com.huawei.browser.database.dao.KidPadParentControlWebSitesDao;
import com.huawei.browser.database.dao.MdmBookmarkDao;
import com.huawei.browser.database.dao.NetErrorDao;
import com.huawei.browser.database.dao.NewsfeedFavoriteDao;
import com.huawei.browser.database.dao.NewsfeedSignDao;
import com.huawei.browser.database.dao.OfflinePageDao;
import com.huawei.browser.database.dao.ParentControlWebSitesDao;
import com.huawei.browser.database.dao.PpsDownloadAppInfoDao;
import com.huawei.browser.database.dao.PresetBookmarkDao;
import com.huawei.browser.database.dao.PrivacyReportDao;
import com.huawei.browser.database.dao.PrivacyReportDetailDao;
import com.huawei.browser.database.dao.SearchFrequencyRecordDao;
import com.huawei.browser.database.dao.SearchHistoryDao;
import com.huawei.browser.database.dao.ShortcutSearchHistoryDao;
import com.huawei.browser.database.dao.SiteAppQueryDao;
import com.huawei.browser.database.dao.SiteSettingDao;
import com.huawei.browser.database.dao.TopNavigationDao;
import com.huawei.browser.database.dao.UserCenterFastAppDao;
import com.huawei.browser.database.dao.WebAppDownloadNodeDao;
import com.huawei.browser.database.dao.WebappDao;
import com.huawei.browser.database.entities.AgdRecommendAppInfo;
import com.huawei.browser.database.entities.AgreementSign;
import com.huawei.browser.database.entities.ApkInfo;
import com.huawei.browser.database.entities.AppHeadInfoDownloadRecord;
import com.huawei.browser.database.entities.AppMonitorRecord;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.BookmarkNewItemRecordUpgrade;
import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.browser.database.entities.DirectSearchApp;
import com.huawei.browser.database.entities.DomainReportRecord;
import com.huawei.browser.database.entities.Favicon;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.database.entities.KidpadParentControlWebSite;
import com.huawei.browser.database.entities.MdmBookmark;
import com.huawei.browser.database.entities.NetErrorRecord;
import com.huawei.browser.database.entities.NewsfeedFavorite2;
import com.huawei.browser.database.entities.NewsfeedSignRecord;
import com.huawei.browser.database.entities.OfflinePage;
import com.huawei.browser.database.entities.ParentControlWebSite;
import com.huawei.browser.database.entities.PpsDownloadAppInfo;
import com.huawei.browser.database.entities.PresetBookmark;
import com.huawei.browser.database.entities.PrivacyReport;
import com.huawei.browser.database.entities.PrivacyReportDetail;
import com.huawei.browser.database.entities.SearchFrequencyRecord;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.database.entities.ShortcutSearchHistory;
import com.huawei.browser.database.entities.SiteAppQuery;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.database.entities.UserCenterFastApp;
import com.huawei.browser.database.entities.UserFastApp;
import com.huawei.browser.database.entities.WebApp;
import com.huawei.browser.database.entities.WebAppDownloadNode;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.database.entities.QueryAnalysisWord;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.wcdb.base.data.DatabaseRepairConfig;

/**
 * Browser's Room database
 */
@Database(entities = {Hotword.class, SearchHistory.class, HistoryRecord.class, BookmarkNewItemRecord.class,
        BookmarkNewItemRecordUpgrade.class, NewsfeedFavorite2.class,
        AgreementSign.class, Favicon.class, NewsfeedSignRecord.class, NetErrorRecord.class, AppMonitorRecord.class,
        DirectSearchApp.class,
        PresetBookmark.class, SiteSetting.class, TopNavigation.class, WebApp.class, DomainReportRecord.class,
        AgdRecommendAppInfo.class,
        OfflinePage.class, ParentControlWebSite.class, UserFastApp.class, PrivacyReport.class, ApkInfo.class,
        ContentAccessControlWebSite.class, ShortcutSearchHistory.class, WebAppDownloadNode.class,
        KidpadParentControlWebSite.class, SiteAppQuery.class,
        PpsDownloadAppInfo.class, PrivacyReportDetail.class, MdmBookmark.class, SearchFrequencyRecord.class,
        AppHeadInfoDownloadRecord.class,
        UserCenterFastApp.class, QueryAnalysisWord.class}, version = 51)
public abstract class BrowserDatabase extends RoomDatabase {
    // Renaming this file name would open a new, empty database instead of the existing one.
    public static final String BROWSER_DB_NAME = "huawei_browser.db";
    // This path is handed to SqlMigrationCreator as the source of its SQL migrations.
    private static final String SQL_FILE_PATH = "database";

    // volatile is required for the double-checked locking in instance(), so other threads never
    // see a partly built database.
    @Nullable
    private static volatile BrowserDatabase instance;

    // This is read only while the singleton is being built.
    @Nullable
    private static Supplier<DatabaseRepairConfig> repairConfigSupplier;

    public static BrowserDatabase instance() {
        // The first check avoids taking the lock once the instance exists. The second check inside
        // the lock stops two threads from both building it.
        if (instance == null) {
            synchronized (BrowserDatabase.class) {
                if (instance == null) {
                    SqlMigrationCreator migrationCreator = new SqlMigrationCreator(AppContextHolder.getAppContext(),
                            SQL_FILE_PATH);
                    // Migrations from SqlMigrationCreator cover upgrades to version 51. If no
                    // migration path leads from the on-disk version to 51,
                    // fallbackToDestructiveMigration recreates the database and the stored data is
                    // lost. Any change to the entity list needs a version bump and a matching
                    // migration.
                    instance = Room.databaseBuilder(
                            AppContextHolder.getAppContext(), BrowserDatabase.class, BROWSER_DB_NAME)
                            .addMigrations(migrationCreator.getMigrations())
                            .addCallback(migrationCreator.getDatabaseCallback())
                            .openHelperFactory(DatabaseOpenHelperFactory.createOpenHelperFactory(repairConfigSupplier))
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    // This must be called before the first instance() call; the built database keeps whatever
    // supplier was set at that moment.
    public static void setRepairConfigSupplier(@Nullable Supplier<DatabaseRepairConfig> repairConfig) {
        repairConfigSupplier = repairConfig;
    }

    /**
     * Get dao for table webhistory
     *
     * @return dao
     */
    @NonNull
    public abstract HistoryDao historyDao();

    /**
     * Get dao for table bookmark
     *
     * @return dao
     */
    @NonNull
    public abstract BookmarkDao bookmarkDao();

    /**
     * Get dao for table topnavigation
     *
     * @return dao
     */
    @NonNull
    public abstract TopNavigationDao topNavigationDao();

    /**
     * Get dao for table webapp
     *
     * @return dao
     */
    @NonNull
    public abstract WebappDao webappDao();

    /**
     * Get dao for table newsfeeds favorite
     *
     * @return dao
     */
    @NonNull
    public abstract NewsfeedFavoriteDao newsfeedFavoriteDao();

    /**
     * Get dao for table bookmarktemp
     *
     * @return dao
     */
    @NonNull
    public abstract BookmarkTempDao bookmarkTempDao();

    /**
     * Get dao for table siteSetting
     *
     * @return dao
     */
    @NonNull
    public abstract SiteSettingDao siteSettingDao();

    /**
     * Get dao for table agreement sign
     *
     * @return dao
     */
    @NonNull
    public abstract AgreementSignDao agreementSignDao();

    /**
     * Get dao for table favicon
     *
     * @return dao
     */
    @NonNull
    public abstract FaviconDao faviconDao();

    /**
     * Get dao for table newsfeed sign
     *
     * @return dao
     */
    @NonNull
    public abstract NewsfeedSignDao newsfeedSignDao();

    /**
     * Get dao for table search history
     *
     * @return dao
     */
    @NonNull
    public abstract SearchHistoryDao searchHistoryDao();

    /**
     * Get dao for table searchfrequency
     *
     * @return dao
     */
    @NonNull
    public abstract SearchFrequencyRecordDao searchFrequencyRecordDao();

    /**
     * Get dao for table net error
     *
     * @return dao
     */
    @NonNull
    public abstract NetErrorDao netErrorDao();

    /**
     * Get dao for table app monitor
     *
     * @return dao
     */
    @NonNull
    public abstract AppMonitorDao appMonitorDao();

    /**
     * Get dao for table user_direct_search_app
     *
     * @return dao
     */
    @NonNull
    public abstract DirectSearchAppDao directSearchAppDao();

    /**
     * Get dao for table preset bookmarks
     *
     * @return dao
     */
    @NonNull
    public abstract PresetBookmarkDao presetBookmarkDao();

    /**
     * Get dao for table agd recommend app item info
     *
     * @return dao
     */
    @NonNull
    public abstract AgdRecommendAppInfoDao agdRecommendAppInfoDao();

    /**
     * Get dao for table domain report
     *
     * @return dao
     */
    @NonNull
    public abstract DomainReportRecordDao domainReportRecordDao();

    /**
     * Get dao for table offline page
     *
     * @return dao
     */
    @NonNull
    public abstract OfflinePageDao offlinePageDao();

    /**
     * Get dao for table privacy report
     *
     * @return dao
     */
    @NonNull
    public abstract PrivacyReportDao privacyReportDao();

    /**
     * Get dao for table privacy report detail
     *
     * @return dao
     */
    @NonNull
    public abstract PrivacyReportDetailDao privacyReportDetailDao();

    /**
     * Get dao for table downloaded apk info
     *
     * @return dao
     */
    @NonNull
    public abstract ApkInfoDao apkInfoDao();

    /**
     * get dao for table cloud resource fast app
     *
     * @return dao
     */
    @NonNull
    public abstract FastAppDao fastAppDao();

    /**
     * get dao for table user center fast app
     *
     * @return dao
     */
    @NonNull
    public abstract UserCenterFastAppDao userCenterFastAppDao();

    /**
     * Get dao for table content access control white sites
     *
     * @return dao
     */
    @NonNull
    public abstract ContentAccessControlWebSitesDao contentAccessControlWebSitesDao();

    /**
     * Get dao for table parent control web sites
     *
     * @return dao
     */
    @NonNull
    public abstract ParentControlWebSitesDao parentControlWebSitesDao();

    /**
     * Get dao for table shortcut search history
     *
     * @return dao
     */
    @NonNull
    public abstract ShortcutSearchHistoryDao shortcutSearchHistoryDao();

    /**
     * get dao for table webapp node
     *
     * @return dao
     */
    @NonNull
    public abstract WebAppDownloadNodeDao webAppDownloadNodeDao();

    /**
     * get dao for table kidpad parent control web sites
     *
     * @return dao
     */
    @NonNull
    public abstract KidPadParentControlWebSitesDao kidpadParentControlWebSitesDao();

    /**
     * get dao for table site app query
     *
     * @return SiteAppQueryDao dao
     */
    @NonNull
    public abstract SiteAppQueryDao siteAppQueryDao();

    /**
     * Get dao for table PpsDownloadAppInfo
     *
     * @return PpsDownloadAppInfoDao dao
     */
    @NonNull
    public abstract PpsDownloadAppInfoDao ppsDownloadAppInfoDao();

    /**
     * get dao for mdm bookmark
     *
     * @return MdmBookmarkDao dao
     */
    @NonNull
    public abstract MdmBookmarkDao mdmBookmarkDao();

    /**
     * get dao for table appHeadInfoDownloadRecord
     *
     * @return AppHeadInfoDownloadDao dao
     */
    @NonNull
    public abstract AppHeadInfoDownloadDao appHeadInfoDownloadDao();
}
