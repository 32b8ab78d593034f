/*
 * Reads the dual WebView settings stored as JSON under the DualWebviewConfig key of the
 * self-config cache and exposes two flags, parsing the JSON again on every call.
 */
package com.huawei.feedskit.utils;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.model.DualWebViewConfig;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * DualWebViewConfigUtils
 */
public class DualWebViewConfigUtils {
    private static final String TAG = "DualWebViewConfigUtils";
    private static final String DUAL_WEB_VIEW_CONFIG = "DualWebviewConfig";

    /**
     * isBlockImages
     *
     * @return boolean
     */
    public static boolean isBlockImages() {
        DualWebViewConfig dualWebViewConfig = GsonUtils.instance().fromJson(
                InfoFlowSelfCfgCache.instance().getValue(DUAL_WEB_VIEW_CONFIG), DualWebViewConfig.class);
        // When parsing yields no config, images are blocked by default.
        return dualWebViewConfig == null || dualWebViewConfig.getBlockImages();
    }

    /**
     * isConfigSwitch
     *
     * @return boolean
     */
    public static boolean isConfigSwitch() {
        DualWebViewConfig dualWebViewConfig = GsonUtils.instance().fromJson(
                InfoFlowSelfCfgCache.instance().getValue(DUAL_WEB_VIEW_CONFIG), DualWebViewConfig.class);
        // When parsing yields no config, the switch stays off.
        return dualWebViewConfig != null && dualWebViewConfig.getConfigSwitch();
    }
}
