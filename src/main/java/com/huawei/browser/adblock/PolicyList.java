package com.huawei.browser.adblock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * AdBlock policy list
 *
 */
public class PolicyList {
    @SerializedName("policies")
    @Nullable
    private List<WebSitePolicy> policies;

    /**
     * Gets policy list for site
     *
     * @return the list that contains policies
     */
    @NonNull
    public synchronized List<WebSitePolicy> getPolicies() {
        // Never returns null. A missing "policies" field yields a new empty list, so changes made
        // to that list are not stored.
        return policies != null ? policies : new ArrayList<>();
    }

    public synchronized void setPolicies(@Nullable List<WebSitePolicy> policies) {
        this.policies = policies;
    }
}
