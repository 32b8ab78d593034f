/*
 * Exposes the hot list to web page script over the JS bridge: the page can fetch a list, report
 * list display, event display and event click, and receive pushed list changes. Each action
 * handler checks the argument count, reads positional JSON values, hands them to the delegate and
 * replies through the CallbackContext, with malformed values producing a JSON-exception result.
 * Fetching is asynchronous: the delegate answers through a lambda that serializes the response.
 * pluginInitialize maps action names to handlers and registers this plugin with the delegate, and
 * destroy undoes that registration.
 */
package com.huawei.browser.hotlist.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalnelix.model.ZalneLixResponse;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hot list plugin.
 */
public class HotListPlugin extends HwbrPlugin implements HotListPluginCallback {
    /**
     * The name of the hot list service.
     */
    public static final String SERVICE_NAME = "hotList";

    private static final long TIMEOUT_SECONDS = 30L;

    private static final String TAG = "HotListPlugin";

    /**
     * Built once in the constructor and shared by every handler; the listener registration made
     * through it in registerReceiver is removed through it again in destroy.
     */
    @NonNull
    public final HotListPluginDelegate delegate;

    /**
     * Instantialize a {@code HotListPlugin}.
     *
     * @param providedDelegate the provided delegate
     */
    public HotListPlugin(@Nullable ExternalBrowsingPluginDelegate providedDelegate) {
        this.delegate = new HotListPluginDelegateImpl(providedDelegate);
    }

    /**
     * Gets list.
     */
    private boolean handleGetList(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.infoLog(getPluginTag(TAG), "getList");
        // Expects scene, module panel type and item count at indices 0 to 2; fewer than three
        // values gets a plain error reply, and true is still returned because the action counts as
        // handled.
        if (args.length() < 3) {
            Logger.warnLog(getPluginTag(TAG), "length of input params is invalid");
            callbackContext.error();
            return true;
        }
        try {
            int scene = args.getInt(0);
            int modulePanelType = args.getInt(1);
            int zalneLixCount = args.getInt(2);
            // The lambda acts as the HotListPluginCallback for this one request, so the caller
            // gets its reply only when the delegate invokes it, possibly after this method has
            // returned.
            delegate.getList(
                    scene, modulePanelType, zalneLixCount,
                    response -> this.replyHotList(callbackContext, response));
        } catch (JSONException e) {
            // A value of the wrong type at index 0 to 2 lands here; the status ordinal is reused
            // as the numeric error code.
            callbackContext.sendPluginResult(new PluginResult(
                    PluginResult.Status.STATUS_JSON_EXCEPTION, PluginResult.Status.STATUS_JSON_EXCEPTION.ordinal(),
                    "any params is invalid"));
        }
        return true;
    }

