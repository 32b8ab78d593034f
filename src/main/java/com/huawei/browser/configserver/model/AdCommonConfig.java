package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for Ad Common Config.
 */
public class AdCommonConfig {
    /**
     * Personalized ad switch.
     */
    public interface AdPersonalizedSwitch {
        /**
         * Personalized ad switch off.
         */
        int OFF = 0;

        /**
         * Personalized ad switch on.
         */
        int ON = 1;
    }

    /**
     * Holds an AdPersonalizedSwitch value and defaults to OFF (0) when the key is absent. Other
     * integers are not rejected.
     */
    @SerializedName("adPersonalizedSwitchSync")
    private int adPersonalizedSwitchSync = AdPersonalizedSwitch.OFF;

    /**
     * The wire key starts with a capital O, unlike the field, and Gson matches it exactly. Null
     * when the key is absent.
     */
    @SerializedName("OaidCfg")
    @Nullable
    private OaidCfg oaidCfg;

    /**
     * @return the <b>adPersonalizedSwitchSync</b>
     */
    public int getAdPersonalizedSwitchSync() {
        return adPersonalizedSwitchSync;
    }

    /**
     * @return the <b>oaidCfg</b>
     */
    @Nullable
    public OaidCfg getOaidCfg() {
        return oaidCfg;
    }

    /**
     * @param adPersonalizedSwitchSync the <b>adPersonalizedSwitchSync</b>.
     */
    public void setAdPersonalizedSwitchSync(int adPersonalizedSwitchSync) {
        this.adPersonalizedSwitchSync = adPersonalizedSwitchSync;
    }

    /**
     * @param oaidCfg the <b>oaidCfg</b>.
     */
    public void setOaidCfg(@Nullable OaidCfg oaidCfg) {
        this.oaidCfg = oaidCfg;
    }
}
