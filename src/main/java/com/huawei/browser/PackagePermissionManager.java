/*
 * Answers web pages' requests about whether given apps are installed. Each request must pass
 * HTTPS, a per-domain call limit, the user's per-site permission, app allow-lists and a per-domain
 * package quota. getPackageInfo makes the cheap checks on the caller's thread, then moves to the
 * database executor, where checkPermissionAndQuery and queryAppStatus finish the work and report
 * through PackageInfoCallback. getPackageInfoSync makes the same kinds of checks inline for one
 * package and returns the result directly. Queried packages are recorded against the domain in
 * SiteAppQueryProvider, and checkInCallingFrequency and the remaining-count methods count those
 * records against the configured quota.
 */
package com.huawei.browser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.cache.OpenAppWhitelistCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.CommonJsSdkCfg;
import com.huawei.browser.database.entities.SiteAppQuery;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.ExternalBrowsingPluginErrorType.CommonErrorType;
import com.huawei.browser.plugins.ExternalBrowsingPluginErrorType.GetAppStatusErrorType;
import com.huawei.browser.plugins.JsApiCallingTimesManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.DownloadedPackageRecord;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.siteappquery.SiteAppQueryProvider;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.feedskit.hwbrplugin.model.HwbrAppInfo;
import com.huawei.feedskit.hwbrplugin.model.HwbrAppPackage;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.secure.android.common.util.UrlUtil;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Process-wide singleton reached only through getInstance, since the constructor is private.
 */
class PackagePermissionManager implements PackagePermissionDelegate {
    public static final String TAG = "PackagePermissionManager";

    /**
     * Application context taken once at construction. When it is null, every PackageManager lookup
     * in this class returns null instead of throwing.
     */
    @Nullable
    private final Context context;

    // 查询结果
    public interface QueryType {
        /**
         * Code placed in every successful PackageInstallResult, including results for packages
         * that are not installed or not queryable.
         */
        int SUCCESS = 0;

        int DEFAULT_CODE = GetAppStatusErrorType.OTHER_ERROR.getErrorCode();
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    @Nullable
    private static volatile PackagePermissionManager instance;

    /**
     * Used by checkInCallingFrequency so that only package names not yet recorded for the domain
     * are charged.
     */
    private static boolean isNotInList(@NonNull List<String> installedList, String packageName) {
        return !installedList.contains(packageName);
    }

    private PackagePermissionManager() {
        context = AppContextHolder.getAppContext();
    }

    private boolean isDomainPermitted(@Nullable String domain) {
        return checkDomainUserSetting(domain);
    }

    /**
     * Only installed packages that are not in DownloadedPackageRecord count toward the domain
     * quota; uninstalled, rejected and downloaded-record packages are free. Example: installed A,
     * uninstalled B and installed-but-downloaded C charge only A.
     */
    @WorkerThread
    private boolean checkQuotaForPackages(@NonNull String domain,
            @NonNull List<HwbrAppInfo> hwbrAppInfos) {
        List<String> installedList =
                hwbrAppInfos.stream()
                        .filter(this::isInstalledNotWhitelisted)
                        .map(HwbrAppInfo::getPackageName)
                        .collect(Collectors.toList());

        return checkInCallingFrequency(domain, installedList);
    }

