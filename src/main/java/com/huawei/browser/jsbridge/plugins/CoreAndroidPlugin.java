/*
 * Exposes the "app" set of JavaScript bridge actions (toasts, page reload, plugin listing, package
 * checks, status bar queries, back navigation) and pushes pause and resume events to the page.
 * pluginInitialize maps each action name to a private handler that takes the JSON argument array
 * and a CallbackContext, and answers through that context. Page events travel over a single
 * long-lived channel that the page opens with the messageChannel action; events raised before that
 * are parked in pending fields and flushed when the channel arrives. The lock guards the channel
 * and both pending results, while value-callback registrations live in a copy-on-write list that
 * hasValueCallback can read from any thread.
 */
package com.huawei.browser.jsbridge.plugins;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.plugin.PluginStatusResult;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Core plugin, provide basic and mandatory APIs
 *
 */
public class CoreAndroidPlugin extends HwbrPlugin {
    public static final String PLUGIN_NAME = "app";
    private static final String TAG = "CoreAndroidPlugin";
    /**
     * Key under which the event name is stored in each event message, giving for example
     * {"action":"pause"}.
     */
    private static final String ACTION_KEY = "action";

    /**
     * Callback context saved from the page's messageChannel call and reused for every later event;
     * null until the page registers, which is why events may be held back.
     */
    @Nullable
    private CallbackContext messageChannel;
    /**
     * Resume event raised by sendResumeEvent before the channel existed, sent once
     * setMessageChannel runs.
     */
    @Nullable
    private PluginResult pendingResumeResult;
    /**
     * Pause event raised before the channel existed; dispatchEvent sets it on pause and clears it
     * on resume.
     */
    @Nullable
    private PluginResult pendingPauseResult;
    /**
     * Guards messageChannel and both pending results so a channel arriving on one thread and an
     * event raised on another cannot lose an event.
     */
    private final Object lock = new Object();
    /**
     * Pairs of (type, callbackId) registered by the page; duplicates are kept, and copy-on-write
     * lets iteration run while entries are added or removed.
     */
    private final List<Pair<String, Integer>> valueCallbacks = new CopyOnWriteArrayList<>();
    @Nullable
    private final AppPluginDelegate appPluginDelegate;

    /**
     * Without a delegate, requestOptionBegin and requestOptionEnd still report success, but goBack
     * reports failure.
     */
    public CoreAndroidPlugin() {
        this(null);
    }

    public CoreAndroidPlugin(@Nullable AppPluginDelegate appPluginDelegate) {
        this.appPluginDelegate = appPluginDelegate;
    }

    /**
     * Binds each action name to its handler; the synchronous status bar query returns its value
     * directly instead of through a callback, and pause and resume are declared as events this
     * plugin emits.
     */
    @Override
    public void pluginInitialize(@NonNull Map<String, ActionExecutor> actionExecutors,
            @NonNull Map<String, SyncActionExecutor> syncActionExecutors, @NonNull List<String> events) {
        actionExecutors.put(Actions.TOAST, (array, wrapper) -> {
            return toast(array, wrapper);
        });
        actionExecutors.put(Actions.MESSAGE_CHANNEL, (array, wrapper) -> {
            return setMessageChannel(array, wrapper);
        });
        actionExecutors.put(Actions.VALUE_CALLBACK_ON, (array, wrapper) -> {
            return valueCallbackOn(array, wrapper);
        });
        actionExecutors.put(Actions.VALUE_CALLBACK_OFF, (array, wrapper) -> {
            return valueCallbackOff(array, wrapper);
        });
        actionExecutors.put(Actions.RELOAD, (array, wrapper) -> {
            return reload(array, wrapper);
        });
        actionExecutors.put(Actions.GET_PLUGIN_API_LIST, (array, wrapper) -> {
            return getPluginApiList(array, wrapper);
        });
        actionExecutors.put(Actions.GET_PLUGIN_LIST, (array, wrapper) -> {
            return getPluginList(array, wrapper);
        });
        actionExecutors.put(Actions.REQUEST_OPTION_BEGIN, (array, wrapper) -> {
            return requestWebViewAliveBegin(array, wrapper);
        });
        actionExecutors.put(Actions.REQUEST_OPTION_END, (array, wrapper) -> {
            return requestWebViewAliveEnd(array, wrapper);
        });
        actionExecutors.put(Actions.IS_INSTALLED, (array, wrapper) -> {
            return isInstalled(array, wrapper);
        });
        actionExecutors.put(Actions.GO_BACK, (array, wrapper) -> {
            return goBack(array, wrapper);
        });
        actionExecutors.put(Actions.IS_STATUS_BAR_DRAWABLE, (array, wrapper) -> {
            return isStatusBarDrawable(array, wrapper);
        });
        syncActionExecutors.put(Actions.IS_STATUS_BAR_DRAWABLE_SYNC, array -> {
            return isStatusBarDrawableSync(array);
        });
        events.add(Actions.PAUSE);
        events.add(Actions.RESUME);
    }

