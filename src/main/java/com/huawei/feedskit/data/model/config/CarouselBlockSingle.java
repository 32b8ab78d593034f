/*
 * Holds the settings of one carousel block as Gson reads them from JSON: an integer style number
 * under blockType and an optional CarouselBlockSingleParam under param.
 */
package com.huawei.feedskit.data.model.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播卡片
 */
public class CarouselBlockSingle {
    /**
     * 单个轮播卡片样式
     */
    @SerializedName("blockType")
    int blockType;

    /**
     * 单个轮播卡片样式参数
     */
    @SerializedName("param")
    @Nullable
    CarouselBlockSingleParam param;

    public int getBlockType() {
        return blockType;
    }

    /**
     * Null when the param key is absent from the JSON, so check it before reading the carousel
     * speed.
     */
    @Nullable
    public CarouselBlockSingleParam getParam() {
        return param;
    }

    public void setBlockType(int blockType) {
        this.blockType = blockType;
    }

    public void setParam(CarouselBlockSingleParam param) {
        this.param = param;
    }
}
