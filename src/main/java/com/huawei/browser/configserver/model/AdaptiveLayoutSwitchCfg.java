package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * model class for Adaptive Layout Switch configuration from.
 */
public class AdaptiveLayoutSwitchCfg {
    /**
     * Global Adaptive Layout Setting's default value
     */
    public static final int DEFAULT_SWITCH_CFG = 0;

    /**
     * Defaults to DEFAULT_SWITCH_CFG (0) when the key is absent or null, since Gson leaves a
     * primitive unchanged on JSON null. Any integer is accepted.
     */
    @SerializedName("globalAdaptiveLayoutSetting")
    private int globalAdaptiveLayoutSetting = DEFAULT_SWITCH_CFG;

    /**
     * Get Global Adaptive Layout Setting
     *
     * @return int - the global adaptive layout setting
     */
    public int getGlobalAdaptiveLayoutSetting() {
        return globalAdaptiveLayoutSetting;
    }

    /**
     * Set Global Adaptive Layout Setting
     *
     * @param globalAdaptiveLayoutSetting the global adaptive layout setting
     */
    public void setGlobalAdaptiveLayoutSetting(int globalAdaptiveLayoutSetting) {
        this.globalAdaptiveLayoutSetting = globalAdaptiveLayoutSetting;
    }
}
