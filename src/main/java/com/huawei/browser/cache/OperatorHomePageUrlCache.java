/*
 * Supplies the operator home page URL from two sources: a config-server response held as this
 * cache's value, and operator XML files whose paths come from a reflected getCfgFile call. getData
 * queries the server with the cached head. It returns an empty response on 204 and the cache on
 * 304; otherwise it sends the new response through BrowserDispatcher with id 319 and returns it.
 * getUrlFromConfig tries the dict config, then the device config, and on China-region system-app
 * builds the common config last. scheduleCustBookmarkUpdate reads the bookmark dict config on the
 * network executor and updates preset bookmarks when the parsed folder reports a change. Every XML
 * read goes through readFile, which pairs a found status with the parsed object.
 */
package com.huawei.browser.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.bookmarks.PresetBookmarkProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.OperatorHomePageUrlResponse;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BaseConfigXmlParser;
import com.huawei.browser.operator.BookmarkDictXmlParser;
import com.huawei.browser.operator.CustomBookmarksFolder;
import com.huawei.browser.operator.HomepageConfigXmlParser;
import com.huawei.browser.operator.HomepageDictXmlParser;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;

public class OperatorHomePageUrlCache extends ConfigServerCache<OperatorHomePageUrlResponse> {
    private static final String TAG = "OperatorHomePageUrlCache";

    /**
     * Public only for tests; other code goes through getInstance. volatile supports the
     * double-checked locking there.
     */
    @Nullable
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public static volatile OperatorHomePageUrlCache instance;

    /**
     * These paths are never opened directly; they are flags passed to getCfgFile, which returns
     * the matching File.
     */
    private static final String DICT_BROWSER_CONFIG_PATH = "xml/dict_browser_config.xml";
    private static final String DICT_BOOKMARKS_CONFIG_PATH = "xml/dict_bookmarks_config.xml"; // 预置书签的配置文件
    private static final String HW_BROWSER_CONFIG_PATH = "xml/hw_browser_config.xml";
    private static final String HN_BROWSER_CONFIG_PATH = "xml/hn_browser_config.xml";
    private static final String BROWSER_CONFIG_PATH = "xml/browser_config.xml";
    // 获取运营商路径方法
    private static final String GET_CFG_FILE_METHOD = "getCfgFile";

    /**
     * The first element of every read pair is one of these; callers unbox it and compare it with
     * FOUND_STATUS.
     */
    private static final int NOT_FOUND_STATUS = -1;
    public static final int FOUND_STATUS = 1;

