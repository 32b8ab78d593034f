/*
 * Holds one channel's refresh settings as parsed from JSON, with every field boxed so that null
 * means the key was absent. Callers pair each getter with its isValid* check, which returns false
 * for null or for a value outside the accepted range or set, so only checked values should be
 * used. The setters take primitives, so once a field is set it cannot be put back to null through
 * them. toString renders all six fields as text.
 */
package com.huawei.feedskit.data.model.refreshpolicy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 频道刷新控制策略
 */
public class ChannelPolicy {
    public static final int DROP_DOWN_TYPE_DEFAULT = 0;

    public static final int DROP_DOWN_TYPE_SUPPORT_PULL_DOWN = 1;

    public static final int INIT_REFRESH_RESET_TYPE_DEFAULT = 0;

    public static final int INIT_REFRESH_RESET_TYPE_NEW = 1;

    /**
     * Both time limits are 24 * 3600 = 86400 and are checked inclusively, so 86400 is valid and
     * 86401 is not.
     */
    private static final int MAX_AUTO_REFRESH_TIME = 24 * 3600;

    private static final int MAX_INIT_REFRESH_TIME = 24 * 3600;

    private static final int MAX_REFRESH_TOAST_N = 3600;

    private static final int MIN_AUTO_REFRESH_TIME = 0;

    private static final int MIN_INIT_REFRESH_TIME = 0;

    /**
     * A lower bound of -1 lets the toast count be -1 as well as 0 to 3600, while -2 is rejected.
     */
    private static final int MIN_REFRESH_TOAST_N = -1;

    /**
     * 信息流自动刷新的时间间隔
     */
    @SerializedName("autoRefreshTime")
    @Nullable
    private Integer autoRefreshTime;

    /**
     * 下拉刷新类型（0：默认；1：支持下拉刷新）
     */
    @SerializedName("dropDownType")
    @Nullable
    private Integer dropDownType;

    /**
     * Only 0 or 1 is accepted, matching the INIT_REFRESH_RESET_TYPE_* constants; any other number
     * makes isValidInitRefreshResetType return false.
     */
    @SerializedName("initRefreshResetType")
    @Nullable
    private Integer initRefreshResetType;

    @SerializedName("initRefreshTime")
    @Nullable
    private Integer initRefreshTime;

    /**
     * Any non-null value counts as valid, so both true and false are usable settings; only a
     * missing key is invalid.
     */
    @SerializedName("refreshRollback")
    @Nullable
    private Boolean refreshRollback;

    @SerializedName("topRefreshToastN")
    @Nullable
    private Integer topRefreshToastN;

    @Nullable
    public Integer getAutoRefreshTime() {
        return autoRefreshTime;
    }

    @Nullable
    public Integer getDropDownType() {
        return dropDownType;
    }

    @Nullable
    public Integer getInitRefreshResetType() {
        return initRefreshResetType;
    }

    @Nullable
    public Integer getInitRefreshTime() {
        return initRefreshTime;
    }

    @Nullable
    public Boolean getRefreshRollback() {
        return refreshRollback;
    }

    @Nullable
    public Integer getTopRefreshToastN() {
        return topRefreshToastN;
    }

    /**
     * 自动刷新时间间隔是否有效
     *
     * @return 有效 true，无效 false
     */
    public boolean isValidAutoRefreshTime() {
        // Null means the JSON had no such key. It is reported as invalid before unboxing, which
        // would otherwise throw a NullPointerException.
        if (autoRefreshTime == null) {
            return false;
        }

        // Example: 900 lies within 0 to 86400 and returns true, while -5 returns false.
        return autoRefreshTime >= MIN_AUTO_REFRESH_TIME && autoRefreshTime <= MAX_AUTO_REFRESH_TIME;
    }

    /**
     * 下拉刷新类型是否有效
     *
     * @return 有效 true，无效 false
     */
    public boolean isValidDropDownType() {
        if (dropDownType == null) {
            return false;
        }

        // The Integer is unboxed for each comparison, so values are compared rather than
        // references; 2 returns false.
        return dropDownType == DROP_DOWN_TYPE_DEFAULT || dropDownType == DROP_DOWN_TYPE_SUPPORT_PULL_DOWN;
    }

    /**
     * 初始化刷新重置类型是否有效
     *
     * @return 有效 true，无效 false
     */
    public boolean isValidInitRefreshResetType() {
        if (initRefreshResetType == null) {
            return false;
        }

        return initRefreshResetType == INIT_REFRESH_RESET_TYPE_DEFAULT || initRefreshResetType
                == INIT_REFRESH_RESET_TYPE_NEW;
    }

    /**
     * 初始化刷新时间间隔是否有效
     *
     * @return 有效 true，无效 false
     */
    public boolean isValidInitRefreshTime() {
        if (initRefreshTime == null) {
            return false;
        }

        return initRefreshTime >= MIN_INIT_REFRESH_TIME && initRefreshTime <= MAX_INIT_REFRESH_TIME;
    }

    /**
     * 信息流自动刷新回滚策略是否有效
     *
     * @return true：有效；false：无效
     */
    public boolean isValidRefreshRollback() {
        return refreshRollback != null;
    }

    /**
     * topRefreshToast数量是否有效
     *
     * @return 有效 true，无效 false
     */
    public boolean isValidTopRefreshToastN() {
        if (topRefreshToastN == null) {
            return false;
        }

        return topRefreshToastN >= MIN_REFRESH_TOAST_N && topRefreshToastN <= MAX_REFRESH_TOAST_N;
    }

    /**
     * Takes an int, so after this setter the matching isValid* null check no longer fails, though
     * the range check still applies.
     */
    public void setAutoRefreshTime(int autoRefreshTime) {
        this.autoRefreshTime = autoRefreshTime;
    }

    public void setDropDownType(int dropDownType) {
        this.dropDownType = dropDownType;
    }

    public void setInitRefreshResetType(int initRefreshResetType) {
        this.initRefreshResetType = initRefreshResetType;
    }

    public void setInitRefreshTime(int initRefreshTime) {
        this.initRefreshTime = initRefreshTime;
    }

    public void setRefreshRollback(boolean refreshRollback) {
        this.refreshRollback = refreshRollback;
    }

    public void setTopRefreshToastN(int topRefreshToastN) {
        this.topRefreshToastN = topRefreshToastN;
    }

    @NonNull
    @Override
    public String toString() {
        // Appends every field and prints null for those absent from the JSON. The leading label is
        // fixed text; no channel key is included.
        StringBuilder builder = new StringBuilder();
        builder.append("hwChannelCode:");
        builder.append("{ topRefreshToastN: ").append(topRefreshToastN);
        builder.append(", refreshRollback: ").append(refreshRollback);
        builder.append(", autoRefreshTime: ").append(autoRefreshTime);
        builder.append(", initRefreshTime:").append(initRefreshTime);
        builder.append(", dropDownType:").append(dropDownType);
        builder.append(", initRefreshResetType:").append(initRefreshResetType);
        builder.append("}");

        return builder.toString();
    }
}
