/*
 * Response body that holds the recommended entries together with a TpContext, on top of whatever
 * ApiResponse carries; Gson fills both from the keys "appInfos" and "tpContext". Either may be
 * null when its key is absent. Entries are not checked here; RecommendAppInfo.isDataValid checks
 * each one.
 */
package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;
import com.huawei.feedskit.data.model.inventory.TpContext;

import java.util.List;

public class RecommendApps extends ApiResponse {

    @SerializedName("tpContext")
    @Nullable
    private TpContext tpContext;

    @SerializedName("appInfos")
    @Nullable
    private List<RecommendAppInfo> appInfos;

    @Nullable
    public List<RecommendAppInfo> getAppInfos() {
        return appInfos;
    }

    public void setAppInfos(@Nullable List<RecommendAppInfo> appInfos) {
        this.appInfos = appInfos;
    }

    @Nullable
    public TpContext getTpContext() {
        return tpContext;
    }

    public void setTpContext(final TpContext tpContext) {
        this.tpContext = tpContext;
    }
}
