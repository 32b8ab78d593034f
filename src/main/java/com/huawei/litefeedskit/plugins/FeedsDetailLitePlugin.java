/*
 * Serves the "feedsDetail" bridge service for a feeds detail web page. It answers queries for
 * client info, server domain, cached CCT info and the web view index. It forwards page requests
 * (open or front-insert feeds pages, show or dismiss a skeleton) to a NewsFeedLiteInteract
 * delegate set by the host. Requests that need the delegate fail with error code 1001 while it is
 * null, and malformed arguments fail with 1002. The host also drives the page the other way
 * through notifyOnPageChanged and onBack, both of which need the web view the plugin is attached
 * to. The two open actions are each throttled to one accepted call per 500 ms, using a separate
 * timestamp per action.
 */
package com.huawei.litefeedskit.plugins;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.data.model.cct.CctInfoCacheMgr;
import com.huawei.feedskit.hwbrplugin.PluginHelper;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.newsfeedv2.model.ClientInfo;
import com.huawei.feedskit.utils.ClientInfoUtil;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.newsfeedv2.NewsFeedLiteInteract;
import com.huawei.secure.android.common.util.UrlUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import webview.WebviewIndex;

/**
 * web info plugin
 */
public class FeedsDetailLitePlugin extends HwbrPlugin {
    public static final String SERVICE_NAME = "feedsDetail";

    private static final String TAG = "FeedsDetailLitePlugin";

    private static final String INVALID_PARAM_MESSAGE = "invalid param";

    private static final String UNKNOWN_ERROR_MESSAGE = "unknown error";

    /**
     * error code
     */
    public enum ErrorCode {
        /** 未知错误 */
        UNKNOWN_ERROR(1001),

        /** 非法参数错误 */
        INVALID_PARAM(1002);

