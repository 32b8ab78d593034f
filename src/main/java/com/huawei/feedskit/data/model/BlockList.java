/*
 * Gson model for a block entry with an id, a position, counters, a cursor string and an ad flag.
 * Every setter returns this, so a block can be filled in one chained expression such as new
 * BlockList().setBlockId(id).setDocStartNum(0).setDocNum(10).
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BlockList {
    @Nullable @SerializedName("blockId")
    private String blockId;
    /**
     * The int fields default to 0, and enableAd to false, when their keys are missing, so a zero
     * here cannot be told apart from an absent value.
     */
    @SerializedName("blockPos")
    private int blockPos;
    @SerializedName("blockReceivedCount")
    private int blockReceivedCount;
    @Nullable @SerializedName("cursor")
    private String cursor;
    @SerializedName("docNum")
    private int docNum;
    @SerializedName("docStartNum")
    private int docStartNum;
    @Nullable @SerializedName("dynamicInfo")
    private String dynamicInfo;

    @SerializedName("enableAd")
    private boolean enableAd;

    @Nullable
    public String getBlockId() {
        return this.blockId;
    }

    public int getBlockPos() {
        return this.blockPos;
    }

    public int getBlockReceivedCount() {
        return this.blockReceivedCount;
    }

    @Nullable
    public String getCursor() {
        return this.cursor;
    }

    public int getDocNum() {
        return this.docNum;
    }

    public int getDocStartNum() {
        return this.docStartNum;
    }

    @Nullable
    public String getDynamicInfo() {
        return this.dynamicInfo;
    }

    public boolean isEnableAd() {
        return this.enableAd;
    }

    /**
     * Returning this lets calls chain; the return value can be ignored, since the change is made
     * in place.
     */
    public BlockList setBlockId(@Nullable String blockId) {
        this.blockId = blockId;
        return this;
    }

    public BlockList setBlockPos(int blockPos) {
        this.blockPos = blockPos;
        return this;
    }

    public BlockList setBlockReceivedCount(int blockReceivedCount) {
        this.blockReceivedCount = blockReceivedCount;
        return this;
    }

    public BlockList setCursor(String cursor) {
        this.cursor = cursor;
        return this;
    }

    public BlockList setDocNum(int docNum) {
        this.docNum = docNum;
        return this;
    }

    public BlockList setDocStartNum(int docStartNum) {
        this.docStartNum = docStartNum;
        return this;
    }

    public BlockList setDynamicInfo(@Nullable String dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
        return this;
    }

    public BlockList setEnableAd(boolean enableAd) {
        this.enableAd = enableAd;
        return this;
    }
}
