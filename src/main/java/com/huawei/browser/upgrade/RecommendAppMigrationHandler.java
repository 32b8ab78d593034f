/*
 * Runs once per install to give stored AGD recommend app records an install type. run queries
 * every record on the disk I/O executor and chains migrateRecommendApps to the result. That step
 * copies the original install type into each record whose install type is empty, writes the
 * changed records back and sets a persisted flag. UpgradeManager reads isMigrated to decide
 * whether to queue this handler, so that flag is what keeps the migration from repeating.
 */
package com.huawei.browser.upgrade;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.AgdRecommendAppInfo;
import com.huawei.browser.download.recommend.provider.AgdRecommendProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommend App Migration Handler
 * fills the missing id of stored AGD recommend app records from their legacy id.
 *
 */

public final class RecommendAppMigrationHandler implements Runnable {
    private static final String TAG = "RecommendAppMigrationHandler";
    /**
     * Preference key for the done flag; isMigrated reads it with a default of false, so an absent
     * key means the migration still has to run.
     */
    private static final String AGD_MIGRATED_KEY = "agd_recommend_app_migrated";

    /**
     * check is migrated
     *
     * @return true if migrated
     */
    public static boolean isMigrated() {
        return BrowserPreferenceManager.getInstance().getSharedPreferences()
                .getBoolean(AGD_MIGRATED_KEY, false);
    }

    private static List queryAgdRecommendApps() throws Exception {
        return AgdRecommendProvider.getInstance().getAll();
    }

    /**
     * A null result or an empty list still sets the flag, so an empty store is treated as migrated
     * and not queried again on later starts.
     */
    private void migrateRecommendApps(Promise.Result<List> agdRecommendAppInfo) {
        Logger.info(TAG, "start agdRecommendApp migration");
        if (agdRecommendAppInfo == null) {
            Logger.warn(TAG, "result is null");
            markMigrated();
            return;
        }

        final List<AgdRecommendAppInfo> list = agdRecommendAppInfo.getResult();
        if (ListUtil.isEmpty(list)) {
            Logger.info(TAG, "agdRecommendAppInfoList is empty");
            markMigrated();
            return;
        }

        List<AgdRecommendAppInfo> unUpdatedList = new ArrayList<>();
        for (AgdRecommendAppInfo appInfo : list) {
            // Records that already have an install type are left unchanged.
            if (appInfo == null || !StringUtils.isEmpty(appInfo.getInstallType())) {
                continue;
            }
            appInfo.setInstallType(appInfo.getOriginalInstallType());
            unUpdatedList.add(appInfo);
        }

        // The list can be empty when every record already had an install type; the flag is set
        // right after this call returns.
        AgdRecommendProvider.getInstance().updateAllAsync(unUpdatedList);
        markMigrated();
        Logger.info(TAG, "finish agdRecommendApp migration");
    }

    private void markMigrated() {
        BrowserPreferenceManager.getInstance().putBooleanAsync(AGD_MIGRATED_KEY, true);
    }

    @Override
    public void run() {
        // run only schedules the work: the query runs on the disk I/O executor and the migration
        // runs when its result arrives, so run can return before any record is touched.
        AppExecutors.getInstance().getDiskIo()
                .promise(RecommendAppMigrationHandler::queryAgdRecommendApps).thenAcceptAsync(
                this::migrateRecommendApps);
    }
}