        /**
         * Numeric code passed to errorWithCode. UNKNOWN_ERROR covers a missing delegate or web
         * view and throttled calls; INVALID_PARAM covers bad arguments.
         */
        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }
    }

    private static final int STATE_IDLE = 0;

    private static final int STATE_LOADING = 1;

    private static final int STATE_READY = 2;

    /**
     * 默认位置
     */
    public static final int DEFAULT_POSITION = 5;

    /**
     * Time of the last accepted openFeedsPage call in milliseconds. The value -1 means none yet,
     * which lets the first call through. Rejected calls leave it unchanged.
     */
    private long lastOpenFeedsPageTime = -1;

    /**
     * Same as lastOpenFeedsPageTime but for openThirdFeedsPage, so the two actions never throttle
     * each other.
     */
    private long lastOpenThirdFeedsPageTime = -1;

    /**
     * event for back press.
     */
    public static final String ON_BACK = "onBack";

    /**
     * fire event when page changed.
     */
    public static final String ON_PAGE_CHANGED = "onPageChanged";

    /**
     * Action for intercept js event
     */
    private static final String EVENT_INTERCEPT = "eventIntercept";

    /**
     * Action for get client info
     */
    private static final String GET_CLIENT_INFO = "getClientInfo";

    /**
     * Action for set skeleton
     */
    private static final String SET_SKELETON = "setSkeleton";

    /**
     * Action for get Feeds server domain
     */
    private static final String GET_FEEDS_SERVER_DOMAIN = "getFeedsServerDomain";

    /**
     * Action for get cctInfo
     */
    private static final String GET_CCT_INFO = "getCctInfo";

    /**
     * Action for open feeds page
     */
    private static final String OPEN_FEEDS_PAGE = "openFeedsPage";

    /**
     * Action for open third feeds page
     */
    private static final String OPEN_THIRD_FEEDS_PAGE = "openThirdFeedsPage";

    /**
     * Action for getWebviewInfo
     */
    private static final String GET_WEBVIEW_INFO = "getWebviewInfo";

    /**
     * Action for frontInsertFeedsPage
     */
    private static final String FRONT_INSERT_FEEDS_PAGE = "frontInsertFeedsPage";

    /**
     * Action for dismissSkeletonPage
     */
    private static final String DISMISS_SKELETON_PAGE = "dismissSkeletonPage";

    /**
     * 触发时间间隔 500ms
     */
    private static final long FAST_TRIGGER_INTERVAL_MS = 500;

    /**
     * key for cctInfo
     */
    @Nullable
    private String cctInfoKey;

    /**
     * Host-side delegate that carries out page requests. It is null until setInteractDelegate is
     * called, and each action that uses it checks for null first.
     */
    @Nullable
    private NewsFeedLiteInteract interactDelegate;

    /**
     * 默认的构造方法
     */
    public FeedsDetailLitePlugin() {}

    /**
     * 带参的构造方法，用于从 {@link CctInfoCacheMgr}
     * 中获取 cctInfo。
     * @param cctInfoKey key for cctInfo
     */
    public FeedsDetailLitePlugin(@Nullable String cctInfoKey) {
        // May be null; getCctInfo2 passes it to CctInfoCacheMgr as is.
        this.cctInfoKey = cctInfoKey;
    }

    /**
     * 设置页面交互代理
     * @param interactDelegate interact delegate
     */
    public void setInteractDelegate(@Nullable NewsFeedLiteInteract interactDelegate) {
        Logger.i(TAG, "set h5InteractDelegate");
        this.interactDelegate = interactDelegate;
    }

    /**
     * 通知web页面已变更
     */
    public void notifyOnPageChanged() {
        Logger.i(getPluginTag(TAG), "notifyOnPageChanged begin");
        // The field is read once into a local so the null check and the event call see the same
        // reference.
        HwbrWebView targetWebView = this.webView;
        if (targetWebView == null) {
            Logger.i(getPluginTag(TAG), "targetWebView is null when notifyOnPageChanged");
            return;
        }

        // Fires ON_PAGE_CHANGED under this plugin's service name with an OK result and no payload.
        targetWebView.fireJavascriptEvent(getServiceName(),
                ON_PAGE_CHANGED, new PluginResult(PluginResult.Status.STATUS_OK));

        Logger.i(getPluginTag(TAG), "notifyOnPageChanged end");
    }

    /**
     * Notify web side that back press received.
     * @param timeStamp time
     * @return promise of the intercept result
     */
    public Promise<Boolean> onBack(long timeStamp) {
        Logger.i(getPluginTag(TAG), "onBack: " + timeStamp);
        HwbrWebView targetWebView = this.webView;
        if (targetWebView == null) {
            Logger.e(getPluginTag(TAG), "webView is null");
            // Without a web view there is no page to ask, so the returned promise has already
            // failed.
            return Promise.fail();
        }
        // Hands the back press and its time stamp to PluginHelper, whose promise carries the
        // intercept result.
        return PluginHelper.onBack(targetWebView, getServiceName(), timeStamp);
    }

    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actions,
                                    @NonNull Map<String, SyncActionExecutor> syncActions, @NonNull List<String> events) {
        // getClientInfo takes no arguments, so this lambda drops the array.
        actions.put(GET_CLIENT_INFO, (jsonArray, callbackContext) -> getClientInfo(callbackContext));
        actions.put(SET_SKELETON, this::setSkeleton);
        actions.put(GET_FEEDS_SERVER_DOMAIN, this::getFeedsServerDomain);
        // The GET_CCT_INFO action is served by getCctInfo2.
        actions.put(GET_CCT_INFO, this::getCctInfo2);
        actions.put(OPEN_FEEDS_PAGE, this::openFeedsPage);
        actions.put(OPEN_THIRD_FEEDS_PAGE, this::openThirdFeedsPage);
        actions.put(GET_WEBVIEW_INFO, this::getWebViewInfo);
        actions.put(FRONT_INSERT_FEEDS_PAGE, this::frontInsertFeedsPage);
        actions.put(DISMISS_SKELETON_PAGE, this::dismissSkeletonPage);
        // Adds the event names ON_BACK and ON_PAGE_CHANGED to the events list; notifyOnPageChanged
        // fires the latter.
        events.add(ON_BACK);
        events.add(ON_PAGE_CHANGED);
    }

    private boolean getClientInfo(@NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "getClientInfo");
        Context context = ContextUtils.getApplicationContext();
        // Without an application context the page gets an error reply, and the executor still
        // returns true.
        if (context == null) {
            Logger.i("FeedsDetailLitePlugin", "context is null!");
            callbackContext.error("context is null!");
            return true;
        }

        ClientInfo clientInfo = ClientInfoUtil.clientInfoFromContext(context);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK,
                GsonUtils.instance().toJson(clientInfo)));
        return true;
    }

    /**
     * Action executor to set skeleton loading.
     * @param jsonArray HUAWEI JSON array
     * @param callbackContext callback context
     * @return boolean
     */
    private boolean setSkeleton(@NonNull JSONArray jsonArray, @NonNull CallbackContext callbackContext) {
        // The delegate is copied to a local so the UI-thread task uses the instance checked here,
        // even if setInteractDelegate replaces it before the task runs.
        NewsFeedLiteInteract delegate = interactDelegate;
        if (delegate == null) {
            Logger.i(getPluginTag(TAG), "start setSkeleton, delegate is null");
            callbackContext.errorWithCode(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR_MESSAGE);
            return true;
        }
        // Index 0 carries the skeleton value; an empty array is rejected with code 1002.
        if (jsonArray.length() < 1) {
            Logger.i(getPluginTag(TAG), "start setSkeleton, invalid param.");
            callbackContext.errorWithCode(ErrorCode.INVALID_PARAM.value, INVALID_PARAM_MESSAGE);
            return true;
        }

        Logger.i(getPluginTag(TAG), "start setSkeleton");
        // The skeleton is applied later on the UI thread while the reply below is sent at once, so
        // STATUS_OK means the request was accepted, not that it was applied.
        ThreadUtils.runOnUiThread(() -> applySkeleton(delegate, jsonArray));

        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    /**
     * optInt returns 0 when index 0 cannot be read as a number, so for example ["abc"] sets
     * skeleton 0, while ["3"] sets 3.
     */
    private static void applySkeleton(NewsFeedLiteInteract interactDelegate, JSONArray jsonArray) {
        interactDelegate.setSkeleton(jsonArray.optInt(0));
    }

    /**
     * 查找当前feeds module 使用的服务域名
     * @param jsonArray HUAWEI JSON array
     * @param callbackContext callback context
     * @return boolean
     */
    private boolean getFeedsServerDomain(@NonNull JSONArray jsonArray,
                                         @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "getFeedsServerDomain");
        JSONObject jsonObject = new JSONObject();
        try {
            // As in the browser service, a failed put leaves {} and the reply is still STATUS_OK.
            jsonObject.put("domain", GrsClientManager.getInstance().getBrowserBaseUrlSync());
        } catch (JSONException e) {
            Logger.i(TAG, "getFeedsServerDomain error.");
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, jsonObject));
        return true;
    }

    /**
     * 查找当前使用当cctInfo
     * @param jsonArray HUAWEI JSON array
     * @param callbackContext callback context
     * @return boolean
     */
    private boolean getCctInfo2(@NonNull JSONArray jsonArray,
                                @NonNull CallbackContext callbackContext) {
        Logger.w(TAG, "getCctInfo");
        // A null lookup result is reported as STATUS_ERROR with no message, and this executor then
        // returns false, unlike the others.
        JSONObject cctInfo = CctInfoCacheMgr.instance().getCctInfo(cctInfoKey);
        if (cctInfo == null) {
            Logger.w(TAG, "cctInfo is null");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR));
            return false;
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, cctInfo));
        return true;
    }

    /**
     * 打开feeds页面
     * @param jsonArray HUAWEI JSON array
     * @param callbackContext callback context
     * @return boolean
     */
    private boolean openFeedsPage(@NonNull JSONArray jsonArray,
                                  @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "liteSDK openFeedsPage");
        // Arguments are [position, url, detail]. A one-element array passes this check but then
        // fails the url check below, because index 1 falls back to the empty string.
        if (jsonArray.length() < 1) {
            Logger.i(TAG, "jsonArray length is too small when openFeedsPage");
            callbackContext.errorWithCode(ErrorCode.INVALID_PARAM.value, INVALID_PARAM_MESSAGE);
            return true;
        }
        String url = jsonArray.optString(1, "");
        // Only http and https URLs are accepted; anything else, including a missing url, yields
        // code 1002.
        if (StringUtils.isEmpty(url) || !(UrlUtil.isHttpUrl(url) || UrlUtil.isHttpsUrl(url))) {
            Logger.i(TAG, "url is invalid when openFeedsPage");
            callbackContext.errorWithCode(ErrorCode.INVALID_PARAM.value, INVALID_PARAM_MESSAGE);
            return true;
        }
        if (interactDelegate == null) {
            Logger.i(getPluginTag(TAG), "openFeedsPage error: h5InteractDelegate is null");
            callbackContext.errorWithCode(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR_MESSAGE);
            return true;
        }
        // The throttle runs after validation, so rejected calls never move the timestamp. Example:
        // if a call is accepted at 1000 ms, a call at 1300 ms is 300 ms later and is refused,
        // while one at 1600 ms is 600 ms later and is accepted. Math.abs also refuses calls within
        // 500 ms if the clock has moved back.
        long curTime = System.currentTimeMillis();
        if (lastOpenFeedsPageTime != -1 && Math.abs(curTime - lastOpenFeedsPageTime)
                < FAST_TRIGGER_INTERVAL_MS) {
            Logger.i(getPluginTag(TAG), "openFeedsPage error: trigger too fast");
            callbackContext.errorWithCode(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR_MESSAGE);
            return true;
        } else {
            lastOpenFeedsPageTime = curTime;
        }
        Logger.i(TAG, "start openFeedsPage");
        // A missing or non-numeric position falls back to DEFAULT_POSITION, which is 5.
        int position = jsonArray.optInt(0, DEFAULT_POSITION);
        String detail = jsonArray.optString(2, "");
        // Index 2 holds a JSON object as text, which is parsed into a string map; it defaults to
        // the empty string when absent.
        Map<String, String> detailMap = GsonUtils.instance().fromJson(detail,
                new TypeToken<Map<String, String>>() {}.getType());
        interactDelegate.forwardOpenFeedsPage(position, url, detailMap);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }


    private boolean openThirdFeedsPage(@NonNull JSONArray jsonArray,
                                       @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "liteSDK openThirdFeedsPage");
        // Arguments are [position, url, detail, ads]. Validation and throttling follow
        // openFeedsPage but use lastOpenThirdFeedsPageTime.
        if (jsonArray.length() < 1) {
            Logger.i(TAG, "jsonArray length is too small when openThirdFeedsPage");
            callbackContext.errorWithCode(ErrorCode.INVALID_PARAM.value, INVALID_PARAM_MESSAGE);
            return true;
        }
        String url = jsonArray.optString(1, "");
        if (StringUtils.isEmpty(url) || !(UrlUtil.isHttpUrl(url) || UrlUtil.isHttpsUrl(url))) {
            Logger.i(TAG, "url is invalid when openThirdFeedsPage");
            callbackContext.errorWithCode(ErrorCode.INVALID_PARAM.value, INVALID_PARAM_MESSAGE);
            return true;
        }
        if (interactDelegate == null) {
            Logger.i(getPluginTag(TAG), "openThirdFeedsPage error: h5InteractDelegate is null");
            callbackContext.errorWithCode(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR_MESSAGE);
            return true;
        }
        long curTime = System.currentTimeMillis();
        if (lastOpenThirdFeedsPageTime != -1 && Math.abs(curTime - lastOpenThirdFeedsPageTime)
                < FAST_TRIGGER_INTERVAL_MS) {
            Logger.i(getPluginTag(TAG), "openThirdFeedsPage error: trigger too fast");
            callbackContext.errorWithCode(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR_MESSAGE);
            return true;
        } else {
            lastOpenThirdFeedsPageTime = curTime;
        }
        Logger.i(TAG, "start openThirdFeedsPage");
        int position = jsonArray.optInt(0, DEFAULT_POSITION);
        String detail = jsonArray.optString(2, "");
        // Here the detail text is a JSON array of strings rather than an object.
        List<String> detailMap = GsonUtils.instance().fromJson(detail,
                new TypeToken<List<String>>() {}.getType());
        String adsMsg = jsonArray.optString(3, "");
        // Index 3 holds JSON text for a ThirdPageInfo, which is passed to the delegate along with
        // the detail list.
        ThirdPageInfo adsInfo = GsonUtils.instance().fromJson(adsMsg, ThirdPageInfo.class);
        interactDelegate.forwardOpenThirdFeedsPage(position, url, detailMap, adsInfo);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    /**
     * 获取webview 信息
     * @param jsonArray HUAWEI JSON array
     * @param callbackContext callback context
     * @return boolean
     */
    private boolean getWebViewInfo(@NonNull JSONArray jsonArray,
                                   @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "liteSDK getWebViewInfo");
        // Both the delegate and the web view are required, since the delegate is asked about this
        // plugin's web view.
        if (interactDelegate == null || webView == null) {
            Logger.i(getPluginTag(TAG), "getWebViewInfo error: h5InteractDelegate or webView is null");
            callbackContext.errorWithCode(ErrorCode.UNKNOWN_ERROR.value,
                    "h5InteractDelegate or webView is null");
            return true;
        }
        // The reply is sent later from handleWebViewInfo when the promise completes, so returning
        // true here does not mean a result has been sent.
        interactDelegate.queryWebViewInfo(webView).thenAccept(result -> handleWebViewInfo(callbackContext, result));

        return true;
    }

    private static void handleWebViewInfo(CallbackContext callbackContext, Promise.Result result) {
        // A null result or a null payload both count as not found and yield code 1001. Otherwise
        // the payload is cast to WebviewIndex and sent as Gson JSON.
        WebviewIndex webviewIndex = result == null ? null : (WebviewIndex) result.getResult();
        if (webviewIndex == null) {
            Logger.e(TAG, "getWebViewInfo error: webview not found");
            callbackContext.errorWithCode(ErrorCode.UNKNOWN_ERROR.value, "webview not found");
        } else {
            Logger.i(TAG, "webview index: " + webviewIndex.getWebviewIndex());
            callbackContext.success(GsonUtils.instance().toJson(webviewIndex), true);
        }
    }

    /**
     * 前插
     * @param jsonArray HUAWEI JSON array
     * @param callbackContext callback context
     * @return boolean
     */
    private boolean frontInsertFeedsPage(@NonNull JSONArray jsonArray,
                                         @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "liteSDK frontInsertFeedsPage");
        // Uses the same argument layout and checks as openFeedsPage, with two differences: there
        // is no throttle, and the web view is also required because it is passed to the delegate.
        if (jsonArray.length() < 1) {
            Logger.i(TAG, "jsonArray length is too small when frontInsertFeedsPage");
            callbackContext.errorWithCode(ErrorCode.INVALID_PARAM.value, "invalid param");
            return true;
        }
        String url = jsonArray.optString(1, "");
        if (StringUtils.isEmpty(url) || !(UrlUtil.isHttpUrl(url) || UrlUtil.isHttpsUrl(url))) {
            Logger.i(TAG, "url is invalid when frontInsertFeedsPage");
            callbackContext.errorWithCode(ErrorCode.INVALID_PARAM.value, "invalid param");
            return true;
        }
        if (interactDelegate == null || webView == null) {
            Logger.i(getPluginTag(TAG), "frontInsertFeedsPage error: delegate or webView is null");
            callbackContext.errorWithCode(ErrorCode.UNKNOWN_ERROR.value, "unknown error");
            return true;
        }

        Logger.i(TAG, "start frontInsertFeedsPage");
        int position = jsonArray.optInt(0, DEFAULT_POSITION);
        String detail = jsonArray.optString(2, "");
        Map<String, String> detailMap = GsonUtils.instance().fromJson(detail,
                new TypeToken<Map<String, String>>() {}.getType());
        interactDelegate.forwardFrontInsertFeedsPage(webView, position, url, detailMap);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    /**
     * Action executor to dismiss skeleton page.
     * @param jsonArray HUAWEI JSON array
     * @param callbackContext callback context
     * @return always true.
     */
    private boolean dismissSkeletonPage(@NonNull JSONArray jsonArray,
                                        @NonNull CallbackContext callbackContext) {
        if (interactDelegate == null) {
            Logger.i(getPluginTag(TAG), "start dismissSkeletonPage, delegate is null");
            callbackContext.errorWithCode(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR_MESSAGE);
            return true;
        }

        Logger.i(getPluginTag(TAG), "start dismissSkeletonPage");
        // The method reference binds the current delegate when it is created, so a later
        // setInteractDelegate does not affect this task. The OK reply below is sent before the UI
        // thread runs it.
        ThreadUtils.runOnUiThread(interactDelegate::dismissSkeleton);

        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }
}
