/*
 * Gson request body for a hot-list query that bundles an optional GPS location, a refresh history
 * and a HotListSearchCriteria. All three parts are optional and are set through the setters. By
 * default Gson skips null fields when it writes JSON, so unset parts are left out of the request.
 */
package com.huawei.feedskit.data.model.hotlist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.hicloud.framework.location.GpsLocation;

public class HotListRequestBody {
    @SerializedName("gpsLocation")
    @Nullable
    private GpsLocation gpsLocation;
    @SerializedName("refreshHistory")
    @Nullable
    private RefreshHistory refreshHistory;
    /**
     * Carries the source names, last update time and hotListCount for the query.
     */
    @SerializedName("searchCriteria")
    @Nullable
    private HotListSearchCriteria searchCriteria;

    @Nullable
    public GpsLocation getGpsLocation() {
        return gpsLocation;
    }

    @Nullable
    public RefreshHistory getRefreshHistory() {
        return refreshHistory;
    }

    @Nullable
    public HotListSearchCriteria getSearchCriteria() {
        return searchCriteria;
    }

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setRefreshHistory(@Nullable RefreshHistory refreshHistory) {
        this.refreshHistory = refreshHistory;
    }

    public void setSearchCriteria(@Nullable HotListSearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
    }
}
