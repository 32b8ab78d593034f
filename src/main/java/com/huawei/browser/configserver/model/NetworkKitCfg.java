/*
 * A Gson model for network-kit settings: a forced-expiry switch and interval for GRS, a switch for
 * preconnecting to the feed domain, and a connection-pool size. The two GRS fields have
 * initializers (enabled, 300 seconds), and those values remain when a key is missing because the
 * class has an implicit no-arg constructor. The two Integer fields stay null when their keys are
 * absent; isFeedServerPreconnectEnable maps null to the off default, while the pool size is
 * returned exactly as stored.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * content 字段：网络库kit具体配置
 */
public class NetworkKitCfg {
    /**
     * 是grs强制过期功能的开关打开
     */
    public static final int GRS_FORCE_EXPIRE_ENABLE = 1;

    /**
     * 默认grs强制过期的周期，5分钟
     */
    public static final long GRS_FORCE_EXPIRE_DEFAULT_TIME = 300;

    /**
     * 预连接功能的开关打开
     */
    public static final int PRE_CONNECT_ENABLE = 1;

    /**
     * 预连接功能的开关关闭
     */
    public static final int PRE_CONNECT_DISABLE = 0;

    /**
     * 预连接功能的开关默认关闭，0
     */
    public static final int PRE_CONNECT_ENABLE_DEFAULT = 0;

    /***
     * 连接池默认连接数, 30个
     */
    public static final int CONNECTION_POOL_NUM_DEFAULT = 30;

    /***
     * 连接池允许配置的最少连接数, 5个
     */
    public static final int CONNECTION_POOL_NUM_MIN = 5;

    /***
     * 连接池允许配置的最大连接数, 100个
     */
    public static final int CONNECTION_POOL_NUM_MAX = 100;

    /**
     * grs强制过期的周期，单位s
     */
    @SerializedName("grsForceExpireIntervalTime")
    private long grsForceExpireIntervalTime = GRS_FORCE_EXPIRE_DEFAULT_TIME;

    /**
     * grs强制过期的开关，仅能取0/1
     */
    @SerializedName("grsForceExpireEnable")
    private int grsForceExpireEnable = GRS_FORCE_EXPIRE_ENABLE;

    /**
     * 是否将Feed域名加入预连接服务控制表
     * 默认关闭
     */
    @SerializedName("feedsServerPreconnectEnable")
    @Nullable
    private Integer feedsServerPreconnectEnable;

    /**
     * 连接池大小，默认为30，最小5，最大100
     * 连接池大小同grs无关
     */
    @SerializedName("connectionPoolNum")
    @Nullable
    private Integer connectionPoolNum;

    /**
     * getter
     *
     * @return connectionPoolNum Integer
     */
    @Nullable
    public Integer getConnectionPoolNum() {
        // Returns the stored value unchanged, null when the key is absent. This class does not
        // apply CONNECTION_POOL_NUM_DEFAULT or the 5 to 100 range.
        return connectionPoolNum;
    }

    /**
     * getter
     *
     * @return Feed域名预连接开关
     */
    @Nullable
    public Integer getFeedsServerPreconnectEnable() {
        return feedsServerPreconnectEnable;
    }

    /**
     * getter
     *
     * @return grsForceExpireEnable int
     */
    public int getGrsForceExpireEnable() {
        // Returns 1, the initializer value, when the config leaves this key out.
        return grsForceExpireEnable;
    }

    /**
     * getter
     *
     * @return grsForceExpireIntervalTime long
     */
    public long getGrsForceExpireIntervalTime() {
        return grsForceExpireIntervalTime;
    }

    /**
     * 判断feed域名预连接开关是否打开
     *
     * @return boolean
     */
    public boolean isFeedServerPreConnectEnable() {
        // Null resolves to PRE_CONNECT_ENABLE_DEFAULT (0), and only an exact 1 counts as enabled.
        // A value of 2 or -1 yields false.
        int isEnable = feedsServerPreconnectEnable == null ? PRE_CONNECT_ENABLE_DEFAULT
                : feedsServerPreconnectEnable;
        return isEnable == PRE_CONNECT_ENABLE;
    }

    /**
     * setter
     *
     * @param connectionPoolNum Integer
     */
    public void setConnectionPoolNum(@Nullable Integer connectionPoolNum) {
        this.connectionPoolNum = connectionPoolNum;
    }

    /**
     * setter-Feed域名预连接开关
     */
    public void setFeedsServerPreconnectEnable(@Nullable Integer feedsServerPreconnectEnable) {
        this.feedsServerPreconnectEnable = feedsServerPreconnectEnable;
    }

    /**
     * setter
     *
     * @param grsForceExpireEnable int
     */
    public void setGrsForceExpireEnable(int grsForceExpireEnable) {
        this.grsForceExpireEnable = grsForceExpireEnable;
    }

    /**
     * setter
     *
     * @param grsForceExpireIntervalTime long
     */
    public void setGrsForceExpireIntervalTime(long grsForceExpireIntervalTime) {
        this.grsForceExpireIntervalTime = grsForceExpireIntervalTime;
    }
}
