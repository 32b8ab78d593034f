/*
 * Connects script calls from a web page to the voice reader manager. pluginInitialize maps action
 * names to handler methods. Each handler checks its JSON array arguments and reports a failure
 * through the callback with an ErrorCode value; otherwise it sends the manager's result back as
 * JSON through callback success. Start, group start, pause and resume post their manager call to
 * the UI thread, so their callbacks finish after the handler has already returned true. One inner
 * listener is registered with the manager at initialization and removed in destroy, and it turns
 * initialization and status events into JavaScript events fired on the plugin's web view.
 */
package com.huawei.feedskit.voice.plugin;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.voice.EmptyActionListener;
import com.huawei.feedskit.voice.data.SourceReadInfoSetter;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.impl.VoiceReaderManagerImpl;
import com.huawei.feedskit.voice.utils.VoiceReaderUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;
import com.huawei.vassistant.readersdk.bean.callback.Result;
import com.huawei.vassistant.readersdk.bean.config.CustomPerson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 声阅发声/暂停/恢复和查询语音状态.
 */
public class VoiceReadPlugin extends HwbrPlugin {

    /**
     * Full customizable name of VoiceReadPlugin.
     */
    public static final String PLUGIN_NAME = "voiceRead";
    /**
     * Every log line passes this through getPluginTag rather than using it directly.
     */
    private static final String TAG = "VoiceReadPlugin";
    /**
     * The only key in isSupportRead's reply, which looks like {"result":true}.
     */
    private static final String KEY_RESULT = "result";

    /**
     * Group start reads its optional policy at this argument index, so it reads the policy only
     * when the array has at least four elements.
     */
    private static final int H5_GROUP_JSON_ARRAY_POLICY_INDEX = 3;
    /**
     * Start reads its optional policy at this argument index, so it reads the policy only when the
     * array has at least five elements.
     */
    private static final int H5_JSON_ARRAY_POLICY_INDEX = 4;

    /**
     * Set in pluginInitialize and cleared in destroy; a null value marks a destroyed plugin and
     * stops the re-registration action from adding the listener back.
     */
    @Nullable
    private VoiceReadActionListener voiceReadActionListener;

    /**
     * Interfaces of VoiceReadPlugin.
     */

    public interface Actions {
        /**
         * The first seven names are keys in actionExecutors; the last two are event names added to
         * the listener list and fired by the notify methods.
         */
        String IS_SUPPORT_READ = "isSupportRead";
        String QUERY_READ_STATUS = "queryReadStatus";
        String QUERY_READ_STATUS_BY_GROUP_ID = "queryReadStatusByGroupId";
        String START = "start";
        String START_GROUP_INFO = "startGroupInfo";
        String PAUSE_READ = "pauseRead";
        String RESUME_READ = "resumeRead";
        String ON_READ_STATUS_CHANGED = "onReadStatusChanged";
        String ON_INITIALIZED = "onInitialized";
    }

    /**
     * 错误码.
     */

    public enum ErrorCode {
        /**
         * parameter invalid.
         */
        PARAMETER_INVALID(2_101),
        /**
         * return invalid.
         */
        RETURN_INVALID(2_102),
        /**
         * context is null.
         */
        CONTEXT_IS_NULL(2_103);

        /**
         * Error code.
         */
        public final int value;

        ErrorCode(int value) {
            this.value = value;
        }
    }

