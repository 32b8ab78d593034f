/*
 * Limits for prerendering: a whitelist of package configs, a cap on prerender processes and a
 * maximum engine lifetime in minutes. Defaults apply when the server leaves out the count or
 * lifetime key.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CctPrerenderConfig {
    /**
     * 预渲染白名单
     */
    @SerializedName("prerenderWhiteList")
    @Nullable
    private List<PrerenderWhitePkgConfig> prerenderWhiteList;

    /**
     * 预渲染进程最大数
     */
    @SerializedName("prerenderMaxNumber")
    private int prerenderMaxNumber = 6;

    /**
     * 预渲染引擎最大存活时长（单位：分钟）
     */
    @SerializedName("prerenderMaxDurationMinute")
    private int prerenderMaxDurationMinute = 60;

    /**
     * Minutes, default 60. A caller converting to milliseconds multiplies by 60000, so 60 gives
     * 3600000.
     */
    public int getPrerenderMaxDurationMinute() {
        return prerenderMaxDurationMinute;
    }

    /**
     * Defaults to 6 when the key is absent. The value is not range-checked, so 0 or a negative
     * number passes through.
     */
    public int getPrerenderMaxNumber() {
        return prerenderMaxNumber;
    }

    /**
     * Null when absent, which is distinct from an empty list, so callers must handle both cases.
     */
    @Nullable
    public List<PrerenderWhitePkgConfig> getPrerenderWhiteList() {
        return prerenderWhiteList;
    }

    public void setPrerenderMaxDurationMinute(int prerenderMaxDurationMinute) {
        this.prerenderMaxDurationMinute = prerenderMaxDurationMinute;
    }

    public void setPrerenderMaxNumber(int prerenderMaxNumber) {
        this.prerenderMaxNumber = prerenderMaxNumber;
    }

    public void setPrerenderWhiteList(
        @Nullable List<PrerenderWhitePkgConfig> prerenderWhiteList) {
        this.prerenderWhiteList = prerenderWhiteList;
    }
}
