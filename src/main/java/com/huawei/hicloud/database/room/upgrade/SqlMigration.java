/*
 * Upgrades a Room database by running a SQL script from the app assets one statement at a time,
 * then invoking a callback. The constructor fixes the script path from the base path and the two
 * versions. migrate opens that asset, reads it through SimpleSqlParser, executes each statement on
 * the given database, and then calls the callback that setCallBack left in place. The callback
 * field never holds null, because it starts with the no-op default and setCallBack ignores null.
 */
package com.huawei.hicloud.database.room.upgrade;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.hicloud.database.room.utils.SimpleSqlParser;
import com.huawei.hicloud.log.Logger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 以 SQL 脚本的形式进行数据库升级
 */
public class SqlMigration extends Migration {
    private static final String TAG = "SqlMigration";
    @NonNull
    private final String mSqlFilePath;
    @NonNull
    private final Context mContext;
    @NonNull
    private SqlMigrateCallBack callback = new DefaultSqlMigrationCallback();

    /**
     * 描述：创建一个用于数据库升级的数据库迁移器
     *
     * @param startVersion 开始版本号
     * @param endVersion 结束版本号
     * @param scriptBasePath 相对于资产的数据库升级脚本的基础路径，例如：SQLs
     */
    public SqlMigration(@NonNull Context context, int startVersion, int endVersion, @NonNull String scriptBasePath) {
        super(startVersion, endVersion);
        this.mContext = context;
        // Example: base path "SQLs" with versions 3 and 4 gives "SQLs/upgrade_3-4.sql".
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is, so the asset name
        // still matches.
        this.mSqlFilePath = scriptBasePath + String.format(Locale.ENGLISH, "/upgrade_%d-%d.sql", startVersion, endVersion);
        Logger.d(TAG, "SQL Migration from " + startVersion + " to " + endVersion + " | " + mSqlFilePath);
    }

    /**
     * 描述：从 SQL 脚本迁移到对应的版本
     *
     * @param database 数据库对象
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        Logger.i(TAG, "migrate begin [" + startVersion + "-" + endVersion + "]");
        // Statements run one at a time in file order. IO and parse errors are logged and rethrown,
        // so Room does not record the version change.
        try (InputStreamReader reader = new InputStreamReader(mContext.getAssets().open(mSqlFilePath), StandardCharsets.UTF_8)) {
            try (SimpleSqlParser parser = new SimpleSqlParser(reader)) {
                String statement;
                // A null statement marks the end of the script; an empty script executes nothing
                // but still reaches the callback.
                while ((statement = parser.getStatement()) != null) {
                    Logger.d(TAG, "[" + startVersion + "-" + endVersion + "] EXEC SQL: " + statement);
                    database.execSQL(statement);
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "IOException while migrating from " + startVersion + " to " + endVersion);
            throw new IllegalStateException("Migration script failed: " + mSqlFilePath, e);
        } catch (SimpleSqlParser.ParserException e) {
            Logger.e(TAG, "ParserException while migrating from " + startVersion + " to " + endVersion);
            throw new IllegalStateException("Migration script failed: " + mSqlFilePath, e);
        }

        // Runs after the script loop completes normally.
        callback.onMigrate();
        Logger.i(TAG, "migrate finish [" + startVersion + "-" + endVersion + "]");
    }

    /**
     * 描述：如有一些数据库内容的修改逻辑，可通过回调函数的方式进行设置实现
     * 回调函数会在 SQL 脚本执行结束后调用
     *
     * @param callback {@link SqlMigrateCallBack}
     */
    public SqlMigration setCallBack(@Nullable SqlMigrateCallBack callback) {
        // A null argument keeps the current callback instead of clearing it, and returning this
        // lets the call be chained onto the constructor.
        if (callback != null) {
            this.callback = callback;
        }
        return this;
    }

    /**
     * SQL 迁移的回调函数
     */
    public interface SqlMigrateCallBack {
        void onMigrate();
    }
}