    /**
     * Registers seven handlers, then adds the listener to the manager and also gives the manager
     * an action that adds the same listener again whenever the manager runs it.
     */
    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actionExecutors,
                                    @NonNull Map<String, SyncActionExecutor> syncMethodActionExecutors,
                                    @NonNull List<String> videoPlayerListeners) {
        Logger.i(getPluginTag(TAG), "VoiceReadPlugin init");
        actionExecutors.put(VoiceReadPlugin.Actions.IS_SUPPORT_READ, this::isSupportRead);
        actionExecutors.put(VoiceReadPlugin.Actions.QUERY_READ_STATUS, this::queryReadStatus);
        actionExecutors.put(VoiceReadPlugin.Actions.START, this::start);
        actionExecutors.put(VoiceReadPlugin.Actions.PAUSE_READ, this::pauseRead);
        actionExecutors.put(VoiceReadPlugin.Actions.RESUME_READ, this::resumeRead);
        actionExecutors.put(VoiceReadPlugin.Actions.START_GROUP_INFO, this::startGroupInfo);
        actionExecutors.put(VoiceReadPlugin.Actions.QUERY_READ_STATUS_BY_GROUP_ID, this::queryReadStatusByGroupId);
        // The notify methods fire events under these same two names.
        videoPlayerListeners.add(Actions.ON_READ_STATUS_CHANGED);
        videoPlayerListeners.add(Actions.ON_INITIALIZED);
        voiceReadActionListener = new VoiceReadActionListener();
        VoiceReaderManagerImpl.instance().addActionListener(voiceReadActionListener);
        // The null check makes this action do nothing once destroy has cleared the field.
        VoiceReaderManagerImpl.instance().setListenerAction(() -> {
            if (voiceReadActionListener != null) {
                VoiceReaderManagerImpl.instance().addActionListener(voiceReadActionListener);
            }
        });
    }

    /**
     * Ignores its arguments and replies at once on the calling thread, for example
     * {"result":false}.
     */
    private boolean isSupportRead(@NonNull JSONArray data, @NonNull CallbackContext callbackContext) {
        Map<String, Boolean> result = new HashMap<>();
        result.put(KEY_RESULT, VoiceReaderManagerImpl.instance().isSupportRead());
        callbackContext.success(GsonUtils.instance().toJson(result));
        return true;
    }

    /**
     * Argument 0 is the document id; optString yields "" when it is missing, so a missing id and
     * an empty id both give PARAMETER_INVALID (2101), and a null status from the manager gives
     * RETURN_INVALID (2102).
     */
    private boolean queryReadStatus(@NonNull JSONArray data, @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "enter queryReadStatus");
        String docId = data.optString(0);
        if (TextUtils.isEmpty(docId)) {
            Logger.i(getPluginTag(TAG), "queryReadStatus docId is empty.");
            callbackContext.error(ErrorCode.PARAMETER_INVALID.value, "queryReadStatus docId is empty.");
            return true;
        }
        ReadStatus readStatus = VoiceReaderManagerImpl.instance().queryReadStatus(docId);
        if (readStatus == null) {
            Logger.i(getPluginTag(TAG), "queryReadStatus readStatus is null.");
            callbackContext.error(ErrorCode.RETURN_INVALID.value, "queryReadStatus readStatus is null.");
            return true;
        }
        callbackContext.success(GsonUtils.instance().toJson(readStatus));
        Logger.i(getPluginTag(TAG), "end queryReadStatus");
        return true;
    }

    /**
     * Works like queryReadStatus but looks up the status by the group id in argument 0.
     */
    private boolean queryReadStatusByGroupId(@NonNull JSONArray data, @NonNull CallbackContext callback) {
        Logger.i(getPluginTag(TAG), "enter queryReadStatusByGroupId");
        String groupId = data.optString(0);
        if (TextUtils.isEmpty(groupId)) {
            Logger.i(getPluginTag(TAG), "queryReadStatusByGroupId groupId is empty.");
            callback.error(ErrorCode.PARAMETER_INVALID.value, "queryReadStatusByGroupId groupId is empty.");
            return true;
        }
        ReadStatus readStatus = VoiceReaderManagerImpl.instance().queryReadStatusByGroupId(groupId);
        if (readStatus == null) {
            Logger.i(getPluginTag(TAG), "queryReadStatusByGroupId readStatus is null.");
            callback.error(ErrorCode.RETURN_INVALID.value, "queryReadStatusByGroupId readStatus is null.");
            return true;
        }
        callback.success(GsonUtils.instance().toJson(readStatus));
        Logger.i(getPluginTag(TAG), "end queryReadStatusByGroupId");
        return true;
    }

    /**
     * Arguments are 0 InfoFlowDoc JSON, 1 body text, 2 SourceInfo JSON, 3 scene and 4 optional
     * policy; the checks run in the order activity, document, title, text, and the first failure
     * ends the call with an error.
     */
    private boolean start(@NonNull JSONArray data, @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "enter to start voice.");
        Activity activity = getActivity();
        if (activity == null) {
            Logger.i(getPluginTag(TAG), "start: activity is null.");
            callbackContext.error(ErrorCode.CONTEXT_IS_NULL.value, "start: activity is null.");
            return true;
        }
        InfoFlowDoc infoFlowDoc = GsonUtils.instance().fromJson(data.optString(0), InfoFlowDoc.class);
        if (infoFlowDoc == null) {
            Logger.i(getPluginTag(TAG), "start infoFlowDoc is null.");
            callbackContext.error(ErrorCode.PARAMETER_INVALID.value, "start infoFlowDoc is null.");
            return true;
        }
        String title = infoFlowDoc.getTitle();
        if (TextUtils.isEmpty(title)) {
            Logger.i(getPluginTag(TAG), "start title is empty.");
            callbackContext.error(ErrorCode.PARAMETER_INVALID.value, "start title is empty.");
            return true;
        }
        String text = data.optString(1);
        if (TextUtils.isEmpty(text)) {
            Logger.i(getPluginTag(TAG), "start content is empty.");
            callbackContext.error(ErrorCode.PARAMETER_INVALID.value, "start readText is empty.");
            return true;
        }
        // A missing scene falls back to scene 1.
        int scene = data.optInt(3);
        if (scene == 0) {
            scene = 1;
        }
        // The text actually read is built from scene, title and body, and it goes into the context
        // info under the document id.
        String readText = VoiceReaderUtils.getReadTextByScene(scene, title, text);
        // The same source value is passed to both the read info and its context info; group start
        // passes the same literal.
        String source = "1";
        BaseSourceReadInfo currentReadInfo = SourceReadInfoSetter.createBaseSourceReadInfo(
            infoFlowDoc, GsonUtils.instance().fromJson(data.optString(2), SourceInfo.class), source,
            SourceReadInfoSetter.createContextInfo(infoFlowDoc.getDocId(), source, readText), 0);

        // Example: ["{doc}", "body", "{src}", 2] has length 4, so scene 2 gives default policy 2;
        // adding a fifth element 7 sends 7 through getPolicy, which returns 0.
        int usePolicy;
        if (data.length() < 5) {
            usePolicy = getDefaultPolicy(scene);
        } else {
            int originPolicy = data.optInt(H5_JSON_ARRAY_POLICY_INDEX, 0);
            Logger.i(getPluginTag(TAG), "originPolicy:" + originPolicy);
            usePolicy = getPolicy(originPolicy);
        }
        CustomPerson customPerson = new CustomPerson(usePolicy, null);
        // Copied into an effectively final local because the lambda cannot capture scene after it
        // has been reassigned.
        int readScene = scene;
        // The manager call and both callback outcomes happen later on the UI thread; the handler
        // returns true before any result exists.
        ThreadUtils.postOnUiThread(() -> {
            Result result = VoiceReaderManagerImpl
                .instance()
                .start(currentReadInfo, activity, customPerson, readScene);
            if (result == null) {
                Logger.i(getPluginTag(TAG), "start result is null.");
                callbackContext.error(ErrorCode.RETURN_INVALID.value, "start result is null.");
                return;
            }
            callbackContext.success(GsonUtils.instance().toJson(result));
            Logger.i(getPluginTag(TAG), "end start voice.");
        });
        return true;
    }

    /**
     * Scene 2 maps to policy 2 and every other scene, including the fallback scene 1, maps to 0.
     */
    private int getDefaultPolicy(int scene) {
        return scene == 2 ? 2 : 0;
    }

    /**
     * Only 0 and 2 pass through; any other value, such as 1, 3 or a negative number, becomes 0,
     * and a non-numeric argument already arrives as 0 from optInt.
     */
    private int getPolicy(int serverPolicy) {
        if (serverPolicy == 0 || serverPolicy == 2) {
            return serverPolicy;
        }
        return 0;
    }

    /**
     * Expected arguments: 0 is the InfoFlowDoc JSON, 1 is the SourceInfo JSON, 2 is the scene and
     * 3 is the optional policy.
     */
    private boolean startGroupInfo(@NonNull JSONArray data, @NonNull CallbackContext callback) {
        // Unlike start, this takes no body text, passes a null context info, and rejects a null
        // read info built from the arguments.
        Logger.i(getPluginTag(TAG), "enter to start group voice.");
        Activity activity = getActivity();
        if (activity == null) {
            Logger.i(getPluginTag(TAG), "start group: activity is null.");
            callback.error(ErrorCode.CONTEXT_IS_NULL.value, "start group: activity is null.");
            return true;
        }
        InfoFlowDoc infoFlowDoc = GsonUtils.instance().fromJson(data.optString(0), InfoFlowDoc.class);
        if (infoFlowDoc == null) {
            Logger.i(getPluginTag(TAG), "start group infoFlowDoc is null.");
            callback.error(ErrorCode.PARAMETER_INVALID.value, "start group infoFlowDoc is null.");
            return true;
        }
        if (TextUtils.isEmpty(infoFlowDoc.getTitle())) {
            Logger.i(getPluginTag(TAG), "start group title is empty.");
            callback.error(ErrorCode.PARAMETER_INVALID.value, "start group title is empty.");
            return true;
        }

        // The scene is at index 2 here, not 3 as in start; a missing value or 0 again becomes 1.
        int scene = data.optInt(2);
        if (scene == 0) {
            scene = 1;
        }
        // Built with the same source value as start but without context info; a null return is
        // reported as PARAMETER_INVALID.
        BaseSourceReadInfo audioItem = SourceReadInfoSetter.createBaseSourceReadInfo(
            infoFlowDoc, GsonUtils.instance().fromJson(data.optString(1), SourceInfo.class), "1", null, 0);
        if (audioItem == null) {
            Logger.i(getPluginTag(TAG), "start group audio item is empty.");
            callback.error(ErrorCode.PARAMETER_INVALID.value, "start group audio item is empty.");
            return true;
        }

        // Example: ["{doc}", "{src}", 2] has length 3, so the default for scene 2 gives 2;
        // ["{doc}", "{src}", 1, 2] reads 2 at index 3 and keeps it.
        int usePolicy;
        if (data.length() < 4) {
            usePolicy = getDefaultPolicy(scene);
        } else {
            int originPolicy = data.optInt(H5_GROUP_JSON_ARRAY_POLICY_INDEX, 0);
            Logger.i(getPluginTag(TAG), "start group originPolicy:" + originPolicy);
            usePolicy = getPolicy(originPolicy);
        }
        CustomPerson customPerson = new CustomPerson(usePolicy, null);
        // Effectively final copy of scene for the lambda below.
        int readScene = scene;
        ThreadUtils.postOnUiThread(() -> {
            Result result = VoiceReaderManagerImpl.instance().startGroupInfo(audioItem, activity, customPerson,
                readScene);
            if (result == null) {
                Logger.i(getPluginTag(TAG), "start group result is null.");
                callback.error(ErrorCode.RETURN_INVALID.value, "start group result is null.");
                return;
            }
            callback.success(GsonUtils.instance().toJson(result));
            Logger.i(getPluginTag(TAG), "end start group voice.");
        });
        return true;
    }

    /**
     * Calls the manager's pauseRead with no argument and no activity check, so no error is
     * reported before the call is posted.
     */
    private boolean pauseRead(@NonNull JSONArray data, @NonNull CallbackContext callback) {
        Logger.i(getPluginTag(TAG), "enter pauseRead");
        ThreadUtils.postOnUiThread(() -> {
            Result result = VoiceReaderManagerImpl.instance().pauseRead();
            if (result == null) {
                Logger.i(getPluginTag(TAG), "pauseRead result is null.");
                callback.error(ErrorCode.RETURN_INVALID.value, "pauseRead result is null.");
                return;
            }
            callback.success(GsonUtils.instance().toJson(result));
            Logger.i(getPluginTag(TAG), "end pauseRead");
        });
        return true;
    }

    /**
     * The activity and the document id in argument 0 are checked on the calling thread, so those
     * errors reach the callback at once; only the manager call is posted.
     */
    private boolean resumeRead(@NonNull JSONArray data, @NonNull CallbackContext callback) {
        Logger.i(getPluginTag(TAG), "enter resumeRead");
        Activity activity = getActivity();
        if (activity == null) {
            Logger.i(getPluginTag(TAG), "resumeRead activity is null.");
            callback.error(ErrorCode.CONTEXT_IS_NULL.value, "resumeRead activity is null.");
            return true;
        }
        String docId = data.optString(0);
        if (TextUtils.isEmpty(docId)) {
            Logger.i(getPluginTag(TAG), "resumeRead docId is empty.");
            callback.error(ErrorCode.PARAMETER_INVALID.value, "resumeRead docId is empty.");
            return true;
        }
        Logger.i(getPluginTag(TAG), "resumeRead docId:" + docId);
        ThreadUtils.postOnUiThread(() -> {
            Result result = VoiceReaderManagerImpl.instance().resumeRead(docId, activity);
            if (result == null) {
                Logger.i(getPluginTag(TAG), "result is null.");
                callback.error(ErrorCode.RETURN_INVALID.value, "resumeRead result is null.");
                return;
            }
            callback.success(GsonUtils.instance().toJson(result));
            Logger.i(getPluginTag(TAG), "end resumeRead");
        });
        return true;
    }

    @Override
    public void destroy() {
        // Unregisters the listener added in pluginInitialize and clears the field.
        if (voiceReadActionListener != null) {
            VoiceReaderManagerImpl.instance().removeActionListener(voiceReadActionListener);
            voiceReadActionListener = null;
        }
    }

    /**
     * Declared as an inner class so it can call the plugin's notify methods, which use the
     * plugin's webView; it overrides just the two callbacks it forwards.
     */
    private class VoiceReadActionListener extends EmptyActionListener {

        @Override
        public void onInitialized(@NonNull Result result) {
            Logger.i(getPluginTag(TAG), "onInitialized ");
            notifyOnInitialized(result);
        }

        @Override
        public void onStatusChanged(@NonNull String id, int status, boolean isResultLast,
                                    @Nullable String groupId) {
            Logger.i(getPluginTag(TAG), "onStatusChanged id:" + id + " status:" + status +
                " isLast:" + isResultLast + " groupId:" + groupId);
            // ReadStatus takes groupId second and status third, which differs from this callback's
            // parameter order; it is the same type queryReadStatus serializes, so events and
            // queries produce JSON of the same shape.
            notifyOnReadStatusChanged(new ReadStatus(id, groupId, status, isResultLast));
        }
    }

    /**
     * An event is initialized.
     *
     * @param result notify initialized.
     */
    public void notifyOnInitialized(Result result) {
        Logger.i(getPluginTag(TAG), "notify initialized.");
        // Reads the field once so the null check and the event call below both use the same
        // reference.
        HwbrWebView webView = this.webView;
        if (webView == null) {
            Logger.i(getPluginTag(TAG), "webView is null.");
            return;
        }
        // The event goes out under the plugin's service name and ON_INITIALIZED, with the Result
        // as its JSON payload.
        webView.fireJavascriptEvent(getServiceName(), Actions.ON_INITIALIZED, new PluginResult(
            PluginResult.Status.STATUS_OK, GsonUtils.instance().toJson(result), true));
    }


    /**
     * An event is read status changed.
     *
     * @param readStatus the event of read status changes.
     */
    public void notifyOnReadStatusChanged(@NonNull ReadStatus readStatus) {
        Logger.i(getPluginTag(TAG), "notify read status changed.");
        // Returns without firing when no web view is attached.
        if (webView == null) {
            Logger.i(getPluginTag(TAG), "webView is null.");
            return;
        }
        // Serialized with the same Gson helper as query replies, so listeners get the fields in
        // the same form that queryReadStatus returns.
        String statusJson = GsonUtils.instance().toJson(readStatus);
        webView.fireJavascriptEvent(getServiceName(), Actions.ON_READ_STATUS_CHANGED, new PluginResult(
            PluginResult.Status.STATUS_OK, statusJson, true));
        Logger.i(getPluginTag(TAG), "end notify read status changed.");
    }
}
