/*
 * Lets web pages in the hybrid browser call native feed features by action name, and replies to
 * each call through its CallbackContext. pluginInitialize binds each action string to a handler.
 * Each handler reads the JSONArray params by position, then either forwards the work to the
 * NewsFeedInteract delegate or answers from app-wide singletons. It replies with an OK result, or
 * an error with code 1001 or 1002. The delegate is the only mutable state: it is set by the
 * constructor or by setH5InteractDelegate, and handlers that need it reply 1001 while it is null.
 * Every handler returns true after it has sent a reply.
 */
package com.huawei.feedskit.plugins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.hwbrplugin.PluginHelper;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.feedskit.newsfeedv2.model.ClientInfo;
import com.huawei.feedskit.plugins.model.FeedStoreInfo;
import com.huawei.feedskit.plugins.model.PageStyleInfo;
import com.huawei.feedskit.plugins.model.PageStyleWithDataReportInfo;
import com.huawei.feedskit.utils.InfoTransformUtils;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.secure.android.common.util.UrlUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information flow details Plugin.
 *
 */
public class FeedsDetailPlugin extends HwbrPlugin {
    public static final String PLUGIN_NAME = "feedsDetail";

    /**
     * pluginInitialize declares this as a supported event, and onBack is the native entry point
     * that raises it on the attached web view.
     */
    public static final String ON_BACK_EVENT = "onBack";

    private static final String TAG = "FeedsDetailPlugin";

    /**
     * Action names that pluginInitialize puts into the executor map; a page must send exactly
     * these strings to reach the matching handler.
     */
    private static final String GET_CLIENT_INFO = "getClientInfo";
    private static final String STORE_FEEDS_INFO = "storeFeedsInfo";
    private static final String GET_FEEDS_INFO = "getFeedsInfo";
    private static final String SET_SKELETON = "setSkeleton";
    private static final String STORE_PAGE_STYLE = "storePageStyle";
    private static final String STORE_PAGE_STYLE_WITH_DATA_REPORT = "storePageStyleWithDataReport";
    private static final String GET_FEEDS_SERVER_DOMAIN = "getFeedsServerDomain";
    private static final String OPEN_FEEDS_PAGE = "openFeedsPage";
    private static final String OPEN_THIRD_FULL_SCREEN_PAGE = "openThirdFullScreenPage";
    private static final String DISMISS_SKELETON_PAGE = "dismissSkeletonPage";
    private static final String EVENT_INTERCEPT = "eventIntercept";
    /**
     * Message texts sent alongside the ErrorCode values in callbackContext.error replies.
     */
    private static final String UNKNOWN_ERROR = "unknown error";
    private static final String INVALID_PARAM = "invalid param";

    /**
     * Positions within the params array: the skeleton type is at 0, the URL at 1 and the extra
     * JSON at 2. For example, [3, url, "{\"k\":\"v\"}"] gives skeletonType 3 and extInfo {k=v}.
     */
    private static final int URL_POS = 1;
    private static final int SKELETON_TYPE_POS = 0;
    private static final int EXT_INFO_POS = 2;
    /**
     * storePageStyleWithDataReport reads indices 0 to 2, so it rejects any array shorter than
     * three entries with code 1002.
     */
    private static final int STORE_PAGE_STYLE_WITH_DATA_REPORT_JSON_SIZE = 3;
    /**
     * Fallback used by optInt when index 0 is absent or cannot be read as a number. For example,
     * ["abc", url] gives skeleton type 5.
     */
    private static final int DEFAULT_VALUE_SKELETON_TYPE = 5;

    /**
     * Used when openThirdFullScreenPage gets no usable value at index 3; it resolves to
     * WebMode.FULLSCREEN, which is 0.
     */
    private static final int DEFAULT_RETURN_MODE = WebMode.FULLSCREEN;

    /**
     * Target for the delegate-backed actions. It stays null after the no-argument constructor
     * until setH5InteractDelegate supplies one, and handlers check it before each use.
     */
    @Nullable
    private NewsFeedInteract newsFeedInteract;

