/*
 * Adds carousel settings to the shared block config: a map from insertion type to position, read
 * from "offset2Commercial", and a progress display mode, read from "showProgress". Callers read
 * the mode through getShowProgress, which turns unknown values into 0, or through isShowProgress,
 * which is true only when the mode is 1.
 */
package com.huawei.feedskit.block.config;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.LayoutStyle;

import java.util.List;
import java.util.Map;

/**
 * 轮播配置类
 */
public class CarouselConfig extends NewBlockBaseConfig {
    /**
     * 刷新类型
     */
    public static final String RESET_REFRESH = "resetRefresh";
    /**
     * key-穿插类型，value-位置标识，比如{carouselRdRtn:0}
     */
    @SerializedName("offset2Commercial")
    private Map<String, Integer> offset2Commercial;

    /**
     * 轮播进度展示方式
     */
    public static final int NOT_PROGRESS_STYLE = 0;
    public static final int SHOW_PROGRESS_STYLE = 1;
    @SerializedName("showProgress")
    private int showProgress;
    public static final String CAROUSEL_RD_RTN = "carouselRdRtn";

    public CarouselConfig(LayoutStyle style, List<CardInstance> cards,
        Map<String, Integer> offset2Commercial, int showProgress,
        Map<String, String> inventoryInfo, int cardExpandStyle) {
        super(style, cards, inventoryInfo);
        this.offset2Commercial = offset2Commercial;
        this.showProgress = showProgress;
    }

    public Map<String, Integer> getOffset2Commercial() {
        return offset2Commercial;
    }

    /**
     * Values other than 0 and 1 come back as 0. For example, a stored 2 reads as
     * NOT_PROGRESS_STYLE, while the field and setShowProgress keep the raw 2.
     */
    public int getShowProgress() {
        return (showProgress == NOT_PROGRESS_STYLE || showProgress == SHOW_PROGRESS_STYLE) ? showProgress : 0;
    }

    public boolean isShowProgress() {
        return showProgress == SHOW_PROGRESS_STYLE;
    }

    public void setOffset2Commercial(Map<String, Integer> offset2Commercial) {
        this.offset2Commercial = offset2Commercial;
    }

    public void setShowProgress(int showProgress) {
        this.showProgress = showProgress;
    }
}
