/*
 * loadApkInfos indexes finished APK downloads by guid and reads every stored ApkInfo row. It hands
 * both to a background task that fills in package names and inserts missing rows. If the parse
 * switch is on, it then checks each clicked-install row against the installed package. A call's
 * results come from the rows as read before the background task ran, so new parse data appears on
 * a later call. submitClickInstall marks a row on the database executor.
 */
package com.huawei.browser.download.apkparse;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.ApkInfo;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.utils.PackageUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Keeps the ApkInfo rows in step with finished APK downloads and reports whether each app is
 * installed at the expected version.
 */
public class ApkInfoLoader {
    private static final String TAG = "ApkInfoLoader";
    @Nullable
    private static volatile ApkInfoLoader instance;

    private ApkInfoLoader() {
    }

    /**
     * get instance of ApkInfoLoader.
     *
     * @return ApkInfoLoader
     */
    public static ApkInfoLoader getInstance() {
        // Double-checked lazy singleton; the object holds no state.
        if (instance == null) {
            synchronized (ApkInfoLoader.class) {
                if (instance == null) {
                    instance = new ApkInfoLoader();
                }
            }
        }
        return instance;
    }

    private static boolean canLoadApkInfo(DownloadItem item) {
        // Only finished APK downloads are indexed, so other downloads never get rows.
        return item.isApkFile() && item.isFinished();
    }

    private static void recordClickInstall(String guid) {
        ApkInfoProvider.getInstance().updateHasClickInstall(guid, true);
    }

    private static void syncApkInfo(List<ApkInfo> parsedItems,
            Map<String, DownloadItem> itemMap) {
        // Collects every stored guid, parsed or not, so only downloads with no row at all are
        // inserted later.
        Set<String> remainingGuid = new HashSet<>();
        // 更新apk版本信息
        for (ApkInfo item : parsedItems) {
            String itemGuid = item.getGuid();
            remainingGuid.add(itemGuid);

            // 如果已经解析则跳过，否则更新解析信息
            if (item.getPackageName() != null) {
                continue;
            }
            // A row whose download is gone or unfinished is left as it is.
            DownloadItem downloadItem = itemMap.get(itemGuid);
            if (downloadItem == null) {
                continue;
            }

            BriraRio.ApkPackageInfo apkParseInfo = DownloadUtils.getApkParseInfo(downloadItem);
            // A failed parse leaves the row without a package name, so the next sync tries again.
            if (apkParseInfo != null) {
                ApkInfoProvider.getInstance().updatePkgNameAndVersion(itemGuid,
                        apkParseInfo.getPackageName(), apkParseInfo.getVersionCode());
            }
        }

        // 筛选出数据库中尚无记录的APK
        Map<String, DownloadItem> needInsert = new HashMap<>(itemMap);
        // Example: downloads {a, b, c} and rows {a with a package, b without} leave c to insert,
        // while b was updated above and a was skipped.
        needInsert.keySet().removeAll(remainingGuid);

        // 更新需要新增的APK对应数据
        Logger.infoLog(TAG, "needInsert item size: " + needInsert.size());
        for (Map.Entry<String, DownloadItem> entry : needInsert.entrySet()) {
            DownloadItem downloadItem = entry.getValue();

            BriraRio.ApkPackageInfo apkParseInfo = DownloadUtils.getApkParseInfo(downloadItem);
            if (apkParseInfo != null) {
                ApkInfoProvider.getInstance().insert(new ApkInfo(downloadItem.getGuid(),
                        apkParseInfo.getPackageName(), apkParseInfo.getVersionCode()));
            }
        }
    }

    private void asyncSyncApkInfo(@NonNull Map<String, DownloadItem> allApkItem,
            @NonNull List<ApkInfo> parsedItem) {
        // Runs on the network IO executor while the caller keeps looping over the same ApkInfo
        // objects. syncApkInfo only writes through ApkInfoProvider and does not change those
        // objects.
        AppExecutors.getInstance().getNetworkIo().submit(() -> syncApkInfo(parsedItem, allApkItem));
    }

    /**
     * 唯一Map<guid, apkInfo>
     * 1. 需要保存解析后的版本信息到数据库
     * 2. 如果包名版本一致，返回对应的解析结果
     *
     * @param allItems 下载列表
     * @return Map<guid, apkInfo>
     */
    @NonNull
    @WorkerThread
    public Map<String, ApkInfo> loadApkInfos(@NonNull List<DownloadItem> allItems) {
        Map<String, ApkInfo> apkInfoMap = new HashMap<>();

        // Collectors.toMap throws IllegalStateException if two finished APK items share a guid.
        Map<String, DownloadItem> itemMap = allItems.stream()
                .filter(ApkInfoLoader::canLoadApkInfo)
                .collect(
                        Collectors.toMap(
                                DownloadItem::getGuid,
                                downloadItem -> downloadItem
                        )
                );
        List<ApkInfo> parsedItems = ApkInfoProvider.getInstance().getAll();
        // 单独线程进行文件解析
        asyncSyncApkInfo(itemMap, parsedItems);

        // A stored switch value of 0, which is also the default, returns an empty map, though the
        // sync above has already been queued.
        if (BrowserPreferenceManager.getInstance().getParseApkSwitch(0) == 0) {
            // 停止解析,直接返回
            return apkInfoMap;
        }
        PackageManager pm = AppContextHolder.getAppContext().getPackageManager();
        if (pm == null) {
            Logger.errorLog(TAG, "PackageManager is null");
            return apkInfoMap;
        }

        // 更新包信息
        for (ApkInfo item : parsedItems) {
            // Only rows the user chose to install are checked against installed packages; a row
            // without a package name has not been parsed yet.
            if (!item.getHasClickInstall()) {
                continue;
            }
            String pkgName = item.getPackageName();
            if (pkgName == null) {
                continue;
            }
            PackageInfo pi = PackageUtils.getTargetApkInfo(
                    AppContextHolder.getAppContext(),
                    pkgName,
                    PackageManager.GET_META_DATA);
            // pi.versionCode is an int, widened for the comparison with the stored long.
            if (pi == null || pi.versionCode != item.getVersionCode()) {
                // 未安装或安装非期望版本，清空应用名和图标
                item.setApkName(null);
                item.setIcon(null);
                item.setParsed(false);
                apkInfoMap.put(item.getGuid(), item);
                continue;
            }
            // Rows whose download is no longer a finished APK are left out of the result.
            DownloadItem downloadItem = itemMap.get(item.getGuid());
            if (downloadItem == null) {
                continue;
            }
            // Downloads already marked as parsed are left out, so their label and icon are not
            // loaded again.
            if (downloadItem.isParsedApk()) {
                continue;
            }
            
            // 已安装期望版本，更新应用名和图标
            item.setApkName(pi.applicationInfo.loadLabel(pm).toString());
            item.setIcon(pi.applicationInfo.loadIcon(pm));
            item.setParsed(true);
            apkInfoMap.put(item.getGuid(), item);
        }
        return apkInfoMap;
    }

    /**
     * 点击安装完成后，后台进行记录
     */
    public void submitClickInstall(String guid) {
        // Written on the database executor so the caller's thread does not wait for the update.
        AppExecutors.getInstance().getDb().submit(() -> recordClickInstall(guid));
    }
}
