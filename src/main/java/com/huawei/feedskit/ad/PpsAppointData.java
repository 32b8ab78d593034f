/*
 * Gson data holder for an appointment record: each field is bound by @SerializedName to a JSON key
 * of the same name, so Gson can fill it by reflection and callers then read it through the
 * getters. The class also exposes nine public int constants with distinct values 0 to 8.
 */
package com.huawei.feedskit.ad;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PpsAppointData {

    public static final int APPOINT_RESULT_SUCCESS = 0;
    public static final int APPOINT_RESULT_ILLEGAL_ARGS = 1;
    public static final int APPOINT_RESULT_WRONG_START_TIME = 2;
    public static final int APPOINT_RESULT_ALREADY_EXISTED = 3;
    public static final int APPOINT_RESULT_NOT_ALLOW = 4;
    public static final int APPOINT_RESULT_PERMISSION_DENIED = 5;
    public static final int APPOINT_RESULT_ERROR_ACCOUNT = 6;
    public static final int APPOINT_RESULT_OPERATION_FAILED = 7;
    public static final int APPOINT_RESULT_SCHEDULE_NOT_EXIST = 8;

    /**
     * The fields are package-private, so Gson and other classes in this package can set them
     * without the setters.
     */
    @SerializedName("allday")
    int allday;

    /**
     * This stays null when the JSON has no description key, so a caller must check for null before
     * using it.
     */
    @SerializedName("description")
    @Nullable
    String description;

    /**
     * Primitive fields fall back to 0 when their key is missing, so a stored 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("dtend")
    long dtend;

    @SerializedName("dtstart")
    long dtstart;

    @SerializedName("location")
    @Nullable
    String location;

    @SerializedName("minutes")
    int minutes;

    @SerializedName("timezone")
    @Nullable
    String timezone;

    @SerializedName("title")
    @Nullable
    String title;

    public int getAllday() {
        return allday;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public long getDtend() {
        return dtend;
    }

    public long getDtstart() {
        return dtstart;
    }

    @Nullable
    public String getLocation() {
        return location;
    }

    public int getMinutes() {
        return minutes;
    }

    @Nullable
    public String getTimezone() {
        return timezone;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setAllday(int allday) {
        this.allday = allday;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDtend(long dtend) {
        this.dtend = dtend;
    }

    public void setDtstart(long dtstart) {
        this.dtstart = dtstart;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
