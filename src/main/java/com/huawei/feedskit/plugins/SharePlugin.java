/*
 * Exposes a single "share" JavaScript action that opens sharing for a feed document on the video
 * tab. The handler reads the document id from the first argument and passes it, together with the
 * hosting Activity, the SharePluginCallback given to the constructor and the webView's
 * getHisurfWebView() view, to ShareMenuController.doShareOnVideoTab. Nothing is ever sent back
 * through the CallbackContext.
 */
package com.huawei.feedskit.plugins;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/** Share plugin. Provides the js interface {@link Actions#SHARE}. */
public class SharePlugin extends HwbrPlugin {
    /** plugin name. */
    public static final String PLUGIN_NAME = "share";

    private static final String TAG = "SharePlugin";

    /**
     * Package-private; stored as given by the constructor and forwarded to ShareMenuController on
     * every share.
     */
    SharePluginCallback sharePluginCallback;

    public interface Actions {
        /**
         * share
         */
        String SHARE = "share";
    }

    /**
     * SharePluginCallback
     */
    public interface SharePluginCallback {
        /**
         * Callback for the share panel.
         *
         * @param view view
         */
        void onShare(@NonNull View view);
    }

    @Override
    protected void pluginInitialize(
            @NonNull Map<String, ActionExecutor> actionExecutors,
            @NonNull Map<String, SyncActionExecutor> syncActionExecutors,
            @NonNull List<String> eventActions) {
        // SharePlugin.this.share with a JSONArray selects the private overload that unpacks the
        // arguments.
        actionExecutors.put(
                Actions.SHARE,
                (args, callbackContext) -> SharePlugin.this.share(args, callbackContext));
    }

    /**
     * Constructor
     *
     * @param sharePluginCallback Share Plugin CallBack
     */
    public SharePlugin(SharePluginCallback sharePluginCallback) {
        this.sharePluginCallback = sharePluginCallback;
    }

    private boolean share(@NonNull JSONArray args, CallbackContext callbackContext)
            throws JSONException {
        // getString throws JSONException when the first element is missing, unlike optString, so a
        // call with no arguments ends in that exception instead of a reply.
        String infoFlowDocId = args.getString(0);
        share(infoFlowDocId, callbackContext);
        return true;
    }

    /**
     * js invoke.
     *
     * @param infoFlowDocId Feeds DocId
     */
    public void share(String infoFlowDocId, CallbackContext mCallbackContext) {
        Logger.i(getPluginTag(TAG), "share");

        Activity activity = getActivity();
        // Without an Activity the share panel cannot be shown, so the call returns with only an
        // error log.
        if (activity == null) {
            Logger.e(getPluginTag(TAG), "activity is null");
            return;
        }

        ShareMenuController.doShareOnVideoTab(
                infoFlowDocId, activity, sharePluginCallback, webView.getHisurfWebView());
    }
}
