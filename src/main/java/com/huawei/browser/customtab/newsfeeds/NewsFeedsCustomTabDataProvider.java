/*
 * Reads the news-feed extras of a custom tab intent once, in the constructor, and keeps them in
 * fields for the life of the object. The trace and context strings are kept as raw text and are
 * also parsed into cloud and client parameter objects. The dark-mode flag, skeleton type, load
 * headers and combined tab info are derived from those objects. The getters only read this
 * captured state, except getStartUrl, which asks the wrapped intent helper to resolve the URL on
 * each call.
 */
package com.huawei.browser.customtab.newsfeeds;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.customtab.CustomTabIntentDataProvider;
import com.huawei.browser.customtab.newsfeeds.NewsFeedsCustomTabConstants.CustomTabDarkMode;
import com.huawei.browser.customtab.newsfeeds.NewsFeedsCustomTabConstants.CustomTabMode;
import com.huawei.browser.customtab.newsfeeds.NewsFeedsCustomTabConstants.Extra;
import com.huawei.browser.customtab.newsfeeds.NewsFeedsCustomTabConstants.Header;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.data.model.cct.NewsFeedCustomTabInfo;
import com.huawei.feedskit.data.model.cct.NewsFeedsParamClient;
import com.huawei.feedskit.data.model.cct.NewsFeedsParamCloud;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/** CustomTab Data provider. */
public class NewsFeedsCustomTabDataProvider {
    /** default SkeletonType */
    public static final int DEFAULT_SKELETON_TYPE = 5;

    private static final String LOG_TAG = "NewsFeedsCustomTabDataProvider";

    /**
     * Raw JSON text from the cct_context extra; the constructor must write it as this.context
     * because the constructor parameter of the same name is the Android Context.
     */
    @Nullable private final String context;
    @Nullable private final String returnContext;
    @Nullable private final String trace;
    @NonNull private final CustomTabIntentDataProvider intentHelper;
    @Nullable private final NewsFeedsParamClient clientParam;
    @Nullable private final NewsFeedsParamCloud cloudParam;

    /**
     * Mode code from cct_mode, falling back to 1 (web) when the extra is absent; 2 is the news
     * mode.
     */
    private final int mode;

    /**
     * Starts true and is set only in the constructor; it ends up false only when the client
     * param's dark mode is exactly 2.
     */
    private boolean darkMode = true;

    /**
     * constructor
     *
     * @param safeIntent custom tab intent
     * @param context context
     */
    public NewsFeedsCustomTabDataProvider(
            @NonNull SafeIntent safeIntent, @NonNull Context context) {
        intentHelper = new CustomTabIntentDataProvider(safeIntent, context);
        mode = IntentUtils.safeGetIntExtra(safeIntent, Extra.CCT_MODE, CustomTabMode.WEB);
        trace = IntentUtils.safeGetStringExtra(safeIntent, Extra.CCT_TRACE);
        this.context = IntentUtils.safeGetStringExtra(safeIntent, Extra.CCT_CONTEXT);
        returnContext =
                IntentUtils.safeGetStringExtra(safeIntent, Extra.CCT_RETURN_CONTEXT);
        // The raw strings kept above are parsed here as well, so callers can get either the text
        // or the typed object.
        cloudParam = GsonUtils.instance().fromJson(trace, NewsFeedsParamCloud.class);
        clientParam = GsonUtils.instance().fromJson(this.context, NewsFeedsParamClient.class);
        // Example: darkMode 2 gives false; darkMode 1, or no parsed client param at all, leaves
        // true, because an empty Optional falls through to orElse.
        darkMode =
                Optional.ofNullable(clientParam)
                        .map(NewsFeedsParamClient::getDarkMode)
                        .map(NewsFeedsCustomTabDataProvider::isDarkModeEnabled)
                        .orElse(Boolean.TRUE);
    }

    /** 获取newsfeeds端自定义数据 */
    @Nullable
    public String getContext() {
        return context;
    }

