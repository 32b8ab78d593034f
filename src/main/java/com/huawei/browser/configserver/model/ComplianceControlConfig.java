/*
 * Holds compliance switches that Gson reads from server JSON. Each switch is stored as an int and
 * exposed both as a raw value and as a boolean check. A key missing from the JSON leaves the field
 * initializer in place, so all four switches start off (0) and the package-added limit starts at
 * 300. Every boolean check compares against 1 only, so any other number reads as off.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class ComplianceControlConfig {
    private static final int ADS_GPS_SWITCH_DISABLE = 0;

    private static final int ADS_GPS_SWITCH_ENABLE = 1;

    private static final int COMMON_GPS_SWITCH_DISABLE = 0;

    private static final int COMMON_GPS_SWITCH_ENABLE = 1;

    public static final int IMEI_PUSH_TOKEN_REPORT_NOT_SUPPORT = 0;
    public static final int IMEI_PUSH_TOKEN_REPORT_SUPPORT = 1;
    public static final int PACKAGE_ADDED_LISTENER_MAX_TIME = 300;
    private static final int SWITCH_DISABLE = 0;
    private static final int SWITCH_ENABLE = 1;
    /**
     * Stays at 300 when the server sends no value, and the setter stores any int without bounds
     * checks.
     */
    @SerializedName("packageAddedListenerMaxTime")
    private int packageAddedListenerMaxTime = PACKAGE_ADDED_LISTENER_MAX_TIME;

    @SerializedName("packageRemovedListenerEnable")
    private int packageRemovedListenerEnable = SWITCH_DISABLE;

    @SerializedName("supportReportImeiPushToken")
    private int supportReportImeiPushToken = IMEI_PUSH_TOKEN_REPORT_NOT_SUPPORT;

    @SerializedName("supportCollectGPS4Ads")
    private int supportCollectGPS4Ads = ADS_GPS_SWITCH_DISABLE;

    @SerializedName("supportUseGPS4NonAuthScene")
    private int supportUseGPS4NonAuthScene = COMMON_GPS_SWITCH_DISABLE;

    /**
     * True only for exactly 1, so a server value of 0, 2 or -1 all give false.
     */
    public boolean canReportImeiPushToken() {
        return supportReportImeiPushToken == IMEI_PUSH_TOKEN_REPORT_SUPPORT;
    }

    public int getPackageAddedListenerMaxTime() {
        return packageAddedListenerMaxTime;
    }

    public int getPackageRemovedListenerEnable() {
        return packageRemovedListenerEnable;
    }

    public int getSupportReportImeiPushToken() {
        return supportReportImeiPushToken;
    }

    /**
     * Reads the same field as getPackageRemovedListenerEnable, so a stored 2 returns 2 there but
     * false here.
     */
    public boolean isPackageRemovedListenerEnable() {
        return packageRemovedListenerEnable == SWITCH_ENABLE;
    }

    /**
     * Backed by supportUseGPS4NonAuthScene, and only the value 1 enables it.
     */
    public boolean isSupportUseGpsInfo() {
        return supportUseGPS4NonAuthScene == COMMON_GPS_SWITCH_ENABLE;
    }

    /**
     * Backed by supportCollectGPS4Ads, and only the value 1 enables it.
     */
    public boolean isSupportUseGpsInfo4Ads() {
        return supportCollectGPS4Ads == ADS_GPS_SWITCH_ENABLE;
    }

    public void setPackageAddedListenerMaxTime(int packageAddedListenerMaxTime) {
        this.packageAddedListenerMaxTime = packageAddedListenerMaxTime;
    }

    public void setPackageRemovedListenerEnable(int packageRemovedListenerEnable) {
        this.packageRemovedListenerEnable = packageRemovedListenerEnable;
    }

    public void setSupportReportImeiPushToken(int supportReportImeiPushToken) {
        this.supportReportImeiPushToken = supportReportImeiPushToken;
    }
}
