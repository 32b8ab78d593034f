/*
 * Builds a report event for one reserved app and its reservation status, copying both from a
 * ReserveStatus when the object is constructed and keeping them as strings. The SerializedName
 * annotations set the JSON keys the two fields are written under.
 */
package com.huawei.feedskit.detailpage.report;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.ad.data.ReserveStatus;
import com.huawei.feedskit.report.BaseDomainReport;

/**
 * report action about update reserve app's status
 */
public class AgReserveAppResultReport extends BaseDomainReport {
    private static final String EVENT_NAME = "action_app_reserve_staus_change";

    @SerializedName("reserveapp")
    private String reserveApp;

    @SerializedName("reserveappstatus")
    private String reserveAppStatus;

    public AgReserveAppResultReport(@NonNull ReserveStatus reserveStatus) {
        super(EVENT_NAME, "BOCE", 2, true);
        reserveApp = reserveStatus.getReserveApp();
        // The status is stored as the decimal string of the enum's int value, so a value of 1
        // becomes "1". A null getReserveAppStatus() here throws NullPointerException.
        reserveAppStatus = Integer.toString(reserveStatus.getReserveAppStatus().getValue());
    }

    public String getReserveApp() {
        return reserveApp;
    }

    public String getReserveAppStatus() {
        return reserveAppStatus;
    }

    public void setReserveApp(String reserveApp) {
        this.reserveApp = reserveApp;
    }

    public void setReserveAppStatus(String reserveAppStatus) {
        this.reserveAppStatus = reserveAppStatus;
    }
}
