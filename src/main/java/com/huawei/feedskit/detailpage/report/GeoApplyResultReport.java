package com.huawei.feedskit.detailpage.report;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.BaseDomainReport;

/**
 * Report when user choice is selected in location acquisition dialog box
 *
 */
public class GeoApplyResultReport extends BaseDomainReport {
    /**
     * deny(not forever)
     */
    public static final int PERMISSION_DENY = 1;

    /**
     * forever deny
     */
    public static final int PERMISSION_DENY_FOREVER = 2;

    /**
     * allow
     */
    public static final int PERMISSION_ALLOW = 3;

    private static final String EVENT_NAME = "action_newsfeed_pps_getGeolocation";

    /**
     * Expected to be PERMISSION_DENY (1), PERMISSION_DENY_FOREVER (2) or PERMISSION_ALLOW (3).
     * Neither the constructor nor the setter checks the range.
     */
    @SerializedName("UserSelection")
    private int userSelection;

    /**
     * Constructor
     *
     * @param selection User choice result
     */
    public GeoApplyResultReport(int selection) {
        super(EVENT_NAME, "BOCE", 2, false);
        // The value is stored as given, so an out-of-range choice is reported unchanged.
        userSelection = selection;
    }

    public int getUserSelection() {
        return userSelection;
    }

    public void setUserSelection(int userSelection) {
        this.userSelection = userSelection;
    }
}
