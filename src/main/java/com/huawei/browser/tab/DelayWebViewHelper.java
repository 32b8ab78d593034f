/*
 * Decides once per process whether WebView creation should be delayed on a cold start and, if so,
 * which feed channel is the delayed one. isDelayWebViewEnabled runs a chain of checks and caches
 * the answer. The checks cover a desktop launch, whether the info flow may start, a non-tablet,
 * non-PC device, a nonzero configured delay, and finally the last selected tab's saved URL.
 * getDelayedChannelId returns the channel that the chain recorded.
 */
package com.huawei.browser.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.tabpage.HomePageUriUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.Arrays;

/**
 * 判断是否延迟初始化WebView的工具类
 */
public class DelayWebViewHelper {
    private static final String TAG = "DelayWebViewHelper";
    /**
     * Must be set through setDesktopStart before the first isDelayWebViewEnabled call, because the
     * result computed on that call is cached.
     */
    private static boolean desktopStart = false;

    @Nullable
    private static volatile Boolean cachedEnabled = null;

    /**
     * Written only when shouldDelayWebViewInit returns true, and read back only while the feature
     * is enabled.
     */
    private static String delayedChannelId = "";

    /**
     * 获取延迟创建 WebView的频道Id
     *
     * @return channelId
     */
    public static String getDelayedChannelId() {
        if (DelayWebViewHelper.isDelayWebViewEnabled()) {
            return delayedChannelId;
        } else {
            return "";
        }
    }

    private static boolean isChannelInWhiteList(@NonNull String channelId) {
        // Exact match against the channel ids listed in the string-array resource; an empty array
        // matches nothing.
        return Arrays.stream(
                        ResUtils.getStringArray(
                                AppContextHolder.getAppContext(),
                                R.array.feedskit_delay_native_channel_id_white_list))
                .anyMatch(whiteListChannelId -> isSameString(channelId, whiteListChannelId));
    }

    private static boolean shouldDelayWebViewInit() {
        if (!desktopStart) {
            Logger.i(TAG, "is not desktop startup");
            return false;
        }
        if (!InfoFlowDisplayManager.getInstance().shouldInitInfoFlow()) {
            Logger.i(TAG, "cannot init infoFlow, do not need delay init WebView");
            return false;
        }
        int deviceType = DeviceUtils.getDeviceType(AppContextHolder.getAppContext());
        // 1、2 为平板或PC
        if (deviceType == 1
                || deviceType == 2) {
            Logger.i(TAG, "is pad or pc");
            return false;
        }
        long delayTime = ClientDiversionUiConfigCache.getInstance().getWebViewInitDelay();
        if (delayTime == 0) {
            Logger.i(TAG, "webView init delay disable");
            return false;
        }

        BaseSpManager spManager = TabStatePreferences.getInstance().getSpManager();
        // -1 means no tab was saved as selected. With no saved tab there is no URL to test, so the
        // delay is allowed and the default channel is used.
        int tabId = spManager.getInt("selected_id", -1);
        if (tabId == -1) {
            Logger.i(TAG, "INVALID_ID");
            delayedChannelId = "default_channel";
            return true;
        }

        String latestTab = spManager.getString(String.valueOf(tabId), "");
        if (StringUtils.isEmpty(latestTab)) {
            Logger.i(TAG, "tab data is empty");
            delayedChannelId = "default_channel";
            return true;
        }

        // The delay is turned off in each of these cases: the saved entry fails to parse, lacks a
        // URL or channel, is not a web page URL, or names a channel outside the white list.
        TabState tabState = TabState.fromJson(latestTab);
        if (tabState == null) {
            return false;
        }
        String url = tabState.getLatestUrl();
        if (url == null) {
            return false;
        }

        String channelId = HomePageUriUtils.getChannel(url);
        Logger.i(TAG, "channelId is :" + channelId);
        if (channelId == null) {
            return false;
        }
        if (!UrlUtils.isWebPageUrl(url)) {
            return false;
        }
        if (!isChannelInWhiteList(channelId)) {
            return false;
        }
        delayedChannelId = channelId;
        return true;
    }

    private static boolean isSameString(String first, String second) {
        return StringUtils.equals(second, first);
    }

    public static boolean isDelayWebViewEnabled() {
        // Checked on every call, before the cache is read, so this can return false later in the
        // process even when the cached value is true.
        if (!BrowserApplication.isNotLeftForeground()) {
            Logger.i(TAG, "is not cold launch, do not need delay init WebView");
            return false;
        }

        Boolean result = cachedEnabled;
        if (result != null) {
            return result;
        }

        // Not synchronized, so two threads calling for the first time may each run the checks; the
        // last write is the one that stays cached.
        result = shouldDelayWebViewInit();
        cachedEnabled = result;
        return SafeUnbox.unbox(result);
    }

    public static void setDesktopStart(boolean isDesktopStart) {
        DelayWebViewHelper.desktopStart = isDesktopStart;
    }
}
