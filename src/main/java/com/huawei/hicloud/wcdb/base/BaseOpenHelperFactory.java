/*
 * Builds SQLite open helpers whose callback is a BaseOpenHelperCallback. That wrapper combines the
 * caller's own callback with this factory's shared callback list. createOpenHelperFactory picks
 * the factory from an optional repair config and then registers an empty callback. create copies
 * only the context and name from the incoming configuration onto the platform's framework SQLite
 * helper.
 */
package com.huawei.hicloud.wcdb.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.wcdb.base.data.DatabaseRepairConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 工厂对象实现
 */
public class BaseOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private static final String TAG = "BaseOpenHelperFactory";
    /**
     * Shared with every helper that create makes, not copied, so callbacks added after create are
     * still reached.
     */
    @NonNull
    protected final List<SupportSQLiteOpenHelper.Callback> mCallbacks = new ArrayList<>();

    /**
     * 创建 BaseOpenHelperFactory 对象
     *
     * @param supplier 数据库修复
     * @return BaseOpenHelperFactory 对象
     */
    @NonNull
    public static BaseOpenHelperFactory createOpenHelperFactory(
        @Nullable Supplier<DatabaseRepairConfig> supplier) {
        // A null supplier, or a supplier that returns null, leads to a plain new factory.
        // Otherwise the config chooses the factory instance.
        DatabaseRepairConfig config = supplier != null ? supplier.get() : null;
        BaseOpenHelperFactory helperFactory = config != null
            ? config.getOpenHelperFactory()
            : new BaseOpenHelperFactory();
        return helperFactory.addOpenHelperCallbackByConfig(config);
    }

    /**
     * 给工厂类增加回调函数
     *
     * @param cb 回调函数接口
     * @return BaseOpenHelperFactory 对象
     */
    public BaseOpenHelperFactory addOpenHelperCallback(@NonNull SupportSQLiteOpenHelper.Callback cb) {
        // Duplicates are found with equals, so the same callback object is registered only once
        // and call order follows insertion order.
        if (mCallbacks.contains(cb)) {
            return this;
        }
        mCallbacks.add(cb);
        return this;
    }

    /**
     * addOpenHelperCallback(emptyCallback)
     *
     * @param config 配置
     * @return BaseOpenHelperFactory 对象
     */
    @NonNull
    protected BaseOpenHelperFactory addOpenHelperCallbackByConfig(
        @Nullable DatabaseRepairConfig config) {
        Logger.i(TAG, "addOpenHelperCallbackByConfig");
        // A new anonymous instance is made on every call. It never equals an earlier one, so
        // repeated calls each add another entry.
        SupportSQLiteOpenHelper.Callback emptyCallback = new SupportSQLiteOpenHelper.Callback(0) {
            @Override
            public void onCorruption(@NonNull SupportSQLiteDatabase db) {
                // Falls back to the library's default corruption handling, which deletes the
                // database files. Through BaseOpenHelperCallback, this is the list entry that acts
                // on a reported corruption.
                super.onCorruption(db);
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        addOpenHelperCallback(emptyCallback);
        return this;
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration config) {
        SupportSQLiteOpenHelper.Configuration.Builder builder =
            SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name)
            .callback(new BaseOpenHelperCallback(config.callback, mCallbacks, config.callback.version));
        return new FrameworkSQLiteOpenHelperFactory().create(builder.build());
    }
}
