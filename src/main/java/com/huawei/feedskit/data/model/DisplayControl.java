/*
 * Gson-mapped display switches: a motion string flag, a motion configuration held as a JSON string
 * and decoded on demand into a MotionConfig, and an ad-compliance Integer flag also read as a
 * boolean.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.inventory.MotionConfig;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;

public class DisplayControl {
    private static final String MOTION_OFF = "0";
    private static final String MOTION_ON = "1";
    private static final int SUPPORT_AD_COMPLIANCE = 1;
    @SerializedName("motion")
    @Nullable
    private String motion;
    @SerializedName("motionConfig")
    @Nullable
    private String motionConfig;
    /**
     * Transient, so Gson neither writes nor reads it; it only caches the result of decoding
     * motionConfig.
     */
    @Nullable
    private transient MotionConfig motionConfigObj;
    @SerializedName("supportAdCompliance")
    @Nullable
    private Integer supportAdCompliance;

    @Nullable
    public String getMotion() {
        return this.motion;
    }

    @Nullable
    public MotionConfig getMotionConfig() {
        // Without a motionConfig string there is nothing to decode, so null is returned and the
        // cache stays empty.
        if (this.motionConfig == null) {
            return null;
        }
        if (this.motionConfigObj != null) {
            return this.motionConfigObj;
        }
        // parsed lazily from the JSON string and cached
        this.motionConfigObj = GsonUtils.instance()
                .fromJson(this.motionConfig, MotionConfig.class);
        return this.motionConfigObj;
    }

    @Nullable
    public Integer getSupportAdCompliance() {
        // Passes 0 as the fallback for an absent flag, despite the Integer return type.
        return SafeUnbox.unbox(this.supportAdCompliance, 0);
    }

    public boolean isMotionOn() {
        // Only a motion value equal to "1" counts as on; "0" and any other string give false.
        return StringUtils.equal(this.motion, MOTION_ON);
    }

    public boolean isSupportAdCompliance() {
        // Only 1 counts as supported; for example 0 or 2 both give false.
        return SafeUnbox.unbox(this.supportAdCompliance, 0) == 1;
    }

    /**
     * Returns this so calls can be chained; setSupportAdCompliance returns nothing.
     */
    public DisplayControl setMotion(@Nullable String motion) {
        this.motion = motion;
        return this;
    }

    public void setSupportAdCompliance(@Nullable Integer supportAdCompliance) {
        this.supportAdCompliance = supportAdCompliance;
    }
}
