/*
 * Holds one asynchronous ad's placement: an immutable InventoryInfo, plus a mutable insert index,
 * channel, city, request serial number, trace info and rendered flag. Questions about the key and
 * the offset are passed to the inventory. Two ads whose inventories share slotId, slotPos and
 * envFactor therefore get the same key. Setters let the placement change after construction, and
 * setRendered returns this for chaining.
 */
package com.huawei.feedskit.ad.asyncad.schema;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 异步广告数据结构体
 */
public class AsyncAdData {
    /**
     *  异步广告库信息
     */
    @NonNull
    private final InventoryInfo inventoryInfo;
    /**
     * 广告插入位置
     */
    private int index;
    /**
     * 广告所在栏目
     */
    private String channelId;
    /**
     * 预请求时的真实城市Id信息
     */
    @Nullable
    private String cityId;
    /**
     * ReqAd流水号
     */
    private int refreshNum;
    /**
    * 广告元数据中的trafficTraceInfo字段
     */
    @Nullable
    private String trafficTraceInfo;
    /**
     * 是否已渲染
     */
    private boolean rendered;

    /**
     * This constructor leaves trafficTraceInfo null, and rendered starts false in both
     * constructors.
     */
    public AsyncAdData(@NonNull InventoryInfo inventoryInfo, int index, String channelId, @Nullable String cityId,
        int refreshNum) {
        this.inventoryInfo = inventoryInfo;
        this.index = index;
        this.channelId = channelId;
        this.cityId = cityId;
        this.refreshNum = refreshNum;
    }

    /**
     * Delegates to the five-argument constructor first, then adds the trace info.
     */
    public AsyncAdData(@NonNull InventoryInfo inventoryInfo, int index, String channelId, @Nullable String cityId,
        @Nullable String trafficTraceInfo, int refreshNum) {
        this(inventoryInfo, index, channelId, cityId, refreshNum);
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getCityId() {
        return cityId;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 获取库存信息
     * @return 库存信息
     */
    @NonNull
    public InventoryInfo getInventoryInfo() {
        return inventoryInfo;
    }

    /**
     * 根据库存信息生成唯一key
     */
    @NonNull
    public String getKey() {
        // The key joins slotId, slotPos and envFactor, so it depends only on the same fields
        // InventoryInfo.equals compares.
        return inventoryInfo.toKey();
    }

    /**
     * 获取库存包含的偏移量信息
     */
    public int getOffset() {
        // Returns the offset parsed when the inventory was built (or -1 if parsing failed), unless
        // setOffSet has since replaced it.
        return inventoryInfo.getOffSet();
    }

    public int getRefreshNum() {
        return refreshNum;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    /**
     * 库存Offset是否为0
     */
    public boolean isOffsetRequestImmediately() {
        // True only when the inventory's offset is exactly 0.
        return inventoryInfo.isOffsetRequestImmediately();
    }

    /**
     * 库存Offset是否为无效值（缺失或格式错误）
     */
    public boolean isOffsetRequestNotAllowed() {
        // True when the inventory's offset is -1, which the parser yields for a missing map, a
        // missing offset, no '-' separator or unparsable text.
        return inventoryInfo.isOffsetRequestNotAllowed();
    }

    public boolean isRendered() {
        return rendered;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCityId(@Nullable String cityId) {
        this.cityId = cityId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    /**
     * Returns this so the flag can be set inside a chained expression.
     */
    public AsyncAdData setRendered(boolean rendered) {
        this.rendered = rendered;
        return this;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }
}