    /**
     * Runs on the database executor after the site permission check. The steps go in this order:
     * classify, fail if nothing is queryable, enforce the quota, record usage, build results.
     * Because of that order, a quota failure writes no records.
     */
    @WorkerThread
    private void queryAppStatus(@NonNull List<HwbrAppPackage> hwbrAppPackageList,
            @NonNull PackageInfoCallback packageInfoCallback, @NonNull String domain) {
        List<HwbrAppInfo> hwbrAppInfos =
                hwbrAppPackageList.stream()
                        .filter(Objects::nonNull)
                        .map(this::buildAppInfo)
                        .collect(Collectors.toList());

        // buildAppInfo marks packages outside both allow-lists with status 2. If every requested
        // package is marked that way, the whole call fails instead of returning only refusals.
        List<String> allowedQueryPackages =
                hwbrAppInfos.stream()
                        .filter(PackagePermissionManager::isNotRejected)
                        .map(HwbrAppInfo::getPackageName)
                        .collect(Collectors.toList());
        if (ListUtil.isEmpty(allowedQueryPackages)) {
            GetAppStatusErrorType ret = GetAppStatusErrorType.APP_NOT_ALLOW_QUERY;
            Logger.errorLog(TAG, ret.getErrorMsg());
            packageInfoCallback.getInfoFail(ret);
            return;
        }

        // Passes the full info list; checkQuotaForPackages narrows it itself to installed packages
        // that are not downloaded-record packages.
        if (!checkQuotaForPackages(domain, hwbrAppInfos)) {
            GetAppStatusErrorType ret = GetAppStatusErrorType.OVER_FREQUENCY;
            Logger.errorLog(TAG, ret.getErrorMsg());
            packageInfoCallback.getInfoFail(ret);
            return;
        }

        String secondaryLevelDomain = UrlUtils.getSecondLevelDomain(domain);
        // Every installed package is recorded under both the host and its second-level domain, all
        // with one timestamp. This includes downloaded-record packages that were not charged to
        // the quota.
        List<SiteAppQuery> categoryDataList =
                hwbrAppInfos.stream()
                        .filter(PackagePermissionManager::isInstalled)
                        .map(hwbrAppInfo ->
                                buildCallingRecord(domain, secondaryLevelDomain, hwbrAppInfo))
                        .collect(Collectors.toList());
        SiteAppQueryProvider.getInstance().addRecords(categoryDataList, System.currentTimeMillis());

        // Builds one result per info, so refused and uninstalled packages still appear with
        // QueryType.SUCCESS. The caller tells them apart by install status.
        List<PackageInstallResult> result = new ArrayList<>();
        for (HwbrAppInfo hwbrAppInfo : hwbrAppInfos) {
            if (hwbrAppInfo == null) {
                continue;
            }

            PackageInfo pkg = null;
            // PackageInfo is fetched only when the page asked for it; otherwise pkg stays null. An
            // uninstalled package also yields null, because queryPackageInfo catches
            // NameNotFoundException.
            if (hwbrAppInfo.isNeedQueryPackageInfo()) {
                pkg = getPackageInfoByName(hwbrAppInfo.getPackageName(),
                        hwbrAppInfo.getBaiduQueryInfoFlag());
            }

            PackageInstallResult packageInfoResult = new PackageInstallResult(QueryType.SUCCESS,
                    hwbrAppInfo.getPackageName(),
                    pkg,
                    hwbrAppInfo.getInstallStatus(),
                    hwbrAppInfo.getVersionName(),
                    hwbrAppInfo.getVersionCode());
            result.add(packageInfoResult);
        }

        packageInfoCallback.getInfoSuccess(result);
    }

    /**
     * A package is queryable when either the open-app allow-list cache or DownloadedPackageRecord
     * holds it. Otherwise only its name and status 2 are returned, and installation is never
     * checked.
     */
    private HwbrAppInfo buildAppInfo(@NonNull HwbrAppPackage hwbrAppPackage) {
        Context appContext = AppContextHolder.getAppContext();
        String pkgName = hwbrAppPackage.getPackageName();
        if (!OpenAppWhitelistCache.getInstance().isInWhitelist(pkgName)
                && !isPackageInWhitelist(pkgName)) {
            Logger.infoLog(TAG, "package no in whiteList: " + pkgName);
            // 2: 不允许查询
            return new HwbrAppInfo(pkgName, 2);
        }

        // 1: 已安装, 0: 未安装
        int installStatus =
                PackageUtils.isTargetApkExist(appContext, pkgName)
                        ? 1
                        : 0;

        Integer versionCode = null;
        String versionName = null;

        // Version data is read only when the page asked for detail and the app is installed; in
        // every other case both fields stay null.
        if (hwbrAppPackage.isDetailInfo() && installStatus != 0) {
            versionName = PackageUtils.getTargetApkVerName(appContext, pkgName);
            versionCode = PackageUtils.getTargetApkVersionCode(appContext, pkgName);
        }
        Logger.debugLog(TAG, "packageName: " + pkgName
                + " installStatus: " + installStatus
                + " versionName: " + versionName
                + " versionCode: " + versionCode);

        return new HwbrAppInfo(pkgName, installStatus, versionName, versionCode,
                hwbrAppPackage.isNeedQueryPackageInfo(),
                hwbrAppPackage.getQueryInfoFlag());
    }

