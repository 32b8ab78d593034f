/*
 * Keeps a list of application package names fetched from the config server, cached in a JSON file
 * under the app files directory and, once read, in memory. updateApplicationList runs on a worker
 * thread. When the file is missing or stale, it fetches indices 1 to 1000 in one request, rewrites
 * the file and stores the save time in preferences. getMediaApps serves 1-based inclusive ranges
 * to a web page's JavaScript: ranges that start within the first 1000 come from the memory copy or
 * the file, and later ranges go straight to the server. An AtomicBoolean stops concurrent updates
 * from sending duplicate requests.
 */
package com.huawei.browser.applicationcenter;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ApplicationListResponse;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.ApplicationListPreferenceDelegate;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Application List Manager
 *
 */
public class ApplicationListManager {
    /**
     * Equal to 300000 ms. The cache counts as stale once more than this has passed since the last
     * successful write of the file.
     */
    private static final long CACHE_EXPIRE_MILLIS = 5 * 60 * 1_000L;

    /**
     * Indices are 1-based. getMediaApps answers any start index below this with an empty JSON
     * array.
     */
    private static final int START_INDEX = 1;

    /**
     * Size of the range held in the cache file. A requested range starting beyond it is fetched
     * from the server each time and never cached.
     */
    private static final int PAGE_SIZE = 1_000;

    private static final String CACHE_FILE_PATH =
            AppContextHolder.getFilesDirPath()
                    + File.separator
                    + "app_promotion_list"
                    + File.separator
                    + "application_list.json";

    private static final String LOG_TAG = "ApplicationListManager";

    @Nullable private static volatile ApplicationListManager instance;

    /**
     * In-memory copy of the file contents. getMediaApps loads it lazily, and it stays unchanged
     * when updateApplicationList rewrites the file.
     */
    @Nullable private List<String> applicationList;

    /**
     * True while no update is running. An update claims it by swapping it to false, and every path
     * after the swap sets it back to true before returning.
     */
    private final AtomicBoolean updating;

    /**
     * Start with the time persisted in preferences, so the five-minute expiry carries over a
     * process restart instead of forcing a fetch at each start.
     */
    private long lastUpdateTime;

    private ApplicationListManager() {
        lastUpdateTime = ApplicationListPreferenceDelegate.getInstance().getQueryTime();
        updating = new AtomicBoolean(true);
    }

    /**
     * get ApplicationListManager Instance
     *
     * @return ApplicationListManager Instance
     */
    public static ApplicationListManager getInstance() {
        if (instance == null) {
            synchronized (ApplicationListManager.class) {
                if (instance == null) {
                    instance = new ApplicationListManager();
                }
            }
        }
        return instance;
    }

    private boolean isCacheExpired() {
        File applicationListFile = new File(CACHE_FILE_PATH);
        // Stale when too much time has passed or the file is gone. For example, with the file
        // present, a save made 299000 ms ago is still fresh, while one made 301000 ms ago is
        // stale.
        return System.currentTimeMillis() - lastUpdateTime > CACHE_EXPIRE_MILLIS
                || !applicationListFile.exists();
    }

    @Nullable
    @WorkerThread
    private List<String> readCachedApplicationList() {
        // Reads and parses the whole file with Gson on the calling thread. A null result is logged
        // as size 0, and getMediaApps treats it as an empty list.
        String applicationListJson = FileUtils.readFromFile(CACHE_FILE_PATH);
        List<String> applicationList =
                GsonUtils.instance().fromJson(applicationListJson, new StringListTypeToken().getType());
        Logger.infoLog(
                LOG_TAG,
                "getApplicationList applicationList size: "
                        + (applicationList == null ? 0 : applicationList.size()));
        return applicationList;
    }

    private void saveApplicationList(@Nullable List<String> applicationList) {
        // A null or empty list is not written, so the old file and timestamp remain. The next
        // update call therefore tries again as soon as the old cache is stale.
        if (ListUtil.isEmpty(applicationList)) {
            Logger.errorLog(LOG_TAG, "saveData applicationList is null");
            return;
        }
        File applicationListFile = new File(CACHE_FILE_PATH);
        // The old file is removed before writing. The timestamp moves forward, in memory and in
        // preferences, only when the write succeeds, so a failed write is retried on the next
        // update.
        FileUtils.deleteFile(applicationListFile);

        boolean writeResult =
                FileUtils.writeToFile(applicationListFile, GsonUtils.instance().toJson(applicationList));

        Logger.infoLog(LOG_TAG, "saveData writeToFile result: " + writeResult);
        if (writeResult) {
            lastUpdateTime = System.currentTimeMillis();
            ApplicationListPreferenceDelegate.getInstance().setQueryTime(lastUpdateTime);
        }
    }

