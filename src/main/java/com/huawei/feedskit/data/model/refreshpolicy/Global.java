/*
 * Holds the feed-wide refresh defaults parsed from JSON. Unlike ChannelPolicy, most fields here
 * are primitives with initial values. Gson builds the object through its implicit no-arg
 * constructor before filling the fields, so a key missing from the JSON keeps its default.
 * function, refreshGuide and topRefreshToastN stay nullable and must be checked by callers. No
 * range checks are made here.
 */
package com.huawei.feedskit.data.model.refreshpolicy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 全局刷新策略
 */
public class Global {
    /**
     * 15 * 60 = 900 is the initial autoRefreshTime. DEFAULT_INIT_REFRESH_TIME of 10 is the initial
     * initRefreshTime.
     */
    public static final int DEFAULT_AUTO_REFRESH_TIME = 15 * 60;

    public static final int DEFAULT_INIT_REFRESH_TIME = 10;

    /**
     * Uses the same 0 and 1 codes as ChannelPolicy's drop-down and reset-type constants, declared
     * again as separate fields here.
     */
    public static final int DROP_DOWN_TYPE_DEFAULT = 0;

    public static final int DROP_DOWN_TYPE_SUPPORT_PULL_DOWN = 1;

    public static final int INIT_REFRESH_RESET_TYPE_DEFAULT = 0;

    public static final int INIT_REFRESH_RESET_TYPE_NEW = 1;

    /**
     * 信息流自动刷新的时间间隔
     */
    @SerializedName("autoRefreshTime")
    private int autoRefreshTime = DEFAULT_AUTO_REFRESH_TIME;

    /**
     * 下拉刷新类型（0：默认；1：支持下拉刷新）
     */
    @SerializedName("dropDownType")
    private int dropDownType = DROP_DOWN_TYPE_DEFAULT;

    @SerializedName("function")
    @Nullable
    private Function function;

    /**
     * 初始化刷新重置类型（0：默认，1：新）
     */
    @SerializedName("initRefreshResetType")
    private int initRefreshResetType = INIT_REFRESH_RESET_TYPE_DEFAULT;

    /**
     * 信息流初始化刷新的时间间隔
     */
    @SerializedName("initRefreshTime")
    private int initRefreshTime = DEFAULT_INIT_REFRESH_TIME;

    @SerializedName("refreshGuide")
    @Nullable
    private RefreshGuide refreshGuide;

    /**
     * A primitive boolean, so an absent key reads as false and cannot be told apart from an
     * explicit false.
     */
    @SerializedName("refreshRollback")
    private boolean refreshRollback;

    /**
     * Boxed, unlike the other numbers here, so it has no default and is null when the key is
     * absent.
     */
    @SerializedName("topRefreshToastN")
    @Nullable
    private Integer topRefreshToastN;

    public int getAutoRefreshTime() {
        return autoRefreshTime;
    }

    public int getDropDownType() {
        return dropDownType;
    }

    @Nullable
    public Function getFunction() {
        return function;
    }

    public int getInitRefreshResetType() {
        return initRefreshResetType;
    }

    public int getInitRefreshTime() {
        return initRefreshTime;
    }

    @Nullable
    public RefreshGuide getRefreshGuide() {
        return refreshGuide;
    }

    @Nullable
    public Integer getTopRefreshToastN() {
        return topRefreshToastN;
    }

    public boolean isRefreshRollback() {
        return refreshRollback;
    }

    public void setAutoRefreshTime(int autoRefreshTime) {
        this.autoRefreshTime = autoRefreshTime;
    }

    public void setDropDownType(int dropDownType) {
        this.dropDownType = dropDownType;
    }

    public void setFunction(Function function) {
        this.function = function;
    }

    public void setInitRefreshResetType(int initRefreshResetType) {
        this.initRefreshResetType = initRefreshResetType;
    }

    public void setInitRefreshTime(int initRefreshTime) {
        this.initRefreshTime = initRefreshTime;
    }

    public void setRefreshGuide(RefreshGuide refreshGuide) {
        this.refreshGuide = refreshGuide;
    }

    public void setRefreshRollback(boolean refreshRollback) {
        this.refreshRollback = refreshRollback;
    }

    /**
     * Accepts null, which clears the value again.
     */
    public void setTopRefreshToastN(Integer topRefreshToastN) {
        this.topRefreshToastN = topRefreshToastN;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Global:{ ");
        // A null function writes nothing, so the output then begins "Global:{ ,
        // topRefreshToastN:".
        builder.append(function == null ? "" : function.toString());
        builder.append(", topRefreshToastN:").append(topRefreshToastN);
        builder.append(", refreshRollback:").append(refreshRollback);
        builder.append(", autoRefreshTime:").append(autoRefreshTime);
        builder.append(", initRefreshTime:").append(initRefreshTime);
        builder.append(", dropDownType:").append(dropDownType);
        builder.append(", initRefreshResetType:").append(initRefreshResetType);
        builder.append("}");

        return builder.toString();
    }
}
