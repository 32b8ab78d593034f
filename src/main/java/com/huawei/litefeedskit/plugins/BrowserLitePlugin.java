/*
 * Exposes a small JavaScript-bridge service named "browser" to web pages. pluginInitialize maps
 * four action names onto private executors, and each executor replies through the CallbackContext
 * it is given. Two actions return a server domain wrapped as {"domain": ...}, and one returns the
 * client info serialized to JSON. webLoadFail forwards a page load error to a handler that the
 * host registers through registerHybridBrowserPluginHandler. That handler is the only mutable
 * state; when none is registered, load failures are acknowledged but not forwarded.
 */
package com.huawei.litefeedskit.plugins;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.feedskit.common.grs.GrsClientManager;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.hybrid.HybridBrowserPluginDelegate;
import com.huawei.feedskit.hybrid.HybridBrowserPluginHandler;
import com.huawei.feedskit.newsfeedv2.model.ClientInfo;
import com.huawei.feedskit.utils.ClientInfoUtil;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * web->hwbr plugin 调用入口
 */
public class BrowserLitePlugin extends HwbrPlugin implements HybridBrowserPluginDelegate {
    public static final String SERVICE_NAME = "browser";

    private static final String TAG = "BrowserLitePlugin";

    /**
     * Receiver for webLoadFail reports; it is null until registered and can be reset to null, in
     * which case failures are only acknowledged.
     */
    @Nullable
    private HybridBrowserPluginHandler pluginHandler;

    /**
     * Action names shared with the web side; only the names put into the actions map in
     * pluginInitialize have an executor.
     */
    public interface Actions {
        String REQUEST_OPEN_APP = "requestOpenApp";

        String GET_FEEDS_SERVER_DOMAIN = "getFeedsServerDomain";

        String GET_BROWSER_SERVER_DOMAIN = "getBrowserServerDomain";

        String GET_CLIENT_INFO = "getClientInfo";

        String WEB_LOAD_FAIL = "webLoadFail";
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
        // If put throws, the object stays empty and is still sent with STATUS_OK, so the page
        // receives {} rather than an error.
        try {
            jsonObject.put("domain", GrsClientManager.getInstance().getBrowserBaseUrlSync());
        } catch (JSONException e) {
            Logger.e(TAG, "getFeedsServerDomain error.");
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, jsonObject));
        return true;
    }

    /**
     * 查找云服务使用的服务域名
     * @param jsonArray HUAWEI JSON array
     * @param callbackContext callback context
     * @return boolean
     */
    private boolean getBrowserServerDomain(@NonNull JSONArray jsonArray,
                                           @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "getBrowserServerDomain");
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike getFeedsServerDomain, the domain here comes from the current service location
            // rather than the GRS base URL; failure handling is the same.
            jsonObject.put("domain", ServiceLocationManagerApi.getInstance().getCurrentServiceLocation());
        } catch (JSONException e) {
            Logger.e(TAG, "getBrowserServerDomain error.");
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, jsonObject));
        return true;
    }

    private boolean getClientInfo(@NonNull JSONArray jsonArray,
                                  @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "getClientInfo");
        Context context = ContextUtils.getApplicationContext();
        // Without an application context no client info can be built, so the page gets an error
        // reply, and the executor still returns true.
        if (context == null) {
            Logger.i(TAG, "context is null!");
            callbackContext.error("context is null!");
            return true;
        }

        ClientInfo clientInfo = ClientInfoUtil.clientInfoFromContext(context);
        // The ClientInfo is sent as a JSON string produced by Gson rather than as a JSONObject.
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK,
                GsonUtils.instance().toJson(clientInfo)));
        return true;
    }

    private boolean webLoadFail(@NonNull JSONArray jsonArray,
                                @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "webLoadFail start");
        // Arguments are positional: index 0 is the error code and index 1 the error description.
        // optString yields an empty string for a missing index.
        String errorCode = jsonArray.optString(0);
        String errorInfo = jsonArray.optString(1);
        if (pluginHandler != null) {
            Logger.i(getPluginTag(TAG),
                    "webLoadFail errorCode is " + errorCode + ", errorInfo is " + errorInfo);
            pluginHandler.onWebLoadFail(errorCode, errorInfo);
        }
        // The page is acknowledged whether or not a handler received the report.
        callbackContext.success();
        return true;
    }

    @Override
    public void destroy() {
        Logger.i(getPluginTag(TAG), "destroy");
        super.destroy();
    }

    /**
     * Registers only asynchronous action executors and adds nothing to syncActions or events.
     */
    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actions,
                                    @NonNull Map<String, SyncActionExecutor> syncActions, @NonNull List<String> events) {
        Logger.i(getPluginTag(TAG), "pluginInitialize");
        actions.put(Actions.GET_FEEDS_SERVER_DOMAIN, this::getFeedsServerDomain);
        actions.put(Actions.GET_BROWSER_SERVER_DOMAIN, this::getBrowserServerDomain);
        actions.put(Actions.GET_CLIENT_INFO, this::getClientInfo);
        actions.put(Actions.WEB_LOAD_FAIL, this::webLoadFail);
    }

    /**
     * Passing null detaches the current handler, after which webLoadFail only acknowledges.
     */
    @Override
    public void registerHybridBrowserPluginHandler(@Nullable HybridBrowserPluginHandler handler) {
        pluginHandler = handler;
    }
}