    private void replyHotList(CallbackContext callbackContext, ZalneLixResponse hwBrHotList) {
        // When the response is null, an error is sent back to the caller.
        if (hwBrHotList == null) {
            Logger.infoLog(getPluginTag(TAG), "hwBrHotList is null");
            callbackContext.error();
            return;
        }
        Logger.infoLog(getPluginTag(TAG), "length of hwBrHotList is " + ListUtil.getSize(hwBrHotList.getZalneLixList()));
        // The response object is serialized with Gson into the success payload.
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK,
            GsonUtils.instance().toJson(hwBrHotList), true));
    }

    /**
     * Reports ZalneLix click rate.
     */
    private boolean handleNotifyZalneLixClick(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.infoLog(getPluginTag(TAG), "notifyZalneLixClick");
        // Needs seven values: scene, panel type, trace info, an optional aggregation object at 3,
        // the event object at 4, the display position and whether the click opened a new tab.
        if (args.length() < 7) {
            Logger.warnLog(getPluginTag(TAG), "length of input params is invalid");
            callbackContext.error();
            return true;
        }
        try {
            int scene = args.getInt(0);
            int modulePanelType = args.getInt(1);
            String trafficTraceInfo = args.getString(2);
            // optJSONObject gives null instead of throwing when index 3 holds no object, so the
            // aggregation may be absent while the other values are required.
            JSONObject jsZalneLixAggregation = args.optJSONObject(3);
            JSONObject jsZalneLixInfo = args.getJSONObject(4);
            int displayPos = args.getInt(5);
            boolean clickToNewTab = args.getBoolean(6);
            if (jsZalneLixInfo == null) {
                return true;
            }
            // On success no result is sent back through callbackContext.
            delegate.notifyZalneLixClick(scene, modulePanelType, trafficTraceInfo, jsZalneLixAggregation,
                    jsZalneLixInfo, displayPos, clickToNewTab);
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(
                    PluginResult.Status.STATUS_JSON_EXCEPTION, PluginResult.Status.STATUS_JSON_EXCEPTION.ordinal(),
                    "any params is invalid"));
        }
        return true;
    }

    /**
     * Report ZalneLix display rate.
     *
     */
    private boolean handleNotifyZalneLixDisplay(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.infoLog(getPluginTag(TAG), "notifyZalneLixDisplay");
        // Six values are required; index 4 holds the event objects and index 5 their display
        // positions, matched by index.
        if (args.length() < 6) {
            Logger.warnLog(getPluginTag(TAG), "length of input params is invalid");
            callbackContext.error();
            return true;
        }
        try {
            int scene = args.getInt(0);
            int modulePanelType = args.getInt(1);
            String trafficTraceInfo = args.getString(2);
            JSONObject jsZalneLixAggregation = args.optJSONObject(3);
            JSONArray jsZalneLixList = args.getJSONArray(4);
            JSONArray displayPosList = args.getJSONArray(5);
            // An empty event list, or lists of unequal length, ends the call with no report and no
            // reply, e.g. three events with two positions.
            if (jsZalneLixList == null || jsZalneLixList.length() <= 0) {
                return true;
            }
            if (jsZalneLixList.length() != displayPosList.length()) {
                return true;
            }
            delegate.notifyZalneLixDisplay(scene, modulePanelType, trafficTraceInfo, jsZalneLixAggregation,
                    jsZalneLixList, displayPosList);
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(
                    PluginResult.Status.STATUS_JSON_EXCEPTION, PluginResult.Status.STATUS_JSON_EXCEPTION.ordinal(),
                    "any params is invalid"));
        }
        return true;
    }

    /**
     * Report hot list display rate.
     *
     */
    private boolean handleNotifyHotListDisplay(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.infoLog(getPluginTag(TAG), "notifyHotListDisplay");
        // Only three values are required because the aggregation at index 3 is read with
        // optJSONObject, which gives null when it is missing.
        if (args.length() < 3) {
            Logger.warnLog(getPluginTag(TAG), "length of input params is invalid");
            callbackContext.error();
            return true;
        }
        try {
            int scene = args.getInt(0);
            int modulePanelType = args.getInt(1);
            String trafficTraceInfo = args.getString(2);
            JSONObject jsZalneLixAggregation = args.optJSONObject(3);
            delegate.notifyHotListDisplay(scene, modulePanelType, trafficTraceInfo, jsZalneLixAggregation);
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(
                    PluginResult.Status.STATUS_JSON_EXCEPTION, PluginResult.Status.STATUS_JSON_EXCEPTION.ordinal(),
                    "any params is invalid"));
        }
        return true;
    }

    private void registerReceiver() {
        Logger.infoLog(getPluginTag(TAG), "register receiver");
        // Without a web view at this point no listener is registered, so list changes are not
        // pushed to this plugin.
        if (webView == null) {
            Logger.infoLog(getPluginTag(TAG), "current webView is null");
            return;
        }
        delegate.registerListeners(this);
    }

    private void unregisterReceiver() {
        delegate.unregisterListeners();
    }

    @Override
    public void destroy() {
        Logger.infoLog(getPluginTag(TAG), "HotListPlugin destroy");
        // Listeners are removed before the base teardown so the delegate stops calling
        // onHotListChanged on a plugin being destroyed.
        unregisterReceiver();
        super.destroy();
    }

    @Override
    public void onHotListChanged(@Nullable ZalneLixResponse hwBrHotList) {
        Logger.infoLog(getPluginTag(TAG), "onZalneLixChanged");
        if (hwBrHotList == null) {
            Logger.infoLog(TAG, "hwBrHotList is null");
            return;
        }
        // The field is read once into a local so the null check and the event firing use the same
        // web view.
        HwbrWebView webView = this.webView;
        if (webView == null) {
            return;
        }
        // Fired under the onHotListChanged name that pluginInitialize declares as a listener.
        webView.fireJavascriptEvent(getServiceName(), Actions.ON_HOT_LIST_CHANGED,
            new PluginResult(PluginResult.Status.STATUS_OK, GsonUtils.instance().toJson(hwBrHotList), true));
    }

    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actions,
            @NonNull Map<String, SyncActionExecutor> syncActions, @NonNull List<String> listeners) {
        Logger.infoLog(getPluginTag(TAG), "hotListPlugin init");
        // Each action name maps to an executor that only forwards to its private handler.
        actions.put(Actions.GET_LIST, new DefaultActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray args, CallbackContext callbackContext) {
                return handleGetList(args, callbackContext);
            }
        });
        actions.put(Actions.NOTIFY_HOT_LIST_DISPLAY, new DefaultActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray args, CallbackContext callbackContext) {
                return handleNotifyHotListDisplay(args, callbackContext);
            }
        });
        actions.put(Actions.NOTIFY_HOT_EVENT_DISPLAY, new DefaultActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray args, CallbackContext callbackContext) {
                return handleNotifyZalneLixDisplay(args, callbackContext);
            }
        });
        actions.put(Actions.NOTIFY_HOT_EVENT_CLICK, new DefaultActionExecutor() {
            @Override
            public boolean execute(@NonNull JSONArray args, CallbackContext callbackContext) {
                return handleNotifyZalneLixClick(args, callbackContext);
            }
        });
        // Declares onHotListChanged as an event the page can listen for, the same name fired in
        // onHotListChanged.
        listeners.add(Actions.ON_HOT_LIST_CHANGED);
        // registerReceiver checks webView, so this only registers when the plugin already has a
        // web view at initialization.
        registerReceiver();
    }

    /**
     * The rpc action.
     */
    public interface Actions {
        /**
         * Get list action.
         */
        String GET_LIST = "getList";

        /**
         * On hot list changed action.
         */
        String ON_HOT_LIST_CHANGED = "onHotListChanged";

        /**
         * Notify hot list display action.
         */
        String NOTIFY_HOT_LIST_DISPLAY = "notifyHotListDisplay";

        /**
         * Notify hot event display action.
         */
        String NOTIFY_HOT_EVENT_DISPLAY = "notifyZalneLixDisplay";

        /**
         * Notify hot event click action.
         */
        String NOTIFY_HOT_EVENT_CLICK = "notifyZalneLixClick";
    }

    /**
     * Its own execute returns false, but every instance created in pluginInitialize overrides it;
     * isForceSync returns true for all four actions.
     */
    private static class DefaultActionExecutor implements ActionExecutor {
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
