/*
 * Keeps downloaded copies of the coordination decision strategy in step with the resource group
 * "voicekit_coordinationstrategy_group" held by IdsResourceHelper. start registers the group if
 * needed and runs one update check with the recorded version. It then registers resourceObserver,
 * which repeats the check whenever the resource changes; stop unregisters it. An update check
 * downloads the group's resources into files under ids_download and saves each file path in the
 * "_coordination_strategy" preferences, under a key taken from the resource file name. It then
 * records the version and the isUpdateSuccess flag, which DecisionConfigParser requires before it
 * reads those paths. A failed download clears the flag.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.strategy;

import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.text.TextUtils;

import app.resource.IdsResourceHelper;

import com.huawei.hiassistant.platform.base.bean.RegisterRecord;
import com.huawei.hiassistant.platform.base.bean.ResourceRecord;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.FileUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SharedPreferencesUtil;

import java.io.File;
import java.util.List;
import java.util.Optional;

public class StrategyUpdater {
    private static final String TAG = "StrategyUpdater";

    private static final String RESOURCE_GROUP_ID = "voicekit_coordinationstrategy_group";

    /**
     * Version used when the group is first registered, and the local version assumed when the
     * preferences store none.
     */
    private static final int DEFAULT_VERSION_IDS = 16842753;

    /**
     * Computed when the class is loaded, so the app context must already be available on first use
     * of this class.
     */
    private static final String downloadDir = FileUtil.getCanonicalPath(
            IAssistantConfig.getInstance().getAppContext().getFilesDir()) + File.separator
            + "ids_download";

    private static final ContentObserver resourceObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            KitLog.info(TAG, "onChange.");
            super.onChange(selfChange, uri);
            // The uri is only checked for null; the record is always looked up again by the group
            // id.
            if (uri == null) {
                KitLog.error(TAG, "uri is null.");
                return;
            }
            IdsResourceHelper.queryRegisterRecordByResId(RESOURCE_GROUP_ID).ifPresent(record -> {
                updateWithRecord(record);
            });
        }

        private void updateWithRecord(RegisterRecord registerRecord) {
            updateStrategy(registerRecord.getVersion());
        }
    };

    /**
     * 开机检测：检测是否需要更新服务策略；
     */
    public static void start() {
        // The first check runs before the observer is registered, so the state at start is handled
        // even if no change notification ever arrives.
        updateStrategy(registerAndGetVersion());
        IdsResourceHelper.registerObserverToIds(resourceObserver, RESOURCE_GROUP_ID);
    }

    private static int registerAndGetVersion() {
        int version = DEFAULT_VERSION_IDS;
        Optional<RegisterRecord> recordOptional =
                IdsResourceHelper.queryRegisterRecordByResId(RESOURCE_GROUP_ID);
        // An existing registration supplies its stored version. A first registration uses the
        // default version; with empty preferences, needDownload then returns true and a download
        // follows.
        if (recordOptional.isPresent()) {
            KitLog.debug(TAG, "already register. RegisterRecord: " + GsonUtils.toJson(recordOptional.get()));
            version = recordOptional.get().getVersion();
        } else {
            IdsResourceHelper.registerResourceToIds(RESOURCE_GROUP_ID,
                    version, "voicekit");
        }
        return version;
    }

    /**
     * 关机检测：解除IDS CP状态的监听；
     */
    public static void stop() {
        IdsResourceHelper.unregisterObserverToIds(resourceObserver);
    }

    private static boolean isUpdateSuccess(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean("isUpdateSuccess", false);
    }

    private static boolean hasStoredData(SharedPreferences sharedPreferences) {
        return !sharedPreferences.getAll().isEmpty();
    }

    private static Boolean isNewerVersion(int otaVersion, SharedPreferences sharedPreferences) {
        int localVersion = sharedPreferences.getInt("version", DEFAULT_VERSION_IDS);
        return localVersion < otaVersion;
    }

    /**
     * A download is skipped only when the preferences exist, are non-empty, record success, and
     * hold a version no lower than otaVersion. Example: stored version 5 with success and
     * otaVersion 5 gives false, while otaVersion 6 gives true. A failure flag or missing
     * preferences empties the Optional, so the result is true.
     */
    private static boolean needDownload(int otaVersion) {
        return SharedPreferencesUtil.getSharedPreferences(IAssistantConfig
                .getInstance().getAppContext(), "_coordination_strategy")
                .filter(sp -> hasStoredData(sp))
                .filter(sp -> isUpdateSuccess(sp))
                .map(sp -> isNewerVersion(otaVersion, sp))
                .orElse(true);
    }

    private static void updateStrategy(int version) {
        List<ResourceRecord> resourceRecordList = IdsResourceHelper.queryResourcesByResId(RESOURCE_GROUP_ID);
        // With no resources listed, nothing is written and the stored flag and version stay as
        // they were.
        if (resourceRecordList.isEmpty()) {
            KitLog.debug(TAG, "no resource need download.");
            return;
        }
        if (needDownload(version)) {
            KitLog.info(TAG, "download manually, resourceRecordList: " + resourceRecordList.size());
            Optional<SharedPreferences> optional = SharedPreferencesUtil
                    .getSharedPreferences(IAssistantConfig.getInstance().getAppContext(),
                            "_coordination_strategy");
            boolean isDownloadSuccess = downloadResources(resourceRecordList);
            if (isDownloadSuccess) {
                // Version and success are recorded only after every resource is stored. If the
                // preferences are unavailable nothing is recorded, so the next check downloads
                // again.
                optional.ifPresent(sp -> saveUpdateSuccess(version, sp));
            } else {
                SharedPreferencesUtil
                        .getSharedPreferences(IAssistantConfig.getInstance().getAppContext(),
                                "_coordination_strategy")
                        .ifPresent(sp -> markUpdateFailed(sp));
            }
        } else {
            KitLog.info(TAG, "no need download manually.");
        }
    }

    private static boolean downloadResources(List<ResourceRecord> resourceRecordList) {
        Optional<SharedPreferences> optional = SharedPreferencesUtil
                .getSharedPreferences(IAssistantConfig.getInstance().getAppContext(),
                        "_coordination_strategy");
        // Stops at the first failing record. Paths already saved for earlier records stay, but the
        // cleared flag makes DecisionConfigParser ignore them.
        for (ResourceRecord record : resourceRecordList) {
            String resId = record.getResId();
            String downloadRootPath = downloadDir + File.separator + resId;
            Uri resourceUri = Uri.parse(record.getResUri());
            // Example: a last segment "strategy.json" gives key "strategy", while "a.b.json"
            // splits into three parts, gives "" and aborts the download.
            String spKey = getSpKey(resourceUri);
            KitLog.debug(TAG, "spKey: " + spKey);
            if (TextUtils.isEmpty(spKey)) {
                KitLog.error(TAG, "spKey is empty.");
                return false;
            }
            KitLog.debug(TAG, "resource record: " + record.toString());
            String downLoadPath = FileUtil.storeAndGetFilePath(resourceUri,
                    buildDownloadPath(resourceUri, downloadRootPath));
            KitLog.debug(TAG, "file download path: " + downLoadPath);
            // An empty result, or a path ending in a separator (a directory rather than a file),
            // counts as a failed download.
            if (TextUtils.isEmpty(downLoadPath) || downLoadPath.endsWith(File.separator)) {
                KitLog.warn(TAG, "download resource file error");
                return false;
            }
            optional.ifPresent(sp -> saveResourcePath(spKey, downLoadPath, sp));
        }
        return true;
    }

    private static void saveUpdateSuccess(int version, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putBoolean("isUpdateSuccess", true)
                .putInt("version", version).apply();
    }

    private static void markUpdateFailed(SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putBoolean("isUpdateSuccess",
                false).apply();
    }

    private static void saveResourcePath(String spKey,
        String downLoadPath, SharedPreferences sharedPreferences) {
        sharedPreferences.edit().putString(spKey, downLoadPath).apply();
    }

    private static String getSpKey(Uri uri) {
        if (uri == null) {
            return "";
        }
        // Exactly one dot is required; the part before it becomes the preferences key.
        String[] strArray = uri.getLastPathSegment().split("\\.");
        if (strArray.length != 2) {
            return "";
        }
        return strArray[0];
    }

    /**
     * Keeps segments from index 3 up to, but not including, the last one (the file name) under the
     * root. Example: [a,b,c,d,e,f.json] gives root/d/e, four segments give the root itself, and
     * fewer than four give "".
     */
    private static String buildDownloadPath(Uri uri, String downloadRootPath) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null || pathSegments.isEmpty() || pathSegments.size() < 4) {
            // params are invalid, uri does not contain enough sub-paths
            return "";
        }
        int size = pathSegments.size();
        StringBuilder stringBuilder = new StringBuilder(downloadRootPath);
        if (size == 4) {
            return stringBuilder.toString();
        } else {
            for (int i = 3; i < size - 1; i++) {
                stringBuilder.append(File.separator);
                stringBuilder.append(pathSegments.get(i));
            }
        }
        return stringBuilder.toString();
    }
}