    private static void showToast(Context context, String toast, int duration) {
        Toast.makeText(context, toast, duration).show();
    }

    /**
     * Stores the page's channel and, inside the same lock, flushes any parked events: the pause
     * goes out before the resume, and each pending field is cleared after sending so nothing is
     * delivered twice.
     */
    private boolean setMessageChannel(@NonNull JSONArray inputArray, @NonNull CallbackContext wrapper) {
        synchronized (lock) {
            this.messageChannel = wrapper;
            if (pendingPauseResult != null) {
                sendResult(pendingPauseResult);
                pendingPauseResult = null;
            }
            if (pendingResumeResult != null) {
                sendResult(pendingResumeResult);
                pendingResumeResult = null;
            }
        }

        return true;
    }

    /**
     * Reports success at once; the reload itself is posted to the UI thread and does nothing if no
     * web view is attached.
     */
    private boolean reload(@NonNull JSONArray inputArray, @NonNull CallbackContext wrapper) {
        ThreadUtils.postOnUiThread(() -> {
            reloadCurrentPage();
        });
        wrapper.success();
        return true;
    }

    /**
     * A missing or non-string name at index 0 makes getString throw JSONException; the optional
     * data at index 1 becomes null when absent. With no delegate, nothing is forwarded but success
     * is still reported.
     */
    private boolean requestWebViewAliveBegin(
            @NonNull JSONArray inputArray, @NonNull CallbackContext wrapper) throws JSONException {
        Logger.i(getPluginTag(TAG), "requestWebViewAliveBegin, hasDelegate: " + (appPluginDelegate != null));
        if (appPluginDelegate != null) {
            String name = inputArray.getString(0);
            JSONArray data = inputArray.optJSONArray(1);
            appPluginDelegate.requestOptionBegin(name, data);
        }
        wrapper.success();
        return true;
    }

    /**
     * Same argument handling as the begin variant, forwarded to the delegate's end call.
     */
    private boolean requestWebViewAliveEnd(
            @NonNull JSONArray inputArray, @NonNull CallbackContext wrapper) throws JSONException {
        Logger.i(getPluginTag(TAG), "requestWebViewAliveEnd, hasDelegate: " + (appPluginDelegate != null));
        if (appPluginDelegate != null) {
            String name = inputArray.getString(0);
            JSONArray data = inputArray.optJSONArray(1);
            appPluginDelegate.requestOptionEnd(name, data);
        }
        wrapper.success();
        return true;
    }

    /**
     * Marks the result to keep the callback alive so the same channel can carry further events;
     * with no channel the result is dropped, which is why callers check the channel and hold the
     * lock first.
     */
    private void sendResult(PluginResult result) {
        result.setKeepCallback(true);
        if (messageChannel != null) {
            messageChannel.sendPluginResult(result);
        }
    }

    /**
     * The event message is built outside the lock; only the channel check and send run under it.
     */
    private void dispatchEvent(String action) {
        PluginResult result = new PluginResult(PluginResult.Status.STATUS_OK, createEventMessage(action));
        synchronized (lock) {
            if (messageChannel == null) {
                Logger.i(getPluginTag(TAG), "Request to send event before messageChannel initialised: " + action);
                // A pause raised with no channel replaces any earlier parked pause, and a resume
                // raised with no channel discards it; other actions are logged and dropped.
                if (Actions.PAUSE.equals(action)) {
                    pendingPauseResult = result;
                } else if (Actions.RESUME.equals(action)) {
                    pendingPauseResult = null;
                }

                return;
            }
            sendResult(result);
        }
    }

    /**
     * A missing context answers with error, an empty argument array with failure, so the page can
     * tell the two apart.
     */
    private boolean toast(@NonNull JSONArray inputArray, @NonNull CallbackContext wrapper) throws JSONException {
        Context context = getContext();
        if (context == null) {
            Logger.e(getPluginTag(TAG), "context is null!");
            wrapper.error();

            return true;
        }

        if (inputArray.length() <= 0) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            wrapper.failure();

            return true;
        }

        String toast = inputArray.getString(0);
        int duration;
        String durationStr = inputArray.optString(1);
        // Only the text "long", in any case, selects the long duration; ["Saved"] or ["Saved",
        // "medium"] both give a short toast because optString returns an empty string for a
        // missing entry.
        if ("long".equalsIgnoreCase(durationStr)) {
            duration = Toast.LENGTH_LONG;
        } else {
            duration = Toast.LENGTH_SHORT;
        }

