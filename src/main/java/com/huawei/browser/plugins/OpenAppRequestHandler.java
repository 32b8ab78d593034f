/*
 * Handles a page's request to open an app. It reads the first element of the JSON array into a
 * SiteItem, then passes that item, a scene type and a callback to
 * BrowserPluginDelegate.requestOpenApp. The delegate later reports which way the item was opened,
 * and OpenAppCallback answers the page with an object holding an openType code and the matching
 * uri. Malformed input gets an error callback; a missing delegate makes the method return false
 * and send no callback.
 */
package com.huawei.browser.plugins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.plugins.api.ActionRequestOpenApp;
import com.huawei.browser.plugins.delegate.BrowserPluginDelegate;
import com.huawei.browser.shortcut.urlhandler.AppPackageHandlerListener;
import com.huawei.browser.shortcut.urlhandler.UrlHandlerListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.hicloud.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BrowserRequestOpenApp
 */
public class OpenAppRequestHandler implements ActionRequestOpenApp {
    private static final String TAG = "BrowserRequestOpenApp";

    private static final String OPEN_TYPE_KEY = "openType";

    private static final String URI_KEY = "uri";

    /**
     * openType codes sent back to the page under "openType", one for each outcome the callback can
     * report.
     */
    private static final int TYPE_APP = 0;

    private static final int TYPE_PACKAGE = 1;

    private static final int TYPE_SITE = 2;

    private static final int TYPE_FAST_APP = 3;

    @Nullable
    private final BrowserPluginDelegate browserPluginDelegate;

    public OpenAppRequestHandler(@Nullable BrowserPluginDelegate browserPluginDelegate) {
        this.browserPluginDelegate = browserPluginDelegate;
    }

    /**
     * Values at or below 0, or at or above the code of OTHERS, map to OTHERS; the rest match by
     * code, with OTHERS again if nothing matches. A missing "sceneType" key reads as 0 and so maps
     * to OTHERS.
     */
    private FastAppInfo.SceneType toSceneType(int sceneType) {
        Logger.i(TAG, "OpenFastApp sceneType: " + sceneType);
        if (sceneType <= 0 || sceneType >= FastAppInfo.SceneType.OTHERS.getType()) {
            return FastAppInfo.SceneType.OTHERS;
        }

        for (FastAppInfo.SceneType type : FastAppInfo.SceneType.values()) {
            if (sceneType == type.getType()) {
                return type;
            }
        }

        return FastAppInfo.SceneType.OTHERS;
    }

    /**
     * An openType other than the four codes gives an object holding only "openType". On a
     * JSONException the object is returned with whatever was put before the failure.
     */
    private JSONObject buildOpenInfo(int openType, SiteItem aps) {
        JSONObject open = new JSONObject();
        try {
            open.put(OPEN_TYPE_KEY, openType);
            switch (openType) {
                case TYPE_APP:
                    open.put(URI_KEY, aps.getAppUrl());
                    break;
                case TYPE_PACKAGE:
                    open.put(URI_KEY, aps.getPackageName());
                    break;
                case TYPE_SITE:
                    open.put(URI_KEY, aps.getUrl());
                    break;
                case TYPE_FAST_APP:
                    open.put(URI_KEY, aps.getFastAppUrl());
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            Logger.w(TAG, "getOpenInfo: put error");
        }

        return open;
    }

    @Override
    public boolean requestOpenApp(@NonNull JSONArray msg, final @NonNull CallbackContext cb) {
        // Both bad-input paths call cb.error() and then return true, so the caller treats the
        // request as handled.
        if (msg.length() < 1) {
            Logger.w(TAG, "input params array length invalid.");
            cb.error();
            return true;
        }
        Logger.i(TAG, "requestOpenApp");

        // These defaults remain for any field the try block does not reach.
        String appUri = null;
        String webUrl = null;
        String pkgName = null;
        String fastAppUri = null;
        int sceneType = 0;
        boolean fromNtab = false;
        if (msg.optJSONObject(0) == null) {
            Logger.w(TAG, "input params invalid.");
            cb.error();
            return true;
        }
        try {
            // useNewTab is read last, with getBoolean, which throws when the key is missing or not
            // a boolean. In that case the fields read before it keep their values and fromNtab
            // stays false. If element 0 is not an object, the page has already had an error callback.
            JSONObject openAppInfo = msg.getJSONObject(0);
            // optString gives an empty string, not null, for a missing key.
            appUri = openAppInfo.optString("appUri");
            pkgName = openAppInfo.optString("package");
            fastAppUri = openAppInfo.optString("fastAppUri");
            webUrl = openAppInfo.optString("webUrl");
            sceneType = openAppInfo.optInt("sceneType");
            fromNtab = openAppInfo.getBoolean("useNewTab");
        } catch (JSONException e) {
            Logger.e(TAG, "error occur.");
        }
        SiteItem aps = new SiteItem(webUrl, fastAppUri, appUri, fromNtab);
        aps.setPackageName(pkgName);
        // Returns false without calling cb, so the page gets neither a success nor an error from
        // this handler.
        if (browserPluginDelegate == null) {
            Logger.e(TAG, "requestOpenApp, browserPluginDelegate == null");
            return false;
        }

        // The reply comes only when the delegate later calls one of the four outcome methods of
        // this callback.
        browserPluginDelegate.requestOpenApp(aps, toSceneType(sceneType), new OpenAppCallback(cb));
        return true;
    }

    /**
     * Each of the four outcome methods sends one success whose openType matches the path taken;
     * the other three listener methods send nothing.
     */
    private class OpenAppCallback implements UrlHandlerListener, AppPackageHandlerListener {
        @NonNull
        private CallbackContext cb;

        public OpenAppCallback(@NonNull CallbackContext cb) {
            this.cb = cb;
        }

        @Override
        public void onLoadAppUrl(SiteItem siteItem) {
            cb.success(buildOpenInfo(TYPE_APP, siteItem));
        }

        @Override
        public void onLoadFastAppUrl(SiteItem siteItem) {
            cb.success(buildOpenInfo(TYPE_FAST_APP, siteItem));
        }

        @Override
        public void onLoadSiteUrl(SiteItem siteItem) {
            cb.success(buildOpenInfo(TYPE_SITE, siteItem));
        }

        @Override
        public void onOpenAppByPackageName(SiteItem siteItem) {
            cb.success(buildOpenInfo(TYPE_PACKAGE, siteItem));
        }

        /**
         * No reply reaches the page for this event.
         */
        @Override
        public void onDownloadPpsApk(SiteItem siteItem, @NonNull String opType) {

        }

        @Override
        public void onBeforeLoadSiteUrl(SiteItem siteItem) {

        }

        @Override
        public void onClickPpsSitesItem(
            SiteItem siteItem, @NonNull String opCode, @NonNull String url, @NonNull String adsJson) {

        }
    }
}
