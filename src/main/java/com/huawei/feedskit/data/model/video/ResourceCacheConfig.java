/*
 * Holds resource cache settings that Gson reads from JSON, with a getter and setter for each. Each
 * field's initializer is its default, so a key missing from the payload keeps that value: the four
 * precache switches start at 0, meaning closed, the three sizes at 100, and the two downlink
 * values as strings.
 */
package com.huawei.feedskit.data.model.video;

import com.google.gson.annotations.SerializedName;

/**
 * Config for resource cache.
 *
 */
public class ResourceCacheConfig {

    /**
     * The <code>{@value #VIDEO_PRECACHE_OPEN}</code> is a switch of video cache,
     * if the enable is {@link #VIDEO_PRECACHE_OPEN}, the video cache is open,
     * otherwise the video cache is close.
     */
    public static final int VIDEO_PRECACHE_OPEN = 1;

    @SerializedName("videoPrecacheEnable")
    private int videoPrecacheEnable = 0;

    @SerializedName("pushPrecacheEnable")
    private int pushPrecacheEnable = 0;

    @SerializedName("deeplinkPrecacheEnable")
    private int deeplinkPrecacheEnable = 0;

    /**
     * The JSON key begins with a capital F while the field and its accessors use fA, so a rename
     * must keep the SerializedName value unchanged.
     */
    @SerializedName("FAPrecacheEnable")
    private int fAPrecacheEnable = 0;

    /**
     * Sizes default to 100 when the payload omits them, and no range check is applied, so zero or
     * negative values pass through unchanged.
     */
    @SerializedName("memoryPoolSize")
    private int memoryPoolSize = 100;

    @SerializedName("diskPoolSize")
    private int diskPoolSize = 100;

    @SerializedName("perFileCacheSize")
    private int perFileCacheSize = 100;

    /**
     * Downlink values are kept as text, 2.2 here and 5 for wifiDownlink by default, and their
     * getters return them unparsed.
     */
    @SerializedName("cellDownlink")
    private String cellDownlink = "2.2";

    @SerializedName("wifiDownlink")
    private String wifiDownlink = "5";

    public String getCellDownlink() {
        return cellDownlink;
    }

    public int getDeeplinkPrecacheEnable() {
        return deeplinkPrecacheEnable;
    }

    public int getDiskPoolSize() {
        return diskPoolSize;
    }

    public int getMemoryPoolSize() {
        return memoryPoolSize;
    }

    public int getPerFileCacheSize() {
        return perFileCacheSize;
    }

    public int getPushPrecacheEnable() {
        return pushPrecacheEnable;
    }

    public int getVideoPrecacheEnable() {
        return videoPrecacheEnable;
    }

    public String getWifiDownlink() {
        return wifiDownlink;
    }

    /**
     * Accessor names keep the field's lowercase f, as in getfAPrecacheEnable.
     */
    public int getfAPrecacheEnable() {
        return fAPrecacheEnable;
    }

    public void setCellDownlink(String cellDownlink) {
        this.cellDownlink = cellDownlink;
    }

    public void setDeeplinkPrecacheEnable(int deeplinkPrecacheEnable) {
        this.deeplinkPrecacheEnable = deeplinkPrecacheEnable;
    }

    public void setDiskPoolSize(int diskPoolSize) {
        this.diskPoolSize = diskPoolSize;
    }

    public void setMemoryPoolSize(int memoryPoolSize) {
        this.memoryPoolSize = memoryPoolSize;
    }

    public void setPerFileCacheSize(int perFileCacheSize) {
        this.perFileCacheSize = perFileCacheSize;
    }

    public void setPushPrecacheEnable(int pushPrecacheEnable) {
        this.pushPrecacheEnable = pushPrecacheEnable;
    }

    public void setVideoPrecacheEnable(int videoPrecacheEnable) {
        this.videoPrecacheEnable = videoPrecacheEnable;
    }

    public void setWifiDownlink(String wifiDownlink) {
        this.wifiDownlink = wifiDownlink;
    }

    public void setfAPrecacheEnable(int fAPrecacheEnable) {
        this.fAPrecacheEnable = fAPrecacheEnable;
    }
}