    /** get NewsFeed Intent Params */
    @NonNull
    public JSONObject getCctInfo() {
        // Each of the three values is parsed in its own try block, so a malformed one is logged
        // and dropped while the others are still added, and a null value simply omits its key.
        // Example: trace {"a":1}, context null and a return context that is not JSON give
        // {"trace":{"a":1}}.
        JSONObject jsonObject = new JSONObject();
        try {
            if (trace != null) {
                jsonObject.put("trace", new JSONObject(trace));
            }
        } catch (JSONException e) {
            Logger.errorLog(LOG_TAG, "getCctInfo error");
        }
        try {
            if (context != null) {
                jsonObject.put("context", new JSONObject(context));
            }
        } catch (JSONException e) {
            Logger.errorLog(LOG_TAG, "getCctInfo error");
        }
        try {
            if (returnContext != null) {
                Logger.infoLog(LOG_TAG, "has returnContext");
                jsonObject.put("returnContext", new JSONObject(returnContext));
            } else {
                Logger.infoLog(LOG_TAG, "no returnContext");
            }
        } catch (JSONException e) {
            Logger.errorLog(LOG_TAG, "getCctInfo error");
        }
        return jsonObject;
    }

    /**
     * get mode
     *
     * @return mode
     */
    public int getMode() {
        return mode;
    }

    public @Nullable String getReturnContext() {
        return returnContext;
    }

    /**
     * 承载方传入的trace字段
     *
     * @return trace
     */
    @Nullable
    public String getTrace() {
        return trace;
    }

    /** getIntentHelper. */
    @NonNull
    public CustomTabIntentDataProvider getIntentHelper() {
        return intentHelper;
    }

    /** get NewsFeed SkeletonType */
    public int getSkeletonType() {
        // Falls back to DEFAULT_SKELETON_TYPE (5) when no client param was parsed.
        return Optional.ofNullable(clientParam)
                .map(NewsFeedsParamClient::getSkeletonType)
                .orElse(DEFAULT_SKELETON_TYPE);
    }

    @Nullable
    public String getStartUrl() {
        // Resolved again on each call from the helper's intent rather than stored at construction.
        Intent intent = intentHelper.getIntent();
        return intentHelper.resolveCctUrl(intent);
    }

    /**
     * get header
     *
     * @return header
     */
    @NonNull
    public Map<String, String> getLoadUrlHeader() {
        // Only non-null host fields are added, so the map holds zero to four entries; a missing
        // client param yields an empty map, never null.
        Map<String, String> extraHeaders = new HashMap<>();
        if (clientParam == null) {
            Logger.infoLog(LOG_TAG, "newsFeedParamsPramClient is null when getLoadUrlHeader");
            return extraHeaders;
        }
        String hostAppId = clientParam.getHostAppId();
        if (hostAppId != null) {
            extraHeaders.put(Header.X_HW_HOST_APP_ID, hostAppId);
        }
        String hostAppPkgName = clientParam.getHostAppPkgName();
        if (hostAppPkgName != null) {
            extraHeaders.put(Header.X_HW_HOST_APP_PKG_NAME, hostAppPkgName);
        }
        String hostAppVersion = clientParam.getHostAppVersion();
        if (hostAppVersion != null) {
            extraHeaders.put(Header.X_HW_HOST_APP_VERSION, hostAppVersion);
        }
        String hostType = clientParam.getHostType();
        if (hostType != null) {
            extraHeaders.put(Header.X_HW_HOST_TYPE, hostType);
        }
        return extraHeaders;
    }

    @NonNull
    public NewsFeedCustomTabInfo getCustomTabInfo() {
        // A new info object is built on each call, and either argument may be null.
        return new NewsFeedCustomTabInfo(cloudParam, clientParam);
    }

    @Nullable
    public NewsFeedsParamClient getClientParam() {
        return clientParam;
    }

    @Nullable
    public NewsFeedsParamCloud getCloudParam() {
        return cloudParam;
    }

    private static Boolean isDarkModeEnabled(Integer param) {
        // Compares by value after unboxing, so any code other than 2 counts as enabled, including
        // 1 and unknown codes such as 0.
        return param != CustomTabDarkMode.NOT_SUPPORT_SYS_DARK_MODE;
    }

    public boolean isDarkMode() {
        return darkMode;
    }
}
