/*
 * Bridges a web page's JavaScript calls to native browser features. pluginInitialize maps each
 * Actions name to a handler, and the bridge calls that handler with a JSONArray of arguments and a
 * CallbackContext for the reply. Most handlers forward to the nullable BrowserPluginDelegate or to
 * app singletons, often moving to the UI thread first, while the *Sync actions return a
 * PluginStatusResult directly. Listener callbacks from BrowserPluginsManager (tab, app-start and
 * notification-page changes) are pushed back to the page through webView.fireJavascriptEvent.
 * pluginInitialize must run before any action or listener callback, and destroy removes the
 * listener it adds.
 */
package com.huawei.browser.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.BookmarkHistoryActivity;
import com.huawei.browser.PackageInstallResult;
import com.huawei.browser.PackagePermissionDelegate;
import com.huawei.browser.PageModeManager;
import com.huawei.browser.SettingPersonalizedAdsActivity;
import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.SystemNightModeUtils;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.bookmarks.PresetBookmarkProvider;
import com.huawei.browser.bookmarks.mdm.MdmBookmarkProvider;
import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.model.SearchChannelFrame;
import com.huawei.browser.customtab.CustomTabActivityHelper;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.plugin.PluginStatusResult;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.browser.model.SceneInfo;
import com.huawei.browser.model.SearchChannelInfo;
import com.huawei.browser.plugins.api.ActionRequestOpenApp;
import com.huawei.browser.plugins.delegate.BrowserPluginDelegate;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchHistoryProvider;
import com.huawei.browser.search.SearchRecordReportManager;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.browser.utils.HiVisionScanUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.SearchChannelUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.feedlist.DefaultNewsFeedDetailActivity;
import com.huawei.feedskit.hwbrplugin.PluginHelper;
import com.huawei.feedskit.hwbrplugin.model.HwbrAppInfo;
import com.huawei.feedskit.hwbrplugin.model.HwbrAppPackage;
import com.huawei.feedskit.hwbrplugin.model.HwbrComponent;
import com.huawei.feedskit.hwbrplugin.model.HwbrComponentInfo;
import com.huawei.feedskit.hwbrplugin.model.HwbrSearchInfo;
import com.huawei.feedskit.hybrid.HybridBrowserPluginDelegate;
import com.huawei.feedskit.hybrid.HybridBrowserPluginHandler;
import com.huawei.feedskit.newsfeedv2.model.ClientInfo;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.InfoTransformUtils;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import customtabs.CustomTabParams;

/**
 * Communication between H5 DelegateClient and Java，handle external calls
 */
public class BrowserPlugin extends HwbrPlugin implements BrowserEvent, HybridBrowserPluginDelegate {
    private static final String TAG = "BrowserPlugin";

    // CallBack error code
    public enum ErrorCode {
        /**
         * 未知错误
         */
        UNKNOWN_ERROR(1001),

        /**
         * 无效参数
         */
        INVALID_PARAM(1002);

        /**
         * Numeric code passed to callbackContext.error; in this class only openFeedsPage reads it,
         * pairing it with ERROR_MSG_INVALID_PARAM or ERROR_MSG_UNKNOWN.
         */
        private final int value;

        /**
         * Stores the code given in the constant declaration, e.g. INVALID_PARAM gets 1002.
         */
        ErrorCode(int i) {
            value = i;
        }
    }

    /**
     * Service name passed to ExternalPluginReportManager.reportMethodInvoke when an external call
     * is reported.
     */
    public static final String SERVICE_NAME = "browser";

    // 通知页面状态key关键字
    private static final String NOTIFICATION_PAGE_STATUS_KEY = "HwbrNotificationPageStatus";

    /**
     * 重复调用延迟时间
     */
    private static final int DEFAULT_DELAY_MS = 500;

    /**
     * 通知页面打开状态
     */
    private static final String STATE_OPEN = "open";

    /**
     * 通知页面关闭状态
     */
    private static final String STATE_CLOSE = "close";

    /**
     * 应用列表包最大个数
     */
    private static final int MAX_APP_PACKAGES = 3;

    /**
     * "invalid param" error message
     */
    private static final String ERROR_MSG_INVALID_PARAM = "invalid param";

    /**
     * "unknown error" error message
     */
    private static final String ERROR_MSG_UNKNOWN = "unknown error";

    /**
     * Value handed to the delegate for a shown bar; it equals View.VISIBLE (0), so
     * parseDisplayStatus yields either this or View.GONE.
     */
    private static final int DISPLAY_FIXED = 0;

    private static final int STATUS_VISIBLE = 1;

    // 通知页面打开状态
    private static final int NOTIFICATION_STATE_OPEN = 2;

    /**
     * Channel used by openFeedsPage when argument 0 is missing or is not an int.
     */
    private static final int DEFAULT_FEEDS_TYPE = 5;

    /**
     * Minimum gap between accepted openUrlByCct calls; isNotRepeatClick rejects any call that
     * comes 500 ms or less after the last accepted one.
     */
    private static final long FAST_CLICK_INTERVAL_MS = 500L;

    /**
     * 返回键调起
     */
    private static final String EVENT_ON_BACK = "onBack";

    /**
     * 事件拦截调起
     */
    private static final String EVENT_INTERCEPT = "eventIntercept";

    /**
     * Actions that onInvokeStarted reports as external invocations. It is filled once in the
     * static block, and contains holds only for getAppStatus.
     */
    private static final List<String> EXTERNAL_ACTIONS = new ArrayList<>(1);

    static {
        // requestOpenApp is not listed here because requestOpenAppInternal reports it itself, and
        // only for pages that are not the browser's own.
        EXTERNAL_ACTIONS.add(Actions.GET_APP_STATUS);
    }

    /**
     * Decides whether a URL belongs to the browser itself; isSelfUrlPage uses the answer to route
     * requestOpenApp to the self-URL or the external handler.
     */
    public interface UrlChecker {
        boolean isBrowserSelfUrl(@Nullable String url);
    }

    /**
     * Action and event names exposed to H5 pages
     */
    public interface Actions {
        /**
         * The H5 side sends these strings as action names; each name here must match the key used
         * in pluginInitialize, or the call finds no handler.
         */
        String SET_NAV_BAR_STATUS = "setNavBarStatus";
        String GET_NAV_BAR_INFO = "getNavBarInfo";
        String REQUEST_OPEN_APP = "requestOpenApp";
        String OPEN_QR_SCAN_PAGE = "openQRScanPage";
        String PREPARE_QR_SCAN = "prepareQRScan";
        String GET_PUBLIC_HTTP_HEADER = "getPublicHttpHeader";
        String SET_TOOL_BAR_STATUS = "setToolBarStatus";
        String GET_TOOL_BAR_INFO = "getToolBarInfo";
        String GET_TAB_INFO = "getTabInfo";
        String OPEN_TAB_SWITCH = "openTabSwitch";
        String OPEN_SEARCH_PAGE = "openSearchPage";
        String OPEN_SEARCH_PAGE_EXT = "openSearchPageExt";
        String OPEN_NOTIFICATION_PAGE = "openNotificationPage";
        String IS_INTENT_REGISTERED = "isIntentRegistered";
        String EXIT_APP = "exitApp";
        String GET_APP_START_INFO = "getAppStartInfo";
        String GET_THEME_COLOR_CONFIG = "getThemeColorConfig";
        /**
         * The ON_* names are event names, not actions: pluginInitialize adds them to the listeners
         * list, and the matching callbacks fire them with fireJavascriptEvent.
         */
        String ON_APP_START_CHANGED = "onAppStartChanged";
        String ON_NOTIFICATION_PAGE_STATUS_CHANGED = "onNotificationPageStatusChanged";
        String START_SEARCH = "startSearch";
        String ON_TAB_INFO_CHANGED = "onTabInfoChanged";
        String OPEN_URL_BY_CCT = "openUrlByCct";
        String GET_BOOKMARK_NUMBER = "getBookmarkNumber";
        String GET_HISTORY_NUMBER = "getHistoryNumber";
        String GET_DOWNLOAD_NUMBER = "getDownloadNumber";
        String OPEN_DOWNLOAD_PAGE = "openDownloadPage";
        String OPEN_HISTORY_PAGE = "openHistoryPage";
        String OPEN_BOOKMARK_PAGE = "openBookmarkPage";
        String OPEN_COMMENT_MESSAGE_CENTER = "openCommentMessageCenter";
        String OPEN_FOLLOW_PAGE = "openFollowPage";
        String OPEN_PERSONAL_AD_PAGE = "openPersonalAdPage";
        String GET_CLIENT_INFO = "getClientInfo";
        String GET_FEEDS_SERVER_DOMAIN = "getFeedsServerDomain";
        String GET_BROWSER_SERVER_DOMAIN = "getBrowserServerDomain";
        String GET_APP_STATUS = "getAppStatus";
        String GET_APP_INFO = "getAppInfo";
        String SHOW_SET_NETWORK = "showSetNetwork";
        String OPEN_FEEDS_PAGE = "openFeedsPage";
        /**
         * Names ending in Sync go into the syncActions map, and their handlers return a
         * PluginStatusResult instead of replying through a CallbackContext.
         */
        String GET_WEBVIEW_MODE_SYNC = "getWebviewModeSync";
        String GET_NATIVE_DEFAULT_COMPONENT_INFO_SYNC = "getNativeDefaultComponentInfoSync";
        String HIDE_NATIVE_COMPONENT = "hideNativeComponent";
        String GET_NATIVE_CURRENT_COMPONENT_INFO_SYNC = "getNativeCurrentComponentInfoSync";
        String SHOW_NATIVE_COMPONENT = "showNativeComponent";
        String GET_LAYOUT_FEATURE_SYNC = "getLayoutFeatureSync";
        String WEB_LOAD_FAIL = "webLoadFail";
    }