        // The toast is shown on the UI thread, and success is reported without waiting for it to
        // appear.
        ThreadUtils.runOnUiThread(() -> showToast(context, toast, duration));
        wrapper.success();

        return true;
    }

    /**
     * Needs both the type and the callback id; a non-integer id at index 1 makes getInt throw.
     */
    private boolean valueCallbackOff(@NonNull JSONArray inputArray, @NonNull CallbackContext wrapper)
            throws JSONException {
        if (inputArray.length() < 2) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            wrapper.failure();

            return true;
        }

        String type = inputArray.getString(0);
        int callbackId = inputArray.getInt(1);

        // Removes only the first pair matching both type and id, then stops, so a pair registered
        // twice needs two calls; when nothing matches, success is still reported.
        for (Pair<String, Integer> entry : valueCallbacks) {
            if (StringUtils.equal(entry.first, type) && entry.second.intValue() == callbackId) {
                valueCallbacks.remove(entry);
                break;
            }
        }

        wrapper.success();

        return true;
    }

    /**
     * Appends without checking for an existing pair, so ("volume", 3) added twice is stored twice.
     */
    private boolean valueCallbackOn(@NonNull JSONArray inputArray, @NonNull CallbackContext wrapper)
            throws JSONException {
        if (inputArray.length() < 2) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            wrapper.failure();

            return true;
        }

        String type = inputArray.getString(0);
        int callbackId = inputArray.getInt(1);

        valueCallbacks.add(new Pair<>(type, callbackId));
        wrapper.success();

        return true;
    }

    /**
     * Returns an empty object if the put fails rather than null, so callers can always wrap it in
     * a result.
     */
    @NonNull
    private JSONObject createEventMessage(String action) {
        JSONObject event = new JSONObject();
        try {
            event.put(ACTION_KEY, action);
        } catch (JSONException e) {
            Logger.e(getPluginTag(TAG), "Failed to create event message, json exception.");
        }

        return event;
    }

    /**
     * Returns false without answering the callback when there is no web view or plugin manager.
     */
    private boolean getPluginApiList(@NonNull JSONArray inputArray, @NonNull CallbackContext wrapper)
            throws JSONException {
        Logger.i(TAG, "call getPluginApiList begin");
        HwbrWebView webView = this.webView;
        if (webView == null) {
            Logger.e(getPluginTag(TAG), "getPluginApiList, webView is null");
            return false;
        }
        PluginManager pluginManager = webView.getPluginManager();
        if (pluginManager == null) {
            Logger.e(getPluginTag(TAG), "getPluginApiList, pluginManager is null");
            return false;
        }
        // Index 0 must be an array of plugin names, or getJSONArray throws; index 1 defaults to
        // true when missing or not a boolean.
        JSONArray matchPluginNames = inputArray.getJSONArray(0);
        boolean ignoreActionFilter = inputArray.optBoolean(1, true);
        JSONObject oneResult = pluginManager.queryPluginApis(matchPluginNames, ignoreActionFilter);
        PluginResult result = new PluginResult(PluginResult.Status.STATUS_OK, oneResult);
        wrapper.sendPluginResult(result);
        Logger.i(TAG, "call getPluginApiList end");

        return true;
    }

    /**
     * Answers with the manager's service names; like getPluginApiList it returns false unanswered
     * when the web view or manager is missing.
     */
    private boolean getPluginList(@NonNull JSONArray inputArray, @NonNull CallbackContext wrapper)
            throws JSONException {
        HwbrWebView webView = this.webView;
        if (webView == null) {
            Logger.e(getPluginTag(TAG), "getPluginList, webView is null");
            return false;
        }
        PluginManager pluginManager = webView.getPluginManager();
        if (pluginManager == null) {
            Logger.e(getPluginTag(TAG), "getPluginList, pluginManager is null");
            return false;
        }
        PluginResult pluginResult = new PluginResult(PluginResult.Status.STATUS_OK, pluginManager.getServiceNames());
        wrapper.sendPluginResult(pluginResult);

        return true;
    }

    /**
     * Accepts only an empty argument array; any argument at all, or a missing delegate, yields
     * failure.
     */
    private boolean goBack(@NonNull JSONArray inputArray, @NonNull CallbackContext wrapper) {
        Logger.i(getPluginTag(TAG), "goBack start");

        if (inputArray.length() != 0) {
            Logger.w(getPluginTag(TAG), "length of input params is invalid");
            wrapper.failure();

            return true;
        }

        if (appPluginDelegate == null) {
            Logger.w(getPluginTag(TAG), "appPluginDelegate is empty");
            wrapper.failure();

            return true;
        }

        appPluginDelegate.goBack();
        wrapper.success();

        return true;
    }

    /**
     * Needs at least one argument; an empty or non-string package name answers OK with false
     * rather than failure.
     */
    private boolean isInstalled(@NonNull JSONArray inputArray, @NonNull CallbackContext wrapper) {
        Logger.i(getPluginTag(TAG), "isInstalled start");
        Context appContext = ContextUtils.getApplicationContext();

        if (inputArray.length() < 1) {
            Logger.w(getPluginTag(TAG), "length of input params is invalid");
            wrapper.failure();

            return true;
        }

        String packageName = inputArray.optString(0);
        if (StringUtils.isEmpty(packageName)) {
            Logger.w(getPluginTag(TAG), "packageName is empty");
            wrapper.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, false));

            return true;
        }

        boolean isInstalled = PackageUtils.isTargetApkExist(appContext, packageName);
        Logger.i(getPluginTag(TAG), "targetPkg: " + packageName + " isInstalled: " + isInstalled);
        wrapper.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, isInstalled));

        return true;
    }

    /**
     * Asks NotchManager whether the status bar should be shown for the current activity; no
     * activity yields failure.
     */
    private boolean isStatusBarDrawable(@NonNull JSONArray inputArray, @NonNull CallbackContext wrapper) {
        Logger.i(getPluginTag(TAG), "isStatusBarDrawable start");
        Activity activity = getActivity();

        if (activity == null) {
            Logger.i(getPluginTag(TAG), "activity is null.");
            wrapper.failure();

            return true;
        }

        boolean isDrawable = NotchManager.shouldShowStatusBar(activity);
        wrapper.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, isDrawable));

        return true;
    }

    /**
     * Serialises the boolean with Gson, so the page receives the text "true" or "false"; no
     * activity yields an error status with no value.
     */
    private PluginStatusResult isStatusBarDrawableSync(@NonNull JSONArray inputArray) {
        Logger.i(getPluginTag(TAG), "isStatusBarDrawableSync start");
        Activity activity = getActivity();

        if (activity == null) {
            Logger.i(getPluginTag(TAG), "activity is null.");

            return new PluginStatusResult(PluginResult.Status.STATUS_ERROR);
        }

        boolean isDrawable = NotchManager.shouldShowStatusBar(activity);

        return new PluginStatusResult(
                PluginResult.Status.STATUS_OK, GsonUtils.instance().toJson(isDrawable));
    }

    private void reloadCurrentPage() {
        HwbrWebView webView = this.webView;
        if (webView != null) {
            webView.reloadCurrentPage();
        }
    }

    /**
     * Any action name may be sent; only pause and resume are parked when the channel is not yet
     * open.
     */
    public void sendEvent(String action) {
        dispatchEvent(action);
    }

    /**
     * Unlike dispatchEvent with "resume", which only clears a parked pause, this parks the resume
     * itself so it reaches the page once the channel opens; it leaves any parked pause in place.
     */
    public void sendResumeEvent() {
        PluginResult pluginResult = new PluginResult(PluginResult.Status.STATUS_OK, createEventMessage(Actions.RESUME));
        synchronized (lock) {
            if (messageChannel == null) {
                pendingResumeResult = pluginResult;
            } else {
                sendResult(pluginResult);
            }
        }
    }

    /**
     * Matches on type alone, so any registered callback id for that type counts.
     */
    public boolean hasValueCallback(String type) {
        for (Pair<String, Integer> entry : valueCallbacks) {
            if (StringUtils.equal(entry.first, type)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Action names the page passes to call each handler; PAUSE and RESUME are event names carried
     * in the action field of event messages.
     */
    public interface Actions {
        String TOAST = "toast";
        String MESSAGE_CHANNEL = "messageChannel";
        String PAUSE = "pause";
        String RESUME = "resume";
        String VALUE_CALLBACK_ON = "valueCallbackOn";
        String VALUE_CALLBACK_OFF = "valueCallbackOff";
        String RELOAD = "reload";
        String GET_PLUGIN_API_LIST = "getPluginApiList";
        String GET_PLUGIN_LIST = "getPluginList";
        String REQUEST_OPTION_BEGIN = "requestOptionBegin";
        String REQUEST_OPTION_END = "requestOptionEnd";
        String IS_INSTALLED = "isInstalled";
        String GO_BACK = "goBack";
        String IS_STATUS_BAR_DRAWABLE = "isStatusBarDrawable";
        String IS_STATUS_BAR_DRAWABLE_SYNC = "isStatusBarDrawableSync";
    }
}
