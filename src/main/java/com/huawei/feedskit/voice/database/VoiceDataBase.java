/*
 * Room database that holds a single table of voice article records, built lazily as a process-wide
 * singleton. Each schema step from version 1 to 5 is applied by an SqlMigration that uses the
 * voiceSdk path. If no migration path fits, Room drops and recreates the tables, and the stored
 * records are lost.
 */
package com.huawei.feedskit.voice.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.voice.database.dao.VoiceDataDao;
import com.huawei.feedskit.voice.database.entities.VoiceDataRecord;
import com.huawei.hicloud.database.room.upgrade.SqlMigration;

@Database(entities = {VoiceDataRecord.class}, version = 5, exportSchema = true)
public abstract class VoiceDataBase extends RoomDatabase {
    // Path handed to every SqlMigration together with its version pair.
    private static final String SQL_FILE_PATH = "database/voiceSdk";

    @Nullable
    private static volatile VoiceDataBase instance;

    // There is one migration per consecutive version pair, so a stored version anywhere from 1 to
    // 4 reaches 5 by chaining steps. A version 6 would need a new 5-to-6 entry here and a version
    // bump in the annotation.
    @NonNull
    private static Migration[] getMigrations() {
        Context context = ContextUtils.getApplicationContext();
        return new Migration[]{
                new SqlMigration(context, 1, 2, SQL_FILE_PATH),
                new SqlMigration(context, 2, 3, SQL_FILE_PATH),
                new SqlMigration(context, 3, 4, SQL_FILE_PATH),
                new SqlMigration(context, 4, 5, SQL_FILE_PATH),
        };
    }

    /**
     * 获取数据库单例对象
     *
     * @return 数据库实例对象
     */
    public static VoiceDataBase instance() {
        // Double-checked locking. The volatile field lets the fast path skip the lock once the
        // database is built, and the second check inside the lock stops two threads from building
        // two instances.
        if (null == instance) {
            synchronized (VoiceDataBase.class) {
                if (null == instance) {
                    instance = Room.databaseBuilder(com.huawei.hicloud.base.utils.ContextUtils.getApplicationContext(),
                            VoiceDataBase.class, "hicloud_voice_sdk.db")
                            .addMigrations(getMigrations())
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }

        return instance;
    }

    /**
     * 获取dao 层实例对象
     *
     * @return VoiceDataDao
     */
    public abstract VoiceDataDao voiceDataDao();
}
