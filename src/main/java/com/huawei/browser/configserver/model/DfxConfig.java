/*
 * Gson-mapped holder of switch values from a JSON config: three int flags that start at CLOSE (0)
 * until a payload or setter supplies another value, plus an optional nested ClientDbRepairCfg that
 * stays null when its key is absent. The flags are plain ints, so readers compare them with OPEN
 * or CLOSE; any other number passes through unchanged.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DfxConfig {

    public static final String KEY_CONFIG_MONITOR_NAME = "performance_monitor";

    public static final String KEY_CONFIG_WEB_VIEW_INIT_DELAY = "webView_init_delay";

    /**
     * OPEN and CLOSE are the values the int flags below are compared with; the setters accept any
     * int, so this range is not enforced here.
     */
    public static final int OPEN = 1;

    public static final int CLOSE = 0;

    // 0:关闭 1：开启
    @SerializedName("performanceMonitorEnable")
    private int performanceMonitorEnable = CLOSE;

    /**
     * Like the monitor flag, this starts at CLOSE, so a response without this key leaves it off.
     */
    @SerializedName("detailPageForceHomepageExpose")
    private int detailPageForceHomepageExpose = CLOSE;

    @SerializedName("clientDbRepairCfg")
    @Nullable
    private ClientDbRepairCfg clientDbRepairCfg;

    @SerializedName("webviewInitDelayEnable")
    private int webViewInitDelayEnable = CLOSE;

    @Nullable
    public ClientDbRepairCfg getClientDbRepairCfg() {
        return clientDbRepairCfg;
    }

    public int getDetailPageForceHomepageExpose() {
        return detailPageForceHomepageExpose;
    }

    public int getPerformanceMonitorEnable() {
        return performanceMonitorEnable;
    }

    public int getWebViewInitDelayEnable() {
        return webViewInitDelayEnable;
    }

    public void setClientDbRepairCfg(@Nullable ClientDbRepairCfg clientDbRepairCfg) {
        this.clientDbRepairCfg = clientDbRepairCfg;
    }

    public void setDetailPageForceHomepageExpose(int detailPageForceHomepageExpose) {
        this.detailPageForceHomepageExpose = detailPageForceHomepageExpose;
    }

    public void setPerformanceMonitorEnable(int performanceMonitorEnable) {
        this.performanceMonitorEnable = performanceMonitorEnable;
    }

    public void setWebViewInitDelayEnable(int webViewInitDelayEnable) {
        this.webViewInitDelayEnable = webViewInitDelayEnable;
    }
}