    /**
     * The second null test inside the lock stops two threads that both saw null from each building
     * an instance.
     */
    @NonNull
    public static PackagePermissionManager getInstance() {
        if (instance == null) {
            synchronized (PackagePermissionManager.class) {
                if (instance == null) {
                    instance = new PackagePermissionManager();
                }
            }
        }
        return instance;
    }

    @Override
    @Nullable
    public ApplicationInfo getHostApplicationInfo(int flag) {
        if (context == null) {
            Logger.warnLog(TAG, "getHostApplicationInfo: context is null");
            return null;
        }

        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), flag);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warnLog(TAG, "getHostApplicationInfo NameNotFoundException exception");
            return null;
        }
    }

    /**
     * Shared PackageManager lookup for the host and for any named package. A null name or a
     * package that is not found yields null rather than an exception.
     */
    @Nullable
    private PackageInfo queryPackageInfo(@NonNull Context context,
            @Nullable String packageName, int flag) {
        if (packageName == null) {
            Logger.infoLog(TAG, "getHostPackageInfo: packageName is null");
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, flag);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warnLog(TAG, "getHostPackageInfo NameNotFoundException exception");
            return null;
        }
    }

    @Override
    @Nullable
    public PackageInfo getHostPackageInfo(int flag) {
        if (context == null) {
            Logger.warnLog(TAG, "getHostPackageInfo: context is null");
            return null;
        }

        return queryPackageInfo(context, context.getPackageName(), flag);
    }

    /**
     * True when the name equals any entry in DownloadedPackageRecord. Such packages may be queried
     * without the open-app allow-list and are not charged to the domain quota.
     */
    private boolean isPackageInWhitelist(@Nullable String packageName) {
        return DownloadedPackageRecord.getInstance().getPackageNames().stream()
                .anyMatch(whitePackage -> isSamePackage(packageName, whitePackage));
    }

    /**
     * Compares the domain's configured quota with the packages already recorded for it. Only names
     * in newQueryPackageList that are not yet recorded are charged, so querying a recorded package
     * again is free. Example: quota 5, recorded [a,b,c], new [c,d,e]; d and e are new, 3 + 2 = 5
     * <= 5, so the result is true and remaining 2 is logged. With no records, the whole list size
     * is compared, so duplicates within it each count.
     */
    private boolean checkInCallingFrequency(@NonNull String domain,
            List<String> newQueryPackageList) {
        int sum = ClientDiversionUiConfigCache.getInstance()
                .getCommonJsSdkCfg()
                .getQueryNumByDomain(domain);
        List<String> queryPackageList =
                SiteAppQueryProvider.getInstance().queryPackageNumbersByDomain(domain);

        final boolean checkChanged;
        final int currentRemain;
        if (ListUtil.isEmpty(queryPackageList)) {
            checkChanged = newQueryPackageList.size() <= sum;
            currentRemain = sum;
        } else {
            int queryPackageSize = queryPackageList.size();
            currentRemain = sum - queryPackageSize;
            Logger.infoLog(TAG, "checkInCallingFrequency sum: " + sum
                    + " queryPackageList:" + queryPackageSize);
            long newQuerySize = newQueryPackageList.stream()
                    .filter(item -> isNotInList(queryPackageList, item))
                    .count();
            checkChanged = queryPackageList.size() + newQuerySize <= sum;
        }
        // The clamp to 0 applies only to the log. currentRemain does not subtract the packages in
        // the current request.
        Logger.infoLog(TAG, "current remain count:" + Math.max(currentRemain, 0));
        return checkChanged;
    }

    /**
     * A null domain is denied. A stored 0 defers to the global default preference, and any value
     * other than 0 or 1 denies.
     */
    private boolean checkDomainUserSetting(@Nullable String domain) {
        if (domain == null) {
            return false;
        }

        int type = SiteSettingRepository.getInstance()
                .queryAppPermission(1, domain);

        // 0: 默认, 1: 允许
        if (type == 0) {
            return BrowserPreferenceManager.getInstance().isDefaultPermitted();
        }

        return type == 1;
    }

    /**
     * Makes the checks that need no storage on the caller's thread, then hands off to the database
     * executor. The result arrives later through packageInfoCallback from that executor task.
     */
    @Override
    public void getPackageInfo(
            @NonNull List<HwbrAppPackage> hwbrAppPackageList,
            @Nullable String url,
            @NonNull JsApiCallingTimesManager jsApiCallingTimesManager,
            @NonNull PackageInfoCallback packageInfoCallback) {
        // The host is taken before the HTTPS check because the call-limit check below is keyed by
        // it.
        String domain = UriUtil.getHostByURI(url);
        if (!UrlUtil.isHttpsUrl(url)) {
            CommonErrorType ret = CommonErrorType.NOT_HTTPS;
            Logger.infoLog(TAG, "getPackageInfo isHttpsUrl: " + ret.getErrorMsg());
            packageInfoCallback.getInfoFail(ret);
            return;
        }

        // When the per-domain call limit is reached, the method returns without calling either
        // callback method.
        if (jsApiCallingTimesManager.isCallingTimesOverLimit(domain)) {
            Logger.infoLog(TAG, "getAppStatus called over times");
            return;
        }

        if (ListUtil.isEmpty(hwbrAppPackageList)) {
            Logger.infoLog(TAG, "hwbrAppPackageList is empty");
            packageInfoCallback.getInfoFail(CommonErrorType.PARAMETER_FORMAT_ERR0R);
            return;
        }

        // The site permission lookup and all later steps read or write stored data, so they run on
        // the database executor.
        AppExecutors.getInstance().getDb().submit(
                () -> checkPermissionAndQuery(domain, packageInfoCallback, hwbrAppPackageList));
    }

    private static boolean isNotRejected(HwbrAppInfo it) {
        return it.getInstallStatus() != 2;
    }

    private static boolean isInstalled(HwbrAppInfo it) {
        return it.getInstallStatus() == 1;
    }

    private static SiteAppQuery buildCallingRecord(String domain, String secondaryLevelDomain,
            HwbrAppInfo hwbrAppInfo) {
        return new SiteAppQuery(domain, secondaryLevelDomain, hwbrAppInfo.getPackageName());
    }

    private boolean isInstalledNotWhitelisted(HwbrAppInfo it) {
        return it.getInstallStatus() == 1
                && !isPackageInWhitelist(it.getPackageName());
    }

    private void checkPermissionAndQuery(String domain, PackageInfoCallback packageInfoCallback,
            List<HwbrAppPackage> hwbrAppPackageList) {
        if (!isDomainPermitted(domain)) {
            CommonErrorType ret = CommonErrorType.NO_PERMISSION;
            Logger.infoLog(TAG, "getPackageInfo: " + ret.getErrorMsg());
            packageInfoCallback.getInfoFail(ret);
            return;
        }

        queryAppStatus(hwbrAppPackageList, packageInfoCallback, domain);
    }

    /**
     * Runs on the database executor and passes the computed count to action1 from that thread.
     */
    private void notifyRemainingCount(@Nullable String url, Action1<Integer> action1) {
        int count = getPackageInfoRemainingCountSync(url);
        Logger.infoLog(TAG, "getPackageInfoRemainingCount: " + count);
        action1.call(count);
    }

    @Override
    public void getPackageInfoRemainingCount(@Nullable String url,
            @NonNull Action1<Integer> action1) {
        AppExecutors.getInstance().getDb().submit(() -> notifyRemainingCount(url, action1));
    }

    /**
     * Returns the quota minus the packages already recorded for the host, floored at 0; a null
     * record list counts as 0. Example: quota 10 with 4 recorded gives 6; quota 3 with 5 recorded
     * gives 0.
     */
    @Override
    public int getPackageInfoRemainingCountSync(@Nullable String url) {
        CommonJsSdkCfg commonJsSdkCfg = ClientDiversionUiConfigCache.getInstance()
                .getCommonJsSdkCfg();
        String domain = SiteSettingUtils.getHostFromUrl(url);

        int max = Math.max(commonJsSdkCfg.getQueryNumByDomain(domain)
                - Optional.ofNullable(
                SiteAppQueryProvider.getInstance().queryPackageNumbersByDomain(domain))
                .map(List::size).orElse(0), 0);

        Logger.infoLog(TAG, "getPackageInfoRemainingCountSync: " + max);
        return max;
    }

    /**
     * Public lookup for any package. It returns null without a context or when the package is not
     * found.
     */
    @Nullable
    public PackageInfo getPackageInfoByName(@Nullable String pkgName, int flag) {
        if (context == null) {
            Logger.warnLog(TAG, "getHostPackageInfo: context is null");
            return null;
        }
        return queryPackageInfo(context, pkgName, flag);
    }

    private static boolean isSamePackage(String pkgName, String packageName) {
        return StringUtils.equal(pkgName, packageName);
    }

    /**
     * Synchronous single-package path. Its checks run in this order: package name, host in the
     * config's domain allow-list, HTTPS, call limit, user permission, downloaded record, open-app
     * allow-list, quota. Each failure returns a result that carries the error code, except the
     * call-limit case, which returns null.
     */
    @Override
    @Nullable
    public PackageInstallResult getPackageInfoSync(
            @NonNull String url,
            @Nullable String packageName,
            int flag,
            @NonNull JsApiCallingTimesManager jsApiCallingTimesManager) {
        Logger.infoLog(TAG, "getPackageInfoSync");
        if (packageName == null) {
            Logger.infoLog(TAG, "packageName is null");
            // The package name in the result is empty, since none was supplied.
            return new PackageInstallResult(CommonErrorType.PARAMETER_FORMAT_ERR0R.getErrorCode(), "");
        }

        String domain = SiteSettingUtils.getHostFromUrl(url);
        CommonJsSdkCfg commonJsSdkCfg = ClientDiversionUiConfigCache.getInstance()
                .getCommonJsSdkCfg();
        // Unlike the asynchronous path, this path also requires the host to be in the domain
        // allow-list from the JS SDK config.
        if (!commonJsSdkCfg.isTargetDomainInWhitelist(domain)) {
            Logger.infoLog(TAG, "is not target domain in white url list");
            return new PackageInstallResult(CommonErrorType.NO_PERMISSION.getErrorCode(), packageName);
        }

        if (!UrlUtil.isHttpsUrl(url)) {
            Logger.infoLog(TAG, "is not https");
            return new PackageInstallResult(CommonErrorType.NOT_HTTPS.getErrorCode(), packageName);
        }

        if (jsApiCallingTimesManager.isCallingTimesOverLimit(domain)) {
            Logger.infoLog(TAG, "called over times");
            return null;
        }

        if (!isDomainPermitted(domain)) {
            Logger.infoLog(TAG, "checkDomainUserSetting no permission");
            return new PackageInstallResult(CommonErrorType.NO_PERMISSION.getErrorCode(), packageName);
        }

        // Downloaded-record packages skip the open-app allow-list and the quota and leave no query
        // record. Install status is reported as 0, and PackageInfo is null if the package is
        // absent.
        if (isPackageInWhitelist(packageName)) {
            Logger.infoLog(TAG, "getPackageInfoSync: download and install by browser.");
            return new PackageInstallResult(QueryType.SUCCESS,
                    packageName,
                    getPackageInfoByName(packageName, flag),
                    0,
                    null,
                    null);
        }

        if (!OpenAppWhitelistCache.getInstance().isInWhitelist(packageName)) {
            Logger.infoLog(TAG, "package no in white app List: " + packageName);
            return new PackageInstallResult(GetAppStatusErrorType.APP_NOT_ALLOW_QUERY.getErrorCode(),
                    packageName);
        }

        // The name is wrapped in a list so the shared quota check can be reused. A package already
        // recorded for the domain passes even when the quota is full.
        List<String> packages = new ArrayList<>();
        packages.add(packageName);

        if (!checkInCallingFrequency(domain, packages)) {
            Logger.errorLog(TAG, "domain query app num over");
            return new PackageInstallResult(GetAppStatusErrorType.OVER_FREQUENCY.getErrorCode(),
                    packageName);
        }

        // The record is written whether or not the package is installed, so from now on it is part
        // of the domain's recorded set.
        String secondaryLevelDomain = UrlUtils.getSecondLevelDomain(domain);
        SiteAppQuery categoryData = new SiteAppQuery(domain, secondaryLevelDomain, packageName);
        SiteAppQueryProvider.getInstance().addRecord(categoryData, System.currentTimeMillis());

        return new PackageInstallResult(QueryType.SUCCESS,
                packageName,
                getPackageInfoByName(packageName, flag),
                0,
                null,
                null);
    }
}