    /**
     * May be null; each handler that uses it checks first, and usually replies with unknownError
     * or does nothing when it is absent.
     */
    @Nullable
    private final BrowserPluginDelegate delegate;

    /**
     * Built in pluginInitialize and null until then; requestOpenAppInternal uses it for pages that
     * isSelfUrlPage accepts.
     */
    @Nullable
    private ActionRequestOpenApp selfUrlOpenAppRequest;

    /**
     * Built in pluginInitialize with the webView present at that moment; used for pages that
     * isSelfUrlPage rejects.
     */
    @Nullable
    private ActionRequestOpenApp externalOpenAppRequest;

    /**
     * Time of the last accepted openUrlByCct call in epoch milliseconds; only isNotRepeatClick
     * reads or writes it.
     */
    private long lastClickTime = 0L;

    /**
     * Set through setUrlChecker; while it is null, isSelfUrlPage treats every page with a webView
     * as the browser's own.
     */
    @Nullable
    private UrlChecker urlChecker;

    /**
     * Set through registerHybridBrowserPluginHandler; webLoadFail forwards errors to it only when
     * it is non-null.
     */
    @Nullable
    private HybridBrowserPluginHandler hybridHandler;

    /**
     * Time of the last accepted openFeedsPage call; -1 means none yet, so the first call skips the
     * 500 ms check.
     */
    private long lastFeedsOpenTime = -1L;

    /**
     * The delegate is kept as given, including null; handlers check it on each call instead of
     * failing here.
     */
    public BrowserPlugin(@Nullable BrowserPluginDelegate browserPluginDelegate) {
        this.delegate = browserPluginDelegate;
    }

