/*
 * Holds local-channel location settings parsed by Gson, using the field initializers as defaults,
 * and converts the stored seconds or minutes into milliseconds for callers. get() reads the live
 * instance from InfoFlowSelfCfgCommonCache, while DEFAULT_CONFIG is a plain instance carrying the
 * initializer values. Because the class has a no-arg constructor, keys missing from the JSON keep
 * these defaults.
 */
package com.huawei.feedskit.data;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;

/**
 * Local channel related config
 */
public class LocalChannelLocationConfig {

    /**
     * 地方频道开启自动换频道
     */
    private static final int LOCAL_CHANNEL_AUTO_SWITCH = 1;

    /**
     * 是否显示自动换频道的飘窗(0-显示，1-不显示)
     */
    private static final int LOCAL_CHANNEL_SHOW_NOTIFY_FLAG = 0;

    /**
     * 进入地方频道自动定位(0-不自动定位，1-自动定位)
     */
    private static final int AUTO_LOCATE_AFTER_INTO_LOCAL_CHANNEL = 1;

    /**
     * 默认配置
     */
    public static final LocalChannelLocationConfig DEFAULT_CONFIG = new LocalChannelLocationConfig();

    /**
     * Unlike the other durations, this value is already in milliseconds: getWaitGpsGetTimeInMillis
     * returns it unscaled, so 2000 stays 2000 ms.
     */
    @SerializedName("waitGpsGetTime")
    private int waitGpsGetTime = 2000;

    /**
     * The default equals the show-notify value 0, so by default
     * isShowNotifyFlagAfterLocalChannelChange is true and isAutoSwitchAfterLocalChannelChange is
     * false. Any value other than 0 or 1 makes both false.
     */
    @SerializedName("autoChangeChannel")
    private int autoChangeChannel = LOCAL_CHANNEL_SHOW_NOTIFY_FLAG;

    /**
     * The JSON key contains a space, so a payload must use exactly "floating WindowDisplayTime"
     * for this value to be read.
     */
    @SerializedName("floating WindowDisplayTime")
    private int floatingWindowDisplayTime = 8;

    @SerializedName("enterLocalChannelAutoLocateIn")
    private int enterLocalChannelAutoLocateIn = 0;

    @SerializedName("enterLocalChannelAutoLocateInInterval")
    private int enterLocalChannelAutoLocateInInterval = 30;

    @SerializedName("locationCacheValidTime")
    private int locationCacheValidTime = 60;

    @SerializedName("waitLocationGetTime")
    private int waitLocationGetTime = 30;

    /**
     * 获取频道配置
     *
     * @return 地方频道定位配置
     */
    public static LocalChannelLocationConfig get() {
        return InfoFlowSelfCfgCommonCache.instance().getLocalChannelLocationConfig();
    }

    private int getWaitGpsGetTimeInMillis() {
        return waitGpsGetTime;
    }

    private int getWaitLocationGetTimeInMillis() {
        return waitLocationGetTime * 1000;
    }

    /**
     * 获取进入地方频道自动定位刷新时间
     *
     * @return 进入地方频道自动定位刷新时间
     */
    public int getEnterLocalChannelAutoLocateInIntervalInMillis() {
        // Converts minutes to milliseconds: the default 30 gives 30 * 60 * 1000 = 1,800,000 ms.
        // The int arithmetic overflows above 35,791 minutes.
        return enterLocalChannelAutoLocateInInterval * 60 * 1000;
    }

    /**
     * 获取飘窗显示时间
     *
     * @return 飘窗显示时间
     */
    public int getFloatingWindowDisplayTimeInMillis() {
        return floatingWindowDisplayTime * 1000;
    }

    /**
     * 获取定位与地址获取超时时间
     *
     * @param isFull 为true时取GPS定位超时时间，否则取地址获取超时时间
     * @return 定位与地址获取超时时间
     */
    public int getLocateTimeoutInMillis(boolean isFull) {
        return isFull ? getWaitGpsGetTimeInMillis() : getWaitLocationGetTimeInMillis();
    }

    /**
     * 获取省市区定位缓存有效时间
     *
     * @return 省市区定位缓存有效时间
     */
    public int getLocationCacheValidTimeInMillis() {
        // Uses the same minutes-to-milliseconds conversion: the default 60 gives 3,600,000 ms.
        return locationCacheValidTime * 60 * 1000;
    }

    /**
     * 判断地方频道是否开启换频道
     *
     * @return 该频道是否开启换频道
     */
    public boolean isAutoSwitchAfterLocalChannelChange() {
        return autoChangeChannel == LOCAL_CHANNEL_AUTO_SWITCH;
    }

    /**
     * 是否为换频道飘窗显示
     *
     * @return 换频道飘窗显示判定
     */
    public boolean isShowNotifyFlagAfterLocalChannelChange() {
        return autoChangeChannel == LOCAL_CHANNEL_SHOW_NOTIFY_FLAG;
    }

    /**
     * 判断是否开启地方频道自动定位开关
     *
     * @return 地方频道自动定位开关
     */
    public boolean isEnterLocalChannelAutoLocateIn() {
        return enterLocalChannelAutoLocateIn == AUTO_LOCATE_AFTER_INTO_LOCAL_CHANNEL;
    }
}
