/*
 * Keeps the ad-block rule list current. getData asks the config server for a newer rule file,
 * downloads it into the private hbs directory and points AdBlockManager at it, and the cached
 * server response supplies the version head for the next request. Local state is split between
 * this cache, BrowserPreferenceManager and files in app-private directories opened through getDir.
 * The preferences hold the bundled and local rule versions, the stored v2 version, the UI switch
 * and a one-time cleanup flag. Static helpers remove older-format rule files, and
 * updateEasyListV2Rule re-applies an already downloaded file without any network call.
 */
package com.huawei.browser.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.BaseServerConfigBody;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.EasyListV2Body;
import com.huawei.browser.configserver.model.EasyListV2Data;
import com.huawei.browser.configserver.model.EasyListV2Response;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.AdBlockManager;

import java.io.File;
import java.util.Optional;

/**
 * EasyListV2 Cache
 */
public class EasyListV2Cache extends ConfigServerCache<EasyListV2Response> {
    private static final String TAG = "EasyListV2Cache";
    public static final String EASYLIST_V2_NAME = "easylist_v2";
    private static final String EASYLIST_V2_BAK_NAME = "easylist_v2.bak";
    private static final String ADBLOCK_DIR = "adblock";
    private static final String ADBLOCK_OLD_NAME = "adblock.old";
    private static final String ADBLOCK_WHITELIST_NAME = "adblock_whitelist";
    private static final String ADBLOCK_FILE = "adblock";
    private static final String EASYLIST_DIR = "easylist";

    public static final String HBS_DIR = "hbs";
    private static final String EASYLIST_V2_FILE = "easylist_v2";
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms, or twelve hours, passed to the base cache as its update
     * interval.
     */
    private static final long UPDATE_INTERVAL_MS = 12 * 60 * 60 * 1000L;

    /**
     * Written only inside getInstance. volatile makes the double-checked lock publish a fully
     * constructed object to other threads.
     */
    @Nullable
    private static volatile EasyListV2Cache instance;

