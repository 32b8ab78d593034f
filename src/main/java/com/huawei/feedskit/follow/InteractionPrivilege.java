/*
 * Gson-mapped holder for two nullable flags, enableFollow and enableUp, found under the
 * InteractionPrivilege key of a user interaction summary; each is null when the JSON lacks its key
 * or sets it to null.
 */
package com.huawei.feedskit.follow;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class InteractionPrivilege {
    @SerializedName("enableFollow")
    @Nullable
    private Boolean enableFollow;

    @SerializedName("enableUp")
    @Nullable
    private Boolean enableUp;

    @Nullable
    public Boolean getEnableFollow() {
        return enableFollow;
    }

    @Nullable
    public Boolean getEnableUp() {
        return enableUp;
    }

    public void setEnableFollow(Boolean enableFollow) {
        this.enableFollow = enableFollow;
    }

    public void setEnableUp(Boolean enableUp) {
        this.enableUp = enableUp;
    }
}
