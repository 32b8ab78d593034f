package com.huawei.hisurf.webview;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;
import com.huawei.hisurf.webview.utils.ErrorReporter;

import java.util.List;
import java.util.Map;

/**
 * Static entry points that forward to the engine helper. Nearly every call is gated on the engine
 * having initialised successfully. Before that, setters are dropped and queries return false or
 * null, so a refused call looks the same as a real negative result.
 */
@Api
public class HiSurfWebViewStatic {
    public static final String TAG = "HiSurfWebViewStatic";

    /**
     * Bit flags for choosing net-info sources. Each has its own bit so they can be OR-ed, e.g.
     * PROXY_SETTINGS | QUIC = 1 | 16 = 17.
     */
    public static final int NET_INFO_SOURCE_PROXY_SETTINGS = 1 << 0;
    public static final int NET_INFO_SOURCE_BAD_PROXIES = 1 << 1;
    public static final int NET_INFO_SOURCE_HOST_RESOLVER = 1 << 2;
    public static final int NET_INFO_SOURCE_SOCKET_POOL = 1 << 3;
    public static final int NET_INFO_SOURCE_QUIC = 1 << 4;
    public static final int NET_INFO_SOURCE_SPDY_SESSIONS = 1 << 5;
    public static final int NET_INFO_SOURCE_SPDY_STATUS = 1 << 6;
    public static final int NET_INFO_SOURCE_ALT_SVC_MAPPINGS = 1 << 7;
    public static final int NET_INFO_SOURCE_HTTP_CACHE = 1 << 8;
    public static final int NET_INFO_SOURCE_REPORTING = 1 << 9;
    /**
     * -1 has every bit set, so it covers all ten sources above and any further bit as well.
     */
    public static final int NET_INFO_ALL_SOURCES = -1;

