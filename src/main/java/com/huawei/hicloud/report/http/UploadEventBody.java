/*
 * Holds one event for upload: the event string, the user identity, A/B trace info and two location
 * objects. Gson writes each field under its @SerializedName key. Every field may be null, and with
 * Gson's default settings a null field is left out of the JSON.
 */
package com.huawei.hicloud.report.http;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.framework.location.GpsInfo;
import com.huawei.hicloud.framework.location.GpsLocation;

public class UploadEventBody {
    /**
     * The event is kept as one opaque string; nothing in this class reads or checks its content.
     */
    @SerializedName("event")
    @Nullable
    private String event;

    @SerializedName("userIdentity")
    @Nullable
    private EventUserIdentity userIdentity;

    /***
     * ab实验trace等信息
     */
    @SerializedName("abTraceInfo")
    @Nullable
    private String abTraceInfo;

    @SerializedName("gpsLocation")
    @Nullable
    private GpsLocation gpsLocation;

    @SerializedName("gpsInfo")
    @Nullable
    private GpsInfo gpsInfo;

    @Nullable
    public String getAbTraceInfo() {return abTraceInfo;}

    @Nullable
    public String getEvent() {return event;}

    @Nullable
    public GpsInfo getGpsInfo() {return gpsInfo;}

    @Nullable
    public GpsLocation getGpsLocation() {return gpsLocation;}

    @Nullable
    public EventUserIdentity getUserIdentity() {return userIdentity;}

    public void setAbTraceInfo(String abTraceInfo) {this.abTraceInfo = abTraceInfo;}

    public void setEvent(String event) {this.event = event;}

    public void setGpsInfo(@Nullable GpsInfo gpsInfo) {this.gpsInfo = gpsInfo;}

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {this.gpsLocation = gpsLocation;}

    public void setUserIdentity(EventUserIdentity userIdentity) {this.userIdentity = userIdentity;}
}
