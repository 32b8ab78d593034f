/*
 * Config for a telegram block that adds refresh policies, a data request string, a jump page and
 * an item count to NewBlockBaseConfig, each mapped by Gson from its JSON key. The constructor
 * stores all four values as given and passes style, cards and inventory info up. refreshPolicies
 * and dataReq are marked nullable, jumpPage has no annotation, and count is a plain int that reads
 * 0 if it is never set.
 */
package com.huawei.feedskit.block.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.LayoutStyle;
import com.huawei.feedskit.data.model.block.RefreshPolicy;
import com.huawei.feedskit.data.model.block.TelegramData;

import java.util.List;
import java.util.Map;

public class TelegramConfig extends NewBlockBaseConfig {
    @SerializedName("refreshPolicies")
    @Nullable
    private List<RefreshPolicy> refreshPolicies;

    @SerializedName("dataReq")
    @Nullable
    private String dataReq;

    @SerializedName("jumpPage")
    private TelegramData jumpPage;

    @SerializedName("count")
    private int count;

    /**
     * In the argument list, dataReq comes before refreshPolicies, which is the reverse of the
     * field order. inventoryInfo comes last and is passed to NewBlockBaseConfig.
     */
    public TelegramConfig(@Nullable LayoutStyle style, @Nullable List<CardInstance> cards,
            @Nullable String dataReq, @Nullable List<RefreshPolicy> refreshPolicies,
            TelegramData jumpPage, int count, @Nullable Map<String, String> inventoryInfo) {
        super(style, cards, inventoryInfo);
        this.dataReq = dataReq;
        this.refreshPolicies = refreshPolicies;
        this.jumpPage = jumpPage;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Nullable
    public String getDataReq() {
        return dataReq;
    }

    public TelegramData getJumpPage() {
        return jumpPage;
    }

    @Nullable
    public List<RefreshPolicy> getRefreshPolicies() {
        return refreshPolicies;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDataReq(String dataReq) {
        this.dataReq = dataReq;
    }

    public void setJumpPage(TelegramData jumpPage) {
        this.jumpPage = jumpPage;
    }

    public void setRefreshPolicies(List<RefreshPolicy> refreshPolicies) {
        this.refreshPolicies = refreshPolicies;
    }
}
