/*
 * Serves feed channel data to JavaScript. getInfoFlowDoc looks up cached feed items by uuid or
 * docId through VideoChannelStateManager. getStartChannelInfo picks the video or tab state manager
 * by channel mode type and returns the state as JSON. notifyOnChannelStateChanged pushes state
 * changes to the page as the onChannelStateChanged event, which pluginInitialize registers as a
 * listener action. Both request actions expect a JSON object as the first argument, and replies
 * are serialized with GsonUtils.
 */
package com.huawei.feedskit.plugins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.noveltab.TabChannelStateManager;
import com.huawei.feedskit.plugins.model.ChannelStateChangedInfo;
import com.huawei.feedskit.plugins.model.ChannelStateInfo;
import com.huawei.feedskit.plugins.model.InfoFlowQueryCondition;
import com.huawei.feedskit.video.state.VideoChannelStateManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Java script plugin to get channel state and channel infoFlow.
 *
 */
public class FeedsChannelPlugin extends HwbrPlugin {
    /**
     * Log tag, always wrapped by getPluginTag before use.
     */
    private static final String TAG = "FeedsChannelPlugin";

    /**
     * Novel channel mode type.
     */
    public static final String NOVEL_CHANNEL_MODE_TYPE = "novelPage";
    /**
     * Video channel mode type.
     */
    private static final String VIDEO_CHANNEL_MODE_TYPE = "VIDEO";
    /**
     * Plugin name anyone can use this plugin.
     */
    public static final String PLUGIN_NAME = "feedsChannel";
    /**
     * Keys read from the first argument object; a missing key reads as an empty string through
     * optString.
     */
    private static final String CHANNEL_MODE_TYPE = "channelModeType";
    private static final String UUID = "uuid";
    private static final String DOC_ID = "docId";
    private static final String CHANNEL_ID = "channelId";
    private static final String EXTENSION_INFO = "extInfo";

    /**
     * Actions for Feeds Channel plugin.
     */
    public interface Actions {
        /**
         * Get info Flow doc.
         * Inputs: uuid
         * or docId
         */
        String GET_INFO_FLOW_DOC = "getInfoFlowDoc";

        /**
         * Get Start Channel info.
         * Inputs: ChannelModeType
         */
        String GET_START_CHANNEL_INFO = "getStartChannelInfo";

        /**
         * Event fired to JavaScript when the channel state changes.
         */
        String ON_CHANNEL_STATE_CHANGED = "onChannelStateChanged";
    }