    private OperatorHomePageUrlCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(),
            "OperatorHomePageUrlCache", -1L, -1L);
    }

    /**
     * 从运营商配置文件中获取预置书签.
     *
     * @return 读取状态和书签配置
     */
    @NonNull
    private Pair<Integer, CustomBookmarksFolder> getBookmarksFromDictConfig() {
        Logger.infoLog(TAG, "enter getBookmarksFromDictConfig");
        String filePath = getFilePathByInvoke(DICT_BOOKMARKS_CONFIG_PATH);
        return readBookmarkConfig(filePath, new BookmarkDictXmlParser());
    }

    /**
     * 利用反射，通过getCfgFile方法去获取相应的运营商配置文件路径.
     *
     * @param fileNameFlag 文件名标记
     * @return 返回文件路径，不存在时返回null
     */
    @Nullable
    private String getFilePathByInvoke(String fileNameFlag) {
        Logger.infoLog(TAG, "enter getFilePathByInvoke " + fileNameFlag);
        Class[] cls = new Class[]{String.class, int.class};
        Object[] params = new Object[]{fileNameFlag, 0};
        Object result = null;

        try {
            Class hwCfgFilePolicy = ReflectSdkClass.getInterface().getHwCfgFilePolicy();
            Method method = Reflect.getMethod(hwCfgFilePolicy, GET_CFG_FILE_METHOD, cls);
            Object newInstance = Reflect.newInstance(hwCfgFilePolicy);
            result = Reflect.invoke(newInstance, method, params);
        } catch (NoClassDefFoundError e) {
            Logger.errorLog(TAG, "invoke error! throws NoClassDefFoundError, " + e.getMessage());
        } catch (Throwable e) {
            Logger.errorLog(TAG, "invoke error! throws Throwable, " + e.getMessage());
        }
        if (result == null) {
            Logger.errorLog(TAG, "invoke result is null, " + fileNameFlag);
            return null;
        }
        if (!(result instanceof File)) {
            Logger.errorLog(TAG, "invoke result is invalid, " + fileNameFlag);
            return null;
        }
        try {
            return ((File) result).getAbsolutePath();
        } catch (ClassCastException e) {
            Logger.errorLog(TAG, "getFilePathByInvoke, error! throws ClassCastException, " + e.getMessage());
            return null;
        }
    }

    @NonNull
    private Pair<Integer, String> getUrlFromCommonConfig() {
        Logger.infoLog(TAG, "enter getUrlFromCommonConfig");
        String filePath = getFilePathByInvoke(BROWSER_CONFIG_PATH);
        return readHomepageConfig(filePath, new HomepageConfigXmlParser());
    }

    @NonNull
    private Pair<Integer, String> getUrlFromDictConfig() {
        Logger.infoLog(TAG, "enter getUrlFromDictConfig");
        String filePath = getFilePathByInvoke(DICT_BROWSER_CONFIG_PATH);
        return readHomepageConfig(filePath, new HomepageDictXmlParser());
    }

    @NonNull
    private Pair<Integer, String> getUrlFromHwConfig() {
        Logger.infoLog(TAG, "enter getUrlFromHwConfig");
        String filePath = RomUtils.isBuildAtLeastMagic6()
            ? getFilePathByInvoke(HN_BROWSER_CONFIG_PATH)
            : getFilePathByInvoke(HW_BROWSER_CONFIG_PATH);
        return readHomepageConfig(filePath, new HomepageConfigXmlParser());
    }

    public static OperatorHomePageUrlCache getInstance() {
        if (instance == null) {
            synchronized (OperatorHomePageUrlCache.class) {
                if (instance == null) {
                    instance = new OperatorHomePageUrlCache();
                }
            }
        }
        return instance;
    }

    /**
     * 更新预置书签数据.
     * 读取运营商XML文件中的书签配置，并更新现有预置书签数据
     */
    private static void updateCustBookmark() {
        Logger.infoLog(TAG, "updateCustBookmark start");
        final OperatorHomePageUrlCache operatorHomePageUrlCache = OperatorHomePageUrlCache.getInstance();
        final Pair<Integer, CustomBookmarksFolder> pair = operatorHomePageUrlCache.getBookmarksFromDictConfig();
        if (SafeUnbox.unbox(pair.first) != OperatorHomePageUrlCache.FOUND_STATUS) {
            Logger.warnLog(TAG, "updateCustBookmark, bookmarks_config.xml not found");
            return;
        }
        final CustomBookmarksFolder custBookmarksFolder = pair.second;
        if (custBookmarksFolder == null) {
            Logger.warnLog(TAG, "updateCustBookmark, pair.second == null");
            PresetBookmarkProvider.getInstance().updateAllAsync(null);
            return;
        }
        if (!custBookmarksFolder.getChanged()) {
            // 书签文件没有改变，不需要更新
            Logger.infoLog(TAG, "updateCustBookmark, customBookmarksFolder is not changed");
            return;
        }
        PresetBookmarkProvider.getInstance().updateAllAsync(custBookmarksFolder.getPresetBookmarks());
    }

    @NonNull
    private Pair<Integer, CustomBookmarksFolder> readBookmarkConfig(@Nullable String filePath, BaseConfigXmlParser parser) {
        Logger.infoLog(TAG, "enter readBookmarkConfig");
        final Pair<Integer, Object> pair = readFile(filePath, parser);
        if (pair.second == null) {
            return new Pair<>(pair.first, null);
        }
        if (pair.second instanceof CustomBookmarksFolder) {
            return new Pair<>(pair.first, ((CustomBookmarksFolder) pair.second));
        } else {
            Logger.errorLog(TAG, "readBookmarkConfig, class cast failed");
            return new Pair<>(pair.first, null);
        }
    }

    @NonNull
    private Pair<Integer, Object> readFile(@Nullable String filePath, BaseConfigXmlParser parser) {
        Logger.infoLog(TAG, "enter readFile");
        Pair<Integer,Object> returnPair = new Pair<>(NOT_FOUND_STATUS, null);
        FileInputStream fin = null;
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            Logger.errorLog(TAG, "file path is empty");
            return returnPair;
        }
        try {
            fin = new FileInputStream(new File(filePath));
            Object object = parser.parse(fin);
            Logger.infoLog(TAG, "file state is normal");
            returnPair = new Pair<>(FOUND_STATUS, object);
        } catch (FileNotFoundException e) {
            Logger.errorLog(TAG, "not found config xml");
            ErrorReport report = new ErrorReport(filePath, "101_002102", "not found config xml:" + e.getMessage());
            EventReporter.getInstance().reportEvent(9999, report);
        } finally {
            CloseUtils.close(fin);
        }
        // The status is still NOT_FOUND here only when the file could not be opened.
        if (returnPair.first == NOT_FOUND_STATUS) {
            Logger.infoLog(TAG, "file state not found");
        }
        return returnPair;
    }

    @NonNull
    private Pair<Integer, String> readHomepageConfig(@Nullable String filePath, BaseConfigXmlParser parser) {
        final Pair<Integer, Object> pair = readFile(filePath, parser);
        if (pair.second == null) {
            return new Pair<>(pair.first, null);
        }
        if (pair.second instanceof String) {
            return new Pair<>(pair.first, ((String) pair.second));
        } else {
            Logger.errorLog(TAG, "readHomepageConfig, class cast failed");
            return new Pair<>(pair.first, null);
        }
    }

    @Override
    @Nullable
    protected OperatorHomePageUrlResponse getData() {
        Logger.infoLog(TAG, "OperatorHomePageUrlCache getData begin");
        OperatorHomePageUrlResponse response = getCacheDirectly();
        // The cached head carries the previous response's head into the query; a new head is built
        // only when there is no cache or head.
        ClientHead head = response != null && response.getHead() != null
            ? response.getHead()
            : BasicConfigServer.createClientHead();
        BasicConfigServer.ConfigResult result = ConfigServerClient.getInstance().queryOperatorHomePage(
            AppContextHolder.getAppContext(), head);
        Logger.infoLog(TAG, "queryOperatorHomePage Server code : " + result.getCode());
        // 返回空值
        if (result.getCode() == 204) {
            Logger.errorLog(TAG, "queryOperatorHomePage Server code : 204 means no operator homepage url");
            return new OperatorHomePageUrlResponse();
        }
        // 返回未修改
        if (result.getCode() == 304) {
            Logger.errorLog(TAG, "queryOperatorHomePage Server code : 304");
            return getCacheDirectly();
        }
        OperatorHomePageUrlResponse urlResponse = (OperatorHomePageUrlResponse) result.getBody();
        if (urlResponse == null) {
            Logger.errorLog(TAG, "queryOperatorHomePage Server error : obj is null");
            return null;
        }
        // Only a newly received, non-null response is sent to the dispatcher; a null body returns
        // null first.
        BrowserDispatcher.getInstance().send(319, urlResponse);
        Logger.infoLog(TAG, "OperatorHomePageUrlCache getData finish");
        return urlResponse;
    }

    /**
     * get operator home page url from the cached configServer response.
     */
    @Nullable
    public String getOperatorHomePageUrl() {
        Logger.infoLog(TAG, "enter getOperatorHomePageUrl");
        // Reads only the cached value and never queries the server; null when nothing is cached or
        // the body is missing.
        OperatorHomePageUrlResponse response = getCacheDirectly();
        if (response == null || response.getBody() == null) {
            Logger.infoLog(TAG, "response has no operatorHomgePage key, or response.getBody() is null ");
            return null;
        }
        return response.getBody().getUrl();
    }

    @Override
    @Nullable
    public ClientHead getClientHead() {
        // With no cached response or head, a new head with an empty max version is returned;
        // otherwise the cached head.
        OperatorHomePageUrlResponse rsp = getCacheDirectly();
        if (rsp == null || rsp.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response  is null || ClientHead is null ");
            ClientHead head = BasicConfigServer.createClientHead();
            head.setMaxVer("");
            return head;
        }
        return rsp.getHead();
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    /**
     * get url from xml config file.
     */
    @Nullable
    public String getUrlFromConfig(@Nullable Context context) {
        // The cross-package check uses the application context, and the context argument is used
        // only for the system-app check.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "cross device, can not get url");
            return null;
        }

        // dict_browser_config
        Pair<Integer, String> dictResult = getUrlFromDictConfig();
        // A FOUND status returns its URL even when that URL is null, so a dict file parsed to a
        // non-String returns null without trying the device config.
        if (SafeUnbox.unbox(dictResult.first) == FOUND_STATUS) {
            Logger.infoLog(TAG, "dict_browser_config.xml exists");
            return dictResult.second;
        }
        // hw_browser_config or hn_browser_config
        Pair<Integer, String> hwResult = getUrlFromHwConfig();
        if (SafeUnbox.unbox(hwResult.first) == FOUND_STATUS) {
            Logger.infoLog(TAG, "browser_config.xml exists");
            return hwResult.second;
        }
        // Reaching here means neither the dict file nor the hn_/hw_ device file could be opened.
        Logger.infoLog(TAG, "browser_config.xml not found");
        // only china product can apply carrier
        if (!EmuiBuildVersion.isChinaRegion()) {
            Logger.infoLog(TAG, "finish update: product locale is not CN, this phone is not a carrier cust phone");
            return null;
        }
        if (context == null) {
            Logger.errorLog(TAG, "getUrlFromConfig, context is null");
            return null;
        }
        // judge is system app or not
        if (!PackageUtils.isTargetAppSystemApp(context, context.getPackageName())) {
            Logger.infoLog(TAG, "finish update: browser is not system app, this phone is not a carrier cust phone");
            return null;
        }

        // browser_config common
        Pair<Integer, String> commonResult = getUrlFromCommonConfig();
        return commonResult.second;
    }

    /**
     * 预置书签的更新.
     * 在后台线程读取运营商文件里的书签配置，并更新预置书签.
     */
    public void scheduleCustBookmarkUpdate() {
        // Cross-package builds return without scheduling; otherwise the file read runs on the
        // network IO executor and the caller never blocks.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "cross device, don't update custom bookmark");
            return;
        }

        Logger.infoLog(TAG, "enter updateCustBookmark");
        AppExecutors.getInstance().getNetworkIo().submit(OperatorHomePageUrlCache::updateCustBookmark);
    }

    @Override
    protected Class<OperatorHomePageUrlResponse> getDataType() {
        return OperatorHomePageUrlResponse.class;
    }

}
