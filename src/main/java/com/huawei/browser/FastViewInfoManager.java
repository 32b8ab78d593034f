/*
 * Keeps a local database of fast-app records in step with the fast-app start results reported by
 * the news-feed kit. Every result with non-null info is reported as event 549. Successes, and
 * failures whose detail code is not a launch error, then have their URI split into a scheme and
 * package name, and the records stored for that package are loaded asynchronously. Scenes that
 * need a query refresh records from the config server when none exist or when the last query is
 * older than the configured number of hours. Other scenes write the launch info straight into the
 * database.
 */
package com.huawei.browser;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.BasicConfigServer.ConfigResult;
import com.huawei.browser.database.entities.FastAppRecord;
import com.huawei.browser.fastview.FastAppDatabaseApi;
import com.huawei.browser.fastview.FastAppDbHelper;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.search.appsearch.model.server.RpkInfo;
import com.huawei.browser.search.appsearch.model.server.RpkInfoResultRsp;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fast app database manager
 *
 */
public class FastViewInfoManager {
    private static final String TAG = "FastViewInfoManager";

    public static final int MAX_RESULT_LENGTH = 400;

    public static final int MAX_RETRY_COUNT = 4;

    @Nullable
    private static volatile FastViewInfoManager sInstance;

    /**
     * Creates the shared instance lazily with double-checked locking; the volatile field lets
     * other threads see the fully built object.
     */
    public static FastViewInfoManager getInstance() {
        if (sInstance == null) {
            synchronized (FastViewInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new FastViewInfoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Stops when no database API is available or when the URI yields no scheme or package name.
     * Otherwise it loads the records for that package and continues in onFastAppRecordsLoaded once
     * the promise completes.
     */
    private void handleFastAppInfo(@NonNull FastAppInfo fastAppInfo) {
        FastAppDatabaseApi databaseApi = FastAppDbHelper.getFastAppDatabaseApi();
        if (databaseApi == null) {
            Logger.warn(TAG, "databaseApi is null when getFastAppInfo");
            return;
        }
        String fastAppUri = fastAppInfo.getFastAppUri();
        String scheme = FastViewUrlUtils.getScheme(fastAppUri);
        String pkgName = FastViewUrlUtils.getAppId(fastAppUri);
        if (scheme == null || StringUtils.isEmpty(scheme) || pkgName == null
                || StringUtils.isEmpty(pkgName)) {
            Logger.info(TAG, "scheme or pkgName is empty!");
            return;
        }
        FastAppInfo.SceneType sceneType = fastAppInfo.getSceneType();
        databaseApi
            .getFastAppsWithPackageName(pkgName)
            .thenAcceptAsync(
                result -> {
                    onFastAppRecordsLoaded(
                        sceneType, databaseApi, scheme, pkgName, fastAppInfo, result);
                });
    }

    private void onFastAppRecordsLoaded(
            FastAppInfo.SceneType sceneType,
            FastAppDatabaseApi databaseApi,
            String scheme,
            String pkgName,
            FastAppInfo fastAppInfo,
            Promise.Result result) {
        if (result == null) {
            Logger.error(TAG, "result is null when getFastAppInfo");
            return;
        }
        List<? extends FastAppRecord> fastAppRecords = (List<? extends FastAppRecord>) result.getResult();
        if (fastAppRecords == null) {
            Logger.info(TAG, "fastAppRecords is null when getFastAppInfo");
            return;
        }
        // Scenes that need a query take the server-refresh path; all others overwrite records with
        // the launch info right away.
        boolean needQuery = sceneType.isNeedQuery();
        Logger.info(TAG, "FastAppInfo needQuery = " + needQuery);
        if (needQuery) {
            processExistingRecords(databaseApi, fastAppRecords, scheme, pkgName);
        } else {
            handleSceneImmediately(databaseApi, fastAppInfo, pkgName, fastAppRecords);
        }
    }

    private void processExistingRecords(@NonNull FastAppDatabaseApi databaseApi,
            @NonNull List<? extends FastAppRecord> fastApps,
            @NonNull String scheme, @NonNull String pkgName) {
        // With no stored record, originFastApp is passed as null, which makes updateDb add a new
        // record rather than update one.
        if (ListUtil.isEmpty(fastApps)) {
            Logger.info(TAG, "pkgName is not in db.");
            // 第一次进去多环境的应用并不存在数据库中，无论直达还是曝光都需要联网请求一次。
            queryRpkInfoAsync(databaseApi, null, scheme, pkgName);
            return;
        }
        // Records are handled in order, each getting its last-used time touched. A null record, or
        // the first record still inside the query interval, ends the whole loop, so later records
        // are neither touched nor queried.
        for (FastAppRecord fastApp : fastApps) {
            if (fastApp == null) {
                Logger.error(TAG, "fastApp is null!");
                return;
            }
            databaseApi.updateFastAppLastUsedTime(fastApp);
            long curTime = System.currentTimeMillis();
            // Clamped at 0, so a query time in the future counts as just queried. For example, an
            // interval setting of 24 gives 86 400 000 ms, and a record queried 3 600 000 ms ago
            // gives 3 600 000 < 86 400 000, so no query is made.
            long isNeedQueryRpkInterval = Math.max(
                curTime - fastApp.getRpkQueryTime(), 0L);
            // 查询快应用的RPK信息有时间间隔，间隔内不重复请求。
            if (isNeedQueryRpkInterval < TimeUnit.HOURS
                .toMillis(BrowserPreferenceManager.getInstance().getRpkQueryInterval())) {
                return;
            }
            queryRpkInfoAsync(databaseApi, fastApp, scheme, pkgName);
        }
    }

    /**
     * Writes the launch's own name, URI and icon without a server query. If none are stored, one
     * new record is added; otherwise every record for the package is overwritten and its last-used
     * time set to now. Any null field skips the write entirely.
     */
    private void handleSceneImmediately(@NonNull FastAppDatabaseApi databaseApi,
            @NonNull FastAppInfo fastAppInfo,
            @NonNull String pkgName, @NonNull List<? extends FastAppRecord> fastApps) {
        String name = fastAppInfo.getName();
        String fastAppUri = fastAppInfo.getFastAppUri();
        String iconUrl = fastAppInfo.getIconUrl();
        if (name == null || fastAppUri == null || iconUrl == null) {
            Logger.info(TAG, "any fields is null when handleSceneImmediately");
            return;
        }
        if (ListUtil.isEmpty(fastApps)) {
            FastAppRecord newFastAppRecord = new FastAppRecord(
                    name,
                    fastAppUri,
                    iconUrl,
                    System.currentTimeMillis(),
                    pkgName, 0L);
            databaseApi.addFastApp(newFastAppRecord);
            return;
        }
        for (FastAppRecord fastApp : fastApps) {
            if (fastApp == null) {
                Logger.error(TAG, "fastApp is null handleSceneImmediately");
                return;
            }
            fastApp.setName(name);
            fastApp.setFastAppUri(fastAppUri);
            fastApp.setIconUrl(iconUrl);
            fastApp.setPackageName(pkgName);
            fastApp.setLastUsedTime(System.currentTimeMillis());
            databaseApi.updateFastApp(fastApp);
        }
    }

    private void queryRpkInfoAsync(@NonNull FastAppDatabaseApi databaseApi,
            @Nullable FastAppRecord originFastApp,
            @NonNull String scheme, @NonNull String pkgName) {
        // The server call runs on the network I/O executor, and its result is handled later in
        // queryRpkInfoAndUpdateDb.
        AppExecutors.getInstance().getNetworkIo()
            .promise(() -> FastViewInfoManager.queryRpkInfo(scheme, pkgName))
            .thenAcceptAsync(result -> queryRpkInfoAndUpdateDb(
                databaseApi, originFastApp, pkgName, result));
    }

    private static ConfigResult queryRpkInfo(String scheme, String packageName)
        throws Exception {
        return ConfigServerClient.getInstance()
                .queryRpkInfo(scheme, packageName);
    }

    private void queryRpkInfoAndUpdateDb(FastAppDatabaseApi databaseApi,
                                         FastAppRecord originFastApp,
                                         String pkgName,
                                         Promise.Result result) {
        // The promise result, config result, response body and RPK info are unwrapped in turn. A
        // null at any level stops here and leaves the database unchanged.
        if (result == null) {
            Logger.error(TAG, "response is null when queryRpkInfoAndUpdateDb");
            return;
        }
        ConfigResult response = (ConfigResult) result.getResult();
        if (response == null) {
            Logger.warn(TAG, "resultRspResponse is null when queryRpkInfoAndUpdateDb");
            return;
        }
        RpkInfoResultRsp resultRsp = (RpkInfoResultRsp) response.getBody();
        if (resultRsp == null) {
            Logger.error(TAG, "error RpkInfoResultRsp!");
            return;
        }
        RpkInfo rpkInfo = resultRsp.getRpkInfo();
        if (rpkInfo == null) {
            Logger.info(TAG, "no rpkInfo.");
            return;
        }
        updateDb(databaseApi, originFastApp, pkgName, rpkInfo);
    }

    /**
     * Needs a non-empty name, icon and entry. With no original record, a new one is added with
     * both timestamps set to now. If the entry differs from the stored URI, the old record is
     * deleted and a fresh one added; otherwise the record is updated in place.
     */
    private void updateDb(@NonNull FastAppDatabaseApi databaseApi,
                          @Nullable FastAppRecord originFastApp,
                          @NonNull String pkgName,
                          @NonNull RpkInfo info) {
        Logger.info(TAG, "updateDb begin");
        String rpkName = info.getAppName();
        String rpkIcon = info.getIcon();
        String rpkEntry = info.getEntry();
        if (TextUtils.isEmpty(rpkName) || TextUtils.isEmpty(rpkIcon)
                || TextUtils.isEmpty(rpkEntry)) {
            Logger.info(TAG, "RpkInfo lacks parameters.");
            return;
        }
        if (originFastApp == null) {
            FastAppRecord newFastAppRecord = new FastAppRecord(
                    rpkName,
                    rpkEntry,
                    rpkIcon,
                    System.currentTimeMillis(),
                    pkgName,
                    System.currentTimeMillis());
            databaseApi.addFastApp(newFastAppRecord);
        } else {
            // 如果entry发生变化，更换数据库中的记录
            if (!StringUtils.equal(originFastApp.getFastAppUri(), rpkEntry)) {
                databaseApi.deleteFastApp(originFastApp);
                FastAppRecord newFastAppRecord = new FastAppRecord(
                        rpkName,
                        rpkEntry,
                        rpkIcon,
                        System.currentTimeMillis(),
                        pkgName,
                        System.currentTimeMillis());
                databaseApi.addFastApp(newFastAppRecord);
            } else {
                // The URI and last-used time stay as they are. Moving only the query time forward
                // restarts the interval checked in processExistingRecords.
                originFastApp.setName(rpkName);
                originFastApp.setIconUrl(rpkIcon);
                originFastApp.setRpkQueryTime(System.currentTimeMillis());
                databaseApi.updateFastApp(originFastApp);
            }
        }
    }

    /**
     * Sends the three codes as strings, with the scene type and report URL, as event 549.
     * fastAppInfo and its scene type must be non-null, and the public callers check only the
     * former.
     */
    public void reportFastViewResult(int resultCode, int detailCode, FastAppInfo fastAppInfo) {
        String detailCodeString = Integer.toString(detailCode);
        String sceneType = Integer.toString(fastAppInfo.getSceneType().getType());
        String resultCodeString = Integer.toString(resultCode);
        ReportMetrics.SceneResultMetrics sceneResultMetrics =
            new ReportMetrics.SceneResultMetrics(
                resultCodeString,
                detailCodeString, sceneType, fastAppInfo.getReportUrl());
        EventReporter.getInstance()
            .reportEvent(549, sceneResultMetrics);
    }

    public void onFastViewStartFailed(int resultCode, int detailCode, FastAppInfo fastAppInfo) {
        Logger.debug(TAG, "onFastViewStartFailed");
        if (fastAppInfo == null) {
            Logger.info(TAG, "fastAppInfo is null.");
            return;
        }
        reportFastViewResult(resultCode, detailCode, fastAppInfo);
        // Launch error codes are reported but not stored, so such a failure leaves the database
        // untouched.
        if (FastViewUtil.isLaunchErrorCode(detailCode)) {
            return;
        }
        handleFastAppInfo(fastAppInfo);
    }

    public void onFastViewStartSuccess(int resultCode, int detailCode, FastAppInfo fastAppInfo) {
        if (fastAppInfo == null) {
            Logger.info(TAG, "fastAppInfo is null.");
            return;
        }
        reportFastViewResult(resultCode, detailCode, fastAppInfo);
        handleFastAppInfo(fastAppInfo);
    }
}
