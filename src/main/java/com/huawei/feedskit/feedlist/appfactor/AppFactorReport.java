/*
 * Builds a report event for clicks on ad compliance items, carrying the click scene, the ad id and
 * the location. Gson serializes the three fields under the names given in their SerializedName
 * annotations. Each setter returns this, so values can be changed in a chain after construction.
 */
package com.huawei.feedskit.feedlist.appfactor;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.BaseDomainReport;

public class AppFactorReport extends BaseDomainReport {
    /**
     * Values for the location field; the scene values follow below.
     */
    public static final int LOCATION_DETAIL = 2;
    public static final int LOCATION_LIST = 1;
    /**
     * Scene of click
     */
    public static final int SCENE_CLICK_DETAIL = 3;
    public static final int SCENE_CLICK_PERMISSION = 1;
    public static final int SCENE_CLICK_PRIVACY = 2;
    private static final String EVENT_NAME = "ad_compliance_click_event";
    /**
     * AD id
     */
    @SerializedName("adid")
    @Nullable
    private String adid;
    @SerializedName("location")
    private int location;
    /**
     * Scene of click
     */
    @SerializedName("scene")
    private int scene;

    public AppFactorReport(int scene, @Nullable String adid, int location) {
        // Every instance uses the same fixed event name and the same second tag passed to the base
        // report.
        super(EVENT_NAME, "BOCE");
        this.scene = scene;
        this.adid = adid;
        this.location = location;
    }

    @Nullable
    public String getAdid() {
        return adid;
    }

    public int getLocation() {
        return location;
    }

    public int getScene() {
        return scene;
    }

    public AppFactorReport setAdid(@Nullable String adid) {
        this.adid = adid;
        return this;
    }

    public AppFactorReport setLocation(int location) {
        this.location = location;
        return this;
    }

    public AppFactorReport setScene(int scene) {
        this.scene = scene;
        return this;
    }
}
