package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Searches for Direct Access configuration data.
 */
public class SearchDirectCfg {
    /**
     * Flag that indicates the Search Directive show time.
     */
    public static final int DEFAULT_SHOW_TIME = 0;

    /**
     * Full-screen click zones in the search Direct Access.
     */
    public static final int FULL_CLICK_ZONE = 1;

    /**
     * Default click zones in the search Direct Access.
     */
    public static final int DEFAULT_CLICK_ZONE = 0;

    /**
     * Shortest time for displaying the search directive (in seconds).
     */
    @SerializedName("minShowTime")
    private int minShowTime = DEFAULT_SHOW_TIME;

    /**
     * Valid click area of the Install button. The value 0 indicates the default click area and 1 indicates that the entire screen is clicked.
     */
    @SerializedName("installButtonHotZone")
    private int installButtonHotZone = DEFAULT_CLICK_ZONE;

    /**
     * Obtain the parameter indicating whether the valid click area of the Install button to be obtained. The value 0 indicates that the default click area is used, and the value 1 indicates that the entire screen is clicked.
     *
     * @return an integer representing the field valid click area of the Install button to be obtained
     */
    public int getInstallButtonHotZone() {
        // Returned without a range check. Values other than DEFAULT_CLICK_ZONE (0) and
        // FULL_CLICK_ZONE (1) pass through unchanged. When the JSON omits the field, the
        // initializer value 0 stays.
        return installButtonHotZone;
    }

    /**
     * Obtain the minimum time for displaying the search guidance, in seconds.
     *
     * @return the minimum time, in seconds, for displaying the minShowTime field to be obtained of the search guidance
     */
    public int getMinShowTime() {
        // Seconds, not milliseconds. When the JSON omits the field, this is DEFAULT_SHOW_TIME (0).
        return minShowTime;
    }

    /**
     * Set the parameter indicating whether the valid click area of the Install button to be set. The value 0 indicates that the default click area is used, and the value 1 indicates that the entire screen is clicked.
     *
     * @param installButtonHotZone an integer representing the field valid click area of the Install button to be set
     */
    public void setInstallButtonHotZone(int installButtonHotZone) {
        // Accepts any int. Only 0 and 1 have a defined meaning.
        this.installButtonHotZone = installButtonHotZone;
    }

    /**
     * The minimum time for displaying the search guide, in seconds.
     *
     * @param minShowTime the minimum time in seconds to display the minShowTime field of the search guidance to be set
     */
    public void setMinShowTime(int minShowTime) {
        // No validation. Negative values are stored as given.
        this.minShowTime = minShowTime;
    }
}