    /**
     * Sniff content enabled, default as disabled
     *
     * @hide
     */
    @ApiVersion(9)
    public static void enableSniffContent(boolean enable) {
        // Dropped silently when the engine is not initialised. Nothing is stored here to apply
        // later.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HiSurfWebEngineInitializer.getHelper().enableSniffContent(enable);
        }
    }

    /**
     * Indicates whether sniff content is enabled, default as disabled.
     *
     * @hide
     */
    @ApiVersion(9)
    public static boolean isSniffContentEnabled() {
        // Before initialisation this reports false without asking the engine.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            return HiSurfWebEngineInitializer.getHelper().isSniffContentEnabled();
        } else {
            return false;
        }
    }

    /**
     * Sets the maximum size of the applications/stream resources'content. If larger
     * than this value, resources should not be delivered to applications for
     * decompression. This method has no effect when SniffContent is disabled.
     *
     * @param maxSize The max size of stream may be sent to applications for decompress
     * @hide
     */
    @ApiVersion(9)
    public static void setMaxSniffSize(int maxSize) {
        // No range check is made here; the value reaches the engine unchanged. Per the contract
        // above, it only matters while sniffing is enabled.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HiSurfWebEngineInitializer.getHelper().setMaxSniffSize(maxSize);
        }
    }

    /**
     * Returns null, not an empty array, when the engine is not initialised, so callers must handle
     * null.
     */
    public static Uri[] parseResult(int reqcode, Intent data){
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            return HiSurfWebEngineInitializer.getHelper().parseFileChooserResult(reqcode, data);
        }
        return null;
    }

    /**
     * The deprecated method for prepareForPageLoad(url, preconnectable, numSockets).
     *
     * @param url url address
     * @param numSockets number of sockets to preconnect to
     * @hide
     */
    @ApiVersion(5)
    @Deprecated
    public static void prepareForPageLoad(String url, int numSockets) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            // Forces preconnectable to true and passes the socket count unchecked, unlike the
            // three-argument overload. This call also passes 1 where that overload passes 2 as the
            // second argument.
            HiSurfWebEngineInitializer.getHelper().prepareForPageLoad(url, numSockets, true, 1);
        }
    }

    /**
     * Preconnects or warmups socket connections to specified url.
     *
     * @param numSockets number of sockets to preconnect to
     * @hide
     */
    @ApiVersion(9)
    public static void prepareForPageLoad(String url, boolean preconnectable, int numSockets) {
        // Both argument checks run before the engine check, so an invalid call is logged even when
        // the engine is not up.
        if (!preconnectable){
            Log.e(TAG, "The preconnectable is false.");
            return;
        }

        // Accepted socket counts are 1 to 6 inclusive. Zero, negatives and 7 or more are rejected
        // with a log, not clamped.
        if ((numSockets > 6) || (numSockets <= 0)) {
            Log.e(TAG, "The number of preconnect sockets is invalid.");
            return;
        }

        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "prepare for page load");
            // preconnectable is always true here, because false returned above.
            HiSurfWebEngineInitializer.getHelper().prepareForPageLoad(url, 2, preconnectable, numSockets);
        }
    }

    @ApiVersion(5)
    public static UrlEncodeInfo queryUrlEncodeInfo(String url) {
        // Stays null when the engine is not initialised.
        UrlEncodeInfo info = null;
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "queryUrlEncodeInfo");
            info = HiSurfWebEngineInitializer.getHelper().queryUrlEncodeInfo(url);
        }

        return info;
    }

    /**
     * Whether enable cloud config for media
     *
     * @param enabled
     * @hide
     */
    @ApiVersion(5)
    public static void setEnableCloudConfigForMedia(boolean enabled) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "setEnableCloudConfigForMedia");
            HiSurfWebEngineInitializer.getHelper().setEnableCloudConfigForMedia(enabled);
        }
    }

    /**
     * Whether enable UA from cloud config
     *
     * @param enbaled
     * @hide
     */
    @ApiVersion(5)
    public static void setEnableCloudConfigForUA(boolean enbaled) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "setEnableCloudConfigForUA");
            HiSurfWebEngineInitializer.getHelper().setEnableCloudConfigForUA(enbaled);
        }
    }

    /**
     * Whether enable predictors
     *
     * @param enabled
     * @hide
     */
    @ApiVersion(5)
    @Deprecated
    public static void enablePredictors(boolean enabled) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HiSurfWebEngineInitializer.getHelper().enablePredictors(enabled);
        }
    }

    /**
     * Set exeptions list for can accept cookies set
     * @param exeptions  urls not trust list.
     * @param accept whether to accept cookies
     * @hide
     */
    @ApiVersion(5)
    public static void setExceptionListForAcceptCookies(String[] exeptions, boolean accept) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "setExceptionListForAcceptCookies accept=" + accept);
            // Uses list kind 0 for cookies; the JavaScript setter below uses kind 2 on the same
            // helper call.
            HiSurfWebEngineInitializer.getHelper().setUrlExceptionList(0, exeptions, accept);
        }
    }

    /**
     * Set exeptions list for can use javaScript or not
     * @param exeptions  urls not trust list.
     * @param enabled whether to accept javascript
     * @hide
     */
    @ApiVersion(5)
    public static void setExceptionListForJavaScriptEnabled(String[] exeptions, boolean enabled) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "setExceptionListForJavaScriptEnabled enabled=" + enabled);
            // List kind 2; the cookie setter shares this call with kind 0.
            HiSurfWebEngineInitializer.getHelper().setUrlExceptionList(2, exeptions, enabled);
        }
    }

    /**
     * set network Timeout
     * @param second  network timeout second.
     * @hide
     */
    @ApiVersion(5)
    public static void setNetworkTimeout(int second) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "SetNetworkTimeout second=" + second);
            HiSurfWebEngineInitializer.getHelper().setNetworkTimeout(second);
        }
    }

    /**
     * @param statsCallback callback
     * @hide
     */
    @ApiVersion(5)
    public static void setOperationStatisticsCallback(OperationStatisticsCallback statsCallback) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "OpsStat setOperationStatisticsCallback: " + statsCallback);
            HiSurfWebEngineInitializer.getHelper().setOperationStatisticsCallback(statsCallback);
        }
    }

    /**
     * @param size number of AwContents, capped at 50
     * @hide
     */
    @ApiVersion(2)
    public static void setAwContentsNumber(int size) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            // Only the upper bound is enforced: 80 becomes 50, while 0 or a negative size is
            // passed through unchanged.
            if (size > 50){
                size = 50;
            }

            HiSurfWebEngineInitializer.getHelper().setAwContentsNumber(size);
        }
    }

    /**
     * @param version config file version
     * @hide
     */
    @ApiVersion(2)
    public static void updateBrowserEngineConfig(String version) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "updateBrowserEngineConfig");
            HiSurfWebEngineInitializer.getHelper().updateBrowserEngineConfig(version);
        }
    }



	/**
     * @param configName config file name
     * @param install install state
	 * @hide
     */
    @ApiVersion(6)
    public static void updateBrowserEngineGlobalConfig(String configName, String install) {
		if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
			Log.i(TAG, "updateBrowserEngineGlobalConfig");
			HiSurfWebEngineInitializer.getHelper().updateBrowserEngineGlobalConfig(configName, install);
		}
    }

    /**
     * @param version user agent
     * @param urls urls need change UA
     * @hide
     */
    @ApiVersion(2)
    public static void setUAForUrls(String version, String[] urls) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "updateUserSetUA");
            HiSurfWebEngineInitializer.getHelper().setUAForUrls(version, urls);
        }
    }

    /**
     *  notifyPermissionStatusChange
     * @param permission permission
     * @param urls urls need change Permission
     * @hide
     */
    @ApiVersion(9)
    public static void notifyPermissionStatusChange(String permission, String[] urls) {
        // Gated on isWebEngineReady rather than the init-success check the other methods use, so
        // whether it runs can differ from them.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineReady()) {
            Log.i(TAG, "notifyPermissionStatusChange");
            HiSurfWebEngineInitializer.getHelper().notifyPermissionStatusChange(permission, urls);
        }
    }

    /**
     *  set service worker cookie allow list
     * @param allowList allow list
     * @hide
     */
    @ApiVersion(8)
    public static void setServiceWorkerCookieAllowList(String[] allowList) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            // allowList must be non-null once the engine is up, since its length is read for the
            // log before forwarding.
            Log.i(TAG, "set service worker cookie allow list, the list size =" + allowList.length);
            HiSurfWebEngineInitializer.getHelper().setServiceWorkerCookieAllowList(allowList);
        }
    }

    /**
     *
     * @param configFile path of tbw file
     * @hide
     */
    @ApiVersion(3)
    public static void setTBWFilePath(String configFile) {
        // Unlike most setters here, a call before initialisation leaves a log line instead of
        // being dropped silently.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "setTBWFilePath config file:  " + configFile);
            HiSurfWebEngineInitializer.getHelper().setTBWFilePath(configFile);
        } else {
            Log.i(TAG, "setTBWFilePath failed due to webengine is not ready");
        }
    }
    /**
     * Sets the adaptive relayout JS config file
     *
     * @param configFile path of adaptiverelayout file
     * @param singleVersion version of the config file
     * @hide
     */
    @ApiVersion(8)
    public static void setAdaptiveRelayoutJS(String configFile, String singleVersion) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "[ditto] setAdaptiveRelayoutJS config file:  " + configFile + " version: " + singleVersion);
            HiSurfWebEngineInitializer.getHelper().setAdaptiveRelayoutJS(configFile, singleVersion);
        } else {
            Log.i(TAG, "[ditto] setAdaptiveRelayoutJS failed due to webengine is not ready");
        }
    }

    /**
     *
     * @hide
     */
    @ApiVersion(8)
    public static void updateAdaptiveRelayoutJS() {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "updateAdaptiveRelayoutJS config file");
            HiSurfWebEngineInitializer.getHelper().updateAdaptiveRelayoutJS();
        } else {
            Log.i(TAG, "updateAdaptiveRelayoutJS failed due to webengine is not ready");
        }
    }

    /**
     * Indicates whether this url hits the adaptive relayout whitelist
     *
     * @param url of this website
     * @hide
     */
    @ApiVersion(8)
    public static boolean isHitAdaptiveRelayoutWhiteList(String url) {
        // false means either the url is not listed or the engine is not ready.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "isHitAdaptiveRelayoutWhiteList config file");
            return HiSurfWebEngineInitializer.getHelper().isHitAdaptiveRelayoutWhiteList(url);
        }
        Log.i(TAG, "isHitAdaptiveRelayoutWhiteList failed due to webengine is not ready");
        return false;
    }

    /**
     * Set adaptive relayout blacklist
     *
     * @param urlList urls for blacklist
     * @hide
     */
    @ApiVersion(8)
    public static void setAdaptiveRelayoutBlackList(String[] urlList) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HiSurfWebEngineInitializer.getHelper().setAdaptiveRelayoutBlackList(urlList);
        }
    }

    /**
     * Set adaptive relayout whitelist
     *
     * @param urlList urls for whitelist
     * @hide
     */
    @ApiVersion(8)
    public static void setAdaptiveRelayoutWhiteList(String[] urlList) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HiSurfWebEngineInitializer.getHelper().setAdaptiveRelayoutWhiteList(urlList);
        }
    }

    /**
     * Deprecated API, view logs of onLine
     * @param callback callback
     * @hide
     */
    @ApiVersion(1)
    @Deprecated
    public static void dumpNetInfo(ValueCallback<String> callback) {
        // Not implemented here, only logs where to find the replacement
        android.util.Log.i(TAG, "deprecated in sdk version 3. please use " +
                "webview.getHiSurfWebViewExtension().dumpNetInfo(ValueCallback<String> callback) instead");
    }

    /**
     * Deprecated API, whether to enable webview cache
     * @param enable whether to enable webview cache
     * @hide
     */
    @ApiVersion(2)
    public static void enableWebViewCache(boolean enable) {
        // Not implemented here, only logs where to find the replacement
        android.util.Log.i(TAG, "deprecated in sdk version 3. please use " +
                "webview.getHiSurfWebSettingsExtension().enableWebViewCache(boolean enabled) instead");
    }

    /**
     * 是否使能cookie丢弃
     * @param enable is
     * @hide
     */
    @ApiVersion(3)
    public static void enableBlockTrackingCookies(boolean enable) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "enableBlockTrackingCookies enbaled " + enable);
            HiSurfWebEngineInitializer.getHelper().enableBlockTrackingCookies(enable);
        } else {
            Log.i(TAG, "enableBlockTrackingCookies failed due to webengine is not ready");
        }
    }

    /**
     * 是否使能白名单cookie
     * @param allowList set
     * @hide
     */
    @ApiVersion(8)
    public static void setBlockTrackingCookiesWhiteList(String[] allowList) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            // Same precondition: allowList must be non-null, because its length is logged first.
            Log.i(TAG, "set tracking cookies in whitelist from blocking, the list size =" + allowList.length);
            HiSurfWebEngineInitializer.getHelper().setBlockTrackingCookiesWhiteList(allowList);
        }
    }

    /**
     * 通知app lifecycle
     *@param mode mode
     * @hide
     */
    @ApiVersion(8)
    public static void notifyApplicationStateChanged(int mode) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "notify application state changed, and the state is " + mode);
            HiSurfWebEngineInitializer.getHelper().notifyApplicationStateChanged(mode);
        }
    }

    /**
     *
     *@param fontName
     * @param fontPath
     *@return state
     * @hide
     */
    @ApiVersion(9)
    public static boolean addLocalFont(String fontName, String fontPath) {
        // false covers both an uninitialised engine and any failure the helper reports.
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            return HiSurfWebEngineInitializer.getHelper().addLocalFont(fontName, fontPath);
        }
        return false;
    }

    /**
     *  Set global config list path
     * @param listName list name
     * @param listPath path list name
     * @hide
     */
    @ApiVersion(9)
    public static void setGlobalListConfigPath(String listName, String listPath) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "setGlobalListConfigPath");
            HiSurfWebEngineInitializer.getHelper().setGlobalListConfigPath(listName, listPath);
        }
    }

    /**
     * 添加addAdditionalHttpHeaders 生效白名单
     * @param matcherCfg  cofig
     * @param whitelist list
     * @param urls urls
     * @hide
     */
    @ApiVersion(9)
    public static void addAllowListForAddHttpHeaders(String urls, List<String> matcherCfg, Map<String, String> whitelist) {
        // urls and whitelist must be non-null or the call is ignored. matcherCfg is not checked
        // and goes through as given, null included.
        if ((urls != null) && (whitelist != null) && HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "add allow list for add additional http headers");
            HiSurfWebEngineInitializer.getHelper().addAllowListForAddHttpHeaders(urls, matcherCfg, whitelist);
        }
    }

    /**
     * Del whitelist for add Additional HttpHeaders
     * @param matcherCfg  cofig
     * @param whitelist list
     * @param url url
     * @hide
     */
    @ApiVersion(9)
    public static void delAllowListForAddHttpHeaders(String url, List<String> matcherCfg, List<String> whitelist) {
        // Same rule: url and whitelist are required, while matcherCfg may be null.
        if ((url != null) && (whitelist != null) && HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "delete allow list for add additional http headers");
            HiSurfWebEngineInitializer.getHelper().delAllowListForAddHttpHeaders(url, matcherCfg, whitelist);
        }
    }

    /**
     * Set URL list to assign run in shared process.
     * @param type URL list sharing type
     * @param blackList black list
     * @hide
     */
    @ApiVersion(8)
    public static void addSharedProcessUrls(int type, String[] blackList) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            HiSurfWebEngineInitializer.getHelper().addSharedProcessUrls(type, blackList);
        }
    }

    /**
     * Set logger callback
     * @param loggerCallback callback
	 * @hide
     */
    public static void setLoggerCallback(LoggerCallback loggerCallback) {
        // A null callback is ignored rather than forwarded.
        if (loggerCallback != null) {
            if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
                HiSurfWebEngineInitializer.getHelper().setLoggerCallback(loggerCallback);
            }
        }
    }

    /**
     * Set logger uplod callback
     * @param loggerUploadCallback callback
	 * @hide
     */
    public static void setLoggerUploadCallback(LoggerUploadCallback loggerUploadCallback) {
        // ErrorReporter gets the callback first and unconditionally, including null and before
        // initialisation. The engine only receives a non-null callback, and only after successful
        // init.
        ErrorReporter.setLoggerUploadCallback(loggerUploadCallback);
        if (null != loggerUploadCallback) {
            if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
                HiSurfWebEngineInitializer.getHelper().setLoggerUploadCallback(loggerUploadCallback);
            }
        }
    }

    /**
     * Start capture net-log to file
     * @param logCfgPath string
	 * @hide
     */
    public static void startNetLogCapture(String logCfgPath) {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "startNetLogCapture: "+logCfgPath);
            HiSurfWebEngineInitializer.getHelper().startNetLogCapture(logCfgPath);
        }
    }

    /**
     * Stop capture net-log to file
     *
	 * @hide
     */
    public static void stopNetLogCapture() {
        if (HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            Log.i(TAG, "stopNetLogCapture");
            HiSurfWebEngineInitializer.getHelper().stopNetLogCapture();
        }
    }

    /**
     * Deprecated API, does nothing
	 * @hide
     */
    @ApiVersion(8)
    @Deprecated
    public static void enableThemeFont(boolean enable) {

    }

}
