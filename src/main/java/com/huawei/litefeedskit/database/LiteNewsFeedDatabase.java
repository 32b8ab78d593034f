/*
 * Holds the process-wide Room database for the lite news feed SDK, created lazily on the first
 * instance() call under the file name lite_newsfeed_sdk.db. The open-helper factory takes the
 * repair config supplier as it stands at that moment. setRepairConfigSupplier therefore has to be
 * called before the first instance() call to have any effect.
 */
package com.huawei.litefeedskit.database;

import androidx.annotation.Nullable;
import androidx.room.Room;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.wcdb.base.BaseOpenHelperFactory;
import com.huawei.hicloud.wcdb.base.data.DatabaseRepairConfig;

public abstract class LiteNewsFeedDatabase extends FeedsDatabase {
    private static final String TAG = LiteNewsFeedDatabase.class.getSimpleName();

    /**
     * DB name.
     */
    public final static String LITE_NEWS_FEED_DB_NAME = "lite_newsfeed_sdk.db";

    /**
     * Volatile so that the double-checked locking in instance() never hands another thread a
     * partly built database.
     */
    @Nullable
    private static volatile FeedsDatabase instance;

    @Nullable
    private static Supplier<DatabaseRepairConfig> repairConfigSupplier;

    /**
     * get instance.
     *
     * @return NewsDataBase ins
     */
    public static FeedsDatabase instance() {
        if (instance == null) {
            synchronized (FeedsDatabase.class) {
                if (instance == null) {
                    // Builds FeedsDatabase.class, not this subclass. When no migration path
                    // matches the stored schema version, Room drops and recreates the tables, and
                    // their data is lost.
                    instance =
                            Room.databaseBuilder(ContextUtils.getApplicationContext(), FeedsDatabase.class,
                                            LITE_NEWS_FEED_DB_NAME)
                                    .addMigrations(getMigrations())
                                    .openHelperFactory(BaseOpenHelperFactory.createOpenHelperFactory(repairConfigSupplier))
                                    .fallbackToDestructiveMigration()
                                    .build();
                }
            }
        }
        return instance;
    }

    public static void setRepairConfigSupplier(@Nullable Supplier<DatabaseRepairConfig> repairConfigSupplier) {
        LiteNewsFeedDatabase.repairConfigSupplier = repairConfigSupplier;
    }
}
