/*
 * Holds common search settings: an input pass-through switch and a list of transfer URLs.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索相关通用配置对象
 */
public class SearchCommonConfig {
    public static final int PASS_THROUGH_DISABLE = 0;

    public static final int PASS_THROUGH_ENABLE = 1;

    /**
     * Starts at PASS_THROUGH_DISABLE (0) when the key is absent. The setter accepts any int, not
     * only the two constants.
     */
    @SerializedName("inputPassThroughEnable")
    private int inputPassThroughEnable = PASS_THROUGH_DISABLE;

    /**
     * The Java field name differs from its JSON key, which ends in List. Only the serialized name
     * ties the field to the payload, and the field stays null when the key is absent.
     */
    @SerializedName("huaweiSearchTransferUrlList")
    private @Nullable List<String> huaweiSearchTransferUrls;

    public @Nullable List<String> getHuaweiSearchTransferUrls() {
        return huaweiSearchTransferUrls;
    }

    public int getInputPassThroughEnable() {
        return inputPassThroughEnable;
    }

    public void setInputPassThroughEnable(int inputPassThroughEnable) {
        this.inputPassThroughEnable = inputPassThroughEnable;
    }
}