    public EasyListV2Cache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(),
            TAG, UPDATE_INTERVAL_MS, -1L);
    }

    /**
     * Removes the whole adblock directory. getDirPath creates the directory first if it is
     * missing, because Context.getDir creates absent directories.
     */
    private static void deleteAdBlockDir() {
        Logger.infoLog(TAG, "deleteAdBlockDir");
        FileUtils.deleteFile(getDirPath(ADBLOCK_DIR));
    }

    /**
     * delete adBlock whitelist file
     */
    public static void deleteAdBlockWhiteList() {
        Logger.infoLog(TAG, "deleteAdBlockWhiteList");
        String filePath = getDirPath(HBS_DIR);
        File whiteListFile = new File(filePath + File.separator + ADBLOCK_WHITELIST_NAME);
        // A missing file is only logged and is not treated as an error. A failed delete is also
        // only logged, and the method returns normally either way.
        if (whiteListFile.exists()) {
            boolean result = FileUtils.deleteSingleFile(whiteListFile.getAbsolutePath());
            if (!result) {
                Logger.errorLog(TAG, "delete adBlock whitelist file failed");
            }
        } else {
            Logger.infoLog(TAG, "adBlock whitelist file is not existing");
        }
    }

    /**
     * delete all old adBlock file, it will call when use new easyListV2
     */
    public static void deleteAllOldAdBlockFiles() {
        // The preference flag makes this cleanup run only once, and later calls return here. The
        // flag is set after all four steps even if a deletion failed, because those failures are
        // only logged.
        if (BrowserPreferenceManager.getInstance().isOldAdBlockDeleted()) {
            Logger.infoLog(TAG, "has deleted!");
            return;
        }
        Logger.infoLog(TAG, "deleteAllOldAdBlockFile");
        deleteAdBlockDir();
        deleteEasyListDir();
        deleteEasyListFiles();
        deleteAdBlockWhiteList();
        BrowserPreferenceManager.getInstance().setOldAdBlockDeleted(true);
    }

    private static void deleteEasyListDir() {
        Logger.infoLog(TAG, "deleteEasyListDir");
        FileUtils.deleteFile(getDirPath(EASYLIST_DIR));
    }

    /**
     * delete easyList old rules file
     */
    public static void deleteEasyListFiles() {
        deleteEasyListFilesIn(HBS_DIR);
    }

    /**
     * Handles the legacy pair in the given directory: the rule file adblock and its backup
     * adblock.old. Each is checked and deleted on its own, so one missing or failing file does not
     * stop the other.
     */
    private static void deleteEasyListFilesIn(String dir) {
        Logger.infoLog(TAG, "deleteEasyListFile");
        String filePath = getDirPath(dir);
        File easyList = new File(filePath + File.separator + ADBLOCK_FILE);
        File easyListBak = new File(filePath + File.separator + ADBLOCK_OLD_NAME);
        if (easyList.exists()) {
            boolean result = FileUtils.deleteSingleFile(easyList.getAbsolutePath());
            if (!result) {
                Logger.errorLog(TAG, "delete EasyList file failed");
            }
        } else {
            Logger.infoLog(TAG, "EasyList file is not existing");
        }
        if (easyListBak.exists()) {
            boolean result = FileUtils.deleteSingleFile(easyListBak.getAbsolutePath());
            if (!result) {
                Logger.errorLog(TAG, "delete EasyList bak file failed");
            }
        } else {
            Logger.infoLog(TAG, "EasyList bak file is not existing");
        }
    }

    /**
     * delete easyList2 old rules file
     */
    public static void deleteEasyListV2Files() {
        deleteEasyListV2FilesIn(HBS_DIR);
    }

    /**
     * Same pattern for the v2 pair, easylist_v2 and easylist_v2.bak. These are the very files
     * getData writes, so calling this removes the rules that updateEasyListV2Rule would re-apply.
     */
    private static void deleteEasyListV2FilesIn(String dir) {
        String filePath = getDirPath(dir);
        File easyListV2 = new File(filePath + File.separator + EASYLIST_V2_FILE);
        File easyListV2Bak = new File(filePath + File.separator + EASYLIST_V2_BAK_NAME);
        if (easyListV2.exists()) {
            boolean result = FileUtils.deleteSingleFile(easyListV2.getAbsolutePath());
            if (!result) {
                Logger.errorLog(TAG, "delete EasyListV2 file failed");
            }
        } else {
            Logger.infoLog(TAG, "EasyList v2 file is not existing");
        }
        if (easyListV2Bak.exists()) {
            boolean result = FileUtils.deleteSingleFile(easyListV2Bak.getAbsolutePath());
            if (!result) {
                Logger.errorLog(TAG, "delete EasyListV2 bak file failed");
            }
        } else {
            Logger.infoLog(TAG, "EasyList bak v2 file is not existing");
        }
    }

    /**
     * Context.getDir returns the app-private directory of that name and creates it if needed.
     * Every path built from this therefore points inside app storage, even on first use.
     */
    private static String getDirPath(String dir) {
        return AppContextHolder.getAppContext().getDir(dir, Context.MODE_PRIVATE).getPath();
    }

    /**
     * Singleton
     *
     * @return this
     */
    public static EasyListV2Cache getInstance() {
        // Double-checked locking. The first test avoids taking the lock once the instance exists,
        // and the second stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (EasyListV2Cache.class) {
                if (instance == null) {
                    instance = new EasyListV2Cache();
                }
            }
        }
        return instance;
    }

    @Override
    protected Class<EasyListV2Response> getDataType() {
        return EasyListV2Response.class;
    }

    /**
     * Get Client Head
     *
     * @return ClientHead
     */
    @Override
    public ClientHead getClientHead() {
        // With no cached response or head, a fresh head is built and its max version is blanked.
        // Otherwise the head stored with the last response is reused for the next request.
        EasyListV2Response response = getCacheDirectly();
        if (response == null || response.getHead() == null) {
            Logger.debugLog(TAG, getName() + " : Response is null or ClientHead is null");
            ClientHead clientHead = BasicConfigServer.createClientHead();
            clientHead.setMaxVer("");
            return clientHead;
        }
        return response.getHead();
    }

    @Override
    protected String getName() {
        return this.getDataType().getSimpleName();
    }

    /**
     * Produces a multi-line diagnostic text: the title, then whatever appendFromType adds, head
     * data, the configured file name and SHA-256, and details of the local easylist_v2 file. A
     * null response, or a null result from appendFromType, ends the text early.
     */
    public String buildVersionInfo(@Nullable final EasyListV2Response response) {
        StringBuilder stringBuilder = appendTitle(TAG);
        if (response == null) {
            return stringBuilder.toString();
        }
        EasyListV2Response easyListV2Response = appendFromType(stringBuilder, response);
        if (easyListV2Response == null) {
            return stringBuilder.toString();
        }

        ClientHead clientHead = easyListV2Response.getHead();
        EasyListV2Body easyListV2Body = easyListV2Response.getBody();
        appendHeadInfo(stringBuilder, clientHead);
        if (easyListV2Body == null || easyListV2Body.getObjData() == null ||
                easyListV2Body.getObjData().getDlAdEasylistCfgFileInfo() == null) {
            stringBuilder.append("  Body is null").append("\n");
        } else {
            stringBuilder.append("  File Name : ").append(
                StringUtils.extractFileName(easyListV2Body.getObjData().getDlAdEasylistCfgFileInfo().getUrl())).append("\n");
            stringBuilder.append("  File Hash : ").append(
                easyListV2Body.getObjData().getDlAdEasylistCfgFileInfo().getSha256()).append("\n");
        }
        return appendFileInfo(getDirPath(HBS_DIR) + File.separator + EASYLIST_V2_FILE, stringBuilder);
    }

    @Nullable
    @Override
    protected EasyListV2Response getData() {
        Logger.debugLog(TAG, "EasyListV2Cache getData begin");
        // The bundled version defaults to -1 when unset. Example: bundled version 5 and local
        // version 3 give isNeedUpdate true, while 3 and 3 give false.
        int apkVersion = BrowserPreferenceManager.getInstance().getEasyListApkVersion(-1);
        boolean isNeedUpdate = apkVersion > BrowserPreferenceManager.getInstance().getEasyListLocalVersion();
        Logger.infoLog(TAG, "apkVersion = " + apkVersion + ", local version = "
                + BrowserPreferenceManager.getInstance().getEasyListLocalVersion());

        EasyListV2Response response = getCacheDirectly();
        ClientHead clientHead;
        if (response == null || response.getHead() == null) {
            clientHead = BasicConfigServer.createClientHead();
            Logger.infoLog(TAG, "buildClientHead");
        } else {
            clientHead = response.getHead();
            Logger.infoLog(TAG, "get head from sp");
        }
        String oldFilePath = getDirPath(HBS_DIR) + File.separator + EASYLIST_V2_BAK_NAME;
        String destFile = getDirPath(HBS_DIR) + File.separator + EASYLIST_V2_FILE;
        // When the bundled version is newer, the local version is advanced first. The rule engine
        // is then re-pointed at the existing destination file with the cached head's version, all
        // before any network request.
        if (isNeedUpdate) {
            BrowserPreferenceManager.getInstance().setEasyListLocalVersion(apkVersion);
            AdBlockManager.getInstance().setEasyListRulesPath(destFile, String.valueOf(clientHead.getCurrentVer()));
            AdBlockManager.getInstance().updateEasyListRules();
            Logger.infoLog(TAG, "need update, head version = " + clientHead.getCurrentVer());
        }
        // The server is skipped only when the UI switch is off and no bundled update was applied.
        // A bundled update forces the query even with the switch off.
        if (!BrowserPreferenceManager.getInstance().isUiAdBlockEnabled() && !isNeedUpdate) {
            Logger.infoLog(TAG, "global switcher not open");
            return getCacheDirectly();
        }
        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult<EasyListV2Response> configResult =
                ConfigServerClient.getInstance().queryV2EasyList(context, clientHead);
        Logger.infoLog(TAG, "queryV2EasyList Server code : " + configResult.getCode());
        // HTTP 204 (No Content) yields a fresh empty response rather than the cache. HTTP 304 (Not
        // Modified) returns the cached response unchanged.
        if (configResult.getCode() == 204) {
            return new EasyListV2Response();
        }
        if (configResult.getCode() == 304) {
            return getCacheDirectly();
        }
        // Every other code reaches this validity check, and null here means this fetch produced no
        // data.
        if (!isResponseValid(configResult)) {
            Logger.infoLog(TAG, "rep body is not valid");
            return null;
        }
        EasyListV2Response easyListV2Response = configResult.getBody();
        // The download is staged in the easylist_v2 directory and then placed at destFile in hbs,
        // with oldFilePath passed as the backup location.
        String tempFilePath = getDirPath(EASYLIST_V2_NAME) + File.separator + getTempFileName();
        Logger.infoLog(TAG, "EasyListV2 local file will be saved to : " + tempFilePath);
        // isResponseValid has already required a non-empty URL and hash, so these Optional chains
        // resolve to real values at this point.
        String serverFileUrl = Optional.ofNullable(easyListV2Response)
                .map(EasyListV2Response::getBody)
                .map(EasyListV2Body::getObjData)
                .map(EasyListV2Data::getDlAdEasylistCfgFileInfo)
                .map(BaseServerConfigBody::getUrl)
                .orElse(null);
        String serverFileHash = Optional.ofNullable(easyListV2Response)
                .map(EasyListV2Response::getBody)
                .map(EasyListV2Body::getObjData)
                .map(EasyListV2Data::getDlAdEasylistCfgFileInfo)
                .map(BaseServerConfigBody::getSha256)
                .orElse(null);

        boolean result = downloadServerFile(context, serverFileUrl, serverFileHash,
                tempFilePath, destFile, oldFilePath, true);
        // On a failed download nothing below runs. The engine path, the stored version and the
        // legacy files are all left as they were.
        if (!result) {
            Logger.errorLog(TAG, "EasyListV2Cache: downloadServerFile failed");
            return null;
        }
        // The 0 fallback applies only to a missing head, which isResponseValid has already ruled
        // out. The version is passed to AdBlockManager as a string and persisted for
        // updateEasyListV2Rule.
        long headVersion = Optional.ofNullable(easyListV2Response)
                .map(EasyListV2Response::getHead)
                .map(ClientHead::getCurrentVer)
                .orElse(0L);
        AdBlockManager.getInstance().setEasyListRulesPath(destFile, String.valueOf(headVersion));
        AdBlockManager.getInstance().updateEasyListRules();
        BrowserPreferenceManager.getInstance().setEasylistV2Version(headVersion);
        Logger.infoLog(TAG, "update success, head version = " + headVersion);
        // Legacy-format files are cleaned up only after a v2 file has been downloaded and applied.
        deleteAllOldAdBlockFiles();
        Logger.infoLog(TAG, "Current Version Info: " + buildVersionInfo(easyListV2Response));
        return easyListV2Response;
    }

    /**
     * Walks the response from the outer object inward and returns false at the first missing link
     * or the first empty URL or hash, logging which one failed. The head is checked last.
     */
    boolean isResponseValid(@NonNull BasicConfigServer.ConfigResult<EasyListV2Response> configResult) {
        EasyListV2Response easyListV2Response = configResult.getBody();
        if (easyListV2Response == null) {
            Logger.warnLog(TAG, "queryV2EasyList getObj null");
            return false;
        }
        if (easyListV2Response.getBody() == null) {
            Logger.warnLog(TAG, "queryV2EasyList getBody null");
            return false;
        }
        if (easyListV2Response.getBody().getObjData() == null) {
            Logger.warnLog(TAG, "queryV2EasyList getObjData null");
            return false;
        }
        if (easyListV2Response.getBody().getObjData().getDlAdEasylistCfgFileInfo() == null) {
            Logger.warnLog(TAG, "queryV2EasyList getDlAdEasylistCfgFileInfo null");
            return false;
        }
        if (TextUtils.isEmpty(easyListV2Response.getBody().getObjData().getDlAdEasylistCfgFileInfo().getUrl())) {
            Logger.warnLog(TAG, "queryV2EasyList url is empty");
            return false;
        }
        if (TextUtils.isEmpty(easyListV2Response.getBody().getObjData().getDlAdEasylistCfgFileInfo().getSha256())) {
            Logger.warnLog(TAG, "queryV2EasyList sha256 is empty");
            return false;
        }
        if (easyListV2Response.getHead() == null) {
            Logger.warnLog(TAG, "head is null");
            return false;
        }
        return true;
    }

    /**
     * update easylist v2 rule
     */
    public void updateEasyListV2Rule() {
        Logger.infoLog(TAG, "updateEasyListV2Rule");
        // Uses the same hbs/easylist_v2 path that getData downloads to, together with the version
        // stored by setEasylistV2Version. Nothing is applied if the file has not been downloaded
        // yet.
        String easyListV2Path = AppContextHolder.getAppContext().getDir(HBS_DIR, Context.MODE_PRIVATE).getPath()
                + File.separator + EASYLIST_V2_FILE;
        if (!FileUtils.fileExists(easyListV2Path)) {
            Logger.infoLog(TAG, "easylist v2 file does not exist");
            return;
        }
        long easylistV2Version = BrowserPreferenceManager.getInstance().getEasyListV2Version();
        AdBlockManager.getInstance().setEasyListRulesPath(easyListV2Path, String.valueOf(easylistV2Version));
        AdBlockManager.getInstance().updateEasyListRules();
        Logger.infoLog(TAG, "update success, ealist v2 version = " + easylistV2Version);
    }
}
