/*
 * Carries a personal account record together with a source status, mapped by Gson to the keys
 * personalAccountInfo and sourceInfo. The second field is named sourceInfoStatus in Java but is
 * written as sourceInfo. Its accessors, getSourceInfo and setSourceInfo, follow the JSON key
 * rather than the field name.
 */
package com.huawei.feedskit.data.model.js;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.PersonalAccountInfo;

public class SourceInfoChangedStatus {
    @SerializedName("personalAccountInfo")
    private PersonalAccountInfo personalAccountInfo;
    @SerializedName("sourceInfo")
    private SourceInfoStatus sourceInfoStatus;

    public SourceInfoChangedStatus(PersonalAccountInfo personalAccountInfo, SourceInfoStatus sourceInfoStatus) {
        this.personalAccountInfo = personalAccountInfo;
        this.sourceInfoStatus = sourceInfoStatus;
    }

    public PersonalAccountInfo getPersonalAccountInfo() {
        return personalAccountInfo;
    }

    public SourceInfoStatus getSourceInfo() {
        return sourceInfoStatus;
    }

    public void setPersonalAccountInfo(PersonalAccountInfo personalAccountInfo) {
        this.personalAccountInfo = personalAccountInfo;
    }

    public void setSourceInfo(SourceInfoStatus sourceInfoStatus) {
        this.sourceInfoStatus = sourceInfoStatus;
    }
}
