/*
 * Declares the Room database holding the hot word and query analysis word tables at schema version
 * 1 and hands out one shared instance. instance() builds it lazily with double-checked locking on
 * the class, using the application context so no activity is kept alive by it. Because the
 * migration list is empty and destructive fallback is on, any version change drops and recreates
 * the tables, losing stored rows.
 */
package com.huawei.browser.search.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.huawei.browser.search.database.dao.HotwordDao;
import com.huawei.browser.search.database.dao.QueryAnalysisWordDao;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.database.entities.QueryAnalysisWord;
import com.huawei.hicloud.base.utils.ContextUtils;

/**
 * The SearchDatabase class
 *
 */
@Database(entities = {Hotword.class, QueryAnalysisWord.class}, version = 1)
public abstract class SearchDataBase extends RoomDatabase {
    private static final String SQL_FILE_PATH = "database/search";

    // Volatile, so an instance assigned inside the lock is fully visible to threads that read it
    // in the unlocked first check.
    @Nullable
    private static volatile SearchDataBase instance;

    @NonNull
    public abstract HotwordDao hotwordDao();

    public abstract QueryAnalysisWordDao queryAnalysisWordDao();

    // The first check skips the lock once built; the second, under the class lock, stops two
    // threads that both saw null from building two databases.
    public static SearchDataBase instance() {
        if (instance == null) {
            synchronized (SearchDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(ContextUtils.getApplicationContext(), SearchDataBase.class,
                            "huawei_browser_search.db").addMigrations(getMigrations()).fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    @NonNull
    private static Migration[] getMigrations() {
        return new Migration[] {};
    }
}
