/*
 * Lazily builds one shared Room database in the file NEWS_FEED_DB_NAME, using the application
 * context, FeedsDatabase's migrations and an open helper factory made from the repair config
 * supplier. fallbackToDestructiveMigration makes Room rebuild the database, dropping its data,
 * when no migration path matches the stored version. The supplier is read only while building, so
 * setRepairConfigSupplier affects the database only if called before the first instance() call.
 */
package com.huawei.feedskit.database;

import androidx.annotation.Nullable;
import androidx.room.Room;

import com.huawei.browser.client.feeds.db.FeedsDatabase;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.wcdb.base.BaseOpenHelperFactory;
import com.huawei.hicloud.wcdb.base.data.DatabaseRepairConfig;

/**
 * News Feed database
 */
public abstract class NewsFeedDatabase extends FeedsDatabase {
    public static final String NEWS_FEED_DB_NAME = "hicloud_newsfeed_sdk.db";
    private static final String TAG = "NewsFeedDatabase";

    @Nullable
    private static volatile FeedsDatabase instance;

    @Nullable
    private static Supplier<DatabaseRepairConfig> repairConfigSupplier;

    /**
     * Get NewsFeed Database
     *
     * @return FeedsDatabase
     */
    public static FeedsDatabase instance() {
        // The unlocked first check skips synchronization once built; the second check inside the
        // lock stops two threads that both saw null from building twice.
        if (instance == null) {
            synchronized (FeedsDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(ContextUtils.getApplicationContext(), FeedsDatabase.class,
                            NEWS_FEED_DB_NAME)
                            .addMigrations(FeedsDatabase.getMigrations())
                            .openHelperFactory(BaseOpenHelperFactory.createOpenHelperFactory(repairConfigSupplier))
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * Set database repair config supplier
     *
     * @param repairConfig repair config supplier
     */
    public static void setRepairConfigSupplier(@Nullable Supplier<DatabaseRepairConfig> repairConfig) {
        // Has no effect on a database that is already built.
        repairConfigSupplier = repairConfig;
    }
}
