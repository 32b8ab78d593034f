/*
 * Gson model of channel configuration: mixed-content mode constants, a tabs-fixed flag, a first ad
 * position, a new-channel slot count and a list of H5 channels. Missing Integer fields stay null
 * and their getters return null, except that getEnableTabsFixed supplies a region-dependent
 * default. newChannelSlotNum keeps -1 unless the JSON or the setter changes it.
 */
package com.huawei.feedskit.data.feedschannelconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.util.List;

public class FeedsChannelConfig {
    /**
     * 文章混排模式-总是混排
     */
    public static final int MIXED_CONTENT_ALWAYS_MODE = 0;

    /**
     * 文章混排模式-不混排
     */
    public static final int MIXED_CONTENT_NEVER_MODE = 1;

    /**
     * 文章混排模式-兼容老的混排
     */
    public static final int MIXED_CONTENT_COMPATIBILITY_MODE = 2;

    /**
     * 默认的channel新增插槽
     */
    public static final int DEFAULT_CHANNEL_SLOT_NUM = -1;

    /**
     * 一级tab不固定
     */
    public static final int DISABLE_TABS_FIXED = 0;

    /**
     * 一级tab固定
     */
    public static final int ENABLE_TABS_FIXED = 1;

    @SerializedName("h5ChannelList")
    @Nullable
    private List<H5ChannelInfo> h5ChannelList;

    /**
     * Boxed so that an absent key stays null and is distinguishable from 0; read it through
     * getEnableTabsFixed rather than directly.
     */
    @SerializedName("enableTabsFixed")
    @Nullable
    private Integer enableTabsFixed;

    @SerializedName("h5ChMixedContentType")
    @Nullable
    private Integer h5ChMixedContentType;

    @SerializedName("firstAdPosFromJump")
    @Nullable
    private Integer firstAdPosFromJump;

    /**
     * The initializer runs in the default constructor, so -1 remains when the JSON has no such
     * key.
     */
    @SerializedName("newChannelSlotNum")
    private int newChannelSlotNum = DEFAULT_CHANNEL_SLOT_NUM;

    /**
     * The default handed to SafeUnbox is ENABLE_TABS_FIXED (1) when ServiceLocationManager reports
     * China and DISABLE_TABS_FIXED (0) otherwise.
     */
    public int getEnableTabsFixed() {
        int defaultValue =
                ServiceLocationManager.getInstance().isInChina() ? ENABLE_TABS_FIXED : DISABLE_TABS_FIXED;
        return SafeUnbox.unbox(enableTabsFixed, defaultValue);
    }

    @Nullable
    public Integer getFirstAdPosFromJump() {
        return firstAdPosFromJump;
    }

    @Nullable
    public Integer getH5ChMixedContentType() {
        return h5ChMixedContentType;
    }

    @Nullable
    public List<H5ChannelInfo> getH5ChannelList() {
        return h5ChannelList;
    }

    public int getNewChannelSlotNum() {
        return newChannelSlotNum;
    }

    /**
     * Only the value 1 counts as fixed; any other value, such as 2, gives false.
     */
    public boolean isEnableTabsFixed() {
        return getEnableTabsFixed() == ENABLE_TABS_FIXED;
    }

    public void setFirstAdPosFromJump(Integer firstAdPosFromJump) {
        this.firstAdPosFromJump = firstAdPosFromJump;
    }

    public void setH5ChMixedContentType(Integer h5ChMixedContentType) {
        this.h5ChMixedContentType = h5ChMixedContentType;
    }

    public void setH5ChannelList(List<H5ChannelInfo> h5ChannelList) {
        this.h5ChannelList = h5ChannelList;
    }

    public void setNewChannelSlotNum(int newChannelSlotNum) {
        this.newChannelSlotNum = newChannelSlotNum;
    }
}
