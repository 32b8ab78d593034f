/*
 * Exposes a single asynchronous action, getAutoPlayStyle, under the "browserSetting" service. It
 * lets a web page read the current video auto-play network mode from the
 * VideoAutoPlayNetworkSetting singleton. The plugin holds no state of its own and replies with
 * STATUS_OK on every call.
 */
package com.huawei.litefeedskit.plugins;

import androidx.annotation.NonNull;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.feedskit.video.VideoAutoPlayNetworkSetting;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * settings plugin
 */
public class BrowserSettingLitePlugin extends HwbrPlugin {
    public static final String SERVICE_NAME = "browserSetting";
    private static final String TAG = "BrowserSettingLitePlugin";

    public interface Actions {
        String GET_AUTO_PLAY_STYLE = "getAutoPlayStyle";
    }

    private boolean getAutoPlayStyle(@NonNull JSONArray jsonArray,
                                     @NonNull CallbackContext callbackContext) {

        Logger.i(TAG, Actions.GET_AUTO_PLAY_STYLE);
        // The mode is read at call time, so a change to the setting shows on the next call; this
        // executor has no error path.
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK,
                VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode()));
        return true;

    }

    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actions,
                                    @NonNull Map<String, SyncActionExecutor> syncActions,
                                    @NonNull List<String> events) {
        actions.put(Actions.GET_AUTO_PLAY_STYLE, this::getAutoPlayStyle);
    }
}
