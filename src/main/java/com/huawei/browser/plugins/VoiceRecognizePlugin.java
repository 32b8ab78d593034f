/*
 * Lets page JavaScript ask whether voice recognition is available and start voice search, both
 * through an optional VoiceRecognizeInterface passed to the constructor. pluginInitialize
 * registers the two action names. The support query is answered within the action call, while
 * opening the search is posted to the UI thread. When the interface is null, both actions do
 * nothing except return true.
 */
package com.huawei.browser.plugins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * js plugin of VoiceRecognizePlugin.
 *
 */
public class VoiceRecognizePlugin extends HwbrPlugin {
    private static final String TAG = "VoiceRecognizePlugin";
    public static final String SERVICE_NAME = "voiceRecognize";

    @Nullable
    private VoiceRecognizeInterface voiceRecognizeInterface;

    public VoiceRecognizePlugin(@Nullable VoiceRecognizeInterface voiceRecognizeInterface) {
        this.voiceRecognizeInterface = voiceRecognizeInterface;
    }


    /**
     * Replies STATUS_OK with the interface's boolean answer and ignores inputParams. When no
     * interface is set, no reply is sent at all.
     */
    private boolean querySupportVoiceRecognize(@NonNull JSONArray inputParams,
            CallbackContext callbackContext) {
        if (voiceRecognizeInterface != null) {
            boolean isSupport = voiceRecognizeInterface.isSupportVoiceRecognize();
            Logger.i(getPluginTag(TAG), "isSupport " + isSupport);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, isSupport));
        }
        return true;
    }

    /**
     * Runs on the UI thread and checks the interface again before using it.
     */
    private void startVoiceSearch() {
        if (voiceRecognizeInterface != null) {
            voiceRecognizeInterface.openVoiceSearch("1", true);
        }
    }

    /**
     * Posts startVoiceSearch to the UI thread and returns at once; inputParams are ignored and no
     * result is sent through the callback.
     */
    private boolean handleOpenVoiceSearch(@NonNull JSONArray inputParams,
            CallbackContext callbackContext) {
        ThreadUtils.runOnUiThread(this::startVoiceSearch);
        return true;
    }

    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actionMap,
            @NonNull Map<String, SyncActionExecutor> syncActionMap, @NonNull List<String> callbacks) {
        Logger.i(getPluginTag(TAG), "VoiceRecognizePlugin init");
        actionMap.put(Actions.SUPPORT_VOICE_RECOGNIZE, (ActionExecutor) this::querySupportVoiceRecognize);
        actionMap.put(Actions.OPEN_VOICE_SEARCH, (ActionExecutor) this::handleOpenVoiceSearch);
    }

    public interface Actions {
        String SUPPORT_VOICE_RECOGNIZE = "isSupportVoiceRecognize";
        String OPEN_VOICE_SEARCH = "openVoiceSearch";
    }
}
