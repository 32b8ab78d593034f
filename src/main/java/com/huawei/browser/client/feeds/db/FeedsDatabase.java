/*
 * Declares the Room database holding eighteen feed tables, one per entity class in the annotation,
 * and exposes eighteen DAO accessors through which all reads and writes pass. The class is
 * abstract: Room generates the concrete subclass and every accessor body. The annotation's version
 * number and the migration list from getMigrations must agree, because Room upgrades a stored file
 * by chaining single-step migrations from its recorded version up to the declared one.
 */
package com.huawei.browser.client.feeds.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.huawei.browser.client.feeds.db.dao.AdMonitorDao;
import com.huawei.browser.client.feeds.db.dao.AgdReportTaskDao;
import com.huawei.browser.client.feeds.db.dao.AppAdDao;
import com.huawei.browser.client.feeds.db.dao.AppDownloadAdDao;
import com.huawei.browser.client.feeds.db.dao.BlockIndexDao;
import com.huawei.browser.client.feeds.db.dao.ChannelDao;
import com.huawei.browser.client.feeds.db.dao.CityDao;
import com.huawei.browser.client.feeds.db.dao.EventAdDao;
import com.huawei.browser.client.feeds.db.dao.InfoFlowCarouselDao;
import com.huawei.browser.client.feeds.db.dao.InfoFlowDao;
import com.huawei.browser.client.feeds.db.dao.InfoFlowDataDao;
import com.huawei.browser.client.feeds.db.dao.InfoFlowExtLinkDao;
import com.huawei.browser.client.feeds.db.dao.InfoFlowHotListDao;
import com.huawei.browser.client.feeds.db.dao.LocalChannelDao;
import com.huawei.browser.client.feeds.db.dao.NewsFeedV2AdDao;
import com.huawei.browser.client.feeds.db.dao.NewsfeedFavoriteDao;
import com.huawei.browser.client.feeds.db.dao.SourceDao;
import com.huawei.browser.client.feeds.db.dao.ThirdPartyHotListDao;
import com.huawei.feedskit.database.entities.AdMonitorRecord;
import com.huawei.feedskit.database.entities.AgdReportTaskRecord;
import com.huawei.feedskit.database.entities.AppAdRecord;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.feedskit.database.entities.BlockIndexRecord;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.CityRecord;
import com.huawei.feedskit.database.entities.EventAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowDataRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowHotListRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.LocalChannelRecord;
import com.huawei.feedskit.database.entities.NewsFeedV2AdRecord;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.database.room.upgrade.SqlMigration;

/**
 * Feeds database
 *
 */
@Database(entities = {
        AdMonitorRecord.class,
        AppAdRecord.class,
        ChannelRecord.class,
        InfoFlowRecord.class,
        NewsfeedFavorite.class,
        AppDownloadAdRecord.class,
        CityRecord.class,
        NewsFeedV2AdRecord.class,
        EventAdRecord.class,
        InfoFlowCarouselRecord.class,
        InfoFlowExtLinkRecord.class,
        AgdReportTaskRecord.class,
        SourceRecord.class,
        InfoFlowHotListRecord.class,
        ThirdPartyHotListRecord.class,
        BlockIndexRecord.class,
        LocalChannelRecord.class,
        InfoFlowDataRecord.class},
        version = 51,
        exportSchema = true)
public abstract class FeedsDatabase extends RoomDatabase {
    private static final String TAG = "FeedsDatabase";
    // The same path string goes to all 39 migrations, so the steps differ only in their start and
    // end version numbers.
    private static final String SQL_FILE_PATH = "database/feeds";

    // Builds the upgrade chain of 39 single-step migrations, from 12→13 up to 50→51. Each is a new
    // SqlMigration given the application context, its start and end version, and the shared path.
    // Room runs them in sequence, so a file at version 30 goes through 30→31, 31→32 and so on to
    // 50→51. The last end version must equal the annotation's version, 51. Raising that number
    // needs a matching step appended here, or Room finds no path to it. No step starts below 12,
    // so this array offers no upgrade for an older file.
    @NonNull
    protected static Migration[] getMigrations() {
        // The context is looked up on every call, and a fresh array of new migration objects is
        // built each time rather than cached.
        Context context = ContextUtils.getApplicationContext();
        // Each step's end version is the next step's start. Removing one, such as 30→31, leaves
        // files stored at versions 12 through 30 with no route to 51.
        return new Migration[]{new SqlMigration(context, 12, 13, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 13, 14, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 14, 15, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 15, 16, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 16, 17, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 17, 18, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 18, 19, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 19, 20, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 20, 21, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 21, 22, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 22, 23, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 23, 24, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 24, 25, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 25, 26, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 26, 27, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 27, 28, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 28, 29, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 29, 30, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 30, 31, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 31, 32, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 32, 33, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 33, 34, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 34, 35, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 35, 36, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 36, 37, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 37, 38, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 38, 39, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 39, 40, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 40, 41, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 41, 42, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 42, 43, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 43, 44, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 44, 45, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 45, 46, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 46, 47, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 47, 48, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 48, 49, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 49, 50, FeedsDatabase.SQL_FILE_PATH),
                new SqlMigration(context, 50, 51, FeedsDatabase.SQL_FILE_PATH)};
    }

    // Room checks each DAO's queries at compile time against the tables of the entities listed in
    // the annotation, so dropping an entity breaks any query that names its table.
    @NonNull
    public abstract AppAdDao appAdDao();

    @NonNull
    public abstract AdMonitorDao adMonitorDao();

    @NonNull
    public abstract ChannelDao channelDao();

    @NonNull
    public abstract CityDao cityDao();

    @NonNull
    public abstract InfoFlowDao infoFlowDao();

    @NonNull
    public abstract NewsfeedFavoriteDao newsfeedFavoriteDao();

    @NonNull
    public abstract AppDownloadAdDao appDownloadAdDao();

    @NonNull
    public abstract NewsFeedV2AdDao newsfeedV2AdDao();

    @NonNull
    public abstract EventAdDao eventAdDao();

    @NonNull
    public abstract InfoFlowCarouselDao infoFlowCarouselDao();

    @NonNull
    public abstract InfoFlowExtLinkDao infoFlowExtLinkDao();

    @NonNull
    public abstract AgdReportTaskDao agdReportTaskDao();

    @NonNull
    public abstract SourceDao sourceDao();

    @NonNull
    public abstract InfoFlowHotListDao infoFlowHotListDao();

    @NonNull
    public abstract ThirdPartyHotListDao thirdPartyHotListDao();

    @NonNull
    public abstract BlockIndexDao blockIndexDao();

    @NonNull
    public abstract LocalChannelDao localChannelDao();

    @NonNull
    public abstract InfoFlowDataDao infoFlowDataDao();
}
