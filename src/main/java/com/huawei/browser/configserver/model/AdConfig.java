package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for Ad Filter Config.
 */
public class AdConfig {
    /**
     *  Ad filter default on.
     */
    public static final String SWITCH_ON = "1";
    /**
     *  Ad filter default off.
     */
    public static final String SWITCH_OFF = "0";

    /**
     * fixed ad filter enable default value.
     */
    public static final int FIXED_AD_FILTER_ENABLE = 1;

    /**
     * A string flag matching SWITCH_ON "1" or SWITCH_OFF "0", not a boolean. A missing key keeps
     * "0". An explicit JSON null replaces it with null despite the initializer.
     */
    @SerializedName("manuallyBlockAdSwitch")
    private String manuallyBlockAdSwitch = SWITCH_OFF;

    /**
     * Boxed, so an absent key stays null and can be told apart from 0. FIXED_AD_FILTER_ENABLE is
     * not applied here.
     */
    @SerializedName("fixedAdFilterEnable")
    @Nullable
    private Integer fixedAdFilterEnable;

    /**
     * @return the <b>fixedAdFilterEnable</b>
     */
    @Nullable
    public Integer getFixedAdFilterEnable() {
        return fixedAdFilterEnable;
    }

    /**
     * @return the <b>manuallyBlockAdSwitch</b>
     */
    public String getManuallyBlockAdSwitch() {
        return manuallyBlockAdSwitch;
    }

    /**
     *  @param fixedAdFilterEnable the <b>fixedAdFilterEnable</b>.
     */
    public void setFixedAdFilterEnable(Integer fixedAdFilterEnable) {
        this.fixedAdFilterEnable = fixedAdFilterEnable;
    }

    /**
     * @param manuallyBlockAdSwitch the <b>manuallyBlockAdSwitch</b>.
     */
    public void setManuallyBlockAdSwitch(String manuallyBlockAdSwitch) {
        this.manuallyBlockAdSwitch = manuallyBlockAdSwitch;
    }
}