    public FeedsDetailPlugin(@Nullable NewsFeedInteract delegate) {
        super();
        newsFeedInteract = delegate;
    }

    /**
     * Leaves the delegate null, so until a delegate is set, storeFeedsInfo, setSkeleton, both
     * store-page-style actions, both open-page actions and dismissSkeletonPage reply with 1001 or,
     * given bad parameters, 1002.
     */
    public FeedsDetailPlugin() {
        super();
    }

    /**
     * Error code.
     *
     */
    public enum ErrorCode {

        /**
         * Unknown error.
         */
        UNKNOWN_ERROR(1001),

        /**
         * Invalid param.
         */
        INVALID_PARAM(1002);
        /**
         * Numeric code passed to callbackContext.error. 1001 means no delegate (storeFeedsInfo
         * also uses it when parsing fails), and 1002 means the parameters are too short or the URL
         * is rejected.
         */
        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }
    }

    /**
     * WebMode.
     *
     */
    public interface WebMode {
        /**
         * Invalid.
         */
        int INVALID = -1;

        /**
         * Not full screen web mode.
         */
        int NOT_FULLSCREEN = 1;

        /**
         * Full screen web mode.
         */
        int FULLSCREEN = 0;

    }

    /**
     * Gets the news feed interact delegate.
     *
     * @return H5Interact
     */
    @Nullable
    public NewsFeedInteract getH5InteractDelegate() {
        return newsFeedInteract;
    }

    /**
     * Handles {@link #ON_BACK_EVENT} event.
     *
     * @param timeOut Hybrid browser event call back timeout, in milliseconds.
     * @return Promise
     */
    public Promise<Boolean> onBack(long timeOut) {
        Logger.i(getPluginTag(TAG), "onBack: " + timeOut);

        // Copies the inherited web view into a local, so the null check and the PluginHelper call
        // use the same reference even if the field changes in between.
        HwbrWebView webView = this.webView;
        if (webView == null) {
            Logger.e(getPluginTag(TAG), "webView is null");
            return Promise.fail();
        }
        // The returned promise comes from PluginHelper, built from this plugin's service name and
        // the caller's timeout; with no web view, the caller gets an already-failed promise
        // instead.
        return PluginHelper.onBack(webView, getServiceName(), timeOut);
    }

    /**
     * Initialize resources.
     *
     * @param holder Executor collection.
     * @param syncHolder Sync executor collection.
     * @param supportedEvents Supported event.
     */
    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> holder,
        @NonNull Map<String, SyncActionExecutor> syncHolder,
        @NonNull List<String> supportedEvents) {
        // Each lambda adapts a handler to the ActionExecutor shape and forwards the bridge's
        // params and callbackContext; getClientInfo takes only the callback because it reads no
        // parameters.
        holder.put(GET_CLIENT_INFO,
            (ActionExecutor) (params, callbackContext) -> getClientInfo(callbackContext));

        holder.put(STORE_FEEDS_INFO,
            (ActionExecutor) (params, callbackContext) -> storeFeedsInfo(params, callbackContext));

        holder.put(GET_FEEDS_INFO,
            (ActionExecutor) (params, callbackContext) -> getFeedsInfo(params, callbackContext));

        holder.put(SET_SKELETON,
            (ActionExecutor) (params, callbackContext) -> setSkeleton(params, callbackContext));

        holder.put(STORE_PAGE_STYLE,
            (ActionExecutor) (params, callbackContext) -> storePageStyle(params, callbackContext));

        holder.put(STORE_PAGE_STYLE_WITH_DATA_REPORT,
            (ActionExecutor) (params,
                callbackContext) -> storePageStyleWithDataReport(params, callbackContext));

        holder.put(GET_FEEDS_SERVER_DOMAIN,
            (ActionExecutor) (params, callbackContext) -> getFeedsServerDomain(params, callbackContext));

        holder.put(OPEN_FEEDS_PAGE,
            (ActionExecutor) (params, callbackContext) -> openFeedsPage(params, callbackContext));

        holder.put(OPEN_THIRD_FULL_SCREEN_PAGE,
            (ActionExecutor) (params, callbackContext) -> openThirdFullScreenPage(params, callbackContext));

        holder.put(DISMISS_SKELETON_PAGE,
            (ActionExecutor) (params, callbackContext) -> dismissSkeletonPage(params, callbackContext));

        // Adds ON_BACK_EVENT to the supported events; it is the only event this plugin lists.
        supportedEvents.add(ON_BACK_EVENT);
    }

    /**
     * SetH5InteractDelegate.
     *
     * @param delegate Callback of news feed module.
     */
    public void setH5InteractDelegate(@Nullable NewsFeedInteract delegate) {
        Logger.i(TAG, "set delegate.");
        // The new delegate applies to all later calls. Passing null makes the delegate-backed
        // actions reply 1001 from then on; setSkeleton and dismissSkeletonPage work from a local
        // copy of the delegate.
        newsFeedInteract = delegate;
    }

    /**
     * Builds a ClientInfo from the application context, serializes it to JSON with Gson and sends
     * it as the OK payload; this path has no error branch.
     */
    private boolean getClientInfo(@NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "getClientInfo ");
        ClientInfo clientInfo = InfoTransformUtils.clientInfoFromContext(
            ContextUtils.getApplicationContext());
        PluginResult pluginResult = new PluginResult(PluginResult.Status.STATUS_OK,
            GsonUtils.instance().toJson(clientInfo));
        callbackContext.sendPluginResult(pluginResult);
        return true;
    }

    /**
     * The delegate is checked before the params, so an empty array with no delegate is reported as
     * 1001 rather than 1002. Index 0 must hold a JSON string that Gson can map to FeedStoreInfo.
     */
    private boolean storeFeedsInfo(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        if (newsFeedInteract == null) {
            Logger.i(getPluginTag(TAG), "storeFeedsInfo, delegate is null.");
            callbackContext.error(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR);
            return true;
        }
        if (params.length() < 1) {
            Logger.i(getPluginTag(TAG), "storeFeedsInfo, invalid param.");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }
        FeedStoreInfo feedsStoreFeedInfo = GsonUtils.instance()
            .fromJson(params.optString(0), FeedStoreInfo.class);
        // Covers parsing that yields no object; a missing index 0 is read by optString as an empty
        // string before it reaches the parser.
        if (feedsStoreFeedInfo == null) {
            Logger.i(getPluginTag(TAG), "storeFeedsInfo parse error, invalid param");
            callbackContext.error(ErrorCode.UNKNOWN_ERROR.value, INVALID_PARAM);
            return true;
        }
        Logger.i(getPluginTag(TAG), "start storeFeedsInfo");
        // Hands the feed payload and its source description to the delegate as two separate
        // arguments, then replies OK without waiting for any result.
        newsFeedInteract.doStoreFeed(feedsStoreFeedInfo.getFeedsInfo(), feedsStoreFeedInfo.getSourceInfo());
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    /**
     * Needs no delegate: index 0 is used as a lookup key into the InfoFlowModuleReport singleton.
     */
    private boolean getFeedsInfo(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        if (params.length() < 1) {
            Logger.i(getPluginTag(TAG), "get feeds info, invalid param");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }
        Logger.i(getPluginTag(TAG), "start getFeedInfo");
        // The lookup result is not null-checked; it is serialized as is, so the page receives
        // whatever Gson produces for it.
        FeedStoreInfo storeFeedInfo = InfoFlowModuleReport.getInstance()
            .getFeedStoreInfo(params.optString(0));
        PluginResult pluginResult = new PluginResult(PluginResult.Status.STATUS_OK,
            GsonUtils.instance().toJson(storeFeedInfo));
        callbackContext.sendPluginResult(pluginResult);
        return true;
    }

    private boolean setSkeleton(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        // Copies the field into a local so that the lambda run later on the UI thread uses the
        // delegate that passed the null check, even if the field is reset before then.
        NewsFeedInteract newsFeedInteract = this.newsFeedInteract;
        if (newsFeedInteract == null) {
            Logger.i(getPluginTag(TAG), "start setSkeleton, delegate is null");
            callbackContext.error(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR);
            return true;
        }
        if (params.length() < 1) {
            Logger.i(getPluginTag(TAG), "start setSkeleton, invalid param.");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }
        Logger.i(getPluginTag(TAG), "start setSkeleton");
        // The UI-thread runnable reads index 0 with optInt, which yields 0 when the value is not
        // numeric. The OK reply below is sent at once and does not wait for the skeleton to
        // change.
        ThreadUtils.runOnUiThread(() -> newsFeedInteract.setSkeleton(params.optInt(SKELETON_TYPE_POS)));
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    /**
     * Unlike storeFeedsInfo, this checks the params before the delegate, so an empty array with no
     * delegate is reported as 1002.
     */
    private boolean storePageStyle(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        if (params.length() < 1) {
            Logger.i(getPluginTag(TAG), "start setSkeleton, invalid param.");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }
        if (newsFeedInteract == null) {
            Logger.i(getPluginTag(TAG), "storePageStyle, delegate is null.");
            callbackContext.error(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR);
            return true;
        }
        Logger.i(TAG, "start storePageStyle");
        // Index 1 is the page type and index 0 the style; with a one-entry array, optString(1)
        // gives an empty page type.
        String pageType = params.optString(1);
        String style = params.optString(0);
        PageStyleInfo pageStyleInfo = new PageStyleInfo(pageType, style);
        newsFeedInteract.storePageStyle(pageStyleInfo);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    /**
     * Same ordering as storePageStyle: the params are checked first, then the delegate.
     */
    private boolean storePageStyleWithDataReport(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        if (params.length() < STORE_PAGE_STYLE_WITH_DATA_REPORT_JSON_SIZE) {
            Logger.i(getPluginTag(TAG), "storePageStyleWithDataReport, invalid param.");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }
        if (newsFeedInteract == null) {
            Logger.i(getPluginTag(TAG), "storePageStyleWithDataReport, delegate is null.");
            callbackContext.error(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR);
            return true;
        }
        Logger.i(TAG, "start storePageStyleWithDataReport");
        String pageType = params.optString(1);
        String style = params.optString(0);
        // optJSONObject returns null when index 2 is not a JSON object, for example a string, and
        // that null is passed into PageStyleWithDataReportInfo.
        JSONObject dataReport = params.optJSONObject(2);
        PageStyleWithDataReportInfo pageStyleInfo = new PageStyleWithDataReportInfo(
            pageType, style, dataReport);
        newsFeedInteract.storePageStyleWithDataReport(pageStyleInfo);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    /**
     * Ignores params. The reply is always OK: if the put throws JSONException, the empty result
     * object is still sent.
     */
    private boolean getFeedsServerDomain(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "getFeedsServerDomain");
        JSONObject result = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null base URL
            // yields {} rather than a "domain" entry.
            result.put("domain", GrsClientManager.getInstance().getBrowserBaseUrlSync());
        } catch (JSONException e) {
            Logger.i(TAG, "getFeedsServerDomain error.");
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, result));
        return true;
    }

    /**
     * The length check only ensures index 0 exists, but the URL is at index 1. For example, [3]
     * passes this check and then fails the URL check below with 1002.
     */
    private boolean openFeedsPage(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        if (params.length() < 1) {
            Logger.i(getPluginTag(TAG), "jsonArray length is too small when openFeedsPage");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }
        String url = params.optString(URL_POS, "");
        // Only non-empty http or https URLs pass; any other scheme gets code 1002 before the
        // delegate is consulted.
        if (StringUtils.isEmpty(url) || !(UrlUtil.isHttpUrl(url) || UrlUtil.isHttpsUrl(url))) {
            Logger.i(getPluginTag(TAG), "url is invalid when openFeedsPage");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }
        if (newsFeedInteract == null) {
            Logger.i(getPluginTag(TAG), "delegate is null when openFeedsPage");
            callbackContext.error(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR);
            return true;
        }
        Logger.i(TAG, "start openFeedsPage");
        int skeletonType = params.optInt(SKELETON_TYPE_POS, DEFAULT_VALUE_SKELETON_TYPE);
        // Index 2 is optional; when it is missing, the empty string goes to Gson, and whatever map
        // (or null) comes back is passed to the delegate unchanged.
        String extInfoJsonStr = params.optString(EXT_INFO_POS, "");
        Map<String, String> extInfo = GsonUtils.instance().fromJson(extInfoJsonStr,
            new TypeToken<Map<String, String>>() {}.getType());
        newsFeedInteract.openFeedsPage(skeletonType, url, extInfo);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    /**
     * Needs at least the skeleton type and the URL. Index 2 (ThirdPageInfo JSON) and index 3
     * (return mode) are optional.
     */
    private boolean openThirdFullScreenPage(@NonNull JSONArray params,
            @NonNull CallbackContext callbackContext) {
        if (params.length() < 2) {
            Logger.i(getPluginTag(TAG), "jsonArray length is too small when openThirdFullScreenPage");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }
        String url = params.optString(URL_POS);
        if (StringUtils.isEmpty(url) || !(UrlUtil.isHttpUrl(url) || UrlUtil.isHttpsUrl(url))) {
            Logger.i(getPluginTag(TAG), "url is invalid when openThirdFullScreenPage");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }

        if (newsFeedInteract == null) {
            Logger.i(getPluginTag(TAG), "delegate is null when openThirdFullScreenPage");
            callbackContext.error(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR);
            return true;
        }

        Logger.i(TAG, "start openThirdFullScreenPage");
        int skeletonType = params.optInt(SKELETON_TYPE_POS, DEFAULT_VALUE_SKELETON_TYPE);
        // optString gives an empty string when index 2 is absent, and the parsed ThirdPageInfo is
        // forwarded without a null check.
        String thirdPageInfoJson = params.optString(2);
        ThirdPageInfo thirdPageInfo = GsonUtils.instance().fromJson(thirdPageInfoJson,
            ThirdPageInfo.class);
        // A missing or non-numeric index 3 gives DEFAULT_RETURN_MODE (0). For example, [5, url,
        // "{}", 1] passes return mode 1.
        int returnMode = params.optInt(3, DEFAULT_RETURN_MODE);
        newsFeedInteract.openThirdFullScreenPage(skeletonType, url, thirdPageInfo, returnMode);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    private boolean isWebModeValid(int mode) {
        return mode == WebMode.FULLSCREEN || mode == WebMode.NOT_FULLSCREEN;
    }

    /**
     * Ignores params and reads the delegate once through the getter, so the method reference below
     * is bound to that same instance.
     */
    private boolean dismissSkeletonPage(@NonNull JSONArray params, @NonNull CallbackContext callbackContext) {
        NewsFeedInteract newsFeedInteract = getH5InteractDelegate();
        if (newsFeedInteract == null) {
            Logger.i(getPluginTag(TAG), "start dismissSkeletonPage, delegate is null");
            callbackContext.error(ErrorCode.UNKNOWN_ERROR.value, UNKNOWN_ERROR);
            return true;
        }
        Logger.i(getPluginTag(TAG), "start dismissSkeletonPage");
        // The dismissal runs later on the UI thread, while the OK reply is sent right away on the
        // calling thread.
        ThreadUtils.runOnUiThread(newsFeedInteract::dismissSkeletonPage);
        PluginResult result = new PluginResult(PluginResult.Status.STATUS_OK);
        callbackContext.sendPluginResult(result);
        return true;
    }
}
