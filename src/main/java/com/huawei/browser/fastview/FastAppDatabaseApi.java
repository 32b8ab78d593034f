package com.huawei.browser.fastview;

import androidx.annotation.NonNull;

import com.huawei.browser.database.entities.FastAppRecord;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

/**
 * provide api to handle fast app database operations
 */
public interface FastAppDatabaseApi {

    /**
     * delete this fastapp from database
     *
     * @param fastAppRecord fastapp to delete
     */
    void deleteFastApp(@NonNull FastAppRecord fastAppRecord);

    /**
     * get fast apps which are with this package name
     *
     * @param packageName packageName.
     * @return promise with result of fast apps
     */
    @NonNull
    Promise<List<? extends FastAppRecord>> getFastAppsWithPackageName(
            @NonNull String packageName);

    /**
     * add this fastapp to table
     *
     * @param fastAppRecord fastApp record
     */
    void addFastApp(@NonNull FastAppRecord fastAppRecord);

    /**
     * update item in table
     *
     * @param fastAppRecord fastApp
     */
    void updateFastApp(@NonNull FastAppRecord fastAppRecord);

    /**
     * update item's last used time in table
     *
     * @param fastAppRecord fastApp
     */
    void updateFastAppLastUsedTime(@NonNull FastAppRecord fastAppRecord);
}
