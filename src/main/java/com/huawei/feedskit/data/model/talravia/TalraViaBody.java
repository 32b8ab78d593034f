/*
 * Gson-mapped body with a nullable code string, a ujmId string and a nested TalraViaCardInfo, each
 * read from the JSON key of the same name and held as given.
 */
package com.huawei.feedskit.data.model.talravia;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * TalraViaBody
 *
 */
public class TalraViaBody {
    @SerializedName("code")
    @Nullable
    private String code;

    @SerializedName("ujmId")
    @Nullable
    private String ujmId;

    @SerializedName("talraViaCardInfo")
    @Nullable
    private TalraViaCardInfo talraViaCardInfo;

    @Nullable
    public String getCode() {
        return code;
    }

    /**
     * Returns the nested card info object itself, so changes made through it show in this body;
     * null when the key was absent.
     */
    @Nullable
    public TalraViaCardInfo getTalraViaCardInfo() {
        return talraViaCardInfo;
    }

    @Nullable
    public String getUjmId() {
        return ujmId;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setTalraViaCardInfo(@Nullable TalraViaCardInfo talraViaCardInfo) {
        this.talraViaCardInfo = talraViaCardInfo;
    }

    public void setUjmId(@Nullable String ujmId) {
        this.ujmId = ujmId;
    }
}
