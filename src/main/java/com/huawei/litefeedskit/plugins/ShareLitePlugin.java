/*
 * Exposes a single "share" action under the "share" service. It passes the page's first argument
 * and the attached web view's hisurf web view to ShareHelper, together with a hisurfMode flag
 * fixed at construction.
 */
package com.huawei.litefeedskit.plugins;

import androidx.annotation.NonNull;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import app.share.ShareHelper;

/**
 * share plugin
 */
public class ShareLitePlugin extends HwbrPlugin {
    public static final String SERVICE_NAME = "share";

    private static final String TAG = "ShareLitePlugin";

    /**
     * Set once by the creator and forwarded unchanged on every share call.
     */
    private final boolean hisurfMode;

    public interface Actions {
        String SHARE = "share";
    }

    public ShareLitePlugin(boolean hisurfMode) {
        this.hisurfMode = hisurfMode;
    }

    private boolean share(@NonNull JSONArray args, CallbackContext callbackContext)
            throws JSONException {
        Logger.i(getPluginTag(TAG), "share");
        // getString throws JSONException when index 0 is missing or null, and that exception
        // leaves this executor through its throws clause.
        ShareHelper.shareFromWebView(getActivity(), args.getString(0),
                webView.getHisurfWebView(), hisurfMode);
        return true;
    }

    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actions,
                                    @NonNull Map<String, SyncActionExecutor> syncActions, @NonNull List<String> events) {
        actions.put(Actions.SHARE, this::share);
    }
}
