/*
 * Carries one nullable count read from the slideupRefreshNumber key, plus public bounds of 0 to
 * 100 and a default of 0 for callers to apply. The class itself never clamps or checks the stored
 * value.
 */
package com.huawei.feedskit.data.model.refreshconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 刷新预加载配置
 */
public class RefreshPreloadConfig {
    public static final int DEFAULT_SLIDEUP_REFRESH_NUMBER = 0;

    public static final int MAX_SLIDEUP_REFRESH_NUMBER = 100;

    public static final int MIN_SLIDEUP_REFRESH_NUMBER = 0;

    /**
     * 上滑刷新请求个数
     */
    @SerializedName("slideupRefreshNumber")
    @Nullable
    private Integer slideupRefreshNumber;

    @Nullable
    public Integer getSlideupRefreshNumber() {
        return slideupRefreshNumber;
    }

    public void setSlideupRefreshNumber(@Nullable Integer slideupRefreshNumber) {
        this.slideupRefreshNumber = slideupRefreshNumber;
    }
}
