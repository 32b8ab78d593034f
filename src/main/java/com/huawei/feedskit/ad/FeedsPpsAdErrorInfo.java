/*
 * Extends the ad error report with a refresh count and a reporting scene, both optional strings
 * that Gson writes under the keys re and scene. The three string constants are the values that
 * mark how the ad was loaded or replaced.
 */
package com.huawei.feedskit.ad;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.ad.data.PpsAdErrorInfo;

public class FeedsPpsAdErrorInfo extends PpsAdErrorInfo {
    /**
     * 返回值为1表示正常加载广告
     */
    public static final String NORMALLY_ADVERTISEMENT_LOADED = "1";

    /**
     * 返回值为2表示异步加载广告
     */
    public static final String ASYNCHRONOUSLY_LOADING_ADS = "2";

    /**
     * 返回值为3表示使用商业化资源替换
     */
    public static final String COMMERCIAL_RESOURCE_REPLACEMENT = "3";

    /**
     * 刷新次数
     */
    @Nullable
    @SerializedName("re")
    private String re;

    /**
     * 上报场景
     */
    @Nullable
    @SerializedName("scene")
    private String scene;

    /**
     * Stores `refreshTimes` in `re` as given; neither argument is checked or converted.
     */
    public FeedsPpsAdErrorInfo(@Nullable String refreshTimes, @Nullable String scene) {
        super();
        this.re = refreshTimes;
        this.scene = scene;
    }

    @Nullable
    public String getRe() {
        return re;
    }

    @Nullable
    public String getScene() {
        return scene;
    }

    public void setRe(@Nullable String re) {
        this.re = re;
    }

    public void setScene(@Nullable String scene) {
        this.scene = scene;
    }
}
