/*
 * Decides whether a URL's host is on a private-domain whitelist. getInstance hands out one shared
 * manager, and inWhitelist takes the host from the URL and compares it with the list from
 * getWhitelist. getWhitelist resolves that list once and then keeps returning it. The list comes
 * from the FeedsPrivateDomainWhiteList config value when that key exists, parsed as a JSON string
 * array by setWhiteList. Otherwise it is the preset list given through setPresetWhiteList.
 */
package com.huawei.feedskit.newsfeedv2.whitelist;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.webview.UriUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * WhitelistManager
 *
 */
public class NewsFeedPrivateWhitelistManager {
    private static final String TAG = "NewsFeedPrivateWhitelistManager";

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    @Nullable
    private static volatile NewsFeedPrivateWhitelistManager instance;

    /**
     * Fallback used when the config key is absent. getWhitelist stores this very reference, so it
     * must be set before the first lookup to have any effect.
     */
    private List<String> presetWhiteList = new ArrayList<>();

    /**
     * Resolved list, where null means not yet resolved. Once it is non-null, getWhitelist returns
     * it without reading the config again.
     */
    @Nullable
    private List<String> whiteList;

    private NewsFeedPrivateWhitelistManager() {
    }

    /**
     * 获取单例
     *
     * @return 返回实例
     */
    public static NewsFeedPrivateWhitelistManager getInstance() {
        if (instance == null) {
            synchronized (NewsFeedPrivateWhitelistManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new NewsFeedPrivateWhitelistManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取有效的白名单
     *
     * @return 有效的白名单列表
     */
    @NonNull
    public List<String> getWhitelist() {
        if (whiteList != null) {
            return whiteList;
        }

        if (!InfoFlowSelfCfgCommonCache.instance()
                .isContainKey("FeedsPrivateDomainWhiteList")) {
            Logger.i(TAG, "config whiteList is null, use preset whitelist");
            // Caches the preset reference itself. A later setPresetWhiteList replaces the field
            // but leaves this cached list in place.
            whiteList = presetWhiteList;
            return whiteList;
        }

        setWhiteList(InfoFlowSelfCfgCommonCache.instance()
                .getValue("FeedsPrivateDomainWhiteList"));
        // Keeps the @NonNull contract in case setWhiteList left the field null.
        return whiteList == null ? Collections.emptyList() : whiteList;
    }

    /**
     * Check whether the URL address is in the whitelist
     *
     * @param urlSrc Source URL Address
     * @return true: meaning it's in the whitelist; false: meaning not
     */
    public boolean inWhitelist(@Nullable String urlSrc) {
        String host = UriUtil.getHostByURI(urlSrc);
        if (TextUtils.isEmpty(host)) {
            Logger.i(TAG, "urlSrc host is empty!");
            return false;
        }

        List<String> whiteList = getWhitelist();
        for (String url : whiteList) {
            // Compares whole hosts, ignoring case, so an entry for a parent domain does not match
            // a host under it.
            if (host.equalsIgnoreCase(url)) {
                Logger.d(TAG, "urlSrc inWhitelist!");
                return true;
            }
        }

        Logger.i(TAG, "urlSrc not inWhitelist!");
        return false;
    }

    /**
     * Set default whitelist configuration information
     *
     * @param presetWhiteList Default Whitelist Configuration Information
     */
    public void setPresetWhiteList(@Nullable List<String> presetWhiteList) {
        if (presetWhiteList != null) {
            Logger.i(TAG, "setPresetWhiteList");
            // Replaces the reference without copying it. A null argument keeps the current preset.
            this.presetWhiteList = presetWhiteList;
        }
    }

    /**
     * Set Whitelist
     *
     * @param whitelistStr Whitelist JSON Array String
     */
    public void setWhiteList(@Nullable String whitelistStr) {
        if (TextUtils.isEmpty(whitelistStr)) {
            Logger.i(TAG, "whitelistStr is null!");
            // Stores an empty list rather than null, so getWhitelist treats the list as resolved
            // and stops consulting the config.
            this.whiteList = Collections.emptyList();
            return;
        }

        Type type = new TypeToken<List<String>>() {}.getType();
        // The TypeToken carries the List<String> element type to Gson, which a plain List class
        // cannot express.
        this.whiteList = GsonUtils.instance().fromJson(whitelistStr, type);
        // A JSON array with no entries is also replaced by the shared empty list.
        if (ListUtil.isEmpty(this.whiteList)) {
            Logger.i(TAG, "whitelistStr  is empty!");
            this.whiteList = Collections.emptyList();
        }
    }
}
