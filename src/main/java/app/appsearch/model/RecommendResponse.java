/*
 * Top-level response that nests a RecommendApps under "recommendApps" and adds a needReportAppInfo
 * flag. The flag stays false when its key is absent, because false is the boolean default.
 */
package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

public class RecommendResponse extends ApiResponse {

    @SerializedName("recommendApps")
    @Nullable
    private RecommendApps recommendApps;

    @SerializedName("needReportAppInfo")
    private boolean needReportAppInfo;

    @Nullable
    public RecommendApps getRecommendApps() {
        return recommendApps;
    }

    /**
     * Named with a get prefix instead of is, so bean-style tools that expect isNeedReportAppInfo
     * will not find it.
     */
    public boolean getNeedReportAppInfo() {
        return needReportAppInfo;
    }

    public void setNeedReportAppInfo(boolean needReportAppInfo) {
        this.needReportAppInfo = needReportAppInfo;
    }

    public void setRecommendApps(final RecommendApps recommendApps) {
        this.recommendApps = recommendApps;
    }
}
