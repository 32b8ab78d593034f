/*
 * Carries two Boolean flags, enableFollow and enableUp, under matching JSON keys. Both are boxed,
 * so an absent key leaves null, which differs from false. A caller that unboxes a null getter
 * result directly gets a NullPointerException.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * interaction privilege
 *
 */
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
