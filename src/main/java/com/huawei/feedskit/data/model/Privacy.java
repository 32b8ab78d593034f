/*
 * Holds privacy and tracking settings that Gson maps from JSON; every field is a nullable object
 * type, so a missing key stays null rather than turning into false or an empty string.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Privacy {
    /**
     * The three flags typed Boolean can be true, false or null, and callers must unbox with care
     * because a null Boolean throws NullPointerException when unboxed.
     */
    @SerializedName("adConsentFlag") @Nullable private Boolean adConsentFlag;
    /**
     * adTrackFlag and disablePersonalRecommFlag are strings, not Booleans, so the JSON text is
     * kept as given and any reading of it as on or off lies with the caller.
     */
    @SerializedName("adTrackFlag") @Nullable private String adTrackFlag;
    @SerializedName("disablePersonalRecommFlag") @Nullable private String disablePersonalRecommFlag;
    @SerializedName("gaidTrackFlag") @Nullable private Boolean gaidTrackFlag;
    /**
     * hwAcString and tcString are stored as opaque text; nothing in this class parses or checks
     * them.
     */
    @SerializedName("hwAcString") @Nullable private String hwAcString;
    @SerializedName("oaidTrackFlag") @Nullable private Boolean oaidTrackFlag;
    @SerializedName("tcString") @Nullable private String tcString;

    @Nullable
    public Boolean getAdConsentFlag() {
        return this.adConsentFlag;
    }

    @Nullable
    public String getAdTrackFlag() {
        return this.adTrackFlag;
    }

    @Nullable
    public String getDisablePersonalRecommFlag() {
        return this.disablePersonalRecommFlag;
    }

    @Nullable
    public Boolean getGaidTrackFlag() {
        return this.gaidTrackFlag;
    }

    @Nullable
    public String getHwAcString() {
        return this.hwAcString;
    }

    @Nullable
    public Boolean getOaidTrackFlag() {
        return this.oaidTrackFlag;
    }

    @Nullable
    public String getTcString() {
        return this.tcString;
    }

    public void setAdConsentFlag(@Nullable Boolean adConsentFlag) {
        this.adConsentFlag = adConsentFlag;
    }

    public void setAdTrackFlag(@Nullable String adTrackFlag) {
        this.adTrackFlag = adTrackFlag;
    }

    public void setDisablePersonalRecommFlag(@Nullable String disablePersonalRecommFlag) {
        this.disablePersonalRecommFlag = disablePersonalRecommFlag;
    }

    public void setGaidTrackFlag(@Nullable Boolean gaidTrackFlag) {
        this.gaidTrackFlag = gaidTrackFlag;
    }

    public void setHwAcString(@Nullable String hwAcString) {
        this.hwAcString = hwAcString;
    }

    public void setOaidTrackFlag(@Nullable Boolean oaidTrackFlag) {
        this.oaidTrackFlag = oaidTrackFlag;
    }

    public void setTcString(@Nullable String tcString) {
        this.tcString = tcString;
    }
}
