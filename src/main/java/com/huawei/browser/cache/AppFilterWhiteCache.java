/*
 * Keeps an in-memory set of allowed package names, loaded from a JSON whitelist file that the
 * config server keeps current in the app's private "hbs" directory. getData asks the server for
 * the whitelist using the cached head and installs a newly sent file. It then calls reloadAsync,
 * so loadWhitelistFromFile rebuilds the map on the network I/O executor. checkAppFilterWhiteList
 * only reads the static map, so lookups keep seeing the previous contents until a reload swaps the
 * new map in. deleteWhitelistFiles removes the current and backup files but leaves the loaded map
 * as it is.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AppFilterWhiteFile;
import com.huawei.browser.configserver.model.BaseServerConfigBody;
import com.huawei.browser.configserver.model.BaseServerConfigResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class AppFilterWhiteCache extends ConfigServerCache<BaseServerConfigResponse> {

    private static final String LOG_TAG = "AppFilterWhiteCache";

    private static final String WHITELIST_FILE_NAME = "web_app_whitelist.json";
    private static final String WHITELIST_BACKUP_FILE_NAME = "web_app_whitelist.json.old";
    private static final String HBS_DIR = "hbs";
    private static final String FILTER_WHITELIST_DIR = "filter_whitelist";
    /**
     * Static and volatile so that a reload on the executor can replace the whole map with one
     * reference write, and lookups on other threads see the new map. Keys are package names;
     * values are "index-N" labels taken from each name's position in the file.
     */
    private static volatile ConcurrentMap<String, String> whitelistMap = new ConcurrentHashMap<>();

    @Nullable
    private static volatile AppFilterWhiteCache instance;

    /**
     * construct
     */
    public AppFilterWhiteCache() {
        super(AppContextHolder.getAppContext(), AppExecutors
            .getInstance().getNetworkIo(), LOG_TAG, -1L,
        -1L);
    }

    /**
     * delete whitelist file
     */
    public static void deleteWhitelistFiles() {
        Logger.p(LOG_TAG, "deleteAppFilterWhiteList begin");
        Context context = AppContextHolder.getAppContext();
        String hbsPath = context.getDir(HBS_DIR, Context.MODE_PRIVATE).getPath();
        File file = new File(hbsPath + File.separator + WHITELIST_FILE_NAME);
        File bakFile = new File(hbsPath + File.separator + WHITELIST_BACKUP_FILE_NAME);

        // Each file is deleted only if it exists. A failed delete is logged, not thrown, so the
        // backup is still tried when the main file cannot be removed. A later reload finds no file
        // and returns before the swap, so the loaded map keeps its entries.
        if (file.exists()) {
            boolean filesStatus = FileUtils.deleteSingleFile(file.getAbsolutePath());
            if (!filesStatus) {
                Logger.c(LOG_TAG, "delete AppFilterWhiteList file failed");
            }
        }
        if (bakFile.exists()) {
            boolean filesStatus = FileUtils.deleteSingleFile(bakFile.getAbsolutePath());
            if (!filesStatus) {
                Logger.c(LOG_TAG, "delete AppFilterWhiteList bak file failed");
            }
        }
    }

    /**
     * getInstance
     *
     * @return AppFilterWhiteCache
     */
    public static AppFilterWhiteCache getInstance() {
        // Double-checked locking: the unlocked check skips the class lock once the instance
        // exists. The second check inside the lock stops two threads that both saw null from
        // creating two instances. The field is volatile, so other threads read a fully constructed
        // object.
        if (instance == null) {
            synchronized (AppFilterWhiteCache.class) {
                if (instance == null) {
                    instance = new AppFilterWhiteCache();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("B001")
    private synchronized void loadWhitelistFromFile() {
        Logger.p(LOG_TAG, "loadAppFilterWhiteFromFile begin");
        Context context = AppContextHolder.getAppContext();
        String hbsPath = context.getDir(HBS_DIR, Context.MODE_PRIVATE).getPath();
        String filePath = hbsPath + "/" + WHITELIST_FILE_NAME;
        // A missing file returns before the try, so the current map is kept rather than replaced.
        if (!FileUtils.fileExists(filePath)) {
            Logger.c(LOG_TAG, "AppFilterWhite: file not found " + filePath);
            return;
        }
        ConcurrentMap<String, String> newMap = new ConcurrentHashMap<>();
        try {
            // From here on a new map is built and swapped in at the end. A null parse result, a
            // null body or an exception leaves it empty or partly filled.
            ConfigServerClient configServerClient = ConfigServerClient.getInstance();
            // Parses the JSON into an AppFilterWhiteFile whose body is the list of package names.
            AppFilterWhiteFile appFilterWhiteFile = configServerClient.parseJsonFile(filePath, AppFilterWhiteFile.class);
            if (appFilterWhiteFile == null) {
                Logger.u(LOG_TAG, "App Filter White file load failed");
                return;
            }
            List<String> jsonArray = null;
            if (appFilterWhiteFile.getBody() == null) {
                Logger.u(LOG_TAG, "App Filter White List is null or empty");
            } else {
                jsonArray = appFilterWhiteFile.getBody();
                Logger.p(LOG_TAG, "App Filter White List Size: " + jsonArray.size());
            }
            // Null and empty entries are logged and skipped, but they still use up their index.
            // For example, ["a", "", "b"] gives a→index-0 and b→index-2. A name listed twice keeps
            // the index of its last occurrence.
            if (jsonArray != null && !jsonArray.isEmpty()) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    String site = jsonArray.get(i);
                    if (StringUtils.isEmpty(site)) {
                        Logger.u(LOG_TAG, "Wrong site found: " + site);
                    } else {
                        String index = "index-" + i;
                        newMap.put(site, index);
                    }
                }
            }
        } catch (RuntimeException e) {
            Logger.c(LOG_TAG, "loadAppFilterWhite RuntimeException");
        } catch (Exception e) {
            Logger.c(LOG_TAG, "loadAppFilterWhite Exception");
        } finally {
            // A single reference write: readers see either the old map or the finished new one,
            // never a map that is still being filled.
            whitelistMap = newMap;
        }
        Logger.p(LOG_TAG, "loadAppFilterWhiteFromFile ended");
    }

    /**
     * checkAppFilterWhiteList
     *
     * @param packageName packageName
     * @return boolean
     */
    public boolean checkAppFilterWhiteList(final String packageName) {
        // Exact key match on the package name. ConcurrentHashMap rejects null keys, so a null
        // packageName throws NullPointerException here.
        if (whitelistMap.containsKey(packageName)) {
            Logger.b(LOG_TAG, "Found in app filter white cache: " + packageName);
            return true;
        }
        Logger.b(LOG_TAG, "Not found in app filter white list cache: " + packageName);
        return false;
    }

    @SuppressWarnings("B001")
    public String getVersionInfo(final BaseServerConfigResponse baseServerConfigResponse) {
        StringBuilder stringBuilder = appendTitle(LOG_TAG);
        // When appendFromType returns null, only the title and whatever that call appended are
        // returned, with no head or file details.
        BaseServerConfigResponse appWhiteListResponse =
            appendFromType(stringBuilder, baseServerConfigResponse);
        if (appWhiteListResponse == null) {
            return stringBuilder.toString();
        }
        ClientHead clientHead = appWhiteListResponse.getHead();
        BaseServerConfigBody body = appWhiteListResponse.getBody();
        appendHeadInfo(stringBuilder, clientHead);
        if (body != null) {
            stringBuilder.append("  File Name : ")
                .append(StringUtils.extractFileName(body.getUrl())).append("\n");
            stringBuilder.append("  File Hash : ").append(body.getSha256()).append("\n");
        } else {
            stringBuilder.append("  Body is null").append("\n");
        }
        Context context = AppContextHolder.getAppContext();
        String hbsDirPath = context.getDir(HBS_DIR, Context.MODE_PRIVATE).getPath();
        String filePath = hbsDirPath + "/" + WHITELIST_FILE_NAME;
        // The lambda reports a missing cache file through reportMissingCache. Whether and when it
        // runs is decided by appendFileInfo.
        return appendFileInfo(filePath, stringBuilder, () -> reportMissingCache(filePath));
    }

    /**
     * Sends an ErrorReport event carrying the file path, the fixed version string and a message,
     * then logs the path.
     */
    private static void reportMissingCache(String filePath) {
        String versionName = "101_002102";
        String errMsg = "can't get security cache from " + filePath;
        EventReporter.getInstance().reportEvent(9999,
                new ErrorReport(filePath, versionName, errMsg));
        Logger.p(LOG_TAG, "getCurrentVersionInfo: can't security cache from " + filePath);
    }

    @SuppressWarnings("B001")
    @Nullable
    @Override
    public BaseServerConfigResponse getData() {
        Logger.p(LOG_TAG, "AppFilterWhiteCache getData begin");
        BaseServerConfigResponse response = getCacheDirectly();
        // The cached head is sent so the server can compare versions. With no cache or no head, a
        // fresh head from createClientHead is used.
        ClientHead clientHead = (response == null || response.getHead() == null)
                ? BasicConfigServer.createClientHead() : response.getHead();
        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult result =
                ConfigServerClient.getInstance().queryAppWhiteList(context, clientHead);
        Logger.p(LOG_TAG, "queryAppWhiteList Server code : " + result.getCode());
        // 204 yields an empty response object rather than null, and no file is downloaded.
        if (result.getCode() == 204) {
            return new BaseServerConfigResponse();
        }
        // 304 means nothing changed: the cache is read again and returned, and the map is not
        // reloaded.
        if (result.getCode() == 304) {
            return getCacheDirectly();
        }

        // Any other code is treated as carrying a new response. A null response or a null body
        // returns null, with no download and no reload.
        BaseServerConfigResponse baseServerConfigResponse = (BaseServerConfigResponse) result.getBody();
        if (baseServerConfigResponse == null) {
            Logger.u(LOG_TAG, "queryAppWhiteList getObj null");
            return null;
        }
        if (baseServerConfigResponse.getBody() == null) {
            Logger.u(LOG_TAG, "queryAppWhiteList getBody null");
            return null;
        }

        // The download goes to a temporary name in "filter_whitelist". The final and backup names
        // in "hbs" are the same ones that loadWhitelistFromFile and deleteWhitelistFiles use, so
        // the installed file is the one the reload reads.
        String localDownloadFile = context.getDir(FILTER_WHITELIST_DIR, Context.MODE_PRIVATE).getPath()
                + "/" + getTempFileName();
        Logger.p(LOG_TAG, "AppWhiteList local file will be saved to : " + localDownloadFile);
        String hbsDirPath = context.getDir(HBS_DIR, Context.MODE_PRIVATE).getPath();
        String oldfileName = hbsDirPath + "/" + WHITELIST_BACKUP_FILE_NAME;
        String fileName = hbsDirPath + "/" + WHITELIST_FILE_NAME;
        boolean isSuccessful = downloadServerFile(context,
            baseServerConfigResponse.getBody().getUrl(), baseServerConfigResponse.getBody().getSha256(),
            localDownloadFile, fileName, oldfileName, true);

        if (!isSuccessful) {
            Logger.c(LOG_TAG,"AppFilterWhiteCache: downloadServerFile failed");
            return null;
        }

        // The reload is scheduled only after a successful download. Because it runs
        // asynchronously, checkAppFilterWhiteList can still give old answers just after getData
        // returns.
        reloadAsync();
        Logger.p(LOG_TAG, "AppFilterWhiteCache getData ended");
        Logger.p(LOG_TAG, "Current Version Info: " + getVersionInfo(baseServerConfigResponse));
        return baseServerConfigResponse;
    }

    @SuppressWarnings("B001")
    @Override
    public ClientHead getClientHead() {
        BaseServerConfigResponse response = getCacheDirectly();
        if (response == null || response.getHead() == null) {
            Logger.p(LOG_TAG, getName() + ": Response  is null || ClientHead is null ");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            // With no cached response or head, a fresh head is returned with maxVer set to an
            // empty string. getData does not blank maxVer when it builds its own fresh head.
            clientHead.setMaxVer("");
            return clientHead;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        // Yields "BaseServerConfigResponse", the same name WebViewConfigCache produces, because
        // both use that data type.
        return getDataType().getSimpleName();
    }

    /**
     * reloadAsync
     */
    public void reloadAsync() {
        // Returns at once. The file parse runs on the network I/O executor and is ordered with
        // other reloads by the lock on loadWhitelistFromFile.
        AppExecutors.getInstance().getNetworkIo().submit(new Runnable() {
            @Override
            public void run() {
                loadWhitelist();
            }
        });
    }

    /**
     * loadWhitelist
     */
    public void loadWhitelist() {
        // Runs the parse on the calling thread and blocks it while another reload holds the lock.
        loadWhitelistFromFile();
    }

    @Override
    protected Class<BaseServerConfigResponse> getDataType() {
        return BaseServerConfigResponse.class;
    }
}