    /**
     * Called once to fill the action, sync-action and listener tables. The two open-app handlers
     * are built first because they capture the delegate and the current webView. Handlers wrapped
     * in ForceSyncActionExecutor report isForceSync() as true; the others are plain method
     * references. The same call also registers this plugin with BrowserPluginsManager, which
     * destroy undoes.
     */
    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actions,
                                    @NonNull Map<String, SyncActionExecutor> syncActions, @NonNull List<String> listeners) {
        Logger.i(getPluginTag(TAG), "pluginInitialize");
        selfUrlOpenAppRequest = new OpenAppRequestHandler(delegate);
        externalOpenAppRequest = new ExternalBrowsingRequestOpenApp(webView, delegate);
        actions.put(Actions.SET_NAV_BAR_STATUS, this::setNavBarStatus);
        actions.put(Actions.GET_NAV_BAR_INFO, this::getNavBarInfo);
        actions.put(Actions.SET_TOOL_BAR_STATUS, this::setToolBarStatus);
        actions.put(Actions.GET_TOOL_BAR_INFO, this::getToolBarInfo);
        actions.put(Actions.OPEN_TAB_SWITCH, this::handleOpenTabSwitch);
        actions.put(Actions.OPEN_SEARCH_PAGE, this::handleOpenSearchPage);
        actions.put(Actions.OPEN_SEARCH_PAGE_EXT, this::handleOpenSearchPageExt);
        actions.put(Actions.OPEN_NOTIFICATION_PAGE, this::handleOpenNotificationPage);
        actions.put(Actions.GET_TAB_INFO, this::getTabInfo);
        actions.put(Actions.REQUEST_OPEN_APP, this::handleRequestOpenApp);
        actions.put(Actions.OPEN_QR_SCAN_PAGE, this::handleOpenQrScanPage);
        actions.put(Actions.PREPARE_QR_SCAN, this::handlePrepareQrScan);
        actions.put(Actions.GET_PUBLIC_HTTP_HEADER, this::handleGetPublicHttpHeader);
        // getAppStartInfo needs no arguments, so the lambda drops args and passes only the
        // callback.
        actions.put(Actions.GET_APP_START_INFO, (args, callbackContext) -> getAppStartInfo(callbackContext));
        actions.put(Actions.GET_THEME_COLOR_CONFIG, this::getThemeColorConfig);
        actions.put(Actions.START_SEARCH, this::startSearch);
        actions.put(Actions.OPEN_URL_BY_CCT, this::handleOpenUrlByCct);
        actions.put(Actions.GET_BOOKMARK_NUMBER, this::handleGetBookmarkNumber);
        actions.put(Actions.GET_HISTORY_NUMBER, this::handleGetHistoryNumber);
        actions.put(Actions.GET_DOWNLOAD_NUMBER, this::handleGetDownloadNumber);
        actions.put(Actions.OPEN_DOWNLOAD_PAGE, this::handleOpenDownloadPage);
        actions.put(Actions.GET_FEEDS_SERVER_DOMAIN, this::getFeedsServerDomain);
        actions.put(Actions.GET_BROWSER_SERVER_DOMAIN, this::handleGetBrowserServerDomain);
        actions.put(Actions.GET_CLIENT_INFO, this::handleGetClientInfo);
        // The anonymous ForceSyncActionExecutor keeps isForceSync() true from the base class and
        // overrides only execute to call the real handler.
        actions.put(Actions.OPEN_HISTORY_PAGE, new ForceSyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray array, CallbackContext callbackContext) {
                return handleOpenHistoryPage(array, callbackContext);
            }
        });
        actions.put(Actions.OPEN_BOOKMARK_PAGE, new ForceSyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray array, CallbackContext callbackContext) {
                return handleOpenBookmarkPage(array, callbackContext);
            }
        });
        actions.put(Actions.OPEN_COMMENT_MESSAGE_CENTER, new ForceSyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray array, CallbackContext callbackContext) {
                return handleOpenCommentMessageCenter(array, callbackContext);
            }
        });
        actions.put(Actions.OPEN_FOLLOW_PAGE, new ForceSyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray array, CallbackContext callbackContext) {
                return handleOpenFollowPage(array, callbackContext);
            }
        });
        actions.put(Actions.OPEN_PERSONAL_AD_PAGE, new ForceSyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray array, CallbackContext callbackContext)
                throws JSONException {
                return handleOpenPersonalAdPage(array, callbackContext);
            }
        });
        // Registered as force-sync, but handleGetAppStatus still posts its work to the UI thread,
        // so its reply comes later.
        actions.put(Actions.GET_APP_STATUS, new ForceSyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray array, CallbackContext callbackContext) {
                return handleGetAppStatus(array, callbackContext);
            }
        });
        actions.put(Actions.GET_APP_INFO, new ForceSyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray array, CallbackContext callbackContext)
                throws JSONException {
                return handleGetAppInfo(array, callbackContext);
            }
        });
        actions.put(Actions.IS_INTENT_REGISTERED, new ForceSyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray array, CallbackContext callbackContext) {
                return isIntentRegistered(array, callbackContext);
            }
        });
        actions.put(Actions.SHOW_SET_NETWORK, new ForceSyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray array, CallbackContext callbackContext) {
                return handleShowSetNetwork(array, callbackContext);
            }
        });
        actions.put(Actions.OPEN_FEEDS_PAGE, new ForceSyncActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray array, CallbackContext callbackContext)
                throws JSONException {
                return openFeedsPage(array, callbackContext);
            }
        });
        actions.put(Actions.HIDE_NATIVE_COMPONENT, this::hideNativeComponent);
        actions.put(Actions.SHOW_NATIVE_COMPONENT, this::showNativeComponent);
        actions.put(Actions.EXIT_APP, this::handleExitApp);
        actions.put(Actions.WEB_LOAD_FAIL, this::webLoadFail);

        // The listener names added here tell the bridge which events this plugin may fire to the
        // page.
        listeners.add(Actions.ON_APP_START_CHANGED);
        listeners.add(Actions.ON_TAB_INFO_CHANGED);
        listeners.add(Actions.ON_NOTIFICATION_PAGE_STATUS_CHANGED);
        // Registration makes onTabInfoChanged, onAppStartChange and the other BrowserEvent
        // callbacks reach this instance; destroy removes it again.
        BrowserPluginsManager.getInstance().addListener(this);

        // Sync handlers take only the argument array; their PluginStatusResult is the whole reply.
        syncActions.put(Actions.GET_LAYOUT_FEATURE_SYNC, args -> getLayoutFeature(args));
        syncActions.put(Actions.GET_NATIVE_CURRENT_COMPONENT_INFO_SYNC,
            args -> getNativeCurrentComponentInfoSync(args));
        syncActions.put(Actions.GET_NATIVE_DEFAULT_COMPONENT_INFO_SYNC,
            args -> getNativeDefaultComponentInfoSync(args));
        syncActions.put(Actions.GET_WEBVIEW_MODE_SYNC,
            args -> getWebviewModeSync(args));
    }

    /**
     * Checks run in a fixed order: a missing delegate gives unknownError, an empty argument array
     * gives jsonException, and a list that cannot be parsed or is empty gives invalidParam. Only a
     * non-empty list reaches the delegate. On success no callback is sent.
     */
    private boolean hideNativeComponent(
        @NonNull JSONArray args, @NonNull CallbackContext callbackContext) throws JSONException {
        Logger.i(TAG, "hideNativeComponent");
        if (delegate == null) {
            Logger.e(TAG, "browserPluginDelegate is null");
            callbackContext.unknownError();
            return true;
        }
        if (args.length() < 1) {
            callbackContext.jsonException();
            return true;
        }
        // parseComponentList returns an empty list when argument 0 is not a JSON array, so that
        // case falls into the invalidParam branch below.
        List<HwbrComponent> hwbrComponents = parseComponentList(args);
        if (hwbrComponents == null || ListUtil.isEmpty(hwbrComponents)) {
            Logger.w(TAG, "hwbrComponents is invalid");
            callbackContext.invalidParam();
            return true;
        }
        delegate.hideNativeComponent(hwbrComponents);
        return true;
    }

    /**
     * With no webView the page counts as external (false); with no urlChecker it counts as the
     * browser's own (true); otherwise the checker judges the current URL.
     */
    private boolean isSelfUrlPage() {
        HwbrWebView wv = this.webView;
        if (wv == null) {
            Logger.i(TAG, "webView is null");
            return false;
        }
        UrlChecker checker = urlChecker;
        if (checker == null) {
            Logger.i(TAG, "urlChecker is null");
            return true;
        }
        return checker.isBrowserSelfUrl(wv.getUrl());
    }

    /**
     * Compares against the last accepted time. Example: last 1000, now 1300 gives a gap of 300,
     * which is not above 500, so the call is rejected and last stays 1000; at now 1600 the gap is
     * 600, the call passes and last becomes 1600. Math.abs also rejects calls when the clock has
     * moved back by 500 ms or less.
     */
    private boolean isNotRepeatClick() {
        long currentClickTime = System.currentTimeMillis();
        if (Math.abs(currentClickTime - lastClickTime) > FAST_CLICK_INTERVAL_MS) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }

    /**
     * Replies with a boolean from BaseNewsAdUtils.isAppAvailableByIntentUrl for the intent URL in
     * argument 0.
     */
    private boolean isIntentRegistered(@NonNull JSONArray args, CallbackContext callbackContext) {
        String uri = args.optString(0);
        Logger.i(TAG, "isIntentRegistered");
        // A blank or whitespace-only URI returns false without sending any callback.
        if (StringUtils.isEmpty(uri, true)) {
            Logger.i(TAG, "isIntentRegistered, uri is empty.");
            return false;
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, BaseNewsAdUtils.isAppAvailableByIntentUrl(uri)));
        return true;
    }

    // 将H5传入的状态字符串转换为View可见性
    private int parseDisplayStatus(String toolBarStatus) {
        // Maps the H5 status string: fixed gives DISPLAY_FIXED, hidden gives View.GONE, and float
        // or any unknown string falls back to DISPLAY_FIXED with a log line. For example, "float"
        // shows the bar rather than hiding it.
        if (StringUtils.equals(toolBarStatus, Display.DisplayStatus.DISPLAY_STATUS_FIXED.getStatus())) {
            return DISPLAY_FIXED;
        }
        if (StringUtils.equals(toolBarStatus, Display.DisplayStatus.DISPLAY_STATUS_FLOAT.getStatus())) {
            Logger.i(getPluginTag(TAG), "status is float when setDisplayStatus!");
        } else if (StringUtils.equals(toolBarStatus, Display.DisplayStatus.DISPLAY_STATUS_HIDDEN.getStatus())) {
            return View.GONE;
        } else {
            Logger.w(getPluginTag(TAG), "status is invalid when setDisplayStatus!");
        }
        return DISPLAY_FIXED;
    }

    /**
     * Runs on the UI thread, posted by handleGetAppStatus. It passes at most three parsed packages
     * and the current page URL to PackagePermissionDelegate, together with a new
     * HostCallingTimesLimiter for each call, and replies from the success or failure callback.
     * Without a webView it returns without replying.
     */
    private void queryAppStatus(JSONArray args, CallbackContext callbackContext) {
        HwbrWebView wv = this.webView;
        if (wv == null) {
            Logger.e(TAG, "getAppStatus, webView is null");
            return;
        }
        String domain = wv.getUrl();
        List<HwbrAppPackage> hwbrAppPackageList = parseAppPackages(args);
        PackagePermissionDelegate.getInstance().getPackageInfo(hwbrAppPackageList, domain,
            new HostCallingTimesLimiter(), new PackagePermissionDelegate.PackageInfoCallback() {
                // Converts one PackageInstallResult into the HwbrAppInfo sent to the page and
                // skips null entries.
                private void addAppInfo(List<HwbrAppInfo> hwbrAppInfoList, PackageInstallResult hwPackageInfo) {
                    if (hwPackageInfo == null) {
                        return;
                    }
                    HwbrAppInfo hwbrAppInfo = new HwbrAppInfo(hwPackageInfo.getPackageName(),
                        hwPackageInfo.getInstallStatus(), hwPackageInfo.getVersionName(),
                        hwPackageInfo.getVersionCode());
                    hwbrAppInfoList.add(hwbrAppInfo);
                }

                @Override
                public void getInfoSuccess(@NonNull List<PackageInstallResult> hwPackageInfoList) {
                    List<HwbrAppInfo> hwbrAppInfoList = new ArrayList<>();
                    hwPackageInfoList.forEach(item -> addAppInfo(hwbrAppInfoList, item));
                    Logger.i(TAG, "getAppStatus, Success");
                    callbackContext.success(GsonUtils.instance().toJson(hwbrAppInfoList));
                }

                @Override
                public void getInfoFail(@NonNull ExternalBrowsingPluginErrorType errorType) {
                    int errorCode = errorType.getErrorCode();
                    Logger.i(TAG, "getAppStatus, Fail error code: " + errorCode);
                    callbackContext.error(errorCode, errorType.getErrorMsg());
                }
            });
    }

    /**
     * Replies with the element count; a null or empty list gives 0.
     */
    private static void replyWithListSize(CallbackContext callbackContext, List list) {
        callbackContext.sendPluginResult(
            new PluginResult(PluginResult.Status.STATUS_OK, ListUtil.isEmpty(list) ? 0 : list.size()));
    }

    /**
     * Builds headers with a null argument and wraps the map in a JSONObject. It is run on the
     * network I/O executor by handleGetPublicHttpHeader rather than on the caller's thread.
     */
    private static void replyWithConfigMap(CallbackContext callbackContext) {
        Map<String, String> headers = BasicConfigServer.buildAuthHeaders(null);
        JSONObject params = new JSONObject(headers);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, params));
    }

    /**
     * success() is sent only after startActivity returns, so if the launch throws the page gets no
     * success reply.
     */
    private static void startActivityAndReply(Activity activity, Intent intent, CallbackContext callbackContext) {
        activity.startActivity(intent);
        callbackContext.success();
    }

    /**
     * Reports the host of the current page URL together with SERVICE_NAME and the action; without
     * a webView nothing is reported.
     */
    private void reportExternalAction(String action) {
        HwbrWebView wv = this.webView;
        if (wv == null) {
            Logger.e(TAG, "onInvokeStarted, webView is null");
            return;
        }
        String host = UriUtils.getHost(wv.getUrl());
        ExternalPluginReportManager.reportMethodInvoke(host, SERVICE_NAME, action);
    }

    /**
     * Runs on the UI thread. Pages of the browser itself use selfUrlOpenAppRequest without
     * reporting; other pages are reported first and then use externalOpenAppRequest. If the chosen
     * handler is null (before pluginInitialize) nothing is sent back.
     */
    private void requestOpenAppInternal(JSONArray args, CallbackContext callbackContext) {
        if (isSelfUrlPage()) {
            ActionRequestOpenApp selfRequest = selfUrlOpenAppRequest;
            if (selfRequest != null) {
                selfRequest.requestOpenApp(args, callbackContext);
            }
        } else {
            ActionRequestOpenApp externalRequest = externalOpenAppRequest;
            if (externalRequest != null) {
                reportInvokeAction(Actions.REQUEST_OPEN_APP);
                externalRequest.requestOpenApp(args, callbackContext);
            }
        }
    }

    /**
     * Runs when the engine lookup from searchAndReport completes; the result object is cast to
     * SearchEngineInfo, and a null result or null info skips the click report.
     */
    private static void reportSearchResult(String searchScenarioType, String keyword, Promise.Result result) {
        if (result == null) {
            return;
        }
        SearchEngineManager.SearchEngineInfo resultInfo = (SearchEngineManager.SearchEngineInfo) result.getResult();
        if (resultInfo != null) {
            ModuleReporter.reportSearchClick(
                SearchReportBuilder.createForScene(searchScenarioType, keyword, resultInfo));
        }
    }

    /**
     * Runs on the UI thread. A paused webView drops the change; a null webView does not block it.
     * The parsed status and the page-mode flag go to the delegate together.
     */
    private void applyNavBarVisibility(String navBarStatus, boolean isPageModeRelay) {
        HwbrWebView wv = webView;
        if (wv != null && wv.isWebViewPaused()) {
            Logger.w(getPluginTag(TAG), "webview is paused.");
            return;
        }
        // Reads the field once so the null check and the call use the same reference.
        BrowserPluginDelegate delegate = BrowserPlugin.this.delegate;
        if (delegate != null) {
            int navBarCurrentStatus = parseDisplayStatus(navBarStatus);
            delegate.setNavBarVisibility(navBarCurrentStatus, isPageModeRelay);
        }
    }

    /**
     * Posted to the UI thread by handleShowSetNetwork; getActivity() is read when the post runs,
     * not when it was queued.
     */
    private void openSettingPage() {
        ActivityUtils.openSettingActivity(getActivity());
    }

    private void searchWithViewModel(HwbrSearchInfo searchInfo, CallbackContext callbackContext,
                                     MainViewModel mainViewModel) {
        searchWithInfo(searchInfo, callbackContext, mainViewModel);
    }

    /**
     * Guards the asynchronous search: pageMode was captured before the engine URL lookup began,
     * and if the current mode differs now, for example the user switched modes while the lookup
     * ran, the URL is not loaded and no reply is sent.
     */
    private void loadUrlIfPageModeUnchanged(MainViewModel mainViewModel, int pageMode, HwbrSearchInfo searchInfo,
                                            CallbackContext callbackContext, boolean isUrl,
                                            String keyword, String scene, Promise.Result result, String searchMode) {
        // A missing PageModeManager reads as mode 0, the same default used when the mode was
        // captured.
        int currentPageMode = Optional.of(mainViewModel).map(MainViewModel::getPageModeManager)
            .map(PageModeManager::getCurrentPageMode).orElse(0);
        if (currentPageMode != pageMode) {
            Logger.w(TAG, "pageMode chanegd, stop loadUrl. oldPageMode: ");
            return;
        }
        // The lookup's result is the search URL string; startSearchWithUrl rejects it if it is
        // null or empty.
        String fixupUrl = (String) result.getResult();
        startSearchWithUrl(searchInfo, callbackContext, mainViewModel, isUrl, keyword, scene, fixupUrl, searchMode);
    }

    /**
     * Called from the promise subscriber, which may not be on the UI thread, so tab and view-model
     * work is moved there. A null result ends the search without a reply.
     */
    private void onSearchUrlResult(MainViewModel mainViewModel, int pageMode, HwbrSearchInfo searchInfo,
                                   CallbackContext callbackContext, boolean isUrl, String keyword,
                                   String scene, String searchMode, Promise.Result result) {
        if (result == null) {
            Logger.w(TAG, "startSearch getSearchUrl result is null");
            return;
        }
        ThreadUtils.runOnUiThread(() -> loadUrlIfPageModeUnchanged(mainViewModel, pageMode, searchInfo,
            callbackContext, isUrl, keyword, scene, result, searchMode));
    }

    /**
     * Fires onAppStartChanged with {"startChannel": <start type>}; StartTypeUtils is read when the
     * event fires, not cached.
     */
    private void notifyAppStartChanged() throws JSONException {
        if (webView == null) {
            Logger.i(getPluginTag(TAG), "webView is null ");
            return;
        }
        String appStartInfo = StartTypeUtils.getStartType();
        Logger.i(getPluginTag(TAG), "notifyAppStartChanged " + appStartInfo);
        JSONObject params = new JSONObject();
        params.put("startChannel", appStartInfo);
        webView.fireJavascriptEvent(getServiceName(), Actions.ON_APP_START_CHANGED,
            new PluginResult(PluginResult.Status.STATUS_OK, params));
    }

    /**
     * Page type 0 opens BookmarkHistoryActivity on its bookmark view; no callback is sent.
     */
    private boolean handleOpenBookmarkPage(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "openBookmarkPage");
        openBookmarkHistoryPage(0);
        return true;
    }

    /**
     * Needs both a live Activity and an initialized NewsFeedUiSDK; either missing ends the call
     * with no callback, as does a successful launch.
     */
    private boolean handleOpenCommentMessageCenter(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.i(TAG, "activity is null.");
            return true;
        }
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.i(TAG, "NewsFeedUiSDK is not initialized");
            return true;
        }
        Logger.i(TAG, "openCommentMessageCenter");
        // The night-mode flag is read at launch so the message center matches the current theme.
        new Comments.CommentMessageCenterBuilder()
            .setNightMode(NightModeUtils.isNightModeEnabled())
            .build()
            .startMessageCenter(getActivity());
        return true;
    }

    /**
     * Opens the download list; a missing Activity ends the call silently and no callback follows
     * on success either.
     */
    private boolean handleOpenDownloadPage(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.i(TAG, "activity is null.");
            return true;
        }
        Logger.i(TAG, "openDownloadPage");
        Intent intent = new Intent(activity, DownloadRecordsActivity.class);
        IntentUtils.safeStartActivity(activity, intent);
        return true;
    }

    /**
     * Takes the default page from PersonalCenterFastAppManager and opens it in the news detail
     * activity. The URL must be non-empty and pass UrlUtils.isWebPageUrl, or nothing opens. Two
     * query parameters are added first: a fixed SDK version number and the system version string
     * from EmuiBuildVersion.
     */
    private boolean handleOpenFollowPage(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.i(TAG, "NewsFeedUiSDK is not initialized");
            return true;
        }
        Activity activity = getActivity();
        if (activity == null) {
            Logger.i(TAG, "activity is null.");
            return true;
        }
        Logger.i(TAG, "openFollowPage");
        String followUrl = PersonalCenterFastAppManager.getInstance().getDefaultPageName();
        if (TextUtils.isEmpty(followUrl) || !UrlUtils.isWebPageUrl(followUrl)) {
            Logger.e(TAG, "follow followUrl is invalid");
            return true;
        }
        Uri.Builder uriBuilder = Uri.parse(followUrl).buildUpon();
        uriBuilder.appendQueryParameter("sdkVersion", String.valueOf(150009300));
        uriBuilder.appendQueryParameter("emuiVer", EmuiBuildVersion.getEmuiVersion());
        DefaultNewsFeedDetailActivity.startDefaultNewsFeedDetailActivity(activity,
            new NewsFeedInfo(uriBuilder.toString(), true));
        return true;
    }

    /**
     * Shared by the bookmark and history handlers: callers pass 0 for bookmarks and 1 for history
     * in the page_type extra, and the screen-cast state is sent along.
     */
    private void openBookmarkHistoryPage(int pageType) {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.i(TAG, "activity is null.");
            return;
        }
        Intent intent = new Intent(activity, BookmarkHistoryActivity.class);
        intent.putExtra("is-castscreen", CastScreenUtil.isCastScreen());
        intent.putExtra("page_type", pageType);
        IntentUtils.safeStartActivity(activity, intent);
    }

    private boolean handleOpenHistoryPage(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "openHistoryPage");
        openBookmarkHistoryPage(1);
        return true;
    }

    /**
     * Fire-and-forget: the delegate opens the page, no callback is sent, and a null delegate is
     * ignored.
     */
    private boolean handleOpenNotificationPage(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        BrowserPluginDelegate notificationDelegate = delegate;
        if (notificationDelegate != null) {
            notificationDelegate.openNotificationPage();
        }
        return true;
    }

    /**
     * Opens the personalized-ads settings screen; like the other page openers it sends no
     * callback.
     */
    private boolean handleOpenPersonalAdPage(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.i(TAG, "activity is null.");
            return true;
        }
        Logger.i(TAG, "openDownloadPage");
        Intent intent = new Intent(activity, SettingPersonalizedAdsActivity.class);
        IntentUtils.safeStartActivity(activity, intent);
        return true;
    }

    /**
     * Only a missing delegate produces a reply (unknownError); a successful open sends nothing
     * back.
     */
    private boolean handleOpenQrScanPage(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        BrowserPluginDelegate qrDelegate = delegate;
        if (qrDelegate == null) {
            Logger.w(getPluginTag(TAG), "browserPluginDelegate is null");
            callbackContext.unknownError();
            return true;
        }
        qrDelegate.openQRScanPage();
        return true;
    }

    /**
     * Fire-and-forget: no callback either way.
     */
    private boolean handleOpenSearchPage(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        BrowserPluginDelegate searchDelegate = delegate;
        if (searchDelegate != null) {
            searchDelegate.openSearchPage();
        }
        return true;
    }

    /**
     * Opens the search page for a scene and replies with the channel chosen for that scene. A null
     * delegate ends the call with no reply; a missing or non-object argument 0 gives invalidParam.
     * The reply is a Gson JSON of channel id, channel name, page type and keyword.
     */
    private boolean handleOpenSearchPageExt(JSONArray params, CallbackContext callbackContext) {
        BrowserPluginDelegate searchDelegate = delegate;
        if (searchDelegate == null) {
            return true;
        }
        JSONObject jsonParams = params.optJSONObject(0);
        if (jsonParams == null) {
            callbackContext.invalidParam();
            return true;
        }
        String sceneId = jsonParams.optString("sceneId");
        String keyword = jsonParams.optString("keyword");
        SceneInfo sceneInfo = new SceneInfo();
        sceneInfo.setSceneId(sceneId);
        sceneInfo.setKeyword(keyword);
        Logger.i(TAG, "openSearchPageExt, sceneId:" + sceneId + ", keyword:" + keyword);
        searchDelegate.openSearchPageExt(sceneInfo);
        // The channel is resolved from the scene id after the page has been opened; the lookup
        // result only shapes the reply.
        String channelId = SearchEngineDiversionManager.getInstance().getChannelIdByScene(sceneId);
        SearchChannelFrame channelFrame = SearchEngineDiversionManager.getInstance().getChannelFrame(channelId);
        String channelName = SearchChannelUtils.getChannelName(channelFrame);
        SearchChannelInfo searchChannelInfo = new SearchChannelInfo();
        searchChannelInfo.setChannelId(channelId);
        searchChannelInfo.setChannelName(channelName);
        // 有关键字时为1，否则为0
        int searchPageType = StringUtils.isEmpty(keyword) ? 0 : 1;
        searchChannelInfo.setSearchPageType(searchPageType);
        searchChannelInfo.setKeyword(keyword);
        String searchChannelInfoJson = GsonUtils.instance().toJson(searchChannelInfo);
        callbackContext.success(searchChannelInfoJson);
        return true;
    }

    /**
     * Nothing is stored while the incognito preference is on; otherwise the entry is added
     * asynchronously, so it may not be visible right after the search starts.
     */
    private void addSearchHistory(SearchHistory history) {
        if (BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled()) {
            Logger.i(TAG, "addHistory in incognito mode");
            return;
        }
        Logger.i(TAG, "addHistory");
        SearchHistoryProvider.getInstance().addAsync(history);
    }

    /**
     * Fire-and-forget: no callback is sent, and a null delegate is ignored.
     */
    private boolean handleOpenTabSwitch(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        BrowserPluginDelegate tabDelegate = delegate;
        if (tabDelegate != null) {
            tabDelegate.openTabSwitch();
        }
        return true;
    }

    /**
     * Returns false with no reply when the delegate is missing; otherwise success() follows the
     * exit request on the same thread.
     */
    private boolean handleExitApp(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "exitApp");
        BrowserPluginDelegate exitAppDelegate = delegate;
        if (exitAppDelegate == null) {
            Logger.e(TAG, "browserPluginDelegate is null");
            return false;
        }
        exitAppDelegate.exitApp();
        callbackContext.success();
        return true;
    }

    /**
     * The debounce is checked before anything else, so even a call that later fails validation
     * updates lastClickTime and blocks a valid call made within 500 ms. The order after that is
     * Activity, argument count, JSON parse, then intent build, each with its own error reply.
     */
    private boolean handleOpenUrlByCct(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "openUrlByCct");

        if (!isNotRepeatClick()) {
            Logger.w(TAG, "openUrlByCct : repeat click!");
            return true;
        }
        Activity context = getActivity();
        if (context == null) {
            Logger.e(TAG, "context is null");
            callbackContext.unknownError();
            return true;
        }
        if (args.length() < 1) {
            Logger.e(TAG, "jsonArray is null");
            callbackContext.jsonException();
            return true;
        }
        // Argument 0 is a JSON string that Gson maps into CustomTabParams.
        CustomTabParams cctJsParams =
            GsonUtils.instance().fromJson(args.optString(0), CustomTabParams.class);
        if (cctJsParams == null) {
            Logger.e(TAG, "cctJsData is null");
            callbackContext.jsonException();
            return true;
        }
        // Marks the parameters as coming from JavaScript before the intent is built, so
        // buildIntentFromJs sees that flag.
        cctJsParams.setFromJs(true);
        Intent cctJsIntent = CustomTabActivityHelper.buildIntentFromJs(context, cctJsParams);
        if (cctJsIntent == null) {
            Logger.e(TAG, "intent is invalid");
            callbackContext.invalidParam();
            return true;
        }
        // The launch and its success reply happen later on the UI thread; this handler returns
        // true right away.
        ThreadUtils.runOnUiThread(() -> startActivityAndReply(context, cctJsIntent, callbackContext));
        return true;
    }

    /**
     * Answers on the calling thread. It checks at most three packages through PackageManager and
     * skips null entries and entries with empty names, so the reply array may be shorter than the
     * request. Malformed input gives an empty array "[]" rather than an error.
     */
    private boolean handleGetAppInfo(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        List<HwbrAppPackage> hwbrAppPackageList = parseAppPackages(args);
        List<HwbrAppInfo> hwbrAppInfoList = new ArrayList<>();
        for (HwbrAppPackage hwbrAppPackage : hwbrAppPackageList) {
            if (hwbrAppPackage == null) {
                continue;
            }

            HwbrAppInfo hwbrAppInfo = getSingleAppInfo(hwbrAppPackage);
            if (hwbrAppInfo == null) {
                continue;
            }
            hwbrAppInfoList.add(hwbrAppInfo);
        }
        String hwbrAppInfoListSrt = GsonUtils.instance().toJson(hwbrAppInfoList);
        callbackContext.success(hwbrAppInfoListSrt);
        return true;
    }

    /**
     * Asks for the privacy status only when code scanning is supported; no callback is sent in
     * either case.
     */
    private boolean handlePrepareQrScan(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        if (HiVisionScanUtils.isScanCodeSupported()) {
            HiVisionScanUtils.requestPrivacyStatus(null);
        }
        return true;
    }

    /**
     * Replies with {"startChannel": <start type>}, the same shape that notifyAppStartChanged later
     * pushes as an event.
     */
    private boolean getAppStartInfo(@NonNull CallbackContext callbackContext) throws JSONException {
        String appStartInfo = StartTypeUtils.getStartType();
        Logger.i(getPluginTag(TAG), "getAppStartInfo " + appStartInfo);
        JSONObject params = new JSONObject();
        params.put("startChannel", appStartInfo);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, params));
        return true;
    }

    /**
     * Reporting reads webView.getUrl(), so it is moved to the UI thread.
     */
    private void reportInvokeAction(String action) {
        ThreadUtils.runOnUiThread(() -> reportExternalAction(action));
    }

    /**
     * If putting the domain fails, the reply is still STATUS_OK, carrying an empty JSON object.
     */
    private boolean getFeedsServerDomain(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "getFeedsServerDomain");
        JSONObject domain = new JSONObject();
        try {
            domain.put("domain", GrsClientManager.getInstance().getBrowserBaseUrlSync());
        } catch (JSONException e) {
            Logger.e(TAG, "getFeedsServerDomain error.");
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, domain));
        return true;
    }

    /**
     * postOnUiThread queues the query even when already on the UI thread, so the reply comes in a
     * later pass.
     */
    private boolean handleGetAppStatus(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "getAppStatus");
        ThreadUtils.postOnUiThread(() -> queryAppStatus(args, callbackContext));
        return true;
    }

    /**
     * Routing depends on the current URL, so the whole request runs on the UI thread.
     */
    private boolean handleRequestOpenApp(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        ThreadUtils.runOnUiThread(() -> requestOpenAppInternal(args, callbackContext));
        return true;
    }

    /**
     * Sums four sources: news-feed favorites, local bookmarks, the preset value for the default
     * language and non-folder MDM bookmarks. Example: 2 + 5 + 3 + 0 replies 10. All four are read
     * on the calling thread.
     */
    private boolean handleGetBookmarkNumber(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        int headLineNum = NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoritesCount();
        int localBookmarkNum = BookmarkProvider.getInstance().getAllBookmarkCount();
        int resBookmarkNum = PresetBookmarkProvider.getInstance().getRootItemValue(DeviceInfoFacade.getDefaultLang());
        int mdmBookmarkNum = MdmBookmarkProvider.getInstance().getNonFolderBookmarksCount();
        int count = headLineNum + localBookmarkNum + resBookmarkNum + mdmBookmarkNum;
        Logger.i(TAG, "getBookmarkNumber: " + count);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, count));
        return true;
    }

    /**
     * The engine lookup runs asynchronously; reportSearchResult sends the click report when it
     * completes, after the search has already started.
     */
    private void searchAndReport(@NonNull String keyword, @NonNull String scene,
                                 @Nullable String channelId) {
        ChainedPromise.of(SearchEngineManager.getSearchEngineReportAsync(keyword, scene, channelId)).subscribe(
            result -> reportSearchResult(scene, keyword, result));
    }

    /**
     * Like getFeedsServerDomain, a JSON failure still replies STATUS_OK with an empty object.
     */
    private boolean handleGetBrowserServerDomain(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "getBrowserServerDomain");
        JSONObject domain = new JSONObject();
        try {
            domain.put("domain", ServiceLocationManager.getInstance().getBrowserBaseUrl());
        } catch (JSONException e) {
            Logger.e(TAG, "getBrowserServerDomain error.");
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, domain));
        return true;
    }

    /**
     * Argument 0 is the status string and argument 1 an optional page-mode relay flag that
     * defaults to false. The array length is checked here; the visibility change itself is done
     * later on the UI thread, and no callback follows on success.
     */
    private boolean setNavBarStatus(@NonNull JSONArray args, @NonNull CallbackContext callbackContext)
        throws JSONException {
        Logger.i(getPluginTag(TAG), "set nav bar status: " + args.toString());
        if (args.length() < 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.jsonException();
            return true;
        }

        String navBarStatus = args.getString(0);
        boolean isPageModeRelay = args.optBoolean(1, false);
        ThreadUtils.runOnUiThread(() -> applyNavBarVisibility(navBarStatus, isPageModeRelay));
        return true;
    }

    /**
     * Builds ClientInfo from the application context and replies with it as a Gson JSON string.
     */
    private boolean handleGetClientInfo(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "getClientInfo");
        ClientInfo clientInfo = InfoTransformUtils.clientInfoFromContext(ContextUtils.getApplicationContext());
        callbackContext.sendPluginResult(
            new PluginResult(PluginResult.Status.STATUS_OK, GsonUtils.instance().toJson(clientInfo)));
        return true;
    }

    /**
     * Unlike setNavBarStatus, this applies the visibility on the calling thread and has no
     * paused-webView check; a null delegate is ignored and no callback follows on success.
     */
    private boolean setToolBarStatus(@NonNull JSONArray args, @NonNull CallbackContext callbackContext)
        throws JSONException {
        Logger.i(getPluginTag(TAG), "set tool bar status: " + args.toString());
        if (args.length() < 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.jsonException();
            return true;
        }
        String toolBarStatus = args.getString(0);
        BrowserPluginDelegate toolBarDelegate = delegate;
        if (toolBarDelegate != null) {
            int toolBarCurrentStatus = parseDisplayStatus(toolBarStatus);
            toolBarDelegate.setToolBarVisibility(toolBarCurrentStatus);
        }
        return true;
    }

    /**
     * Returns an empty list when there is no argument or argument 0 is not a JSON array; otherwise
     * Gson parses the array with the HwbrComponent token type, and that result is returned
     * unfiltered.
     */
    @Nullable
    private List<HwbrComponent> parseComponentList(@NonNull JSONArray args) {
        List<HwbrComponent> hwbrComponents = new ArrayList<>();
        if (args.length() < 1) {
            Logger.w(TAG, "getComponentList input params array length invalid.");
            return hwbrComponents;
        }

        JSONArray jsonArray = args.optJSONArray(0);
        if (jsonArray == null) {
            Logger.w(TAG, "getComponentList input params invalid.");
            return hwbrComponents;
        }
        return GsonUtils.instance().fromJson(jsonArray.toString(), new HwbrComponent.HwbrComponentToken().getType());
    }

    /**
     * The count is sent from the DownloadController callback, so the reply comes whenever
     * getAllItems delivers the list.
     */
    private boolean handleGetDownloadNumber(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        DownloadController.getInstance()
            .getAllItems(allItem -> replyWithListSize(callbackContext, allItem));
        return true;
    }

    /**
     * Same validation chain as hideNativeComponent (delegate, argument count, non-empty parsed
     * list), differing only in the delegate call it ends with.
     */
    private boolean showNativeComponent(
        @NonNull JSONArray args, @NonNull CallbackContext callbackContext) throws JSONException {
        Logger.i(TAG, "showNativeComponent");
        if (delegate == null) {
            Logger.e(TAG, "browserPluginDelegate is null");
            callbackContext.unknownError();
            return true;
        }
        if (args.length() < 1) {
            callbackContext.jsonException();
            return true;
        }
        List<HwbrComponent> hwbrComponents = parseComponentList(args);
        if (hwbrComponents == null || ListUtil.isEmpty(hwbrComponents)) {
            Logger.w(TAG, "hwbrComponents is invalid");
            callbackContext.invalidParam();
            return true;
        }
        delegate.showNativeComponent(hwbrComponents);
        return true;
    }

    /**
     * Reads the history count on the calling thread and replies with it as a number.
     */
    private boolean handleGetHistoryNumber(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        int count = HistoryProvider.getInstance().getHistoryCount();
        Logger.i(TAG, "getHistoryNumber: " + count);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, count));
        return true;
    }

    /**
     * Opens the system settings activity on the UI thread; no callback is sent.
     */
    private boolean handleShowSetNetwork(@NonNull JSONArray params, CallbackContext callbackContext) {
        Logger.i(TAG, "showSetNetwork");
        ThreadUtils.postOnUiThread(this::openSettingPage);
        return true;
    }

    /**
     * Replies with a JSON array string: "[1]" on a foldable device and "[]" otherwise.
     */
    private PluginStatusResult getLayoutFeature(@NonNull JSONArray args) {
        JSONArray layouts = new JSONArray();
        Context applicationContext =
            ServiceManager.getInstance().get(CoreService.class).getApplicationContext();
        if (DeviceUtils.isFoldableDevice(applicationContext)) {
            layouts.put(1);
        }
        return new PluginStatusResult(PluginResult.Status.STATUS_OK, layouts.toString());
    }

    /**
     * A keyword that UrlUtils counts as a URL is fixed up and opened at once. Anything else first
     * records the current page mode and then asks the user's search engine for a result URL
     * asynchronously; onSearchUrlResult and loadUrlIfPageModeUnchanged carry on from there.
     */
    @UiThread
    private void searchWithInfo(@NonNull HwbrSearchInfo searchInfo, @NonNull CallbackContext callbackContext,
                                @NonNull MainViewModel mainViewModel) {
        String scene = String.valueOf(searchInfo.getScene());
        String searchMode = searchInfo.getSearchMode();
        String keyword = searchInfo.getKeyword();
        boolean isUrl = UrlUtils.isUrlType(keyword);
        if (isUrl) {
            startSearchWithUrl(searchInfo, callbackContext, mainViewModel, isUrl, keyword, scene,
                UrlUtils.fixupUrl(keyword), searchMode);
            return;
        }
        int pageMode = Optional.of(mainViewModel).map(MainViewModel::getPageModeManager)
            .map(PageModeManager::getCurrentPageMode).orElse(0);
        ChainedPromise.of(SearchEngineManager.getUserEngineSearchUrlAsync(keyword, scene, null, null)).subscribe(
            result -> onSearchUrlResult(mainViewModel, pageMode, searchInfo, callbackContext, isUrl, keyword,
                scene, searchMode, result));
    }

    /**
     * Arguments are [channel, url, extra param]. Validation runs before the debounce, so rejected
     * calls do not use up the 500 ms window. Example: an accepted call at 1000 then a call at 1400
     * gives a gap of 400, below 500, so it is refused; a call at 1500 gives a gap of exactly 500
     * and is accepted. lastFeedsOpenTime changes only on accepted calls.
     */
    private boolean openFeedsPage(@NonNull JSONArray args, @NonNull CallbackContext callbackContext)
        throws JSONException {
        Logger.i(TAG, "openFeedsPage");
        if (args.length() < 1) {
            Logger.i(TAG, "jsonArray length is too small when openFeedsPage");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, ERROR_MSG_INVALID_PARAM);
            return true;
        }
        String feedsUrl = args.optString(1, "");
        // Only http or https URLs pass; an empty or missing argument 1 is rejected with
        // INVALID_PARAM.
        if (StringUtils.isEmpty(feedsUrl)
            || (!UrlUtil.isHttpUrl(feedsUrl) && !UrlUtil.isHttpsUrl(feedsUrl))) {
            Logger.i(TAG, "url is invalid when openFeedsPage");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, ERROR_MSG_INVALID_PARAM);
            return true;
        }

        if (delegate == null) {
            Logger.i(getPluginTag(TAG), "openFeedsPage error: h5InteractDelegate is null");
            callbackContext.error(ErrorCode.UNKNOWN_ERROR.value, ERROR_MSG_UNKNOWN);
            return true;
        }

        long currentTime = System.currentTimeMillis();
        if (lastFeedsOpenTime != -1L && Math.abs(currentTime - lastFeedsOpenTime) < DEFAULT_DELAY_MS) {
            Logger.i(getPluginTag(TAG), "openFeedsPage error: trigger too fast");
            callbackContext.error(ErrorCode.UNKNOWN_ERROR.value, ERROR_MSG_UNKNOWN);
            return true;
        }
        lastFeedsOpenTime = currentTime;

        // A missing or non-integer argument 0 falls back to DEFAULT_FEEDS_TYPE (5).
        int channel = args.optInt(0, DEFAULT_FEEDS_TYPE);
        String hiReadParam = args.optString(2);
        Logger.i(TAG, "start openFeedsPage," + hiReadParam);
        delegate.openFeedsPage(channel, feedsUrl, hiReadParam);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    /**
     * Gives STATUS_ERROR when the delegate or main view model is missing and STATUS_JSON_EXCEPTION
     * for an empty argument array. Otherwise it replies with the delegate's current component info
     * as Gson JSON. An unparsable component argument becomes an empty list, not an error.
     */
    private PluginStatusResult getNativeCurrentComponentInfoSync(@NonNull JSONArray args) {
        Logger.i(TAG, "getNativeComponentInfoSync");
        if (delegate == null) {
            Logger.e(TAG, "browserPluginDelegate is null");
            return new PluginStatusResult(PluginResult.Status.STATUS_ERROR, "");
        }
        MainViewModel viewModel = delegate.getMainViewModel().orElse(null);
        if (viewModel == null) {
            Logger.e(TAG, "mainViewModel is null");
            return new PluginStatusResult(PluginResult.Status.STATUS_ERROR, "");
        }
        if (args.length() < 1) {
            return new PluginStatusResult(PluginResult.Status.STATUS_JSON_EXCEPTION, "");
        }
        List<HwbrComponent> hwbrComponents = parseComponentList(args);
        List<HwbrComponentInfo> hwbrComponentInfoList =
            delegate.getNativeComponentInfoSync(hwbrComponents);
        String hwbrComponentInfoStr = GsonUtils.instance().toJson(hwbrComponentInfoList);
        return new PluginStatusResult(PluginResult.Status.STATUS_OK, hwbrComponentInfoStr);
    }

    /**
     * Validates in order: delegate, main view model, argument count, scene, keyword. The search
     * itself runs later on the UI thread, and success is reported only through errors or the tab
     * it opens.
     */
    private boolean startSearch(@NonNull JSONArray args, @NonNull CallbackContext callbackContext)
        throws JSONException {
        Logger.i(TAG, "startSearch");
        if (delegate == null) {
            Logger.e(TAG, "browserPluginDelegate is null");
            callbackContext.unknownError();
            return true;
        }
        MainViewModel viewModel = delegate.getMainViewModel().orElse(null);
        if (viewModel == null) {
            Logger.e(TAG, "mainViewModel is null");
            callbackContext.unknownError();
            return true;
        }
        if (args.length() < 1) {
            callbackContext.jsonException();
            return true;
        }
        // getJSONObject throws JSONException when argument 0 is not an object, and that exception
        // leaves this handler uncaught.
        JSONObject jsonArgs = args.getJSONObject(0);
        HwbrSearchInfo searchInfo = new HwbrSearchInfo(jsonArgs);
        if (!searchInfo.isValidScene()) {
            Logger.w(TAG, "scene is invalid");
            callbackContext.invalidParam();
            return true;
        }
        if (!searchInfo.isValidKeyword()) {
            Logger.e(TAG, "keyword is invalid");
            callbackContext.invalidParam();
            return true;
        }
        ThreadUtils.runOnUiThread(() -> searchWithViewModel(searchInfo, callbackContext, viewModel));
        return true;
    }

    /**
     * Mirrors getNativeCurrentComponentInfoSync, but asks the delegate for the default component
     * info instead of the current one.
     */
    private PluginStatusResult getNativeDefaultComponentInfoSync(@NonNull JSONArray args) {
        Logger.i(TAG, "getNativeDefaultComponentInfoSync");
        if (delegate == null) {
            Logger.e(TAG, "browserPluginDelegate is null");
            return new PluginStatusResult(PluginResult.Status.STATUS_ERROR, "");
        }
        MainViewModel viewModel = delegate.getMainViewModel().orElse(null);
        if (viewModel == null) {
            Logger.e(TAG, "mainViewModel is null");
            return new PluginStatusResult(PluginResult.Status.STATUS_ERROR, "");
        }
        if (args.length() < 1) {
            return new PluginStatusResult(PluginResult.Status.STATUS_JSON_EXCEPTION, "");
        }
        List<HwbrComponent> hwbrComponents = parseComponentList(args);
        List<HwbrComponentInfo> hwbrComponentInfoList =
            delegate.getNativeDefaultComponentInfoSync(hwbrComponents);
        String from = GsonUtils.instance().toJson(hwbrComponentInfoList);
        return new PluginStatusResult(PluginResult.Status.STATUS_OK, from);
    }

    /**
     * Opens the resolved URL according to searchMode, then records and reports the search and adds
     * history. A null or empty fixupUrl ends with invalidParam. handleHwSearchFallback runs before
     * the new page opens, so it acts on the tab that was current when the search began.
     */
    @UiThread
    private void startSearchWithUrl(@NonNull HwbrSearchInfo searchInfo, @NonNull CallbackContext callbackContext,
                                    @NonNull MainViewModel mainViewModel, boolean isUrl, String originKeyword,
                                    String scene, @Nullable String fixupUrl, String searchMode) {
        String keyword = originKeyword;
        // The first flag is true for keyword searches and false when the keyword was itself a URL.
        SearchRequest searchRequest = new SearchRequest(!isUrl, keyword);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "startSearch scene = " + scene
                + ", keyword = " + keyword + ", fixupUrl = " + fixupUrl);
        }
        if (fixupUrl == null || StringUtils.isEmpty(fixupUrl)) {
            Logger.e(TAG, "fixupUrl is invalid");
            callbackContext.invalidParam();
            return;
        }
        Logger.i(TAG, "startSearch searchMode = " + searchMode);
        Tab currentTab = mainViewModel.getCurrentTab();
        handleHwSearchFallback(searchInfo.getScene(), mainViewModel, searchMode, currentTab);

        // Maps the mode string to a local action: "1" gives 0, "2" gives 1, and "0" or any unknown
        // mode gives a value that the next switch sends to the default branch.
        int action = -1;
        switch (searchMode) {
            case "0":
                action = 2;
                break;
            case "1":
                action = 0;
                break;
            case "2":
                action = 1;
                break;
            default:
                break;
        }
        // Actions 0 and 1 open a new foreground tab with different arguments; every other value
        // loads into the current tab, which does nothing when there is no current tab.
        switch (action) {
            case 0:
                mainViewModel.onCreateNewTabInForeground(fixupUrl, 22, true,
                    searchRequest, true);
                break;
            case 1:
                mainViewModel.onCreateNewTabInForeground(fixupUrl, 21, false,
                    searchRequest, true);
                break;
            default:
                // 在当前页打开搜索结果
                if (currentTab != null) {
                    currentTab.loadUrl(fixupUrl);
                }
                break;
        }
        // currentTab was read before any new tab was created, so in the new-tab modes the record
        // is keyed to the previous tab's id.
        notifyAndRecordSearch(currentTab, scene, keyword, fixupUrl, null);
        // URLs are stored as typed, while keywords are trimmed, e.g. "  cats " is saved as "cats".
        addSearchHistory(new SearchHistory(isUrl, isUrl ? keyword : keyword.trim(), fixupUrl));
    }

    /**
     * Replies with {"layout": {"width", "height"} in dp, "status"}. A missing delegate or nav bar
     * returns false with no reply, a missing context returns true with no reply, and a JSON
     * failure replies jsonException. Any visibility other than VISIBLE, including INVISIBLE, is
     * reported as hidden.
     */
    private boolean getNavBarInfo(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        if (delegate == null) {
            Logger.e(TAG, "getNavBarInfo, browserPluginDelegate == null");
            return false;
        }
        View navBar = delegate.getNavBar();
        try {
            if (getContext() == null) {
                Logger.i(getPluginTag(TAG), "context is null when get nav bar info");
                return true;
            }
            JSONObject layoutJson = new JSONObject();
            if (navBar == null) {
                Logger.e(TAG, "getNavBarInfo, bottomtab == null");
                return false;
            }
            int width = ViewLayoutUtils.px2dp(getContext(), navBar.getWidth());
            layoutJson.put("width", width);
            int height = ViewLayoutUtils.px2dp(getContext(), navBar.getHeight());
            layoutJson.put("height", height);
            JSONObject navBarInfo = new JSONObject();
            navBarInfo.put("layout", layoutJson);
            int displayStatus = navBar.getVisibility();
            String status = displayStatus == View.VISIBLE
                ? Display.DisplayStatus.DISPLAY_STATUS_FIXED.getStatus()
                : Display.DisplayStatus.DISPLAY_STATUS_HIDDEN.getStatus();
            navBarInfo.put("status", status);
            Logger.i(getPluginTag(TAG), "get nav bar status: width is " + width
                + ", height is " + height + ", status is " + status);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, navBarInfo));
        } catch (JSONException e) {
            callbackContext.jsonException();
        }
        return true;
    }

    /**
     * The record needs a tab id, so it is skipped for a null tab, but the engine report is still
     * requested.
     */
    private void notifyAndRecordSearch(@Nullable Tab tab, @NonNull String scene, @NonNull String keyword,
                                       @Nullable String fixupUrl, @Nullable String channelId) {
        // 添加搜索记录
        if (tab != null) {
            SearchRecordReportManager.getInstance()
                .putRecordData(fixupUrl, tab.getId(), true);
        }

        searchAndReport(keyword, scene, channelId);
    }

    /**
     * Header building is moved to the network I/O executor, so the reply comes from that thread.
     */
    private boolean handleGetPublicHttpHeader(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        AppExecutors.getInstance().getNetworkIo().submit(() -> replyWithConfigMap(callbackContext));
        return true;
    }

    /**
     * Arguments are [error code, error info], each read as a string with "" for missing values.
     * The callback gets success() whether or not a hybrid handler was registered.
     */
    private boolean webLoadFail(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "webLoadFail start");
        String errorCode = args.optString(0);
        String errorInfo = args.optString(1);

        if (hybridHandler != null) {
            Logger.i(getPluginTag(TAG), "webLoadFail errorCode is " + errorCode
                + ", errorInfo is " + errorInfo);
            hybridHandler.onWebLoadFail(errorCode, errorInfo);
        }
        callbackContext.success();
        return true;
    }

    /**
     * Returns at most MAX_APP_PACKAGES entries: a request with five packages keeps the first
     * three. A missing argument or an argument 0 that is not an array yields an empty list.
     */
    private List<HwbrAppPackage> parseAppPackages(@NonNull JSONArray args) {
        List<HwbrAppPackage> hwbrAppPackageList = new ArrayList<>();
        if (args.length() < 1) {
            Logger.w(TAG, "input params array length invalid.");
            return hwbrAppPackageList;
        }
        try {
            JSONArray jsonArray = args.getJSONArray(0);
            hwbrAppPackageList = GsonUtils.instance()
                .fromJson(jsonArray.toString(), new AppPackageListToken().getType());
            return ListUtil.sublist(hwbrAppPackageList, 0, MAX_APP_PACKAGES);
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException " + e.getMessage());
        }
        return hwbrAppPackageList;
    }

    /**
     * Returns null only for an empty package name. Install status is 0 when PackageUtils finds no
     * package and 1 otherwise; version name and code are filled only when detail info was
     * requested.
     */
    @Nullable
    private HwbrAppInfo getSingleAppInfo(@NonNull HwbrAppPackage hwbrAppPackage) {
        String packageName = hwbrAppPackage.getPackageName();
        boolean isDetailInfo = hwbrAppPackage.isDetailInfo();
        if (StringUtils.isEmpty(packageName)) {
            return null;
        }
        HwbrAppInfo hwbrAppInfo = new HwbrAppInfo(packageName);
        // 判断应用安装状态
        PackageInfo targetApkInfo = PackageUtils.getTargetApkInfo(ContextUtils.getApplicationContext(), packageName);
        if (targetApkInfo == null) {
            hwbrAppInfo.setInstallStatus(0);
            Logger.w(TAG, "getSingleAppInfo, targetApk not install.");
            return hwbrAppInfo;
        }
        hwbrAppInfo.setInstallStatus(1);
        // 获取应用详细信息，版本号，版本名
        if (isDetailInfo) {
            // Android P and later use getLongVersionCode, older releases the int versionCode
            // field; either value is narrowed to int.
            hwbrAppInfo.setVersionCode((int) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? targetApkInfo.getLongVersionCode() : targetApkInfo.versionCode));
            hwbrAppInfo.setVersionName(targetApkInfo.versionName);
        }
        return hwbrAppInfo;
    }

    /**
     * Replies with {"incognitoMode", "num"} read from the delegate, the same keys onTabInfoChanged
     * uses for its event.
     */
    private boolean getTabInfo(
        @NonNull JSONArray params, @NonNull CallbackContext callbackContext) throws JSONException {
        if (delegate == null) {
            Logger.w(getPluginTag(TAG), "browserPluginDelegate is null");
            callbackContext.unknownError();
            return true;
        }
        JSONObject tabInfo = new JSONObject();
        tabInfo.put("incognitoMode", delegate.isIncognitoMode());
        tabInfo.put("num", delegate.getTabNum());
        Logger.i(getPluginTag(TAG), "get tab info: " + tabInfo.toString());
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, tabInfo));
        return true;
    }

    /**
     * themeColor is included only when head images are enabled and night mode, the system dark
     * theme and dark-mode setting 2 are all off; in every other case the reply is an empty JSON
     * object with STATUS_OK.
     */
    private boolean getThemeColorConfig(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        JSONObject themeColorInfo = new JSONObject();
        try {
            if (!HeadImageManager.getConfigProvider().isHeadImageEnable()) {
                Logger.i(TAG, "getThemeColorConfig.isNotHeadImageEnable");
            } else if (NightModeUtils.isNightModeEnabled() || SystemNightModeUtils.isDarkThemeEnabled() ||
                BrowserPreferenceManager.getInstance().getDarkModeSetting() == 2) {
                Logger.i(TAG, "getThemeColorConfig.multi_scene");
            } else {
                themeColorInfo.put("themeColor",
                    HeadImageManager.getConfigProvider().getNewsFeedChannelColor());
            }
        } catch (JSONException e) {
            Logger.w(getPluginTag(TAG), "getThemeColorInfo: put error");
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, themeColorInfo));
        return true;
    }

    /**
     * Mirrors getNavBarInfo for the toolbar, with the same return values, JSON shape and status
     * mapping.
     */
    private boolean getToolBarInfo(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        if (delegate == null) {
            Logger.e(TAG, "getToolBarInfo, browserPluginDelegate == null");
            return false;
        }
        View toolbar = delegate.getToolbar();
        try {
            if (getContext() == null) {
                Logger.i(getPluginTag(TAG), "context is null when get tool bar info");
                return true;
            }
            JSONObject layout = new JSONObject();
            if (toolbar == null) {
                Logger.e(TAG, "getToolBarInfo, toolBar == null");
                return false;
            }
            int width = ViewLayoutUtils.px2dp(getContext(), toolbar.getWidth());
            layout.put("width", width);
            int height = ViewLayoutUtils.px2dp(getContext(), toolbar.getHeight());
            layout.put("height", height);
            JSONObject toolBarInfo = new JSONObject();
            toolBarInfo.put("layout", layout);
            int displayStatus = toolbar.getVisibility();
            String status = displayStatus == View.VISIBLE
                ? Display.DisplayStatus.DISPLAY_STATUS_FIXED.getStatus()
                : Display.DisplayStatus.DISPLAY_STATUS_HIDDEN.getStatus();
            toolBarInfo.put("status", status);
            Logger.i(getPluginTag(TAG), "get tool bar status: width is " + width
                + ", height is " + height + ", status is " + status);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, toolBarInfo));
        } catch (JSONException e) {
            callbackContext.jsonException();
        }
        return true;
    }

    /**
     * Replies "2" when the delegate reports full screen for the channel and "1" otherwise; with no
     * arguments the channel passed is null.
     */
    private PluginStatusResult getWebviewModeSync(@NonNull JSONArray args) throws JSONException {
        if (delegate == null) {
            Logger.e(TAG, "getWebviewModeSync browserPluginDelegate is null");
            return new PluginStatusResult(PluginResult.Status.STATUS_ERROR, "");
        }
        String channel = args.length() > 0 ? args.getString(0) : null;
        int webviewMode = delegate.isWebViewFullScreen(channel) ? 2 : 1;
        Logger.i(getPluginTag(TAG), "getWebviewModeSync "
            + "channelId: " + channel + ", webviewMode: " + webviewMode);
        return new PluginStatusResult(PluginResult.Status.STATUS_OK, String.valueOf(webviewMode));
    }

    /**
     * Removes this plugin from BrowserPluginsManager after the base class cleans up, so no later
     * BrowserEvent callback reaches it.
     */
    @Override
    public void destroy() {
        Logger.i(getPluginTag(TAG), "destroy");
        super.destroy();
        BrowserPluginsManager.getInstance().removeListener(this);
    }

    /**
     * Can be set or cleared at any time; isSelfUrlPage reads the current value on each
     * requestOpenApp call.
     */
    public void setUrlChecker(@Nullable UrlChecker checker) {
        urlChecker = checker;
    }

    @Override
    public void onDeviceStatusChanged() {
    }

    /**
     * JSON errors from building the event are logged and swallowed, so the caller never sees them.
     */
    @Override
    public void onAppStartChange() {
        try {
            notifyAppStartChanged();
        } catch (JSONException je) {
            Logger.i(TAG, "notifyAppStartChanged failed.");
        }
    }

    /**
     * Forwards the back press to the page through PluginHelper with the given timeout; with no
     * webView the returned promise has already failed.
     */
    @NonNull
    public Promise<Boolean> onBack(long timeout) {
        Logger.i(getPluginTag(TAG), "onBack: " + timeout);
        HwbrWebView wv = webView;
        if (wv == null) {
            Logger.e(getPluginTag(TAG), "webView is null");
            return Promise.fail();
        }

        return PluginHelper.onBack(wv, getServiceName(), timeout);
    }

    /**
     * The base class runs first; the invocation is then reported only for actions in
     * EXTERNAL_ACTIONS, which keeps reporting to getAppStatus.
     */
    @Override
    public void onInvokeStarted(String action) {
        super.onInvokeStarted(action);
        if (!EXTERNAL_ACTIONS.contains(action)) {
            Logger.w(TAG, "onInvokeStarted, not external action.");
            return;
        }
        Logger.i(TAG, "onInvokeStarted, report external action.");
        reportInvokeAction(action);
    }

    /**
     * Status 2 (NOTIFICATION_STATE_OPEN) maps to "open" and every other value to "close". The
     * event goes out under the key HwbrNotificationPageStatus; with no webView the event is
     * dropped.
     */
    @Override
    public void onNotificationPageStatusChanged(int status) {
        Logger.i(getPluginTag(TAG), "onNotificationPageStatusChanged: state " + status);
        try {
            JSONObject params = new JSONObject();
            if (status == NOTIFICATION_STATE_OPEN) {
                params.put(NOTIFICATION_PAGE_STATUS_KEY, STATE_OPEN);
            } else {
                params.put(NOTIFICATION_PAGE_STATUS_KEY, STATE_CLOSE);
            }
            HwbrWebView wv = webView;
            if (wv == null) {
                Logger.e(TAG, "onNotificationPageStatusChanged, webView == null");
                return;
            }
            wv.fireJavascriptEvent(getServiceName(), Actions.ON_NOTIFICATION_PAGE_STATUS_CHANGED,
                new PluginResult(PluginResult.Status.STATUS_OK, params));
        } catch (JSONException je) {
            Logger.e(getPluginTag(TAG), "JSONException when tab info changed");
        }
    }

    @Override
    public void onSwitchChanged(String switchName, boolean status) {
    }

    /**
     * The arguments are only logged; the event carries values read again from the delegate,
     * unboxed by SafeUnbox. No event is fired when the delegate or the webView is missing.
     */
    @Override
    public void onTabInfoChanged(boolean incognitoMode, int num) {
        Logger.i(getPluginTag(TAG), "onTabInfoChanged: isIncognitoMode " + incognitoMode + ", tabNum " + num);
        try {
            JSONObject params = new JSONObject();
            if (delegate == null) {
                Logger.e(TAG, "onTabInfoChanged, browserPluginDelegate == null");
                return;
            }
            params.put("incognitoMode", SafeUnbox.unbox(delegate.isIncognitoMode()));
            params.put("num", SafeUnbox.unbox(delegate.getTabNum()));
            HwbrWebView wv = webView;
            if (wv == null) {
                Logger.e(TAG, "onTabInfoChanged, webView == null");
                return;
            }
            wv.fireJavascriptEvent(getServiceName(), Actions.ON_TAB_INFO_CHANGED,
                new PluginResult(PluginResult.Status.STATUS_OK, params));
        } catch (JSONException je) {
            Logger.e(getPluginTag(TAG), "JSONException when tab info changed");
        }
    }

    /**
     * Replacing or clearing the handler takes effect for the next webLoadFail call.
     */
    @Override
    public void registerHybridBrowserPluginHandler(@Nullable HybridBrowserPluginHandler handler) {
        hybridHandler = handler;
    }

    /**
     * Acts only when there is a current tab, its URL is a target-engine page and the scene is
     * 10003. Going back is tried first and the forward history is pruned. Otherwise, in modes "1"
     * or "2", a tab that cannot move in either direction is removed.
     */
    private void handleHwSearchFallback(int scene, @NonNull MainViewModel mainViewModel, String searchMode,
                                        @Nullable Tab currentTab) {
        if (currentTab == null) {
            return;
        }
        // 判断是否是生态搜索页面
        boolean isHwSearchPage =
                SearchEngineDiversionManager.getInstance().isTargetEngineUrl(currentTab.getUrl());
        if (!isHwSearchPage) {
            return;
        }
        if (scene != 10003) {
            return;
        }
        // 当前页面可后退时直接后退，无需新建标签页
        boolean canGoBack = currentTab.canGoBack();
        Logger.i(TAG, "hw search page automatic downgrade, canGoBack:" + canGoBack);
        if (canGoBack) {
            currentTab.goBack();
            currentTab.pruneForwardHistory();
        } else if (!currentTab.canGoForward()
            && ("2".equals(searchMode) || "1".equals(searchMode))) {
            // 新标签页打开模式下关闭当前标签页
            Logger.i(TAG, "handleHwSearchFailScene,remove current tab");
            mainViewModel.onTabRemoved(currentTab.getId());
        }
    }

    /**
     * A named TypeToken subclass keeps the List<HwbrAppPackage> element type for Gson at runtime.
     */
    private static class AppPackageListToken extends TypeToken<List<HwbrAppPackage>> {
    }

    /**
     * Base for force-sync actions: isForceSync() is true, and the default execute returns false,
     * so each registration in pluginInitialize overrides execute with the real handler.
     */
    private static class ForceSyncActionExecutor implements ActionExecutor {
        @Override
        public boolean execute(@NonNull JSONArray args, CallbackContext callbackContext) throws JSONException {
            return false;
        }

        @Override
        public boolean isForceSync() {
            return true;
        }
    }
}
