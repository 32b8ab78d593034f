/*
 * Describes the screen state as a JSON string with four flags: multi-window, foldable, fold
 * expanded and landscape. Pages can pull it through getScreenConfig. The host can also push it
 * with notifyScreenConfigChanged, which calls hwbrNotifyScreenConfigChanged in the page with the
 * same JSON built from the web view's own context.
 */
package com.huawei.browser.javascript;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hisurf.webview.WebView;

/**
 * For multi-window mode.
 */
public class MultiWindowMode {
    /**
     * The name of js object for multi-window mode.
     */
    public static final String MULTI_WINDOW_MODE_JS_OBJECT_NAME = "hwbrScreenConfigDetector";

    private static final String LOG_TAG = "MultiWindowMode";
    /**
     * The multi-window and fold expansion flags are real only when this context is an Activity;
     * otherwise both are reported as false.
     */
    private final Context hostContext;

    public MultiWindowMode(@NonNull Context context) {
        hostContext = context;
    }

    /**
     * @param webView The web view to notify.
     */
    public static void notifyScreenConfigChanged(@Nullable WebView webView) {
        if (webView == null) {
            return;
        }

        // The JSON is filtered and wrapped in single quotes, giving for example
        // hwbrNotifyScreenConfigChanged('{"isMutiWin":false,"isFoldable":true,"isFoldableScreenExpanded":true,"isLandscape":false}')
        // before filtering.
        String js = "javascript:hwbrNotifyScreenConfigChanged"
                + "('" + StringUtils.filterJsParam(buildScreenConfigJson(webView.getContext()))
                + "')";
        webView.evaluateJavascript(js, MultiWindowMode::ignoreScriptResult);
    }

    private static void ignoreScriptResult(String ignored) {
        // The script result is not used
    }

    /**
     * Gets the configuration of the screen.
     *
     * @return The JSON string of the configuration of the screen.
     */
    @JavascriptInterface
    public String getScreenConfig() {
        return buildScreenConfigJson(hostContext);
    }

    /**
     * The key names, including the spelling isMutiWin, are what pages read. Foldability and
     * orientation come from global helpers and ignore the context.
     */
    private static String buildScreenConfigJson(@Nullable Context context) {
        boolean isMutiWin = isInMultiWindowMode(context);
        boolean isFoldable = FoldScreenUtil.isFoldable();
        boolean isFoldableExpand = isFoldableExpanded(context);
        boolean isLandscape = OrientationUtil.isScreenLandscape();

        JsonObject screenConfigJson = new JsonObject();
        screenConfigJson.addProperty("isMutiWin", isMutiWin);
        screenConfigJson.addProperty("isFoldable", isFoldable);
        screenConfigJson.addProperty("isFoldableScreenExpanded", isFoldableExpand);
        screenConfigJson.addProperty("isLandscape", isLandscape);

        return screenConfigJson.toString();
    }

    private static boolean isFoldableExpanded(@Nullable Context context) {
        boolean isFoldableScreenExpand;
        // A null context also fails instanceof, so it yields false instead of throwing.
        if (!(context instanceof Activity)) {
            Logger.warnLog(LOG_TAG, "isFoldableExpanded, incorrect context.");
            isFoldableScreenExpand = false;
        } else {
            isFoldableScreenExpand = FoldScreenUtil.isFoldableScreenExpand(context);
        }
        Logger.infoLog(LOG_TAG,
                "isFoldableExpanded, isFoldableScreenExpanded:" + isFoldableScreenExpand);
        return isFoldableScreenExpand;
    }

    private static boolean isInMultiWindowMode(@Nullable Context context) {
        boolean isMultiWin;
        // As with fold expansion, a null or non-Activity context yields false; only an Activity is
        // cast and queried.
        if (!(context instanceof Activity)) {
            Logger.warnLog(LOG_TAG, "isInMultiWindowMode, incorrect context.");
            isMultiWin = false;
        } else {
            isMultiWin = MultiWindowUtils
                    .isInMultiWindowMode(ClassCastUtils.cast(context, Activity.class));
        }
        Logger.infoLog(LOG_TAG, "isInMultiWindowMode, isMultiWin:" + isMultiWin);
        return isMultiWin;
    }
}