    /** clear memory ApplicationList */
    public void clearApplicationList() {
        // Forces the next getMediaApps call to reread the file. This is the way to pick up a list
        // saved by updateApplicationList while a memory copy exists.
        applicationList = null;
        Logger.infoLog(LOG_TAG, "clearApplicationList");
    }

    /**
     * get one page App ID List
     *
     * @param startIndex start Index
     * @param endIndex end Index
     * @return App ID List
     */
    @Nullable
    private ApplicationListResponse requestApplicationList(int startIndex, int endIndex) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(LOG_TAG, "updateApplicationList context is null");
            return null;
        }
        BasicConfigServer.ConfigResult dataResponse =
                ConfigServerClient.getInstance().getApplicationList(context, startIndex, endIndex);
        if (dataResponse == null) {
            Logger.errorLog(LOG_TAG, "updateApplicationList dataResponse is null");
            return null;
        }
        Logger.infoLog(LOG_TAG, "updateApplicationList Server code : " + dataResponse.getCode());
        // Both 204 and 304 are treated as "no usable data" and return null, the same as a missing
        // body, so the caller keeps its existing cache.
        if (dataResponse.getCode() == 204) {
            Logger.errorLog(LOG_TAG, "updateApplicationList Server code : 204");
            return null;
        }
        if (dataResponse.getCode() == 304) {
            Logger.errorLog(LOG_TAG, "updateApplicationList Server code : 304");
            return null;
        }
        ApplicationListResponse response = (ApplicationListResponse) dataResponse.getBody();
        if (response == null) {
            Logger.errorLog(LOG_TAG, "updateApplicationList Server error : obj is null");
            return null;
        }
        return response;
    }

    /**
     * update App ID List
     */
    @WorkerThread
    public void updateApplicationList() {
        if (!isCacheExpired()) {
            Logger.infoLog(LOG_TAG, "updateApplicationList need not query");
            return;
        }
        // Only the caller that flips the flag from true to false goes on to request. A concurrent
        // caller finds false and returns without sending a second request.
        if (!updating.compareAndSet(true, false)) {
            Logger.infoLog(LOG_TAG, "no need request duplicate");
            return;
        }
        // Fetches the first page, indices 1 to 1000, which is exactly the range getMediaApps
        // serves from the cache.
        ApplicationListResponse response = requestApplicationList(START_INDEX, PAGE_SIZE);
        if (response == null) {
            updating.set(true);
            return;
        }
        saveApplicationList(response.getPackageNames());
        updating.set(true);
    }

    /**
     * get Media Apps
     *
     * @param startIndex start Index
     * @param endIndex end Index
     * @return Media Apps
     */
    @JavascriptInterface
    public String getMediaApps(int startIndex, int endIndex) {
        Logger.infoLog(
                LOG_TAG, "getMediaApps begin: " + startIndex + ", end: " + endIndex);
        // The range is 1-based and inclusive. A start below 1, or a start after the end, yields an
        // empty JSON array rather than an exception.
        if (startIndex < START_INDEX || startIndex > endIndex) {
            return "[]";
        }
        // Example: (1001, 1500) sends a server request for exactly that range. The result is
        // returned directly and is neither saved nor merged into the cache.
        if (startIndex > PAGE_SIZE) {
            ApplicationListResponse response = requestApplicationList(startIndex, endIndex);
            if (response == null) {
                return "[]";
            }
            return GsonUtils.instance().toJson(response.getPackageNames());
        }
        // The field is read once into a local, so the later steps keep working on the same list
        // even if clearApplicationList runs meanwhile.
        List<String> cachedList = applicationList;
        if (ListUtil.isEmpty(cachedList)) {
            cachedList = readCachedApplicationList();
            applicationList = cachedList;
        }
        if (cachedList == null || ListUtil.isEmpty(cachedList)) {
            Logger.infoLog(LOG_TAG, "applicationList is null");
            return "[]";
        }

        List<String> resultList;
        // Converts the 1-based inclusive range to subList bounds. For example, with size 1000, (1,
        // 20) gives subList(0, 20), which is 20 items. With size 15, (10, 20) is clipped to
        // subList(9, 15), which is 6 items. With size 5, (6, 10) gives an empty array.
        if (cachedList.size() >= endIndex) {
            resultList = cachedList.subList(startIndex - 1, endIndex);
        } else if (cachedList.size() >= startIndex) {
            resultList = cachedList.subList(startIndex - 1, cachedList.size());
        } else {
            return "[]";
        }
        return GsonUtils.instance().toJson(resultList);
    }

    /**
     * A named subclass keeps the List<String> generic type at runtime, so Gson builds a list of
     * strings from the JSON.
     */
    private static class StringListTypeToken extends TypeToken<List<String>> {}
}
