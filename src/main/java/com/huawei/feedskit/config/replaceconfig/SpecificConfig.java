/*
 * Gson-mapped settings for one replace scenario: a master switch, a replace count, interval and
 * slip-back counts, channel ids and ad slot ids. InventoryReplaceHelper reads funcSwitch,
 * replaceCount and both lists, but not interval or slipBackCount. Primitive fields stay false or 0
 * when their keys are absent from the JSON.
 */
package com.huawei.feedskit.config.replaceconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 广告替换具体配置
 */
public class SpecificConfig {
    @SerializedName("funcSwitch")
    private boolean funcSwitch;

    @SerializedName("interval")
    private int interval;

    /**
     * The JSON key "slipbackCount" differs in case from the field name, so the annotation must be
     * kept on any rename.
     */
    @SerializedName("slipbackCount")
    private int slipBackCount;

    @SerializedName("replaceCount")
    private int replaceCount;

    /**
     * The keys are the singular "channelId" and "inventorySlotId" although each holds a list of
     * strings.
     */
    @SerializedName("channelId")
    @Nullable
    private List<String> channelIdList;

    @SerializedName("inventorySlotId")
    @Nullable
    private List<String> inventorySlotIdList;

    /**
     * 获取支持广告替换的频道ID
     *
     * @return 支持广告替换的频道ID
     */
    @Nullable
    public List<String> getChannelIdList() {
        return channelIdList;
    }

    /**
     * 获取广告的ID列表
     *
     * @return 广告的ID列表
     */
    @Nullable
    public List<String> getInventorySlotIdList() {
        return inventorySlotIdList;
    }

    /**
     * 获取广告替换的Item数量
     *
     * @return item数量
     */
    public int getReplaceCount() {
        // Returns the raw value with no range check; only checkConfig in the helper enforces
        // 1..99.
        return replaceCount;
    }

    /**
     * 获取广告总开关
     *
     * @return 广告替换总开关
     */
    public boolean isFuncSwitch() {
        return funcSwitch;
    }

    /**
     * 获取打开详情页距离广告替换中的间隔广告数量
     *
     * @return 间隔数量
     */
    public int isInterval() {
        // Returns an int count despite the is- prefix, and the same holds for isSlipBackCount.
        return interval;
    }

    /**
     * 获取下滑后将广告出现的位置提升到顶部位置的次数
     *
     * @return 下滑后将广告出现的位置提升到顶部位置的次数
     */
    public int isSlipBackCount() {
        return slipBackCount;
    }

    /**
     * 设置支持广告替换的频道ID
     *
     * @param channelIdList 支持广告替换的频道列表
     */
    public void setChannelIdList(@Nullable List<String> channelIdList) {
        this.channelIdList = channelIdList;
    }

    /**
     * 设置广告替换总开关
     *
     * @param funcSwitch 广告替换额总开关
     */
    public void setFuncSwitch(boolean funcSwitch) {
        this.funcSwitch = funcSwitch;
    }

    /**
     * 设置广告替换的间隔数量
     *
     * @param interval 间隔数量
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * 设置广告占位列表
     *
     * @param inventorySlotIdList 占用广告列表
     */
    public void setInventorySlotIdList(@Nullable List<String> inventorySlotIdList) {
        this.inventorySlotIdList = inventorySlotIdList;
    }

    /**
     * 设置替换的Item数量
     *
     * @param replaceCount 替换的Item数量
     */
    public void setReplaceCount(int replaceCount) {
        this.replaceCount = replaceCount;
    }

    /**
     * 设置下滑数量
     *
     * @param slipBackCount 下滑数量
     */
    public void setSlipBackCount(int slipBackCount) {
        this.slipBackCount = slipBackCount;
    }
}