    /**
     * Returns true when the input is unusable, so callers reject on true. Both [] and ["x"] are
     * invalid, while [{}] passes and its missing fields are handled by the caller.
     */
    private boolean checkParameterInvalid(JSONArray jsonInput) {
        // will input 1 json data.
        if (jsonInput.length() <= 0) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            return true;
        }
        // Not Null.
        if (jsonInput.optJSONObject(0) == null) {
            Logger.w(getPluginTag(TAG), "input params array has no valid value.");
            return true;
        }
        return false;
    }

    /**
     * Only an exact, case-sensitive "VIDEO" goes to the video manager; every other value,
     * including an empty string, is passed to TabChannelStateManager. A null result means the mode
     * type is unsupported.
     */
    @Nullable
    private ChannelStateInfo getChannelStateInfoByModeType(String channelModeType) {
        ChannelStateInfo channelStateInfo;
        if (VIDEO_CHANNEL_MODE_TYPE.equals(channelModeType)) {
            channelStateInfo = VideoChannelStateManager.getInstance().getChannelStateInfo();
        } else {
            channelStateInfo = TabChannelStateManager.getInstance().getChannelStateInfo(channelModeType);
        }
        return channelStateInfo;
    }

    /**
     * The uuid takes precedence, so when both keys are present docId is ignored.
     */
    private boolean getInfoFlowDoc(@NonNull JSONArray jsonInput, @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "enter to get info flow.");
        if (checkParameterInvalid(jsonInput)) {
            callbackContext.invalidParam();
            return true;
        }

        String uuid = jsonInput.optJSONObject(0).optString(UUID);
        if (StringUtils.isNotEmpty(uuid)) {
            getInfoFlowDocFromCache(uuid, "", callbackContext);
            return true;
        }

        String docId = jsonInput.optJSONObject(0).optString(DOC_ID);
        if (StringUtils.isNotEmpty(docId)) {
            // The unused key is passed as an empty string so the query condition carries only one
            // identifier.
            getInfoFlowDocFromCache("", docId, callbackContext);
        } else {
            String message = "get info flow, but no valid uuid or docId.";
            callbackContext.error(message);
            Logger.w(getPluginTag(TAG), message);
        }
        return true;
    }

    private void getInfoFlowDocFromCache(@NonNull String uuid, @NonNull String docId,
                                         @NonNull CallbackContext callbackContext) {
        // The lookup always goes through VideoChannelStateManager, whatever channel the document
        // came from.
        List<InfoFlowBean> inFoFlows =
                VideoChannelStateManager.getInstance().getInfoFlowDocFromCache(
                        new InfoFlowQueryCondition(uuid, docId));
        if (ArrayUtils.isEmpty(inFoFlows)) {
            // The message records only whether each key was non-empty, for example "uuid: true
            // ,docId: false", not the values themselves.
            String message = "can not find feed info by uuid: " + StringUtils.isNotEmpty(uuid)
                    + " ,docId: " + StringUtils.isNotEmpty(docId);
            callbackContext.error(message);
            Logger.w(getPluginTag(TAG), message);
        } else {
            // On success the payload is the whole matching list serialized as a JSON array.
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK,
                    GsonUtils.instance().toJson(inFoFlows)));
        }
        Logger.i(getPluginTag(TAG), "end to get info flow.");
    }

    private boolean getStartChannelInfo(@NonNull JSONArray jsonInput, @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "enter to get start channel info.");
        if (checkParameterInvalid(jsonInput)) {
            callbackContext.invalidParam();
            return true;
        }
        // An absent key gives an empty string, which goes to the tab manager and yields the error
        // reply if no state is found.
        String channelModeType = jsonInput.optJSONObject(0).optString(CHANNEL_MODE_TYPE);
        ChannelStateInfo channelStateInfo = getChannelStateInfoByModeType(channelModeType);
        if (channelStateInfo != null) {
            Logger.i(getPluginTag(TAG), "channelModeType: " + channelModeType
                    + " channelStateInfo scene: " + channelStateInfo.getScene()
                    + " channelId: " + channelStateInfo.getChannelId());
            String infoJson = GsonUtils.instance().toJson(channelStateInfo);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, infoJson));
        } else {
            String message = "get start channel info, but channelModeType not support.";
            callbackContext.error(message);
            Logger.w(getPluginTag(TAG), message + " channelModeType: " + channelModeType);
        }
        Logger.i(getPluginTag(TAG), "end to get start channel info.");
        return true;
    }

    /**
     * Webview fired JavaScript to call notify To js.
     *
     * @param channelState new channel state
     */
    public void notifyOnChannelStateChanged(ChannelStateInfo channelState) {
        // channelState must be non-null, since its getters are called at once. Its scene, mode
        // type, channel id and ext info are copied into a ChannelStateChangedInfo before
        // serializing.
        Logger.i(getPluginTag(TAG), "notifyOnChannelStateChanged start");
        ChannelStateChangedInfo channelStateNotifyBean = new ChannelStateChangedInfo(channelState.getScene(),
                channelState.getChannelModeType(), channelState.getChannelId(),
                channelState.getExtInfo());
        Logger.i(getPluginTag(TAG), "notifyTabOnChannelStateChanged channelState" + " scene: "
                + channelStateNotifyBean.getScene() + " channelId: " + channelStateNotifyBean.getChannelId());
        String message = GsonUtils.instance().toJson(channelStateNotifyBean);
        // Fired under this plugin's service name, with the action name registered in
        // listenerActions so the page can subscribe to it.
        webView.fireJavascriptEvent(getServiceName(), Actions.ON_CHANNEL_STATE_CHANGED,
                new PluginResult(PluginResult.Status.STATUS_OK, message, true));
        Logger.i(getPluginTag(TAG), "notifyOnChannelStateChanged end");
    }

    /**
     * Registers the two asynchronous actions and the one event name; no synchronous actions are
     * added.
     */
    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> execActions,
                                    @NonNull Map<String, SyncActionExecutor> execSyncActions,
                                    @NonNull List<String> listenerActions) {
        Logger.i(getPluginTag(TAG), "FeedsChannel Plugin init.");
        execActions.put(Actions.GET_INFO_FLOW_DOC, (data, callbackContext) ->
                getInfoFlowDoc(data, callbackContext));

        execActions.put(Actions.GET_START_CHANNEL_INFO, (data, callbackContext) ->
                getStartChannelInfo(data, callbackContext));
        listenerActions.add(Actions.ON_CHANNEL_STATE_CHANGED);
    }
}
